/*
 * Connects the WebView of a LegalPolicyFragment to the view with the webview id, failing if that
 * view is missing or of another type. unbind clears the field and the stored fragment, and a
 * second call throws.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class LegalPolicyFragment_ViewBinding implements Unbinder {
  public LegalPolicyFragment target;

  @UiThread
  public LegalPolicyFragment_ViewBinding(LegalPolicyFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalPolicyFragment target = this.target;
    // A cleared binding has a null target, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
