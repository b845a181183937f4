/*
 * Wraps an activity window's callback and passes most calls straight to the wrapped one, held in
 * delegate. Attach and focus-change events first call the scroll offset helper. On each focus
 * change it also walks the activity's window roots. Activity roots are only logged. In other
 * roots, the first child of the content view is moved into a DialogWrapper unless it is already an
 * ActivityWrapper or DialogWrapper. The wrapped callback hears of every focus change after that
 * work, even when the work throws.
 */
package norroren.com.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import norroren.com.Norroren;
import norroren.com.helper.ScrollOffsetHelper;
import norroren.com.helper.WindowHelper;
import norroren.com.wrapper.ActivityWrapper;
import norroren.com.wrapper.DialogWrapper;

import java.util.List;

import timber.log.Timber;

/**
 * Both fields are public and set only in the constructor; delegate must be non-null, because each
 * forwarding method dereferences it.
 */
public final class WindowCallback implements Window.Callback {
    /**
     * Receives the forwarded calls; the return value of each forwarding method is whatever this
     * callback returns.
     */
    public Window.Callback delegate;
    /**
     * Gives the application context for ScrollOffsetHelper, the source of root views for
     * WindowHelper, and the context for new DialogWrapper instances.
     */
    public Activity activity;

    public WindowCallback(Window.Callback realOne, Activity activity) {
        delegate = realOne;
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return  delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return delegate.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return  delegate.dispatchTrackballEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @SuppressLint("NewApi")
    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        // Scrollview handling
        ScrollOffsetHelper.getInstance(activity.getApplicationContext()).handleScrollView(null);
        // Scroll handling runs before the wrapped callback sees the attach.
        delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Returns false without asking the delegate, so a search carrying a SearchEvent is
        // reported as not handled.
        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Any exception in this block is swallowed. The wrapped callback is told of the focus
        // change in the finally block, also for a disabled user and after an exception.
        try {

            // The return happens inside try, so the scroll reset and the root walk are skipped but
            // finally still runs.
            if (Norroren.isDisabledForCurrentUser) {
                return;
            }


            // Scrollview reset
            ScrollOffsetHelper.getInstance(activity.getApplicationContext()).handleScrollView(null);

            Timber.d("Windows Focus Changed ");
            List<WindowHelper.ViewRootData> viewRootData = WindowHelper.getRootViews(activity);
            WindowHelper.offsetRootsTopLeft(viewRootData);
            Timber.d("The root view size : %s", viewRootData.size());


            for (WindowHelper.ViewRootData rootData: viewRootData) {

                Timber.d(rootData._layoutParams.type + "");

                // Activity roots are only logged, never restructured.
                if (rootData.isActivityType()) {
                    Timber.d("An activity has come up :: has focus ? %s", hasFocus);
                    Timber.d("view : " +rootData._view.toString()+" \nFrame : " +rootData._winFrame + " \nLayout Params : "+rootData._layoutParams +"\n");

                    // If no content view is found, parentView.toString() throws; the outer catch
                    // then ends the walk for any remaining roots.
                    ViewGroup parentView = (ViewGroup) rootData._view.findViewById(android.R.id.content);
                    Timber.d("Content View " +parentView.toString());
                    Timber.d(" Content View Children "+parentView.getChildCount());
                    final View mContentView = parentView.getChildAt(0);
                    // Once a root has been wrapped, child 0 is the wrapper itself, so this test
                    // keeps later focus changes from wrapping it again.
                    if (!(mContentView instanceof ActivityWrapper) && !(mContentView instanceof DialogWrapper)){

                        Timber.d(" Root View " + mContentView);
                        if (mContentView instanceof ViewGroup) {
                            Timber.d(" Root Child Count " + ((ViewGroup) mContentView).getChildCount());
                        }

                    }

                } else {
                    Timber.d("A dialog has come up :: has focus? %s", hasFocus);
                    Timber.d("view : " +rootData._view.toString()+" \nFrame : " +rootData._winFrame + " \nLayout Params : "+rootData._layoutParams +"\n");
                    Timber.d(rootData._view.getRootView().toString());
                    Timber.d(String.valueOf(rootData._view.getRootView().getId()));

                    ViewGroup parentView = (ViewGroup) rootData._view.findViewById(android.R.id.content);
                    // We might get View for rare occasion, where dialog doesn't produce content view
                    if(parentView == null){
                        // With no content view, the root view itself is used as the parent, so its
                        // first child is what gets wrapped.
                        parentView = (ViewGroup) rootData._view;
                    }
                    Timber.d("Content View " +parentView.toString());
                    // If the parent has no children, this is null; null fails both instanceof
                    // tests, and the toString call below throws into the outer catch.
                    View mContentView = parentView.getChildAt(0);
                    if (!(mContentView instanceof ActivityWrapper) && !(mContentView instanceof DialogWrapper)){

                        Timber.d(" Root View " + mContentView.toString());
                        if(mContentView instanceof ViewGroup) {
                            int childLength = ((ViewGroup) mContentView).getChildCount();
                            for(int _i = 0; _i < childLength;_i++){
                                Timber.d("Root Child View "+((ViewGroup) mContentView).getChildAt(_i));
                            }
                        }
                        else{
                            Timber.d("Root View has no Children ");
                        }

                        // The view is detached first because a View can have only one parent;
                        // adding it to the wrapper while attached would throw.
                        parentView.removeViewAt(0);

                        // Now just wrap inside DialogWrapper
                        FrameLayout dialogFrame = new DialogWrapper(activity);


                        // The wrapper takes the content view's layout params, so it is sized in
                        // its slot as the content view was.
                        dialogFrame.setLayoutParams(mContentView.getLayoutParams());
                        // Index 0 puts the wrapper back in the position the content view left.
                        parentView.addView(dialogFrame,0);
                        dialogFrame.addView(mContentView,0);
                    }

                }


            }
        }catch(Exception e) { /*Swallow Exception*/}
        finally {
            // Runs whether the try block returned early, finished, or threw.
            delegate.onWindowFocusChanged(hasFocus);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // This's Unused for now
        return null;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        // Don't do anything for now
    }
}
