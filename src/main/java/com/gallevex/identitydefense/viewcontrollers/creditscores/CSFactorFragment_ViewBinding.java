/*
 * Wires CSFactorFragment's three bound views to its layout and clears them. The constructor finds
 * each view by id with a checked cast, and unbind nulls the fields and detaches the fragment.
 */
package com.gallevex.identitydefense.viewcontrollers.creditscores;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CSFactorFragment_ViewBinding implements Unbinder {
  public CSFactorFragment target;

  @UiThread
  public CSFactorFragment_ViewBinding(CSFactorFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from source or the found view has a different type.
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.recyclerCsFactors = Utils.findRequiredViewAsType(source, R.id.rv_cs_factors, "field 'recyclerCsFactors'", RecyclerView.class);
    target.title_BarBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_BarBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSFactorFragment target = this.target;
    // Calling unbind twice throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTextView = null;
    target.recyclerCsFactors = null;
    target.title_BarBack = null;
  }
}
