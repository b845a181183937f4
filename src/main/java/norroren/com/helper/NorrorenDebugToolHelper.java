/*
 * Shows a developer dialog over the activity held in ScreenShotHelper.currentActivity. Its three
 * buttons start or stop the event marker through EventMarkerHelper, flip the masking preview flag,
 * and open the feedback preview. The connection state is read once before the dialog is built, so
 * the positive button's label and action match that moment.
 */
package norroren.com.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import norroren.com.voc.OnDeviceFeedbackPreviewManager;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class NorrorenDebugToolHelper {
    public static NorrorenDebugToolHelper instance;
    public Context context;

    /**
     * Chooses the label and action of the dialog's negative button; that button flips it.
     */
    public boolean isMaskingPreviewEnabled = false;

    public NorrorenDebugToolHelper(Context context) {
        this.context = context;
    }

    /**
     * The first context passed is kept; later calls ignore their argument and return the same
     * instance.
     */
    public static NorrorenDebugToolHelper getInstance(Context context) {
        if (instance == null)
            instance = new NorrorenDebugToolHelper(context);
        return instance;
    }


    public final void showFeedbackPreview() {
        // Uses the current activity, not the stored context.
        OnDeviceFeedbackPreviewManager.getInstance(ScreenShotHelper.currentActivity).showAvailableFeedbackAlert();
    }

    public void showNorrorenTool() {

        // The activity is copied into a final local so the posted runnable uses this same activity
        // even if the static field changes.
        final Activity activity = ScreenShotHelper.currentActivity;
        if(activity != null) {

            try{
                // Read on the calling thread before posting, and captured as final for the
                // runnable.
                final boolean isConnected = EventMarkerHelper.getInstance(context.getApplicationContext()).getIsConnected();
                // The dialog is built and shown on the UI thread. If the caller is already on it,
                // the runnable runs at once.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                        alertDialog.setTitle("Norroren Dev Tool");
                        alertDialog.setMessage("Select an option.");
                        // When connected, the positive button stops the event marker; otherwise it
                        // starts it.
                        if(isConnected) {
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Stop Event Marker", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventMarkerHelper.getInstance(context.getApplicationContext()).stopEventMarker();
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Start Event Marker", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventMarkerHelper.getInstance(context.getApplicationContext()).startEventMarker();
                                    dialog.dismiss();
                                }
                            });
                        }

                        // The negative button's label shows the flag's value when the dialog was
                        // built; pressing it sets the opposite value.
                        if(isMaskingPreviewEnabled) {
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Stop Masking Preview", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(isMaskingPreviewEnabled == true)
                                        isMaskingPreviewEnabled = false;
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Start Masking Preview", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(isMaskingPreviewEnabled == false)
                                        isMaskingPreviewEnabled = true;
                                    dialog.dismiss();
                                }
                            });
                        }

                        // This button is added regardless of either state.
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Feedback Preview", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showFeedbackPreview();
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();

                    }
                });
            } catch (Exception e) {
                // Only covers the work on the calling thread, reading the connection state and
                // posting; anything thrown later inside the runnable on the UI thread is not
                // caught here.
                Timber.d(ExceptionChecker.appendCause(e, ExceptionChecker.createMessage("Event Marker: handleConfirmationCode : Exception ")));
            }

        }
    }
}
