/*
 * Tests the JMX proxy of an on-demand router, with the router and both deployment managers all
 * played inside this JVM. startRouter picks a free loopback port and writes a cell whose router
 * node binds its SOAP proxy connector there. It makes this JVM the router's admin service and
 * registers a Server MBean for each deployment manager, then starts the proxy. weights decides
 * which deployment manager counts as active by setting its server weight in the ODC target tree.
 * The test sends getAttribute over SOAP to the proxy's port while changing the weights, and
 * expects an answer only when some deployment manager has a weight above 0.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.xd.admin.hadmgr.HACell;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Vector;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import org.apache.soap.Constants;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job: the JMX proxy of an on-demand router serves SOAP admin calls by forwarding them to the active deployment manager. */
public class JMXProxyComponentImplTest {
    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();
    private static JMXProxyComponentImpl proxy;
    private static int port;

    public interface StateMBean {
        String getState();
    }

    @BeforeClass
    public static void startRouter() throws Exception {
        // Binding port 0 lets the system choose a free port. The socket is closed at once so the
        // proxy can bind that port when it starts.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        File config = temp.newFolder("config");
        HACell.node(config, "dmgrNode1", "host1", "dmgr DEPLOYMENT_MANAGER SOAP_PROXY_CONNECTOR_ADDRESS=host1:8879");
        HACell.node(config, "dmgrNode2", "host2", "dmgr DEPLOYMENT_MANAGER SOAP_PROXY_CONNECTOR_ADDRESS=host2:8879");
        HACell.node(config, "odrNode", "127.0.0.1", "odr1 ONDEMAND_ROUTER SOAP_PROXY_CONNECTOR_ADDRESS=127.0.0.1:" + port);
        // The router's server.xml gives its admin service a SOAP connector as the preferred
        // connector.
        HACell.server(config, "odrNode", "odr1", "<services xmi:type=\"adminservice:AdminService\" preferredConnector=\"SOAP\">"
                + "<connectors xmi:type=\"adminservice:SOAPConnector\" xmi:id=\"SOAP\">"
                + "<properties name=\"com.ibm.websphere.network.useMultiHomeHostName\" value=\"false\"/></connectors></services>");
        System.setProperty("was.repository.root", config.getPath());
        System.setProperty("xd.enabled", "true");
        ConfigPackage.registerAll();
        // This JVM runs as router odr1 on odrNode, the process that hosts the proxy.
        AdminServiceFactory.setAdminService(new AdminService("c1", "odrNode", "odr1", "ManagedProcess", "ONDEMAND_ROUTER"));
        // dmgrNode2 starts out as the only deployment manager with a weight above 0.
        weights(0, 1);
        for (String node : new String[] {"dmgrNode2", "dmgrNode1"}) { // both deployment managers are played in this JVM
            ManagementFactory.getPlatformMBeanServer().registerMBean(new StandardMBean(() -> "STARTED", StateMBean.class),
                    new ObjectName("WebSphere:type=Server,process=dmgr,node=" + node + ",cell=c1"));
        }
        proxy = new JMXProxyComponentImpl(); // as the launcher starts it in an on-demand router
        proxy.initialize(null);
        proxy.start();
    }

    @AfterClass
    public static void stopRouter() {
        proxy.stop();
    }

    /** The weights of the two deployment managers in the target tree (weight 0: not active). */
    private static void weights(int dmgr1, int dmgr2) throws Exception {
        ODCHelper odc = ODCHelper.getInstance();
        ODCTree tree = TargetTree.getTree();
        // Changes are made inside one transaction while holding the tree's lock. Nodes are created
        // only when their path is missing, so repeated calls update the weights of the same server
        // nodes in place.
        synchronized (tree) {
            tree.beginTransaction("dmgr weights");
            ODCNode cell = tree.getNode("/cell/c1") != null ? tree.getNode("/cell/c1") : tree.createNode("c1", odc.cell, tree.getRoot());
            int[] weights = {dmgr1, dmgr2};
            for (int i = 0; i < 2; i++) {
                String path = "/cell/c1/node/dmgrNode" + (i + 1) + "/server/dmgr";
                // A missing server path creates both the node and its server together. With dmgr1
                // and dmgr2 as the two weights, i=0 sets dmgrNode1 and i=1 sets dmgrNode2.
                ODCNode server = tree.getNode(path) != null ? tree.getNode(path)
                        : tree.createNode("dmgr", odc.server, tree.createNode("dmgrNode" + (i + 1), odc.node, cell));
                server.setProperty(odc.serverType, "DEPLOYMENT_MANAGER");
                server.setProperty(odc.serverWeight, Integer.valueOf(weights[i]));
            }
            tree.commitTransaction();
        }
    }

    /** getAttribute of the deployment manager's Server MBean, called through the proxy as a SOAP admin client does. */
    private static Response getState() throws Exception {
        Vector params = new Vector();
        // The object name goes into the SOAP request as an ObjectName parameter, which
        // XDAdminServiceSMR's mapping registry encodes.
        params.add(new Parameter("objectName", ObjectName.class, new ObjectName("WebSphere:type=Server,process=dmgr,node=dmgrNode2,cell=c1"), null));
        params.add(new Parameter("attribute", String.class, "State", null));
        Call call = new Call("urn:AdminService", "getAttribute", params, null, Constants.NS_URI_SOAP_ENC);
        call.setSOAPMappingRegistry(XDAdminServiceSMR.getInstance());
        // Posts to the proxy's root path on the chosen loopback port with an empty SOAPAction.
        return call.invoke(new URL("http://127.0.0.1:" + port + "/"), "");
    }

    @Test
    public void forwardsAdminCallsToTheActiveDeploymentManager() throws Exception {
        Response response = getState();
        // With weights (0, 1), dmgrNode2 is active, and the proxy returns its Server MBean's
        // State.
        assertEquals("STARTED", response.getReturnValue().getValue());

        weights(0, 0); // the active deployment manager stops: no active one
        // With no deployment manager of weight above 0, the proxy answers with a SOAP fault.
        assertTrue(getState().generatedFault());

        weights(1, 0); // the other one took over
        // The call still names dmgrNode2's MBean. With dmgrNode1 now the only one of weight above
        // 0, it is answered again.
        assertEquals("STARTED", getState().getReturnValue().getValue());
    }
}
