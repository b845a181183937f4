/*
 * Gives the ViewCompat.c base get and set access to a view's screen-reader-focusable flag through
 * View methods from API level 28; values pass as Object and are cast to Boolean.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

public class ScreenReaderFocusableTag extends ViewCompat.c {
    public ScreenReaderFocusableTag(int key, Class type, int fromFrameworkVersion) {
        super(key, type, fromFrameworkVersion);
    }

    @Override
    @RequiresApi(28)
    public Object a(View view) {
        return view.isScreenReaderFocusable();
    }

    @Override
    @RequiresApi(28)
    public void a(View view, Object value) {
        // A null value fails on unboxing with a NullPointerException.
        view.setScreenReaderFocusable((Boolean) value);
    }

    @Override
    public boolean a(Object v1, Object v2) {
        return !a((Boolean) v1, (Boolean) v2);
    }
}
