/*
 * Declares how callers drive a server instance through start, stop, immediate stop, terminate,
 * drain and refill transitions. Each transition has a blocking form that returns a boolean and a
 * non-blocking form that reports back through a ChangerCBInterface, and each form has two
 * overloads: one takes separate server, node and cell names, the other takes a ServerKey that
 * bundles them. Start, stop, immediate stop and terminate also have a getter that returns an
 * MBeanOp describing the management invocation without running it. Maintenance mode is set on its
 * own and returns a CommandResult.
 */
package com.ibm.ws.xd.container.state;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.xd.admin.utils.ServerKey;

import javax.management.ObjectName;

public interface StateChanger {
	// Interface for users of StateChanger
	public interface ChangerCBInterface {
		// Asynchronous operations from StateChanger provide a callback
		// specified by this interface.
  
		public static class OperationInQuestion {
			/**
			 * Private, so the four constants below are the only instances; callers compare against
			 * them instead of building their own.
			 */
			private OperationInQuestion(String operation) {
				stateName = operation;
			}

			/**
			 * Equality is decided by comparing hashCode values, which are the hashes of the state
			 * names, rather than comparing the names directly.
			 */
			public boolean equals(Object rhs) {
				boolean rv = false;
				if (null != rhs && rhs instanceof OperationInQuestion) {
					OperationInQuestion other = (OperationInQuestion) rhs;
					if (hashCode() == other.hashCode()) {
						rv = true;
					}
				}
				return rv;
			}
			public int hashCode() {
				return stateName.hashCode();  // note, this assumes that the stateName isn't null.  It shouldn't be.
			}
			private final String stateName;
			
			public static final OperationInQuestion START = new OperationInQuestion("START");
			public static final OperationInQuestion STOP = new OperationInQuestion("STOP");
			public static final OperationInQuestion DRAIN = new OperationInQuestion("DRAIN");
			public static final OperationInQuestion REFILL = new OperationInQuestion("REFILL");
		}
		/**
		 * Each report names the server by server, node and cell name and passes the
		 * OperationInQuestion constant for the asynchronous request it concerns, so one callback
		 * object can serve several requests at once.
		 */
		public void setSucceeded(String serverName, String nodeName, String cellName, OperationInQuestion operation);
		public void setFailed(String serverName, String nodeName, String cellName, OperationInQuestion operation);
		public void setTimedOut(String serverName, String nodeName, String cellName, OperationInQuestion operation);
	}
	
	/**
	 * Bundles the pieces of a management-bean invocation: the query naming the target bean, the
	 * operation name, and the signature and parameters arrays, which follow the javax.management
	 * convention of one type name per argument value; every field starts null.
	 */
	public static class MBeanOp {
		public AdminClient ac = null;
		public ObjectName mBeanQuery = null;
		public String methodName = null;
		public String[] signature = null;
		public Object[] parameters = null;
	}
	
	/**
	 * Each get*MBeanOp returns the invocation for its transition rather than performing it, so a
	 * caller can run or adapt it itself.
	 */
	public MBeanOp getStartMBeanOp(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	/**
	 * Sync variants block and return a success flag; Async variants take a callback through which
	 * the final outcome arrives as setSucceeded, setFailed or setTimedOut.
	 */
	public boolean startInstanceSync(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean startInstanceSync(ServerKey server, String endpointName, long timeout);
	public boolean startInstanceAsync(String serverName, String nodeName, String cellName, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);
	public boolean startInstanceAsync(ServerKey server, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);

	public MBeanOp getStopMBeanOp(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean stopInstanceSync(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean stopInstanceSync(ServerKey server, String endpointName, long timeout);
	public boolean stopInstanceAsync(String serverName, String nodeName, String cellName, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);
	public boolean stopInstanceAsync(ServerKey server, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);

	public MBeanOp getStopImmediateMBeanOp(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean stopImmediateInstanceSync(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean stopImmediateInstanceSync(ServerKey server, String endpointName, long timeout);
	public boolean stopImmediateInstanceAsync(String serverName, String nodeName, String cellName, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);
	public boolean stopImmediateInstanceAsync(ServerKey server, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);

    /**
     * Unlike the transitions around it, maintenance mode has no sync or async pair and no MBeanOp
     * getter; the mode is a plain int.
     */
    public CommandResult setMaintMode(ServerKey server, int mode);
	
	public MBeanOp getTerminateMBeanOp(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean terminateInstanceSync(String serverName, String nodeName, String cellName, String endpointName, long timeout);
	public boolean terminateInstanceSync(ServerKey server, String endpointName, long timeout);
	public boolean terminateInstanceAsync(String serverName, String nodeName, String cellName, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);
	public boolean terminateInstanceAsync(ServerKey server, String endpointName, long timeout, StateChanger.ChangerCBInterface callback);

	/**
	 * Drain takes a timeout but no endpoint name; refill below takes an endpoint name but no
	 * timeout.
	 */
	public boolean drainInstanceSync(String serverName, String nodeName, String cellName, long timeout);
	public boolean drainInstanceSync(ServerKey server, long timeout);
	public boolean drainInstanceAsync(String serverName, String nodeName, String cellName, long timeout, StateChanger.ChangerCBInterface callback);
	public boolean drainInstanceAsync(ServerKey server, long timeout, StateChanger.ChangerCBInterface callback);
	
	/**
	 * Async callbacks for refill carry OperationInQuestion.REFILL, matching DRAIN for the drain
	 * calls above.
	 */
	public boolean refillInstanceSync(String serverName, String nodeName, String cellName, String endpointName);
	public boolean refillInstanceSync(ServerKey server, String endpointName);
	public boolean refillInstanceAsync(String serverName, String nodeName, String cellName, String endpointName, StateChanger.ChangerCBInterface callback);
	public boolean refillInstanceAsync(ServerKey server, String endpointName, StateChanger.ChangerCBInterface callback);
}
