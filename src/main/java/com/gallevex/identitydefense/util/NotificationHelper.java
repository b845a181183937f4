/*
 * Posts a system notification that opens LoginActivity carrying the notification id and message as
 * extras. A process-wide counter supplies a fresh number that serves as both the PendingIntent
 * request code and the notification id. Because of this, each notification keeps its own extras
 * and is shown separately instead of replacing the previous one. On Android O and later, the
 * channel the builder names is created before posting.
 */
package com.gallevex.identitydefense.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {

    /**
     * Starts at 0, so the first id handed out is 1. Being static, it restarts whenever the app
     * process restarts.
     */
    public final static AtomicInteger notificationIdCounter = new AtomicInteger(0);

    public static final String logTag = NotificationHelper.class.getSimpleName();

    /**
     * incrementAndGet gives each caller a distinct value even when called from several threads at
     * once.
     */
    public static int getID() {
        return notificationIdCounter.incrementAndGet();
    }

    /**
     * Displays a notification in the Notifications Bar when a Push Notification is received.
     *
     * @param context Context
     * @param title   Title of notification
     * @param message Body of notification
     */
    public static void sendNotification(Context context, String title, String message, String notificationId) {
        // Any failure while building or posting is logged and swallowed, so the caller gets no
        // error and no notification is shown.
        try {
            final Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("notif_id_key", notificationId);
            intent.putExtra("message_key", message);
            // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity at the top of the task
            // receives this intent instead of a new instance being created, and activities above
            // it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // From Android 12 a PendingIntent must say whether it is mutable; this one is not.
            final int id = getID();
            // Intents that differ only in their extras count as the same PendingIntent. The
            // distinct request code prevents FLAG_UPDATE_CURRENT from overwriting the extras of an
            // earlier notification.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    id, /* Request code */ intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // An empty title falls back to the app name, and a null message becomes an empty
            // string.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.app_name);
            }

            if (TextUtils.isEmpty(message)) {
                message = "";
            }

            Log.d(logTag, "Sending push notification with title =" + title + " message=" + message);

            final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id set here must match the id of the channel created below, or the
            // notification is not shown on Android O and later.
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notification_i)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent)
                    .setSound(alarmSound)
                    .setChannelId("pdr_channel_01");
            final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Creating an existing channel again on every call
            // leaves the settings the user has changed as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelName = AppEntry.getContext().getString(R.string.push_notif_channel_all);
                final NotificationChannel channel = new NotificationChannel("pdr_channel_01",
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // Posts under the same id used as the request code, so each call adds a separate
            // notification.
            notificationManager.notify(id /* ID of notification */, notificationBuilder.build());
        } catch (Exception ex) {
            Log.e(logTag, "Exception creating notification message", ex);
        }
    }
}
