/*
 * Builds a small cell configuration on disk once per test JVM and checks the static config sensors
 * against it. The tests cover lookups of nodes, servers, clusters, dynamic and generic server
 * clusters, node groups and custom properties, and end point properties chosen by membership. They
 * also check that repository changes reach registered consumers as added and removed servers and
 * members, and that a node's balancer state on the bulletin board reaches domain membership
 * consumers. StateCell's static initializer writes the XMI documents, creates the repository and
 * registers node1's node agent. use() then points the repository root, the admin service and the
 * service registry at that one cell; the state test classes call it from their @BeforeClass as
 * well.
 */
package com.ibm.ws.xd.container.state.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.runtime.service.RepositoryImpl;
import com.ibm.ws.serverinfo.impl.NodeAgent;
import com.ibm.ws.util.XDBalancerConstants.BalancerState;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscription;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import javax.management.ObjectName;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigSensorsTest {
    /**
     * The small cell the state tests share (the sensors are singletons, so one config root per test JVM), in a deployment
     * manager: node1 (server1 in cluster c1, server2 in dynamic cluster dc1, its running node agent), node2 (server3, the
     * end point of generic server cluster gsc1), node group ng1 of both nodes.
     */
    public static class StateCell {
        /**
         * Used both as the directory name under cells/ and as the cell name in every ServerKey and
         * admin service the tests build.
         */
        public static final String CELL = "stateCell";
        /**
         * Temporary config root; the cell's documents live under ROOT/cells/stateCell.
         */
        public static final File ROOT;
        public static final RepositoryImpl REPOSITORY;
        /** The MBean of node1's (stand-in) node agent, which starts and stops its servers. */
        public static final ObjectName NODE_AGENT;

        static {
            try {
                // The fields are static finals, so every test class in the JVM shares this one
                // directory and repository.
                ROOT = Files.createTempDirectory("stateCell").toFile();
                // On JVM exit the tree is walked and sorted in reverse, so each file is deleted
                // before its parent directory; File.delete does nothing to a directory that still
                // has entries.
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    try (Stream<Path> files = Files.walk(ROOT.toPath())) {
                        files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }));
                // cell.xml carries a plain cell property, the node1.server1.ep end point property,
                // and node1.ghost.STATE_SENSOR, which names a class that is not a state sensor and
                // is what StateSensorTest relies on.
                write("cell.xml", doc("topology.cell:Cell", "name=\"" + CELL + "\"",
                        "<properties name=\"cellProp\" value=\"cellValue\"/>"
                        + "<properties name=\"node1.server1.ep\" value=\"fromCell\"/>"
                        + "<properties name=\"node1.ghost.STATE_SENSOR\" value=\"java.lang.String\"/>"));
                // Before the closing tag, node1's index gains a NODE_AGENT entry with a SOAP
                // connector end point, so ServerSensor reports three names for node1: nodeagent,
                // server1 and server2.
                write("nodes/node1/serverindex.xml", serverIndex("host1", "server1", "server2").replace("</serverindex:ServerIndex>",
                        "<serverEntries serverName=\"nodeagent\" serverType=\"NODE_AGENT\">"
                        + "<specialEndpoints endPointName=\"SOAP_CONNECTOR_ADDRESS\"><endPoint host=\"host1\" port=\"8878\"/>"
                        + "</specialEndpoints></serverEntries></serverindex:ServerIndex>"));
                write("nodes/node2/serverindex.xml", serverIndex("host2", "server3"));
                write("clusters/c1/cluster.xml", cluster("c1", "server1"));
                write("clusters/dc1/cluster.xml", cluster("dc1", "server2"));
                // dc1 is both a cluster holding server2 (clusters/dc1) and a dynamic cluster whose
                // property server2.ep gives fromDC.
                write("dynamicclusters/dc1/dynamiccluster.xml", doc("dynamiccluster:DynamicCluster", "name=\"dc1\"",
                        "<properties name=\"server2.ep\" value=\"fromDC\"/>"));
                write("nodegroups/ng1/nodegroup.xml", nodeGroup("node1", "node2"));
                // The generic server cluster's end point names node2 and server3 through
                // properties and carries ep=fromGSC.
                write("proxy-environment.xml", doc("proxy:GenericServerCluster", "name=\"gsc1\"",
                        "<genericServerEndpoints host=\"host2\"><properties name=\"node\" value=\"node2\"/>"
                        + "<properties name=\"server\" value=\"server3\"/><properties name=\"ep\" value=\"fromGSC\"/>"
                        + "</genericServerEndpoints>"));
                // use() is called here, so the system property, the admin service and the
                // repository service are in place before the node agent is registered.
                REPOSITORY = new RepositoryImpl(ROOT, CELL, "dmgrNode", "dmgr");
                use();
                NODE_AGENT = NodeAgent.register(CELL, "node1");
            } catch (Exception e) {
                // Any setup failure becomes an initializer error, and every later access to
                // StateCell then fails with NoClassDefFoundError.
                throw new ExceptionInInitializerError(e);
            }
        }

        /** Runs the tests in the cell's deployment manager (the cell itself is made once). */
        public static void use() {
            // Another test class sets and clears was.repository.root and the admin service, so
            // this re-installs all three for the cell each time.
            System.setProperty("was.repository.root", ROOT.getPath());
            AdminServiceFactory.setAdminService(new AdminService(CELL, "dmgrNode", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS,
                    "DEPLOYMENT_MANAGER"));
            WsServiceRegistry.addService(REPOSITORY, ConfigRepository.class);
        }

        /** Changes a document of the cell through the repository, which tells its listeners. */
        public static void modify(String cellPath, String content) throws Exception {
            // Paths are relative to the cell, so "nodes/node2/serverindex.xml" becomes
            // cells/stateCell/nodes/node2/serverindex.xml in the repository.
            REPOSITORY.modify(new DocumentContentSource(new Document("cells/" + CELL + "/" + cellPath),
                    new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8))));
        }

        /**
         * One APPLICATION_SERVER entry per name; no names give an index with no entries.
         */
        static String serverIndex(String host, String... servers) {
            StringBuilder entries = new StringBuilder();
            for (String server : servers) {
                entries.append("<serverEntries serverName=\"").append(server).append("\" serverType=\"APPLICATION_SERVER\"/>");
            }
            return doc("serverindex:ServerIndex", "hostName=\"" + host + "\"", entries.toString());
        }

        /**
         * Every member is placed on node1, as the parameter name records.
         */
        static String cluster(String name, String... node1Members) {
            StringBuilder members = new StringBuilder();
            for (String member : node1Members) {
                members.append("<members memberName=\"").append(member).append("\" nodeName=\"node1\"/>");
            }
            return doc("topology.cluster:ServerCluster", "name=\"" + name + "\"", members.toString());
        }

        static String nodeGroup(String... nodes) {
            // The node group always carries ngProp=ngValue ahead of its member entries.
            StringBuilder members = new StringBuilder("<properties name=\"ngProp\" value=\"ngValue\"/>");
            for (String node : nodes) {
                members.append("<members nodeName=\"").append(node).append("\"/>");
            }
            return doc("topology.nodegroup:NodeGroup", "name=\"ng1\"", members.toString());
        }

        /** An XMI document whose root is the element type (prefix:Type, the prefix naming the model package). */
        static String doc(String type, String attributes, String content) {
            // The prefix is the text before the first colon, for example "topology.cluster" for
            // topology.cluster:ServerCluster, and is declared as the element's namespace. A type
            // with no colon makes substring(0, -1) throw StringIndexOutOfBoundsException.
            String prefix = type.substring(0, type.indexOf(':'));
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + type + " xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:"
                    + prefix + "=\"http:///" + prefix + ".ecore\" " + attributes + ">" + content + "</" + type + ">";
        }

        private static void write(String cellPath, String content) throws Exception {
            // Missing parent directories are created; Files.writeString writes UTF-8 and replaces
            // any existing file.
            File file = new File(ROOT, "cells/" + CELL + "/" + cellPath);
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), content);
        }
    }

    /**
     * Re-installs the cell in case another test class changed the admin service or the properties.
     */
    @BeforeClass public static void cell() {
        StateCell.use();
    }

    /**
     * Sorts in place and returns the same array, so the sensors' answers compare regardless of the
     * order they return them in.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    /** The sensors load the cell and answer what it holds. */
    @Test public void sensorsAnswerFromTheCell() {
        String cell = StateCell.CELL;
        assertArrayEquals(new String[] {"node1", "node2"}, sorted(NodeSensor.getNodesInCell()));
        // nodeagent is listed because node1's server index holds the node agent entry.
        assertArrayEquals(new String[] {"nodeagent", "server1", "server2"}, sorted(ServerSensor.getServerNames("node1")));
        assertArrayEquals(new String[] {"c1", "dc1"}, sorted(ClusterSensor.getClusterNames()));
        assertEquals("c1", ClusterMemberSensor.getClusterName(cell, "node1", "server1"));
        assertArrayEquals(new String[] {"dc1"}, DynamicClusterSensor.getDynamicClusterNames());
        assertTrue(DynamicClusterMemberSensor.isDynamicClusterMember(cell, "node1", "server2"));
        // server3 is on node2 and belongs to no dynamic cluster.
        assertFalse(DynamicClusterMemberSensor.isDynamicClusterMember(cell, "node2", "server3"));
        assertEquals("server2", ((ClusterMember) DynamicClusterMemberSensor.getDynamicClusterMembers("dc1").get(0)).getMemberName());
        assertArrayEquals(new String[] {"ng1"}, NodeGroupSensor.getNodeGroupsForNode("node2"));
        assertEquals("ngValue", NodeGroupSensor.getCustomProperty("ng1", "ngProp", null));
        assertEquals("cellValue", CellSensor.getCustomProperty("cellProp", null));
        // A property the cell lacks yields the given default.
        assertEquals("none", CellSensor.getCustomProperty("missing", "none"));
        assertArrayEquals(new String[] {"gsc1"}, GenericServerClusterSensor.getGSCNames());
        assertTrue(GenericServerClusterMemberSensor.isGenericServerClusterMember(cell, "node2", "server3"));
    }

    /** An end point's property comes from the cell, its dynamic cluster or its generic server cluster, by membership. */
    @Test public void endpointPropertyByMembership() {
        String cell = StateCell.CELL;
        // server1 is only in c1, so the cell's node1.server1.ep applies. server2 is in dc1, so it
        // takes dc1's server2.ep, and server3, as gsc1's end point, takes gsc1's ep.
        assertEquals("fromCell", EndpointPropertySensor.getCustomProperty(cell, "node1", "server1", "ep", "dflt"));
        assertEquals("fromDC", EndpointPropertySensor.getCustomProperty(cell, "node1", "server2", "ep", "dflt"));
        assertEquals("fromGSC", EndpointPropertySensor.getCustomProperty(cell, "node2", "server3", "ep", "dflt"));
    }

    /** A changed server index and cluster reach the consumers as added and removed servers and members. */
    @Test public void configChangesReachConsumers() throws Exception {
        final List<String> told = new ArrayList<String>();
        // The consumers record "+" for an add and "-" for a removal, as node/server or
        // cluster:member, in the order they are called.
        ServerSensor.getInstance().registerConsumer(new ServerSensor.Consumer() {
            public void serverAdded(String cellName, String nodeName, String serverName) { told.add("+" + nodeName + "/" + serverName); }

            public void serverRemoved(String cellName, String nodeName, String serverName) { told.add("-" + nodeName + "/" + serverName); }
        });
        ClusterMemberSensor.getInstance().registerConsumer(new ClusterMemberSensor.ClusterMemberConsumer() {
            public void clusterMemberAdded(String cellName, String clusterName, ClusterMember member) {
                told.add("+" + clusterName + ":" + member.getMemberName());
            }

            public void clusterMemberRemoved(String cellName, String clusterName, String nodeName, String memberName) {
                told.add("-" + clusterName + ":" + memberName);
            }
        });
        // Replacing server3 with server4 on node2 gives one add and one removal, with the add
        // expected first. c1 then gains server5 and keeps server1, so it loses no member.
        StateCell.modify("nodes/node2/serverindex.xml", StateCell.serverIndex("host2", "server4"));
        StateCell.modify("clusters/c1/cluster.xml", StateCell.cluster("c1", "server1", "server5"));
        // Exactly three events: c1 reports no removal because server1 stays.
        assertEquals(Arrays.asList("+node2/server4", "-node2/server3", "+c1:server5"), told);
        assertArrayEquals(new String[] {"server4"}, ServerSensor.getServerNames("node2"));
        assertEquals(2, ClusterSensor.getClusterWCCMObject("c1").getMembers().size());
        // Restores both documents so other tests on the shared cell see the original servers and
        // members.
        StateCell.modify("nodes/node2/serverindex.xml", StateCell.serverIndex("host2", "server3"));
        StateCell.modify("clusters/c1/cluster.xml", StateCell.cluster("c1", "server1"));
    }

    /** A node's balancer state on the bulletin board reaches the domain membership consumers. */
    @Test public void balancerStateReachesConsumers() throws Exception {
        // The domain membership sensor first reports web for node1.
        DomainMembershipSensor sensor = DomainMembershipSensor.getInstance(new BulletinBoardFactory(), new BulletinBoardScopes());
        assertEquals(BalancerState.web, sensor.getNodeMembership("node1"));
        final BlockingQueue<String> told = new LinkedBlockingQueue<String>();
        sensor.registerConsumer((node, state) -> told.add(node + "=" + state));
        // Feeds node1's own subscription an update whose value is the UTF-8 bytes of "biz".
        sensor.updated((SubjectSubscription) sensor.subscriptions.get("node1"),
                new SubjectValue[] {new SubjectValue("biz".getBytes(StandardCharsets.UTF_8))});
        // poll waits up to five seconds for the consumer call and returns null if none comes,
        // which fails the assertion.
        assertEquals("node1=biz", told.poll(5, TimeUnit.SECONDS));
        assertEquals(BalancerState.biz, sensor.getNodeMembership("node1"));
    }
}
