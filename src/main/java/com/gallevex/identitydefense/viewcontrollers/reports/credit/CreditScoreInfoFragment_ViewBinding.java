/*
 * Connects the title bar, its text view and the RecyclerView of a CreditScoreInfoFragment to the
 * views in its layout. unbind nulls the same three fields and the stored fragment, and a second
 * call throws.
 */
package com.gallevex.identitydefense.viewcontrollers.reports.credit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditScoreInfoFragment_ViewBinding implements Unbinder {
  public CreditScoreInfoFragment target;

  @UiThread
  public CreditScoreInfoFragment_ViewBinding(CreditScoreInfoFragment target, View source) {
    this.target = target;

    // The view is looked up by id and cast to the field's type; a missing or mistyped view throws,
    // and the message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.credit_report_info_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditScoreInfoFragment target = this.target;
    // Once the binding is cleared, the target is null and any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleBarText = null;
    target.recyclerView = null;
  }
}
