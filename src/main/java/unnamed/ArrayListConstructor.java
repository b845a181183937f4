/*
 * Gson object constructor that returns a new, empty ArrayList on each construct call; the
 * constructor argument is not kept.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

public class ArrayListConstructor implements ObjectConstructor {
   public ArrayListConstructor(ConstructorConstructor constructor) {
   }

   @Override
   public Object construct() {
      return new ArrayList();
   }
}
