/*
 * Supplies the two pages of a ViewPager2 tab screen. Position 0 is a new AlertsFragment whose
 * "alertsMode" argument is 1 when AppEntry.getShowFamily() is true and 0 otherwise. Position 1 is
 * an ArchiveAlertsFragment. getItemCount fixes the count at 2, so the pager only asks for those
 * two positions.
 */
package com.gallevex.identitydefense.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.alerts.ArchiveAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFragment;

/***
 * NOTE:
 * This adapter is used for switching tabs in Alerts screen.
 */
public class AlertsPagerAdapter extends FragmentStateAdapter {

    public AlertsPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        switch (position) {

            case 0:
                Fragment fragment = new AlertsFragment();
                Bundle bundle = new Bundle();
                // The family flag is read when the page fragment is created, so a later change
                // does not alter a page that already exists.
                if (AppEntry.getShowFamily()) {
                    bundle.putInt("alertsMode", 1);
                } else {
                    bundle.putInt("alertsMode", 0);
                }
                fragment.setArguments(bundle);
                return fragment;

            case 1:
                return ArchiveAlertsFragment.newInstance();


            default:
                // Reached only for positions outside 0 and 1, which getItemCount keeps the pager
                // from requesting.
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
