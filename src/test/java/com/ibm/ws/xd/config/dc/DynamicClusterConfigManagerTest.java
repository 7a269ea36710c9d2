/*
 * Starts DynamicClusterConfigManagerImpl and DynamicClusterNotificationListener as components of a
 * deployment manager over DynamicClusterCommandsTest's cell. It then creates and changes a dynamic
 * cluster through the manager API and its MBean, checking the saved documents and the
 * notifications received. startDeploymentManager, createDc1 and stop are public static, so the
 * listener test reuses them. stop undoes what startDeploymentManager set up: components,
 * repository listeners, MBeans, the admin service and system properties.
 */
package com.ibm.ws.xd.config.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerFactory;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerImpl;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterNotificationListener;

/** The dynamic cluster manager and its MBean on a deployment manager, started as the launcher starts them. */
public class DynamicClusterConfigManagerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File root;
    /**
     * The components actually started, in start order; tearDown passes this list to stop.
     */
    final List<ComponentImpl> components = new ArrayList<>();

    /** A deployment manager process of cell c1 over the config root, with the given components started. */
    public static void startDeploymentManager(File root, List<ComponentImpl> components, ComponentImpl... started) throws Exception {
        // The properties are set before any component initializes; the XD config root and the
        // repository root both point at the same directory.
        System.setProperty("xd.enabled", "true");
        System.setProperty("xd.config.root", root.getPath());
        System.setProperty("was.repository.root", root.getPath());
        // Registers this process as the deployment manager dmgr on node dmgrNode of cell c1.
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER"));
        for (ComponentImpl component : started) {
            // Each component is initialized and started in argument order. It is added to the list
            // only after start returns, so a component whose start throws is not stopped later.
            component.initialize(null);
            component.start();
            components.add(component);
        }
    }

    /** Creates dynamic cluster dc1 of node group NG1 through the manager, and saves it. */
    public static void createDc1() throws Exception {
        // Changes made in the workspace reach the config root only when it is synched.
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("create");
        DynamicClusterConfigManagerFactory.getDynamicClusterConfigManager().createDynamicCluster("NG1", "dc1", new Properties(), new Properties(), ws);
        // Writes the new cluster, its members and its template to the config root; release then
        // frees the workspace.
        ws.synch(new HashMap());
        ws.release();
    }

    /**
     * Stops and destroys each component in start order. Components that listen to the config
     * repository are also removed from it, or they would stay registered after the test.
     */
    public static void stop(List<ComponentImpl> components) throws Exception {
        for (ComponentImpl component : components) {
            component.stop();
            component.destroy();
            if (component instanceof ConfigRepositoryListener) {
                ConfigRepositoryFactory.getConfigRepository().removeListener((ConfigRepositoryListener) component);
            }
        }
        MBeanServer mbeans = AdminServiceFactory.getAdminService().getMBeanServer();
        // The value wildcard matches both DynamicClusterConfigManager and any other MBean type
        // beginning with DynamicClusterConfig that the components registered.
        for (ObjectName name : mbeans.queryNames(new ObjectName("WebSphere:type=DynamicClusterConfig*,*"), null)) {
            mbeans.unregisterMBean(name);
        }
        AdminServiceFactory.setAdminService(null);
        for (String property : new String[] {"xd.enabled", "xd.config.root", "was.repository.root"}) {
            System.clearProperty(property);
        }
    }

    @Before
    public void setUp() throws Exception {
        root = DynamicClusterCommandsTest.configRoot(temp);
        startDeploymentManager(root, components, new DynamicClusterConfigManagerImpl(), new DynamicClusterNotificationListener());
    }

    @After
    public void tearDown() throws Exception {
        stop(components);
    }

    @Test
    public void createsAndChangesADynamicClusterThroughTheManagerAndItsMBean() throws Exception {
        AdminService admin = AdminServiceFactory.getAdminService();
        // Takes the first manager MBean found; if none is registered, next() throws and the test
        // fails.
        ObjectName mbean = (ObjectName) admin.queryNames(new ObjectName("WebSphere:type=DynamicClusterConfigManager,*"), null).iterator().next();
        List<String> notifications = new ArrayList<>();
        // Records each notification as "type clusterName", reading the name from the Properties
        // user data.
        NotificationListener listener = (n, handback) -> notifications.add(n.getType() + " " + ((Properties) n.getUserData()).get("dynamicClusterName"));
        admin.addNotificationListener(mbean, listener, null, null);

        DynamicClusterConfigManager manager = DynamicClusterConfigManagerFactory.getDynamicClusterConfigManager();
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("test");
        manager.createDynamicCluster("NG1", "dc1", new Properties(), new Properties(), ws);
        ws.synch(new HashMap());
        ws.release();
        assertTrue(DynamicClusterCommandsTest.document(root, "cells/c1/clusters/dc1/cluster.xml").contains("memberName=\"dc1_node2\""));
        // The created notification arrives after the synch writes the cluster.
        assertTrue(notifications.toString(), notifications.contains("websphere.dc.created dc1"));

        ws = WorkSpaceManagerFactory.getManager().getWorkSpace("members");
        // One workspace serves both member calls; each returns a list of the members changed,
        // which here is the single member on node1.
        assertEquals(1, manager.deleteClusterMembersOnNode("dc1", "node1", ws).size());
        ws.synch(new HashMap());
        assertTrue(!DynamicClusterCommandsTest.document(root, "cells/c1/clusters/dc1/cluster.xml").contains("node1"));
        // Recreating members on node1 restores dc1_node1 after the next synch.
        assertEquals(1, manager.createClusterMembersOnNode("dc1", "node1", ws).size());
        ws.synch(new HashMap());
        ws.release();
        assertTrue(DynamicClusterCommandsTest.document(root, "cells/c1/clusters/dc1/cluster.xml").contains("memberName=\"dc1_node1\""));

        // The signature strings select the (String, int) operation; 3 is boxed to an Integer.
        admin.invoke(mbean, "setMaxInstances", new Object[] {"dc1", 3}, new String[] {"java.lang.String", "int"});
        assertEquals(3, admin.invoke(mbean, "getMaxInstances", new Object[] {"dc1"}, new String[] {"java.lang.String"}));
        admin.invoke(mbean, "setOperationalMode", new Object[] {"dc1", "automatic"}, new String[] {"java.lang.String", "java.lang.String"});
        // The MBean operations save their changes themselves; the test synchs no workspace before
        // reading the document.
        String dc = DynamicClusterCommandsTest.document(root, "cells/c1/dynamicclusters/dc1/dynamiccluster.xml");
        assertTrue(dc, dc.contains("maxInstances=\"3\"") && dc.contains("operationalMode=\"automatic\""));
        assertTrue(notifications.toString(), notifications.contains("websphere.dc.mode.changed dc1"));
    }
}
