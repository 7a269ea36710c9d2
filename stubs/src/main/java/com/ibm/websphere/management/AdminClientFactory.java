// Stand-in for the application server's admin client factory. The processes of the stand-in cell run their MBeans on
// this JVM's MBean server (as the admin service does), so every client, whatever host and port it names, reaches them
// there.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import java.lang.management.ManagementFactory;
import java.util.Properties;
import java.util.Set;
import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

public class AdminClientFactory {
    public static AdminClient createAdminClient(Properties connectorProperties) throws ConnectorException {
        final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        return new AdminClient() {
            public Set queryNames(ObjectName name, QueryExp query) {
                return mbeans.queryNames(name, query);
            }

            public String getDomainName() {
                return "WebSphere";
            }

            public void addNotificationListenerExtended(ObjectName name, NotificationListener listener,
                    NotificationFilter filter, Object handback) throws ConnectorException {
                try {
                    AdminService.addListenerExtended(mbeans, name, listener, filter, handback);
                } catch (JMException e) {
                    throw new ConnectorException(e);
                }
            }

            public void removeNotificationListenerExtended(ObjectName name, NotificationListener listener) {
                for (ObjectName each : mbeans.queryNames(name, null)) {
                    try {
                        mbeans.removeNotificationListener(each, listener);
                    } catch (JMException e) {
                        // not listening there (or gone meanwhile)
                    }
                }
            }

            public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
                    throws InstanceNotFoundException, MBeanException, ReflectionException {
                return mbeans.invoke(name, operationName, params, signature);
            }
        };
    }
}
