/*
 * Runs the sign-up web flow inside a WebView and turns its end state into an app session. onCreate
 * attaches SignupWebviewClient and SignupChromeClient and then loads the signup page. The client
 * and processRedirect share the loadingFinished, redirect and hasErrOccured flags to decide when
 * to hide the progress indicator and show the page. When a url equals the completion url, the
 * PN-Authorization cookie becomes the auth token and the user goes to NavigationActivity; with no
 * cookie, after cancelling, or after backing out, the user returns to LoginActivity. Page-load
 * failures and bundle.js script errors show a snackbar whose retry reloads the signup page.
 */
package com.gallevex.identitydefense.viewcontrollers.signup;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.UserHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.viewcontrollers.common.WebViewContainerActivity;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

public class SignupActivity extends WebViewContainerActivity {

    public static final String TAG = SignupActivity.class.getSimpleName();

    /**
     * These flags are written both by the activity and by SignupWebviewClient; onPageStarted
     * resets loadingFinished and hasErrOccured for each new page.
     */
    public boolean loadingFinished = false;
    public boolean redirect = false;
    public boolean hasErrOccured;

    /**
     * Steps back through the WebView history first. Only when none is left does it open
     * LoginActivity, without the task-clearing flags that goToLogin uses.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            hideProgress();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarTextView.setText(AppEntry.getContext().getString(R.string.enrollment_sign_up));
        // The web and chrome clients are attached before the first load, so the callbacks for the
        // signup page itself reach them.
        createWebView(new SignupWebviewClient());
        addWebChromeClient(new SignupChromeClient());
        loadWebView(AppEntry.getContext().getString(R.string.pdrWebSignupUrl));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(AppEntry.getContext().getString(R.string.undo_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

    }

    @Override
    public void processRedirect(String url) {
        // If the current page has not finished loading, mark it as redirected, so the next
        // onPageFinished keeps the progress showing instead of hiding it for a page that is being
        // replaced.
        if (!loadingFinished) {
            redirect = true;
        }
        if (isEnrollmentComplete(url)) {
            // Reads the cookie stored for the signup url; if it is empty or missing, no session
            // exists, so the user is sent to login instead of home.
            String xsrfTokenCookie = Common.getCookie(AppEntry.getContext().getString(R.string.pdrWebSignupUrl), "PN-Authorization");
            hideProgress();
            if (!TextUtils.isEmpty(xsrfTokenCookie)) {
                // The cookie value is stored as the auth token, then an XSRF token from
                // Common.getJwtXsrfToken() is stored beside it, and only after that does the
                // activity log the sign-up and navigate.
                AppEntry.setAuthToken(xsrfTokenCookie);
                String xsrfTokenJwt = Common.getJwtXsrfToken();
                AppEntry.setPdrXsrfToken(xsrfTokenJwt);
                UserHelper.removeRegisteredUser(AppEntry.getContext());
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod("Default")
                        .putSuccess(true));
                goToHome();
            } else {
                goToLogin();
            }
        }
        // This reset runs on every call, whether or not the url completed enrollment.
        loadingFinished = false;
    }

    @Override
    public void showError(String mess) {
        try {
            // The duration is read from an integer resource, and the retry action reloads the
            // signup start page rather than the page that failed.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), mess, AppEntry.getContext().getResources().getInteger(R.integer.snackbarShowDuration));
            snackbar.setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadWebView(AppEntry.getContext().getString(R.string.pdrWebSignupUrl));
                }
            }).show();
        }catch (Exception e){
            // Any failure while building or showing the snackbar is logged and swallowed, so
            // reporting an error cannot crash the activity.
            Log.e(TAG, "Error showing snackbar", e);
        }
    }

    public final void showCancelDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // The dialog is not cancelable, so a back press or an outside tap cannot close it; only
        // yes (go to login) or no (stay on the form) dismisses it.
        alert.setCancelable(false)
                .setTitle(AppEntry.getContext().getString(R.string.enrollment_cancel_title))
                .setMessage(AppEntry.getContext().getString(R.string.enrollment_cancel_body))
                .setPositiveButton(AppEntry.getContext().getString(R.string.cancel_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                goToLogin();
                            }
                        })
                .setNegativeButton(AppEntry.getContext().getString(R.string.cancel_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    public void goToHome() {
        Intent intent = new Intent(this, NavigationActivity.class);
        // NEW_TASK with CLEAR_TASK, plus finishAffinity, empties the back stack, so pressing back
        // from the next screen cannot return to sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    public boolean isEnrollmentComplete(String url) {
        // This is an exact string match, so the same url with an added query or a trailing slash
        // returns false; url must be non-null, or equals would throw.
        if (url.equals(AppEntry.getContext().getString(R.string.pdrWebSignupCompleteUrl))) {
            return true;
        }
        return false;
    }

    public class SignupWebviewClient extends WebViewClient {

        /**
         * Devices on API 24 or later use this overload and older ones the String overload below;
         * both pass through the same https check.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return checkIfUrlIsHttpsOrShowError(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return checkIfUrlIsHttpsOrShowError(url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingFinished = false;
            hasErrOccured = false;
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // For a normal page, redirect is false, so loadingFinished becomes true and the
            // progress is hidden. If processRedirect set redirect during the load, the progress
            // stays up and redirect is cleared for the page that follows.
            if (!redirect) {
                loadingFinished = true;
            }
            if (loadingFinished && !redirect) {
                //HIDE LOADING IT
                hideProgress();
            } else {
                redirect = false;
            }
            // When an error was flagged for this page, the WebView is not made visible here.
            if (!hasErrOccured) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback carries no frame information, so every error it reports is
            // handled as a page failure.
            Log.d(TAG, "Received HTTP Error =" + errorCode + " with description =" + description);
            handleLoadError();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(TAG, "Received HTTP Error =" + error.getErrorCode() + " with description =" + error.getDescription());
            // Only main-frame failures blank the page; a failed image or script by itself leaves
            // the loaded page in place.
            if (request.isForMainFrame()) {
                handleLoadError();
            }
        }

        /**
         * Records the error, replaces the WebView content with about:blank so the failed page is
         * not left on screen, and offers a retry through showError.
         */
        public final void handleLoadError() {
            hasErrOccured = true;
            webView.loadUrl("about:blank");
            showError(AppEntry.getContext().getString(R.string.error_loading_page));
        }
    }

    public class SignupChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Every console message is logged with its source, line and level. Only ERROR-level
            // messages from a source whose id contains bundle.js reach the user, and returning
            // true marks each message as handled by this client.
            Log.d(TAG, consoleMessage.message());
            Log.d(TAG, "Source =" + consoleMessage.sourceId() + " line = " + consoleMessage.lineNumber() + " message level = " + consoleMessage.messageLevel().name());
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                if (consoleMessage.sourceId().contains("bundle.js")) {
                    showError(AppEntry.getContext().getString(R.string.error_loading_page));
                }
            }
            return true;
        }
    }
}
