/*
 * Fills the eight view fields of CancelPlanFragment from its inflated layout: the title text, back
 * control, cancel and keep buttons, the free-text reason checkbox and its text field, the checkbox
 * group and the confirmation text. unbind clears them again. Each lookup requires a view with that
 * id and type, and the quoted name appears in the error raised when one is missing.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CancelPlanFragment_ViewBinding implements Unbinder {
  public CancelPlanFragment target;

  @UiThread
  public CancelPlanFragment_ViewBinding(CancelPlanFragment target, View source) {
    // The target is kept so that unbind can clear the same fragment's fields.
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.plan_cancel_btn, "field 'cancelButton'", Button.class);
    target.KeepBtn = Utils.findRequiredViewAsType(source, R.id.plan_keep_btn, "field 'KeepBtn'", Button.class);
    // The checkbox bound here is the one whose listener shows and hides otherTxt.
    target.otherChk = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'otherChk'", CheckBox.class);
    target.otherTxt = Utils.findRequiredViewAsType(source, R.id.edt_other, "field 'otherTxt'", EditText.class);
    target.chkboxesLayout = Utils.findRequiredViewAsType(source, R.id.checkboxes_layout, "field 'chkboxesLayout'", RelativeLayout.class);
    target.cancelPlanTxt = Utils.findRequiredViewAsType(source, R.id.cancel_plan_txt, "field 'cancelPlanTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelPlanFragment target = this.target;
    // unbind works once only: the target is cleared first, so a second call throws and the binding
    // no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarText = null;
    target.backBtn = null;
    target.cancelButton = null;
    target.KeepBtn = null;
    target.otherChk = null;
    target.otherTxt = null;
    target.chkboxesLayout = null;
    target.cancelPlanTxt = null;
  }
}
