/*
 * Wraps a view's accessibility pane title for the superclass: the two a overloads taking a View
 * read and write it with the API 28 platform calls. The two-Object overload compares titles by
 * text content.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

public class AccessibilityPaneTitleProperty extends ViewCompat.c {
    public AccessibilityPaneTitleProperty(int id, Class<CharSequence> type, int frameworkMinSdk,
                                   int compatMinSdk) {
        super(id, type, frameworkMinSdk, compatMinSdk);
    }

    @RequiresApi(28)
    @Override
    public Object a(View view) {
        return view.getAccessibilityPaneTitle();
    }

    @RequiresApi(28)
    @Override
    public void a(View view, Object value) {
        view.setAccessibilityPaneTitle((CharSequence) value);
    }

    @Override
    public boolean a(Object value1, Object value2) {
        // Returns true only when the texts differ; TextUtils.equals treats two nulls as equal, so
        // null versus null gives false.
        return !TextUtils.equals((CharSequence) value1, (CharSequence) value2);
    }
}
