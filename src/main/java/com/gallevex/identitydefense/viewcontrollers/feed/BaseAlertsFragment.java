/*
 * Builds the alerts screen by inflating a layout with a title bar, a tab strip and a pager, then
 * wiring the pager to an AlertsPagerAdapter and the tabs to the pager. ButterKnife fills the view
 * fields from the inflated root before any of them is touched. The back control hands the parent
 * fragment manager to BaseFragment.popBackStack. The filter button asks the host
 * NavigationActivity to open the alerts filter screen.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AlertsPagerAdapter;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

public class BaseAlertsFragment extends BaseFragment {

    @BindView(R.id.alerts_tabLayout)
    public TabLayout mTablayout;

    @BindView(R.id.alerts_viewpager)
    public ViewPager2 mViewPager;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.title_bar_info_button)
    public ImageButton titleFilterBtn;

    @BindView(R.id.title_back)
    public RelativeLayout titleBarBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.layout_alerts_base, container, false);
        // Must run before the lines below, since every @BindView field stays null until it does.
        ButterKnife.bind(this, root);

        titleBarText.setText(getResources().getString(R.string.menu_alerts));

        // Passing the child fragment manager and this fragment's lifecycle ties the pages to this
        // fragment rather than to the activity.
        AlertsPagerAdapter adapter = new AlertsPagerAdapter(getChildFragmentManager(), getLifecycle());
        mViewPager.setAdapter(adapter);

        titleFilterBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_filters));

        // TabLayoutMediator.attach requires the pager to already have its adapter, so this call
        // has to come after setAdapter.
        new TabLayoutMediator(mTablayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Only positions 0 and 1 get labels, and a tab at any other position is left
                // without text.
                switch (position)
                {
                    case 0:
                        tab.setText("Active");
                        break;
                    case 1:
                        tab.setText("Archived");
                        break;
                }
            }
        }).attach();

        titleBarBack.setVisibility(View.VISIBLE);
        titleBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFragment.popBackStack(getParentFragmentManager());
            }
        });

        titleFilterBtn.setVisibility(View.VISIBLE);
        // The host activity must be a NavigationActivity, or the cast inside this listener throws
        // on click.
        titleFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NavigationActivity) getActivity()).goToAlertsFilterFragment();
            }
        });

        return root;
    }
}
