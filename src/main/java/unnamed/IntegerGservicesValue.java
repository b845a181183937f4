/*
 * Config value wrapper that stores a key and an Integer default in its base class.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;

public final class IntegerGservicesValue extends GservicesValue {
    public IntegerGservicesValue(String str, Integer defaultValue) {
        super(str, defaultValue);
    }

    @Override
    public final Object zzd(String str) {
        Integer defaultValue = (Integer) this.zzbp;
        throw null;
    }
}
