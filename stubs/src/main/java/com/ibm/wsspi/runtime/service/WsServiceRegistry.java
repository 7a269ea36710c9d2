// Stand-in for the application server's service registry: hands back what was registered for a service type. A type
// that nothing registered gets the host stand-in named for it in META-INF/host-services.properties, created once.
package com.ibm.wsspi.runtime.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class WsServiceRegistry {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static final Properties defaults = new Properties();

    static {
        try (InputStream in = WsServiceRegistry.class.getResourceAsStream("/META-INF/host-services.properties")) {
            if (in != null) {
                defaults.load(in);
            }
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static Object getService(Object requester, Class serviceType) {
        return services.computeIfAbsent(serviceType, WsServiceRegistry::createDefault);
    }

    public static Object getService(Class serviceType) { return getService(null, serviceType); }

    public static void addService(Object service, Class serviceType) { services.put(serviceType, service); }

    public static void removeService(Class serviceType) { services.remove(serviceType); }

    public static void releaseService(Object requester, Object service) {
    }

    private static Object createDefault(Class<?> serviceType) {
        String impl = defaults.getProperty(serviceType.getName());
        if (impl == null) {
            return null;
        }
        try {
            return Class.forName(impl.trim()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create host service " + impl, e);
        }
    }
}
