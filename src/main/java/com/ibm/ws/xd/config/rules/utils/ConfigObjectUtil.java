/*
 * Reads cell configuration through the WebSphere config service and splits routing rule match
 * actions. getODRClusterName calls listClusterNames, which builds a resolve filter for the cell's
 * server clusters and hands it to listObjectNames. That method gets a service from
 * getConfigService, resolves the filter in a session for the workspace user, and collects display
 * names. getMatchActionPieces is separate from this lookup path. All methods are static and share
 * one logger.
 */
package com.ibm.ws.xd.config.rules.utils;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class ConfigObjectUtil
{
	protected final static String _className="ConfigObjectUtil";
	protected static Logger _logger = null;

  static
	{
		// The logger is named by the fully qualified class name, while _className holds the short
		// name passed to the entering and exiting traces.
		_logger = Logger.getLogger(ConfigObjectUtil.class.getName());	
	}
	
  /**
   * Returns the first cluster in the cell whose member names contain fServerName, or null when
   * none does. Clusters are checked in the order resolve returns them, so a server listed in two
   * clusters yields whichever comes first.
   */
  public static String getODRClusterName(String fCellName, String fODRServerName, String fServerName, WorkSpace workspace)
	{
	  String methodName = "getODRClusterName";
		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName, new Object[]{fCellName, fODRServerName, fServerName, workspace});
		
		Iterator iterator = Arrays.asList(listClusterNames(fCellName, workspace)).iterator();
	  while(iterator.hasNext())
		{
		  String currentClusterName = (String)iterator.next();
		  if ((DynamicClusterConfigUtil.getClusterMembersNames(currentClusterName, workspace)).contains(fServerName))
			{
				if (_logger.isLoggable(Level.FINER))
				  _logger.exiting(_className, "isODRInCluster", currentClusterName);
			  return currentClusterName;
			}
		}
		if (_logger.isLoggable(Level.FINER))
		  _logger.exiting(_className, "isODRInCluster", null);
		return null;
	}

  private static String[] listClusterNames(String fCellName, WorkSpace workspace)
	{
	  String methodName = "listClusterNames";

		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName, new Object[]{fCellName, workspace});

		// For cell c1 the filter is Cell=c1:ServerCluster. A failed lookup gives an empty array,
		// so the caller's loop runs zero times.
		String [] configData = listObjectNames("Cell=" + fCellName + ":ServerCluster", workspace);
		
		if (_logger.isLoggable(Level.FINER))
		  _logger.exiting(_className, methodName, configData);
		
		return configData;
	}

	public static String[] getMatchActionPieces(String fProtocol, String fMatchAction)
	{
 	  String methodName = "getMatchActionPieces";
 		if (_logger.isLoggable(Level.FINER))
 		  _logger.entering(_className, methodName, new Object[]{fProtocol, fMatchAction});
 		
		String [] pieces = new String[]{fMatchAction};
		if (Arrays.asList(RulesConstants.RULES_PROTOCOLS).contains(fProtocol))	
		{
			pieces = fMatchAction.split(RulesConstants.RULES_ROUTING_ACTION_DELIM);
			
			// Print out the pieces
			if (_logger.isLoggable(Level.FINER))
				for (int i=0; i<pieces.length; i++)
	  			_logger.finer("Match action piece[" + i +"]: " + pieces[i]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, pieces);
		return pieces;
	}
	
  private static ConfigService getConfigService()
	{
  	String methodName = "getConfigService";

		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName);
		
		// Reuses the factory's existing service and creates one with empty properties only when
		// none exists. If creation throws AdminException, it is logged at FINEST and null is
		// returned.
		ConfigService aConfigService = ConfigServiceFactory.getConfigService();
		if (aConfigService == null)
		{
			_logger.finest("Config Service from Factory is null, creating new CS");
			Properties props = new Properties();
			try
			{
				aConfigService = ConfigServiceFactory.createConfigService(true, props);
			}
			catch (AdminException e)
			{
        _logger.finest("Exception caught: " + e.getClass().getName());
        _logger.finest("Exception encountered: " + e.getStackTrace());
			}

		}

		if (_logger.isLoggable(Level.FINER))
		  _logger.exiting(_className, methodName, aConfigService);
		
		return aConfigService;

	}

  private static String[] listObjectNames(String fFilter, WorkSpace workspace)
	{
  	String methodName = "listObjectNames";

		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName, new Object[]{fFilter, workspace});

		ConfigService configService = getConfigService();
		Session aSession = new Session(workspace.getUserName(),true);
		ObjectName[] objectNames = null;
		Vector vName = new Vector();
		try
		{
			// Any exception while resolving or reading names is caught below and becomes an empty
			// array. Each name is the ObjectName's display-name key property, added even when that
			// property is absent.
			objectNames = configService.resolve(aSession, fFilter);
				
			for(int i=0; i<objectNames.length; i++)
			{		
				ObjectName currentObjectName = objectNames[i];
				String resName = currentObjectName.getKeyProperty("_Websphere_Config_Data_Display_Name");
				vName.add(resName);				
			}
			if (_logger.isLoggable(Level.FINER))
			  _logger.exiting(_className, methodName, vName);
			return vectorOfStringsToStringArray(vName); 
			
		}
		catch (Exception e)
		{
			_logger.finest("Exception caught: " + e.getClass().getName());
			_logger.finest("Exception encountered: " + e.getStackTrace());
			if (_logger.isLoggable(Level.FINER))
			  _logger.exiting(_className, methodName, new String[0]);
			return new String [0];
		}
	}
	
	private static String [] vectorOfStringsToStringArray(Vector<String> listA)
	{
		// A null vector yields an empty array; otherwise the elements are copied in order into a
		// new String array.
		if (listA==null)
			return new String[0];
		Object [] packageObjects = listA.toArray();
		String [] packagedStrings = new String[packageObjects.length];
		for (int i=0; i<packagedStrings.length; i++)
			packagedStrings[i] = (String)packageObjects[i];
		return packagedStrings;
	}
	
}
