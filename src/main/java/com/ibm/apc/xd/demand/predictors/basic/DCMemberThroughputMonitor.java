/*
 * Tracks the request throughput of one dynamic cluster member by following its server state. While
 * the server is started, it owns one web application ThroughputCollector and one EJB
 * ThroughputCollector for it, and getData returns the sum of their smoothed demand. Any other
 * state drops both collectors, so the member reports 0. The state callback and getData share the
 * vector of collectors, and each locks it while iterating.
 */
package com.ibm.apc.xd.demand.predictors.basic;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateSensor;
import com.ibm.ws.xd.container.state.StateSensorFactory;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DCMemberThroughputMonitor
	extends DataAggregator
	implements StateSensor.StateCBInterface
{
    private static final String fullClassName = DCMemberThroughputMonitor.class.getName();
	private static final String className = null;
    private static final Logger logger = Logger.getLogger( fullClassName, null );

	final String dcName;
	/**
	 * Holds either nothing or the web and EJB collector pair for this member's server.
	 */
	final Vector<ThroughputCollector> throughputCollectors;

	public DCMemberThroughputMonitor(String cellName, String dcName, String nodeName, String memberName)
    {
		super("[cell = " + cellName + ", cluster = " + dcName + ", node = " + nodeName +
    			", member = " + memberName + "]");
    	throughputCollectors = GenericsHelpers.newVector();
    	this.dcName = dcName;
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "DCMemberThroughputMonitor", 
                "init " + cellName + " " + dcName + " " + nodeName);

        ServerKey serverKey =
        	new ServerKey(cellName, nodeName, memberName);

		// Registers for later state changes. The direct call below handles the state the server is
		// already in, so a running member gets its collectors at once.
		StateSensor ss = StateSensorFactory.getStateSensor(serverKey);
		ss.addServerStateConsumer(this, serverKey);
		statusChanged(serverKey, StateSensorFactory.getStateSensor(serverKey).getServerState(serverKey));

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "DCMemberThroughputMonitor"); 
	}

	/**
	 * Sums the collectors directly instead of the inherited monitors map, which this class never
	 * fills. Example: web 8.0 plus EJB 2.5 gives 10.5, and with no collectors the result is 0.0.
	 */
	public double getData() {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "getData",
                getName());

		double value = 0.0;
    	synchronized (throughputCollectors) {
	    	for (ThroughputCollector throughputCollector : throughputCollectors) {
	    		value += throughputCollector.getData();
	    	}
	    }

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "getData",
                "name=" + getName() + ", value=" + value + ".");

		return value;
	}

    public void statusChanged(ServerKey serverKey, State state)
    {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "statusChanged",
                new Object[] { serverKey, state });

	    if (state.equals(State.STARTED)) {
			if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "statusChanged",
                serverKey.cellName + '/' + serverKey.nodeName + '/' + serverKey.serverName + " (" + dcName + ')');
				
	        synchronized (throughputCollectors) {
				// Matches on cell, node and server name, so repeated STARTED events do not add a
				// second pair.
				boolean present = false;
		        for (ThroughputCollector throughputCollector : throughputCollectors) {
		        	if (
		        		throughputCollector.getCellName().equals(serverKey.cellName) &&
		        		throughputCollector.getNodeName().equals(serverKey.nodeName) &&
		        		throughputCollector.getServerName().equals(serverKey.serverName)
		        	) {
			        	present = true;
			        	break;
			        }
				}
			
		        // New collectors have no baseline, so their first PMI sample only records counts,
		        // and demand stays 0 until a second sample arrives.
		        if (!present) {
    	            WebAppThroughputCollector wc =
        	    		new WebAppThroughputCollector(serverKey.cellName, serverKey.nodeName, serverKey.serverName, dcName);

		   		    EjbThroughputCollector ec =
        		    	new EjbThroughputCollector(serverKey.cellName, serverKey.nodeName, serverKey.serverName, dcName);

		   		    throughputCollectors.add(wc);
        		    throughputCollectors.add(ec);
        		}
        	}
        } else {
        	// Any state other than STARTED discards the collectors and their smoothed history, so
        	// the next start of the server begins from scratch.
        	throughputCollectors.clear();
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "statusChanged");
    }
}
