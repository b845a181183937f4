/*
 * Overrides the a methods of ViewCompat.c so that they read, write and compare a view's state
 * description, a property the view getter and setter offer from API 30.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

public class StateDescriptionCompat extends ViewCompat.c {

    public StateDescriptionCompat(int id, Class type, int fwMinApi, int minApi) {
        super(id, type, fwMinApi, minApi);
    }

    @Override
    @RequiresApi(30)
    public Object a(View view) {
        return view.getStateDescription();
    }

    @Override
    @RequiresApi(30)
    public void a(View view, Object value) {
        view.setStateDescription((CharSequence) value);
    }

    @Override
    public boolean a(Object oldValue, Object value) {
        // Returns true only when the texts differ; TextUtils.equals compares contents and treats
        // two nulls as equal, so null to null reports no change.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) value);
    }
}
