package com.ibm.apc.xd.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.xd.ApcTestCell;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.monitor.APCXDClusterMonitorImpl;
import com.ibm.apc.xd.mapper.monitor.APCXDMapManagerImpl;
import com.ibm.apc.xd.notification.PlacementNotificationController;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.xd.arfm.WsmmMantleComponent;
import com.ibm.wsspi.odc.ODCComponentLauncher;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class APCXDComponentTest {

    /**
     * Started as the launcher starts it in the deployment manager (after the request flow mantle), the component makes the
     * placement controller, which becomes the active one (the only member of its group) and serves its MBean; an operation on
     * it is answered by a cycle of the control loop on the example cell, told by the notification controller. Its MBean sets the approval and operation timeouts and a dynamic cluster's mode.
     */
    @Test
    public void startsInTheDeploymentManagerAndRunsItsLoop() throws Exception {
        ApcTestCell.create();
        ODCComponentLauncher odcService = new ODCComponentLauncher(); // started first, as the launcher does
        odcService.initialize(null);
        odcService.start();
        // The request flow mantle is initialized before the component, in the launcher's order.
        new WsmmMantleComponent().initialize(null);
        APCXDComponent component = new APCXDComponent();
        component.initialize(null);
        component.start();
        try {
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            // A pattern; the wait below replaces it with the first concrete name found, which
            // later calls need.
            ObjectName apc = new ObjectName("WebSphere:type=PlacementControllerMBean,process=dmgr,*");
            // Up to 5 s until the MBean is registered and reports itself primary; the assignment
            // in the condition keeps the concrete name in apc.
            for (int i = 0; i < 100 && (mbs.queryNames(apc, null).isEmpty()
                    || !(Boolean) mbs.getAttribute(apc = mbs.queryNames(apc, null).iterator().next(), "Primary")); i++) {
                Thread.sleep(50);
            }
            assertEquals(Boolean.TRUE, mbs.getAttribute(apc, "Primary"));

            final LinkedBlockingQueue<Notification> told = new LinkedBlockingQueue<Notification>();
            ObjectName pnc = mbs.queryNames(new ObjectName("WebSphere:type=PlacementNotificationController,*"), null).iterator().next();
            // The listener is added before the operations, so no notification of their cycle is
            // missed.
            mbs.addNotificationListener(pnc, (n, h) -> told.add(n), null, null);
            String[] name = { String.class.getName() };
            mbs.invoke(apc, "enableNode", new Object[] { "node1" }, name);
            mbs.invoke(apc, "recomputePlacement", new Object[0], new String[0]);
            List<String> messages = new ArrayList<String>();
            // Each poll waits up to 20 s; the loop ends at the first cycleEnded message or when
            // nothing more arrives.
            for (Notification n; !messages.contains("cycleEnded") && null != (n = told.poll(20, TimeUnit.SECONDS));) {
                // Every notification up to cycleEnded must be of the enable-node type, with
                // startsWith letting subtypes through.
                assertTrue(n.getType(), n.getType().startsWith(PlacementNotificationController.APC_NOTIFICATION_ENABLE_NODE));
                messages.add(n.getMessage());
            }
            assertEquals("initial", messages.get(0));
            assertTrue(messages.toString(), messages.contains("cycleEnded"));

            // A dynamic cluster member put into maintenance mode (as the controller does after failed starts): the maintenance
            // mode command has the controller disable the server, which is then in maintenance in its view of the cell; the
            // placement never chooses it (APCBrainOnRampTest). Taken out of maintenance mode, it is enabled again.
            assertTrue(APCXDHelpers.putInstIntoMaintMode(ApcTestCell.CELL, "node1", "dc1_node1", true));
            // Leftover notifications of other types are skipped by cycleEnded.
            assertTrue(cycleEnded(told, PlacementNotificationController.APC_NOTIFICATION_DISABLE_SERVER));
            assertTrue(inMaintenance("exampleCell/node1/dc1_node1", true));
            assertTrue(APCXDHelpers.putInstIntoMaintMode(ApcTestCell.CELL, "node1", "dc1_node1", false));
            assertTrue(cycleEnded(told, PlacementNotificationController.APC_NOTIFICATION_ENABLE_SERVER));
            assertTrue(inMaintenance("exampleCell/node1/dc1_node1", false));

            // Its operations: the timeouts (in minutes) and a dynamic cluster's mode.
            mbs.setAttribute(apc, new Attribute("ApprovalTimeOut", 7));
            // Both timeouts are in minutes.
            mbs.setAttribute(apc, new Attribute("ServerOperationTimeOut", 3));
            assertEquals(7, mbs.getAttribute(apc, "ApprovalTimeOut"));
            assertEquals(3, mbs.getAttribute(apc, "ServerOperationTimeOut"));
            // The mode is passed as a string but typed as Object in the operation's signature.
            String[] names = { String.class.getName(), Object.class.getName() };
            mbs.invoke(apc, "enableDynamicCluster", new Object[] { "dc1", "SUPERVISED" }, names);
            assertEquals(APCXDCluster.APCXDClusterOpMode.SUPERVISED, mode("dc1"));
            mbs.invoke(apc, "disableDynamicCluster", new Object[] { "dc1" }, new String[] { String.class.getName() });
            // Disabling a dynamic cluster puts it into manual mode.
            assertEquals(APCXDCluster.APCXDClusterOpMode.MANUAL, mode("dc1"));
        } finally {
            // Stopped, then destroyed, even when an assertion fails.
            component.stop();
            component.destroy();
        }
    }

    /** Whether a cycle of the controller answers an operation of that type within 30 s. */
    static boolean cycleEnded(LinkedBlockingQueue<Notification> told, String type) throws InterruptedException {
        // Notifications of other types or messages are taken and dropped; each poll waits up to 30
        // s, so a steady stream of others can extend the total wait.
        for (Notification n; null != (n = told.poll(30, TimeUnit.SECONDS));) {
            if (n.getType().equals(type) && "cycleEnded".equals(n.getMessage())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server comes to be (or not to be) in maintenance in the controller's view of the cell within 20 s. */
    static boolean inMaintenance(String server, boolean maintenance) throws InterruptedException {
        // Got here and unhooked in finally, so each check releases the instance.
        APCXDMapManagerImpl maps = APCXDMapManagerImpl.getInstance();
        try {
            // Up to 200 × 100 ms = 20 s; the sleep runs only after a failed check.
            for (int i = 0; i < 200; i++, Thread.sleep(100)) {
                if (maintenance == maps.executeUnderLock(APCLocker.APCLockSubtype.WRITE,
                        () -> maps.applyMapVisitors().getServer(server).getMaintenance()).returnVal) {
                    return true;
                }
            }
            return false;
        } finally {
            maps.unhook();
        }
    }

    /**
     * Gives each JVM of the cell a fresh folder, deleted after the test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The example cell with dc1 in automatic mode, its processes in JVMs of their own: the deployment manager's controller
     * leaves dc1's member alone while its process runs (started by hand before), and once it is stopped has node1's node
     * agent start it again as a process of its own.
     */
    @Test
    public void startsAStoppedMemberThroughTheNodeAgentProcessAndARunningOneNotAgain() throws Exception {
        CellProcesses cell = new CellProcesses(folder.newFolder().toPath());
        Path dc1 = cell.config().toPath().resolve("cells/exampleCell/dynamicclusters/dc1/dynamiccluster.xml");
        // If the manual mode text is absent, the file is left unchanged and dc1 stays manual.
        Files.writeString(dc1, Files.readString(dc1).replace("operationalMode=\"manual\"", "operationalMode=\"automatic\""));
        Path dmgr = cell.profile.resolve("DeploymentManager1.out");
        try {
            // The member runs before the deployment manager starts, so the controller finds it
            // already running.
            Process member = cell.start("ManagedProcess", "node1/dc1_node1");
            cell.start("DeploymentManager");
            assertTrue(CellProcesses.waitFor(dmgr, "process exampleCell.node1.dc1_node1 joined the cell", 60));
            cell.start("NodeAgent");
            assertTrue(CellProcesses.waitFor(dmgr, "No Changes.", 60));
            // No DCPC0120I yet: the running member was not started again.
            assertTrue(!Files.readString(dmgr).contains("DCPC0120I"));

            member.destroy();
            // Waits for the exit so the member is really gone before the controller looks.
            member.waitFor();
            assertTrue(CellProcesses.waitFor(dmgr, "DCPC0133I: .*launchProcess.*dc1_node1. success=true", 60));
            assertTrue(Files.readString(cell.profile.resolve("logs/dc1_node1/SystemOut.log")).contains("\nserver dc1_node1 started"));
            // Exactly one DCPC0120I; split drops trailing empty strings, so a match at the very
            // end of the log would not be counted.
            assertEquals(1, Files.readString(dmgr).split("DCPC0120I").length - 1);
        } finally {
            // Stops every process of the cell, even after a failure.
            cell.stopAll();
        }
    }

    /** The mode the controller's cluster monitor holds for the cluster. */
    static APCXDCluster.APCXDClusterOpMode mode(String cluster) {
        APCXDClusterMonitorImpl monitor = APCXDClusterMonitorImpl.getInstance();
        try {
            return monitor.getAllNoCopy().get(cluster).getOpMode();
        } finally {
            monitor.unhook();
        }
    }

}
