// Stand-in for the application server's server information service: a server runs while its Server MBean
// (WebSphere:type=Server,cell=<cell>,node=<node>,process=<server>,...) is registered with the MBean server of this JVM,
// which the admin service and the stand-in node agents use, or while its own process is in the cell (it joined the
// cell's transport); consumers hear of each registration and unregistration, and of each process that joins or leaves.
package com.ibm.ws.serverinfo.impl;

import com.ibm.ws.serverinfo.ServerInfo;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerNotification;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class ServerInfoFactory {
    private static ServerInfo serverInfo;

    public static synchronized ServerInfo getServerInfo() {
        if (serverInfo == null) {
            serverInfo = new MBeanServerInfo();
        }
        return serverInfo;
    }

    /** A process of the cell (cell\node\server) joined the cell's transport, or left it: its server's consumers hear so. */
    public static void processChanged(String process, boolean joined) {
        String[] name = process.split("\\\\");
        ((MBeanServerInfo) getServerInfo()).tell(new ServerKey(name[0], name[1], name[2]), joined ? ServerState.running : ServerState.stopped);
    }

    private static class MBeanServerInfo implements ServerInfo, NotificationListener {
        private final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        private final Map<ServerKey, Set<ServerStateConsumer>> consumers = new HashMap<ServerKey, Set<ServerStateConsumer>>();

        MBeanServerInfo() {
            try {
                mbeans.addNotificationListener(MBeanServerDelegate.DELEGATE_NAME, this, null, null);
            } catch (JMException e) {
                throw new IllegalStateException(e);
            }
        }

        public synchronized void addServerStateConsumer(ServerStateConsumer consumer, ServerKey serverKey) {
            Set<ServerStateConsumer> set = consumers.get(serverKey);
            if (set == null) {
                set = Collections.newSetFromMap(new IdentityHashMap<ServerStateConsumer, Boolean>());
                consumers.put(serverKey, set);
            }
            set.add(consumer);
        }

        public synchronized void removeServerStateConsumer(ServerStateConsumer consumer, ServerKey serverKey) {
            Set<ServerStateConsumer> set = consumers.get(serverKey);
            if (set != null) {
                set.remove(consumer);
            }
        }

        public ServerState getServerState(ServerKey serverKey) {
            return getServerState(serverKey.getCellName(), serverKey.getNodeName(), serverKey.getServerName());
        }

        public ServerState getServerState(String cellName, String nodeName, String serverName) {
            try {
                ObjectName query = new ObjectName("WebSphere:type=Server,cell=" + cellName + ",node=" + nodeName
                        + ",process=" + serverName + ",*");
                return mbeans.queryNames(query, null).isEmpty() && !com.ibm.ws.hamanager.CellBus.processes().contains(
                        cellName + "\\" + nodeName + "\\" + serverName) ? ServerState.stopped : ServerState.running;
            } catch (JMException e) {
                return ServerState.unknown;
            }
        }

        public void handleNotification(Notification notification, Object handback) {
            if (!(notification instanceof MBeanServerNotification)) {
                return;
            }
            ObjectName name = ((MBeanServerNotification) notification).getMBeanName();
            if (!"WebSphere".equals(name.getDomain()) || !"Server".equals(name.getKeyProperty("type"))) {
                return;
            }
            tell(new ServerKey(name.getKeyProperty("cell"), name.getKeyProperty("node"), name.getKeyProperty("process")),
                    MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(notification.getType()) ? ServerState.running : ServerState.stopped);
        }

        void tell(ServerKey key, ServerState state) {
            List<ServerStateConsumer> told;
            synchronized (this) {
                Set<ServerStateConsumer> set = consumers.get(key);
                told = set == null ? Collections.<ServerStateConsumer>emptyList() : new ArrayList<ServerStateConsumer>(set);
            }
            for (ServerStateConsumer consumer : told) {
                consumer.serverStateChange(key, state);
            }
        }
    }
}
