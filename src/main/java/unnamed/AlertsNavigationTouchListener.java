package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.reports.ReportsFragment;

public class AlertsNavigationTouchListener implements View.OnTouchListener {

	public final ReportsFragment fragment;

	public AlertsNavigationTouchListener(ReportsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() != MotionEvent.ACTION_UP) {
			return true;
		}
		// The alert filter is cleared first so the alerts screen opens unfiltered.
		AppEntry.setAlertsFilter(null);
		AppEntry.setAlertsFilterFlag(false);
		((NavigationActivity) fragment.getActivity()).goToAlerts();
		// Only the release event navigates, so a single tap navigates once. The earlier events are
		// taken, as the layout is not clickable and would otherwise never get the release.
		return false;
	}
}
