/*
 * Fills twelve fields of BillingSubscriptionFragment from its inflated layout: the title bar with
 * its text and save button, the credit card header and card widget, the billing-name header and
 * first- and last-name inputs, the address widget, and the edit floating action button. unbind
 * sets the same twelve fields back to null and drops the stored target. The constructor must run
 * before the fragment touches any of these fields, and unbind may be called only once.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.widgets.AddressView;
import com.gallevex.identitydefense.widgets.CreditCardView;

public class BillingSubscriptionFragment_ViewBinding implements Unbinder {
  public BillingSubscriptionFragment target;

  @UiThread
  public BillingSubscriptionFragment_ViewBinding(BillingSubscriptionFragment target, View source) {
    // The target is stored so that unbind can find the same fragment later and clear its fields.
    this.target = target;

    // Each lookup requires a view with this id and exactly this type. The quoted text is the field
    // name used in the error when the view is missing.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.billing_subscription_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.titleBarSaveButton = Utils.findRequiredViewAsType(source, R.id.title_bar_save_button, "field 'titleBarSaveButton'", Button.class);
    target.creditCardSectionHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_billing_section_header_label_credit_card, "field 'creditCardSectionHeaderTextView'", TextView.class);
    // CreditCardView and AddressView are the app's own widgets, so the layout must declare these
    // ids with those classes.
    target.creditCardView = Utils.findRequiredViewAsType(source, R.id.billing_credit_card_view, "field 'creditCardView'", CreditCardView.class);
    target.nameSectionHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_billing_section_header_label_billing_name, "field 'nameSectionHeaderTextView'", TextView.class);
    // Each name field binds two ids: the TextInputLayout wrapper and the TextInputEditText inside
    // it, kept in separate fields.
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'firstNameEditText'", TextInputEditText.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'lastNameEditText'", TextInputEditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.billing_subscription_address_view, "field 'addressView'", AddressView.class);
    target.editBillingFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_edit_billing, "field 'editBillingFloatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingSubscriptionFragment target = this.target;
    // A second unbind throws because the target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are cleared so the fragment holds no views after unbinding.
    target.titleBar = null;
    target.titleBarTextView = null;
    target.titleBarSaveButton = null;
    target.creditCardSectionHeaderTextView = null;
    target.creditCardView = null;
    target.nameSectionHeaderTextView = null;
    target.firstNameTextInputLayout = null;
    target.firstNameEditText = null;
    target.lastNameTextInputLayout = null;
    target.lastNameEditText = null;
    target.addressView = null;
    target.editBillingFloatingActionButton = null;
  }
}
