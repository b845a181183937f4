/*
 * Delivers an alert data message straight to FirebaseDataReceiver, as built by Robolectric, and
 * checks the single notification it posts. The notification must show the trimmed body, carry an
 * immutable PendingIntent and target LoginActivity. The test then signs in from that intent and
 * expects the main screen to open on an Alerts fragment with the Alerts item selected.
 */
package com.gallevex.identitydefense.broadcastreceivers;

import static com.gallevex.identitydefense.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.StandInBackend;
import com.gallevex.identitydefense.viewcontrollers.feed.BaseAlertsFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An alert push: the data message becomes a notification whose tap opens sign-in, and after
 * sign-in the app opens on Alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseDataReceiverTest {
    /**
     * Starts the backend for each test, so the sign-in below reaches it.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void alertPushOpensTheAppOnAlerts() {
        FirebaseDataReceiver receiver = Robolectric.buildService(FirebaseDataReceiver.class).create().get();
        // The body has spaces at both ends; the check below expects them trimmed.
        receiver.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .setMessageId("alert-1")
                .addData(FirebaseDataReceiver.ENTITY_KEY, "alert")
                .addData(FirebaseDataReceiver.BODY_KEY, " Your e-mail address was found on the dark web. ")
                .build());

        List<Notification> posted = shadowOf((NotificationManager) receiver.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, so the message must not post twice.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Your e-mail address was found on the dark web.", shadowOf(notification).getContentText().toString());
        // The app targets Android 14, where a PendingIntent without a mutability flag is refused.
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // The intent wrapped inside the PendingIntent is what a tap on the notification would
        // start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());

        // Signs in by hand rather than through fromLauncher, because the sign-in screen has to
        // start from the notification's intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        login.emailEditText.setText("alex.morgan@example.com");
        login.passwordEditText.setText("Passw0rd!us");
        Finger.tap(login.signIn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // instanceof also accepts a subclass of BaseAlertsFragment, and the wait covers a fragment
        // that is swapped in after the first one.
        waitFor(() -> navigation.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof BaseAlertsFragment);
        assertEquals(R.id.action_item_alert, navigation.navigationView.getSelectedItemId());
    }
}
