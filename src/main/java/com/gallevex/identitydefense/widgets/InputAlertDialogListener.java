/*
 * Callbacks fired after a button dismisses an InputDialogBuilder dialog.
 */
package com.gallevex.identitydefense.widgets;

public interface InputAlertDialogListener {

    void onConfirmPressed(String input);

    void onCancelPressed();
}
