/*
 * Holds a request's id, what and data alongside a TaskCompletionSource. Subclasses turn a reply
 * Bundle into a result in handleResponse, and finish completes the task with that result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A request sent to another process, answered once: its task completes with the result.
 */
public abstract class PendingRequest<T> {
    public final int id;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>();

    public PendingRequest(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    public abstract void handleResponse(Bundle bundle);

    public abstract boolean isOneWay();

    public final void finish(T result) {
        // TaskCompletionSource.setResult throws if the task is already complete, so finish may run
        // only once per request.
        taskCompletionSource.setResult(result);
    }
}
