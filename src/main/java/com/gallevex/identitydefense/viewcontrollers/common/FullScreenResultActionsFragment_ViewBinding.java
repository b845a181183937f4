/*
 * Resolves each of the nine bound fields of FullScreenResultActionsFragment from a source view by
 * resource id, and the field name goes into the error that findRequiredViewAsType raises when a
 * view is missing or has another type. unbind nulls the same nine fields and the target reference,
 * so the fragment stops holding views from a discarded layout. A field added to the fragment needs
 * a matching line in both the constructor and unbind.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class FullScreenResultActionsFragment_ViewBinding implements Unbinder {
  public FullScreenResultActionsFragment target;

  @UiThread
  public FullScreenResultActionsFragment_ViewBinding(FullScreenResultActionsFragment target,
      View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.fullscreen_result_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_result_outer_layout, "field 'outerLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.rl_fullscreen_result_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.resultTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'resultTitleTextView'", TextView.class);
    target.resultMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_result_msg, "field 'resultMessageTextView'", TextView.class);
    target.actionButtonLayout = Utils.findRequiredViewAsType(source, R.id.rl_result_action_buttons, "field 'actionButtonLayout'", RelativeLayout.class);
    target.negativeActionButton = Utils.findRequiredViewAsType(source, R.id.btn_result_action_negative, "field 'negativeActionButton'", Button.class);
    target.positiveActionButton = Utils.findRequiredViewAsType(source, R.id.btn_result_action_positive, "field 'positiveActionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenResultActionsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.titleBarTextView = null;
    target.outerLayout = null;
    target.contentLayout = null;
    target.resultTitleTextView = null;
    target.resultMessageTextView = null;
    target.actionButtonLayout = null;
    target.negativeActionButton = null;
    target.positiveActionButton = null;
  }
}
