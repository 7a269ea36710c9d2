// Stand-in for the application server's HA-managed item: an HA group in which this process is the only member.
package com.ibm.wsspi.xd.hamitem;

import com.ibm.ws.xd.hamitem.exception.HAMComponentInitException;
import com.ibm.ws.xd.hamitem.exception.InterfaceNotImplementedException;

import java.lang.management.ManagementFactory;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.management.AttributeNotFoundException;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.ReflectionException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * The item joins its group when made; a moment later (once the subclass's constructor is done) the HA manager's
 * thread activates it, as the group's only member. While the group is disabled the item is not active; enabling the
 * group activates it again, unless it was disabled for good. The item's interface is served as the MBean
 * WebSphere:type=(getMBeanType()),(getMBeanProperties()) until the item is disabled for good; its getters are operations too.
 */
public abstract class HAManagedItem {
    private static final ScheduledExecutorService haManager = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "HAManager");
        t.setDaemon(true);
        return t;
    });

    private final Object state = new Object();
    private boolean active = false;
    private boolean disabled = false;
    private boolean disabledForGood = false;
    private ObjectName mbean = null;

    protected HAManagedItem(Class itemInterface) throws HAMComponentInitException, InterfaceNotImplementedException {
        this(itemInterface, null);
    }

    protected HAManagedItem(Class itemInterface, Object[] parms)
        throws HAMComponentInitException, InterfaceNotImplementedException {
        if (!itemInterface.isInstance(this)) {
            throw new InterfaceNotImplementedException(getClass().getName() + " does not implement " + itemInterface.getName());
        }
        if (parms != null) {
            try {
                init(parms);
            } catch (RuntimeException e) {
                throw new HAMComponentInitException("init of " + getClass().getName() + " failed", e);
            }
        }
        try {
            Properties properties = getMBeanProperties();
            Hashtable<String, String> keys = new Hashtable<String, String>();
            for (String key : properties.stringPropertyNames()) keys.put(key, properties.getProperty(key));
            keys.put("type", getMBeanType());
            mbean = new ObjectName("WebSphere", keys);
            ManagementFactory.getPlatformMBeanServer().registerMBean(new StandardMBean(this, itemInterface) {
                // An attribute's getter (isEnabled, getApprovalTimeOut...) is served as an operation too.
                public Object invoke(String operation, Object[] params, String[] signature) throws MBeanException, ReflectionException {
                    if (params != null && params.length > 0 || !operation.matches("(is|get)[A-Z].*")) {
                        return super.invoke(operation, params, signature);
                    }
                    try {
                        return getAttribute(operation.substring(operation.startsWith("is") ? 2 : 3));
                    } catch (AttributeNotFoundException e) {
                        return super.invoke(operation, params, signature);
                    }
                }
            }, mbean);
        } catch (JMException e) {
            throw new HAMComponentInitException("no MBean for " + getClass().getName(), e);
        }
        haManager.schedule(() -> {
            if (becomeActive()) activate();
        }, 200, TimeUnit.MILLISECONDS);
    }

    public void init(Object[] parms) {
    }

    protected abstract String getMBeanType();

    /** By default the process the item runs in: cell, node and process, as the admin service names its MBeans. */
    public Properties getMBeanProperties() {
        Properties properties = new Properties();
        com.ibm.websphere.management.AdminService admin = com.ibm.websphere.management.AdminServiceFactory.getAdminService();
        if (admin != null && admin.getCellName() != null && admin.getNodeName() != null && admin.getProcessName() != null) {
            properties.setProperty("cell", admin.getCellName());
            properties.setProperty("node", admin.getNodeName());
            properties.setProperty("process", admin.getProcessName());
        }
        return properties;
    }

    /** This member now runs the item. */
    protected void activate() {
    }

    /** This member no longer runs the item. */
    protected void deactivate() {
    }

    private boolean becomeActive() {
        synchronized (state) {
            if (active || disabled || disabledForGood) return false;
            return active = true;
        }
    }

    private boolean becomeInactive() {
        synchronized (state) {
            boolean was = active;
            active = false;
            return was;
        }
    }

    public boolean isGroupDisabled() {
        synchronized (state) {
            return disabled || disabledForGood;
        }
    }

    public void disableGroup(String reason) {
        synchronized (state) {
            disabled = true;
        }
        if (becomeInactive()) deactivate();
    }

    public void enableGroup(String reason) {
        synchronized (state) {
            disabled = false;
        }
        if (becomeActive()) activate();
    }

    protected void permanentlyDisable() {
        synchronized (state) {
            disabledForGood = true;
        }
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(mbean);
        } catch (JMException e) {
            // already gone
        }
        if (becomeInactive()) deactivate();
    }
}
