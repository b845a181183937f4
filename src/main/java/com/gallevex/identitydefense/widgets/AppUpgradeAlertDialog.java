/*
 * Builds non-cancelable update prompts from server versioning actions. Each action flagged as a
 * warning becomes a positive button that opens its link, and every other action becomes a negative
 * button. The first builder takes a ClientVersioningResponse and a caller-supplied ignore
 * listener. The second takes a raw title, message and action list, and records the dismissal time
 * in shared preferences. Both store the created dialog in the inherited INSTANCE field.
 * createAndShowUpgradeAlert closes any current alert before creating and showing a new one.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.ClientVersioningAction;
import com.gallevex.identitydefense.model.ClientVersioningResponse;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * Class responsible for handling updates Alerts.
 */
public class AppUpgradeAlertDialog extends AppAlertDialog {

  public static final String KEY_LAST_SEEN_RECOMMEND_UPDATE_ALERT = "last_seen_recommend_update_alert";

  /**
   * {@inheritDoc}
   */
  public AppUpgradeAlertDialog(@NonNull Context context) {
    super(context);
  }

  /**
   * {@inheritDoc}
   */
  public AppUpgradeAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
  }

  /**
   * {@inheritDoc}
   */
  public AppUpgradeAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface
          .OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * AlertDialog.Builder holds one positive and one negative button, so each later action of the
   * same kind replaces the earlier one. For the actions [warning A, ignore B, warning C], the
   * dialog shows C as positive and B as negative. An empty list adds no buttons.
   */
  public static AlertDialog createUpgradeAlert(final FragmentActivity activity, ClientVersioningResponse response,
          DialogInterface.OnClickListener ignoreListener) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
    alertBuilder.setTitle(response.getTitle());
    alertBuilder.setMessage(response.getMessage());
    alertBuilder.setCancelable(false);

    for (final ClientVersioningAction action : response.getActions()) {
      if (action.isWarning()) {
        alertBuilder.setPositiveButton(action.getTitle(), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The action is final and captured per loop pass, so each button opens its own
            // action's link rather than the last one.
            Uri uri = Uri.parse(action.getLink());
            Intent openLink = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(openLink);
            dialog.dismiss();
          }
        });
      } else {
        // The caller decides what ignoring means; this class adds nothing to the listener.
        alertBuilder.setNegativeButton(action.getTitle(), ignoreListener);
      }
    }
    INSTANCE = alertBuilder.create();
    return INSTANCE;
  }

  public static AlertDialog createUpgradeAlert(final AppCompatActivity activity, String title, String message,
          final ArrayList<ClientVersioningAction> actionList) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
    alertBuilder.setTitle(title);
    alertBuilder.setMessage(message);
    alertBuilder.setCancelable(false);
    for (final ClientVersioningAction action : actionList) {
      if (action.isWarning()) {
        alertBuilder.setPositiveButton(action.getTitle(), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Uri uri = Uri.parse(action.getLink());
            dialog.dismiss();
            Intent openLink = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(openLink);
          }
        });
      } else {
        alertBuilder.setNegativeButton(action.getTitle(), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Stores the current epoch milliseconds under KEY_LAST_SEEN_RECOMMEND_UPDATE_ALERT.
            // This is the only place in this class that writes that key.
            SharedPreferenceUtil.setPreferenceLong(activity, KEY_LAST_SEEN_RECOMMEND_UPDATE_ALERT, System.currentTimeMillis());
            dialog.dismiss();
          }
        });
      }
    }
    INSTANCE = alertBuilder.create();
    return INSTANCE;
  }

  public static void createAndShowUpgradeAlert(FragmentActivity activity, ClientVersioningResponse response,
                                               DialogInterface.OnClickListener ignoreListener) {
    // Dismisses the old dialog first, since createUpgradeAlert overwrites INSTANCE and would
    // otherwise lose the reference to it.
    dismissAlertIfShowing();
    createUpgradeAlert(activity, response, ignoreListener);
    AppAlertDialog.showDialogIfNotShowing();
  }
}
