/*
 * Runnable that passes the stored sign-in response, together with the callbacks object, to a
 * static zace handler, so the handling is deferred until run.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.internal.zaj;

public final class SignInResultRunnable implements Runnable {
    public final zace callbacks;
    public final zaj response;

    public SignInResultRunnable(zace callbacks, zaj response) {
        this.callbacks = callbacks;
        this.response = response;
    }

    @Override
    public final void run() {
        zace.a(this.callbacks, this.response);
    }
}
