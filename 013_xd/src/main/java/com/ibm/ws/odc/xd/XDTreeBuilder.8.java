package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.proxy.GenericServerCluster;
import com.ibm.websphere.models.config.proxy.GenericServerEndpoint;
import com.ibm.websphere.models.config.servicepolicy.AverageResponseTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.CompletionTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.DiscretionaryGoal;
import com.ibm.websphere.models.config.servicepolicy.PercentileResponseTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.PerformanceGoal;
import com.ibm.websphere.models.config.servicepolicy.QueueTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.ServiceClass;
import com.ibm.websphere.models.config.servicepolicy.ServiceClassGoal;
import com.ibm.websphere.models.config.servicepolicy.TransactionClass;
import com.ibm.websphere.models.config.servicepolicy.TransactionClassModule;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.TimeConversionHelper;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Builds the ODC tree from configuration data such as service classes
 * and generic server clusters.
 */
public class XDTreeBuilder extends TreeBuilder
   implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener
{
   private static final TraceComponent tc = Tr.register(XDTreeBuilder.class,"ODC","com.ibm.ws.odc.xd.nls.Messages");

   private final XDODCHelper odc;

   // list of generic server cluster ODCNodes we've built
   protected List curGSCNodes = new LinkedList();

   // does the platform support Generic Server Clusters?
   protected final boolean gscEnabled;

