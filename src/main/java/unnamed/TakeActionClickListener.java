/*
 * Click listener on the alert details screen that sends Disposition.NotMe for the fragment's alert
 * through DirectAlertDetailsFragment.submitDisposition; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.model.Disposition;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class TakeActionClickListener implements View.OnClickListener {
    public final DirectAlertDetailsFragment fragment;

    public TakeActionClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The counterpart of "this was me": the user does not recognise the activity, so the
        // alert's disposition becomes "is not me" (the screen then shows the case, undo and call
        // support once the server has opened a case).
        DirectAlertDetailsFragment.submitDisposition(fragment, fragment.alert, Disposition.NotMe);
    }
}
