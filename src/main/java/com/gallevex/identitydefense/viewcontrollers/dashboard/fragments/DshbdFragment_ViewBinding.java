/*
 * Connects DshbdFragment's two title-bar fields to views in an inflated layout. The constructor
 * looks up each view by id as a required view of the given type, and unbind clears both fields and
 * the target. unbind may run once per binding; a second call throws IllegalStateException.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class DshbdFragment_ViewBinding implements Unbinder
{
  public DshbdFragment target;

  @UiThread
  public DshbdFragment_ViewBinding(DshbdFragment target, View source)
  {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.dshbd_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    DshbdFragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.titleBarTextView = null;
  }
}
