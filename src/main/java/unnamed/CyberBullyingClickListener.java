/*
 * Submits the cyberbullying disposition for the alert on the alert details screen whenever the
 * button is clicked.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.model.Disposition;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class CyberBullyingClickListener implements View.OnClickListener {

    /**
     * The alert is read from the fragment at click time, so a click after the alert has been
     * replaced submits for the new one.
     */
    public final DirectAlertDetailsFragment fragment;

    public CyberBullyingClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every click submits CyberBullying for fragment.alert; the disposition never depends on the
     * clicked view.
     */
    @Override
    public void onClick(View v) {
        DirectAlertDetailsFragment.submitDisposition(fragment, fragment.alert, Disposition.CyberBullying);
    }
}
