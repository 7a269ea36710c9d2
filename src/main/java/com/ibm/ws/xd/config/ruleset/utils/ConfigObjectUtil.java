/*
 * Finds which server cluster in a cell has a given ODR server as a member. getODRClusterName gets
 * the cluster names from listClusterNames. That method builds a containment filter and passes it
 * to listObjectNames, which resolves it through the config service from getConfigService, under a
 * session for the workspace's user, and reads each result's display name. Each cluster's member
 * names come from DynamicClusterConfigUtil, and the first cluster whose member list holds the ODR
 * name is returned. A failure while resolving gives an empty list, so the lookup then returns
 * null.
 */
package com.ibm.ws.xd.config.ruleset.utils;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class ConfigObjectUtil {

	protected static final String _className = "ConfigObjectUtil";

	protected static Logger _logger = null;
	static {
		_logger = Logger.getLogger(ConfigObjectUtil.class.getName());
	}

	/**
	 * Clusters are checked in the order the config service resolved them, and List.contains
	 * compares names with exact, case-sensitive equals. The result is null when the cell has no
	 * clusters, when no cluster matches or when resolving failed. sessionName is only logged.
	 */
	public static String getODRClusterName(String cellName, String sessionName, String odrName, WorkSpace ws) {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "getODRClusterName", new Object[] {
					cellName, sessionName, odrName, ws });

		Iterator<String> clusters = Arrays.asList(listClusterNames(cellName,
				ws))
				.iterator();
		while (clusters.hasNext()) {
			String clusterName = clusters.next();
			List<String> names = DynamicClusterConfigUtil.getClusterMembersNames(clusterName, ws);
			if (names.contains(odrName)) {
				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "isODRInCluster", clusterName);
				}
				return clusterName;
			}
		}
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "isODRInCluster", null);
		}
		return null;
	}

	private static String[] listClusterNames(String cellName, WorkSpace ws) {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "listClusterNames", new Object[] {
					cellName, ws });
		}
		// For a cell named "c1" the filter is "Cell=c1:ServerCluster", which selects the
		// ServerCluster objects under that cell.
		String clusters = "Cell=" + cellName + ":ServerCluster";
		String[] toReturn = listObjectNames(clusters, ws);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "listClusterNames", toReturn);
		}
		return toReturn;
	}

	/**
	 * The factory's existing config service is reused, and a new one is created only when the
	 * factory has none. If creation throws AdminException, the exception is logged at FINEST and
	 * null is returned.
	 */
	private static ConfigService getConfigService() {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "getConfigService");
		}
		ConfigService cs = ConfigServiceFactory.getConfigService();
		if (cs == null) {
			_logger.finest("Config Service from Factory is null, creating new CS");

			try {
				cs = ConfigServiceFactory.createConfigService(
						true, new Properties());
			}
			catch (AdminException e) {
				_logger.finest("Exception caught: " + e.getClass().getName());
				_logger.finest("Exception encountered: " + e.getStackTrace());
			}
		}
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "getConfigService", cs);
		}
		return cs;
	}

	private static String[] listObjectNames(String filter, WorkSpace ws) {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "listObjectNames", new Object[] {
					filter, ws });
		}
		// If cs is null, the resolve call below throws, and the catch-all turns that into an empty
		// result.
		ConfigService cs = getConfigService();
		// ws is used outside the try, so a null workspace makes this method throw instead of
		// returning an empty array.
		Session session = new Session(ws.getUserName(), true);
		Vector<String> toReturn = new Vector<String>();
		try {
			ObjectName[] res = cs.resolve(session, filter);
			for (int k = 0; k < res.length; k++) {
				// Only the display-name key property is kept, not the whole ObjectName, because
				// getODRClusterName compares these plain names with member names.
				String name = res[k].getKeyProperty("_Websphere_Config_Data_Display_Name");
				toReturn.add(name);
			}
			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "listObjectNames", toReturn);
			}
			return vectorOfStringsToStringArray(toReturn);
		}
		catch (Exception e) {
			_logger.finest("Exception caught: " + e.getClass().getName());
			_logger.finest("Exception encountered: " + e.getStackTrace());
			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "listObjectNames", new String[0]);
			}
			return new String[0];
		}
	}

	/**
	 * The vector's elements are copied one by one into a String array, and a null vector gives an
	 * empty array.
	 */
	private static String[] vectorOfStringsToStringArray(Vector<String> v) {
		if (v == null) {
			return new String[0];
		}
		Object[] objects = v.toArray();
		String[] toReturn = new String[objects.length];
		for (int k = 0; k < toReturn.length; k++) {
			toReturn[k] = (String) objects[k];
		}
		return toReturn;
	}
}
