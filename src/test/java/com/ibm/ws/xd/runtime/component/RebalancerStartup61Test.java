package com.ibm.ws.xd.runtime.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.webcontainer.httpsession.RebalancerSessionMgr61;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.dwlm.client.RoutingCell;
import com.ibm.ws.xd.odc.RebalancerODCListener61;
import com.ibm.ws.xd.webcontainer.extensions.WebAppMoveSessionTableEntry61;
import com.ibm.wsspi.hamanager.AsynchOperationComplete;
import com.ibm.wsspi.hamanager.GroupManager;
import com.ibm.wsspi.hamanager.GroupMemberId;
import com.ibm.wsspi.hamanager.GroupName;
import com.ibm.wsspi.hamanager.HAGroup;
import com.ibm.wsspi.hamanager.HAGroupCallback;
import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.hamanager.datastack.MsgQoS;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Session rebalancing in a router, started as the launcher starts it: the router counts the requests of s1's sessions;
 * DWLM posts on the bulletin board that sessions of s1 should move to s2; the router agrees it with the other router of
 * its HA group and then sends that many of s1's busiest idle sessions to s2.
 */
public class RebalancerStartup61Test {
    private RebalancerStartup61 component;
    private HAGroup otherRouter;

    @After
    public void tearDown() throws Exception {
        // Either may be null when the test failed before setting it.
        if (otherRouter != null) otherRouter.leave();
        if (component != null) component.destroy();
        System.clearProperty("xd.enabled");
    }

    @Test
    public void movesTheRequestedSessionsOnceTheGroupAgreed() throws Exception {
        System.setProperty("xd.enabled", "true");
        // The process type is a router; runsOnlyInRouters shows an application server gets
        // ComponentDisabledException instead.
        AdminServiceFactory.setAdminService(new AdminService("bcell", "n1", "odr", "ManagedProcess", "ONDEMAND_ROUTER"));
        RoutingCell c = new RoutingCell("bcell");
        component = new RebalancerStartup61();
        component.initialize(null);
        component.start();
        RebalancerODCListener61 rebalancer = RebalancerODCListener61.getInstance(null, null, null);
        // Waits up to 100 × 20 ms = 2 seconds to become primary.
        for (int i = 0; i < 100 && !rebalancer.isPrimary(); i++) Thread.sleep(20);
        assertTrue(rebalancer.isPrimary());

        // a second router joins the group and learns who the primary is
        final BlockingQueue<byte[]> received = new LinkedBlockingQueue<byte[]>();
        CoreStack coreStack = (CoreStack) WsServiceRegistry.getService(CoreStack.class);
        GroupManager groups = coreStack.getGroupManager();
        Map<String, String> attributes = new HashMap<String, String>();
        // These attributes form the group name, so the second member joins the rebalancer's own
        // group.
        attributes.put("ODRSessRebal", "ODRSessRebal");
        attributes.put("policy", "DefaultNoQuorumOneOfNPolicy");
        otherRouter = groups.joinGroup(groups.createGroupName(attributes), new HashMap(), new Member(received));
        // poll returns null after 2 seconds, so a missing message fails with NullPointerException
        // rather than an assertion.
        assertEquals(4, received.poll(2, TimeUnit.SECONDS)[0]);

        // requests of s1's sessions a (3), b (1) and c (2) go to s1 and count there; once answered a session is idle
        RebalancerSessionMgr61 s1 = RebalancerSessionMgr61.getInstance(new ServerKey("bcell", "n1", "s1"));
        // Request counts per session: a 3, b 1, c 2.
        for (String sid : new String[] {"a", "a", "a", "b", "c", "c"}) {
            assertEquals("s1", RoutingCell.select(c.request("/shop/cart", "JSESSIONID=" + sid + ":bcells1")));
            // Each session is idle once answered, which a session needs to be movable.
            s1.markInactive(sid);
        }

        BulletinBoard bb = coreStack.getBulletinboardFactory().findBulletinBoard("HttpSessionRebalancer");
        BulletinBoardScopes scopes = (BulletinBoardScopes) WsServiceRegistry.getService(BulletinBoardScopes.class);
        // Asks for 2 of s1's sessions to move to s2 on n1.
        bb.post(bb.createSubject(scopes.getPublicScope(), "SESSIONS_TO_MOVE_61:"),
                new SubjectValue("dwlm", moveMessage("A", "bcell", "n1", "s1", 2, "n1", "s2")));

        // the primary tells the other router the candidates, waits for its answer, then gives the go
        byte[] candidates = received.poll(2, TimeUnit.SECONDS);
        assertEquals(5, candidates[0]);
        ByteArrayOutputStream activeThere = new ByteArrayOutputStream();
        // The answer starts with 1 and echoes the second byte of the candidates message, followed
        // by an empty serialized list: none of the sessions is active at the other router.
        activeThere.write(new byte[] {1, candidates[1]});
        new ObjectOutputStream(activeThere).writeObject(new ArrayList());
        otherRouter.sendMessage(MsgQoS.NORMAL_NOSELF, activeThere.toByteArray());
        WebAppMoveSessionTableEntry61 move = s1.getSessionsToMove();
        assertEquals("A", move.getClusterName());
        // Clone ids here are cell name followed by server name: "bcell" + "s2".
        assertEquals("bcells2", move.getCurrentCloneID());
        assertEquals(2, move.size());
        List top = move.getTopSessionCandidates(move.size());
        // The top 2 by request count are a (3) and c (2); b (1) stays.
        assertTrue(s1.isSelected("a", top) && s1.isSelected("c", top) && !s1.isSelected("b", top));
        assertEquals(2, received.poll(2, TimeUnit.SECONDS)[0]);

        // requests of the moved sessions now go to s2 (the top one's first), the others stay with s1
        assertEquals("s2", RoutingCell.select(c.request("/shop/cart", "JSESSIONID=a:bcells1")));
        assertEquals("s1", RoutingCell.select(c.request("/shop/cart", "JSESSIONID=b:bcells1")));
        assertEquals("s2", RoutingCell.select(c.request("/shop/cart", "JSESSIONID=c:bcells1")));
        // Each moved session's request takes its entry off the table: 2 becomes 0.
        assertEquals(0, move.size());
    }

