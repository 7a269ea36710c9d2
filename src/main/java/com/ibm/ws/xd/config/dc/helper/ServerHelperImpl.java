package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.adminservice.AdminService;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebContainer;
import com.ibm.websphere.models.config.datareplicationserver.SystemMessageServer;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.process.Component;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.serverindex.ServerindexFactory;
import com.ibm.websphere.models.config.serverindex.ServerindexPackage;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.websphere.models.config.topology.node.NodePackage;
import com.ibm.websphere.models.config.variables.VariableMap;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.websphere.models.util.WASEcoreUtil;
import com.ibm.ws.management.configservice.EndpointConfigHelper;
import com.ibm.ws.sm.workspace.ContextResourceSet;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.sm.workspace.template.RefObjectHelper;
import com.ibm.ws.sm.workspace.template.RefObjectHelperFactory;
import com.ibm.ws.sm.workspace.template.TemplateManager;
import com.ibm.ws.sm.workspace.template.TemplateManagerFactory;
import com.ibm.ws.workspace.query.PathVariableDecoder;
import com.ibm.ws.workspace.query.impl.WorkSpaceQueryUtilImpl;
import com.ibm.ws.xd.config.command.NewCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Aggregates different low level helper utilities
 * for servers and clusters that modify the
 * configuration resources directly.
 */

public class ServerHelperImpl implements ServerHelper{
	/**
	 * Static so that the static removeSystemMessageServer can trace through it as well; all entry,
	 * exit, debug and error traces in this class go through this component.
	 */
	protected static final TraceComponent tc = Tr.register(ServerHelperImpl.class.getName(), "XDAdmin", "com.ibm.ws.xd.config.dc.util");
    /**
     * Shared query helper used by createServer to test for a standalone cell and by
     * copyDeployedApps and removeServer to list the server entries of a node's serverindex.xml.
     */
    WorkSpaceQueryUtilImpl workSpaceQueryUtilImpl = new WorkSpaceQueryUtilImpl();
    
    
    /**
     * For every listed application, copies the ServerTarget named targetName on
     * originalNodeName in its deployment.xml to a new ServerTarget for newServerName,
     * together with the module target mappings that point at it.
     * 
     * @param appNames
     * @param targetName
     * @param originalNodeName
     * @param newServerName
     * @param cellContext
     * @return the last ServerTarget created, or null
     * @throws Exception
     */
    
    public DeploymentTarget createTarget(List appNames, String targetName, String originalNodeName, 
           String newServerName, RepositoryContext cellContext)throws Exception {
        WorkSpace workspace = cellContext.getWorkSpace();
        // The name of cellContext is written as the node name of every cloned target, so the
        // caller passes a context whose name is the node that the new server lives on.
        String path = cellContext.getName();
        DeploymentTarget clusterTarget = null;
        ServerTarget serverTarget = null;
        DeploymentTarget serverTargetObject = null;
        DeploymentTarget endpointValsource = null;
        ApplicationDeployment applicationDeployment = null;
        String filePath = "deployment.xml";
        Deployment deployment = null;
        RepositoryContext appContext =null;
        String appName = null;
        ServerTarget newTarget = null;
        
        Iterator iterator = appNames.iterator();
        // Applications are looked up as "applications/<appName>" relative to the parent of
        // cellContext, not relative to cellContext itself.
        RepositoryContext cContext = cellContext.getParent();
        

        while(iterator.hasNext()){
            appName = (String)iterator.next();
            // A new resource for deployment.xml is created in the application context's resource
            // set and then loaded, so the model reflects the repository copy of that file.
            Resource deploymentResource = cContext.findContext("applications/" + appName).getResourceSet().createResource(URI.createURI(filePath));
            deploymentResource.load(new HashMap());
            Collection collection = deploymentResource.getContents();
            // An application whose deployment.xml has no root objects ends the whole method with
            // null; later names in appNames are not processed, while files already saved for
            // earlier names keep their new targets.
            if(collection.size() == 0){
                return null;
            }
       
            Iterator iterator2 = collection.iterator();
            
            // The first root object is taken as the Deployment; a different root type makes the
            // cast throw ClassCastException.
            deployment = (Deployment)iterator2.next();
            // A target is copied only when both its name equals targetName and its node equals
            // originalNodeName; cluster targets and targets on other nodes are ignored.
            serverTargetObject = lookupServerTarget(deployment, targetName, originalNodeName);
            
            if(serverTargetObject != null){
                // The copy is renamed to the new server and node and receives a refreshed
                // reference id before it is added to the same deployment as its source.
                newTarget = (ServerTarget)getRefObjectHelper().clone(serverTargetObject);
                newTarget.setName(newServerName);
                newTarget.setNodeName(path);
                getRefObjectHelper().refreshRefId(newTarget);
                deployment.getDeploymentTargets().add(newTarget);
               
                ApplicationDeployment appDeplObject = (ApplicationDeployment)deployment.getDeployedObject();
                // For every module, the first mapping that points at the source target is cloned
                // and redirected to the new target. The == test compares object identity, which
                // works because both the mapping's target and serverTargetObject come from the
                // same loaded resource.
                Iterator modules = appDeplObject.getModules().iterator();
                while(modules.hasNext()){
                    ModuleDeployment moduleDeployment = (ModuleDeployment)modules.next();
                    DeploymentTargetMapping newTargetMap = null;
                    newTargetMap = null;
                    Iterator it = moduleDeployment.getTargetMappings().iterator();    
                    while(it.hasNext()){
                        DeploymentTargetMapping serverMapping = (DeploymentTargetMapping)it.next();
                        if(serverMapping.getTarget() == serverTargetObject){
                            newTargetMap = (DeploymentTargetMapping)getRefObjectHelper().clone(serverMapping);
                            getRefObjectHelper().refreshRefId(newTargetMap);
                            newTargetMap.setTarget((DeploymentTarget)newTarget);
                            Tr.debug(tc,"ServerTargetMapping created "+newTargetMap);
                            moduleDeployment.getTargetMappings().add(newTargetMap);
                            break;
                        }
                
                    }
               
                }
            }
            // Only deployment.xml files in which a matching target was found are saved; the others
            // are left as they are in the workspace.
            if(serverTargetObject != null){
                Tr.debug(tc,"ServerTarget created "+serverTargetObject);
                deploymentResource.save(new HashMap());
            }
            
        }
        // newTarget is not reset between applications, so this is the clone made for the last
        // application that had a matching target. Example: for appNames [A, B] where only A
        // deploys to targetName on originalNodeName, A's clone is returned; when none match, null
        // is returned.
        return newTarget;
    }    
    
    
    
    /**
     * Clones a server from the source server template under the base context and
     * returns the repository context of the new server.
     * @throws Exception
     */
    
