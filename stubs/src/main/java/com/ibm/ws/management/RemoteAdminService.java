// Stand-in for the application server's remote admin service: what a connector serves beyond the admin client calls.
package com.ibm.ws.management;

import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.management.event.ConsolidatedFilter;
import com.ibm.ws.management.event.ListenerIdentifier;
import com.ibm.ws.management.event.PushNotificationListener;
import com.ibm.ws.management.exception.ReceiverNotFoundException;
import java.util.Set;
import javax.management.InstanceNotFoundException;
import javax.management.Notification;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;

public interface RemoteAdminService {
    ListenerIdentifier addNotificationListener(ConsolidatedFilter filter, PushNotificationListener listener) throws ConnectorException;

    void removeNotificationListener(ListenerIdentifier id) throws ReceiverNotFoundException, ConnectorException;

    void resetFilter(ListenerIdentifier id, ConsolidatedFilter filter) throws ReceiverNotFoundException, ConnectorException;

    Notification[] pullNotifications(ListenerIdentifier id, Integer timeToWait) throws ReceiverNotFoundException, ConnectorException;

    ObjectInstance getObjectInstance(ObjectName name) throws InstanceNotFoundException, ConnectorException;

    Set queryMBeans(ObjectName name, QueryExp query) throws ConnectorException;
}
