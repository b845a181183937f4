package com.gallevex.identitydefense;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

/**
 * Test support: taps as a finger does. The view is scrolled into sight the way its scrolling
 * parents allow, then a touch (down, up) at its centre is dispatched to its window, so the tap
 * reaches whatever a user would hit there: a view that is hidden, 0 px, covered or off the window
 * fails the tap.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        idle();
        assertTrue(describe(view) + " is not shown", view.isShown());
        assertTrue(describe(view) + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] place = new int[2];
        view.getLocationInWindow(place);
        float x = place[0] + view.getWidth() / 2f;
        float y = place[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue(describe(view) + " lies outside its window at " + x + "," + y,
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Lists act once the pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Taps the shown text in the topmost window that shows it (a screen, dialog, menu or list). */
    public static void tapText(CharSequence text) {
        tap(topmost(text.toString(), false));
    }

    /** Taps the shown field with this hint in the topmost window that shows it, and types the text. */
    public static void type(CharSequence hint, CharSequence text) {
        TextView field = topmost(hint.toString(), true);
        assertTrue("The field \"" + hint + "\" can't be typed into", field.isEnabled());
        tap(field);
        field.setText(text);
    }

    private static TextView topmost(String text, boolean hint) {
        idle();
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            TextView found = find(WindowManagerGlobal.getInstance().getRootView(names[i]), text, hint);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("No window shows " + (hint ? "a field hinted \"" : "\"") + text + "\"");
    }

    private static TextView find(View view, String text, boolean hint) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (hint ? view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint()))
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(View view) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + name;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
