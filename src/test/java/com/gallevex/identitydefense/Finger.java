/*
 * Drives views in Robolectric tests as a user's finger would. The place step idles the main
 * looper, checks that the view is shown and sized, asks its scrolling parents to bring it into
 * sight, and turns a point of the view into window coordinates, failing if that point lies outside
 * the window. Tap and swipe then dispatch MotionEvents to the root view, so the window's own hit
 * testing decides which view receives them. The text lookups search the registered window roots
 * from the last one to the first, depth first through visible views.
 */
package com.gallevex.identitydefense;

import static com.gallevex.identitydefense.SignedInSession.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/**
 * Test support: taps and swipes as a finger does. The view is scrolled into sight the way its
 * scrolling parents allow, then a touch (down, up) at its centre is dispatched to its window, so the
 * tap reaches whatever a user would hit there: a view that is hidden, 0 px, covered or off the
 * window fails the tap.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        // Aims at the centre: a 101 x 40 px view is tapped at 50.5, 20.
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps at a point of the view, in its own coordinates (e.g. a button that a list draws itself). */
    public static void tap(View view, float atX, float atY) {
        float[] at = place(view, atX, atY);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up is stamped 50 ms after the down; the looper
        // is not advanced in between.
        touch(window, now, now, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(window, now, now + 50, MotionEvent.ACTION_UP, at[0], at[1]);
        // Lists act once the pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * Swipes from the view's centre as a finger does: down, moves 10 ms apart over dx pixels (the
     * first just the touch slop, where a drag starts), up; then lets what the swipe started settle.
     */
    public static void swipe(View view, float dx) {
        float[] at = place(view, view.getWidth() / 2f, view.getHeight() / 2f);
        View window = view.getRootView();
        // The slop takes dx's sign, so the first move already goes in the swipe's direction; a dx
        // of 0 gives a slop of 0 and eleven moves on the spot.
        float slop = Math.signum(dx) * ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        long down = SystemClock.uptimeMillis();
        touch(window, down, down, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Eleven moves, from slop at i = 0 to dx at i = 10; if the scaled slop were 16 px, dx =
        // -300 would give offsets -16, -44.4, and so on up to -300.
        for (int i = 0; i <= 10; i++) {
            // Advancing the looper's clock 10 ms before each move makes each move's time from
            // SystemClock 10 ms later than the one before, so the whole swipe spans about 110 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at[0] + slop + (dx - slop) * i / 10, at[1]);
        }
        touch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + dx, at[1]);
        // A second of looper time lets the scrolls and animations that the release started run to
        // their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The frame a display would show next (Robolectric draws none): what a list draws itself,
        // such as a swiped row's buttons, takes its place there.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The point of the view in its window, once scrolled into sight; fails where no finger could touch it. */
    private static float[] place(View view, float atX, float atY) {
        // Idling first lets pending layout run, so the width, height and shown state read below
        // are current.
        idle();
        assertTrue(describe(view) + " is not shown", view.isShown());
        assertTrue(describe(view) + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        // The true argument asks the scrolling parents to jump rather than animate; the idle after
        // it applies that scroll before the location is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] place = new int[2];
        view.getLocationInWindow(place);
        float x = place[0] + atX;
        float y = place[1] + atY;
        View window = view.getRootView();
        // The point must satisfy 0 <= x < window width and 0 <= y < window height, so a view
        // scrolled only partly into sight can still fail here.
        assertTrue(describe(view) + " lies outside its window at " + x + "," + y,
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        return new float[] {x, y};
    }

    /**
     * Meta state 0 means no modifier keys are held. The event is recycled once the dispatch
     * returns.
     */
    private static void touch(View window, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the shown text in the topmost window that shows it (a screen, dialog, menu or list). */
    public static void tapText(CharSequence text) {
        // The match is on the whole text, exactly and case-sensitively, and any TextView can match
        // it, including a Button.
        tap(topmost(text.toString(), false));
    }

    /** Scrolls the list to the row at this position, as a finger would, and taps it. */
    public static void tapRow(RecyclerView rows, int position) {
        // Waits until the adapter holds more than position items; only then can the list scroll to
        // that row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        // scrollToPosition only takes effect at the next layout, so the row's holder is awaited
        // before its view is tapped.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        tap(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Fails unless a window shows the text. */
    public static void assertShown(CharSequence text) {
        // Relies on topmost throwing when no window shows the text; the found view itself is
        // discarded.
        topmost(text.toString(), false);
    }

    /** Taps the shown field with this hint in the topmost window that shows it, and types the text. */
    public static void type(CharSequence hint, CharSequence text) {
        TextView field = topmost(hint.toString(), true);
        // Checked before the tap, so a disabled field fails with its hint named instead of being
        // tapped to no effect.
        assertTrue("The field \"" + hint + "\" can't be typed into", field.isEnabled());
        tap(field);
        // After the tap has given the field focus, the text is set in one step rather than typed
        // key by key.
        field.setText(text);
    }

    private static TextView topmost(String text, boolean hint) {
        idle();
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // Walks the window names from last to first, so a dialog or menu added after a screen is
        // searched before that screen.
        for (int i = names.length - 1; i >= 0; i--) {
            TextView found = find(WindowManagerGlobal.getInstance().getRootView(names[i]), text, hint);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("No window shows " + (hint ? "a field hinted \"" : "\"") + text + "\"");
    }

    private static TextView find(View view, String text, boolean hint) {
        // A view that is INVISIBLE or GONE prunes its whole subtree, because its children cannot
        // be shown either.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Hint mode matches only an EditText by its hint; text mode matches any TextView by its
        // current text. Children are searched in order and the first match wins.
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
        // Adds the resource entry name when the view has an id, so failure messages name the view
        // in the layout.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + name;
    }

    private static void idle() {
        // Runs the main-looper tasks already due, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
