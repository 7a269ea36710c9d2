/*
 * Shared helpers for the node configuration tools. They find cells, nodes, server entries, servers
 * and server index documents through the config service proxy and session held in protected
 * fields, which subclasses must set before any lookup runs. findDmgrAndODR walks the core groups
 * of the cell named by pCellName and sorts each core-group server by the type on its server entry,
 * filling the shared vectors with deployment manager nodes and on demand router entries, servers
 * and nodes. Messages whose key has the XHAD prefix are formatted from this class's bundle,
 * printed unless quiet, and audited, while all other keys go to the parent. syncNodes finds the
 * DeploymentManager MBean and calls multiSync on it.
 */
package com.ibm.ws.xd.admin.hadmgr.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.models.config.ipc.IpcFactory;
import com.ibm.websphere.models.config.serverindex.ServerindexFactory;
import com.ibm.ws.management.tools.AbstractNodeConfigUtility;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.management.ObjectName;

/**
 * The AbstractHadmgrUtility is an abstract class that defines frequently used methods 
 * in the Hadmgr configuration tooling.
 */

public abstract class AbstractHadmgrUtility extends AbstractNodeConfigUtility {
                    
    /** Trace class for this implementation */
    private final static TraceComponent tc = Tr.register(AbstractHadmgrUtility.class,
                                                       "Admin",
                                                       "com.ibm.ws.xd.admin.hadmgr.nls.hadmgrconfig");

    /** Messages wrapped by this implementation */
    private static ResourceBundle messages =
        ResourceBundle.getBundle("com.ibm.ws.xd.admin.hadmgr.nls.hadmgrconfig", Locale.getDefault());
    
    protected ServerindexFactory serverIndexFactory;    
    protected IpcFactory ipcFactory;
    /**
     * Every config query below goes through this proxy and this session, and none of the helpers
     * checks either for null.
     */
    protected ConfigServiceProxy configService;
    protected Session session;
        
    /**
     * issueMessage handles only keys that begin with this prefix, such as XHAD1014E, and hands any
     * other key to the parent.
     */
    private static final String MESSAGE_PREFIX = "XHAD"; 
        
    protected final static String DEFAULT_SOAP_PORT = "8879";    
    
    protected final static String WC_ADMINHOST =  "WC_adminhost";
    protected final static String WC_ADMINHOST_SECURE = "WC_adminhost_secure";
    protected final static String WC_DEFAULTHOST = "WC_defaulthost";
    protected final static String ADMINHOST = "admin_host";
    protected final static String DEFAULTHOST = "default_host";
    protected final static String HTTP_ADMIN_PROXY_CHAIN = "HTTP_ADMIN_PROXY_CHAIN";
    protected final static String HTTPS_ADMIN_PROXY_CHAIN = "HTTPS_ADMIN_PROXY_CHAIN";

    /**
     * findDmgrAndODR fills these. Each on demand router adds one element to each of the three odr
     * vectors, so index k in each refers to the same router, while dmgrNodes holds the nodes of
     * deployment manager entries.
     */
    protected Vector odrServerEntries;      protected Vector odrServers;
    protected Vector dmgrNodes;             protected Vector odrNodes;
    
    /**
     * pCellName names the cell that findDmgrAndODR searches, so it must be set before that call.
     */
    protected String pCellName;		protected String pNodeName;

    /**
     * Returns true if specified file exists and writable.
     */
     protected boolean existAndWritable(String fileName)
    {
        File f = new File(fileName);
        
        // Both checks must pass, so a file that is missing or read-only gives false.
        if ( f.exists() && f.canWrite() )
            return true;
        else
            return false;         
    }
    
