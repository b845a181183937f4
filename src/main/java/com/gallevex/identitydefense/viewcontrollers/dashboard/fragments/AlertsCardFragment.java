/*
 * Renders a dashboard card with an alert count and an action label, colored by the count, by
 * whether alerts were viewed and by watchlist mode. The three fields come from the argument
 * constructor and are written to the saved state and read back in onCreate, since a recreated
 * fragment is built through the empty constructor and would otherwise lose them.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.R;

public class AlertsCardFragment extends Fragment {

    public boolean watchlistMode;
    public boolean hasViewedAlerts;
    public int alertCount;

    private static final String KEY_WATCHLIST_MODE = "watchlistMode";
    private static final String KEY_HAS_VIEWED_ALERTS = "hasViewedAlerts";
    private static final String KEY_ALERT_COUNT = "alertCount";

    /**
     * Used when the fragment is recreated; the fields then start at false, false and 0 until
     * onCreate reads the saved state.
     */
    public AlertsCardFragment() {
    }

    public AlertsCardFragment(boolean watchlistMode, boolean hasViewedAlerts, int alertCount) {
        this.watchlistMode = watchlistMode;
        this.hasViewedAlerts = hasViewedAlerts;
        this.alertCount = alertCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Each current field value serves as the default, so a missing key keeps what the
            // constructor set.
            watchlistMode = savedInstanceState.getBoolean(KEY_WATCHLIST_MODE, watchlistMode);
            hasViewedAlerts = savedInstanceState.getBoolean(KEY_HAS_VIEWED_ALERTS, hasViewedAlerts);
            alertCount = savedInstanceState.getInt(KEY_ALERT_COUNT, alertCount);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_WATCHLIST_MODE, watchlistMode);
        outState.putBoolean(KEY_HAS_VIEWED_ALERTS, hasViewedAlerts);
        outState.putInt(KEY_ALERT_COUNT, alertCount);
    }

    /**
     * Any positive count gives red; otherwise green if alerts were viewed and blue if not. For
     * example hasViewedAlerts false with alertCount 0 gives blue.
     */
    public final int resolveAlertColor(){
        int color;
        if(hasViewedAlerts){
            if(alertCount > 0){
                color = getResources().getColor(R.color.dshbdcard_red);
            }else{
                color = getResources().getColor(R.color.dshbdcard_green);
            }
        }else{
            if(alertCount > 0){
                color = getResources().getColor(R.color.dshbdcard_red);
            }else{
                color = getResources().getColor(R.color.dshbdcard_blue);
            }
        }

        return color;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dshbdcard_activity_alerts, container, false);

        TextView alertTextView = view.findViewById(R.id.count_text);
        // A zero or negative count is drawn gray; a positive one goes through resolveAlertColor,
        // which then always returns red.
        alertTextView.setText(Integer.toString(alertCount));
        if(alertCount > 0){
            alertTextView.setTextColor(resolveAlertColor());
        }else{
            alertTextView.setTextColor(getResources().getColor(R.color.dshbdcard_gray));
        }

        TextView actionTextView = view.findViewById(R.id.cta_text);
        // A positive count always reads take action; otherwise watchlist mode reads add watchlist,
        // and the alerts card reads view alerts if alerts were viewed or verify id if not.
        if(watchlistMode){
            if(alertCount > 0){
                actionTextView.setText(R.string.take_action);
            }else {
                actionTextView.setText(R.string.add_watchlist);
            }
        }else {
            if(alertCount > 0){
                actionTextView.setText(R.string.take_action);
            }else {
                if(hasViewedAlerts){
                    actionTextView.setText(R.string.view_alerts);
                }else{
                    actionTextView.setText(R.string.verify_id);
                }
            }
        }

        // Only watchlist mode with exactly zero alerts is forced blue; for example a non-watchlist
        // card with zero alerts that were viewed gets a green label.
        if(watchlistMode && alertCount == 0){
            actionTextView.setTextColor(getResources().getColor(R.color.dshbdcard_blue));
        }else{
            actionTextView.setTextColor(resolveAlertColor());
        }

        return view;
    }
}
