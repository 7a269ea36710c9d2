/*
 * Checks the deployment manager's placement sensor on a cell whose dynamic cluster dc1 covers
 * nodes node1 and node2 of node group NG1. setUp builds that cell with the dynamic-cluster test
 * helpers and collects the started components, and tearDown stops them. The first test reads the
 * topology and member states, then registers a Server MBean reporting STARTED to turn dc1_node1
 * running. Both tests subscribe a consumer and push a member state change through the cluster
 * sensor to see what reaches it. The sensor is shared by the whole JVM, so the second test puts
 * the vertical instance count back.
 */
package com.ibm.ws.xd.placement.sensors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.clustersensor.impl.ClusterSensorFactory;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import com.ibm.ws.xd.config.dc.DynamicClusterCommandsTest;
import com.ibm.ws.xd.config.dc.DynamicClusterConfigManagerTest;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerFactory;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerImpl;
import com.ibm.ws.xd.placement.common.InstanceState;
import com.ibm.ws.xd.placement.sensors.impl.PlacementSensorFactory;

/** The placement sensor of a deployment manager over a cell with dynamic cluster dc1 on node group NG1. */
public class PlacementSensorTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Filled by startDeploymentManager, so tearDown can stop exactly the components it started.
     */
    final List<ComponentImpl> components = new ArrayList<>();

    /** A Server MBean whose "state" attribute says the server process runs. */
    static class RunningServer extends StandardMBean {
        /**
         * StandardMBean needs an implementation of its management interface. An empty Runnable
         * meets that, and only getAttribute carries meaning.
         */
        RunningServer() throws javax.management.NotCompliantMBeanException {
            super(() -> { }, Runnable.class);
        }

        @Override
        public Object getAttribute(String attribute) {
            // Only "state" gets an answer. Every other attribute reads as null.
            return attribute.equals("state") ? "STARTED" : null;
        }
    }

    @Before
    public void setUp() throws Exception {
        File root = DynamicClusterCommandsTest.configRoot(temp);
        DynamicClusterConfigManagerTest.startDeploymentManager(root, components, new DynamicClusterConfigManagerImpl());
        DynamicClusterConfigManagerTest.createDc1();
    }

    @After
    public void tearDown() throws Exception {
        DynamicClusterConfigManagerTest.stop(components);
    }

    @Test
    public void answersTheCellAndTellsOfStateChanges() throws Exception {
        PlacementSensor sensor = PlacementSensorFactory.getPlacementSensor();
        assertArrayEquals(new String[] {"NG1"}, sensor.getNodeGroupNames());
        assertArrayEquals(new String[] {"node1", "node2"}, sensor.getNodes("NG1"));
        assertArrayEquals(new String[] {"dc1"}, sensor.getDynamicClusterNames("NG1"));
        assertArrayEquals(new String[] {"dc1_node1"}, sensor.getDynamicClusterMembers("NG1", "node1", "dc1"));
        // No Server MBean exists for dc1_node1 yet, so its state is stopped.
        assertArrayEquals(new InstanceState[] {InstanceState.stopped}, sensor.getInstanceState("NG1", "node1", "dc1"));

        ObjectName member = new ObjectName("WebSphere:type=Server,name=dc1_node1,process=dc1_node1,node=node1,cell=c1");
        // The name's keys match member dc1_node1 on node1 in cell c1, so the sensor reads this
        // MBean's STARTED state as running.
        AdminServiceFactory.getAdminService().getMBeanServer().registerMBean(new RunningServer(), member);
        try {
            assertEquals(InstanceState.running, sensor.getInstanceState("NG1", "node1", "dc1", "dc1_node1"));
            assertEquals(1, sensor.activeInstances("NG1", "node1", "dc1"));
            assertArrayEquals(new String[] {"dc1_node1"}, sensor.getRunningDynamicClusterMembers("NG1", "node1", "dc1"));
            // Only node1's member runs, so node2 has no member that is not stopped.
            assertEquals(0, sensor.nonStoppedInstances("NG1", "node2", "dc1"));
        } finally {
            // Unregistered in finally, so later checks and tests see the member stopped again.
            AdminServiceFactory.getAdminService().getMBeanServer().unregisterMBean(member);
        }

        List<String> told = new ArrayList<>();
        PlacementSensor.AppServerStateConsumer consumer = (group, node, cluster, states) -> told.add(group + " " + node + " " + cluster + " "
                + Arrays.asList(states));
        sensor.subscribeAsAppServerStateConsumer("NG1", consumer);
        try {
            // The change names dc1 by its cluster config path, together with member dc1_node2. The
            // consumer is called during this call, since the assertion after unsubscribing still
            // finds the entry.
            ClusterSensorFactory.getClusterSensor().memberStateChanged("cells/c1/clusters/dc1", new ServerKey("c1", "node2", "dc1_node2"),
                    ServerState.starting);
        } finally {
            sensor.unSubscribeAsAppServerStateConsumer("NG1", consumer);
        }
        assertEquals("[NG1 node2 dc1 [starting]]", told.toString());
    }

    /** A member's state change reaches the consumers with the states of all members on its node, in member order. */
    @Test
    public void aStateChangeTellsTheStatesOfEveryMemberOnTheNode() throws Exception {
        // With two vertical instances, node2 holds the members dc1_node2 and dc1_node2_1.
        setVerticalInstances(2);
        PlacementSensor sensor = PlacementSensorFactory.getPlacementSensor();
        List<String> told = new ArrayList<>();
        PlacementSensor.AppServerStateConsumer consumer = (group, node, cluster, states) -> told.add(Arrays.asList(states).toString());
        sensor.subscribeAsAppServerStateConsumer("NG1", consumer);
        try {
            assertArrayEquals(new String[] {"dc1_node2", "dc1_node2_1"}, sensor.getDynamicClusterMembers("NG1", "node2", "dc1"));
            ClusterSensorFactory.getClusterSensor().memberStateChanged("cells/c1/clusters/dc1", new ServerKey("c1", "node2", "dc1_node2_1"),
                    ServerState.starting);
        } finally {
            sensor.unSubscribeAsAppServerStateConsumer("NG1", consumer);
            setVerticalInstances(1); // the sensor is one for the whole JVM
        }
        // The states follow member order: dc1_node2 is still stopped and dc1_node2_1 is starting.
        assertEquals("[[stopped, starting]]", told.toString());
    }

    private static void setVerticalInstances(int instances) throws Exception {
        // Changes are made in a workspace. synch saves them to the repository before the workspace
        // is released.
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("vertical");
        DynamicClusterConfigManagerFactory.getDynamicClusterConfigManager().setNumVerticalInstances("dc1", instances, ws);
        ws.synch(new HashMap());
        ws.release();
    }
}
