/*
 * Drives two gate servers and one gate client inside one process, with local interactors standing
 * in for the network between placement controllers. The client for cellA is handed its own gate A
 * directly and reaches gate B through its endpoint list, while a second interactor carries cellB's
 * identity to gate A. Each test dismantles both servers in its finally block, so no live gate is
 * left for a later test.
 */
package com.ibm.apc.controller.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The gate network between two placement controllers: one opens the gates of both, the other cannot take them meanwhile. */
public class APCGateClientTest {

    @Test
    public void gatesOpenCloseAndLock() {
        APCGateServer gateA = new APCGateServer(null, "cellA");
        APCGateServer gateB = new APCGateServer(null, "cellB");
        APCGateClient a = new APCGateClient(null, "cellA");
        // Registers gate B as the client's one remote endpoint; openAllGates below is given only
        // gate A, so B is reached through this list.
        a.replaceListOfRemoteGateEndpoints(Arrays.asList(new APCGateInteractorLocalImpl(a.getMyAPCID(), gateB)));
        APCGateInteractor bToA = new APCGateInteractorLocalImpl(new APCGateClient(null, "cellB").getMyAPCID(), gateA);
        try {
            a.openAllGates(gateA);
            assertEquals(APCGateClient.GATE_STATE_ALL_OPEN, a.getGateState());
            // While cellA holds gate A open, cellB's unlock attempt on it is refused.
            assertFalse(bToA.doOneUnlockCall());

            a.closeAllGates();
            assertEquals(APCGateClient.GATE_STATE_ALL_CLOSED, a.getGateState());
            assertTrue(bToA.doOneUnlockCall());
            // Once cellA has closed, cellB holds gate A, so cellA's own unlock fails until cellB's
            // open and close calls below have run.
            assertFalse(gateA.unlockMultiAPCGate(a.getMyAPCID()));
            assertTrue(bToA.doOneOpenCall());
            assertTrue(bToA.doOneCloseCall());
            assertTrue(gateA.unlockMultiAPCGate(a.getMyAPCID()));
        } finally {
            gateA.dismantleGate();
            gateB.dismantleGate();
        }
    }
    /** A gate shut by its own side while the client holds it open: the next renewal fails and the client says so. */
    @Test
    public void aLostHoldIsNoLongerReportedOpen() throws Exception {
        APCGateServer gateA = new APCGateServer(null, "cellA");
        APCGateServer gateB = new APCGateServer(null, "cellB");
        APCGateClient a = new APCGateClient(null, "cellA");
        a.replaceListOfRemoteGateEndpoints(Arrays.asList(new APCGateInteractorLocalImpl(a.getMyAPCID(), gateB)));
        try {
            a.openAllGates(gateA);
            gateB.dismantleGate();
            // Polls every 200 ms for at most 25 seconds and leaves as soon as the state stops
            // being ALL_OPEN, so the assertion sees the state after the failed renewal rather than
            // a stale open.
            for (long end = System.currentTimeMillis() + 25000; a.getGateState() == APCGateClient.GATE_STATE_ALL_OPEN
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(200);
            }
            assertEquals(APCGateClient.GATE_STATE_UNKNOWN, a.getGateState());
        } finally {
            a.closeAllGates();
            gateA.dismantleGate();
            gateB.dismantleGate();
        }
    }
}
