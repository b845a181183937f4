/*
 * Turns app activity such as taps, swipes, page views, session and view boundaries, device details
 * and user or session properties into small JSON payloads, and saves each as a SessionEventTracker
 * row through Sugar ORM, keyed by session id. Most track methods read the session id from the
 * session's property object and count the rows already stored for that session. They build the
 * JSON with the type id under "et" and save a row with a timestamp, a status and the shared
 * pageIndex. The singleton's fields carry state between calls: start and stop methods set
 * pageIndex and the two flags, page views advance pageIndex, and didSendFirstPageView shifts some
 * timestamps. Tap, orientation, pinch, shake and swipe tracking first return when the user is
 * disabled or tracking is paused.
 */
package norroren.com.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.norroren_interface.Session;
import norroren.com.model.SessionEventTracker;
import norroren.com.module.session.SDKSession;
import norroren.com.module.session.SDKSessionProperty;

import com.orm.SugarRecord;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds one shared set of page and view state; every track method is an instance method reached
 * through getInstance, so all of them read and change the same fields below.
 */
public class EventTrackerHelper {

    /**
     * Created lazily by getInstance. Because it is public and non-final, other code can also set
     * or clear it, and the next getInstance call then builds a fresh helper with pageIndex -1 and
     * both flags at their defaults.
     */
    public static EventTrackerHelper instance = null;
    /**
     * Index of the current page, stamped on every saved row. -1 means no session or view is open.
     * Session start, view start and page view lift it to 0, each page view adds 1 after saving,
     * and session stop and view stop put it back to -1. After a start and one page view saved with
     * 0, a following tap is saved with 1.
     */
    public int pageIndex = -1;
    /**
     * Pairs view starts with view stops: true lets trackViewStartEvent run once and flips it to
     * false, and false lets trackViewStopEvent run once and flips it back. Repeated starts or
     * repeated stops in a row therefore save only the first.
     */
    public boolean needsToSendViewStart = true;
    /**
     * Set by the first page view after a session or view start, and cleared by session start,
     * session stop and view stop. While true, page view, resize and scroll timestamps gain
     * pageViewDelay, and frame size timestamps gain pageViewDelay plus 10.
     */
    public boolean didSendFirstPageView = false;
    /**
     * Added to the timestamps of click, orientation and swipe events.
     */
    public int timeOffset = 0;
    /**
     * Milliseconds used for those shifts; changing it moves page views, resizes, scrolls and frame
     * sizes together, and frame size stays 10 ms after the page view it follows.
     */
    public int pageViewDelay = 500;

    /**
     * Get Instance of EventTrackerHelper
     *
     * @return EventTrackerHelper
     */
    public static EventTrackerHelper getInstance() {
        // Builds the helper on the first call and returns the same object after that, so its
        // fields act as process-wide tracking state.
        if (instance == null) {
            instance = new EventTrackerHelper();
        }
        return instance;
    }

    /**
     * Add activity name to an event
     *
     * @param event: event object
     * @return event object with activity name
     */
    public final JSONObject addActivityName(JSONObject event) {
        // The activity comes from a static field kept by ScreenShotHelper; when that field is null
        // the event is returned with no source name.
        Activity currentActivity = ScreenShotHelper.currentActivity;

        if (currentActivity == null) {
            return event;
        }

        // Only the simple class name is recorded, so a class named MainActivity gives
        // "MainActivity" without its package.
        String activityName = currentActivity.getClass().getSimpleName();

        JSONObject source = null;
        // getJSONObject throws when source is missing or is not an object, so the empty catch
        // leaves source null and a new object is made. An existing source object keeps its
        // elements key and gains name beside it.
        try {
            source = event.getJSONObject("source");
        } catch (JSONException e) {
        }

        if (source == null) {
            source = new JSONObject();
        }
        try {
            source.put("name", activityName);
            // Putting source back matters only when a new object was made; for an existing one it
            // replaces the value with the same object.
            event.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is changed in place and the same object is returned, so callers that ignore
        // the return value still get the name.
        return event;
    }

    /**
     * Track Tap Event
     *
     * @param session: session object
     * @param x: current x position of clicked event
     * @param y: current y position of clicked event
     * @param value: user entered data
     * @param elements: path of target element
     * @param timestampMillis: time of the event in milliseconds
     */
    public void trackClickEvent(SDKSession session, float x, float y, String value, String elements, long timestampMillis) {
        // Checked before the session, so a disabled or paused user produces no row even when the
        // session is valid.
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }

        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }

