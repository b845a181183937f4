/*
 * Handles the confirm button for inviting an adult family member. It dismisses the dialog and
 * builds the invitee through createInvitee. If the fragment is still attached to a live activity,
 * it shows a saving message and enqueues the invite request, whose result goes to
 * InviteFamilyMemberCallback.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.model.InviteeAdult;
import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;

public class InviteAdultConfirmListener implements DialogInterface.OnClickListener {
    public final InviteAdultFamilyMemberFragment fragment;

    /**
     * Instantiates a new Invite adult confirm listener.
     */
    public InviteAdultConfirmListener(InviteAdultFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        final InviteeAdult inviteeAdult = InviteAdultFamilyMemberFragment.createInvitee(fragment);
        // isAdded is checked first, so getActivity is dereferenced only while attached; otherwise
        // nothing is sent.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
            try {
                fragment.inviteCall = ApiClient.pdrInterface().inviteAdultFamilyMember(inviteeAdult);
                fragment.inviteCall.enqueue(new InviteFamilyMemberCallback(fragment));
            } catch (Exception inviteException) {
                // Errors while creating or enqueueing the call show the cause's message, unless
                // there is no cause or ExceptionChecker.isIgnorable accepts the exception, in
                // which case a generic invite error is shown.
                if (inviteException.getCause() != null && !ExceptionChecker.isIgnorable(inviteException)) {
                    fragment.showErrorSnackbar(inviteException.getCause().getMessage());
                } else {
                    fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.invite_family_member_error));
                }
            }
        }
    }
}
