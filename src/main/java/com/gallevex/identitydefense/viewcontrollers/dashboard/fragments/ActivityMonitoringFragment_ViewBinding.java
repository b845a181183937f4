/*
 * ButterKnife binding that assigns ActivityMonitoringFragment's three view fields from the
 * inflated layout and clears them again on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails while binding.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ActivityMonitoringFragment_ViewBinding implements Unbinder {
  public ActivityMonitoringFragment target;

  @UiThread
  public ActivityMonitoringFragment_ViewBinding(ActivityMonitoringFragment target, View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.darkweb_note_tv, "field 'noteTextView'", TextView.class);
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.darkweb_recycler_view, "field 'recylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMonitoringFragment target = this.target;
    // The target is nulled right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.noteTextView = null;
    target.recylerView = null;
  }
}
