package com.ibm.ws.xd.container.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateChanger.ChangerCBInterface.OperationInQuestion;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface.State;
import com.ibm.ws.xd.container.state.config.ConfigSensorsTest.StateCell;
import com.ibm.ws.xd.container.state.utils.CBHandler;
import org.junit.BeforeClass;
import org.junit.Test;

public class StateChangerTest {
    /**
     * server2 sits on node1, whose node agent is registered in StateCell. server3 on node2 has no
     * running node agent.
     */
    private static final ServerKey SERVER2 = new ServerKey(StateCell.CELL, "node1", "server2");

    /**
     * The sensors are singletons over one shared cell, so the process is pointed at it again
     * before these tests.
     */
    @BeforeClass public static void cell() {
        StateCell.use();
    }

    private static State state() {
        return StateSensorFactory.getStateSensor(SERVER2).getServerState(SERVER2);
    }

    /** The state changer starts and stops a server through its node agent and waits until the state sensor sees it. */
    @Test public void startsAndStopsSynchronously() {
        StateChanger changer = StateChangerFactory.getStateChanger(SERVER2);
        assertTrue(changer.startInstanceSync("server2", "node1", StateCell.CELL, null, 20000));
        assertEquals(State.STARTED, state());
        assertTrue(changer.stopInstanceSync(SERVER2, null, 20000));
        assertEquals(State.STOPPED, state());
    }

    /** Started asynchronously, the outcome comes through the callback. */
    @Test public void startsAndStopsAsynchronously() {
        StateChanger changer = StateChangerFactory.getStateChanger(SERVER2);
        CBHandler started = new CBHandler();
        assertTrue(changer.startInstanceAsync(SERVER2, null, 20000, started));
        assertTrue(started.waitForOutcome("server2", "node1", OperationInQuestion.START, 20000));
        assertEquals(State.STARTED, state());
        CBHandler stopped = new CBHandler();
        assertTrue(changer.stopImmediateInstanceAsync(SERVER2, null, 20000, stopped));
        assertTrue(stopped.waitForOutcome("server2", "node1", OperationInQuestion.STOP, 20000));
        assertEquals(State.STOPPED, state());
    }

    /** A server whose node agent does not run cannot be started; that fails at once rather than at the timeout. */
    @Test public void startFailsWithoutNodeAgent() {
        long start = System.currentTimeMillis();
        // node2 has no node agent, so the start must return false. The 10000 ms bound, half the
        // 20000 ms timeout, shows that it did not wait out the timeout.
        assertFalse(StateChangerFactory.getStateChanger(SERVER2).startInstanceSync("server3", "node2", StateCell.CELL, null, 20000));
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    /** The start operation for the caller to run: the node agent's launchProcess, the timeout in whole seconds. */
    @Test public void startOperationForTheCaller() throws Exception {
        StateChanger changer = StateChangerFactory.getStateChanger(SERVER2);
        // 90500 ms becomes 90 in the parameters. Milliseconds are divided by 1000 and truncated,
        // not rounded up.
        StateChanger.MBeanOp op = changer.getStartMBeanOp("server2", "node1", StateCell.CELL, null, 90500);
        assertEquals(StateCell.NODE_AGENT, op.mBeanQuery);
        assertEquals("launchProcess", op.methodName);
        assertArrayEquals(new Object[] {"server2", 90}, op.parameters);
        // The caller runs the operation through the returned admin client. Only then does the
        // state sensor see server2 started.
        assertEquals(Boolean.TRUE, op.ac.invoke(op.mBeanQuery, op.methodName, op.parameters, op.signature));
        assertEquals(State.STARTED, state());
        // Terminated so that later tests find server2 stopped, as StateSensorTest expects at its
        // start.
        assertTrue(changer.terminateInstanceSync(SERVER2, null, 20000));
        assertEquals(State.STOPPED, state());
    }
}
