/*
 * Binds the public records fragment's fourteen view fields to views in its inflated layout and
 * later clears them. The constructor resolves each field by resource id with
 * Utils.findRequiredViewAsType. That call throws IllegalStateException when the id is missing or
 * the view is not of the requested class, and the field description string in each call is used
 * only in that message. unbind clears target before touching the fields, so a second call throws
 * instead of nulling the fields twice.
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

public class CreditReportPublicRecordsFragment_ViewBinding implements Unbinder {
  public CreditReportPublicRecordsFragment target;

  @UiThread
  public CreditReportPublicRecordsFragment_ViewBinding(CreditReportPublicRecordsFragment target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The three bureau views share the type CreditReportPublicRecordsView; the fragment reaches
    // each one's creditorRecyclerView only after these assignments.
    target.equifaxView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_equifax, "field 'equifaxView'", CreditReportPublicRecordsView.class);
    target.experianView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_experian, "field 'experianView'", CreditReportPublicRecordsView.class);
    target.transunionView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_transunion, "field 'transunionView'", CreditReportPublicRecordsView.class);
    target.equifaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_equifax, "field 'equifaxTitle'", TextView.class);
    target.experianTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_experian, "field 'experianTitle'", TextView.class);
    target.transunionTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_transunion, "field 'transunionTitle'", TextView.class);
    target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.what_to_look_for_view, "field 'whatToLookForView'", WhatToLookForView.class);
    target.verificationPin = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin, "field 'verificationPin'", TextView.class);
    target.verificationPinValue = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin_value, "field 'verificationPinValue'", TextView.class);
    target.lookForMore = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text_more, "field 'lookForMore'", TextView.class);
    target.whatToLookForText = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text, "field 'whatToLookForText'", TextView.class);
    // Both panels are bound so the fragment can switch between the no-records layout and the
    // scroll view.
    target.noPublicRecordsLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_no_public_records_layout, "field 'noPublicRecordsLayout'", RelativeLayout.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.credit_report_personal_details_sv, "field 'mainScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportPublicRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that still touches these views hits null, so
    // unbind should run only once the fragment no longer uses its view.
    target.titleBar = null;
    target.equifaxView = null;
    target.experianView = null;
    target.transunionView = null;
    target.equifaxTitle = null;
    target.experianTitle = null;
    target.transunionTitle = null;
    target.whatToLookForView = null;
    target.verificationPin = null;
    target.verificationPinValue = null;
    target.lookForMore = null;
    target.whatToLookForText = null;
    target.noPublicRecordsLayout = null;
    target.mainScrollView = null;
  }
}
