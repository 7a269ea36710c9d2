/*
 * Command-line tool that connects over SOAP to a deployment manager and either builds or removes
 * core group bridge and multi-cell overlay bridge configuration, all within one configuration
 * session. main checks the arguments, opens an AdminClient and a ConfigServiceProxy, then runs
 * doCbgOperations for the core group bridge part, followed by createOverlayBridgeData or
 * clearOverlayBridgeData for the overlay part. Both parts stage their changes in the same Session,
 * and save commits them only after both have finished. Every caught failure prints a stack trace
 * and returns before save.
 */
package com.ibm.ws.xd.config.ha.coregroupbridge.monitor;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 *	
 *	If configuration needs to be done to add a CoreGroupBridge connection to another cell this tool is used.<p>
 *  
 *	This tool will connect to a specified dmgr with the parameters and:<br>
 *		<li>rebuild a set of core group bridge configuration docs from the import file<br>
 *		<li>a clear can be called before creation to remove any existing cgb configuration<br>
 *	<p>
 * If <code>clear</code> is specified as <code>param 1</code> then there should be 2 (more with security)(third being username fourth password) 
 * extra parameters only, the dmgr hostname and port.<p>
 * If create is specified as <code>param 1</code> then there are additional parameters naming the <code>XD-CGB-EXPORT</code> file
 * and the <code>overlaynodes.config</code> file to import<p>
 *  if <code>clear</code> is called it is good practice to run it before each create.
 * 
 *
 */
public class CGBCrossCellCfg {

	/**
	 * Argument layout for the create operation. It is printed together with usage2 when there are
	 * too few arguments, the port is not numeric or the operation is unknown, and printed alone
	 * when create has fewer than five arguments.
	 */
	public static String usage1 = "5 parameters needed without security, 2 additonal with security: "
	+" param 1 - create, param 2 - DMGR host address, param 3 - DMGR SOAP port,"
	+" param 4 - XD-CGB-EXPORT import file path, param 5 - overlaynodes.config import file path,"
	+" param 6 - user id (if security is enabled), param 7 - password (if security is enabled)";
	/**
	 * Argument layout for the clear operation; only the host, port and optional credentials are
	 * read.
	 */
	public static String usage2 = "3 parameters needed, 2 additonal with security: "
	+" param 1 - clear, param 2 - DMGR host address, param 3 - DMGR SOAP port,"
	+" param 4 - user id (if security is enabled), param 5 - password (if security is enabled)";
	/**
	 * Printed when the path in args[3] does not exist or cannot be read.
	 */
	public static String error1 = "XD-CGB-EXPORT file does not exist or cannot be read";
	/**
	 * Printed when the path in args[4] does not exist or cannot be read.
	 */
	public static String error2 = "overlaynodes.config file does not exist or cannot be read";

	
	/**
	 * Adds one EndPoint child to the peerEndPoints list of the given peer access point.
	 * doCbgOperations calls it once for each line of the imported export file, so one peer access
	 * point collects every listed host and port.
	 */
	public static void createCgbEndPoint (ConfigService configServiceClient,
			Session session, 
			ObjectName noneBootstrapServerCgbSettingsObject, 
			ObjectName cgbPeerAccessPointObjectName,
			String host,
			Integer port
			)
			throws ConnectorException, ConfigServiceException {
		
		// host and port become the initial attributes of the new EndPoint; port is stored as the
		// boxed Integer the caller parsed.
		AttributeList configUpdates = new AttributeList();
		ConfigServiceHelper.setAttributeValue(configUpdates,
				"host", host);
		ConfigServiceHelper.setAttributeValue(configUpdates,
				"port", port);

		configServiceClient
		.createConfigData(
				session, cgbPeerAccessPointObjectName, 
				"peerEndPoints", "EndPoint",
				configUpdates);

	}
	
