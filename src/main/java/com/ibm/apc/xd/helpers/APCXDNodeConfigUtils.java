package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.websphere.models.config.appplacement.AppPlacementController;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  A collection of methods to detect or retrieve node-related info
 */
public class APCXDNodeConfigUtils
{
	private static final String fullClassName =
		APCXDNodeConfigUtils.class.getName() ;
	private static final String className = null ;
        private static final Logger logger = Logger.getLogger(fullClassName, className);

	private APCXDNodeConfigUtils() { }

	/**
	 *  Return the number of CPUs of a given node
	 */
	static public int getNumCPUs( String nodeName)
	{
		// The lookup and the node name are both passed so a null info still reaches the fallback
		// and property override.
		NodeDetectInfo info = getNodeDetectInfo( nodeName ) ;
		return getNumCPUs( info, nodeName ) ;
	}
	
	/**
	 *  Return the amount of memory of a given node
	 */
	static public float getNodeMemory( String nodeName)
	{
		NodeDetectInfo info = getNodeDetectInfo( nodeName ) ;
		return getNodeMemory( info, nodeName ) ;
	}
	
	/**
	 *  Return the speed of a given node
	 */
	static public float getNodeSpeed( String nodeName)
	{
		NodeDetectInfo info = getNodeDetectInfo( nodeName ) ;
		return getNodeSpeed( info, nodeName ) ;
	}
	
	/**
	 *  Return whether a given node is in maintenance mode
	 */
	static public boolean isMaintenanceMode( String nodeName)
	{
		NodeDetectInfo info = getNodeDetectInfo( nodeName ) ;
		return isMaintenanceMode( info, nodeName ) ;
	}
	
	/**
	 *  Return the number of CPUs
	 */
	static public int getNumCPUs( NodeDetectInfo info, String nodeName)
	{
		// Starts at 1 so that a missing info object still yields a one-CPU count before any custom
		// property override.
		int num = 1;
		//if we can't get the number of CPUs, assume a one-cpu machine
		if ( info != null )
		{
			num = info.getNumberOfCpus();
		}
		
		AppPlacementController apc = null;

		// A failed config lookup leaves apc null; the custom property lookup still runs with it,
		// so detection still returns the detected or default count.
		try
		{
			apc = APCXDConfigAPCSensor.getAPCConfig();
		}
		catch (Exception e)
		{
			if ( logger.isLoggable( Level.FINER ) )
			{
				logger.logp(Level.FINER, className, "getNumCPUs", 
				"Caught Exception getting APC configuration: " + PrintUtils.getStackTraceStr(e));
			}
		}
		
		// Override num CPUs if a custom property is set for it on the node.
		num = APCXDConfigAPCSensor.getCustomPropertyInteger( apc, "numCPUs." + nodeName, num );
		
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp(Level.FINER, className, "getNumCPUs", 
					"Detected cpu count of '" + nodeName + "': " + num);
		}
		return num;
	}
	
	/**
	 *  Return the amount of memory
	 */
	static public float getNodeMemory( NodeDetectInfo info, String nodeName)
	{
		//if we can't get the node memory, fall back to a default value
		float mem = 2560;
		// Detected memory replaces the 2560 default only when info exists; the custom property
		// below overrides either value.
		if ( info != null )
		{
			mem = info.getSystemMemory();
		}
		
		AppPlacementController apc = null;

		try
		{
			apc = APCXDConfigAPCSensor.getAPCConfig();
		}
		catch (Exception e)
		{
			if ( logger.isLoggable( Level.FINER ) )
			{
				logger.logp(Level.FINER, className, "getNodeMemory", 
				"Caught Exception getting APC configuration: " + PrintUtils.getStackTraceStr(e));
			}
		}
		
		// Override node memory if a custom property is set for it on the node.
		mem = APCXDConfigAPCSensor.getCustomPropertyFloat( apc, "nodeMemory." + nodeName, mem );
		
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp(Level.FINER, className, "getNodeMemory", 
					"Detected node memory of '" + nodeName + "': " + mem);
		}
		return mem;
	}
	
	/**
	 *  Return the node speed
	 */
	static public float getNodeSpeed( NodeDetectInfo info, String nodeName)
	{
		//if we can't get the node speed, fall back to a default value
		float speed = 5324;
		// Detected speed replaces the 5324 default only when info exists; the custom property
		// below overrides either value.
		if ( info != null )
		{
			speed = info.getSystemSpeed();
		}
		
		AppPlacementController apc = null;

		try
		{
			apc = APCXDConfigAPCSensor.getAPCConfig();
		}
		catch (Exception e)
		{
			if ( logger.isLoggable( Level.FINER ) )
			{
				logger.logp(Level.FINER, className, "getNodeSpeed", 
				"Caught Exception getting APC configuration: " + PrintUtils.getStackTraceStr(e));
			}
		}
		
		// Override node speed if a custom property is set for it on the node.
		speed = APCXDConfigAPCSensor.getCustomPropertyFloat( apc, "nodeSpeed." + nodeName, speed );
		
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp(Level.FINER, className, "getNodeSpeed", 
					"Detected node speed of '" + nodeName + "': " + speed);
		}
		return speed;
	}
	
	/**
	 *  Return whether the node is in maintenance mode or not
	 */
	static public boolean isMaintenanceMode( NodeDetectInfo info, String nodeName)
	{
		//the node is treated as not in maintenance mode when we don't have the info object for it
		boolean maintenance = false;
		// Unlike the other lookups, maintenance mode has no custom property override and reads no
		// APC config.
		if ( info != null )
		{
			maintenance = info.getMaintenanceMode();
		}
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp(Level.FINER, className, "isMaintenanceMode", 
					"Detected maintenance mode on '" + nodeName + "': " + maintenance);
		}
		return maintenance;
	}
	
	/**
	 * This method calls this pattern -
	 * 
	 * NodeDetectInfo info = NodeDetectFactory.getInstance().getNodeDetectInfo(nodeName);
	 * 
	 * @return NodeDetectInfo info object for the input nodeName
	 */
	static public NodeDetectInfo getNodeDetectInfo( String nodeName )
	{
		return NodeDetectFactory.getInstance().getNodeDetectInfo( nodeName );
	}
}
