/*
 * Connects the six view fields of DarkWebAddNpiFragment to an inflated layout and clears them
 * again. The constructor finds each view by id with Utils.findRequiredViewAsType, which throws
 * when a view is missing or has the wrong type, quoting the field name. unbind nulls every field
 * along with the stored fragment reference.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;

public class DarkWebAddNpiFragment_ViewBinding implements Unbinder {
  public DarkWebAddNpiFragment fragment;

  @UiThread
  public DarkWebAddNpiFragment_ViewBinding(DarkWebAddNpiFragment fragment, View source) {
    this.fragment = fragment;

    fragment.saveButton = Utils.findRequiredViewAsType(source, R.id.dw_save_button, "field 'saveButton'", Button.class);
    fragment.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleTextView'", TextView.class);
    fragment.nipText = Utils.findRequiredViewAsType(source, R.id.set_nip_input, "field 'nipText'", TextInputEditText.class);
    fragment.nipTextLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'nipTextLayout'", TextInputLayout.class);
    fragment.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    fragment.titleBarInfoButton = Utils.findRequiredViewAsType(source, R.id.title_bar_info_button, "field 'titleBarInfoButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkWebAddNpiFragment fragment = this.fragment;
    // The first unbind clears this.fragment, so a second call throws IllegalStateException rather
    // than running again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.saveButton = null;
    fragment.titleTextView = null;
    fragment.nipText = null;
    fragment.nipTextLayout = null;
    fragment.titleBack = null;
    fragment.titleBarInfoButton = null;
  }
}
