/*
 * Offers an on-device preview of feedback forms. A dialog lists the form instances stored in the
 * configuration under "feedbackConfig.instances", and tapping a row opens
 * FeedbackContainerActivity in preview mode for that row's "projectId". One shared instance holds
 * the current Activity, which getInstance refreshes. showAvailableFeedbackAlert is the entry
 * point: showAlert builds the list on the UI thread, and feedbackSelected launches the screen.
 */
package norroren.com.voc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import norroren.com.helper.ConfigureHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class OnDeviceFeedbackPreviewManager {

    /**
     * Process-wide singleton created by the first getInstance call; it keeps a reference to the
     * last non-null Activity passed in.
     */
    public static OnDeviceFeedbackPreviewManager instance;
    public Activity activity;
    public String previewFeedbackId;

    public OnDeviceFeedbackPreviewManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Later calls return the same instance and make a non-null Activity argument the one that is
     * kept.
     */
    public static OnDeviceFeedbackPreviewManager getInstance(Activity activity) {
        // The first call creates the instance even with a null Activity; showAlert then does
        // nothing until a later call supplies one.
        if (OnDeviceFeedbackPreviewManager.instance == null) {
            OnDeviceFeedbackPreviewManager.instance = new OnDeviceFeedbackPreviewManager(activity);
        } else if (activity != null) {
            OnDeviceFeedbackPreviewManager.instance.activity = activity;
        }
        return OnDeviceFeedbackPreviewManager.instance;
    }

    private void feedbackSelected(JSONObject feedback) {
        try {
            // The id is read as an int and passed on as its decimal string, e.g. 42 becomes "42";
            // a missing or non-numeric key throws and is only logged.
            int _feedbackId = feedback.getInt("projectId");
            String feedbackId = Integer.toString(_feedbackId);
            Intent intent = new Intent(this.activity.getApplicationContext(), FeedbackContainerActivity.class);
            intent.putExtra("feedbackId", feedbackId);
            intent.putExtra("previewMode", true);
            // The activity is started from the application context, which Android only allows with
            // FLAG_ACTIVITY_NEW_TASK set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.getApplicationContext().startActivity(intent);

        } catch (Exception e) {
            Timber.d(ExceptionChecker.describe(e,
                    ExceptionChecker.builder("Event OnDeviceFeedbackPreviewManager: showAlert : Exception ")));
        }
    }

    private void showAlert(final String alertTitle, final String message) {

        if (this.activity == null) {
            return;
        }
        try {
            // Dialogs must be created on the UI thread, so the whole build runs there and
            // showAlert itself can be called from any thread.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(OnDeviceFeedbackPreviewManager.this.activity);
                    mBuilder.setTitle(message);

                    Object instances = ConfigureHelper.getInstance().getConfiguration("feedbackConfig.instances");
                    List<JSONObject> instancesArray = new ArrayList<>();

                    // The configuration value is cast to JSONArray; elements that are not JSON
                    // objects are skipped by the empty catch, so the list can be shorter than the
                    // array.
                    JSONArray arr = (JSONArray) instances;
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            instancesArray.add(arr.getJSONObject(i));
                        } catch (Exception e) {
                        }
                    }

                    final OnDeviceFeedbackPreviewListAdapter _adapter = new OnDeviceFeedbackPreviewListAdapter(instancesArray,
                            OnDeviceFeedbackPreviewManager.this.activity.getApplicationContext());

                    mBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    mBuilder.setAdapter(_adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only rows whose adapter item is a JSONObject lead to a launch; any
                            // other item is ignored.
                            Object obj = _adapter.getItem(i);
                            if (obj instanceof JSONObject) {
                                OnDeviceFeedbackPreviewManager.this.feedbackSelected((JSONObject) obj);
                            }
                        }
                    });

                    mBuilder.show();
                }
            });
        } catch (Exception e) {
            Timber.d(ExceptionChecker.describe(e,
                    ExceptionChecker.builder("Event OnDeviceFeedbackPreviewManager: showAlert : Exception ")));
        }
    }

    public void showAvailableFeedbackAlert() {
        this.showAlert("Feedback Form Preview", "Please select the form ID you wish to preview.");
    }
}
