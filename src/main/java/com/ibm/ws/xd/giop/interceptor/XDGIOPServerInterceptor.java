package com.ibm.ws.xd.giop.interceptor;

import com.ibm.CORBA.iiop.RequestMessage;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Server-side IIOP interceptor that remembers which requests ended with an exception, until the
 * reply filters have read the mark.
 */
public class XDGIOPServerInterceptor {
    private static final XDGIOPServerInterceptor instance = new XDGIOPServerInterceptor();

    /**
     * Weak keys let a request that is never cleared be collected. The synchronized wrapper makes
     * each add, contains and remove atomic.
     */
    private final Set<RequestMessage> errorRequests =
        Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<RequestMessage, Boolean>()));

    public static XDGIOPServerInterceptor getInstance() {
        return instance;
    }

    /** The request is answered with an exception. */
    public void sendException(RequestMessage request) {
        errorRequests.add(request);
    }

    public boolean isErrorRequest(RequestMessage request) {
        return errorRequests.contains(request);
    }

    public void clearErrorRequest(RequestMessage request) {
        errorRequests.remove(request);
    }
}