        // Click and scroll return on a null session. The other track methods that take a session need
        // it to be non-null.
        if (session == null) {
            return;
        }

        Timber.d("Track Click Event : source: " + elements);

        // A null property object skips saving without any error.
        SDKSessionProperty sessionProperty = session.getSessionProperty();
        if (sessionProperty != null) {
            String session_id = sessionProperty.getSessionId();
            String event_type = Constant.EVENT.TYPE.CLICK.name();
            int event_type_id = Constant.EVENT.TYPE.CLICK.getValue();

            // The number of rows already saved for this session goes into the new row; with four
            // earlier events it is 4. Each tracked event runs this query.
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            // value must be non-null, since its length is read outside any try block.
            String inputValue;
            // Values longer than 60 characters are cut to their first 61 characters.
            if (value.length() > 60) {
                inputValue = value.substring(0, 61);
            } else {
                inputValue = value;
            }

            // The timeOffset field is added to the caller's timestamp. Only click, orientation and
            // swipe events apply it.
            long fireTimestamp = timestampMillis + timeOffset;
            JSONObject event = new JSONObject();
            try {
                event.put("et", event_type_id);

                JSONObject source = new JSONObject();
                source.put("elements", elements);
                event.put("source", source);

                JSONObject position = new JSONObject();
                // The int cast cuts toward zero, so 10.8 becomes 10 and -0.6 becomes 0.
                position.put("x", (int) x);
                position.put("y", (int) y);
                event.put("ps", position);

                event.put("v", inputValue);
                // x is a fixed marker of 2 for taps; the session internal property events put 1
                // under the same key.
                event.put("x", 2);

                // Runs after elements is set, so name is added into that same source object next
                // to it.
                addActivityName(event);
                Timber.d("Click event: " + event);
            } catch (Exception e) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }
            }
            // The row is saved even if building the JSON threw, holding whatever keys were set
            // before the failure.
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                    event.toString(), count, fireTimestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        }
    }

    /**
     * Track Custom Event
     *
     * @param session: session object
     * @param name: custom event name
     * @param properties: HashMap of custom event data
     */
    public void trackCustomEvent(SDKSession session, String name, HashMap<String, Object> properties) {
        try {
            // buildPayload moves up to 20 accepted entries out of the caller's map, so properties
            // is left holding only what was not taken.
            JSONObject jsonObject = buildPayload(properties);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            Timber.d("Track Custom Event");
            // session must be non-null. Its NullPointerException is not caught here.
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            // A missing property object drops the event after the payload was already taken out of
            // the map.
            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            String event_type = Constant.EVENT.TYPE.CUSTOM_EVENT.name();
            final int event_type_id = Constant.EVENT.TYPE.CUSTOM_EVENT.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            // Unlike taps and swipes, custom events use the current wall clock and ignore
            // timeOffset.
            long timestamp = System.currentTimeMillis();
            JSONObject event = new JSONObject();
            event.put("et", event_type_id);
            event.put("k", name); // key
            // Properties are stored as a JSON string under v, not as a nested object. A null
            // result from buildPayload is stored as an empty object.
            event.put("v", jsonObject.toString()); // value

            addActivityName(event);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                    event.toString(), count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Device Orientation Event
     *
     * @param session: session object
     * @param orientation: device orientation direction
     * @param timestampMillis: time of the event in milliseconds
     */
    public void trackDeviceOrientation(SDKSession session, int orientation, long timestampMillis) {
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }

        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }

        // No null check on session here; a NullPointerException is not a JSONException and leaves
        // the method.
        try {
            Timber.d("Track Device Orientation Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.DEVICE_ORIENTATION.name();
            final int event_type_id = Constant.EVENT.TYPE.DEVICE_ORIENTATION.getValue();

            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            // Set phone's width and height
            event.put("w", Resources.getSystem().getDisplayMetrics().widthPixels);
            event.put("h", Resources.getSystem().getDisplayMetrics().heightPixels);

            // 270 is folded into 90, so those two angles give the same Direction.
            if (orientation == 270) {
                orientation = 90;
            }

            Constant.ORIENTATION.Direction direction = Constant.ORIENTATION.Direction.fromAngle(orientation);

            Timber.d("Orientation : " + direction.name());
            // The enum constant's name is stored, not the angle.
            event.put("o", direction.name());

            addActivityName(event);

            // Combines the caller's timestamp with the timeOffset field, not with the wall clock.
            long fireTimestamp = timestampMillis + timeOffset;
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                    event.toString(), count, fireTimestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Error Event
     *
     * @param session: session object
     * @param message: error message
     */
    public void trackError(SDKSession session, String message) {
        try {
            Timber.d("Track Error Event");
            // Not gated by the disabled or paused checks; no activity name is added, so the row
            // holds only et and v.
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.CRASH.name();
            final int event_type_id = Constant.EVENT.TYPE.CRASH.getValue();

            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            // Wall-clock time taken at the call, not a caller's timestamp.
            long timestamp = System.currentTimeMillis();
            JSONObject event = new JSONObject();
            event.put("et", event_type_id);
            event.put("v", message);
            Timber.d(event.toString());
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Frame Size Event
     * @param session: session object
     * @param requestedWidth: requested width
     * @param requestedHeight: requested height
     * @param actualWidth: actual width, sent as available size and size
     * @param actualHeight: actual height, sent as available size and size
     * @param timestampMillis: time of the event in milliseconds
     */
    public void trackFrameSizeEvent(SDKSession session, float requestedWidth, float requestedHeight, float actualWidth, float actualHeight, long timestampMillis) {
        try {
            // Not gated by the disabled or paused checks, and session must be non-null.
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.FRAME_SIZE.name();
            final int event_type_id = Constant.EVENT.TYPE.FRAME_SIZE.getValue();

            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            JSONObject available_size = new JSONObject();
            available_size.put("w", actualWidth);
            available_size.put("h", actualHeight);
            event.put("avs", available_size);

            JSONObject size = new JSONObject();
            size.put("w", actualWidth);
            size.put("h", actualHeight);
            event.put("sz", size);

            event.put("m", true);
            event.put("v", 0);

            Timber.d("Track Frame Size Event " + event.toString());

            // Without a page view sent since the last start, the caller's timestamp is used
            // unchanged.
            long timeOffset = timestampMillis;
            if (didSendFirstPageView) {
                // Frame size is placed 10 after where a later page view is placed, so it sorts
                // right after that page view. For example, a timestamp of 1200 gives a page view at
                // 1700 and a frame size at 1710. This local shadows the timeOffset field.
                timeOffset += (pageViewDelay + 10);
            }

            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timeOffset, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Identity Event
     *
     * @param session: session object
     * @param identity: user identity
     */
    public void trackIdentityEvent(SDKSession session, String identity) {
        try {
            Timber.d("Track Identity Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.IDENTITY.name();
            final int event_type_id = Constant.EVENT.TYPE.IDENTITY.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            long timestamp = System.currentTimeMillis();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);
            // userId comes from the session's property object and is stored next to the identity
            // passed in.
            event.put("userId", sessionProperty.getUserId());
            event.put("identity", identity);

            Timber.d("User Id : " + sessionProperty.getUserId());
            Timber.d(event.toString());
            // The activity name is added after the log lines, so the logged JSON has no source.
            addActivityName(event);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Merge Session Event
     *
     * @param session: session object
     * @param old_user_id: old user id
     */
    public void trackMergeSessionEvent(SDKSession session, String old_user_id) {
        try {
            Timber.d("Track Merge Session Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.MERGE_SESSION.name();
            final int event_type_id = Constant.EVENT.TYPE.MERGE_SESSION.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            long timestamp = System.currentTimeMillis();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);
            // u holds the previous user id; no activity name is added to this event.
            event.put("u", old_user_id);

            Timber.d("Old User Id : " + old_user_id);
            Timber.d(event.toString());
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                    event.toString(), count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Native Device Event
     *
     * @param session_id: session id
     * @return NativeDevice Session Event
     */
    public SessionEventTracker trackNativeDeviceEvent(String session_id, long firstTimestamp) {
        Timber.d("Track Native Device Event");
        final String event_type = Constant.EVENT.TYPE.NATIVE_DEVICE.name();
        final int event_type_id = Constant.EVENT.TYPE.NATIVE_DEVICE.getValue();

        // Works from a bare session id, with no disabled or paused checks and no session object
        // needed.
        int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

        JSONObject event = new JSONObject();
        try {
            event.put("et", event_type_id);
            event.put("dt", "Smartphone");
            // df holds the model alone; dm holds the model and the manufacturer separated by a
            // space.
            event.put("df", Build.MODEL);
            event.put("dm", Build.MODEL + " " + Build.MANUFACTURER);
            event.put("on", "Android");

            // The OS name is the name of the public VERSION_CODES field at the index equal to
            // SDK_INT. An index past the end throws, the catch below takes it, and ov, sw, sh and
            // the coordinates then stay unset.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            String codeName = fields[Build.VERSION.SDK_INT].getName();

            event.put("ov", codeName);
            event.put("sw", Resources.getSystem().getDisplayMetrics().widthPixels);
            event.put("sh", Resources.getSystem().getDisplayMetrics().heightPixels);
            // The coordinates are always the fixed strings "0.0".
            event.put("longitude", "0.0");
            event.put("latitude", "0.0");
        } catch (Exception e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }

        // Saved with TEMP status instead of READY_TO_UPLOAD, using the caller's firstTimestamp,
        // and the saved row is returned to the caller.
        SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                count, firstTimestamp, Constant.EVENT.STATUS.TEMP.name(), pageIndex);
        sessionEventTracker.save();
        return sessionEventTracker;
    }

    /**
     * Track Page View Event
     *
     * @param session: session object
     * @param url: URL for the page view event
     * @param screenName: current screen name
     * @param timestampMillis: time of the event in milliseconds
     */
    public void trackNativePageViewEvent(SDKSession session, String url, String screenName, long timestampMillis) {

        // Lifts -1 to 0, so a page view with no preceding start gets index 0.
        if (pageIndex == -1) {
            pageIndex = 0;
        }

        // session must be non-null. A null property object skips saving, but pageIndex still
        // advances below.
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty != null) {
            String session_id = sessionProperty.getSessionId();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            Timber.d("Track Page View Event %s index %s", screenName, String.valueOf(pageIndex));
            final String event_type = Constant.EVENT.TYPE.NATIVE_PAGE_VIEW.name();
            final int event_type_id = Constant.EVENT.TYPE.NATIVE_PAGE_VIEW.getValue();

            JSONObject event = new JSONObject();
            try {
                event.put("et", event_type_id);
                event.put("url", screenName);
                event.put("t", screenName);

                addActivityName(event);
            } catch (Exception e) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }
            }

            // The first page view since a session or view start keeps the given timestamp. Each later
            // one is pushed back by pageViewDelay, so a timestamp of 1200 becomes 1700.
            long timeOffset = timestampMillis;
            if (didSendFirstPageView) {
                timeOffset += pageViewDelay;
            }

            // Set after the offset is chosen, so only page views after this one are shifted.
            didSendFirstPageView = true;
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timeOffset, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        }

        // Advances after the row is saved, so this page view keeps its index and later events
        // carry the next one.
        pageIndex++;
    }

    /**
     * Track Pinch Event
     *
     * @param session: session object
     * @param type: pinch type
     * @param x: current x position of clicked event
     * @param y: current y position of clicked event
     */
    public void trackPinchEvent(SDKSession session, int type, float x, float y) {
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }

        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }

        try {
            Timber.d("Track Pinch Event " + type);

            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.PINCH.name();
            final int event_type_id = Constant.EVENT.TYPE.PINCH.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            // Wall-clock time, with neither timeOffset nor pageViewDelay applied.
            long timestamp = System.currentTimeMillis();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            JSONObject position = new JSONObject();
            position.put("x", (int) x);
            position.put("y", (int) y);
            event.put("ps", position);

            JSONObject source = new JSONObject();
            // elements is always empty for pinches; addActivityName later adds name into this same
            // source object.
            source.put("elements", "");
            event.put("source", source);

            // e holds the pinch type exactly as given.
            event.put("e", type);

            addActivityName(event);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Resize Event
     *
     * @param session: session object
     * @param point: HashMap for resize event info
     * @param timestampMillis: time of the event in milliseconds
     */
    public void trackResizeEvent(SDKSession session, HashMap<String, Object> point, long timestampMillis) {
        try {
            // point must be non-null, since its toString is logged before anything else.
            Timber.d("Track Resize Size Event " + point.toString());
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.RESIZE.name();
            final int event_type_id = Constant.EVENT.TYPE.RESIZE.getValue();

            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            // w, h, cw and ch must hold boxed Float values and x and y boxed Integer values. A
            // missing key or another boxed type throws, and that exception falls outside the
            // JSONException catch.
            float width = (float) point.get("w") ;
            float height = (float) point.get("h") ;
            float clientWidth = (float) point.get("cw") ;
            float clientHeight = (float) point.get("ch");
            int x = (int) point.get("x") ;

            // Negative offsets are clamped to 0, so an x of -15 becomes 0, while positive values
            // pass unchanged.
            if (x < 0) {
                x = 0;
            }

            int y = (int) point.get("y");

            if (y < 0) {
                y = 0;
            }

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            JSONObject zoomInfo = new JSONObject();
            zoomInfo.put("w", width);
            zoomInfo.put("h", height);
            zoomInfo.put("cw", clientWidth);
            zoomInfo.put("ch", clientHeight);
            // zi groups the four sizes, and ps holds the clamped offset.
            event.put("zi", zoomInfo);

            JSONObject position = new JSONObject();
            position.put("x", x);
            position.put("y", y);
            event.put("ps", position);

            // Like the page view, this adds pageViewDelay once the first page view is sent, so a
            // timestamp of 1200 becomes 1700.
            long timestamp = timestampMillis;
            if (didSendFirstPageView) {
                timestamp += pageViewDelay;
            }
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Scroll Event
     *
     * @param session: session object
     * @param x: current x position in scrolling event
     * @param y: current y position in scrolling event
     * @param timestampMillis: time of the event in milliseconds
     */
    public void trackScrollEvent(SDKSession session, float x, float y, long timestampMillis) {
        if (session == null) {
            return;
        }

        // Clamped before the int cast, so -3.2 gives 0 and 12.9 gives 12.
        if (x < 0) {
            x = 0;
        }

        if (y < 0) {
            y = 0;
        }

        try {
            Timber.d("Track Scroll Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.SCROLL_OFFSET.name();
            final int event_type_id = Constant.EVENT.TYPE.SCROLL_OFFSET.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            JSONObject position = new JSONObject();
            position.put("x", (int) x);
            position.put("y", (int) y);
            event.put("ps", position);

            // Shifted by pageViewDelay once a page view was sent since the last start, as in
            // resize; the timeOffset field is not used.
            long timestamp = timestampMillis;
            if (didSendFirstPageView) {
                timestamp += pageViewDelay;
            }

            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Session Internal Properties Custom Event
     *
     * @param session: session object
     * @param sessionProperties: properties to send
     */
    public void trackSessionInternalPropertiesCustomEvent(SDKSession session, HashMap<String, String> sessionProperties) {
        Timber.d("Track Session Internal Property Custom Event");
        // session must be non-null; there are no disabled or paused checks.
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty == null)
            return;

        String session_id = sessionProperty.getSessionId();
        final String event_type = Constant.EVENT.TYPE.SESSION_INTERNAL_PROPERTIES.name();
        final int event_type_id = Constant.EVENT.TYPE.SESSION_INTERNAL_PROPERTIES.getValue();

        int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

        JSONObject event = new JSONObject();
        try {
            event.put("et", event_type_id);

            JSONObject payload = new JSONObject();
            // Each entry is removed from the caller's map after it is read, so the map is empty
            // when the loop ends. Entries with a null key or value are removed but not copied.
            Iterator iter = sessionProperties.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry pair = (Map.Entry) iter.next();
                // Keys and values are cast to String. Any other type throws, the catch takes it,
                // and the row is saved without payload and x.
                String key = (String) pair.getKey();
                String value = (String) pair.getValue();

                if (key != null && value != null) {
                    payload.put(key, value);
                }
                iter.remove();
            }
            event.put("payload", payload);
            event.put("x", 1);
        } catch (Exception e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }

        // Wall-clock time, taken after the payload is built.
        long timestamp = System.currentTimeMillis();
        SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                event.toString(), count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
        sessionEventTracker.save();
    }

    /**
     * Track Session Internal Properties Event
     *
     * @param session: session object
     * @param timestamp: timestamp
     */
    public void trackSessionInternalPropertiesEvent(SDKSession session, long timestamp) {
        // session must be non-null, since its context is read before anything else.
        GeneralHelper generalHelper = GeneralHelper.getInstance(session.getContext());
        ConfigureHelper configureHelper = ConfigureHelper.getInstance(session.getContext());
        Timber.d("Track Session Internal Property Event");
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty == null)
            return;

        String session_id = sessionProperty.getSessionId();
        final String event_type = Constant.EVENT.TYPE.SESSION_INTERNAL_PROPERTIES.name();
        final int event_type_id = Constant.EVENT.TYPE.SESSION_INTERNAL_PROPERTIES.getValue();

        int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

        JSONObject event = new JSONObject();
        try {
            // The configured quality is matched case-insensitively: medium gives M, high gives H,
            // and any other text gives L. A null value throws at toLowerCase, and because et is
            // put after this step, the saved row then holds an empty JSON object.
            String mp4Quality = (String) configureHelper.getSessionConfiguration(session_id, "replayConfig.videoQuality");
            mp4Quality = mp4Quality.toLowerCase();
            if (mp4Quality.contentEquals("medium")) {
                mp4Quality = "M";
            } else if (mp4Quality.contentEquals("high")) {
                mp4Quality = "H";
            } else {
                mp4Quality = "L";
            }
            event.put("et", event_type_id);

            JSONObject payload = new JSONObject();
            payload.put("Network", generalHelper.getNetworkConnectionType());
            payload.put("App Version", generalHelper.getAppVersion());
            payload.put("Mp4 Quality", mp4Quality);
            event.put("payload", payload);
            event.put("x", 1);
            addActivityName(event);
        } catch (Exception e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }

        // Saved with the caller's timestamp, not the clock.
        SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                event.toString(), count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
        sessionEventTracker.save();
    }

    /**
     * Track Session Internal Properties Video Event
     *
     * @param session_id: session id
     * @param timestamp: timestamp
     * @param fileSize: size of replay video file
     * @param videoLength: length of replay video file
     */
    public void trackSessionInternalPropertiesForVideoEvent(String session_id, long timestamp, long fileSize, long videoLength) {
        Timber.d("Track Session Internal Property Video Event");
        final String event_type = Constant.EVENT.TYPE.SESSION_INTERNAL_PROPERTIES.name();
        final int event_type_id = Constant.EVENT.TYPE.SESSION_INTERNAL_PROPERTIES.getValue();

        // Takes a bare session id, like the native device event, so no session object is needed.
        int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

        JSONObject event = new JSONObject();
        try {
            String mp4Size = String.valueOf(fileSize);
            // Milliseconds become whole seconds rounded up and made non-negative: 2500 gives 3,
            // 3000 gives 3, and -2500 gives 2 because ceil of -2.5 is -2.
            int mp4Length = (int) Math.abs(Math.ceil(videoLength / 1000f));

            Timber.d("mp4 size is %s, mp4 length is %s", fileSize, videoLength);

            event.put("et", event_type_id);

            JSONObject payload = new JSONObject();
            // Both the size and the length are stored as strings.
            payload.put("mp4_size", mp4Size);
            payload.put("mp4_len", Integer.toString(mp4Length < 0 ? 15 : mp4Length));
            event.put("payload", payload);
            event.put("x", 1);
        } catch (Exception e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }

        SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                event.toString(), count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
        sessionEventTracker.save();
    }

    /**
     * Track Session Property Event
     *
     * @param session: session object
     * @param sessionProperties: HashMap for custom property
     */
    public void trackSessionProperty(SDKSession session, HashMap<String, Object> sessionProperties) {
        try {
            // A null or empty map, or one with no accepted entry, saves nothing. Accepted entries
            // are already removed from the caller's map before the session is checked.
            JSONObject payload = buildPayload(sessionProperties);
            if (payload == null || payload.length() == 0) {
                return;
            }

            Timber.d("Track Session Property Event");
            Timber.d("Validated Payload is " + sessionProperties.toString());
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.SESSION_PROPERTY.name();
            final int event_type_id = Constant.EVENT.TYPE.SESSION_PROPERTY.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            long timestamp = System.currentTimeMillis();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);
            // Unlike the custom event, the payload is nested as an object rather than stored as a
            // string.
            event.put("payload", payload);

            addActivityName(event);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Session Start Event
     *
     * @param session: session object
     * @param timestamp timestamp: startTime
     */

    public void trackSessionStartEvent(Session session, long timestamp) {
        if (pageIndex == -1) {
            pageIndex = 0;
        }

        // Clears the flag so the first page view of the new session keeps its own timestamp;
        // needsToSendViewStart is not touched here.
        didSendFirstPageView = false;

        Timber.d("Track Session Start Event");
        // session must be non-null; a null property object saves nothing, but the state changes
        // above still apply.
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty != null) {
            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.SESSION_START.name();
            final int event_type_id = Constant.EVENT.TYPE.SESSION_START.getValue();

            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            JSONObject event = new JSONObject();
            try {
                event.put("et", event_type_id);
            } catch (Exception e) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }
            }
            // Saved with the pageIndex in force at start, which is 0 when none was open.
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        }
    }

    /**
     * Track Session Stop Event
     *
     * @param session: session object
     * @param timestamp timestamp: endTime
     */

    public void trackSessionStopEvent(Session session, long timestamp) {
        // State is reset before the row is built, so the stop row carries pageIndex -1 and the
        // next start begins again at 0.
        didSendFirstPageView = false;
        pageIndex = -1;

        Timber.d("Track Session Stop Event");
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty != null) {
            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.SESSION_END.name();
            final int event_type_id = Constant.EVENT.TYPE.SESSION_END.getValue();

            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            JSONObject event = new JSONObject();
            try {
                event.put("et", event_type_id);
            } catch (Exception e) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }
            }
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        }
    }

    /**
     * Track Shake Event
     *
     * @param session: session object
     */
    public void trackShakeEvent(SDKSession session) {
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }

        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }

        try {
            Timber.d("Track Shake Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.SHAKE.name();
            final int event_type_id = Constant.EVENT.TYPE.SHAKE.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            // Wall-clock time; the row holds only et and the activity name.
            long timestamp = System.currentTimeMillis();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            addActivityName(event);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track Swipe Event
     *
     * @param session: session object
     * @param x: current x position in swiping event
     * @param y: current y position in swiping event
     * @param touchMoveDirectionResult: swipe direction
     * @param elements: path of target element
     * @param timestamp: swipe event timestamp
     */
    public void trackSwipeEvent(SDKSession session, float x, float y, Constant.SWIPE.Direction touchMoveDirectionResult, String elements, long timestamp) {
        if (Norroren.isDisabledForCurrentUser) {
            return;
        }

        if (Norroren.isPausedForCurrentAndFutureSessions()) {
            return;
        }

        try {
            Timber.d("Track Swipe Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.SWIPE.name();
            final int event_type_id = Constant.EVENT.TYPE.SWIPE.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);

            JSONObject position = new JSONObject();
            position.put("x", (int) x);
            position.put("y", (int) y);
            event.put("ps", position);

            JSONObject source = new JSONObject();
            source.put("elements", elements);
            event.put("source", source);
            // d holds the direction's numeric value from getValue.
            event.put("d", touchMoveDirectionResult.getValue());

            addActivityName(event);
            // Adds the timeOffset field to the caller's timestamp, as taps and orientation do.
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id,
                    event.toString(), count, timestamp + timeOffset, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track User Property Event
     *
     * @param session: session object
     * @param userProperties: HashMap for user property
     */
    public void trackUserProperty(SDKSession session, HashMap<String, Object> userProperties) {
        try {
            JSONObject payload = buildPayload(userProperties);
            if (payload == null || payload.length() == 0) {
                return;
            }

            Timber.d("Track User Property Event");
            SDKSessionProperty sessionProperty = session.getSessionProperty();

            if (sessionProperty == null)
                return;

            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.USER_PROPERTY.name();
            final int event_type_id = Constant.EVENT.TYPE.USER_PROPERTY.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            long timestamp = System.currentTimeMillis();

            JSONObject event = new JSONObject();
            event.put("et", event_type_id);
            // userId is read from SessionHelper for the session's context, not from the session's
            // property object as the identity event does.
            event.put("userId", SessionHelper.getInstance(session.getContext()).getUserId());
            event.put("payload", payload);

            addActivityName(event);
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Track View Start Event
     *
     * @param session: session object
     * @param timestamp: view start event timestamp
     */
    public void trackViewStartEvent(SDKSession session, long timestamp) {
        if (needsToSendViewStart == false) {
            return;
        }

        // Flipped before the session is read, so a later start is ignored until a stop even when
        // this one saves nothing.
        needsToSendViewStart = false;

        if (pageIndex == -1) {
            pageIndex = 0;
        }

        // A negative timestamp is replaced by ten seconds before now, so with a clock of 50000 the
        // row gets 40000.
        if (timestamp < 0) {
            timestamp = System.currentTimeMillis() - 10000;
        }

        Timber.d("Track View Start Event : " + timestamp);
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty != null) {
            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.VIEW_START.name();
            final int event_type_id = Constant.EVENT.TYPE.VIEW_START.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            JSONObject event = new JSONObject();
            try {
                event.put("et", event_type_id);
            } catch (Exception e) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }
            }
            // Saved with the current pageIndex, which is 0 unless a page view already advanced it.
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        }
    }

    /**
     * Track View Stop Event
     *
     * @param session: session object
     * @param timestamp: view stop event timestamp
     */
    public void trackViewStopEvent(SDKSession session, long timestamp) {
        if (needsToSendViewStart == true) {
            return;
        }

        // Page state is reset before saving, so the stop row carries pageIndex -1 and the next
        // view start and page view begin again at 0.
        needsToSendViewStart = true;
        pageIndex = -1;
        didSendFirstPageView = false;

        // A negative timestamp becomes the current time, with no ten-second shift as in the view
        // start.
        if (timestamp < 0) {
            timestamp = System.currentTimeMillis();
        }

        Timber.d("Track View Stop Event " + timestamp);
        SDKSessionProperty sessionProperty = session.getSessionProperty();

        if (sessionProperty != null) {
            String session_id = sessionProperty.getSessionId();
            final String event_type = Constant.EVENT.TYPE.VIEW_END.name();
            final int event_type_id = Constant.EVENT.TYPE.VIEW_END.getValue();
            int count = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ?", session_id).size();
            JSONObject event = new JSONObject();
            try {
                event.put("et", event_type_id);
            } catch (Exception e) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    e.printStackTrace();
                }
            }
            SessionEventTracker sessionEventTracker = new SessionEventTracker(session_id, event_type, event_type_id, event.toString(),
                    count, timestamp, Constant.EVENT.STATUS.READY_TO_UPLOAD.name(), pageIndex);
            sessionEventTracker.save();
        }
    }

    /**
     * Build payload with key value pair
     *
     * @param dictionary : dictionary
     * @return payload
     */
    public final JSONObject buildPayload (HashMap<String, Object> dictionary) {
        // A null map gives an empty object, which the property methods treat as nothing to send.
        if (dictionary == null) {
            return new JSONObject();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            Iterator iterator = dictionary.entrySet().iterator();
            // Counts only accepted entries; rejected ones are skipped, stay in the map and do not
            // use up the limit.
            int keyCount = 0;
            // At most 20 entries with a String key of up to 1024 characters and a non-null value are moved
            while (iterator.hasNext() && (keyCount != 20)) {
                Map.Entry pair = (Map.Entry) iterator.next();
                Object key = pair.getKey();
                Object value = pair.getValue();
                if (key instanceof String && ((String) key).length() <= 1024 && value != null
                        && (!value.toString().toLowerCase().contains("null")
                        || !value.toString().toLowerCase().contentEquals("") || !(value instanceof String)
                        || value.toString().length() > 1024 || !(value instanceof Integer) || !(value instanceof Double)
                        || !(value instanceof Float) || !(value instanceof Boolean))) {
                    // A value JSONObject refuses, such as a non-finite double, throws here and
                    // makes the method return null, while entries already moved stay removed from
                    // the map.
                    jsonObject.put(key.toString(), value);
                    keyCount += 1;
                    iterator.remove();
                }
            }
            Timber.d("payload json object %s", jsonObject.toString());
            return jsonObject;
        } catch (JSONException e) {
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                e.printStackTrace();
            }
            // null comes back only on JSONException: the custom event turns it into an empty
            // object, and the property methods return without saving.
            return null;
        }
    }
}
