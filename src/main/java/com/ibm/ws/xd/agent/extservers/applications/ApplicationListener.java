package com.ibm.ws.xd.agent.extservers.applications;

/**
 * Told of the application events of the servers of one server type.
 */
public interface ApplicationListener
{
    /**
     * Registered for one server type through ApplicationManagerAdapter.registerListener.
     */
    void event( AppEvent event );
}
