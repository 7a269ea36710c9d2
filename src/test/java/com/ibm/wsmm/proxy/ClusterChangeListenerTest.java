/*
 * Registers a notification-broadcasting MBean under a cluster manager object name on the platform
 * MBean server. It then sends member-added and member-removed events, a second cluster's event and
 * an unrelated event. The test checks that the listener prints every membership event and calls
 * only the subscriber of the named cluster. The listener is created and subscribed before the
 * MBean exists, so the test also covers a listener whose source appears later.
 */
package com.ibm.wsmm.proxy;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.management.AdminClientFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.junit.Test;

public class ClusterChangeListenerTest {

    /**
     * An empty management interface: under the standard MBean naming rule it pairs with ClusterMgr
     * so that class can be registered, while exposing no attributes or operations.
     */
    public interface ClusterMgrMBean { }

    /** The cell's cluster manager, which announces members joining and leaving clusters. */
    public static class ClusterMgr extends NotificationBroadcasterSupport implements ClusterMgrMBean {
        /**
         * Puts the cluster, the server and a fixed node name into a Properties object as the
         * notification's user data; the sequence number is always 1.
         */
        void announce(ObjectName source, String type, String cluster, String server) {
            Properties p = new Properties();
            p.setProperty("clusterName", cluster);
            p.setProperty("processName", server);
            p.setProperty("nodeName", "node1");
            Notification n = new Notification(type, source, 1);
            n.setUserData(p);
            sendNotification(n);
        }
    }

    /** Connected through an admin client before the cluster manager is up; events then reach the cluster's subscribers. */
    @Test
    public void printsMemberEventsAndCallsTheClustersSubscribers() throws Exception {
        final List<String> calls = new ArrayList<String>();
        ClusterChangeListener listener = new ClusterChangeListener(AdminClientFactory.createAdminClient(new Properties()));
        listener.subscribe("cl1", new ClusterChangeSubscriber() {
            public void serverAdded(String cluster, String server, String node) { calls.add("+" + cluster + "/" + node + "/" + server); }
            public void serverRemoved(String cluster, String server, String node) { calls.add("-" + cluster + "/" + node + "/" + server); }
        });

        MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("WebSphere:type=ClusterMgr,name=ClusterMgr,process=dmgr");
        ClusterMgr mgr = new ClusterMgr();
        // The name is unregistered in finally, so later tests on the same platform server can
        // register it again.
        mbeans.registerMBean(mgr, name);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(buf, true));
        try {
            mgr.announce(name, ClusterChangeListener.TYPE_MEMBER_ADDED, "cl1", "s1");
            mgr.announce(name, ClusterChangeListener.TYPE_MEMBER_REMOVED, "cl1", "s1");
            // Cluster cl2 has no subscriber, so this event is printed but adds no call.
            mgr.announce(name, ClusterChangeListener.TYPE_MEMBER_ADDED, "cl2", "s2");
            // A notification of any other type is neither printed nor passed to a subscriber.
            mgr.announce(name, "cluster.started", "cl1", "s1");
        } finally {
            System.setOut(out);
            mbeans.unregisterMBean(name);
        }
        assertEquals(Arrays.asList("+cl1/node1/s1", "-cl1/node1/s1"), calls);
        // String.format turns %n into the platform line separator, so the expected text matches
        // the listener's output on any system.
        assertEquals(String.format("Server s1 on node node1 has been added to cluster cl1%n"
                + "Server s1 on node node1 has been removed from cluster cl1%n"
                + "Server s2 on node node1 has been added to cluster cl2%n"), buf.toString());
    }
}
