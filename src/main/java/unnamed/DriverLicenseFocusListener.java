/*
 * Validates the account number field as a driver's licence number whenever it loses focus, and
 * shows the result on its input layout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.DarkwebItemsValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.darkweb.AddMonitoredItemFragment;

public class DriverLicenseFocusListener implements View.OnFocusChangeListener {
    public final AddMonitoredItemFragment fragment;

    public DriverLicenseFocusListener(AddMonitoredItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Checks the driver's licence number when focus leaves the field.
        if (!hasFocus) {
            // The field's text is read at that moment, so each loss of focus checks the current
            // value; gaining focus does nothing.
            ValidationError error = DarkwebItemsValidator.isDriversLicenseNumberValid(fragment.accountNumberEditText.getText().toString());
            Common.setError(fragment.accountNumberTextInputLayout, error);
        }
    }
}
