/*
 * Adds a standby deployment manager node to an existing cell, working both through a remote
 * configuration service session and by editing local repository files directly. runTool checks the
 * arguments and connects in setup. checkPrereq then checks the node name, node versions, On Demand
 * Router entries and ports, using portTable and endPointTable filled by buildPortTable. runTool
 * backs up the cell directory and calls createDmgr, which rewrites the standby's setupCmdLine
 * script, clones the primary dmgr node directory under the new node name and updates primary-side
 * configuration in the session, which runTool then saves. Flags set along the way tell toolFailed
 * which of these steps to undo.
 */
package com.ibm.ws.xd.admin.hadmgr.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.ObjectNameHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessorFactory;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.ipc.IpcFactory;
import com.ibm.websphere.models.config.process.Component;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.serverindex.ServerindexFactory;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.RepositoryFactory;
import com.ibm.ws.runtime.service.VariableMap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Command line utility that adds a standby deployment manager node to a cell.
 */

public class HadmgrAddUtility extends AbstractHadmgrUtility {
	
	/**
	 * Trace component for this class; toolFailed also logs XHAD1026E through it with Tr.error when
	 * a rollback step throws.
	 */
	private static final TraceComponent tc = Tr.register(HadmgrAddUtility.class,
            "Admin", "com.ibm.ws.xd.admin.hadmgr.nls.hadmgrconfig");
    
    /**
     * Set by -configRoot, which is accepted only if this directory and its cells subdirectory both
     * exist and are writable. Backup, temp clone and cell copy paths are built on it, it becomes
     * CONFIG_ROOT in setupCmdLine, and the version and z/OS metadata helpers read from it.
     */
    private String newConfigRoot;
    /**
     * Set by -workspaceRoot after a writability check; it is only written into the setupCmdLine
     * script as a -Dwebsphere.workspace.root value.
     */
    private String workspaceRoot;
    /**
     * Parsed from -proxyServerJmxSoapAddress as host:port; null and 0 mean not given, which
     * checkPrereq reports as missing when numberOfDmgr is 1. It becomes the SOAP_CONNECTOR_ADDRESS
     * of both dmgrs and the port of each ODR's new SOAP_PROXY_CONNECTOR_ADDRESS, and -uniquePort
     * can raise the port to a free one.
     */
    private String jmxSoapAddressHost = null;
    private int    jmxSoapAddressPort = 0;
    /**
     * Plain and secure ports from the two values of -proxyServerHttpPort, 0 meaning unset. They
     * become the ports of new ODR WC_adminhost and WC_adminhost_secure endpoints, and
     * updateVirtualHostAlias adds both as host aliases.
     */
    private int httpAddressPort = 0;
    private int httpSecureAddressPort = 0;

    /**
     * Compared as a string with each node's dotted version in checkAllNodeVersion.
     */
    private static final String MINBASEVERSION = "6.0.2.0";
    private static final String DEFAULT_TRACE_FILE = "xd_hadmgrAdd.log";
    /**
     * Path segments with a leading slash, so newConfigRoot + CELLS + cell + NODES + node builds a
     * path of the form root/cells/cell/nodes/node.
     */
    private static final String    CELLS             = "/cells/";
    private static final String    NODES             = "/nodes/";
    private static final String    TEMP              = "/temp";

    /**
     * Trace specification enabling all trace for this package, returned by getDefaultTraceString.
     */
    private static final String DEFAULT_TRACE_STRING =
    	"com.ibm.ws.xd.admin.hadmgr.config.*"+
    	"=all=enabled"; 
    
    /**
     * Highest TCP port number; getAvailablePort stops scanning upward when it reaches this value.
     */
    private static final int MAXPORT = 65535;

    // Indicate the number of mandatory parameters parsed. 
    // Should be 3 : host name, config root and workspace root
    private int mandatoryArgs = 0;
    /**
     * Counts accepted -proxyServerJmxSoapAddress and -proxyServerHttpPort options; checkParameters
     * allows only 0 or 2. Each occurrence counts, so giving one of them twice also reaches 2.
     */
    private int firstStandbyDmgrArgs = 0;

    // indicate if rollback is needed or not
    private boolean rollback = false;
    
    // indicate if needs to undo the setupCmdLine change.
    private boolean isSetupCmdLineUpdated = false;

    // indicate if the cloned node needs to be removed from the cell.
    private boolean isNodeCloned = false;
    /**
     * Set from updatePrimaryDmgrConfig's return; when true, toolFailed discards the session so the
     * unsaved primary-side changes are dropped.
     */
    private boolean isPrimaryDmgrConfigUpdated = false;
    
    /**
     * Working values for the ODR server entry currently handled by updateODREndPoints: either the
     * existing WC_adminhost and WC_adminhost_secure endpoints or the ones it creates. They are
     * then copied into the per-server maps.
     */
    private ObjectName adminHostEndPoint;
    private ObjectName adminHostSecureEndPoint;

    // admin host end points of each ODR server, keyed by node and server name
    private HashMap adminHostEndPoints = new HashMap();
    /**
     * Both maps use the key node:server and are read by addChainsToODR with a key built the same
     * way, so the two key formats must stay identical.
     */
    private HashMap adminHostSecureEndPoints = new HashMap();

    //
    // portTable maps each host name to the set of ports in use on it
    //
    private Hashtable portTable = new Hashtable();

    //
    // endPointTable contains port assignment for endPoint in standby.
    // The table is filled by buildPortTable
    //
    private Hashtable endPointTable = new Hashtable();

    //
    // portConflict indicates if any port conflicts during initial phase
    //
    private boolean isPortConflict = false;
    
    //
    // uniquePort indicates if the use of unique port number invoked
    //
    private boolean uniquePort = false;

    // Standby hostName
	private String standbyHostName = "";

    // numberOfDmgr
    private int numberOfDmgr = 0;
    
    /**
     * Not used by this utility.
     * 
     * @return null
     */
    protected VariableMap getVariableMap() throws Exception {
        // This is for source cell. not used here. 
        return null;
    } // end getVariableMap

    
    /**
     * Not used by this utility.
     * 
     * @return null
     */
    protected Repository getLocalRepository() throws Exception {
        // This is for source cell. not used here. 
        return null;
    } // end getLocalRepository
    
    
    /**
     * @return the trace string for this utility
     */
    protected String getDefaultTraceString() {
        return DEFAULT_TRACE_STRING; 
    } // end getDefaultTraceString

    /**
     * Provide a default location to store the trace log file for this utility. 
     * 
     * @return the default name of the file
     */
    protected String getDefaultTraceFile() {
        // Falls back to was.install.root when user.install.root is unset or empty; the log then
        // goes to that root's logs directory as xd_hadmgrAdd.log.
        String installDirectory = System.getProperty("user.install.root");
        if (installDirectory == null || installDirectory.length() <= 0) {
            installDirectory = System.getProperty("was.install.root");
        }
        String logDir = installDirectory + File.separator + "logs";
        return logDir + File.separator + DEFAULT_TRACE_FILE;
    } // end getDefaultTraceFile

    
    protected int getMinimumNumArgs() {
        return 3;
    } // end getMinimumNumArgs

    
    protected void issueUsageMessage() {
        issueMessage("XHAD1000I", null, null);
    } // end issueUsageMessage

    
    /**
     * Returns 3 without reading args; the three required options are counted in mandatoryArgs by
     * parseUtilitySpecificOption and checked later by checkParameters.
     */
    protected int parseRequiredArgs(String[] args) throws AdminException {
   		// no required options
    	return 3;
    } // end parseRequiredArgs
    
    
    /**
     * Handles one option at args[index] and returns the index of the next unread argument on
     * success, -1 for an unknown option, -2 when isValidParameter rejects the option's value, and
     * -3 when a value is present but unusable (non-numeric port, bad host:port, or a directory
     * that is not writable).
     */
    protected int parseUtilitySpecificOption(String[] args, int index) {
    	// Starts at the option's value; each accepted value adds one, so an option with one value
    	// returns index + 2.
    	int lastParsedArgumentIndex = index + 1;
        String option = args[index];
        if (option.equals("-hostname")) {
            if (isValidParameter(args, lastParsedArgumentIndex)) {
                connHost = args[lastParsedArgumentIndex];
                if (tc.isDebugEnabled())
                    Tr.debug(
                        tc,
                        "-hostname" + " "
                            + connHost);
                // Defaults the port to 8879 only if no -port was seen yet. A later -port still
                // overwrites it, so the order of -hostname and -port does not matter.
                if (connPort == null) {
                    connPort = "8879";
                }                
                // Counts toward the three required options; repeating -hostname would count again,
                // which is why checkParameters also null-checks each value.
                mandatoryArgs++;
                lastParsedArgumentIndex++;
            } else {
                lastParsedArgumentIndex = -2;
            }
        } else if (option.equals("-port")) {
            if (isValidParameter(args, lastParsedArgumentIndex)) {
                connPort = args[lastParsedArgumentIndex];
                if (tc.isDebugEnabled())
                    Tr.debug(
                        tc,
                        "-port" + " "
                            + connPort);
                lastParsedArgumentIndex++;
            } else {
                lastParsedArgumentIndex = -2;
            }
        } else if (option.equals("-configRoot")) {
            if (isValidParameter(args, lastParsedArgumentIndex)) {
                newConfigRoot = args[lastParsedArgumentIndex];
                if (tc.isDebugEnabled())
                    Tr.debug(
                        tc,
                        "-configRoot" + " "
                            + newConfigRoot);
                // Both the root and root/cells must pass existAndWritable; otherwise -3 is
                // returned and mandatoryArgs is not increased.
                if (existAndWritable(newConfigRoot) && existAndWritable(newConfigRoot+CELLS)) {
                    mandatoryArgs++;
                    lastParsedArgumentIndex++;
                } else {
                    lastParsedArgumentIndex = -3;
                }
            } else {
                lastParsedArgumentIndex = -2;
            }
        } else if (option.equals("-workspaceRoot")) {
            if (isValidParameter(args, lastParsedArgumentIndex)) {
                workspaceRoot = args[lastParsedArgumentIndex];
                if (tc.isDebugEnabled())
                    Tr.debug(
                        tc,
                        "-workspaceRoot" + " "
                            + workspaceRoot);
                if (existAndWritable(workspaceRoot)) {
                    mandatoryArgs++;
                    lastParsedArgumentIndex++;                    
                } else {
                    lastParsedArgumentIndex = -3;
                }
            } else {
                lastParsedArgumentIndex = -2;
            }
        } else if (option.equals("-proxyServerJmxSoapAddress")) {
            // <jmxSoapHost>:<jmxSoapPort>
            if (isValidParameter(args, lastParsedArgumentIndex)) {
            	String args1 = args[lastParsedArgumentIndex];
            	int colonIndex = args1.indexOf(":");
            	// A colon at index 0 (empty host) or no colon at all gives -3. For example,
            	// odr1:8880 yields host odr1 and port 8880.
            	if (colonIndex > 0) {
            		jmxSoapAddressHost = args1.substring(0,colonIndex);
            		try {
            			// Everything after the first colon must parse as an integer, so a:b:c
            			// fails here with NumberFormatException and returns -3.
            			jmxSoapAddressPort = Integer.valueOf(args1.substring(args1.indexOf(":")+1));
	                    if (tc.isDebugEnabled())
	                        Tr.debug(
	                            tc,
	                            "-proxyServerJmxSoapAddress" + " "
	                                + jmxSoapAddressHost + ":"
	                                + jmxSoapAddressPort);
	                    firstStandbyDmgrArgs++;
	                    lastParsedArgumentIndex++;
            		} catch (NumberFormatException numE){
            			lastParsedArgumentIndex = -3;
            		}
            	} else {
            		lastParsedArgumentIndex = -3;
            	}
            } else {
                lastParsedArgumentIndex = -2;
            }
        } else if (option.equals("-proxyServerHttpPort")){
        	// Needs two following values, plain port then secure port; for example
        	// -proxyServerHttpPort 9090 9443 sets 9090 and 9443.
        	if (isValidParameter(args, lastParsedArgumentIndex) && isValidParameter(args, lastParsedArgumentIndex + 1)) {
        		String args1 = args[lastParsedArgumentIndex];
        		String args2 = args[lastParsedArgumentIndex+1];
        		try {
        			httpAddressPort = Integer.parseInt(args1);
        			httpSecureAddressPort = Integer.parseInt(args2);
        			if (tc.isDebugEnabled())
                        Tr.debug(
                            tc,
                            "-proxyServerHttpPort" + " "
                                + httpAddressPort + " "
                                + httpSecureAddressPort);
        			// Skips both values, so the returned index points past the secure port.
        			lastParsedArgumentIndex += 2;
        			firstStandbyDmgrArgs++;
        		} catch (NumberFormatException nfe) {
        			lastParsedArgumentIndex = -3;
        		}
        	} else {
        		lastParsedArgumentIndex = -2;
        	}
        	
        } else if (option.equals("-uniquePort")){
        	// A flag with no value: lastParsedArgumentIndex stays index + 1.
        	uniquePort = true;	
        	if (tc.isDebugEnabled())
                Tr.debug(
                    tc,
                    "-uniquePort");
        } else {
            // the argument is not parsed since not recognised
            lastParsedArgumentIndex = -1;
        }
        // The -1, -2 and -3 codes are negative so they cannot be mistaken for a valid next index.
        return lastParsedArgumentIndex;
    } // end parseUtilitySpecificOption

    
    /**
     * True only when all three required options were counted, the two proxy options were given
     * together or not at all, and the host, port, config root and workspace root values are all
     * set.
     */
    private boolean checkParameters() {
    	// make sure that -hostname, -configRoot and -workspaceRoot
    	// are present
    	// also make sure that -proxyServerJmxSoapAddress and -proxyServerHttpPort are 
    	// specifed once each or all missing
    	if (mandatoryArgs < 3) {
    		return false;
    	}
    	if (firstStandbyDmgrArgs != 0 && firstStandbyDmgrArgs != 2) {
    		return false;
    	}
    	// The count alone can be reached by repeating one option, so each value is checked for
    	// null; connPort is normally set through the 8879 default.
    	if (connHost != null && connPort != null
    		  && newConfigRoot !=null && workspaceRoot != null){
    		return true;
    	} else {
    		return false;
    	}
    }

