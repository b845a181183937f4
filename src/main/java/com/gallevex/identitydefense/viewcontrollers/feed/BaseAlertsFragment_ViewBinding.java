/*
 * Binds the title-bar, tab and pager fields of a BaseAlertsFragment to views found under a root
 * view, and clears them again on unbind. ButterKnife.bind in that fragment creates this binding,
 * so the layout it inflates must contain every id looked up here.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gallevex.identitydefense.R;

public class BaseAlertsFragment_ViewBinding implements Unbinder {

    public BaseAlertsFragment target;

    @UiThread
    public BaseAlertsFragment_ViewBinding(BaseAlertsFragment target, View source) {
        this.target = target;

        // A missing id or a mismatched view class makes ButterKnife throw here, naming the field
        // from the description string.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.alerts_tabLayout, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.alerts_viewpager, "field 'mViewPager'", ViewPager2.class);
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
        target.titleFilterBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleFilterBtn'", ImageButton.class);
        target.titleBarBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBarBack'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAlertsFragment target = this.target;
        // Only one unbind is allowed, because target becomes null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
        target.titleBarText = null;
        target.titleFilterBtn = null;
        target.titleBarBack = null;

    }
}
