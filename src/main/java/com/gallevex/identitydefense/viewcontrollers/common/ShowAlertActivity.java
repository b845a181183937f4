/*
 * Shows a dialog with the token-expired title and message as soon as it is created; the dialog
 * cannot be cancelled, so OK is the only way out. Pressing OK resets the app-wide objects held in
 * AppEntry, starts LoginActivity and finishes this activity along with every activity below it
 * sharing its affinity.
 */
package com.gallevex.identitydefense.viewcontrollers.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

public class ShowAlertActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        showLogoutErrorDialog();
    }

    public void showLogoutErrorDialog() {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialogBuilder
                .setCancelable(false)
                .setTitle(AppEntry.getContext().getString(R.string.token_expired_title))
                .setMessage(getString(R.string.token_expired_message))
                .setPositiveButton(AppEntry.getContext().getString(R.string.ok), (dialog, id) -> {
                    // if this button is clicked, reset the session
                    // and return to the login screen
                    AppEntry.resetAppEntryObjects();
                    Intent loginIntent = new Intent(ShowAlertActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    // finishAffinity closes the whole affinity stack, so pressing back from login
                    // cannot return to screens from the ended session.
                    ActivityCompat.finishAffinity(ShowAlertActivity.this);
                    dialog.dismiss();
                });

        alertDialogBuilder.show();
    }
}
