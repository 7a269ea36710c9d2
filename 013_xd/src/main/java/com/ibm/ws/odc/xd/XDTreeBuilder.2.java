package com.ibm.ws.odc.xd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.management.application.AppManagementHelper;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.grid.AppTypeDeploymentTask;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.deploy.DeployedModule;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.MiddlewareServerUtil;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.jst.j2ee.application.EjbModule;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;

/*
 * xd tree builder extension of the cell tree builder
 *
 */
public class XDTreeBuilder extends TreeBuilder implements  ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener {
    
    private static final TraceComponent tc = Tr.register(
            XDTreeBuilder.class,
            "ODC", "com.ibm.ws.odc.xd.nls.Messages");
    
    private final XDODCHelper odc;
    
    
    protected ODCNode readServer(ODCNode cellNode, ODCNode nodeNode, String serverName, boolean serverFlag) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readServer", new Object[] {nodeNode, serverName});
        
        ODCNode serverNode = super.readServer(cellNode, nodeNode, serverName, serverFlag);
        if (serverNode != null) {
            // Work classes, JMS objects and heap size are only read when the base class actually
            // produced a server node. Otherwise null is passed through unchanged.
            readServerWorkClasses(nodeNode.getName(), serverNode.getName());
            
            readJMSAdminObjectsForServer(cellNode.getName(), nodeNode.getName(), serverName);
            
            long maxHeapSize=0;
            // The deployment manager asks ConfigUtils with the extra flag set, while other
            // processes use the three-argument form.
            if (inDMgr)
                maxHeapSize = ConfigUtils.getMaxHeapSize(cellNode.getName(), nodeNode.getName(), serverNode.getName(), true);
            else
                maxHeapSize = ConfigUtils.getMaxHeapSize(cellNode.getName(), nodeNode.getName(), serverNode.getName());
            // convert MB to bytes (multiply by 1024*1024)
            serverNode.setProperty(odc.serverHeapMax, Long.valueOf((Long.valueOf(maxHeapSize).longValue() * 1024) * 1024));
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "readServer", new Object[] {nodeNode, serverName});
        return serverNode;
    }
    
    
    
    protected boolean isOwnedMiddlewareServer(String cellName, String serverNode, String serverName) {
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "isOwnedMiddleWareServer", new Object[] {cellName, serverNode, serverName});
        
        // A server counts as owned only when it is a foreign middleware server on this process's
        // own cell and node.
        if (cellName.equals(myCellName) && serverNode.equals(myNodeName) && MiddlewareServerUtil.isForeignServer(serverName)) {
            if (tc.isEntryEnabled()) Tr.entry(tc, "isOwnedMiddleWareServer - true");
            return true;
        }
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "isOwnedMiddleWareServer - false");
        return false;
    }
    
    
    protected void initMyServer(ODCNode serverNode) throws Exception {
        super.initMyServer(serverNode);
        // The runtime's actual maximum memory is recorded separately from the configured heap
        // maximum set below, so both values are available.
        Long maxMemory = Long.valueOf(Runtime.getRuntime().maxMemory());
        
        serverNode.setProperty(odc.serverMaxMemory,  maxMemory);
        long maxHeapSize = ConfigUtils.getMaxHeapSize(odcMyCell.getName(), odcMyNode.getName(), serverNode.getName());
        // convert MB to bytes (multiply by 1024*1024)
        serverNode.setProperty(odc.serverHeapMax, Long.valueOf((Long.valueOf(maxHeapSize).longValue() * 1024) * 1024));
    }
    
    
    
    
    protected ODCNode processServerEndpoint(NamedEndPoint nep, ODCNode parent, String hostname) throws Exception {
        
        String epName = nep.getEndPointName();
        ODCNode child = null;
        if (tc.isEntryEnabled()) Tr.entry(tc, "processServerEndpoint "+epName);
        
        // The overlay and XDAGENT_PORT endpoints become transports here, with XDAGENT_PORT as
        // plain tcp. Any other endpoint falls through to the base class.
        if (epName.equals("OVERLAY_UDP_LISTENER_ADDRESS"))
            child = addTransport(nep, parent,hostname,"udp");
        if (epName.equals("OVERLAY_TCP_LISTENER_ADDRESS"))
            child = addTransport(nep, parent,hostname,"tcp");
        if (epName.equals("OVERLAY_SSL_LISTENER_ADDRESS"))
            child = addTransport(nep, parent,hostname,"ssl");
        if (epName.equals("XDAGENT_PORT"))
            child = addTransport(nep, parent,hostname,"tcp");
        
        
        if (child == null)
            child = super.processServerEndpoint(nep, parent, hostname);
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "processServerEndpoint "+epName, child);
        return child;
    }
    
    
    
    protected ODCNode addTransport(NamedEndPoint nep, ODCNode parent, String host, String protocol) throws Exception {
        if (tc.isDebugEnabled()) Tr.debug(tc, "adding named endpoint "+nep.getEndPointName());
        ODCNode transport = targetTree.createNode(nep.getEndPointName(), odc.transport, parent);
        transport.setProperty(odc.transportProtocol, protocol);
        transport.setProperty(odc.transportHost, hostname(nep, host));
        transport.setProperty(odc.transportPort, Integer.valueOf(nep.getEndPoint().getPort()));
        // This marks the transport as coming from configuration rather than being discovered at
        // runtime.
        transport.setBooleanProperty(odc.transportIsConfig, true);
        return transport;
    }
    
    
    
    
    protected ODCNode readApplication(ODCNode parent, String name) {
        ODCNode ret = super.readApplication(parent, name);
        
		// This runs before the null check below, so a null ret throws NullPointerException, which
		// the ODCException catch does not handle.
		try {
			ret.setBooleanProperty(odc.appIsManaged, true);
		} catch (ODCException e) {
			if (tc.isDebugEnabled()) e.printStackTrace(System.out);
		}
		
		if (ret != null) {
            readApplicationWorkClasses(ret);
            // read grid scheduler configuration
			readGridSchedulerConfig(getDir(myCellName, null, null));
        }
        
        return ret;
    }
    
	
    protected ODCNode setIsHiddenApp(ODCNode appNode, String name) throws Exception
    {
    	// The flag holds the hidden-app result despite the variable's name.
    	boolean isManaged = AppManagementHelper.isHiddenApp(name);
    	appNode.setBooleanProperty(odc.applicationIsHidden, isManaged);

        if (tc.isDebugEnabled()) Tr.debug(tc, "isHiddenApp check: " + isManaged);
        
    	return appNode;
    }
    
    
    
    
    
    protected ODCNode processEjbModule(ConfigRoot configRoot, Module module, String uri, Set modules, ODCNode[] components, ODCNode appNode, EARFile earFile, ModuleDeployment moduleDeploy, String name, List currentAssemblyServices) throws Exception {
        if (tc.isDebugEnabled()) Tr.debug(tc, "EJB module: " + uri);
        ODCNode modn = null;
        del:
            {
            
            EjbModule ejbModule = (EjbModule)module;
            if (tc.isDebugEnabled()) Tr.debug(tc, "EJB module: " + uri);
            modn = targetTree.createNode(uri, odc.ejbModule, appNode);
            // createNode may return a node that already exists, so it is taken out of the
            // previously known modules and is not treated as stale. Its cluster links are dropped
            // and then rebuilt from components.
            modules.remove(modn);
            removeClusters(modn);
            
            
            for(int i = 0; i < components.length; i++) {
                modn.addNode(components[i]);
            }
            
            
            // A non-null router module means the EJBs are exposed as web services. In that case
            // the grid check is skipped and the web service block further down runs.
            String routerUri = getRouterModuleName(earFile, ejbModule);
            if (routerUri != null) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "router module name: "+routerUri);
                
                
                
                
            } else if(XD.isEnabledCG()){
                String[] longRunningModuleNames = null;
                try {
                    longRunningModuleNames = AppTypeDeploymentTask.listLRModuleNames(appNode.getName());
                } catch (Exception e) { if (tc.isDebugEnabled()) Tr.debug(tc, "Error obtaining long running module names"); }
                
                boolean checkRestart = false;
                // The null check in the loop condition covers both a failed lookup and a null
                // result from listLRModuleNames. The module URI is matched without regard to case.
                for(int a=0;longRunningModuleNames != null && a < longRunningModuleNames.length; a++){
                    if (longRunningModuleNames[a].equalsIgnoreCase(uri)){
                        if (tc.isDebugEnabled()) Tr.debug(tc, "Set long running property for module: " + uri);
                        modn.setProperty(odc.gridModule, new Boolean(true));
                        checkRestart = true;
                        break;
                    }
                }
                
                // All of the module's clusters become "grid" as soon as one long running module
                // matches. adjustClusterGridType later undoes this per cluster.
                if(checkRestart){
                    for(int i = 0; i < components.length; i++) {
                        components[i].setProperty(odc.clusterGridType, "grid");
                    }
                }
            }
            
            // On z/OS the module node is returned as soon as it is created, and bean, method, web
            // service and JMS processing are skipped. Note that this trace line is not guarded by
            // isDebugEnabled.
            if(XDPlatformHelper.isZOS()){
                Tr.debug(tc, "done with ejbModule on Z: " + modn);
                break del;
            }
            
            
            
            if (tc.isDebugEnabled()) Tr.debug(tc, "processing earFileURI: " + earFile.getURI());
            
            EARFile earFileForEJBs = getEAR(earFile.getURI(), true);
            EjbModule newModule = (EjbModule) earFileForEJBs.getModule(moduleDeploy.getUri(), moduleDeploy.getAltDD());
            
            
            if (tc.isDebugEnabled() ) Tr.debug(tc, "processing ejbmodule " + newModule);
            for(Iterator i2 = earFileForEJBs.getDeploymentDescriptor(newModule).getEnterpriseBeans().iterator(); i2.hasNext(); ) {
                EnterpriseBean bean = (EnterpriseBean)i2.next();
                
                if (tc.isDebugEnabled()) Tr.debug(tc, "processing ejb: " +
                        name + ":" + uri + ":" + bean.getName());
                
                try {
                JavaClass remoteInterface = bean.getRemoteInterface();
                // Beans without a remote interface, such as local-only or message-driven beans,
                // get no method nodes.
                if (remoteInterface == null) continue;
                
                Method[] methods = remoteInterface.listMethodExtended();
                HashSet methodSet = new HashSet();
                for (int i = 0; i < methods.length; i++) {
                    String methodName = methods[i].getName();
                    if (tc.isDebugEnabled()) Tr.debug(tc, "processing ejbMethod: " + methodName);
                    // Overloaded remote methods share one node per bean and method name, since
                    // only the name is kept in the set.
                    if (methodSet.contains(methodName)) continue;
                    
                    if (tc.isDebugEnabled()) Tr.debug(tc, "Creating ODC Node for ejbMethod: " + methodName);
                    // Method nodes are named "bean:method", for example "Account:debit", under the
                    // module node.
                    targetTree.createNode(bean.getName() + ":" + methodName, odc.ejbMethod, modn);
                    methodSet.add(methodName);
                }
                }
                catch (Exception e) {
                    TrUtil.warning(e, this,
                            "processingEJB:app=" + name + ",ejb=" + bean.getName(), tc);
                }
            }
            
            
            try {
                if (routerUri != null) {
                    ODCNode webNode = appNode.getNode(odc.webModule, routerUri);
                    if (webNode != null) {
                        
                        if (tc.isDebugEnabled()) Tr.debug(tc, "begin webservice processing: " + webNode);
                        ModuleFile ejbModFile = earFile.getModuleRef(module).getModuleFile();
                        
                        List wsdls = getWsdls
                            (earFile, ejbModule);
                        for (Iterator it2 = wsdls.iterator(); it2.hasNext(); ) {
                            String ref = (String) it2.next();
                            processWsdl(ref, ejbModFile, modn);
                        }
                        
                        // The WSDL list is fetched again, so the ejb module and the router web
                        // module each get their own pass over the same references.
                        wsdls = getWsdls
                            (earFile, ejbModule);
                        for (Iterator it2 = wsdls.iterator(); it2.hasNext(); ) {
                            String ref = (String) it2.next();
                            processWsdl(ref, ejbModFile, webNode);
                        }
                        
                        if (tc.isDebugEnabled()) Tr.debug(tc, "adding web service patterns");
                        List wsPatterns = getWebServicesUrlPatterns
                            (earFile, currentAssemblyServices, ejbModule);
                        for(Iterator i = wsPatterns.iterator(); i.hasNext(); ) {
                            String pattern = (String)i.next();
                            if (tc.isDebugEnabled()) Tr.debug(tc, "webservice pattern =" + pattern);
                            addURI(webNode, pattern);
                        }
                        
                        if (tc.isDebugEnabled()) Tr.debug(tc, "end webservice processing: " + webNode);
                    } else
                        if (tc.isDebugEnabled()) Tr.debug(tc, routerUri + " has not been read");
                }
                
            } catch (Throwable t) {
                ODCNode webModNode = appNode.getNode(odc.webModule, routerUri);
                if (webModNode != null) {
                    TrUtil.warning(t, this, "Removing " + webModNode, tc);
                    webModNode.remove();
                }
            }
            
            // process EJB scope JMS admin objects
            processEJBJMSBindings(earFile, modn, components );
            
            
        }
        
        return modn;
    }
    
    
    
    
    protected ODCNode processRarModule(String uri, Set modules, ODCNode Rminode, ODCNode appNode) throws Exception {
        if (tc.isDebugEnabled()) Tr.debug(tc, "RAR module: " + uri);
        // Every existing RAR module node is collected first. Each one seen again here is removed
        // from the set, so whatever remains can be treated as stale by the caller.
        modules.addAll(getNodes(appNode, odc.RARModule));
        ODCNode modn = null;
        del:
            {
            if (tc.isDebugEnabled()) Tr.debug(tc, "RAR module: " + uri);
            modn = targetTree.createNode(uri, odc.RARModule, appNode);
            modules.remove(modn);
            if (Rminode !=null)
                modn.addNode(Rminode);
            
        }
        
        
        return modn;
    }
    
    
    protected void UpdateRarNode(DeployedModule dm, Object newState, String application, String rarModule) throws ODCException{
        // Only the STARTED and STOPPING states change the tree. The local server is added to, or
        // removed from, the RAR node's servers, and missing application or RAR nodes are skipped
        // without error.
        if (dm == null) return;
        if (newState.equals("STARTED")){
            
            if (tc.isEntryEnabled()) Tr.exit(tc, "rarmodule starting: app=" + application +", rar="+rarModule);
            
            
            ODCNode appNode = odcMyCell.getNode(odc.application, application);
            if (appNode != null){
                ODCNode rarNode =  appNode.getNode(odc.RARModule, rarModule);
                if (rarNode != null){
                    rarNode.addNode(odcMyServer);
                }
            }
            
            
        }
        else if (newState.equals("STOPPING")){
            
            if (tc.isEntryEnabled()) Tr.exit(tc, "rarmodule stopping: app=" + application +", rar="+rarModule);
            
            ODCNode appNode = odcMyCell.getNode(odc.application, application);
            if (appNode != null){
                ODCNode rarNode =  appNode.getNode(odc.RARModule, rarModule);
                if (rarNode != null){
                    rarNode.removeNode(odcMyServer);
                }
            }
            
        }
    }
    
    
    /**
     *
     * Remove the grid cluster type from the clusters of this application's
     * long running modules, unless a long running module of another
     * application also runs on that cluster.
     *
     *****************************************************************/
    protected void adjustClusterGridType(ODCNode appNode) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "adjustClusterGridType", appNode);
        try {
            ODCNode[] ejbModuleNodes = appNode.getNodes(odc.ejbModule);
            for (int i=0; i < ejbModuleNodes.length; i++) {
                ODCNode moduleNode = ejbModuleNodes[i];
                if (Boolean.TRUE.equals(moduleNode.getProperty(odc.gridModule))) {
                    ODCNode[] clusterNodes = moduleNode.getNodes(odc.cluster);
                    for (int j=0; j < clusterNodes.length; j++) {
                        ODCNode clusterNode = clusterNodes[j];
                        ODCNode[] modulesInCluster = clusterNode.getNodes(odc.ejbModule);
                        boolean foundGridModuleInOtherApp = false;
                        for(int k=0; k < modulesInCluster.length && !foundGridModuleInOtherApp; k++) {
                            // A cluster keeps its grid type while any ejb module of a different
                            // application in it is still marked as a grid module. Modules of
                            // appNode itself are ignored, because they are the ones being dropped.
                            if (!modulesInCluster[k].getParent().equals(appNode) && Boolean.TRUE.equals(modulesInCluster[k].getProperty(odc.gridModule))) {
                                foundGridModuleInOtherApp = true;
                            }
                        }
                        if (!foundGridModuleInOtherApp) {
                            if (tc.isDebugEnabled()) Tr.debug(tc, "changing cluster " + clusterNode.getName() + " to web");
                            // Setting the property to null clears the grid type, which is what the
                            // trace calls turning the cluster back to web.
                            clusterNode.setProperty(odc.clusterGridType, null);
                        }
                    }
                }
            }
        } catch (ODCException ex) {
            ex.printStackTrace();
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "adjustClusterGridType");
    }
    
    
    /**
     * Read GridScheduler configurations
     */
    protected void readGridSchedulerConfig(String filePath) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readGridSchedulerConfig", "cellPath=" + filePath);
        
        try {
            String gridSchFilePath = filePath + "/gridscheduler.xml";
            File gridSchFile = new File(gridSchFilePath);
            // The file is only checked for existence. Parsing rereads the cell repository through
            // change type 0, so filePath only decides whether that happens.
            if (gridSchFile.exists()) {
                // trigger a parsing
                handleGridSchedulerConfigChange(0);
            }
            
        } catch (Throwable e) {
            Tr.warning(tc, "OCSP_Exception", e);
            FFDCFilter.processException(e, getClass().getName(), "240", this);
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "readGridSchedulerConfig");
    }
    
    
    private HashMap defaultEditionTable(List properties) {
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "defaultEditionTable");
        HashMap editionTable = new HashMap();
        
        if (properties != null && properties.size() > 0) {
            Property currProperty;
            String propertyName;
            String app_name;
            String propertyValue;
            final String prefix = "default.edition.";
            final int prefixSize = prefix.length();
            
            for (Iterator i = properties.iterator(); i.hasNext(); ) {
                
                currProperty = (Property) i.next();
                propertyName = currProperty.getName();
                if (propertyName.startsWith(prefix) ) {
                    // The key is whatever follows the prefix; for example
                    // "default.edition.Payroll" gives "Payroll". A later property with the same
                    // key replaces the earlier one.
                    app_name = propertyName.substring(prefixSize);
                    propertyValue = currProperty.getValue();
                    
                    
                    // A value of "Base", in any case and with surrounding blanks, maps to an empty
                    // edition name, so it matches an application whose edition property is the
                    // empty string. Any other value is stored as written, without trimming.
                    if (propertyValue.trim().equalsIgnoreCase( "Base" ) )
                        editionTable.put( app_name,"" ) ;
                    else
                        editionTable.put( app_name,propertyValue ) ;
                }
            }
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "defaultEditionTable", editionTable);
        return editionTable;
    }
    
    
    /**
     * handle the change of gridscheduler configuration
     * This configuration defines the default edition of an application.
     */
    protected void handleGridSchedulerConfigChange(int changeType) throws Exception{
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleGridSchedulerConfigChange", new Object[]{changeType});
        // Default editions are only tracked on nodes where XD.isEnabledCG() is true. Elsewhere the
        // call returns before touching the repository.
        if (! com.ibm.ws.xd.util.XD.isEnabledCG()) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "handleGridSchedulerChange - not a CG node");
            return;
        }
        
        if (tc.isDebugEnabled()) Tr.debug(tc, "this is a CG node");
        
        try {
            // Change types 0 and 2 rebuild the default edition flags from the current document.
            // Type 1 leaves existing flags in place. Any other value is thrown, then caught below
            // and reported as a warning rather than reaching the caller.
            switch(changeType) {
                case 0:
                case 2:{
                    // handle the document changed (in this case the default edition)
                    if (tc.isDebugEnabled()) Tr.debug(tc, "document added or modified");
                    // 1) get the properties from the grid scheduler configuration
                    ConfigRoot cr = getRepository(odcMyCell.getName(), null, null).getConfigRoot();
                    // The first content object of gridscheduler.xml is taken as the GridScheduler
                    // model. Its properties are fetched by reflection, so this class does not need
                    // the GridScheduler type at compile time.
                    Object gsObj = cr.getResource(0, "gridscheduler.xml").getContents().get(0);
                    Class gsCls = Class.forName("com.ibm.websphere.models.config.gridscheduler.GridScheduler");
                    java.lang.reflect.Method method = gsCls.getMethod("getProperties", (Class[])null);
                    Object gridSchObj = method.invoke(gsObj);
                    
                    HashMap def_ed_table = defaultEditionTable((List) gridSchObj);
                    // 2) walk through applications and see if default edition changes (is deleted)
                    ODCNode[] apps = odcMyCell.getNodes(odc.application);
                    for (int i = 0; i < apps.length; i++) {
                        // need to strip the edition suffix to get the appname to compare with edition
                        String appname = apps[i].getName();
                        // Edition names are cut at the first "-edition" so they match the key
                        // after the "default.edition." prefix; for example "Payroll-edition2.0" is
                        // compared as "Payroll". An index of 0 is not cut, so a name that starts
                        // with "-edition" is compared whole.
                        int idx = appname.indexOf("-edition");
                        if (idx > 0){
                            appname = appname.substring(0, idx);
                        }
                        
                        // if this app has defaut.edition.<appname> entry
                        if (def_ed_table.containsKey(appname)) {
                            String ed_name = (String) apps[i].getProperty(odc.appEdition);
                            String def_ed_from_table = (String) def_ed_table.get(appname);
                            // ed_name is dereferenced here, so an application listed in the table
                            // must carry an edition property. A missing one throws, and the outer
                            // catch then stops the whole walk over the remaining applications.
                            apps[i].setBooleanProperty(odc.appDefaultEdition, ed_name.equals(def_ed_from_table));
                            if (tc.isDebugEnabled()) Tr.debug(tc, "application=" + apps[i].getName() + ", edition="
                                    + ed_name + ", defaultEdition=" + apps[i].getBooleanProperty(odc.appDefaultEdition));
                        }// if the default edition has been set, we need to remove it if there is no more default.edition.<app> entry
                        else if((Boolean) apps[i].getProperties().get("defaultEdition") != null){
                            apps[i].setProperty(odc.appDefaultEdition, null);
                            if (tc.isDebugEnabled()) Tr.debug(tc, "removed application " + apps[i].getName()
                                    + " defaultEdition, since no more default.edition.<app> is avaliable");
                        }else {
                            if (tc.isDebugEnabled()) Tr.debug(tc, "no need to handle application " + apps[i].getName());
                        }
                        
                    }
                    
                    break;
                }
                case 1: {
                    // document deletion is not handled
                    break;
                }
                default: {
                    throw new ODCException("unknown change type: " + changeType);
                }
            }
        } catch (Throwable e) {
            Tr.warning(tc, "OCSP_Exception", e);
            FFDCFilter.processException(e, getClass().getName(), "handleGridSchedulerConfigChange", this);
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "handleGridSchedulerConfigChange");
    }
    
    
    
    protected void readGridClassRules(String cellPath) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readClassificationRuleSets", "cellPath=" + cellPath);
        
        try {
            
            String gridclDir = joinDir(cellPath, "gridclassification");
            File gridclassDir = new File(gridclDir);
            if (gridclassDir.exists()) {
                File[] gridclRuleSets = gridclassDir.listFiles(directoryFilter);
                
                // listFiles returns null when the directory cannot be read. That case is turned
                // into an IOException so it is reported through the warning below.
                if (gridclRuleSets == null) {
                    throw new IOException("unable to read classification directory: " + gridclDir);
                }
                
                for (int i = 0; i < gridclRuleSets.length; i++) {
                    // trigger a parsing of each file
                    handleGridClassRulesChange(gridclDir + "/" + gridclRuleSets[i].getName() + "/gridclassrules.xml", 0, gridclRuleSets[i].getName());
                }
            }
            
        } catch (Throwable e) {
            Tr.warning(tc, "OCSP_Exception", e);
            FFDCFilter.processException(e, getClass().getName(), "240", this);
        }
    }
    
}
