/*
 * Object constructor that returns a fresh empty LinkedTreeMap on each call, so no two deserialized
 * maps share an instance.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

public class LinkedTreeMapConstructor implements ObjectConstructor {

    public LinkedTreeMapConstructor(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new LinkedTreeMap();
    }
}
