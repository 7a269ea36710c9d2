/*
 * Checks the per-server state sensor against the shared test cell. The sensor reports a server's
 * state, tells a registered consumer of each change the node agent causes, and tells it nothing
 * once the consumer is removed. A second test asks the factory for a server whose cell custom
 * property names a class that is not a state sensor, and expects null. StateCell.use installs the
 * cell's deployment manager before either test runs.
 */
package com.ibm.ws.xd.container.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface.State;
import com.ibm.ws.xd.container.state.config.ConfigSensorsTest.StateCell;
import com.ibm.ws.xd.container.state.impl.was.StateSensorWASServerImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class StateSensorTest {
    @BeforeClass public static void cell() {
        StateCell.use();
    }

    /**
     * Invokes an operation on node1's node agent MBean through the admin service, with the server
     * name as its only String argument; the tests use launchProcess and terminate.
     */
    private static void nodeAgent(String operation, String server) throws Exception {
        AdminServiceFactory.getAdminService().invoke(StateCell.NODE_AGENT, operation, new Object[] {server},
                new String[] {"java.lang.String"});
    }

    /** The server's state sensor reports its state and tells its consumers when the node agent starts and ends it. */
    @Test public void reportsAndTellsServerState() throws Exception {
        ServerKey key = new ServerKey(StateCell.CELL, "node1", "server2");
        StateSensor sensor = StateSensorFactory.getStateSensor(key);
        assertTrue(sensor instanceof StateSensorWASServerImpl);
        // server2 is expected stopped at first, since nothing in this class has started it yet.
        assertEquals(State.STOPPED, sensor.getServerState(key));
        final List<String> told = new ArrayList<String>();
        // Records each notification as "server state", so the order and count of changes can be
        // compared at the end.
        StateCBInterface consumer = (server, state) -> told.add(server.getServerName() + " " + state);
        sensor.addServerStateConsumer(consumer, key);
        nodeAgent("launchProcess", "server2");
        assertEquals(State.STARTED, sensor.getServerState("server2", "node1", StateCell.CELL));
        assertEquals(Arrays.asList(key), Arrays.asList(StateSensorHelpers.getActiveServers()));
        // This terminate happens while the consumer is still registered, so it gives the second
        // recorded entry, server2 STOPPED.
        nodeAgent("terminate", "server2");
        sensor.removeServerStateConsumer(consumer, key);
        // Once the consumer is removed, this launch and terminate must add nothing, so told ends
        // with exactly two entries.
        nodeAgent("launchProcess", "server2");
        nodeAgent("terminate", "server2");
        assertEquals(Arrays.asList("server2 STARTED", "server2 STOPPED"), told);
        // The helper takes an array of keys and returns one state per key; index 0 belongs to the
        // single key given.
        assertEquals(State.STOPPED, StateSensorHelpers.getServerState(new ServerKey[] {key})[0]);
    }

    /** The STATE_SENSOR custom property names the sensor class; a class that is no state sensor gives none. */
    @Test public void customPropertyNamesTheSensorClass() {
        // cell.xml sets node1.ghost.STATE_SENSOR to java.lang.String, which is not a state sensor,
        // so the factory returns null.
        assertNull(StateSensorFactory.getStateSensor("ghost", "node1", StateCell.CELL));
    }
}
