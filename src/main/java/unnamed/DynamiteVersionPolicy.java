/*
 * Version policy that forwards both of its lookups straight to DynamiteModule's static methods,
 * passing context, module id and flag through unchanged and adding no logic of its own.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Delegates module version lookups to {@link DynamiteModule}.
 */
public final class DynamiteVersionPolicy implements DynamiteModule.VersionPolicy.zza {
    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    @Override
    public final int zza(Context context, String moduleId, boolean flag) throws DynamiteModule.LoadingException {
        return DynamiteModule.zza(context, moduleId, flag);
    }
}
