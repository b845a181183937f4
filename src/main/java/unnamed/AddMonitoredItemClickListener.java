/*
 * Validates the add-monitored-item form when its button is clicked and, if the input passes,
 * starts saving it through the fragment. The fragment's item type picks which validators run: each
 * reads the fragment's account number field, and two of the types also check the provider name
 * field. Each validator's ValidationError goes to Common.setError with the matching input layout,
 * and the boolean it returns is taken as that field's validity. Only a valid result leads to
 * submitMonitoredItem on the fragment.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.DarkwebItemsValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.darkweb.AddMonitoredItemFragment;

public class AddMonitoredItemClickListener implements View.OnClickListener {

    public final AddMonitoredItemFragment fragment;

    public AddMonitoredItemClickListener(AddMonitoredItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Starts false, so an item type outside the listed cases reaches the default branch and
        // never submits.
        boolean valid = false;

        // item types are matched by their ordinal
        switch (this.fragment.itemType.ordinal()) {
            case 9:
                ValidationError passportValidationError = DarkwebItemsValidator.isPassportNumberValid(this.fragment.accountNumberEditText.getText().toString());
                valid = Common.setError(this.fragment.accountNumberTextInputLayout, passportValidationError);
                break;
            case 8:
                ValidationError financialAccountNumberValidationError = DarkwebItemsValidator.isFinancialAccountNumberValid(this.fragment.accountNumberEditText.getText().toString());
                valid = Common.setError(this.fragment.accountNumberTextInputLayout, financialAccountNumberValidationError);
                break;
            case 10:
                ValidationError driversLicenseValidationError = DarkwebItemsValidator.isDriversLicenseNumberValid(this.fragment.accountNumberEditText.getText().toString());
                valid = Common.setError(this.fragment.accountNumberTextInputLayout, driversLicenseValidationError);
                break;
            case 11:
                ValidationError healthInsuranceIdValidationError = DarkwebItemsValidator.isHealthInsuranceIdNumberValid(this.fragment.accountNumberEditText.getText().toString());
                ValidationError healthInsuranceProviderValidationError = DarkwebItemsValidator.isHealthInsuranceProviderValid(this.fragment.providerNameEditText.getText().toString());
                // Both validators run first, but the item counts as valid only when the account
                // number and the provider name results are both true.
                valid = Common.setError(this.fragment.accountNumberTextInputLayout, healthInsuranceIdValidationError) &&
                        Common.setError(this.fragment.providerNameTextInputLayout, healthInsuranceProviderValidationError);
                break;
            case 12:
                ValidationError loyaltyCardNumberValidationError = DarkwebItemsValidator.isLoyaltyCardNumberValid(this.fragment.accountNumberEditText.getText().toString());
                ValidationError loyaltyCardNameValidationError = DarkwebItemsValidator.isLoyaltyCardNameValid(this.fragment.providerNameEditText.getText().toString());
                valid = Common.setError(this.fragment.accountNumberTextInputLayout, loyaltyCardNumberValidationError) &&
                        Common.setError(this.fragment.providerNameTextInputLayout, loyaltyCardNameValidationError);
                break;
            default:
                break;
        }
        Log.d(AddMonitoredItemFragment.TAG, "Input valid=" + valid);
        if (valid) {
            // The saving progress is shown only while the fragment is attached and its activity is
            // not finishing; the submit below runs either way once the input is valid.
            if (this.fragment.isAdded() && !this.fragment.getActivity().isFinishing()) {
                this.fragment.showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
            }
            this.fragment.submitMonitoredItem();
        }
    }

}
