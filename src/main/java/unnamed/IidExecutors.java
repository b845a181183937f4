/*
 * Provides a same-thread executor and a named single-thread executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class IidExecutors {
    public static final Executor DIRECT_EXECUTOR = runnable -> runnable.run();

    public static Executor createIidExecutor() {
        // A core size of 0 lets the one thread exit after 30 idle seconds, and the unbounded queue
        // holds waiting tasks.
        return new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                runnable -> new Thread(runnable, "firebase-iid-executor"));
    }
}