	/**
	 * Deletes every PeerAccessPoint found under parentObjectId, then every AccessPointGroup. In
	 * the clear path the parent is the cell's CoreGroupBridgeSettings. The deletions are staged in
	 * the session and take effect only when main saves it.
	 */
	public static void clearCgbData (ConfigService configServiceClient, Session session, ObjectName parentObjectId) 
		throws ConnectorException, ConfigServiceException {
			// clear peer access points and access point groups
			ObjectName[] cgbPeerAccessPoints = configServiceClient.queryConfigObjects(session, parentObjectId,
										ConfigServiceHelper.createObjectName(null, "PeerAccessPoint", null),
										null);

			for (int count = 0; count < cgbPeerAccessPoints.length; count++)
			{
				configServiceClient.deleteConfigData(session, cgbPeerAccessPoints[count]);
			}
			
			// Access point groups are queried after the peer access points have been deleted in
			// the session, and each result is removed in turn.
			ObjectName[] cgbAccessPointGroups = configServiceClient.queryConfigObjects(session, parentObjectId,
					ConfigServiceHelper.createObjectName(null, "AccessPointGroup", null),
					null);
	
	for (int count = 0; count < cgbAccessPointGroups.length; count++)
	{
		configServiceClient.deleteConfigData(session, cgbAccessPointGroups[count]);
	}
	}

	public static void main(String[] args) {
		// Check # of args.
		if (args.length < 3)
		  {
		    System.err.println(usage1);
      	System.err.println(usage2);
		    return;
		  }
		// The port is parsed only to check that it is numeric and the value is discarded; a
		// non-numeric port prints both usages and exits.
		try
		  {
		    new Integer(args[2]);
		  }
		catch (Throwable e)
		  {
        System.err.println(usage1);
        System.err.println(usage2);
		return;
		  } 
		
		// check operation
		boolean createOperation;
		// The operation word is compared case-insensitively; anything other than create or clear
		// prints both usages and exits.
		if (args[0].equalsIgnoreCase("create")) {
			createOperation = true;
		} else {
			if (args[0].equalsIgnoreCase("clear")) {
				createOperation = false;
			} else {
				System.err.println(usage1);
				System.err.println(usage2);
				return;
			}
		}

		String xdCgbExport = null;
		File xdCgbExportFile = null;
		// create needs at least five arguments: operation, host, port, export file and overlay
		// properties file. Both files are checked before any connection is attempted.
		if (createOperation) {
			// create needs the two import files as well.
			if (args.length < 5) {
				System.err.println(usage1);
				return;
			}
			xdCgbExport =  args[3];
			xdCgbExportFile = new File(xdCgbExport);
			if (!xdCgbExportFile.exists() || !xdCgbExportFile.canRead()) {
				System.err.println(error1);
				return;
			}
		}
		
		File overlayBridgesFile = null;
		if (createOperation) {
			overlayBridgesFile = new File(args[4]);
			if (!overlayBridgesFile.exists() || !overlayBridgesFile.canRead()) {
				System.err.println(error2);
				return;
			}
		}
		
		

		// Where the credentials sit depends on the operation: create reads them from args[5] and
		// args[6] only when there are exactly seven arguments, and clear reads args[3] and args[4]
		// only when there are exactly five. With any other count both stay null, so six arguments
		// to create connect without security.
		String userid = null;
		String password = null;
		if (createOperation) {
			if (args.length == 7) {
		  	userid = args[5];
		  	password = args[6];
		    }
		} else {
			if (args.length == 5) {
		  	userid = args[3];
		  	password = args[4];
		    }
		}
	 
		//use hostname and port to connect to wsadmin
		Properties connectProperties = new Properties();
		// Connects through the SOAP connector to the host in args[1] and the port in args[2].
		connectProperties.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_SOAP);
		connectProperties.setProperty(AdminClient.CONNECTOR_HOST, args[1]);
		connectProperties.setProperty(AdminClient.CONNECTOR_PORT, args[2]);
		// Security is turned on only when both a user id and a password were supplied.
		if (userid != null && password != null) {
			connectProperties.setProperty(AdminClient.USERNAME, userid);
			connectProperties.setProperty(AdminClient.PASSWORD, password);
			connectProperties.setProperty(AdminClient.CONNECTOR_SECURITY_ENABLED, "true");

		}
		
		// If the connection cannot be made, nothing has been changed yet and the tool stops.
		AdminClient adminClient = null;
		try {
			adminClient = AdminClientFactory.createAdminClient(connectProperties);
		} catch (ConnectorException e) {
			e.printStackTrace();
			return ;
		}

