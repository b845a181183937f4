package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

/**
 * Gson object constructor that returns a new, empty LinkedHashSet on every call, so deserialized
 * sets keep their insertion order.
 */
public class LinkedHashSetConstructor implements ObjectConstructor {

    public LinkedHashSetConstructor(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new LinkedHashSet();
    }
}
