/*
 * Click handler for the invite button of the adult family-member form. It validates first name,
 * last name and email through FamilyPlanValidator and shows each field's error on its
 * TextInputLayout via Common.setError. Only when all three pass does it open a confirmation
 * dialog, whose confirm and cancel buttons get InviteAdultConfirmListener and
 * InviteAdultDismissListener bound to the same fragment.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.FamilyPlanValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

public class InviteButtonClickListener implements View.OnClickListener {

    public final InviteAdultFamilyMemberFragment fragment;


    public InviteButtonClickListener(InviteAdultFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d(BaseFragment.TAG, "Invite button clicked");
        // Only the first name is trimmed before validation; the last name and email are checked as
        // typed.
        ValidationError firstNameError = FamilyPlanValidator.isFirstNameValid(fragment.firstNameEditText.getText().toString().trim());
        // Each validation is a separate statement run before the combined check, so every field
        // shows its error state in the same click, not just the first failing one.
        boolean validFistName = Common.setError(fragment.firstNameTextInputLayout, firstNameError);

        ValidationError lastNameError = FamilyPlanValidator.isLastNameValid(fragment.lastNameEditText.getText().toString());
        boolean validLastName = Common.setError(fragment.lastNameTextInputLayout, lastNameError);

        ValidationError emailError = FamilyPlanValidator.isEmailValid(fragment.emailAddressEditText.getText().toString());
        boolean validEmail = Common.setError(fragment.emailAddressTextInputLayout, emailError);

        if (validFistName && validLastName && validEmail) {
            // The dialog is skipped when the fragment is detached or its activity is finishing, so
            // no dialog is attached to an activity that is going away.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                // The confirmation text puts the trimmed email into the format string.
                String validationMessage = String.format(AppEntry.getContext().getResources().getString(R.string.add_family_member_confirm_email), fragment.emailAddressEditText.getText().toString().trim());
                AppAlertDialog.createAndShowGenericAlertWithPositiveAndNegativeButtonAndListener(fragment.getActivity(), AppEntry.getContext().getString(R.string.add_family_member_please_confirm), validationMessage, AppEntry.getContext().getString(R.string.add_family_member_confirm), new InviteAdultConfirmListener(fragment), AppEntry.getContext().getString(R.string.cancel), new InviteAdultDismissListener(fragment));
            }
        }
    }
}
