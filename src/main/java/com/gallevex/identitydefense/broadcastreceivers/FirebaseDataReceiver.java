/*
 * Receives Firebase Cloud Messaging messages and turns a data payload into a local notification.
 * onMessageReceived always logs the sender. When the data map has entries, it reads the body value
 * and passes it to NotificationHelper.sendNotification, trimmed, with an empty title and the
 * message id. A message whose data map is empty produces only the sender log line.
 */
package com.gallevex.identitydefense.broadcastreceivers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.util.NotificationHelper;

import unnamed.ExceptionChecker;

public class FirebaseDataReceiver extends FirebaseMessagingService {
	public static final String ENTITY_KEY = "entity";
	public static final String BODY_KEY = "body";
	public static final String TYPE_KEY = "type";
	public static final String ID_KEY = "id";
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d("FirebaseDataReceiver", ExceptionChecker.createStringBuilder("From: ").append(remoteMessage.getFrom()).toString());
		
		// Check if message contains a data payload.
		
		if (remoteMessage.getData().size() > 0) {
			Log.d("FirebaseDataReceiver", ExceptionChecker.createStringBuilder("Message data payload: ").append(remoteMessage.getData()).toString());
			
			String alertTitle = remoteMessage.getData().get(ENTITY_KEY);
			String alertMessage = remoteMessage.getData().get(BODY_KEY);
			Log.d("FirebaseDataReceiver", "Message body=" + alertMessage);
			// A missing body entry becomes an empty string, so a notification is still sent for
			// any non-empty payload.
			NotificationHelper.sendNotification(this, "", alertMessage == null ? "" : alertMessage.trim(), remoteMessage.getMessageId());
		}
		
		
	}
}
