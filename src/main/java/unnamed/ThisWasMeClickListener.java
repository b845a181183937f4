/*
 * Click listener on the alert details screen that answers the alert with Disposition.Me through
 * DirectAlertDetailsFragment.submitDisposition, the same call the NotMe and Unknown buttons use.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.model.Disposition;
import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class ThisWasMeClickListener implements View.OnClickListener {

	public final DirectAlertDetailsFragment fragment;

	public ThisWasMeClickListener(DirectAlertDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Always submits the Me disposition for the fragment's current alert, whichever view was
		// clicked.
		DirectAlertDetailsFragment.submitDisposition(fragment, fragment.alert, Disposition.Me);

	}
}