   /**
    * Read a single service class.
    * 
    * @param cell ODCNode for cell in server mode or agent mode
    * @param name service class name
    * 
    * @throws Exception on error
    */
   public void readServiceClass(ODCNode cell, String name) throws Exception {
      
      if (tc.isEntryEnabled()) Tr.entry(tc, "readServiceClass - " + cell.getName() + "/" + name);
            
      Repository r = getRepository(cell.getName(), null, null);
      Resource resourceServiceClass = r.getConfigRoot().getResource(0, "serviceclasses" + "/"+name+"/" +"serviceclass.xml");  
      List sc_contents = resourceServiceClass.getContents();
      
      // in case there are no entries (this can occur if this is the only service class and it is deleted)
      if (sc_contents.size() == 0){
          if (tc.isEntryEnabled()) Tr.exit(tc, "readServiceClass - no entries");
          return;
      }
      
      ServiceClass sc = (ServiceClass) sc_contents.get(0);
      
      
      // get the service class name
      String scName = sc.getName();
      ServiceClassGoal serviceClassGoal = sc.getServiceClassGoal();
      
      // defaults for discretionary and unknown goals
      int imp=0; 
      int goalval=0; 
      int goalUnit=0; 
      int goalValueDelta=0; 
      int goalValUnitDelta=0;
      int timePeriodVal=0; 
      int timePeriodUnit=0; 
      int pct=0;
      
      int goalType = 0;
      boolean violationDetectionEnabled = false;
      String goalTypeStr = "unknown";

      // look into the return type to determine the goal
      if (serviceClassGoal instanceof PerformanceGoal) {
         PerformanceGoal goal = (PerformanceGoal) serviceClassGoal;
         imp = goal.getImportance();
         goalval = goal.getGoalValue();
         goalUnit = goal.getGoalValueUnits();
         goalValueDelta = goal.getGoalDeltaValue();
         goalValUnitDelta = goal.getGoalDeltaValueUnits();
         timePeriodVal = goal.getTimePeriodValue();
         timePeriodUnit = goal.getTimePeriodValueUnits();
         violationDetectionEnabled = goal.isViolationEnabled();
      }
      
      // always convert time to milliseconds
      int goalValMs = TimeConversionHelper.convertTimeToMilliseconds(goalval, goalUnit);
      int goalDeltaMs = TimeConversionHelper.convertTimeToMilliseconds(goalValueDelta, goalValUnitDelta);
      int timePeriodMs = TimeConversionHelper.convertTimeToMilliseconds(timePeriodVal, timePeriodUnit);
            
      if (serviceClassGoal instanceof PercentileResponseTimeGoal) {
         
         // the Percentile Response Time Goal has some different properties (percentile, delta percent)
         goalType = 3;
         pct =((PercentileResponseTimeGoal)serviceClassGoal).getGoalPercent();
         // For percentile goals the delta property carries a percentage, so readers of
         // svcgoalDeltaValue must check the goal type before treating it as time.
         goalDeltaMs =((PercentileResponseTimeGoal)serviceClassGoal).getGoalDeltaPercent();
         goalTypeStr="Percentile response time";
      } else if (serviceClassGoal instanceof AverageResponseTimeGoal) {
         goalType = 2;
         goalTypeStr="Average response time";
      } else if (serviceClassGoal instanceof QueueTimeGoal) {
         goalType = 5;
         goalTypeStr="Max Desired Queue Time";
      } else if (serviceClassGoal instanceof CompletionTimeGoal) {
         goalType = 6;
         goalTypeStr="Max Desired Completion Time";
      } else if (serviceClassGoal instanceof DiscretionaryGoal) {
         goalType = 4;
         goalTypeStr="Discretionary";
         // Discretionary goals always get importance 100, whatever the configuration holds.
         imp = 100;   
      } 

      
      if (tc.isDebugEnabled()) {
         Tr.debug(tc, "The service class is: "+scName);
         Tr.debug(tc, "          importance: "+imp);
         Tr.debug(tc, "      goal type(int): "+goalType);
         Tr.debug(tc, "      goal type(str): "+goalTypeStr);
         Tr.debug(tc, "          goal value: "+goalval);
         Tr.debug(tc, "     goal value unit: "+goalUnit);
         Tr.debug(tc, "     goal value (ms): "+goalValMs);
         Tr.debug(tc, "          goal value: "+goalValueDelta);
         Tr.debug(tc, "     goal value unit: "+goalValUnitDelta);
         Tr.debug(tc, "     goal delta value (ms): "+goalDeltaMs);
         Tr.debug(tc, "          goal value: "+timePeriodVal);
         Tr.debug(tc, "     goal value unit: "+timePeriodUnit);
         Tr.debug(tc, "     goal time period value (ms): "+timePeriodMs);
         Tr.debug(tc, "      goal value pct: "+pct);
         Tr.debug(tc, "      goal violation detection enabled: "+violationDetectionEnabled);
      }

      ODCNode scNode = targetTree.createNode(scName, odc.svccls, cell);
      ODCNode goalNode = targetTree.createNode("Goal",odc.svcgoal, scNode);
      goalNode.setIntProperty(odc.svcgoalImportance, imp);
      goalNode.setIntProperty(odc.svcgoalType, goalType);
      goalNode.setIntProperty(odc.svcgoalValue, goalValMs);
      goalNode.setIntProperty(odc.svcgoalDeltaValue, goalDeltaMs);
      goalNode.setIntProperty(odc.svcgoalTimePeriodValue, timePeriodMs);
      goalNode.setIntProperty(odc.svcgoalPercentile, pct);
      goalNode.setBooleanProperty(odc.svcgoalViolationEnabled, violationDetectionEnabled);

 
      // get the transaction classes
      List txCls = sc.getTransactionClasses();
      // Names of existing transaction classes under this service class; each one still in the file
      // is struck off, so the leftovers are the ones to delete.
      List txClsNames = getNames(scNode, odc.txcls);
      
      // if we have some transaction classes, loop through and add them to
      //service class node
      for (int j = 0; txCls != null && j < txCls.size(); j++) {
         // This local shadows the static trace component tc, which is why trace calls in this loop
         // use XDTreeBuilder.tc.
         TransactionClass tc = (TransactionClass) txCls.get(j);

         txClsNames.remove(tc.getName());

         ODCNode tcNode = buildTxClsNode(cell, tc);
         
         // link (or relink) the tx class to the service class
         String id = (String)tcNode.getProperty(odc.txclsId);
         tcNode.addNode(scNode);
         if ( XDTreeBuilder.tc.isDebugEnabled() )
            Tr.debug(XDTreeBuilder.tc,"      linking service class: " + scNode.getName() + " to transaction class: " + tcNode.getName() + " by id: " + id + " == " + tc.getName());
      
      }
      
      // Delete any nodes that might have been there before, but were not in the file
      Iterator itLeftOvers = txClsNames.iterator();
      while(itLeftOvers.hasNext())
      {
         String leftOver = (String)itLeftOvers.next();
         ODCNode toDelete = scNode.getNode(odc.txcls, leftOver);
         if (toDelete != null)
         {
            // don't delete our default transaction classes
            if (!toDelete.getName().equalsIgnoreCase("${default_iiop_transaction_class}"))
            {
               // Outside the loop, tc again refers to the static trace component.
               if ( tc.isDebugEnabled() )
                  Tr.debug(tc,"removing transaction class: " + toDelete);
               toDelete.remove();
            }
         }
      }
      if (tc.isEntryEnabled()) Tr.exit(tc, "readServiceClass - done");  
   }

