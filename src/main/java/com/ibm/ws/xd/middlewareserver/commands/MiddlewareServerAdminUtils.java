/*
 * Static helpers for the middleware server admin commands. They list server types and configured
 * servers, find a server's type from each node's serverindex.xml, locate NodeAgent, Server and
 * WebServer MBeans, and start, stop, ping or run custom operations on servers. Each lifecycle
 * method first resolves the server type through getMiddlewareServerType and then routes the
 * request. Types accepted by isForeignServer go to the node's RemoteProcessRPCService, WEB_SERVER
 * goes to the WebServer MBean in the current process, and the rest go to node agent or Server
 * MBeans through either the local AdminService or an AdminClient. The cached AdminService and
 * AdminClient, and the scope field, are static state shared by every caller. Most failures are
 * logged and turned into null, an empty string or Boolean false rather than thrown.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.logging.LoggerHelper;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.sm.workspace.template.TemplateManagerFactory;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.xd.agent.admin.AdminManager;
import com.ibm.wsspi.xd.agent.fileservice.FileService;
import com.ibm.wsspi.xd.agent.node.Node;
import com.ibm.wsspi.xd.agent.node.NodeManager;
import com.ibm.wsspi.xd.services.remoteprocess.RemoteProcessRPCService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MiddlewareServerAdminUtils {
    
    /**
     * Trace component for the Tr entry, exit and debug calls. Several debug messages below are
     * guarded by isEntryEnabled instead of isDebugEnabled, so they appear only when entry tracing
     * is switched on.
     */
    private static TraceComponent tc = Tr.register(
            MiddlewareServerAdminUtils.class, "MiddlewareServerAdminUtils",
            "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    /**
     * Source class name passed to logger.entering and logger.exiting in the java.util.logging
     * paths (the stop wrappers and getProcessStatus).
     */
    protected final static String className = "MiddlewareServerAdminUtils";
    
    /**
     * java.util.logging logger, created once in the static initializer below. The stop wrappers,
     * getProcessStatus and the five-argument invoke use it, while the other methods use the Tr
     * trace component.
     */
    protected static Logger logger;

    static {
        logger = Logger.getLogger(MiddlewareServerAdminUtils.class.getName());
        // Group membership is set at class load, before any static method can write to the logger.
        LoggerHelper.addLoggerToGroup(logger, "management");
    }
    
    /**
     * Scope argument for queryConfigObjects. listMiddlewareServers resets it to null before every
     * query, so the Server query is not limited by a scope object and node filtering happens
     * afterwards, using each result's location.
     */
    private static ObjectName scope = null;
    
    /**
     * Filled lazily by getAdminService on its first call and then reused. Many methods here call
     * AdminServiceFactory.getAdminService directly rather than going through this cache.
     */
    protected static AdminService _service = null;
    
    /**
     * Deployment manager AdminClient cached by getAdminClient once it is non-null. After that,
     * every call returns this same client whatever host, port or profile is passed.
     */
    private static AdminClient adminClient=null;
    
    /**
     * Delegates with a null node name. The node name only reaches trace output, so the result is
     * the same list either way.
     */
    public static List listMiddlewareServerTypes() throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServerTypes - no params");
        return listMiddlewareServerTypes(null);
    }
    
    /**
     * Asks the workspace's template manager for every context of type "servertypes" below the root
     * template context. WorkSpaceException from the manager lookup is passed to the caller
     * unchanged.
     */
    static Collection getServertypesContexts(WorkSpace workspace) throws WorkSpaceException { 
        if (tc.isEntryEnabled()) Tr.entry(tc,"getServertypesContexts", workspace);

        Collection servertypes = TemplateManagerFactory.getManager(workspace).getRootTemplateContext().findContext
        (RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servertypes"));
        
        if (tc.isEntryEnabled()) Tr.exit(tc,"getServertypesContexts", servertypes);
        return servertypes;
                
    }
    
    /**
     * The node name is written to trace only. The list comes from MiddlewareServerHelper with no
     * node argument, so every node gets the same answer.
     */
    public static List listMiddlewareServerTypes(String nodeName) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServerTypes - nodeName: "+nodeName);
        
        // The exit trace is written before the helper runs, so it appears even when the helper
        // then throws.
        if (tc.isEntryEnabled()) Tr.exit(tc,"listMiddlewareServerTypes");
        return MiddlewareServerHelper.listMiddlewareServerTypes();
    }

    /**
     * Same list as getForeignServerTypes. Kept as a separate name for callers that use the list*
     * form.
     */
    public static List listForeignServerTypes() throws Exception {
        return getForeignServerTypes();
    }

    /**
     * Same list as getWASServerTypes.
     */
    public static List listWASServerTypes() throws Exception {
        return getWASServerTypes();
    }

    public static List getWASServerTypes() throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getWASServerTypes ");
        
        if (tc.isEntryEnabled()) Tr.exit(tc,"getWASServerTypes");
        return MiddlewareServerHelper.getWASServerTypes();
    }
    
    /**
     * Maps "foreign" onto the helper's getOtherServerTypes, so the foreign and "other" type lists
     * come from the same source.
     */
    public static List getForeignServerTypes() throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getForeignServerTypes ");
        
        if (tc.isEntryEnabled()) Tr.exit(tc,"getForeignServerTypes");
        return MiddlewareServerHelper.getOtherServerTypes();
    }

    /**
     * The decision comes entirely from MiddlewareServerHelper.isForeignServer. The lifecycle
     * methods below use it to pick the RemoteProcessRPCService route.
     */
    public static boolean isForeignServer(String serverType) {
        if (tc.isEntryEnabled()) Tr.entry(tc,"isForeignServer - serverType: "+serverType);
        
        if (tc.isEntryEnabled()) Tr.exit(tc,"isForeignServer");
        return MiddlewareServerHelper.isForeignServer(serverType);
    }

    public static boolean isOtherServer(String serverType){
        if (tc.isEntryEnabled()) Tr.entry(tc,"isOtherServer - serverType: "+serverType);
        
        if (tc.isEntryEnabled()) Tr.exit(tc,"isOtherServer");
        return MiddlewareServerHelper.isOtherServer(serverType);
    }

    /**
     * Searches getForeignServerTypes linearly with a case-sensitive equals and stops at the first
     * match. A null serverType never matches, so it gives false. If loading the list fails, or an
     * entry is not a String, the stack trace is printed and false is returned. Its trace entries
     * reuse the name isForeignServer.
     */
    public static boolean oldisForeignServer(String serverType) {
        if (tc.isEntryEnabled()) Tr.entry(tc,"isForeignServer - serverType: "+serverType);
        boolean found = false;
        try {
            Iterator i = getForeignServerTypes().iterator();
            while (i.hasNext()){
                String s = (String) i.next();
                if (s.equals(serverType)){
                    found = true;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"isForeignServer - found:"+found);
        return found;
    }

    /**
     * Returns server names (serversOnly true) of every type on the given node, or on all nodes
     * when nodeName is null.
     */
    public static List listMiddlewareServers(String nodeName) throws Throwable {
        if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServers - nodeName: "+nodeName);
        return listMiddlewareServers(nodeName, null, true);
    }
    
    /**
     * Names of the servers on the node whose type equals expectedMiddlewareServerType. A null type
     * accepts every type.
     */
    public static List listMiddlewareServers(String nodeName, String expectedMiddlewareServerType) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServers - nodeName: "+nodeName+" expectedMiddlewareServerType: "+expectedMiddlewareServerType);
        return listMiddlewareServers(nodeName, expectedMiddlewareServerType, true);
    }

    /**
     * Same filtering as the name-returning overload, but it returns the configuration ObjectNames
     * of the matching servers instead of their names.
     */
    public static List listMiddlewareServerObjects(String nodeName, String expectedMiddlewareServerType) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServerObjects - nodeName: "+nodeName+" expectedMiddlewareServerType: "+expectedMiddlewareServerType);
        return listMiddlewareServers(nodeName, expectedMiddlewareServerType, false);
    }
    
    /**
     * The host, port and profile arguments are not read. Once a client is cached it is returned at
     * once. Otherwise the method asks the local AdminService for the deployment manager client.
     * Every failure is swallowed and null is returned, and a null result is not cached, so the
     * next call tries again.
     */
    public static AdminClient getAdminClient(String host, String port, String profile) throws ConnectorException{
        if (adminClient!=null) return adminClient;
        
        //Try to find out if an DMGR is running
        try {
            AdminService adminService = AdminServiceFactory.getAdminService();
            if (adminService != null){
                try {
                    // Stored in the static field before returning, so later callers reuse this
                    // connection.
                    adminClient = adminService.getDeploymentManagerAdminClient();
                    return adminClient;
                } catch (Exception e) {
                }
            }
        } catch (Throwable t) {
        }
        
    return adminClient;
}
    
    public static AdminClient getDmgrAdminClient() throws ConnectorException{
          // Empty strings are passed because getAdminClient ignores its arguments.
          return getAdminClient("", "","");
    }
    
    /**
     * Queries every Server configuration object in a dedicated Session, then filters the results
     * by node and by type. It returns names when serversOnly is true and ObjectNames otherwise.
     * null comes back when there is no ConfigService, when the query returns null, or when an
     * exception occurs before the list is built. Example: nodeName "n1", type "T", serversOnly
     * true. A server located on n2 is skipped, and a server on n1 whose serverindex entry has type
     * T adds its name.
     */
    public static List listMiddlewareServers(String nodeName, String expectedMiddlewareServerType, boolean serversOnly) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServers - nodeName: "+nodeName+" expectedMiddlewareServerType: "+expectedMiddlewareServerType);
        
        List returnedServers = null;

            ObjectName query;
            ObjectName[] servers;
            ConfigService configService = null;
            Session session = null;
            try{
                // A null scope with type "Server" builds a query pattern for Server objects, which
                // queryConfigObjects resolves against the configuration.
                query = ConfigServiceHelper.createObjectName(null, "Server");
                configService = ConfigServiceFactory.getConfigService();
                // The session is discarded in the finally block once the query and filtering are
                // done.
                session = new Session("MiddlewareServerAdminUtils_455_", false);
                if (configService == null){
                    // When no local ConfigService exists, queries go through a proxy over the
                    // deployment manager AdminClient obtained by getDmgrAdminClient.
                    Tr.debug(tc, "Couldn't get ConfigService directly.  Trying to get it using CONFIG SERVICE PROXY.");
                    configService = new ConfigServiceProxy(getDmgrAdminClient());
                }
                
                if (configService == null){
                    Tr.debug(tc, "Couldn't get nor create a ConfigService.  returning no servers!");
                    return returnedServers;
                }
                scope = null;
                if (tc.isDebugEnabled()) Tr.debug(tc, "scope", scope);
                if (session == null)
                    Tr.debug(tc, "Warning: couldn't get Session.  Pass null session to queryConfigObjects!");
                // scope is null here, so node selection is done by the loop below and not by the
                // query.
                servers = configService.queryConfigObjects(session, scope, query, null);
                if (servers == null){
                    Tr.debug(tc, "Couldn't find any servers on node.  returning no servers!");
                    return returnedServers;
                }
                if (tc.isDebugEnabled()) Tr.debug(tc, "expectedMiddlewareServerType", expectedMiddlewareServerType);
                
                // Sized to the total number of servers, which is the largest number of entries the
                // filtered list can hold.
                returnedServers = new ArrayList(servers.length);
                
                // The loop is skipped only when nodeName and the expected type are both null and
                // serversOnly is false. Because the convenience overloads pass serversOnly true,
                // they always go through the loop, even with no filters.
                if (nodeName != null || expectedMiddlewareServerType != null || serversOnly){
                
                
                for (int i=0; i< servers.length;i++){
                    if (tc.isDebugEnabled()) Tr.debug(tc, "servers["+i+"]", servers[i]);
                    
                    // The object's location properties supply the "node" and "server" keys used
                    // for filtering and as the returned name.
                    Properties props = ConfigServiceHelper.getObjectLocation(servers[i]);
                    String theNodeName = props.getProperty("node");
                    if (tc.isDebugEnabled()) Tr.debug(tc, "nodeName", theNodeName);
                    if (nodeName != null && !nodeName.equals(theNodeName)){
                        continue;
                    }
                    
                    String serverName = props.getProperty("server");
                    if (tc.isDebugEnabled()) Tr.debug(tc, "serverName", serverName);
                    
                    // Called for every server on the node, even when no type filter is set. Each
                    // call extracts and parses that node's serverindex.xml. If it throws, the loop
                    // ends in the catch below and the partly filled list is returned.
                    String serverType = getMiddlewareServerType(serverName, theNodeName);
                     
                    // Case-sensitive comparison against the type stored in serverindex.xml. An
                    // empty type (server not found in the index) matches only an expected type of
                    // "".
                    if (expectedMiddlewareServerType == null || expectedMiddlewareServerType.equals(serverType)){
                        if (serversOnly)
                            returnedServers.add(serverName);
                        else
                            returnedServers.add(servers[i]);
                    }
                } //end for
            }
            else
                returnedServers = Arrays.asList(servers);
    
            } catch (Exception e) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "Exception encountered: " + e);
                if (tc.isDebugEnabled()) Tr.debug(tc, "listMiddlewareServers command failed.");
                
                e.printStackTrace();
            } finally {
                // Discards the session's workspace only when both the session and a service exist,
                // so a failure to obtain the service skips discard.
                if (!(session == null) && !(configService == null)) {
                    try
                    {
                        configService.discard(session);
                    }
                    catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }
                }
            }            
        
        return returnedServers;
        
        
    }

    /**
     * A null node name makes the lookup search every node found under the cell in the repository.
     */
    public static String getMiddlewareServerType(String serverName) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"GetMiddlewareServerType", serverName);
        return getMiddlewareServerType(serverName, null);
    }
    
    /**
     * Builds the list of nodes to search and hands it to getMiddlewareServerTypeInternal, starting
     * from an empty type. The result is "" when no node's serverindex.xml lists the server. An
     * unreadable serverindex.xml makes the whole lookup throw.
     */
    public static String getMiddlewareServerType(String serverName, String nodeName) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"GetMiddlewareServerType" , new Object[] {serverName, nodeName});
        String serverType = "";
        String cellName = getCellName();
        List searchNodes = new ArrayList();
        if (nodeName != null) searchNodes.add(nodeName);
        else {   
            String path="cells/"+cellName+"/nodes/";
            ConfigRepository cr = ConfigRepositoryFactory.getConfigRepository();
            // Each listed name is split on "/". Example: "cells/c1/nodes/n1" gives 4 tokens and
            // adds node n1, while "cells/c1/nodes/n1/serverindex.xml" gives 5 tokens and is
            // skipped.
            String[] ar = cr.listResourceNames(path, 2, Integer.MAX_VALUE);
            for (int i=0; i<ar.length; i++){
                StringTokenizer st = new StringTokenizer(ar[i],"/");
                if (st.countTokens()==4){
                    // skip the cells/<cell>/nodes prefix, the fourth token is the node name
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    searchNodes.add(st.nextToken());
                }
            }
        }
        Iterator nodesToSearch = searchNodes.iterator();
        return getMiddlewareServerTypeInternal(serverName, serverType, cellName, nodesToSearch);
    }

    /**
     * Walks the nodes in list order. For each one it parses
     * cells/<cell>/nodes/<node>/serverindex.xml and takes the type of the first ServerEntry whose
     * name equals serverName. The search stops at the first node that yields a non-empty type, so
     * a server name present on several nodes resolves to the earliest node. Example: nodes [n1,
     * n2] with s1 only on n2. n1 leaves the type "", and n2 supplies it.
     */
    private static String getMiddlewareServerTypeInternal(String serverName, String serverType, String cellName, Iterator nodesToSearch) throws Exception {
        while (nodesToSearch.hasNext()){
        String searchNode = (String) nodesToSearch.next();

        try {
            
            // Work with the WCCM objects
            String serverindexURI = new StringBuffer().append("cells/").append(cellName).append("/nodes/").append(
                    searchNode).append("/serverindex.xml").toString();
            Object theObj = null;
            
    
            // extract reads the document from the configuration repository. getTopLevelWCCMObject
            // returns its first root object, which is cast to ServerIndex below.
            theObj = getTopLevelWCCMObject(ConfigRepositoryFactory.getConfigRepository().extract(
                    serverindexURI));
            
            ServerIndex serverIndex = (ServerIndex)theObj;
            List serverList  = serverIndex.getServerEntries();
            for (Iterator serverEntries = serverList.iterator(); serverEntries.hasNext(); ) {
                ServerEntry serverEntry = (ServerEntry) serverEntries.next();
                if (!serverEntry.getServerName().equals(serverName))
                        {
                    continue;
                        }
                serverType = serverEntry.getServerType();
                break;
            }
        } catch (Exception ex) {
            // Any failure while reading or scanning this node's index ends the whole search with
            // an Exception that carries only the node name, so later nodes are not tried.
            throw new Exception("Unable to read serverindex for node "+searchNode); 
        }
        // Leaves the node loop as soon as a type is found. The serverType passed in is the
        // starting value, and callers pass "".
        if (serverType.length()>0) break;
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc,"GetMiddlewareServerType", serverType);
        return serverType;
        
    }
    
    /**
     * Decides from configuration attributes whether a server is generic. A null processDefinition
     * gives false. Otherwise it gives true when the data type of name is "ProcessDef". Failing
     * that, it gives true when executableName is non-null and does not contain "java", or when
     * executableTarget is non-null and differs from com.ibm.ws.runtime.WsServer. Example:
     * executableName "/usr/bin/httpd" gives true, while "java" with target
     * com.ibm.ws.runtime.WsServer gives false.
     */
    private static boolean is5XGenericServer(ObjectName name) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc,"is5XGenericServer", name);
        boolean genericServer = false;
        
        ConfigService configService;
        Session session = null;

        // Obtained outside the try block. The finally block discards the session only when both
        // the service and the session are set.
        configService = ConfigServiceFactory.getConfigService();
        try{
            
            ObjectName processDef; 
            session = new Session("MiddlewareServerAdminUtils_817_", false);
            processDef = (ObjectName)configService.getAttribute(session, name, "processDefinition", false);
            if (tc.isDebugEnabled()) Tr.debug(tc, "processDef", processDef);
            String executableTarget;
            if (processDef!=null){
                // The type checked here is taken from name, the object passed in, not from
                // processDef.
                String processDefType = ConfigServiceHelper.getConfigDataType(name);
                if (tc.isDebugEnabled()) Tr.debug(tc, "processDefType", processDefType);
                if (processDefType.equals("ProcessDef")){
                    genericServer = true;
                }
                else{
                String executableName = (String)configService.getAttribute(session, processDef, "executableName");
                // Case-sensitive substring test, so any executable path containing "java" falls
                // through to the executableTarget check.
                if (executableName != null && executableName.indexOf("java")<0)
                    genericServer = true;
                else {
                    executableTarget = (String)configService.getAttribute(session, processDef, "executableTarget");
                    if (tc.isEntryEnabled()) Tr.debug(tc, "executableTarget", executableTarget);
                    if (executableTarget != null && !executableTarget.equals("com.ibm.ws.runtime.WsServer"))
                        genericServer = true;
                }    
            }
            }
            
        } finally {
            if (!(session == null) && !(configService == null))
            {
                configService.discard(session);
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc,"is5XGenericServer"+genericServer);
        return genericServer;
    }
    
    /**
     * Returns the cached AdminService, fetching it from the factory on the first call. If the
     * factory returns null, the next call asks again.
     */
    public static AdminService getAdminService(){
        if(_service ==null){
        _service=AdminServiceFactory.getAdminService();
        }
        return _service;
        
    }

    /**
     * Uses the local AdminService. The empty node name is passed only to fill the signature,
     * because that path does not read it.
     */
    public static ObjectName getMBean(String theObjectFilter) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "getMBean - using AdminService", new Object[] {theObjectFilter});
        return getMBean(theObjectFilter,"",false);
    }
    
    /**
     * This method finds the first mbean that matches the given filter
     * @param theObjectFilter - the filter that will be applied when queryNames is invoked
     * @param nodeName 
     * @param useAdminClient - if true, use adminClient, otherwise use AdminService
     * @return mbean of a matched object, return null if not found
     */
    public static ObjectName getMBean(String theObjectFilter, String nodeName, boolean useAdminClient) {
        // Only the first name from the query's result set is returned. A Set has no defined order,
        // so when several MBeans match the filter, any one of them may come back. The four listed
        // checked exceptions are traced and give null. Runtime exceptions are not caught and reach
        // the caller.
        if (tc.isEntryEnabled()) Tr.entry(tc, "getMBean", new Object[] {theObjectFilter});
        try {
            ObjectName objNam = new ObjectName(theObjectFilter);

            Set names = null;
            if (useAdminClient) { // if the adminClient should be used
                if (tc.isEntryEnabled()) Tr.debug(tc, "Using adminClient queryNames.");
                // ConfigUtils picks the AdminClient for the given node. The AdminService branch
                // below ignores nodeName.
                names=ConfigUtils.getAdminClient(nodeName).queryNames(objNam, null);     
            } else { // use AdminService
                if (tc.isEntryEnabled()) Tr.debug(tc, "Using AdminService queryNames.");
                names = getAdminService().queryNames(objNam, null);
            }
            
            
            Iterator iter = names.iterator();
            if (iter.hasNext()) {
                ObjectName obName = (ObjectName) iter.next();
                if (tc.isEntryEnabled())
                    Tr.debug(tc, "getMBean: Found the nodeagent mbean: ", new Object[] {obName});
                return obName;
            }
        } catch (MalformedObjectNameException e) {
            if (tc.isEntryEnabled())
                Tr.debug(tc, "getMBean: javax.management.MalformedObjectNameException exception encountered.");
        } catch (RepositoryException e) {
            if (tc.isEntryEnabled())
                Tr.debug(tc, "getMBean: com.ibm.websphere.management.exception.RepositoryException exception encountered.");
        } catch (ConnectorException e) {
            if (tc.isEntryEnabled())
                Tr.debug(tc, "getMBean: com.ibm.websphere.management.exception.ConnectorException exception encountered.");
        } catch (IOException e) {
            if (tc.isEntryEnabled())
                Tr.debug(tc, "getMBean: java.io.IOException exception encountered.");
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMBean: MBEAN not found.   Returning null.");

        return null; //mbean not found
    }

    /**
     * Builds a JMX pattern. Example: node "n1" gives
     * "WebSphere:type=NodeAgent,node=n1,process=nodeagent,*". The trailing "*" lets MBeans
     * carrying extra key properties still match.
     */
    private static String getNodeAgentFilterString(String nodeName) {
        StringBuffer filterString = new StringBuffer("WebSphere:type=NodeAgent,node=");
        filterString.append(nodeName);
        filterString.append(",process=nodeagent,*");
        return filterString.toString();
    }

    /**
     * Scopes the WebServer MBean to the current process. Example: process name "p1" gives
     * "WebSphere:type=WebServer,process=p1,*".
     */
    private static String getWebServerFilterString() {
        AdminService adminService = AdminServiceFactory.getAdminService();
        String serverName = adminService.getProcessName();
        StringBuffer filterString = new StringBuffer("WebSphere:type=WebServer,");
        filterString.append("process=");
        filterString.append(serverName);
        filterString.append(",*");
        return filterString.toString();
    }

    /**
     * This method gets the webserver MBean
     * @return the webserver MBean, or null if not found
     */
    public static ObjectName getWebServerMBean() {
        // The WebServer MBean is always looked up through the local AdminService, in this process.
        return getMBean(getWebServerFilterString());
    }

    /**
     * Sets both name and process to the server name. Example: node "n1", server "s1" gives
     * "WebSphere:type=Server,name=s1,node=n1,process=s1,*".
     */
    private static String getServerFilterString(String nodeName, String serverName) {
        StringBuffer filterString = new StringBuffer("WebSphere:type=Server,name=");
        filterString.append(serverName);
        filterString.append(",node=");
        filterString.append(nodeName);
        filterString.append(",process=");
        filterString.append(serverName);
        filterString.append(",*");
        return filterString.toString();
    }

    /**
     * This method will find the node agent mbean running on the specified
     * nodename.
     * 
     * @param nodeName - The node name to look on
     * @return The node agent mbean, or null if not found.
     */
    public static ObjectName getNodeAgentMBean(String nodeName) {
        // Looks the node agent up through the local AdminService.
        return getNodeAgentMBean(nodeName, false);
    }

    public static ObjectName getNodeAgentMBean(String nodeName, boolean useAdminClient) {
        // Returns null when no node agent MBean matches, for example when the node agent is not
        // running or the query fails.
        return getMBean(getNodeAgentFilterString(nodeName), nodeName, useAdminClient);
    }
    /**
     * This method retrieves the XDAgent's cell name
     * @return The cell name or empty string if not found
     */
    public static String getXDAgentCellName() {
    	// Returns "" only when there is no AdminManager. Otherwise it returns whatever getCellName
    	// gives, null included.
    	String cellName = "";
		AdminManager am = AdminManager.getAdminManager();

    	if(am != null) {
    			return am.getCellName();
    	}
		return cellName;
    }
    
    /**
     * Retrieve the RemoteProcessRPCService via the XDAgent framework
     * @param nodeName The name of the node to retrieve it from
     * @return The RemoteProcessRPCService object for the node
     */
    public static RemoteProcessRPCService getXDAgentRPCService( String nodeName ){
    	// Looks up the agent Node by name and fetches the service registered as
    	// "RemoteProcessRPCService". The result is null when the node is unknown or when any
    	// exception occurs, including a failed cast. Callers treat null as a failed operation.
    	if( tc.isEntryEnabled() ) { Tr.entry( tc, "getXDAgentRPCService", new Object[]{ nodeName }); }

    	RemoteProcessRPCService ret = null;
    	try{

    		Node n = NodeManager.getNodeManager().getNodeByName(nodeName);
    		if( n == null ){
    			Tr.debug(tc,"Could not get the XDAgent Node.  getXDAgentRPCService failed.");
    		} else {
    			ret = (RemoteProcessRPCService) n.getService( "RemoteProcessRPCService");
    		}
    	} catch( Exception e ){
    		e.printStackTrace();
    	}
    	return ret;
    }
    
    /**
     * Retrieve the FileService via the XDAgent framework
     * @return the File Service object for the node
     */
    public static FileService getXDAgentFileService( String nodeName ){
    	// Same lookup as getXDAgentRPCService, for the service registered as "FileService". It
    	// gives null on an unknown node or on any exception.
    	if( tc.isEntryEnabled() ) { Tr.entry( tc, "getXDAgentFileService", new Object[]{ nodeName }); }
    	FileService ret = null;
    	try{

    		Node n = NodeManager.getNodeManager().getNodeByName(nodeName);
    		if( n == null ){
    			Tr.debug(tc,"Could not get the XDAgent Node.  getXDAgentFileCService failed.");
    		} else {
    			ret = (FileService) n.getService( "FileService");
    		}
    	} catch( Exception e ){
    		e.printStackTrace();
    	}
    	return ret;
    }


    
    /**
     * This method will find the matching mbean for a server running on the specified
     * nodename and with the specified server name.
     * 
     * @param nodeName - The node name to look on
     * @param serverName - the value to match for the name attribute of the Server object
     * @return The mbean for the matching server.
     */
    public static ObjectName getServerMBean(String nodeName, String serverName) {
        // Uses the local AdminService. The result is null when no Server MBean matches.
        return getServerMBean(nodeName, serverName, false);
    }
    /**
     * This method will find the matching mbean for a server running on the specified
     * nodename and with the specified server name.
     * 
     * @param nodeName - The node name to look on
     * @param serverName - the value to match for the name attribute of the Server object
     * @param useAdminClient - boolean determines, whether adminClient or AdminSevice is used
     * @return The mbean for the matching server.
     */
    public static ObjectName getServerMBean(String nodeName, String serverName, boolean useAdminClient) {
        // The node name also selects the AdminClient when useAdminClient is true.
        return getMBean(getServerFilterString(nodeName, serverName), nodeName, useAdminClient);
    }

    /**
     * Invokes an MBean operation either directly through the local AdminService or through the
     * node's AdminClient. A null object name returns Boolean false rather than null, so callers
     * that check for null do not see it as a failure. InstanceNotFound, Reflection and other
     * Throwable failures give null. MBeanException is rethrown, and other exceptions are wrapped
     * in an MBeanException.
     */
    public static Object invoke(ObjectName theObjectName, String theOperation, Object[] theParms, String[] theSignature, String nodeName, boolean useAdminClient) throws MBeanException{
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "invoke", new Object[] {theObjectName, theOperation, theParms});
        
        Object result = null;
        if (theObjectName == null) {
            Tr.debug(tc, "Object name is null. the invoke will failed.");
            return new Boolean("false");
        }
        SecurityHelper.Subject securitySubject = null;
        try { 
        // The value is not used. If no AdminService is available, the call fails and the generic
        // catch below reports it as an MBeanException.
        AdminServiceFactory.getAdminService().getProcessType();
        if (!useAdminClient){
            if (tc.isEntryEnabled()) Tr.debug(tc, "Using AdminService invoke.");
            result = AdminServiceFactory.getAdminService().invoke(theObjectName, theOperation, theParms, theSignature);
        }
        else {
            if (tc.isEntryEnabled()) Tr.debug(tc, "Using adminClient invoke.");
            // Server credentials are pushed only on the AdminClient path, and the finally block
            // pops them whatever happens.
            if ( SecurityContext.isSecurityEnabled() ) {
                securitySubject = SecurityHelper.pushServerCredentials();
            }
            result = ConfigUtils.getAdminClient(nodeName).invoke(theObjectName, theOperation, theParms, theSignature);
        }
        if (tc.isEntryEnabled()) Tr.debug(tc,"Result from MiddlewareServerAdminUtils invoke is: "+result);
        } catch (InstanceNotFoundException infex) {
            Tr.debug(tc, "The invoke failed with InstanceNotFound exception.");
            infex.printStackTrace();
            // result is still null here because the invoke threw before assigning it.
            return result;
        } catch (ReflectionException rfex) {
            Tr.debug(tc, "The invoke failed with Reflection exception.");
            rfex.printStackTrace();
            return result;
        } catch (MBeanException mbex) {
            Tr.debug(tc, "The invoke failed with Reflection exception mbex.");
            mbex.printStackTrace();
            throw mbex;
        } catch  (Exception ex){
            Tr.debug(tc, "The invoke got an exception.  Throwing exception: "+ex.getMessage() );
            throw new MBeanException(ex);
        } catch (Throwable e) {
            return result;
        } finally {
            if (securitySubject != null) {
                SecurityHelper.popServerCredentials(securitySubject);
            }
        }

        return result;

    }

    /*
     * This method is used to dispatch the operations on non-appserver proxy objects
     * @param theObjectName - The object for which the operation need to be performed
     * @param theOperation - The operation to be performed on the specified object
     * @param theParms - operation parameters
     * @param theSignature - operation signature
     * @param useAdminClient - Flag to invoke through admin client or admin service
     * @return the result of the operation, or null if it could not be invoked
     * @throws MBeanException
     */
    public static Object invoke(ObjectName theObjectName, String theOperation, Object[] theParms, String[] theSignature,  boolean useAdminClient) throws MBeanException{

        if( null == theObjectName )
        {
        	logger.log(Level.SEVERE, "Can not perform operation {0} on a null object name", theOperation);
        	return null;
        }
        
    	// use the command factory to get the proper command implementation
    	Object result = null;
    	SecurityHelper.Subject securitySubject = null;
    	try { 
    		if( SecurityContext.isSecurityEnabled() ) {
    			securitySubject = SecurityHelper.pushServerCredentials();
    		}
    		// get a command instance 
            AdminCommand remoteInvoke = CommandMgr.getCommandMgr().createCommand("adminservice_invoke");
    		
            // set the target object since its not set by the constructor
            remoteInvoke.setTargetObject( theObjectName );
            // Now set the parameters, thats all we need to do
            remoteInvoke.setParameter( "operation", theOperation );
            // params and signature must line up position by position, for example one String
            // argument with the signature {"java.lang.String"}.
            remoteInvoke.setParameter( "params", theParms );
            remoteInvoke.setParameter( "signature", theSignature );
            // and now execute the command, this will handle invoking the local or remote mbean method, and received any results
            remoteInvoke.execute();
            // if we made it here then either everything was successful or
            // an exception occurred
            CommandResult cmdResult = remoteInvoke.getCommandResult();
            // A failed command rethrows its stored exception inside the try block, so the catch
            // clauses below classify it just like a direct failure.
            if( cmdResult.isSuccessful() ) {
        	// should be good to go, as the target invoke is now complete
        	result = cmdResult.getResult();
            } else {
        	// oh no, something bad happened, lets decide what to do about this
        	throw cmdResult.getException();
            }
        } catch (InstanceNotFoundException infex) {
        	logger.severe("Could not invoke an operation on object: " + theObjectName.toString() + ". The instance does not exist.");
        	return result;
        } catch (ReflectionException rfex) {
        	logger.severe("Could not invoke an operation on object: " + theObjectName.toString() + " because of a reflection error.");
        	return result;
        } catch (MBeanException mbex) {
        	logger.severe("Could not invoke an operation on object: " + theObjectName.toString() + " because of an mbean exception: " + ((mbex.getTargetException() != null)?mbex.getTargetException():mbex));
        	mbex.printStackTrace();
        	throw mbex;
        } catch  (Exception ex){
        	logger.severe("Could not invoke an operation on object: " + theObjectName.toString() + " because of exception: " + ex);
        	ex.printStackTrace();
        	throw new MBeanException(ex);
        } catch (Throwable e) {
        	logger.severe("Could not invoke operation on object: " + theObjectName.toString() + ". Operation: " + theOperation + ". " + e.getMessage());
        } finally {
            if (securitySubject != null) {
                SecurityHelper.popServerCredentials(securitySubject);
            }
        }
          
        return result;
    }

    /**
     * Resolves the server type and starts the server by one of three routes. Foreign types use the
     * agent's startProcess, where return codes 0 or 1 give true and any other code gives false.
     * WEB_SERVER calls "start" on this process's WebServer MBean. Every other type calls the node
     * agent's "launchProcess". A missing type, or a lookup failure, falls back to "PHP_SERVER",
     * which isForeignServer then classifies like any other type.
     */
    public static Object startMiddlewareServer(String nodeName, String serverName) throws MBeanException {
        Object retObj = null;
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "startMiddlewareServer", new Object[] {nodeName, serverName});
        
        String serverType = "";
        // Read up front because both the foreign route and the WEB_SERVER route pass the cell
        // name.
        String cellName=MiddlewareServerAdminUtils.getCellName();
        try{
            serverType = getMiddlewareServerType(serverName, nodeName);
        }catch(Exception e){
            if (tc.isEntryEnabled()) Tr.debug(tc,"getMiddlewareServerType Exception: "+e);
        }
        if (serverType==null || serverType.equals("")) {
            if (tc.isEntryEnabled()) Tr.debug(tc, "Could not get the Server Type.   Assuming its a foreign server for now!");
            serverType = "PHP_SERVER";
            }
            
        if (isForeignServer(serverType))
        {
            try {
                if (tc.isEntryEnabled()) Tr.debug(tc,"cellName = "+cellName);
                
                // Preset to false so that every failure path in this branch returns false unless
                // startProcess reports success.
                retObj = new Boolean(false);

                RemoteProcessRPCService rs = getXDAgentRPCService(nodeName);
                if (rs != null ){
                if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing XDAgent startProcess to start the foreign server.");
                int rt = rs.startProcess(serverName,cellName,serverType);
                if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent startProcess returned rc = "+rt);
                if (rt == 1  || rt == 0 )
                {
                    retObj = new Boolean(true);
                }
                else
                {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent startProcess returned error.  rc = "+rt);
                }
                }
                else {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"Could not get the RemoteProcessRPCService.  Failing the start.");                        
                    retObj = new Boolean(false);
                }

            } catch (Exception ex) {
                retObj = new Boolean(false);
                ex.printStackTrace();
            }

        }
        else if (serverType.equalsIgnoreCase("WEB_SERVER")){
                // The WebServer MBean's start takes the cell, node and server names as three
                // String arguments.
                retObj=MiddlewareServerAdminUtils.invoke(getWebServerMBean(), "start", new Object[]{cellName,nodeName,serverName}, new String[] {String.class.getName(), String.class.getName(), String.class.getName()}, true);
            if (retObj == null && tc.isEntryEnabled()) 
            {
                Tr.debug(tc,"launchProcess invoke failed.  Failing stoppingMiddlewareserver."+serverName);
            }


        }
        else {        
            if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing WAS launchProcess to start the WAS server.");
            String serverProcessType = AdminServiceFactory.getAdminService().getProcessType();
            boolean useAdminClient=true;
            // A deployment manager process can reach node agents through its own AdminService. Any
            // other process type uses an AdminClient.
            if (serverProcessType.equals("DeploymentManager")){
                useAdminClient=false;
            }
            
            // When no node agent MBean is found, invoke receives null and returns Boolean false,
            // so retObj is non-null here.
            retObj=MiddlewareServerAdminUtils.invoke(getNodeAgentMBean(nodeName,useAdminClient), "launchProcess", new Object[]{serverName}, new String[] {String.class.getName()},nodeName,useAdminClient );
            if (retObj == null && tc.isEntryEnabled()) 
            {
                Tr.debug(tc,"launchProcess invoke failed.  Failing StartMiddlewareServer.");
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "startMiddlewareServer", retObj);
        return retObj;
    }

    /**
     * Stops a server without a separate WEB_SERVER route. Foreign types call stopProcess, where
     * return codes 0 or 2 give true. GENERIC_SERVER calls the node agent's "stopProcess". Every
     * other type calls "stop" on the Server MBean, with a type lookup failure again falling back
     * to "PHP_SERVER".
     */
    public static Object oldstopMiddlewareServer(String nodeName, String serverName) throws MBeanException {
        Object retObj = null;

        if (tc.isEntryEnabled()) Tr.entry(tc, "stopMiddlewareServer", new Object[] {nodeName, serverName});
        
        String serverType = "";
        try{
            serverType = getMiddlewareServerType(serverName, nodeName);
        }catch(Exception e){
            if (tc.isEntryEnabled()) Tr.debug(tc,"getMiddlewareServerType Exception: "+e);
        }
        if (serverType==null || serverType.equals("")) {
            if (tc.isEntryEnabled()) Tr.debug(tc, "Could not get the Server Type.   Assuming its a foreign server for now!");
            serverType = "PHP_SERVER";
            }
            
        if (isForeignServer(serverType))
        {
            try {
                String cellName=MiddlewareServerAdminUtils.getCellName();
                if (tc.isEntryEnabled()) Tr.debug(tc,"cellName = "+cellName);
                
                retObj = new Boolean(false);

                if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing XDAgent stopProcess to stop the foreign server.");
                RemoteProcessRPCService rs = getXDAgentRPCService(nodeName);
                if (rs != null ){
                int rt = rs.stopProcess(serverName,cellName,serverType);
                if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent stopProcess returned rc = "+rt);
                if (rt == 2  || rt == 0 )
                {
                    retObj = new Boolean(true);
                }
                else
                {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent stopProcess returned error.  rc = "+rt);
                }
                }
                else {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"Could not get the RemoteProcessRPCService.  Failing the stop.");                        
                    retObj = new Boolean(false);
                }

            } catch (Exception ex) {
                retObj = new Boolean(false);
                ex.printStackTrace();
            }

        }
        else
        {        
            if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing MBean stop to stop the WAS server.");
            String serverProcessType = AdminServiceFactory.getAdminService().getProcessType();
            boolean useAdminClient=true;
            if (serverProcessType.equals("DeploymentManager")){
                useAdminClient=false;
            }
            
            if (serverType.equalsIgnoreCase("GENERIC_SERVER")){
                retObj=MiddlewareServerAdminUtils.invoke(getNodeAgentMBean(nodeName,useAdminClient), "stopProcess", new Object[]{serverName}, new String[] {String.class.getName()},nodeName,useAdminClient );
            }
            else {            
                retObj=MiddlewareServerAdminUtils.invoke(getServerMBean(nodeName, serverName,useAdminClient), "stop", null, null,nodeName,useAdminClient );
            }
            // JMX returns null for operations declared void, so null is counted as success and
            // becomes true. This also turns the null results of InstanceNotFound and Reflection
            // failures into true.
            if (retObj == null ) 
            {
               retObj=new Boolean("true");
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "stopMiddlewareServer", retObj);
        return retObj;
    }


    /**
     * Shared by stop, stopImmediate and terminate. Foreign types call stopProcess whatever the
     * operation is, with return codes 0 or 2 counted as success. GENERIC_SERVER calls the node
     * agent's "stopProcess", and WEB_SERVER calls "stop" on the WebServer MBean. Other types send
     * "terminate" to the node agent with the server name, and any other operation to the Server
     * MBean with no arguments. Example: "stopImmediate" on a type that is none of these invokes
     * stopImmediate on the matching Server MBean.
     */
    public static Object stopMiddlewareServerOperation(String operation, String nodeName, String serverName) throws MBeanException {
        Object retObj = null;
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "stopMiddlewareServerOperation", new Object[] {operation,nodeName, serverName});
        
        // Fetched before the type lookup because both the foreign route and the WEB_SERVER route
        // need it.
        String cellName=MiddlewareServerAdminUtils.getCellName();

        String serverType = "";
        try{
            serverType = getMiddlewareServerType(serverName, nodeName);
        }catch(Exception e){
            if (tc.isEntryEnabled()) Tr.debug(tc,"getMiddlewareServerType Exception: "+e);
        }
        if (serverType==null || serverType.equals("")) {
            if (tc.isEntryEnabled()) Tr.debug(tc, "Could not get the Server Type.   Assuming its a foreign server for now!");
            serverType = "PHP_SERVER";
            }
            
        if (isForeignServer(serverType))
        {
            try {
                if (tc.isEntryEnabled()) Tr.debug(tc,"cellName = "+cellName);
                
                retObj = new Boolean(false);

                if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing XDAgent stopProcess to stop the foreign server.");
                RemoteProcessRPCService rs = getXDAgentRPCService(nodeName);
                if (rs != null ){
                int rt = rs.stopProcess(serverName,cellName,serverType);
                if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent stopProcess returned rc = "+rt);
                if (rt == 2  || rt == 0 )
                {
                    retObj = new Boolean(true);
                }
                else
                {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent stopProcess returned error.  rc = "+rt);
                }
                }
                else {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"Could not get the RemoteProcessRPCService.  Failing the stop.");                        
                    retObj = new Boolean(false);
                }

            } catch (Exception ex) {
                retObj = new Boolean(false);
                ex.printStackTrace();
            }

        }
        else
        {        
            if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing MBean stop to stop the WAS server.");
            String serverProcessType = AdminServiceFactory.getAdminService().getProcessType();
            boolean useAdminClient=true;
            // Chooses between AdminService and AdminClient the same way startMiddlewareServer
            // does.
            if (serverProcessType.equals("DeploymentManager")){
                useAdminClient=false;
            }
            
            if (serverType.equalsIgnoreCase("GENERIC_SERVER")){
                retObj=MiddlewareServerAdminUtils.invoke(getNodeAgentMBean(nodeName,useAdminClient), "stopProcess", new Object[]{serverName}, new String[] {String.class.getName()},nodeName,useAdminClient );
            }
            else if (serverType.equalsIgnoreCase("WEB_SERVER")){
                    retObj=MiddlewareServerAdminUtils.invoke(getWebServerMBean(), "stop", new Object[]{cellName,nodeName,serverName}, new String[] {String.class.getName(), String.class.getName(), String.class.getName()}, true);
            }
            else{
                // operation must be non-null. The wrappers below always pass one of the literals
                // "stop", "stopImmediate" or "terminate".
                if (operation.equals("terminate")){
                    retObj=MiddlewareServerAdminUtils.invoke(getNodeAgentMBean(nodeName,useAdminClient), operation, new Object[]{serverName}, new String[] {String.class.getName()},nodeName,useAdminClient );
                }
                else
                    retObj=MiddlewareServerAdminUtils.invoke(getServerMBean(nodeName, serverName,useAdminClient), operation, null, null,nodeName,useAdminClient );
    
            }
            // As in oldstopMiddlewareServer, a null result, whether from a void operation or a
            // swallowed invoke failure, is reported as Boolean true.
            if (retObj == null ) 
            {
            retObj=new Boolean("true");
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "stopMiddlewareServerOperation", retObj);
        return retObj;
    }
    
    /**
     * The entering and exiting records are both written before the delegated call runs, so the
     * exit record comes before the actual stop.
     */
    public static Object stopMiddlewareServer(String nodeName, String serverName) throws MBeanException {
        String thisMethod = "stopMiddlewareServer";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(className, thisMethod, new Object[]{nodeName, serverName});
        }
        logger.finest("Issuing stop, calling stopMiddlewareServerOperation");
        if (logger.isLoggable(Level.FINER)){
            logger.exiting(className, thisMethod);
        }
        return stopMiddlewareServerOperation("stop", nodeName, serverName);
    }
  
    /**
     * Same pattern as stopMiddlewareServer, passing the operation name "stopImmediate".
     */
    public static Object stopMiddlewareServerImmediate(String nodeName, String serverName) throws MBeanException {
        String thisMethod = "stopMiddlewareServerImmediate";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(className, thisMethod, new Object[]{nodeName, serverName});
        }
        logger.finest("Issuing stopImmediate, calling stopMiddlewareServerOperation");
        if (logger.isLoggable(Level.FINER)){
            logger.exiting(className, thisMethod);
        }
        return stopMiddlewareServerOperation("stopImmediate", nodeName, serverName);
    }

    /**
     * Same pattern, passing "terminate", which stopMiddlewareServerOperation sends to the node
     * agent for non-foreign, non-generic, non-web types.
     */
    public static Object terminateMiddlewareServer(String nodeName, String serverName) throws MBeanException {
        String thisMethod = "terminateMiddlewareServer";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(className, thisMethod, new Object[]{nodeName, serverName});
        }
        logger.finest("Issuing terminate, calling stopMiddlewareServerOperation");
        if (logger.isLoggable(Level.FINER)){
            logger.exiting(className, thisMethod);
        }
        return stopMiddlewareServerOperation("terminate", nodeName, serverName);
    }


    /**
     * Returns a status string. WEB_SERVER is tested before isForeignServer here, so it always goes
     * to the WebServer MBean's "ping", whose result may be null. For foreign types, pingProcess
     * return codes 1 or 3 give RUNNING, 11 gives DOESNOTEXIST, and any other code gives STOPPED.
     * Other types ask the node agent's getProcessStatus. An unreachable node agent or a missing
     * RPC service gives UNKNOWN. An MBeanException leaves whatever value was set so far, null on
     * the node agent path.
     */
    public static String getProcessStatus(String nodeName, String serverName) {
        String thisMethod = "getProcessStatus";
        if (logger.isLoggable(Level.FINER)){
            logger.entering(className, thisMethod, new Object[]{nodeName, serverName});
        }
        logger.finest("getProcessStatus nodeName "+nodeName);
        logger.finest("getProcessStatus serverName "+serverName);
        String serverStatus = null;
        String serverType = "";
        String cellName=MiddlewareServerAdminUtils.getCellName();

        try{
            serverType = getMiddlewareServerType(serverName, nodeName);
        }catch(Exception e){
            if (logger.isLoggable(Level.FINER)){
                logger.finest("getProcessStatus Exception: "+e);
            }
        }
        if (serverType==null || serverType.equals("")) {
            // Same "PHP_SERVER" fallback as the lifecycle methods, applied silently here.
            serverType = "PHP_SERVER";
            }
            
        try
        {
        if (serverType.equalsIgnoreCase("WEB_SERVER")){
            serverStatus=(String)MiddlewareServerAdminUtils.invoke(getWebServerMBean(), "ping", new Object[]{cellName,nodeName,serverName}, new String[] {String.class.getName(), String.class.getName(), String.class.getName()}, true);
            Tr.debug(tc, "The results of the ping: "+serverStatus);
            if (serverStatus == null && tc.isEntryEnabled()) 
            {
                Tr.debug(tc,"Could not ping the node: "+nodeName+"for server: "+serverName);                       
            }
        }
        else if (isForeignServer(serverType))
        {
                try {
                    // Default for every pingProcess return code that is not matched below.
                    serverStatus = "STOPPED";
                    
                    RemoteProcessRPCService rs = getXDAgentRPCService(nodeName);
                    if (rs != null ){
                        int rt = rs.pingProcess(serverName,cellName,serverType);
                        if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent pingProcess returned rc = "+rt);
                        if (logger.isLoggable(Level.FINER)){
                            logger.finest("getProcessStatus rc = "+rt);
                        }
                        if (rt == 1 || rt == 3   )
                        {
                            serverStatus="RUNNING";
                        }
                        if (rt == 11 )
                        {
                            serverStatus="DOESNOTEXIST";
                        }
                        
                    }
                    else {
                        if (tc.isEntryEnabled()) Tr.debug(tc,"Could not get the RemoteProcessRPCService.  Failing the getProcessStatus.");                        
                        serverStatus="UNKNOWN";
                    }

                } catch (Exception ex) {
                    // The value left after this handler is UNKNOWN. FFDC records the exception
                    // under probe id "124".
                    serverStatus="STOPPED";
                    FFDCFilter.processException(ex, "com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtil.getProcessStatus", "124");
                    serverStatus="UNKNOWN";

                }

        }
        else
        {        
            String serverProcessType = AdminServiceFactory.getAdminService().getProcessType();
            boolean useAdminClient=true;
            if (serverProcessType.equals("DeploymentManager")){
                useAdminClient=false;
            }
            //If NodeAgent is Up
            if (getNodeAgentMBean(nodeName,useAdminClient) != null)
                //Get the status of the server
                serverStatus=(String)MiddlewareServerAdminUtils.invoke(getNodeAgentMBean(nodeName,useAdminClient), "getProcessStatus", new Object[]{serverName}, new String[] {String.class.getName()},nodeName,useAdminClient );
            else { //NodeAgent Down
                  serverStatus = "UNKNOWN";
                 if (tc.isEntryEnabled()) Tr.debug(tc,"The Node Agent for node "+nodeName+"is not started.");
            }
        }
        } catch(MBeanException me) {
            logger.finest("MBeanException in getProcessStatus "+me.getMessage());
        }

        if (logger.isLoggable(Level.FINER)){
            logger.exiting(className, thisMethod);
        }
        return serverStatus;
    }


    /**
     * This method is called to execute middleware server operation
     * @param operation - The operation name
     * @param nodeName - The node name
     * @param serverName - The server name
     * @return Boolean telling whether the operation succeeded
     * @throws MBeanException
     */
    public static Object executeMiddlewareServerOperation(String operation, String nodeName, String serverName) throws MBeanException {
        // Runs a custom operation only on foreign servers, through the agent's invokeProcess,
        // where return codes 0, 1 or 2 give true and any other code gives false. Every type that
        // isForeignServer rejects returns false without contacting anything. A failed type lookup
        // falls back to "PHP_SERVER" as in the other lifecycle methods.
        Object retObj = null;

        if (tc.isEntryEnabled()) Tr.entry(tc, "executeMiddlewareServerOperation", new Object[] {operation,nodeName, serverName});
        
        String serverType = "";
        try{
            serverType = getMiddlewareServerType(serverName, nodeName);
        }catch(Exception e){
            if (tc.isEntryEnabled()) Tr.debug(tc,"getMiddlewareServerType Exception: "+e);
        }
        if (serverType==null || serverType.equals("")) {
            if (tc.isEntryEnabled()) Tr.debug(tc, "Could not get the Server Type.   Assuming its a foreign server for now!");
            serverType = "PHP_SERVER";
            }
            
        if (isForeignServer(serverType))
        {
            try {
                String cellName=MiddlewareServerAdminUtils.getCellName();
                if (tc.isEntryEnabled()) Tr.debug(tc,"cellName = "+cellName);
                
                // Preset to false so that exceptions and error return codes all return false.
                retObj = new Boolean(false);
                
                if (tc.isEntryEnabled()) Tr.debug(tc,"Issuing XDAgent invokeProcess to execute the foreign server operation.");
                RemoteProcessRPCService rs = getXDAgentRPCService(nodeName);
                if (rs != null ){
                int rt = rs.invokeProcess(serverName,cellName,serverType,operation);
                if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent invokeProcess returned rc = "+rt);
                if (rt == 1 || rt == 2 || rt == 0 )
                {
                    retObj = new Boolean(true);
                }
                else
                {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"XDAgent invokeProcess returned error.  rc = "+rt);
                }
                }
                else {
                    if (tc.isEntryEnabled()) Tr.debug(tc,"Could not get the RemoteProcessRPCService.  Failing the executeMiddlewareServerOperation command.");                        
                    retObj = new Boolean(false);
                }

            } catch (Exception ex) {
                retObj = new Boolean(false);
                ex.printStackTrace();
            }

        }
        else
        {        
            if (tc.isEntryEnabled()) Tr.debug(tc,"Custom command operations are not supported on nodeagent and WAS servertypes.");
            retObj = new Boolean(false);
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "executeMiddlewareServerOperation", retObj);
        return retObj;
    }
    
    /**
     * Takes the cell name from the local AdminService. When that throws or returns null, it falls
     * back to the "local.cell" system property. The result is null when both sources are empty,
     * and callers such as getMiddlewareServerType then build paths that contain "null".
     */
    protected static String getCellName()
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "getCellName");

        String cellName = null;
        try{
            AdminService adminService = AdminServiceFactory.getAdminService();
            cellName = adminService.getCellName();
        }
        catch(Exception e){
            cellName = null;
        }
        if (cellName == null)
            cellName = System.getProperty("local.cell");

            if (tc.isEntryEnabled()) Tr.exit(tc, "getCellName", cellName);
        return cellName;

    }

    /**
     * Parses a repository document into a new WASResourceSetImpl and returns its first root
     * object. It returns null for a null source or a document with no contents.
     * RepositoryException and IOException raised while loading reach the caller. A new resource
     * set is created on every call, so nothing parsed here is cached between calls.
     */
    public static Object getTopLevelWCCMObject(
            DocumentContentSource wccmDocContentSource)
            throws RepositoryException, IOException
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "getTopLevelWCCMObject", new Object[] { wccmDocContentSource });

        Object wccm = null;

        if (wccmDocContentSource == null)
        {
            if (tc.isEntryEnabled()) Tr.exit(tc, "getTopLevelWCCMObject - supplied DocumentContentSource==null", wccm);
            return null;
        }

        ResourceSet rs = new WASResourceSetImpl();
        // The file URI only names the resource within the set. The content is read from getSource,
        // not from a file at that path.
        Resource r2 = rs.createResource(URI.createFileURI(wccmDocContentSource.getDocument().getURI()));
        // An empty options map loads the document with default options.
        r2.load(wccmDocContentSource.getSource(), new HashMap());
        if (r2.getContents().size() < 1)
        {
            if (tc.isEntryEnabled()) Tr.exit(tc, "getTopLevelWCCMObject - no objects found", wccm);
            return wccm;
        }

        wccm = (Object) r2.getContents().get(0);
        if (tc.isEntryEnabled()) Tr.exit(tc, "getTopLevelWCCMObject", wccm);
        return wccm;
    }

}
