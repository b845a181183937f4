/*
 * Builds a dialog on the given activity showing the message passed at construction. It is not
 * cancelable, so Back and taps outside cannot close it, and the user has to choose Accept or
 * Reject.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import norroren.com.helper.EventMarkerHelper;

/**
 * Asks the user, on the UI thread, whether the browser that shows the confirmation code may
 * connect to the event marker. Accepting marks the connection accepted and tells the browser;
 * rejecting tells the browser too.
 */
public class ConnectionConfirmationRunnable implements Runnable {
    public final EventMarkerHelper helper;
    public final Activity activity;
    public final String message;

    public ConnectionConfirmationRunnable(EventMarkerHelper helper, Activity activity, String message) {
        super();
        this.helper = helper;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle("Event Marker")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before acceptConnection runs, so code reached from that
                        // call already sees the connection as accepted.
                        helper.connectionAccepted = true;
                        helper.acceptConnection();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reject leaves connectionAccepted as it was; it does not set it to false.
                        helper.rejectConnection();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
