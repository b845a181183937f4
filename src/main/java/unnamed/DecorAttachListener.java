/*
 * Supplies the detach hook for an AppCompat content frame. Attaching does nothing, while detaching
 * tears down window-level UI held on the delegate in a fixed order: decor popups, then the
 * action-mode popup, then the delegate's b() call, then the options-panel menu.
 */
package unnamed;

import static android.view.Window.FEATURE_OPTIONS_PANEL;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

/**
 * Dismisses the delegate's popups and closes the options panel menu when the content
 * frame is detached from its window.
 */
public class DecorAttachListener implements ContentFrameLayout.OnAttachListener {
    public final AppCompatDelegateImpl delegate;

    public DecorAttachListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }
    /** {@inheritDoc} */
    @Override
    public void onAttachedFromWindow() {
    }

    /** {@inheritDoc} */
    @Override
    public void onDetachedFromWindow() {
        if (delegate.mDecorContentParent != null) {
            delegate.mDecorContentParent.dismissPopups();
        }

        if (delegate.mActionModePopup != null) {
            // The queued show runnable is removed first so a pending post cannot reopen the popup
            // after it is dismissed here.
            delegate.mWindow.getDecorView().removeCallbacks(delegate.mShowActionModePopup);

            if (delegate.mActionModePopup.isShowing()) {
                // An IllegalArgumentException from dismiss() is swallowed so the reference below
                // is still cleared.
                try {
                    delegate.mActionModePopup.dismiss();
                } catch (IllegalArgumentException e) {
                    // Pass
                }
            }
            delegate.mActionModePopup = null;
        }

        delegate.b();

        // Only the options-panel state is looked up; a null state or a panel without a menu is
        // skipped.
        final AppCompatDelegateImpl.PanelFeatureState st = delegate.a(FEATURE_OPTIONS_PANEL);
        if (st != null && st.menu != null) {
            st.menu.close();
        }
    }
}
