package com.ibm.apc.xd.changes.allow;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.allow.APCAllowance;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.xd.changes.changes.APCXDComboLRJ;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This implementation checks whether a {@link APCXDComboLRJ} can be executed based
 * on current state. <br>
 * <br>
 * Each wrapped job action is refused if its node, the node it migrates to or its server
 * is unknown to the map or not running; a server in maintenance mode refuses it for ever.<br>
 */
public class APCXDAllowLRJ implements APCAllowance {
		/**
	 * Fully qualified class name for messages
	 */
	private static final String		fullClassName						= APCXDAllowLRJ.class.getName();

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
	
	@Override
	public String getName() {
		// The short class name is the name this allowance reports.
		return shortClassName;
	}

	@Override
	public APCAllowed isAllowed( APCChange changeToEvaluate, APCVVMap unused, APCXDMap xdMap, Collection< APCChange > inFlightChanges ) {
		APCAllowed returnedValue;
		
		// Changes of any other type are not this check's concern, so they are always allowed.
		if ( !( changeToEvaluate instanceof APCXDComboLRJ ) ) {
			returnedValue = APCAllowed.YES;
		} else {
			APCXDComboLRJ lrj = ( APCXDComboLRJ )changeToEvaluate;
			

			// this is where we might have a definite no
			// where a preffered no
			String preferableReason = null;
			String definiteReason  	= null;
			String neverReason			= null;

			/*
			 * check every wrapped job action against its nodes and its server
			 */
			if ( 0 < 1 ) {
				// Every wrapped action is checked in turn. The first one that fails ends the loop,
				// so only that action's reason is reported.
				for( APCXDComboLRJ.APCXDJobActionWrapper action : lrj.getWrappedActions() ) {
					
					String cellName 									= action.getAction().getCellName();
					String containerName 							= action.getAction().getContainerName(); // server
					String nodeName 									= action.getAction().getNodeName();
					String nameOfNodeToMigrateTo 			= action.getAction().getNameOfNodeToMigrateTo();
					
					APCXDNode node 	= null;
					APCXDNode targetNode 	= null; // target node if migrate
					// Nodes are matched by short cell name plus short node name. The search stops
					// early once the node, and the target node if one is needed, have been found.
					for ( APCXDNode node2 : xdMap.getNodeRef() ) {
						String shortCellName 	= node2.getShortCellName();
						String shortNodeName 	= node2.getShortNodeName();
						// server
						if( cellName.equals( shortCellName ) && nodeName.equals( shortNodeName ) )
							node = node2;
						// node if we are migrating
						if( null != nameOfNodeToMigrateTo && cellName.equals( shortCellName ) && nameOfNodeToMigrateTo.equals( shortNodeName ) )
							targetNode = node2;
						
						// Without a migrate target, finding the source node is enough to stop
						// searching.
						if( null != node && (null == nameOfNodeToMigrateTo || null != targetNode ) )
							break;
					}

					APCXDServer server = null;
					// Servers are matched by short cell, node and instance name, as nodes are. An
					// action with no container name skips the server checks.
					if ( null != containerName ) {
						for ( APCXDServer server2 : xdMap.getServerRef() ) {
							String serverName 	= server2.getShortServerInstanceName();
		
							// server
							if( cellName.equals( server2.getShortCellName() ) && nodeName.equals( server2.getShortNodeName() ) && containerName.equals( serverName ) )
								server = server2;
							
							if( null != server  )
								break;
						}
					}
		
					// now we have what we need
					// lets check if server or node has disapeared
					if ( null == node ) {
		
						// A missing or stopped node is reported as preferableReason, but the
						// result mapping below turns that into DEFINITELY_NO.
						preferableReason = "node '" + nodeName + "' is not known to the map.";
						break; // breaks out of iteratres loop
		
					} else if ( !node.isNodeRunning() ) {
		
						preferableReason = "node '" + nodeName + "' is not running.";
						break; // breaks out of iteratres loop
					}

					// if this is a migrate and we dont have the target node we are done
					if( null != nameOfNodeToMigrateTo ){
						// The migrate target is checked the same way as the source node.
						if ( null == targetNode ) {
			
							preferableReason = "node '" + nameOfNodeToMigrateTo + "' is not known to the map.";
							break; // breaks out of iteratres loop
			
						}else if ( !targetNode.isNodeRunning() ) {
			
							preferableReason = "node '" + nameOfNodeToMigrateTo + "' is not running.";
							break; // breaks out of iteratres loop
						}
					}

					// if this is a request to run it and we dont have the container its a miss
					// or is is offline or in maintenance its a xmiss
					if( null != containerName ){
						if ( null == server ) {
			
							preferableReason = "server '" + containerName + "' is not known to the map.";
							break; // breaks out of iteratres loop
			
						}else if ( server.getMaintenance() ) {
			
							neverReason = "server '" + containerName + "' is in maintenance mode, we're doomed.";
							break; // breaks out of iteratres loop
			
						}else if ( !server.getServerInstanceState().isUp() ) {
			
							preferableReason = "server '" + containerName + "' is not running.";
							break; // breaks out of iteratres loop
						}
					}

				}
			}

			// NEVER outranks everything else. A preferableReason maps to DEFINITELY_NO, and
			// definiteReason to PREFERABLY_NO. The log method name shown is "canChangeRunNowLRJ",
			// not isAllowed.
			if ( null != neverReason ) {
				
				returnedValue = APCAllowed.NEVER;
				
				if ( logger.isLoggable( Level.FINER ) )
					logger.logp( Level.FINER, className, "canChangeRunNowLRJ", "Cannot EVER execute '" + lrj + "', " + neverReason );

			}else if ( null != preferableReason ) {
				
				returnedValue = APCAllowed.DEFINITELY_NO;
				
				if ( logger.isLoggable( Level.FINER ) )
					logger.logp( Level.FINER, className, "canChangeRunNowLRJ", "Cannot (definitely) execute '" + lrj + "', " + preferableReason );
				
			} else if ( null != definiteReason ) {
			
				returnedValue = APCAllowed.PREFERABLY_NO;
				
				if ( logger.isLoggable( Level.FINER ) )
					logger.logp( Level.FINER, className, "canChangeRunNowLRJ", "Cannot (preferably) execute '" + lrj + "', " + definiteReason );
			} else {
				
				returnedValue = APCAllowed.YES;
			}
		}
		
		return returnedValue;
	}
}
