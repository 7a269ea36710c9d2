// Stand-in for the application server's HA-managed item: a member of the item's HA group of the core group, active
// while the group makes it its active member (one of the cell's processes at a time).
package com.ibm.wsspi.xd.hamitem;

import com.ibm.ws.xd.hamitem.exception.HAMComponentInitException;
import com.ibm.ws.xd.hamitem.exception.InterfaceNotImplementedException;
import com.ibm.wsspi.hamanager.AsynchOperationComplete;
import com.ibm.wsspi.hamanager.GroupManager;
import com.ibm.wsspi.hamanager.GroupMemberId;
import com.ibm.wsspi.hamanager.GroupName;
import com.ibm.wsspi.hamanager.HAException;
import com.ibm.wsspi.hamanager.HAGroup;
import com.ibm.wsspi.hamanager.HAGroupCallback;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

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
 * A moment after it is made (once the subclass's constructor is done) the item joins the HA group named by its MBean
 * type and group identifier; the group activates its oldest member. While the group is disabled the item is not active; enabling the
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
    private boolean chosen = false;
    private HAGroup group;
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
        haManager.schedule(this::join, 200, TimeUnit.MILLISECONDS);
    }

    /** Joins the item's HA group: the group tells this member when it is the active one. */
    private void join() {
        GroupManager groups = ((CoreStack) WsServiceRegistry.getService(CoreStack.class)).getGroupManager();
        String id = getGroupIdentifier();
        HAGroupCallback callback = new HAGroupCallback() {
            public void memberMayActivate(GroupName name) {
            }

            public void memberMayActivateCancelled(GroupName name) {
            }

            public void memberIsActivated(GroupName name, AsynchOperationComplete done, Object token) {
                synchronized (state) {
                    chosen = true;
                }
                if (becomeActive()) activate();
            }

            public void memberDeactivate(GroupName name, AsynchOperationComplete done, Object token) {
                synchronized (state) {
                    chosen = false;
                }
                if (becomeInactive()) deactivate();
            }

            public void membershipChanged(GroupName name, GroupMemberId[] members) {
            }

            public boolean isAlive(GroupName name) {
                return true;
            }

            public void onMessage(GroupMemberId from, byte[] message) {
            }
        };
        synchronized (state) {
            if (disabledForGood) return;
            try {
                group = groups.joinGroup("HAManagedItem=" + getMBeanType() + (id == null ? "" : ",id=" + id), new java.util.HashMap(), callback);
            } catch (HAParameterRejectedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Names the item's group among those of its MBean type; none by default. */
    public String getGroupIdentifier() {
        return null;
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
            if (active || !chosen || disabled || disabledForGood) return false;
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
            try {
                if (group != null) group.leave();
            } catch (HAException e) {
                // left already
            }
        }
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(mbean);
        } catch (JMException e) {
            // already gone
        }
        if (becomeInactive()) deactivate();
    }
}
