/*
 * Retrofit callback for the add-child family invite request, reporting back to the fragment that
 * sent it. Both paths check the fragment's pendingCall, and when it is null or canceled they do
 * nothing beyond hiding progress. A successful response with a body moves the host
 * NavigationActivity to the family plan screen. An empty body or a failure instead produces an
 * error snackbar, an alert dialog or the token-expired handling. Error UI is only shown while the
 * fragment is added and its activity is not finishing.
 */
package unnamed;

import android.text.TextUtils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.family.AddChildFamilyMemberFragment;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanHelper;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyInviteCallback extends PDRCallback<Invitors> {
    public final AddChildFamilyMemberFragment fragment;

    public FamilyInviteCallback(AddChildFamilyMemberFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(Response<Invitors> response) {
        Call pendingCall = fragment.pendingCall;
        if (pendingCall != null && !pendingCall.isCanceled()) {

            // A success without a body is treated as a failed invite. The host activity must be a
            // NavigationActivity for the cast to succeed.
            if (response.body() != null) {
                ((NavigationActivity) fragment.getActivity()).goToFamilyPlanFragment();
            } else {
                fragment.hideProgress();
                if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                    fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.add_child_family_member_error));
                }
            }
        } else {
            fragment.hideProgress();
        }
    }

    @Override
    public void failure(Throwable throwable) {
        // Progress is hidden before the cancel check, so it clears even when the call was
        // canceled.
        fragment.hideProgress();

        Call pendingCall = fragment.pendingCall;
        if (pendingCall != null && !pendingCall.isCanceled()) {
            // A throwable whose message is exactly "401" goes to the fragment's token-expired flow
            // instead of an error message.
            if ("401".equals(throwable.getMessage())) {
                fragment.tokenExpiredError();
            } else {

                if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                    // A non-empty parsed error is shown in a dismissable alert; otherwise the
                    // generic add-child error snackbar is used.
                    String error = FamilyPlanHelper.parseError(throwable);
                    if (!TextUtils.isEmpty(error)) {
                        AppAlertDialog.createAndShowGenericAlertWithDismissButton(
                                fragment.getActivity(),
                                AppEntry.getContext().getString(R.string.error),
                                error,
                                AppEntry.getContext().getString(R.string.ok));
                    } else {
                        fragment.showErrorSnackbar(
                                AppEntry.getContext().getString(R.string.add_child_family_member_error));
                    }

                }
            }
        }
    }
}