    /**
     * Determines if the specified node exists in the deployment manager.
     */
     protected boolean isNodeExist(String node) throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "isNodeExist");
        
        // A query with no containing scope, so a node of any cell matches when its name is equal.
        ObjectName query = ConfigServiceHelper.createObjectName(null, "Node", null);
        ObjectName[] cells = configService.queryConfigObjects(session, null, query, null);

        for ( int i=0; i < cells.length; i++)
        {
            String name = (String) configService.getAttribute(session, cells[i], "name");    
            // Returns on the first match, and the comparison is case sensitive.
            if (name.equals(node))
                return true;       
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "isNodeExist");  
                
        return false;
    } 
    
    /**
     * Gets the nls message for a resource key with parameter.
     */
    protected String getFormattedMessage(String resourceKey, Object[] parms, String defaultString)
    {
        String s = null;
        // if the resource key no longer exist inside the resource bundle
        // catch the MissingResourceException and return the default string
        try
        {
            // This class's bundle is tried first. A key absent there raises
            // MissingResourceException, which sends the same key, parameters and default to the
            // parent's lookup.
            s = messages.getString(resourceKey);
            if(s == null)
                return defaultString;
            else
                return MessageFormat.format(s,parms);
        }
        catch(MissingResourceException mre)
        {
            return super.getFormattedMessage(resourceKey,parms,defaultString);
        }
    }

    /**
     * Handles messages with the XHAD prefix; all others go to the parent implementation.
     */
    protected int issueMessage(String messageKey, Object[] aParams, String message) {
        
        if ( messageKey.startsWith(MESSAGE_PREFIX) ) 
        {    
            // Format the input message based on given arguments
            // If getFormattedMessage fails to load the message,
            // use 'message'.
            String strFormattedMessage =
                getFormattedMessage(messageKey, aParams, message);
            // Reached when neither bundle holds the key and the caller passed a null message.
            if ( strFormattedMessage == null )
            {
                // Attempt to obtain the "missing" message from the
                // bundle. Using null as the default String will
                // assure that the MessageId itself will be used.
                strFormattedMessage = getFormattedMessage("XHAD1013E",
                                                          new Object[] { messageKey }, null);
            }

            if ( ! isQuiet() )
                printMessage(strFormattedMessage);

            // Audit the message key and its parameters.
            Tr.audit(tc, messageKey, aParams);

            // Zero is returned for every XHAD message, whatever its severity letter.
            return 0;
        }  
 
        return super.issueMessage(messageKey, aParams, message); 
    } 
    
    /**
     * Rename file
     */
    protected void renameFile(String fromFile, String toFile)
    {
        File f = new File(fromFile);
        f.renameTo(new File(toFile));
    }       
    
    /**
     * Sync nodes
     */
    protected void syncNodes() throws Exception 
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "syncNodes");
            
        ObjectName dmgrObj = getMBeanByType("DeploymentManager");
        if (dmgrObj == null) 
        {
            // Message XHAD1014E, with no parameters and a null default, becomes the exception
            // text, and no sync is attempted.
            throw new AdminException(getFormattedMessage("XHAD1014E", null, null));  
        }
        
        // multiSync        
        invokeMBean(dmgrObj, "multiSync",   
                    new Object[]{new Boolean(false)},
                    new String[] {"java.lang.Boolean"});    
        
       if (tc.isEntryEnabled()) Tr.exit(tc, "syncNodes");  
    }         

    /**
     * Find deployment manager and on demand router server objects in this cell.
     */
    protected void findDmgrAndODR() throws Exception
    {		
		// Once true it stays true, so the outer loop stops after the first core group that holds a
		// deployment manager entry.
		boolean foundDmgr = false;
		
        if (tc.isEntryEnabled()) Tr.entry(tc, "getODRServerEntries");
            				
        // Get core groups    
        ObjectName query = ConfigServiceHelper.createObjectName(null, "CoreGroup", null);
        // Core groups are looked up only under the cell named by pCellName, and getCell throws if
        // that cell is absent.
        ObjectName[] coreGroups = configService.queryConfigObjects(session, getCell(pCellName), query, null);
            
        // find the ODR ServerEntries and servers
        ObjectName groupQuery = ConfigServiceHelper.createObjectName(null, "CoreGroupServer", null);
        
		for ( int i=0; i < coreGroups.length ; i++)
		{
			// The vectors are recreated for each core group. After the loop they hold only the
			// last core group scanned: the one with the deployment manager, or the final core
			// group if none had one.
			odrServerEntries = new Vector();
			odrServers = new Vector();
			dmgrNodes = new Vector();
			odrNodes = new Vector();

			ObjectName[] coreGroupServers = configService.queryConfigObjects(session, coreGroups[i], groupQuery, null);

			for ( int j = 0; j < coreGroupServers.length; j++)
			{
				// Each core-group server gives its node and server name, and the server entry on
				// that node supplies the server type.
				String nodeName = (String) configService.getAttribute(session, coreGroupServers[j], "nodeName");
				String serverName = (String) configService.getAttribute(session, coreGroupServers[j], "serverName");
				ObjectName node = getNode(pCellName, nodeName);
				ObjectName serverEntry = getServerEntry(node, serverName);
				String serverType = (String) configService.getAttribute(session, serverEntry, "serverType");
            
				// Entries of any other type add nothing to the vectors.
				if (serverType.equals("DEPLOYMENT_MANAGER"))
				{
					dmgrNodes.add(node);
					foundDmgr = true;
				}
				else if (serverType.equals("ONDEMAND_ROUTER"))
				{
					odrServerEntries.add(serverEntry);
					// getServer returns null when no Server with that name exists on the node. The
					// null is still added, so the three odr vectors stay aligned.
					odrServers.add(getServer(node, serverName));
					odrNodes.add(node);
				}							
			}
		    if ( foundDmgr )
				break;
		}
		
        if (tc.isEntryEnabled()) Tr.exit(tc, "getODRServerEntries");
    }

    /**
     * Scans the ServerEntry objects under the node for one whose serverName matches, and returns
     * null when none does.
     */
    private ObjectName getServerEntry(ObjectName node, String serverName) throws Exception
    {
        ObjectName query = ConfigServiceHelper.createObjectName(null, "ServerEntry", null);        
        ObjectName[] servers = configService.queryConfigObjects(session, node, query, null);        

        for ( int i=0; i < servers.length ; i++)
        {            
            String name = (String) configService.getAttribute(session, servers[i], "serverName");    
            if ( name.equals(serverName) )            
                return servers[i]; 
        }    
        
        return null;
    }
    
    /**
     * Works like getServerEntry but scans Server objects, matching on their name attribute.
     */
    private ObjectName getServer(ObjectName node, String serverName) throws Exception
    {
        ObjectName query = ConfigServiceHelper.createObjectName(null, "Server", null);        
        ObjectName[] servers = configService.queryConfigObjects(session, node, query, null);        

        for ( int i=0; i < servers.length ; i++)
        {
            String name = (String) configService.getAttribute(session, servers[i], "name");    
            if ( name.equals(serverName) )            
                return servers[i]; 
        }    
        
        return null;
    }    
    
    /**
     * Gets ObjectName of specified cell from the config repository
     */    
    protected ObjectName getCell(String name) throws Exception
    {
        // Queries by type and name and returns the first match when several exist. No match raises
        // XHAD1020E with a text naming the cell.
        ObjectName query = ConfigServiceHelper.createObjectName(null, "Cell", name);
 
        ObjectName[] cells = configService.queryConfigObjects(session, null, query, null);
        
        if (cells != null && cells.length > 0) 
        {
            return cells[0];
        }
        else
        {             
              throw new AdminException(getFormattedMessage("XHAD1020E",   
                                  new Object[]{"cell " + name + " not found"}, null));                    
        }                
    }

    /**
     * Gets ObjectName of specified node from the config repository
     */
    protected ObjectName getNode(String cellName, String nodeName) throws Exception
    {
        // The cell is resolved first, so an unknown cell fails with the cell message before any
        // node query runs.
        ObjectName query = ConfigServiceHelper.createObjectName(null, "Node", nodeName);
        ObjectName cell = getCell(cellName); 

        ObjectName[] nodes = configService.queryConfigObjects(session, cell, query, null);
        
        if (nodes != null && nodes.length > 0) 
        {
            return nodes[0];
        }
        else
        {             
              throw new AdminException(getFormattedMessage("XHAD1020E",   
                                  new Object[]{"node " + nodeName + " not found"}, null));                    
        }                
    }

    /**
     * Gets ObjectName of serverindex.xml
     */
    protected ObjectName getServerIndex(ObjectName node) throws Exception
    {
        // Only the first ServerIndex under the node is returned. If there is none, XHAD1020E is
        // raised with serverindex.xml as its argument.
        ObjectName query = ConfigServiceHelper.createObjectName(null, "ServerIndex");
        
        ObjectName[] serverIndexes = configService.queryConfigObjects(session, node, query, null);
        
        if (serverIndexes != null && serverIndexes.length > 0) 
        {
            return serverIndexes[0];
        }
        else
        {
            throw new AdminException(getFormattedMessage("XHAD1020E",   
                                  new Object[]{"serverindex.xml"}, null)); 			     
        }
    }

}
