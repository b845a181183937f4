package unnamed;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.firebase_messaging.zza;

/**
 * A {@link android.os.Handler} that forwards messages to the given {@link MessageDispatcher}
 */
public final class ForwardingHandler extends zza {

  public final MessageDispatcher dispatcher;

  /**
   * Messages are handled on the thread of the given looper.
   */
  public ForwardingHandler(MessageDispatcher dispatcher, Looper looper) {
    super(looper);
    this.dispatcher = dispatcher;
  }

  @Override
  public final void handleMessage(Message message) {
    // Every message goes to the dispatcher unchanged and unfiltered.
    dispatcher.handleMessage(message);
  }
}
