/*
 * Connects the invoice row holder's title, date and charge text views to a row's views, and nulls
 * them on unbind. A missing or wrongly typed id throws in the constructor, and a second unbind
 * throws IllegalStateException.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class InvoicesAdapter$InvoiceHolder_ViewBinding implements Unbinder {
  public InvoicesAdapter.InvoiceHolder target;

  @UiThread
  public InvoicesAdapter$InvoiceHolder_ViewBinding(InvoicesAdapter.InvoiceHolder target,
      View source) {
    this.target = target;

    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.invoiceDate = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoiceDate'", TextView.class);
    target.invoiceCharge = Utils.findRequiredViewAsType(source, R.id.invoice_charge, "field 'invoiceCharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesAdapter.InvoiceHolder target = this.target;
    // Because the target reference is cleared first, a repeated unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceTitle = null;
    target.invoiceDate = null;
    target.invoiceCharge = null;
  }
}
