/*
 * Uploads tracked events to a server, one protobuf message per session, on a repeating timer
 * driven by a Handler. onStartCommand loads the configuration helper and runs uploadTask at once.
 * Each run takes events in READY_TO_UPLOAD state from the database, marks them UPLOADING, groups
 * them by session id, rewrites their timestamps as offsets from the session's earliest one,
 * appends a device event and posts the result with a signed JWT header. The HTTP callbacks then
 * save an EventUpload record and set the events to UPLOADED or back to READY_TO_UPLOAD. The
 * sessionEvents field is shared between the session loop and findEarliestTimestamp, so it must
 * hold the current session's array before that call.
 */
package norroren.com.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import norroren.com.Constant;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.DBHelper;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.helper.SessionHelper;
import norroren.com.model.EventUpload;
import norroren.com.model.SessionEventTracker;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.proto.MessageFactory;
import norroren.com.task.HTTPTask;

import com.google.protobuf.ByteString;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Periodically uploads tracked events, grouped by session, as protobuf messages.
 */

public final class EventUploader extends Service {

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the service, the
     * main thread on Android, and every scheduled run of uploadTask executes there.
     */
    public Handler uploadHandler = new Handler();

    /**
     * Holds the array of the session being processed in uploadTask; findEarliestTimestamp reads
     * it, so its value only matters inside one iteration of the session loop.
     */
    public JSONArray sessionEvents;
    /**
     * Set in onStartCommand before uploadTask first runs; uploadTask reads it without a null
     * check.
     */
    public ConfigureHelper cfHelper;

