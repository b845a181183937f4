/*
 * Validates the add-monitored-item form's account number field as a passport number and shows the
 * outcome on the field's TextInputLayout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.DarkwebItemsValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.darkweb.AddMonitoredItemFragment;

public class PassportNumberFocusListener implements View.OnFocusChangeListener {

    public final AddMonitoredItemFragment fragment;

    public PassportNumberFocusListener(AddMonitoredItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view argument v is not used; the listener reaches the field through the fragment and
     * reads its text untrimmed.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Runs on every focus change, gaining or losing, since hasFocus is never checked.
        ValidationError passportNumberValidationError = DarkwebItemsValidator.isPassportNumberValid(fragment.accountNumberEditText.getText().toString());
        // The error is set on the surrounding text input layout, not on the edit text itself.
        Common.setError(fragment.accountNumberTextInputLayout, passportNumberValidationError);
    }
}
