/*
 * Fills the ten view fields of an AlertsAdapter.ThreatHolder by finding each layout id inside the
 * holder's item view, and clears them on unbind. Compared with the direct binding, it adds the
 * body, cause and category views that the threat card layout carries. The constructor runs on the
 * UI thread and does all lookups up front, and unbind can run only once because it nulls the
 * stored target first.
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

public class AlertsAdapter$ThreatHolder_ViewBinding implements Unbinder {
  public AlertsAdapter.ThreatHolder target;

  @UiThread
  public AlertsAdapter$ThreatHolder_ViewBinding(AlertsAdapter.ThreatHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or has another view class; the quoted
    // string names the field in that message.
    target.date = Utils.findRequiredViewAsType(source, R.id.list_item_threat_alert_date, "field 'date'", TextView.class);
    target.impactLevel = Utils.findRequiredViewAsType(source, R.id.list_item_threat_alert_impact_level, "field 'impactLevel'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.list_item_threat_alert_body, "field 'body'", TextView.class);
    target.cause = Utils.findRequiredViewAsType(source, R.id.list_item_threat_alert_cause, "field 'cause'", TextView.class);
    target.alertSource = Utils.findRequiredViewAsType(source, R.id.list_item_threat_alert_activity, "field 'alertSource'", TextView.class);
    target.alertSourceType = Utils.findRequiredViewAsType(source, R.id.list_item_threat_alert_type, "field 'alertSourceType'", TextView.class);
    // The categoryDesp and imgAlertSrc ids have no list_item_threat prefix, and imgAlertSrc is
    // also used by the direct card, so the lookup is scoped to source, this card's root view.
    target.alertCatDesp = Utils.findRequiredViewAsType(source, R.id.categoryDesp, "field 'alertCatDesp'", TextView.class);
    target.alertImgSrc = Utils.findRequiredViewAsType(source, R.id.imgAlertSrc, "field 'alertImgSrc'", ImageView.class);
    target.listItemThreatTitleLayout = Utils.findRequiredViewAsType(source, R.id.list_item_threat_title_layout, "field 'listItemThreatTitleLayout'", LinearLayout.class);
    target.listItemThreatTitletext = Utils.findRequiredViewAsType(source, R.id.list_item_threat_title_text, "field 'listItemThreatTitletext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsAdapter.ThreatHolder target = this.target;
    // A repeated unbind sees the null target and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.impactLevel = null;
    target.body = null;
    target.cause = null;
    target.alertSource = null;
    target.alertSourceType = null;
    target.alertCatDesp = null;
    target.alertImgSrc = null;
    target.listItemThreatTitleLayout = null;
    target.listItemThreatTitletext = null;
  }
}
