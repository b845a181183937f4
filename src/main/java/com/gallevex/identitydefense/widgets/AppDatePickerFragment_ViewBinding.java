/*
 * Fills the six view fields of AppDatePickerFragment from a root view, and clears them again on
 * unbind. The constructor looks up each field by its resource ID and checks its type. unbind nulls
 * the same fields and drops the target reference, so a binding can be cleared only once.
 */
package com.gallevex.identitydefense.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AppDatePickerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  public AppDatePickerFragment target;

  @UiThread
  public AppDatePickerFragment_ViewBinding(AppDatePickerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // field name in the message identifies which binding failed.
    target.datePickerLayout = Utils.findRequiredViewAsType(source, R.id.layout_date_picker_outer, "field 'datePickerLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.dialog_date_datePicker, "field 'datePicker'", DatePicker.class);
    target.buttonContainerLayout = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainerLayout'", RelativeLayout.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDatePickerFragment target = this.target;
    // A second unbind call fails here instead of quietly nulling fields on a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePickerLayout = null;
    target.titleTextView = null;
    target.datePicker = null;
    target.buttonContainerLayout = null;
    target.okButton = null;
    target.cancelButton = null;
  }
}
