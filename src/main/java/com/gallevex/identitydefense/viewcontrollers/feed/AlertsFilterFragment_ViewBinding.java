/*
 * Connects the fragment's view fields to the inflated layout and later disconnects them. The
 * constructor looks up each of the thirteen views by id and assigns it to the matching field,
 * failing when one is absent or of another class. unbind nulls the same fields and the stored
 * target, and a second unbind throws.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertsFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  public AlertsFilterFragment target;

  @UiThread
  public AlertsFilterFragment_ViewBinding(AlertsFilterFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error raised when a view is missing or has the
    // wrong class.
    target.filterClose = Utils.findRequiredViewAsType(source, R.id.filter_close, "field 'filterClose'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.family_scrollview, "field 'scrollView'", ScrollView.class);
    target.familyLayout = Utils.findRequiredViewAsType(source, R.id.family_layout, "field 'familyLayout'", RelativeLayout.class);
    target.childrenSectionLayout = Utils.findRequiredViewAsType(source, R.id.family_children_section_layout, "field 'childrenSectionLayout'", RelativeLayout.class);
    target.childrenRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_children_recycler_view, "field 'childrenRecyclerView'", RecyclerView.class);
    target.sortByHighRisk = Utils.findRequiredViewAsType(source, R.id.sort_by_type_high_risk, "field 'sortByHighRisk'", RadioButton.class);
    target.sortByPublic = Utils.findRequiredViewAsType(source, R.id.sort_by_type_public, "field 'sortByPublic'", RadioButton.class);
    target.sortBySocialMedia = Utils.findRequiredViewAsType(source, R.id.sort_by_type_social_media, "field 'sortBySocialMedia'", RadioButton.class);
    target.sortByFinancial = Utils.findRequiredViewAsType(source, R.id.sort_by_type_financial, "field 'sortByFinancial'", RadioButton.class);
    target.sortByDarkweb = Utils.findRequiredViewAsType(source, R.id.sort_by_type_darkweb_checkbox, "field 'sortByDarkweb'", RadioButton.class);
    target.sortByCredit = Utils.findRequiredViewAsType(source, R.id.sort_by_credit, "field 'sortByCredit'", RadioButton.class);
    target.applyAlertFilterButton = Utils.findRequiredViewAsType(source, R.id.apply_filter_button, "field 'applyAlertFilterButton'", Button.class);
    target.clearAlertFilter = Utils.findRequiredViewAsType(source, R.id.txt_filterClear, "field 'clearAlertFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsFilterFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field is null, so fragment code that touches one after unbinding
    // will fail.
    target.filterClose = null;
    target.scrollView = null;
    target.familyLayout = null;
    target.childrenSectionLayout = null;
    target.childrenRecyclerView = null;
    target.sortByHighRisk = null;
    target.sortByPublic = null;
    target.sortBySocialMedia = null;
    target.sortByFinancial = null;
    target.sortByDarkweb = null;
    target.sortByCredit = null;
    target.applyAlertFilterButton = null;
    target.clearAlertFilter = null;
  }
}
