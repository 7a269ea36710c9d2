package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.middlewaredescriptors.MiddlewareDescriptor;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.sibresources.SIBAbstractDestination;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.MiddlewareServerUtil;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class XDTreeBuilder extends TreeBuilder
                           implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener {

  private static final TraceComponent tc = Tr.register(XDTreeBuilder.class, "ODC", "com.ibm.ws.odc.xd.nls.Messages");

  private final XDODCHelper odc;

  private static final ODCPropertyValueWrapper dynamicClusterType = new ODCPropertyValueWrapper("dynamic", 1);

  protected void readNodeGroups(String cellDir) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "readNodeGroups");
    List nodeGroupNames = getNames(odcMyCell, odc.nodeGroup);

    String nodeGroupsDir = joinDir(cellDir,"nodegroups");
    File ngd = new File(nodeGroupsDir);
    if (ngd.exists()) {
        File[] nodeGroups = ngd.listFiles(directoryFilter);
        if (nodeGroups == null) throw new IOException("unable to read nodegroups directory: ");
        for (int i=0; i<nodeGroups.length; i++) {
            try {
                String nodeGroupName = nodeGroups[i].getName();
                // Each name found on disk is taken out of the list of existing node groups, so the
                // names left at the end belong to node groups that were deleted from the
                // configuration and are unlinked by removeLinks.
                nodeGroupNames.remove(nodeGroupName);
                String nodeGroupDir = joinDir(nodeGroupsDir, nodeGroupName);
                readNodeGroup(odcMyCell, nodeGroupDir, nodeGroupName);
            }
            catch (Throwable e) {
                Tr.warning(tc, "OCSP_Exception", e);
                FFDCFilter.processException(e, this.getClass().getName(), "235", this);
            }
        }
    }
    removeLinks(odcMyCell, nodeGroupNames, odc.nodeGroup);
    if (tc.isEntryEnabled() ) Tr.exit(tc, "readNodeGroups");
  }

  protected void readDynamicCluster(ODCNode clusterNode, DynamicCluster cluster) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry( tc, "readDynamicCluster", clusterNode );
    if( ( clusterNode == null ) || ( cluster == null ) ) {
      if( tc.isEntryEnabled() ) Tr.exit( tc, "readDynamicCluster", "" );
      TrUtil.ffdc( new Exception( "cluster=" + clusterNode + " dc=" + cluster ), this, "readDynamicCluster", tc );
      return;
    }
    clusterNode.setProperty( odc.clusterServerType, cluster.getServerType() );
    String value = cluster.getOperationalMode();
    if( tc.isDebugEnabled() ) Tr.debug( tc, "DC: " + clusterNode.getName() + " operational mode: " + value );
    clusterNode.setProperty( odc.clusterType, dynamicClusterType );
    clusterNode.setProperty( odc.clusterMode, value );
    value = cluster.getMembershipPolicy();
    clusterNode.setProperty( odc.clusterMemberShipPolicy, value );
    // read custom properties
    addCustomProperties( cluster.getProperties(), clusterNode );

    value = getCustomValue( cluster.getProperties(), "SpeedFactorOverrideSpec" );
    Properties tp = clusterNode.getTransientProperties();
    if( value != null ) {
      // remember which cluster node owns the override spec
      if( tc.isDebugEnabled() ) Tr.debug( tc, "speedFactorOverrideSpec=" + value );
      clusterNode.setProperty( odc.clusterSpeedFactorOverrideSpec, value );
      // The transient property holds the path of the owning cluster node rather than the spec
      // itself; the else branch compares against this path to decide whether this cluster may
      // clear the spec.
      tp.setProperty( "SpeedFactorOverrideSpec", clusterNode.getPath() );
    }
    else {
      if( tc.isDebugEnabled() ) Tr.debug( tc, "speedFactorOverrideSpec not set" );
      // the spec is only cleared if this cluster node was recorded as its owner in the
      // transient properties; otherwise the missing spec is ignored
      value = tp.getProperty( "SpeedFactorOverrideSpec" );
      if( value != null && value.equals( clusterNode.getPath() ) ) {
        if( tc.isDebugEnabled() ) Tr.debug( tc, "removing speedFactorOverrideSpec" );
        // Clearing is done only when this cluster node's path is the recorded owner, so a cluster
        // without the custom property never erases a spec that another dynamic cluster set in the
        // shared transient properties.
        clusterNode.setProperty( odc.clusterSpeedFactorOverrideSpec, null );
        tp.setProperty( "SpeedFactorOverrideSpec", null );
      }
    }
    String middlewareDescriptorsDir = getDir( myCellName, null, null );

    readMiddlewareDescriptors( middlewareDescriptorsDir, clusterNode );
    
    String serverType = cluster.getServerType();
    // Member servers are read only for foreign-server dynamic clusters. For other server types the
    // cluster properties and session affinity descriptors are set, but membership is left as it
    // is.
    if(!MiddlewareServerUtil.isForeignServer(serverType)) {
      if( tc.isEntryEnabled() ) Tr.exit( tc, "readDynamicCluster", "Not Foreign DC Not reading members" );
      return;
    }

    // get existing servers for this cluster; remove each server
    // if they still exist in the new config, so removing any
    // leftover entries from the orig list
    List orig = new LinkedList();
    ODCNode[] nodes = clusterNode.getNodes( odc.server );
    for( int i = 0; i < nodes.length; i++ ) {
      orig.add( nodes[i] );
    }

    if( tc.isDebugEnabled() ) Tr.debug( tc, "readDynamicCluster", "#members: " + cluster.getMembers().size() );

    // Iterate through each member looking for our servers
    for( Iterator it = cluster.getMembers().iterator(); it.hasNext(); ) {
      ClusterMember cm = (ClusterMember) it.next();
      String nodeName = cm.getNodeName();
      String serverName = cm.getMemberName();
      if( tc.isDebugEnabled() ) Tr.debug( tc, "cluster member: node=" + nodeName + ",server=", serverName );
      boolean sameNode = nodeName.equals( myNodeName );
      // In the deployment manager every member is processed; on other processes only members on
      // this node are, so a node agent or server updates only its own servers.
      if( inDMgr || sameNode ) {
        ODCNode x = getServerNode( nodeName, serverName, true );
        if( x != null ) {
          // A false result from remove means the server was not already linked under this cluster
          // node. A server found in orig is taken out of the list here, so whatever is left in
          // orig after the loop is a stale member.
          if (!orig.remove( x ) ) {
            // the server is not yet linked to this cluster node; add it
            if( tc.isDebugEnabled() ) Tr.debug( tc, "adding server " + x.getPath() + " to cluster " + clusterNode.getPath() );
            // remove node from potentially old cluster prior to adding to new one.
            ODCNode nodesOldCluster = x.getNode(odc.cluster);
            if (nodesOldCluster != null) {
              //before we remove the node, need to notify the cluster links are being removed
              ODCNode[] nodes2 = nodesOldCluster.getNodes(odc.webModule);
              int l = nodes2.length;
              for (int m=0;m<l;m++)
                webmoduleStoppedOnServer(nodes2[m], x, false);
              nodesOldCluster.removeNode(x);
              if( tc.isDebugEnabled() ) Tr.debug( tc, "removed server" + x.getPath() + "from cluster " + nodesOldCluster.getPath() + " prior to adding" );
            }
            clusterNode.addNode(x);
            // add links notifications for webmodules running on started servers
            if (x.getProperty(odc.serverState).equals("STARTED")) {
              ODCNode[] nodes2 = clusterNode.getNodes(odc.webModule);
              int l = nodes2.length;
              for (int m = 0; m < l; m++)
                webmoduleStartedOnServer(nodes2[m], x, false);
            }

          }
          setServerPropsByCluster( x, cm );
        }
      }
      else {
        if( tc.isDebugEnabled() ) Tr.debug( tc, "skipping ... not my node: " + nodeName );
      }
    }

    // this code must only run on the DMgr
    // the remaining servers are no longer members of this cluster; unlink them
    // and put them back into a fake standalone cluster
    if( inDMgr ) {
      for( Iterator it = orig.iterator(); it.hasNext(); ){
        ODCNode x = (ODCNode) it.next();
        if( tc.isDebugEnabled() )
          Tr.debug( tc, "removing server reference " + x.getPath() + " from cluster "
            + clusterNode.getPath() );
        clusterNode.removeNode( x );
        // An unlinked server is not left without a cluster; it is reattached to the fake
        // standalone cluster.
        addStandaloneServerToFakeCluster(x);
      }
    }

    if( tc.isEntryEnabled() ) Tr.exit( tc, "readDynamicCluster" );
  }

  protected void readDynamicClusters(String cellDir) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "readDynamicClusters");
    String cellName = odcMyCell.getName();
    String clustersDir = joinDir(cellDir,"dynamicclusters");
    File cd = new File(clustersDir);
    if (cd.exists()) {
        File[] clusters = cd.listFiles(directoryFilter);
        if (clusters == null) throw new IOException("unable to read clusters directory: ");
        for (int i=0; i<clusters.length; i++) {
            try {
                String clusterName = clusters[i].getName();
                ODCNode clusterNode = null;
                String clusterNodePath = targetTree.makeNodePath(clusterName, odc.cluster.getName(), odcMyCell.getPath());
                clusterNode = targetTree.getNode(clusterNodePath);
                DynamicCluster cluster = (DynamicCluster) loadRootObject("cells/"+cellName+"/dynamicclusters/"+clusterName+"/dynamiccluster.xml");
                // The dynamic cluster document is loaded before the tree node is created, so a
                // load failure leaves no new empty cluster node behind; the catch below logs it
                // and goes on with the next cluster.
                if (clusterNode == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "Creating ODCNode for dynamic cluster :" + clusterName);
                    clusterNode = targetTree.createNode(clusterName, odc.cluster, odcMyCell);
                }
                readDynamicCluster(clusterNode, cluster);
            }
            catch (Throwable e) {
                Tr.warning(tc, "OCSP_Exception", e);
                FFDCFilter.processException(e, this.getClass().getName(), "1466", this);
            }
        }
    }
    if (tc.isEntryEnabled() ) Tr.exit(tc, "readDynamicClusters");
  }

  private void readStaticClusters(String cellDir) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "readStaticClusters");
    String cellName = odcMyCell.getName();
    String clustersDir = joinDir(cellDir,"clusters");
    File cd = new File(clustersDir);
    if (cd.exists()) {
        File[] clusters = cd.listFiles(directoryFilter);
        if (clusters == null) throw new IOException("unable to read clusters directory: ");
        for (int i=0; i<clusters.length; i++) {
            try {
                String clusterName = clusters[i].getName();
                ODCNode clusterNode = null;
                String clusterNodePath = targetTree.makeNodePath(clusterName, odc.cluster.getName(), odcMyCell.getPath());
                clusterNode = targetTree.getNode(clusterNodePath);
                ServerCluster cluster = (ServerCluster) loadRootObject("cells/"+cellName+"/clusters/"+clusterName+"/cluster.xml");
                ODCNode nodeGroup = null;
                String nodeGroupName = cluster.getNodeGroupName();
                if (tc.isDebugEnabled()) Tr.debug(tc, "Obtained nodeGroupName of cluster = "+nodeGroupName);
                if (nodeGroupName != null) {
                  nodeGroup = odcMyCell.getNode(odc.nodeGroup,nodeGroupName);
                }
                if (clusterNode == null) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "Creating ODCNode for static cluster :" + clusterName);
                    clusterNode = targetTree.createNode(clusterName, odc.cluster, odcMyCell);
                    // readCluster runs only when the cluster node is new; an existing node keeps
                    // the properties it already has.
                    readCluster(clusterNode);
                }
                String typeOfCluster = (String)clusterNode.getProperty(odc.clusterType);
                // Only clusters whose clusterType is "static" are linked to their node group. A
                // dynamic cluster reusing this name, or a node group name not present in the tree,
                // gives no link.
                if ((nodeGroup != null) && (typeOfCluster != null) && (typeOfCluster.equals("static"))) {
                  if (tc.isDebugEnabled()) Tr.debug(tc, "Creating edge with nodeGroup ODCNode. nodeGroup name="+nodeGroup.getName()+" path="+nodeGroup.getPath());
                  clusterNode.addNode(nodeGroup);
                }
                if (tc.isDebugEnabled()) Tr.debug(tc, "cluster ="+clusterName+" cluster type="+clusterNode.getProperty(odc.clusterType)
                        +" # of nodegroup children = "+clusterNode.childCount(odc.nodeGroup));
            }
            catch (Throwable e) {
                Tr.warning(tc, "OCSP_Exception", e);
                FFDCFilter.processException(e, this.getClass().getName(), "1466", this);
            }
        }
    }
    if (tc.isEntryEnabled() ) Tr.exit(tc, "readStaticClusters");
  }

  protected void readMiddlewareDescriptors(String cellDir, ODCNode clusterNode) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "readMiddlewareDescriptors");
    String cellName = odcMyCell.getName();
    String middlewareDescriptorsDir = joinDir(cellDir,"middlewaredescriptors");
    File md = new File(middlewareDescriptorsDir);
    if (md.exists()) {
        File[] middlewareDescriptors = md.listFiles(directoryFilter);
        if (middlewareDescriptors == null) throw new IOException("unable to read middlewaredescriptors directory: ");
        // With a null cluster node nothing is read, but the directory is still listed, so an
        // unreadable directory still throws.
        if (clusterNode != null) {
          String clusterNodeSerType = (String)clusterNode.getProperty(odc.clusterServerType);
          // The cluster server type WASAPP_SERVER matches the descriptor directory named
          // APPLICATION_SERVER. Names are compared ignoring case, and the loop stops at the first
          // descriptor that loads.
          if ("WASAPP_SERVER".equals(clusterNodeSerType)) {
              clusterNodeSerType = "APPLICATION_SERVER";
          }
          for (int i=0; i<middlewareDescriptors.length; i++) {
              try {
                  String mdName = middlewareDescriptors[i].getName();
                  if (mdName.equalsIgnoreCase(clusterNodeSerType)) {
                    //Found self. Now let's read session affinity descriptors.
                    MiddlewareDescriptor middlewareDescriptor = (MiddlewareDescriptor) loadRootObject("cells/"+cellName+"/middlewaredescriptors/"+mdName+"/middlewaredescriptor.xml");
                    if (middlewareDescriptor != null) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Creating session affinity descriptor properties for :" + mdName);
                      readSessionAffinityDescriptors(clusterNode,middlewareDescriptor);
                      break;
                    }
                  }
              }
              catch (Throwable e) {
                  Tr.warning(tc, "OCSP_Exception", e);
                  FFDCFilter.processException(e, this.getClass().getName(), "2329", this);
              }
          }
        }
    }
    if (tc.isEntryEnabled() ) Tr.exit(tc, "readMiddlewareDescriptors");
  }

  protected void handleBusChange(String key, int type) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "handleBusChange", new Object[] {key, new Integer(type)});
    String cellName;
    String[] fields;

    switch( type ) {
      // Change types 0 and 1 are ignored for buses; only type 2 rereads every bus of the cell
      // named in the key. A key of the form cells/<cell>/... is required, and any other key
      // returns without changes.
      case 0:
      case 1:
        break;

      case 2:
        // The key is split on "/" with no leading slash expected: for "cells/c1/buses/b1",
        // fields[0] is "cells" and fields[1] is "c1".
        fields = key.split("/");
        cellName = null;
        if (fields.length > 1) {
            if (fields[0].equalsIgnoreCase("cells")) cellName = fields[1];
        }
        if (cellName == null) {
            if (tc.isEntryEnabled() ) Tr.exit(tc, "handleBusChange: cellName is ",cellName);
            return;
        }
        String sibRootDir = getDir(cellName, null, null);
        readBuses(sibRootDir);
        break;

      default: throw new ODCException("unknown change type: " + type);
    }

    if (tc.isEntryEnabled()) Tr.exit(tc, "handleBusChange");
  }

  protected void handleDestinationChange(String key, int type) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "handleDestinationChange", new Object[] {key, new Integer(type)});

    String cellName;
    String[] fields;
    String busName;
    String sibRootDir;

    fields = key.split("/");

    switch( type ) {
      // Types 0 and 1 reread every bus, so both added and removed buses are reflected. Type 2
      // rereads only the one bus named in the key.
      case 0:
      case 1:
          cellName = null;
          if (fields.length > 1) { // /cells/<cell>
              if (fields[0].equalsIgnoreCase("cells")) cellName = fields[1];
          }
          if (cellName == null) {
              if (tc.isEntryEnabled() ) Tr.exit(tc, "handleDestinationChange: cellName is ",cellName);
              return;
          }
          sibRootDir = getDir(cellName, null, null);
          readBuses(sibRootDir);
          break;

      case 2:
          busName = null;
          // Four fields are needed: for "cells/c1/buses/b1/sib-destinations.xml", fields[3] gives
          // the bus name "b1".
          if (fields.length > 3) { // /cells/<cell>/buses/<bus>/
              if (fields[0].equalsIgnoreCase("cells"))  // cell
                  if (fields[2].equalsIgnoreCase("buses")) // bus
                      busName = fields[3];
          }
          if (busName == null) {
              if (tc.isEntryEnabled() ) Tr.exit(tc, "handleDestinationChange: busName is ",busName);
              return;
          }
          readBus(odcMyCell, busName);

          break;

      default: throw new ODCException("unknown change type: " + type);

    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "handleDestinationChange");
  }

  /**
   * {@inheritDoc} Addition of properties to host nodes.
   */
  @Override
  protected void initNode(Node node, ODCNode xsNode) throws Exception {
    super.initNode(node, xsNode);

    // add node metadata properties...
    Tr.debug(tc, "nodeType=" + xsNode.getType().getName() + " path=" + xsNode.getPath());

    ODCNode cellNode = xsNode.getParent();
    String metaDataPropsPath = configRoot + "/cells/" + cellNode.getName() + "/nodes/" +
    xsNode.getName() + "/node-metadata.properties";
    addMetaDataPropertiesToNode(metaDataPropsPath,xsNode);
  }

  private void readBuses(String sibRootDir) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry( tc, "readBuses");

    List busList = getNames(odcMyCell, odc.SIBBus);
    ODCNode busNode;

    if (tc.isDebugEnabled()) Tr.debug(tc, "reading buses directory");

    String busesDir = joinDir(sibRootDir,"buses");
    File busdirs = new File(busesDir);
    if (busdirs.exists()) {
      File[] buses = busdirs.listFiles(directoryFilter);
      if (buses == null) throw new IOException("unable to read buses directory: " + busesDir);
      for (int i=0; i<buses.length; i++) {
        try {
          busNode = readBus(odcMyCell, buses[i].getName());
          // The name is taken from the returned node; a bus whose read throws stays in busList and
          // is unlinked by removeLinks, just like a bus that was deleted.
          busList.remove(busNode.getName());
        }
        catch (Throwable e) {
          TrUtil.warning(e, this, "readCell", tc);
        }
      }
    }
    removeLinks(odcMyCell, busList, odc.SIBBus);
    if (tc.isEntryEnabled()) Tr.exit(tc, "readBuses");
  }

  protected ODCNode readBus(ODCNode parent, String name) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry( tc, "readBus",  new Object[] {parent, name});

    // createNode is relied on to return the existing node when the bus is already in the tree,
    // since each bus change calls this again.
    ODCNode busNode = targetTree.createNode(name,odc.SIBBus, parent);

    //get List of destinations for the current bus.
    List destList = getNames(busNode, odc.SIBDestination);
    List destNodeList = new ArrayList();
    ODCNode destNode;

    String fileName=null;
    String resource=null;
    SIBAbstractDestination currentSIBDest=null;

    Repository repository=getRepository(myCellName, null, null);

    String baseFileName = "buses/" + name;
    fileName=baseFileName+"/";
    resource = fileName + "sib-destinations.xml";

    try {
      // Each identifier found is removed from destList, so the destinations left over are the
      // deleted ones. A missing sib-destinations.xml is not an error; in that case every existing
      // destination of the bus is unlinked.
      List result = repository.getConfigRoot().getResource(0,resource).getContents();
      Iterator i = result.iterator();
      while( i.hasNext() ) {
       currentSIBDest = (SIBAbstractDestination)i.next();
       destList.remove(currentSIBDest.getIdentifier());
       destNode = targetTree.createNode(currentSIBDest.getIdentifier(),odc.SIBDestination,busNode);
       destNodeList.add(destNode);
      }
    }
    catch (FileNotFoundException e) {
      if (tc.isDebugEnabled()) Tr.debug(tc, resource + " does not exist");
    }

    // remove old links (if any)
    removeLinks(busNode, destList, odc.SIBDestination);

    return busNode;
  }

  private void readMultiClusterRoutingPolicy(String cellDir) throws Exception {
    if (tc.isEntryEnabled() ) Tr.entry(tc, "readMultiClusterRoutingPolicy", cellDir);

    // The multi-cluster routing policy properties are the proxy settings of the
    // on demand routers found in each node's server index.

    // Simply return if not ODR
    if( !Util.isODR() ) {
      if( tc.isEntryEnabled() ) Tr.exit( tc, "readMultiClusterRoutingPolicy", "Not an ODR" );
      return;
    }

    String cellName = odcMyCell.getName();
    String nodesDir = joinDir(cellDir,"nodes");
    File nodesDirFile = new File(nodesDir);
    boolean readProxySettings = false; // flag
    if (nodesDirFile.exists()) {
        File[] nodes = nodesDirFile.listFiles(directoryFilter);
        if (nodes == null) throw new IOException("unable to read nodes directory: ");
        for (int i=0; i<nodes.length; i++) {
            try {
                String nodeName = nodes[i].getName();
                String nodeDir = joinDir(nodesDir, nodeName);
                String serversDir = joinDir(nodeDir,"servers");
                Repository repository = this.getRepository(cellName, nodeName,null);
                List result = repository.getConfigRoot().getResource(3, "serverindex.xml").getContents();
                // The first root object of serverindex.xml is taken as the node's server index.
                ServerIndex index = (ServerIndex) result.get(0);
                List serverEntries = index.getServerEntries();
                ServerEntry entry = null;
                for (Iterator i2=serverEntries.iterator(); i2.hasNext();) {
                    entry = (ServerEntry)i2.next();
                    String serverType = entry.getServerType();
                    // Proxy settings are read for every on demand router on every node, with -1
                    // passed as the last argument.
                    if (serverType.equals("ONDEMAND_ROUTER")) {
                      readProxySettings(cellName, nodeName, entry.getServerName(), -1);
                      readProxySettings = true;
                    }
                }
            }
            catch (Throwable e) {
                Tr.warning(tc, "OCSP_Exception", e);
                FFDCFilter.processException(e, this.getClass().getName(), "1327", this);
            }
        }
    }
    // Both branches return the same way; the flag only decides whether the default load-balancing
    // policy is reported in the debug trace.
    if (readProxySettings) {
        if (tc.isEntryEnabled() ) Tr.exit(tc, "readMultiClusterRoutingPolicy");
        return;
    }
    else {
        //No proxy settings exist, so the default multi-cluster routing policy of load balancing is kept.
        if (tc.isDebugEnabled()) Tr.debug(tc, "No proxy-settings.xml was found; will use default multi-cluster routing policy of load balancing.");
        if (tc.isEntryEnabled() ) Tr.exit(tc, "readMultiClusterRoutingPolicy");
        return;
    }
  } // readMultiClusterRoutingPolicy

}
