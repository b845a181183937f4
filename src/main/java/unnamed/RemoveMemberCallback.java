/*
 * Handles the reply to the fragment's removeMemberCall, and both paths hide progress before
 * checking whether the call was cleared or cancelled. A live success with a body reloads the
 * family lists through loadDependentAlerts. A missing body or a failure reports an error instead,
 * either as a dialog with parsed text or as the generic snackbar.
 */
package unnamed;

import android.text.TextUtils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanFragment;
import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanHelper;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import retrofit2.Response;

/**
 * After a member is removed the family plan lists are loaded again, so the removed member
 * disappears. Results of a cancelled call only hide the progress.
 */
public class RemoveMemberCallback extends PDRCallback<Invitors> {

    public final FamilyPlanFragment fragment;

    public RemoveMemberCallback(FamilyPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<Invitors> response) {
        fragment.hideProgress();
        if (fragment.removeMemberCall == null || fragment.removeMemberCall.isCanceled()) return;
        // The cancellation check comes before the attach check; both loadDependentAlerts and the
        // snackbar act on the fragment, so a detached fragment stops here.
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        // Only whether a body exists is checked; its contents are not read here.
        if (response.body() != null) {
            fragment.loadDependentAlerts();
        } else {
            fragment.showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), false);
        }
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.removeMemberCall == null || fragment.removeMemberCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            // The expired-token path is taken even when the fragment is detached.
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            // A readable server message is shown in a dialog; otherwise the generic snackbar.
            String error = FamilyPlanHelper.parseError(t);
            // TextUtils.isEmpty treats null and "" alike, so a parse that yields either one falls
            // back to the snackbar.
            if (!TextUtils.isEmpty(error)) {
                AppAlertDialog.createAndShowGenericAlertWithDismissButton(fragment.getActivity(),
                        AppEntry.getContext().getString(R.string.error), error,
                        AppEntry.getContext().getString(R.string.ok));
            } else {
                fragment.showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), false);
            }
        }
    }
}