   /**
    * Rebuild the proxy tree as it applies to Generic Server Clusters.  This
    * involves reading the proxy-environment.xml file, and updating any
    * GSC related nodes with their latest weights or status. 
    */
   public void readGenericServerClusters() {
      if (tc.isEntryEnabled()) Tr.entry(tc, "readGenericServerClusters");
      if (!gscEnabled) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "readGenericServerClusters", "GSC disabled");
         return;
      }
      try {
         // Work on a copy of the previously built GSC nodes: every node seen again is struck from
         // this copy by addGSCNode, so whatever is left at the end is stale and gets removed.
         List gscNodes = dupList(curGSCNodes);
         ODCNode node;

         Repository repos = getRepository(odcMyCell.getName(), null, null);
         Resource res = null;

         try {
            res = repos.getConfigRoot().getResource(0, "proxy-environment.xml");
         } catch ( FileNotFoundException e ) {
            if ( tc.isDebugEnabled() )
               Tr.debug(tc,e.getMessage());
            
            // remove all old gsc nodes, they really should ALL still be in the list
            for (Iterator i = gscNodes.iterator(); i.hasNext(); ) {
               node = (ODCNode)i.next();
               if ( tc.isDebugEnabled() )
                  Tr.debug(tc,"deleting GSC node " + node);
               node.remove();
            }
            
            if (tc.isEntryEnabled()) Tr.exit(tc, "readGenericServerClusters");
            return; // nothing to do if no GSCs are defined..
         }

         // rebuild current GSC list on the spot
         curGSCNodes = new LinkedList();

         if (res != null) {

            List proxyModels = res.getContents();
      
            for (Iterator gsci = proxyModels.iterator(); gsci.hasNext(); ) {
               Object obj = gsci.next();
               if ( obj instanceof GenericServerCluster ) {
                  GenericServerCluster gsc = (GenericServerCluster)obj;

                  // Protocol names are lower-cased so the "https" check below and the transport
                  // node names are case independent.
                  String protocol = gsc.getProtocol().getName().toLowerCase();
                  String name = gsc.getName();

                  if (tc.isDebugEnabled()) Tr.debug(tc, "gsc=" + name + " protocol=" + protocol);

                  // create the gsc node under the appropriate cell
                  node = targetTree.createNode(gsc.getName(),odc.cluster,odcMyCell,false);

                  // check for enablement of the DWLM module
                  boolean dwlmEnabledVal = true; // assume enabled, if not found
                  List props = gsc.getProperties();
                  for (Iterator pi = props.iterator(); pi.hasNext(); ) {
                     Property prop = (Property)pi.next();
                     if (prop.getName().equalsIgnoreCase("enable.dwlm")) {
                        String dwlmEnabled = prop.getValue();
                        dwlmEnabledVal = Boolean.valueOf(dwlmEnabled).booleanValue();
                        break;
                     }
                  }
                  node.setBooleanProperty(odc.clusterEnableDWLM, dwlmEnabledVal);

                  addGSCNode(node, gscNodes);

                  // additional cluster-level properties
                  addCustomProperties(gsc.getProperties(), node);
                  addSessionAffinityProperties(gsc.getProperties(), node);

                  // mark the cluster as generic
                  node.setProperty(odc.clusterType, "generic");
         
                  List gseList = gsc.getGenericServerEndpoints();
                  for ( Iterator gsei = gseList.iterator(); gsei.hasNext(); ) {
                     Object o = gsei.next();
                     if ( o instanceof GenericServerEndpoint ) {
                        GenericServerEndpoint gse = (GenericServerEndpoint)o;

                        String nodeNameOv = getCustomValue(gse.getProperties(), "node");
                        boolean nodeOverridden = nodeNameOv!=null;
                        String nodeName = nodeNameOv != null ? nodeNameOv : gse.getHost();

                        if (tc.isDebugEnabled()) Tr.debug(tc, "nodeName=" + nodeName + ", ep=" + gse.getHost() + ":" + gse.getPort() + ", weight=" + gse.getWeight());

                        // create this node under the cell
                        ODCNode hostNode = targetTree.createNode(nodeName,odc.node,odcMyCell,false);

                        hostNode.setProperty(odc.nodeHostName,gse.getHost());

                        // only track the node when its name was not overridden
                        if (!nodeOverridden) {
                           addGSCNode(hostNode, gscNodes);
                        }
                  
      		            // and one "server" per node
      		            String serverName = getCustomValue(gse.getProperties(), "server");
      		            if ( serverName == null )
      		               serverName = gse.getHost();
                        ODCNode server = hostNode.getNode(odc.server, serverName);                      
                        if (server == null) {
      	                  server = targetTree.createNode(serverName, odc.server, hostNode, false);
                           if (server.getProperty(odc.serverType) == null) {
      		                  server.setProperty(odc.serverType,"GENERIC_CLUSTER_MEMBER");
      		               } else {
      		                  // if this is the special case of the DBSERVER then do not allow a GENERIC_CLUSTER type to be set
      		                  if (! server.getProperty(odc.serverType).equals("DBSERVER"))
      		                     server.setProperty(odc.serverType,"GENERIC_CLUSTER_MEMBER");
      		               }
                           node.addNode(server); // attach the server to the cluster
                        }
                        
                        String cloneId = getCustomValue(gse.getProperties(), "ODRCloneId");
                        if (cloneId == null)
                           cloneId = Integer.toHexString((gse.getHost() + "-" + gse.getPort()).hashCode());
                        server.setProperty(odc.serverCloneId, cloneId);

                        // Generic servers are always reported as STARTED, and the live weight
                        // starts equal to the configured static weight.
                        server.setProperty(odc.serverState,"STARTED"); // always started
         	            server.setIntProperty(odc.serverStaticWeight, gse.getWeight());
                        server.setIntProperty(odc.serverWeight, gse.getWeight());    // and init live weight
         	    
                        addGSCNode(server, gscNodes);
            
                        // initialize the default application
                        gscServerInitApp(server);

      		            // add an overlay-like child
                        String tp = protocol;
                        // Transport nodes are named "protocol.port", for example "https.443", so
                        // one server can hold one transport per protocol and port.
                        ODCNode transport = targetTree.createNode(tp + "." + gse.getPort(), odc.transport, server, false);
                        transport.setProperty(odc.transportProtocol,protocol);
                        transport.setProperty(odc.transportHost,gse.getHost());
                        transport.setProperty(odc.transportPort,new Integer(gse.getPort()));
                        transport.setProperty(odc.transportIsActive,Boolean.TRUE);
                        transport.setProperty(odc.transportIsConfig,Boolean.TRUE);
                        // The channel chain is marked secure only when the protocol is exactly
                        // "https".
                        addDefaultChannelChain(transport, protocol.equals("https"), false);
                        addGSCNode(transport, gscNodes);
                     }
                  }
               }
            }
         }

         // remove all old gsc nodes, they really should ALL still be in the list
         for (Iterator i = gscNodes.iterator(); i.hasNext(); ) {
            node = (ODCNode)i.next();
            // servers will be removed below, but in this pass, clusters and nodes
            if (node.getType() != odc.node) {
               if ( tc.isDebugEnabled() )
                  Tr.debug(tc,"deleting GSC node " + node);
               node.remove();
            }
         }

         // now garbage collect any leftover nodes without children
         for (Iterator i = gscNodes.iterator(); i.hasNext(); ) {
            node = (ODCNode)i.next();
            if ( node.childCount() == 0 ) {
               if (tc.isDebugEnabled())
                  Tr.debug(tc,"deleting GSC node " + node);
               node.remove();
            }
         }
      } catch (Throwable t) {
         Tr.warning(tc, "OCSP_Exception", t);
      }

      if (tc.isEntryEnabled()) Tr.exit(tc, "readGenericServerClusters");
   }

   /**
    * Initialize the special app. Build the ODC nodes required and populate with
    * correct information.
    * 
    * @param server ODCNode for server we're to contain the default app
    * @throws Exception on error
    */
   protected void gscServerInitApp(ODCNode server) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry(tc, "gscServerInitApp", server);
      if ( !gscEnabled ) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "gscServerInitApp", "not gscEnabled");
         return;
      }

      // construct this on the fly
      ODCNode app = getGenericAppNode(myNodeName, myServerName);
   
      // create the server-level application node, and force it to be STARTED
      if (tc.isDebugEnabled())
         Tr.debug(tc,"adding GSC server app " + app.getName());

      ODCNode serverApp = targetTree.createNode(app.getName(), odc.serverApplication, server, false);
      serverApp.setProperty(odc.serverApplicationState,"STARTED");

      // add the web modules of the cluster as well
      ODCNode gscRoot = server.getNode(odc.cluster);
      ODCNode webMods[] = gscRoot.getNodes(odc.webModule);
      for (int i=0; i<webMods.length; i++) {
         server.addNode(webMods[i]);
         ODCNode webApp = webMods[i].getParent(odc.application);
         ODCNode serverAppMod = targetTree.createNode(webApp.getName(),odc.serverApplication,server,false);
         serverAppMod.setProperty(odc.serverApplicationState, "STARTED");
      }

      if (tc.isEntryEnabled()) Tr.exit(tc, "gscServerInitApp", server);
   }

   /**
    * Remove this node from the given list, and add it to the global
    * Generic Server Cluster list, if it is not in it already.
    */
   protected void addGSCNode(ODCNode node, List gscNodes) {
      // Removing the node from the pending-delete list is what keeps it alive; the contains check
      // keeps curGSCNodes free of duplicates.
      gscNodes.remove(node);    // signals don't garbage collect this
      if ( !curGSCNodes.contains(node) ) {
         curGSCNodes.add(node);
      }
   }

   /**
    * Receive notification that the proxy-settings.xml file changed.
    * 
    * @param changeDesc Description of the change that occurred.
    * @param val New setting's value.
    * @throws Exception if something goes wrong
    */
   public void handleMultiClusterRoutingPolicyChange(String changeDesc,int val) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry(tc, "handleMultiClusterRoutingPolicyChange", new Object[] { changeDesc, new Integer(val) });

      String[] spath = changeDesc.split("/");

      String cellName, nodeName, serverName;
      // The change path must split into exactly seven parts, with cell, node and server at indexes
      // 1, 3 and 5, as in "/cells/c/nodes/n/servers/s"; any other shape is only traced and
      // ignored.
      if (spath.length == 7) {
         cellName = spath[1];
         nodeName = spath[3];
         serverName = spath[5];
         readProxySettings(cellName,nodeName,serverName,val);
      } else {
         if (tc.isDebugEnabled())
            Tr.debug(tc,"Warning: the path to proxy-settings.xml is incorrect, changes not processed.");
      }

      if (tc.isEntryEnabled()) Tr.exit(tc, "handleMultiClusterRoutingPolicyChange");
   }


   /**
    * Receive notification that the proxy-environment.xml file has changed.
    * 
    * @param changeType Type of change made (see ODCListener).
    * @throws Exception If something goes wrong.
    */
   public void handleGenericServerClustersChange(int changeType) throws Exception {
      if (tc.isEntryEnabled()) Tr.entry(tc, "handleGenericServerClustersChange");

      if (!gscEnabled) {
         if (tc.isEntryEnabled()) Tr.exit(tc, "handleGenericServerClustersChange", "GSC disabled");
         return;
      }

      readGenericServerClusters();

      if (tc.isEntryEnabled()) Tr.exit(tc, "handleGenericServerClustersChange");
   }

   /**
    * Build a transaction class node from the specified definition.
    * 
    * @param tcNode ODCNode for cell in server async mode OR agent mode
    * @param tc TransactionClass object from the framework
    * @return ODCNode for transaction class
    * @throws Exception on error
    */
   protected ODCNode buildTxClsNode(ODCNode tcNode, TransactionClass tc) throws Exception{
      
      if (XDTreeBuilder.tc.isEntryEnabled()) Tr.entry(XDTreeBuilder.tc, "buildTxClsNode", new Object[] {tcNode, tc});
      
      // get tx class data
      String tcName = tc.getName();
      
      // the name is used as the id
      String tcId = tcName;
      

      if (XDTreeBuilder.tc.isDebugEnabled()) Tr.debug(XDTreeBuilder.tc,"The transaction class is: " + tcName);
      if (XDTreeBuilder.tc.isDebugEnabled()) Tr.debug(XDTreeBuilder.tc,"          id: " + tcId);
      ODCNode tcNodeRoot = targetTree.createNode(tcName,odc.txcls,tcNode);
      
      //  now save the id as a property on the ODCNode
      tcNodeRoot.setProperty(odc.txclsId,tcId);

      List tcms = tc.getTransactionClassModules();
      // Existing module names under this class; any not found in the configuration are unlinked by
      // removeLinks afterwards.
      List metNames = getNames(tcNodeRoot, odc.metg);
      
      // now process any modules, adding the modules to the tx class
      for (int tcmIx=0; tcms != null && tcmIx<tcms.size(); tcmIx++) {
         //get one module
         TransactionClassModule tcm = (TransactionClassModule)tcms.get(tcmIx);
         // Null modules are skipped, and they do not protect any existing node from removal.
         if (tcm != null) {
            String tcmId = tcm.getId();
            metNames.remove(tcmId);
            ODCNode metode = targetTree.createNode(tcmId,odc.metg,tcNodeRoot);
            // The work factor is stored as its Float string form, for example "1.0".
            Float workFact = new Float(tcm.getWorkFactor());
            metode.setProperty(odc.metgAlpha,workFact.toString());
            if (XDTreeBuilder.tc.isDebugEnabled()) Tr.debug(XDTreeBuilder.tc,"        tcm(metg): id=" + tcmId + "  alpha=" + workFact);
            
            // get a list of URIs  (aka methods)
            List uris = tcm.getURIs();
            // Same reconcile pattern for URIs: names still configured are struck off and the rest
            // are unlinked.
            List uriNames = getNames(metode, odc.met);

            for (int metIx=0; uris != null && metIx<uris.size(); metIx++) {
               String metName = (String) uris.get(metIx);
               uriNames.remove(metName);
               ODCNode met = targetTree.createNode(metName, odc.met, metode);
               // Every URI gets the fixed priority 1.
               met.setIntProperty(odc.metPriority, 1);
               if (XDTreeBuilder.tc.isDebugEnabled()) Tr.debug(XDTreeBuilder.tc,"       uri: " + metName);
            }
            
            removeLinks(metode, uriNames, odc.met);
         }
      } 
      
      removeLinks(tcNodeRoot, metNames, odc.metg);
      if (XDTreeBuilder.tc.isEntryEnabled()) Tr.exit(XDTreeBuilder.tc, "buildTxClsNode");
      return tcNodeRoot;
   }


   /**
    * Rebuild the service policies.
    * 
    * @param cellNode ODCNode for cell in server mode or agent mode
    * @throws Exception on error
    */
   private void rebuildServicePolicy(ODCNode cellNode) throws Exception {
      if ( tc.isEntryEnabled() )
         Tr.entry(tc, "rebuildServicePolicy");

      // Service classes are read before module links are added, so the links point at the freshly
      // built service policy nodes.
      readServiceClasses(false); 

      addAllAppModuleServicePolicyLinks(cellNode);

      if ( tc.isEntryEnabled() )
         Tr.exit(tc, "rebuildServicePolicy");
   }

   /**
    * For each application module under the cell, loop through the app modules
    * and call the method to see if it is needed to add a link.
    * 
    * @param cell ODCNode for cell in server mode or agent mode
    * @throws Exception
    */
   private void addAllAppModuleServicePolicyLinks(ODCNode cell) throws Exception
   {
      if (tc.isEntryEnabled())
         Tr.entry(tc, "addAllAppModuleServicePolicyLinks");

      // Both web and EJB modules of every application under the cell are given a chance to link to
      // a service policy.
      ODCNode[] appNodes = cell.getNodes(odc.application);
      for (int i = 0; i < appNodes.length; i++)
      {
         ODCNode appNode = appNodes[i];
         
         ODCNode[] webModules = appNode.getNodes(odc.webModule);
         for (int j = 0; j < webModules.length; j++)
         {
            addAppModuleServicePolicyLinks(cell, appNode, webModules[j]);
         }
         
         ODCNode[] ejbModules = appNode.getNodes(odc.ejbModule);
         for (int j = 0; j < ejbModules.length; j++)
         {
            addAppModuleServicePolicyLinks(cell, appNode, ejbModules[j]);
         }
      }

      if (tc.isEntryEnabled())
         Tr.exit(tc, "addAllAppModuleServicePolicyLinks");
   }

}
