/*
 * A Task continuation that ignores the finished task and yields null as its result every time.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NullResultContinuation implements Continuation {
  @Override
  public final Object then(@NonNull Task task) throws Exception {
    return null;
  }
}
