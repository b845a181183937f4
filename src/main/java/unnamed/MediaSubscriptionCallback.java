/*
 * Adapts framework MediaBrowser subscription callbacks for the wrapped target. Each call first
 * sets the options bundle's class loader, then forwards to the wrapped object's this$0$ field,
 * converting child items with MediaBrowserCompat.MediaItem.fromMediaItemList.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import java.util.List;

public class MediaSubscriptionCallback<T extends SubscriptionTarget> extends SubscriptionWrapper<T> {
    public MediaSubscriptionCallback(T callback) {
        super(callback);
    }

    @Override
    public void onChildrenLoaded(@NonNull String parentId, List<MediaBrowser.MediaItem> children, @NonNull Bundle options) {
        // The class loader is set before anything reads the bundle, so compat classes stored in it
        // can be unparcelled.
        MediaSessionCompat.ensureClassLoader(options);
        ((MediaBrowserCompat.SubscriptionCallback.b) this.wrapped).this$0$.onChildrenLoaded(parentId, MediaBrowserCompat.MediaItem.fromMediaItemList(children), options);
    }

    @Override
    public void onError(@NonNull String parentId, @NonNull Bundle options) {
        MediaSessionCompat.ensureClassLoader(options);
        ((MediaBrowserCompat.SubscriptionCallback.b) this.wrapped).this$0$.onError(parentId, options);
    }
}
