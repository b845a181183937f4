/*
 * Assembles the login prompt with InputDialogBuilder: fixed title, message and button labels from
 * string resources, plus the caller's view, EditText and listener for the result.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

public class LoginInputAlertDialog extends InputAlertDialog {

    public LoginInputAlertDialog(@NonNull Context context) {
        super(context);
    }

    public LoginInputAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public LoginInputAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static AlertDialog createAlert(FragmentActivity activity, View loginDialogView, EditText editText, InputAlertDialogListener listener) {
        InputDialogBuilder builder = new InputAlertDialog.InputDialogBuilder(activity, listener);
        builder.setTitle(AppEntry.getContext().getString(R.string.login_alert_dialog_title));
        builder.setMessage(AppEntry.getContext().getString(R.string.login_alert_dialog_message));
        builder.setPositiveButton(AppEntry.getContext().getString(R.string.login_button));
        builder.setNegativeButton(AppEntry.getContext().getString(R.string.login_cancel));
        builder.setInflatedView(loginDialogView);
        builder.setInputEditText(editText);
        // All setters run before build, because create copies the builder's settings into the
        // dialog and later setters would not reach it.
        AlertDialog alertDialog = builder.build();
        // Window settings are applied to the built dialog, and the soft keyboard is asked to be
        // visible when the dialog opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Touches outside the dialog leave it open.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
