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
		// The alert filter is cleared first so the alerts screen opens unfiltered.
		AppEntry.setAlertsFilter(null);
		AppEntry.setAlertsFilterFlag(false);
		((NavigationActivity) fragment.getActivity()).goToAlerts();
		// The event is not consumed, so the view still receives it. This runs for every touch
		// action, not only taps.
		return false;
	}
}
