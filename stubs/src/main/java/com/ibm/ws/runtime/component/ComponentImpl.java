// Stand-in for the application server's runtime component base class: the launcher calls initialize, start, stop and
// destroy; services come from the stand-in service registry.
package com.ibm.ws.runtime.component;

import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

public class ComponentImpl {
    public static final String INITIALIZED = "INITIALIZED";
    public static final String STARTED = "STARTED";
    public static final String STOPPED = "STOPPED";
    public static final String DESTROYED = "DESTROYED";

    protected String name = getClass().getName();
    private String state = "NEW";

    public void initialize(Object config) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {
        state = INITIALIZED;
    }
    public void start() throws RuntimeError, RuntimeWarning { state = STARTED; }
    public void stop() { state = STOPPED; }
    public void destroy() { state = DESTROYED; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getState() { return state; }

    public Object getService(Class serviceType) { return WsServiceRegistry.getService(this, serviceType); }
    public void releaseService(Object service) { WsServiceRegistry.releaseService(this, service); }
    public void addService(Class serviceType) { WsServiceRegistry.addService(this, serviceType); }
    public void addService(Object service, Class serviceType) { WsServiceRegistry.addService(service, serviceType); }

    /** The server's services, where a component publishes a service it offers. */
    public BeanContextServices getBeanContextServices() { return new BeanContextServices(); }

    public static class BeanContextServices {
        public void addService(Class serviceType, Object service) { WsServiceRegistry.addService(service, serviceType); }
    }
}
