package norroren.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.gallevex.identitydefense.Finger;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import norroren.com.model.SessionEventTracker;
import norroren.com.service.EventUploader;
import norroren.com.service.ScreenRecorder;
import norroren.com.wrapper.ActivityWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+h330dp")
public class GestureEventsTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    private static void touch(View root, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set<String> storedEventTypes(String sessionId) {
        Set<String> types = new HashSet<>();
        for (SessionEventTracker event : SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ?", sessionId)) {
            types.add(event.eventName);
        }
        return types;
    }

    @Test
    public void tapsSwipesAndScrollsOnTheWrappedScreenBecomeEvents() throws Exception {
        LoginActivity activity = support.startSession().get();
        String sessionId = SdkTestSupport.session().getSessionProperty().getSessionId();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ActivityWrapper);
        View decor = activity.getWindow().getDecorView();

        long tap = SystemClock.uptimeMillis();
        touch(decor, tap, MotionEvent.ACTION_DOWN, 200, 300);
        touch(decor, tap, MotionEvent.ACTION_UP, 200, 300);

        // A short swipe down, on a screen whose content starts below the action bar.
        long swipe = SystemClock.uptimeMillis() + 10;
        touch(decor, swipe, MotionEvent.ACTION_DOWN, 200, 300);
        touch(decor, swipe, MotionEvent.ACTION_MOVE, 200, 360);
        touch(decor, swipe, MotionEvent.ACTION_UP, 200, 400);

        // A scrolled screen reports its offset with the next frame the recorder captures.
        ScrollView scrollView = (ScrollView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        scrollView.scrollTo(0, 120);
        assertEquals(120, scrollView.getScrollY());
        support.runService(ScreenRecorder.class);

        SdkTestSupport.await(() -> storedEventTypes(sessionId).containsAll(Arrays.asList(
                Constant.EVENT.TYPE.CLICK.name(), Constant.EVENT.TYPE.SWIPE.name(), Constant.EVENT.TYPE.SCROLL_OFFSET.name())));
        // On this short screen (so the sign-in form scrolls) 660 px high, 120 px stay 120 on the
        // SDK's 640-high reference.
        SessionEventTracker scroll = SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ? and EVENT_NAME = ?",
                sessionId, Constant.EVENT.TYPE.SCROLL_OFFSET.name()).get(0);
        assertEquals(120, new JSONObject(scroll.eventDetails).getJSONObject("ps").getInt("y"));
        SessionEventTracker swipeEvent = SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ? and EVENT_NAME = ?",
                sessionId, Constant.EVENT.TYPE.SWIPE.name()).get(0);
        assertEquals(Constant.SWIPE.Direction.DOWN.getValue(), new JSONObject(swipeEvent.eventDetails).getInt("d"));

        // Signed in: the main screen sets its content after it has resumed. On this first visit a
        // tap on the Alerts tab's icon reaches the stand-in as a click on it, not on a view of the
        // home screen below the fold.
        activity.emailEditText.setText("alex.morgan@example.com");
        activity.passwordEditText.setText("Passw0rd!us");
        Finger.tap(activity.signIn);
        SdkTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        SdkTestSupport.await(() -> main.navigationView != null);
        Finger.tap(main.navigationView.findViewById(R.id.action_item_alert));
        support.runService(EventUploader.class);
        SdkTestSupport.await(() -> support.sdk.events.getOrDefault(sessionId, Collections.emptyList()).stream()
                .anyMatch(event -> event.optJSONObject("d").optInt("et") == Constant.EVENT.TYPE.CLICK.getValue()
                        && event.optJSONObject("d").optJSONObject("source").optString("elements")
                                .endsWith("BottomNavigationItemView\u000bAppCompatImageView")));
    }
}
