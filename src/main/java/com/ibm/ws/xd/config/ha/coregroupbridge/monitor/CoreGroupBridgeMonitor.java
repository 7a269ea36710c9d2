/*
 * Keeps the cell's coregroupbridge.xml in step with the node agents and the core groups they
 * belong to, and writes an export file that lists each node agent's DCS unicast endpoint as "cell
 * host port". On start, unless the cell property xd.disable.cgb.config is true, the monitor
 * registers itself as a config repository listener and runs one full pass in
 * initializeCoreGroupBridgeSet. That pass goes through setupWorkSpaceStuff, setupCGBStuff, chain
 * alignment, refreshCoreGroupMembers, and then addToCoreGroupBridge and mineServerIndex for each
 * node agent, ending in exportServerIndex, save and synch. Repository change events whose URI has
 * seven segments go to handleRepositoryServerNotification, which repeats the same setup in a new
 * workspace and adds or removes one node agent's bridge interface. The workspace, resource,
 * factories and lookup maps are instance fields that each pass overwrites, and the synchronized
 * methods serialize their use.
 */
package com.ibm.ws.xd.config.ha.coregroupbridge.monitor;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.DocumentChangedException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.coregroup.CoreGroup;
import com.ibm.websphere.models.config.coregroup.CoreGroupServer;
import com.ibm.websphere.models.config.coregroupbridgeservice.AccessPointGroup;
import com.ibm.websphere.models.config.coregroupbridgeservice.BridgeInterface;
import com.ibm.websphere.models.config.coregroupbridgeservice.CoreGroupAccessPoint;
import com.ibm.websphere.models.config.coregroupbridgeservice.CoreGroupBridgeSettings;
import com.ibm.websphere.models.config.coregroupbridgeservice.CoregroupbridgeserviceFactory;
import com.ibm.websphere.models.config.coregroupbridgeservice.CoregroupbridgeservicePackage;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.ipc.IpcFactory;
import com.ibm.websphere.models.config.ipc.IpcPackage;
import com.ibm.websphere.models.config.process.ProcessFactory;
import com.ibm.websphere.models.config.process.ProcessPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.runtime.component.ContainerImpl;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.util.XD;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

import javax.management.Notification;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMIResource;

