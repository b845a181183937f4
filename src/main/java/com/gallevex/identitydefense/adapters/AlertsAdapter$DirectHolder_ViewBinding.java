/*
 * Fills the seven view fields of an AlertsAdapter.DirectHolder by finding each layout id inside
 * the holder's item view, and clears them again on unbind. The constructor does every lookup on
 * the UI thread. unbind reverses the binding once, nulling the stored target and each field it
 * set, so the holder no longer refers to those views.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertsAdapter$DirectHolder_ViewBinding implements Unbinder {
  public AlertsAdapter.DirectHolder target;

  @UiThread
  public AlertsAdapter$DirectHolder_ViewBinding(AlertsAdapter.DirectHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.date = Utils.findRequiredViewAsType(source, R.id.list_item_direct_alert_date, "field 'date'", TextView.class);
    target.impactLevel = Utils.findRequiredViewAsType(source, R.id.list_item_direct_alert_impact_level, "field 'impactLevel'", TextView.class);
    target.alertSource = Utils.findRequiredViewAsType(source, R.id.list_item_direct_alert_activity, "field 'alertSource'", TextView.class);
    target.alertSourceType = Utils.findRequiredViewAsType(source, R.id.list_item_direct_alert_type, "field 'alertSourceType'", TextView.class);
    target.alertImgSrc = Utils.findRequiredViewAsType(source, R.id.imgAlertSrc, "field 'alertImgSrc'", ImageView.class);
    target.listItemDirectTitleLayout = Utils.findRequiredViewAsType(source, R.id.list_item_direct_title_layout, "field 'listItemDirectTitleLayout'", LinearLayout.class);
    target.listItemDirectTitletext = Utils.findRequiredViewAsType(source, R.id.list_item_direct_title_text, "field 'listItemDirectTitletext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsAdapter.DirectHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a failure below still leaves this
    // binding marked as cleared.
    this.target = null;

    target.date = null;
    target.impactLevel = null;
    target.alertSource = null;
    target.alertSourceType = null;
    target.alertImgSrc = null;
    target.listItemDirectTitleLayout = null;
    target.listItemDirectTitletext = null;
  }
}
