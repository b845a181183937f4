/*
 * Click listener that resets the fragment's alert to Disposition.Unknown through
 * DirectAlertDetailsFragment.submitDisposition, the same path the Me and NotMe buttons take.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.model.Disposition;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class UndoClickListener implements View.OnClickListener {
    public final DirectAlertDetailsFragment fragment;

    public UndoClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Takes back the earlier answer: the disposition returns to "unknown", so the alert asks
        // its question again.
        DirectAlertDetailsFragment.submitDisposition(fragment, fragment.alert, Disposition.Unknown);
    }
}
