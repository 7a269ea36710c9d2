// Stand-in for the application server's server service: this process's state (STARTING, STARTED, STOPPING, ...), with
// listeners told of each change, and the process's Server MBean (attribute state; notification j2ee.state.running
// once the process is STARTED; operations stop and stopImmediate end the process, whose launcher stops it first).
package com.ibm.ws.runtime.service;

import com.ibm.websphere.management.AdminServiceFactory;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.StandardEmitterMBean;

public class Server {
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private String state = "STARTING";
    private long sequence;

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

    /** The attribute and operations of the Server MBean. */
    public interface ServerMBean {
        String getState();

        void stop();

        void stopImmediate();
    }

    /** Registers this process's Server MBean (the admin service's local server name), as the process does when it starts. */
    public ObjectName register() throws JMException {
        final ObjectName name = AdminServiceFactory.getAdminService().getLocalServer();
        final NotificationBroadcasterSupport emitter = new NotificationBroadcasterSupport();
        ManagementFactory.getPlatformMBeanServer().registerMBean(
                new StandardEmitterMBean(new ServerMBean() {
                    public String getState() { return Server.this.getState(); }

                    public void stop() { new Thread(() -> System.exit(0), "server stop").start(); }

                    public void stopImmediate() { stop(); }
                }, ServerMBean.class, emitter), name);
        addPropertyChangeListener("state", e -> {
            if ("STARTED".equals(e.getNewValue())) {
                emitter.sendNotification(new Notification("j2ee.state.running", name, ++sequence, "server started"));
            }
        });
        return name;
    }
}
