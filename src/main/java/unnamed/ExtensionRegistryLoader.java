/*
 * Finds the full protobuf ExtensionRegistry class once, by reflection, when this class loads. It
 * lets callers invoke a named public no-argument static method on that class and receive the
 * result as an ExtensionRegistryLite.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

import java.lang.reflect.Method;

public final class ExtensionRegistryLoader {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> registryClass = null;
        try {
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // Left null when the class is not available.
        }
        // Null when the class is absent, in which case callStaticAccessor fails with a
        // NullPointerException at getMethod.
        extensionRegistryClass = registryClass;
    }

    public static final ExtensionRegistryLite callStaticAccessor(String accessorName)
            throws Exception {

        Method method = extensionRegistryClass.getMethod(accessorName);
        // Null receiver because the method is static; lookup, access and cast errors all propagate
        // to the caller.
        return (ExtensionRegistryLite) method.invoke(null);
    }
}
