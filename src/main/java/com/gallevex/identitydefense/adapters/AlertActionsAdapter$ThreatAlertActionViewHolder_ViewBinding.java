/*
 * Connects a ThreatAlertActionViewHolder to the views of one inflated action row and later
 * releases them. The constructor looks up each view by id under the given row and stores it in the
 * holder's matching public field. unbind clears those same fields and may run only once per
 * binding.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertActionsAdapter$ThreatAlertActionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  public AlertActionsAdapter.ThreatAlertActionViewHolder target;

  @UiThread
  public AlertActionsAdapter$ThreatAlertActionViewHolder_ViewBinding(AlertActionsAdapter.ThreatAlertActionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.actionNumber = Utils.findRequiredViewAsType(source, R.id.list_item_threat_action_number, "field 'actionNumber'", TextView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.list_item_threat_action_title, "field 'actionTitle'", TextView.class);
    target.actionBody = Utils.findRequiredViewAsType(source, R.id.list_item_threat_action_body, "field 'actionBody'", TextView.class);
    target.actionCompleted = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_action_completed, "field 'actionCompleted'", Button.class);
    target.actionUndo = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_action_undo, "field 'actionUndo'", Button.class);
    target.completeLayout = Utils.findRequiredViewAsType(source, R.id.list_item_threat_action_mark_done_layout, "field 'completeLayout'", LinearLayout.class);
    target.markDoneLayout = Utils.findRequiredViewAsType(source, R.id.list_item_threat_action_complete_layout, "field 'markDoneLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertActionsAdapter.ThreatAlertActionViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // itself is kept.
    target.actionNumber = null;
    target.actionTitle = null;
    target.actionBody = null;
    target.actionCompleted = null;
    target.actionUndo = null;
    target.completeLayout = null;
    target.markDoneLayout = null;
  }
}
