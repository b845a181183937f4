/*
 * Wraps AlertDialog.Builder in a fluent builder for a dialog that collects typed text and reports
 * it through an InputAlertDialogListener. The setters only record the title, message, view and
 * buttons on the wrapped builder, and build creates the dialog, so the setters must be called
 * before build. The positive button reads the EditText given to setInputEditText at click time,
 * not when the button is set.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.gallevex.identitydefense.R;

/**
 * The constructors add nothing to AppAlertDialog, and the dialog that InputDialogBuilder creates
 * is a plain AlertDialog, not an instance of this class.
 */
public class InputAlertDialog extends AppAlertDialog {

    public InputAlertDialog(@NonNull Context context) {
        super(context);
    }

    public InputAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public InputAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class InputDialogBuilder {
        public AlertDialog.Builder dialogBuilder;
        public EditText inputEditText;
        public final InputAlertDialogListener listener;

        public InputDialogBuilder(FragmentActivity activity, InputAlertDialogListener listener) {
            this.listener = listener;
            dialogBuilder = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
        }

        public AlertDialog build() {
            // The created dialog is also stored in INSTANCE, so each build replaces the one held
            // there.
            INSTANCE = dialogBuilder.create();
            return INSTANCE;
        }

        public InputDialogBuilder setInflatedView(View view) {
            dialogBuilder.setView(view);
            return this;
        }

        public InputDialogBuilder setInputEditText(EditText editText) {
            inputEditText = editText;
            return this;
        }

        public InputDialogBuilder setMessage(String message) {
            dialogBuilder.setMessage(message);
            return this;
        }

        public InputDialogBuilder setNegativeButton(String negativeText) {
            dialogBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Each button dismisses the dialog before notifying the listener, so the
                    // listener runs with the dialog already closing.
                    dialogInterface.dismiss();
                    listener.onCancelPressed();
                }
            });
            return this;
        }

        public InputDialogBuilder setPositiveButton(String positiveText) {
            dialogBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // setInputEditText must have been called before this click, since
                    // inputEditText is dereferenced here.
                    listener.onConfirmPressed(inputEditText.getText().toString());
                }
            });
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            dialogBuilder.setTitle(title);
            return this;
        }

    }
}
