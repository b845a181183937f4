/*
 * Connects a CreditReportConsumerStatementsFragment to the views of an inflated layout and later
 * releases them. The constructor looks up fourteen views in the source hierarchy by resource id
 * and stores each one in a field of the target fragment. unbind reverses this by clearing all of
 * those fields and the stored target. The constructor must run before the fragment reads any of
 * these fields, and unbind may succeed only once per instance.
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
import com.gallevex.identitydefense.widgets.CreditReportPublicRecordsView;
import com.gallevex.identitydefense.widgets.TitleBar;
import com.gallevex.identitydefense.widgets.WhatToLookForView;

public class CreditReportConsumerStatementsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind, which sets it to null and later uses
   * that null to detect a repeated call.
   */
  public CreditReportConsumerStatementsFragment target;

  /**
   * Reads the view tree passed in as source, so source must be the root that contains every id
   * looked up below.
   */
  @UiThread
  public CreditReportConsumerStatementsFragment_ViewBinding(
      CreditReportConsumerStatementsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the found view is not of the given class. A layout that lacks any of these ids
    // therefore fails here rather than later with a NullPointerException.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.equifaxView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_equifax, "field 'equifaxView'", CreditReportPublicRecordsView.class);
    target.experianView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_experian, "field 'experianView'", CreditReportPublicRecordsView.class);
    target.transunionView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_transunion, "field 'transunionView'", CreditReportPublicRecordsView.class);
    target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.what_to_look_for_view, "field 'whatToLookForView'", WhatToLookForView.class);
    target.transunionTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_transunion, "field 'transunionTitle'", TextView.class);
    target.experianTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_experian, "field 'experianTitle'", TextView.class);
    target.equifaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_equifax, "field 'equifaxTitle'", TextView.class);
    target.verificationPin = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin, "field 'verificationPin'", TextView.class);
    target.verificationPinValue = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin_value, "field 'verificationPinValue'", TextView.class);
    target.lookForMore = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text_more, "field 'lookForMore'", TextView.class);
    target.whatToLookForText = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text, "field 'whatToLookForText'", TextView.class);
    target.creditPersonalDetailsScrollview = Utils.findRequiredViewAsType(source, R.id.credit_report_personal_details_sv, "field 'creditPersonalDetailsScrollview'", ScrollView.class);
    target.noConsumerLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_no_consumer_layout, "field 'noConsumerLayout'", RelativeLayout.class);
  }

  /**
   * Any subclass that overrides this must call through, or these fields are left set.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditReportConsumerStatementsFragment target = this.target;
    // The local copy lets the fields below be cleared after this.target is already null, and a
    // second call then finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the fragment no longer keeps the old views reachable after its
    // view hierarchy is discarded.
    target.titleBar = null;
    target.equifaxView = null;
    target.experianView = null;
    target.transunionView = null;
    target.whatToLookForView = null;
    target.transunionTitle = null;
    target.experianTitle = null;
    target.equifaxTitle = null;
    target.verificationPin = null;
    target.verificationPinValue = null;
    target.lookForMore = null;
    target.whatToLookForText = null;
    target.creditPersonalDetailsScrollview = null;
    target.noConsumerLayout = null;
  }
}
