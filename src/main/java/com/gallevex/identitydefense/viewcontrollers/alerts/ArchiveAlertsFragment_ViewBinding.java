/*
 * Connects ArchiveAlertsFragment's two bound view fields to views found by id under a source view,
 * failing at once through findRequiredViewAsType with the field's name if either is missing or of
 * another type; unbind clears both again.
 */
package com.gallevex.identitydefense.viewcontrollers.alerts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ArchiveAlertsFragment_ViewBinding implements Unbinder {
  public ArchiveAlertsFragment target;

  @UiThread
  public ArchiveAlertsFragment_ViewBinding(ArchiveAlertsFragment target, View source) {
    this.target = target;

    target.archiveAlertsRecyclerView = Utils.findRequiredViewAsType(source, R.id.archiveAlerts_recyclerView, "field 'archiveAlertsRecyclerView'", RecyclerView.class);
    target.emptyListErrorView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyListErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveAlertsFragment target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.archiveAlertsRecyclerView = null;
    target.emptyListErrorView = null;
  }
}
