/*
 * Renders the app's visible windows into a bitmap for screen recording and paints solid rectangles
 * over views judged sensitive. captureActivityBitmap reads the window roots and their layout
 * params from the platform's global window manager by reflection, orders them, and hands them to
 * drawAllWindows on the main thread. drawWindowWithMasks then draws each window, runs
 * collectMaskedViews over its view tree, and covers the masked areas and, when shown, the
 * keyboard. All state is static and shared between calls: the current activity, the masking
 * settings, the masked-view list and per-view frame counters that keep a vanished view masked for
 * a few more captures. takeScreenshotBitmap is the entry point and loads the masking settings only
 * while no current activity has been recorded.
 */
package norroren.com.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import norroren.com.Constant;
import norroren.com.analyticsdk.R;
import norroren.com.voc.FeedbackContainerActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public final class ScreenShotHelper {

    /**
     * Activity whose window manager, display metrics, content view and class name the drawing code
     * reads; drawAllWindows, drawWindowWithMasks and clearMaskPreviews dereference it without a
     * null check, so it must be set before they run.
     */
    public static Activity currentActivity;

    /**
     * Setting a non-null activity here before the first takeScreenshotBitmap call means that
     * method skips loading the masking settings.
     */
    public static void setCurrentActivity(Activity activity) {
        ScreenShotHelper.currentActivity = activity;
    }

    /**
     * Cached window-manager global obtained by reflection; once non-null it is reused for every
     * later capture, whichever activity is passed.
     */
    public static Object globalWindowManager;

    /**
     * Requested bitmap height of the latest capture; drawWindowWithMasks measures the keyboard
     * against it rather than against the screen height.
     */
    public static int bitmapHeight;

    /**
     * When true every EditText is masked; when false EditTexts are masked selectively by input
     * type, hint and text length.
     */
    public static boolean hideUserInputFields;
    /**
     * When true every WebView in a window's tree is masked.
     */
    public static boolean hideWebViews;

    /**
     * Returns null for any failure, such as a missing field, a null object or an access error, so
     * callers must expect null.
     */
    public static Object getFieldValueOrNull(final String fieldName, final Object object) {
        try {
            return getDeclaredFieldValue(fieldName, object);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Searches the object's class and then each superclass up to but not including Object,
     * returning the first declared field with that name, so a subclass field shadows a same-named
     * field higher up; private fields are made accessible before being read.
     */
    public static Object getDeclaredFieldValue(final String fieldName, final Object object) throws
            NoSuchFieldException, IllegalAccessException {
        final Class<?> originalClass = object.getClass();
        Class<?> aClass = originalClass;
        while (aClass != Object.class) {
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field field : declaredFields) {
                if (fieldName.equals(field.getName())) {
                    field.setAccessible(true);
                    return field.get(object);
                }
            }

            aClass = aClass.getSuperclass();
        }
        throw new NoSuchFieldException("Field " + fieldName + " not found for class " + originalClass);
    }

    /**
     * A visible window's root view together with its bounds and layout params.
     */
    public static class WindowSnapshot {
        public final View view;
        /**
         * Area the window is drawn into; captureActivityBitmap always gives the full screen
         * starting at (0,0).
         */
        public final Rect bounds;
        /**
         * Paired with the view by index in the window manager's lists; supplies the window type
         * used for ordering and the dim flag and amount.
         */
        public final WindowManager.LayoutParams layoutParams;

        public WindowSnapshot(View view, Rect bounds, WindowManager.LayoutParams layoutParams) {
            this.view = view;
            this.bounds = bounds;
            this.layoutParams = layoutParams;
        }

        /**
         * Used to find the activity that owns the window when ordering windows.
         */
        public Context getContext() {
            return view.getContext();
        }
    }

    public static class UnableToTakeScreenshotException extends RuntimeException {
    }

    /**
     * Records the activity as current and captures it at the given bitmap size. A null activity
     * throws IllegalArgumentException, but any failure during the capture itself makes this return
     * null instead of throwing.
     */
    public static Bitmap takeScreenshotBitmap(Activity activity, int width, int height) throws Exception {

        // Settings are read only while currentActivity is null; since the activity is stored right
        // below, later calls skip this block.
        if (ScreenShotHelper.currentActivity == null && activity != null) {

            ConfigureHelper cpm = ConfigureHelper.getInstance();
            if (cpm != null) {

                try {
                    // Each setting has its own try, so a missing key or a value of the wrong type
                    // (a ClassCastException, or a null unboxed into a boolean or int) only logs
                    // and leaves that field at its previous value.
                    hideUserInputFields = (Boolean) cpm.getConfiguration("replayConfig.hideAllUserInputFields");
                    Timber.d("hideUserInputFields " + hideUserInputFields);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                try {
                    hideWebViews = (Boolean) cpm.getConfiguration("replayConfig.hideWebViews");
                    Timber.d("hideWebViews " + hideWebViews);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                try {
                    // Activities named here by simple class name are exempt from class-based
                    // masking in collectMaskedViews.
                    unMaskedActivities = (JSONArray) cpm.getConfiguration("replayConfig.unMaskedActivities");
                    Timber.d("configUnMaskedActivities " + unMaskedActivities);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                try {
                    // Fully qualified class names, resolved with Class.forName while the tree is
                    // walked.
                    maskedClasses = (JSONArray) cpm.getConfiguration("replayConfig.maskedClasses");
                    Timber.d("configMaskedClasses " + maskedClasses);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                try {
                    maskSubclasses = (Boolean) cpm.getConfiguration("replayConfig.maskSubclasses");
                    Timber.d("maskSubclasses " + maskSubclasses);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                try {
                    // Activities whose whole window is masked instead of drawn, matched by simple
                    // class name in isActivityBlacklisted.
                    activityBlacklist = (JSONArray) cpm.getConfiguration("replayConfig.activityBlacklist");
                    Timber.d("activityBlacklist " + activityBlacklist);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                try {
                    // Number of later captures for which a masked view that has vanished stays
                    // masked.
                    framesBeforeSkipMask = (Integer) cpm.getConfiguration("replayConfig.framesBeforeSkipMask");
                    Timber.d("framesBeforeSkipMask " + framesBeforeSkipMask);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

            }
        }

        // The activity is stored before the null check, so a null argument also clears
        // currentActivity before the exception is thrown.
        ScreenShotHelper.currentActivity = activity;

        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null.");
        }

        Bitmap bitmap = null;
        try {
            // Any exception from the capture, including an interrupted wait for the main thread,
            // is caught here, so bitmap stays null.
            bitmap = captureActivityBitmap(activity, width, height);
        } catch (Exception e) {
            ExceptionChecker.messageBuilder("Unable to take screenshot to bitmap of activity ").append(activity.getClass().getName()).toString();
        }
        return bitmap;
    }

    /**
     * Views to paint over in the window being drawn; drawWindowWithMasks swaps in a new list on
     * each call and collectMaskedViews fills it.
     */
    public static ArrayList<View> maskedViews = new ArrayList<>();
    /**
     * Views registered through addToUnMaskedViews; collectMaskedViews strips them from
     * maskedViews, and nothing in this class removes entries from this list.
     */
    public static ArrayList<View> unMaskedViews = new ArrayList<>();
    /**
     * Views that were masked before and were not found in a later frame, mapped to how many frames
     * they have been kept, stored as a decimal string.
     */
    public static HashMap<View, String> viewFrameCounts = new HashMap<>();

    public static JSONArray maskedClasses = null;
    public static JSONArray unMaskedActivities = null;
    public static boolean maskSubclasses = true;
    public static JSONArray activityBlacklist = null;
    /**
     * With the default 6, a view stays masked for 6 captures after it disappears and is dropped on
     * the 7th.
     */
    public static int framesBeforeSkipMask = 6;
    /**
     * Wall-clock milliseconds when the last draw finished, or -1 before any draw.
     */
    public static long lastScreenshotRecorded = -1;
    /**
     * Maps each masked view to the overlay view shown over it in the live app while masking
     * preview is enabled.
     */
    public static HashMap<View, View> maskPreviewViews = new HashMap<>();

    /**
     * Draws one window into the shared bitmap and covers the masked regions and, if requested, the
     * keyboard with a fixed dark colour. It draws views and adds or lays out overlay views, so it
     * must run on the main thread with currentActivity set.
     */
    public static void drawWindowWithMasks(WindowSnapshot snapshot, Bitmap bitmap, boolean keyboardVisible) throws NullPointerException {
        if (snapshot.view == null) {
            return;
        }
        // Dim what lies behind the window if the window asks for it
        final WindowManager.LayoutParams lp = snapshot.layoutParams;
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            final Canvas canvas = new Canvas(bitmap);
            // For example, a dimAmount of 0.6 gives alpha 153, a 60% black wash over whatever
            // earlier windows drew; it covers the whole bitmap because it is painted before the
            // translation.
            final int alphaMask = (int) (0xFF * lp.dimAmount);
            canvas.drawARGB(alphaMask, 0, 0, 0);
        }
        Canvas canvas = new Canvas(bitmap);
        // Snapshots from captureActivityBitmap start at (0,0), so this translation moves nothing.
        // The next steps keep the previous masked list and start an empty one; in a capture with
        // several windows, the previous list belongs to the previous window, not to the previous
        // capture.
        canvas.translate(snapshot.bounds.left, snapshot.bounds.top);

        // Save old masked items as skipping views can checked here also
        ArrayList<View> oldMaskedViews = maskedViews;

        // Reset
        maskedViews = new ArrayList<>();

        // Discover new items
        collectMaskedViews(snapshot.view);

        // For a blacklisted activity the decor view is masked and the window is not drawn below,
        // so that area shows only the mask colour.
        if (isActivityBlacklisted()) {
            View currentActivityWindow = currentActivity.getWindow().getDecorView();
            maskedViews.add(currentActivityWindow);
            Timber.d("Masking Activity : " + currentActivity.getClass().getSimpleName());
        }

        // Track previously masked items that were not found in this frame
        for (View maskedItem : oldMaskedViews) {
            // If old masked item was not found
            if (!maskedViews.contains(maskedItem)) {
                // Add to tracking
                if (!viewFrameCounts.containsKey(maskedItem)) {
                    // A view that was masked and is missing now starts a counter at 0; an existing
                    // counter is not reset.
                    viewFrameCounts.put(maskedItem, "0");
                }
            }
        }

        // Removals wait for a second loop, because removing keys from viewFrameCounts while
        // iterating its key set would throw ConcurrentModificationException.
        ArrayList<View> removables = new ArrayList<>();
        // Keep masking tracked views for a few frames (making video not so jittery, hopefully)
        for (View frameItem : viewFrameCounts.keySet()) {
            // Every tracked count rises by one per call, whether or not the view was found again.
            // Trace with framesBeforeSkipMask 6: a vanished view gets 0, becomes 1 in the same
            // call and is masked, stays masked up to count 6, and at 7 is queued for removal and
            // not masked.
            String frameCountStr = viewFrameCounts.get(frameItem);
            int frameCount = Integer.parseInt(frameCountStr);
            frameCount += 1;
            frameCountStr = Integer.toString(frameCount);
            viewFrameCounts.put(frameItem, frameCountStr);

            // Once a tracked view has been kept for more than framesBeforeSkipMask frames, stop masking it
            if (frameCount > framesBeforeSkipMask) {
                removables.add(frameItem);
            } else {
                // Add the old masked item to current frame so its included in masking for this frame
                maskedViews.add(frameItem);
            }
        }

        // Remove from hash map items which started skipping
        for (View removable : removables) {
            viewFrameCounts.remove(removable);
        }

        Paint norrorenPaint = new Paint();
        // Mask colour; applyMaskBounds paints preview overlays with the same RGB.
        norrorenPaint.setColor(Color.rgb(41, 46, 64));

        // Draw the window
        if (!isActivityBlacklisted()) {
            // Drawn before the masks so that the masks cover its content.
            snapshot.view.draw(canvas);
        }

        // Screen size in pixels, used only to size the preview overlays below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        for (View maskedItem : maskedViews) {
            Rect maskedBounds = new Rect();
            // Uses the view's visible part in window coordinates, which match the canvas because
            // the window bounds start at (0,0).
            maskedItem.getGlobalVisibleRect(maskedBounds);
            canvas.drawRect(maskedBounds, norrorenPaint);

            // Preview mode also places a real overlay view over each masked area in the live app;
            // NorrorenDebugToolHelper supplies the flag.
            if (NorrorenDebugToolHelper.getInstance(currentActivity.getApplicationContext()).isMaskingPreviewEnabled) {
                ViewGroup view = currentActivity.findViewById(android.R.id.content);
                // The overlay is placed inside the content view, so the bounds move to its
                // coordinates.
                int[] contentPlace = new int[2];
                if (view != null) {
                    view.getLocationInWindow(contentPlace);
                }
                // Example: with the content view at (0, 80) in the window, a masked rect with top
                // 300 gets top 220 inside the content view.
                maskedBounds.offset(-contentPlace[0], -contentPlace[1]);

                View maskView = maskPreviewViews.get(maskedItem);
                // Only create the view once per widget we are masking
                if (maskView == null) {
                    // Create the view to be added upon the screen
                    maskView = new View(currentActivity.getApplicationContext());

                    // Sets the plain tag to the resource id as an Integer; maskViewWithTag reacts
                    // only to String tags, so this tag does not get the overlay masked.
                    maskView.setTag(R.string.realMaskingTagNumber);

                    if (view != null) {
                        // addView gives the overlay the parent's default layout params, which are
                        // cast to FrameLayout.LayoutParams below, so the content view is expected
                        // to be a FrameLayout.
                        view.addView(maskView);
                        // Move the view to the bounds of the parent view
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) maskView.getLayoutParams();
                        layoutParams.leftMargin = maskedBounds.left;
                        layoutParams.topMargin = maskedBounds.top;
                        layoutParams.rightMargin = maskedBounds.right;
                        layoutParams.bottomMargin = maskedBounds.bottom;

                        layoutParams.height = maskedBounds.height();
                        layoutParams.width = maskedBounds.width();

                        // Also sets the frame directly, so the overlay sits in place before the
                        // next layout pass.
                        applyMaskBounds(maskedBounds, maskView);

                        maskView.requestLayout();
                        maskView.forceLayout();
                    }

                    // Recorded even when there is no content view, so creation is not retried for
                    // this masked view.
                    maskPreviewViews.put(maskedItem, maskView);
                } else {
                    // On later frames the overlay grows 40 pixels above and below: a rect from top
                    // 100 to bottom 160 becomes 60 to 200.
                    Timber.d("Masking Rect " + maskedBounds);

                    // Grow the rectangle vertically
                    maskedBounds.top = maskedBounds.top - 40;
                    maskedBounds.bottom = maskedBounds.bottom + 40;

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) maskView.getLayoutParams();
                    layoutParams.leftMargin = maskedBounds.left;
                    layoutParams.topMargin = maskedBounds.top;
                    layoutParams.rightMargin = maskedBounds.right;
                    layoutParams.bottomMargin = maskedBounds.bottom;

                    // The expression reduces to bottom minus top with a floor of 50: with 60 and
                    // 200 the height is 140, and a 20-pixel-high rect still gets 50; the width
                    // works the same way.
                    layoutParams.height = Math.max(height - maskedBounds.top - (height - maskedBounds.bottom), 50);
                    layoutParams.width = Math.max(width - maskedBounds.left - (width - maskedBounds.right), 50);

                    applyMaskBounds(maskedBounds, maskView);

                    if (view != null) {
                        view.requestLayout();
                        view.forceLayout();
                    }
                }
            } else {
                // Clears out previews if we toggle the setting
                if (maskPreviewViews.size() > 0) {
                    // Turning preview off removes all overlays at the next masked view processed.
                    clearMaskPreviews();
                }
            }
        }

        // Clears out previews if we have no masked items
        if (maskedViews.size() == 0) {
            // With nothing masked in this window, every overlay is removed, including any created
            // while drawing earlier windows.
            clearMaskPreviews();
        }

        // If keyboard active
        if (keyboardVisible) {
            // Black out area the user keyboard
            Rect keyboardRect = new Rect();
            Rect filledRect = new Rect();
            currentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(filledRect);
            // Height outside the visible display frame. Example: bitmapHeight 2000 and a frame
            // from 0 to 1200 give 800, which exceeds the 100-pixel threshold, so the rect spans y
            // 1280 to 2000 across the frame's width. Differences of 100 or less are treated as
            // system bars, not a keyboard.
            int filledHeight = bitmapHeight - (filledRect.bottom - filledRect.top);

            // If the keyboard is actually showing as oppose to naviagation buttons changing height
            if (filledHeight > 100) {
                keyboardRect.set(0, bitmapHeight - filledHeight + 80, filledRect.right, bitmapHeight);
                Timber.d("Keyboard Rect %s ", keyboardRect);
                canvas.drawRect(keyboardRect, norrorenPaint);
            }
        } else {
            Timber.d("Not Drawing Keyboard Rect ");
        }
    }

    /**
     * Registers a view never to be masked and drops it from the current list at once; registering
     * it twice has no further effect.
     */
    public static void addToUnMaskedViews(View unMaskedView) {
        if (!unMaskedViews.contains(unMaskedView)) {
            unMaskedViews.add(unMaskedView);
        }

        if (maskedViews.contains(unMaskedView)) {
            maskedViews.remove(unMaskedView);
        }
    }

    /**
     * Sets the overlay's frame directly, without a layout pass, and paints it in the mask colour.
     */
    public static void applyMaskBounds(Rect maskedBounds, View maskView) {
        maskView.setTop(maskedBounds.top);
        maskView.setBottom(maskedBounds.bottom);
        maskView.setLeft(maskedBounds.left);
        maskView.setRight(maskedBounds.right);
        maskView.setBackgroundColor(Color.rgb(41, 46, 64));
    }

    /**
     * Removes each preview overlay from the current activity's content view; the map is emptied
     * whether or not a content view is found.
     */
    public static void clearMaskPreviews() {
        if (maskPreviewViews.size() > 0) {
            for (Iterator<Map.Entry<View, View>> it = maskPreviewViews.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<View, View> maskPreview = it.next();
                View value = maskPreview.getValue();

                ViewGroup view = currentActivity.findViewById(android.R.id.content);

                if (view != null && value != null) {
                    view.removeView(value);
                }
                it.remove();
            }
            maskPreviewViews.clear();
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; returns null when the chain ends in
     * a context that is not a wrapper.
     */
    public static Activity getActivityForView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Masks the view only when the tag is a String containing the marker text anywhere, so longer
     * tags that include it also match; the list gains no duplicates.
     */
    public static void maskViewWithTag(View view, Object obj) {
        if (obj instanceof String) {
            String sensitiveItem = (String) obj;
            if (sensitiveItem.contains("norrorenMarkAsSensitiveInformation")) {
                if (!maskedViews.contains(view)) {
                    maskedViews.add(view);
                }
            }
        }
    }

    /**
     * Walks the tree depth first, children before their parent, adding each view that qualifies to
     * maskedViews. While the current activity is a FeedbackContainerActivity nothing is masked;
     * this is checked again at every level.
     */
    public static void collectMaskedViews(View view) {
        if (currentActivity instanceof FeedbackContainerActivity) {
            return;
        }

        // If Group then loop the children
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int x = 0; x < parent.getChildCount(); ++x) {
                View child = parent.getChildAt(x);
                collectMaskedViews(child);
            }
        }

        /**
         * Mask items whose tag marks them as sensitive information
         */
        final Object viewTag = view.getTag();
        if (viewTag != null) {
            maskViewWithTag(view, viewTag);
        }

        // Check the set tag number
        Object viewSetTag = view.getTag(R.string.maskingTagNumber);
        // The keyed tag is consulted only when the plain tag is null, so a view with any plain
        // tag, even one without the marker, ignores its keyed tag.
        if (viewTag == null && viewSetTag != null) {
            maskViewWithTag(view, viewSetTag);
        }

        if (maskedClasses != null) {
            for (int x = 0; x < maskedClasses.length(); x++) {
                try {
                    // Names are resolved again for every view visited; an unknown class, a JSON
                    // error or any other exception skips that entry without logging.
                    Class maskedClass = Class.forName(maskedClasses.getString(x));

                    // Should we also mask subclasses or just the class we gave
                    if (maskSubclasses) {
                        // With maskSubclasses, any instance of the class or a subclass matches;
                        // otherwise only the exact runtime class matches.
                        if (maskedClass.isInstance(view) && !maskedViews.contains(view)) {
                            // With a non-empty exemption list, the view is masked only if its
                            // owning activity is found and that activity's simple name is not in
                            // the list; a view with no findable activity stays unmasked. With no
                            // list, or an empty one, every match is masked.
                            if (unMaskedActivities != null && unMaskedActivities.length() > 0) {
                                Activity activity = getActivityForView(view);
                                if (activity != null) {
                                    // See if the activity we are currently is in the unMaskedActivities array
                                    Class activityClass = activity.getClass();
                                    if (activityClass != null) {
                                        String activityName = activityClass.getSimpleName();
                                        boolean found = false;
                                        for (int j = 0; j < unMaskedActivities.length(); j++) {
                                            if (unMaskedActivities.getString(j).equals(activityName)) {
                                                found = true;
                                            }
                                        }
                                        if (!found) {
                                            maskedViews.add(view);
                                        }
                                    }
                                }
                            } else {
                                maskedViews.add(view);
                            }
                        }
                    } else {
                        if (view.getClass() == maskedClass && !maskedViews.contains(view)) {
                            if (unMaskedActivities != null && unMaskedActivities.length() > 0) {

                                Activity activity = getActivityForView(view);
                                if (activity != null) {
                                    // See if the activity we are currently is in the unMaskedActivities array
                                    Class activityClass = activity.getClass();
                                    if (activityClass != null) {
                                        String activityName = activityClass.getSimpleName();
                                        boolean found = false;
                                        for (int j = 0; j < unMaskedActivities.length(); j++) {
                                            if (unMaskedActivities.getString(j).equals(activityName)) {
                                                found = true;
                                            }
                                        }
                                        if (!found) {
                                            maskedViews.add(view);
                                        }
                                    }
                                }
                            } else {
                                maskedViews.add(view);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        // Set when this view was masked as a WebView or by a hint keyword; it then blocks further
        // hint matches and the length rule for this view.
        boolean issueFieldFound = false;

        /**
         * Masking out all webviews on the page
         */
        if (hideWebViews) {
            if (view instanceof WebView) {
                if (!maskedViews.contains(view)) {
                    maskedViews.add(view);
                }
                issueFieldFound = true;
            }
        }

        /**
         * Masking out all edit texts
         */
        if (hideUserInputFields) {
            // Masks every EditText regardless of type, hint or content.
            if (view instanceof EditText) {
                if (!maskedViews.contains(view)) {

                    maskedViews.add(view);
                }
            }
        } else {
            if (view instanceof EditText) {

                EditText norrorenEditText = (EditText) view;

                try {

                    String fieldType = "Field";

                    // The input type must equal a case exactly; any extra flag falls through to
                    // Field. Password types are masked regardless of hint or text, Number and Date
                    // by hint keyword or length, Email is not masked, and every other type only by
                    // hint keyword.
                    switch (norrorenEditText.getInputType()) {

                        case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES:
                            fieldType = "Name";
                            break;
                        case InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS:
                            fieldType = "Address";
                            break;
                        case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                            fieldType = "Email";
                            break;
                        case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD:
                            fieldType = "Password or Confirm Password";
                            break;
                        case InputType.TYPE_CLASS_NUMBER:
                            fieldType = "Number";
                            break;
                        case InputType.TYPE_CLASS_PHONE:
                            fieldType = "Phone Number";
                            break;
                        case InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE:
                            fieldType = "Date";
                            break;
                        default:
                            fieldType = "Field";
                            break;
                    }

                    // Masking textfields by type
                    if (fieldType.equals("Password or Confirm Password")) {
                        // if there is a password field or confirm password field then mask it
                        if (!maskedViews.contains(view)) {
                            maskedViews.add(view);
                        }
                    } else if (fieldType.equals("Number") || fieldType.equals("Date")) {
                        ArrayList<String> sensArr = new ArrayList<String>(Arrays.asList(
                                "card",
                                "credit",
                                "debit",
                                "exp",
                                "mm",
                                "yy",
                                "yyyy",
                                "mm/yy",
                                "mm/yyyy",
                                "creditcard",
                                "ccnum",
                                "ccname",
                                "ccnumber",
                                "ccexpiry",
                                "ccexp",
                                "ccexpmonth",
                                "ccexpyear",
                                "cccvc",
                                "cccvv",
                                "cctype",
                                "cvc",
                                "cvv",
                                "cccid",
                                "expiration",
                                "paymentnumberinput",
                                "securitycodeinput",
                                "password",
                                "confirm password"
                        ));

                        // if the placeholder in text edit contains substrings related to credit card inputs
                        CharSequence placeHolder = norrorenEditText.getHint();

                        if (placeHolder != null) {

                            for (int i = 0; i < sensArr.size(); i++) {
                                String sens = sensArr.get(i);

                                // If field meets criteria then mask it
                                if (placeHolder.toString().toLowerCase().contains(sens) && !issueFieldFound) {
                                    // The hint is lowercased and searched for each keyword as a
                                    // substring; after the first hit the flag stops further
                                    // matches.
                                    if (!maskedViews.contains(view)) {
                                        maskedViews.add(view);
                                        issueFieldFound = true;
                                    }
                                }
                            }
                        }

                        // If this input has more than 9 characters then it is sensitive data
                        Editable editable = norrorenEditText.getText();
                        // Example: a number field holding 1234567890 (10 characters) is masked
                        // without a matching hint, while 123456789 is not.
                        if (editable != null && editable.length() > 9 && !issueFieldFound && !maskedViews.contains(view)) {
                            maskedViews.add(view);
                        }

                    } else if (fieldType == "Email") {
                        // Email fields are not masked
                    } else {
                        ArrayList<String> sensArr = new ArrayList<String>(Arrays.asList(
                                "card",
                                "credit",
                                "debit",
                                "exp",
                                "mm",
                                "yy",
                                "yyyy",
                                "mm/yy",
                                "mm/yyyy",
                                "creditcard",
                                "ccnum",
                                "ccname",
                                "ccnumber",
                                "ccexpiry",
                                "ccexp",
                                "ccexpmonth",
                                "ccexpyear",
                                "cccvc",
                                "cccvv",
                                "cctype",
                                "cvc",
                                "cvv",
                                "cccid",
                                "expiration",
                                "paymentnumberinput",
                                "securitycodeinput",
                                "password",
                                "confirm password"
                        ));

                        // For other field types only the hint is checked; the length of the text
                        // plays no part.
                        CharSequence placeHolder = norrorenEditText.getHint();

                        if (placeHolder != null) {

                            for (int i = 0; i < sensArr.size(); i++) {
                                String sens = sensArr.get(i);

                                // If field meets criteria then mask it
                                if (placeHolder.toString().toLowerCase().contains(sens) && !issueFieldFound) {
                                    if (!maskedViews.contains(view)) {
                                        maskedViews.add(view);
                                        issueFieldFound = true;
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
            }
        }

        // Runs last, so an explicit unmask overrides every rule above for this view.
        for (View unMaskedView : unMaskedViews) {
            if (maskedViews.contains(unMaskedView)) {
                maskedViews.remove(unMaskedView);
            }
        }
    }

    /**
     * Reads the window list by reflection, keeps the shown windows, orders them and draws them
     * into a new ARGB_8888 bitmap of the given width and height on the main thread. The reflected
     * fields must be Lists whose roots and params line up by index; if they cannot be read, the
     * casts and toArray calls below throw to the caller.
     */
    public static Bitmap captureActivityBitmap(final Activity activity, int width, int height) throws InterruptedException {

        globalWindowManager = getGlobalWindowManager(activity);

        WeakReference<Object> viewsWeakReference = new WeakReference<>(getFieldValueOrNull("mRoots", globalWindowManager));
        Object weakReferenceViews = viewsWeakReference.get();

        WeakReference<Object> paramsWeakReference = new WeakReference<>(getFieldValueOrNull("mParams", globalWindowManager));
        Object weakReferenceParams = paramsWeakReference.get();

        Object[] viewArray = ((List<Object>) weakReferenceViews).toArray();

        List<WindowManager.LayoutParams> paramsList = (List<WindowManager.LayoutParams>) weakReferenceParams;
        WindowManager.LayoutParams[] params = paramsList.toArray(new WindowManager.LayoutParams[paramsList.size()]);

        List<WindowSnapshot> windows = new ArrayList<>();
        for (int i = 0; i < viewArray.length; i++) {
            Object viewRoot = viewArray[i];

            // Each root object's mView field holds that window's root view; a root whose view
            // cannot be read is skipped.
            WeakReference<View> viewRef = new WeakReference<>((View) getFieldValueOrNull("mView", viewRoot));
            View view = viewRef.get();

            if (view == null) {
                continue;
            }

            // Do not include hidden windows
            if (!view.isShown()) {
                continue;
            }

            try {
                // get screen dimensions
                DisplayMetrics displaymetrics = new DisplayMetrics();
                currentActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenHeight = displaymetrics.heightPixels;
                int screenWidth = displaymetrics.widthPixels;

                // Every window gets the full-screen rectangle of the current activity's display,
                // so every window is drawn from the origin.
                Rect bounds = new Rect(0 + 0, 0 + 0, screenWidth + 0, screenHeight + 0);

                // An exception here or in the metrics lookup skips only this window.
                WindowManager.LayoutParams windowParams = params[i];
                windows.add(new WindowSnapshot(view, bounds, windowParams));
            } catch (Exception e) {

            }
        }

        if (windows.isEmpty()) {
            windows = Collections.emptyList();
        } else if (windows.size() > 1) {
            // Move a base application window ahead of an application window of the same activity
            for (int i = 0; i < windows.size() - 1; ++i) {
                // Example: [dialog of A (TYPE_APPLICATION), base window of A] becomes [base of A,
                // dialog], so the dialog is drawn on top; the loop then continues with the dialog
                // at the next index.
                WindowSnapshot windowSnapshot = windows.get(i);
                if (windowSnapshot.layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                    final Context windowContext = windowSnapshot.getContext();
                    Activity a = getActivityFromContext(windowContext);
                    // The first application window whose context has no activity stops all further
                    // reordering.
                    if (a == null) {
                        // just bail out
                        break;
                    }

                    for (int j = i + 1; j < windows.size(); ++j) {
                        WindowSnapshot nextWindowSnapshot = windows.get(j);

                        // Only a base window of the same activity instance is moved, and only the
                        // first such window after position i.
                        if (nextWindowSnapshot.layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                            if (getActivityFromContext(nextWindowSnapshot.getContext()) == a) {
                                windows.remove(nextWindowSnapshot);
                                windows.add(i, nextWindowSnapshot);
                                break;
                            }
                        }
                    }
                }
            }
        }

        WeakReference<Object> windowsWeakReference = new WeakReference<>(windows);
        final List<WindowSnapshot> capturedWindows = (List<WindowSnapshot>) windowsWeakReference.get();

        if (capturedWindows.isEmpty()) {
            "PROD".contentEquals(Constant.Build.TYPE.DEV.name());
        }

        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (WindowSnapshot snapshot : capturedWindows) {
            final int currentRight = snapshot.bounds.right;
            if (currentRight > right) {
                right = currentRight;
            }
            final int currentBottom = snapshot.bounds.bottom;
            if (currentBottom > bottom) {
                bottom = currentBottom;
            }
        }

        bitmapHeight = height;

        // Sized by the requested width and height, not the screen size used for window bounds;
        // anything drawn outside it is clipped.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Views are drawn on the main thread: on it, the windows are drawn directly; otherwise the
        // work is posted and this thread blocks until it finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drawAllWindows(capturedWindows, bitmap);
            lastScreenshotRecorded = System.currentTimeMillis();
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        drawAllWindows(capturedWindows, bitmap);
                        lastScreenshotRecorded = System.currentTimeMillis();
                        // The scroll offset is sent only on the posted path, not when the capture
                        // already runs on the main thread.
                        ScrollOffsetHelper.getInstance(activity.getApplicationContext()).sendScrollOffset();
                    } finally {
                        // Counted down in finally so that a drawing failure cannot leave the
                        // calling thread waiting forever.
                        latch.countDown();
                    }
                }
            });
            latch.await();
        }
        return bitmap;
    }

    /**
     * Decides once per capture whether to cover the keyboard, then draws each window in order into
     * the same bitmap, with later windows painting over earlier ones.
     */
    public static void drawAllWindows(List<WindowSnapshot> windows, Bitmap bitmap) {
        InputMethodManager manager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean isKeyboardUp = manager.isActive();

        boolean keyboardVisible = manager.isAcceptingText();
        // The keyboard counts as visible only when the input method is active and a view is
        // accepting text.
        if (keyboardVisible && isKeyboardUp) {
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }

        // Feedback view should never have the keyboard drawn over it
        if (currentActivity instanceof FeedbackContainerActivity) {
            keyboardVisible = false;
        }

        for (WindowSnapshot window : windows) {
            // A NullPointerException in one window is caught so the remaining windows are still
            // drawn.
            try {
                drawWindowWithMasks(window, bitmap, keyboardVisible);
            } catch (NullPointerException npe) {
                if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                    npe.printStackTrace();
                }
            }
        }
    }

    /**
     * Like getActivityForView, but it also stops with null at an Application, and it returns null
     * for a null context.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper && !(context instanceof Application)) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Only the first call reads mGlobal; later calls return the cached object even when given
     * another activity.
     */
    public static Object getGlobalWindowManager(Activity currentActivity) {
        if (globalWindowManager == null) {
            // windowManager is android.view.WindowManagerImpl which wraps the real WindowManagerGlobal.
            globalWindowManager = getFieldValueOrNull("mGlobal", currentActivity.getWindowManager());
        }
        return globalWindowManager;
    }

    /**
     * Matches the current activity's simple class name against the blacklist; an empty list gives
     * false, and a null list or a JSON error is caught and also gives false.
     */
    public static boolean isActivityBlacklisted() {
        boolean blacklistActivity = false;
        try {
            if (currentActivity != null && activityBlacklist.length() > 0) {
                String activityName = currentActivity.getClass().getSimpleName();

                for (int i = 0; i < activityBlacklist.length(); i++) {
                    if (activityName.equals(activityBlacklist.getString(i))) {
                        blacklistActivity = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return blacklistActivity;
    }

}