public class CoreGroupBridgeMonitor
   extends ContainerImpl
   implements ConfigRepositoryListener
{
	/**
	 * Trace component for the HAManager group; the XADC and DISABLECGBCONFIG keys used below are
	 * looked up in the message bundle named here.
	 */
	private static final TraceComponent tc = Tr.register(CoreGroupBridgeMonitor.class,"HAManager","com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");
	/**
	 * Unqualified class name, used to build trace method names such as
	 * "CoreGroupBridgeMonitor.start()".
	 */
	private String thisClassName = this.getClass().getSimpleName();
	
  /**
   * Workspace of the current pass; setupWorkSpaceStuff replaces it each time with one named by a
   * new id, and that id is removed again when the pass ends.
   */
  private WorkSpace _ws = null;
  private RepositoryContext _defaultCoreGroupContext = null;
  /**
   * The loaded or newly created coregroupbridge.xml resource that every save in this class writes.
   */
  private Resource _coreGroupResource = null;
  private RepositoryContext _cellContext = null;
  private String _cellName = null; 
  private CoregroupbridgeserviceFactory _coreGroupFactory = null;
  private String _coreGroupBridgeFileName = "coregroupbridge.xml";
  /**
   * Maps a "node/server" key to the name of the core group whose access point holds that server's
   * bridge interface in the settings.
   */
  private Hashtable _bridgeInterfaceMap = new Hashtable();
  private ProcessFactory _processFactory = null;
  private IpcFactory _ipcFactory = null;
	
	   
   private CoreGroupBridgeSettings _cgbs = null;
   /**
    * Maps a core group name to its CoreGroupAccessPoint; setupCGBStuff fills it from the file and
    * createCoreGroupAccessPoint adds to it.
    */
   private Hashtable _cgapMap = new Hashtable();
   /**
    * Maps a "node/server" key to the core group that coregroup.xml lists it under;
    * refreshCoreGroupMembers rebuilds it from scratch on each call.
    */
   private Hashtable _serverMap = new Hashtable();
   private AccessPointGroup _apg = null;
   /**
    * Suffix for the next access point name created here; it starts at 1 for each instance and
    * counts only access points this instance creates.
    */
   private int _cgapIndex = 1;
   /**
    * Set once a synch has failed with DocumentChangedException; it is only ever set to true, so
    * initializeCoreGroupBridgeSet retries at most once in the life of the instance.
    */
   private boolean _retry = false;
   
   private static final String CGBS_USE_SSL  = "CGBS_USE_SSL" ; 

   /**
    * True when the system property CGBS_USE_SSL is defined with any value, so even "false" selects
    * the secure chain.
    */
   private boolean _useSSL = (System.getProperty(CGBS_USE_SSL) != null) ;

   /**
    * Endpoint name and chain names that serverindex entries and bridge interfaces are matched
    * against; the methods below use the same values as literals.
    */
   private static final String DCS_CGBS_ENDPOINT = "DCS_UNICAST_ADDRESS";
   private static final String DCS_CGBS_CHAIN = "DCS";
   private static final String DCS_CGBS_SSL_CHAIN = "DCS_SECURE";
  

   	/**
   	 * Puts a bridge interface for the server into the access point of its current core group and
   	 * returns true only if the settings changed. It relies on _serverMap being refreshed first and
   	 * on _cgbs and _apg having been set by setupCGBStuff.
   	 */
   	private boolean addToCoreGroupBridge(String serverName, String nodeName)
      throws WorkSpaceException, IOException
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"addToCoreGroupBridge",new Object[]{serverName,nodeName,_bridgeInterfaceMap});
   		// Key format "node/server", the same key used by _serverMap and _bridgeInterfaceMap.
   		String key = constructServerKey(nodeName,serverName);
   		String currCoreGroup = (String)_serverMap.get(key);
   		boolean changed = false;
   		String prevCoreGroup = (String)_bridgeInterfaceMap.get(key);
   		if(tc.isDebugEnabled()) Tr.debug(tc,"Prev coregroup:"+prevCoreGroup+" Curr coregroup:"+currCoreGroup);
   		// Work is done only when the server has no recorded interface or is recorded under another
   		// core group. For example, if prev is "CG_A" and curr is "CG_B", a new interface goes into
   		// CG_B's access point and the old one is taken out of CG_A's; if both are "CG_A", nothing
   		// changes and false is returned.
   		if (prevCoreGroup == null || !prevCoreGroup.equals(currCoreGroup)){
   			long milis = System.currentTimeMillis();
	        BridgeInterface bi = _coreGroupFactory.createBridgeInterface();
	        	
	        bi.setNode(nodeName);
	        bi.setServer(serverName);
	          
	        // The chain follows _useSSL, the same rule initializeCoreGroupBridgeSet applies to
	        // existing interfaces.
	        if (!_useSSL) {
	        	bi.setChain("DCS");
	        }
	        else {
	        	bi.setChain("DCS_SECURE");
	        }
	        EList propertyList = bi.getProperties();
	        PropertiesPackage propertyPackage = (PropertiesPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/properties.xmi");
	        // Access points are created lazily, one per core group, and a new one must also be
	        // referenced from the access point group or the group would not include it.
	        CoreGroupAccessPoint cgap = (CoreGroupAccessPoint)_cgapMap.get(currCoreGroup);
	        if (cgap == null){
	           	cgap = createCoreGroupAccessPoint(currCoreGroup); 
	           	_apg.getCoreGroupAccessPointRefs().add(cgap);
	        }
	        
	        // Adding the interface to an access point that is already in the resource is what
	        // gives bi an eResource, which the ID loop below needs.
	        cgap.getBridgeInterfaces().add(bi);
	        
	        
	        // Finds an XMI ID that no object in the resource uses yet, starting from the current
	        // time; if BridgeInterface_1000 is taken, the loop moves on to 1001 and tests again.
	        while (bi.eResource().getEObject("BridgeInterface_"+milis) != null) {
	        	milis++;
	        }
	        ((XMIResource)bi.eResource()).setID(bi,"BridgeInterface_"+milis);
	        
	                 
	        // The map is updated before the old entry is removed, so after this call it names only
	        // the new core group.
	        _bridgeInterfaceMap.put(key,currCoreGroup);
	        
	        if(tc.isDebugEnabled()) Tr.debug(tc,"addtoCoreGroupBridge _bridgeInterfaceMap"+_bridgeInterfaceMap);
	        
	        if (prevCoreGroup != null){
	        	//If prevCoreGroup != null then the Bridge Interface was assigned to an obsolete coregroup.  Remove the old core group entry
	        	if(tc.isDebugEnabled()) Tr.debug(tc,"Found a bridge interface assigned to an incorrect coregroup:"+prevCoreGroup);
	        	// Only the first interface in the old access point that matches both node and
	        	// server is removed, because the loop stops at the first match.
	        	CoreGroupAccessPoint prevCGAP = (CoreGroupAccessPoint)_cgapMap.get(prevCoreGroup);
	        	if(prevCGAP != null){
	        	 EList bis = prevCGAP.getBridgeInterfaces();
	        	 for (int x=0;x<bis.size();x++){
	        	 	BridgeInterface bi2 = (BridgeInterface)bis.get(x);
	        	 	if (bi2.getNode().equals(nodeName) && bi2.getServer().equals(serverName)){
	        	 		//found the bridge interface to remove - remove it from the list
	        	 		bis.remove(x);
	        	 		if(tc.isDebugEnabled()) Tr.debug(tc,"Removing bridge interface from list.");
	        	 		break;
	        	 		
	        	 	}
	        	 	
	        	 }
	        	}
	        }
	        changed = true;
	        
   		}
   		if(tc.isEntryEnabled()) Tr.exit(tc,"addToCoreGroupBridge",new Boolean(changed));
   		return changed;
   	}
   	/**
   	 * Joins node and server with a slash, so node "n1" and server "nodeagent" give "n1/nodeagent".
   	 */
   	private String constructServerKey(String nodeName,String serverName)
   	{
   		return (new StringBuffer(nodeName)).append("/").append(serverName).toString();
   	}
   	  	
   	/**
   	 * Builds a new settings tree with a DefaultAccessPointGroup that references an access point
   	 * for DefaultCoreGroup, adds it as coregroupbridge.xml to the context's resource set, assigns
   	 * fixed XMI IDs and saves it at once.
   	 */
   	private Resource createCoreGroupBridgeSettings(WorkSpace ws, RepositoryContext defaultCoreGroupContext)
      throws WorkSpaceException, IOException, PackageNotFoundException
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"createCoreGroupBridgeSettings",this);
   		// _cgbs must be set before createCoreGroupAccessPoint runs, because that method adds the
   		// access point to _cgbs.
   		_cgbs = _coreGroupFactory.createCoreGroupBridgeSettings();//Init the CoreGroupBridgeSettings object
   		   		
   		CoreGroupAccessPoint cgap = createCoreGroupAccessPoint("DefaultCoreGroup"); //create the CoregroupAccessPoint entry
   		// Uses the first access point group if the new settings already hold one; otherwise a
   		// DefaultAccessPointGroup is created below.
   		_apg = _cgbs.getAccessPointGroups().isEmpty() ? null : (AccessPointGroup)_cgbs.getAccessPointGroups().get(0);
   		
   		if(_apg == null){
   			if(tc.isDebugEnabled()) Tr.debug(tc,"Creating the DefaultAccessPointGroup");
   			_apg = _coreGroupFactory.createAccessPointGroup();
			_apg.setName("DefaultAccessPointGroup");
   		}
   		
   		
        _apg.getCoreGroupAccessPointRefs().add(cgap);//Add to the CoregroupAccessPoint reference list for the AccessPointGroup
       
        _cgbs.getAccessPointGroups().add(_apg);
        
  
        //create the file
        
        ResourceSet rs = defaultCoreGroupContext.getResourceSet(); 
        // The resource is made through the workspace's factory registry for the file name, so the
        // factory registered for that URI decides the resource type.
        Resource newResource = ws.getResourceFactoryRegistry().getFactory(URI.createURI(_coreGroupBridgeFileName)).createResource(URI.createURI(_coreGroupBridgeFileName));
        rs.getResources().add(newResource);
        
        //Add the Core Group Bridge Settings to the resource list
        newResource.getContents().add(_cgbs);
        ((XMIResource)_cgbs.eResource()).setID(_cgbs,"CoreGroupBridgeSettings_1");
        ((XMIResource)cgap.eResource()).setID(cgap,"CoreGroupAccessPoint_1");
        
        // IDs are set only after the tree is inside the resource, since setID works through the
        // object's XMIResource; save then writes the file into the workspace.
        newResource.save(new HashMap());

        if(tc.isEntryEnabled()) Tr.exit(tc,"createCoreGroupBridgeSettings");
        return newResource;
   	}
   	/**
   	 * Creates an access point for the named core group, registers it in _cgbs and _cgapMap, and
   	 * consumes one index. For example, the first call gives "CGAP_1" and leaves the index at 2. A
   	 * second call for the same core group replaces the map entry.
   	 */
   	private CoreGroupAccessPoint createCoreGroupAccessPoint(String coreGroupName)
   	{
   		CoreGroupAccessPoint cgap = _coreGroupFactory.createCoreGroupAccessPoint();
   		cgap.setCoreGroup(coreGroupName);
   		cgap.setName("CGAP_"+_cgapIndex);
   		_cgbs.getCoreGroupAccessPoints().add(cgap);//Add the CoreGroupAccessPoint reference to the CoreGroupBridgeSettings object
	    _cgapMap.put(coreGroupName,cgap);
	    _cgapIndex++; 
		return cgap;
   	}
   	/**
   	 * Looks up the cell's repository context ("cells/<cell>") in the given workspace; every later
   	 * context lookup starts from it.
   	 */
   	private void initCellContext(String cellName, WorkSpace ws)
      throws WorkSpaceException
   	{
 	   _cellContext = ws.findContext("cells/" + cellName);
   	}
   	/**
   	 * Returns the settings object with the given XMI ID, falling back to the first root object of
   	 * the resource. It returns null when the resource is null, or when the ID is not found and the
   	 * resource has no contents.
   	 */
   	private CoreGroupBridgeSettings getCoreGroupBridgeSettings(String defaultCoreGroupId, Resource coreGroupResource)
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"getCoreGroupBridgeSettings",new Object[]{defaultCoreGroupId,coreGroupResource,this});
   		if(coreGroupResource == null){
   			if(tc.isEntryEnabled()) Tr.exit(tc,"getCoreGroup - coreGroupResource==null",null);
   			return null;
   		}
      // The cast assumes the object with that ID is a CoreGroupBridgeSettings.
      CoreGroupBridgeSettings cgbs = (CoreGroupBridgeSettings)coreGroupResource.getEObject(defaultCoreGroupId);
      if (cgbs == null)
      {
    	  if(tc.isDebugEnabled()) Tr.debug(tc,"Could not find core group bridge with xmiID="+defaultCoreGroupId+". Trying to load *any* core group bridge in "+_coreGroupBridgeFileName+" file");
    	  List coreGroups = coreGroupResource.getContents();
    	  if(coreGroups == null || coreGroups.size() <= 0){
    		  if(tc.isEntryEnabled()) Tr.exit(tc,"getCoreGroupBridgeSettings - could not find *any* Core Group Bridge in "+_coreGroupBridgeFileName,cgbs);
    		  return cgbs;   		  
    	  }
    	  //Just retrieve the first one
    	  cgbs = (CoreGroupBridgeSettings)coreGroupResource.getContents().get(0);  		  
      }
      if(tc.isEntryEnabled()) Tr.exit(tc,"getCoreGroupBridgeSettings",cgbs);
      return cgbs;
   	}
   	/**
   	 * Gets the coregroupbridgeservice model factory from the EMF global package registry by
   	 * namespace URI. It throws PackageNotFoundException when that package is not registered.
   	 */
   	private void initCoreGroupBridgeServiceFactory()
      throws PackageNotFoundException
   	{
   		CoregroupbridgeservicePackage corePkg = (CoregroupbridgeservicePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.0/coregroupbridgeservice.xmi");
   		if (corePkg == null) 
   		{
   			throw new PackageNotFoundException("CoreGroup", "http://www.ibm.com/websphere/appserver/schemas/6.0/coregroupbridgeservice.xmi", 0, 0);
   		}
   		_coreGroupFactory = corePkg.getCoregroupbridgeserviceFactory();
   	}
   	/**
   	 * Creates the coregroupbridge.xml resource in the context's resource set and loads it, so an
   	 * IOException from load, such as a missing file, reaches the caller.
   	 */
   	private Resource getCoreGroupResource(RepositoryContext rc, WorkSpace ws)
      throws IOException
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"getCoreGroupResource",new Object[]{rc,ws,this});
   	    ResourceSet rs = rc.getResourceSet();
   	    Resource resource = rs.createResource(URI.createURI(_coreGroupBridgeFileName));
   	    if (rc != null) {
     	      resource.load(new HashMap());
     	    }
   	    if(tc.isEntryEnabled()) Tr.exit(tc,"getCoreGroupResource",resource);
   	    return resource;
   	}
   	/**
   	 * Loads serverindex.xml from the given node context. A missing file is recorded through FFDC
   	 * and the resource comes back unloaded, with empty contents. Other IO errors propagate.
   	 */
   	private Resource getServerIndexResource(RepositoryContext rc, WorkSpace ws)
      throws IOException
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"getServerIndexResource",new Object[]{rc,ws});
   		ResourceSet rs = rc.getResourceSet();
   	    
		Resource resource = rs.createResource(URI.createURI("serverindex.xml"));

   	    try {
	     	      resource.load(new HashMap());
   	    } catch (FileNotFoundException fnf){
   	    	//a missing file is only reported; the unloaded resource is returned
   	    	FFDCFilter.processException(fnf,"com.ibm.ws.xd.config.ha.coregroupbridge.monitor.CoreGroupBridgeMonitor.getServerIndexResource","435");
   	    }
   	    if(tc.isEntryEnabled()) Tr.exit(tc,"getServerIndexResource",resource);
   	    return resource;
   	    
   	}
   	/**
   	 * Loads coregroup.xml from the given core group context, with the same missing-file handling
   	 * as getServerIndexResource.
   	 */
   	private Resource getCoreGroupXmlResource(RepositoryContext rc, WorkSpace ws)
      throws IOException
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"getCoreGroupXmlResource",new Object[]{rc,ws});
   		ResourceSet rs = rc.getResourceSet();
   	    
		Resource resource = rs.createResource(URI.createURI("coregroup.xml"));

   	    try {
	     	      resource.load(new HashMap());
   	    } catch (FileNotFoundException fnf){
   	    	//a missing file is only reported; the unloaded resource is returned
   	    	FFDCFilter.processException(fnf,"com.ibm.ws.xd.config.ha.coregroupbridge.monitor.CoreGroupBridgeMonitor.getCoreGroupXmlResource","412");
   	    }
   	    if(tc.isEntryEnabled()) Tr.exit(tc,"getCoreGroupXmlResource",resource);
   	    return resource;
   	    
   	}
   
   	
	/**
	 * Gets the process model factory from the EMF package registry, or throws if that package is
	 * not registered.
	 */
	private void initProcessFactory() throws PackageNotFoundException {
		ProcessPackage processPkg = (ProcessPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/process.xmi");
		if (processPkg == null) {
		      throw new PackageNotFoundException("ProcessPackage", "http://www.ibm.com/websphere/appserver/schemas/5.0/process.xmi", 0, 0);
		}

		this._processFactory = processPkg.getProcessFactory();
	}


	/**
	 * Gets the IPC model factory from the EMF package registry, or throws if that package is not
	 * registered.
	 */
	private void initIpcFactory() throws PackageNotFoundException {
		IpcPackage ipcPkg = (IpcPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/ipc.xmi");
		if (ipcPkg == null) {
	      throw new PackageNotFoundException("IpcPackage", "http://www.ibm.com/websphere/appserver/schemas/5.0/ipc.xmi", 0, 0);
		}

		this._ipcFactory = ipcPkg.getIpcFactory();
	}

   	
   	/**
   	 * Unpacks a JMX notification whose user data is a ConfigRepositoryEvent and passes each change
   	 * on with the same seven-segment filter as onChangeCompletion.
   	 */
   	private void handleRepositoryNotification(Notification notification)
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"handleRepositoryNotification",new Object[]{notification,this});
   		   		
   			
   		ConfigRepositoryEvent doce = (ConfigRepositoryEvent)notification.getUserData();
   		
   		ConfigChangeNotifier[] changes = doce.getChanges();
      	
   		if (changes != null)
      {
          String cell = null;
          String nodes = null;
          String node = null;
          
          for (int j = 0; j < changes.length; j++) {
            StringTokenizer st = new StringTokenizer(changes[j].getUri(), "/");
            
            // Only server-level documents pass; "cells/c1/nodes/n1/servers/nodeagent/server.xml"
            // splits into exactly seven tokens.
            if (st.countTokens() == 7) {
            	handleRepositoryServerNotification(st,changes[j]);
            }
            
          }
      }
   		
   		if(tc.isEntryEnabled()) Tr.exit(tc,"handleRepositoryNotification");
   	}
   	/**
   	 * Handles one server document change using fixed token positions (cell, node, server, file).
   	 * The positions are taken as they come, so any seven-segment URI is read this way. Each
   	 * handled change runs in its own workspace and ends with that workspace removed.
   	 */
   	private synchronized void handleRepositoryServerNotification(StringTokenizer st,ConfigChangeNotifier notification )
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"handleRepositoryServerNotification",new Object[]{st,notification,this});
   		// Skips the first, second, third and fifth tokens; what remains is node name, server name
   		// and file name.
   		st.nextToken();//throw away cells
   		st.nextToken();//throw away cell name
   		st.nextToken();//throw away nodes
   		String nodeName = st.nextToken();//nodeName
   		st.nextToken();//throw away servers
   		String serverName = st.nextToken();//serverName
   		// Change type 0 is handled as an addition; it is processed for any server's server.xml,
   		// but only a nodeagent changes the bridge settings and the export file.
   		if (notification.getChangeType() == 0){
   			
   			String nextToken = st.nextToken();
   			if (nextToken.equals("server.xml")){
   				//add a created node agent to the coregroupbridge.xml file and rewrite the export file with every node agent endpoint
        String workspaceId = (new StringBuffer()).append("CoreGroupBridgeMonitor").append(System.currentTimeMillis()).toString();
        try {
          // Order matters: the workspace and cell context come first, then the settings and
          // _cgapMap, then _serverMap, which addToCoreGroupBridge reads for the current core
          // group.
          setupWorkSpaceStuff(workspaceId);
          setupCGBStuff();
          refreshCoreGroupMembers();
            // Because of &&, addToCoreGroupBridge runs only for node agents; the resource is saved
            // and synched only when it reports a change.
            if (serverName.equals("nodeagent") && addToCoreGroupBridge(serverName,nodeName)){  
                //The following sync calls makes the configuration change visible.
                _coreGroupResource.save(new HashMap());
                    _ws.synch(new HashMap());
            }
             
            //Let's rewrite the node agent export file.
            RepositoryContextType nodesRcType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("nodes");
            RepositoryContextType nodeagentRcType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers");
           
            // Every node context is scanned, so the export file is rebuilt from all node agents
            // and not just the one that changed.
            Iterator nodesIT = _cellContext.findContext(nodesRcType).iterator();
            int x=0;
            ArrayList patterns = new ArrayList();//export entries of the node agents
            while (nodesIT.hasNext()){
          	  x++;
          	  RepositoryContext nodeRc = (RepositoryContext)nodesIT.next();
          	  // Every node context is mined for its nodeagent endpoint, not just the node in the
          	  // change, and the export file is rewritten with all non-null results.
          	  if (serverName.equals("nodeagent")){
          		String export = mineServerIndex(nodeRc);
          		if (export != null){
    				patterns.add(export);                   
          		}
                 
          	  }
          	   
            }
            // An empty pattern list still writes the file, leaving it empty.
            if (serverName.equals("nodeagent")){
            	exportServerIndex(patterns);
            }
            
            Tr.debug(tc,"WorkSpace has been updated.  Saving serverindex default core group to resource and synching with repository");
     
            // Saves and synchs on every type 0 server.xml change, even when no bridge interface
            // was added.
            _coreGroupResource.save(new HashMap());
            _ws.synch(new HashMap());
            Tr.debug(tc,"Completed Repository Sync");
          
        }catch (WorkSpaceException e){
        	Tr.error(tc,"XADC0005",e);
          if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
        	
        } catch (IOException e){
        	Tr.error(tc,"XADC0005",e);
          if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
        	
        } catch (Throwable t){
        	// Any other failure is recorded through FFDC and is not passed back to the repository
        	// notifier.
        	FFDCFilter.processException(t,"com.ibm.ws.xd.config.ha.coregroupbridge.monitor.CoreGroupBridgeMonitor.handleRepositoryServerNotification","622",this);
        } finally {
          // Removes the workspace created for this event whether or not the steps above succeeded.
          if (_ws != null){
            try {
              WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceId);
            } catch (WorkSpaceException ie){
              //Ignore if we can't remove.  We did what we could.
            }
          }
        }  
        
              
   			}
   		} else {
   			// Change type 1 is handled as a removal and acts only on a nodeagent's server.xml.
   			if (notification.getChangeType() == 1){
   				
   				String nextToken = st.nextToken();
   				if (nextToken.equals("server.xml") && serverName.equals("nodeagent")){
   					//remove the deleted node agent's bridge interface from the core group bridge settings
            String workspaceId = (new StringBuffer()).append("CoreGroupBridgeMonitor").append(System.currentTimeMillis()).toString();
            try {
              // Runs the same setup as the addition path so that _cgapMap and _bridgeInterfaceMap
              // reflect the current file.
              setupWorkSpaceStuff(workspaceId);
              setupCGBStuff();
              refreshCoreGroupMembers();
              //Verify that the interface is in the CoreGroupBridgeSettings
              String key = constructServerKey(nodeName,serverName);
              if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification key "+key) ;
              boolean dirty = false;
              if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification _bridgeInterfaceMap "+_bridgeInterfaceMap) ;
              // Only keys recorded in _bridgeInterfaceMap are searched for, so an interface that
              // was never recorded stays in the file.
              if (_bridgeInterfaceMap.containsKey(key)){
            	  //remove this BridgeInterface from the list in the CoreGroupBridgeSettings
            	  if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification _cgapMap"+_cgapMap) ;
            	  // Every access point is searched; the inner loop stops at the first match in
            	  // each access point, and the outer loop goes on through the rest.
            	  Iterator keys = _cgapMap.values().iterator();
            	  while (keys.hasNext()){
            		  
            		  CoreGroupAccessPoint cgap = (CoreGroupAccessPoint)keys.next();
            		  if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification cgap"+cgap) ;
            		  ListIterator bis = cgap.getBridgeInterfaces().listIterator();
            		  while (bis.hasNext()){
            			  BridgeInterface bi = (BridgeInterface)bis.next();
            			  String biServerName = bi.getServer();
            			  String biNodeName = bi.getNode();
            			  if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification bi"+bi) ;
                	      if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification biServer"+biServerName) ;
                	      if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification biNode"+biNodeName) ;
                	      if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification nodeName"+nodeName) ;
                	      if (tc.isDebugEnabled()) Tr.debug(tc,"handleRepositoryServerNotification biNode"+serverName) ;
                	     
                	       
            			  if (nodeName.equals(biNodeName) && 
            				  serverName.equals(biServerName)
            				){
            				dirty=true;
                 	        _bridgeInterfaceMap.remove(key);
            				// The inner loop breaks right after this remove, so the list iterator
            				// is not advanced past the changed list.
            				cgap.getBridgeInterfaces().remove(bi);
            				break;            				
            			  }
            		  } 
            	  }
              }
              
              // Saves and synchs only when an interface was actually removed.
              if (dirty) {
                  Tr.debug(tc,"WorkSpace has been updated.  Saving default core group to resource and synching with repository");
             
                	  _coreGroupResource.save(new HashMap());
                      _ws.synch(new HashMap());
                      Tr.debug(tc,"Completed Repository Sync");
              }
        }catch (WorkSpaceException e){
        	Tr.error(tc,"XADC0005",e);
          if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
        	
        } catch (IOException e){
        	Tr.error(tc,"XADC0005",e);
          if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
        	
        } catch (Throwable t){
        	FFDCFilter.processException(t,"com.ibm.ws.xd.config.ha.coregroupbridge.monitor.CoreGroupBridgeMonitor.handleRepositoryServerNotification","622",this);
        } finally {
          if (_ws != null){
            try {
              WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceId);
            } catch (WorkSpaceException ie){
              //Ignore if we can't remove.  We did what we could.
            }
          }
        } 
   		
        
   				}
   			}
   		}
   		
   		if(tc.isEntryEnabled()) Tr.exit(tc,"handleRepositoryServerNotification");
   	}

    /**
     * Refuses to initialize, by throwing ComponentDisabledException, when XD is not enabled.
     */
    public void initialize(Object config) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {
        String sourceMethod = thisClassName+".initialize()";
        if(tc.isEntryEnabled()) Tr.entry(tc,sourceMethod,new Object[]{config,this});

        if (!XD.isEnabled()) {
          String errorMsg = "CoreGroupBridgeMonitor service is disabled.";
          throw new ComponentDisabledException(errorMsg);
        }
        
        if(tc.isEntryEnabled()) Tr.exit(tc,sourceMethod);
    }

    /**
     * Reads the cell document for the opt-out property and, unless it opted out, registers the
     * listener and runs the first full pass synchronously.
     */
    public void start() throws RuntimeWarning, RuntimeError {
    	
        String sourceMethod = thisClassName+".start()";
		if(tc.isEntryEnabled()) Tr.entry(tc,sourceMethod);
		boolean _disableAutoConfiguration = false;

    	_cellName = AdminServiceFactory.getAdminService().getCellName();
    	
        // A null cell, from a failed or empty extract, leaves auto configuration enabled.
        Cell myCell = (Cell) this.loadRootObject("cells/" + _cellName + "/cell.xml");
        if (myCell != null) {
        	EList cellProperies = myCell.getProperties();
        	Iterator it = cellProperies.iterator();
            while (it.hasNext()) {
                Property p = (Property) it.next();
                // Boolean.valueOf treats only "true", in any letter case, as true; "TRUE" disables
                // configuration and "yes" does not. The loop stops at the first true value, so a
                // later "false" cannot turn it back on.
                if (p.getName().equals("xd.disable.cgb.config")) {
                	_disableAutoConfiguration = Boolean.valueOf(p.getValue()).booleanValue();
                	if (_disableAutoConfiguration){
                		Tr.info(tc,"DISABLECGBCONFIG",new Object[]{p.getName(),p.getValue()});
                		break;
               }
              }
            }
        }
               
        // The listener is registered before the first pass, so changes made during that pass also
        // reach onChangeCompletion.
        if (!_disableAutoConfiguration) {
            // add listener to the config repository.
            ConfigRepositoryFactory.getConfigRepository().addListener(this);
            this.initializeCoreGroupBridgeSet(null);
        }
        if(tc.isEntryEnabled()) Tr.exit(tc,sourceMethod+" _disableAutoConfiguration="+_disableAutoConfiguration+"_cellName="+_cellName +" myCell="+((myCell == null) ? "null":"not null"));
    }
  
  
    /**
     * Only traces entry and exit; the repository listener added in start is not removed here.
     */
    public void stop() {
    	String sourceMethod = thisClassName+".stop()";
    	if(tc.isEntryEnabled()) Tr.entry(tc,sourceMethod);
    	
    	if(tc.isEntryEnabled()) Tr.exit(tc,sourceMethod);
    }
  
   
    /**
     * Only traces entry and exit.
     */
    public void destroy() {
    	String sourceMethod = thisClassName+".destroy()";
    	if(tc.isEntryEnabled()) Tr.entry(tc,sourceMethod);
    	
    	if(tc.isEntryEnabled()) Tr.exit(tc,sourceMethod);
    }

    
    /**
     * Extracts a document from the config repository, loads it into a new WASResourceSetImpl and
     * returns its first root object. It returns null when extract yields nothing, and also on any
     * exception, which is recorded through FFDC.
     */
    private Object loadRootObject(String sFullUri) {
        String sourceMethod = "loadRootObject";
        if (tc.isEntryEnabled()) Tr.entry(tc,sourceMethod,sFullUri);
        
        Object result = null;
        try {
            ConfigRepository repository = ConfigRepositoryFactory.getConfigRepository();
            DocumentContentSource dci = repository.extract(sFullUri);
            if (dci != null) {
                ResourceSet resourceSet = new WASResourceSetImpl();
                // The resource gets a file URI from the document's URI, but its bytes come from
                // the extracted source stream.
                Resource r = resourceSet.createResource(URI.createFileURI(dci.getDocument().getURI()));
                r.load(dci.getSource(), new HashMap());
                result = r.getContents().get(0);
            } 
            
        } catch (Exception e) {
            if (tc.isDebugEnabled()) Tr.debug(tc,"CoreGroupBridgeMonitor::loadRootObject:: Exception caught loading URI "+sFullUri+". Exception "+e.getClass().getName()+" "+e.getMessage());
            FFDCFilter.processException(e, "com.ibm.ws.xd.config.ha.coregroup.monitor.CoreGroupBridgeMonitor",
                    "835", null);
        }

        if (tc.isEntryEnabled()) Tr.exit(tc,sourceMethod,result);
        return result;
    }
    
   	/**
   	 * Loads the settings into _coreGroupResource, or creates them if no resource was obtained,
   	 * then sets _cgbs and _apg and fills _cgapMap from its contents. It returns true only when a
   	 * new settings file was created, which tells the caller a synch is needed.
   	 */
   	private synchronized boolean setupCGBStuff()
   	{	
   		if(tc.isEntryEnabled()) Tr.entry(tc,"setupCGBStuff",this);
   		// If findContext throws WorkSpaceException, the error is logged and false is returned with
   		// the fields unchanged.
   		boolean serverIndexRequiresSave = false;
   		try 
   		{
   			//Get the context
   			_defaultCoreGroupContext = _cellContext.findContext(_coreGroupBridgeFileName);
   			
   			try {
   				// On IOException, _coreGroupResource keeps whatever value it had; only when that
   				// is null is a new settings file created below.
   				_coreGroupResource = getCoreGroupResource(_defaultCoreGroupContext, _ws); //get the resource
   			}catch (IOException e){
   				//keep going without the resource
   			}
   			if (_coreGroupResource == null){
   				try	{
   	  				_coreGroupResource = createCoreGroupBridgeSettings(_ws, _defaultCoreGroupContext);//create a coregroup bridgesettings resource
   	  				// A newly created file exists only in the workspace until it is synched, hence
   	  				// the flag.
   	  				serverIndexRequiresSave = true;
   	  			}
   	  			catch (WorkSpaceException e0){
   	  				Tr.error(tc,"XADC0007",e0);
   	  				if(tc.isDebugEnabled()) Tr.debug(tc,"Unable to create core group bridge. WorkSpace Excepetion = "+e0.getMessage(),e0);
   	  				if(tc.isEntryEnabled()) Tr.exit(tc,"setupWorkSpaceStuff");
   	  				return false;
   	  			}
   	  			catch (IOException e0){
   	  				Tr.error(tc,"XADC0007",e0);
   	  				if(tc.isDebugEnabled()) Tr.debug(tc,"Unable to create core group bridge. IO Excepetion = "+e0.getMessage(),e0);
   	  				if(tc.isEntryEnabled()) Tr.exit(tc,"setupWorkSpaceStuff");
   	  				return false;
   	  			}
   	  			catch (PackageNotFoundException pnfe) {
   	  				Tr.error(tc,"XADC0007",pnfe);
   	  				if(tc.isDebugEnabled()) Tr.debug(tc,"Unable to create core group bridge.PackageNotFoundException = "+pnfe.getMessage(),pnfe);
   	  				if(tc.isEntryEnabled()) Tr.exit(tc,"setupWorkSpaceStuff");
   	  			}				
   			}
          
   			
	  		// Each root object in turn becomes _cgbs, so with several roots the last one and its
	  		// first access point group win.
	  		List cgbsList = _coreGroupResource.getContents();
	  		for (ListIterator cgbsIterator = cgbsList.listIterator();cgbsIterator.hasNext();){
	  			_cgbs = (CoreGroupBridgeSettings)cgbsIterator.next();
	  			//get the accessPoint Groups - DefaultAccessPoint Group is at index 0
	  			_apg = (AccessPointGroup)_cgbs.getAccessPointGroups().get(0);
	  			// get(0) assumes each settings object holds at least one access point group.
	  			if(tc.isDebugEnabled()) Tr.debug(tc,"Found an AccessPointGroup:"+_apg.getName()+":"+_apg);
	  			//create the refresh map here
				List cgapList = _cgbs.getCoreGroupAccessPoints();
	  			for (ListIterator cgapIterator = cgapList.listIterator();cgapIterator.hasNext();){
	  				CoreGroupAccessPoint cgap = (CoreGroupAccessPoint)cgapIterator.next();
	  				String cgName = cgap.getCoreGroup();
	  				if(tc.isDebugEnabled()) Tr.debug(tc,"Adding cgap to _cgapMap: "+cgName+":"+cgap);
	  				// Entries are keyed by core group name, so a later access point for the same
	  				// core group replaces an earlier one.
	  				_cgapMap.put(cgName,cgap);
	  			}
	  		}	
   		}catch (WorkSpaceException e){
   			Tr.error(tc,"XADC0008",e);
   			if(tc.isDebugEnabled())Tr.debug(tc,e.getMessage(),e);
   		}
   		if(tc.isEntryEnabled()) Tr.exit(tc,"setupCGBStuff");
   		return serverIndexRequiresSave;
   	}
   	
   	/**
   	 * Opens a workspace for the given id, resolves the cell context in it and loads the three
   	 * model factories. Errors are logged and not thrown, so callers go on with whatever these
   	 * fields held before.
   	 */
   	private synchronized void setupWorkSpaceStuff(String workSpaceId)
   	{
   		if(tc.isEntryEnabled()) Tr.entry(tc,"setupWorkSpaceStuff",this);   		

   		try 
   		{
   			
   			WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
   			
          
   			// Each caller passes an id built from the current time, so each pass gets its own
   			// workspace.
   			_ws = wsm.getWorkSpace(workSpaceId); //Get the WorkSpace object
         
          // The cell context needs the workspace just obtained; the factories must be ready before
          // createCoreGroupBridgeSettings or addToCoreGroupBridge use them.
          initCellContext(_cellName, _ws);
          initCoreGroupBridgeServiceFactory();
          initIpcFactory();
          initProcessFactory();
   		}catch (WorkSpaceException e)
   		{
   			Tr.error(tc,"XADC0008",e);
            if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
   		}
   		catch (PackageNotFoundException pnfex)
   		{
   			Tr.error(tc,"XADC0003",pnfex);
            if(tc.isDebugEnabled()) Tr.debug(tc,pnfex.getMessage(),pnfex);
   		}
   		if(tc.isEntryEnabled()) Tr.exit(tc,"setupWorkSpaceStuff");
   	}
   	
   	/**
   	 * Builds "cell host port" for the nodeagent in a node's serverindex.xml from its
   	 * DCS_UNICAST_ADDRESS endpoint. A wildcard host is replaced by the host of another special
   	 * endpoint of the same entry. It returns null when there is no nodeagent entry or no such
   	 * endpoint.
   	 */
   	private String mineServerIndex(RepositoryContext rc)throws IOException 
   	{
   		String exportString = null;
   		Resource serverIndexResource = getServerIndexResource(rc, _ws);
      if (serverIndexResource != null) {
        // get(0) assumes the serverindex resource has a root object.
        ServerIndex si = (ServerIndex)serverIndexResource.getContents().get(0);
        //List of Server Entries
        List myList = si.getServerEntries();
        // The loop over entries does not stop, so if several entries are named nodeagent, the
        // result from the last one that sets it is returned.
        for(int j = 0;j<myList.size();j++){
          ServerEntry se = (ServerEntry)myList.get(j);
          if (se.getServerName().equals("nodeagent")){
            List endPoints = se.getSpecialEndpoints();
            String externalHost = null;
            int port = 0;
            // Endpoints are taken in list order; a zero port means the DCS endpoint has not been
            // seen yet.
            for (int i=0;i<endPoints.size();i++){
               NamedEndPoint ep = (NamedEndPoint)endPoints.get(i);
               if (ep.getEndPointName().equals("DCS_UNICAST_ADDRESS")){
            	   EndPoint endPoint = ep.getEndPoint();
                   String addr = endPoint.getHost();
                   port = endPoint.getPort();
                   exportString = _cellName+" "+addr+" "+port;
                   // A concrete host ends the search. For "*", an earlier non-DCS endpoint's host
                   // is used if one exists; otherwise the search goes on so a later endpoint can
                   // supply it.
                   if(!addr.equals("*")){
                	   break;
                   }
                   //wildcard address: use the host of another endpoint if one was seen
                   if (externalHost != null){
                	   exportString = _cellName+" "+externalHost+" "+port; 
                	   break;
                   }
 
               } else {
            	   // Any other endpoint supplies a host. If the DCS port is already known, the
            	   // wildcard result is rewritten with that host: with [DCS *:9353, BOOTSTRAP
            	   // hostA:2809] the result is "cell hostA 9353".
            	   externalHost = ep.getEndPoint().getHost();
            	   if (port != 0){
            		   exportString = _cellName+" "+externalHost+" "+port; 
            		   break;
            		   
            	   }
            	   
               }
            
            }
          }
          
        }

      }
      // If only a wildcard DCS endpoint exists, the result keeps "*" as the host.
      return exportString;
   	}

   	/**
   	 * Sorts the entries in natural string order and replaces the cell's XD-CGB-EXPORT file under
   	 * was.repository.root with one entry per line.
   	 */
   	private void exportServerIndex(ArrayList hostPortPatterns)
   	throws IOException
   	{
   	//writes the sorted export entries, one per line, to the XD-CGB-EXPORT file of the cell
   	Collections.sort(hostPortPatterns);
   	if(tc.isDebugEnabled()) Tr.debug(tc,"exportServerIndex, have collection of "+hostPortPatterns);
   	if(tc.isDebugEnabled()) Tr.debug(tc,"exportServerIndex, was.repository.root = "+System.getProperty("was.repository.root"));
   	if(tc.isDebugEnabled()) Tr.debug(tc,"exportServerIndex, cell name = "+_cellName);
   	// The path is built from the was.repository.root system property, then "cells", the cell name
   	// and the fixed file name.
   	File file = new File(System.getProperty("was.repository.root")+File.separator+"cells"+File.separator+_cellName+File.separator+"XD-CGB-EXPORT");
   	// FileWriter without an append flag truncates the file, so earlier contents are replaced and
   	// never merged.
   	FileWriter fw = new FileWriter(file);
  	BufferedWriter bw = new BufferedWriter(fw);
   	for (int j=0;j<hostPortPatterns.size();j++){
   		bw.write((String)hostPortPatterns.get(j));
   		bw.newLine();
   	}
   	// The buffer must be flushed here because the underlying FileWriter is closed on the next
   	// line, before the BufferedWriter.
   	bw.flush();
   	fw.close();
  	bw.close();
  	if(tc.isDebugEnabled()) Tr.debug(tc,"exportServerIndex, finished writing out to "+file.getAbsolutePath());
   	}

   	
   	
   	 /**
   	  * Rebuilds _serverMap from the coregroup.xml of every core group context in the cell, mapping
   	  * each member's "node/server" key to its core group name. If a server is listed in two core
   	  * groups, the one read last wins. On error it logs and keeps the entries read so far.
   	  */
   	 private void refreshCoreGroupMembers()
   	 {
   		if(tc.isEntryEnabled()) Tr.entry(tc,"refreshCoreGroupMembers()");
   	    // Clearing first means servers no longer listed in any core group drop out of the map.
   	    _serverMap.clear();
   	    
   	    RepositoryContextType coregroupsRcType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("coregroups");
   	    try{
   	      Collection coreGroupContexts = _cellContext.findContext(coregroupsRcType);
   	      Iterator itr = coreGroupContexts.iterator();
   	      while (itr.hasNext()){
   	        RepositoryContext cgRC = (RepositoryContext)itr.next();
   	        Resource coreGroupXmlResource = getCoreGroupXmlResource(cgRC,_ws);
   	        if (coreGroupXmlResource != null) {
   		        // get(0) assumes the loaded coregroup.xml has a root object.
   		        CoreGroup cg = (CoreGroup)coreGroupXmlResource.getContents().get(0);
   		        String coreGroupName = cg.getName();
   		        List servers = cg.getCoreGroupServers();
       	       
   		        for (int j=0;j<servers.size();j++){
   	             CoreGroupServer s = (CoreGroupServer)servers.get(j);
   	             String key = constructServerKey(s.getNodeName(),s.getServerName());
   	             if (tc.isDebugEnabled()) Tr.debug(tc,"Adding "+key+":"+coreGroupName+" to the serverMap") ;
   	             _serverMap.put(key,coreGroupName);
   	             
   	            } 
          
   	        }
   	      }

       } catch (WorkSpaceException e){
         Tr.error(tc, "XADC0008",e);
         if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
       } catch (IOException e){
         Tr.error(tc, "XADC0008",e);
         if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
       }
                
       if(tc.isEntryEnabled()) Tr.exit(tc,"refreshCoreGroupMembers()",_serverMap);
   	 }
   	/**
   	 * Runs one full pass: it aligns existing bridge interfaces with the SSL setting, adds missing
   	 * or moved node agents, rewrites the export file, and synchs if anything changed. When the
   	 * synch fails with DocumentChangedException, it drops the workspace and calls itself once with
   	 * the same argument, which is used for nothing else.
   	 */
   	private synchronized void initializeCoreGroupBridgeSet(Object arg){
   		if(tc.isEntryEnabled())Tr.entry(tc,"initializeCoreGroupBridgeSet",this);
   		
   		// The id embeds the current time, so the retry call gets a different workspace.
   		String workSpaceId = (new StringBuffer()).append("CoreGroupBridgeMonitor").append(System.currentTimeMillis()).toString();
        setupWorkSpaceStuff(workSpaceId);
        boolean serverIndexRequiresSave = false;

        // A new settings file counts as a change that must be synched.
        boolean setupCGBresult = setupCGBStuff();
        if (setupCGBresult) {
          serverIndexRequiresSave = true;
        }
 
        try {
		 boolean dirtyChain = false;
          //record the existing bridge interfaces and align their chains with the SSL setting
          for (Iterator keys2 = _cgapMap.values().iterator(); keys2.hasNext(); ) {
            // Each existing interface is recorded in _bridgeInterfaceMap under its access point's
            // core group; containsKey keeps the first core group seen for a key.
            CoreGroupAccessPoint cgap = (CoreGroupAccessPoint)keys2.next();
           
              List bridgeInterfaces = cgap.getBridgeInterfaces();
              String coreGroup = cgap.getCoreGroup();
              ListIterator bridgeIT = bridgeInterfaces.listIterator();
              while (bridgeIT.hasNext()){
                BridgeInterface bi = (BridgeInterface)bridgeIT.next(); 
                String serverName=  bi.getServer();
                String nodeName = bi.getNode();
                String chane = bi.getChain();
                // Switches chains both ways to match _useSSL. For example, with CGBS_USE_SSL set,
                // a "DCS" interface becomes "DCS_SECURE"; without it, "DCS_SECURE" becomes "DCS".
                // Either switch marks the resource dirty.
                if ((!_useSSL) && chane.equals("DCS_SECURE")) { //switch to non-ssl
                	dirtyChain = true;
                	bi.setChain("DCS");
                }
                if (_useSSL && chane.equals("DCS")) { //switch to ssl
                	dirtyChain = true;
                	bi.setChain("DCS_SECURE");
                }
                String key = constructServerKey(nodeName,serverName);
                if (!_bridgeInterfaceMap.containsKey(key)){
                  _bridgeInterfaceMap.put(key,coreGroup);

                }
                if (tc.isDebugEnabled()) Tr.debug(tc,"initializeCoreGroupBridgeSet _bridgeInterfaceMap"+_bridgeInterfaceMap);
              
              }
              
            } 
          // Chain changes are saved and synched right away, separately from the additions below.
          if (dirtyChain) {
        	  _coreGroupResource.save(new HashMap());
              _ws.synch(new HashMap());
          }
        
          //refresh the CoreGroup Map
          refreshCoreGroupMembers();
  		  // _serverMap has just been rebuilt, so addToCoreGroupBridge below sees current core
  		  // group membership.
  		  RepositoryContextType nodesRcType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("nodes");
  		  RepositoryContextType nodeagentRcType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers");
  		   
  		  Iterator nodesIT = _cellContext.findContext(nodesRcType).iterator();
  		  int x=0;

  		 
  		  boolean serverAdded = false;
  		  ArrayList patterns = new ArrayList();//export entries of the node agents
  		  
  		  while (nodesIT.hasNext()){
  		  	x++;
  		  	RepositoryContext nodeRc = (RepositoryContext)nodesIT.next();
  		  	// Only server contexts named nodeagent under each node get a bridge interface and an
  		  	// export entry.
  		  	Collection serverRCS = nodeRc.findContext(nodeagentRcType);
  		  	Iterator serverRCsIT = serverRCS.iterator();
  		  	while (serverRCsIT.hasNext()){
  		  		RepositoryContext serverRC = (RepositoryContext)serverRCsIT.next();
  		  		String rcName = serverRC.getName();  		 
  		  		if (rcName.equals("nodeagent")){
  		  			// addToCoreGroupBridge runs for every node agent; serverAdded only records
  		  			// whether any of them changed the settings.
  		  			if (addToCoreGroupBridge(rcName,nodeRc.getName()) && (!serverAdded)){
  		  				serverAdded = true;
  		  			} 
  		  			String exportString = mineServerIndex(nodeRc);
  		  			if (exportString != null){
  		  				patterns.add(exportString);
  		  			}
  		  		}
  		  		
  		  	}
  		  }
  		  // The export file is rewritten on every pass, even when no setting changed.
  		  exportServerIndex(patterns);
  		  
  		  // Additions are saved to the resource here, and the synch below publishes them.
  		  if (serverAdded){
  			  //CoreGroupBridgeSettings were modified
  			  serverIndexRequiresSave = true;
  			  _coreGroupResource.save(new HashMap());
  			  
  		  }
  		// A synch is needed when a new settings file was created or a node agent was added.
  		if (serverIndexRequiresSave){
  		 try {
  			  
  		    _ws.synch(new HashMap());
  		 }
  		  catch (WorkSpaceException e) {
  			  // Only a DocumentChangedException cause leads to a retry; any other
  			  // WorkSpaceException is rethrown and logged by the outer catch.
  			  if(e.getCause() instanceof DocumentChangedException)
  			  {
  			    //the repository changed underneath this workspace: drop the workspace and retry once
  			    try {
              // The stale workspace is dropped before the retry builds a new one.
              WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceId);
            }  catch (WorkSpaceException ie){
                if(tc.isDebugEnabled()) Tr.debug(tc,"Unable to remove workspace with id = "+workSpaceId);
            }
              // On a second conflict the exception is rethrown and logged by the outer handler,
              // not retried again.
              if (_retry) {
                throw e;
              } else {
            _retry = true;
            // The map is cleared so the retry records interfaces from the freshly loaded settings
            // and not from this pass.
            _bridgeInterfaceMap.clear();
            initializeCoreGroupBridgeSet(arg);
              }
  	     
  			  }
  			  else
  			  {
  				throw e ;
  			  }
  		  }
  		  }
  		// Runs after a successful synch or a completed retry, and also when no synch was needed.
  		try {
        WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceId);  
      }  catch (WorkSpaceException e){
          if(tc.isDebugEnabled()) Tr.debug(tc,"Unable to remove workspace with id = "+workSpaceId);
      }
  		} catch (WorkSpaceException e){
  			
  			// Workspace and IO failures end the pass with an error log; the listener registered in
  			// start stays in place.
  			Tr.error(tc, "XADC0008",e);
  			if(tc.isDebugEnabled()) Tr.debug(tc,e.getMessage(),e);
  			
  		}
  		  catch (IOException e)
  		  {
  			   Tr.error(tc, "XADC0008",e);
  			   Tr.debug(tc,e.getMessage(),e);
  		  }
  		  
  		
  		if(tc.isEntryEnabled())Tr.exit(tc,"initializeCoreGroupBridgeSet", _bridgeInterfaceMap);
   }

	/**
	 * Called by the config repository after a change completes. It passes each changed document
	 * whose URI has exactly seven segments to handleRepositoryServerNotification; other changes
	 * are ignored.
	 */
	public void onChangeCompletion (ConfigRepositoryEvent configRepositoryEvent)
	{
		if(tc.isEntryEnabled()) Tr.entry(tc,"onChangeCompletion",new Object[]{configRepositoryEvent,this});
		ConfigChangeNotifier[] changes = configRepositoryEvent.getChanges();
		if (changes != null) {
			for (int j = 0; j < changes.length; j++) {
				StringTokenizer st = new StringTokenizer(changes[j].getUri(), "/");
				if (st.countTokens() == 7) {
					handleRepositoryServerNotification(st,changes[j]);
				}
			}
		}
		 if(tc.isEntryEnabled()) Tr.exit(tc," onChangeCompletion");
		
	}

	/**
	 * No work is done when a change starts; everything is handled in onChangeCompletion.
	 */
	public void onChangeStart(ConfigRepositoryEvent arg0) {
		
	}
	/**
	 * Epoch refreshes are ignored.
	 */
	public void onRepositoryEpochRefresh() {
		
	}
	/**
	 * Repository locking is ignored.
	 */
	public void onRepositoryLock() {
		
	}
	/**
	 * Repository unlocking is ignored.
	 */
	public void onRepositoryUnlock() {
		
	}
}