		ConfigService configServiceClient = null;
		try {
			configServiceClient = new ConfigServiceProxy(adminClient);
		} catch (InstanceNotFoundException e) {
			e.printStackTrace();
			return ;
		} catch (ConnectorException e) {
			e.printStackTrace();
			return ;
		}
		
	    // This single Session is shared by every config call below, so all creations and deletions
	    // stay staged until save.
	    Session session = new Session("CGBCrossCellCfg_165_", false);
	    try {
				// The core group bridge step runs first; if it throws, the overlay step and the
				// save are both skipped.
				doCbgOperations(adminClient, configServiceClient, session,
						createOperation, 
						xdCgbExportFile, xdCgbExport);
		} catch (ConfigServiceException e) {
			e.printStackTrace();
			return ;
		} catch (ConnectorException e) {
			e.printStackTrace();
			return ;
		} catch (IOException e) {
			e.printStackTrace();
			return ;
		} catch (Throwable e) {
			e.printStackTrace();
			return ;
		}
		
		// The overlay step follows the same create or clear choice; create rereads args[4] only to
		// name the file in error messages.
		if (createOperation) {
			// OVERLAY BRIDGES SECTION //			
				try {
					
					createOverlayBridgeData(session, configServiceClient, adminClient, 
							overlayBridgesFile, args[4]);
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return ;
				} catch (IOException e) {
					e.printStackTrace();
					return ;
				} catch (ConfigServiceException e) {
					e.printStackTrace();
					return ;
				} catch (MalformedObjectNameException e) {
					e.printStackTrace();
					return ;
				} catch (ConnectorException e) {
					e.printStackTrace();
					return ;
				} catch (NullPointerException e) {
					e.printStackTrace();
					return ;
				}
			
		} else {
			try {
			
				clearOverlayBridgeData(adminClient, configServiceClient, session);
			
			}
			catch (MalformedObjectNameException e) {
				e.printStackTrace();
				return ;
			} catch (ConnectorException e) {
				e.printStackTrace();
				return ;
			} catch (NullPointerException e) {
				e.printStackTrace();
				return ;
			} catch (ConfigServiceException e) {
				e.printStackTrace();
				return ;
			}
		}
		
