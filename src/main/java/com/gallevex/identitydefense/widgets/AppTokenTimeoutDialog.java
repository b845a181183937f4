/*
 * Builds a non-cancelable alert whose single OK button sends the user to LoginActivity and closes
 * every activity in the current task's affinity stack. The alert is stored in the shared INSTANCE
 * field inherited from AppAlertDialog and shown through that class's showDialogIfNotShowing.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

/**
 * Class responsible for the token timeout alert that sends the user back to login.
 */
public class AppTokenTimeoutDialog extends AppAlertDialog {

  public static final String KEY_LAST_SEEN_RECOMMEND_UPDATE_ALERT = "last_seen_recommend_update_alert";

  /**
   * {@inheritDoc}
   */
  public AppTokenTimeoutDialog(@NonNull Context context) {
    super(context);
  }

  /**
   * {@inheritDoc}
   */
  public AppTokenTimeoutDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  /**
   * {@inheritDoc}
   */
  public AppTokenTimeoutDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface
          .OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * The button label comes from the application context, while the dialog and the navigation use
   * the passed activity, which must still be alive when OK is pressed.
   */
  public static void createTokenTimeoutAlert(final AppCompatActivity activity, String title, String message) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
    alertBuilder.setTitle(title);
    alertBuilder.setMessage(message);
    // Back presses and outside touches don't close the alert, so OK is its only way out.
    alertBuilder.setCancelable(false);
    alertBuilder.setPositiveButton(AppEntry.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent login = new Intent(activity, LoginActivity.class);
        activity.startActivity(login);
        // Closes this activity and the ones below it that share its affinity, so back from login
        // can't return to screens that held the expired token.
        ActivityCompat.finishAffinity(activity);
      }
    });
    AlertDialog updateAlert = alertBuilder.create();
    // Assigned before showDialogIfNotShowing, which works on the shared INSTANCE.
    INSTANCE = updateAlert;
    AppAlertDialog.showDialogIfNotShowing();
  }
}
