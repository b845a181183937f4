/*
 * Declares the media commands an implementation must handle: transport, seeking, queue navigation,
 * preparing or playing by id or search, and custom actions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public interface MediaControl {
    void fastForward();

    void onPause();

    void playFromMediaId(String mediaId, Bundle bundle);

    /**
     * The ResultReceiver lets the implementation send a result code and Bundle back to the caller.
     */
    void sendCustomAction(String action, Bundle bundle, ResultReceiver resultReceiver);

    void skipToNext();

    void skipToQueueItem(long id);

    void play();

    void prepareFromMediaId(String mediaId, Bundle bundle);

    void rewind();

    void seekTo(long position);

    boolean onMediaButtonEvent(Intent keyEvent);

    void onStop();

    void skipToPrevious();

    void setQueueItem(Object item);

    void prepareFromSearch(String query, Bundle extras);
}
