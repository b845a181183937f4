package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.lang.ref.WeakReference;

/**
 * A {@link Resources} implementation which holds a weak reference to a {@link Context}.
 *
 * <p>Drawables loaded through it are passed to the {@link ResourceManagerInternal} for tinting
 * while the Context is still available.
 */
public class ContextAwareResources extends ResourcesDelegate {

    /**
     * Held weakly so these Resources do not keep the Context alive. Once it is collected,
     * drawables are returned untinted.
     */
    public final WeakReference<Context> contextRef;

    public ContextAwareResources(@NonNull Context context, @NonNull Resources resources) {
        super(resources);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        // Loads through the wrapped Resources instance.
        final Drawable drawable = super.resources.getDrawable(id);
        final Context context = contextRef.get();
        // Tinting is skipped if the drawable is null or the Context is gone.
        if (drawable != null && context != null) {
            ResourceManagerInternal.get().tintDrawableUsingColorFilter(context, id, drawable);
        }
        return drawable;
    }
}