    public RepositoryContext createServer(RepositoryContext baseContext, RepositoryContext sourceNode, String name, boolean numericUniqueness) throws Exception {
    	
    	if (tc.isEntryEnabled()) {
    		Tr.entry(tc, "createServer",
    				 new Object[] { baseContext, sourceNode, name, new Boolean(numericUniqueness), this });
        }
    	
    	// Read after the template copy, so it is the new server's server.xml that gets edited
    	// below.
    	String fileName = "server.xml";
    	
    	// Clone the source server template to a new server off base.
    	RepositoryContext serverContext = null;
    	TemplateManager manager = TemplateManagerFactory.getManager(baseContext.getWorkSpace());
    	RepositoryContext sourceServer = sourceNode;
        String serverName = name;
        HashMap hashMap = new HashMap();
        // Copies the template of sourceNode into a new context named name under baseContext, with
        // an empty property map; every later edit in this method works on the copied files.
        serverContext = manager.createContext(baseContext, serverName, manager.getTemplate(sourceServer), hashMap);
    	Tr.debug(tc,"serverContext for new server created "+serverContext);
    	String sourceServerName = sourceServer.getURI();
    	String nodeName = baseContext.getName();
    	String newServerName = sourceServer.getName();
    	ResourceSet resourceSet = serverContext.getResourceSet();
    	
        Resource resource = null;
        RepositoryContext parent = baseContext.getParent();
        
        boolean isStandalone = false;
        

        // The standalone flag is taken from the cell above baseContext and later copied onto the
        // server's AdminService, so the new server matches the mode of the cell it joins.
        if(workSpaceQueryUtilImpl.isStandAloneCell(parent)){
            isStandalone = true;
        }
        else{
            isStandalone = false;
        }
        if(tc.isDebugEnabled()){
            Tr.debug(tc,"isStandAlone "+isStandalone); 
        }

        
               
        // Host value written into every HTTP transport address of the new server.
        String zeroStr = "*";
        
        // Loads the server.xml that the template copy placed in the new context.
        resource = resourceSet.createResource(URI.createURI(fileName));  
        resource.load(new HashMap());
        // Edits and the save run while holding the resource's monitor, so other code that
        // synchronizes on this same Resource instance cannot interleave with them.
        synchronized(resource){

            Collection collection = resource.getContents();
           
            Server server = null;
            AdminService adminService = null;
            Component component = null;
            ApplicationServer appServer = null;
            JMSServer jmsServer = null;
            WebContainer webContainer = null;
            ServerIndex serverIndex = null;
            List endPoints = null;
            Iterator iterator = collection.iterator();
            // The loop does not stop at the first match, so when the contents hold several Server
            // objects the last one is edited.
            while(iterator.hasNext()){
                Object object = iterator.next();
                if(object instanceof Server){
                    server = (Server)object;
                }
                
            }
            // Both the server name and its cluster name are set to the new name, replacing the
            // values copied from the template.
            server.setName(name);
            server.setClusterName(name);
        	EList serverStar = server.getServices();
            AdminService serviceObject = null;
            
            // Only the first AdminService among the services is changed.
            Iterator adminIterator = serverStar.iterator();
            while(adminIterator.hasNext()){
                Object object = adminIterator.next();
                if((object instanceof AdminService)){
                   serviceObject = (AdminService)object;
                   break;
                }
            }
            // setStandalone(true) is used for a standalone cell and setStandalone(false)
            // otherwise.
            if(serviceObject != null){
                if((!isStandalone)){
                    serviceObject.setStandalone(false);                     
                }
                else{
                    serviceObject.setStandalone(true);
                }
            }
            EList entries = server.getComponents();
            
            Iterator serverIterator = entries.iterator();
            // There is no break here, so if several ApplicationServer or JMSServer components
            // exist, the last of each kind is the one edited.
            while(serverIterator.hasNext()){
                Object object = serverIterator.next();
                if((object instanceof ApplicationServer)){
                   appServer = (ApplicationServer)object;
                }
                if(object instanceof JMSServer){
                    jmsServer = (JMSServer)object;
                }
               
            }
            if(appServer != null){
                appServer.setName(name);;
                // The first WebContainer among the application server's components supplies the
                // transports to rewrite.
                Iterator webIterator = appServer.getComponents().iterator();
                while(webIterator.hasNext()){
                    Object object = webIterator.next();
                    if((object instanceof WebContainer)){
                       webContainer = (WebContainer)object;
                       break;
                    }
                }
              
                EList transports = webContainer.getTransports();
                Iterator transportIterator = transports.iterator();
                HTTPTransport httpTransport = null;
                EndPoint address = null;
                // Every transport is cast to HTTPTransport; each one with an address gets host "*"
                // and either its template port or an adjusted one.
                while(transportIterator.hasNext()){
                	int updatedPort = 0;
                    httpTransport = (HTTPTransport)transportIterator.next();
                    address = httpTransport.getAddress();
                    
                    if(address != null){
                        address.setHost(zeroStr);
                        int port = address.getPort();
                        updatedPort = port;
                        // With numericUniqueness, EndpointConfigHelper.adjustPort picks the port
                        // in the scope of baseContext; without it the template port is kept, for
                        // example a template port of 9080 stays 9080.
                        if (numericUniqueness)
                            updatedPort = EndpointConfigHelper.adjustPort(baseContext, port, null);
                        address.setPort(updatedPort);
                    }
                }
                
            }
            // The JMS security port follows the same port rule as the HTTP transports, but its
            // host is left as copied from the template.
            if(jmsServer != null){
                EndPoint securityPort = jmsServer.getSecurityPort();
                if(securityPort != null){
                	int updatedPort = 0;
                    int port = securityPort.getPort();
                    updatedPort = port;
                    if (numericUniqueness)
                        updatedPort = EndpointConfigHelper.adjustPort(baseContext, port, null);
                    securityPort.setPort(updatedPort);
                }
            }
			// Removal happens before the save, so the saved server.xml no longer holds the
			// component; removeSystemMessageServer does not save on its own.
			removeSystemMessageServer(server);
           
            // Saves all edits made to server.xml in one write.
            resource.save(new HashMap());

        }
        // Point SERVER_LOG_ROOT at the log directory of this new server
        createVariableEntryForLogRoot(serverContext, name);
                
        // Runs after createVariableEntryForLogRoot, which logs its own failures and does not
        // throw, so a variables.xml problem does not stop the new context from being returned.
        if(tc.isEntryEnabled()){
        	Tr.exit(tc, "createServer", serverContext);
        }
        
        return serverContext;
    }
    
