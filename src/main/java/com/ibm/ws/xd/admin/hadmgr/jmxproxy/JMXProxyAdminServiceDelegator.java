/*
 * Forwards JMX administration requests to the admin client that the ActiveDMgr singleton hands
 * out, so callers of this RemoteAdminService reach MBeans through whichever deployment manager
 * that holder reports. Each call fetches the admin client afresh, then sends the request one of
 * two ways: straight through the AdminClient interface, or through the proxy from
 * AdminClientImpl.getProxy(). The proxy route is used for push-listener registration, filter
 * reset, notification pulling, getObjectInstance and queryMBeans. Listener identifiers issued by
 * addNotificationListener(ConsolidatedFilter, PushNotificationListener) are the handles that the
 * removal, filter-reset and pull calls later take back. Most methods wrap the forwarded call in
 * entry and exit trace records.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.management.AdminClientImpl;
import com.ibm.ws.management.RemoteAdminService;
import com.ibm.ws.management.event.ConsolidatedFilter;
import com.ibm.ws.management.event.ListenerIdentifier;
import com.ibm.ws.management.event.PushNotificationListener;
import com.ibm.ws.management.exception.ReceiverNotFoundException;

import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

/**
 * Holds no per-request state; the only instance field is the dmgr reference, so every call depends
 * on whatever client that holder returns at the moment of the call.
 */
public class JMXProxyAdminServiceDelegator implements RemoteAdminService {

    /**
     * Registered under the "hadmgr" trace group; each traced method tests isEntryEnabled first, so
     * with entry tracing off no Tr calls are made at all.
     */
    private static TraceComponent tc = Tr.register(JMXProxyAdminServiceDelegator.class,
            "hadmgr", null);

    /**
     * Assigned once in the constructor and read by every delegating method; it is neither private
     * nor final, so other code in this package can replace it, and a null here surfaces as a
     * NullPointerException on the first delegated call.
     */
    ActiveDMgr dmgr = null;

    /**
     * Only the holder is captured here, not the admin client: each method calls getAdminClient()
     * again, so a change in the client the holder returns takes effect on the very next request.
     */
    public JMXProxyAdminServiceDelegator() {
        dmgr = ActiveDMgr.getInstance();
    }

    public void removeNotificationListener(ObjectName objectName, ObjectName objectName2,
                                           NotificationFilter notificationFilter, Object object)
            throws InstanceNotFoundException, ConnectorException, ListenerNotFoundException {

    }

    public void removeNotificationListener(ObjectName objectName, ObjectName objectName2)
            throws InstanceNotFoundException, ConnectorException, ListenerNotFoundException {

    }

    public void addNotificationListener(ObjectName objectName, ObjectName objectName2,
                                        NotificationFilter notificationFilter, Object object)
            throws InstanceNotFoundException, ConnectorException {

    }

    /**
     * Delegate Pull Connector operations down to the active deployment manager
     */

