/*
 * The class itself never synchronizes; locking on lock is left to the code that sets or reads the
 * listener.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * A request whose cancel listener is set and read under lock.
 */
public class CancelableRequest {
    public final Object lock = new Object();
    public OnCanceledListener onCanceledListener;

    public CancelableRequest(OnCanceledListener onCanceledListener) {
        this.onCanceledListener = onCanceledListener;
    }
}