    /**
     * Copies the deployed application names of a source server's serverindex entry onto the entry
     * named newServer in sourceNodeContext's serverindex.xml and returns the copied names. With a
     * cluster, the source is the first cluster member on its node in the cell above
     * sourceNodeContext; without one, it is the server whose context is baseContext. Returns null
     * when the cluster has no members or no source entry matched.
     */
    public List copyDeployedApps(RepositoryContext baseContext, RepositoryContext sourceNodeContext, ServerCluster cluster, String newServer) throws Exception {
        WorkSpace workspace = sourceNodeContext.getWorkSpace();
        boolean match = false;
        ServerEntry serverEntry = null;
        String memberName = "";
        List deployedApps = null;
 
        if(cluster != null){
            List <ClusterMember> clusterMembers = cluster.getMembers();
            String parentName = sourceNodeContext.getParent().getName();
            // A cluster without members ends the method here, before any search and before any
            // save.
            if (clusterMembers.size() <= 0 ){
                Tr.debug(tc, "No Existing members");    
                return null;
            }
            ClusterMember clusterMember = clusterMembers.get(0);
            String nodeNameStr = clusterMember.getNodeName();
            memberName = clusterMember.getMemberName();
            // The member's node is assumed to be in the same cell as sourceNodeContext, since the
            // cell name comes from sourceNodeContext's parent.
            String nodeContextString = "cells/" + parentName + "/nodes/" + nodeNameStr;
            Tr.debug(tc,"nodeContextStr in util" + nodeContextString);
            Tr.debug(tc,"memberName in util" + memberName);   
            RepositoryContext nodeContext = workspace.findContext(nodeContextString);
            // Get the serverEntry from serverindex.xml for the first member of the existing cluster.
            List serverEntries = workSpaceQueryUtilImpl.getServerEntriesFromNode(nodeContext);
            Iterator serverEntryIterator =serverEntries.iterator(); 
            // When no name matches, serverEntry is left at the last entry examined, so only the
            // match flag tells whether it may be used.
            while(serverEntryIterator.hasNext()){
                serverEntry = (ServerEntry)serverEntryIterator.next();
                if(serverEntry.getServerName().equals(memberName)){
                	match = true;
                    break;
                }
            }
            // A new list is filled so the returned names are separate from the source entry's own
            // list; deployedApps refers to this same list.
            List sourceDepApps = new ArrayList();
            // match is reset after the source search, so the applications are only given to an
            // entry named newServer.
            if(match){
                Iterator sourceDeployedAppsIter = serverEntry.getDeployedApplications().iterator();
                while(sourceDeployedAppsIter.hasNext()){
                    sourceDepApps.add((String)sourceDeployedAppsIter.next());
                }
                deployedApps = sourceDepApps; 
            }
            match = false;
            // Get the serverEntry from serverindex.xml for the new server.
            List destServerEntries = workSpaceQueryUtilImpl.getServerEntriesFromNode(sourceNodeContext);
            Iterator destServerEntryIterator = destServerEntries.iterator();
            while(destServerEntryIterator.hasNext()){
                serverEntry = (ServerEntry)destServerEntryIterator.next();
                if(serverEntry.getServerName().equals(newServer)){
                    match = true;
                    break;
                }
            }
            // Set the deployed applications in serverindex.xml of the new server.  
            if(match && sourceDepApps.size() >0){
                serverEntry.getDeployedApplications().addAll((ArrayList)deployedApps);
            }
        }
        else{
            // Without a cluster, baseContext is the source server's context and its parent is the
            // node whose serverindex.xml holds the source entry.
            RepositoryContext parentNodeContext = baseContext.getParent();
            String sourceServerName = baseContext.getName();
            // The rest of this branch repeats the cluster branch's copy step, with the source
            // entry taken from this node instead of the first member's node.
            Iterator iterator = workSpaceQueryUtilImpl.getServerEntriesFromNode(parentNodeContext).iterator();
            while(iterator.hasNext()){
                serverEntry = (ServerEntry)iterator.next();
                if(serverEntry.getServerName().equals(sourceServerName)){
                	match = true;
                    break;
                }
            }
            List sourceDepApps = new ArrayList();
            if(match){
                Iterator sourceDeployedAppsIter = serverEntry.getDeployedApplications().iterator();
                while(sourceDeployedAppsIter.hasNext()){
                    sourceDepApps.add((String)sourceDeployedAppsIter.next());
                }
                deployedApps = sourceDepApps; 
            }
            match = false;
            // Get the serverEntry from serverindex.xml for the new server.
            List destServerEntries = workSpaceQueryUtilImpl.getServerEntriesFromNode(sourceNodeContext);
            Iterator destServerEntryIterator = destServerEntries.iterator();
            while(destServerEntryIterator.hasNext()){
                serverEntry = (ServerEntry)destServerEntryIterator.next();
                if(serverEntry.getServerName().equals(newServer)){
                    match = true;
                    break;
                }
            }
            // Set the deployed applications in serverindex.xml of the new server. 
            if(match && sourceDepApps.size() >0){
                serverEntry.getDeployedApplications().addAll((ArrayList)deployedApps);
            }
        }
        Tr.debug(tc, "copied Deployed Apps " + deployedApps);
        // serverEntry is whichever entry the destination search stopped at, so in the usual case
        // the saved resource is sourceNodeContext's serverindex.xml holding the updated entry.
        Resource serverIndexResource = serverEntry.eResource();
        serverIndexResource.save(new HashMap());
        // Null when the source entry was not found, otherwise the list of copied names, which may
        // be empty.
        return deployedApps;
    }