    @Test
    public void runsOnlyInRouters() throws Exception {
        System.setProperty("xd.enabled", "true");
        AdminServiceFactory.setAdminService(new AdminService("bcell", "n1", "s1", "ManagedProcess", "APPLICATION_SERVER"));
        try {
            new RebalancerStartup61().initialize(null);
            // Reached only if initialize did not throw.
            assertFalse("component not disabled", true);
        } catch (ComponentDisabledException expected) {
        }
    }

    /** DWLM's request: move count sessions of the server to each (node, server) */
    private static byte[] moveMessage(String cluster, String cell, String node, String server, long count,
                                      String toNode, String toServer) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(cluster);
        out.writeObject(cell);
        out.writeObject(node);
        out.writeObject(server);
        // Layout: cluster, cell, node, server, a timestamp, the number of targets (1 here), then
        // each target's count, node and server.
        out.writeLong(System.currentTimeMillis());
        out.writeInt(1);
        out.writeLong(count);
        out.writeObject(toNode);
        out.writeObject(toServer);
        out.close();
        return bytes.toByteArray();
    }

    /** another router of the group: keeps the messages it gets */
    private static class Member implements HAGroupCallback {
        private final BlockingQueue<byte[]> received;

        Member(BlockingQueue<byte[]> received) { this.received = received; }

        public void memberMayActivate(GroupName groupName) { }
        public void memberMayActivateCancelled(GroupName groupName) { }
        public void memberIsActivated(GroupName groupName, AsynchOperationComplete done, Object token) { }
        public void memberDeactivate(GroupName groupName, AsynchOperationComplete done, Object token) { }
        public void membershipChanged(GroupName groupName, GroupMemberId[] members) { }
        public boolean isAlive(GroupName groupName) { return true; }
        public void onMessage(GroupMemberId from, byte[] message) { received.add(message); }
    }
}
