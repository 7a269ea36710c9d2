/*
 * Tests ODC trees held by the ODC manager. Nodes are created inside a transaction under typed
 * parents; listeners hear only committed changes of the types they asked for; a rollback restores
 * the tree as it was; and a printed tree loads into another tree of the same name. setUp installs
 * an admin service for cell c1, node n1 and server s1, and then fetches ODCHelper, whose node
 * types and property keys every test uses. Each test takes its own tree name, so the shared
 * manager keeps their trees apart.
 */
package com.ibm.ws.odc.nd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.channel.framework.impl.CFEndPointImpl;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class ODCTreeImplTest {
    private static ODCHelper odc;

    @BeforeClass
    public static void setUp() throws Exception {
        AdminServiceFactory.setAdminService(new AdminService("c1", "n1", "s1", "ManagedProcess", "APPLICATION_SERVER"));
        odc = ODCHelper.getInstance();
    }

    private static ODCTree tree(String name) throws Exception {
        return ODCManagerFactory.getManager().getTree(name, odc.cellGroup);
    }

    /**
     * Records every event it is handed, in order; which events reach it depends on the types it
     * returns from interestEventTypes.
     */
    private static class Recorder implements ODCListener {
        final List<ODCEvent> events = new ArrayList<ODCEvent>();
        final ODCEventType[] interest;

        Recorder(ODCEventType... interest) { this.interest = interest; }

        public void handleEvent(ODCEvent event) { events.add(event); }

        public ODCEventType[] interestEventTypes() { return interest; }
    }

    @Test
    public void aTreeBuiltOutsideTheManagerIsManagedButNotInPlaceOfAnother() throws Exception {
        // The tree is built by hand instead of through getTree and then handed to manageTree;
        // findTree must return that very object, which is checked by identity.
        ODCTree built = new ODCTreeImpl(ODCManagerFactory.getManager(), "built", odc.cellGroup);
        com.ibm.ws.odc.ODCUtil.manageTree(built);
        assertTrue(ODCManagerFactory.getManager().findTree("built") == built);
        try {
            // A second tree under a name already managed is refused with ODCException instead of
            // replacing the first.
            com.ibm.ws.odc.ODCUtil.manageTree(new ODCTreeImpl(ODCManagerFactory.getManager(), "built", odc.cellGroup));
            fail("a second tree of that name");
        } catch (ODCException expected) {
        }
    }

    @Test
    public void committedChangesReachInterestedListenersOnce() throws Exception {
        ODCTree tree = tree("commit");
        // The recorder wants only server nodes and the server weight, so creating the cell and the
        // node records nothing.
        Recorder rec = new Recorder(odc.server, odc.serverWeight);
        tree.addListener(rec);
        tree.beginTransaction("build");
        ODCNode cell = tree.createNode("c1", odc.cell, tree.getRoot());
        ODCNode node = tree.createNode("n1", odc.node, cell);
        ODCNode server = tree.createNode("s2", odc.server, node);
        server.setIntProperty(odc.serverWeight, 2);
        assertEquals("nothing is told before the commit", 0, rec.events.size());
        tree.commitTransaction();

        // Exactly two events arrive: first the add of s2, then the weight set with new value 2.
        assertEquals(2, rec.events.size());
        assertTrue(((ODCEventNodeChange) rec.events.get(0)).isAdd());
        assertEquals(2, ((ODCEventSetProperty) rec.events.get(1)).getNewValue());
        // Paths alternate type and name from the root, so s2 under n1 under c1 is found at
        // /cell/c1/node/n1/server/s2.
        assertEquals(server, tree.getNode("/cell/c1/node/n1/server/s2"));
        assertEquals(node, server.getParent(odc.node));
        assertEquals(2, server.getIntProperty(odc.serverWeight));
    }

    @Test
    public void rollbackUndoesTheTransactionWithoutTellingListeners() throws Exception {
        ODCTree tree = tree("rollback");
        tree.beginTransaction("base");
        ODCNode node = tree.createNode("n1", odc.node, tree.createNode("c1", odc.cell, tree.getRoot()));
        tree.commitTransaction();
        // The listener is added after the base commit, so none of the base transaction's events
        // can show up in its list.
        Recorder rec = new Recorder();
        tree.addListener(rec);

        tree.beginTransaction("failing");
        ODCNode server = tree.createNode("s2", odc.server, node);
        server.setProperty(odc.serverState, "STARTED");
        tree.rollbackTransaction();

        // The rollback removes the server created in the failing transaction, both from path
        // lookup and from its parent's children.
        assertNull(tree.getNode("/cell/c1/node/n1/server/s2"));
        assertEquals(0, node.getChildren(odc.server).length);
        assertEquals(0, rec.events.size());
    }

    @Test
    public void rollbackRestoresAChangedProperty() throws Exception {
        ODCTree tree = tree("rollbackProperty");
        tree.beginTransaction("base");
        ODCNode node = tree.createNode("n1", odc.node, tree.createNode("c1", odc.cell, tree.getRoot()));
        ODCNode server = tree.createNode("s2", odc.server, node);
        server.setProperty(odc.serverState, "STARTED");
        tree.commitTransaction();

        tree.beginTransaction("failing");
        server.setProperty(odc.serverState, "STOPPED");
        tree.rollbackTransaction();

        // The rolled-back STOPPED is gone and the committed STARTED is back.
        assertEquals("STARTED", server.getProperty(odc.serverState));
    }

    @Test
    public void removingANodeRemovesItsOwnedChildrenButNotLinkedOnes() throws Exception {
        ODCTree tree = tree("remove");
        tree.beginTransaction("build");
        ODCNode cell = tree.createNode("c1", odc.cell, tree.getRoot());
        ODCNode server = tree.createNode("s2", odc.server, tree.createNode("n1", odc.node, cell));
        tree.createNode("http.9080", odc.transport, server);
        ODCNode cluster = tree.createNode("cl", odc.cluster, cell);
        // addNode links the server to the cluster without making the cluster its parent; the
        // server stays owned by its node.
        cluster.addNode(server);
        tree.commitTransaction();
        assertEquals(cluster, server.getNode(odc.cluster));

        tree.beginTransaction("remove");
        cluster.remove();
        tree.commitTransaction();
        // Removing the cluster drops the cluster and its link, but the linked server survives
        // under its own node.
        assertNull(tree.getNode("/cell/c1/cluster/cl"));
        assertNotNull(tree.getNode("/cell/c1/node/n1/server/s2"));
        assertNull(server.getNode(odc.cluster));

        tree.beginTransaction("remove server");
        server.remove();
        tree.commitTransaction();
        // Removing the server also removes the transport it owns.
        assertNull(tree.getNode("/cell/c1/node/n1/server/s2/transport/http.9080"));
    }

    @Test
    public void aDumpedTreeLoadsBackIntoAnotherTree() throws Exception {
        ODCTree tree = tree("dump");
        tree.beginTransaction("build");
        ODCNode cell = tree.createNode("c1", odc.cell, tree.getRoot());
        ODCNode server = tree.createNode("s2", odc.server, tree.createNode("n1", odc.node, cell));
        server.setProperty(odc.serverType, "APPLICATION_SERVER");
        // The name holds a space and double quotes, so the dump has to escape them and the load
        // has to restore them.
        ODCNode cluster = tree.createNode("cl \"x\"", odc.cluster, cell);
        cluster.addNode(server);
        tree.commitTransaction();
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        tree.print(new PrintStream(xml, true, "UTF-8"));

        // the tree of another process: same name, its own nodes
        ODCTreeImpl copy = new ODCTreeImpl(ODCManagerFactory.getManager(), "dump", odc.cellGroup);
        // A new tree with the same name and cell group stands for another process's copy;
        // performEvents loads the printed document into it.
        copy.performEvents("load", new ByteArrayInputStream(xml.toByteArray()), null, true, false, null);
        ODCNode server2 = copy.getNode("/cell/c1/node/n1/server/s2");
        assertEquals("APPLICATION_SERVER", server2.getProperty(odc.serverType));
        assertEquals("cl \"x\"", server2.getNode(odc.cluster).getName());
    }

    @Test
    public void aDumpedEndPointLoadsBackButNoOtherObjectInItsPlace() throws Exception {
        ODCTree tree = tree("endpoint");
        tree.beginTransaction("build");
        ODCNode server = tree.createNode("s2", odc.server, tree.createNode("n1", odc.node, tree.createNode("c1", odc.cell, tree.getRoot())));
        ODCNode chain = tree.createNode("http", odc.channelChain, tree.createNode("http.9080", odc.transport, server));
        // One end point listens on IPv4 loopback port 9080 and the other on IPv6 ::1 port 9081, so
        // both address forms go through print and load.
        chain.setProperty(odc.channelChainCFEndpoint, new CFEndPointImpl("WCInboundDefault", InetAddress.getLoopbackAddress(), 9080,
                new String[] {"default_host"}, false, false, new String[] {"TCP_2", "HTTP_2"}));
        ODCNode chain6 = tree.createNode("http", odc.channelChain, tree.createNode("http.9081", odc.transport, server));
        chain6.setProperty(odc.channelChainCFEndpoint, new CFEndPointImpl("WCInboundDefault", InetAddress.getByName("::1"), 9081,
                new String[] {"default_host"}, false, false, new String[] {"TCP_2", "HTTP_2"}));
        tree.commitTransaction();
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        tree.print(new PrintStream(xml, true, "UTF-8"));

        ODCTreeImpl copy = new ODCTreeImpl(ODCManagerFactory.getManager(), "endpoint", odc.cellGroup);
        copy.performEvents("load", new ByteArrayInputStream(xml.toByteArray()), null, true, false, null);
        // Each end point must compare equal to the original after the round trip.
        assertEquals(chain.getProperty(odc.channelChainCFEndpoint), copy.getNode(chain.getPath()).getProperty(odc.channelChainCFEndpoint));
        assertEquals(chain6.getProperty(odc.channelChainCFEndpoint), copy.getNode(chain6.getPath()).getProperty(odc.channelChainCFEndpoint));

        // the same document with a serialized list where the end point stands
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(list);
        out.writeObject(new ArrayList<String>(Arrays.asList("default_host")));
        out.close();
        // The greedy pattern keeps everything from name="CFEndpoint" through the last value=" on
        // that line, then swaps the quoted value after it for the Base64 of a serialized
        // one-element list.
        String doc = xml.toString("UTF-8").replaceAll("(name=\"CFEndpoint\".* value=\")[^\"]*",
                "$1" + Base64.getEncoder().encodeToString(list.toByteArray()));
        ODCTreeImpl other = new ODCTreeImpl(ODCManagerFactory.getManager(), "endpoint", odc.cellGroup);
        try {
            // The load must throw ODCException, because the property's bytes now hold a list and
            // not an end point.
            other.performEvents("load", new ByteArrayInputStream(doc.getBytes("UTF-8")), null, true, false, null);
            fail("a list was loaded as an end point");
        } catch (ODCException expected) {
        }
    }
}
