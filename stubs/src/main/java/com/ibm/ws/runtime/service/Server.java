// Stand-in for the application server's server service: this process's state (STARTING, STARTED, STOPPING, ...), with
// listeners told of each change.
package com.ibm.ws.runtime.service;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Server {
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private String state = "STARTING";

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        support.removePropertyChangeListener(property, listener);
    }

    public synchronized String getState() { return state; }

    public void setState(String newState) {
        String old;
        synchronized (this) {
            old = state;
            state = newState;
        }
        support.firePropertyChange("state", old, newState);
    }
}
