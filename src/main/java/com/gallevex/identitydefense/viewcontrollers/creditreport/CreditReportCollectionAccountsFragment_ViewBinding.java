/*
 * Ties a CreditReportCollectionAccountsFragment to its inflated view. The constructor resolves
 * fourteen views by id from the source view and writes each into the matching public field of the
 * target. unbind nulls the same fourteen fields, so the fragment no longer holds the views. Each
 * lookup uses findRequiredViewAsType, so construction throws, with the quoted field name in the
 * message, if the layout lacks any of these ids or holds a view of another type under one.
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

public class CreditReportCollectionAccountsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; the constructor sets it and unbind clears it first, which is how a
   * repeated unbind is detected.
   */
  public CreditReportCollectionAccountsFragment target;

  @UiThread
  public CreditReportCollectionAccountsFragment_ViewBinding(
      CreditReportCollectionAccountsFragment target, View source) {
    this.target = target;

    // A failed lookup stops the constructor at that view and leaves every later field unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.equifaxView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_equifax, "field 'equifaxView'", CreditReportPublicRecordsView.class);
    target.experianView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_experian, "field 'experianView'", CreditReportPublicRecordsView.class);
    target.transunionView = Utils.findRequiredViewAsType(source, R.id.public_info_creditor_transunion, "field 'transunionView'", CreditReportPublicRecordsView.class);
    target.equifaxTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_equifax, "field 'equifaxTitle'", TextView.class);
    target.transunionnTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_transunion, "field 'transunionnTitle'", TextView.class);
    target.experianTitle = Utils.findRequiredViewAsType(source, R.id.tv_creditor_contact_title_experian, "field 'experianTitle'", TextView.class);
    target.whatToLookForView = Utils.findRequiredViewAsType(source, R.id.what_to_look_for_view, "field 'whatToLookForView'", WhatToLookForView.class);
    target.verificationPin = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin, "field 'verificationPin'", TextView.class);
    target.noCollectionsLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_no_collections_records_layout, "field 'noCollectionsLayout'", RelativeLayout.class);
    target.verificationPinValue = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_verification_pin_value, "field 'verificationPinValue'", TextView.class);
    target.lookForMore = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text_more, "field 'lookForMore'", TextView.class);
    target.whatToLookForText = Utils.findRequiredViewAsType(source, R.id.tv_personal_information_what_to_look_for_text, "field 'whatToLookForText'", TextView.class);
    target.personalDetailsLayout = Utils.findRequiredViewAsType(source, R.id.credit_report_personal_details_sv, "field 'personalDetailsLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportCollectionAccountsFragment target = this.target;
    // Calling unbind twice fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.equifaxView = null;
    target.experianView = null;
    target.transunionView = null;
    target.equifaxTitle = null;
    target.transunionnTitle = null;
    target.experianTitle = null;
    target.whatToLookForView = null;
    target.verificationPin = null;
    target.noCollectionsLayout = null;
    target.verificationPinValue = null;
    target.lookForMore = null;
    target.whatToLookForText = null;
    target.personalDetailsLayout = null;
  }
}
