/*
 * Keeps the targets of middleware application editions in step with cluster membership, reading
 * configuration objects through a config service and changing targets through admin commands. Each
 * public bulk method opens one session for the workspace's user name, lists every MiddlewareApp,
 * then each app's editions. It resolves each edition's alias, looks up a server or cluster target
 * under that edition, and calls a private helper. The helper runs addMiddlewareTarget or
 * removeMiddlewareTarget in that same session, with the alias as the edition. The lookup methods
 * are public too, so callers can run the same queries with their own session, and all of them
 * share one static ConfigService.
 */
package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;

import javax.management.ObjectName;

/**
 * Has only static members, so no instance is needed; the bulk methods change targets one edition
 * at a time and stop at the first failure, leaving the changes already made in the session.
 */
public class MiddlewareApplicationHelper {
    
	/**
	 * Every trace call below sits behind isEntryEnabled or isDebugEnabled, so entry argument
	 * arrays and debug strings are built only when that trace level is on.
	 */
	private static final TraceComponent tc = Tr.register(MiddlewareApplicationHelper.class, null, null);
    
    /**
     * Obtained once when the class loads and used by every query in this class, whatever session
     * the caller passes.
     */
    private static ConfigService configService = ConfigServiceFactory.getConfigService();
    
    /**
     * Removes a Server target of a Middleware Application Edition.
     * 
     * @param appName name of Middleware Application
     * @param edition Edition name of Middleware Application
     * @param nodeName Node name of server target
     * @param serverName Server name of server target
     * @param session config service session
     * @exception DynamicClusterConfigException
     */
    private static void removeServerMiddlewareAppTarget(String appName, String edition, String nodeName, String serverName, Session session) 
            throws DynamicClusterConfigException {
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "removeServerMiddlewareAppTarget", new Object[]{appName, edition, nodeName, serverName, session});
        }
        
        try {
            // A new command object is created per call; setting the config session makes the
            // removal run in the same session the caller used to find the target.
            AdminCommand command = CommandMgr.getCommandMgr().createCommand("removeMiddlewareTarget");
            command.setConfigSession(session);
            command.setParameter("app", appName);
            // The edition is the alias from getMiddlewareAppEditionAlias, which is null when the
            // edition path does not resolve; in that case the parameter is left unset rather than
            // set to null.
            if (edition != null) {
                command.setParameter("edition", edition);
            }
            // A server target is named by the node and server pair, unlike the cluster variants,
            // which pass only a cluster name.
            command.setParameter("node",nodeName);
            command.setParameter("server", serverName);
            command.execute();
            
            // execute can return normally while the command itself failed, so the result is
            // checked; a String result becomes the exception message, and any other result is
            // dropped and only the command's exception is kept.
            CommandResult commandResult = command.getCommandResult();
            if (!commandResult.isSuccessful()) {  
              Object result = commandResult.getResult();  
              if ((result != null) && (result instanceof String)) {  
                  throw new DynamicClusterConfigException(commandResult.getException(), (String)result);
              }
              else {
                throw new DynamicClusterConfigException(commandResult.getException());
              }        
            }
        }
        catch (Exception e) {
            // Any exception from the try block lands here, including the
            // DynamicClusterConfigException thrown just above, and is wrapped with its own
            // message. Callers therefore always receive a DynamicClusterConfigException, whether
            // the failure came from creating the command, from execute, or from an unsuccessful
            // result.
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeServerMiddlewareAppTarget");
        }                         
    }
    
    /**
     * Removes a Cluster target of a Middleware Application Edition.
     * 
     * @param appName name of Middleware Application
     * @param edition Edition name of Middleware Application
     * @param clusterName Cluster name of cluster target
     * @param session config service session
     * @exception DynamicClusterConfigException
     */
    private static void removeClusterMiddlewareAppTarget(String appName, String edition, String clusterName, Session session) 
            throws DynamicClusterConfigException {
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "removeClusterMiddlewareAppTarget", new Object[]{appName, edition, clusterName, session});
        }
        
        try {
            // Uses the same command as the server removal, but the target is named by the cluster
            // parameter alone, with no node or server.
            AdminCommand command = CommandMgr.getCommandMgr().createCommand("removeMiddlewareTarget");
            command.setConfigSession(session);
            command.setParameter("app", appName);
            if (edition != null) {
                command.setParameter("edition", edition);
            }
            command.setParameter("cluster",clusterName);
            command.execute();
            
            CommandResult commandResult = command.getCommandResult();
            // Failure handling matches the server variant: a String result is used as the message,
            // otherwise only the command's exception is carried.
            if (!commandResult.isSuccessful()) {    
              Object result = commandResult.getResult();  
              if ((result != null) && (result instanceof String)) {  
                  throw new DynamicClusterConfigException(commandResult.getException(), (String)result);
              }
              else {
                throw new DynamicClusterConfigException(commandResult.getException());
              }        
            }
        }
        catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeClusterMiddlewareAppTarget");
        }                    
    }    
    
    /**
     * Adds a Cluster target of a Middleware Application Edition.
     * 
     * @param appName name of Middleware Application
     * @param edition Edition name of Middleware Application
     * @param clusterName Cluster name of cluster target
     * @param session config service session
     * @exception DynamicClusterConfigException
     */    
    private static void addClusterMiddlewareAppTarget(String appName, String edition, String clusterName, Session session) 
            throws DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addClusterMiddlewareAppTarget", new Object[]{appName, edition, clusterName, session});
        }
        
        
        try {
            // Adding is the same flow as removing but with addMiddlewareTarget; the caller decides
            // whether the cluster target is already present before calling this.
            AdminCommand command = CommandMgr.getCommandMgr().createCommand("addMiddlewareTarget");
            command.setConfigSession(session);
            command.setParameter("app", appName);
            if (edition != null) {
                command.setParameter("edition", edition);
            }
            command.setParameter("cluster",clusterName);
            command.execute();

            CommandResult commandResult = command.getCommandResult();
            // An unsuccessful result is turned into an exception, which the catch below wraps once
            // more.
            if (!commandResult.isSuccessful()) {  
              Object result = commandResult.getResult();  
              if ((result != null) && (result instanceof String)) {  
                  throw new DynamicClusterConfigException(commandResult.getException(), (String)result);
              }
              else {
                throw new DynamicClusterConfigException(commandResult.getException());
              }        
            }
        }
        catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addClusterMiddlewareAppTarget");
        }                   
    }
    
    /**
     * Adds a server target to a Middleware Application Edition.
     * 
     * @param appName Name of Middleware Application
     * @param edition Edition name of Middleware Application
     * @param nodeName Node name of server target
     * @param serverName Server name of server target
     * @param session Config service session
     * @exception DynamicClusterConfigException
     */    
    private static void addServerMiddlewareAppTarget(String appName, String edition, String nodeName, String serverName, Session session) 
            throws DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addServerMiddlewareAppTarget", new Object[]{appName, edition, nodeName, serverName, session});
        }
     
        
        try {
            // The server is named by both node and server parameters, matching how
            // getMiddlewareServerTarget identifies a server target.
            AdminCommand command = CommandMgr.getCommandMgr().createCommand("addMiddlewareTarget");
            command.setConfigSession(session);
            command.setParameter("app", appName);
            if (edition != null) {
                command.setParameter("edition", edition);
            }
            command.setParameter("node",nodeName);
            command.setParameter("server", serverName);
            command.execute();

            CommandResult commandResult = command.getCommandResult();
            // As in the other helpers, a String result becomes the message and anything else
            // leaves only the command's exception.
            if (!commandResult.isSuccessful()) {  
              Object result = commandResult.getResult();  
              if ((result != null) && (result instanceof String)) {  
                  throw new DynamicClusterConfigException(commandResult.getException(), (String)result);
              }
              else {
                throw new DynamicClusterConfigException(commandResult.getException());
              }        
            }
        }
        catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }
        
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addServerMiddlewareAppTarget");
        }             
    }
    
    
    /**
     * Iterates through all Middleware Applications and converts all server targets of editions to be a
     * cluster targets.
     * 
     * @param nodeName The node name of the server
     * @param serverName The server name to be converted
     * @param clusterName The cluster name it will be added to
     * @param workspace workspace instance
     * @exception WorkSpaceException
     * @exception ConfigServiceException
     * @exception ConnectorException
     * @exception DynamicClusterConfigException
     */
    public static void convertServerMiddlewareAppTargetsToCluster(String nodeName, String serverName, String clusterName, WorkSpace workspace) 
        throws WorkSpaceException, ConfigServiceException, ConnectorException, DynamicClusterConfigException { 
        if (tc.isEntryEnabled())  { 
            Tr.entry(tc, "convertServerMiddlewareAppTargetsToCluster", new Object [] {nodeName, serverName, clusterName, workspace});
        }  
        
        // One session, keyed by the workspace's user name, is shared by every query and command in
        // this call.
        Session session = new Session(workspace.getUserName(), true);
        
        // An empty result means the loops below do nothing and the method returns without changes.
        ObjectName[] apps = getMiddlewareApps(session);
        
        if (tc.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Found total MiddlewareApps: ").append(apps.length);
            Tr.debug(tc, sb.toString());
        }
        
        for (int i = 0; i < apps.length; i++) {
            // The display name serves both as the app parameter of the commands and as the first
            // part of the path used to resolve the edition alias.
            String appName = ConfigServiceHelper.getDisplayName(apps[i]);
            
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("MiddlewareApp Name: ").append(appName);
                Tr.debug(tc, sb.toString());
            }  
            
            // Editions come from one kind only: unmanaged editions, or managed ones when the app
            // has no unmanaged edition.
            ObjectName[] appEds = getMiddlewareAppEditions(session, apps[i]);
            
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Found total MiddlewareAppEditions: ").append(appEds.length);
                Tr.debug(tc, sb.toString());
            } 
            
            for (int j = 0; j < appEds.length; j++) {
                
                // The alias, not the edition's display name, is what the commands receive as their
                // edition parameter.
                String appEdName = getMiddlewareAppEditionAlias(session, appName, ConfigServiceHelper.getDisplayName(appEds[j]));
                
                if (tc.isDebugEnabled()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("MiddlewareApp AppName: ").append(appName).append(" Edition: ").append(appEdName);
                    Tr.debug(tc, sb.toString());
                }
                
                // Returns null when this edition has no target for this node and server, which
                // sends the edition to the else branch untouched.
                ObjectName serverTarget = getMiddlewareServerTarget(session, appEds[j], nodeName, serverName);
                
                if (serverTarget != null) {   
                    
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Found Server MiddlewareApp Target: ").append(serverName).append(" AppName: ").append(appName).append(" Edition: ").append(appEdName);
                        Tr.debug(tc, sb.toString());
                    }                    
                    
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Removing ServerMiddlewareAppTarget appName=").append(appName).append(" : edition=").append(appEdName).append(" from node=").append(nodeName).append(" : server=").append(serverName);
                        Tr.debug(tc, sb.toString());
                    }                  

                    // Removal comes first and cannot be rolled back here: if the later add fails,
                    // the edition is left with neither target in this session.
                    removeServerMiddlewareAppTarget(appName, appEdName, nodeName, serverName, session);
                    
                    
                    //make sure cluster target is not already there
                    ObjectName clusterTarget = getMiddlewareClusterTarget(session, appEds[j], clusterName);
                    
                    if (clusterTarget != null) {
                        if (tc.isDebugEnabled()) {
                            StringBuffer sb = new StringBuffer();
                            sb.append("Cluster=").append(clusterName).append(" already has this appName=").append(appName).append(" : edition=").append(appEdName);
                            Tr.debug(tc, sb.toString());
                        }  
                    } else {
                       
                        if (tc.isDebugEnabled()) {
                            StringBuffer sb = new StringBuffer();
                            sb.append("Adding ClusterMiddlewareAppTarget appName=").append(appName).append(" : edition=").append(appEdName).append(" to cluster=").append(clusterName);
                            Tr.debug(tc, sb.toString());
                        }         
                        
                        // Reached only when the edition had the server target and no target for
                        // this cluster yet.
                        addClusterMiddlewareAppTarget(appName, appEdName, clusterName, session);         
                    }
                   
                } else {
                    // Editions that never targeted the server are left as they are, even if they
                    // lack the cluster target.
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("No Server MiddlewareApp Target found: ").append(serverName).append(" for appName=").append(appName).append(" : edition=").append(appEdName);
                        Tr.debug(tc, sb.toString());
                    }  
                }
            }
        }
        
        if (tc.isEntryEnabled())  { 
            Tr.exit(tc, "convertServerMiddlewareAppTargetsToCluster");
        } 
    }
    
    /**
     * Iterates through all Middleware Applications and adds the passed in server to
     * all targets with the specified cluster.
     * 
     * @param clusterName The cluster name to be searched for targets
     * @param nodeName The node name to be added as a target
     * @param serverName The server name to be added as a target
     * @param workspace a workspace instance
     * @exception WorkSpaceException
     * @exception ConfigServiceException
     * @exception ConnectorException
     * @exception DynamicClusterConfigException
     */   
    public static void addClusterMiddlewareAppTargetsToServer(String clusterName, String nodeName, String serverName, WorkSpace workspace) 
        throws WorkSpaceException, ConfigServiceException, ConnectorException, DynamicClusterConfigException {   
        if (tc.isEntryEnabled())  { 
            Tr.entry(tc, "addClusterMiddlewareAppTargetsToServer", new Object [] {clusterName, nodeName, serverName, workspace});
        }  
        
        // One session built from the workspace user name serves every lookup and add in this call.
        Session session = new Session(workspace.getUserName(), true);
        
        ObjectName[] apps = getMiddlewareApps(session);
        
        if (tc.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Found total MiddlewareApps: ").append(apps.length);
            Tr.debug(tc, sb.toString());
        }
        
        for (int i = 0; i < apps.length; i++) {
            String appName = ConfigServiceHelper.getDisplayName(apps[i]);
            
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("MiddlewareApp Name: ").append(appName);
                Tr.debug(tc, sb.toString());
            }  
            
            ObjectName[] appEds = getMiddlewareAppEditions(session, apps[i]);
            
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Found total MiddlewareAppEditions: ").append(appEds.length);
                Tr.debug(tc, sb.toString());
            } 
            
            // The edition is passed to the command as its alias, resolved from the app and edition
            // display names.
            for (int j = 0; j < appEds.length; j++) {
                
                String appEdName = getMiddlewareAppEditionAlias(session, appName, ConfigServiceHelper.getDisplayName(appEds[j]));
                
                if (tc.isDebugEnabled()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("MiddlewareApp AppName: ").append(appName).append(" Edition: ").append(appEdName);
                    Tr.debug(tc, sb.toString());
                }
                
                // Only editions that already target the cluster get the server added, so the new
                // member takes on exactly the cluster's editions.
                ObjectName clusterTarget = getMiddlewareClusterTarget(session, appEds[j], clusterName);
                
                if (clusterTarget != null) {   
                    
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Found Cluster MiddlewareApp Target: ").append(clusterName).append(" AppName: ").append(appName).append(" Edition: ").append(appEdName);
                        Tr.debug(tc, sb.toString());
                    }                    
                    
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Adding ServerMiddlewareAppTarget appName=").append(appName).append(" : edition=").append(appEdName).append(" to node=").append(nodeName).append(" server=").append(serverName);
                        Tr.debug(tc, sb.toString());
                    }       
                    
                    // Each matching edition gets its own addMiddlewareTarget command for this node
                    // and server. A failure throws right away, so editions later in the loop are
                    // not processed.
                    addServerMiddlewareAppTarget(appName, appEdName, nodeName, serverName, session);      

                } else {
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("No Cluster MiddlewareApp Target found: ").append(clusterName).append(" for appName=").append(appName).append(" : edition=").append(appEdName);
                        Tr.debug(tc, sb.toString());
                    }  
                }
            }
        }
        
        if (tc.isEntryEnabled())  { 
            Tr.exit(tc, "addClusterMiddlewareAppTargetsToServer");
        } 
    }  
    
    /**
     * Iterates through all Middleware Applications and removes all targets with the cluster.
     * 
     * @param clusterName The cluster name to be searched for targets
     * @param workspace a workspace instance
     * @exception WorkSpaceException
     * @exception ConfigServiceException
     * @exception ConnectorException
     * @exception DynamicClusterConfigException
     */
    public static void removeAllMiddlewareAppsFromCluster(String clusterName, WorkSpace workspace) 
        throws WorkSpaceException, ConfigServiceException, ConnectorException, DynamicClusterConfigException { 
        if (tc.isEntryEnabled())  { 
            Tr.entry(tc, "removeAllMiddlewareAppsFromCluster", new Object [] {clusterName, workspace});
        }         
        // A session keyed by the workspace user name is shared by every lookup and removal here.
        Session session = new Session(workspace.getUserName(), true);
        
        ObjectName[] apps = getMiddlewareApps(session);
        
        if (tc.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Found total MiddlewareApps: ").append(apps.length);
            Tr.debug(tc, sb.toString());
        }
        
        for (int i = 0; i < apps.length; i++) {
            String appName = ConfigServiceHelper.getDisplayName(apps[i]);
            
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("MiddlewareApp Name: ").append(appName);
                Tr.debug(tc, sb.toString());
            }  
            
            ObjectName[] appEds = getMiddlewareAppEditions(session, apps[i]);
            
            if (tc.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Found total MiddlewareAppEditions: ").append(appEds.length);
                Tr.debug(tc, sb.toString());
            } 
            
            for (int j = 0; j < appEds.length; j++) {
                
                String appEdName = getMiddlewareAppEditionAlias(session, appName, ConfigServiceHelper.getDisplayName(appEds[j]));
                
                if (tc.isDebugEnabled()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("MiddlewareApp AppName: ").append(appName).append(" Edition: ").append(appEdName);
                    Tr.debug(tc, sb.toString());
                }
                
                // Null means this edition does not target the cluster and is skipped.
                ObjectName clusterTarget = getMiddlewareClusterTarget(session, appEds[j], clusterName);
                
                if (clusterTarget != null) {   
                    
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Found Cluster MiddlewareApp Target: ").append(clusterName).append(" AppName: ").append(appName).append(" Edition: ").append(appEdName);
                        Tr.debug(tc, sb.toString());
                    }      
                    
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("Removing ClusterMiddlewareAppTarget appName=").append(appName).append(" : edition=").append(appEdName).append(" clusterName=").append(clusterName);
                        Tr.debug(tc, sb.toString());
                    }       
                    
                    // Only the cluster target is removed; any server targets of the same edition
                    // are not touched by this method.
                    removeClusterMiddlewareAppTarget(appName, appEdName, clusterName, session);      
                    
                } else {
                    if (tc.isDebugEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("No Cluster MiddlewareApp Target found: ").append(clusterName).append(" for appName=").append(appName).append(" : edition=").append(appEdName);
                        Tr.debug(tc, sb.toString());
                    }  
                }
            }
        }
        
        if (tc.isEntryEnabled())  { 
            Tr.exit(tc, "removeAllMiddlewareAppsFromCluster");
        } 
    }    

    
    /**
     * Find all Middleware Apps
     * 
     * @param session config service session
     * @return objectName[]
     * @exception ConfigServiceException
     * @exception ConnectorException
     */
    public static ObjectName[] getMiddlewareApps(Session session) throws ConfigServiceException, ConnectorException {
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMiddlewareApps");
        }
        
        // A pattern with no domain and type MiddlewareApp matches configuration objects by type
        // alone.
        ObjectName pattern = ConfigServiceHelper.createObjectName(null, "MiddlewareApp");
        
        // With no scope object, the query covers the session's whole configuration, so every
        // MiddlewareApp is returned.
        ObjectName[] apps = configService.queryConfigObjects(session, null, pattern, null);

        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMiddlewareApps");
        }                        
        
        return apps;                       
        
    }  
    
    /**
     * Find all the editions of a specific Middleware Application
     * 
     * @param session config service session
     * @param objectName of the MiddlewareApplication
     * @return objectName[]
     * @exception ConfigServiceException
     * @exception ConnectorException
     */
    public static ObjectName[] getMiddlewareAppEditions(Session session, ObjectName objectName) throws ConfigServiceException, ConnectorException { 
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMiddlewareAppEditions", new Object[]{objectName});
        }
        
        // Editions are queried within the given app, unmanaged kind first.
        ObjectName pattern = ConfigServiceHelper.createObjectName(null, "UnmanagedMiddlewareAppEdition");
        
        ObjectName[] editions = configService.queryConfigObjects(session, objectName, pattern, null);
        
        // The managed kind is queried only when no unmanaged edition exists. An app with two
        // unmanaged editions returns those two; an app with none returns whatever managed editions
        // it has, possibly none.
        if (editions.length == 0) {  
            pattern = ConfigServiceHelper.createObjectName(null, "ManagedMiddlewareAppEdition");

            editions = configService.queryConfigObjects(session, objectName, pattern, null);
        }
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMiddlewareAppEditions", editions);
        }           
        
        return editions;      
    }   
    
    /**
     * Find the cluster target of a specific Middleware Application Edition
     * 
     * @param session config service session
     * @param objectName of the Middleware Application Edition
     * @param clusterName name of the cluster
     * @return objectName
     * @exception ConfigServiceException
     * @exception ConnectorException
     */
    public static ObjectName getMiddlewareClusterTarget(Session session, ObjectName objectName, String clusterName) throws ConfigServiceException, ConnectorException { 
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMiddlewareClusterTarget", new Object[]{objectName, clusterName});
        }
        
        ObjectName clusterTarget = null;
        
        ObjectName pattern = ConfigServiceHelper.createObjectName(null, "MiddlewareClusterTarget");
        
        // Only cluster targets inside the given edition are returned, so a cluster name can match
        // at most within this one edition.
        ObjectName[] targets = configService.queryConfigObjects(session, objectName, pattern, null);
        
        for (int i = 0; i < targets.length; i++) {
            // The target's clusterName attribute is read one target at a time; each read is a
            // separate config service call.
            String target = (String)configService.getAttribute(session, targets[i], "clusterName");
            // Comparing from the clusterName side means a target without the attribute simply
            // fails to match, but clusterName itself must not be null.
            if (clusterName.equals(target)) { 
                clusterTarget = targets[i];
                // The first target with a matching name wins, and later ones are not read.
                break;
            }
        }
        
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMiddlewareClusterTarget", clusterTarget);
        }           
        
        // Null when no target in the edition has this cluster name; callers treat null as "not
        // targeted".
        return clusterTarget;      
    }    
    
    /**
     * Find the middleware server target of a specific Middleware Application Edition
     * 
     * @param session config service session
     * @param objectName of the Middleware Application Edition
     * @param nodeName name of node
     * @param serverName name of server
     * @return objectName
     * @exception ConfigServiceException
     * @exception ConnectorException
     */
    public static ObjectName getMiddlewareServerTarget(Session session, ObjectName objectName, String nodeName, String serverName) throws ConfigServiceException, ConnectorException { 
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMiddlewareServerTarget", new Object[]{objectName, nodeName, serverName});
        }
        
        ObjectName serverTarget = null;
        
        ObjectName pattern = ConfigServiceHelper.createObjectName(null, "MiddlewareServerTarget");
        
        // Only server targets inside the given edition are searched.
        ObjectName[] targets = configService.queryConfigObjects(session, objectName, pattern, null);
        
        for (int i = 0; i < targets.length; i++) {
            String node = (String)configService.getAttribute(session, targets[i], "nodeName");
            String server = (String)configService.getAttribute(session, targets[i], "serverName");
            // Both node and server names must match, because server names alone can repeat across
            // nodes; a null nodeName or serverName argument would throw here.
            if (nodeName.equals(node) && serverName.equals(server)) { 
                // There is no break, so every target is read and, if several match, the last one
                // in query order is returned.
                serverTarget = targets[i];
            }
        }
        
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMiddlewareServerTarget", targets);
        }           
        
        // Null when no target in the edition has this node and server pair.
        return serverTarget;      
    }   
       
    /**
     * Find an edition alias of a MiddlewareAppEdition
     * 
     * @param session config service session
     * @param appName name of the Middleware Application
     * @param editionName name of the edition
     * @return string - edition alias
     * @exception ConfigServiceException
     * @exception ConnectorException
     */
    public static String getMiddlewareAppEditionAlias(Session session, String appName, String editionName) throws ConfigServiceException, ConnectorException { 
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMiddlewareAppEditionAlias");
        }
        
        String alias = null;
        
        // The edition is found by its containment path. For example, app A with edition 1.0
        // resolves "MiddlewareApp=A:MiddlewareAppEdition=1.0".
        ObjectName[] results = configService.resolve(session, "MiddlewareApp="+appName+":MiddlewareAppEdition="+editionName);
        
        // When the path resolves to nothing, the alias stays null, and the command helpers then
        // omit the edition parameter.
        if (results.length > 0) {
            ObjectName mwApp = results[0];
            // Only the first resolved object is used; its alias attribute is read as a String.
            alias = (String)configService.getAttribute(session, mwApp, "alias");
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMiddlewareAppEditionAlias", alias);
        }           
        
        return alias;      
    }     

}
