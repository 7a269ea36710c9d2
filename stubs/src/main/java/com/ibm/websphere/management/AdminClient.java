// Stand-in for the application server's admin client: a connection to the MBeans of the cell's processes.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import java.util.Set;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

/**
 * Declares only part of the real AdminClient interface; other members, such as
 * getConnectorProperties, are absent in this stub.
 */
public interface AdminClient {
    String CONNECTOR_HOST = "host";
    String CONNECTOR_PORT = "port";
    String CONNECTOR_TYPE = "type";
    String CONNECTOR_TYPE_SOAP = "SOAP";
    String USERNAME = "username";
    String PASSWORD = "password";
    String CONNECTOR_SECURITY_ENABLED = "securityEnabled";

    Set queryNames(ObjectName name, QueryExp query) throws ConnectorException;

    String getDomainName() throws ConnectorException;

    /** Listens to every MBean that name (a pattern too) matches, also to those registered later. */
    void addNotificationListenerExtended(ObjectName name, NotificationListener listener, NotificationFilter filter,
            Object handback) throws ConnectorException;

    /** Stops listening to the MBeans that name matches. */
    void removeNotificationListenerExtended(ObjectName name, NotificationListener listener) throws ConnectorException;

    Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
            throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException;

    javax.management.MBeanInfo getMBeanInfo(ObjectName name)
            throws InstanceNotFoundException, javax.management.IntrospectionException, ReflectionException, ConnectorException;

    Object getAttribute(ObjectName name, String attribute) throws MBeanException, javax.management.AttributeNotFoundException,
            InstanceNotFoundException, ReflectionException, ConnectorException;

    javax.management.AttributeList getAttributes(ObjectName name, String[] attributes)
            throws InstanceNotFoundException, ReflectionException, ConnectorException;

    void setAttribute(ObjectName name, javax.management.Attribute attribute) throws InstanceNotFoundException,
            javax.management.AttributeNotFoundException, javax.management.InvalidAttributeValueException, MBeanException,
            ReflectionException, ConnectorException;

    javax.management.AttributeList setAttributes(ObjectName name, javax.management.AttributeList attributes)
            throws InstanceNotFoundException, ReflectionException, ConnectorException;

    Integer getMBeanCount() throws ConnectorException;

    boolean isRegistered(ObjectName name) throws ConnectorException;

    boolean isInstanceOf(ObjectName name, String className) throws InstanceNotFoundException, ConnectorException;

    /** Whether the process is reached: its session. */
    Session isAlive() throws ConnectorException;

    /** The Server MBean of the process reached. */
    ObjectName getServerMBean() throws ConnectorException;

    String getDefaultDomain() throws ConnectorException;

    void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback)
            throws InstanceNotFoundException, ConnectorException;

    void removeNotificationListener(ObjectName name, NotificationListener listener)
            throws InstanceNotFoundException, javax.management.ListenerNotFoundException, ConnectorException;

    /** Stops the listener listening anywhere. */
    void removeNotificationListenerExtended(NotificationListener listener) throws javax.management.ListenerNotFoundException, ConnectorException;
}