    @Override
    public ListenerIdentifier addNotificationListener(ConsolidatedFilter filter,
                                                      PushNotificationListener listener) throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // The proxy route casts the client to AdminClientImpl, which throws ClassCastException
            // if getAdminClient() returns another implementation; any exception from the call
            // propagates unchanged and skips the exit trace, so an entry without a matching exit
            // marks a failed delegation.
            Tr.entry(tc, "addNotificationListener");
        }

        // invoke MBean method
        ListenerIdentifier id = ((AdminClientImpl) dmgr.getAdminClient()).getProxy()
                .addNotificationListener(filter, listener);

        // trace exit
        if (tc.isEntryEnabled()) {
            // The identifier is returned exactly as the proxy produced it; callers must keep it,
            // because removeNotificationListener(ListenerIdentifier), resetFilter and
            // pullNotifications all take that id back.
            Tr.exit(tc, "addNotificationListener");
        }

        // return
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public void removeNotificationListener(ListenerIdentifier id) throws ReceiverNotFoundException, ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Uses the same proxy route that issued the id; a ReceiverNotFoundException raised by
            // the proxy reaches the caller as declared, without translation.
            Tr.entry(tc, "removeNotificationListener");
        }

        // invoke method
        ((AdminClientImpl) dmgr.getAdminClient()).getProxy().removeNotificationListener(id);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeNotificationListener");
        }

    }

    /** {@inheritDoc} */
    @Override
    public void resetFilter(ListenerIdentifier id, ConsolidatedFilter filter) throws ReceiverNotFoundException, ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Only the method name is traced, not the id or the new filter, so the trace cannot
            // show which registration was changed.
            Tr.entry(tc, "resetFilter");
        }

        // invoke method
        ((AdminClientImpl) dmgr.getAdminClient()).getProxy().resetFilter(id, filter);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "resetFilter");
        }

    }

    /** {@inheritDoc} */
    @Override
    public Notification[] pullNotifications(ListenerIdentifier id, Integer timeToWait) throws ReceiverNotFoundException, ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // timeToWait stays a boxed Integer and is not unboxed here, so a null value reaches
            // the proxy unchanged instead of failing in this class.
            Tr.entry(tc, "pullNotifications");
        }

        // invoke method
        Notification[] notifs = ((AdminClientImpl) dmgr.getAdminClient()).getProxy().pullNotifications(id, timeToWait);

        // trace exit
        if (tc.isEntryEnabled()) {
            // The notification array is returned as the proxy gave it, with no copying, filtering
            // or null check.
            Tr.exit(tc, "pullNotifications");
        }

        // return
        return notifs;
    }

    public ClassLoader getClassLoaderFor(ObjectName objectName) throws InstanceNotFoundException,
                                                               ConnectorException {
        return null;
    }

    public ClassLoader getClassLoader(ObjectName objectName) throws InstanceNotFoundException,
                                                             ConnectorException {
        return null;
    }

    public MBeanInfo getMBeanInfo(ObjectName objectName) throws InstanceNotFoundException,
                                                        IntrospectionException,
                                                        ReflectionException,
                                                        ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Unlike the proxy-route methods, this one calls the AdminClient interface directly;
            // the entry record includes the target ObjectName.
            Tr.entry(tc, "getMBeanInfo", objectName);
        }

        // invoke method
        MBeanInfo mbeaninfo = dmgr.getAdminClient().getMBeanInfo(objectName);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMBeanInfo");
        }

        // return
        return mbeaninfo;
    }

    public ObjectInstance getObjectInstance(ObjectName objectName) throws InstanceNotFoundException,
                                                                  ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Proxy route, unlike getMBeanInfo and the attribute methods, which use the
            // AdminClient interface.
            Tr.entry(tc, "getObjectInstance", objectName);
        }

        // invoke method
        ObjectInstance objectinstance = ((AdminClientImpl) dmgr.getAdminClient()).getProxy().getObjectInstance(objectName);

        // trace exit
        if (tc.isEntryEnabled()) {
            // One of the few exit traces that records the returned value, here the resolved
            // ObjectInstance.
            Tr.exit(tc, "getObjectInstance", objectinstance);
        }

        // return
        return objectinstance;
    }

    public Object invoke(ObjectName objectName,
                         String string,
                         Object[] aobj,
                         String[] as) throws InstanceNotFoundException,
                                     MBeanException,
                                     ReflectionException,
                                     ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // The operation name, argument array and signature array are forwarded without checks;
            // following the JMX invoke contract, the signature entries name the types of the
            // arguments at the same positions. Only the ObjectName is traced.
            Tr.entry(tc, "invoke", objectName);
        }

        // invoke method
        Object object = dmgr.getAdminClient().invoke(objectName, string, aobj, as);

        // trace exit
        if (tc.isEntryEnabled()) {
            // The operation's result, or an MBeanException wrapping its failure, comes straight
            // from the client.
            Tr.exit(tc, "invoke");
        }

        // return
        return object;
    }

    public AttributeList setAttributes(ObjectName objectName,
                                       AttributeList attributelist) throws InstanceNotFoundException,
                                                                   ReflectionException,
                                                                   ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Following JMX semantics, the list returned can be shorter than the one passed in,
            // because it holds only the attributes that were actually set.
            Tr.entry(tc, "setAttributes", objectName);
        }

        // invoke method
        AttributeList attrs = dmgr.getAdminClient().setAttributes(objectName, attributelist);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setAttributes");
        }

        // return
        return attrs;
    }

    public void setAttribute(ObjectName objectName,
                             Attribute attribute) throws InstanceNotFoundException,
                                                 AttributeNotFoundException,
                                                 InvalidAttributeValueException,
                                                 MBeanException,
                                                 ReflectionException,
                                                 ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // The entry record here carries no ObjectName, unlike the sibling attribute methods,
            // so traces of this call cannot be told apart by target.
            Tr.entry(tc, "setAttribute");
        }

        // set attribute
        dmgr.getAdminClient().setAttribute(objectName, attribute);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setAttribute");
        }
    }

    public AttributeList getAttributes(ObjectName objectName,
                                       String[] as) throws InstanceNotFoundException,
                                                   ReflectionException,
                                                   ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Each name in as is looked up on the target MBean; the returned list holds the
            // attributes that could be read.
            Tr.entry(tc, "getAttributes", objectName);
        }

        // invoke method
        AttributeList attrs = dmgr.getAdminClient().getAttributes(objectName, as);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getAttributes");
        }

        // return
        return attrs;
    }

    public Object getAttribute(ObjectName objectName,
                               String string) throws MBeanException,
                                             AttributeNotFoundException,
                                             InstanceNotFoundException,
                                             ReflectionException,
                                             ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // The attribute name in string is passed through untouched; an unknown name comes back
            // as the AttributeNotFoundException declared above.
            Tr.entry(tc, "getAttribute", objectName);
        }

        // get an attribute
        Object attribute = dmgr.getAdminClient().getAttribute(objectName, string);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getAttribute");
        }

        // return
        return attribute;
    }

    public Integer getMBeanCount() throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // The count comes from the client as a boxed Integer and is passed on without
            // unboxing.
            Tr.entry(tc, "getMBeanCount");
        }

        // get MBean count
        Integer count = dmgr.getAdminClient().getMBeanCount();

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMBeanCount");
        }

        // return
        return count;
    }

    public boolean isRegistered(ObjectName objectName) throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Delegates the existence check for objectName; a ConnectorException from the client
            // is the only checked failure it can raise.
            Tr.entry(tc, "isRegistered", objectName);
        }

        // is registered?
        boolean registered = dmgr.getAdminClient().isRegistered(objectName);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isRegistered");
        }

        // return
        return registered;
    }

    /**
     * Direct AdminClient route, whereas queryMBeans uses the proxy; following JMX query rules, a
     * null ObjectName and a null QueryExp together match every registered name.
     */
    public Set queryNames(ObjectName objectName, QueryExp queryexp) throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "queryNames", objectName);
        }

        // query names
        Set names = dmgr.getAdminClient().queryNames(objectName, queryexp);

        // trace exit
        if (tc.isEntryEnabled()) {
            // Returns a raw Set whose elements, per the JMX query contract, are ObjectName
            // instances.
            Tr.exit(tc, "queryNames");
        }

        // return
        return names;
    }

    public Set queryMBeans(ObjectName objectName, QueryExp queryexp) throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Proxy route; the resulting set holds ObjectInstance entries, not bare names as
            // queryNames does.
            Tr.entry(tc, "queryMBeans", objectName);
        }

        //invoke method
        Set mbeans = ((AdminClientImpl) dmgr.getAdminClient()).getProxy().queryMBeans(objectName, queryexp);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "queryMBeans");
        }

        // return
        return mbeans;
    }

    /**
     * Forwards to the client's no-argument isAlive and makes no trace records.
     */
    public Session isAlive(int param) throws ConnectorException {
        return dmgr.getAdminClient().isAlive();
    }

    public boolean isInstanceOf(ObjectName objectName,
                                String string) throws InstanceNotFoundException, ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // The class name in string is checked on the client side; a missing MBean raises
            // InstanceNotFoundException.
            Tr.entry(tc, "isInstanceOf", objectName);
        }

        // check instance
        boolean rc = dmgr.getAdminClient().isInstanceOf(objectName, string);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isInstanceOf");
        }

        // return
        return rc;
    }

    public ObjectName getServerMBean() throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Returns the ObjectName of the server MBean that the current admin client reports.
            Tr.entry(tc, "getServerMBean");
        }

        // get server MBean
        ObjectName name = dmgr.getAdminClient().getServerMBean();

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerMBean");
        }

        // return
        return name;
    }

    public String getDefaultDomain() throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Default JMX domain as reported by the current admin client, returned unchanged.
            Tr.entry(tc, "getDefaultDomain");
        }

        // get default domain
        String defaultDomain = dmgr.getAdminClient().getDefaultDomain();

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getDefaultDomain");
        }

        // return
        return defaultDomain;
    }

    public String getDomainName() throws ConnectorException {
        // Untraced pass-through, like both isAlive overloads.
        return dmgr.getAdminClient().getDomainName();
    }

    public Session isAlive() throws ConnectorException {
        // Returns the Session the client reports, with no entry or exit trace.
        return dmgr.getAdminClient().isAlive();
    }

    public void removeNotificationListenerExtended(NotificationListener notificationlistener) throws ListenerNotFoundException, ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Removes the listener by reference alone, with no ObjectName, through the AdminClient
            // interface.
            Tr.entry(tc, "removeNotificationListenerExtended");
        }

        // remove notification
        dmgr.getAdminClient().removeNotificationListenerExtended(notificationlistener);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeNotificationListenerExtended");
        }
    }

    public void removeNotificationListener(ObjectName objectName, NotificationListener notificationlistener) throws InstanceNotFoundException,
                                                                                                            ListenerNotFoundException,
                                                                                                            ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Direct AdminClient route; ListenerNotFoundException or InstanceNotFoundException
            // from the client propagate as declared.
            Tr.entry(tc, "removeNotificationListener", objectName);
        }

        // remove listener
        dmgr.getAdminClient().removeNotificationListener(objectName, notificationlistener);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeNotificationListener");
        }
    }

    /**
     * Unlike addNotificationListener below, this variant declares no InstanceNotFoundException, so
     * only ConnectorException can leave it as a checked failure.
     */
    public void addNotificationListenerExtended(ObjectName objectName,
                                                NotificationListener notificationlistener,
                                                NotificationFilter notificationfilter,
                                                Object obj) throws ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Only the ObjectName is traced; the listener, filter and handback object are not
            // recorded.
            Tr.entry(tc, "addNotificationListenerExtended", objectName);
        }

        // add listener
        dmgr.getAdminClient().addNotificationListenerExtended(objectName, notificationlistener, notificationfilter, obj);

        // trace exit
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addNotificationListenerExtended");
        }
    }

    /**
     * The handback object obj is forwarded unchanged; following JMX listener rules, the listener
     * receives it with each notification it gets.
     */
    public void addNotificationListener(ObjectName objectName,
                                        NotificationListener notificationlistener,
                                        NotificationFilter notificationfilter,
                                        Object obj) throws InstanceNotFoundException, ConnectorException {

        // trace entry
        if (tc.isEntryEnabled()) {
            // Entry trace records the target ObjectName, matching addNotificationListenerExtended
            // above.
            Tr.entry(tc, "addNotificationListener", objectName);
        }

        // add listener
        dmgr.getAdminClient().addNotificationListener(objectName, notificationlistener, notificationfilter, obj);

        // trace exit
        if (tc.isEntryEnabled()) {
            // Exit is traced only after the client call returns normally.
            Tr.exit(tc, "addNotificationListener");
        }
    }

}
