/*
 * Handles the response to the adult family-member invite request made by
 * InviteAdultFamilyMemberFragment. Results are acted on only while the fragment's inviteCall
 * exists and is not canceled; otherwise the callback only hides progress. A non-null response body
 * moves to the family plan screen. A null body or a failure surfaces as an alert dialog, a
 * snackbar or the token-expiry flow.
 */
package unnamed;

import android.text.TextUtils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanHelper;
import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import retrofit2.Response;

public class InviteFamilyMemberCallback extends PDRCallback<Invitors> {

    public final InviteAdultFamilyMemberFragment fragment;

    public InviteFamilyMemberCallback(InviteAdultFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failure(Throwable t) {
        // Progress is hidden before any check, so it is cleared even for a null or canceled call.
        fragment.hideProgress();
        if (fragment.inviteCall != null && !fragment.inviteCall.isCanceled()) {
            if ("401".equals(t.getMessage())) {
                fragment.tokenExpiredError();
            } else {
                if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                    // A non-empty message from FamilyPlanHelper.parseError is shown in an alert;
                    // an empty or null result falls back to the generic invite-error snackbar.
                    String friendlyErrorMessage = FamilyPlanHelper.parseError(t);
                    if (!TextUtils.isEmpty(friendlyErrorMessage)) {
                        AppAlertDialog.createAndShowGenericAlertWithDismissButton(
                                fragment.getActivity(),
                                AppEntry.getContext().getString(R.string.error),
                                friendlyErrorMessage,
                                AppEntry.getContext().getString(R.string.ok));
                    } else {
                        fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string
                                .invite_family_member_error));
                    }
                }
            }
        }
    }

    @Override
    public void success(Response<Invitors> response) {
        if (fragment.inviteCall != null && !fragment.inviteCall.isCanceled()) {
            // Progress is not hidden on this path, and the activity must be a NavigationActivity
            // or the cast throws.
            if (response.body() != null) {
                ((NavigationActivity) fragment.getActivity()).goToFamilyPlanFragment();
            } else {
                fragment.hideProgress();
                if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                    fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string
                            .invite_family_member_error));
                }
            }
        } else {
            // A null or canceled call still clears the progress indicator.
            fragment.hideProgress();
        }
    }
}
