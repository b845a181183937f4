/*
 * Handles the response to the fragment's invitors request and decides which alerts query
 * AlertsFragment runs next. On success it collects the ids of visible child participants whose
 * status is still active, and who pass the alerts filter if one is set. It then asks for those
 * children's alerts, falling back to fetchAlerts(false, false) when no id is left. On failure it
 * hides progress, sends a "401" message to tokenExpiredError, ignores "404" and otherwise shows
 * the family plan error. Both paths first check fragment.invitorsCall and treat a null or
 * cancelled call as stale.
 */
package unnamed;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.model.Participant;
import com.gallevex.identitydefense.model.ParticipantAccountStatusType;
import com.gallevex.identitydefense.model.ParticipantType;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AlertsInvitorsCallback extends PDRCallback<Invitors> {

    public final AlertsFragment fragment;

    public AlertsInvitorsCallback(AlertsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void failure(Throwable throwable) {
        fragment.hideProgress();
        // Progress is hidden before this check, so even a stale or cancelled call clears the
        // indicator.
        if (fragment.invitorsCall == null || fragment.invitorsCall.isCanceled()) return;

        // The HTTP status arrives as the throwable's message text and is compared as a string.
        if ("401".equals(throwable.getMessage())) {
            fragment.tokenExpiredError();
        } else {
            // A "404" ends here with no snackbar and no follow-up alerts fetch.
            if ("404".equals(throwable.getMessage())) return;

            // The snackbar is only shown while the fragment is attached and its activity is not
            // finishing.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
            }
        }
    }

    @Override
    public void success(Response<Invitors> invitors) {
        // Unlike failure, a stale or cancelled call on success shows the error snackbar and does
        // not hide progress.
        if (fragment.invitorsCall == null || fragment.invitorsCall.isCanceled()) {
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showSnackbar(AppEntry.getContext().getString(R.string.family_plan_error), true);
            }
            return;
        }

        Invitors invitorsObject = invitors.body();

        // A null body, a null participant list and an empty list all lead to the general alerts
        // fetch.
        if (invitorsObject == null || invitorsObject.getParticipants() == null
                || invitorsObject.getParticipants().size() == 0) {
            fragment.fetchAlerts(false, false);
        } else {
            List<String> ids = new ArrayList<>();
            if(invitorsObject.getParticipants() != null && invitorsObject.getParticipants().size() != 0) {
                for(Participant participant: invitorsObject.getParticipants()) {
                    // Skips, in order, hidden participants, withdrawn invites and any participant
                    // type other than CHILD.
                    if(!participant.getVisible()) continue;

                    if(participant.getStatus() == ParticipantAccountStatusType.INVITE_WITHDRAWN)
                        continue;

                    if(participant.getParticipantType() != ParticipantType.CHILD) {
                        continue;
                    }

                    // Cancelled, expired, failed and aged-out children are left out too; any other
                    // status counts as active.
                    if(participant.getStatus() != ParticipantAccountStatusType.CANCELLED
                            && participant.getStatus() != ParticipantAccountStatusType.EXPIRED
                            && participant.getStatus() != ParticipantAccountStatusType.FAILED
                            && participant.getStatus() != ParticipantAccountStatusType.AGED_OUT) {

                        // Use the alerts filter for querying if one is set
                        if(AppEntry.getAlertsFilter() != null &&
                                AppEntry.getAlertsFilter().getChildren() != null &&
                                AppEntry.getAlertsFilter().getChildren().size() > 0) {
                            // If the alerts filter doesn't include the child, don't query the
                            // alerts for them.
                            if(!AppEntry.getAlertsFilter().getChildren().containsKey(participant.getId())) {
                                continue;
                            }
                        }
                        ids.add(participant.getId());
                    }
                }
            }

            // If every participant was filtered out, the general alerts fetch runs rather than a
            // child query with an empty list.
            if(ids.size() > 0) {
                fragment.fetchChildAlerts(false, ids);
            } else {
                fragment.fetchAlerts(false, false);
            }
        }
    }
}
