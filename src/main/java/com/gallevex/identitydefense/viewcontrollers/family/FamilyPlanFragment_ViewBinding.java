/*
 * Performs the view lookups for the fragment's @BindView fields: the constructor finds each view
 * by id in the inflated layout and assigns it straight to the matching public field, and unbind
 * sets them all back to null. ButterKnife.bind in onCreateView is what runs this constructor.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gallevex.identitydefense.R;

public class FamilyPlanFragment_ViewBinding implements Unbinder {
    /**
     * Kept only for unbind, which sets it to null to mark the bindings as cleared.
     */
    public FamilyPlanFragment target;

    @UiThread
    public FamilyPlanFragment_ViewBinding(FamilyPlanFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
        // layout or the view has another type, so a layout that drops one of these ids makes
        // onCreateView fail.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.family_title_bar, "field 'titleBar'", RelativeLayout.class);
        target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
        target.scrollView =  Utils.findRequiredViewAsType(source, R.id.family_scrollview, "field 'scrollView'", ScrollView.class);
        target.familyLayout = Utils.findRequiredViewAsType(source, R.id.family_layout, "field 'familyLayout'", RelativeLayout.class);
        target.familyMembersTitleTextView =  Utils.findRequiredViewAsType(source, R.id.family_add_members_title_tv, "field 'familyMembersTitleTextView'", TextView.class);
        target.familyNoMemberAddTextView = Utils.findRequiredViewAsType(source, R.id.family_add_members_tv, "field 'familyNoMemberAddTextView'", TextView.class);
        target.childrenSectionLayout = Utils.findRequiredViewAsType(source, R.id.family_children_section_layout, "field 'childrenSectionLayout'", RelativeLayout.class);
        target.childrenTitleTextView =  Utils.findRequiredViewAsType(source, R.id.family_children_title_tv, "field 'childrenTitleTextView'", TextView.class);
        target.childrenRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_children_recycler_view, "field 'childrenRecyclerView'", RecyclerView.class);
        target.adultsSectionLayout = Utils.findRequiredViewAsType(source, R.id.family_adults_section_layout, "field 'adultsSectionLayout'", RelativeLayout.class);
        target.adultsTitleTextView =  Utils.findRequiredViewAsType(source, R.id.family_adults_title_tv, "field 'adultsTitleTextView'", TextView.class);
        target.adultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_adults_recycler_view, "field 'adultsRecyclerView'", RecyclerView.class);
        target.addFamilyMemberButton =  Utils.findRequiredViewAsType(source, R.id.family_plan_add_member_fab, "field 'addFamilyMemberButton'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyPlanFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that still uses these fields will find null.
        target.titleBar = null;
        target.titleBarTextView = null;
        target.scrollView = null;
        target.familyLayout = null;
        target.familyMembersTitleTextView = null;
        target.familyNoMemberAddTextView = null;
        target.childrenSectionLayout = null;
        target.childrenTitleTextView = null;
        target.childrenRecyclerView = null;
        target.adultsSectionLayout = null;
        target.adultsTitleTextView = null;
        target.adultsRecyclerView = null;
        target.addFamilyMemberButton = null;
    }
}
