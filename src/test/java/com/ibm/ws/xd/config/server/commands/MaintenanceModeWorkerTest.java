package com.ibm.ws.xd.config.server.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.management.launch.AdminLauncher;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A server's maintenance mode set through the placement controller of the deployment manager of cell c1. */
public class MaintenanceModeWorkerTest {
    static final String XMI = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"";
    static final ObjectName PLACEMENT = name("WebSphere:type=PlacementControllerMBean,process=dmgr,node=dmgrNode");
    static final ObjectName NOTICES = name("WebSphere:type=PlacementNotificationController,process=dmgr,node=dmgrNode");

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final MBeanServer mbeans = java.lang.management.ManagementFactory.getPlatformMBeanServer();
    private final Session session = new Session();
    private ConfigService cs;
    private Controller controller;

    static ObjectName name(String name) {
        try {
            return new ObjectName(name);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public interface ControllerMBean {
        Boolean isEnabled();

        void disableServer(String target);

        void enableServer(String target);
    }

    /**
     * Plays the placement controller (under both its MBean names): each call is recorded with the mode the server has
     * then; when changes are set, a cycle follows, its initial and cycle-ended notices sent as the controller sends them.
     */
    public class Controller extends NotificationBroadcasterSupport implements ControllerMBean {
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        Properties[] changes = {change("STOP", "STOPPED")};
        private long sequence;

        public Boolean isEnabled() {
            return true;
        }

        public void disableServer(String target) {
            call("disableserver", target);
        }

        public void enableServer(String target) {
            call("enableserver", target);
        }

        private void call(String operation, String target) {
            calls.add(operation + " " + target + " " + mode());
            if (changes != null) {
                new Thread(() -> {
                    notice(operation, "initial", target);
                    notice(operation, "cycleEnded", target);
                }).start();
            }
        }

        private synchronized void notice(String operation, String message, String target) {
            Notification n = new Notification("websphere.placement.notificationcontroller." + operation, NOTICES, ++sequence, message);
            Properties cycle = new Properties();
            cycle.setProperty("apcCycleID", "7");
            cycle.setProperty("isApcDisabled", "false");
            cycle.setProperty("mBeanParam1", target);
            cycle.setProperty("apcNextMessageTimeoutMS", "1000");
            HashMap<String, Object> userData = new HashMap<>();
            userData.put("ApcCycleInfo", cycle);
            userData.put("apcChangeInfo", Arrays.asList(changes));
            n.setUserData(userData);
            sendNotification(n);
        }

        /** The worker stops listening once it is done. */
        @Override
        public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
            super.removeNotificationListener(listener);
            done.countDown();
        }
    }

    static Properties change(String requested, String reached) {
        Properties change = new Properties();
        change.setProperty("requestedState", requested);
        change.setProperty("finalState", reached);
        change.setProperty("intermState", reached);
        change.setProperty("nodeName", "n2");
        change.setProperty("serverName", "s2");
        return change;
    }

    static void write(File root, String path, String text) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Cell c1 (waits: 1 s for the first notice, 1 s more than the controller asks for the next), server s1 of node n1. */
    @Before
    public void setUp() throws Exception {
        ConfigPackage.registerAll();
        File root = temp.newFolder("config");
        write(root, "cells/c1/cell.xml", "<topology.cell:Cell " + XMI + " xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c1\">"
                + "<properties name=\"servermm.op.timeout\" value=\"1000\"/><properties name=\"servermm.op.notification.timeout\" value=\"1000\"/>"
                + "</topology.cell:Cell>");
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        System.setProperty("was.repository.root", root.getPath());
        server("<properties name=\"other\" value=\"x\"/>");
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER"));
        cs = ConfigServiceFactory.createConfigService(true, null);
        controller = new Controller();
        mbeans.registerMBean(controller, PLACEMENT);
        mbeans.registerMBean(controller, NOTICES);
    }

    @After
    public void tearDown() throws Exception {
        if (mbeans.isRegistered(PLACEMENT)) {
            mbeans.unregisterMBean(PLACEMENT);
            mbeans.unregisterMBean(NOTICES);
        }
        AdminServiceFactory.setAdminService(null);
    }

    private void server(String properties) throws Exception {
        write(new File(System.getProperty("was.repository.root")), "cells/c1/nodes/n1/servers/s1/server.xml",
                "<process:Server " + XMI + " xmlns:process=\"http:///process.ecore\" xmlns:applicationserver=\"http:///applicationserver.ecore\""
                + " name=\"s1\" clusterName=\"cl1\"><components xmi:type=\"applicationserver:ApplicationServer\">" + properties
                + "</components></process:Server>");
    }

    /** The mode saved in the configuration. */
    private String mode() {
        Session reader = new Session();
        try {
            return new MMServerUtil().checkMode(reader, cs, "n1", "s1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                cs.discard(reader);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the worker for server s1 until it is done; the mode then saved. */
    private String change(String newMode) throws Exception {
        new MaintenanceModeWorker(new MMServerUtil(), true, session, cs, "n1", "s1", newMode, false, false).start();
        assertTrue(controller.done.await(10, TimeUnit.SECONDS));
        return mode();
    }

    /** The change is in progress while the controller disables the server; its cycle's end writes the new mode. */
    @Test
    public void setsMaintenanceModeOnceTheControllerEndsItsCycle() throws Exception {
        assertEquals("false", mode());
        assertEquals("true", change("true"));
        assertEquals(Arrays.asList("disableserver c1/n1/s1 inprogress:true"), controller.calls);
    }

    /** No cycle comes in time: the controller is told of the mode found before, which is written back. */
    @Test
    public void rollsBackWhenNoCycleComesInTime() throws Exception {
        controller.changes = null;
        assertEquals("false", change("true"));
        assertEquals(Arrays.asList("disableserver c1/n1/s1 inprogress:true", "enableserver c1/n1/s1 inprogress:true"), controller.calls);
    }

    /** A change the controller could not make in its cycle rolls the mode back too. */
    @Test
    public void rollsBackWhenTheControllerFailsAChange() throws Exception {
        controller.changes = new Properties[] {change("START", "STOPPED")};
        assertEquals("false", change("true"));
        assertEquals("enableserver c1/n1/s1 inprogress:true", controller.calls.get(1));
    }

    /**
     * The commands of the scripting client, with no placement controller to tell: each change is rolled back and saved
     * so, the second one too; a server that does not exist is refused.
     */
    @Test
    public void commandsRollBackEachChangeWithoutAControllerAndRefuseAnUnknownServer() throws Exception {
        mbeans.unregisterMBean(PLACEMENT);
        mbeans.unregisterMBean(NOTICES);
        String root = System.getProperty("was.repository.root");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream print = new PrintStream(out, true);
        for (String newMode : new String[] {"stop", "break"}) {
            assertEquals(0, AdminLauncher.run(print, root, "setMaintenanceMode", "n1", "-name", "s1", "-mode", newMode));
            assertEquals("false", mode());
        }
        assertEquals(1, AdminLauncher.run(print, root, "setMaintenanceMode", "n1", "-name", "s9"));
        assertTrue(out.toString(), out.toString().endsWith("no application server s9 on node n1\n"));
    }

    /**
     * The scripting client while the example cell's deployment manager, node agent and server1 run in JVMs of their own:
     * the commands tell the placement controller over its connector, and each mode is saved once the controller's cycle
     * has taken it (stop as its internal value break); affinity marks server1 unavailable in its cluster, stop stops its process.
     */
    @Test
    public void commandsTellTheRunningDeploymentManagersPlacementController() throws Exception {
        CellProcesses cell = new CellProcesses(temp.newFolder("cell").toPath());
        Path server1 = cell.config().toPath().resolve("cells/exampleCell/nodes/node1/servers/server1/server.xml");
        try {
            cell.start("DeploymentManager");
            cell.start("NodeAgent");
            Process server = cell.start("ManagedProcess", "node1/server1");
            for (String mode : new String[] {"affinity", "stop"}) { // stop: the client has no target tree to ask of the server's cluster
                assertEquals(0, cell.admin("setMaintenanceMode", "node1", "-name", "server1", "-mode", mode));
                assertTrue(Files.readString(cell.profile.resolve("admin.out")),
                        Files.readString(server1).contains("name=\"server.maintenancemode\" value=\"" + (mode.equals("stop") ? "break" : mode) + "\""));
                if (mode.equals("affinity")) assertEquals(false, available(cell));
            }
            assertTrue(server.waitFor(30, TimeUnit.SECONDS));
            assertEquals(0, cell.admin("unsetMaintenanceMode", "node1", "-name", "server1"));
            assertTrue(Files.readString(cell.profile.resolve("admin.out")),
                    Files.readString(server1).contains("name=\"server.maintenancemode\" value=\"false\""));
        } finally {
            cell.stopAll();
        }
    }

    /** getAvailable of server1 of the deployment manager's Cluster MBean of cluster1, over its connector. */
    private static Object available(CellProcesses cell) throws Exception {
        try (JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:"
                + cell.port(8879) + "/jmxrmi"))) {
            return connector.getMBeanServerConnection().invoke(name("WebSphere:type=Cluster,name=cluster1,cell=exampleCell,process=dmgr"),
                    "getAvailable", new Object[] {"server1", "node1"}, new String[] {String.class.getName(), String.class.getName()});
        }
    }

    /** Off ("false" in any case) enables the server, and the notices of that cycle end the change. */
    @Test
    public void setsMaintenanceModeOff() throws Exception {
        server("<properties name=\"server.maintenancemode\" value=\"true\"/>");
        assertEquals("False", change("False"));
        assertEquals(Arrays.asList("enableserver c1/n1/s1 inprogress:False"), controller.calls);
    }
}
