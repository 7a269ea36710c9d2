package com.ibm.ws.odc.nd.cell;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.CommonarchiveFactory;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.CfUtil;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.odc.util.FactoryHelper;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.wsspi.channel.framework.CFEndPoint;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.channel.framework.exception.ChainNotInboundException;
import com.ibm.wsspi.channel.framework.exception.NoCFEndPointException;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveOptions;

public class TreeBuilder extends TreeBuilderHelper
   implements ODCComponent, ClusterObserver, ODCListener
{
   private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);
   protected static final String SEP = File.separator;

   protected final Set vhostExcludes = new HashSet();
   protected final Set chainExcludes = new HashSet();

   protected ODCNode odcMyCell = null;
   protected ODCNode odcMyServer = null;
   protected ODCTreeImpl targetTree = null;
   // server long name -> clone id to use instead of the encoded unique id
   protected HashMap overrideCloneIDs;

   protected void handleNodeChange(ConfigChangeNotifier notifier) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry(tc, "handleNodeChange", notifier);

      // A change URI is expected as "cells/<cell>/nodes/<node>/..."; anything shorter or shaped
      // otherwise leaves both names null and the change is ignored below.
      String[] uri = notifier.getUri().split("/");

      String cellName = null;
      String nodeName = null;
      if (uri.length > 3)
         if (uri[0].equalsIgnoreCase("cells"))
            if (uri[2].equalsIgnoreCase("nodes")) {
               cellName = uri[1];
               nodeName = uri[3];
            }

      if (cellName == null) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleNodeChange: cellName is ", cellName);
         return;
      }

      if (nodeName == null) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleNodeChange: nodeName is ", nodeName);
         return;
      }

      // decide if we should process the change
      if (!shouldReadNode(cellName, nodeName)) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleNodeChange", "ignore change");
         return;
      }

      // get cell and node within the tree
      ODCNode odcCell = targetTree.getRoot().getNode(odc.cell, cellName);
      ODCNode odcNode = (odcCell != null) ? odcCell.getNode(odc.node, nodeName) : null;
      if (tc.isDebugEnabled()) Tr.debug(tc, "cell="+odcCell+", node="+odcNode);

      // Change type 0 adds, 1 deletes and 2 modifies; any other value throws, so a new notifier
      // type must be handled here before it is delivered.
      switch (notifier.getChangeType()) {
         case 0:
            if (tc.isDebugEnabled()) Tr.debug(tc, "add node: "+cellName+"/"+nodeName);
            // When the cell itself is not yet in the tree, the whole cell is read, which brings in
            // the new node as well, so the node is not read separately.
            if (odcCell == null) {
               readCell(targetTree.getRoot(), cellName);            	
            } else {
               readNode(odcCell, nodeName, false);
            }
            break;
         case 1:
            if (tc.isDebugEnabled()) Tr.debug(tc, "del cluster: "+cellName+"/"+nodeName);
            // A delete for a node that was never added to the tree is not an error and changes
            // nothing.
            if (odcNode != null) {
               odcNode.remove();
            }
            
            break;
         case 2:
            if (tc.isDebugEnabled()) Tr.debug(tc, "mod cluster: "+cellName+"/"+nodeName);
            // A modify can arrive for a cell or node not yet in the tree; it is then handled like
            // an add instead of being dropped.
            if (odcCell == null) {
               readCell(targetTree.getRoot(), cellName);            	
            } else if (odcNode == null) {
               readNode(odcCell, nodeName, false);
            } else {
               // Only the existing node is re-initialised from its node.xml, so children already
               // attached to it stay in place; the first object in the resource is assumed to be
               // the Node.
               Repository repository = getRepository(odcCell.getName(), nodeName, null);
               ConfigRoot configRoot = repository.getConfigRoot();
               Resource nodeResource = configRoot.getResource(3,"node.xml");
               Node nodeObj = (Node) nodeResource.getContents().get(0);
               initNode(repository, nodeObj, odcNode);
            }
            break;
         default: 
            throw new IllegalStateException("unknown change type: "+notifier.getChangeType());
      }

      if (tc.isEntryEnabled()) Tr.exit( tc, "handleNodeChange");
   } /* handleNodeChange() */

   protected void handleAppNodeDeletion(ODCNode odcApp) throws Exception {
      odcMyCell.removeNode(odcApp);
   }

   // links or unlinks the web modules of an application to a server that is a member of their clusters
   protected void appOnServerChange(ODCNode odcApp, ODCNode odcServer, boolean link) {
      if (tc.isEntryEnabled()) Tr.entry( tc, "appOnServerChange", new Object[] {odcApp, odcServer, new Boolean(link)});
      try {
         ODCNode[] webModules = odcApp.getNodes(odc.webModule);
         for (int m = 0; m < webModules.length; m++) {
            ODCNode webModule = webModules[m];
            if (tc.isDebugEnabled()) Tr.debug(tc, "webmodule="+webModule);
            ODCNode[] clusters = webModule.getNodes(odc.cluster);
            for (int c = 0; c < clusters.length; c++) {
               if (tc.isDebugEnabled()) Tr.debug(tc, "cluster="+clusters[c]);
               ODCNode[] servers = clusters[c].getNodes(odc.server);
               for (int s = 0; s < servers.length; s++) {
                  if (tc.isDebugEnabled()) Tr.debug(tc, "server="+servers[s]);
                  // Identity comparison is intended: the server node passed in must be the same
                  // tree node instance found under the cluster.
                  if (odcServer == servers[s]) {
                     if (link) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "linking "+odcServer+" to "+webModule);
                        odcServer.addNode(webModule);
                     }
                     else {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "unlinking "+odcServer+" from "+webModule);
                        odcServer.removeNode(webModule);
                     }
                  }
               }
            }
         }
      }
      catch (Throwable t) {
         TrUtil.warning( t, this, "appOnServerChange", tc);
      }
      if (tc.isEntryEnabled()) Tr.exit( tc, "appOnServerChange");
   } /* appOnServerChange() */

   /**
    * The clone id of a proxy is derived from the host and port of its first HTTP transport flagged
    * as ODR, e.g. "hostA-9080".hashCode() rendered in hex. If no such transport exists, the server
    * long name followed by "-null" is hashed instead, so the id is still stable per server.
    */
   protected String getODRCloneId(ODCNode odcServer) throws ODCException {
      String value = odcServer.getLongName();
      Integer newport = null;
      ODCNode mytransports[] = odcServer.getChildren(odc.transport);
      for (int i = 0; i < mytransports.length; i++) {
         if (mytransports[i].getBooleanProperty(odc.transportODR)) {
            if ("http".equalsIgnoreCase(
                     (String) mytransports[i].getProperty(odc.transportProtocol))) {
               value = (String) mytransports[i].getProperty(odc.transportHost);
               newport = (Integer) mytransports[i].getProperty(odc.transportPort);
               break;
            }
         }
      }

      // Hex of the String hash can be negative-derived, e.g. -1 gives "ffffffff", so ids are up to
      // eight hex digits with no sign.
      value += "-" + newport;
      int temphash = value.hashCode();
      return Integer.toHexString(temphash);
   }
   
   /**
    * Looked up once by reflection and cached; the first class name is tried with the second as the
    * fallback loader choice.
    */
   protected Method encodeString = null;
   String  encodeFactoryClass =
                  "com.ibm.ws.session.utils.EncodeCloneID";
   String  encodeDefaultFactoryClass =
                  "com.ibm.ws.webcontainer.util.EncodeCloneID";

   /**
    * Clone id precedence: a proxy always gets the ODR-derived id; otherwise an override from
    * overrideCloneIDs wins, then the encoded unique id, and with neither the id is the empty
    * string. overrideCloneIDs must be set before this is called or the lookup throws.
    */
   protected void setServerPropsByCluster(ODCNode odcServer, ClusterMember clusterMember) throws ODCException {
      String cloneID = "";
      if (tc.isDebugEnabled())
        Tr.debug( tc, "setServerPropsByCluster: server="+odcServer+", member="+clusterMember+", uniqueId="+clusterMember.getUniqueId());

      String override = (String)overrideCloneIDs.get(odcServer.getLongName());
      if (tc.isDebugEnabled())  Tr.debug(tc, "override cloneid value is: "+override);

      if (override == null && (clusterMember.getUniqueId() != null)) {
        try {
                 // The static encodeString method is invoked with a null target, so the loaded
                 // class must declare it static.
                 if (encodeString == null) {
                     encodeString =
                                          FactoryHelper.loadClass(encodeFactoryClass,encodeDefaultFactoryClass).
                                             getMethod(
                "encodeString", new Class[] {String.class});
                 }
                 cloneID = (String) encodeString.invoke(null,
                                                  new Object[] {clusterMember.getUniqueId()});
                 if (tc.isDebugEnabled())
                   Tr.debug(tc, "cloneId from encodeString: "+cloneID);                
             }
             catch (Exception e) {
                throw new ODCException( e);
             }
      } else {
          if (override != null) {
              cloneID = override;
          }          
      }
      
      String stype = (String) odcServer.getProperty(odc.serverType); 
      if (Util.isProxy(stype)) {
         cloneID = getODRCloneId(odcServer);
      }

      odcServer.setProperty(odc.serverCloneId, cloneID);

      // The configured cluster weight becomes both the static weight and the remembered up weight;
      // the live weight is only replaced when the server is currently STARTED, so a stopped server
      // keeps its current weight until it starts.
      Integer weight = new Integer( clusterMember.getWeight());
      setServerUpWeight( odcServer, weight);
      odcServer.setProperty(odc.serverStaticWeight, weight);

      // The server state property must already be set; a null state throws here.
      if (odcServer.getProperty(odc.serverState).equals("STARTED")) {
         odcServer.setProperty(odc.serverWeight, getServerUpWeight(odcServer));
      }
   } /* setServerPropsByCluster() */

   protected static final Integer DEFAULT_UP_WEIGHT = new Integer(1);
   protected final HashMap serverUpWeights =
   new HashMap();
   /**
    * Up weights are keyed by the server's tree path, so a server moved or renamed in the tree
    * starts over at the default of 1, which is also stored on first read.
    */
   protected Integer getServerUpWeight( ODCNode odcServer) {
      if (tc.isEntryEnabled())
        Tr.entry( tc, "getServerUpWeight", odcServer);
      Integer weight = null;

      synchronized (serverUpWeights) {
         weight = (Integer) serverUpWeights.get( odcServer.getPath());
         if (weight == null) {
            weight = DEFAULT_UP_WEIGHT;
            serverUpWeights.put(odcServer.getPath(), weight);
         }
      }

      if (tc.isEntryEnabled())
        Tr.exit( tc, "getServerUpWeight", weight);
      return weight;
   } /* getServerUpWeight() */
   protected void setServerUpWeight( ODCNode odcServer, Integer weight) throws ODCException {
      if (tc.isDebugEnabled()) Tr.debug(tc, "setServerUpWeight: server="+odcServer+",weight="+weight);
      synchronized (serverUpWeights) {
         serverUpWeights.put(odcServer.getPath(), weight);
      }
   } /* setServerUpWeight() */


   /**
    * Custom properties on the node are reconciled with the configured list: configured ones are
    * set, and ones present before but no longer configured are reset to their descriptor defaults.
    * Each property is handled on its own, so one failure is logged and the rest still apply.
    */
   public void addCustomProperties(EList customProps, ODCNode node) throws Exception {
      if (tc.isEntryEnabled())
            Tr.entry( tc, "addCustomProperties", node);
      ODCNodeType nodeType = node.getType();

      // note which props there are initialially
      HashSet propNames = new HashSet(); // of string
      ODCPropertyDescriptor[] props = node.getPropertyDescriptors();
      if (props != null) {
         for (int p = 0, pLim = props.length; p < pLim; p++) {
            // by convention props with special prefix
            // are assumed to be custom props
            String propName = props[p].getName();
            // Names with the "cp." prefix, or descriptors flagged custom, are the only ones
            // considered removable later.
            if (propName.startsWith("cp.") || props[p].isCustom()) {
               propNames.add(propName);
            }
         }
      }
      boolean specialServletUrisDone = false;
      // apply new custom properties
      
      for (Iterator customPropsIter = customProps.iterator(); customPropsIter.hasNext();) {
         Property prop = (Property) customPropsIter.next();
         try {
            String name = prop.getName().trim();
            String propval = prop.getValue();
            if (tc.isDebugEnabled()) Tr.debug(tc, "custom property: name="+name+", value="+propval);
            // On a cell this property is consumed here rather than stored, and marks that the
            // default servlet URIs must not be applied at the end.
            if (node.is(odc.cell) && "ODCSpecialServletUris".equalsIgnoreCase(name)) {
                specialServletUrisDone = true;
                setSpecialServletUris(node, propval);
                continue;
            }
            
            ODCPropertyDescriptor propDesc = nodeType.getPropertyDescriptor(name);
            // An unknown name such as "foo" is stored as "cp.foo", so the same key is used when it
            // is looked up for removal.
            if (propDesc == null) { // by convention unknown props have a special prefix
               name = "cp." + name;
            }
            if ((propDesc != null && propDesc.isCustom()) || name.startsWith("cp.")) {
               // Maintenance mode is stored wrapped with the extra value 1 rather than as the
               // plain string; other custom values are set as given.
               if (name.equalsIgnoreCase("server.maintenancemode"))
                  node.setProperty(name, new ODCPropertyValueWrapper( propval, 1));
               else
                  node.setProperty(name, propval);
               // remove from set, so name is not reset
               propNames.remove(name);
            }
         }
         catch (Throwable t) {
            TrUtil.warning( t, this, "addCustomProperty", tc);
         }
      } // for each prop

      // remove props not in current set
      for (Iterator i = propNames.iterator(); i.hasNext();) {
         String name = (String) i.next();
         if (tc.isDebugEnabled()) Tr.debug(tc, "custom property: name="+name+" is removed");
         try {
            ODCPropertyDescriptor propDesc = nodeType.getPropertyDescriptor(name);
            // A "cp." name with no descriptor on the node type cannot be reset and is left with
            // its last value.
            if ((propDesc != null) && (propDesc.isCustom() || name.startsWith("cp."))) {
               // reset to the descriptor's default value
               Object distValue = propDesc.getDefaultValue();
               // Defaults may be wrapped; the raw value is unwrapped so the reset stores the same
               // form as a plain set.
               if(distValue instanceof ODCPropertyValueWrapper)
                  distValue = ((ODCPropertyValueWrapper) distValue).getPropVal();
               // now that we know the descriptor, we can efficiently reset the value
               node.setProperty( propDesc, distValue);
               if (tc.isDebugEnabled()) Tr.debug(tc, "custom property: name="+name+" is removed");
            }
         }
         catch (Throwable t) {
            TrUtil.warning( t, this, "addCustomProperty", tc);
         }
      }

      // A cell without an explicit special servlet URI property always gets the security check and
      // logout URIs as its default.
      if (node.is(odc.cell)) {
          if (!specialServletUrisDone)
              setSpecialServletUris(node,"/j_security_check,/ibm_security_logout");
      }
      if (tc.isEntryEnabled())
            Tr.exit( tc, "addCustomProperties", node);
   } // addCustomProperties

   /**
    * 
    * @param customProps the EList containing the custom property info
    * @param targetName the name of the custom property you are looking for
    * @return the value of the named custom property
    */
   public static String getCustomValue(EList customProps, String targetName) throws Exception {
      if (tc.isEntryEnabled())
            Tr.entry( tc, "getCustomValue", targetName);

      for (Iterator customPropsIter = customProps.iterator(); customPropsIter.hasNext();) {
         Property prop = (Property) customPropsIter.next();
         String name = prop.getName();
         if (name.equals(targetName)) {
            if (tc.isEntryEnabled())
                  Tr.exit( tc, "getCustomValue", prop.getValue());
            return prop.getValue();
         }
      }

      if (tc.isEntryEnabled())
            Tr.exit( tc, "getCustomValue", "null");
      return null;
   }
   
   /**
    * The EAR location is taken from deployment.xml: the binaries EAR when metadata comes from
    * binaries, otherwise the deployment directory. Any failure reading it falls back to
    * <root>/<app>.ear, so a path is always returned.
    */
   protected String getEARPath(ODCNode odcCell, String appName) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry( tc, "getEARPath", appName);
      String earPath = null;
      
      String earName = appName + ".ear";
      Repository repository = getRepository(odcCell.getName(), null, null);
         ConfigRoot configRoot = repository.getConfigRoot();
             
         // Sets the repository context to this EAR so the relative resource and absolute paths
         // below resolve inside it.
         configRoot.setValue(1, earName);
         String deploymentPath = "deployments" + SEP + appName;
         String deploymentXml = deploymentPath + SEP + "deployment.xml";
         
         try {

            Resource deploymentResource = configRoot.getResource(
                                              1, deploymentXml);
            Deployment deployment = (Deployment) deploymentResource.getContents().get(0);
            ApplicationDeployment ad = (ApplicationDeployment) deployment.getDeployedObject();
            if ( ad.isUseMetadataFromBinaries() )
                earPath = configRoot.getAbsolutePath(1, "") + SEP + appName + ".ear";
            else
                earPath = configRoot.getAbsolutePath(1, "") + SEP + deploymentPath;
            
         } catch ( Throwable th ) {
             if (tc.isDebugEnabled()) Tr.debug(tc, "failed to read app through deployments", th);
         }
                  
         if ( earPath == null ) {
             earPath = configRoot.getAbsolutePath(1, "") + SEP + earName;
         }
       
      if (tc.isEntryEnabled()) Tr.exit( tc, "getEARPath", earPath);
      return earPath;
   } /* getEARPath() */


   protected EARFile getEAR(String earPath) throws Exception {
        boolean useJavaReflection = false;
       return getEAR(earPath, useJavaReflection);
   }
   protected EARFile getEAR(String earPath, boolean useJavaReflection) throws Exception {
       return getEAR(earPath, useJavaReflection, null);
   }

   protected EARFile getEAR(String earPath, boolean useJavaReflection, String altBinariesPath)
   throws Exception {
      if (tc.isEntryEnabled()) Tr.entry( tc, "getEAR", new Object[] {earPath, Boolean.valueOf(useJavaReflection), altBinariesPath});

      // get factory
      EPackage comArPkg = (EPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/commonarchive.ecore");
      CommonarchiveFactory comArFactory = (CommonarchiveFactory) comArPkg.getEFactoryInstance();

      // setup options for reading ear
      ArchiveOptions earOptions = new ArchiveOptions();
      earOptions.setIsReadOnly( true);
      earOptions.setUseJavaReflection(useJavaReflection);
      if (altBinariesPath ==null)
      ; // do nothing
   else
      earOptions.setAltBinariesPath(expandVariable(altBinariesPath));

      // read the ear
      EARFile ear = comArFactory.openEARFile(earOptions, earPath);
      // Descriptor, bindings and extensions are loaded eagerly here, so read errors surface in
      // this call rather than later while the tree is walked.
      ear.getDeploymentDescriptor();
      ear.getBindings();
      ear.getExtensions();
      
      if (tc.isEntryEnabled()) Tr.exit( tc, "getEAR", ear);
      return ear;
   } /* getEAR() */


   //helper method for getting Sets of nodes from the tree
   protected Set getNodes (ODCNode node, ODCNodeType type) throws ODCException
   {
      // Duplicate child nodes collapse in the set; order is not kept. getNames keeps order and
      // duplicates.
      Set nodes = new HashSet();
      ODCNode[] childNodes = node.getNodes(type);
      for (int ii = 0; ii < childNodes.length; ii++)
         nodes.add(childNodes[ii]);
      return nodes;
   }

   //helper method for getting Lists of node names from the tree
   protected List getNames (ODCNode node, ODCNodeType type) throws ODCException
   {
      List names = new LinkedList();
      ODCNode[] childNodes = node.getNodes(type);
      for (int ii = 0; ii < childNodes.length; ii++)
         names.add(childNodes[ii].getName());
      return names;
   }

   // channel framework listener api:

   public void chainInitialized(ChainData chainData) {
   }

   /**
    * A started chain is added to this server's node; non-inbound chains and chains without an
    * endpoint are expected and only traced, other failures are logged as warnings so the channel
    * framework callback never throws.
    */
   public void chainStarted(ChainData chainData) {
       if (tc.isEntryEnabled()) Tr.entry( tc, "chainStarted", new Object[] {chainData});
       try {
         addChannelChain(odcMyServer, chainData);
       }
       catch (ChainNotInboundException e1) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "chain not inbound: "+e1);
       }
       catch (NoCFEndPointException e2) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "no CF endpoint: "+e2);
       }
       catch (Throwable t) {
           TrUtil.warning( t, this, "chainStarted", tc);
       }
       if (tc.isEntryEnabled()) Tr.exit( tc, "chainStarted ");
   }

   public void chainStopped(ChainData chainData) {
       if (tc.isEntryEnabled()) Tr.entry( tc, "chainStopped", new Object[] {chainData});
       try {
           ChannelFrameworkService chanfwkSvc = 
             (ChannelFrameworkService) WsServiceRegistry.getService( this, ChannelFrameworkService.class);
           // If the channel framework service or endpoint cannot be found, the stopped chain is
           // left in the tree.
           if (chanfwkSvc != null) {
               CFEndPoint endPoint = chanfwkSvc.getEndPoint(chainData.getName());
               if (tc.isDebugEnabled())  Tr.debug( tc, "CFEndPoint=", endPoint);
               if (endPoint != null) {
                   removeChannelChain( odcMyServer, endPoint);
               }
           }
       }
       catch (ChainNotInboundException e1) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "chain not inbound: "+e1);
       }
       catch (NoCFEndPointException e2) {
           if (tc.isDebugEnabled()) Tr.debug(tc, "no CF endpoint: "+e2);
       }
       catch (Throwable t) {
           TrUtil.warning( t, this, "chainStopped", tc);
       }
       if (tc.isEntryEnabled()) Tr.exit( tc, "chainStopped ");
   }

   public void chainUpdated(ChainData chainData) {
   }

   public void chainDestroyed(ChainData chainData) {
   }

      // adds chain/tranport to tree,
      // assumes chain has been already started
      protected void addChannelChain(ODCNode odcServer, ChainData chainData)
       throws  Exception
      {
         if (tc.isEntryEnabled()) Tr.entry( tc, "addChannelChain", new Object[] {odcServer, chainData});

         ChannelFrameworkService chanfwkSvc = (ChannelFrameworkService)WsServiceRegistry.getService( this, ChannelFrameworkService.class);
         if (chanfwkSvc == null) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "ChannelFrameworkService not found");
            return;
         }
         CFEndPoint endPoint = chanfwkSvc.getEndPoint(chainData.getName());
         if (endPoint == null) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "no CFEndPoint");
            return;
         }
         if (tc.isDebugEnabled()) Tr.debug( tc, "CFEndPoint=", endPoint);

         // local end points are not added
         if (endPoint.isLocal()) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "chain is local");
            return;
         }

         if (chainExcludes.contains(endPoint.getName())) {
         if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "chain excluded");
   return;
   }

   if (vhostExcludes.contains(endPoint.getVhost())) {
   if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain", "vhost excluded");
   return;
   }

         String chainPath = CfUtil.getTransportName( endPoint);

         // enhance tree atomically
         synchronized (targetTree) {
            targetTree.beginTransaction( "TreeBuilder.addChannelChain");
            try {
               // get/create path from server to transport node
               ODCNode transportNode = targetTree.createNode(
                     chainPath, odc.transport, odcServer, endPoint.isLocal());
               transportNode.setProperty(odc.transportProtocol,
                       endPoint.isSSLEnabled() ? "https" : "http");
              
               transportNode.setProperty(odc.transportHost, endPoint.getAddress().getHostName());
               transportNode.setIntProperty(odc.transportPort, endPoint.getPort());
               transportNode.setBooleanProperty(odc.transportIsActive, true);
               // The ODR flag set here is what getODRCloneId looks for when deriving a proxy clone
               // id.
               transportNode.setBooleanProperty(odc.transportODR, this.isODRTransport(chainData));
               // create channel chain node
               ODCNode chainNode = targetTree.createNode(
                     endPoint.getName(), odc.channelChain, transportNode, endPoint.isLocal());
               chainNode.setProperty(odc.channelChainCFEndpoint, endPoint);
               targetTree.commitTransaction();
            }
            catch (Throwable t) {
               TrUtil.warning( t, this, "addChannelChain", tc);
               targetTree.rollbackTransaction();
            }
         }
         if (tc.isEntryEnabled()) Tr.exit( tc, "addChannelChain");
      } /* addChannelChain() */

      protected void removeChannelChain( ODCNode odcServer, CFEndPoint endPoint)
       throws Exception
      {
         if (tc.isEntryEnabled()) Tr.entry( tc, "removeChannelChain", new Object[] {odcServer, endPoint});

         String chainPath = CfUtil.getTransportName( endPoint);

         // change tree atomically
         synchronized (targetTree) {
            targetTree.beginTransaction( "TreeBuilder.removeChannelChain");
            try {
               // get transport node of the server
               ODCNode transportNode = odcServer.getNode( odc.transport, chainPath);
               if (tc.isDebugEnabled()) Tr.debug( tc, "transport="+transportNode);

               if (transportNode != null) {
                  ODCNode chainNode = transportNode.getNode( odc.channelChain, endPoint.getName());
                  if (tc.isDebugEnabled()) Tr.debug( tc, "chain="+chainNode);
                  if (chainNode != null) {
                     chainNode.remove();
                  }
                  // keep config'd transports, marked inactive
                  if (transportNode.getBooleanProperty(odc.transportIsConfig)) {
                     transportNode.setBooleanProperty(odc.transportIsActive, false);
                  }
                  else {
                     transportNode.remove();
                  }
               }
               targetTree.commitTransaction();
            }
            catch (Throwable t) {
               TrUtil.warning( t, this, "removeChannelChain", tc);
               targetTree.rollbackTransaction();
            }
         }
         if (tc.isEntryEnabled()) Tr.exit( tc, "removeChannelChain");
      } /* removeChannelChain() */

}
