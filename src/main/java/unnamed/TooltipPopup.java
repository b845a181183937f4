/*
 * Builds the window for a tooltip. It inflates the tooltip layout once, keeps its message view and
 * fills layoutParams for a translucent, content-sized sub-panel window. isShowing treats the
 * content view as shown while it has a parent, and hide removes it from the window manager only in
 * that case.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TooltipPopup {
    public final Context context;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public final View contentView;
    public final TextView messageView;

    public final Rect displayFrame = new Rect();
    public final int[] anchorPosition = new int[2];
    public final int[] appPosition = new int[2];

    public TooltipPopup(@NonNull Context context) {
        this.context = context;

        // Inflated without a parent, so the window size comes from layoutParams.
        contentView = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);

        messageView = (TextView) contentView.findViewById(R.id.message);

        final WindowManager.LayoutParams p = layoutParams;
        p.setTitle(TooltipPopup.class.getSimpleName());
        p.packageName = context.getPackageName();
        // A sub-panel window sits above the application window it is attached to.
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.format = PixelFormat.TRANSLUCENT;
        p.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // Not focusable and not touchable, so the tooltip never takes focus or touches; touches go
        // to the windows behind it.
        p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public void hide() {
        // removeView throws IllegalArgumentException for a view not attached to the window
        // manager, so hiding an unshown tooltip returns early.
        if (!isShowing()) {
            return;
        }

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(contentView);
    }

    public boolean isShowing() {
        // The content view only gains a parent while it is added to a window.
        return contentView.getParent() != null;
    }
}
