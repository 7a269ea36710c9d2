package com.ibm.ws.xd.middlewareserver.mbean;

/**
 * Listener for the state notifications of middleware servers. MiddlewareServerStatus logs under this class's name.
 */
public class MiddlewareServerNotificationListener {
}
