/*
 * Firebase event handler that ignores the event itself. It locks the held FirebaseInstanceId.a
 * object, calls its a() check, and when that returns true calls the static FirebaseInstanceId.a
 * with the object's outer instance.
 */
package unnamed;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdEventHandler implements EventHandler {
   public final FirebaseInstanceId.a instanceId;

   public InstanceIdEventHandler(FirebaseInstanceId.a instanceId) {
      this.instanceId = instanceId;
   }

   @Override
   public final void handle(Event event) {
      FirebaseInstanceId.a instanceId = this.instanceId;
      synchronized(instanceId) {
         if (instanceId.a()) {
            FirebaseInstanceId.a(instanceId.this$0);
         }

      }
   }
}
