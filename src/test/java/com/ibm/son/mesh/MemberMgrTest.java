package com.ibm.son.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Two peers of the overlay on loopback, on free ports. */
public class MemberMgrTest {

    private Peer a, b;

    @Before
    public void loopback() {
        // Port 0 lets the system pick free ports, so tests do not clash with a running peer.
        Config.listeningInterface = Config.identityInterface = "127.0.0.1";
        Config.localPortUDP = Config.localPortTCP = 0;
        Config.bootHelper.clear();
    }

    @After
    public void stop() {
        for (Peer p : new Peer[] { a, b })
            if (p != null)
                p.shutdown();
        // Restores the static interface and port values for later tests.
        Config.listeningInterface = Config.identityInterface = "*";
        Config.localPortUDP = 10000;
        Config.localPortTCP = 20000;
        Config.bootHelper.clear();
    }

    /** Whether p sees other as member, neighbor, predecessor and successor. */
    private static boolean linked(Peer p, Peer other) {
        // Reads the member manager under the peer's lock so the fields are checked as one
        // consistent view.
        synchronized (p) {
            MemberMgr m = p.memberMgr;
            // With two members, the other peer must be both successor and predecessor.
            return m.members.size() == 2 && m.members.find(other.thisNode) != null && m.neighbors.find(other.thisNode) != null
                && m.successor != null && m.successor.node.equals(other.thisNode)
                && m.predecessor != null && m.predecessor.node.equals(other.thisNode);
        }
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Deadline of 10 s, checked every 20 ms; the assertion fails with the given description
        // once it passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void peersFindEachOtherAndNoticeALeave() throws Exception {
        a = new Peer("a");
        assertTrue("without another helper, a is a one-node overlay", a.isBooted());
        // b boots through a's actual UDP port, known only after a has started.
        Config.addBootHelper("127.0.0.1:" + a.thisNode.udpPort);
        b = new Peer("b");

        await("b joins through a", () -> b.isBooted() && linked(a, b) && linked(b, a));

        b.shutdown();
        await("a notices that b left", () -> {
            synchronized (a) {
                return a.memberMgr.members.size() == 1 && a.memberMgr.neighbors.isEmpty();
            }
        });
        synchronized (a) {
            assertNull(a.memberMgr.successor);
            assertNull(a.memberMgr.predecessor);
            // The only member left is a itself.
            assertEquals(a.thisNode, a.memberMgr.members.iterator().next());
        }
    }
}
