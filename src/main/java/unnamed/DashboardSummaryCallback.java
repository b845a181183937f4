/*
 * Handles the dashboard summary reply. Progress is hidden first, then the result is dropped when
 * summaryCall is null or cancelled or the screen is gone. A summary without a dependent alerts
 * summary is treated like a failed request and shows the dashboard error snackbar; a 401 failure
 * goes to the token-expired handling. Otherwise the counts and filters are stored on the fragment,
 * three card models are built and the recycler view gets a new grid layout manager and adapter.
 * The static helpers turn missing summaries and counts into zero.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AlertFilterType;
import com.gallevex.identitydefense.model.AlertSummary;
import com.gallevex.identitydefense.model.AlertsFilter;
import com.gallevex.identitydefense.model.DashboardSummary;
import com.gallevex.identitydefense.model.DependentAlertsSummary;
import com.gallevex.identitydefense.viewcontrollers.dashboard.AutoFitGridLayoutManager;
import com.gallevex.identitydefense.viewcontrollers.dashboard.DshbdDataModel;
import com.gallevex.identitydefense.viewcontrollers.dashboard.DshbdRecyclerViewAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.AlertsCardFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.AntiPhishingCardFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.DshbdFragment;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Builds the Canadian home screen's cards from the dashboard summary: dark web alerts, activity
 * alerts and the anti-phishing app. Each card's tag is also its title.
 */
public class DashboardSummaryCallback extends PDRCallback<DashboardSummary> {

    public final DshbdFragment fragment;

    public DashboardSummaryCallback(DshbdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response<DashboardSummary> response) {
        fragment.hideProgress();
        if (fragment.summaryCall == null || fragment.summaryCall.isCanceled()) return;
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) return;

        DashboardSummary summary = response.body();
        // A missing body and a body without a dependent alerts summary both end in the same error.
        DependentAlertsSummary alertSummary = summary == null ? null : summary.getDependentAlertsSummary();
        if (alertSummary == null) {
            showError(fragment);
            return;
        }

        // alertCount drives the dark web card tap: alerts when there are any, else the dark web
        // list. count is the activity card's unresolved count.
        fragment.alertCount = unresolved(alertSummary.getDarkweb());
        // unresolved turns a missing group summary or a null count into 0, so both cards can still
        // be built when the server leaves a group out.
        fragment.count = unresolved(alertSummary.getActivity());
        // Each load creates new filters with empty parameter maps, replacing any filters from an
        // earlier load.
        fragment.darkwebAlertsFilter = new AlertsFilter(AlertFilterType.DARKWEB, new HashMap<String, String>());
        // The filter enum has no activity type; CREDIT is the type the alerts screen lets through
        // unfiltered.
        fragment.alertsFilter = new AlertsFilter(AlertFilterType.CREDIT, new HashMap<String, String>());

        // A new list replaces the old models. The adapter receives them in the order they are
        // added: dark web, activity, anti-phishing.
        fragment.dataModels = new ArrayList<>();
        fragment.dataModels.add(new DshbdDataModel(R.string.darkweb_tag, R.string.darkweb_tag,
                new AlertsCardFragment(true, resolved(alertSummary.getDarkweb()) > 0, fragment.alertCount)));
        fragment.dataModels.add(new DshbdDataModel(R.string.activity_tag, R.string.activity_tag,
                new AlertsCardFragment(false, resolved(alertSummary.getActivity()) > 0, fragment.count)));
        fragment.dataModels.add(new DshbdDataModel(R.string.antiphishing_tag, R.string.antiphishing_tag,
                new AntiPhishingCardFragment()));

        // The recycler view is looked up and set up again on each successful load, so a reload
        // rebuilds the grid.
        fragment.recyclerView = fragment.getView().findViewById(R.id.dshbd_recycler_view);
        // cardSize is cast to int for the layout manager but passed to the adapter unchanged.
        fragment.recyclerView.setLayoutManager(new AutoFitGridLayoutManager(fragment.context, (int) fragment.cardSize()));
        fragment.recyclerView.setAdapter(new DshbdRecyclerViewAdapter(fragment.context, fragment.dataModels,
                fragment, fragment.cardSize()));
    }

    @Override
    public void failure(Throwable t) {
        fragment.hideProgress();
        if (fragment.summaryCall == null || fragment.summaryCall.isCanceled()) return;

        // "401" means the token expired.
        if ("401".equals(t.getMessage())) {
            fragment.tokenExpiredError();
        } else if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            showError(fragment);
        }
    }

    public static void showError(DshbdFragment fragment) {
        // The snackbar needs the fragment's root view; with no view, nothing is shown.
        if (fragment.getView() != null) {
            Snackbar.make(fragment.getView(), R.string.dashboard_error, Snackbar.LENGTH_LONG).show();
        }
    }

    public static int unresolved(AlertSummary summary) {
        // A summary with countUnresolved 5 gives 5; a null summary or a null count gives 0.
        // resolved works the same way on countResolved.
        return summary == null || summary.getCountUnresolved() == null ? 0 : summary.getCountUnresolved();
    }

    public static int resolved(AlertSummary summary) {
        return summary == null || summary.getCountResolved() == null ? 0 : summary.getCountResolved();
    }
}
