/*
 * Aggregates throughput for one dynamic cluster as the sum of its per-member monitors, one
 * DCMemberThroughputMonitor per member name. The constructor seeds it with the members that exist
 * at creation. The member add and remove callbacks keep the set current, and a removed member is
 * detached from the state sensors.
 */
package com.ibm.apc.xd.demand.predictors.basic;

import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.xd.container.state.StateSensorFactory;
import com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DCThroughputMonitor
	extends DataAggregator
	implements DynamicClusterMemberSensor.DynamicClusterMemberConsumer
{
    private static final String fullClassName = DCThroughputMonitor.class.getName();
	private static final String className = null;
    private static final Logger logger = Logger.getLogger( fullClassName, null );

    @SuppressWarnings("unchecked")
    public DCThroughputMonitor(String cellName, String dcName) {
		super("[cell = " + cellName + ", cluster = " + dcName + "]");
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "DCThroughputMonitor",
				"init");

        // The unchecked cast relies on the sensor returning ClusterMember elements.
        List<ClusterMember> clusterMembers = (List<ClusterMember>) DynamicClusterMemberSensor.getDynamicClusterMembers(dcName);
        
        for (ClusterMember clusterMember : clusterMembers) {
			dynamicClusterMemberAdded(cellName, dcName, clusterMember.getNodeName(), 
					clusterMember.getMemberName());
		}

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "DCThroughputMonitor",
				"init");
	}

    public void dynamicClusterMemberAdded(String cellName, String dcName, String nodeName, String memberName) {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "dynamicClusterMemberAdded",
		        new Object[] { cellName, dcName, nodeName, memberName });

	    // The member monitor registers with the state sensor in its own constructor. addMonitor
	    // keeps the existing entry if the name is already present.
	    addMonitor(memberName, new DCMemberThroughputMonitor(cellName, dcName, nodeName, memberName));

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "dynamicClusterMemberAdded");
	}

	public void dynamicClusterMemberRemoved(String cellName, String dcName, String nodeName, String memberName) {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "dynamicClusterMemberRemoved",
				new Object[] { cellName, dcName, nodeName, memberName });

	    Monitor removed = removeMonitor(memberName);
	    // The instanceof check also covers a null result for a name that was never added.
	    if (removed instanceof DCMemberThroughputMonitor) {
	        // Detaches the removed monitor from state callbacks, so it no longer creates or clears
	        // collectors.
	        StateSensorFactory.removeThisListenerFromEverything((DCMemberThroughputMonitor) removed);
	    }

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "dynamicClusterMemberRemoved");
	}
}
