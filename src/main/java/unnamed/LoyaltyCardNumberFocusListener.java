/*
 * Validates the add-monitored-item form's account number field as a loyalty card number and shows
 * the outcome on the field's TextInputLayout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.DarkwebItemsValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.darkweb.AddMonitoredItemFragment;

public class LoyaltyCardNumberFocusListener implements View.OnFocusChangeListener {
    public final AddMonitoredItemFragment fragment;

    public LoyaltyCardNumberFocusListener(AddMonitoredItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The focus flag is not checked, so the text is validated as a loyalty card number both
        // when the field gains focus and when it loses it.
        String accountNumber = this.fragment.accountNumberEditText.getText().toString();
        ValidationError loyaltyCardNumberError = DarkwebItemsValidator.isLoyaltyCardNumberValid(accountNumber);
        Common.setError(this.fragment.accountNumberTextInputLayout, loyaltyCardNumberError);
    }
}
