/*
 * Connects a CreditReportIdentityVerificationInformationFragment to the views of its inflated
 * layout and later releases them. The constructor finds sixteen views in source by resource id and
 * assigns each to the matching public field of the fragment. unbind clears the stored target and
 * then nulls all of those fields. The fragment's onCreateView depends on this wiring having run
 * before it sets any text or visibility, and unbind can run only once per binding.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

public class CreditReportIdentityVerificationInformationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it and then checks it to reject a second call.
   */
  public CreditReportIdentityVerificationInformationFragment target;

  /**
   * Walks the view tree given as source, so source must be the root that holds every id below,
   * usually the view just inflated by the fragment.
   */
  @UiThread
  public CreditReportIdentityVerificationInformationFragment_ViewBinding(
      CreditReportIdentityVerificationInformationFragment target, View source) {
    this.target = target;

    // Each call throws IllegalStateException mentioning the quoted field when the id is absent or
    // the view's class does not match. A layout edit that drops or retypes one of these views
    // fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.idVerificationTitleMainTextView = Utils.findRequiredViewAsType(source, R.id.tv_identity_verification_information_title_main, "field 'idVerificationTitleMainTextView'", TextView.class);
    target.idVerificationTitleBodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_identity_verification_information_title_body, "field 'idVerificationTitleBodyTextView'", TextView.class);
    target.nameTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_name_title, "field 'nameTitleTextView'", TextView.class);
    target.addressTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_address_title, "field 'addressTitleTextView'", TextView.class);
    target.dobTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_dob_title, "field 'dobTitleTextView'", TextView.class);
    target.ssnTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_ssn_title, "field 'ssnTitleTextView'", TextView.class);
    target.nameValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_name_value, "field 'nameValueTextView'", TextView.class);
    target.addressValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_address_value, "field 'addressValueTextView'", TextView.class);
    target.dobValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_dob_value, "field 'dobValueTextView'", TextView.class);
    target.ssnValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading_ssn_value, "field 'ssnValueTextView'", TextView.class);
    // The widget is stored as a single field, and the fragment reaches its inner body, "more" and
    // PIN views through it rather than binding them here.
    target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.what_to_look_for_view, "field 'whatToLookForView'", WhatToLookForView.class);
    target.verificationPin = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin, "field 'verificationPin'", TextView.class);
    target.verificationPinValue = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin_value, "field 'verificationPinValue'", TextView.class);
    target.lookForMore = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text_more, "field 'lookForMore'", TextView.class);
    target.whatToLookForText = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text, "field 'whatToLookForText'", TextView.class);
  }

  /**
   * An override in a subclass must call this method so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditReportIdentityVerificationInformationFragment target = this.target;
    // Reading into a local first lets this.target be nulled before the fields are cleared, and any
    // later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views of a hierarchy that has been torn
    // down.
    target.titleBar = null;
    target.idVerificationTitleMainTextView = null;
    target.idVerificationTitleBodyTextView = null;
    target.nameTitleTextView = null;
    target.addressTitleTextView = null;
    target.dobTitleTextView = null;
    target.ssnTitleTextView = null;
    target.nameValueTextView = null;
    target.addressValueTextView = null;
    target.dobValueTextView = null;
    target.ssnValueTextView = null;
    target.whatToLookForView = null;
    target.verificationPin = null;
    target.verificationPinValue = null;
    target.lookForMore = null;
    target.whatToLookForText = null;
  }
}
