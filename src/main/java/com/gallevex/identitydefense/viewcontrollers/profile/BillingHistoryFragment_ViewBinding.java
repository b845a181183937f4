/*
 * Looks up the three views BillingHistoryFragment uses in an inflated layout and stores them in
 * its fields; unbind clears them again. Each lookup needs a view with that id and type, and the
 * quoted text names the field in the error raised when one is missing.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class BillingHistoryFragment_ViewBinding implements Unbinder {
  public BillingHistoryFragment target;

  @UiThread
  public BillingHistoryFragment_ViewBinding(BillingHistoryFragment target, View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.invoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_recyclerView, "field 'invoiceRecyclerView'", RecyclerView.class);
    target.noHistoryText = Utils.findRequiredViewAsType(source, R.id.no_history_tv, "field 'noHistoryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingHistoryFragment target = this.target;
    // Calling unbind a second time throws. The target reference is cleared before the fields, so
    // the binding stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.invoiceRecyclerView = null;
    target.noHistoryText = null;
  }
}
