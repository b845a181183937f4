/*
 * Finds the app's visible top-level windows by reading the window manager global's root list and
 * layout-param list through reflection. Each root's view is paired with the params at the same
 * index and given its on-screen frame. offsetRootsTopLeft can then shift all frames to a shared
 * origin at 0,0. The two steps share state only through the returned ViewRootData objects, whose
 * Rect the offset step changes in place.
 */
package norroren.com.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the root views of the app's windows (the activity's own and those of its dialogs), read
 * by reflection from the window manager global in the same way as ScreenShotHelper.
 */
public final class WindowHelper {

    /**
     * One window: its root view, its frame on screen and its layout params.
     */
    public static class ViewRootData {
        public final View _view;
        public final Rect _winFrame;
        public final WindowManager.LayoutParams _layoutParams;

        public ViewRootData(View view, Rect winFrame, WindowManager.LayoutParams layoutParams) {
            _view = view;
            _winFrame = winFrame;
            _layoutParams = layoutParams;
        }

        /**
         * The activity's own window rather than a dialog or a popup.
         */
        public boolean isActivityType() {
            return _layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        }
    }

    /**
     * Visible root views paired with their layout params. Any failure of the reflection gives an
     * empty list.
     */
    @SuppressWarnings("unchecked")
    public static List<ViewRootData> getRootViews(Activity activity) {
        List<ViewRootData> rootViews = new ArrayList<>();
        Object global = ScreenShotHelper.getFieldValueOrNull("mGlobal", activity.getWindowManager());
        Object roots = ScreenShotHelper.getFieldValueOrNull("mRoots", global);
        Object params = ScreenShotHelper.getFieldValueOrNull("mParams", global);
        // instanceof is false for null, so a missing global or field also ends here with an empty
        // list.
        if (!(roots instanceof List) || !(params instanceof List)) {
            return rootViews;
        }
        // The loop runs over copies of the lists, so changes made to the originals during the loop
        // do not shift the indexing.
        List<Object> rootList = new ArrayList<>((List<Object>) roots);
        List<WindowManager.LayoutParams> paramList = new ArrayList<>((List<WindowManager.LayoutParams>) params);
        // Roots and params are matched by index, and the loop stops at the end of the shorter
        // list.
        for (int i = 0; i < rootList.size() && i < paramList.size(); i++) {
            View view = (View) ScreenShotHelper.getFieldValueOrNull("mView", rootList.get(i));
            if (view == null || !view.isShown()) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The frame is position plus size: for example, location (0, 72) and a 1080 by 1848
            // view give Rect(0, 72, 1080, 1920).
            Rect frame = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            rootViews.add(new ViewRootData(view, frame, paramList.get(i)));
        }
        return rootViews;
    }

    /**
     * Shifts every frame by the smallest top and left among them, so the top-left window starts
     * at 0,0.
     */
    public static void offsetRootsTopLeft(List<ViewRootData> rootViews) {
        // For an empty list both values stay at MAX_VALUE, but the second loop never runs, so they
        // are never applied.
        int minTop = Integer.MAX_VALUE;
        int minLeft = Integer.MAX_VALUE;
        for (ViewRootData rootView : rootViews) {
            minTop = Math.min(minTop, rootView._winFrame.top);
            minLeft = Math.min(minLeft, rootView._winFrame.left);
        }
        for (ViewRootData rootView : rootViews) {
            // Frames change in place: tops of 50 and 200 with a left of 0 become 0 and 150.
            rootView._winFrame.offset(-minLeft, -minTop);
        }
    }
}
