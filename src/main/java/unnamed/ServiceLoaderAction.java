package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

/**
 * Loads service classes with {@link ServiceLoader}, using the given class loader.
 * <p>
 * If the class loader is null, the caller thread's context class loader is used by
 * {@link ServiceLoader}.
 */
@SuppressWarnings("rawtypes")
public final class ServiceLoaderAction implements PrivilegedAction {
    public final Class serviceType;
    public final ClassLoader classLoader;

    /**
     * The loader comes before the service type here, the reverse of ServiceLoader.load.
     */
    public ServiceLoaderAction(ClassLoader classLoader, Class serviceType) {
        this.classLoader = classLoader;
        this.serviceType = serviceType;
    }

    @Override
    public Object run() {
        // ServiceLoader.load is lazy: no provider is instantiated until the returned loader is
        // iterated.
        return classLoader == null
                ? ServiceLoader.load(serviceType)
                : ServiceLoader.load(serviceType, classLoader);
    }
}
