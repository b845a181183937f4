/*
 * Builds the dashboard screen and routes taps on its items. onCreateView inflates the layout,
 * binds the title views, wires the profile button and starts an asynchronous dashboard summary
 * request, then returns the view before any response arrives. Item taps reach onItemClick, which
 * picks a destination by the item's tag, using whatever filters and alertCount this fragment's
 * fields hold at tap time. Every navigation casts the host activity to NavigationActivity, so the
 * fragment must be hosted by one.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.AlertsFilter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.DshbdDataModel;
import com.gallevex.identitydefense.viewcontrollers.dashboard.DshbdRecyclerViewAdapter;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import unnamed.DashboardSummaryCallback;

public class DshbdFragment extends BaseFragment implements
        DshbdRecyclerViewAdapter.ItemListener
{
    @BindView(R.id.dshbd_title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;
    /**
     * Size for two cards per row: half the screen width minus 20 dp. The halving is integer
     * division, so 1080 px at density 3 gives 540 - 60 = 480, and 1081 px also gives 480.
     */
    public float cardSize()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (metrics.widthPixels / 2) - (20 * metrics.density);
    }
    public Context context;

    public RecyclerView recyclerView;
    public ArrayList<DshbdDataModel> dataModels;
    public Call summaryCall;
    public int count = 0;
    /**
     * Starts at 0, which sends the darkweb card to the darkweb screen; any positive value sends it
     * to alerts instead.
     */
    public int alertCount = 0;

    public AlertsFilter alertsFilter;
    public AlertsFilter darkwebAlertsFilter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dshbd_layout, container, false);
        ButterKnife.bind(this, view);
        setTextViewWithString(titleBarTextView, R.string.title_dshbd);
        // The same profile button as the other home screen's: the way into Settings.
        view.findViewById(R.id.title_bar_profile_btn).setOnClickListener(v -> ((NavigationActivity) getActivity()).goToUserProfileFragment());

        Map<String,String> params = new HashMap<>();
        ApiClientInterface apiService =
                ApiClient.pdrClient().create(ApiClientInterface.class);
        summaryCall = apiService.getDashboardSummary();
        // The callback is given this fragment, and the Call is kept in summaryCall.
        summaryCall.enqueue(new DashboardSummaryCallback(this));
        return view;
    }

    @Override
    public void onItemClick(DshbdDataModel dataModelItem)
    {
        switch (dataModelItem.tag)
        {
            case R.string.darkweb_tag:
                NavigationActivity activity = (NavigationActivity) getActivity();
                if (alertCount > 0)
                {
                    // The filter is stored before navigating, so the darkweb filter is already in
                    // AppEntry when goToAlerts runs.
                    AppEntry.setAlertsFilter(darkwebAlertsFilter);
                    activity.goToAlerts();
                }
                else
                {
                    activity.goToDarkweb();
                }
                break;
            case R.string.antiphishing_tag:
                  // Opens a fixed store listing, limited to one package by setPackage;
                  // startActivity throws ActivityNotFoundException if that package can't handle
                  // the intent.
                  Intent appIntent = new Intent(Intent.ACTION_VIEW);
                  appIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.identityguard.pdr.antiphishing"));
                  appIntent.setPackage("com.android.vending");
                  startActivity(appIntent);

                break;
            case R.string.activity_tag:
                // Uses the general filter and goes to alerts whatever alertCount holds.
                AppEntry.setAlertsFilter(alertsFilter);
                ((NavigationActivity) getActivity()).goToAlerts();
        }
    }
}
