/*
 * Checks the billing form's name fields, card and address when the bar button is clicked. It then
 * leaves edit mode, submits the card, address and trimmed name through the fragment, and clears
 * the card number and CVV inputs. Without a loaded user profile nothing is validated: the bar
 * buttons are hidden and an error snackbar may be shown instead.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Name;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;
import com.gallevex.identitydefense.widgets.AddressView;

/**
 * View.OnClickListener for the BillingSubscriptionFragment form
 */
public class BillingSaveClickListener implements View.OnClickListener {

    public final BillingSubscriptionFragment fragment;

    public BillingSaveClickListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(BillingSubscriptionFragment.TAG, "Bar button clicked");

        if (this.fragment.userProfile == null) {
            this.fragment.showBarButtons(false);

            if (this.fragment.isAdded() && !this.fragment.getActivity().isFinishing()) {
                this.fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.user_profile_error));
            }
            return;
        }

        // validate name fields
        ValidationError firstNameValidationError = PersonalDetailsInputValidator.isFirstNameValid(this.fragment.firstNameEditText.getText().toString());
        // Both name checks run before the combined test so each field gets its own error state,
        // even when the first name already fails.
        boolean firstNameValid = Common.setError(this.fragment.firstNameTextInputLayout, firstNameValidationError);
        ValidationError lastNameValidationError = PersonalDetailsInputValidator.isLastNameValid(this.fragment.lastNameEditText.getText().toString());
        boolean lastNameValid = Common.setError(this.fragment.lastNameTextInputLayout, lastNameValidationError);

        // The card check runs only when both names pass, and the static AddressView check only
        // when the card passes as well.
        if (firstNameValid && lastNameValid && this.fragment.creditCardView.validate() && AddressView.validate()) {
            this.fragment.exitEditMode();
            if (this.fragment.isAdded() && !this.fragment.getActivity().isFinishing()) {
                this.fragment.showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
            }

            Name name = new Name(this.fragment.firstNameEditText.getText().toString().trim(), this.fragment.lastNameEditText.getText().toString().trim());
            this.fragment.submitRecurlyCard(this.fragment.creditCardView.getCreditCard(), AddressView.getAddress(), name);
            // The card number and CVV inputs are cleared only after submitRecurlyCard has been
            // handed the card from getCreditCard.
            this.fragment.creditCardView.cardCVVTextInputEditText.setText("");
            this.fragment.creditCardView.cardNumberTextInputEditText.setText("");
        } else {
            Log.e(BillingSubscriptionFragment.TAG, "Failed validation");
        }
    }

}
