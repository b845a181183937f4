/*
 * Binds WebViewContainerActivity's cancel button, title bar, title text and WebView by resource
 * id, failing with a named-field error through findRequiredViewAsType if any is missing or
 * mistyped. The one-argument constructor searches from the activity window's decor view, so it
 * works only after the content view has been set. unbind nulls the four fields and throws if
 * called twice.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class WebViewContainerActivity_ViewBinding implements Unbinder {
  public WebViewContainerActivity target;

  @UiThread
  public WebViewContainerActivity_ViewBinding(WebViewContainerActivity target) {
    // The decor view is the root of the whole window, so views from the layout passed to
    // setContentView are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewContainerActivity_ViewBinding(WebViewContainerActivity target, View source) {
    this.target = target;

    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.title_bar_save_button, "field 'cancelButton'", Button.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.signup_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.signup_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.titleBarLayout = null;
    target.titleBarTextView = null;
    target.webView = null;
  }
}
