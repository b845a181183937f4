/*
 * Manages one app-wide alert through the static INSTANCE: the create methods build a themed,
 * non-cancelable AlertDialog and store it there, and the createAndShow methods first dismiss
 * whatever INSTANCE is showing, then build and show the new one. Showing goes through
 * showDialogIfNotShowing, which also moves the negative button in front of the positive one. Two
 * fixed alerts cover a password change that removed fingerprint login and an account lockout, and
 * a licenses dialog shows a bundled HTML page in a WebView. The constructors only pass through to
 * AlertDialog, and all the work is in the static methods.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.vallero.android.secureauth.utility.UserHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

public class AppAlertDialog extends AlertDialog {

    /**
     * Last dialog created or set. Each create method overwrites it, and the show, dismiss and
     * button-color methods act on it.
     */
    public static AlertDialog INSTANCE;

    public AppAlertDialog(@NonNull Context context) {
        super(context);
    }

    public AppAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AppAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Dismisses the current alert if it is shown and drops the reference, so isAlertShowing
     * returns false afterwards.
     */
    public static void clearAlert() {
        dismissAlertIfShowing();
        INSTANCE = null;
    }

    /**
     * Shows the password-changed fingerprint alert. Its OK button removes the registered user
     * through UserHelper with this activity, then closes the dialog.
     */
    public static void createAndShowAccountChangedFingerprintRemoved(final FragmentActivity activity) {
        dismissAlertIfShowing();
        createGenericAlertWithDismissButtonAndListener(activity,
                AppEntry.getContext().getString(R.string.login_fingerprint_password_changed_title),
                AppEntry.getContext().getString(R.string.login_fingerprint_password_changed_message),
                AppEntry.getContext().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserHelper.removeRegisteredUser(activity);
                        dialog.dismiss();
                    }
                });
        showDialogIfNotShowing();
    }

    /**
     * Shows a lockout alert with the caller's title and a message built from the support phone
     * number. OK closes it, opens LoginActivity, and through finishAffinity finishes the calling
     * activity and those below it in the task that share its affinity.
     */
    public static void createAndShowAccountLockout(String title, final FragmentActivity activity) {
        dismissAlertIfShowing();
        createGenericAlertWithDismissButtonAndListener(activity,
                title,
                AppEntry.getContext().getString(R.string.login_failed_account_lockout, AppEntry.getSupportPhoneNumber()),
                AppEntry.getContext().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        ActivityCompat.finishAffinity(activity);
                    }
                });
        showDialogIfNotShowing();
    }

    /**
     * Every createAndShow variant keeps the same order: dismiss the alert being shown, build the
     * new one into INSTANCE, then show it. Without the dismiss, a still-visible old dialog would
     * lose its only reference when INSTANCE is replaced.
     */
    public static void createAndShowGenericAlertWithDismissButton(FragmentActivity activity, String title,
                                                                  String message, String buttonText) {
        dismissAlertIfShowing();
        createGenericAlertWithDismissButton(activity, title, message, buttonText);
        showDialogIfNotShowing();
    }

    public static void createAndShowGenericAlertWithDismissButtonAndListener(final FragmentActivity activity,
                                                                             String title,
                                                                             String message,
                                                                             String buttonText,
                                                                             DialogInterface.OnClickListener listener) {
        dismissAlertIfShowing();
        createGenericAlertWithDismissButtonAndListener(activity, title, message, buttonText, listener);
        showDialogIfNotShowing();
    }

    public static void createAndShowGenericAlertWithPositiveAndNegativeButtonAndListener(FragmentActivity activity,
                                                                                         String title,
                                                                                         String message,
                                                                                         String positiveButtonText,
                                                                                         DialogInterface.OnClickListener positiveListener,
                                                                                         String negativeButtonText,
                                                                                         DialogInterface.OnClickListener negativeListener) {
        dismissAlertIfShowing();
        createGenericAlertWithPositiveAndNegativeButtonAndListener(activity, title, message, positiveButtonText, positiveListener,
                negativeButtonText, negativeListener);
        showDialogIfNotShowing();
    }

    /**
     * Only this builder passes the message through Html.fromHtml, so markup in it is rendered; its
     * single button just dismisses. The dialog is created and stored but not shown.
     */
    public static AlertDialog createGenericAlertWithDismissButton(FragmentActivity activity, String title,
                                                                  String message, String buttonText) {

        AlertDialog.Builder dismissAlert = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);

        dismissAlert.setTitle(title).setMessage(Html.fromHtml(message));

        // Prevent allowing canceling the alert by tapping outside it.
        dismissAlert.setCancelable(false);

        dismissAlert.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        INSTANCE = dismissAlert.create();

        return INSTANCE;
    }

    /**
     * Like createGenericAlertWithDismissButton, but the message is plain text and the caller's
     * listener handles the button.
     */
    public static AlertDialog createGenericAlertWithDismissButtonAndListener(final FragmentActivity activity,
                                                                             String title,
                                                                             String message,
                                                                             String buttonText,
                                                                             DialogInterface.OnClickListener listener) {

        AlertDialog.Builder dismissAlert = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);

        dismissAlert.setTitle(title).setMessage(message);

        // Prevent allowing canceling the alert by tapping outside it.
        dismissAlert.setCancelable(false);

        dismissAlert.setPositiveButton(buttonText, listener);

        INSTANCE = dismissAlert.create();

        return INSTANCE;
    }

    /**
     * Uses AlertDialogTheme instead of LoginAlertTheme and adds a negative button with its own
     * listener; showDialogIfNotShowing later places that button to the left.
     */
    public static AlertDialog createGenericAlertWithPositiveAndNegativeButtonAndListener(FragmentActivity activity,
                                                                                         String title,
                                                                                         String message,
                                                                                         String positiveButtonText,
                                                                                         DialogInterface.OnClickListener positiveListener,
                                                                                         String negativeButtonText,
                                                                                         DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder dismissAlert = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

        dismissAlert.setTitle(title).setMessage(message);

        // Prevent allowing canceling the alert by tapping outside it.
        dismissAlert.setCancelable(false);

        dismissAlert.setPositiveButton(positiveButtonText, positiveListener);
        dismissAlert.setNegativeButton(negativeButtonText, negativeListener);

        INSTANCE = dismissAlert.create();

        return INSTANCE;
    }

    /**
     * Does nothing when INSTANCE is null or not showing.
     */
    public static void dismissAlertIfShowing() {

        if (isAlertShowing()) {
            INSTANCE.dismiss();
        }
    }

    /**
     * Loads the bundled licenses page from the app assets into an inflated WebView and shows it at
     * once through Builder.show, storing the result in INSTANCE. It does not dismiss a shown alert
     * first or reorder buttons, and its OK button has no listener, so OK only closes the dialog.
     */
    public static void displayLicensesAlertDialog(FragmentActivity activity) {
        WebView webView = (WebView) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_licenses, null);
        webView.loadUrl("file:///android_asset/open_source_licenses.html");

        INSTANCE = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(AppEntry.getContext().getString(R.string.action_licenses))
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static boolean isAlertShowing() {

        return (INSTANCE != null) && INSTANCE.isShowing();
    }

    /**
     * Lets code that built its own dialog register it, so the dismiss, show and color helpers act
     * on it.
     */
    public static void setInstance(AlertDialog alert) {
        INSTANCE = alert;
    }

    /**
     * Colors INSTANCE's negative button and does nothing when INSTANCE is null; getButton finds
     * the button only once the dialog's views exist, so call this after the dialog is shown.
     */
    public static void setNegativeButtonColor(int color) {
        if (INSTANCE != null) {
            AlertDialog alertDialog = INSTANCE;
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        }
    }

    public static void setPositiveButtonColor(int color) {
        if (INSTANCE != null) {
            AlertDialog alertDialog = INSTANCE;
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        }
    }

    /**
     * Shows INSTANCE unless it is already showing, then swaps the buttons; INSTANCE must be set
     * before the call. android.R.id.button1 is the positive button and button2 the negative one,
     * and they are looked up after show() because that is when the views are created.
     */
    public static void showDialogIfNotShowing() {
        if (!isAlertShowing()) {
            INSTANCE.show();
            // Reorder the buttons so that "cancel" is always left and "ok" is right:
            Button posBButton = null;
            Button negBButton = null;
            int posIndex;
            int negIndex;
            posBButton = INSTANCE.findViewById(android.R.id.button1);
            negBButton = INSTANCE.findViewById(android.R.id.button2);
            // Both buttons are taken to share the positive button's parent.
            ViewGroup parentViewGroup = (ViewGroup) posBButton.getParent();
            posIndex = parentViewGroup.indexOfChild(posBButton);
            negIndex = parentViewGroup.indexOfChild(negBButton);
            // swap pos and negButtons if pos < neg:
            if (posIndex < negIndex) {
                // Both buttons are removed before re-adding, so each index refers to the list
                // without them. For example, pos at 2 and neg at 3 end as neg at 2 and pos at 3.
                parentViewGroup.removeView(posBButton);
                parentViewGroup.removeView(negBButton);
                parentViewGroup.addView(negBButton, posIndex);
                parentViewGroup.addView(posBButton, negIndex);
            }
        }
    }
}
