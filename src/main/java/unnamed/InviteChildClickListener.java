/*
 * Handles the invite button on the add-child form. It checks the first name, last name, date of
 * birth and social security number in that order and marks each field's layout with its error. If
 * every field passes, it builds an InviteeChild and sends it through the API client
 * asynchronously, and FamilyInviteCallback receives the result.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.InviteeChild;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.FamilyPlanValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.AddChildFamilyMemberFragment;

public class InviteChildClickListener implements View.OnClickListener {

    public final AddChildFamilyMemberFragment fragment;

    public InviteChildClickListener(AddChildFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(BaseFragment.TAG, "Invite button clicked");

        boolean isVaild = true;

        ValidationError error;

        /* FIRST NAME */
        error = FamilyPlanValidator.isFirstNameValid(fragment.firstNameEditText.getText().toString().trim());

        // setError runs before isVaild is tested, so every field gets its error shown even after
        // an earlier field has failed. Swapping the operands would short-circuit and leave later
        // errors hidden.
        isVaild = Common.setError(fragment.firstNameTextInputLayout, error) && isVaild;

        /* LAST NAME */
        error = FamilyPlanValidator.isLastNameValid(fragment.lastNameEditText.getText().toString());

        isVaild = Common.setError(fragment.lastNameTextInputLayout, error) && isVaild;

        /* DATE OF BIRTH */
        error = FamilyPlanValidator.isDateOfBirthValid(fragment.dateOfBirthEditText.getTag().toString().trim());

        // The date of birth is read from the view's tag, not from its displayed text.
        isVaild = Common.setError(fragment.dateOfBirthTextInputLayout, error) && isVaild;

        /* Social security number */
        error = FamilyPlanValidator.isSocialValid(fragment.ssnEditText.getText().toString().trim());

        isVaild = Common.setError(fragment.ssnTextInputLayout, error) && isVaild;

        // Submit if everything is valid
        if (isVaild) {
            InviteeChild child = fragment.createInviteeChild();

            // If the fragment is detached or its activity is finishing, nothing is sent.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
                try {
                    // The call is stored in the fragment's pendingCall field before it is
                    // enqueued.
                    fragment.pendingCall = ApiClient.pdrInterface().addChildFamilyMember(child);
                    fragment.pendingCall.enqueue(new FamilyInviteCallback(fragment));

                } catch (Exception e) {
                    // The cause's message is shown only when a cause exists and Utils.isIgnorable
                    // rejects the exception. In every other case the generic add-child error
                    // string is shown.
                    if (e.getCause() != null && !Utils.isIgnorable(e)) {
                        fragment.showErrorSnackbar(e.getCause().getMessage());
                    } else {
                        fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.add_child_family_member_error));
                    }
                }
            }
        }

    }

}