    /**
     * Clones the special endpoints of the entry named templateServerName in templateServer's
     * serverindex.xml and adds them to serverEntry. Each clone takes the host name of
     * serverEntry's ServerIndex and a port that is adjusted per node when numericUniqueness is
     * set. Returns serverEntry's own special endpoint list after the save, or null when the
     * template file is empty or has no such entry.
     */
    public Collection createNamedEndPoints(RepositoryContext templateServer, String templateServerName, ServerEntry serverEntry, String serverType, boolean numericUniqueness) throws Exception {
        List endPoints = new ArrayList();
        ServerindexFactory serverindexFactory = ((ServerindexPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/serverindex.xmi")).getServerindexFactory();
        String fileName = "serverindex.xml";
        ResourceSet resourceSet = templateServer.getResourceSet();
        // The file is extracted into the template context when isExtracted reports it is not,
        // before the resource is created and loaded.
        if(!templateServer.isExtracted(fileName))
        {
            templateServer.extract(fileName, false);
        }
        Resource resource = null;
        resource = resourceSet.createResource(URI.createURI(fileName));  
        resource.load(new HashMap());
        ServerIndex serverIndexObject = null;
        ServerEntry templateServerEntry = null;
        EList specialEndPoints = null;
        Collection clonedSpecialEndPoints = null;
        synchronized(resource){
            // Both early returns hand back null, because clonedSpecialEndPoints has not been
            // assigned yet, and nothing is saved.
            if(resource.getContents().size() == 0){
                return clonedSpecialEndPoints;
            }

            serverIndexObject = (ServerIndex)resource.getContents().get(0);
            templateServerEntry = lookupServerEntry(serverIndexObject, templateServerName);
            if(templateServerEntry == null){
                return clonedSpecialEndPoints;
            }
            specialEndPoints = templateServerEntry.getSpecialEndpoints();
        }

        // The template's endpoints are cloned as a whole collection; the template's own list is
        // not modified, and only the clones are added to serverEntry.
        clonedSpecialEndPoints  = getRefObjectHelper().clone(specialEndPoints);
        Collection specialEndpointsForServerEntry = serverEntry.getSpecialEndpoints();
        Iterator iterator = clonedSpecialEndPoints.iterator();
        NamedEndPoint namedEndPoint = null;
        EndPoint endpoint = null;
        // The ServerIndex that contains serverEntry supplies the host name given to every cloned
        // endpoint; createFakeNodeInfo sets this to "*".
        ServerIndex serverIndex = (ServerIndex)serverEntry.eContainer();
        String zeroStr = serverIndex.getHostName();
       
        while(iterator.hasNext()){
            namedEndPoint = (NamedEndPoint)iterator.next();
            // Each clone's reference id is refreshed before it joins the new entry, following the
            // same pattern used for cloned targets in createTarget.
            getRefObjectHelper().refreshRefId(namedEndPoint);
            // The endpoint is added before its host and port are changed; since the list holds
            // this same object, the later changes are what gets saved.
            specialEndpointsForServerEntry.add(namedEndPoint);
            endpoint = namedEndPoint.getEndPoint();
            // The node context used to scope port adjustment is taken from the resource set of the
            // target serverindex.xml, not from templateServer.
            ContextResourceSet contextResourceSet = (ContextResourceSet)serverIndex.eResource().getResourceSet();
            RepositoryContext nodeContext = contextResourceSet.getContext();
            int port = endpoint.getPort();
            int updatedPort = port;
            if (numericUniqueness)
                updatedPort = EndpointConfigHelper.adjustPort(nodeContext, port, null);
            endpoint.setHost(zeroStr);
            endpoint.setPort(updatedPort);
            Tr.debug(tc,"EndPoint for new server created "+endpoint);
        }
       
        // Saves the resource that holds serverEntry, which is the target serverindex.xml rather
        // than the template's file.
        Resource serverIndexresource = serverEntry.eResource();
        serverIndexresource.save(new HashMap());
    	return specialEndpointsForServerEntry;
    }


    /**
     * Returns the entry named name in baseContext's serverindex.xml, creating the ServerIndex root
     * when the file is empty and the entry when none has that name. An existing entry is returned
     * unchanged, so a repeated call neither duplicates it nor updates its display name or type.
     * The file is saved in either case.
     */
    public ServerEntry createServerEntry(RepositoryContext baseContext, String name, String serverDisplayName, String serverType)throws Exception {
    
 
        ServerindexFactory serverindexFactory = ((ServerindexPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/serverindex.xmi")).getServerindexFactory();

        String fileName = "serverindex.xml";
    	ResourceSet resourceSet = baseContext.getResourceSet();
        if(!baseContext.isExtracted(fileName))
        {
            baseContext.extract(fileName, false);
        }
        Resource resource = null;
        resource = resourceSet.createResource(URI.createURI(fileName));  
        resource.load(new HashMap());
        ServerIndex serverIndex =null;
        ServerEntry serverEntry = null;
        synchronized(resource){
            Collection contents = resource.getContents();
            // An empty or new serverindex.xml gets a fresh ServerIndex root so the entry has a
            // container to live in.
            if(contents.size() == 0){
                 serverIndex = serverindexFactory.createServerIndex();     
                 contents.add(serverIndex);

            }else{
                 serverIndex = (ServerIndex)resource.getContents().get(0);
            }
            
            // Check here if Server Entry already exists
            serverEntry = lookupServerEntry(serverIndex,name);
            if (serverEntry==null) {
                serverEntry = serverindexFactory.createServerEntry();
                serverEntry.setServerName(name);
                serverEntry.setServerDisplayName(serverDisplayName);
                serverEntry.setServerType(serverType);
                serverIndex.getServerEntries().add(serverEntry);
            }
            
            Tr.debug(tc,"ServerEntry for new server created "+	serverEntry);
            resource.save(new HashMap());            
        }
        return serverEntry;
    }
    
    /**
     * Returns the first ServerTarget in the deployment whose name equals targetName and whose node
     * equals targetNodeName, or null. Targets of other kinds, such as cluster targets, are
     * skipped.
     */
    public ServerTarget lookupServerTarget(Deployment deployment, String targetName, String targetNodeName){
        ApplicationDeployment applicationDeployment = null;
        ServerTarget targetObject = null;
        ServerTarget serverTarget = null;
        String srvTargetName = null;
        String srvTargetNode = null;
        Iterator iter = deployment.getDeploymentTargets().iterator();
        while(iter.hasNext()){
            serverTarget = null;
            DeploymentTarget deploymentTarget = (DeploymentTarget)iter.next();
            if(!(deploymentTarget instanceof ServerTarget)){
                continue;
            }
            serverTarget = (ServerTarget)deploymentTarget;
            srvTargetName = serverTarget.getName();
            srvTargetNode = serverTarget.getNodeName();

            if(targetName.equals(srvTargetName) && targetNodeName.equals(srvTargetNode)){
                targetObject = serverTarget;
                break;
            }
        }
        return targetObject;
    }
    
    
    /**
     * Removes a SystemMessageServer component from the server's component list without saving; the
     * caller must save the resource afterwards, as createServer does. The loop does not stop
     * early, so the last such component is the one removed. Any exception is traced as an error
     * and not thrown back to the caller.
     */
    public static void removeSystemMessageServer(Server server){
    	Tr.debug(tc, "In SystemMessageServer removal routine");
    	SystemMessageServer smServer = null;
    	Component component = null;
    	boolean found = false;
    	
    	try {
    		EList components =  server.getComponents();
    		Iterator iter = components.iterator();
    		while(iter.hasNext()){
    			component = (Component)iter.next();
    			if(component instanceof SystemMessageServer){
    				found = true;
    				smServer = (SystemMessageServer)component;
    			}
    				
    		}
    		
    		Tr.debug(tc, "systemMessageServer " + smServer);
    		if(smServer != null){
    			Tr.debug(tc, "deleting systemMessageServer " + smServer);	
        	    WASEcoreUtil.remove(smServer);
    		}
    	}catch (Exception ex) {
    		Tr.debug(tc, "exception is  " + ex);
    		Tr.error(tc, "Failed to delete SystemMessageServer component from server.xml ");	
		}
   	
    	
    }

    
    /**
     * Makes the server's variables.xml hold SERVER_LOG_ROOT with value
     * "${LOG_ROOT}/<newServerName>", creating the VariableMap and the entry when either is
     * missing, then saves. Example: a new server named s1 gets "${LOG_ROOT}/s1". All failures are
     * traced and printed, never thrown.
     */
    private void createVariableEntryForLogRoot(RepositoryContext serverContext, String newServerName) {
    	try {
    		VariableMap varibleMap =  null;
    		String fileName = "variables.xml";
            ResourceSet resourceSet = serverContext.getResourceSet();
    		VariableSubstitutionEntry logRootEntry = null;
    	    boolean createEntry = true;
    	    Resource resource = null;
            resource = resourceSet.createResource(URI.createURI(fileName));  
    		// A load failure, such as a missing file, is only traced; the resource stays empty,
    		// which leads to a new VariableMap below.
    		try {
    			resource.load(new HashMap());
    		} catch (IOException ioe) {
    			Tr.debug(tc, "variables.xml not loaded  " + ioe);
    		}
    		// The existing file is loaded when present. A new VariableMap is created only when
    		// the file holds none.
    		Collection contents = resource.getContents();
    		Iterator iterator = contents.iterator();
    		// Only the first root object is used, cast to VariableMap.
    		while(iterator.hasNext()){
    			Object object = iterator.next();
    			varibleMap = (VariableMap)object;
    			break;
    		}
    		Tr.debug(tc, "varibleMap found  " + varibleMap);
    		if(varibleMap == null){
    			// NewCommand builds a new object of the named type in the variables package; the
    			// first result is used and added as the file's root.
    			NewCommand newCommand = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/variables.xmi","VariableMap");
   	            newCommand.execute();
   	            Collection results = newCommand.getResults();
   	            Iterator iterator2 = results.iterator();
   	            while(iterator2.hasNext()){
   	                Object object = iterator2.next();
   	                varibleMap = (VariableMap)object;
   	                Tr.debug(tc, "newly created variableMap  " + varibleMap);
   	                break;
   	            }
   	            contents.add(varibleMap);
    		}
    		
    		
    		if(varibleMap != null){ 
    			EList variableEntries = varibleMap.getEntries();
    			if(variableEntries != null){
    				Iterator iterator2 = variableEntries.iterator();
    				while(iterator2.hasNext()){
    					VariableSubstitutionEntry entry = (VariableSubstitutionEntry)iterator2.next();
    					// An existing SERVER_LOG_ROOT entry is reused; only its value is replaced
    					// below and its description is left as it was.
    					if(entry.getSymbolicName().equals("SERVER_LOG_ROOT")){
    						logRootEntry = entry;
    						createEntry = false;
    						Tr.debug(tc, "existing logRootEntry  " + logRootEntry);
    						break;
    					}
    				}
    			}
    			if(createEntry){
    				// A new entry is built the same way as the map and given the symbolic name and
    				// description before joining the map.
    				NewCommand newCommand = new NewCommand("http://www.ibm.com/websphere/appserver/schemas/5.0/variables.xmi","VariableSubstitutionEntry");
       	            newCommand.execute();
       	            Collection results = newCommand.getResults();
       	            Iterator iterator2 = results.iterator();
       	            while(iterator2.hasNext()){
       	                Object object = iterator2.next();
       	                logRootEntry = (VariableSubstitutionEntry)object;
       	                Tr.debug(tc, "newly created logRootEntry  " + logRootEntry);
       	                break;
       	            }
       	            logRootEntry.setSymbolicName("SERVER_LOG_ROOT");
       	            logRootEntry.setDescription("The filesystem path to the directory which will contain server log files.");
       	            varibleMap.getEntries().add(logRootEntry);
    			}
    			// Set in both the reuse and create cases, so the value always ends up pointing at
    			// the new server's directory.
    			logRootEntry.setValue("${LOG_ROOT}/" + newServerName);
    			resource.save(new HashMap());
    		}
    		
        }catch (Exception ex) {
    		Tr.debug(tc, "exception is  " + ex);
    		ex.printStackTrace();
    		Tr.error(tc, "Failed to create VariableEntry in variables.xml ");	
		}
   	
    	
    }
    

    /**
     * Deletes a server's configuration: its cluster membership, its entry in the node's
     * serverindex.xml and finally the server context itself. A null context does nothing.
     */
    public void removeServer(RepositoryContext serverContext) throws IOException, WorkSpaceException{
    	
    	if(serverContext == null){
            return;
        }
        WorkSpace workspace = serverContext.getWorkSpace();
        
        RepositoryContext nodeContext = serverContext.getParent();
        RepositoryContext cellContext = nodeContext.getParent();
        String nodeName = nodeContext.getName();
        String serverName = serverContext.getName();
        ServerEntry serverEntry = null;
        String serverIndex = "serverindex.xml";
        // Must run before the context is deleted, because removeClusterMember reads the cluster
        // name from this context's server.xml.
        removeClusterMember(serverContext);
		// Find the server's entry in serverindex.xml of its node
		Iterator iterator = workSpaceQueryUtilImpl.getServerEntriesFromNode(nodeContext).iterator();
		boolean match = false;
        RepositoryContext appContext = null;
        String appName = null;
        RepositoryContext templateContext = null;
        ServerEntry templateServerEntry = null;
        String fileName = "deployment.xml";

		// Entries are matched by server name alone within this server's node.
		while(iterator.hasNext()){
			
			serverEntry = (ServerEntry)iterator.next();
			if(serverEntry.getServerName().equals(serverName)){
				match = true;
                break;
            }
    	}
        // When no entry matched, serverindex.xml is neither changed nor saved.
        if(match){
            Resource resource = serverEntry.eResource();
           WASEcoreUtil.remove(serverEntry); 
           resource.save(new HashMap());

        }
        

        
        //delete the server template/context
        serverContext.delete(true);
        // Traced after the context has been deleted from the workspace.
        Tr.debug(tc, "serverContext removed "+serverContext);
    
    
    
    }
    

    
    /**
     * Invokes changeServerToCluster on the AppManagement MBean for the given
     * server and cluster.
     * @throws Exception
     */
    
    public void changeServerToCluster(RepositoryContext contextProviderServer, Locale locale, String clusterName) throws Exception {
        
        
        // The current process name scopes the MBean query pattern
        // "WebSphere:type=AppManagement,process=<name>,*", which MbeanHelper.getMBean turns into
        // the ObjectName to invoke.
        com.ibm.websphere.management.AdminService adminService = AdminServiceFactory.getAdminService();
        String processName = adminService.getProcessName();
        WorkSpace workspace = contextProviderServer.getWorkSpace();
         
        Tr.debug(tc,"changeServerToCluster:admin Service process name : "+processName);
        String appManagementPattern = null;
        appManagementPattern = "WebSphere:type=AppManagement,process=" + processName +","+ "*";
        MbeanHelper mbeanHelper = MbeanHelper.getHelper();
        ObjectName appManagementMbean = mbeanHelper.getMBean(appManagementPattern);
        Tr.debug(tc,"changeServerToCluster:appManagementMbean="+appManagementMbean);
        
        String operationName = "changeServerToCluster";
        // The types must match params1 in order: member, cluster, options table and workspace id.
        String [] signature1 = {"javax.management.ObjectName" ,"javax.management.ObjectName","java.util.Hashtable","java.lang.String"};
        Hashtable hashTable = new Hashtable();
        Tr.debug(tc,"changeServerToCluster:Locale="+locale);

        
        // The locale travels in the options table under "app.client.locale"; Hashtable rejects
        // null values, so locale must not be null.
        hashTable.put("app.client.locale",locale);

        String serverName = contextProviderServer.getName();
        RepositoryContext parent = contextProviderServer.getParent();
        String nodeName = parent.getName();
        String cellName = parent.getParent().getName();
        
        // Cell and node names come from the server context's parent and grandparent. Example: a
        // server s1 on node n1 in cell c1 gives "Websphere:cell=c1,node=n1,server=s1".
        ObjectName memberName = new ObjectName("Websphere:cell="+cellName+",node="+nodeName+",server="+serverName);
        
        Tr.debug(tc,"changeServerToCluster:memberName="+memberName);
        
        ObjectName clusterObjectName =  new ObjectName("Websphere:cell="+cellName+",cluster="+clusterName);

        Tr.debug(tc,"changeServerToCluster:clusterObjectName="+clusterObjectName);
        Tr.debug(tc,"changeServerToCluster:WId="+workspace.getUserName());

        // The workspace user name is passed as the workspace id so that the operation is given the
        // same workspace as the caller.
        String  workspaceId = workspace.getUserName();

        
        Object[] params1 = { memberName, clusterObjectName, hashTable, workspaceId } ;    
        
        // The operation's return value is not read; this method returns nothing.
        Object result = mbeanHelper.invoke(appManagementMbean, operationName, params1, signature1);
        
     
        
    }

    
    /**
     * Invokes clusterMemberAdded on the AppManagement MBean for the given
     * server and cluster.
     * @throws Exception
     */
    
    public void clusterMemberAdded(RepositoryContext contextProviderServer, Locale locale, String clusterName) throws Exception {
        
        
        // Builds the same query pattern and arguments as changeServerToCluster but invokes
        // clusterMemberAdded.
        com.ibm.websphere.management.AdminService adminService = AdminServiceFactory.getAdminService();
        String processName = adminService.getProcessName();
        WorkSpace workspace = contextProviderServer.getWorkSpace();
         
        Tr.debug(tc,"clusterMemberAdded:admin Service process name : "+processName);
        String appManagementPattern = null;
        appManagementPattern = "WebSphere:type=AppManagement,process=" + processName +","+ "*";
        MbeanHelper mbeanHelper = MbeanHelper.getHelper();
        ObjectName appManagementMbean = mbeanHelper.getMBean(appManagementPattern);
        Tr.debug(tc,"clusterMemberAdded:appManagementMbean="+appManagementMbean);
        
        String operationName = "clusterMemberAdded";
        // Same four argument types in the same order as changeServerToCluster.
        String [] signature1 = {"javax.management.ObjectName" ,"javax.management.ObjectName","java.util.Hashtable","java.lang.String"};
        Hashtable hashTable = new Hashtable();
        Tr.debug(tc,"clusterMemberAdded:Locale="+locale);

        
        hashTable.put("app.client.locale",locale);

        String serverName = contextProviderServer.getName();
        RepositoryContext parent = contextProviderServer.getParent();
        String nodeName = parent.getName();
        String cellName = parent.getParent().getName();
        
        // The server context must sit under a node under a cell, because node and cell names come
        // from its parent and grandparent.
        ObjectName memberName = new ObjectName("Websphere:cell="+cellName+",node="+nodeName+",server="+serverName);
        
        Tr.debug(tc,"clusterMemberAdded:memberName="+memberName);
        
        ObjectName clusterObjectName =  new ObjectName("Websphere:cell="+cellName+",cluster="+clusterName);

        Tr.debug(tc,"clusterMemberAdded:clusterObjectName="+clusterObjectName);
        Tr.debug(tc,"clusterMemberAdded:WId="+workspace.getUserName());

        String  workspaceId = workspace.getUserName();

        
        Object[] params1 = { memberName, clusterObjectName, hashTable, workspaceId } ;    
        
        // Errors from the MBean reach the caller only as exceptions from invoke.
        Object result = mbeanHelper.invoke(appManagementMbean, operationName, params1, signature1);
        
     
        
    }

    /**
     * Invokes removeAllAppsFromCluster on the AppManagement MBean for the
     * cluster of the given context.
     * @throws MalformedObjectNameException
     * @throws MBeanException
     */
    
    public void removeAllAppsFromCluster(RepositoryContext clusterContext, Locale locale) throws MalformedObjectNameException, MBeanException {
        
        
        // Uses the same process-scoped query pattern to find the application management MBean.
        com.ibm.websphere.management.AdminService adminService = AdminServiceFactory.getAdminService();
        String processName = adminService.getProcessName();
        WorkSpace workspace = clusterContext.getWorkSpace();
         
        Tr.debug(tc,"removeAllAppsFromCluster:admin Service process name : "+processName);
        String appManagementPattern = null;
        appManagementPattern = "WebSphere:type=AppManagement,process=" + processName +","+ "*";
        MbeanHelper mbeanHelper = MbeanHelper.getHelper();
        ObjectName appManagementMbean = mbeanHelper.getMBean(appManagementPattern);
        Tr.debug(tc,"removeAllAppsFromCluster:appManagementMbean="+appManagementMbean);
        
        String operationName = "removeAllAppsFromCluster";
        // Three arguments here, since only a cluster is named: target, options table and workspace
        // id.
        String [] signature1 = {"javax.management.ObjectName" ,"java.util.Hashtable","java.lang.String"};
        Hashtable hashTable = new Hashtable();
        Tr.debug(tc,"removeAllAppsFromCluster:Locale="+locale);

        
        hashTable.put("app.client.locale",locale);

        String clusterName = clusterContext.getName();
        // The cluster context's parent supplies the cell name. Example: cluster cl1 in cell c1
        // gives "Websphere:cell=c1,cluster=cl1".
        String cellName = clusterContext.getParent().getName();
        
        ObjectName targetOn = new ObjectName("Websphere:cell="+cellName+",cluster="+clusterName);
        
        Tr.debug(tc,"removeAllAppsFromCluster:clusterObjectName="+targetOn);
        
        Tr.debug(tc,"removeAllAppsFromCluster:WId="+workspace.getUserName());

        String  workspaceId = workspace.getUserName();

        
        Object[] params1 = { targetOn, hashTable, workspaceId } ;    
        
        Object result = mbeanHelper.invoke(appManagementMbean, operationName, params1, signature1);
     
        
    }

    /**
     * Invokes removeAllAppsFromServer on the AppManagement MBean for the
     * server of the given context.
     * @throws MalformedObjectNameException
     * @throws MBeanException
     */
    
    public void removeAllAppsFromServer(RepositoryContext serverContext, Locale locale) throws MalformedObjectNameException, MBeanException {
        
        
        // Uses the same process-scoped query pattern to find the application management MBean.
        com.ibm.websphere.management.AdminService adminService = AdminServiceFactory.getAdminService();
        String processName = adminService.getProcessName();
        WorkSpace workspace = serverContext.getWorkSpace();
         
        Tr.debug(tc,"removeAllAppsFromServer:admin Service process name : "+processName);
        String appManagementPattern = null;
        appManagementPattern = "WebSphere:type=AppManagement,process=" + processName +","+ "*";
        MbeanHelper mbeanHelper = MbeanHelper.getHelper();
        ObjectName appManagementMbean = mbeanHelper.getMBean(appManagementPattern);
        Tr.debug(tc,"removeAllAppsFromServer:appManagementMbean="+appManagementMbean);
        
        String operationName = "removeAllAppsFromServer";
        // Three arguments: the server's ObjectName, the options table and the workspace id.
        String [] signature1 = {"javax.management.ObjectName" ,"java.util.Hashtable","java.lang.String"};
        Hashtable hashTable = new Hashtable();
        Tr.debug(tc,"removeAllAppsFromServer:Locale="+locale);

        
        hashTable.put("app.client.locale",locale);

        String serverName = serverContext.getName();
        RepositoryContext parent = serverContext.getParent();
        String nodeName = parent.getName();
        String cellName = parent.getParent().getName();
        
        // Cell and node names come from the server context's grandparent and parent, as in
        // changeServerToCluster.
        ObjectName memberObjectName = new ObjectName("Websphere:cell="+cellName+",node="+nodeName+",server="+serverName);
        
        Tr.debug(tc,"removeAllAppsFromServer:memberName="+memberObjectName);
        
        Tr.debug(tc,"removeAllAppsFromServer:WId="+workspace.getUserName());

        String  workspaceId = workspace.getUserName();

        
        Object[] params1 = { memberObjectName, hashTable, workspaceId } ;    
        
        Object result = mbeanHelper.invoke(appManagementMbean, operationName, params1, signature1);
     
        
    }
    
    
    /**
     * Removes this server from the cluster named in its server.xml by scanning every cluster
     * context of the cell for a cluster.xml with that name, then deleting the member whose member
     * name equals the server's context name. Matching is by member name alone. Every exception,
     * including a missing or empty file, is only traced, so removeServer goes on regardless.
     */
    protected void removeClusterMember(RepositoryContext serverContext) { 

	       if(serverContext == null){
	            return;
	        }
	        String clusterName = "";
	        try{
	            String memberName = serverContext.getName();
	            RepositoryContext cellContext = serverContext.getParent().getParent();
	            Tr.debug(tc,"cellContext  "+cellContext);
	            ResourceSet resourceSet = serverContext.getResourceSet();
	            Resource resource = resourceSet.createResource(URI.createURI("server.xml"));         
	            resource.load(new HashMap());
	            // The first root of server.xml is taken as the Server; an empty file throws here
	            // and is caught below.
	            Server server = (Server)resource.getContents().get(0);
	            clusterName = server.getClusterName();
	            Tr.debug(tc,"server is member of cluster "+clusterName);
	            ServerCluster cluster = null;
	            ClusterMember clusterMember = null;
	            if(clusterName != null){
	                // findContext with the cluster context type yields every cluster context under
	                // the cell.
	                Iterator iterator = cellContext.findContext(getClusterContextType()).iterator();
	                Resource clusterResource = null;
	                while(iterator.hasNext()){
	                    RepositoryContext clusterContext = (RepositoryContext)iterator.next();
	                    resourceSet = clusterContext.getResourceSet();
	                    clusterResource = resourceSet.createResource(URI.createURI("cluster.xml"));  
	                    clusterResource.load(new HashMap());
	                    cluster = (ServerCluster)clusterResource.getContents().get(0);
	                    // If no cluster name matches, cluster is left null and no member is removed.
	                    if(cluster.getName().equals(clusterName)){
	                        break;
	                    }
	                    // Reset so that, when the loop ends without a match, cluster is null and
	                    // no member is removed.
	                    cluster = null;
	                }
	                if(cluster != null){
	                    List members = cluster.getMembers();
	                    Iterator iter = members.iterator();
	                    while(iter.hasNext()){
	                        clusterMember =(ClusterMember)iter.next();
	                        Tr.debug(tc,"Cluster Member name  "+clusterMember.getMemberName());
	                        if(clusterMember.getMemberName().equals(memberName)){
	                            Tr.debug(tc,"Cluster Member found  and will be deleted ");
	                            // cluster.xml is saved right after the removal, and only when a
	                            // member was actually removed.
	                            WASEcoreUtil.remove(clusterMember);
	                            clusterResource.save(new HashMap());
	                            break;
	                        }
	                    }
	                }
	            }
	        }catch(Exception e){
	            Tr.debug(tc,"exception occured while removing cluster Member "+e.toString()); 
	        }
    }
    
    
    
    

    
    /**
     * Returns the first entry whose server name equals targetName, or null when none does.
     */
    private ServerEntry lookupServerEntry(ServerIndex serverIndexObject, String targetName){
        List serverEntries = serverIndexObject.getServerEntries();
        ServerEntry targetObject = null;
        ServerEntry srvEntry = null;
        Iterator iter = serverEntries.iterator();
        while(iter.hasNext()){
            srvEntry = (ServerEntry)iter.next();
            if(srvEntry.getServerName().equals(targetName)){
                targetObject = srvEntry;
                break;
            }
        }
        return targetObject;
    }
    

    
    
    /**
     * Loads the server context's server.xml and returns its first root object as a Server, or null
     * when the context is null or the file has no contents.
     */
    public Server getServerObject(RepositoryContext serverContext) throws IOException {
    	if (tc.isEntryEnabled()) {
    		Tr.entry(tc, "getServerObject",
    				 new Object[] { serverContext, this });
        }
    	
    	if (serverContext==null) {
        	if (tc.isEntryEnabled()) {
        		Tr.exit(tc, "getServerObject - serverContext==null", null);
            }
    		return null;
    	}
    	
        ResourceSet resourceSet = serverContext.getResourceSet();
        
        Resource serverResource = null;
        // A new resource is created and loaded on every call, so the result reflects the file as
        // it is now.
        serverResource = resourceSet.createResource(URI.createURI("server.xml"));  

        serverResource.load(new HashMap());
        
        Server server = null;
        if(serverResource != null){
            List strutureList = serverResource.getContents();
            if(strutureList != null){
                if(strutureList.size() >0){
                    server = (Server)serverResource.getContents().get(0);
                }
            }
        }
        
    	if (tc.isEntryEnabled()) {
    		Tr.exit(tc, "getServerObject", server);
        }
        
        return server;
    }
    
    
    /**
     * Returns the cluster name stored in the server's server.xml, or "" when the context is null
     * or the file holds no Server.
     */
    public String getServerClusterName(RepositoryContext serverContext) throws IOException {
    	if (tc.isEntryEnabled()) {
    		Tr.entry(tc, "getServerClusterName",
    				 new Object[] { serverContext, this });
        }
    	
    	String clusterName = "";
        
    	Server server = getServerObject(serverContext);
    	if (server==null) {
        	if (tc.isEntryEnabled()) {
        		Tr.exit(tc, "getServerClusterName - server==null", clusterName);
            }
    		return clusterName;
    	}

    	clusterName = server.getClusterName();

    	if (tc.isEntryEnabled()) {
    		Tr.exit(tc, "getServerClusterName", clusterName);
        }
    	
        return clusterName;
    }
  
    
    /**
     * Context type used by removeClusterMember to list every cluster context of a cell.
     */
    private RepositoryContextType getClusterContextType() {
        return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("clusters");
    }
    
    
    /**
     * Fetched from the factory on each call; used for cloning and for refreshing reference ids of
     * clones.
     */
    private RefObjectHelper getRefObjectHelper(){
        return RefObjectHelperFactory.getRefObjectHelper();
    }

	/**
	 * Returns every WASQueue factory defined in resources.xml, node scope first and then the cell
	 * above it. Every root object is cast to J2EEResourceProvider. Any exception is traced and
	 * ends collection, so the list holds whatever was gathered before the failure, possibly
	 * nothing.
	 */
	private List getWASQueues(RepositoryContext nodeContext) {
		String fileName="resources.xml";
		EList list = null;
		List resultList = new ArrayList();
		Resource resources=null;
		Resource parentCellResources =null;
		try{
            ResourceSet resourceSet = nodeContext.getResourceSet();	
            resources = resourceSet.createResource(URI.createURI(fileName));	
    		resources.load(new HashMap());
    		

    		// Collect the WASQueues from the 'Node' scope resources.xml
    		
    		Iterator iter = resources.getContents().iterator();


    		J2EEResourceProvider provider = null;
    		List factories = null;
    		while(iter.hasNext()){
    			provider = (J2EEResourceProvider)iter.next();
    			factories = provider.getFactories();
    			Iterator iter1 = factories.iterator();
    			
    			while(iter1.hasNext()){
    				J2EEResourceFactory factory = (J2EEResourceFactory)iter1.next();
    				// Factories of other types are skipped; only WASQueue instances are added.
    				if(factory instanceof WASQueue){
    					resultList.add(factory);
    				}
    			}
    		}	
    		
    		// Collect the WASQueues from the 'Cell' scope resources.xml
    		RepositoryContext cellContext = nodeContext.getParent();
    	    // The cell's own resource set is used so that the cell-scope resources.xml is loaded,
    	    // not the node's file a second time.
    	    ResourceSet nodeResourceSet = cellContext.getResourceSet();
    		parentCellResources = nodeResourceSet.createResource(URI.createURI(fileName));	
    		parentCellResources.load(new HashMap());
    		
    		Iterator iter2 = parentCellResources.getContents().iterator();
    		List factories1 = null;
    		while(iter2.hasNext()){
    			provider = (J2EEResourceProvider)iter2.next();
    			factories1 = provider.getFactories();
    			Iterator iter3 = factories1.iterator();
    			
    			while(iter3.hasNext()){
    				J2EEResourceFactory factory = (J2EEResourceFactory)iter3.next();
    				if(factory instanceof WASQueue){
    					resultList.add(factory);
    				}
    			}
    		}	

    		
            }catch(Exception ex){
           	
 			Tr.debug(tc,"Exception occured in getWASQueues "+ex.toString());
          }
    	return resultList;
		
	}
		
	
	/**
	 * Decides whether embedded messaging is installed from the values that ${MQ_INSTALL_ROOT} and
	 * ${WAS_PUBSUB_ROOT} decode to in the context. The result is false when the context is null,
	 * when either value is null or empty, or when either equals the bare variable name, which is
	 * treated as unresolved. Example: "/opt/mq" and "/opt/broker" give true; "MQ_INSTALL_ROOT"
	 * with any broker path gives false.
	 */
	public boolean isEmbeddedMessagingInstalled(RepositoryContext contextProviderServer){
		boolean embeddedMessagingInstalled = true;
		if(contextProviderServer == null){
			return false;
		}
		
		String path = PathVariableDecoder.decodePath(contextProviderServer, "${MQ_INSTALL_ROOT}");
        Tr.debug(tc,"mqPath "+path);
		String brokerPath = PathVariableDecoder.decodePath(contextProviderServer, "${WAS_PUBSUB_ROOT}");
		Tr.debug(tc,"brokerPath "+brokerPath);

		if(path != null && brokerPath != null){
			if((path.equals("MQ_INSTALL_ROOT") || brokerPath.equals("WAS_PUBSUB_ROOT"))){
				embeddedMessagingInstalled = false;
			}
			else if((path.equals("")) || (brokerPath.equals("")) ){
				embeddedMessagingInstalled = false;
			}
		}
		else{
			embeddedMessagingInstalled = false;
		}
        
		return embeddedMessagingInstalled;
	}
	
    
    /**
     * Deletes node.xml and serverindex.xml from the server context; each delete is tried on its
     * own and a WorkSpaceException is only traced, so a missing first file does not stop the
     * second delete.
     */
    public void deleteFakeNodeInfo(RepositoryContext baseContext){
        try{
            baseContext.delete("node.xml");
        }catch(WorkSpaceException e){
            if(tc.isDebugEnabled()){
                Tr.debug(tc,"Ignoring " + e + " while deleting node.xml");
            }
        }
        try{
            baseContext.delete("serverindex.xml");
        }catch(WorkSpaceException e){
            if(tc.isDebugEnabled()){
                Tr.debug(tc,"Ignoring " + e + " while deleting serverindex.xml");
            }
        }
        
        
    }

    
    // Creates a fake node.xml and serverindex.xml under the server context, with a server entry
    // and, for application servers, its named end points.
    public void createFakeNodeInfo(WorkSpace workspace,
    		RepositoryContext serverContext, 
    		String namededPointResourceName, 
    		boolean standalone,
    		String serverType,
    		String displayName) {

    	// An empty Node is saved as node.xml under the server context through makeChild's root
    	// mode.
    	Node fakeNode = ( Node )((NodePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/topology.node.xmi")).getNodeFactory().createNode();
    	String fakeNodeURI = makeChild( workspace, serverContext.getURI(), "node.xml", fakeNode , null, null);
 		
 		// The host name "*" set here is copied by createNamedEndPoints onto every endpoint it
 		// clones into this index.
 		ServerIndex serverIndex = ((ServerindexPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/serverindex.xmi")).getServerindexFactory().createServerIndex();
 		serverIndex.setHostName("*");
 		String indexURI = makeChild( workspace, serverContext.getURI(), "serverindex.xml", serverIndex , null, null);
 		// Display name is the resource name, plus "ZOS" when standalone, plus ";" and displayName
 		// when given. Example: name s1, standalone, displayName "TEMPLATENAME:defaultXD" gives
 		// "s1ZOS;TEMPLATENAME:defaultXD".
 		String serverDisplayName = namededPointResourceName;
 		if(standalone){
 			serverDisplayName = serverDisplayName + "ZOS";
 		}
 		if (displayName!=null) {
 			serverDisplayName = serverDisplayName + ";" + displayName;
 		}
 		
 		try {
	 		// createServerEntry loads the serverindex.xml just written by makeChild and adds the
	 		// entry to it.
	 		ServerEntry serverEntry = createServerEntry(serverContext,namededPointResourceName,serverDisplayName,serverType);
	 		
 	    	// Only the APPLICATION_SERVER type receives named endpoints; other types get the entry
 	    	// alone.
 	    	if (serverType.equals("APPLICATION_SERVER")) {
		 		// Initialize NamedEndPoints for ApplicationServers from the dc config template or the default templates
		 		String cellName=null, nodeName=null, originServerName=null;
		
		 		boolean configuredFromDcConfig = false;
		 		
		 		if (displayName!=null) {
		 			// use servertype template used in dc-config as the template endPoints
		 			String templateName = null;
		 			// The first ";"-separated token starting with "TEMPLATENAME:" supplies the
		 			// template name. Example: "a;TEMPLATENAME:c1/n1/s1;b" gives "c1/n1/s1".
		 			for (StringTokenizer st=new StringTokenizer(displayName, ";"); st.hasMoreTokens(); ) {
		 				String token =st.nextToken();
		 				if (tc.isDebugEnabled()) {
		 					Tr.debug(tc, "token=" + token);
		 				}
		 				if (token.startsWith("TEMPLATENAME:")) {
		 					templateName = token.substring("TEMPLATENAME:".length());
		 					if (tc.isDebugEnabled()) {
		 						Tr.debug(tc, "templateName=" + templateName);
		 					}
		 					break;
		 				}
		 			}
		 			
			 		if(templateName!=null){
	 					if (tc.isDebugEnabled()) {
	 						Tr.debug(tc, "creating DC endPoints from template="+templateName);
	 					}
			 			RepositoryContext sContext;
						if(templateName.indexOf("/") != -1){
			 				// the first three parts of templateName are the cell, node and server
		 					StringTokenizer st = new StringTokenizer(templateName, "/");
		 					// Fewer than three parts leaves configuredFromDcConfig false, so the
		 					// default template is used below. Example: "c1/n1/s1" reads endpoints
		 					// of server s1 from the serverindex.xml of node n1 in cell c1.
		 					if (st.countTokens() > 2) {
		 						cellName =st.nextToken();
		 						nodeName =st.nextToken();
		 						originServerName=st.nextToken();
					 			sContext = workspace.findContext("cells/" + cellName +"/nodes/" + nodeName );
		 						// namededPointResourceName fills the serverType parameter, and
		 						// ports are always adjusted for uniqueness here.
		 						createNamedEndPoints(sContext,originServerName,serverEntry,namededPointResourceName,true);
		 						configuredFromDcConfig=true;
		 					}
		 					
			 			}
			 			else {
		 					// templateName is of servername, meaning initialize from servertype template
					 		sContext = workspace.findContext("templates/servertypes/" + serverType );
					 		// A template name without "/" is taken as a server name inside the
					 		// servertype template of serverType.
					 		createNamedEndPoints(sContext,templateName,serverEntry, namededPointResourceName, true);
					 		configuredFromDcConfig=true;
			 			}
				 		
			 			
			 		}
		 		}
		 		
		 		
		 		// Used when no displayName was given, no TEMPLATENAME token was found, or the name
		 		// had fewer than three "/" parts.
		 		if (!configuredFromDcConfig) {
		 			// create default dc endPoints from default template
			 		RepositoryContext sContext = workspace.findContext("templates/servertypes/" + serverType );
			 		// Standalone servers take the defaultXDZOS endpoints of the servertype
			 		// template and the others take defaultXD.
			 		if (standalone) {
				 		// initialize ZOS Named endPoints from the defaultXDZOS template of the servertype
				 		createNamedEndPoints(sContext,"defaultXDZOS",serverEntry,namededPointResourceName, true);
			 		}
			 		else {
				 		// initialize Named endPoints from the defaultXD template of the servertype
				 		createNamedEndPoints(sContext,"defaultXD",serverEntry,namededPointResourceName, true);
			 		}	 			
		 		}

 	    	}
	 		
		} catch (WorkSpaceException e) {
			// Exceptions are printed and not thrown, so node.xml and serverindex.xml stay written
			// even when the entry or its endpoints could not be created.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
 		serverIndex.getServerEntries();
 		
    }


    /**
     * Saves containedObject into the context at parentURI and returns its XMI id, or null. With
     * both containerObjectXMIID and featureName null, it becomes the root of a new resource named
     * fileName; with a container id, it is put into the named feature of the object with that id
     * in fileName. Any other combination of arguments, a missing context or a failed save returns
     * null.
     */
    private String makeChild( WorkSpace workspace, String parentURI, String fileName, EObject containedObject, String containerObjectXMIID, String featureName ){
       	String methodName = "makeChild";
        
        String newChildXMIID = null;

        RepositoryContextType parentContextType = null;
        RepositoryContext parentContext = null;

        try {
        	parentContext = workspace.findContext(parentURI);
        }
        catch(WorkSpaceException wse){
            if(tc.isDebugEnabled()){
         		Tr.debug(tc,"error in finding context "+wse.toString(), wse);
     		}
            return null;
        }
 
        ResourceSet resourceSet = parentContext.getResourceSet();
        
        
        // The object's id in any earlier resource is cleared before it is placed in the new
        // resource.
        if(containerObjectXMIID == null && featureName == null) {
 			// Object being created is root object
 			// Clear the XMIID so that we do not override an existing object
 			
 	        if (containedObject.eResource() != null){
 	            ((XMIResource)containedObject.eResource()).setID(containedObject, null);
 	        }
 	         
         	Resource resource = resourceSet.createResource(URI.createURI(fileName));
         	EList resourceContent = resource.getContents();
        	resourceContent.add(containedObject);

 			try {
 				resource.save(new HashMap());
 				// The id is read after the save, from the resource the object now belongs to.
 				newChildXMIID = ( ( XMIResource ) containedObject.eResource() ).getID(containedObject);
 			} catch (Exception e) {
 				if (tc.isDebugEnabled())
						Tr.debug(tc, "error in saving resource for root object " + e.toString(), e);
         	}
           	
           	
        }
        else if (containerObjectXMIID != null){
	        if (containedObject.eResource() != null){
	            ((XMIResource)containedObject.eResource()).setID(containedObject, null);
	        }

	        EObject parentObject = null;    
 			if (tc.isDebugEnabled())
 				Tr.debug(tc, "Getting parent object: " + fileName + "#" + containerObjectXMIID);
 			// getEObject with loading enabled loads fileName when needed and resolves the "#id"
 			// fragment to the container object.
 			parentObject = resourceSet.getEObject(URI.createURI(fileName + "#" + containerObjectXMIID), true);
        	        
 			if (tc.isDebugEnabled())
		    	Tr.debug(tc, "Adding object to parent");
 		    EStructuralFeature containerFeature = parentObject.eClass().getEStructuralFeature(featureName);
 			// A many-valued feature gets the object appended to its list; a single-valued feature
 			// has its value replaced.
 			if (containerFeature.isMany()) {
	 			EList containerFeatureContent = (EList) parentObject.eGet(containerFeature);
	 			containerFeatureContent.add(containedObject);
 			}
 			else {
 				parentObject.eSet(containerFeature, containedObject);
 				
 			}

 			try {
  	            // The container's resource is saved, which writes the newly contained object along
  	            // with it.
  	            parentObject.eResource().save(new HashMap());
 	           
 				newChildXMIID = ( ( XMIResource ) containedObject.eResource() ).getID(containedObject);
             		} 
 			catch (Exception e) {
 				if (tc.isDebugEnabled())
						Tr.debug(tc, "error in saving resource for non-root  object " + e.toString(), e);
            		}
        }
        
        return newChildXMIID;
    }
 
 }
