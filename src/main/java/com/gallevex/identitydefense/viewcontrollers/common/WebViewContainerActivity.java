/*
 * Abstract base for screens that host a WebView below a title bar with a cancel button; onCreate
 * sets the shared layout and binds the views. createWebView installs a caller's WebViewClient,
 * wipes web storage and cookies, turns on JavaScript, DOM storage and multiple windows and turns
 * off saved form data, so a page loaded afterwards starts without earlier stored data. Subclasses
 * supply processRedirect and showError, between which checkIfUrlIsHttpsOrShowError chooses by the
 * URL's scheme, and onDestroy tears the WebView down.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.util.Common;

public abstract class WebViewContainerActivity extends BaseActivity {

    @BindView(R.id.signup_title_bar)
    public RelativeLayout titleBarLayout;


    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.signup_webview)
    public WebView webView;

    @BindView(R.id.title_bar_save_button)
    public Button cancelButton;

    public abstract void processRedirect(String embedUrl);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_container);
        ButterKnife.bind(this);

        try {
            cancelButton.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
    }

    public void createWebView(WebViewClient client) {

        webView.setWebViewClient(client);

        WebStorage webStorage = WebStorage.getInstance();
        // Clears the storage that web content keeps through the WebView's JavaScript storage APIs,
        // for every origin.
        webStorage.deleteAllData();
        disableAutocomplete(true);
        enableJavascript(true);
        enableDomStorage(true);
        enableMultipleWindows(true);
        setupCookieManager();
    }

    public void disableAutocomplete(boolean autocomplete) {
        // The argument means disable, so true switches form data saving off; hence the inversion
        // before setSaveFormData.
        final boolean disableAutoComplete = autocomplete;
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(!disableAutoComplete);
    }

    public void enableJavascript(boolean javascript) {
        final boolean enableJavascript = javascript;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(enableJavascript);
    }

    public void enableDomStorage(boolean domStorage) {
        final boolean enableDomStorage = domStorage;
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(enableDomStorage);
    }

    public void enableMultipleWindows(boolean multipleWindows) {
        final boolean enableMultipleWindows = multipleWindows;
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportMultipleWindows(enableMultipleWindows);
    }

    public void setupCookieManager() {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback gives no notice when removal completes; flush then writes the cookie
        // store to persistent storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }


    public void loadWebView(String url){

        WebSettings ws = webView.getSettings();

        // LOAD_NO_CACHE sends the load to the network instead of the HTTP cache, and the mode
        // stays on these settings for later loads in this WebView.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(url);

    }

    public void addWebChromeClient(WebChromeClient webChromeClient){

        webView.setWebChromeClient(webChromeClient);

    }

    public abstract void showError(String errorMsg);

    /**
     * Returns false after handing an https URL to processRedirect, and true after showing the http
     * error without redirecting, so the result tells whether the error path was taken.
     */
    public boolean checkIfUrlIsHttpsOrShowError(String embedUrl){

        if(Common.isUrlHttps(embedUrl)){
            processRedirect(embedUrl);
            return false;
        }
        else {
            showError(AppEntry.getContext().getString(R.string.error_loading_page_http));
            return true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {

        // destroy releases the WebView's native resources, and nulling the field lets the null
        // check skip a second teardown if this runs again.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

}
