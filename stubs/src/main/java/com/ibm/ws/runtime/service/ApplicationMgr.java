// Stand-in for the application server's application manager: tells its listeners as deployed objects change state.
package com.ibm.ws.runtime.service;

import com.ibm.ws.runtime.deploy.DeployedObject;
import com.ibm.ws.runtime.deploy.DeployedObjectEvent;
import com.ibm.ws.runtime.deploy.DeployedObjectListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Passes each registered listener a "state" event for a deployed object's state change, logging
 * any listener's exception and going on.
 */
public class ApplicationMgr {
    private final List<DeployedObjectListener> listeners = new CopyOnWriteArrayList<DeployedObjectListener>();

    public void addDeployedObjectListener(DeployedObjectListener listener) { listeners.add(listener); }

    public void removeDeployedObjectListener(DeployedObjectListener listener) { listeners.remove(listener); }

    /** The deployed object's state changed: tells the listeners. */
    public void stateChanged(DeployedObject object, String oldState, String newState) {
        DeployedObjectEvent event = new DeployedObjectEvent(object, "state", oldState, newState);
        for (DeployedObjectListener l : listeners) {
            try {
                l.stateChanged(event);
            } catch (Exception e) {
                Logger.getLogger(ApplicationMgr.class.getName()).log(Level.WARNING, "listener failed on " + event, e);
            }
        }
    }
}
