/*
 * Keeps a process-wide cache mapping each ServerKey to its last known State and answers state
 * queries from it. A single shared instance, created on first use, subscribes to ServerSensor for
 * server add and remove notices. For each server it also subscribes to that server's StateSensor
 * for state changes. On creation it seeds the cache by replaying serverAdded for every server on
 * every node in the cell. serverAdded records the sensor's current state, statusChanged overwrites
 * it, and serverRemoved unsubscribes and drops the entry; every access to the map synchronizes on
 * it.
 */
package com.ibm.ws.xd.container.state;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.config.NodeSensor;
import com.ibm.ws.xd.container.state.config.ServerSensor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class StateSensorHelpers 
	implements ServerSensor.Consumer, StateSensor.StateCBInterface {
	
	private static final TraceComponent tc = Tr.register(StateSensorHelpers.class,
		"StateSensorHelpers",
		"com.ibm.ws.xd.container.state.nls.Messages");
	
	/**
	 * ServerKey to State; a value can be null when the sensor reported no state for that server.
	 */
	private HashMap serverStates = new HashMap();
	
	private static StateSensorHelpers myInstance = null;
	
	private StateSensorHelpers() {
		super();
		
		ServerSensor.getInstance().registerConsumer(this);
		
		// now, since the sensor has already been instantiated, fake
		// out the registration operation for all servers we've got
		// right now.  Later tells will come through the following
		// to do an incremental catchup.
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		// Seeding walks every node in the cell and every server on each node, so after
		// construction the map holds one entry per server known at that moment.
		String[] nodes = NodeSensor.getNodesInCell();
		for (int i = 0; i < nodes.length; i++) {
			String[] servers = ServerSensor.getServerNames(nodes[i]);
			for (int j = 0; j < servers.length; j++) {
				serverAdded(cellName, nodes[i], servers[j]);
			}
		}
	}
	
	/**
	 * Created lazily on first use by the static queries; the first caller pays for registration
	 * and seeding.
	 */
	private static StateSensorHelpers getInstance() {
		if (null == myInstance) {
			myInstance = new StateSensorHelpers();
		}
		return myInstance;
	}
	
	/**
	 * Returns only the servers whose cached state is STARTED; the array is empty when none are. A
	 * null cached state is treated as not started.
	 */
	public static ServerKey[] getActiveServers() {
		String traceString = "getActiveServers";
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString);
		}
		
		LinkedList rvList = new LinkedList();
		
		synchronized (getInstance().serverStates) {
			Iterator i = getInstance().serverStates.keySet().iterator();
			while (i.hasNext()) {
				ServerKey candidate = (ServerKey)i.next();
				if (StateSensor.StateCBInterface.State.STARTED.equals(getInstance().serverStates.get(candidate))) {
					rvList.add(candidate);
				}
			}
		}
		
		// Copies the collected keys into an array sized exactly to the matches.
		ServerKey[] rv = new ServerKey[rvList.size()];
		Iterator i = rvList.iterator();
		for (int j = 0; i.hasNext() && j < rv.length; j++) {
			rv[j] = (ServerKey)i.next();
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, traceString, (Object[])rv);
		}
		return rv;
	}
	
	/**
	 * Returns one entry per input key, in the same order; keys not in the cache give null, e.g.
	 * [a, b] with only a known and started gives [STARTED, null].
	 */
	public static StateSensor.StateCBInterface.State[] getServerState(ServerKey[] servers) {
		String traceString = "getServerState";
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString, (Object[])servers);
		}
		
		StateSensor.StateCBInterface.State[] rv = null;
		
		synchronized (getInstance().serverStates) {
			rv = new StateSensor.StateCBInterface.State[servers.length];
			for (int i = 0; i < servers.length; i++) {
				rv[i] = (StateSensor.StateCBInterface.State)getInstance().serverStates.get(servers[i]);
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, traceString, (Object[])rv);
			}
		}
		
		return rv;
	}
	
	/**
	 * Reuses prealloc when it has room for all servers; entries past servers.length are left as
	 * they were, so callers should read only the first servers.length slots.
	 */
	public StateSensor.StateCBInterface.State[] getServerState(ServerKey[] servers, StateSensor.StateCBInterface.State[] prealloc) {
		String traceString = "getServerState";
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString, (Object[])servers);
		}
		
		StateSensor.StateCBInterface.State[] rv = prealloc;
		if (null == rv || rv.length < servers.length) {
			rv = new StateSensor.StateCBInterface.State[servers.length];
		}
		
		synchronized (serverStates) {
			for (int i = 0; i < servers.length; i++) {
				rv[i] = (StateSensor.StateCBInterface.State)serverStates.get(servers[i]);
			}
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, traceString, (Object[])rv);
		}
		
		return rv;
	}
	
	// ServerSensor.Consumer implementation.  For state sensor watching...
	
	public void serverAdded(String cellName, String nodeName, String serverName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "serverAdded", new Object[] {cellName, nodeName, serverName});
		}
		
		// Subscribing and reading the current state under the map lock makes a statusChanged from
		// another thread wait until the initial put, so the older snapshot cannot overwrite a
		// newer state.
		synchronized (serverStates) {
			ServerKey watchThis = new ServerKey(cellName, nodeName, serverName);
			StateSensor ss = StateSensorFactory.getStateSensor(watchThis);
			ss.addServerStateConsumer(this, watchThis);
			StateSensor.StateCBInterface.State current = ss.getServerState(watchThis);
			Tr.debug(tc, "added: ", new Object[] {watchThis, current});
			
			// Adding an already tracked server replaces its entry with the freshly read state.
			serverStates.put(watchThis, current);
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "serverAdded");
		}
	}
	
	public void serverRemoved(String cellName, String nodeName, String serverName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "serverRemoved", new Object[] {cellName, nodeName, serverName});
		}
		
		synchronized (serverStates) {
			ServerKey watchThis = new ServerKey(cellName, nodeName, serverName);
			StateSensor ss = StateSensorFactory.getStateSensor(watchThis);
			// Unsubscribes from the server's sensor before forgetting it, so no further
			// statusChanged should recreate the entry.
			ss.removeServerStateConsumer(this, watchThis);
			
			serverStates.remove(watchThis);
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "serverRemoved");
		}
	}
	
	// StateSensor.StateCBInterface implementation.  For state sensor watching...
	
	public void statusChanged(ServerKey sKey, StateSensor.StateCBInterface.State newState) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "statusChanged", new Object[] {sKey, newState});
		}
		
		synchronized (serverStates) {
			// Inserts the key if absent, so a notice for a server not yet tracked still creates an
			// entry.
			serverStates.put(sKey, newState);
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "statusChanged");
		}
	}
}
