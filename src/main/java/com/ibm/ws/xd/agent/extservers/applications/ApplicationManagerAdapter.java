package com.ibm.ws.xd.agent.extservers.applications;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application managers of the server types of this process: the listeners of each server type.
 */
public class ApplicationManagerAdapter
{
    private static final ApplicationManagerAdapter instance = new ApplicationManagerAdapter();

    /**
     * Maps each server type to its listeners. The lists are copy-on-write, so they can be iterated
     * while others register.
     */
    private final Map<String, List<ApplicationListener>> listeners = new ConcurrentHashMap<String, List<ApplicationListener>>();

    public static ApplicationManagerAdapter getApplicationManagerAdapter()
    {
        return instance;
    }

    /** the listener is told of the application events of the servers of that type */
    public void registerListener( ApplicationListener listener, String serverType )
    {
        // computeIfAbsent creates each type's list only once, even under concurrent first
        // registrations. Registering the same listener twice adds it twice.
        listeners.computeIfAbsent( serverType, t -> new CopyOnWriteArrayList<ApplicationListener>() ).add( listener );
    }
}
