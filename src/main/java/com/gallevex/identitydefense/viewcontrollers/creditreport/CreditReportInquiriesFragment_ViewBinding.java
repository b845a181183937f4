/*
 * Connects a CreditReportInquiriesFragment to the views of its inflated layout and later releases
 * them. The constructor finds thirteen views in source by resource id and stores each in a public
 * field of the fragment, including the three bureau widgets whose inner lists the fragment then
 * configures. unbind nulls the stored target and then each of those fields. The constructor has to
 * run before onCreateView reaches any field, and a binding can be unbound only once.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.SingleBureauCreditInquiryView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

public class CreditReportInquiriesFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Being null is how a repeated unbind is detected.
   */
  public CreditReportInquiriesFragment target;

  /**
   * Expects source to be the root of the inflated layout so every id below can be found in it.
   */
  @UiThread
  public CreditReportInquiriesFragment_ViewBinding(CreditReportInquiriesFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this call throw IllegalStateException naming
    // the quoted field, so layout mismatches fail at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_credit_bureau_title_main, "field 'titleTextView'", TextView.class);
    target.equifaxCreditInquiryView = Utils.findRequiredViewAsType(source, R.id.equifax_credit_inquiry_view, "field 'equifaxCreditInquiryView'", SingleBureauCreditInquiryView.class);
    target.experianCreditInquiryView = Utils.findRequiredViewAsType(source, R.id.experian_credit_inquiry_view, "field 'experianCreditInquiryView'", SingleBureauCreditInquiryView.class);
    target.transunionCreditInquiryView = Utils.findRequiredViewAsType(source, R.id.transunion_credit_inquiry_view, "field 'transunionCreditInquiryView'", SingleBureauCreditInquiryView.class);
    // This widget uses an id of its own rather than the what_to_look_for_view id used by the other
    // credit-report screens.
    target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.credit_inquiry_what_to_look_for_view, "field 'whatToLookForView'", WhatToLookForView.class);
    target.verificationPin = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin, "field 'verificationPin'", TextView.class);
    target.verificationPinValue = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin_value, "field 'verificationPinValue'", TextView.class);
    target.lookForMore = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text_more, "field 'lookForMore'", TextView.class);
    target.whatToLookForText = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text, "field 'whatToLookForText'", TextView.class);
    target.noInquiresLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_no_inquries_layout, "field 'noInquiresLayout'", RelativeLayout.class);
    target.inquiresScrollView = Utils.findRequiredViewAsType(source, R.id.sv_inquiries_main, "field 'inquiresScrollView'", ScrollView.class);
    target.bureauTitle = Utils.findRequiredViewAsType(source, R.id.rl_credit_bureau_title, "field 'bureauTitle'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call it so the fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditReportInquiriesFragment target = this.target;
    // The target is copied to a local and this.target is nulled first, so a second call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference keeps the fragment from holding a discarded hierarchy.
    target.titleBar = null;
    target.titleTextView = null;
    target.equifaxCreditInquiryView = null;
    target.experianCreditInquiryView = null;
    target.transunionCreditInquiryView = null;
    target.whatToLookForView = null;
    target.verificationPin = null;
    target.verificationPinValue = null;
    target.lookForMore = null;
    target.whatToLookForText = null;
    target.noInquiresLayout = null;
    target.inquiresScrollView = null;
    target.bureauTitle = null;
  }
}
