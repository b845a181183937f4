/*
 * Checks the add-monitored-item form's provider name field against the health insurance provider
 * rule whenever it loses focus, and puts the outcome on the field's TextInputLayout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.DarkwebItemsValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.darkweb.AddMonitoredItemFragment;

public class HealthProviderFocusListener implements View.OnFocusChangeListener {
    public final AddMonitoredItemFragment fragment;

    public HealthProviderFocusListener(AddMonitoredItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Checks the health insurance provider name when focus leaves the field.
        if (!hasFocus) {
            // Another listener checks this provider name field as a loyalty programme name; the
            // attached listener decides which rule runs. The text is passed untrimmed.
            ValidationError error = DarkwebItemsValidator.isHealthInsuranceProviderValid(fragment.providerNameEditText.getText().toString());
            Common.setError(fragment.providerNameTextInputLayout, error);
        }
    }
}
