package com.ibm.ws.xd.container.state.impl.was;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.serverinfo.ServerInfo;
import com.ibm.ws.serverinfo.impl.ServerInfoFactory;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import com.ibm.ws.xd.container.state.StateSensor;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface.State;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Simple implementation of StateSensor - responsible for notifying callback interfaces of state changes in managed servers.
 */
public class StateSensorWASServerImpl implements StateSensor {
    
    private static final String className=StateSensorWASServerImpl.class.getName();
    
    private static final TraceComponent tc = Tr.register(StateSensorWASServerImpl.class,
                                                         className.substring(className.lastIndexOf('.')+1), // short unqualified name
                                                         "com.ibm.ws.xd.container.state.nls.Messages");

    /**
     * Name of this sensor.
     */
    final public static String stateSensorName = className;
    
    /**
     * All registrations are forwarded to this single ServerInfo obtained when the class loads.
     */
    private static final ServerInfo underlyingServerInfo = ServerInfoFactory.getServerInfo();
    
    /**
     * Static bookkeeping: every instance of this sensor shares one map from server key to the
     * shims registered with ServerInfo.
     */
    private static final Map<ServerKey, Set<CallbackShim>> listsOfPerServerListeners = new HashMap<ServerKey, Set<CallbackShim>>();
    
    /**
     * Forwards notifications to the callback that it wraps. 
     */
    private class CallbackShim implements ServerInfo.ServerStateConsumer {

        /*
         * The callback interface that this shim forwards to.
         */
        final StateCBInterface outer; 
        
        CallbackShim(StateCBInterface outer) {
            this.outer=outer;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.ws.serverinfo.ServerInfo.ServerStateConsumer#serverStateChange(com.ibm.ws.xd.admin.utils.ServerKey, com.ibm.ws.xd.admin.utils.ServerState)
         */
        public void serverStateChange(ServerKey serverKey, ServerState serverState) {
            // The callback goes into the method name, so trace entries show which wrapped consumer
            // received the change.
            final String methodName = "serverStateChange(" + serverKey + ") for callback " + outer; 
            if (tc.isEntryEnabled())
                Tr.entry(tc, methodName);

            // Convert between the serverinfo ServerState and the statesensor State
            StateCBInterface.State ss = convertServerInfoStateToStateSensorState(serverState);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Converted ServerInfo state '" + serverState + "' to StateSensor state '" + ss + "'.");
            
            // notify our callback
            outer.statusChanged(serverKey, ss);
            
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName);
        }
        
        public boolean equals(Object o) {
            boolean ret = false;
            if (null != o) {
                if (o instanceof CallbackShim) {
                    // see if its encapsulated callback equals this shim
                    CallbackShim otherCallbackShim = (CallbackShim) o;
                    // Compares the other shim's wrapped callback with this shim's callback, so two
                    // shims are equal when they wrap equal callbacks.
                    ret = this.outer.equals(otherCallbackShim.outer);
                } else if (o instanceof StateCBInterface) {
                    // Equality with a bare StateCBInterface lets a shim be found by the callback
                    // it wraps.
                    ret = this.outer.equals(o);
                }
            }
            return ret;
        }

        public int hashCode() {
            // Hashing by the wrapped callback keeps equal shims in the same hash bucket of the
            // listener set.
            return this.outer.hashCode();
        }

    }

    
    /* (non-Javadoc)
     * @see com.ibm.ws.xd.container.state.StateSensor#addServerStateConsumer(com.ibm.ws.xd.container.state.StateSensor.StateCBInterface, com.ibm.ws.xd.admin.utils.ServerKey)
     */
    public void addServerStateConsumer(StateCBInterface scbi, ServerKey serverKey) {

        // Entry trace
        final String methodName = "addServerStateConsumer(" + serverKey + ")"; 
        if (tc.isEntryEnabled())
            Tr.entry(tc, methodName);

        // The map lock is held for the whole add, so adding cannot overlap a remove on the same
        // key.
        synchronized (listsOfPerServerListeners) {
            
            Set<CallbackShim> listeners;
            if (!listsOfPerServerListeners.containsKey(serverKey)) {
                // We haven't seen this ServerKey before, so add an empty set to the map
                listeners = Collections.synchronizedSet(new HashSet<CallbackShim>());
                listsOfPerServerListeners.put(serverKey, listeners);
            } else {
                listeners = listsOfPerServerListeners.get(serverKey);
            }

            // Lock on the set in case remove gets called on an existing ServerKey while we are doing an add (using the same set)
            synchronized(listeners) {
                // There is a set for this ServerKey now
                CallbackShim callbackShim = new CallbackShim(scbi);
                
                if (tc.isDebugEnabled())
                    Tr.debug(tc, methodName + " for consumer " + scbi + " calling serverinfo to add consumer with callback shim " + callbackShim);

                // Each add creates a new shim, so registering the same callback twice for one key
                // can leave one entry in the set while ServerInfo holds two shims.
                listeners.add(callbackShim); // add to our book keeping
                underlyingServerInfo.addServerStateConsumer(callbackShim, serverKey); // add to serverinfo module
            }

        } 
        
        // Exit trace
        if (tc.isEntryEnabled())
            Tr.exit(tc, methodName);
    }

