package com.ibm.ws.odc.util;

import com.ibm.wsspi.runtime.service.WsServiceRegistry;

/**
 * A service of this process, got from the service registry by its type and handed back with release().
 */
public class ServiceHandle
{
    private final Object service;

    private ServiceHandle( Object service )
    {
        this.service = service;
    }

    /** a handle on the service of that type, or null when this process has none */
    public static ServiceHandle obtain( Class serviceType )
    {
        Object service = WsServiceRegistry.getService( ServiceHandle.class, serviceType );
        return service == null ? null : new ServiceHandle( service );
    }

    public Object getService()
    {
        return service;
    }

    public void release()
    {
        WsServiceRegistry.releaseService( ServiceHandle.class, service );
    }
}