		// Reached only after both steps succeed, this commits everything staged in the session.
		try {
			// save the changes
			configServiceClient.save(session, false);
		} catch (ConfigServiceException e) {
			e.printStackTrace();
			return ;
		} catch (ConnectorException e) {
			e.printStackTrace();
			return ;
		}

	}

	/**
	 * Finds the cell's MultiCellOverlayBridge and deletes every RemoteCellAccessPoint under it.
	 * When no overlay bridge exists there is nothing to clear, and the method returns without
	 * error.
	 */
	private static void clearOverlayBridgeData(AdminClient adminClient, ConfigService configServiceClient, Session session) 
	throws MalformedObjectNameException, ConnectorException, NullPointerException, ConfigServiceException {
		ObjectName overlaysSettingsObjectId = getOverlaySettings(adminClient, configServiceClient, session);
		
		if (overlaysSettingsObjectId == null) {
			return;
		}

		// clear remote cell access points
		ObjectName[] cgbRemoteCellAccessPoints = configServiceClient.queryConfigObjects(session, overlaysSettingsObjectId,
									ConfigServiceHelper.createObjectName(null, "RemoteCellAccessPoint", null),
									null);

		for (int count = 0; count < cgbRemoteCellAccessPoints.length; count++)
		{
			configServiceClient.deleteConfigData(session, cgbRemoteCellAccessPoints[count]);
		}
		return;
		
	}

	/**
	 * Looks up the single MultiCellOverlayBridge of the dmgr's cell by containment path. It
	 * returns null when none exists, throws IllegalStateException when there is more than one, and
	 * also throws one when no dmgr MBean yields a cell name.
	 */
	private static ObjectName getOverlaySettings(AdminClient adminClient, ConfigService configServiceClient, Session session)
		throws ConfigServiceException, ConnectorException, MalformedObjectNameException, NullPointerException {
		
		// OK just assume there is one dmgr in cell
		ObjectName[] returnedObjects;

		String cellName = getCellName(adminClient);
		if (cellName == null) {
			throw new IllegalStateException("No dmgr found in cell.");
		}

		// For a cell named c1 the path is "Cell=c1:MultiCellOverlayBridge=".
		String overlayBridgeName = "Cell=" + cellName + ":" + "MultiCellOverlayBridge" + "=" ;
		
		returnedObjects = configServiceClient.
				 resolve(session, overlayBridgeName);

		if (returnedObjects == null) {
			return null;
		} 

		// there should only be one
		
		if (returnedObjects.length < 1) {
			return null;
		}
		if (returnedObjects.length > 1) {
			throw new IllegalStateException("Multiple MultiCellOverlayBridge found for "+cellName);
		}
		return returnedObjects[0];
		
	}

	/**
	 * Builds the overlay configuration from a properties file. It reuses the existing overlay
	 * settings or creates them, requires a cellName property, creates one RemoteCellAccessPoint
	 * for that cell and then adds an OverlayEndpoint for the dmgr boot anchor and for each
	 * numbered node agent boot anchor.
	 */
	private static void createOverlayBridgeData(Session session, ConfigService configServiceClient, 
			AdminClient adminClient,
			File overlayBridgesFile, 
			String overlayBridgesFileName)
	throws FileNotFoundException,
				IOException,
				ConfigServiceException, MalformedObjectNameException, 
			ConnectorException, NullPointerException {
		
		ObjectName overlaysSettingsObjectId = getOverlaySettings(adminClient, configServiceClient, session);
		
		if (overlaysSettingsObjectId == null) {
			overlaysSettingsObjectId = createOverlaySettings(configServiceClient, session);
		}

		if (overlaysSettingsObjectId == null) {
			throw new IllegalStateException("Unable to create overlay bridge settings in config.");
		}
		// Keys read from this file are cellName, dmgrBootAnchorHost, dmgrBootAnchorPort and the
		// numbered nodeAgentBootAnchorHost.N and nodeAgentBootAnchorPort.N pairs.
		Properties overlayBridgeProperties = new Properties();
		overlayBridgeProperties.load(new FileInputStream(overlayBridgesFile));
		
		String remoteCellName = overlayBridgeProperties.getProperty("cellName");
		if (remoteCellName == null ) {
			throw new IllegalStateException("No cell name in "+overlayBridgesFileName);
			
		}
		ObjectName remoteCellAccessPointObjectName = createRemoteCellAccessPointsElement (session, 
				configServiceClient, 
				remoteCellName,
				overlaysSettingsObjectId);
		
		// The dmgr endpoint is optional. A missing or non-numeric port throws
		// NumberFormatException, which is caught, so the port stays -1 and no endpoint is made; a
		// port of 0 is accepted.
		String dmgrHost = overlayBridgeProperties.getProperty("dmgrBootAnchorHost");
		if (dmgrHost != null) {
			String dmgrPortString = overlayBridgeProperties.getProperty("dmgrBootAnchorPort");
			int dmgrPort = -1;
			try {
				dmgrPort = new Integer(dmgrPortString);
			} catch(NumberFormatException e) {
				// ignore
			}
			
			if (dmgrPort > -1) {
				createOverlayEndPointsElement (configServiceClient, session, 
						remoteCellAccessPointObjectName, 
						dmgrHost, 
						dmgrPort);
			}
		}
		// Numbering starts at 0, and count is advanced in the port lookup, so host.N is always
		// paired with port.N. The loop stops at the first missing host, so with hosts .0, .1 and
		// .3 only .0 and .1 are processed; a pair whose port does not parse is skipped and the
		// loop continues.
		int count = 0;
		while (true) {
			String nodeAgentHost = overlayBridgeProperties.getProperty("nodeAgentBootAnchorHost."+count);
			
			if ( nodeAgentHost == null )
				break;
			
			String nodeAgentPortString = overlayBridgeProperties.getProperty("nodeAgentBootAnchorPort."+count++);
			int nodeAgentPort = -1;
			try {
				nodeAgentPort = new Integer(nodeAgentPortString);
			} catch(NumberFormatException e) {
				// ignore
			}
			
			if (nodeAgentPort > -1) {
				createOverlayEndPointsElement (configServiceClient, session, 
						remoteCellAccessPointObjectName, 
						nodeAgentHost, 
						nodeAgentPort);
			}
		}
		
		
	}
	/**
	 * Returns the first Cell config object in the session; an empty query result makes the array
	 * access throw ArrayIndexOutOfBoundsException.
	 */
	private static ObjectName getCell(ConfigService configServiceClient, Session session)
	throws ConfigServiceException, ConnectorException {
		ObjectName[] returnedObjects;
		// Get configuration elements
		returnedObjects = configServiceClient.queryConfigObjects(session, null,
				ConfigServiceHelper.createObjectName(null, "Cell", null), null);

		return returnedObjects[0];		
	}

	/**
	 * Creates an empty MultiCellOverlayBridge under the cell, stored in the cell's
	 * MultiCellOverlayBridge attribute, and returns its name for use as the parent of remote cell
	 * access points.
	 */
	private static ObjectName createOverlaySettings(ConfigService configServiceClient, Session session)
	throws ConfigServiceException, ConnectorException {
		ObjectName cellObjectId = getCell(configServiceClient, session);
		
		AttributeList attributeList = new AttributeList();
		ObjectName returnedObjectName = configServiceClient
			.createConfigData(session, cellObjectId, 
					"MultiCellOverlayBridge", "MultiCellOverlayBridge", attributeList);
		return returnedObjectName;
		
	}

	
	/**
	 * Creates a RemoteCellAccessPoint in the parent's remoteCellAccessPoints list with its
	 * cellName set, then applies the same attribute list again to the created object.
	 */
	private static ObjectName createRemoteCellAccessPointsElement (Session session,
			ConfigService configServiceClient, 
			String remoteCellName,
			ObjectName parentObjectId
			) throws ConfigServiceException,
		ConnectorException {
		
		AttributeList configUpdates = new AttributeList();
		ConfigServiceHelper.setAttributeValue(configUpdates,
				"cellName", remoteCellName);

		ObjectName returned = configServiceClient
	.createConfigData(
			session, parentObjectId, 
			"remoteCellAccessPoints", "RemoteCellAccessPoint",
			configUpdates);

		configServiceClient.setAttributes(session, returned, configUpdates);
		
		return returned;
	}

	/**
	 * Adds one OverlayEndpoint with the given host and port to the overlayEndPoints list of a
	 * remote cell access point; it is used for both the dmgr and the node agent anchors.
	 */
	private static void createOverlayEndPointsElement (ConfigService configServiceClient,
			Session session, 
			ObjectName remoteCellAccessPointObjectName, 
			String nodeAgentHost,
			int nodeAgentPort
			)
			throws ConnectorException, ConfigServiceException {
		
		AttributeList configUpdates = new AttributeList();
		ConfigServiceHelper.setAttributeValue(configUpdates,
				"host", nodeAgentHost);
		ConfigServiceHelper.setAttributeValue(configUpdates,
				"port", new Integer(nodeAgentPort));

		configServiceClient
		.createConfigData(
				session, remoteCellAccessPointObjectName, 
				"overlayEndPoints", "OverlayEndpoint",
				configUpdates);

	}
	
	/**
	 * Core group bridge step. For clear it removes peer access points and access point groups. For
	 * create it reads the imported export file, whose lines are whitespace-separated cell, host
	 * and port. It creates one peer access point with an endpoint per line, then creates an access
	 * point group that links that peer to the first core group access point. The group name is
	 * built from the imported cell and this cell's own export file.
	 */
	private static void doCbgOperations(AdminClient adminClient, ConfigService configServiceClient, Session session, 
			boolean createOperation,
			File xdCgbExportFile, 
			String xdCgbExportFileName)
		throws Throwable {
		// OK just assume there is one dmgr in cell
		ObjectName cellObjectId;
		
		ObjectName coreGroupBridgeSettingsObject = null;

		// The local cell name comes from the dmgr MBean and is used below to locate this cell's
		// own XD-CGB-EXPORT file.
		String cellName = getCellName(adminClient);
		try {
			cellObjectId = getCell(configServiceClient, session);

			// Uses the first CoreGroupBridgeSettings under the cell; at least one must exist or
			// the array access fails.
			coreGroupBridgeSettingsObject = configServiceClient.queryConfigObjects(session,
					cellObjectId,
		  		ConfigServiceHelper.createObjectName(null, 
		  				"CoreGroupBridgeSettings", null), null)[0];
		} catch (ConfigServiceException e) {
			throw e;
		} catch (ConnectorException e) {
			throw e;
		}
		
		//	create originating cell config
		try {
		if (createOperation) {
				
				FileReader frExports = new FileReader(xdCgbExportFile);
				BufferedReader brExports = new BufferedReader(frExports);
			    String line = brExports.readLine(); 
			    
			    if (line == null) {
			    	// no cgb exports 
			    	System.err.println("file "+xdCgbExportFileName +" is empty");
			    }
			    
			    
			    // The first line supplies the peer's cell name and the host and port of the first
			    // endpoint, read as three whitespace-separated tokens.
			    StringTokenizer st = new StringTokenizer(line);
			    String cellName1 = st.nextToken();
			    String hostName1 = st.nextToken();
			    String portNo = st.nextToken();
			    Integer port1 = new Integer(portNo);

			    ObjectName cgbPeerAccessPoint = null;
			    // add peer access point
			    AttributeList configUpdates = new AttributeList();
	
			   // get a count of the peer access points already in config 
				ObjectName[] peerAccessPointObjectNames = configServiceClient.queryConfigObjects(session, coreGroupBridgeSettingsObject,
											ConfigServiceHelper.createObjectName(null, "PeerAccessPoint", null),
											null);

			     // The new peer access point is numbered after those already present, so with two
			     // existing ones it is named PAP_3.
			     int papixNext = peerAccessPointObjectNames.length+1;
			    
				ConfigServiceHelper.setAttributeValue(configUpdates,
					"cell", cellName1);
				ConfigServiceHelper.setAttributeValue(configUpdates,
						"coreGroup", "DefaultCoreGroup");
			
				ConfigServiceHelper.setAttributeValue(configUpdates,
					"coreGroupAccessPoint", "CGAP_1");
				
				ConfigServiceHelper.setAttributeValue(configUpdates,
						"name", "PAP_"+papixNext);

			// The peer access point is created and then the same attributes are applied again,
			// pointing it at DefaultCoreGroup and CGAP_1 of the imported cell.
			cgbPeerAccessPoint = configServiceClient
			.createConfigData(
					session, coreGroupBridgeSettingsObject,
					"peerAccessPoints",
					"PeerAccessPoint", configUpdates);
			// apply the attributes to the new peer access point
			configServiceClient.setAttributes(session, cgbPeerAccessPoint, configUpdates);
			createCgbEndPoint(configServiceClient, session, coreGroupBridgeSettingsObject, cgbPeerAccessPoint, hostName1, port1);

			
				
			// The first line's host and port are kept for the group name because hostName1 and
			// portNo are overwritten by the loop below.
			String expOrgHostName = hostName1;
			String expOrgPortNo = portNo;
			line = brExports.readLine();
			// Each further line adds another EndPoint to the same peer access point; its cell
			// token overwrites cellName1, so the group name uses the cell on the last line.
			while (line != null)  {
			    st = new StringTokenizer(line);
			    cellName1 = st.nextToken();
			    hostName1 = st.nextToken();
			    portNo = st.nextToken();
			    port1 = new Integer(portNo);
	    	    createCgbEndPoint(configServiceClient, session, coreGroupBridgeSettingsObject, cgbPeerAccessPoint, hostName1, port1);

			    line = brExports.readLine();
			}
			
			
				ArrayList apgRefList = new ArrayList();
				ArrayList coreGroupAccessPointRefList = new ArrayList();
			AttributeList apgAttributeList = new AttributeList();
			// Imported side of the group name: cell, host and port joined with no separator, for
			// example "cellB"+"hostB"+"8879" gives "cellBhostB8879".
			String opCellName = cellName1+expOrgHostName+expOrgPortNo;

			// read this cell's own export file to build its part of the access point group name
			String repositoryRoot = System.getProperty("was.repository.root");
			String userInstallRoot = System.getProperty("user.install.root");
			File localExportFile = null;
			// The local export path is <was.repository.root>/cells/<cell>/XD-CGB-EXPORT, and it is
			// replaced by <user.install.root>/config/cells/<cell>/XD-CGB-EXPORT when that property
			// is also set.
			if (repositoryRoot != null) {
				localExportFile = new File(repositoryRoot + File.separator + "cells" + File.separator + cellName
						+ File.separator + "XD-CGB-EXPORT");
			}
			if (userInstallRoot != null) {
				localExportFile = new File(userInstallRoot + File.separator + "config" + File.separator + "cells"
						+ File.separator + cellName + File.separator + "XD-CGB-EXPORT");
			}
			FileReader frLocalExport = new FileReader(localExportFile);
			String localLine = new BufferedReader(frLocalExport).readLine();
			StringTokenizer localTokenizer = new StringTokenizer(localLine);
			// The first token of the local export line is skipped; only its host and port are
			// joined to the cell name from the dmgr MBean.
			localTokenizer.nextToken();
			String localHostName = localTokenizer.nextToken();
			String localPortNo = localTokenizer.nextToken();
			brExports.close();
			frExports.close();

			// The two name parts are sorted so the group name does not depend on which cell is
			// local. For example, "cellBhostB8879" and "cellAhostA8879" always give
			// "cellAhostA8879cellBhostB8879".
			String importCellName = cellName+localHostName+localPortNo;
			ArrayList sortAPG = new ArrayList();
			sortAPG.add(importCellName);
			sortAPG.add(opCellName);
			Collections.sort(sortAPG);
			String name = (String)sortAPG.get(0) + (String)sortAPG.get(1);
			ConfigServiceHelper.setAttributeValue(apgAttributeList, "name", name);
			apgRefList.add(cgbPeerAccessPoint);
			ConfigServiceHelper.setAttributeValue(apgAttributeList, "peerAccessPointRefs", apgRefList);
			// just stick with first group access point - not configurable currently
			ObjectName[] cgAccessPointObjectNamesReturned =  configServiceClient.queryConfigObjects(session, 
					coreGroupBridgeSettingsObject,
					ConfigServiceHelper.createObjectName(null, "CoreGroupAccessPoint", null),
					null);
			// Only the first CoreGroupAccessPoint under the bridge settings is referenced by the
			// new group.
			coreGroupAccessPointRefList.add(cgAccessPointObjectNamesReturned[0]);
			ConfigServiceHelper.setAttributeValue(apgAttributeList, "coreGroupAccessPointRefs", coreGroupAccessPointRefList);
			
			configServiceClient
				.createConfigData(
					session, coreGroupBridgeSettingsObject,
					"accessPointGroups",
					"AccessPointGroup", apgAttributeList);

			
			brExports.close();
			frExports.close();
		} else {
			// The clear path removes existing core group bridge peers and groups from the cell's
			// bridge settings.
			clearCgbData (configServiceClient, session, coreGroupBridgeSettingsObject);
		}
		
		} catch (IOException e) {
			throw e;
		} catch (Throwable e) {
			throw e;
		}

	}

	/**
	 * @return the cell name of the dmgr, or null if none is found
	 */
	private static String getCellName(AdminClient adminClient) {
		// Queries the MBeans matching WebSphere:*,name=dmgr and takes the cell key of whichever
		// one the set yields first. It returns null when the pattern is malformed, when the query
		// fails or when nothing matches.
		String cellName = null;
		ObjectName targetObjectName = null;
		try {
			targetObjectName = new ObjectName("WebSphere:*,name=dmgr");
		} catch (MalformedObjectNameException e) {
			return null;
		}
		Set result = null;
		try {
			result = adminClient.queryNames(targetObjectName, null);
		} catch (ConnectorException e) {
			return null;
		}
		if (!result.isEmpty()) {
			cellName = ((ObjectName)result.iterator().next()).getKeyProperty("cell");	       
		}
		return cellName;
	}
	
}
