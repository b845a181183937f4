/*
 * When clicked, records a "not cyberbullying" disposition for the alert shown in a direct alert
 * details fragment. It passes the fragment and its alert to the fragment's static submit method.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.model.Disposition;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class NotCyberBullyingClickListener implements View.OnClickListener {
    public final DirectAlertDetailsFragment fragment;

    public NotCyberBullyingClickListener(DirectAlertDetailsFragment directAlertDetailsFragment) {
        this.fragment = directAlertDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        DirectAlertDetailsFragment directAlertDetailsFragment = this.fragment;
        // The alert is read from the fragment at click time, not at construction, so whatever
        // alert the fragment holds when the user taps is the one submitted.
        DirectAlertDetailsFragment.submitDisposition(directAlertDetailsFragment, directAlertDetailsFragment.alert, Disposition.NotCyberBullying);
    }
}
