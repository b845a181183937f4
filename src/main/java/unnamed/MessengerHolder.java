/*
 * Wraps a remote binder in the messenger type that matches its interface descriptor. It uses a
 * platform Messenger for "android.os.IMessenger" or a zzl for the compat descriptor, and leaves
 * the other field null. Any other descriptor ends in a RemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.firebase.iid.zzl;

public final class MessengerHolder {
   public final Messenger messenger;
   public final zzl compatMessenger;

   public MessengerHolder(IBinder target) throws RemoteException {
      String descriptor = target.getInterfaceDescriptor();
      if ("android.os.IMessenger".equals(descriptor)) {
         this.messenger = new Messenger(target);
         this.compatMessenger = null;
      } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
         this.compatMessenger = new zzl(target);
         this.messenger = null;
      } else {
         String descriptorText = String.valueOf(descriptor);
         if (descriptorText.length() != 0) {
            "Invalid interface descriptor: ".concat(descriptorText);
         } else {
            new String("Invalid interface descriptor: ");
         }
         throw new RemoteException();
      }
   }

}
