package com.ibm.ws.xd.appeditionmgr.factory;

/**
 * The edition helper of one kind of application: WSAppHelper for applications of the server, MiddlewareAppHelper for
 * middleware applications.
 */
public interface AppHelper {
}
