/*
 * Binds WatchlistFragment's title TextView from the inflated layout by its id; the lookup fails
 * when the view is missing or has the wrong type. unbind nulls that field, and a second unbind
 * call throws an IllegalStateException.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class WatchlistFragment_ViewBinding implements Unbinder {
  public WatchlistFragment target;

  @UiThread
  public WatchlistFragment_ViewBinding(WatchlistFragment target, View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
  }
}
