/*
 * Runnable that calls a request's cancel listener, if one is set, while holding the request's
 * lock, so the null check and the call happen together.
 */
package unnamed;

public final class CancelCallbackRunnable implements Runnable {
  public final CancelableRequest target;

  public CancelCallbackRunnable(CancelableRequest request) {
    this.target = request;
  }

  @Override
  public final void run() {
    synchronized (this.target.lock) {
      if (this.target.onCanceledListener != null) {
        this.target.onCanceledListener.onCanceled();
      }
    }
  }
}
