/*
 * Tests the utilities that add and remove a standby deployment manager, using two configuration
 * trees. The shared tree holds the primary's cell with its deployment manager node and a router
 * node. The profile tree holds the standby's own node sbNode. setUp writes both trees, points
 * system properties at them as the utility reads them, and registers two MBeans on the platform
 * MBean server in place of the primary's ConfigRepository and DeploymentManager. The first test
 * adds the standby, checks the files it clones or edits and the one sync call, then removes the
 * standby and checks that everything is undone. The other tests capture System.out and check the
 * printed error or usage messages.
 */
package com.ibm.ws.xd.admin.hadmgr.config;

import static com.ibm.ws.xd.admin.hadmgr.HACell.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.admin.hadmgr.HACell;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs: HadmgrAddUtility clones the primary deployment manager's node into the shared configuration as the standby's,
 * HadmgrRemoveUtility removes that standby node again (it is not running); a wrong argument gives the usage.
 */
public class HadmgrAddUtilityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File shared;
    private File profile;
    /**
     * Static because the DeploymentManager MBean registered by the first setUp stays registered
     * for later tests, and its lambda has to update one counter shared by all of them.
     */
    private static int syncs;

    /**
     * Each of these two interfaces has a single method, so a lambda can implement it and be
     * wrapped in a StandardMBean with that interface as its management interface.
     */
    public interface DeploymentManagerMBean {
        Boolean multiSync(Boolean force);
    }

    public interface ConfigRepositoryMBean {
        String getCell();
    }

    /**
     * The primary deployment manager runs (its ConfigRepository and DeploymentManager MBeans) on the shared
     * configuration (cell c1: its node, an on-demand router); the standby's own profile is cell c1, node sbNode.
     */
    @Before
    public void setUp() throws Exception {
        // The shared tree plays the primary's configuration root. Its cell holds dmgrNode with the
        // admin ports 9060 and 9043, plus odrNode with router odr1.
        shared = temp.newFolder("shared");
        HACell.cell(shared);
        HACell.node(shared, "dmgrNode", "dmgrhost", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=dmgrhost:8879"
                + " WC_adminhost=*:9060 WC_adminhost_secure=*:9043");
        HACell.node(shared, "odrNode", "odrhost", "odr1 ONDEMAND_ROUTER WC_defaulthost=odrhost:9080 SOAP_CONNECTOR_ADDRESS=odrhost:8878");
        HACell.groups(shared, "dmgrNode/dmgr", "odrNode/odr1");
        // The standby's profile has its own config directory, holding only node sbNode on host
        // sbhost with the same port numbers as the primary.
        profile = temp.newFolder("profile");
        File config = new File(profile, "config");
        HACell.node(config, "sbNode", "sbhost", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=sbhost:8879"
                + " WC_adminhost=*:9060 WC_adminhost_secure=*:9043");
        for (File root : new File[] {shared, config}) {
            // Both trees get the same two files, differing only in the node name and in
            // USER_INSTALL_ROOT: "/primary" for the shared tree and the profile path for the
            // standby.
            String node = root == shared ? "dmgrNode" : "sbNode";
            HACell.write(root, "cells/c1/nodes/" + node + "/variables.xml", "<variables:VariableMap xmi:version=\"2.0\""
                    + " xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:variables=\"http:///variables.ecore\">"
                    + "<entries symbolicName=\"USER_INSTALL_ROOT\" value=\"" + (root == shared ? "/primary" : profile.getPath()) + "\"/>"
                    + "</variables:VariableMap>");
            // The console ear is named after its node, so the add test can see that the standby's
            // systemapps.xml in the shared tree mentions sbNodeConsole.ear rather than
            // dmgrNodeConsole.ear.
            HACell.write(root, "cells/c1/nodes/" + node + "/systemapps.xml", "<serverindex:ServerIndex xmi:version=\"2.0\""
                    + " xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:serverindex=\"http:///serverindex.ecore\"><serverEntries serverName=\"dmgr\">"
                    + "<deployedApplications>" + node + "Console.ear</deployedApplications></serverEntries></serverindex:ServerIndex>");
        }
        // CONFIG_ROOT starts out pointing at the profile's own config. The add test expects it to
        // be rewritten to the shared path, and the remove test expects that path to be gone again.
        HACell.write(profile, "bin/setupCmdLine.sh", "WAS_CELL=c1\nCONFIG_ROOT=" + config + "\nexport PATH\n");
        // These properties tell the utility where the shared root and the local repository are,
        // and that the local process is cell c1, node sbNode, so the node it clones into the
        // shared tree is named sbNode.
        System.setProperty("xd.config.root", shared.getPath());
        System.setProperty("was.repository.root", config.getPath());
        System.setProperty("local.cell", "c1");
        System.setProperty("local.node", "sbNode");
        System.setProperty("user.install.root", profile.getPath());
        System.setProperty("was.install.root", profile.getPath());
        ConfigPackage.registerAll();
        // The admin service context is the primary deployment manager on dmgrNode, matching the
        // node key in both MBean names below.
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        register(new StandardMBean(() -> "c1", ConfigRepositoryMBean.class), "WebSphere:type=ConfigRepository,cell=c1,node=dmgrNode,process=dmgr");
        // ++syncs is at least 1 after the increment, so multiSync returns true on every call and
        // counts the calls.
        register(new StandardMBean(force -> ++syncs > 0, DeploymentManagerMBean.class), "WebSphere:type=DeploymentManager,cell=c1,node=dmgrNode,process=dmgr");
    }

    /**
     * The platform MBean server lives for the whole JVM. A second setUp would otherwise fail with
     * InstanceAlreadyExistsException, so a name already registered is left with its first MBean.
     */
    private static void register(Object mbean, String name) throws Exception {
        ObjectName objectName = new ObjectName(name);
        if (!ManagementFactory.getPlatformMBeanServer().isRegistered(objectName)) {
            ManagementFactory.getPlatformMBeanServer().registerMBean(mbean, objectName);
        }
    }

    @Test
    public void addsAStandbyNodeAndRemovesItAgain() throws Exception {
        // -proxyServerHttpPort takes two values. The asserts below find 9061 as the router's
        // WC_adminhost port and 9044 as a port in virtualhosts.xml.
        int code = new HadmgrAddUtility().executeUtility(new String[] {"-hostname", "dmgrhost", "-configRoot", shared.getPath(),
                "-workspaceRoot", temp.newFolder("wstemp").getPath(), "-proxyServerJmxSoapAddress", "odrhost:8880",
                "-proxyServerHttpPort", "9061", "9044"});
        assertEquals(0, code);
        String standby = "cells/c1/nodes/sbNode/";
        assertTrue(read(shared, standby + "node.xml").contains("name=\"sbNode\""));
        String index = read(shared, standby + "serverindex.xml");
        // The cloned server index takes its host name from the standby's own node (sbhost), not
        // from the primary's dmgrhost.
        assertTrue(index.contains("hostName=\"sbhost\"") && index.contains("SOAP_PROXY_CONNECTOR_ADDRESS"));
        assertTrue(read(shared, standby + "systemapps.xml").contains("sbNodeConsole.ear"));
        assertTrue(read(shared, "cells/c1/coregroups/DefaultCoreGroup/coregroup.xml").contains("nodeName=\"sbNode\""));
        String router = read(shared, "cells/c1/nodes/odrNode/serverindex.xml");
        assertTrue(router.contains("WC_adminhost") && router.contains("port=\"9061\""));
        assertTrue(read(shared, "cells/c1/nodes/odrNode/servers/odr1/server.xml").contains("HTTPS_ADMIN_PROXY_CHAIN"));
        assertTrue(read(shared, "cells/c1/virtualhosts.xml").contains("port=\"9044\""));
        assertTrue(read(profile, "bin/setupCmdLine.sh").contains("CONFIG_ROOT=" + shared.getPath()));
        // The add made exactly one multiSync call on the primary's DeploymentManager MBean.
        assertEquals(1, syncs);

        // The remove utility is given the primary's host and SOAP port.
        assertEquals(0, new HadmgrRemoveUtility().executeUtility(new String[] {"-hostname", "dmgrhost", "-port", "8879"}));
        assertFalse(new File(shared, standby).exists());
        assertFalse(read(shared, "cells/c1/coregroups/DefaultCoreGroup/coregroup.xml").contains("sbNode"));
        router = read(shared, "cells/c1/nodes/odrNode/serverindex.xml");
        assertFalse(router.contains("WC_adminhost"));
        assertFalse(read(shared, "cells/c1/nodes/odrNode/servers/odr1/server.xml").contains("ADMIN_PROXY_CHAIN"));
        assertFalse(read(shared, "cells/c1/virtualhosts.xml").contains("port=\"9044\""));
        // The primary's own node is left alone by the remove.
        assertTrue(read(shared, "cells/c1/nodes/dmgrNode/serverindex.xml").contains("port=\"8879\""));
        assertFalse(read(profile, "bin/setupCmdLine.sh").contains(shared.getPath()));
    }

    @Test
    public void aPortUsedOnTheHostOfAnyRouterIsAConflict() throws Exception {
        // Rewrites both nodes. odrNode gets a second router odr3 on the same host, and dmgrNode
        // gets router odr2 whose SOAP connector already uses 8880, the port requested below for
        // the proxy SOAP address.
        HACell.node(shared, "odrNode", "odrhost", "odr1 ONDEMAND_ROUTER WC_defaulthost=odrhost:9080 SOAP_CONNECTOR_ADDRESS=odrhost:8878",
                "odr3 ONDEMAND_ROUTER WC_defaulthost=odrhost:9081");
        HACell.node(shared, "dmgrNode", "dmgrhost", "dmgr DEPLOYMENT_MANAGER SOAP_CONNECTOR_ADDRESS=dmgrhost:8879"
                + " WC_adminhost=*:9060 WC_adminhost_secure=*:9043", "odr2 ONDEMAND_ROUTER WC_defaulthost=dmgrhost:9080 SOAP_CONNECTOR_ADDRESS=dmgrhost:8880");
        HACell.groups(shared, "dmgrNode/dmgr", "odrNode/odr1", "odrNode/odr3", "dmgrNode/odr2");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The utility prints its errors to System.out, so it is swapped for a buffer and restored
        // in the finally block even when an assert fails.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(-1, new HadmgrAddUtility().executeUtility(new String[] {"-hostname", "dmgrhost", "-configRoot", shared.getPath(),
                    "-workspaceRoot", temp.newFolder("wstemp").getPath(), "-proxyServerJmxSoapAddress", "odrhost:8880",
                    "-proxyServerHttpPort", "9061", "9044"}));
        } finally {
            System.setOut(out);
            // the failed tool leaves its session's workspace behind, as its process would end
            WorkSpaceManagerFactory.getManager().removeWorkSpace("HadmgrAddUtility_1358_");
        }
        // The error must name port 8880, which is taken by odr2 on dmgrhost.
        assertTrue(printed.toString(), printed.toString().contains("XHAD1027E") && printed.toString().contains("8880"));
        // odr1 and odr3 share odrhost and both receive 9061, and this is not reported.
        assertFalse("two routers on one host are no conflict", printed.toString().contains("9061"));
    }

    @Test
    public void aWrongArgumentGivesTheUsage() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Compared with the successful call, this one has no workspace root and no SOAP
            // address, and only one port after -proxyServerHttpPort.
            assertEquals(-1, new HadmgrAddUtility().executeUtility(new String[] {"-hostname", "dmgrhost", "-configRoot", shared.getPath(),
                    "-proxyServerHttpPort", "9061"}));
            // -hostname comes last with no value after it.
            assertEquals(-1, new HadmgrRemoveUtility().executeUtility(new String[] {"-port", "8879", "-hostname"}));
        } finally {
            System.setOut(out);
        }
        // Both utilities print into the same captured buffer, so the two message ids are checked
        // against their combined output.
        assertTrue(printed.toString().contains("XHAD1000I: Usage: xd_hadmgrAdd"));
        assertTrue(printed.toString().contains("XHAD1006I"));
    }
}
