// Stand-in for the application server's deployed object change event (e.g. its "state" going STARTING -> STARTED).
package com.ibm.ws.runtime.deploy;

import java.beans.PropertyChangeEvent;

public class DeployedObjectEvent extends PropertyChangeEvent {
    public DeployedObjectEvent(DeployedObject source, String propertyName, Object oldValue, Object newValue) {
        super(source, propertyName, oldValue, newValue);
    }

    public DeployedObject getDeployedObject() { return (DeployedObject) getSource(); }
}
