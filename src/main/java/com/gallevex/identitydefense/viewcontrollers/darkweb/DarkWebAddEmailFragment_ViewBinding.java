/*
 * Connects the six view fields of DarkWebAddEmailFragment to an inflated layout and clears them
 * again. The constructor finds each view by id with Utils.findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type, using the quoted field name in its message. unbind
 * nulls every field along with the stored fragment reference.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.gallevex.identitydefense.R;

public class DarkWebAddEmailFragment_ViewBinding implements Unbinder {
  public DarkWebAddEmailFragment fragment;

  @UiThread
  public DarkWebAddEmailFragment_ViewBinding(DarkWebAddEmailFragment fragment, View source) {
    this.fragment = fragment;

    fragment.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
    fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
    fragment.backBtn = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'backBtn'", RelativeLayout.class);
    fragment.emailText = Utils.findRequiredViewAsType(source, R.id.set_email_number_input, "field 'emailText'", TextInputEditText.class);
    fragment.emailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.wl_emails_recyclerview, "field 'emailsRecyclerView'", RecyclerView.class);
    fragment.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkWebAddEmailFragment fragment = this.fragment;
    // Makes unbind a one-time call: the first call clears this.fragment, so any later call throws
    // instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.saveButton = null;
    fragment.titleTextView = null;
    fragment.backBtn = null;
    fragment.emailText = null;
    fragment.emailsRecyclerView = null;
    fragment.titleBarInfoButton = null;
  }
}