    /*
     * Removes the callback from the listeners of every server.
     */
    public void removeServerStateConsumerFromAllServers(StateCBInterface scbi) {
        synchronized (listsOfPerServerListeners) {
            Iterator<Map.Entry<ServerKey, Set<CallbackShim>>> iterator = listsOfPerServerListeners.entrySet().iterator();
            for (; iterator.hasNext();) {
                Map.Entry<ServerKey, Set<CallbackShim>> serverEntry = iterator.next();
                removeHelper(scbi, serverEntry.getKey(), serverEntry.getValue());
            }
        }
    }
    
    /*
     * Removes the callback from the listeners of the given server.
     */
    public void removeServerStateConsumer(StateCBInterface scbi, ServerKey serverKey) {
        
        // Entry trace
        final String methodName = "removeServerStateConsumer(" + serverKey + ")";
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName);
        }

        synchronized (listsOfPerServerListeners) {
            if (listsOfPerServerListeners.containsKey(serverKey)) {
                Set<CallbackShim> listeners = listsOfPerServerListeners.get(serverKey);
                removeHelper(scbi, serverKey, listeners);
            }
        }
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, methodName);
        }
               
        
    }
    
    public void removeHelper(StateCBInterface scbi, ServerKey serverKey, Set<CallbackShim> listeners) {
        
        if (null != listeners) {
            synchronized(listeners) {
                
                CallbackShim removeShim = null;
                
                // find the shim that wraps the callback interface
                listeners.remove(scbi);
                for (Iterator<CallbackShim> iterator = listeners.iterator(); iterator.hasNext();) {
                    CallbackShim callbackShim = iterator.next();
                    if (callbackShim.equals(scbi)) {
                        removeShim = callbackShim;
                        break;
                    }
                }
                // At most one matching shim is removed per call, both from the set and from
                // ServerInfo under the same key. An emptied set stays in the map.
                if (null != removeShim) {
                    listeners.remove(removeShim);
                    underlyingServerInfo.removeServerStateConsumer(removeShim, serverKey);   // remove from server info module
                }
            }
        }
    }
    

    /* (non-Javadoc)
     * @see com.ibm.ws.xd.container.state.StateSensor#getServerState(com.ibm.ws.xd.admin.utils.ServerKey)
     */
    public State getServerState(ServerKey serverKey) {
        // The ServerInfo result is passed to the converter without a null check, so a null state
        // throws NullPointerException there.
        ServerState underlyingServerState = underlyingServerInfo.getServerState(serverKey);
        State repackagedState = convertServerInfoStateToStateSensorState(underlyingServerState);
        return repackagedState;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.xd.container.state.StateSensor#getServerState(java.lang.String, java.lang.String, java.lang.String)
     */
    public State getServerState(String serverName, String nodeName, String cellName) {
        ServerState underlyingServerState = underlyingServerInfo.getServerState(cellName, nodeName, serverName);
        State repackagedState = convertServerInfoStateToStateSensorState(underlyingServerState);
        return repackagedState;
    }
    
    /*
     * Convert between ServerState and StateSensor State.
     */
    private State convertServerInfoStateToStateSensorState(final ServerState serverState) {
        State ss;
        // Any state not listed below, including new ServerInfo states, maps to UNKNOWN;
        // ServerInfo's running becomes STARTED.
        if (serverState.equals(ServerState.stopped)) {
            ss = State.STOPPED;

        } else if (serverState.equals(ServerState.stopping)) {
            ss = State.STOPPING;
            
        } else if (serverState.equals(ServerState.running)) {
            ss = State.STARTED;
            
        } else if (serverState.equals(ServerState.starting)) {
            ss = State.STARTING;

        } else if (serverState.equals(ServerState.failed)) {
            ss = State.FAILED;
            
        } else if (serverState.equals(ServerState.maintenance)) {
            ss = State.MAINTENANCE;

        } else {
            ss = State.UNKNOWN;
        } 
        return ss;
    }


}
