package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.firebase.iid.zzl;

import java.util.concurrent.TimeUnit;

/**
 * Runnable that sends each queued request to the service while the client is in state 2. It stops
 * when the queue empties or the state changes.
 */
public final class MessageQueueDrainer implements Runnable {

    public final MessengerIpcClient client;

    public MessageQueueDrainer(MessengerIpcClient client) {
        this.client = client;
    }


    private static final long REQUEST_TIMEOUT_SEC = 30L;

    /**
     * Drains the request queue while the client is in state 2, sending each request to the service.
     */
    @Override
    public final void run() {

        MessengerIpcClient client = this.client;

        while (true) {
            final IpcRequest request;
            // The state, queue and pending map are only touched under the client lock. The actual
            // send happens after the lock is released.
            synchronized (client) {
                if (client.state == 2) {

                    // An empty queue ends this drainer through finish(). Later requests need
                    // another run.
                    if (client.queue.isEmpty()) {
                        client.finish();

                        return;
                    }

                    request = client.queue.poll();
                    // The request is registered by requestId before it is sent, so a fast reply
                    // can already be matched to it.
                    client.pendingRequests.put(request.requestId, request);
                    // fail the request if no reply arrives in time
                    client.config.scheduler.schedule(new RequestTimeoutTask(client, request), REQUEST_TIMEOUT_SEC, TimeUnit.SECONDS);
                }
                // not connected anymore
                else return;
            }

            if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
                String s = String.valueOf(request);
                Utils.concat(s.length() + 8, "Sending ", s);
            }

            // the Context supplies the package name
            Context ctx = client.config.context;
            Messenger replyTo = client.replyMessenger;

            Message msg = Message.obtain();
            msg.what = request.what;
            // the tracker for matching responses
            msg.arg1 = request.requestId;
            msg.replyTo = replyTo; // used by the service to reply to the client.

            Bundle extras = new Bundle();
            extras.putBoolean("oneWay", request.isOneWay());
            extras.putString("pkg", ctx.getPackageName());
            // this is how the data is passed
            extras.putBundle("data", request.data);

            msg.setData(extras);

            try {
                MessengerHolder holder = client.messengerHolder;
                Messenger messenger = holder.messenger;
                if (messenger != null) {
                    // Sending stops after a failure only because the next pass rechecks the state.
                    // It exits unless the state is still 2.
                    messenger.send(msg);
                } else {
                    zzl fallbackMessenger = holder.compatMessenger;
                    if (fallbackMessenger == null) {
                        // This exception is not a RemoteException, so it escapes run() instead of
                        // going through fail().
                        throw new IllegalStateException("Both messengers are null");
                    }
                    fallbackMessenger.send(msg);
                }

            } catch (RemoteException e) {
                client.fail(2, e.getMessage());
            }
        }
    }

}