    /**
     * Validates and connects, checks prerequisites and registers the add, backs up the cell, makes
     * the changes and saves them, then synchronizes nodes and finishes. It returns 0 on success
     * and -1 on any failed check; exceptions go to toolFailed.
     */
    protected int runTool() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "runTool");
        if (!checkParameters()) {
        	// missing mandatory parameters
        	issueMessage("XHAD1011E", null, null);
        	issueUsageMessage();
        	return -1;
        }
        issueMessage("XHAD1001I", new Object [] {connHost, connPort}, null);
        // Must run before checkPrereq: it sets pCellName, pNodeName, configService, session and
        // numberOfDmgr, which every later step reads.
        setup();

        if (!checkPrereq()) {
            return -1;
        }

        if (!beginAddOrRemoveNode()) {
        	issueMessage("XHAD1012E", null, null);
        	return -1;
        }

        issueMessage("XHAD1002I", new Object [] {nodeName, pCellName}, null);       

        // The backup runs before rollback is set, so a failure while backing up triggers none of
        // the undo steps in toolFailed.
        backupPrimaryDmgrConfig(); // backup primary dmgr Config in case we need to rollback
        // Opens the rollback window: toolFailed undoes steps only while this is true, which covers
        // createDmgr and the session save.
        rollback = true;
        createDmgr();
        configService.save(session, false);
        // After the save succeeds, a failure in syncNodes or completeAddOrRemoveNode no longer
        // undoes the saved changes.
        rollback = false;
        syncNodes(); // make sure all the nodes are synchronized
        completeAddOrRemoveNode();
        displayCompletionMessage();
        if (tc.isEntryEnabled())
            Tr.exit(tc, "runTool");
        return 0;
    } // end run method

    /**
     * Undo order is script restore, then the removeFromCell call when the node was cloned, then
     * discarding the session; an exception in any of them is logged, and the rest of that sequence
     * is skipped.
     */
    protected void toolFailed(Throwable e) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "toolFailed");
        issueMessage("XHAD1018E", null, null);
        if (rollback) {
        	issueMessage("XHAD1025I", null, null);
            try {
                // Each flag is assigned from its step's return value in createDmgr, so only steps
                // that returned are undone.
                if (isSetupCmdLineUpdated) {
                    undoUpdateStandbySetupCmdLine();
                }
                if (isNodeCloned) {
                	removeFromCell(adminClient);
                }
                if (isPrimaryDmgrConfigUpdated) {
                    configService.discard(session);
                }
            } catch (Exception e1) {
            	Tr.error(tc, "XHAD1026E", e1);
            }
        }
        super.toolFailed();
        if (tc.isEntryEnabled())
            Tr.exit(tc, "toolFailed");
    }
    
    
    /**
     * Reports the new node and cell, the primary node, and then one XHAD1005I line per ODR server
     * entry, reading each serverName through the config session.
     */
    private void displayCompletionMessage() throws Exception {

        issueMessage("XHAD1003I",
            new Object [] {nodeName, pCellName},null);

        issueMessage("XHAD1004I",
            new Object [] {pNodeName},null);

        String dmgrServerName;
        for (int i=0; i<odrServerEntries.size(); i++) {
        	ObjectName serverIndex = (ObjectName)odrServerEntries.elementAt(i); 
        	dmgrServerName = (String)configService.getAttribute(session, serverIndex, "serverName");
        	issueMessage("XHAD1005I",
            		new Object [] {dmgrServerName}, null);
        }
    	
    } //end  displayCompletionMessage

    
    /**
     * Returns false after issuing a message when the node name is taken, any node is below
     * MINBASEVERSION, no ODR server entries exist, required proxy options are missing for a first
     * standby, buildPortTable fails, or a port conflicts.
     */
    private boolean checkPrereq() throws Exception {
    	if (tc.isEntryEnabled())
        	Tr.entry(tc, "checkPrereq");

		// check if there is already a dmgr with the name nodeName in the cell
		if (isNodeExist(nodeName)) {
			// nodeName is the name the standby node will take in the cell, so an existing node
			// with that name stops the add.
			issueMessage("XHAD1015E", new Object [] { nodeName, pCellName }, null);
			return false; 
		}
    	
		// checking all nodes version
    	if (!checkAllNodeVersion(MINBASEVERSION)) {
    		return false;
    	}
    
    	
    	// Check that there are On Demand Router server entries
		if (odrServerEntries == null || odrServerEntries.size()==0) {
			// Later steps read odrServerEntries by index, so an empty list is rejected here.
			issueMessage("XHAD1017E", null, null);
			return false;
		}

		// When numberOfDmgr is 1 and the two proxy options were not both given, each missing pair
		// produces its own XHAD1031E before the usage message.
		boolean missingProperty = false;
        // Make sure user remembered the two extra parameters.
	    if (numberOfDmgr == 1 && firstStandbyDmgrArgs != 2) {
    		// missing either jmxSoapAddressHost or jmxSoapAddressPort
    		if (jmxSoapAddressHost == null ||
    		    jmxSoapAddressPort == 0) {
    			issueMessage("XHAD1031E", new Object []{"proxyServerJmxSoapAddress"}, null);
    			missingProperty = true;
    		}
    		if (httpAddressPort == 0 ||
    			httpSecureAddressPort == 0) {
    			issueMessage("XHAD1031E", new Object []{"proxyServerHttpPort"}, null);
    			missingProperty = true;
    		}
	    }
	    if (missingProperty){
	    	// issue usage message	
        	issueUsageMessage();
	    	return false;
	    }
	    // Build the in-use port table from the serverindex of the ODR and standby hosts
	    if (!buildPortTable()){
	    	// buildPortTable resets portTable and fills it with ports used on ODR and standby
	    	// hosts, so it must run before the ODR port checks below, which read that table.
	    	return false;
	    }
        // Make sure that there is no port conflict with ODR
        // if -uniquePort was not specifed and this is the first standby
	    if (!uniquePort && numberOfDmgr == 1){
	    	// This check is done as a convinence .. the user has the responsibility
	    	// to provide the parameters
	    	// if there is no entry for WC_adminHost in ODR, it will get set up with
	    	// the supplied addresses/ports
	    	if (!checkPortFromAllODR(jmxSoapAddressPort)){
	    		// fail
	    		issueMessage("XHAD1027E", new Object []{"proxyServerJmxSoapAddress", new Integer(jmxSoapAddressPort).toString(), 
	    				"On Demand Routers"}, null);
	    		// Conflicts only set isPortConflict here, so all three port checks run and every
	    		// clash is reported before the single failure below.
	    		isPortConflict = true;
	    	}
	    	if (!checkPortFromAllODR(httpAddressPort)){
	    		// fail
	    		issueMessage("XHAD1027E", new Object []{"proxyServerHttpPort", new Integer(httpAddressPort).toString(), 
	    				"On Demand Routers"}, null);
	    		isPortConflict = true;
	    	}
	    	if (!checkPortFromAllODR(httpSecureAddressPort)){
	    		// fail
	    		issueMessage("XHAD1027E", new Object []{"proxyServerHttpPort", new Integer(httpSecureAddressPort).toString(), 
	    				"On Demand Routers"}, null);
	    		isPortConflict = true;
	    	}

	    }
	    
        // With one ODR node the free jmx port is chosen here; with several, updateODREndPoints
        // picks a free one per ODR host instead.
        if ( uniquePort && numberOfDmgr == 1 && odrNodes.size() == 1){
            // With -uniquePort and a single ODR node, pick a free
            // jmxSoapAddressPort on that node.
            jmxSoapAddressPort = getAvailableODRPort(jmxSoapAddressPort);
        }
        
	    // Also catches conflicts that buildPortTable found between standby endpoints and ports
	    // already used on the standby host.
	    if (isPortConflict) {
	    	// fail
	    	issueMessage("XHAD1018E", null, null);
	    	return false;
	    }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "checkPrereq");
        return true;
    } // end checkPrereq
    
    
    

    /**
     * Each host's search starts from the previous host's result, so the returned port is free on
     * every ODR host checked. For example, 8880 taken on host A gives 8881, and if 8881 is taken
     * on host B the result is 8882. Each chosen value is recorded as used on its host.
     */
    private int getAvailableODRPort(int portNumber) throws Exception {
    	for (int i=0; i< odrNodes.size(); i++){
    		ObjectName node = (ObjectName)odrNodes.get(i);
    		String hostName = (String)configService.getAttribute(session, node, "hostName");
    		portNumber = getAvailablePort(hostName, portNumber);
    	}
    	return portNumber;
    }

    
    /**
     * Order matters for rollback: each flag is set as soon as its step returns, so toolFailed
     * undoes only the steps that completed.
     */
    private void createDmgr() throws Exception {
    	if (tc.isEntryEnabled())
            Tr.entry(tc, "createDmgr");
    	
    	isSetupCmdLineUpdated = updateStandbySetupCmdLine();
    	isNodeCloned = cloneDmgrNode();
    	isPrimaryDmgrConfigUpdated = updatePrimaryDmgrConfig();
        	
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDmgr");
    }

    
    /**
     * Copies the whole cell directory to backup/hadmgrConfig/<cell> under newConfigRoot.
     */
    private void backupPrimaryDmgrConfig() throws Exception {
    	if (tc.isEntryEnabled())
            Tr.entry(tc, "backupPrimaryDmgrConfig");
    	
    	String sourceCellPath = newConfigRoot + CELLS + pCellName;
    	String destPath = newConfigRoot + "/backup/hadmgrConfig/" + pCellName;

    	// Removes any earlier backup first so no old files mix with the new copy.
    	deleteDirs(destPath);
        File dir = new File(destPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    	if (tc.isDebugEnabled())
            Tr.debug(tc, "copying " + sourceCellPath + " to " + destPath);
        // replicate files and subdirectories
    	copyDocuments(sourceCellPath, destPath);
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "backupPrimaryDmgrConfig");
    }
    

    /**
     * Works in a scratch copy of all cells, for example
     * temp/hadmgrConfig/cells/cellA/nodes/dmgrNode1 renamed to .../nodes/dmgrNode2. After editing,
     * only that renamed node directory is copied into newConfigRoot/cells/cellA/nodes/dmgrNode2.
     * It returns true whenever no exception is thrown.
     */
    private boolean cloneDmgrNode() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "cloneDmgrNode");
    	
    	String newCellsPath = newConfigRoot + CELLS;
    	String tempCellsPath = newConfigRoot + TEMP + "/hadmgrConfig" + CELLS;
    	// Clears earlier scratch data so the rename below does not collide with an existing target
    	// directory.
    	deleteDirs(tempCellsPath);
    	copyDocuments(newCellsPath, tempCellsPath);

    	String nodesPathPrimary = tempCellsPath + pCellName + NODES + pNodeName;
    	String nodesPathOrphaned = tempCellsPath + pCellName + NODES + nodeName;
    	// The primary dmgr node's files become the new node's files; everything node-specific is
    	// then rewritten by modifyClonedDmgrNode.
    	renameFile(nodesPathPrimary, nodesPathOrphaned);

    	modifyClonedDmgrNode();
    	
    	// The two path variables are reused with the direction reversed: from the scratch node
    	// directory back to the real cell.
    	newCellsPath = newConfigRoot + TEMP + "/hadmgrConfig" + CELLS + pCellName + NODES + nodeName;
    	tempCellsPath = newConfigRoot + CELLS + pCellName + NODES + nodeName;
    	copyDocuments(newCellsPath, tempCellsPath);
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "cloneDmgrNode");
    	
    	return true;
    }
    
    
    /**
     * Opens the renamed scratch node and the standby's own local dmgr repository, under configRoot
     * and cellName. It renames the node and then takes install variables, system applications and
     * endpoints from the standby side into the clone.
     */
    private void modifyClonedDmgrNode() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "modifyClonedDmgrNode");
    	
    	Repository pDmgrNodeRepository = RepositoryFactory.createRepository(newConfigRoot+TEMP+"/hadmgrConfig", pCellName, nodeName, "dmgr");
    	Repository dmgrNodeRepository = RepositoryFactory.createRepository(configRoot, cellName, nodeName, "dmgr");
    	setNodeNameInRepository(pDmgrNodeRepository, nodeName);
    	copyVariablesInRepository(dmgrNodeRepository,pDmgrNodeRepository);
    	copySystemAppsInRepository(dmgrNodeRepository,pDmgrNodeRepository);
    	copyServerIndexInRepository(dmgrNodeRepository,pDmgrNodeRepository);
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "modifyClonedDmgrNode");
    }

    
    
	/**
	 * Renames the Node root of node.xml and saves that resource; any other root content raises
	 * XHAD1019E with the repository URI.
	 */
	private void setNodeNameInRepository(Repository nodeRepository, String newName) throws Exception {
	
		if (tc.isEntryEnabled())
			Tr.entry(tc,"setNodeNameInRepository");
		
	 	ConfigRoot config = nodeRepository.getConfigRoot();
	 	Resource nodeResource = config.getResource(3, "node.xml");
	 	
	 	List contents = nodeResource.getContents();
	 	if (contents != null && !contents.isEmpty() && contents.get(0) instanceof Node){	 		
	 		Node node = (Node)contents.get(0);
	 		node.setName(newName);
	 		// Only need to save 
	 		nodeResource.save(new HashMap());
	 		
	 		if (tc.isEntryEnabled())
	 			Tr.exit(tc,"setNodeNameInRepository");
	 		return;
	 	} else {
	 		throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {nodeRepository.getRootURI()}, null));
	 	}
	}
	
	
	/**
	 * Copies WAS_INSTALL_ROOT, USER_INSTALL_ROOT and JAVA_HOME from the source variables.xml into
	 * matching entries of the target. Both roots must be VariableMaps, otherwise XHAD1019E names
	 * the failing repository.
	 */
	private void copyVariablesInRepository(Repository sourceRepository, Repository targetRepository) throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc,"copyVariablesInRepository");
		
		ConfigRoot sourceConfig = sourceRepository.getConfigRoot();
		ConfigRoot targetConfig = targetRepository.getConfigRoot();
		
		Resource sourceResource = sourceConfig.getResource(3, "variables.xml");
		Resource targetResource = targetConfig.getResource(3, "variables.xml");
		
		List sourceList = sourceResource.getContents();
		List targetList = targetResource.getContents();
		if (sourceList != null && !sourceList.isEmpty() && sourceList.get(0) instanceof  com.ibm.websphere.models.config.variables.VariableMap){
			if (targetList != null && !targetList.isEmpty() && targetList.get(0) instanceof  com.ibm.websphere.models.config.variables.VariableMap){
				
				com.ibm.websphere.models.config.variables.VariableMap sourceVariableMap = (com.ibm.websphere.models.config.variables.VariableMap)sourceList.get(0); 
				com.ibm.websphere.models.config.variables.VariableMap targetVariableMap = (com.ibm.websphere.models.config.variables.VariableMap)targetList.get(0);
				
				List variableList1 = sourceVariableMap.getEntries();
				
				String wasInstallRoot = null;
				String userInstallRoot = null;
				String javaHome = null;
				// If a name appears more than once, the last occurrence wins.
				for (Iterator it = variableList1.iterator(); it.hasNext();){
					VariableSubstitutionEntry vse = (VariableSubstitutionEntry)it.next();
					if (vse.getSymbolicName().equals("WAS_INSTALL_ROOT")){
						wasInstallRoot = vse.getValue();
						if (tc.isDebugEnabled())
							Tr.debug(tc,"sourceWasInstallRoot "+wasInstallRoot);
					}
					else if (vse.getSymbolicName().equals("USER_INSTALL_ROOT")){
						userInstallRoot = vse.getValue();
						if (tc.isDebugEnabled())
							Tr.debug(tc,"sourceUserInstallRoot "+userInstallRoot);
					}
					else if (vse.getSymbolicName().equals("JAVA_HOME")){
						javaHome = vse.getValue();
						if (tc.isDebugEnabled())
							Tr.debug(tc,"sourceJavaHome "+javaHome);
					}
				}
				
				// Only USER_INSTALL_ROOT is required; if WAS_INSTALL_ROOT or JAVA_HOME is absent
				// in the source, the loop below sets the matching target entries to null.
				if (userInstallRoot == null) {
					throw new AdminException("Cannot get USER_INSTALL_ROOT from Variables.xml");
				}
				List variableList2 = targetVariableMap.getEntries();
								
				// Only entries already present in the target are updated; none are added.
				for (Iterator it = variableList2.iterator(); it.hasNext();){
					VariableSubstitutionEntry vse = (VariableSubstitutionEntry)it.next();
					if (vse.getSymbolicName().equals("WAS_INSTALL_ROOT")){
						vse.setValue(wasInstallRoot);
					}
					else if (vse.getSymbolicName().equals("USER_INSTALL_ROOT")){
						vse.setValue(userInstallRoot);
					}
					else if (vse.getSymbolicName().equals("JAVA_HOME")){
						vse.setValue(javaHome);
					}
				}
				
				// Only need to save 
		 		targetResource.save(new HashMap());
				
				if (tc.isEntryEnabled())
		 			Tr.exit(tc,"copyVariablesInRepository");
		 		return;
				
			} else {
				throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {targetRepository.getRootURI()}, null));
			}	
		}
		throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {sourceRepository.getRootURI()}, null));
	}
	
	
	/**
	 * systemapps.xml is read as a ServerIndex; the target's first server entry gets exactly the
	 * source's deployed applications.
	 */
	private void copySystemAppsInRepository(Repository sourceRepository, Repository targetRepository) throws Exception {

		if (tc.isEntryEnabled())
			Tr.entry(tc,"copySystemAppsInRepository");
		
		ConfigRoot sourceConfig = sourceRepository.getConfigRoot();
		ConfigRoot targetConfig = targetRepository.getConfigRoot();
		
		Resource sourceResource = sourceConfig.getResource(3, "systemapps.xml");
		Resource targetResource = targetConfig.getResource(3, "systemapps.xml");
		
		List sourceList = sourceResource.getContents();
		List targetList = targetResource.getContents();
		if (sourceList != null && !sourceList.isEmpty() && sourceList.get(0) instanceof  ServerIndex){
			if (targetList != null && !targetList.isEmpty() && targetList.get(0) instanceof  ServerIndex){
				
				ServerIndex sourceServerIndex = (ServerIndex)sourceList.get(0); 
				ServerIndex targetServerIndex = (ServerIndex)targetList.get(0);
				
				// Assumes each document has at least one server entry; only the first is used.
				ServerEntry sourceServerEntry = (ServerEntry)sourceServerIndex.getServerEntries().get(0);
				ServerEntry targetServerEntry = (ServerEntry)targetServerIndex.getServerEntries().get(0);
				// Clearing first makes the result a replacement rather than a merge.
				targetServerEntry.getDeployedApplications().clear();
				targetServerEntry.getDeployedApplications().addAll(sourceServerEntry.getDeployedApplications());
				
				// Only need to save 
		 		targetResource.save(new HashMap());
				
				if (tc.isEntryEnabled())
		 			Tr.exit(tc,"copySystemAppsInRepository");
		 		return;
				
			} else {
				throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {targetRepository.getRootURI()}, null));
			}	
		}
		throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {sourceRepository.getRootURI()}, null));
	}
	
	
 
	/**
	 * Rewrites the cloned serverindex.xml: its host becomes standbyHostName and its dmgr entries
	 * get endpoints from endPointTable. sourceRepository is not read here.
	 */
	private void copyServerIndexInRepository(Repository sourceRepository, Repository targetRepository) throws Exception {
		
		if (tc.isEntryEnabled())
			Tr.entry(tc,"copyServerIndexInRepository");
		
		ConfigRoot config = targetRepository.getConfigRoot();
		Resource serverIndexResource = config.getResource(3, "serverindex.xml");
		List contents = serverIndexResource.getContents();
		if (contents != null && !contents.isEmpty() && contents.get(0) instanceof ServerIndex){
			ServerIndex serverIndex = (ServerIndex)contents.get(0);
			// standbyHostName was read by buildPortTable, which must have run first.
			serverIndex.setHostName(standbyHostName);
			List sEntries = serverIndex.getServerEntries();
			NamedEndPoint proxyEndPoint = null;
			for (int i=0; i<sEntries.size(); i++) {
				
				// Entries are handled in order until the first one whose server type is not
				// DEPLOYMENT_MANAGER.
				ServerEntry sEntry = (ServerEntry)sEntries.get(i); 
			    // stop at the first non-DMGR entry
				if (!sEntry.getServerType().equals("DEPLOYMENT_MANAGER")) {
					break;
				}
				List namedEndPoints = sEntry.getSpecialEndpoints();
				for (int j=0; j<namedEndPoints.size(); j++) {
					NamedEndPoint namedEndPoint = (NamedEndPoint)namedEndPoints.get(j);
					String namedEndPointName = namedEndPoint.getEndPointName();
					// When numberOfDmgr is below 2, the clone's SOAP_CONNECTOR_ADDRESS becomes the
					// proxy jmx host and port, matching what updateDmgrEndPoints sets on the
					// primary.
					if (namedEndPointName.equals("SOAP_CONNECTOR_ADDRESS")){
					    // Reset the SOAP connector address to the user specified one
						if (numberOfDmgr < 2){
							EndPoint endPoint = namedEndPoint.getEndPoint();
							// just set the topology port.
							endPoint.setHost(jmxSoapAddressHost);
							endPoint.setPort(jmxSoapAddressPort);
							namedEndPoint.setEndPoint(endPoint); 
						}
					} 
					else if (namedEndPointName.equals("SOAP_PROXY_CONNECTOR_ADDRESS")){
						proxyEndPoint = namedEndPoint;
					}
					else {
						// Every other endpoint takes the standby's value recorded by
						// buildPortTable, which may carry a -uniquePort reassigned port; names
						// missing from the table keep the cloned value.
						EndPoint endPoint = (EndPoint)endPointTable.get(namedEndPointName);
						if (endPoint != null){
							namedEndPoint.setEndPoint(endPoint);
						}
					}
				}
				// after getting all proxy namedEndPoints
				if (proxyEndPoint == null) {
					// Without an existing proxy endpoint a new one is added, holding the standby's
					// own SOAP_CONNECTOR_ADDRESS host and port. This keeps the direct address
					// while SOAP_CONNECTOR_ADDRESS may point at the proxy.
					proxyEndPoint = serverIndexFactory.createNamedEndPoint();
					proxyEndPoint.setEndPointName("SOAP_PROXY_CONNECTOR_ADDRESS");
					EndPoint endPoint = ipcFactory.createEndPoint();
					endPoint.setHost(((EndPoint)endPointTable.get("SOAP_CONNECTOR_ADDRESS")).getHost());
					endPoint.setPort(((EndPoint)endPointTable.get("SOAP_CONNECTOR_ADDRESS")).getPort());
					proxyEndPoint.setEndPoint(endPoint);
					namedEndPoints.add(proxyEndPoint);
				} else {
					// An existing proxy endpoint is overwritten with the same standby SOAP
					// address.
					EndPoint endPoint = proxyEndPoint.getEndPoint();
					endPoint.setHost(((EndPoint)endPointTable.get("SOAP_CONNECTOR_ADDRESS")).getHost());
					endPoint.setPort(((EndPoint)endPointTable.get("SOAP_CONNECTOR_ADDRESS")).getPort());
					proxyEndPoint.setEndPoint(endPoint);
				}
			}
		// Only need to save 
	 	serverIndexResource.save(new HashMap());
		
		if (tc.isEntryEnabled())
			Tr.exit(tc,"copyServerIndexInRepository");
		return;
		}
		// Reached when serverindex.xml has no ServerIndex root.
		throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {targetRepository.getRootURI()}, null));
	}


    /**
     * The ODR and primary dmgr endpoint changes run only when numberOfDmgr is below 2.
     * updateODREndPoints must come before addChainsToODR, which reads the endpoint maps it fills.
     * The later steps run on every add, and all changes stay in the session until runTool saves.
     */
    private boolean updatePrimaryDmgrConfig() throws Exception {
        if(numberOfDmgr < 2){
	        updateODREndPoints();
	        addChainsToODR();
	        updateDmgrEndPoints();
	    }
        updatePrimaryDmgrNodeGroup();
        updatePrimaryDmgrCoreGroup();
        updateVirtualHostAlias();
        updateServerTarget(pCellName, nodeName);
        return true;
    }


    /**
     * Moves the primary dmgr's own SOAP address into SOAP_PROXY_CONNECTOR_ADDRESS, created only if
     * absent. It then points SOAP_CONNECTOR_ADDRESS at the proxy jmx host and port, so both dmgrs
     * publish the same connector address.
     */
    private void updateDmgrEndPoints() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"addEndPointsToPrimaryDmgr");
    	
    	// Get primary DMGR node name
    	ObjectName pDmgrNode = getNode(pCellName, pNodeName);
    	String pDmgrNodeName = (String)configService.getAttribute(session, pDmgrNode, "name");
    	issueMessage("XHAD1030I", new Object [] { pDmgrNodeName }, null);
    	
    	// Get ServerEntry
    	ObjectName serverEntryType = ConfigServiceHelper.createObjectName(null, "ServerEntry");
    	ObjectName[] serverEntries = configService.queryConfigObjects(session, pDmgrNode, serverEntryType, null);
    	if (serverEntries!=null){
    		// Only the first server entry of the primary dmgr node is used.
    		ObjectName serverEntry = serverEntries[0];
    		// Get NamedEndPoint
    		ObjectName namedEndPointType = ConfigServiceHelper.createObjectName(null, "NamedEndPoint");
    		ObjectName[] namedEndPoints = configService.queryConfigObjects(session, serverEntry, namedEndPointType, null);
    		ObjectName endPointType = ConfigServiceHelper.createObjectName(null, "EndPoint", null);
    		
    		ObjectName proxyEndPoint = null;
    		boolean proxyExist = false;
    		for (int i=0; i<namedEndPoints.length; i++) {
    			String endPointName = (String)configService.getAttribute(session, namedEndPoints[i], "endPointName");
    			ObjectName[] endPointO = configService.queryConfigObjects(session, namedEndPoints[i], endPointType, null);
    			if (endPointName.equals("SOAP_CONNECTOR_ADDRESS")) {
    				// Despite the variable name, this holds the EndPoint of
    				// SOAP_CONNECTOR_ADDRESS; it is both copied into the new proxy entry and then
    				// overwritten.
    				proxyEndPoint = endPointO[0];
    			} else if (endPointName.equals("SOAP_PROXY_CONNECTOR_ADDRESS")) {
    				proxyExist = true;
    			}
    		}
    		if (proxyEndPoint == null){
    			throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"Cannot find SOAP_CONNECTOR_ADDRESS"}, null));
    		}
    		// The new entry copies the attributes read before the change below, so it keeps the
    		// primary's original host and port.
    		if (proxyExist == false) {
	    		// add new NamedEndPoint SOAP_PROXY_CONNECTOR_ADDRESS
    			Integer pConnectorPort = (Integer)configService.getAttribute(session, proxyEndPoint, "port");
    			issueMessage("XHAD1028I",new Object [] {"SOAP_PROXY_CONNECTOR_ADDRESS",pConnectorPort.toString()}, null);
	    		AttributeList origEndPoint = configService.getAttributes(session, proxyEndPoint, null, false);
	    		AttributeList newNamedEndPoint = new AttributeList();
	    		newNamedEndPoint.add(new Attribute("endPointName","SOAP_PROXY_CONNECTOR_ADDRESS"));
	    		newNamedEndPoint.add(new Attribute("endPoint",origEndPoint));
	    		configService.createConfigData(session, serverEntry, "specialEndpoints", "NamedEndPoint", newNamedEndPoint);
    		}
    		
    		//set new jmxSoap address for SOAP_CONNECTOR_ADDRESS
			issueMessage("XHAD1028I",new Object [] {"SOAP_CONNECTOR_ADDRESS",new Integer(jmxSoapAddressPort).toString()}, null);
    		// Set after the copy above; reversing the order would copy the proxy address instead
    		// of the original.
    		AttributeList attrList = new AttributeList();
    		attrList.add(new Attribute("host",jmxSoapAddressHost));
    		attrList.add(new Attribute("port",new Integer(jmxSoapAddressPort)));
    		configService.setAttributes(session,proxyEndPoint, attrList);
    	}else{
    		throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"ServerEntry not found"}, null));
    	}
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"addEndPointsToPrimaryDmgr");
    }

    
    /**
     * Adds the new node to every node group that lists the primary node as a member; groups
     * without the primary are left alone.
     */
    private void updatePrimaryDmgrNodeGroup() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updatePrimaryDmgrNodeGroup");
    	
    	// Get NodeGroup
    	ObjectName nodeGroupType = ConfigServiceHelper.createObjectName(null, "NodeGroup", null);
    	ObjectName[] nodeGroups = configService.queryConfigObjects(session, getCell(pCellName), nodeGroupType, null);

    	ObjectName nodeGroupMemberType = ConfigServiceHelper.createObjectName(null, "NodeGroupMember", null);
    	AttributeList list = new AttributeList();
    	list.add(new Attribute("nodeName", nodeName));
    	for (int i = 0; i < nodeGroups.length; i++) {
    		ObjectName[] members = configService.queryConfigObjects(session, nodeGroups[i], nodeGroupMemberType, null);
    		for (int j = 0; j < members.length; j++) {
    			if (configService.getAttribute(session, members[j], "nodeName").equals(pNodeName)) {
    				configService.createConfigData(session, nodeGroups[i], "members", "NodeGroupMember", list);
    			}
    		}
    	}
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"updatePrimaryDmgrNodeGroup");
    }
    
    
    /**
     * Adds a CoreGroupServer for the new node's dmgr to every core group that lists a server on
     * the primary node.
     */
    private void updatePrimaryDmgrCoreGroup() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updatePrimaryDmgrCoreGroup");
    	
    	// Get CoreGroup
    	ObjectName coreGroupType = ConfigServiceHelper.createObjectName(null, "CoreGroup", null);
        ObjectName[] coreGroups = configService.queryConfigObjects(session, getCell(pCellName), coreGroupType, null);    

        ObjectName coreGroupServerType = ConfigServiceHelper.createObjectName(null, "CoreGroupServer", null);
        AttributeList list = new AttributeList();
        list.add(new Attribute("nodeName", nodeName));
        list.add(new Attribute("serverName", "dmgr"));
        for (int i = 0; i < coreGroups.length; i++) {
        	ObjectName[] servers = configService.queryConfigObjects(session, coreGroups[i], coreGroupServerType, null);
        	for (int j = 0; j < servers.length; j++) {
    			if (configService.getAttribute(session, servers[j], "nodeName").equals(pNodeName)) {
    				configService.createConfigData(session, coreGroups[i], "coreGroupServers", "CoreGroupServer", list);
    			}
    		}	
        }	

    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"updatePrimaryDmgrCoreGroup");
    	
    }
    
    
    /**
     * For each ODR server entry, creates any missing WC_adminhost, WC_adminhost_secure and
     * SOAP_PROXY_CONNECTOR_ADDRESS endpoints, then records that entry's admin endpoints under the
     * key node:server.
     */
    private void updateODREndPoints() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updateODR");
	    ObjectName namedEndPointType = ConfigServiceHelper.createObjectName(null, "NamedEndPoint", null);
	    ObjectName[] namedEndPointsArray;
	    for (int i=0; i<odrServerEntries.size(); i++) {
	    	ObjectName serverIndex = (ObjectName)odrServerEntries.elementAt(i); 
	    	namedEndPointsArray = configService.queryConfigObjects(session, serverIndex, namedEndPointType, null);
	    	String dmgrServerName = (String)configService.getAttribute(session, serverIndex, "serverName");
	    	issueMessage("XHAD1029I",new Object [] { dmgrServerName }, null);
	    	// Fallback hosts when no SOAP_CONNECTOR_ADDRESS or WC_defaulthost endpoint exists; new
	    	// admin endpoints use the WC_defaulthost host and the proxy endpoint uses the SOAP
	    	// connector host.
	    	String proxyHostName = "*";
	    	String adminHostName = "*";
	    	boolean adminHost = false;
	    	boolean adminSecureHost = false;
	    	boolean proxyExist = false;
	    	for (int j=0; j<namedEndPointsArray.length; j++) {
	    		String namedEndPointName = (String)configService.getAttribute(session, namedEndPointsArray[j], "endPointName");
	    		if (namedEndPointName.equals("WC_adminhost")){
	    			adminHost = true;
	    			adminHostEndPoint = namedEndPointsArray[j];
	    		} else if (namedEndPointName.equals("WC_adminhost_secure")){
	    			adminSecureHost = true;
	    			adminHostSecureEndPoint = namedEndPointsArray[j];
	    		} else if (namedEndPointName.equals("SOAP_PROXY_CONNECTOR_ADDRESS")){
	    			proxyExist = true;
	    		} else if (namedEndPointName.equals("SOAP_CONNECTOR_ADDRESS")){
	    			ObjectName endPointType = ConfigServiceHelper.createObjectName(null, "EndPoint", null);
	    			// Takes the first EndPoint under the named endpoint; its host is also the
	    			// portTable key used for -uniquePort searches.
	    			ObjectName proxyHost = configService.queryConfigObjects(session, namedEndPointsArray[j], endPointType, null)[0];
	    			proxyHostName = (String)configService.getAttribute(session, proxyHost, "host");
	    		} else if (namedEndPointName.equals("WC_defaulthost")){
	    			ObjectName endPointType = ConfigServiceHelper.createObjectName(null, "EndPoint", null);
	    			ObjectName defaultHost = configService.queryConfigObjects(session, namedEndPointsArray[j], endPointType, null)[0];
	    			adminHostName = (String)configService.getAttribute(session, defaultHost, "host");
	    		}
	    	}
	    	// With -uniquePort the search starts from the current httpAddressPort, a field, so
	    	// each later ODR starts from the last value chosen. The final value is also what
	    	// updateVirtualHostAlias adds.
	    	if (adminHost == false){
	    		//add new NamedEndPoint WC_adminhost
	    		if (uniquePort){
	    			// assign a new port number based on the user specified number
	    			httpAddressPort = getAvailablePort(proxyHostName, httpAddressPort);
	    		}
    			issueMessage("XHAD1028I",new Object [] {"WC_adminhost(proxyServerHttpPort)",new Integer(httpAddressPort).toString()}, null);
	    		AttributeList attrList1 = new AttributeList();
	    		attrList1.add(new Attribute("host",adminHostName));
	    		attrList1.add(new Attribute("port",new Integer(httpAddressPort)));
	    		AttributeList newNamedEndPoint = new AttributeList();
	    		newNamedEndPoint.add(new Attribute("endPointName","WC_adminhost"));
	    		newNamedEndPoint.add(new Attribute("endPoint",attrList1));
		    	adminHostEndPoint = configService.createConfigData(session, serverIndex, "specialEndpoints", "NamedEndPoint", newNamedEndPoint);
	    	}
	    	if (adminSecureHost == false){
	    		//add new NamedEndPoint WC_adminhost_secure
	    		if (uniquePort) {
	    			// assigned a new port number based on the user specified number
	    			httpSecureAddressPort = getAvailablePort(proxyHostName, httpSecureAddressPort);
	    		}
    			issueMessage("XHAD1028I",new Object [] {"WC_adminhost_secure(secure proxyServerHttpPort)",new Integer(httpSecureAddressPort).toString()}, null);
	    		AttributeList attrList2 = new AttributeList();
	    		attrList2.add(new Attribute("host",adminHostName));
	    		attrList2.add(new Attribute("port",new Integer(httpSecureAddressPort)));
	    		AttributeList newNamedEndPoint = new AttributeList();
	    		newNamedEndPoint.add(new Attribute("endPointName","WC_adminhost_secure"));
	    		newNamedEndPoint.add(new Attribute("endPoint", attrList2));
	    		adminHostSecureEndPoint = configService.createConfigData(session, serverIndex, "specialEndpoints", "NamedEndPoint", newNamedEndPoint);
	    	}
	    	// The key is node:server, for example node1:odr1, and addChainsToODR must build the
	    	// same key from the server object.
	    	String odrKey = ConfigServiceHelper.getObjectLocation(serverIndex).getProperty("node") + ":" + dmgrServerName;
	    	adminHostEndPoints.put(odrKey, adminHostEndPoint);
	    	adminHostSecureEndPoints.put(odrKey, adminHostSecureEndPoint);
	    	if (proxyExist == false){

	    		// With a single ODR node the free jmx port was already chosen in checkPrereq, so
	    		// the search here runs only when there are several.
	    		if (uniquePort && odrNodes.size() > 1) {
	    			// assigned a new port number based on the user specified number
	    			jmxSoapAddressPort = getAvailablePort(proxyHostName, jmxSoapAddressPort);
	    		}
    			issueMessage("XHAD1028I",new Object [] {"SOAP_PROXY_CONNECTOR_ADDRESS(proxyServerJmxSoapAddress)",new Integer(jmxSoapAddressPort).toString()}, null);
	    		AttributeList attrList3 = new AttributeList();
	    		attrList3.add(new Attribute("host",proxyHostName));
	    		attrList3.add(new Attribute("port",new Integer(jmxSoapAddressPort)));
	    		AttributeList newNamedEndPoint = new AttributeList();
	    		newNamedEndPoint.add(new Attribute("endPointName","SOAP_PROXY_CONNECTOR_ADDRESS"));
	    		newNamedEndPoint.add(new Attribute("endPoint",attrList3));
	    		configService.createConfigData(session, serverIndex, "specialEndpoints", "NamedEndPoint", newNamedEndPoint);
	    	}
	    }
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"updateODR");
    }


    /**
     * Finds the Proxy and Proxy-Secure chain templates, then creates HTTP_ADMIN_PROXY_CHAIN and
     * HTTPS_ADMIN_PROXY_CHAIN on each ODR server that lacks them. Each chain is bound to that
     * server's admin endpoint from the maps.
     */
    private void addChainsToODR() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"addChainsToODR");
    	AdminCommand cmdListCmd = CommandMgr.getClientCommandMgr(adminClient).createCommand("listChainTemplates");
    	cmdListCmd.setConfigSession(session);
    	cmdListCmd.setParameter("acceptorFilter", "ProxyInboundChannel");
		cmdListCmd.execute();
		CommandResult listResult = cmdListCmd.getCommandResult();
		// A failed template listing stops the add with the same error as missing templates.
		if (!listResult.isSuccessful()) {
	        throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"Proxy and/or Proxy-Secure templates not found"}, null));
	    }
		
		List proxyChainTemplates = (List)listResult.getResult();
		ObjectName proxyHttpTemplate = null;
		ObjectName proxyHttpsTemplate = null;
		if (proxyChainTemplates != null && !proxyChainTemplates.isEmpty()) {
			for (Iterator it = proxyChainTemplates.iterator(); it.hasNext();) {
		         ObjectName templateItem = (ObjectName)it.next();
		         String name = (String)configService.getAttribute(session, templateItem, "name");
		         if (name.equals("Proxy")){
		        	 proxyHttpTemplate = templateItem;
		         } else if (name.equals("Proxy-Secure")){
		        	 proxyHttpsTemplate = templateItem;
		         }
			}
			
			if (proxyHttpTemplate != null && proxyHttpsTemplate != null){
	
				for (int i=0; i<odrServers.size(); i++) {
				      ObjectName serverObj = (ObjectName)odrServers.elementAt(i);
				      // Built the same way as the keys in updateODREndPoints; a mismatch would
				      // pass a null endPoint to createChain.
				      String odrKey = ConfigServiceHelper.getObjectLocation(serverObj).getProperty("node") + ":" + (String)configService.getAttribute(session, serverObj, "name");
				      ObjectName chainServiceType = ConfigServiceHelper.createObjectName(null, "TransportChannelService", null);
				      ObjectName[] chainServices = configService.queryConfigObjects(session, serverObj, chainServiceType, null);
				      if (chainServices == null || chainServices.length==0) {
				    	  throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"TransportChannelService not found"}, null));
				      }
				      // Only the first TransportChannelService of the server receives the chains.
				      ObjectName chainService = chainServices[0];
				      ObjectName chainType = ConfigServiceHelper.createObjectName(null, "Chain" , null);
				      ObjectName[] chains = configService.queryConfigObjects(session, chainService, chainType, null);
				      
				      boolean proxyHttpChain = false;
				      boolean proxyHttpsChain = false;
				      
				      if (chains != null) {
						  for (int j=0; j<chains.length; j++) {
							  String chainName = (String)configService.getAttribute(session, chains[j], "name");
							  if (chainName.equals("HTTP_ADMIN_PROXY_CHAIN")){
								  proxyHttpChain = true;
							  } else if (chainName.equals("HTTPS_ADMIN_PROXY_CHAIN")){
								  proxyHttpsChain = true;
							  }
						  }
				      }
				      
				      // One command object serves both chains; the second call overwrites
				      // template, name and endPoint before executing again.
				      AdminCommand cmd = CommandMgr.getClientCommandMgr(adminClient).createCommand("createChain");
				      cmd.setConfigSession(session);
				      cmd.setTargetObject(chainService);
				      
				      if (proxyHttpChain == false) {

				    	  cmd.setParameter("template", proxyHttpTemplate);
					      cmd.setParameter("name", "HTTP_ADMIN_PROXY_CHAIN");
					      cmd.setParameter("endPoint", (ObjectName)adminHostEndPoints.get(odrKey));
					      cmd.execute();
					      CommandResult result = cmd.getCommandResult();
			    	   	  if(!result.isSuccessful()) {
			    	   		//fail
			    	   		throw new AdminException(result.getException().getMessage());
			    	   	  }
			    	   }
				      
				      if (proxyHttpsChain == false) {
				    	   
					      cmd.setParameter("template", proxyHttpsTemplate);
					      cmd.setParameter("name", "HTTPS_ADMIN_PROXY_CHAIN");
					      cmd.setParameter("endPoint", (ObjectName)adminHostSecureEndPoints.get(odrKey));
					      cmd.execute();
					      CommandResult result2 = cmd.getCommandResult();
			    	   	  if(!result2.isSuccessful()) {
			    	   		//fail
			    	   		throw new AdminException(result2.getException().getMessage());
			    	   	  }
				      }
		        }	
				if (tc.isEntryEnabled())
		    		Tr.exit(tc,"addChainsToODR");
				return;
			}
			
		}
		// Reached when the template list is empty or either named template is missing.
		throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"Proxy and/or Proxy-Secure templates not found"}, null));
	}
    
    
    /**
     * Adds a * host alias to the admin virtual host for each new port unless an alias with that
     * port string already exists. For example, standby admin ports 9061 and 9044 plus proxy ports
     * 9090 and 9443 give four candidates, and any of them already present is skipped.
     */
    private void updateVirtualHostAlias() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updateVirtualHostAlias");
    	
    
	    // update VirtualHost, HostAlias
	    // find the port to add into the virtualhost for DMGR
	    List newports = new ArrayList();
        String virtualHostName = "admin_host";
        // On z/OS the ports come from the standby server.xml web container transports and the
        // target virtual host is default_host.
        if (isPrimaryNodeZOS()){
        	newports.addAll(getStandbyZOSAdminPorts());
        	virtualHostName = "default_host";
        }else {
        	// Elsewhere the standby's WC_adminhost ports come from endPointTable, so
        	// buildPortTable must have run.
        	EndPoint adminHost = (EndPoint)endPointTable.get("WC_adminhost");
        	newports.add(new Integer(adminHost.getPort()).toString());
        
        	EndPoint adminHostSecure = (EndPoint)endPointTable.get("WC_adminhost_secure");
        	newports.add(new Integer(adminHostSecure.getPort()).toString());
        }
    	// The proxy HTTP ports are added in both cases and are compared as strings, the same form
    	// the alias port attribute is read in.
    	newports.add(new Integer(httpAddressPort).toString());
    	newports.add(new Integer(httpSecureAddressPort).toString());
        
        
    	
    	// Get VirtualHost
    		ObjectName virtualHostType = ConfigServiceHelper.createObjectName(null, "VirtualHost", virtualHostName);
    		ObjectName[] virtualHosts = configService.queryConfigObjects(session, getCell(pCellName), virtualHostType, null);
    		
    		if (virtualHosts != null && virtualHosts.length>0){
    			
    			ObjectName pDmgrVirtualHost = virtualHosts[0];
    		
    			ObjectName hostAliasType = ConfigServiceHelper.createObjectName(null, "HostAlias", null);
    			ObjectName[] hostAliases = configService.queryConfigObjects(session, pDmgrVirtualHost, hostAliasType, null);
    		
    			// Existing aliases are queried once before the loop, so duplicates within newports
    			// are not seen as existing.
    			for (int i=0; i<newports.size(); i++){
    				boolean exist = false;
    				for (int k=0; k<hostAliases.length; k++) {
    					String port2 = (String)configService.getAttribute(session, hostAliases[k], "port");
    					if (((String)newports.get(i)).equals(port2)){
    						exist = true;
    						break;
    					}
    				}
    				if (exist){
    					continue;
    				} else {
    					AttributeList attrs = new AttributeList();
    					attrs.add(new Attribute("hostname","*"));
    					attrs.add(new Attribute("port",(String)newports.get(i)));
    					configService.createConfigData(session, pDmgrVirtualHost, "aliases", "HostAlias", attrs);
    				}
    			}
    		
    			if (tc.isEntryEnabled())
    		    	Tr.exit(tc,"updateVirtualHostAlias");
    			return;
    		}
    		// Reached when the cell has no virtual host with that name.
    		throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {virtualHostName + " not found"}, null));
    }

    
    
    
    /**
     * Chooses the .bat or .sh edit by whether os.name starts with Windows; returns true whenever
     * no exception is thrown.
     */
    private boolean updateStandbySetupCmdLine() throws Exception{
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updateStandbySetupCmdLine");
    	if (tc.isDebugEnabled()) {
    		Tr.debug(tc, System.getProperty("os.name"));
    	}
    	if (System.getProperty("os.name").startsWith("Windows")) {
    		updateWinSetupCmdLine();
    	} else {
    		updateUnixSetupCmdLine();
    	}
    	
    	if (tc.isEntryEnabled())
        	Tr.exit(tc, "updateStandbySetupCmdLine");
    	return true;
    } // end updateStandbySetupCmdLine
    

    
    /**
     * Uses the same os.name test as the update, so the restore targets the script that was edited.
     */
    private void undoUpdateStandbySetupCmdLine() throws Exception{
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "undoUpdateStandbySetupCmdLine");
    	if (tc.isDebugEnabled()) {
    		Tr.debug(tc, System.getProperty("os.name"));
    	}
    	if (System.getProperty("os.name").startsWith("Windows")) {
    		undoUpdateWinSetupCmdLine();
    	} else {
    		undoUpdateUnixSetupCmdLine();
    	}
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "undoUpdateStandbySetupCmdLine");
    } // end undoUpdateStandbySetupCmdLine
    

    /**
     * Saves setupCmdLine.bat as setupCmdLine.bak, then rewrites the .bat from the backup, using
     * the default charset through FileReader and FileWriter.
     */
    private void updateWinSetupCmdLine() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updateWinSetupCmdLine");
    	
    	String pathinitial = System.getProperty("user.install.root") + "/bin/setupCmdLine.bat";
    	String pathSave = System.getProperty("user.install.root") + "/bin/setupCmdLine.bak";
		File input = new File(pathinitial);
		File save = new File(pathSave);
    	// Deletes the old backup first so the copy starts from the current script.
    	save.delete();
    	copyDocument(input, save); // save the file
		
		// Reading the backup while writing the original allows the original to be truncated by the
		// writer.
		BufferedReader br = new BufferedReader(new FileReader(pathSave));
		BufferedWriter bw = new BufferedWriter(new FileWriter(pathinitial));
		String line = null;
		String lineSeparator = System.getProperty("line.separator");
		while ((line = br.readLine()) != null) {
			// String.matches tests the whole line, so REM lines pass through unchanged, even ones
			// that mention WAS_CELL or CONFIG_ROOT.
			if (line.matches(" *REM .*")) {
				bw.write(line+lineSeparator);
				continue;
			} else if (line.matches(" *SET *WAS_CELL *=.*")) { 
				// The split limit of 2 keeps the left side, spacing included, and drops the old
				// value. For example, SET WAS_CELL=oldCell becomes SET WAS_CELL=<pCellName>.
				String[] newLine = line.split("=", 2);	
				newLine[1] = pCellName;
				line = newLine[0] + "=" + newLine[1];
			} else if (line.matches(" *SET *CONFIG_ROOT *=.*")){
				String[] newLine = line.split("=", 2);	
				newLine[1] = newConfigRoot;	
				line = newLine[0] + "=" + newLine[1];
				// A SET WORKSPACE_ROOT_PROP line is written just before the rewritten CONFIG_ROOT
				// line.
				bw.write((new StringBuffer("SET WORKSPACE_ROOT_PROP=\""))
				.append("-Dwebsphere.workspace.root=")
				.append(workspaceRoot)
				.append("\"")
				.append(lineSeparator).toString());
			}			
			bw.write(line+lineSeparator);
		}
		br.close();
		bw.close();
		
		if (tc.isEntryEnabled())
    		Tr.exit(tc,"updateWinSetupCmdLine");
    }
    
    
    /**
     * Restores the .bat by copying setupCmdLine.bak over it.
     */
    private void undoUpdateWinSetupCmdLine() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"undoUpdateWinSetupCmdLine");
    	
    	String pathinitial = System.getProperty("user.install.root") + "/bin/setupCmdLine.bat";
    	String pathSave = System.getProperty("user.install.root") + "/bin/setupCmdLine.bak";
		File input = new File(pathinitial);
		File save = new File(pathSave);
    	input.delete();
    	copyDocument(save, input); // restore the saved file
		
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "undoUpdateWinSetupCmdLine");    	
    } // end undoUpdateWinSetupCmdLine    
    
    /**
     * Same rewrite as the Windows version with # comments. Each export line containing PATH also
     * gets WORKSPACE_ROOT_PROP appended so the variable is exported. Reading and writing use
     * getEncoding.
     */
    private void updateUnixSetupCmdLine() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"updateUnixSetupCmdLine");

    	BufferedReader br;
    	BufferedWriter bw;
    	String line = null;
    	String lineSeparator = System.getProperty("line.separator");

    	String pathinitial = System.getProperty("user.install.root") + "/bin/setupCmdLine.sh";
    	String pathSave = System.getProperty("user.install.root") + "/bin/setupCmdLine.bak";
		File input = new File(pathinitial);
		File save = new File(pathSave);
    	save.delete();
    	copyDocument(input, save); // save the file
		
		// The backup is read and the script written in the same charset, so non-ASCII content
		// round-trips.
		br = new BufferedReader(new InputStreamReader(new FileInputStream(save), getEncoding()));
		bw = new BufferedWriter (new OutputStreamWriter(new FileOutputStream(input),getEncoding()));
		
		while ((line = br.readLine()) != null) {
			
			if (line.matches(" *#.*")) {
				bw.write(line+lineSeparator);
				continue;
			} else if (line.matches(" *WAS_CELL *=.*")) { 
				String[] newLine = line.split("=", 2);	
				newLine[1] = pCellName;
				line = newLine[0] + "=" + newLine[1];
			} else if (line.matches(" *CONFIG_ROOT *=.*")){
				String[] newLine = line.split("=", 2);	
				newLine[1] = newConfigRoot;	
				line = newLine[0] + "=" + newLine[1];
				// Inserted before the CONFIG_ROOT line, and quoted so the value stays one shell
				// word.
				bw.write((new StringBuffer("WORKSPACE_ROOT_PROP=\""))
				.append("-Dwebsphere.workspace.root=")
				.append(workspaceRoot)
				.append("\"")
				.append(lineSeparator).toString());
			} else if (line.matches(" *export .*PATH.*")){
				// This makes WORKSPACE_ROOT_PROP to show up in the shell
				line = line + " WORKSPACE_ROOT_PROP";
			}
			
			bw.write(line+lineSeparator);
		}
		br.close();
		bw.close();
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"updateUnixSetupCmdLine");
    }
    /**
     * Uses the EBCDIC code page Cp1047 when the primary node is z/OS, otherwise the JVM's
     * file.encoding.
     */
    public String getEncoding() throws Exception {
    	if (isPrimaryNodeZOS()){
    		return "Cp1047";
    	}
    	return System.getProperty("file.encoding");
    }
     
    /**
     * Restores the .sh by copying setupCmdLine.bak over it.
     */
    private void undoUpdateUnixSetupCmdLine() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"undoUpdateUnixSetupCmdLine");
    	
    	String pathinitial = System.getProperty("user.install.root") + "/bin/setupCmdLine.sh";
    	String pathSave = System.getProperty("user.install.root") + "/bin/setupCmdLine.bak";
		File input = new File(pathinitial);
		File save = new File(pathSave);
    	input.delete();
    	copyDocument(save, input); // restore the saved file
		
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"undoUpdateUnixSetupCmdLine");
    } // end undoUpdateUnixSetupCmdLine

    
    /**
     * Connects the admin client and takes the primary cell and node names from the
     * ConfigRepository MBean's object name. It creates the config service proxy, session and EMF
     * factories, then finds dmgr and ODR objects and records how many dmgr nodes exist.
     */
    private void setup() throws Exception {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "setup");
    	
    	// set the CORBA security server for the RMI connector
    	Properties arguments = getClientProperties();
        // Only for an RMI connection with host and port given, those values become the CORBA
        // security server system properties before the client is created.
        if ("RMI".equals(arguments.getProperty("type")) &&
        		arguments.getProperty("host") != null && 
        		arguments.getProperty("port") != null){
            	Properties properties = System.getProperties();
            	properties.setProperty("com.ibm.CORBA.securityServerHost", arguments.getProperty("host"));
            	properties.setProperty("com.ibm.CORBA.securityServerPort", arguments.getProperty("port"));
            	System.setProperties(properties);
        }
        
        adminClient = getAdminClient(arguments);
        ObjectName configRepositoryName = getMBeanByType("ConfigRepository");
        pCellName = ObjectNameHelper.getCellName(configRepositoryName);
        pNodeName = ObjectNameHelper.getNodeName(configRepositoryName);
        configService = new ConfigServiceProxy( adminClient );
        session = new Session("HadmgrAddUtility_1358_", false);        
        this.serverIndexFactory = ServerindexFactory.eINSTANCE;
        this.ipcFactory = IpcFactory.eINSTANCE;
        
        findDmgrAndODR();
        // checkPrereq and later steps read numberOfDmgr 1 as adding the first standby, and values
        // below 2 as enabling the proxy endpoint changes.
        numberOfDmgr = dmgrNodes.size();

    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "setup");
    } // end setup
    
    
    
	/**
	 * Builds each node's version as major.minor.update.service from metadata under newConfigRoot
	 * and compares it with baseVersion as a string. Every node is checked, so all failures are
	 * reported, and the result is false if any fails.
	 */
	private boolean checkAllNodeVersion(String baseVersion) throws Exception {
		if (tc.isEntryEnabled())
    		Tr.entry(tc, "checkAllNodeVersion");
		String nodeName;
		boolean result = true;
		
		Properties arguments = new Properties();
        arguments.setProperty("local.cell", pCellName );
        arguments.setProperty("was.repository.root", newConfigRoot);
        
        ManagedObjectMetadataHelper helper = new ManagedObjectMetadataHelper( ManagedObjectMetadataAccessorFactory.createAccessor( arguments ) );
		
		ObjectName nodeType = ConfigServiceHelper.createObjectName(null, "Node", null);
		ObjectName[] nodes = configService.queryConfigObjects(session, null, nodeType, null);
		for (int i=0; i<nodes.length; i++) {
			nodeName = (String)configService.getAttribute(session, nodes[i], "name");
			String nodeVersion = helper.getNodeMajorVersion(nodeName)+ "."+helper.getNodeMinorVersion(nodeName)+
				"."+helper.getNodeUpdateVersion(nodeName)+"."+helper.getNodeServiceVersion(nodeName);
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Node="+nodeName+", version="+nodeVersion);
			if (nodeVersion.compareTo(baseVersion) < 0){
				result = false;
				issueMessage("XHAD1016E", new Object [] {nodeName, baseVersion}, null);  
			}	
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "checkAllNodeVersion, result="+result);
		return result;
	}

   
	/**
	 * Reads the standby's local dmgr serverindex.xml to get its host, fills portTable with ports
	 * used on ODR hosts and on the standby host, and checks or reassigns each standby dmgr
	 * endpoint. endPointTable keeps the resulting EndPoint objects by name.
	 */
	private boolean buildPortTable() throws Exception{
		if (tc.isEntryEnabled())
			Tr.entry(tc,"buildPortTable");
		Repository dmgrNodeRepository = RepositoryFactory.createRepository(configRoot, cellName, nodeName, "dmgr");
    	List contents = dmgrNodeRepository.getConfigRoot().getResource(3,"serverindex.xml").getContents();

    	if (contents != null && !contents.isEmpty() && contents.get(0) instanceof ServerIndex) {
    		ServerIndex dmgrServerIndex = (ServerIndex)contents.get(0);
    		// standbyHostName is used below and later by copyServerIndexInRepository.
    		standbyHostName = dmgrServerIndex.getHostName();
    		// Starting empty avoids counting ports from an earlier run as in use.
    		portTable = new Hashtable(); // clear out the table
	        //Get the nodes of the cell
	        ObjectName nodeType = ConfigServiceHelper.createObjectName(null, "Node");
	        ObjectName[] nodes = configService.queryConfigObjects(session, getCell(pCellName), nodeType, null);
	    	if (nodes!=null && nodes.length!=0){
	    		for (int i=0; i<nodes.length; i++){
	    			// portTable is keyed by host name, so nodes sharing a host pool their ports.
	    			ObjectName serverIndex = getServerIndex(nodes[i]);
	    			String hostName = (String)configService.getAttribute(session, serverIndex, "hostName");
	    			for (int j=0; j<odrNodes.size(); j++){
	    				ObjectName odrnode = (ObjectName)odrNodes.elementAt(j);
	    				String odrHostName = (String)configService.getAttribute(session, odrnode, "hostName");
	    				if (hostName.equals(odrHostName)){
	    					addServerIndexPorts(hostName, serverIndex);
	    					break;
	    				}
	    			}
	    			// if the standby hostName is used by an existing
	    			// node on the primary we do the conflict checking
	    			if (hostName.equals(standbyHostName)){
	    				// A node on the standby's host can be added twice when that host is also
	    				// an ODR host; the Set ignores the repeated ports.
	    				addServerIndexPorts(hostName, serverIndex);
	    			}
	    		}
	    		// Only the first server entry is examined, and it must be a DEPLOYMENT_MANAGER.
	    		List sEntries = dmgrServerIndex.getServerEntries(); // there should only be one entry for DMGR
	    		if (sEntries != null && !sEntries.isEmpty()){
	    			ServerEntry sEntry = (ServerEntry)sEntries.get(0);
	    			if (sEntry.getServerType().equals("DEPLOYMENT_MANAGER")){
	    				List namedEndPoints = sEntry.getSpecialEndpoints();
	    				for (int j=0; j<namedEndPoints.size(); j++) {
	    					NamedEndPoint namedEndPoint = (NamedEndPoint)namedEndPoints.get(j);
	    					EndPoint endPoint = namedEndPoint.getEndPoint();
	    					if (endPoint != null) {
	    						// With -uniquePort the endpoint's port is changed in memory to the
	    						// next free one on the standby host; otherwise a clash only sets
	    						// isPortConflict. In both cases the port ends up recorded as used.
	    						if( uniquePort ) {
	    							// assign a new port based on user specified number
	    							int newPort = getAvailablePort(standbyHostName,endPoint.getPort());
	    							endPoint.setPort(newPort);
		    						issueMessage("XHAD1028I",new Object [] {namedEndPoint.getEndPointName(),new Integer(newPort).toString()}, null);
	    						} else if (!checkPort(standbyHostName, endPoint.getPort())){
		    						// port already in use on the standby host
		    						issueMessage("XHAD1027E", new Object []{ namedEndPoint.getEndPointName(), new Integer(endPoint.getPort()).toString(), standbyHostName}, null);
		    						isPortConflict = true;
		    					} 
		    					// Stored whether or not it clashed; copyServerIndexInRepository
		    					// and updateVirtualHostAlias read these entries by name.
		    					endPointTable.put(namedEndPoint.getEndPointName(), endPoint);
	    					}
	    				}
						if (tc.isEntryEnabled())
		    	    		Tr.exit(tc,"buildPortTable");
	    	    		return true; 
	    			}
	    		}
	    		// No DMGR entry returns false after a message, while missing nodes or a missing
	    		// ServerIndex root throw.
	    		issueMessage("XHAD1019E", new Object [] { dmgrNodeRepository.getRootURI()+": Deployment manager not found" }, null);
		        return false;
	    	}
	    	throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"No Node"}, null));
	    }
	    throw new AdminException(getFormattedMessage("XHAD1019E", new Object [] {dmgrNodeRepository.getRootURI()}, null));
		
	}
	/**
	 * Reads server.xml of the standby dmgr and returns, as strings, the port of every HTTP
	 * transport of each WebContainer under an ApplicationServer component. An empty list results
	 * when no Server root is found.
	 */
	private List getStandbyZOSAdminPorts() throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc,"getZOSStandbyAdminPorts");
		Repository standbyRepository = RepositoryFactory.createRepository(configRoot, cellName, nodeName, "dmgr");
		Resource serverResource = standbyRepository.getConfigRoot().getResource(4, "server.xml");
		Server root = null;
		List startingResources = serverResource.getContents();
		for (int i = 0; i < startingResources.size(); ++i) {
		    Object element = startingResources.get(i);
		    if (element instanceof Server) {
		        root = (Server) element;
		        break;
		    }
		}
		List ports = new ArrayList();
		if(root != null){
		       // collect the HTTP transport ports of the web containers
		       List components = root.getComponents();
		       for (int i=0; i<components.size(); i++){
		    	   Component component = (Component)components.get(i);
		    	   if(component instanceof ApplicationServer) {
		    		   List webModules = component.getComponents();
		    		   for (int j=0; j<webModules.size(); j++){
		    			   Component webComp = (Component) webModules.get(j);
		    			   if (webComp instanceof WebContainer){
		    				   List transports = ((WebContainer)webComp).getTransports();
		    				   for (int k=0; k<transports.size(); k++){
		    					   HTTPTransport transport = (HTTPTransport) transports.get(k);
		    					   ports.add(new Integer(transport.getAddress().getPort()).toString());
		    				   }
		    			   }
		    		   }
		    	   }
		       }
		}
		if (tc.isEntryEnabled())
    		Tr.exit(tc,"getZOSStandbyAdminPorts", ports);
		return ports;
		
		
	}
 
	/**
	 * Asks the metadata helper built over the given repository root and cell whether the node is
	 * z/OS.
	 */
	private boolean isNodeZOS(String configRoot, String cell, String node) throws AdminException {
		if (tc.isEntryEnabled())
    		Tr.entry(tc,"isNodeZOS");
		Properties arguments = new Properties();
        arguments.setProperty("local.cell", cell);
        arguments.setProperty("was.repository.root", configRoot);
        ManagedObjectMetadataHelper helper = new ManagedObjectMetadataHelper( ManagedObjectMetadataAccessorFactory.createAccessor( arguments ) ); 
        boolean result = helper.isNodeZOS(node);
        if (tc.isEntryEnabled())
    		Tr.exit(tc,"isNodeZOS");
        return result;
	}
	
	/**
	 * Checks the primary node in the copy of the cell under newConfigRoot.
	 */
	private boolean isPrimaryNodeZOS() throws AdminException {
		return isNodeZOS(newConfigRoot, pCellName, pNodeName);
	}
	
	/**
	 * nodeName here is a host name key, as every caller passes one. Each NamedEndPoint's first
	 * EndPoint port is merged into that host's used set; a server index without endpoints raises
	 * XHAD1020E.
	 */
	private void addServerIndexPorts( String nodeName, ObjectName serverIndex) throws Exception {
		Set usedPorts;
		if (portTable.containsKey(nodeName)){
			usedPorts = (Set)portTable.get(nodeName);
		} else {
			usedPorts = new HashSet();
		}
    	ObjectName namedEndPointType = ConfigServiceHelper.createObjectName(null, "NamedEndPoint", null);
    	ObjectName[] 	namedEndPoints = configService.queryConfigObjects(session, serverIndex, namedEndPointType, null);
    	if (namedEndPoints!=null && namedEndPoints.length!=0){
    		for (int k=0; k<namedEndPoints.length; k++){
    			ObjectName endPointType = ConfigServiceHelper.createObjectName(null, "EndPoint");
    			ObjectName[] endPoints = configService.queryConfigObjects(session, namedEndPoints[k], endPointType, null);
    			// Only the first EndPoint under each named endpoint is read.
    			Integer port = (Integer)configService.getAttribute(session, endPoints[0], "port");
    			if (tc.isDebugEnabled()) {
    				Tr.debug(tc, nodeName+":"+ port.toString()+ " added to portTable");
    			}
    			usedPorts.add(port);
    		}
    	}else{
    		throw new AdminException(getFormattedMessage("XHAD1020E", new Object [] {"No NamedEndPoint"}, null));
    	}
    	// Needed for a host seen for the first time, whose set was just created.
    	portTable.put(nodeName,usedPorts);
	}
	

	/**
	 * Returns the first port from portnum upward that is not yet used on the host, and reserves
	 * it. For example, used {9060, 9061} and portnum 9060 gives 9062, which is added to the set.
	 * An unknown host accepts portnum as is.
	 */
	private int getAvailablePort( String nodeName, int portnum) throws Exception{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getAvailablePort", nodeName+":"+portnum);
		Set usedPorts;
		if (portTable.containsKey(nodeName)){
			usedPorts = (Set)portTable.get(nodeName);
		} else {
			usedPorts = new HashSet();
		}
		// Set.add returns false for a taken port, so the loop both tests and reserves.
		while (!usedPorts.add(new Integer(portnum)) && portnum < MAXPORT) {
			++portnum;
		}
		// Reaching MAXPORT ends the search with XHAD1018E.
		if (portnum == MAXPORT) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getAvailablePort");
			throw new AdminException(getFormattedMessage("XHAD1018E", null,null));
		}
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, nodeName+":"+ portnum+ " added to portTable");
		}
		portTable.put(nodeName, usedPorts);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getAvailablePort", nodeName+":"+portnum);
		return portnum;
	}

	/**
	 * Returns true if portnum was free on the host. Either way the port is recorded as used
	 * afterwards, so checking the same port twice on one host returns false the second time.
	 */
	private boolean checkPort( String nodeName, int portnum) throws Exception{
		
		Set usedPorts;
		if (portTable.containsKey(nodeName)){
			usedPorts = (Set)portTable.get(nodeName);
		} else {
			usedPorts = new HashSet();
		}
	
		boolean result = usedPorts.add(new Integer(portnum));
		if (tc.isDebugEnabled()) {
			if (result){
			    Tr.debug(tc, nodeName+":"+ portnum+ " added to portTable");
			} else {
				Tr.debug(tc, nodeName+":"+ portnum+ " conflicts with existing ports");
			}
		}
		portTable.put(nodeName, usedPorts);
		return result;
	}
	
	/**
	 * Returns true only when the port was free on every distinct ODR host checked, stopping at the
	 * first host where it is taken. Each checked port is left recorded as used on that host.
	 */
	private boolean checkPortFromAllODR(int portnum) throws Exception {
		boolean portConflict = false;
		Set checkedHosts = new HashSet();
    	for (int i=0; i< odrNodes.size(); i++){
    		ObjectName node = (ObjectName)odrNodes.get(i);
    		String hostName = (String)configService.getAttribute(session, node, "hostName");
    		// each host once: checkPort records the port as used on the host it checks
    		if (!checkedHosts.add(hostName))
    			continue;
    		portConflict = checkPort(hostName,portnum);
    		if (!portConflict)
    			break;
    	}
    	return portConflict;
	}
	
	
	
	/**
	 * For every deployment that targets a server named dmgr, adds a ServerTarget for dmgr on the
	 * given node. It maps the application, enabled and with its first ApplicationConfig if any,
	 * and each module deployment to the new target.
	 */
	private void updateServerTarget(String cellName, String nodeName) throws Exception{
		if (tc.isEntryEnabled())
    		Tr.entry(tc, "updateServerTarget");
		
		// get deployment objects from the configuration
		ObjectName deploymentType = ConfigServiceHelper.createObjectName(null, "Deployment", null);
        ObjectName[] deploymentObjects = configService.queryConfigObjects(session, null, deploymentType, null);
        for (int i = 0; i < deploymentObjects.length; i++) {
		   String appName = ConfigServiceHelper.getObjectLocation(deploymentObjects[i]).getProperty("application");
		   ObjectName serverTargetType = ConfigServiceHelper.createObjectName(null, "ServerTarget", null);
		   ObjectName[] serverTargets = configService.queryConfigObjects(session, deploymentObjects[i], serverTargetType, null);
		   for(int j =0; j< serverTargets.length; j ++) {
			   String targetName = (String)configService.getAttribute(session, serverTargets[j], "name");
			   // Matches by server name only, so any target named dmgr triggers the copy.
			   if ("dmgr".equals(targetName)) {
				   // Update the dmgr targets
				   if (tc.isDebugEnabled())
					   Tr.debug(tc, "Adding standby dmgr target mappings to "+appName);
				   ObjectName newTarget= addServerTarget(deploymentObjects[i],nodeName, "dmgr");
				   ObjectName appDeploymentType = ConfigServiceHelper.createObjectName(null, "ApplicationDeployment", null);
				   ObjectName[] appDepArray = configService.queryConfigObjects(session, deploymentObjects[i], appDeploymentType, null);
				   ObjectName appConfigType = ConfigServiceHelper.createObjectName(null, "ApplicationConfig", null);
				   ObjectName[] appConfigArray = configService.queryConfigObjects(session, deploymentObjects[i], appConfigType, null);
				   ObjectName appConfig = null;
				   // The config attribute is optional; without an ApplicationConfig the mapping is
				   // created without it.
				   if (appConfigArray.length > 0) appConfig = appConfigArray[0];
				   addDeployedObjectTargetMapping(appDepArray[0],newTarget, Boolean.TRUE, appConfig);
				   ObjectName moduleDepType = ConfigServiceHelper.createObjectName(null, "ModuleDeployment", null);
				   ObjectName[] moduleDeploymentArray = configService.queryConfigObjects(session, deploymentObjects[i], moduleDepType, null);
				   for (int k=0; k<moduleDeploymentArray.length; k++){
					   addDeployedObjectTargetMapping(moduleDeploymentArray[k], newTarget, null, null);
				   }
				   // Only one new target is added per deployment, even if several targets are
				   // named dmgr.
				   break;
			   }
		   }
		}
		if (tc.isEntryEnabled())
    		Tr.exit(tc, "updateServerTarget"); 
	}
	
	/**
	 * Creates the ServerTarget inside the deployment's deploymentTargets in the current session
	 * and returns it for use in target mappings.
	 */
	protected ObjectName addServerTarget(ObjectName deployment, String nodeName, String serverName) throws 
			ConfigServiceException, ConnectorException {
		if (tc.isEntryEnabled())
    		Tr.entry(tc, "addServerTarget");
		AttributeList atrrList = new AttributeList();
		atrrList.add(new Attribute("name",serverName));
		atrrList.add(new Attribute("nodeName",nodeName));
		ObjectName newTarget = configService.createConfigData(session, deployment,"deploymentTargets", "ServerTarget",atrrList);
		if (tc.isEntryEnabled())
    		Tr.exit(tc, "addServerTarget");
		return newTarget;
								
	}
	/**
	 * Creates an entry in the deployed object's targetMappings pointing at target, adding enable
	 * and config only when given.
	 */
	protected void addDeployedObjectTargetMapping(ObjectName deployedObject, ObjectName target, Boolean enableObj, ObjectName config)
			throws ConfigServiceException, ConnectorException {
		if (tc.isEntryEnabled())
    		Tr.entry(tc, "addDeployedObjectTargetMapping");
		AttributeList atrrList = new AttributeList();
		// Null and FALSE both leave the enable attribute unset.
		if (enableObj != null && enableObj.booleanValue()) atrrList.add(new Attribute("enable",Boolean.TRUE));

		if (config != null) atrrList.add(new Attribute("config",config));

		atrrList.add(new Attribute("target",target));

		configService.createConfigData(session, deployedObject, "targetMappings", null, atrrList);
		if (tc.isEntryEnabled())
    		Tr.exit(tc, "addDeployedObjectTargetMapping");
	}
	
	/**
	 * Exits the JVM with the value returned by executeUtility.
	 */
	public static void main(String[] args) {
        HadmgrAddUtility util = new HadmgrAddUtility();
        
        int returnCode = util.executeUtility(args);
        System.exit(returnCode);
    }


}
