package com.ibm.ws.xd.arfm;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.ControllerTest;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.proxy.GatewayCell;
import com.ibm.wsmm.proxy.ProxyAdapter;
import com.ibm.wsmm.rqm.ReqQMgr;
import com.ibm.wsmm.rqm.ReqQMgrTest;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WsmmControllerComponentTest {
    /**
     * One mantle serves the whole class. It is started before the tests and stopped after them.
     */
    private static final ComponentImpl mantle = new WsmmMantleComponent();

    /**
     * The deployment manager of cell gw: in the target tree server s2 of cluster cluster1 (with web module
     * shop.war) runs on node n2 of speed 1000, and cluster1's speed factor override spec gives class gold a
     * factor of 2; the cell's config sets a control cycle of 100 ms; the work profiler's last checkpoint holds
     * an alpha of 10 for gold's transaction class gold_tc on shop.war.
     * The request flow configuration is started as the launcher starts it.
     */
    @BeforeClass
    public static void deploymentManager() throws Exception {
        GatewayCell.odr();
        ODCTree tree = GatewayCell.tree;
        XDODCHelper odc = GatewayCell.odc;
        // Node, server, cluster and their edges are committed as one transaction.
        tree.beginTransaction("cluster1");
        ODCNode node = tree.createNode("n2", odc.node, GatewayCell.cell);
        node.setProperty(odc.nodeSpeed, 1000f);
        ODCNode server = tree.createNode("s2", odc.server, node);
        server.setProperty(odc.serverType, "APPLICATION_SERVER");
        server.setBooleanProperty(odc.serverIsODR, false);
        server.setIntProperty(odc.serverWeight, 2);
        ODCNode cluster = tree.createNode("cluster1", odc.cluster, GatewayCell.cell);
        // Gives class gold a speed factor of 2, the value the kappa test expects.
        cluster.setProperty(odc.clusterSpeedFactorOverrideSpec, "gold:*:*:*=2");
        tree.obtainEdge(cluster, server);
        tree.obtainEdge(cluster, GatewayCell.webModule);
        tree.commitTransaction();
        // A separate commit, so the server's STARTED state arrives as a change to a server already
        // in the tree.
        tree.beginTransaction("s2 up");
        server.setProperty(odc.serverState, "STARTED");
        tree.commitTransaction();

        // The first use of ArfmProfile.ROOT, inside write, runs ArfmProfile's static block. So the
        // factory's files are read as cell c1 before the props below are changed. A length of 100
        // with units 0 is the 100 ms cycle of the class comment.
        write("config/cells/gw/autonomicrequestflowmanager.xml", "<autonomicrequestflowmanager:AutonomicRequestFlowManager"
                + " xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:autonomicrequestflowmanager="
                + "\"http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi\""
                + " controlCycleMinimumLength=\"100\" controlCycleMinimumLengthUnits=\"0\"/>");
        // In Properties syntax the key reads gold_tc:!:shop:!:shop.war. The first value, 10, is
        // gold_tc's alpha, and the entry is stamped with the current time.
        write("workprofiler/gw/byODR_gw.cache", "gold_tc\\:\\!\\:shop\\:\\!\\:shop.war=10 1 5 " + System.currentTimeMillis() + "\n");
        System.setProperty("server.root", ArfmProfile.ROOT.getPath());
        System.setProperty("was.repository.root", new File(ArfmProfile.ROOT, "config").getPath());
        ConfigPackage.registerAll();
        // as the profile's arfm.cfg may say: the gateway's requests start no dialogs, so seats go to every class
        WsmmConfigFactory.getProps().setProperty("OptimizeDialogInitiators", "false");
        // The admin service now names cell gw and is not restored afterwards.
        AdminServiceFactory.setAdminService(new AdminService("gw", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        mantle.initialize(null);
        mantle.start();
    }

    @AfterClass
    public static void stopMantle() {
        mantle.stop();
    }

    @Test
    public void theControllerTurnsGatewayStatsIntoWeightsAndAllocationsWithTheProfilersAlphas() throws Exception {
        // With AvoidKappa true, the weights carry the profiler's alpha of 10.
        assertEquals(10f, cycle(true), 0);
    }

    @Test
    public void withKappasTheConfigsSpeedFactorOverrideReplacesTheProfilersValue() throws Exception {
        // With kappas, cluster1's override factor of 2 replaces the alpha.
        assertEquals(2f, cycle(false), 0);
    }

    /**
     * The controller starts as the launcher starts it in the deployment manager. A gateway of cluster1
     * publishes its statistics over the comm layer, and the controller's weights for the gateway's class and
     * its seats on the backend come back; answers the work per request of the class that the weights carry.
     */
    private static float cycle(boolean avoidKappa) throws Exception {
        // Set on the shared props before this call's controller starts. Each call starts a
        // controller of its own.
        WsmmConfigFactory.getProps().setProperty("AvoidKappa", "" + avoidKappa);
        Properties registrations = new Properties();
        // A missing resource gives a null stream, and load then throws NullPointerException.
        try (InputStream in = WsmmControllerComponentTest.class.getResourceAsStream("/META-INF/xd-components/006_ibm.properties")) {
            registrations.load(in);
        }
        assertEquals("DeploymentManager", registrations.getProperty(WsmmControllerComponent.class.getName()));
        // Built by class name through its no-argument constructor, as the launcher builds the
        // registered classes.
        ComponentImpl starter = (ComponentImpl) Class.forName(WsmmControllerComponent.class.getName()).getDeclaredConstructor().newInstance();
        starter.initialize(null);
        starter.start();

        WsmmFullAdapter adapter = ReqQMgrTest.Fakes.adapter("gw");
        GRMConfig listening = WsmmConfigFactory.getDirectCtl("gw", new ProxyAdapter("gw"));
        // the gateway talks on the topics of the cell's comm level, as the controller does
        Map<String, Object> gwConfig = ReqQMgrTest.gatewayAnswers(adapter, "gwC", 4, 10, 100);
        gwConfig.put("getCommLevel", listening.getCommLevel());
        gwConfig.put("getShouldSplitStats", listening.getShouldSplitStats());
        ReqQMgr gw = new ReqQMgr(adapter, ReqQMgrTest.Fakes.fake(GatewayConfig.class, gwConfig), "gw", "odrNode", "odr",
                "odrNode/odr", "cluster1", "gwC", "HTTP", true, true, false, false, null, false, false, false, false,
                ReqQMgrTest.automatic());
        try {
            // Index 0 holds the gateway's class.
            return ControllerTest.weightsAndSeats(adapter, listening, gw, "gwC").tier1WorkFactors[0];
        } finally {
            gw.shutdown();
            starter.stop();
        }
    }

    private static void write(String path, String text) throws Exception {
        File f = new File(ArfmProfile.ROOT, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
