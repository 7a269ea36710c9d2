package com.ibm.apc.xd.changes.allow;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.allow.APCAllowance;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This implementation checks whether a {@link APCXDChangeDC} can be executed based
 * on current state and any {@link APCChange}s in flight.<br>
 * <br>
 * A server cannot be stopped while it hosts a running {@link APCXDLRJ}.<br>
 * A change on a node that is unknown to the map or not running is refused.<br>
 * A change that would leave the cluster below its minimum number of servers or nodes,<br>
 * or a START while another START is in flight on the same node, is preferably not executed.<br>
 */
public class APCXDAllowDC implements APCAllowance {
	/**
	 * Fully qualified class name for messages
	 */
	private static final String		fullClassName						= APCXDAllowDC.class.getName();
	
	/**
	 * 'Short' class name for all message logging and debugging operations
	 */
	private static final String 	shortClassName						= fullClassName.substring( fullClassName.lastIndexOf( '.' ) + 1 );
	
	/**
	 * Source class name passed to logp
	 */
	private static final String		className								= null;
	
	/**
	 * {@link Logger} for all messages and trace
	 */
	private static final Logger  	logger							= Logger.getLogger( fullClassName, 	APCXDChangesConstants.RESOURCE_BUNDLE_NAME);

	/**
	 * @see com.ibm.apc.changes.allow.APCAllowance#getName()
	 */
	@Override
	public String getName() {
		// The short class name is the name this allowance reports.
		return shortClassName;
	}

