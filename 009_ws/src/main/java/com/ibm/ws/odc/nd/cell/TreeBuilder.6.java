package com.ibm.ws.odc.nd.cell;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.proxy.DeployedObjectProxyConfig;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.EjbModule;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy;
import org.eclipse.jst.j2ee.webservice.wsdd.WebServiceDescription;
import org.eclipse.jst.j2ee.webservice.wsdd.WebServices;

public class TreeBuilder extends TreeBuilderHelper implements ODCComponent, ClusterObserver, ODCListener{

    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);

    protected static final String SEP = File.separator;
   
    protected final Set vhostExcludes = new HashSet();
   
    protected final HashMap appsRead = new HashMap();

    protected ODCNode odcMyCell = null;

    protected ODCTreeImpl targetTree = null;
    
    protected boolean initialized = false;

    protected List getWsdls(EARFile earfile, Module xmodule) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getWsdls", new Object[]{earfile, xmodule});
        List wsdls = new LinkedList();
        ModuleFile modFile = (earfile.getModuleRef(xmodule))
                .getModuleFile();
        String wsconfigfile = null;
        // The web services classes are loaded by reflection, so this class links without them. If
        // they are absent, ClassNotFoundException reaches the caller, because these lookups sit
        // outside the try block.
        Class cwsConst = Class
                .forName("com.ibm.ws.webservices.WSConstants");
        // Web modules and other modules read different descriptor files, whose names come from
        // constants in WSConstants.
        if (xmodule.isWebModule()) {
            wsconfigfile = (String) cwsConst.getDeclaredField(
                    "WSKEY_WSWEBSERVER_XMLFILE").get(null);
        } else {
            wsconfigfile = (String) ((String) cwsConst
                    .getField("WSKEY_WSSERVER_XMLFILE").get(null));
        }
        try {
            Class cwssvcs = Class
                    .forName("com.ibm.wsspi.webservices.models.WSModels");
            Method mWebServices = cwssvcs.getMethod("getWebServices",
                    new Class[] { LoadStrategy.class, String.class });
            Object oDescriptor = mWebServices.invoke(null, new Object[] {
                    modFile.getLoadStrategy(),
                    wsconfigfile });
            List webServiceDescs = ((WebServices) oDescriptor)
                    .getWebServiceDescriptions();
            Iterator it = webServiceDescs.iterator();
            while (it.hasNext()) {
                WebServiceDescription desc = (WebServiceDescription) it
                        .next();
                String sWsdl = desc.getWsdlFile();
                if (tc.isDebugEnabled()) Tr.debug(tc, "wsdlFile=" + sWsdl);
                // make sure we're using the right
                // separator for the given
                // environment
                if (SEP.equals("\\")) {
                    sWsdl = sWsdl.replaceAll("/", "\\\\");
                } else {
                    sWsdl = sWsdl.replaceAll("/", SEP);
                }
                String fase = sWsdl;
                // Each entry is the module file's absolute path, then the separator, then the
                // relative WSDL path.
                wsdls.add(modFile.getAbsolutePath() + SEP
                        + fase);
            }
        } catch (Exception e) {
            FFDCFilter
                    .processException(
                            e,
                            "com.ibm.ws.webservices.deploy.PluginCfgHelper.getWebServicesUrlPatterns",
                            "155");
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getWsdls", new Object[]{earfile, xmodule});
         return wsdls;
   }
       
    protected DeployedObjectProxyConfig getProxyDeployment(EList deployedObjects, String name) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getProxyDeployment", new Object[]{deployedObjects, name});
        
        if (deployedObjects != null){
            for (int i=0; i<deployedObjects.size(); i++){
                DeployedObjectProxyConfig dopc = (DeployedObjectProxyConfig)deployedObjects.get(i);
                // The first deployed object whose config name equals name is returned. A null list
                // or no match gives null, and an entry with a null config name throws.
                if (dopc.getDeployedObjectConfigName().equals(name)){
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "getProxyDeployment", dopc);
                    return dopc;
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getProxyDeployment", "null");
        return null;
    }
    
     /**
      * Shortcut that builds the chain with myServerOnly set to false.
      */
     protected void addDefaultChannelChain(ODCNode parentNode, boolean secure)throws Exception{
        addDefaultChannelChain(parentNode, secure, false);
    }
    protected void addDefaultChannelChain(ODCNode parentNode, boolean secure, boolean myServerOnly)throws Exception{
         // The chain is built top-down: http, then ssl only when secure, then tcp. A secure chain
         // is named "https" and holds three channels, and a plain one is named "http" and holds
         // two.
         String channelChainName = secure ? "https" : "http";
        ODCNode channelChain = targetTree.createNode(channelChainName, odc.channelChain, parentNode, myServerOnly);
        ODCNode ocnode = targetTree.createNode("http", odc.channel, channelChain, myServerOnly);
            ocnode.setProperty(odc.channelFactoryClass, "com.ibm.ws.http.channel.outbound.impl.HttpOutboundChannelFactory");
        if(secure){
            ocnode = targetTree.createNode("ssl",
            odc.channel, channelChain, myServerOnly);
            ocnode.setProperty(odc.channelFactoryClass, "com.ibm.ws.ssl.channel.impl.SSLChannelFactory");
        }
        ocnode = targetTree.createNode("tcp",
            odc.channel, channelChain, myServerOnly);
        ocnode.setProperty(odc.channelFactoryClass, "com.ibm.ws.tcp.channel.impl.TCPChannelFactory");
    }
    
    protected String addURI(ODCNode parent, String uri) throws ODCException{
        // A URI that starts with neither "*" nor "/" gets a leading slash. For example, "app/x"
        // becomes "/app/x", while "*.jsp" and "/a" are kept as they are. A null uri throws
        // NullPointerException.
        if(!(uri.startsWith("*") || uri.startsWith("/")))
                uri = "/" + uri;
        targetTree.createNode(uri, odc.uri, parent);
        return uri;
    }
    
    /**
     * Calls PluginCfgHelper through reflection, and any failure, including a missing class, is
     * thrown to the caller. The returned list comes straight from that helper.
     */
    protected List getWebServicesUrlPatterns(EARFile earFile,List otherModuleUrlPatterns,Module xmodule) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getWebServicesUrlPatterns", new Object[]{earFile, xmodule});
        List rtn = new ArrayList();
        Class cOutboundPCWO = Class.forName("com.ibm.ws.webservices.deploy.PluginCfgHelper");
        Method m = cOutboundPCWO.getMethod("getWebServicesUrlPatterns", new Class[]{EARFile.class,List.class, Module.class});
        Object oRtn =  m.invoke(null, new Object []{earFile,otherModuleUrlPatterns, xmodule});
        rtn = (List) oRtn;
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getWebServicesUrlPatterns");
        return rtn;
    }
    
    /**
     * Calls PluginCfgHelper through reflection. The result may be null when the helper returns
     * null.
     */
    protected String getRouterModuleName(EARFile earFile,EjbModule xmodule) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getRouterModuleName", new Object[]{earFile, xmodule});
        String rtn = null;
        Class cOutboundPCWO = Class.forName("com.ibm.ws.webservices.deploy.PluginCfgHelper");
        Method m = cOutboundPCWO.getMethod("getRouterModuleName", new Class[]{EARFile.class,EjbModule.class});
        Object oRtn =  m.invoke(null, new Object []{earFile,xmodule});
        rtn = (String) oRtn;
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getRouterModuleName", rtn);
        return rtn;
    }

   protected  ApplicationServer getAppServer(Server server) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getAppServer", server);
        
        // Returns the first ApplicationServer among the server's components, or null when there is
        // none.
        Iterator it = server.getComponents().iterator();
        while(it.hasNext()){
            Object o = it.next();
            if(o instanceof ApplicationServer){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getAppServer", o);
                return (ApplicationServer) o;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getAppServer", "null");
               return null;
    }

    protected  WebContainer getWebContainer(ApplicationServer server) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getWebContainer", server);
        
        // Returns the first WebContainer among the components, or null when there is none.
        Iterator it = server.getComponents().iterator();
        while(it.hasNext()){
            Object o = it.next();
            if(o instanceof WebContainer){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getWebContainer", o);
                return (WebContainer) o;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getWebContainer", "null");
        return null;
    }

    protected ODCNode getNodeNode(String nodename, boolean isManaged){
        return getNodeNode(odcMyCell, nodename, isManaged);
    }
  
    protected ODCNode getNodeNode(ODCNode cell, String nodename,
            boolean isManaged) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNodeNode", new Object[]{cell, nodename, Boolean.valueOf(isManaged)});
        
        ODCNode node = null;
        try {
            node = cell.getNode(odc.node, nodename);

            // A node already in the tree is reused, except for this process's own node before
            // initialized is set. That node is re-read so it reflects the local configuration
            // rather than an earlier partial entry.
            if (node == null
                    || (!initialized && node.isOnMyNode())) {

                node =  readNode(cell, nodename, isManaged);
            }

        } catch (Throwable e) {
            TrUtil.warning(e, this, "getNodeNode", tc );
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNodeNode", node);
        return node;
    }

    protected ODCNode getServerNode(String nodename, String servername, boolean isManaged) {
        return getServerNode(getNodeNode(nodename,isManaged), servername, isManaged);
    }

    protected ODCNode getServerNode(ODCNode node, String servername, boolean isManaged) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerNode", new Object[]{node, servername, Boolean.valueOf(isManaged)});
        
        ODCNode server = null;
        
        try {
            if (node != null) {

                server = (ODCNode) node.getNode(
                        odc.server, servername);

                // Same rule as getNodeNode: a missing server, or this process's own server while
                // not yet initialized, is read again from the configuration.
                if (server == null
                		|| (!initialized && server.isOnMyServer())) {

                    server = readServer(odcMyCell, node, servername, isManaged);                }
            }
        } catch (Throwable e) {
            TrUtil.warning(e,this,"getServerNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerNode", server);
        return server;
    }

  
    protected ODCNode getClusterNode(ODCNode cell, String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterNode", new Object[]{cell, clusterName});
        
        ODCNode cluster = null;
        try {
            // A null cell gives null. Only a cluster missing from the tree is read from the
            // configuration.
            if (cell != null) {
                cluster = (ODCNode) cell
                        .getNode(odc.cluster, clusterName);

                if (cluster == null ) {

                    cluster = readCluster(cell, clusterName);                }
            }
        } catch (Throwable e) {
            TrUtil.warning(e, this, "getClusterNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterNode", cluster);
        return cluster;
    }

   
    protected ODCNode getVHostGroupNode(String dhName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getVhostGroupNode", dhName);
        
        // Excluded virtual host group names return null without touching the tree or reading the
        // configuration.
        if(vhostExcludes.contains(dhName)){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getVhostGroupNode", "excluded");
            return null;
        }
        ODCNode vhost = null;
        try {
            vhost = (ODCNode) odcMyCell.getNode(
                    odc.vhostGroup, dhName);

            if (vhost == null) {
                // do a force scan of this
                // virtualhost group
                vhost = readVirtualHostGroup(odcMyCell, dhName);
            }

        } catch (Throwable e) {
            TrUtil.warning(e, this, "getVHostGroupNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getVhostGroupNode", vhost);
        return vhost;
    }

    
    protected ODCNode obtainAppNode(String key) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "obtainAppNode", key);
        
        ODCNode appNode = null;
        // appsRead caches application nodes by key. The node is stored before readApplication runs
        // so that lookups made while reading the application find it instead of creating it again.
        appNode = (ODCNode) appsRead.get(key);

        if (appNode == null) {
            try {
                appNode = targetTree.createNode(key, 
                        odc.application, odcMyCell);
                if (appNode != null) {
                    appsRead.put(key, appNode);
                }
                readApplication(odcMyCell, key);

            } catch (Throwable e) {
                TrUtil.warning(e, this, "obtainAppNode:"+key, tc);
                appsRead.remove(key);
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "obtainAppNode", appNode);
        return appNode;
    }

    protected ODCNode obtainAppNode(String key,
            ApplicationDeployment dep, Application app,
            String metadata, EARFile earfile) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "obtainAppNode", new Object[]{key, dep, app, metadata, earfile});
        
        ODCNode appNode = null;
        appNode = (ODCNode) appsRead.get(key);

        if (appNode == null) {
            try {
                appNode = targetTree.createNode(key, 
                        odc.application, odcMyCell);
                if (appNode != null) {
                    appsRead.put(key, appNode);
                }
                readApplication(odcMyCell, key, dep, app,
                        metadata, earfile);

            } catch (Throwable e) {
                TrUtil.warning(e,this, "obtainAppNode:"+key, tc);
                appsRead.remove(key);
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "obtainAppNode", appNode);
        return appNode;
    }

    protected void removeAppNode(String appname)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeAppNode", appname);
        
        // A null name is ignored rather than passed to the map or tree lookup.
        if(appname == null){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "removeAppNode - null");
            return;
        }

        try {
            // The cache entry is removed before and after the tree lookup, so the key is gone even
            // if getNode throws.
            appsRead.remove(appname);
            ODCNode appNode = (ODCNode)odcMyCell.getNode(
                    odc.application, appname);
            appsRead.remove(appname);
            if(appNode != null)
                appNode.remove();
        } catch (Throwable e) {
            TrUtil.warning(e,this,"removeAppNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeAppNode");
    }

    protected ODCNode getClusterNode(String clusterName){
        ODCNode cluster = null;
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterNode", clusterName);
        try {
            cluster = (ODCNode) odcMyCell.getNode(
                    odc.cluster, clusterName);

            // Unlike getNodeNode, an existing cluster is never re-read, even before
            // initialization.
            if (cluster == null) {
                // do a force scan of this cluster
                cluster = readCluster(odcMyCell, clusterName);
            }

        } catch (Throwable e) {
            TrUtil.warning(e,this, "getClusterNode", tc);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterNode", cluster);
        return cluster;
    }

    
    // builds a non-real "single-server" cluster node named node:server that holds just that server
    protected ODCNode getFakeClusterNode(String nodename, String servername){
        
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getFakeClusterNode", new Object[]{nodename, servername});
        
        ODCNode cluster = null;
        // The name joins node and server with a colon. For example, node "n1" and server "s1" give
        // the cluster "n1:s1", marked single-server and not real.
        String fakeName = nodename + ":" + servername;
                
    try {
            cluster = targetTree.createNode(fakeName,
                odc.cluster, odcMyCell);
            cluster.setProperty(odc.clusterType, "single-server");
            cluster.setBooleanProperty(odc.clusterIsReal, false);
            
            // The server is looked up as managed, and it is only added when it can be found or
            // read.
            ODCNode server = getServerNode(nodename, servername, true);
            if(server != null)
                cluster.addNode(server);
        } catch (Throwable e) {
            TrUtil.warning(e, this, "getFakeClusterNode", tc);
        } 
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getFakeClusterNode", cluster);
        return cluster;
    }

    // tracks server state changes
    public void propertyChange(PropertyChangeEvent event) {
        // The event's new value is taken to be the state string. Any other type throws
        // ClassCastException.
        String state = (String)event.getNewValue();
        if (tc.isDebugEnabled()) Tr.debug(tc, "propertyChange server state: " + state);
        setMyServerState(state);
    }

    public void configChanged(ConfigRepositoryEvent e){
        if (tc.isEntryEnabled())
            Tr.entry(tc, "configChanged", e);
        // All tree edits for one repository event run inside a single transaction under the tree's
        // monitor, so concurrent events are applied one at a time and a partial change is never
        // committed.
        synchronized(targetTree){
            targetTree.beginTransaction("TreeBuilder.configChanged");
            try{
                handleConfigChange(e);
                targetTree.commitTransaction();
            } catch (Throwable t) {
                TrUtil.warning(t, this, "TreeBuilder.configChanged", tc);
                targetTree.rollbackTransaction();
                //refresh
                if (tc.isEntryEnabled()) Tr.debug(tc, "Fail to handle ConfigChange - starting to rebuild TargetTree");
                try{
                    refresh();
                } catch (Exception f){
                    FFDCFilter.processException(f, "TreeBuilder.configChanged", "2473");
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "configChanged");
    }
    
    public void handleConfigChange(ConfigRepositoryEvent e) throws Exception{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleConfigChange", e);
        
        ConfigChangeNotifier[] changes = e.getChanges();
        if (tc.isEntryEnabled()) {
        for(int i=0; i<changes.length; i++){
            Tr.debug(tc, "\ni="+i+" type="+changes[i].getChangeType()+" uri="+changes[i].getUri());
        }
        }

        // The map carries state across all documents of one event. handleDocChange fills
        // app_changes and may set the two flags, and post-processing reads them once at the end
        // rather than once per document.
        ArrayList apps = new ArrayList();        
        HashMap mp = new HashMap();
        mp.put("app_changes", apps);
        mp.put("servicepolicy_update_reqd", Boolean.FALSE);
        mp.put("nodegroup_update_reqd", Boolean.FALSE);
                
        for(int i=0; i<changes.length; i++){
            ConfigChangeNotifier cNotifier = changes[i];
            if(tc.isDebugEnabled()) Tr.debug(tc, "change=" + cNotifier);

            // change type 1 is a DELETE
            if(cNotifier.getChangeType() != 1 && deletedLater(cNotifier.getUri(), i+1, changes)){
                //-----------------------------------
                // when there's a DELETE following a NAME_REMOVE or a CREATE,
                // in the same TX, we get  
                //     NAME_REMOVE A
                //     CREATE A
                //     DELETE A
                // we only need to consider the DELETE 
                //-----------------------------------
                if(tc.isDebugEnabled()) Tr.debug( tc, "ignore this event because this document was deleted later in the same transaction");
            } else {
                // handle the event
                handleDocChange(cNotifier,mp);
            } 
        }

        // Post-processing runs only when Util.isProxy() is false, so a proxy applies just the
        // per-document changes.
        if(Util.isProxy() == false )
            doConfigChangePostProcessing(odcMyCell, mp);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleConfigChange");
    }
    
    /**
     * Scans only changes after fromLocation for a DELETE (change type 1) of the same uri. A change
     * list of length n costs O(n^2) comparisons across handleConfigChange, and an empty array
     * returns false.
     */
    protected boolean deletedLater(String uri, int fromLocation, ConfigChangeNotifier[] changes){
        for(int i=fromLocation; i<changes.length; i++){
            ConfigChangeNotifier oneChange = changes[i];
            if(oneChange.getChangeType() == 1
                    && oneChange.getUri().equals(uri))
                return true;
        }
        return false;
    }

}