    /**
     * An early return when the SDK is not configured skips the rescheduling step at the end, so
     * the chain of runs stops until onStartCommand runs again.
     */
    public Runnable uploadTask = new Runnable() {
        @Override
        public void run() {

            SDKConfigurer instance = SDKConfigurer.getInstance();

            if (instance == null || !instance.isConfigured()) {
                return;
            }

            // This cast is outside the try block below, so an exception from it ends run before
            // the next run is scheduled.
            boolean behaviorEventConfigEnabled = (boolean) cfHelper.getConfiguration("behaviorConfig.enabled");

            try{

                Timber.d("Event Upload Start. ");
                GeneralHelper helper = GeneralHelper.getInstance(getApplication());
                //必须进行sessionId的筛选确保采集的数据是来自一个Session Communication
                if(helper.shouldUploadData() && behaviorEventConfigEnabled){
                    // Events of a request still pending are in UPLOADING state, so this query
                    // skips them.
                    List<SessionEventTracker> unUploadedEvents = DBHelper.getEventsByStatus(Constant.EVENT.STATUS.READY_TO_UPLOAD.name());

                    HashMap<String, JSONArray> sessionIdMappedEvents = new HashMap<>();
                    final HashMap<String, List<SessionEventTracker>> sessionIdMappedTrackers = new HashMap<>();
                    for (SessionEventTracker event : unUploadedEvents) {

                        // Saving UPLOADING before the request is sent keeps a later run from
                        // fetching and sending these events again while this one is pending; the
                        // HTTP callbacks set the final state.
                        event.status = Constant.EVENT.STATUS.UPLOADING.name();
                        event.save();

                        // The two maps share keys: one holds the JSON array sent to the server,
                        // the other the tracker objects whose status the callbacks update.
                        if (!sessionIdMappedEvents.containsKey(event.sessionId)) {
                            sessionIdMappedEvents.put(event.sessionId, new JSONArray());
                            sessionIdMappedTrackers.put(event.sessionId, new ArrayList<SessionEventTracker>());
                        }
                        sessionIdMappedTrackers.get(event.sessionId).add(event);

                        JSONArray sessionEvents = sessionIdMappedEvents.get(event.sessionId);

                        JSONObject eventJsonObject = new JSONObject();
                        eventJsonObject.put("id", event.eventIndex);
                        eventJsonObject.put("x", 1);
                        // A negative page view index is sent as 0.
                        eventJsonObject.put("p", event.pageViewIndex < 0 ? 0 : event.pageViewIndex);
                        eventJsonObject.put("d", new JSONObject(event.eventDetails));
                        // "t" holds the absolute event timestamp here; the session loop below
                        // turns it into an offset from the session base.
                        eventJsonObject.put("t", event.eventTimestamp);

                        sessionEvents.put(eventJsonObject);
                    }

                    for (final Map.Entry<String, JSONArray> entry : sessionIdMappedEvents.entrySet()) {

                        final String sessionId = entry.getKey();

                        // This assigns the field, not a local, because findEarliestTimestamp reads
                        // the field. The callbacks below use a copy taken before the request is
                        // sent.
                        sessionEvents = entry.getValue();

                        // Returns the smallest "t" in the array, or the current time if every
                        // event is later; with events at 1000 and 1500 and the clock at 5000 it
                        // returns 1000.
                        long earliestTimestamp = findEarliestTimestamp();

                        // The result is 0 only if some event has "t" equal to 0; the current time
                        // is then used as the base instead.
                        final long baseTimestamp = (earliestTimestamp == 0) ? System.currentTimeMillis() : earliestTimestamp;

                        long newTimestamp = 0;

                        long totalTime = 0;

                        for (int i = 0; i < sessionEvents.length(); i++) {

                            JSONObject jsonObject = sessionEvents.getJSONObject(i);

                            // The raw timestamp is summed before it is rewritten, so totalTime is
                            // a sum of absolute times, not of offsets.
                            totalTime += jsonObject.getLong("t");

                            long timestamp = jsonObject.getLong("t");

                            // With base 1000, an event at 1500 becomes 500; an event earlier than
                            // the base, possible only when the base fell back to the current time,
                            // becomes 0 rather than negative.
                            newTimestamp = timestamp - baseTimestamp > 0 ? timestamp - baseTimestamp : 0;

                            Timber.d("base timestamp = " + baseTimestamp);

                            Timber.d("event timestamp = " + timestamp);

                            Timber.d("new timestamp = " + newTimestamp);

                            jsonObject.put("t", newTimestamp);

                            sessionEvents.put(i, jsonObject);

                        }

                        EventTrackerHelper eventTrackerHelper = EventTrackerHelper.getInstance();

                        // The array holds at least one event here, because each map entry is
                        // created together with its first event, so the division is never by zero;
                        // the result is the mean of the absolute timestamps, e.g. 1000 and 1500
                        // give 1250.
                        long deviceStorage = totalTime / sessionEvents.length();

                        SessionEventTracker deviceEventTracker = eventTrackerHelper.trackNativeDeviceEvent(sessionId, deviceStorage);

                        JSONObject deviceHardwareEvent = new JSONObject();
                        deviceHardwareEvent.put("id", deviceEventTracker.eventIndex);
                        deviceHardwareEvent.put("x", 1);
                        deviceHardwareEvent.put("p", 0);
                        deviceHardwareEvent.put("d", new JSONObject(deviceEventTracker.eventDetails));
                        // Unlike the loop above, this offset is not clamped at 0.
                        deviceHardwareEvent.put("t", deviceEventTracker.eventTimestamp - baseTimestamp);

                        // Appended after the timestamp loop, so it is not rewritten again, yet it
                        // is part of the payload and its size.
                        sessionEvents.put(deviceHardwareEvent);

                        Timber.d("Session Id: " + sessionId + " has " + sessionEvents.length() + " events.");
                        Timber.d(sessionEvents.toString());

                        SessionHelper sessionHelper = SessionHelper.getInstance(getApplication());

                        final String customerId = sessionHelper.getIdentifier();

                        final String secretKey = sessionHelper.getToken();

                        final String userId = sessionHelper.getUserId();

                        // Current time in whole seconds, rounded up.
                        long timestamp = Math.round(Math.ceil(System.currentTimeMillis() / 1000.0));
                        timestamp -= 120000;

                        // Signed with HMAC-SHA256 using the bytes of the session token as key and
                        // naming the customer identifier as issuer; the compact string is sent
                        // unchanged as the Authorization header.
                        final String compactJws = Jwts.builder()
                                .setSubject("Norroren-Android-sdk")
                                .setIssuedAt(new Date(timestamp))
                                .setId(UUID.randomUUID().toString())
                                .setIssuer(customerId)
                                .claim("iss", customerId)
                                .claim("iat", new Date(timestamp))
                                .signWith(SignatureAlgorithm.HS256, secretKey.getBytes())
                                .compact();

                        // The packet data is the UTF-8 JSON text of the session array and size is
                        // its byte count; ts carries the base that every offset in the data is
                        // relative to.
                        MessageFactory.Message.MessagePacket eventMessagePacket = MessageFactory.Message.MessagePacket.newBuilder()
                                .setVid("view-id-1")
                                .setTs(baseTimestamp)
                                .setStatus(0)
                                .setData(ByteString.copyFrom(sessionEvents.toString().getBytes("UTF-8")))
                                .setSize(ByteString.copyFrom(sessionEvents.toString().getBytes("UTF-8")).size())
                                .build();

                        Timber.d("Message Packet: " + eventMessagePacket.toString());

                        MessageFactory.Message.MessageContext currentContext = MessageFactory.Message.MessageContext.newBuilder()
                                .setLn("Android")
                                .setLv(helper.getSDKVersion())
                                .build();

                        Timber.d("Message Context: " + currentContext.toString());

                        final MessageFactory.Message eventMessage = MessageFactory.Message.newBuilder()
                                .setCid(customerId)
                                .setUid(userId)
                                .setSid(sessionId)
                                .setContext(currentContext)
                                .addPacket(eventMessagePacket)
                                .build();

                        Timber.d("Message: " + eventMessage.toString());

                        // This serialized message is the request body, and its byte length goes
                        // into the Content-Length header.
                        byte[] messageData = eventMessage.toByteArray();

                        Timber.d(messageData.toString());

                        Map<String, String> map = new HashMap<>();

                        map.put("Authorization", compactJws);

                        map.put("Content-Type", "application/x-protobuf");

                        map.put("Content-Length", "" + messageData.length);

                        Timber.d("Message length:" + messageData.length);

                        // The endpoint is read from this session's own configuration, so sessions
                        // can post to different URIs.
                        final String eventUri = (String) cfHelper.getSessionConfiguration(sessionId, "baseConfig.eventTrackingUri");

                        final String sessionEventsPayload = sessionEvents.toString();
                        // Captured per iteration so each callback updates only the trackers of its
                        // own session.
                        final List<SessionEventTracker> sessionTrackers = sessionIdMappedTrackers.get(sessionId);

                        // The outcome of the post is reported through the callback, which sets the
                        // final state of this session's events.
                        HTTPTask.getInstance().rawPost(eventUri,
                                RequestBody.create(MediaType.parse("application/x-protobuf;charset=utf-8"), messageData),
                                Headers.of(map), new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                                            e.printStackTrace();
                                        }
                                        Timber.d("url: " + eventUri);
                                        Timber.d("Error: " + e.getMessage());

                                        // On failure, an EventUpload record is saved and the
                                        // events of this session are set back to READY_TO_UPLOAD.
                                        new EventUpload(sessionId, compactJws,sessionEventsPayload, eventMessage.toString(), e.getMessage(), baseTimestamp).save();

                                        for (SessionEventTracker event : sessionTrackers) {
                                            event.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
                                            event.save();
                                        }

                                        return;
                                    }

                                    @Override
                                    public void onResponse(Call call, final Response response) throws IOException {

                                        // The body is read in full and stored in the EventUpload
                                        // record; an error status still arrives here rather than
                                        // in onFailure, which is why the status check below
                                        // decides the new state.
                                        String result = response.body().string();

                                        Timber.d("url: " + eventUri);
                                        Timber.d("result: " + result);

                                        new EventUpload(sessionId, compactJws, sessionEventsPayload, eventMessage.toString(), result, baseTimestamp).save();

                                        // This marks the events of this session as uploaded when
                                        // the server accepted them, otherwise as ready to upload.
                                        final String newStatus = response.isSuccessful()
                                                ? Constant.EVENT.STATUS.UPLOADED.name()
                                                : Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
                                        for (SessionEventTracker event : sessionTrackers) {
                                            event.status = newStatus;
                                            event.save();
                                        }


                                    }
                                });

                    }
                }

            } catch (Exception e) {

                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }

            }

            // The interval is in seconds. A value of 30 schedules the next run after 30000 ms.
            // The next run is scheduled whether or not the block above threw. A configuration
            // without the interval schedules none, as before, and throws nothing on the main
            // thread.
            try {
                final int eventUploadInterval = (int) cfHelper.getConfiguration("behaviorConfig.eventUploadInterval");

                uploadHandler.postDelayed(this, eventUploadInterval * 1000);
                Timber.d("Event Upload Halt ");
            } catch (Exception e) {
                Timber.e(e.getMessage());
            }

        }
    };

    /**
     * Starts from the current time, so it never returns a value later than now; an entry whose "t"
     * cannot be read as a long is skipped after printing the stack trace, and one whose "t" is -1
     * is skipped too.
     */
    public final long findEarliestTimestamp() {

        long minValue = System.currentTimeMillis();

        for (int i = 0; i < sessionEvents.length(); i++) {

            long timestamp = -1;

            try {
                timestamp = sessionEvents.getJSONObject(i).getLong("t");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (timestamp != -1 && timestamp < minValue) {
                minValue = timestamp;
            }

        }

        return minValue;

    }

    /**
     * Removes the pending run of uploadTask so no further pass is scheduled after the service is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        uploadHandler.removeCallbacks(uploadTask);
        super.onDestroy();
        Timber.d("Event Upload Destroyed. ");
        stopSelf();
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * cfHelper is assigned before the first run because uploadTask reads it, and removing
     * callbacks first makes a repeated start replace the pending run instead of adding a second
     * chain. The first pass runs synchronously here; START_NOT_STICKY means the system does not
     * restart the service by itself after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Event Upload Service Start");
        cfHelper = ConfigureHelper.getInstance(getBaseContext());
        uploadHandler.removeCallbacks(uploadTask);
        uploadTask.run();
        return START_NOT_STICKY;
    }

}