	/**
	 * @see com.ibm.apc.changes.allow.APCAllowance#isAllowed(com.ibm.apc.changes.APCChange, com.ibm.apc.vv.mapper.APCVVMap, com.ibm.apc.xd.mapper.APCXDMap, java.util.Collection)
	 */
	@Override
	public APCAllowed isAllowed( APCChange changeToEvaluate, APCVVMap unused, APCXDMap xdMap, Collection< APCChange > inFlightChanges ) {
		APCAllowed returnedValue;
		
		// Changes of any other type are not this check's concern, so they are always allowed.
		if ( !( changeToEvaluate instanceof APCXDChangeDC ) ) {
			returnedValue = APCAllowed.YES;
		} else {
			APCXDChangeDC dc = ( APCXDChangeDC )changeToEvaluate;
			String 			fullNodeName 				= dc.getServer().getFullNodeName();
			APCXDNode 		node 							= xdMap.getNode( fullNodeName );
			APCXDCluster 	clusterReprested	= dc.getClusterReprested();
			// The cluster may be null. In that case the minimum checks below are skipped and only
			// the running LRJ and node checks apply.
			String 				clusterFullName  	= ( null != clusterReprested ) ? clusterReprested.getFullName() : null;

			// this is where we might have a definite no
			// where a preffered no
			String definiteReason  	= null;
			String preferableReason = null;
			
			if ( 0 < 1 ) {
				
				// count the STOPs in flight for the same cluster
				int stopCount = 0;
				// Every in-flight STOP on the same cluster is counted, whatever its node. The
				// total is later taken off the running server count, so STOPs already under way
				// are treated as done.
				for ( APCChange change : inFlightChanges ) {
					if ( ( change instanceof APCXDChangeDC ) ) {
						APCXDCluster theCluster = ((APCXDChangeDC) change).getClusterReprested();
							// In-flight changes without a cluster never match and are not counted.
							if( null != theCluster ){
								if( theCluster.equals( clusterReprested ) ){
				  				if( (((APCXDChangeDC) change).getChangeType()) == APCXDChangeDC.APCXDChangeDCType.STOP ){
				  					stopCount++;
				  				}
				  			}
						}
					}
			  }

				// a server hosting a running LRJ cannot be stopped
				if( dc.getChangeType() == APCXDChangeDC.APCXDChangeDCType.STOP ){
				  String container = dc.getServer().getShortServerInstanceName();
				  // A running job on this server is a hard block: it returns DEFINITELY_NO, and
				  // the node and minimum checks are not run.
				  for( com.ibm.apc.xd.mapper.APCXDLRJ lrj : xdMap.getLRJRef() ){
					  if( JobForPlacement.JobForPlacementState.RUNNING ==  lrj.getJFP().getState() ){
						  if( container.equals( lrj.getJFP().getLastContainer() ) && dc.getServer().getShortNodeName().equals( lrj.getJFP().getLastNode() ) ){
							definiteReason = "server '" + dc.getServer() + "' is hosting one or more running LRJs.";
							break;
						  }
					  }
				  }
				}

				// check the node and the cluster minimums
				if ( null != definiteReason ) {

					// the running LRJ decides, nothing else to check
				} else if ( null == node ) {
	
					definiteReason = "node '" + fullNodeName + "' is not known to the map.";
	
				} else if ( !node.isNodeRunning() ) {
	
					definiteReason = "node '" + fullNodeName + "' is not running.";
	
				} else if ( null == clusterReprested ) {
					
					// nothing
				} else {
					int currentRunningServersInPertinentCluster = 0;
					
					int			currentNodesWithServersInPertinentCluster 		 	= 0;
					int 		currentServersOnThisNodeInPertinentCluster		 	= 0;
					Collection< String > nodesWithServersInPertinentClusterSet	= GenericsHelpers.newHashSet();
					
					// Servers that are up or coming up both count toward the cluster. The set
					// records each distinct node only once, so the node count is the number of
					// nodes with at least one such server.
					for ( APCXDServer possibleServer : xdMap.getServerRef() ) {
						
						if ( possibleServer.getServerInstanceState().isUpOrComingUp() &&
								 clusterFullName.equals( possibleServer.getFullClusterName() ) ) {

							++currentRunningServersInPertinentCluster;
							
							String serverFullNodeName = possibleServer.getFullNodeName();
							
							if ( nodesWithServersInPertinentClusterSet.add( serverFullNodeName ) )
								++currentNodesWithServersInPertinentCluster;
							
							if ( serverFullNodeName.equals( node.getFullName() ) )
								++currentServersOnThisNodeInPertinentCluster;
						}
					}
					
					// minus stoppers
					currentRunningServersInPertinentCluster-=stopCount;
					// The count is clamped at zero, so in-flight STOPs can never push it negative.
					// For example, 1 running server and 2 STOPs give 0, not -1.
					if( currentRunningServersInPertinentCluster < 0 )
						currentRunningServersInPertinentCluster = 0;
					

					// now we have what we need, lets walk the changes
					int serverDelta = 0;
					int nodeDelta 	= 0;
					switch ( dc.getChangeType() ) {
					
						case START: {
							
							++serverDelta;
							// A START adds a node to the count only if that node has no running
							// server of this cluster yet.
							if ( !nodesWithServersInPertinentClusterSet.contains( node.getFullName() ) )
								++nodeDelta;
							
							break;
						}
	
						case STOP: {
							
							--serverDelta;
							// A STOP removes the node from the count only when it takes the node's
							// last server of this cluster. For example, 1 server on the node plus
							// a delta of -1 gives 0, so the node drops out. This per-node count is
							// not reduced by the in-flight STOPs.
							if ( currentServersOnThisNodeInPertinentCluster + serverDelta <= 0 )
								--nodeDelta;
							
							break;
						}
	
						default: {
							// other change types leave the counts unchanged
						}
					}
					
					// now considering current up and change
					APCXDMinMaxStore minMaxen = clusterReprested.getMinMaxen();
	
					int nowRunningServersAfterThisChange 	= currentRunningServersInPertinentCluster     	+ serverDelta;
					int nowRunningNodesAfterThisChange   	= currentNodesWithServersInPertinentCluster 		+ nodeDelta;
	        
					int minRunningServersGlobalPolicy 		= minMaxen.getMinMaxVal( APCXDMinMaxStore.MinMaxType.MIN_OVERALL );
					int minRunningNodesGlobalPolicy 			= minMaxen.getMinMaxVal( APCXDMinMaxStore.MinMaxType.MIN_NODES   );
					
					// these are deficits, positive means below the minimum
					int numUnderGlobalMinBefore  = minRunningServersGlobalPolicy - currentRunningServersInPertinentCluster;
					int numUnderGlobalMinAfter   = minRunningServersGlobalPolicy - nowRunningServersAfterThisChange;
					int numUnderNodeMinBefore  	 = minRunningNodesGlobalPolicy   - currentNodesWithServersInPertinentCluster;
					int numUnderNodeMinAfter   	 = minRunningNodesGlobalPolicy   - nowRunningNodesAfterThisChange;
					
					// there is a deficit after the change and the change does not reduce it
					if ( ( 0 < numUnderGlobalMinAfter ) &&
							 ( numUnderGlobalMinAfter >= numUnderGlobalMinBefore ) ) {
					
						preferableReason = "changing '" + dc.getServer() + "' would violate " + APCXDMinMaxStore.MinMaxType.MIN_OVERALL + " count (" + minRunningServersGlobalPolicy + ").";
						
					} else if ( ( 0 < numUnderNodeMinAfter ) &&
											( numUnderNodeMinAfter >= numUnderNodeMinBefore ) ) {
					
						preferableReason = "changing '" + dc.getServer() + "' would violate " + APCXDMinMaxStore.MinMaxType.MIN_NODES + " count (" + minRunningNodesGlobalPolicy + ").";
					
					}else if ( dc.getChangeType() == APCXDChangeDC.APCXDChangeDCType.START ) {
	
						// If a START is already in progress on our node we will wait
						int inProgressStartsCount = 0;
						
						for ( APCChange change : inFlightChanges ) {
							
							if ( !( change instanceof APCXDChangeDC ) )
								continue;
	
							if ( ( ( APCXDChangeDC )change ).getChangeType() != APCXDChangeDC.APCXDChangeDCType.START )
								continue;
							
							// The counter reaches 1 on the first match, so any single in-flight
							// START on the same node gives PREFERABLY_NO.
							if ( ( ( APCXDChangeDC )change ).getServer().getFullNodeName().equals( fullNodeName ) && ++inProgressStartsCount >= 1 ) {
								
								preferableReason = inProgressStartsCount + " START changes are already in progress on '" + fullNodeName + "'.";
								break;
							}
						}
					}
				}
			}

			// A definite reason outranks a preferable one. Without either, the change is allowed.
			if ( null != definiteReason ) {
				
				returnedValue = APCAllowed.DEFINITELY_NO;
				
				if ( logger.isLoggable( Level.FINER ) )
					logger.logp( Level.FINER, className, "isAllowed", "Cannot (definitely) execute '" + dc + "', " + definiteReason );
				
			} else if ( null != preferableReason ) {
				
				returnedValue = APCAllowed.PREFERABLY_NO;
				
				if ( logger.isLoggable( Level.FINER ) )
					logger.logp( Level.FINER, className, "isAllowed", "Cannot (preferably) execute '" + dc + "', " + preferableReason );
				
			} else {
				
				returnedValue = APCAllowed.YES;
			}
		}
		
		return returnedValue;
	}
}
