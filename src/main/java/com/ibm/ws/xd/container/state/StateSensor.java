/*
 * Declares how callers watch the run state of servers. They can register a StateCBInterface
 * consumer per ServerKey and be told of changes through statusChanged, or they can poll
 * getServerState for the current value. State is a fixed set of named constants that also keeps a
 * registry, so a state can be found from its name.
 */
package com.ibm.ws.xd.container.state;

import com.ibm.ws.xd.admin.utils.ServerKey;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public interface StateSensor {
	// This is the interface for users of a state sensor instance.
	public interface StateCBInterface {
		// This is the call back for asynchronous users of a state sensor instance.
		public static class State {
			/**
			 * Private, so only the constants below exist; each one adds itself to allStates at
			 * class initialization, which is how getStateForString finds it later.
			 */
			private State(String aState) {
				stateName = aState;
				synchronized (allStates) {
					allStates.add(this);
				}
			}

			/**
			 * Like OperationInQuestion, equality compares the hashes of the state names rather
			 * than the names themselves.
			 */
			public boolean equals(Object rhs) {
				boolean rv = false;
				if (null != rhs && rhs instanceof State) {
					State another = (State) rhs;
					if (hashCode() == another.hashCode()) {
						rv = true;
					}
				}
				return rv;
			}
			public int hashCode() {
				return stateName.hashCode();  // note, this assumes that the stateName isn't null.  It shouldn't be.
			}
			/**
			 * Returns the exact name that getStateForString matches against.
			 */
			public String toString() {
				return stateName;
			}
			private final String stateName;
			
			// must be initialized before the state constants below register themselves
			private static final Set allStates = Collections.synchronizedSet(new HashSet());
			/**
			 * A linear scan that stops at the first match; matching is case-sensitive and gives
			 * null for unknown or null input, e.g. "STARTED" returns STARTED, while "started"
			 * returns null.
			 */
			public static final State getStateForString(String requestedState) {
				State rv = null;
				
				Iterator i = allStates.iterator();
				while (null == rv && i.hasNext()) {
					State candidate = (State)i.next();
					
					if (null != candidate && candidate.toString().equals(requestedState)) {
						rv = candidate;
					}
				}
				
				return rv;
			}
			public static final State UNKNOWN = new State("UNKNOWN"); 
			public static final State STARTED = new State("STARTED");
			public static final State STARTING = new State("STARTING");
			public static final State STOPPING = new State("STOPPING");
			public static final State STOPPED = new State("STOPPED");
			public static final State FAILED = new State("FAILED");
			public static final State MAINTENANCE = new State("MAINTENANCE");
			public static final State PAUSING = new State("PAUSING");
			public static final State PAUSED = new State("PAUSED");
			public static final State SUSPENDING = new State("SUSPENDING");
			public static final State SUSPENDED = new State("SUSPENDED");
		}
		
		/**
		 * Delivers the new state for one server to a consumer that registered for that server.
		 */
		public void statusChanged(ServerKey server, State newState);
	}
  
	public void addServerStateConsumer(StateCBInterface consumer, ServerKey server);
	public void removeServerStateConsumer(StateCBInterface consumer, ServerKey server);
	/**
	 * Drops the consumer from every server it was registered for, without the caller having to
	 * list them.
	 */
	public void removeServerStateConsumerFromAllServers(StateCBInterface consumer);
	public StateCBInterface.State getServerState(ServerKey server);
	public StateCBInterface.State getServerState(String serverName, String nodeName, String cellName);
}
