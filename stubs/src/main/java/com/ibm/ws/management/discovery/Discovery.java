// Stand-in for the application server's discovery MBean (WebSphere:name=Discovery,type=Discovery,process=<process>,..):
// it tells each new listener that this process is up ("websphere.discovery.agent.found" with a ServerInfo).
package com.ibm.ws.management.discovery;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class Discovery extends NotificationBroadcasterSupport implements DiscoveryMBean {
    public static final String AGENT_FOUND = "websphere.discovery.agent.found";
    private final ServerInfo self;
    private long sequence;

    private Discovery(ServerInfo self) {
        this.self = self;
    }

    /** Registers the discovery MBean of this process (as the process does when it starts); hands back its name. */
    public static ObjectName register() throws JMException {
        AdminService admin = AdminServiceFactory.getAdminService();
        ObjectName name = new ObjectName("WebSphere:name=Discovery,type=Discovery,process=" + admin.getProcessName()
                + ",cell=" + admin.getCellName() + ",node=" + admin.getNodeName());
        ManagementFactory.getPlatformMBeanServer().registerMBean(
                new Discovery(new ServerInfo(admin.getCellName(), admin.getNodeName(), admin.getProcessName())), name);
        return name;
    }

    public String getProcessName() {
        return self.getName();
    }

    public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
        super.addNotificationListener(listener, filter, handback);
        Notification found = new Notification(AGENT_FOUND, this, ++sequence, "found " + self);
        found.setUserData(self);
        if (null == filter || filter.isNotificationEnabled(found)) {
            listener.handleNotification(found, handback);
        }
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        return new MBeanNotificationInfo[] { new MBeanNotificationInfo(new String[] { AGENT_FOUND },
                Notification.class.getName(), "process found") };
    }

    public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
        super.removeNotificationListener(listener);
    }
}
