/*
 * Shows the items of a MenuBuilder as a drop-down list in a MenuPopupWindow anchored to a view,
 * and acts as that menu's presenter. show() needs an anchor; it hooks layout and attach listeners
 * on the anchor, sets the width and adapter, and displays the window. onDismiss unhooks those
 * listeners and marks the popup dismissed, after which show() throws. Submenus are handed to a new
 * MenuPopupHelper at the same anchor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;
import androidx.core.view.ViewCompat;

public final class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, MenuPresenter, View.OnKeyListener {
    public static final int itemLayout = R.layout.abc_popup_menu_item_layout;
    public final Context context;
    public final MenuAdapter adapter;
    /**
     * Anchor set by the constructor or setAnchorView; show() copies it into anchorView, which the
     * listeners and dismissal then use.
     */
    public View anchor;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final MenuPopupWindow popupWindow;
    public PopupWindow.OnDismissListener dismissListener;
    public View anchorView;
    public Callback callback;
    /**
     * Observer the layout listener was added to; null means none is registered, which show()
     * checks so the listener is added once.
     */
    public ViewTreeObserver viewTreeObserver;
    /**
     * Set by onDismiss and never cleared, so isShowing stays false and show() throws from then on.
     */
    public boolean dismissed;
    public int gravity = 0;
    /**
     * measured says whether menuWidth is current; updateMenuView clears it so the next show()
     * computes the width again.
     */
    public boolean measured;
    public int menuWidth;
    public boolean showHeaderTitle;
    /**
     * The larger of half the screen width and the abc_config_prefDialogWidth dimension; for a
     * 1080-pixel-wide screen and a 320-pixel dimension it is 540.
     */
    public final int contentWidth;
    /**
     * On each layout pass while a non-modal popup is showing, the window is shown again to follow
     * the anchor, or dismissed once the anchor is gone or hidden.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (StandardMenuPopup.this.isShowing() && !StandardMenuPopup.this.popupWindow.isModal()) {
                View anchorView = StandardMenuPopup.this.anchorView;
                if (anchorView != null && anchorView.isShown()) {
                    StandardMenuPopup.this.popupWindow.show();
                } else {
                    StandardMenuPopup.this.dismiss();
                }
            }
        }
    };
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        // On detach the layout listener is removed, through the view's current observer if the
        // stored one is dead, and this listener unregisters itself.
        @Override
        public void onViewDetachedFromWindow(View view) {
            ViewTreeObserver viewTreeObserver = StandardMenuPopup.this.viewTreeObserver;
            if (viewTreeObserver != null) {
                if (!viewTreeObserver.isAlive()) {
                    StandardMenuPopup.this.viewTreeObserver = view.getViewTreeObserver();
                }
                StandardMenuPopup standardMenuPopup = StandardMenuPopup.this;
                standardMenuPopup.viewTreeObserver.removeGlobalOnLayoutListener(standardMenuPopup.globalLayoutListener);
            }
            view.removeOnAttachStateChangeListener(this);
        }
    };
    public StandardMenuPopup(Context context, MenuBuilder menuBuilder, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.context = context;
        this.menu = menuBuilder;
        this.overflowOnly = overflowOnly;
        this.adapter = new MenuAdapter(menuBuilder, LayoutInflater.from(context), this.overflowOnly, itemLayout);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        Resources resources = context.getResources();
        this.contentWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchor = anchorView;
        this.popupWindow = new MenuPopupWindow(this.context, null, this.popupStyleAttr, this.popupStyleRes);
        menuBuilder.addMenuPresenter(this, context);
    }

    @Override
    public void addMenu(MenuBuilder menuBuilder) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        this.adapter.setForceShowIcon(forceShow);
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void setHorizontalOffset(int x) {
        this.popupWindow.setHorizontalOffset(x);
    }

    @Override
    public void setVerticalOffset(int y) {
        this.popupWindow.setVerticalOffset(y);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public ListView getListView() {
        return this.popupWindow.getListView();
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // A dismissed popup cannot be shown again, and an anchor must have been set.
            if (this.dismissed || this.anchor == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
            this.anchorView = this.anchor;
            this.popupWindow.setOnDismissListener(this);
            this.popupWindow.setOnItemClickListener(this);
            this.popupWindow.setModal(true);
            View anchorView = this.anchorView;
            // Only the first show registers the layout listener; the stored observer is still
            // refreshed from the anchor each time.
            boolean addGlobalListener = this.viewTreeObserver == null;
            this.viewTreeObserver = anchorView.getViewTreeObserver();
            if (addGlobalListener) {
                this.viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
            }
            anchorView.addOnAttachStateChangeListener(this.attachStateListener);
            this.popupWindow.setAnchorView(anchorView);
            this.popupWindow.setDropDownGravity(this.gravity);
            // The width is computed once from the adapter with contentWidth passed in, then reused
            // until updateMenuView resets measured.
            if (!this.measured) {
                this.menuWidth = a(this.adapter, null, this.context, this.contentWidth);
                this.measured = true;
            }
            this.popupWindow.setContentWidth(this.menuWidth);
            this.popupWindow.setInputMethodMode(2);
            this.popupWindow.setEpicenterBounds(a());
            // The window is shown first so its list view exists for the key listener and header;
            // the second show below applies the adapter.
            this.popupWindow.show();
            ListView listView = this.popupWindow.getListView();
            listView.setOnKeyListener(this);
            // The header appears only when requested through setShowHeaderTitle and the menu has a
            // title; it is disabled and added as non-selectable.
            if (this.showHeaderTitle && this.menu.getHeaderTitle() != null) {
                FrameLayout titleItemView = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
                TextView textView = titleItemView.findViewById(android.R.id.title);
                if (textView != null) {
                    textView.setText(this.menu.getHeaderTitle());
                }
                titleItemView.setEnabled(false);
                listView.addHeaderView(titleItemView, null, false);
            }
            this.popupWindow.setAdapter(this.adapter);
            this.popupWindow.show();
        }
    }

    @Override
    public void dismiss() {
        // Closing the window calls onDismiss, which show() registered as the window's dismiss
        // listener.
        if (isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        this.dismissed = true;
        this.menu.close();
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        if (viewTreeObserver != null) {
            // Listeners cannot be removed from a dead observer, so the anchor's current one is
            // used instead.
            if (!viewTreeObserver.isAlive()) {
                this.viewTreeObserver = this.anchorView.getViewTreeObserver();
            }
            this.viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.viewTreeObserver = null;
        }
        // anchorView must be set here, so this relies on show() having run before the window is
        // dismissed.
        this.anchorView.removeOnAttachStateChangeListener(this.attachStateListener);
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // The menu content changed, so the width is measured again on the next show().
        this.measured = false;
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (subMenu.hasVisibleItems()) {
            // The submenu opens at this popup's anchor with the same styles and callback, and
            // takes over the dismiss listener so it fires for the submenu, not for this popup.
            MenuPopupHelper subPopup = new MenuPopupHelper(this.context, subMenu, this.anchorView, this.overflowOnly, this.popupStyleAttr, this.popupStyleRes);
            subPopup.setPresenterCallback(this.callback);
            subPopup.setForceShowIcon(MenuPopup.a(subMenu));
            subPopup.setOnDismissListener(this.dismissListener);
            this.dismissListener = null;
            this.menu.close(false);
            int horizontalOffset = this.popupWindow.getHorizontalOffset();
            int verticalOffset = this.popupWindow.getVerticalOffset();
            // When the gravity, resolved for the anchor's layout direction, has 5 in its low three
            // bits, the anchor width is added: with offset 10 and a 200-pixel anchor the submenu
            // gets 210.
            if ((Gravity.getAbsoluteGravity(this.gravity, ViewCompat.getLayoutDirection(this.anchor)) & 7) == 5) {
                horizontalOffset += this.anchor.getWidth();
            }
            // true is returned only when the submenu popup actually shows; the callback then
            // learns the submenu opened.
            if (subPopup.tryShow(horizontalOffset, verticalOffset)) {
                Callback callback = this.callback;
                if (callback != null) {
                    callback.onOpenSubMenu(subMenu);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Only this popup's own menu closing dismisses it and is forwarded to the callback.
        if (menu == this.menu) {
            dismiss();
            Callback callback = this.callback;
            if (callback != null) {
                callback.onCloseMenu(menu, allMenusAreClosing);
            }
        }
    }

    @Override
    public boolean isShowing() {
        return !this.dismissed && this.popupWindow.isShowing();
    }

    @Override
    public void setShowHeaderTitle(boolean needsInflate) {
        this.showHeaderTitle = needsInflate;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only action 1 with key code 82 dismisses the popup and consumes the key; other keys
        // return false for the list to handle.
        if (event.getAction() != 1 || keyCode != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }
}
