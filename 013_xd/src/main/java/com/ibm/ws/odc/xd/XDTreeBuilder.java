package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicRequestFlowManager;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.dynamicwtctrlr.DynamicWtCtrlr;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.odc.util.ServiceHandle;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationManagerAdapter;
import com.ibm.ws.xd.bbson.util.BBChoiceConfig;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.TimeConversionHelper;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.channel.framework.exception.ChainGroupException;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener {

  public static final int GOAL_TYPE_COMPLETIONTIME = 6;

  public static final int GOAL_TYPE_QUEUETIME = 5;

  public static final int GOAL_TYPE_DISCRETIONARY = 4;

  public static final int GOAL_TYPE_RESPTIME = 2;

  public static final int GOAL_TYPE_PERCENTILE_RESPTIME = 3;

  public static final int GOAL_TYPE_VELOCITY = 1;
  public static final String NODE_NAME = "node";
  public static final String SERVER_NAME = "server";

  public static final String DEFAULT_IIOP_TC = "${default_iiop_transaction_class}";

  private static final TraceComponent tc = Tr.register(XDTreeBuilder.class,
      "ODC", "com.ibm.ws.odc.xd.nls.Messages");

  private static final ODCNode[] NO_NODES = new ODCNode[0];

  public static final int NULL_CHANGE = -1;
  private static final boolean gscLocal = false;

  private static final String DESCRIPTOR_SEPARATOR = "!@#";

  private static final String WC_CLASS_NAME = "com.ibm.ws.runtime.WebContainerImpl";
  private static final String SIP_CHAIN_GROUP = "com.ibm.ws.sip.stack.transaction.transport.connections.channelframework.SipInboundChannelFactoryWs";

  public static final String ODRCLONEID = "ODRCloneId";

  private final XDODCHelper odc;
  private AutonomicRequestFlowManager emptyARFM = null;
  private final ODCEventType app2WebModule;
  private final ODCEventType app2EjbModule;
  private final ODCEventType cell2Node;

  private boolean serviceClassesHaveBeenRead = false;

  private boolean started = false;

  protected List curGSCNodes = new LinkedList<>();

  protected final boolean gscEnabled;

  public static final String EDITIONPREFIX = "-edition";

  private static final ODCPropertyValueWrapper dynamicClusterType = new ODCPropertyValueWrapper("dynamic", 1);

  public XDTreeBuilder() throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "constructor");
    // The superclass helper is narrowed to the XD helper so the XD event and property types below
    // are reachable; the constructor fails if the superclass supplies another helper type.
    odc = (XDODCHelper) super.odc;
    app2WebModule = odc.mgr.findEdgeType(odc.application, odc.webModule);
    app2EjbModule = odc.mgr.findEdgeType(odc.application, odc.ejbModule);
    cell2Node = odc.mgr.findEdgeType(odc.cell, odc.node);
    // The node agent only listens for cluster events; the dmgr and all other servers listen for
    // application, module and cell-to-node edges.
    if (inDMgr) {
      interestEvents = new ODCEventType[] { app2WebModule, cell2Node, odc.application, app2EjbModule };
    } else if (inNodeAgent) {
      interestEvents = new ODCEventType[] { odc.cluster };
    } else {
      interestEvents = new ODCEventType[] { app2WebModule, cell2Node, odc.application, app2EjbModule };
    }
    // generic server clusters are tracked in the dmgr and in proxies
    gscEnabled = inDMgr || Util.isProxy();
    if (tc.isEntryEnabled())
      Tr.exit(tc, "constructor");
  }

  @Override
  public void start() throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "start");
    // start is idempotent; without this guard the loggers would be added to the target tree twice.
    if (started) {
      if (tc.isEntryEnabled())
        Tr.exit(tc, "already started");
      return;
    }
    targetTree.addListener(new EventLogListener());
    targetTree.addListener(new Logger());
    started = true;

    super.start();

    // SIP group events are skipped in node agents and z/OS servant or CRA processes. A missing
    // chain group, null or thrown as ChainGroupException, is only traced and start continues.
    if (!(inNodeAgent || isZosServantOrCRA)) {
      try {
        ServiceHandle sh = ServiceHandle.obtain(ChannelFrameworkService.class);
        if (sh != null) {
          if (tc.isDebugEnabled())
            Tr.debug(tc, "add SIP group event listener");
          ChannelFrameworkService cf = (ChannelFrameworkService) sh
              .getService();
          if (cf.getChainGroup(SIP_CHAIN_GROUP) != null) {
            cf.addGroupEventListener(getLocalEventListener(), SIP_CHAIN_GROUP);
          } else {
            if (tc.isDebugEnabled())
              Tr.debug(
                  tc,
                  "SIP chain group '" + SIP_CHAIN_GROUP + "' not found");
          }
        } else {
          if (tc.isDebugEnabled())
            Tr.debug(tc, "could not get ChannelFrameworkService for SIP");
        }
      } catch (ChainGroupException e) {
        if (tc.isDebugEnabled())
          Tr.debug(tc, "SIP container chain group not configured.");
      }
    }

    // track the application manager
    ApplicationManagerAdapter appmanager = ApplicationManagerAdapter.getApplicationManagerAdapter();
    appmanager.registerListener(this, "WASCE_SERVER");

    // listen to target tree changes in both the node agent and the dmgr
    if (inDMgr || inNodeAgent) {
      // Only the dmgr and node agent react to their own target tree changes.
      targetTree.addListener(this);
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "start");
  }

  @Override
  public void stop() {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "stop");
    if (!started) {
      if (tc.isEntryEnabled())
        Tr.exit(tc, "not started");
      return;
    }
    // started is cleared before teardown so a second stop returns at once.
    started = false;
    super.stop();
    if (inDMgr || inNodeAgent)
      NodeDetectComponentImpl.removeNodeDetectInfoListener(this);
    // The target tree listener is removed only in the dmgr, although start also added it in the
    // node agent.
    if (inDMgr)
      targetTree.removeListener(this);

    if (tc.isEntryEnabled())
      Tr.entry(tc, "stop");
  }

  @Override
  protected void buildTargetTree() throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "buildTargetTree");
    // Append the cell bean to the root of the target tree
    odcMyCell = targetTree.createNode(myCellName, odc.cell, targetTree
        .getRoot());

    // read generic server clusters before the standard configuration
    readGenericServerClusters();

    // read the standard stuff
    super.buildTargetTree();
    
    // Node and server properties are set after the superclass build, which creates the node and
    // server entries they modify.
    setMyNodeProperties();
    setMyServerProperties();

    // now read the XD specific stuff
    initTreeWithXDInfo();

    if (tc.isEntryEnabled())
      Tr.exit(tc, "buildTargetTree");
  }

  /**
   * Parse XD specific parts of the configuration.
   * 
   * @throws Exception
   */
  public void initTreeWithXDInfo() throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "initTreeWithXDInfo");
    String realMyCellName = myCellName;
    String curLocation = getDir(realMyCellName, null, null);
    // Service classes come first because the policy links added at the end of this method refer to
    // them.
    readServiceClasses(true);
    readGridSchedulerConfig(curLocation);
    readGridClassRules(curLocation);
    readJobClasses(curLocation);
    readNodeGroups(curLocation);
    readBuses(curLocation);
    readStaticClusters(curLocation);
    readDynamicClusters(curLocation);
    readMultiClusterRoutingPolicy(curLocation);
    // Application module to service policy links need the applications from the standard build and
    // the service classes read above.
    addAllAppModuleServicePolicyLinks(odcMyCell);

    // handle node detection
    nodeDetectInit();

    // HAManager availability
    readHAManagerEnablement(realMyCellName, myNodeName, odcMyServer);

    // The server records whether the bulletin board choice selected XD.
    odcMyServer.setBooleanProperty(odc.serverBBSONEnabled, BBChoiceConfig
        .get().useXd);
    if (tc.isEntryEnabled())
      Tr.exit(tc, "initTreeWithXDInfo");
  }

  /**
   * Override so we can handle XD specific config artifacts.
   */
  @Override
  public void handleDocChange(ConfigChangeNotifier docCenter, HashMap ctx)
      throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "handleDocChange", docCenter);
    String uri = docCenter.getUri();
    boolean isProxy = Util.isProxy();

    // Branch order matters: a middlewareapps workclass.xml must be tested before the generic
    // workclass.xml branch, which also runs in proxies. Every other XD document except
    // workclass.xml is ignored in a proxy and falls through to the superclass.
    if (!isProxy && uri.endsWith("/proxy-environment.xml")) {
      if (gscEnabled)
        handleGenericServerClustersChange(docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/workclass.xml")
        && uri.contains("middlewareapps")) {
      handleMiddlewareWorkClassChange(uri, docCenter.getChangeType());
    } else if (uri.endsWith("/workclass.xml")) {
      // This is the only XD-specific branch that also runs in a proxy.
      handleWorkClassChange(docCenter.getUri(), docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/gridclassrules.xml")) {
      handleGridClassRulesChange(docCenter.getUri(), docCenter.getChangeType(), null);
    }  else if (!isProxy && uri.endsWith("/jobclass.xml")) {
      handleJobClassesChange(docCenter.getUri(), docCenter.getChangeType(), null);
    } else if (!isProxy && uri.endsWith("/autonomicrequestflowmanager.xml")) {
      readARFMProperties(odcMyCell);
    }
    // service policy and node group changes are processed after the config change
    else if (!isProxy
        && (uri.indexOf("/transactionclasses/") != -1 || uri
            .indexOf("/serviceclasses/") != -1)) {
      // Service policy rebuilds are deferred to doConfigChangePostProcessing so that several
      // transaction or service class documents changed together cause only one rebuild.
      ctx.put("servicepolicy_update_reqd", Boolean.TRUE);
    } else if (!isProxy && uri.indexOf("/nodegroups/") != -1) {
      // Node group changes are deferred the same way; the groups are reread once, from the cell
      // directory, after all documents are handled.
      ctx.put("nodegroup_update_reqd", Boolean.TRUE);
    }
    else if (!isProxy && uri.endsWith("/proxy-settings.xml")) {
      handleMultiClusterRoutingPolicyChange(docCenter.getUri(), docCenter
          .getChangeType());
    } else if (!isProxy && uri.endsWith("/sib-bus.xml")) {
      handleBusChange(docCenter.getUri(), docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/sib-destinations.xml")) {
      handleDestinationChange(docCenter.getUri(), docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/dynamiccluster.xml")) {
      handleDynamicClusterChange(docCenter.getUri(), docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/dynamicweightcontroller.xml")) {
      handleDWLMSettingChange(docCenter.getUri(), docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/gridscheduler.xml")) {
      handleGridSchedulerConfigChange(docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/cluster.xml")) {
      if (inNodeAgent
          && docCenter.getChangeType() == 0) {
        // Register weight change listener with nodedetect
        String[] pieces = uri.split("/");
        // The third path segment is taken as the cluster name, assuming a
        // cells/<cell>/clusters/<cluster>/cluster.xml shape; a shorter uri throws
        // ArrayIndexOutOfBoundsException here. Only change type 0 in a node agent registers the
        // listener.
        String curClusterName = pieces[3];
        registerServerWeightListener(curClusterName);
      }
      super.handleDocChange(docCenter, ctx);
    }
    else if(!isProxy && uri.endsWith("/resources.xml")) {
      handleResourceChange(uri, docCenter.getChangeType());
    } 
    else if (!isProxy && uri.endsWith("/node-metadata.properties")) {
      handleNodeMetadataPropertiesChange(uri, docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/middlewareapp.xml")) {
      handleMiddlewareAppChange(uri, docCenter.getChangeType());
    } else if (!isProxy && uri.endsWith("/middlewareappedition.xml")) {
      handleMiddlewareAppEditionChange(uri, docCenter.getChangeType());
    } else {
      super.handleDocChange(docCenter, ctx);
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "handleDocChange", docCenter);

  }
  
  protected void handleResourceChange(String uriStr, int changeType) throws Exception {        
      if (tc.isEntryEnabled())
          Tr.entry(tc, "handleResourceChange", new Object[] {uriStr, new Integer(changeType)});
      // Change types 0 and 1 are ignored; only type 2 rereads the cluster, and any other value is
      // rejected with an ODCException.
      switch (changeType) {
      case 0:
      case 1:
          break;
      case 2:
          // the uri is expected to look like cells/<cell>/clusters/<cluster>/...
          String[] pieces = uriStr.split("/");
          String curNodename = null;
          String curClustername = null;
          // pieces[0] is "cells", pieces[1] the cell and pieces[3] the cluster; for
          // "cells/c1/clusters/cl1/resources.xml" the cluster is "cl1". Any other layout leaves
          // both names null and the method returns early.
          if (pieces.length > 3 && pieces[0].equalsIgnoreCase("cells") &&
              pieces[2].equalsIgnoreCase("clusters")) {
              curNodename = pieces[1];
              curClustername = pieces[3];
          }
          if (curNodename == null) {
              if (tc.isEntryEnabled())
                  Tr.exit(tc, "handleResourceChange: cellName is ", curNodename);
              return;
          }
          if (curClustername == null) {
              if (tc.isEntryEnabled())
                  Tr.exit(tc, "handleResourceChange: clusterName is ", curClustername);
              return;
          }
          String currentClusterPath = targetTree.makeNodePath(curClustername, odc.cluster.getName(), odcMyCell.getPath());
          // The looked-up node is not used; readCluster rereads the cluster under the cell by
          // name.
          targetTree.getNode(currentClusterPath);
          readCluster(odcMyCell, curClustername);
          break;
      default:
          throw new ODCException("unknown change type: " + changeType);
      }
      if (tc.isEntryEnabled())
          Tr.exit(tc, "handleResourceChange");
  }

  protected void handleDynamicClusterChange(String uriStr, int changeType) throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "handleDynamicClusterChange", new Object[] { uriStr,
          new Integer(changeType)});
    switch (changeType) {
      case 0:
      case 1:
        break;

      case 2:
        // the uri is expected to look like cells/<cell>/dynamicclusters/<cluster>/...
        String[] pieces = uriStr.split("/");
        String curNodename = null;
        String curClustername = null;
        // Same parsing as for resources.xml but under "dynamicclusters"; the ODC cluster node is
        // looked up with the cluster type, so dynamic clusters share the cluster path.
        if (pieces.length > 3 && pieces[0].equalsIgnoreCase("cells") &&
            pieces[2].equalsIgnoreCase("dynamicclusters")) {
            curNodename = pieces[1];
            curClustername = pieces[3];
        }
        if (curNodename == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "handleDynamicClusterChange: cellName is ", curNodename);
            return;
        }
        if (curClustername == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "handleDynamicClusterChange: clusterName is ", curClustername);
            return;
        }
        String currentClusterPath = targetTree.makeNodePath(curClustername, odc.cluster.getName(), odcMyCell.getPath());
        ODCNode curClusterNode = targetTree.getNode(currentClusterPath);
        // The changed document is loaded afresh so readDynamicCluster sees the new settings rather
        // than the cached tree state.
        DynamicCluster curCond = (DynamicCluster)loadRootObject(uriStr);
        readDynamicCluster(curClusterNode, curCond);
        break;
      default:
          throw new ODCException("unknown change type: " + changeType);
    }
    
    if (tc.isEntryEnabled())
      Tr.exit(tc, "handleDynamicClusterChange");
  }


  protected void handleDWLMSettingChange(String uriStr, int changeType) throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "handleDWLMSettingChange", new Object[] { uriStr,
          new Integer(changeType)});
    switch (changeType) {
    case 0:
    case 1:
        break;

    case 2:
      // the uri is expected to look like cells/<cell>/clusters/<cluster>/...
      String[] pieces = uriStr.split("/");
      String curNodename = null;
      String curClustername = null;
      // The dynamic weight controller document lives under the static cluster path, so only
      // clusters/<cluster> uris are accepted.
      if (pieces.length > 3 && pieces[0].equalsIgnoreCase("cells") &&
          pieces[2].equalsIgnoreCase("clusters")) {
          curNodename = pieces[1];
          curClustername = pieces[3];
      }
      if (curNodename == null) {
          if (tc.isEntryEnabled())
              Tr.exit(tc, "handleDWLMSettingChange: cellName is ", curNodename);
          return;
      }

      if (curClustername == null) {
        if (tc.isEntryEnabled())
          Tr.exit(tc, "handleDWLMSettingChange: clusterName is ", curClustername);
        return;
      }
      String currentClusterPath = targetTree.makeNodePath(curClustername, odc.cluster.getName(), odcMyCell.getPath());
      ODCNode curClusterNode = targetTree.getNode(currentClusterPath);
      
      DynamicWtCtrlr curDWLM = (DynamicWtCtrlr)loadRootObject(uriStr);
      // Only the enabled flag is copied to the cluster node; other controller settings are not
      // propagated on change.
      curClusterNode.setProperty(odc.clusterEnableDWLM, Boolean.valueOf(curDWLM.isEnabled()));
      break;
    default:
        throw new ODCException("unknown change type: " + changeType);
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "handleDWLMSettingChange");
  }


  @Override
  protected void doConfigChangePostProcessing(ODCNode cell, HashMap ctx) throws Exception {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "doConfigChangePostProcessing Entry.");

    // rebuild service policies and node groups if their config has changed
    boolean spReqd = ((Boolean) ctx.get("servicepolicy_update_reqd"))
        .booleanValue();
    boolean ngReqd = ((Boolean) ctx.get("nodegroup_update_reqd"))
        .booleanValue();
    if (spReqd)
      rebuildServicePolicy(cell);
    if (ngReqd)
      readNodeGroups(getDir(myCellName, null, null));
    super.doConfigChangePostProcessing(cell, ctx);
    if (tc.isEntryEnabled())
      Tr.entry(tc, "doConfigChangePostProcessing");
  }

  @Override
  protected void handleAppNodeDeletion(ODCNode nodeOnApp) throws Exception {

    // Only a process that owns the configuration adjusts the cluster grid type and removes the
    // application; otherwise deletion is a no-op here.
    if (ownsConfig) {
      adjustClusterGridType(nodeOnApp);  
      super.handleAppNodeDeletion(nodeOnApp);
    }
  }

  @Override
  protected void addCellCustomProperties(Cell cell, ODCNode cellNode)
      throws Exception {

    super.addCellCustomProperties(cell, cellNode);

    readARFMProperties(cellNode);
  }
  
  protected void readARFMProperties(ODCNode cellNode) throws Exception {

    // ARFM properties are only set when XD operations optimization is enabled.
    if (!XD.isEnabledOO()) {
        return;
    }

    // figure out the settings for the cell
    AutonomicRequestFlowManager arfm = null;
    Repository repository = null;

    repository = getRepository(cellNode.getName(), null, null);
    String arfmFileName = "autonomicrequestflowmanager.xml";
    try {
      // The first root object of the first configuration resource with this name is taken as the
      // ARFM settings.
      arfm = (AutonomicRequestFlowManager) repository.getConfigRoot()
          .getResource(0, arfmFileName)
          .getContents().get(0);
    } catch (FileNotFoundException e) {
      if (tc.isDebugEnabled())
        Tr
            .debug(tc, " " + arfmFileName
                + " does not exist; using default empty ARFM settings");
      // ARFM is not configured, fall back to the empty settings
      arfm = getEmptyARFM();
    }

    // Convert time to millis;
    int statsPeriod = TimeConversionHelper.convertTimeToMilliseconds(arfm
        .getAggregationPeriod(), arfm.getAggregationPeriodUnits());
    int controlCycleMinLength = TimeConversionHelper
        .convertTimeToMilliseconds(
            arfm.getControlCycleMinimumLength(),
            arfm.getControlCycleMinimumLengthUnits());

    cellNode.setProperty(odc.cellArfmStatsPeriod,
        new ODCPropertyValueWrapper(new Integer(statsPeriod), 1));

    cellNode.setProperty(odc.cellArfmCtlCycleMinLength,
        new ODCPropertyValueWrapper(new Integer(controlCycleMinLength), 1));
    cellNode.setProperty(odc.cellArfmSmoothingWindow,
        new ODCPropertyValueWrapper(new Integer(arfm
            .getSmoothingWindow()), 1));
    cellNode.setProperty(odc.cellMaxArfmQueueLength,
        new ODCPropertyValueWrapper(new Integer(arfm
            .getMaximumQueueLength()), 1));
    cellNode.setProperty(odc.cellCpuLimit,
        new ODCPropertyValueWrapper(new Integer(arfm
            .getMaximumCPUUtilization()), 1));
    cellNode.setProperty(odc.cellMaximumPercentServerMaxHeap,
        new ODCPropertyValueWrapper(new Integer(arfm
            .getMaximumPercentServerMaxHeap()), 1));
    cellNode.setProperty(odc.cellRejectionThreshold,
        new ODCPropertyValueWrapper(new Integer(arfm
            .getRejectionThreshold()),  1));

  }
  

  @Override
  protected void addNodeCustomProperties(Node node, ODCNode nodeNode)
      throws Exception {

    super.addNodeCustomProperties(node, nodeNode);

    // Find "speed" node custom property if present
    EList customProps = node.getProperties();
    String nodeSpeedString = getCustomValue(customProps, "node.speed");
    if (nodeSpeedString != null) {
      // A non-numeric custom value throws NumberFormatException and stops building the node; an
      // absent one leaves the property unset.
      Float nodeSpeed = new Float(nodeSpeedString);
      nodeNode.setProperty(odc.nodeSpeed, nodeSpeed);
    }
    
    // Find "cpus" node custom property if present
    String nodeCpusStr = getCustomValue(customProps, "node.numCPUs");
    if (nodeCpusStr != null) {
      // Same as node.speed: a non-integer value throws NumberFormatException.
      Integer nodeCpus = new Integer(nodeCpusStr);
      nodeNode.setProperty(odc.nodeNumberOfCPUs, nodeCpus);
    }
  } 
}
