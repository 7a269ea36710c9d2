/*
 * Tests a high-availability pair of deployment managers sharing one configuration root. The test
 * starts a second JVM that runs this class's main as the deployment manager of dmgrNode1, and
 * waits for its "started" line. It then starts the deployment manager of dmgrNode2 in this JVM
 * through startDeploymentManager. While the child runs, the local one is checked as a standby: its
 * system property, its dmgr modes and the routes MBeanRouter returns. Destroying the child must
 * then make the local one active within the polling window.
 */
package com.ibm.ws.xd.admin.hadmgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.management.MBeanRoute;
import com.ibm.ws.management.MBeanRouter;
import com.ibm.ws.management.dmgrmode.DmgrModeFactory;
import com.ibm.ws.runtime.service.Server;
import com.ibm.ws.xd.admin.hadmgr.HACell;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;
import javax.management.ObjectName;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs: two deployment managers on one config root, one active and one standby, the standby taking over when the
 * active one stops; a standby routes only the HA MBeans and sends dmgr MBeans of other nodes to its own node.
 */
public class HADMgrComponentImplTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Starts the component of the deployment manager of that node as the launcher does, then marks the server STARTED. */
    static void startDeploymentManager(File config, String node) throws Exception {
        // The workspace root is a "wstemp" folder next to the config root. The test creates that
        // folder before either deployment manager starts.
        System.setProperty("was.repository.root", config.getPath());
        System.setProperty("websphere.workspace.root", new File(config.getParentFile(), "wstemp").getPath());
        System.setProperty("xd.enabled", "true");
        System.setProperty("ODCGroup.disabled", "true");
        ConfigPackage.registerAll();
        AdminServiceFactory.setAdminService(new AdminService("c1", node, "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        HADMgrComponentImpl component = new HADMgrComponentImpl();
        // The component is initialized and then started, in that order, with no configuration
        // object.
        component.initialize(null);
        component.start();
        ((Server) WsServiceRegistry.getService(component, Server.class)).setState("STARTED");
    }

    /** The other deployment manager's process (java ... HADMgrComponentImplTest configRoot node); it ends with its input. */
    public static void main(String[] args) throws Exception {
        // The first argument is the config root and the second is the node whose deployment
        // manager this process plays.
        startDeploymentManager(new File(args[0]), args[1]);
        // This line is the signal the parent test waits for, and it reports whether this process
        // got the active role.
        System.out.println("started, standby=" + HADMgrMode.getInstance().isStandby());
        // Blocks reading standard input, which the parent never writes to, so the process stays up
        // until it is destroyed or its input reaches end of stream.
        while (System.in.read() >= 0) {
            // runs until the test ends it
        }
        // Ends the JVM even if threads started by the component are still running.
        System.exit(0);
    }

    /**
     * A null route means regular dispatch. A route with a null target means the MBean is blocked.
     */
    private static MBeanRoute route(String name) throws Exception {
        return MBeanRouter.route(new ObjectName(name));
    }

    @Test
    public void theStandbyRoutesOnlyHaMBeansAndTakesOverWhenTheActiveOneStops() throws Exception {
        File config = temp.newFolder("config");
        new File(temp.getRoot(), "wstemp").mkdirs();
        HACell.node(config, "dmgrNode1", "host1", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=host1:8879");
        HACell.node(config, "dmgrNode2", "host2", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=host2:8879");
        // Under Surefire the test class path is in its own property, so the child JVM is started
        // with the same classes as this one.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // Merging stderr into stdout lets one reader drain the child's whole log, so the child
        // cannot stall on a full error pipe.
        Process active = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath,
                getClass().getName(), config.getPath(), "dmgrNode1").redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(active.getInputStream()));
            String line;
            // Reads past the child's log up to its "started" line. If the child dies first, line
            // is null and the assertion below fails.
            while ((line = out.readLine()) != null && !line.startsWith("started")) {
                // the other process's log
            }
            assertEquals("the first deployment manager takes the lock", "started, standby=false", line);

            // The first process already holds the lock, so the deployment manager started here
            // must come up as the standby.
            startDeploymentManager(config, "dmgrNode2");
            assertTrue(HADMgrMode.getInstance().isStandby());
            assertEquals("true", System.getProperty("com.ibm.ws.xd.dmgr.standby"));
            assertFalse(DmgrModeFactory.getDmgrModeManager().isActive("discovery"));
            assertNull("blocked", route("WebSphere:type=Cluster,name=cl1,node=dmgrNode1").getTarget());
            assertNull("blocked, no type", route("WebSphere:name=cl1,node=dmgrNode1").getTarget());
            // A dmgr MBean of another node is routed to the same MBean on the standby's own node,
            // dmgrNode2.
            assertEquals(new ObjectName("WebSphere:type=Server,process=dmgr,node=dmgrNode2"),
                    route("WebSphere:type=Server,process=dmgr,node=dmgrNode1").getTarget());
            assertNull("regular dispatch", route("WebSphere:type=HAManager,process=server1,node=n1"));

            active.destroy();
            active.waitFor(30, TimeUnit.SECONDS);
            // Polls every 50 ms for up to 30 s until the standby takes over.
            for (long end = System.currentTimeMillis() + 30000; HADMgrMode.getInstance().isStandby() && System.currentTimeMillis() < end;) {
                Thread.sleep(50);
            }
            assertFalse("the standby became active", HADMgrMode.getInstance().isStandby());
            assertEquals("false", System.getProperty("com.ibm.ws.xd.dmgr.standby"));
            assertTrue(DmgrModeFactory.getDmgrModeManager().isActive("discovery"));
            assertNull("the active one routes every MBean", route("WebSphere:type=Cluster,name=cl1,node=dmgrNode1"));
        } finally {
            // The child is destroyed again here so that it does not outlive a failed assertion;
            // destroy has no effect on a process that has already ended.
            active.destroy();
        }
    }
}
