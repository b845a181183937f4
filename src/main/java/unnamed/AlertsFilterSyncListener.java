/*
 * After each global layout of the alerts filter fragment, sets every checkbox under its children
 * section to match the keys of the app-wide alerts filter's children map. The walk goes three
 * levels deep: RecyclerViews directly inside childrenSectionLayout, their RelativeLayout rows,
 * then CheckBoxes within those rows. Views of any other type at any level are skipped.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.feed.AlertsFilterFragment;

import java.util.HashMap;

public class AlertsFilterSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlertsFilterFragment fragment;

    public AlertsFilterSyncListener(AlertsFilterFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        // With no filter, no children map or an empty map, the method returns early and every box
        // keeps whatever state it had.
        if (AppEntry.getAlertsFilter() == null
            || AppEntry.getAlertsFilter().getChildren() == null
            || AppEntry.getAlertsFilter().getChildren().size() <= 0) {
            return;
        }

        HashMap<String, String> children = AppEntry.getAlertsFilter().getChildren();
        for (int i = 0; i < fragment.childrenSectionLayout.getChildCount(); i++) {
            View view = fragment.childrenSectionLayout.getChildAt(i);
            if (view instanceof RecyclerView) {
                for (int x = 0; x < ((RecyclerView) view).getChildCount(); x++) {
                    View view1 = ((RecyclerView) view).getChildAt(x);
                    if (view1 instanceof RelativeLayout) {
                        for (int y = 0; y < ((RelativeLayout) view1).getChildCount(); y++) {
                            View view2 = ((RelativeLayout) view1).getChildAt(y);
                            if (view2 instanceof CheckBox) {
                                // A box is checked only when its tag is a key of the map, so a box
                                // with any other tag is unchecked on every layout pass.
                                if (children.containsKey(view2.getTag()))
                                    ((CheckBox) view2).setChecked(true);
                                else
                                    ((CheckBox) view2).setChecked(false);
                            }
                        }
                    }
                }
            }
        }
    }
}
