package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicRequestFlowManager;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.dynamicwtctrlr.DynamicWtCtrlr;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.odc.nd.EventLogListener;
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
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.management.application.AppManagementHelper;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.grid.AppTypeDeploymentTask;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.deploy.DeployedModule;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.util.MiddlewareServerUtil;
import com.ibm.ws.xd.util.XDPlatformHelper;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.jst.j2ee.application.EjbModule;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import com.ibm.websphere.models.config.gridclassrules.GridClassRules;
import com.ibm.websphere.models.config.gridclassrules.GridMatchRule;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.wsspi.odc.ODCNodeType;
import java.util.ArrayList;
import java.io.FileInputStream;
import java.util.Map;
import java.util.Properties;
import com.ibm.websphere.models.config.jobclasses.ExecutionTimeAndThreadLimit;
import com.ibm.websphere.models.config.jobclasses.JobClass;
import com.ibm.websphere.models.config.jobclasses.JobLogLimit;
import com.ibm.websphere.models.config.jobclasses.OutputQueueLimit;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.websphere.models.config.middlewaredescriptors.MiddlewareDescriptor;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.sibresources.SIBAbstractDestination;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivePropertyGroup;
import com.ibm.websphere.models.config.descriptiveproperties.DiscoverableDescriptiveProperty;
import com.ibm.websphere.models.config.middlewaredescriptors.MiddlewareVersionDescriptor;
import com.ibm.websphere.models.config.proxy.ProxySettings;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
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
import org.eclipse.emf.ecore.resource.Resource;
import com.ibm.ws.xd.nodedetect.NodeDetectInfo;
import com.ibm.ws.xd.nodedetect.NodeDetectInfoReader;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CActivationSpec;
import com.ibm.ejs.models.base.resources.j2c.J2CAdminObject;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.websphere.models.config.hamanagerservice.HAManagerService;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ejs.models.base.bindings.commonbnd.MessageDestinationRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.MessageDrivenBeanBinding;
import com.ibm.etools.commonarchive.EJBModuleRef;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.EJBContainer;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;
import com.ibm.websphere.models.config.middlewareapp.ManagedMiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareApp;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareClusterTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareModule;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareServerTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareTarget;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareWebModule;
import com.ibm.websphere.models.config.process.Component;
import com.ibm.websphere.models.config.process.Server;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.MessageDriven;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicrequestflowmanagerPackage;
import com.ibm.websphere.models.config.foreignservers.ForeignServer;
import java.util.Hashtable;
import org.eclipse.emf.ecore.EPackage;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.ws.odc.nd.util.CfUtil;
import com.ibm.ws.xd.agent.extservers.ServerEvent;
import com.ibm.ws.xd.agent.extservers.applications.AppEvent;
import com.ibm.wsspi.channel.framework.CFEndPoint;
import com.ibm.wsspi.nodedetect.NodeDetect;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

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
    // the listeners that start added: on the target tree (dmgr and node agent) and on node detection
    if (inDMgr || inNodeAgent)
      targetTree.removeListener(this);
    NodeDetectFactory.getInstance().removeActiveNodeListener("!__@ALLNODES__!", this);

    if (tc.isEntryEnabled())
      Tr.exit(tc, "stop");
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
      Tr.exit(tc, "doConfigChangePostProcessing");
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
    



    /**
     * Handles a change in a grid class rules document.
     * Change types: 0 = added, 1 = removed, 2 = modified.
     */
    protected void handleGridClassRulesChange(String uri, int changeType, String nodeName)
    throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleGridClassRulesChange",
                     new Object[] { uri, new Integer(changeType) ,nodeName});

        // Grid class rules are only handled when XD.isEnabledCG() is true. Otherwise the method
        // returns before any tree change is made.
        if( !XD.isEnabledCG() ) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "handleGridClassRulesChange - not a CG node");
            return;
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "this is a CG node");

        try {

            String [] fileParts = uri.split("/");
            if( !fileParts[fileParts.length -1].equals("gridclassrules.xml") ){
                throw new ODCException("not equal to gridclassrules.xml: "
                                       + fileParts[fileParts.length -1]);
            }
            // default to the name of the directory holding the document
            if (nodeName == null) {
                // When no node name is supplied, the name comes from the directory above the file.
                // For "a/b/gridclassrules.xml" it is "b". A URI with no slash throws
                // ArrayIndexOutOfBoundsException, which the Throwable handler below catches.
                nodeName = fileParts[fileParts.length -2];
            }

            switch( changeType ) {
            case 0:
            // Change types 0 (added) and 2 (modified) share one path: the rule-set node and every
            // rule under it are created or updated in place, so a modified document is handled the
            // same as a new one.
            case 2: {

                if (tc.isDebugEnabled())
                    Tr.debug(tc, "document added or modified");

                // The rules file is read from the repository path rebuilt from nodeName, not from
                // the uri that was passed in. So a caller-supplied nodeName decides which document
                // is loaded.
                Repository repos = getRepository(odcMyCell.getName(), null, null);

                // Build the repository URI of the class rules file.
                String gcrName = "gridclassification/" + nodeName ;
                String gcrUri  = gcrName + "/gridclassrules.xml";
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Reading the class rules file "
                             + gcrUri);
                GridClassRules gcr = (GridClassRules)
                    repos.getConfigRoot().getResource(0, gcrUri)
                    .getContents().get(0);

                ODCNode clsRuleSet = targetTree.createNode
                    (nodeName, odc.clsRuleSet, odcMyCell);
                String defAction = gcr.getMatchAction();
                LinkedList rules = new LinkedList();
                Iterator itr;
                // put the rules in priority order
                for (itr = gcr.getMatchRules().iterator(); itr.hasNext();) {
                    GridMatchRule rule = (GridMatchRule)itr.next();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "rule: expr=" + rule.getMatchExpression()
                                 + ", action=" + rule.getMatchAction());
                    Iterator itr2 = rules.iterator();
                    int idx = 0;
                    for (; itr2.hasNext();) {
                        GridMatchRule rule2 = (GridMatchRule)itr2.next();
                        // Strict less-than places a rule after every rule of equal priority
                        // already in the list, so rules of equal priority keep their document
                        // order. For example, priorities 5, 1, 5 become 1, 5, 5 with the two 5s in
                        // their original order.
                        if (rule.getPriority() < rule2.getPriority())
                            break;
                        ++idx;
                    }
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "rule: priority=" + rule.getPriority()
                                 + ", index=" + idx);
                    // Insertion sort on a linked list. Each add walks the list, so the cost is
                    // quadratic in the number of rules. That is acceptable only while rule counts
                    // stay small.
                    rules.add(idx, rule);
                }

                // The set of actions we have seen so far.
                Set actions = new HashSet();

                // Names of the existing rules; those not seen again are removed below.
                List oldrules = getNames(clsRuleSet, odc.rule);

                // Walk thru the rules in order, creating or updating them
                boolean defaultTxCreated = false;
                int first = 1;
                for (itr = rules.iterator(); itr.hasNext();) {
                    GridMatchRule rule = (GridMatchRule)itr.next();
                    // Rule nodes are named by position after sorting, not by priority. Three rules
                    // become "1", "2" and "3" whatever their priorities were. A document with
                    // fewer rules leaves higher-numbered names in oldrules, and removeLinks
                    // deletes them.
                    String ruleName = Integer.toString(first++);
                    ODCNode ruleNode = targetTree.createNode(ruleName,
                                                             odc.rule,
                                                             clsRuleSet);
                    // Clean up rule info
                    oldrules.remove(ruleName);

                    // In the deployment manager, values are stored wrapped in
                    // ODCPropertyValueWrapper with the flag 2. Elsewhere the raw string is stored.
                    // The same choice is repeated for the default rule below.
                    if (inDMgr) {
                        ruleNode.setProperty
                            (odc.ruleExpression,
                             new ODCPropertyValueWrapper
                             (rule.getMatchExpression(),
                              2));
                        ruleNode.setProperty
                            (odc.ruleAction,
                             new ODCPropertyValueWrapper
                             (rule.getMatchAction(),
                              2));
                    } else {
                        ruleNode.setProperty(odc.ruleExpression,
                                             rule.getMatchExpression());
                        ruleNode.setProperty(odc.ruleAction,
                                             rule.getMatchAction());
                    }
                    actions.add(rule.getMatchAction());

                    // The literal match action is compared exactly, and the flag limits node
                    // creation to the first matching rule. Later rules with the same action only
                    // add to the actions set.
                    if(rule.getMatchAction().
                       equals("${default_iiop_transaction_class}") && !defaultTxCreated) {

                        // Create the default transaction class once and link its service class.
                        ODCNode txNode = targetTree.createNode(rule.getMatchAction(), odc.txcls, odcMyCell);
                        txNode.setProperty(odc.txclsId, rule.getMatchAction());
                        ODCNode svcNode;
                        // The service class is created here only when XD.isEnabledOO() is false.
                        // Otherwise an existing "Default_SP" node is looked up, and that lookup
                        // may return null, which is why the link is guarded below.
                        if (!XD.isEnabledOO()) {
                            svcNode = targetTree.createNode("${default_iiop_transaction_class}", odc.svccls,
                                                            odcMyCell);
                        } else {
                            svcNode = odcMyCell.getNode(odc.svccls, "Default_SP");
                        }
                        if (svcNode != null) {
                            txNode.addNode(svcNode);
                        }
                        defaultTxCreated = true;
                    }
                }

                // process the implied default rule
                ODCNode ruleNode = targetTree.createNode("default",
                                                         odc.rule,
                                                         clsRuleSet);
                // Clean up rule info
                oldrules.remove("default");
                if (inDMgr) {
                    ruleNode.setProperty(odc.ruleAction,
                                         new ODCPropertyValueWrapper(
                                         defAction,
                                         2));
                } else {
                    ruleNode.setProperty(odc.ruleAction, defAction);
                }

                // Remove any links left in the old list
                removeLinks(clsRuleSet, oldrules,odc.rule);

                actions.add(defAction);
                break;
            }
            case 1: {
                // Removal needs no document. The rule-set node named after nodeName is deleted if
                // it is present, and nothing happens if it is absent.
                ODCNode clsRuleSet = odcMyCell.getNode(odc.clsRuleSet, nodeName);
                if (clsRuleSet != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "removing workclass " + clsRuleSet);
                    clsRuleSet.remove();
                }
                break;
            }
            default:
                throw new ODCException("unknown change type: " + changeType);
            }

        } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(),
                 "handleClassificationRulesChange",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleClassificationRulesChange");
    }






    // --- WCCM plumbing



    /**
     * Reads the workclass files associated with an Application as well as
     * any deployed SLA policies
     *
     * @param odcApplication ODC node representing the application.
     */
    protected void readApplicationWorkClasses(ODCNode odcApplication) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "readApplicationWorkClasses", odcApplication);

        try {

            boolean isSystemApp = odcApplication.getBooleanProperty(odc.applicationIsSystem);

            // set prefix
            String appName = odcApplication.getName();
            // Everything from the first "-edition" onward is removed. For example,
            // "shop-edition2.0" gives the base name "shop". The original full name is still used
            // for the deployments path below.
            String[] parts = appName.split("-edition"); // strip off
            appName = parts[0];

            if(tc.isDebugEnabled()) {
                Tr.debug(tc,"the base application name="+appName);
            }

            odcApplication.setProperty(odc.appRoot,appName);

            // build the base dir for the app
            // yields:  cells/<cell>/(xd/systemApps|applications)/<app>.ear/
            StringBuffer appBuf = new StringBuffer();
            appBuf.append("cells").append('/').append(myCellName);
            if(isSystemApp) {
                appBuf.append("/xd/systemApps/");
            } else {
                appBuf.append("/applications/");
            }
            appBuf.append(appName).append(".ear/");

            // ---------------------------------------------------
            // read app routing workclasses
            // ---------------------------------------------------
            if(tc.isDebugEnabled()) {
                Tr.debug(tc,"reading app routing workclasses");
            }
            readWorkClasses(appBuf.toString() + "workclasses");

            // ---------------------------------------------------
            // read app sla (ARFM) workclasses
            // ---------------------------------------------------
            if(tc.isDebugEnabled()) {
                Tr.debug(tc,"reading app sla (ARFM) workclasses");
            }

            // get the dir info
            // yields:  <base dir>(xd)deployments/<edition name>/workclasses
            if(isSystemApp) {
                // For system applications this produces ".../shop.ear/xddeployments/...". The
                // string "xd" is joined directly to "deployments" with no slash between them.
                appBuf.append("xd");
            }
            // The full node name, edition suffix included, selects the per-edition SLA directory.
            // For example: cells/c/applications/shop.ear/deployments/shop-edition2.0/workclasses.
            appBuf.append("deployments").append('/').append(odcApplication.getName()).append("/workclasses");

            readWorkClasses(appBuf.toString());

          } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(), "235",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readApplicationWorkClasses", odcApplication);
    }

    /*
     * Reads in the work classes found under the uriBase directory.
     * Each work class document is passed through the
     * handleWorkClassChange method as an added document.
     *
     * @param uriBase The directory, relative to the config root, that holds
     *  one sub-directory per work class
     */
    protected void readWorkClasses(String uriBase
        ) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "readWorkClasses", uriBase);

        File wcFile = new File(configRoot, uriBase);

        // retrieve the workclass directories under the base install dir
        File[] subDirs = wcFile.listFiles();

        // If the directory cannot be listed, exit
        if(subDirs == null){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readWorkClasses", "no workclass directories");
            return;
        }

        int subDirCount = subDirs.length;

        // Every entry is treated as a work-class directory, even plain files. Each one is passed
        // as an added document, and a failure for one entry is handled inside
        // handleWorkClassChange.
        for(int i = 0; i < subDirCount; i++) {

            // build temp uri
            String tempUri = uriBase + "/"
                    + subDirs[i].getName() + "/"
                    + "workclass.xml";

            // call the handle change method as an added document
            handleWorkClassChange(tempUri, 0);

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readWorkClasses", uriBase);

    }

    /**
     * Reads the workclass files associated with a server
     *
     * @param nodeName name of node
     * @param serverName name of server
     */
    protected void readServerWorkClasses(String nodeName, String serverName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "readServerWorkClasses", new Object [] {nodeName,serverName});

        if (!shouldHandleServerWorkClasses(nodeName, serverName)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readServerWorkClasses", "not reading");
            return;
        }

        // read in workclasses
        try {

            File serverDir = new File(getDir(myCellName,nodeName,null));

            // read the workclasses for each policy type

            String baseDir = null;

            for(int i = 0, p = PolicyType.ALL.length; i < p; i++) {

                // get <workclass type base>/<server name>/workclasses
                baseDir = new File(serverDir,PolicyType.ALL[i].dirName +
                                   '/' + serverName + "/workclasses").getPath();

                // remove config root from the workclass dir path
                // config root may be linux -> / windows -> \
                int rootPathLength = configRoot.length() + 1; // account for slash
                baseDir = baseDir.substring(rootPathLength);

                // change windows slashes to linux
                baseDir = baseDir.replace('\\','/');

                readWorkClasses(baseDir);
            }

        } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(), "235",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readServerWorkClasses");
    }


    /**
     * Handles a change in the middleware workclass
     */
    protected void handleMiddlewareWorkClassChange(String uri, int changeType)
    throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleMiddlewareWorkClassChange",
                     new Object[] { uri, new Integer(changeType) });

        try {
            // get the appname and workclass name from the uri and validate it
            String [] fileParts = uri.split("/");

            // Only look at files that should be in the config repository
            if( fileParts.length < 5 ){
                throw new ODCException("invalid workclass URI: " + uri);
            }

            if( !fileParts[fileParts.length -1].equals("workclass.xml") ){
                throw new ODCException("not equal to workclass.xml: "
                    + fileParts[fileParts.length -1]);
            }

            // collect location
            if( !fileParts[0].equalsIgnoreCase("cells")  ){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "handleWorkClassChange: Document changed is not in the config repository. Ignoring document:  ", uri);
                return;
            }


            // get the workclass type
            String workclassName = fileParts[fileParts.length -2];
            String baseAppName   = fileParts[3];
            String appName       = null;
            String editionName   = null;

            ODCNode appNode = null;
            PolicyType policyType = null;

            // The two shapes are told apart by where the applications directory sits, counting
            // from the end. Seven segments back means the deployments/<edition>/workclasses SLA
            // path, and fileParts[5] is the edition. Five segments back means the routing path
            // directly under the application.
            if (fileParts.length > 7 && isApplicationsDirName(fileParts[fileParts.length - 7])) {
                // this will be of the format <app>-edition<edition>
                appName = baseAppName + "-edition" + fileParts[5];
                policyType = PolicyType.SLA;

                if( !inDMgr ) {
                    // if we haven't read this app's work classes, then we shouldn't handle this document
                    if(!appsRead.containsKey(appName)) {
                        // Outside the deployment manager, documents for applications not yet read
                        // are ignored, so the tree does not gain work classes for applications it
                        // has not loaded.
                        return;
                    }
                }
            }
            else if (fileParts.length > 5 && isApplicationsDirName(fileParts[fileParts.length - 5])) {
                // this will be of the format <app>-edition
                editionName = baseAppName + "-edition";
                policyType = PolicyType.ROUTING;

                if( !inDMgr ) {
                    // if we haven't read this app's work classes, then we shouldn't handle this document
                    if(!appsRead.containsKey(baseAppName)) {
                        if (!hasReadAnyAppStartingWith(editionName))
                            return;
                    }
                }

            }
            else {
                    throw new ODCException("unrecognized workclass uri: "+uri);
            }

            List apps = new ArrayList();
            if (baseAppName != null) {
                if (appName == null) {
                    // Run through all editons of the application
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "editionPrefix=" + editionName);
                    ODCNode [] app = odcMyCell.getNodes(odc.application);
                    for (int j = 0; j < app.length; ++j) {
                        String key = app[j].getName();
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "checking " + app[j]);
                        // The routing work class applies to the base application and to every
                        // edition whose name begins with "<app>-edition".
                        if (key.equals(baseAppName) || key.startsWith(editionName)) {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "changed " + app[j]);
                            apps.add(app[j]);
                        }
                    }
                } else {
                    // Just one specific app instance
                    appNode = odcMyCell.getNode(odc.application, appName);
                    if (appNode == null) {
                        if (tc.isEntryEnabled())
                            Tr.exit(tc, "handleWorkClassChange",
                                    "application " + appName + " not found ");
                        return;
                    }
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "changed " + appNode);
                    apps.add(appNode);
                }
            }

            switch( changeType){
                case 0:
                case 2:
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "document added or modified");
                    refreshWorkClassForApps
                        (apps, workclassName, uri,
                         false, policyType);
                    break;

                case 1: {
                    // Removal deletes a work class of the given name under every node type of the
                    // policy type, across all matched applications.
                    ODCNodeType [] wcTypes = policyType.workClassNodeTypes;
                    for (Iterator it = apps.iterator(); it.hasNext();) {
                        ODCNode app = (ODCNode)it.next();
                        for (int i = 0; i < wcTypes.length; ++i) {
                            ODCNode workclass = app.getNode(wcTypes[i], workclassName);
                            if (workclass != null) {
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "removing workclass " + workclass);
                                workclass.remove();
                            }
                        }
                    }
                    break;
                }
                default:
                    throw new ODCException("unknown change type: " + changeType);

            } // end case
        } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(),
                            "handleWorkClassChange",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleWorkClassChange");

    }

    /**
     * Update the matchrule relationship for the workclass node
     *
     * @param apps The list of application nodes the workclass applies to.
     *
     * @param workClassName Name of the workclass within configuration
     *
     * @param uri The uri within the repository, used to reload the mappings
     *     to build the relationships
     * @param isCollectiveWC True if the workclass applies to a collective
     *     version and false otherwise.
     * @param policyType The type of this policy whether routing or
     *     sla (arfm)
     * @exception Exception
     */
    protected void refreshWorkClassForApps
    (List apps, String workClassName, String uri,
     boolean isCollectiveWC,
     PolicyType policyType) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "refreshWorkClassForApps:"+workClassName,
                     new Object[] {apps, uri});

        // Get the work class definition
        Repository repository = getRepository(null, null, null);

        String gcrUrl = uri;
        // The repository lookup takes the URI without the leading "cells/".
        if(gcrUrl.startsWith("cells/")){
            // Repository resource paths are relative to the cell root, so a leading "cells/" is
            // removed. A URI without it is used unchanged.
            gcrUrl = gcrUrl.substring("cells/".length());
        }

        WorkClass wc = (WorkClass)repository.getConfigRoot()
            .getResource(0, gcrUrl)
            .getContents().get(0);

        // get the wc module type
        ModuleType wcType = ModuleType.findByWorkClassType(wc.getType());
        if(wcType == null) {
             throw new ODCException("unknown module type: type=" + wc.getType()
                                    + ", uri=" + gcrUrl);
        }

        // Unsupported module types are skipped without an error, leaving existing nodes untouched.
        if(!wcType.supported) {
            // skip unsupported module types
            if (tc.isEntryEnabled())
                Tr.exit(tc, "refreshWorkClassForApps",
                        "not currently supported");
            return;
        }

        ODCNode ensemble = null;
        ODCNode matchactions = null;

        // The default action of the workclass
        String defAction = wc.getMatchAction();

        if (tc.isDebugEnabled())
            Tr.debug(tc, "Processing " + apps.size() + " Apps");

        // Walk through all the found applications
        for (Iterator appItr = apps.iterator(); appItr.hasNext();) {
            ODCNode app = (ODCNode)appItr.next();

            if (tc.isDebugEnabled())
                Tr.debug(tc, "processing work class for app at " + app);

            ODCNode wcnode = targetTree.createNode
                (workClassName,
                 policyType.getWorkClassNodeType(wcType),
                 app,
                 isCollectiveWC);

            // put the rules in the proper order
            LinkedList rules = new LinkedList();
            for (Iterator itr = wc.getMatchRules().iterator(); itr.hasNext();) {
                MatchRule rule = (MatchRule)itr.next();
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "rule: expr=" + rule.getMatchExpression()
                             + ", action=" + rule.getMatchAction());
                Iterator itr2 = rules.iterator();
                int idx2 = 0;
                for (; itr2.hasNext();) {
                    MatchRule rule2 = (MatchRule)itr2.next();
                    // As above, rules of equal priority keep their document order.
                    if (rule.getPriority() < rule2.getPriority())
                        break;
                    ++idx2;
                }
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "rule: priority=" + rule.getPriority()
                             + ", idx=" + idx2);
                rules.add(idx2, rule);
            }
            // The set of actions we have seen so far.
            Set actions = new HashSet();
            // Names of the existing rules; those not seen again are removed below.
            List oldrules = getNames(wcnode, odc.rule);

            // Walk thru the rules in order, creating or updating them
            for (Iterator itr = rules.iterator(); itr.hasNext();) {
                MatchRule rule = (MatchRule)itr.next();
                // Here, unlike the grid rules, nodes are named by priority. Two rules with the
                // same priority therefore share one node, and the later rule's expression and
                // action overwrite the earlier one's.
                String ruleName = Integer.toString(rule.getPriority());
                ODCNode ruleNode = targetTree.createNode
                    (ruleName,
                     odc.rule,
                     wcnode,
                     isCollectiveWC);

                // Clean up rule info
                oldrules.remove(ruleName);

                if (inDMgr) {
                    ruleNode.setProperty
                        (odc.ruleExpression,
                         new ODCPropertyValueWrapper
                         (rule.getMatchExpression(),
                          2));
                    ruleNode.setProperty
                        (odc.ruleAction,
                         new ODCPropertyValueWrapper
                         (rule.getMatchAction(),
                          2));
                } else {
                    ruleNode.setProperty(odc.ruleExpression,
                                         rule.getMatchExpression());
                    ruleNode.setProperty(odc.ruleAction,
                                         rule.getMatchAction());
                }
                actions.add(rule.getMatchAction());

                // matchactions and ensemble are passed in as null for every application.
                processGSCMatchAction(rule.getMatchAction(), matchactions,
                                      isCollectiveWC);
            }

            // process the implied default rule
            ODCNode ruleNode = targetTree.createNode
                ("default", odc.rule, wcnode, isCollectiveWC);

            // Keep the default rule out of the stale list used by removeLinks.
            oldrules.remove("default");
            if (inDMgr) {
                ruleNode.setProperty(odc.ruleAction,
                                     new ODCPropertyValueWrapper(
                                         defAction,
                                         2));
            } else {
                ruleNode.setProperty(odc.ruleAction, defAction);
            }

            // Remove any links left in the old list
            removeLinks(wcnode, oldrules, odc.rule);

            actions.add(defAction);

            // The default action goes through the same GSC processing as the explicit rule
            // actions, after the stale rules have been removed.
            processGSCMatchAction(defAction, matchactions, isCollectiveWC);

            // Output all of the modules of the workclass for this application.
            processWorkClassModules(wc, wcnode, app, wcType, policyType,
                                    ensemble, matchactions, actions,
                                    isCollectiveWC, null);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "refreshWorkClassForApps:"+workClassName);
    }





	
	/**
	 * Handles an added, changed or deleted workclass document, either one
	 * belonging to an application or a generic one under a node.
	 * 
	 * @param uri
	 *            The URI of the workclass document
	 * @param changeType
	 *            The change type
	 */
	protected void handleWorkClassChange(String uri, int changeType)
			throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleWorkClassChange", new Object[] { uri,
					new Integer(changeType) });

		// On a proxy only generic workclasses under nodes are handled; application shapes are
		// skipped and unrecognised shapes are ignored instead of raising an error.
		boolean isManaged = Util.isProxy();
		try {
			String[] tokens = uri.split("/");
			if (tokens.length < 5)
				throw new ODCException("invalid workclass URI: " + uri);
			if (!tokens[tokens.length - 1].equals("workclass.xml"))
				throw new ODCException("not equal to workclass.xml: "
						+ tokens[tokens.length - 1]);

			if (!tokens[0].equalsIgnoreCase("cells")) {
				if (tc.isEntryEnabled())
					Tr
							.exit(
									tc,
									"handleWorkClassChange: Document changed is not in the config repository. Ignoring document:  ",
									uri);
				return;
			}

			// The directory holding workclass.xml gives the name used for the work class node and,
			// for generic workclasses, the module node.
			String objectName = tokens[tokens.length - 2];

			PolicyType type = null;
			boolean isGeneric = false;

			String appName = null;
			String appNodeName = null;
			String editionPrefix = null;
			ODCNode p = null;
			ODCNode vhgNode = null;
			// URI shapes are matched from the end: an application SLA document sits seven levels
			// below the applications directory name, the application name six from the end and the
			// application node name four from the end.
			if (!isManaged
					&& (tokens.length > 7 && isApplicationsDirName(tokens[tokens.length - 7]))) {
				appName = tokens[tokens.length - 6];
				appName = getBaseAppName(appName);
				appNodeName = tokens[tokens.length - 4];
				type = PolicyType.SLA;

				// application not read by this process
				if (!inDMgr && !appsRead.containsKey(appNodeName)) {
					return;
				}
			} else if (!isManaged
					&& (tokens.length > 5 && isApplicationsDirName(tokens[tokens.length - 5]))) {
				appName = tokens[tokens.length - 4];
				appName = getBaseAppName(appName);
				editionPrefix = appName + "-edition";
				if (!inDMgr && !appsRead.containsKey(appName) && !hasReadAnyAppStartingWith(editionPrefix))
					return;

				type = PolicyType.ROUTING;
			} else if (tokens.length > 7
					&& tokens[tokens.length - 7].equals("nodes")) {
				// For generic workclasses the directory five tokens from the end names the policy
				// type; an unknown directory is rejected.
				type = PolicyType.findByDirectoryName(tokens[tokens.length - 5]);
				if (type == null) {
					throw new ODCException("invalid generic workclass URI: "
							+ uri);
				}

				String cellName = tokens[tokens.length - 6];
				String nodeName = tokens[tokens.length - 4];

				if (!shouldHandleServerWorkClasses(cellName, nodeName)) {
					if (tc.isEntryEnabled())
						Tr.exit(tc, "handleWorkClassChange", "not handling");
					return;
				}

				p = getGenericAppNode(cellName, nodeName);
				isGeneric = true;
			} else if (tokens.length > 7
					&& tokens[tokens.length - 8].equals("nodes")) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Do not handle uri: " + uri);
					Tr.exit(tc, "handleWorkClassChange", "not handling");
				}
				return;
			} else {
				if(!isManaged)
					throw new ODCException("unrecognized workclass uri: " + uri);
				else {
					Tr.debug(tc, "Do not handle uri: " + uri);
					Tr.exit(tc, "handleWorkClassChange", "not handling");
					return;
				}
			}

			// Each entry is a parent node (an application, edition or generic app node) whose work
			// class children are rebuilt or removed for this document.
			List workClassList = new ArrayList();

			// This is the application specific case so just add app node
			if (appName != null) {
				if (editionPrefix != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "editionPrefix=" + editionPrefix);

					ODCNode[] apps = this.odcMyCell.getNodes(odc.application);
					for (int i = 0; i < apps.length; i++) {
						String n = apps[i].getName();
						if (tc.isDebugEnabled())
							Tr.debug(tc, "checking " + apps[i]);
						// Matches the base application and every edition whose node name starts
						// with the edition prefix, so one routing document updates all editions.
						if (n.equals(appName) || n.startsWith(editionPrefix)) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "changed " + apps[i]);
							workClassList.add(apps[i]);
						}
					}
				} else {
					ODCNode appNode = odcMyCell.getNode(odc.application,
							appNodeName);
					if (appNode == null) {
						if (tc.isEntryEnabled())
							Tr.exit(tc, "handleWorkClassChange", "application "
									+ appNodeName + " not found ");
						return;
					}

					if (tc.isDebugEnabled())
						Tr.debug(tc, "changed " + appNode);
					workClassList.add(appNode);
				}
			} else
			// Generic application node
			{
				workClassList.add(p);
			}

			// For each change type
			switch (changeType) {
			case 1: {
				// Handle work class deletion
				ODCNodeType[] workClassNodeTypes = type
						.workClassNodeTypes;

				Iterator iter = workClassList.iterator();
				while (iter.hasNext()) {
					ODCNode parentNode = (ODCNode) iter.next();
					for (int i = 0; i < workClassNodeTypes.length; ++i) {
						ODCNode workClassNode = parentNode.getNode(
								workClassNodeTypes[i], objectName);
						if (workClassNode != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "removing workclass "
										+ workClassNode);
							workClassNode.remove();
						}
					}

					// Only the generic parent carries module nodes named after the workclass, so
					// these are removed only there.
					if (parentNode == p) {
						ODCNode n = parentNode.getNode(ModuleType.Web.odcNodeType,
								objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}
						n = parentNode.getNode(ModuleType.EJB.odcNodeType,
								objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}
						n = parentNode.getNode(
								ModuleType.WebService.odcNodeType, objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}
						n = parentNode.getNode(ModuleType.JMS.odcNodeType,
								objectName);
						if (n != null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "Removing generic app module node : "
										+ n.getPath());
							n.remove();
						}

					} // if
				} // while

				break;
			}

			case 0:
			case 2: {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "document added or modified");
				}

				{
					// The repository resource path is relative to the cells directory, so the
					// leading "cells/" is stripped from the URI.
					WorkClass workClass = (WorkClass) getRepository(null, null, null)
							.getConfigRoot().getResource(
									0, 
									uri.substring("cells/".length()))
							.getContents().get(0);

					ModuleType moduleType = ModuleType.findByWorkClassType(workClass
							.getType());
					if (moduleType == null) {
						throw new ODCException("unknown module type: type="
								+ workClass.getType() + ", uri=" + uri);
					}
					if (!moduleType.supported) {
						if (tc.isEntryEnabled())
							Tr.exit(tc, "handleWorkClassChange",
									"not currently supported");
						return;
					}

					// for generic workclasses the default action is "<vhost>:<action>"
					String defaultAction = workClass.getMatchAction();
					// A generic default action has the form "<vhost>:<action>"; for "vh1:reject"
					// the virtual host group is vh1 and the default action becomes "reject". A
					// missing ':' or unknown host aborts the change.
					if (p != null) {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "is generic workclass; policyType is "
									+ type);

						int cci = defaultAction.indexOf(":");
						if (cci == -1) {
							throw new ODCException("no ':' found in '"
									+ defaultAction + "'");
						}
						String vhostName = defaultAction
								.substring(0, cci);
						defaultAction = defaultAction.substring(cci + 1);
						vhgNode = getVHostGroupNode(vhostName);
						if (vhgNode == null) {
							throw new ODCException("virtual host '"
									+ vhostName + "' not found");
						}
					}

					for (Iterator iter2 = workClassList.iterator(); iter2
							.hasNext();) {
						ODCNode parentNode = (ODCNode) iter2.next();

						if (tc.isDebugEnabled()) {
							Tr.debug(tc,
									"processing work class for app at "
											+ parentNode);
						}

						ODCNode workClassNode = targetTree.createNode(
								objectName, type.getWorkClassNodeType(moduleType),
								parentNode, isGeneric);
						ODCNode vModNode = null;
						if (parentNode == p) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "generic routing");

							vModNode = targetTree.createNode(objectName,
									moduleType.odcNodeType, parentNode,
									isGeneric);

							// Generic web modules get an empty context root.
							if (vModNode.is(odc.webModule)) {
								vModNode.setProperty(
										odc.webModuleContextRoot, "");
							}

							// link the virtual host group to the module
							if (type == PolicyType.ROUTING) {
								linkVhgToMod(vhgNode, vModNode, workClassNode);
							} 
						}

						// sort the rules by ascending priority
						LinkedList m = new LinkedList();
						for (Iterator ri = workClass.getMatchRules()
								.iterator(); ri.hasNext();) {
							MatchRule mr = (MatchRule) ri
									.next();
							if (tc.isDebugEnabled())
								Tr
										.debug(
												tc,
												"rule: expr="
														+ mr
																.getMatchExpression()
														+ ", action="
														+ mr.getMatchAction());

							// Insertion sort: each rule goes before the first existing rule with a
							// higher priority, so equal priorities keep their document order.
							// Priorities 5, 1, 5 give the order 1, 5, 5.
							int idx = 0;
							for (Iterator mi = m.iterator(); mi
									.hasNext(); ++idx) {
								MatchRule o = (MatchRule) mi
										.next();

								if (!(mr.getPriority() < o
										.getPriority())) {
									continue;
								}

								break;
							}

							if (tc.isDebugEnabled())
								Tr
										.debug(tc, "rule: priority="
												+ mr.getPriority()
												+ ", idx=" + idx);

							m.add(idx, mr);
						}

						Set ma = new HashSet();
						// Starts with all existing rule names; each name recreated below is
						// removed, leaving only rules dropped from the document for removeLinks.
						List rl = getNames(workClassNode, odc.rule);
						for (Iterator mi = m.iterator(); mi.hasNext();) {
							// create rule node, setup priority and match
							// expression
							{
								MatchRule mr = (MatchRule) mi.next();
								// Rule nodes are named by priority, so two rules with the same
								// priority map to the same node and the later one's values win.
								String p2 = Integer.toString(mr
										.getPriority());
								ODCNode ruleNode = targetTree.createNode(p2, odc.rule,
										workClassNode, isGeneric);
								rl.remove(p2);

								// Owning the config wraps the values with flag 2 instead of
								// setting them as plain strings.
								if (this.ownsConfig) {
									ruleNode
											.setProperty(
													odc.ruleExpression,
													new ODCPropertyValueWrapper(
															mr
																	.getMatchExpression(),
															2));
									ruleNode
											.setProperty(
													odc.ruleAction,
													new ODCPropertyValueWrapper(
															mr
																	.getMatchAction(),
															2));
								} else {
									ruleNode.setProperty(
											odc.ruleExpression, mr
													.getMatchExpression());
									ruleNode.setProperty(odc.ruleAction,
											mr.getMatchAction());
								}
								ma.add(mr.getMatchAction());
								processGSCMatchAction(mr.getMatchAction(),
										vModNode, isGeneric);
							}
						}

						// create default rule
						ODCNode defaultRuleNode = targetTree.createNode(
								"default", odc.rule, workClassNode,
								isGeneric);
						// The default rule must be kept out of the removal list or it would be
						// deleted along with stale rules.
						rl.remove("default");
						if (this.ownsConfig) {
							defaultRuleNode
									.setProperty(odc.ruleAction,
											new ODCPropertyValueWrapper(
													defaultAction,
													2));
						} else {
							defaultRuleNode.setProperty(odc.ruleAction,
									defaultAction);
						}

						// remove rule nodes that are no longer configured
						removeLinks(workClassNode, rl, odc.rule);

						ma.add(defaultAction);
						processGSCMatchAction(defaultAction, vModNode,
								isGeneric);

						// process workclass modules
						processWorkClassModules(workClass, workClassNode,
								parentNode, moduleType, type, vhgNode,
								vModNode, ma, isGeneric, p);
					}
				}
				break;
			}

			default:
				throw new ODCException("unknown change type: " + changeType);
			}
		} catch (Throwable e) {
			Tr.warning(tc, "OCSP_Exception", e);
			FFDCFilter.processException(e, this.getClass().getName(),
					"handleWorkClassChange", this);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleWorkClassChange");
	}

	/**
	 * Handle node metadata property change.
	 * <p>
	 * This should be called on node metadata property change.
	 * 
	 * @param uri
	 *            The URI
	 * @param changeType
	 *            The change type
	 */
	protected void handleNodeMetadataPropertiesChange(String uri,
			int changeType) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleNodeMetadataPropertiesChange uri=" + uri
					+ " changeType=" + changeType);

		String name = checkURI(uri);
		if (name == null) {
			// invalid node metatdata URI
			throw new Exception("Fail to handle addition of "
					+ "node-metadata.properties"
					+ " - Invalid URI: "
					+ uri);
		}

		String[] tokens = name.split("/");

		ODCNode cellNode = null;
		ODCNode nodeEntry = null;
		if (tokens.length > 3 && tokens[0].equalsIgnoreCase("cells")
				&& tokens[2].equalsIgnoreCase("nodes")) {
			String cellName = tokens[1];
			String nodeName = tokens[3];

			cellNode = targetTree.getRoot().getNode(odc.cell,
					cellName);
			if (cellNode == null) {
				throw new Exception("invalid cell name: "
						+ cellName);
			}

			// The node entry may be null when the node is not in the tree;
			// addMetaDataPropertiesToNode then does nothing.
			if (cellNode != null)
				nodeEntry = cellNode.getNode(odc.node,
						nodeName);
		} else {
			// invalid node metatdata URI
			throw new Exception("Fail to handle addition of "
					+ "node-metadata.properties"
					+ " - Invalid URI: "
					+ uri);
		}
		// The relative name is resolved against the configuration root to get the file path.
		addMetaDataPropertiesToNode(configRoot + "/" + name, nodeEntry);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleNodeMetadataPropertiesChange");
	}

	/**
	 * Adds node metadata properties found in the metadata properties file to
	 * the given node:
	 * 
	 * @param uri
	 *            The metadata properties file uri
	 * @param node
	 *            The node
	 */
	private void addMetaDataPropertiesToNode(String uri, ODCNode node)
			throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "addMetaDataPropertiesToNode: uri=" + uri);

		// get the node
		if (node == null) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "node is null");
			return;
		}

		// get props file
		File f = new File(uri);
		if (!f.exists()) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "file not found: " + uri);
			return;
		}

		// get props on node
		Map nodeProps = node.getProperties();

		// get props on file
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			props.load(in);
		}

		// set all props on file
		if (tc.isDebugEnabled())
			Tr.debug(tc, "setting new properties");
		Iterator i = props.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			String value = (String) props.get(key);

			// These two product keys also set the XD and WebSphere flags; every file key is stored
			// with the "nm." prefix.
			if (key.equals("com.ibm.websphere.xdProductShortName")) {
				node.setProperty(odc.nodeIsXD, Boolean.TRUE);
			} else if (key.equals("com.ibm.websphere.xdaProductShortName")) {
				node.setProperty(odc.nodeIsWebSphere,
						Boolean.FALSE);
			}
			String nmKey = "nm." + key;
			node.setProperty(nmKey, value);
			// Removal here marks the key as still configured, so the cleanup loop below keeps it.
			nodeProps.remove(nmKey);
		}

		// remove all props on node not in file
		if (tc.isDebugEnabled())
			Tr.debug(tc, "removing old properties");
		i = nodeProps.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			// Only metadata properties carry the "nm." prefix; other node properties are left
			// untouched. Setting a property to null clears it.
			if (!key.startsWith("nm."))
				continue;
			node.setProperty(key, null);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "addMetaDataPropertiesToNode -> " + node.getPath());
	}

	/**
	 * Read in the job classes from the grid config directory.
	 * 
	 * @param dirName
	 *            The base directory
	 */
	protected void readJobClasses(String dirName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "readJobClasses");

		try {
			// read gridjobclasses directory
			String jobClassDirName = joinDir(dirName,
					"gridjobclasses");
			File f = new File(jobClassDirName);
			if (f.exists()) {
				File[] jobClassDirList = f.listFiles(directoryFilter);
				// listFiles returns null when the directory cannot be read, which is raised as an
				// error and logged below.
				if (jobClassDirList == null) {
					throw new IOException(
							"unable to read jobclasses directory: "
									+ jobClassDirName);
				}
				for (int i = 0; i < jobClassDirList.length; ++i) {
					// Each job class directory is treated as an added jobclass.xml document, with
					// change type 0 meaning add.
					handleJobClassesChange(jobClassDirName + "/"
							+ jobClassDirList[i].getName() + "/"
							+ "jobclass.xml",
							0,
							jobClassDirList[i].getName());
				}
			}
		} catch (Throwable t) {
			Tr.warning(tc, "OCSP_Exception", t);
			FFDCFilter.processException(t, this.getClass().getName(), "241",
					this);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "readJobClasses");
	}

	protected void handleJobClassesChange(String treePath, int action,
			String appName) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleJobClassesChange", new Object[] { treePath,
					Integer.valueOf(action), appName });

		// Job classes are tracked only on nodes where CG is enabled; other nodes return at once.
		if (!XD.isEnabledCG()) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleJobClassesChange - not a CG node");
			return;
		}

		if (tc.isDebugEnabled())
			Tr.debug(tc, "this is a CG node");

		try {
			String[] tk = treePath.split("/");
			// Only jobclass.xml changes are handled. Unless appName is supplied, it is taken from
			// the parent directory segment of the path.
			if (!tk[tk.length - 1].equals("jobclass.xml")) {
				throw new ODCException("not equal to jobclass.xml: "
						+ tk[tk.length - 1]);
			}
			if (appName == null)
				appName = tk[tk.length - 2];
			String contextURI;
			JobClass jobClass;
			ODCNode jobClassNode;
			ODCNode exectime;
			ExecutionTimeAndThreadLimit execTimeAndThrdLimit;
			ODCNode jobLog;
			JobLogLimit jobLogLimit;
			ODCNode outputQueue;
			OutputQueueLimit outputQueueLimit;
			// Action codes: 0 is added, 1 is deleted, 2 is modified. Added and modified documents
			// are both rebuilt from the repository.
			switch (action) {
			case 0: // added
			case 2: // modified
				if (tc.isDebugEnabled())
					Tr.debug(tc, "document added or modified");
				Repository repository = getRepository(this.odcMyCell.getName(),
						null, null);
				contextURI = "gridjobclasses" + "/" + appName;
				contextURI += "/jobclass.xml";
				if (tc.isDebugEnabled())
					Tr.debug(tc,
							"Reading jobclasses configuration from "
									+ contextURI);
				// Reads the first root object of the document as the JobClass. The node is then
				// created under the cell, with one child per limit section that is present.
				jobClass = (JobClass) repository.getConfigRoot()
						.getResource(0, contextURI).getContents().get(0);
				jobClassNode = this.targetTree.createNode(appName,
						this.odc.jobClass, this.odcMyCell);

				exectime = null;
				execTimeAndThrdLimit = jobClass.getExecutionTimeAndThreadLimit();
				if (execTimeAndThrdLimit != null) {
					exectime = this.targetTree.createNode(
							"ExecutionTimeAndThreadLimit",
							this.odc.exeTimeAndThreadLimit, jobClassNode);
					exectime.setProperty(this.odc.maxExecutionTime,
							new Integer(execTimeAndThrdLimit
									.getMaxExecutionTime()));
					exectime.setProperty(this.odc.maxConcurrentJob,
							new Integer(execTimeAndThrdLimit
									.getMaxConcurrentJob()));
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "maxExecutionTime="
								+ execTimeAndThrdLimit.getMaxExecutionTime()
								+ " maxConcurrentJob="
								+ execTimeAndThrdLimit.getMaxConcurrentJob());
					}
				}
				jobLog = null;
				jobLogLimit = jobClass.getJobLogLimit();
				if (jobLogLimit != null) {
					jobLog = this.targetTree.createNode("jobLogLimit",
							this.odc.jobLogLimit, jobClassNode);
					jobLog.setProperty(this.odc.maxClassSpace, new Integer(
							jobLogLimit.getMaxClassSpace()));
					jobLog.setProperty(this.odc.maxFileAge, new Integer(
							jobLogLimit.getMaxFileAge()));
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "maxClassSpace="
								+ jobLogLimit.getMaxClassSpace()
								+ " maxFileAge="
								+ jobLogLimit.getMaxFileAge());
					}
				}
				outputQueue = null;
				outputQueueLimit = jobClass.getOutputQueueLimit();
				if (outputQueueLimit != null) {
					outputQueue = this.targetTree.createNode(
							"outputQueueLimit", this.odc.outputQueueLimit,
							jobClassNode);
					outputQueue.setProperty(this.odc.maxJob, new Integer(
							outputQueueLimit.getMaxJob()));
					outputQueue.setProperty(this.odc.maxJobAge, new Integer(
							outputQueueLimit.getMaxJobAge()));
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "maxJobs=" + outputQueueLimit.getMaxJob()
								+ " maxJobAge="
								+ outputQueueLimit.getMaxJobAge());
					}
				}
				break;
			case 1: // delete
				// On delete, only the job class node is looked up and removed, if present. Nothing
				// else is reread.
				jobClassNode = this.odcMyCell.getNode(this.odc.jobClass,
						appName);
				if (jobClassNode != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "removing jobclass " + jobClassNode);
					jobClassNode.remove();
				}
				break;
			default:
				throw new ODCException("unknown change type: " + action);
			}

		} catch (Throwable e) {
			Tr.warning(tc, "OCSP_Exception", e);
			FFDCFilter.processException(e, getClass().getName(),
					"handleJobClassesChange", this);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleJobClassesChange");
	}

	protected void processGSCMatchAction(String gscMatchAction,
			ODCNode gscModNode, boolean isUpdate) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "processGSCMatchAction", new Object[] { gscMatchAction,
					gscModNode });

		if (gscModNode == null) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "processGSCMatchAction", "not a GSC module");
			return;
		}

		// "permit:<cluster>" links the module to a named generic server cluster and starts it on
		// each server of that cluster. Any other action links it to the null cluster.
		if (gscMatchAction.startsWith("permit")) {
			int index = gscMatchAction.indexOf(":");
			if (index == -1) {
				throw new ODCException(
						"should be of form '<action>:<GenericClusterName>': found '"
								+ gscMatchAction + "'");
			}
			String clusterName = gscMatchAction.substring(index + 1);
			ODCNode clusterNode = this.odcMyCell.getNode(this.odc.cluster,
					clusterName);
			if (clusterNode == null) {
				throw new ODCException("generic server cluster '" + clusterName
						+ " does not exist");
			}
			gscModNode.addNode(clusterNode);
			ODCNode[] svrs = clusterNode.getNodes(this.odc.server);
			for (int i = 0; i < svrs.length; i++) {
				ODCNode svrNode = svrs[i];
				webmoduleStartedOnServer(gscModNode, svrNode, isUpdate);
			}
		} else {
			gscModNode.addNode(getNullCluster());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "processGSCMatchAction");
	}

	protected String[] getWCMPatterns(WorkClassModule wcm, ModuleType modType)
			throws ODCException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getWCMPatterns", new Object[] { wcm, modType });

		// Patterns are comma-separated in the match expression. An empty expression yields a
		// single empty pattern.
		String[] patterns = wcm.getMatchExpression().split(",");

		if (modType == ModuleType.Web) {

			for (int i = 0; i < patterns.length; i++) {
				// Web patterns are made to start with '/' so they can be joined to a context root.
				if (!patterns[i].startsWith("/")) {
					patterns[i] = "/" + patterns[i];
				}
			}
		}

		if (modType == ModuleType.WebService) {
			for (int i = 0; i < patterns.length; i++) {

				if (patterns[i].equals("*") || patterns[i].equals("/*")
						|| patterns[i].equals("")) {
					patterns[i] = "/*";
				} else {
					// A web service pattern is kept only when it is exactly "service:operation"
					// with both parts non-empty. Other patterns are logged but left in the array
					// unchanged.
					String[] subPatterns = patterns[i].split(":");
					if (subPatterns != null && subPatterns.length == 2
							&& !subPatterns[0].isEmpty() && !subPatterns[1].isEmpty()) {
						patterns[i] = subPatterns[0] + ":" + subPatterns[1];
					} else {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "ignoring pattern '" + patterns[i]);
					}
				}

			}
		} else if (modType == ModuleType.EJB) {
			String moduleName = wcm.getModuleName();
			for (int i = 0; i < patterns.length; i++) {
				// An EJB pattern without an explicit method part gets ":*". It is then qualified
				// with the module name, so "Bean" in "m.jar" becomes "m.jar:Bean:*".
				if (!(patterns[i].indexOf(":") != -1)) {
					patterns[i] = patterns[i].concat(":*");
				}
				patterns[i] = moduleName + ":" + patterns[i];
				if (tc.isDebugEnabled())
					Tr.debug(tc, "patterns[" + i + "] = " + patterns[i]);
			}
		} else if (modType == ModuleType.JMS) {
			/*
			 * nothing needed.
			 */
		}
		return patterns;
	}

	protected void processWorkClassModules(WorkClass wc, ODCNode wcnode,
			ODCNode gscCluster, ModuleType modType, PolicyType ignore0,
			ODCNode vhgNode, ODCNode webModuleNode,
			Set wcTransactionClasses, boolean dynWC, ODCNode okoneCluster)
			throws Exception {

		List wc_child_foreign_target_app = getNames(wcnode,
				modType.odcChildNodeType);
		List wc_child_uri;
		wc_child_uri = new LinkedList();
		if (wcnode.getType() == odc.webSLAWorkClass
				|| wcnode.getType() == odc.webRouteWorkClass) {
			wc_child_uri = getNames(wcnode, odc.webPattern);
		}
		for (Iterator wcmIter = wc.getWorkClassModules().iterator(); wcmIter
				.hasNext();) {
			WorkClassModule wcm = (WorkClassModule) wcmIter.next();
			if (tc.isDebugEnabled())
				Tr.debug(tc, "WorkClassModule: module=" + wcm.getModuleName()
						+ ", pattern=" + wcm.getMatchExpression());

			// gscCluster differs from okoneCluster for modules deployed elsewhere. Those are
			// looked up by name on that cluster. Otherwise the patterns describe webModuleNode
			// directly, and its context root is derived from them.
			if (gscCluster != okoneCluster) {
				String foreign_mod_name = wcm.getModuleName();

				ODCNode foreign_module_node;
				foreign_module_node = gscCluster.getNode(modType.odcNodeType,
						foreign_mod_name);
				// When no node of the expected module type is found, the lookup falls back to the
				// node type implied by the file extension (.war, .jar or .rar).
				if (foreign_module_node == null) {
					if (foreign_mod_name.endsWith(".war")) {
						foreign_module_node = gscCluster.getNode(
								this.odc.webModule, foreign_mod_name);
					} else if (foreign_mod_name.endsWith(".jar")) {
						foreign_module_node = gscCluster.getNode(
								this.odc.ejbModule, foreign_mod_name);
					} else if (foreign_mod_name.endsWith(".rar")) {
						foreign_module_node = gscCluster.getNode(
								this.odc.RARModule, foreign_mod_name);
					}
				}
				// A work class module whose target module cannot be found is skipped. It creates
				// no links, and its old children stay in the removal lists.
				if (foreign_module_node == null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "module " + foreign_mod_name
								+ " not found; skipping work class module");
					continue;
				}

				linkVhgToMod(vhgNode, foreign_module_node, wcnode);

				String contextRoot = "";
				if (foreign_module_node.is(this.odc.webModule)) {
					contextRoot = (String) foreign_module_node.getProperty(
							this.odc.webModuleContextRoot);
					// Ensures the context root ends in '/' before patterns are appended. This
					// assumes the webModuleContextRoot property is present on web modules.
					if (!contextRoot.endsWith("/")) {
						contextRoot += "/";
					}
				}
				readServiceClasses(true);
				if (tc.isDebugEnabled())
					Tr.debug(tc,
							"adding webModule to transaction class links");
				// Transaction classes are looked up two levels above the module node.
				ODCNode odc_control = foreign_module_node.getParent()
						.getParent();
				for (Iterator tciter = wcTransactionClasses.iterator(); tciter
						.hasNext();) {
					String txname = (String) tciter.next();
					ODCNode txcls = odc_control.getNode(this.odc.txcls, txname);
					if (txcls == null) {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "txcls not found: " + txname);
						continue;
					}
					if (tc.isDebugEnabled())
						Tr.debug(tc, "linking " + foreign_module_node.getPath()
								+ " to " + txcls.getPath());
					foreign_module_node.addNode(txcls);
				}
				if (tc.isDebugEnabled())
					Tr.debug(tc, "processing patterns");

				String[] patterns = getWCMPatterns(wcm, modType);
				String patt = null;
				for (int i = 0; i < patterns.length; i++) {
					if ((modType == ModuleType.WebService)
							|| (modType == ModuleType.JMS)) {
						// No context root prefix for web service and JMS patterns.
						patt = patterns[i];
					} else {
						if (patterns[i].startsWith("/")) {
							// The module's context root always ends in '/', so one leading '/' is
							// dropped from the pattern to avoid "//". Context root "/app/" with
							// pattern "/x" gives "/app/x".
							patt = contextRoot
									+ patterns[i].substring(1, patterns[i]
											.length());
						} else {
							patt = contextRoot + patterns[i];
						}
					}
					if (tc.isDebugEnabled())
						Tr.debug(tc, "pattern=" + patt);

					if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						// A web service pattern is "service:operation", so a third token appears
						// only after a colon inside the pattern itself. Patterns with any other
						// token count do not create service or operation nodes here.
						String[] matchExprTokens = patt.split(":");

						if (matchExprTokens.length == 3) {
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							ODCNode serviceNode = this.targetTree.createNode(
									serviceName, this.odc.webService,
									foreign_module_node, dynWC);
							this.targetTree
									.createNode(serviceOp,
											this.odc.webServiceOperation,
											serviceNode, dynWC);
						}
					}
					if (modType == ModuleType.EJB) {
						// work class module type is 'EJB'
						this.targetTree
								.createNode(patt, modType.odcChildNodeType,
										wcnode, dynWC);
					} else if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						if (!patt.equals("/*")) {
							String[] matchExprTokens = patt.split(":");
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							patt = foreign_module_node.getName();
							patt += ":" + serviceName;
							patt += ":" + serviceOp;
							wcnode
									.addNode(this.targetTree.createNode(patt,
											modType.odcChildNodeType, wcnode,
											dynWC));
						}
					} else if (wcnode.getType() == odc.webSLAWorkClass
							|| wcnode.getType() == odc.webRouteWorkClass) {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "creating uri for " + patt);
						this.targetTree.createNode(patt,
								modType.odcChildNodeType, wcnode);
						this.targetTree
								.createNode(foreign_module_node.getPath() + ":"
										+ patt, this.odc.webPattern, wcnode);

						// Each URI that is recreated is removed from the list of existing
						// webPattern children. Whatever is left after all modules are processed is
						// stale and gets unlinked by removeLinks below.
						wc_child_uri.remove(foreign_module_node.getPath()
								+ ":" + patt);

					} else {
						this.targetTree
								.createNode(patt, modType.odcChildNodeType,
										wcnode);
					}
					// Crossing a pattern off this list keeps its link. Only children that were not
					// regenerated are removed at the end.
					wc_child_foreign_target_app.remove(patt);
				}
				if (foreign_module_node != null) {
					if (modType == ModuleType.JMS) {
						defineWorkClass2Destination(wcnode,
								foreign_module_node, gscCluster);
					}
				}
			} else {
				if (webModuleNode.is(this.odc.webModule)) {
					readServiceClasses(true);
					if (tc.isDebugEnabled())
						Tr.debug(tc,
								"adding webModule to transaction class links");
					ODCNode odc_control = webModuleNode.getParent().getParent();
					for (Iterator tciter = wcTransactionClasses.iterator(); tciter
							.hasNext();) {
						String txname = (String) tciter.next();
						ODCNode txcls = odc_control.getNode(this.odc.txcls,
								txname);
						if (txcls == null) {
							if (tc.isDebugEnabled())
								Tr.debug(tc, "txcls not found: " + txname);
							continue;
						}
						if (tc.isDebugEnabled())
							Tr.debug(tc, "linking " + webModuleNode.getPath()
									+ " to " + txcls.getPath());
						webModuleNode.addNode(txcls);
					}
				}
				String[] patterns = getWCMPatterns(wcm, modType);

				String contextRoot = normalizePatterns(patterns);

				webModuleNode.setProperty(this.odc.webModuleContextRoot,
						contextRoot);

				for (int i = 0; i < patterns.length; i++) {
					String patt = patterns[i];
					if (tc.isDebugEnabled())
						Tr.debug(tc, "pattern=" + patt);

					if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						String[] matchExprTokens = patt.split(":");

						if (matchExprTokens.length == 3) {
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							ODCNode serviceNode = this.targetTree.createNode(
									serviceName, this.odc.webService,
									webModuleNode, dynWC);
							this.targetTree
									.createNode(serviceOp,
											this.odc.webServiceOperation,
											serviceNode, dynWC);
						}
					} else {
						ODCNode temp_foreignTarget = this.targetTree.createNode(
								patt, modType.odcChildNodeType, webModuleNode,
								dynWC);
						// Marks the node as a foreign target application in transient properties,
						// so it is not written into the persistent tree data.
						temp_foreignTarget.getTransientProperties().put(
								"dwlm.foreign-target-application", Boolean.TRUE);
					}
					if (wcnode.getType() == odc.webSLAWorkClass
							|| wcnode.getType() == odc.webRouteWorkClass) {
						patt = contextRoot + patt;
						this.targetTree.createNode(patt,
								modType.odcChildNodeType, wcnode, dynWC);
						this.targetTree.createNode(webModuleNode.getPath()
								+ ":" + patt, this.odc.webPattern, wcnode,
								dynWC);

						wc_child_uri.remove(webModuleNode.getPath() + ":"
								+ patt);
					} else if (wcnode.getType() == odc.webServiceSLAWorkClass
							|| wcnode.getType() == odc.webServiceRouteWorkClass) {
						// Same rewrite as the foreign-module branch, keyed by this web module's
						// name.
						if (!patt.equals("/*")) {
							String[] matchExprTokens = patt.split(":");
							String serviceName = matchExprTokens[0];
							String serviceOp = matchExprTokens[1];
							patt = webModuleNode.getName();
							patt += ":" + serviceName;
							patt += ":" + serviceOp;
							this.targetTree.createNode(patt,
									modType.odcChildNodeType, wcnode, dynWC);
						}
					} else {
						this.targetTree.createNode(patt,
								modType.odcChildNodeType, wcnode, dynWC);
					}
					wc_child_foreign_target_app.remove(patt);
				}
				// Foreign-target children of the web module that this work class no longer names
				// are removed.
				removeGSCModules(webModuleNode, modType.odcChildNodeType,
						wc_child_foreign_target_app);
			}
		}
		removeLinks(wcnode, wc_child_foreign_target_app, modType.odcChildNodeType);

		if (wcnode.getType() == odc.webSLAWorkClass
				|| wcnode.getType() == odc.webRouteWorkClass) {

			removeLinks(wcnode, wc_child_uri, this.odc.webPattern);

		}

	}

	protected void removeGSCModules(ODCNode ty, ODCNodeType sub,
			List childrenToDelete) throws ODCException {
		if (tc.isDebugEnabled())
			Tr.entry(tc, "removeGSCModules");
		for (Iterator iter = childrenToDelete.iterator(); iter.hasNext();) {
			String child_name = (String) iter.next();
			if (tc.isDebugEnabled())
				Tr.debug(tc, "removing pattern " + child_name);
			ODCNode fttarget = ty.getChild(sub, child_name);
			if (fttarget != null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "removing associated node: "
							+ fttarget.getPath());
				fttarget.remove();
			}
		}
		if (tc.isDebugEnabled())
			Tr.exit(tc, "removeGSCModules");
	}

	protected String normalizePatterns(String[] patterns) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "normalizePatterns", patterns);

		// An empty array gives an empty context root and leaves nothing to strip.
		if (patterns.length == 0)
			return "";

		String prefix = patterns[0];
		for (int i = 1; i < patterns.length; i++) {
			String pattern = patterns[i];
			if (tc.isDebugEnabled())
				Tr.debug(tc, "processing pattern " + pattern);
			int len = pattern.length();
			int j = 0;
			// Computes the longest common prefix of all patterns; if a shorter pattern is itself a
			// prefix of the current prefix, it becomes the new prefix. Example: "/a/b/x" and
			// "/a/b/yz" give "/a/b/".
			while (j < prefix.length()) {
				if (j == len) {
					prefix = pattern;
					if (tc.isDebugEnabled())
						Tr.debug(tc, "pattern is new prefix");
					break;
				}
				if (prefix.charAt(j) == pattern.charAt(j)) {
					j++;
					continue;
				}

				prefix = prefix.substring(0, j);
				if (tc.isDebugEnabled())
					Tr.debug(tc, "new prefix is " + prefix);
				break;
			}
		}

		if (tc.isDebugEnabled())
			Tr.debug(tc, "max prefix = " + prefix);

		// Cuts the common prefix back to its last '/' so that it ends on a path segment. "/a/b/"
		// becomes "/a/b", and the patterns become "/x" and "/yz". A prefix whose only slash is at
		// index 0 gives "", so patterns are left unchanged.
		int index = prefix.lastIndexOf('/');
		if (index == 0) {
			prefix = "";
		} else if (index > 0) {
			prefix = prefix.substring(0, index);
		}
		int plen = prefix.length();
		if (plen > 0) {
			for (int i = 0; i < patterns.length; i++) {
				// Patterns are stripped in place. The caller's array then holds only the suffixes,
				// and the returned prefix is stored as the module's context root.
				patterns[i] = patterns[i].substring(plen);
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "normalizePatterns", prefix);
		return prefix;
	}

	protected ODCNode findGSCPatternModule(String contextRoot,
			ModuleType modType, ODCNode cluster) throws Exception {
		ODCNode[] servers = cluster.getNodes(modType.odcNodeType);
		for (int i = 0; i < servers.length; i++) {
			ODCNode server = servers[i];
			ODCNode pattern = server.getNode(modType.odcChildNodeType,
					contextRoot);
			// Returns the first node of the module type under the cluster that has a child named
			// contextRoot, or null if none has one.
			if (pattern != null) {
				return server;
			}
		}
		return null;
	}

	protected void linkVhgToMod(ODCNode vhgNode, ODCNode modNode,
			ODCNode existingClNode) throws Exception {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "linkVhgToMod", new Object[] { vhgNode, modNode,
					existingClNode });
		if (vhgNode != null) {
			ODCNode link = modNode.getNode(this.odc.vhostGroup);
			if (link != null) {
				// The module is already in this virtual host group, so nothing changes. This path
				// returns without the exit trace.
				if (link == vhgNode) {
					return;
				}
				// A module belongs to at most one virtual host group, so it is moved out of the
				// old group before being added to the new one.
				link.removeNode(modNode);
			}
			vhgNode.addNode(modNode);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "linkVhgToMod");
	}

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


    /**
     * Reads the multi cluster routing policy custom properties from the
     * proxy-settings.xml of an ODR and updates the policy nodes of the
     * ODC server node according to the given update type.
     * 
     * @param cellName the cell name
     * @param nodeName the node name
     * @param serverName the server name
     * @param mtype the update type
     */
    private void readProxySettings(String cellName, String nodeName,
                                   String serverName, int mtype)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc,
                     "readProxySettings",
                     new Object[] { cellName, nodeName, serverName, new Integer(mtype) });

        // Proxy settings only matter for an ODR. On any other server the method returns at once.
        if (!Util.isODR())
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readProxySettings", "Not an ODR");
            return;
        }

        Repository repository = getRepository(cellName, nodeName, serverName);
        boolean bFirstMCRPAdd = true;
        ProxySettings properties = null;
        try
        {
            // Resource type 4 is read from the server's own scope. If the file is missing or holds
            // nothing, this throws, and the method returns quietly.
            properties = (ProxySettings) repository.getConfigRoot().getResource(4, "proxy-settings.xml").getContents().get(0);
        }
        catch (Exception e)
        {
            if (tc.isEntryEnabled())
            {
                Tr.debug(tc, "No proxy-settings.xml file for this ODR.");
                Tr.exit(tc, "readProxySettings", "Not an ODR");
            }
            return;
        }

        ODCNode odcRoot = targetTree.getRoot();
        ODCNode odcCell = odcRoot.getNode(odc.cell, cellName);
        ODCNode odcNode = odcCell == null ? null : odcCell.getNode(odc.node, nodeName);
        ODCNode odcServer = odcNode == null ? null : odcNode.getNode(odc.server, serverName);

        // When the server has no node in the target tree, the settings are read but never used.
        if (odcServer != null)
        {
            for (Iterator iter = properties.getProperties().iterator(); iter.hasNext();)
            {
                Property property = (Property) iter.next();

                // Each property is guarded by itself, so one that fails is logged and the rest of
                // the list is still read.
                try
                {
                    String name = property.getName();
                    String value = property.getValue();

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "custom property: name=" + name + ", value=" + value);

                    // Only properties whose names start with this prefix change the tree. Other
                    // custom properties are logged and then skipped.
                    if (name.startsWith("multiClusterRoutingPolicy"))
                    {
                        switch (mtype)
                        {
                            // Type 1 clears every routing policy node and returns at the first
                            // matching property, so nothing is added again. If no property
                            // matches, no nodes are removed at all.
                            case 1:
                                deleteMCRPNodes(odcServer);
                                return;
                            // Type 2 rebuilds the set. The old nodes are cleared once, before the
                            // first matching property only, so later matches add to the new set
                            // and do not wipe it.
                            case 2:
                                if (bFirstMCRPAdd)
                                {
                                    deleteMCRPNodes(odcServer);
                                    bFirstMCRPAdd = false;
                                }
                                addMCRPNode(name, odcServer, value, true);
                                break;
                            // Types -1 and 0 add nodes without clearing the old ones.
                            case -1:
                            case 0:
                                addMCRPNode(name, odcServer, value, true);
                                break;
                            // Any other type returns at the first matching property and changes
                            // nothing. It also skips the exit trace.
                            default:
                                return;
                        }
                    }
                }
                catch (Throwable e)
                {
                    TrUtil.warning(e, this, "readProxySettings", tc);
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readProxySettings");
    }

    
    /**
     * This method reads in the values for session affinity in the descriptorProperties
     * from the default version of the MiddlewareDescriptor.
     * 
     * 
     * @param odcMember the ODC node for the current member
     * @param mwd the current middleware descriptor
     */
    private void readSessionAffinityDescriptors(ODCNode odcMember, MiddlewareDescriptor mwd)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readSessionAffinityDescriptors", new Object[] { odcMember, mwd });

        for (Iterator iter1 = mwd.getVersionDescriptors().iterator(); iter1.hasNext();)
        {
            MiddlewareVersionDescriptor mwvd = (MiddlewareVersionDescriptor) iter1.next();
            String caf = "affinityMode";
            // When no version is named "default", the member keeps whatever affinity settings it
            // had. A null version name throws here, and it is not caught.
            if (mwvd.getVersion().equals("default"))
            {
                try
                {
                    // Only the first property group of the "default" version is read. Any later
                    // groups are ignored. If there are no groups, next() throws and the catch logs
                    // it.
                    for (Iterator iter2 = ((DescriptivePropertyGroup) mwvd.getVersionDescriptor().getPropertyGroups().iterator().next()).getProperties().iterator(); iter2.hasNext();)
                    {
                        DiscoverableDescriptiveProperty prop = (DiscoverableDescriptiveProperty) iter2.next();
                        String name = prop.getName();
                        String value = prop.getValue();
                        if (name.equals("learnCloneIds"))
                            odcMember.setBooleanProperty(odc.clusterLearnCloneIds, new Boolean(value));
                        else if (name.equals("cookieNames"))
                            odcMember.setProperty(odc.clusterCookieNames, value);
                        else if (name.equals("urlRewriteNames"))
                            odcMember.setProperty(odc.clusterUrlRewriteNames, value);
                        else if (name.equals("cloneIdSeparator"))
                            odcMember.setProperty(odc.clusterCloneIdSeparator, value);
                        else if (name.equals("altCloneIdSeparator"))
                            odcMember.setProperty(odc.clusterAltCloneIdSeparator, value);
                        else if (name.equals(caf))
                            odcMember.setProperty(odc.clusterAffinityMode, value);
                    }
                }
                catch (Throwable e)
                {
                    TrUtil.warning(e, this, "readSessionAffinityDescriptors", tc);
                }
            }
        }
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "readSessionAffinityDescriptors", new Object[] { odcMember, mwd });
    }
    

    /**
     * Adds the proxy multi cluster routing policy node.
     */
    private void addMCRPNode(String policy, ODCNode odcServer, String value, boolean mustExist)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc,
                     "addMCRPNode",
                     new Object[] { policy, odcServer, value });

        ODCNode odcMCRP = targetTree.createNode(policy,
                                                odc.proxyMultiClusterRoutingPolicy,
                                                odcServer,
                                                mustExist);

        // When createNode returns null, the null is still passed on to addNode below. The outcome
        // then rests on how addNode treats null.
        if (odcMCRP != null)
        {
            odcMCRP.setProperty(odc.proxyMCRPName, value);
        }
        else
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "MCRP node could not be created with " + policy);
        }

        odcServer.addNode(odcMCRP);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "addMCRPNode");
    }

    private void deleteMCRPNodes(ODCNode odcServer)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteMCRPNode", new Object[] { odcServer });

        ODCNode[] mcRoutePolicies = odcServer.getNodes(odc.proxyMultiClusterRoutingPolicy);

        if (mcRoutePolicies != null && mcRoutePolicies.length > 0)
        {
            for (int i = 0; i < mcRoutePolicies.length; i++)
            {
                // Each policy node removes itself from the tree, and the array was fetched before
                // the loop, so removing nodes does not upset the loop.
                mcRoutePolicies[i].remove();
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "deleteMCRPNode");
    }

    /**
     * Reads NodeGroup node
     * 
     * @param odcCell the ODC cell node
     * @param nodeDir the nodegroup directory
     * @param ngId the nodegroup id
     */
    protected void readNodeGroup(ODCNode odcCell,
                                 String nodeDir,
                                 String ngId)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readNodeGroup", new Object[] { odcCell, ngId });

        ODCNode odcNg = targetTree.createNode(ngId, odc.nodeGroup, odcCell);

        // Create a list of pre-existing nodes that belong to this nodegroup.
        // We will remove from this list (and hence keep the relationship)
        // the nodes that are in the updated nodegroup.xml.
        List nodesNames = getNames(odcNg, odc.node);

        Repository repository = getRepository(odcCell.getName(), null, null);
        // retrieve nodegroup.xml
        String nodeGroupXml = "nodegroups/" + ngId + "/" + "nodegroup.xml";
        NodeGroup nodeGroup = (NodeGroup) repository.getConfigRoot().getResource(0, nodeGroupXml).getContents().get(0);

        addCustomProperties(nodeGroup.getProperties(),odcNg);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "adding members to nodegroup " + ngId);

        // Process members (nodes)
        for (Iterator iter = nodeGroup.getMembers().iterator(); iter.hasNext();)
        {
            NodeGroupMember member = (NodeGroupMember) iter.next();
            String mName = member.getNodeName();
            // The member is removed from the stale list before the skip checks. A node that is
            // skipped or not found keeps its old link and is not added again.
            nodesNames.remove(mName);

            if (!shouldReadNode(myCellName, mName))
            {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "skip node " + mName);
                continue;
            }

            // Verify the node exists already.
            ODCNode odcNode = odcCell.getNode(odc.node, mName);
            if (odcNode == null)
            {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "node " + mName + " was not found; skipping");
                continue;
            }

            // Add this node to the nodegroup.
            if (tc.isDebugEnabled())
                Tr.debug(tc, "adding node " + mName);
            odcNg.addNode(odcNode);
        }

        // The nodegroup names list of nodes now contains those nodes that were
        // in the old nodegroup.xml, but were removed in the new nodegroup.xml.
        // So, from those remaining in the list remove the relationship.
        removeLinks(odcNg, nodesNames, odc.node);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "processing dynamic clusters for nodegroup " + ngId);

        String dcDir = joinDir(nodeDir, "dynamicclusters");
        File dcDirFile = new File(dcDir);
        if (dcDirFile.exists())
        {
            File[] dcDirs = dcDirFile.listFiles(directoryFilter);
            // listFiles returns null when the directory cannot be read. Unlike readServiceClasses,
            // there is no null check here.
            for (int i = 0; i < dcDirs.length; i++)
            {
                String dcName = dcDirs[i].getName();

                if (tc.isDebugEnabled())
                    Tr
                        .debug(tc,
                               "ng: " + ngId + " dc: " + dcName);

                ODCNode odcDc = odcCell.getNode(odc.cluster, dcName);

                if (odcDc == null)
                {
                    odcDc = readCluster(odcCell, dcName);
                }

                if (odcDc != null)
                {
                    odcDc.setProperty(odc.clusterType, "dynamic");
                    if (tc.isDebugEnabled())
                    {
                        Tr.debug(tc, "read custom DC properties");
                    }
                    // Read the custom properties for each DC
                    String dcXml = nodeGroupXml.substring(0, nodeGroupXml.lastIndexOf('/'))
                                   + "/dynamicclusters/"
                                   + dcName
                                   + "/dynamiccluster.xml";
                    DynamicCluster dynCluster = (DynamicCluster) repository.getConfigRoot().getResource(0, dcXml).getContents().get(0);
                    // Read the operational mode for each DC
                    String opMode = dynCluster.getOperationalMode();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc,"DC: " + dcName + " operational mode: " + opMode);
                    odcDc.setProperty(odc.clusterMode,opMode);
                    addCustomProperties(dynCluster.getProperties(),odcDc);
                    
                    String overrideSpec = getCustomValue(dynCluster.getProperties(),
                                                         "SpeedFactorOverrideSpec");
                    Properties transientProps = odcDc.getTransientProperties();
                    // Does this dc have a speedFactorOverrideSpec property?
                    if (overrideSpec != null)
                    {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "speedFactorOverrideSpec=" + overrideSpec);
                        odcDc.setProperty(odc.clusterSpeedFactorOverrideSpec, overrideSpec);
                        // The transient entry records the path of the cluster that set the spec.
                        // This lets a later read clear it only if it came from this same cluster.
                        transientProps.setProperty("SpeedFactorOverrideSpec", odcDc.getPath());
                    }
                    else
                    {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "speedFactorOverrideSpec not set");
                        String oldSpec = transientProps.getProperty("SpeedFactorOverrideSpec");
                        // if an old speedFactorOverrideSpec exists from this dynamic cluster
                        // clean it up
                        if (oldSpec != null && oldSpec.equals(odcDc.getPath()))
                        {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "removing speedFactorOverrideSpec");
                            odcDc.setProperty(odc.clusterSpeedFactorOverrideSpec, null);
                            transientProps.setProperty("SpeedFactorOverrideSpec", null);
                        }
                    }
                    // Every dynamic cluster found under this nodegroup is linked to it, even when
                    // it existed before this read.
                    odcDc.addNode(odcNg);
                }

            } // dynamic clusters
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readNodeGroup");
    }
    
    @Override
    protected ODCNode readCluster(ODCNode odcCell, String clusterId)
    throws Exception
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "readCluster", new Object[] { odcCell, clusterId });
        }
        // The base cluster is read first. Dynamic cluster and weight controller settings then go
        // on top of it, and only when their files exist.
        ODCNode odcCluster = super.readCluster(odcCell, clusterId);
        String relFname =
            "cells/" + odcCell.getName() + "/dynamicclusters/"
            + clusterId + "/dynamiccluster.xml";
        File dynamicClusterFile = new File(configRoot + "/" + relFname);
        if (dynamicClusterFile.exists())
        {
            DynamicCluster dynamicCluster = (DynamicCluster) loadRootObject(relFname);
            readDynamicCluster(odcCluster, dynamicCluster);
        }
        relFname =
            "cells/" + odcCell.getName() + "/clusters/"
            + clusterId + "/dynamicweightcontroller.xml";
        File dynamicWLM = new File(configRoot + "/" + relFname);
        if (dynamicWLM.exists())
        {
            DynamicWtCtrlr dwtcntrlr = (DynamicWtCtrlr) loadRootObject(relFname);
            odcCluster.setBooleanProperty(odc.clusterEnableDWLM, dwtcntrlr.isEnabled());
        }
        Repository repository = getRepository(odcCell.getName(), null, null);
        if (tc.isDebugEnabled())
             Tr.debug(tc,"readCluster:readJMSAdminObjects:start");
        // Scope 2 with "cluster=<id>" reads the cluster's JMS admin objects from its
        // resources.xml.
        readJMSAdminObjects(repository, clusterId + "/resources.xml", 2,
                "cluster=" + clusterId );
        if (tc.isDebugEnabled())
             Tr.debug(tc,"readCluster:readJMSAdminObjects:end");
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "readCluster", odcCluster);
        }
        return odcCluster;
    }
    
    protected ODCNode[] findAllMetgForAppModule(ODCNode odcRoot,
                                                 String appName,
                                                 String moduleName)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc,
                     "findAllMetgForAppModule",
                     new Object[] { appName, moduleName });

        List<ODCNode> metgs = new ArrayList<ODCNode>();

        for (ODCNode txCls : odcRoot.getNodes(odc.txcls))
        {
            for (ODCNode metg : txCls.getNodes(odc.metg))
            {
                // The id has the form <tx cls id>:!:<app>:!:<module>
                String metgId = metg.getName();
                // Metg ids have the form <tx cls id>:!:<app>:!:<module>. With "tc1:!:app1:!:mod1",
                // i=3 and j=11, which gives "tc1", "app1" and "mod1". If the separator is missing,
                // i is -1 and substring throws, so that error ends the whole search.
                int i = metgId.indexOf(":!:");
                String idTxCls = metgId.substring(0, i);
                int j = metgId.lastIndexOf(":!:");
                // The app part lies between the first and the last separator, so an app name that
                // itself contains ":!:" stays whole. A module name that contains the separator is
                // cut at its last occurrence.
                String idApp = metgId.substring(i + 3, j);
                String idModule = metgId.substring(j + 3);

                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "       tx cls id: " + idTxCls);
                    Tr.debug(tc, "             app: " + idApp);
                    Tr.debug(tc, "          module: " + idModule);
                }

                if (idApp.equals(appName) && idModule.equals(moduleName))
                {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "       found: " + metgId);
                    metgs.add(metg);
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "findAllMetgForAppModule");
        // Passing the shared empty array means an empty result returns NO_NODES itself and not a
        // new array. Callers must never write into the returned array when it has length zero.
        return metgs.toArray(NO_NODES);
    }

    
    public void readServiceClasses(boolean check) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readServiceClasses - check=" + check);

        // With check true, only the first call reads. With check false, the service classes are
        // always read again.
        if (check && serviceClassesHaveBeenRead)
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readServiceClasses - previously read");

            return;
        }

        List svccls = getNames(odcMyCell, odc.svccls);
        // The flag is set before reading. A failed read still counts as done for later calls that
        // pass check true.
        serviceClassesHaveBeenRead = true;

        String scDir = joinDir(getDir(myCellName, null, null), "serviceclasses");
        File scDirFile = new File(scDir);
        if (scDirFile.exists())
        {
            File[] scDirs = scDirFile.listFiles(directoryFilter);
            if (scDirs == null) { throw new IOException("unable to read serviceclasses directory: "
                                                        + scDir); }
            for (int i = 0; i < scDirs.length; i++)
            {
                // Each directory is guarded by itself, so one bad class is logged and the others
                // are still read.
                try
                {
                    String id = scDirs[i].getName();
                    // Each class found on disk is taken off the list of existing classes. What is
                    // left is the set of classes that were deleted.
                    svccls.remove(id);
                    readServiceClass(odcMyCell, id);
                }
                catch (Throwable ex)
                {
                    Tr.warning(tc, "OCSP_Exception", ex);
                    FFDCFilter.processException(ex,
                                                "com.ibm.ws.odc.sp.SPTreeBuilder",
                                                "394", this);
                }
            }
        }
        // The default IIOP transaction class is kept even though it has no directory, so it is
        // never removed as stale.
        svccls.remove("${default_iiop_transaction_class}");
        removeServicePolicies(svccls);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "readServiceClasses - done");
    }
    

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
                           server.setProperty(odc.serverIsODR, Boolean.valueOf(Util.isODR((String) server.getProperty(odc.serverType))));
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


    private void addAppModuleServicePolicyLinks(final ODCNode cell, final ODCNode appNode, final ODCNode moduleNode)
    throws Exception
    {
        if ( tc.isEntryEnabled() )
        {
            Tr.entry(tc, "addAppModuleServicePolicyLinks", moduleNode);
        }

        
        // determine if this is a grid module
        Object isGSCMod = null;
        boolean isGSCMod_ = false;
        
        final boolean isSystem = appNode.getBooleanProperty(odc.applicationIsSystem);
        

       // Only EJB modules can be grid modules. For web modules the property is never read, so they
       // always take the non-grid branch.
       if(moduleNode.getType() == odc.ejbModule) 
       {
          isGSCMod = moduleNode.getProperty(odc.gridModule);
       }
       if(isGSCMod != null)
       {
          isGSCMod_ = ((Boolean)isGSCMod).booleanValue();
       }  
       if(!isGSCMod_)
       {
         //Non-grid modules
         final ODCNode[] metgNodes = findAllMetgForAppModule(cell, appNode.getName(), moduleNode.getName());

         // Starts with the names of all currently linked metg nodes. Each one that is still wanted
         // is removed from the list, so whatever remains afterwards is stale and gets unlinked.
         final List names = getNames(moduleNode, odc.metg);

         // A null result from the lookup is treated as no matching metg nodes. All existing metg
         // links then count as stale.
         for (int i=0; metgNodes!=null && i<metgNodes.length; i++)
         {
            final ODCNode metgNode = metgNodes[i];
            names.remove(metgNode.getName());
            moduleNode.addNode(metgNode);

            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "  added metg=" + metgNode);
            }

         }
         // Remove any old ones that no longer belong
         removeLinks(moduleNode, names, odc.metg);
       }
       else //Grid modules
       {
         try
         {
               final StringBuffer wcRoot = new StringBuffer();
               String appEd = (String)appNode.getProperty(odc.appEdition);
               String deploymentId = null;
               // A null or empty edition means the deployment directory carries the bare
               // application name. Otherwise the edition is appended directly with no separator,
               // e.g. "app" plus "2.0" gives "app2.0".
               if(null == appEd || appEd.length()==0)
               {
                  deploymentId = appNode.getName();
               }
               else
               {  
                 deploymentId = appNode.getName()+appEd;
               }  
               wcRoot.append("cells/").append(myCellName).append("/applications/");
               wcRoot.append(appNode.getName()).append(".ear/");

               if (tc.isDebugEnabled()) 
                 Tr.debug(tc, "reading app sla workclass: " + appNode.getName() + ":" + moduleNode.getName());

               // System applications keep their deployments under "xddeployments" instead of
               // "deployments", because "xd" is prefixed directly to the directory name.
               if (isSystem)
                  wcRoot.append("xd");
               wcRoot.append("deployments/").append(deploymentId).append("/workclasses");
               final String wcDirName = wcRoot.toString();
               final File wcDir = new File(configRoot, wcDirName);
               // listFiles returns null when the directory is absent or unreadable. In that case
               // the existing transaction class links are left untouched.
               final File[] wcFiles = wcDir.listFiles();
               if (wcFiles == null)
               {
                  if (tc.isDebugEnabled()) 
                    Tr.debug(tc, "no workclass directories: " + appNode.getName() + ":" + moduleNode.getName());
               }
               else
               {
                  final List names = getNames(moduleNode, odc.txcls);
                  boolean foundDefault = false;
                  for (int i=0; i<wcFiles.length; i++)
                  {
                     final String wcFilePath = wcDirName + "/" + wcFiles[i].getName() + "/workclass.xml";
                     // Strips the first six characters of the path, "cells/", so the repository
                     // resource name is relative to the cells directory, e.g.
                     // "cells/c1/applications/a.ear/deployments/a/workclasses/w/workclass.xml"
                     // becomes "c1/applications/...".
                     final String wcDirectory = wcFilePath.substring(6);
                     final Repository repos = getRepository(null, null, null);
                     final WorkClass workClass = (WorkClass)repos.getConfigRoot()
                       .getResource(0, wcDirectory)
                       .getContents().get(0);
                       final String transactionClass = workClass.getMatchAction();
                     if (tc.isDebugEnabled()) 
                        Tr.debug(tc, "txc:app:module -  " + transactionClass + ":" + appNode.getName() + ":" + moduleNode.getName());
                     names.remove(transactionClass);
                     // Only the first work class whose transaction class node exists is linked to
                     // the module. Later work classes still remove their names from the stale
                     // list, so their old links survive the removeLinks call below.
                     if(!foundDefault)
                     {
                        ODCNode txc = odcMyCell.getNode(odc.txcls, transactionClass);
                        if (txc!=null)
                        {
                           moduleNode.addNode(txc); // one trans class to an app module
                           foundDefault = true;
                        }
                        else
                        {
                           Tr.debug(tc, "Unable to find transaction class node for default WC/TC: " + appNode.getName() + ":" + moduleNode.getName() + ":" + transactionClass);
                        }
                     }   
                  }
                  // Remove any old ones that no longer belong
                  removeLinks(moduleNode, names, odc.txcls);
               }   
         } catch (Exception e)
         {
             Tr.debug(tc, "Exception setting up workclass reln to grid module.");
         }
       }

        if ( tc.isEntryEnabled() )
        {
        	Tr.exit(tc, "addAppModuleServicePolicyLinks");
        }
    }
    
    private void removeAppModuleServicePolicyLinks(final ODCNode cell, final ODCNode appNode, final ODCNode moduleNode)
      throws Exception
    {
        if ( tc.isEntryEnabled() )
        {
        	Tr.entry(tc, "removeAppModuleServicePolicyLinks", moduleNode);
        }
        // Only metg links are removed here. Transaction class links added for grid modules are not
        // touched by this method.
        final ODCNode[] metgNodes = moduleNode.getNodes(odc.metg);
        for (int i=0; i<metgNodes.length; i++)
        {
            moduleNode.removeNode(metgNodes[i]);            
        }
        if ( tc.isEntryEnabled() )
        {
            Tr.exit(tc, "removeAppModuleServicePolicyLinks");
        }
    }

    /**
     * @see ODCListener#handleEvent
     */
    @Override
    public void handleEvent(final ODCEvent event) 
    {
        if (tc.isEntryEnabled()) 
        {
        	Tr.entry(tc, "handleEvent", event);
        }            

        // Holding the tree lock across begin, work, and commit or rollback keeps concurrent
        // listeners from interleaving transactions on the same tree.
        synchronized(targetTree)
        {
            targetTree.beginTransaction("XDTreeBuilder.handleEvent");

            try
            {   
                final ODCEventType evtType = event.getEventType();
                if(evtType == app2WebModule)
                {
                    final ODCEventEdgeChange edgeChange = (ODCEventEdgeChange) event;
                    final ODCNode app = edgeChange.getSrcNode();
                    final ODCNode webModule = edgeChange.getDstNode();

                    if(edgeChange.isAdd())
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "adding module service policy links for " + webModule);
                        }
                    
                        addAppModuleServicePolicyLinks(odcMyCell, app, webModule);
                    }
                    else
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "removing module service policy links for " + webModule);
                        }                        
                        removeAppModuleServicePolicyLinks(odcMyCell, app, webModule);
                    }                          
                }
                else if(evtType == app2EjbModule)
                {
                    final ODCEventEdgeChange edgeChange = (ODCEventEdgeChange) event;
                    final ODCNode app = edgeChange.getSrcNode();
                    final ODCNode ejbModule = edgeChange.getDstNode();

                    if(edgeChange.isAdd())
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "adding ejb module service policy links for " + ejbModule);
                        }
                    
                        addAppModuleServicePolicyLinks(odcMyCell, app, ejbModule);
                    }
                    else
                    {
                        if (tc.isDebugEnabled()) 
                        {
                            Tr.debug(tc, "removing module service policy links for " + ejbModule);
                        }                        
                        removeAppModuleServicePolicyLinks(odcMyCell, app, ejbModule);
                    }                          
                }
                else if (evtType== cell2Node)
                {
                    if(tc.isDebugEnabled())
                        Tr.debug(tc, "cell2Node");
                    // Any cell-to-node edge change, whether an add or a remove, triggers a full
                    // reread of the node groups for this cell.
                    final String cellname = getDir(myCellName, null, null);
                    readNodeGroups(cellname);
                }
                else if (evtType == odc.application)
                {
                    if (tc.isDebugEnabled())
                        Tr.debug (tc, "application change");
                    // read the work classes of an added application
                    final ODCEventNodeChange appEvent = (ODCEventNodeChange) event;
                    // Only application additions are handled here. Removals fall through and
                    // commit an empty transaction.
                    if (appEvent.isAdd())
                    {
                        final ODCNode app = appEvent.getNode();
                        readApplicationWorkClasses(app);
                    }
                }
                else if (evtType == odc.cluster)
                {
                    final ODCEventNodeChange clusterEvent = (ODCEventNodeChange) event;
                    if (clusterEvent.isAdd())
                    {
                        clusterAdded(clusterEvent.getNode());
                    }
                }
                else
                {
                    // Unknown event types end in the catch block below. They are logged and rolled
                    // back rather than propagated to the event source.
                    throw new ODCException("unknown event type: " + evtType);
                }

                targetTree.commitTransaction();
            }
            catch (Throwable t)
            {
                Tr.warning(tc, "OCSP_Exception", t);
                FFDCFilter.processException(t, getClass().getName(), "621", this);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled()) 
        {
            Tr.exit(tc, "handleEvent");
        }
    }
    
    /**
     * Sets the node properties for the current node. 
     * 
     *@throws ODCException  
     */
    protected void setMyNodeProperties()
    throws ODCException
    {
      if ( tc.isEntryEnabled() )
      {
    	  Tr.entry(tc, "setMyNodeProperties");
      }


      // Node hardware properties are set only in the deployment manager or the node agent. Other
      // processes just trace a message.
      if(inDMgr || inNodeAgent)
      {
         final  NodeDetectInfo ndInfo = NodeDetectInfoReader.getNodeDetectInfo(myCellName, myNodeName);
         // If no node detection info is present yet, the node keeps its previous properties. This
         // is not treated as an error.
         if (ndInfo==null)
         {
            if ( tc.isEntryEnabled() )
            {
            	Tr.exit(tc, "setMyNodeProperties", "no node info available");
            }
            return;
         }
         setNodeProperties(odcMyNode, ndInfo);
      } 
      else
        Tr.debug(tc, "neither dmgr nor node agent");

      if ( tc.isEntryEnabled() )
      {
    	  Tr.exit(tc, "setMyNodeProperties");
      }
    }
    
    /**
     * Sets my server properties
     * @throws ODCException
     */
    protected void setMyServerProperties() 
    throws ODCException 
    {
        setMyObjectGridZone();
    }
    
    /**
     * Sets my object grid zone, if applicable.
     * This is done via reflection, so no direct call to com.objectgrid is made.
     * @throws ODCException
     */
    protected void setMyObjectGridZone()
    throws ODCException
    {
        if ( tc.isEntryEnabled() )
        {
    	   Tr.entry(tc, "setMyObjectGridZone");
        }

        if(XD.isEnabledDG())
        {
            try
            {
                // Reflection avoids a compile-time dependency on the object grid classes. Any
                // failure, such as the class being absent, is logged as a warning and the zone is
                // left unset.
                final Class szf = Class.forName("com.ibm.websphere.objectgrid.server.ServerFactory");
                final java.lang.reflect.Method sp = szf.getMethod("getServerProperties");
                // getServerProperties is called as a static method, so a null target is passed.
                final Object props = sp.invoke(null, (Object[])null);         
                final java.lang.reflect.Method gzn = props.getClass().getMethod("getZoneName");
                String zoneName = (String) gzn.invoke(props, (Object[])null);
                if(tc.isDebugEnabled())
                {
                    Tr.debug(tc, "zoneName="+zoneName);
                }
                 
                if(zoneName != null)
                {
                   odcMyServer.setProperty(odc.serverObjectGridZone, zoneName);
                }
            }
            catch (Exception e)
            {
                TrUtil.warning(e, this, "setMyObjectGridZone", tc);
            }
        }
        else if(tc.isDebugEnabled())
        {
            Tr.debug(tc, "DG is not enabled");
        }
        
        if ( tc.isEntryEnabled() )
        {
            Tr.exit(tc, "setMyObjectGridZone");
        }
        
    }
 
    /**
     * Set the node properties.
     * 
     * @param node The node whose properties will be set. Should
     * be a target node in the target tree.
     * @param ndInfo
     * @throws ODCException
     */
    protected void setNodeProperties(final ODCNode node, final com.ibm.wsspi.nodedetect.NodeDetectInfo ndInfo)
    throws ODCException
    {
       if ( tc.isEntryEnabled() )
       {
    	   Tr.entry(tc, "setNodeProperties node=" + node.getPath());
       }
    
       try
       {
          // The exact type returned by getNodeOS is not shown. The String constructor copies it or
          // builds a string from it.
          final String os = new String(ndInfo.getNodeOS());
          final Float speed = new Float(ndInfo.getSystemSpeed());
          final Integer numCPUs = new Integer(ndInfo.getNumberOfCpus());
             
          node.setProperty(odc.nodeSpeed, speed);
          node.setProperty(odc.nodeNumberOfCPUs, numCPUs);    
          node.setProperty(odc.nodePlatformType, os);
       }
       catch (Exception e)
       {
          Tr.warning(tc, "OCSP_Exception", e);
       }
       
       if ( tc.isEntryEnabled() )
       {
           Tr.exit(tc, "setNodeProperties");
       }
    }  
    
    /**
     *  @see NodeDetectInfoListener#nodeDetectInfoChanged
     */
    public void nodeDetectInfoChanged(final com.ibm.wsspi.nodedetect.NodeDetectInfo ndInfo) 
    {
      synchronized(targetTree)
      {
         try
         {  
            // Unlike handleEvent, beginTransaction is called inside the try block. A failure here
            // therefore also leads to a rollback.
            targetTree.beginTransaction("nodeDetectInfoChanged");
            setMyNodeProperties();
            targetTree.commitTransaction();
         }  
         catch (Throwable t)
         {
            Tr.warning(tc, "OCSP_Exception", t);
            FFDCFilter.processException(t, getClass().getName(), "920", this);
            targetTree.rollbackTransaction();
         }
      }
    }
    
    /**
     * Returns true if the name is a default work class name. 
     * This means the name starts with "Default_" and ends with "_WC".
     * @param name
     * @return boolean as described.
     */
    private boolean isDefaultWorkClass(String name)
    { 
       // Both affixes must be present. For example, "Default_Foo_WC" matches, while "Default_Foo"
       // and "Foo_WC" do not.
       final boolean ret = (name.startsWith("Default_") && name.endsWith("_WC"));
       if(tc.isDebugEnabled())
       {
          Tr.debug(tc, "isDefault: name=" + name + ", result=" + ret);         
       }
       return ret;
    }
    
    
     /**
     * Check for inclusion of something in a pattern
     * @param pattern  The pattern to be checked
     * @param target   The thing we're checking for inclusion in the pattern
     * @return true if the pattern includes the target
     */
    private boolean patternIncludes(String pattern, String target) {
       if ( tc.isEntryEnabled() )
       {
    	  Tr.entry(tc, "patternIncludes", new Object[] {pattern, target});
       }
       //Special case the all match
       if (pattern.equals("*"))
       {
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "all");
           }
           return true;
       }
       //If pattern is an equals match then do it
       if (pattern.equals(target))
       {
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "equals");
           }
           return true;
       }
       
       boolean returnVal = false;
       
       // Only a single wildcard at one end is supported. A trailing "*" is checked before a
       // leading one, so "*ab*" is tested as prefix "*ab" and never matches names that do not
       // literally start with "*". A "*" in the middle never matches.
       if (pattern.endsWith("*")) 
       {
           //Check that target starts with everything before the last *
           String checkPattern = pattern.substring(0, pattern.length() - 1);
           returnVal = target.startsWith(checkPattern);
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "startsWith " + checkPattern + " is " + returnVal);
           }    
           return returnVal;
       }
       
       if (pattern.startsWith("*"))
       {
           //Check that target ends with everything after the first *
           String checkPattern = pattern.substring(1);
           returnVal = target.endsWith(checkPattern);
           if ( tc.isEntryEnabled() )
           {
        	 Tr.exit(tc, "patternIncludes", "endsWith " + checkPattern + " is " + returnVal);
           }       
           return returnVal;
       }
       
       if ( tc.isEntryEnabled() )
       {
    	   Tr.exit(tc, "patternIncludes", "false");
       }   
       return false;     
    }

    /**
     * Reads the system applications and the applications listed in serverindex.xml
     * and marks them as started on this server.
     */
    protected void readSystemApplications()
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry (tc, "readSystemApplications");

        getRepository(odcMyCell.getName(), odcMyNode.getName(), odcMyServer.getName());
        
        final List systemApps = getServerEntry("systemapps.xml").getDeployedApplications();
        final int len = systemApps.size();
        for (int i=0; i<len; i++)
        {
            final String appPath = (String) systemApps.get(i);
            final String appName = getApplicationName(appPath);
            readApplication(odcMyCell, appName);
            final ODCNode srvApp = targetTree.createNode(appName, odc.serverApplication, odcMyServer);
            srvApp.setProperty(odc.serverApplicationState, "STARTED");
        }

        final List serverIndexApps = getServerEntry("serverindex.xml").getDeployedApplications();
        final int len2 = serverIndexApps.size();
        for (int i=0; i<len2; i++)
        {
            final String app = (String) serverIndexApps.get(i);
            // Only the part after the last '/' is used as the application name, e.g. "apps/Foo"
            // gives "Foo". A path with no '/' is used whole.
            final String appName = app.substring(app.lastIndexOf('/')+1);
            readApplication(odcMyCell, appName);
            // Unlike system applications, applications listed in serverindex.xml are also linked
            // to this server through appOnServerChange before the server application node is
            // marked as started.
            appOnServerChange(obtainAppNode(appName), odcMyServer, true);
            final ODCNode srvApp = targetTree.createNode(appName, odc.serverApplication, odcMyServer);
            srvApp.setProperty(odc.serverApplicationState, "STARTED");

        }

        if (tc.isEntryEnabled()) Tr.exit (tc, "readSystemApplications");
    }

    /**
     *  Returns true in the dmgr or when the node and server are this process's own.
     */
    protected boolean shouldHandleServerWorkClasses(String nodeName, String serverName) 
    {
        if ( tc.isEntryEnabled() )
        {
        	Tr.entry(tc, "shouldHandleServerWorkClasses", new Object[] {nodeName, serverName}); 
        }
        
        // Both the node and the server names must match this process. A null nodeName or
        // serverName throws a NullPointerException.
        final boolean realTargets = nodeName.equals(myNodeName) && serverName.equals(myServerName);
        final boolean returnVal = inDMgr || realTargets;
        if ( tc.isEntryEnabled() )
        {
            Tr.exit(tc, "shouldHandleServerWorkClasses", new Boolean(returnVal));
        }
        return returnVal;
    }
    /**
     * @return an ODCNode representing a generic application
     * @param cell The parent cell of this app.
     * @param shortName The short name of the application
     */
    protected ODCNode getGenericAppNode(final String cell, final String shortName)
            throws Exception
    {
       if ( tc.isEntryEnabled() )
       {
           Tr.entry(tc, "getGenericAppNode", new Object[]{cell, shortName});
       }
        final StringBuffer sb = new StringBuffer();
        // The generic application node path has the form "cell/shortName/GenericApplication", e.g.
        // "c1/shop/GenericApplication". It is created only if it is not already present under the
        // cell.
        sb.append(cell).append("/").append(shortName).append("/").append("GenericApplication");
        final String nodePath = sb.toString();
        
        ODCNode result= odcMyCell.getNode(odc.application,nodePath);

        if (result == null)
        {
            result = targetTree.createNode(sb.toString(), odc.application, odcMyCell, true);
            result.setProperty(odc.appIsWebSphere, Boolean.FALSE);
            result.setProperty(odc.applicationIsSystem, Boolean.FALSE);
            
        }
        if ( tc.isEntryEnabled() )
        {
            Tr.exit ( tc, "getGenericAppNode", result);
        }
        return result;
    }

    protected List getGSCNames() throws ODCException
    {
        
        ODCNode[] clusters = odcMyCell.getNodes(odc.cluster);
        List gsclusters = new LinkedList();
        for(int i =0; i<clusters.length; i++)
        {
            // A cluster whose type property is null throws a NullPointerException here, because
            // equals is called on the property value.
            if(clusters[i].getProperty(odc.clusterType).equals("generic"))
            {
               gsclusters.add(clusters[i].getName());
            }
        }
        return gsclusters;
    }
    
    protected List dupList(List src)
    {
        // This is a shallow copy. The elements themselves are shared with the source list.
        final List ret = new LinkedList();
        final Iterator it = src.iterator();

        while(it.hasNext())
        {
            ret.add(it.next());
        }
        return ret;
    }

    protected String getBaseAppName( final String name)
    {
       // Drops the last four characters, which is meant for suffixes such as ".ear", e.g.
       // "shop.ear" gives "shop". Names shorter than four characters throw an exception.
       return name.substring(0, name.length()-4);
    }

    protected boolean hasReadAnyAppStartingWith(final String prefix)
    {
        if(tc.isDebugEnabled())
        {
           Tr.debug(tc, "Have I read an app starting with " + prefix + "?");
        }
        // This is a linear scan over the keys of every application read so far, using a prefix
        // match.
        final Iterator it = appsRead.keySet().iterator();
        while(it.hasNext())
        {
            final String app = (String) it.next();
            if(tc.isDebugEnabled())
            {
               Tr.debug(tc, "checking " + app);
            }
            if(app.startsWith(prefix))
            {
                if(tc.isDebugEnabled())
                {
                   Tr.debug(tc, "Yes I have");
                }
               return true;
            }
        }
        if(tc.isDebugEnabled())
        {
           Tr.debug(tc, "No I have not");
        }

       return false;
    }
    
    
    /**
     * Also processes the JMS bindings and the SIP XML file of the web module.
     */
    @Override
    protected ODCNode processWebModule(ConfigRoot configRoot,
                                                  ModuleDeployment md,
                                                  Module mod,
                                                  String webModuleName,
                                                  Set classpath,
                                                  ODCNode[] extLibs,
                                                  ODCNode appNode,
                                                  EARFile earFile,
                                                  String appName,
                                                  List sharedLibraries) throws Exception {
        
        
        ODCNode webNode = super.processWebModule(configRoot, md, mod, webModuleName, classpath, extLibs, appNode,
                                                 earFile, appName, sharedLibraries);
        
        // The JMS bindings and SIP file are processed only when the superclass produced a node for
        // the web module.
        if (webNode != null)  {            
            processWebJMSBindings (earFile, webNode);
            processSipXmlFile(webNode, appName);
        }
        
        return webNode;
    }
    /**
     * Read buses and cell level JMS resources when reading the Cell.
     */
    @Override
    protected ODCNode readCell(ODCNode node, String cellName) throws Exception        
    {
        // Buses and cell-level JMS admin objects are read before the superclass reads the cell, so
        // that they are already available while the rest of the cell is processed.
        readBuses(getDir(myCellName, null, null));        
        final Repository xmiRepository = getRepository (cellName, null, null);
        if (tc.isDebugEnabled()) Tr.debug(tc, "readCell:readJMSAdminObjects:start");
        readJMSAdminObjects(xmiRepository, "resources.xml", 0, "cell="+cellName);
        if (tc.isDebugEnabled()) Tr.debug(tc, "readCell:readJMSAdminObjects:end");
        final ODCNode retn = super.readCell(node, cellName);
        // The cell is marked as an XD cell, and middleware applications are read only after the
        // superclass has built the cell node.
        retn.setProperty(odc.cellIsXD, Boolean.TRUE);
        readMiddlewareApplications(retn);
        return retn;
    }    
    /**
     * Read JMS resources at node level
     */
    @Override
    protected ODCNode readNode(ODCNode node, String nodeName, boolean ca) 
            throws Exception
    {
        final Repository xmiRepository = getRepository (node.getName(), nodeName, null);
        
        if (tc.isDebugEnabled()) Tr.debug(tc, "readNode:readJMSAdminObjects:start:"+nodeName);
        // JMS admin objects at node scope are read before the superclass reads the node's
        // contents.
        readJMSAdminObjects(xmiRepository, "resources.xml", 3, "node="+nodeName);
        if (tc.isDebugEnabled()) Tr.debug(tc, "readNode:readJMSAdminObjects:end:"+nodeName);
        return super.readNode(node, nodeName, ca);
    }
    

    class DestinationRef { //destinationRefs Key=busName:destName
        String bus;
        String destination;
        List jndiNames = new ArrayList(); //The jndiNames that point at this destination ref:List<AdminObjectScope>
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("DestinationRef::bus=").append(this.bus);
            sb.append(":DEST="+this.destination);
            sb.append(":JNDINAMES="+this.jndiNames);
            return  sb.toString();
        }
    }

    class AdminObjectScope { //Wrapper for JndiName in Admin Object
        String jndiName;
        String scope;
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("JNDINAME=").append(this.jndiName);
            sb.append(":Scope="+this.scope);
         return  sb.toString();
        }
    }
    class ActivationSpecRef {  //Wrapper for JndiName in Activation Spec
        String jndiName;
        String destinationJndiName;
        String destinationName;
        String busName;
        String scope;
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("ActivationSpecRef::JNDINAME=").append(this.jndiName);
            sb.append(":DEST_JNDINAME="+this.destinationJndiName);
            sb.append(":DEST_NAME=").append(this.destinationName);
            sb.append(":BUSNAME=").append(this.busName);
            sb.append(":Scope="+this.scope);
            return  sb.toString();
         }
    }

    //Map of DestinationRefs: KEY=busName:dest
    Map destinationRefs = new HashMap();
    //Map of ActivationSpecRefs: KEY=scope+jndiName
    Map activationRefs = new HashMap();

    private void readJMSAdminObjects(Repository configRepository, String filename, int type, String scope)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readJMSAdminObjects");
        boolean isDebug = tc.isDebugEnabled();
        if (isDebug) Tr.debug(tc, "readJMSAdminObjects file:"+filename+" and scope: "+scope);
        Resource resource = null;
        try{
            // A failure to load the file is logged only at debug level, and is then handled the
            // same as a file that is not found.
            resource = configRepository.getConfigRoot().getResource(type,filename);
        } catch (Exception e) {
            if (isDebug) Tr.debug(tc, e.getLocalizedMessage());
        }
        if (resource == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "readJMSAdminObjects: resource file not found");
            return;
        }
        // Admin objects are read before activation specs for each resource adapter. Both kinds go
        // into separate maps, so this order does not change what either map holds.
        List resourceContents = resource.getContents();
         for (int idx=0; idx<resourceContents.size(); idx++) {
            Object obj = resourceContents.get(idx);
            if (obj instanceof J2CResourceAdapter)  {
                J2CResourceAdapter ra = (J2CResourceAdapter) obj;
                //Read J2CAdminObjects first
                 List jes = ra.getJ2cAdminObjects();
                 for (int jdx=0; jdx<jes.size(); jdx++) {
                     Object je = jes.get(jdx);
                     if (je instanceof J2CAdminObject) {
                         if (isDebug) Tr.debug(tc,"Processing J2CAdminObject="+je);
                         readJ2CAdminObject((J2CAdminObject) je, scope);
                    }
                 }
                 jes = ra.getJ2cActivationSpec();
                 for (int jdx=0; jdx<jes.size(); jdx++) {
                     Object je = jes.get(jdx);
                     if (je instanceof J2CActivationSpec) {
                         if (isDebug) Tr.debug(tc,"Processing J2CActivationSpec="+je);
                         readJ2CActivationSpec((J2CActivationSpec) je, scope);
                     }
                 }
            }
         }
         if (tc.isEntryEnabled()) Tr.exit(tc, "readJMSAdminObjects");
    }

    private void readJ2CActivationSpec(J2CActivationSpec activation, String scope)
    {
        boolean isDebug = tc.isDebugEnabled();
        String jndiName = activation.getJndiName();
        String destJndi=activation.getDestinationJndiName();

        String bus = null;
        String dest = null;

        List props = activation.getResourceProperties();
        //get busname, destination name
        if (props != null) {
            for (int i=0; i<props.size(); i++) {
                J2EEResourceProperty prop = (J2EEResourceProperty) props.get(i);
                if (prop == null) continue;
                String name = prop.getName();
                String value = prop.getValue();
                if (name == null || value == null) continue;
                // Activation spec property names are matched ignoring case. If a property appears
                // more than once, the last value in the list wins.
                if (name.equalsIgnoreCase("BusName")){
                    bus = value;
                }
                if (name.equalsIgnoreCase("destinationName")){
                    dest = value;
                }
            }
        }
        if (isDebug) {
            Tr.debug(tc, "J2CActivationSpec Admin Resource at scope="+ scope);
            Tr.debug(tc, "\tJndi Name="+ jndiName);
            Tr.debug(tc, "\tBus="+bus);
            Tr.debug(tc, "\tDestinationJndi="+destJndi);
            Tr.debug(tc, "\tDestinationName="+dest);
        }

        ActivationSpecRef ref = new ActivationSpecRef();
        ref.busName = bus;
        ref.jndiName = jndiName;
        ref.destinationJndiName = destJndi;
        ref.destinationName = dest;
        ref.scope = scope;

        // The key is the scope string followed directly by the JNDI name, with no separator. For
        // example, "node=n1:server=s1" plus "jms/as1" gives "node=n1:server=s1jms/as1". The same
        // JNDI name at two scopes therefore gives two entries. A second spec with the same JNDI
        // name at the same scope replaces the first.
        this.activationRefs.put(scope+jndiName,ref);
    }

    private void readJ2CAdminObject(J2CAdminObject admin, String scope) {
        boolean isDebug = tc.isDebugEnabled();
        String jndiName = admin.getJndiName();
        String bus = null;
        String dest = null;
        String topicDest = null;
        // Admin objects without a JNDI name cannot be looked up by binding, so they are skipped.
        if (jndiName == null) return;

        List props = admin.getProperties();
        //get busname, destination name
        if (props != null) {
            for (int i=0; i<props.size(); i++) {
                J2EEResourceProperty prop = (J2EEResourceProperty) props.get(i);
                if (prop == null) continue;
                String name = prop.getName();
                String value = prop.getValue();
                if (name == null || value == null) continue;
                // Admin object property names must match case exactly. QueueName and TopicSpace
                // both set the destination, so whichever comes later in the list wins.
                if (name.equals("BusName")){
                    bus = value;
                }
                if (name.equals("QueueName")){
                    dest = value;
                }
                if (name.equals("TopicSpace"))
                {
                    dest = value;
                }
                if (name.equals("TopicName"))
                {
                    dest = topicDest;
                }
            }
        }
        // Only admin objects that yield a destination name are recorded. Bus may still be null
        // here.
        if (dest!=null){
            if (isDebug) {
                Tr.debug(tc, "JMS JJ2CAdminObject at scope="+ scope);
                Tr.debug(tc, "\tBus="+bus);
                Tr.debug(tc, "\tDestinationName="+dest);
                Tr.debug(tc, "\tJndi Name="+jndiName);
                Tr.debug(tc, "\tTopic Name="+jndiName);
            }
            DestinationRef destinationRef = null;
            // Admin objects naming the same bus and destination share one DestinationRef, and each
            // adds its JNDI name and scope to that ref's list. Duplicates are not removed. A
            // missing BusName produces the text "null" in the key, for example "null:Q1".
            String key = bus+":"+dest;

            if ((destinationRef=(DestinationRef)destinationRefs.get(key)) == null)
            {
                destinationRef = new DestinationRef();
                destinationRef.bus = bus;
                destinationRef.destination = dest;
                destinationRefs.put(key,destinationRef);
            }

            AdminObjectScope jndiNameHolder = new AdminObjectScope();
            jndiNameHolder.jndiName = jndiName;
            jndiNameHolder.scope = scope;
            destinationRef.jndiNames.add(jndiNameHolder);
        }
    }


    private void readJMSAdminObjectsForServer(String cell, String node, String server)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readJMSAdminObjectsForServer:node="+node+"server="+server);
        // Resources are read only in the deployment manager or for this process's own node and
        // server. Any other server is left out of both maps.
        boolean mine = node.equals(myNodeName)&&server.equals(myServerName);
        if (!inDMgr && !mine)
        {
            if (tc.isDebugEnabled()) Tr.exit(tc, "readJMSAdminObjectsForServer", "neither dmgr nor my server");
            return;
        }
        String filename = "resources.xml";
        Repository repos = getRepository(cell, node, server);
        // The scope string has the form "node=<node>:server=<server>" and is stored with each
        // admin object and activation spec read from this file.
        readJMSAdminObjects(repos,filename,4,"node="+node+":server="+server);
        if (tc.isEntryEnabled()) Tr.exit(tc, "readJMSAdminObjectsForServer:node="+node+"server="+server);
    }

    private void readHAManagerEnablement(String cell, String node, ODCNode nodeNode)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readHAManagerEnablement:node="+node+"server="+nodeNode.getName());
        String server = nodeNode.getName();
        String filename = "hamanagerservice.xml";
        Repository repos = getRepository(cell, node, server);
        Resource resource = null;
        try{
            resource = repos.getConfigRoot().getResource(4,filename);
        } catch (Exception e){if (tc.isDebugEnabled()) Tr.debug(tc,e.getLocalizedMessage());}
        if (resource == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "readHAManagerEnablement: resource file not found");
            return;
        }
        List resourceContents = resource.getContents();
        for (int i=0; i<resourceContents.size(); i++)
        {
            Object o = resourceContents.get(i);
            if (o instanceof HAManagerService)
            {
                HAManagerService hajm = (HAManagerService) o;
                boolean enabled = hajm.isEnable();
                nodeNode.setBooleanProperty(odc.serverHAMEnabled,enabled);
                // Only the first HAManagerService in the file sets the node's HA manager property.
                // Any later one is ignored.
                break;
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "readHAManagerEnablement:node="+node+"server="+nodeNode.getName());
    }

    private void processWebJMSBindings(EARFile e, ODCNode mod)
    throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "processWebJMSBindings:module="+mod.getName());
        List bindings = new ArrayList();
        List warFiles = e.getWARFiles();
        for (int i=0; i<warFiles.size(); i++)
        {
            WARFile warFile = (WARFile) warFiles.get(i);
            WebAppBinding wbb = warFile.getBindings();
            // Resource reference bindings and message destination reference bindings from every
            // WAR are gathered into one list before the destinations are resolved.
            List resRefs = getResourceRefBindings(wbb.getResRefBindings().iterator());
            List msgDestRefs = getJMSBingingInfo(wbb.getMessageDestinationRefBindings().iterator());
            bindings.addAll(resRefs);
            bindings.addAll(msgDestRefs);
        }
        determineDestinationNodes(bindings, mod);
        if (tc.isEntryEnabled()) Tr.exit(tc, "processWebJMSBindings:module="+mod.getName());
    }

    /**
     * Resolves each JNDI binding name to a JMS destination node, through the admin objects or
     * activation specifications read earlier, and adds the destination nodes as children of the module.
     */
    private void determineDestinationNodes(List bindings, ODCNode mod)
   {
        if(tc.isEntryEnabled()) Tr.entry(tc,"determineDestinationNodes: module="+mod.getName());
        Iterator iterator = bindings.iterator();
        while(iterator.hasNext())
        {
           String b = (String)iterator.next();
           if (tc.isDebugEnabled()) Tr.debug(tc,"Processing: binding="+b);
           // Resolution order for each binding: first an admin object with this JNDI name. Next,
           // an activation spec with this JNDI name whose destination JNDI name matches an admin
           // object. Last, the bus and destination name written directly on that activation spec.
           DestinationRef ref = getDestinationInfo(b);
           if (ref == null) ref = getDestinationRefFromAct(b);
           ActivationSpecRef activationRef = null;
         if (ref == null){
              activationRef = getActivationRef(b);
            }
            String bus = null;
            String dest = null;
            if (ref == null) {
                ActivationSpecRef aRef = activationRef;
                if (aRef != null && aRef.destinationName !=null) {
                    bus = aRef.busName;
                    dest = aRef.destinationName;
                }
            } else {
                bus = ref.bus;
                dest = ref.destination;
            }
            // A destination node is looked for only when both bus and destination are known.
            // Otherwise the binding is just traced at debug level.
            if (bus != null && dest != null)
            {
                try {
                    ODCNode jmsDest = getDestinationNode(bus, dest);
                    // A binding that resolves to a bus and destination missing from the cell's
                    // tree is reported as an error, and the module gets no child for it.
                    if(jmsDest != null)
                    {
                        mod.addChild(jmsDest);
                    }
                    else
                    {
                        Tr.error(tc,"OCSP_JMS_NoDestDefined",new Object[] { b, bus, dest});
                    }
                } catch(Exception e){e.printStackTrace();}
            }
            else
            {
                Tr.debug(tc,"OCSP_JMS_NoDestDefinedModule",new Object[] { b, mod.getName()});
             }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"determineDestinationNodes: module="+mod.getName());
   }

    private void defineWorkClass2Destination(ODCNode workClass, ODCNode mod, ODCNode scope)
    throws Exception
    {
   ODCNode[] jmsDestPatterns = workClass.getChildren(ModuleType.JMS.odcChildNodeType);
        for (int i=0;i<jmsDestPatterns.length; i++) {
            ODCNode jmsDestPattern = jmsDestPatterns[i];
            if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: pattern="+jmsDestPattern.getName());
            String patternName = jmsDestPattern.getName();
            // The "*:*" pattern passes no destination. addJMS_WC_toDest then works only with the
            // destination nodes the module already has.
            if (patternName.equals("*:*")) {
                addJMS_WC_toDest(workClass,mod,scope,null);
            } else {
                String[] values = patternName.split(":");
                // A three-part pattern keeps only its last two parts as bus and destination, so
                // "x:bus1:q1" becomes bus "bus1" and destination "q1". With more than three parts,
                // the second and third parts are used and the rest are dropped.
                if (values.length > 2) values = new String[]{values[1],values[2]};
                if (values == null || values.length != 2 || values[0].isEmpty() || values[1].isEmpty()) {
                    Tr.error(tc,"The bus:destination pattern: "+patternName+" for module '"+mod.getName()+"' is invalid");
                    // Returning here skips every pattern after the invalid one, not just the
                    // invalid pattern itself.
                    return;
                }
                //the pattern can be busName:destinationName
                ODCNode jmsDest = getDestinationNode(values[0], values[1]);
                // When the pattern names a destination not in the tree, a destination node is
                // created under the bus, and the bus is created too if needed. The work class can
                // then still be linked to it.
                if (jmsDest == null)
                {
                    if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: Creating destNode for non-existant destination="+values[0]+":"+values[1]);
                    ODCNode busNode = createBUSNode(values[0]);
                    jmsDest = targetTree.createNode(values[1], odc.SIBDestination, busNode);
                    mod.addChild(jmsDest);
                }
                if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: adding Workclass node="+ workClass.getName()+" to destination="+values[0]+":"+values[1]);
                addJMS_WC_toDest(workClass,mod,scope,jmsDest);
            }
        }
    }

    private void addJMS_WC_toDest(ODCNode workClass,ODCNode mod, ODCNode scope, ODCNode jmsDest)
    throws Exception
    {
       /*****************************************************************************************
        * Ensure that in the tree there is a child node representing this JMS destination
        * under the module.  Normally it will be finding the appropriate jmsDest from the
        * appropriate bus node and adding that as a child to the module.  The exception is
        * when the pattern *:* is given for the work class, in that case there is no 'jmsDest' and
        * module already has all jms destination nodes that relate to it.
        *****************************************************************************************/
        ODCNode[] moduleDestNodes = mod.getChildren(odc.SIBDestination);
        // The given destination is added to the module only when the module has no destination
        // children yet. Otherwise the module's existing destination nodes are used as they are.
        if (jmsDest != null && (moduleDestNodes == null || moduleDestNodes.length == 0)) {
            if (tc.isDebugEnabled()) Tr.debug(tc, "addJMS_WC_toDest: adding "+jmsDest.getName()+" as child of "+mod.getName());
            mod.addChild(jmsDest);
        }
        moduleDestNodes = mod.getChildren(odc.SIBDestination);
        //This loop will ensure that the jmsDest of interest is added to the proper work class
        for (int j=0; j<moduleDestNodes.length; j++)
        {
            ODCNode moduleDestNode = moduleDestNodes[j];
            // A destination's current work class decides whether it moves, stays, or is added
            // below.
            ODCNode oldWorkClass = moduleDestNode.getParent(odc.JMSSLAWorkClass);
            //DESTSWITCH
            if (oldWorkClass != null)
            {
                //If the old work class is the default and the new one is not,
                //the destination moves to the new work class
                if (isDefaultWorkClass(oldWorkClass.getName()))
                {
                    if (!isDefaultWorkClass(workClass.getName()))
                    {
                        Tr.info(tc,"OCSP_JMS_DESTSWITCH",
                                new Object[] { moduleDestNode.getName(),
                                                        workClass.getName(),
                                                        scope.getName(),
                                                        oldWorkClass.getParent(odc.application).getName()});
                        oldWorkClass.removeChild(moduleDestNode);
                        workClass.addChild(jmsDest);
                    }
                    else
                    {
                        Tr.info(tc,"OCSP_JMS_DestAlreadyMember",
                                new Object[] { moduleDestNode.getName(),
                                                       workClass.getName(),
                                                      scope.getName()});
                    }
                }
                else
                {
                    Tr.info(tc,"OCSP_JMS_DestAlreadyMember",
                            new Object[] { moduleDestNode.getName(),
                                                      oldWorkClass.getName(),
                                                     scope.getName()});
                }
            }
            else //not a member of a work class
            {
                // With no explicit destination, the "*:*" case, only a default work class picks up
                // destinations that have no work class yet.
                if (jmsDest != null)
                {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "addJMS_WC_toDest: adding Workclass node="+ workClass.getName()+" to destination="+moduleDestNodes[j].getName());
                    workClass.addChild(jmsDest);
                }
                else
                {
                    if (isDefaultWorkClass(workClass.getName()))
                    {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "addJMS_WC_toDest: adding Workclass node="+ workClass.getName()+" to destination="+moduleDestNodes[j].getName());
                        workClass.addChild(moduleDestNodes[j]);
                    }
                }
            }

        }
    }

    /**
     * This returns the cell's existing bus node when one has the name, so repeated patterns for
     * the same bus share a single node.
     */
    private ODCNode createBUSNode(String busName)
    throws Exception
    {
        ODCNode myCell = TargetTree.getMyCell();
        ODCNode[] myBuses = myCell.getNodes(odc.SIBBus);
        //search existing buses for a bus with this name
        for (int i=0; i<myBuses.length; i++)
        {
             if (myBuses[i].getName().equals(busName)) return myBuses[i];
        }
        //not found
        if (tc.isDebugEnabled()) Tr.debug(tc,"defineJMSWorkClassesToDestinations: Defining busNode for non-existant bus="+busName);
        return targetTree.createNode(busName,odc.SIBBus,myCell);
    }

    private ODCNode getDestinationNode(String busName, String destName)
    throws Exception
    {
        if(tc.isEntryEnabled()) Tr.entry(tc,"getDestinationNode",new String[]{busName,destName});

       ODCNode cell = TargetTree.getMyCell();
       ODCNode[] buses = cell.getNodes(odc.SIBBus);
       for(int i=0;i<buses.length; i++)
       {
           String bName = buses[i].getName();
           //The destination must be on the BUS specified or,
           //if busName is null, on any bus
           if ((busName == null) || (bName.equals(busName)))
           {
               ODCNode[] dests = buses[i].getNodes(odc.SIBDestination);
               for(int j=0;j<dests.length;j++)
               {
                   if(dests[j].getName().equals(destName))
                   {
                        if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationNode",dests[j]);

                        return dests[j];
                   }
               }
           }
       }
       if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationNode",null);

       return null;
   }

    private DestinationRef getDestinationRefFromAct(String actJndi)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getDestinationRefFromAct",actJndi);
        // Activation specs are matched on JNDI name alone, whatever their scope. The first match
        // in HashMap iteration order wins.
        for (Iterator it=activationRefs.values().iterator(); it.hasNext();)
        {
            ActivationSpecRef aRef = (ActivationSpecRef) it.next();
            if (aRef.jndiName.equals(actJndi))
            {
                DestinationRef dRef = getDestinationInfo(aRef.destinationJndiName);
                if (tc.isEntryEnabled()) Tr.exit(tc,"getDestinationRefFromAct",dRef);
                return dRef;
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"getDestinationRefFromAct",null);
        return null;
    }

    private ActivationSpecRef getActivationRef(String listenerDestJndi)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getActivationRefFromAct",listenerDestJndi);
        ActivationSpecRef aRef = null;
        // Same match rule as getDestinationRefFromAct, but this returns the spec itself so its own
        // bus and destination name can be used.
        for (Iterator it=activationRefs.values().iterator(); it.hasNext();)
        {
            aRef = (ActivationSpecRef) it.next();
            if (aRef.jndiName.equals(listenerDestJndi))
            {
                if (tc.isEntryEnabled()) Tr.exit(tc,"getActivationRefFromAct",aRef);
                return aRef;
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"getActivationRefFromAct",null);
        return null;
    }

    private DestinationRef getDestinationInfo(String jndiName)
    {
        if(tc.isEntryEnabled()) Tr.entry(tc,"getDestinationInfo",jndiName);
        DestinationRef ref = null;
        AdminObjectScope jndiName1 = null;
        // This is a linear scan over every ref and every JNDI name in it. Scope is ignored, so
        // when the same JNDI name appears under several refs, whichever the HashMap yields first
        // is returned.
        for (Iterator it = destinationRefs.values().iterator(); it.hasNext();)
        {
            ref = (DestinationRef) it.next();
            for(int i=0; i<ref.jndiNames.size(); i++)
            {
                 jndiName1 = (AdminObjectScope) ref.jndiNames.get(i);
                 if(jndiName1.jndiName.equals(jndiName))
                 {
                     if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationInfo",ref);
                     return ref;
                 }
            }
        }
        if(tc.isEntryEnabled()) Tr.exit(tc,"getDestinationInfo",null);
        return null;
    }


    /**
     * Collects the JMS destination JNDI names used by every EJB module in the EAR and hands them
     * to determineDestinationNodes for the target module.
     */
    private void processEJBJMSBindings(EARFile earFile, ODCNode targetModule, ODCNode[] containers) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "processEJBJMSBindings:module=" + targetModule.getName());
        }
        List bindingList = new ArrayList();
        @SuppressWarnings("unchecked") List<EJBModuleRef> ejbMods = earFile.getEJBModuleRefs();
        for (int j = 0; j < ejbMods.size(); j++) {
            EJBModuleRef ejbModuleRef = ejbMods.get(j);
            EJBJar ejb = ejbModuleRef.getEJBJar();
            EJBJarBinding ejbJarBinding = ejbModuleRef.getEJBJarBinding();
            @SuppressWarnings("unchecked") List<EnterpriseBean> ebs = ejb.getEnterpriseBeans();
            for (int i = 0; i < ebs.size(); i++) {
                EnterpriseBean eb = ebs.get(i);
                if (eb.isMessageDriven()) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "MDB module=" + targetModule.getName());
                    }
                    bindingList.addAll(getMDBBindingInfo((MessageDriven) eb, ejbJarBinding, containers));
                }
                // Resource and message destination references are gathered for every bean,
                // message-driven or not, so an MDB contributes both its inbound destination and
                // any outbound references.
                bindingList.addAll(getJMSBingingInfo(eb, ejbJarBinding, ejb));
            }
        }
        // Duplicates are not removed here; the same JNDI name can appear once per bean that
        // references it.
        determineDestinationNodes(bindingList, targetModule);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "processEJBJMSBindings:module=" + targetModule.getName());
        }
    }

    private List getJMSBingingInfo(EnterpriseBean eb, EJBJarBinding ejbJarBinding, EJBJar ejb) {
        List bindingList = new ArrayList();
        EnterpriseBeanBinding enterpriseBeanBinding = ejbJarBinding.getEJBBinding(eb);
        bindingList.addAll(getResourceRefBindings(enterpriseBeanBinding.getResRefBindings().iterator()));
        bindingList.addAll(getJMSBingingInfo(enterpriseBeanBinding.getMessageDestinationRefBindings()
                                             .iterator()));
        return bindingList;
    }

    /**
     * @return the JNDI names of the resource references that point to JMS destinations
     */
    private List getResourceRefBindings(Iterator refs) {
        List bindingList = new ArrayList();
        while (refs.hasNext()) {
            ResourceRefBinding resourceRefBinding = (ResourceRefBinding) refs.next();
            // The reference type is compared without regard to case, and only Queue, Topic and
            // Destination count; connection factories and other resource types are skipped.
            String type = resourceRefBinding.getBindingResourceRef().getType();
            if (type != null &&
                (type.equalsIgnoreCase("javax.jms.Queue")
                 || type.equalsIgnoreCase("javax.jms.Topic") || type.equalsIgnoreCase("javax.jms.Destination"))) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Found Resource Ref Binding for a destination=" + resourceRefBinding.getJndiName());
                }
                bindingList.add(resourceRefBinding.getJndiName());
            }
        }
        return bindingList;
    }

    /**
     * @return the JNDI names of the message destination references
     */
    private List getJMSBingingInfo(Iterator refs) {
        List bindingList = new ArrayList();
        while (refs.hasNext()) {
            MessageDestinationRefBinding messageDestinationRefBinding = (MessageDestinationRefBinding) refs.next();
            String jndiName = messageDestinationRefBinding.getJndiName();
            bindingList.add(jndiName);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "MessageDestinationRefBinding =" + jndiName);
            }
        }
        return bindingList;
    }

    private List getMDBBindingInfo(MessageDriven md, EJBJarBinding ejbJarBinding, ODCNode[] containers) {
        return getMDBBindingInfo((MessageDrivenBeanBinding) ejbJarBinding.getEJBBinding(md), containers);
    }

    /**
     * Returns at most one name for a message-driven bean: its activation spec, destination, or
     * resolved listener port destination JNDI name.
     */
    private List getMDBBindingInfo(MessageDrivenBeanBinding beanBinding, ODCNode[] containers) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMDBindingInfo", new Object[] { beanBinding, containers });
        }
        List bindingList = new ArrayList();

        String activationSpecJndiName = beanBinding.getActivationSpecJndiName();
        String jndiName = beanBinding.getDestinationJndiName();

        String activationSpecBindingName;
        if (activationSpecJndiName != null) {
            activationSpecBindingName = activationSpecJndiName;
        }
        else {
            activationSpecBindingName = jndiName;
        }
        if (activationSpecBindingName == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "No activation spec or destination jndi name for binding: " + beanBinding);
            }
            String listenerPort = beanBinding.getListenerInputPortName();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Got listenerport=" + listenerPort);
            }
            // read the server config of the first target server to find the jndi name of the listener port
            ApplicationServer as = null;
            try {
                // Only the first target server under the first container is consulted, so the
                // listener port lookup fails with an index exception if containers is empty, and
                // assumes every server in the target shares one listener port configuration.
                ODCNode[] target = containers[0].getChildren(odc.server);
                if (target != null && target.length > 0) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got target server=" + target[0].getName());
                    }
                    ODCNode targetNode = target[0].getParent(odc.node);
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got target node=" + targetNode.getName());
                    }
                    ODCNode cell = targetNode.getParent(odc.cell);
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got target cell=" + cell.getName());
                    }
                    // Reads that server's server.xml from the repository for this cell, node and
                    // server; the first root object of the resource is taken to be the Server, so
                    // a file with no contents fails here.
                    List serverList = (List) getRepository(cell.getName(), targetNode.getName(), target[0].getName())
                            .getConfigRoot().getResource(4, "server.xml").getContents();
                    as = getAppServer((Server) serverList.get(0));
                }
            }
            catch (Exception x) {
                // Any failure while loading the server configuration becomes unchecked and aborts
                // the whole binding scan, not just this bean.
                throw new RuntimeException(x);
            }
            if (as != null) {
                for (Iterator comps = as.getComponents().iterator(); comps.hasNext();) {
                    Component comp = (Component) comps.next();
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got component=" + comp);
                    }
                    if (comp instanceof EJBContainer) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "found ejb container="+comp);
                        }
                        EList servList = ((EJBContainer) comp).getServices();
                        for (Object obj: servList) {
                            if (obj instanceof MessageListenerService) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "found messagelistenerservice="+obj);
                                }
                                for (Iterator portIt = ((MessageListenerService) obj).getListenerPorts().iterator(); portIt
                                                     .hasNext();) {
                                    ListenerPort port = (ListenerPort) portIt.next();
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "found port="+port);
                                    }
                                    // The last matching port wins if several message listener
                                    // services define the same port name. When no port matches,
                                    // activationSpecBindingName stays null and a null entry is
                                    // still added to the result below.
                                    if (port.getName().equals(listenerPort)) {
                                        activationSpecBindingName = port.getDestinationJNDIName();
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "matched portname=" + listenerPort
                                                         + " with jndiname=" + activationSpecBindingName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "getMDBindingInfo", new Object[] { beanBinding, containers });
                }
                return bindingList;
            }
        }
        // The activation spec JNDI name takes priority over the destination JNDI name; the
        // listener port destination is used only when both are null. Example: spec "jms/as1" and
        // destination "jms/q1" yield just "jms/as1".
        bindingList.add(activationSpecBindingName);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMDBindingInfo", new Object[] { beanBinding, containers });
        }
        return bindingList;
    }

    /**
     * Tells whether the given name is one of the applications subdirectory names.
     */
    protected boolean isApplicationsDirName(String n) {
        // Only these three exact, case-sensitive names count.
        return n.equals("applications") || n.equals("systemApps") || n.equals("middlewareapps");
    }

   protected void removeServicePolicies(List scList) throws Exception {
     for(Iterator it = scList.iterator(); it.hasNext();)
       removeServicePolicy((String) it.next());
   }

   /**
    * Removes the named service policy and its transaction classes.
    */
   protected void removeServicePolicy(String name) throws Exception {
     if (tc.isEntryEnabled())
       Tr.entry(tc, "removeServicePolicy", name);
     // Transaction classes are removed before their service class so that no transaction class is
     // left under a removed parent. A name with no matching service class is ignored.
     ODCNode svccls = odcMyCell.getNode(odc.svccls, name);
     if (svccls != null) {
       ODCNode[] children = svccls.getNodes(odc.txcls);
       for(int i = 0; i < children.length; ++i) {
         if (tc.isDebugEnabled())
           Tr.entry(tc, "remove transaction class " + children[i].getName());
         children[i].remove();
       }
       svccls.remove();
     }
     if (tc.isEntryEnabled())
       Tr.exit(tc, "removeServicePolicy", name);
   }

    /**
     * Middleware applications are read only in the deployment manager; elsewhere this does
     * nothing. Each subdirectory of middlewareapps is treated as one application root.
     */
    protected void readMiddlewareApplications(ODCNode cell) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readMiddlewareApplications", new Object[] {cell});

        //  Iterate thru the applications directory and construct a filename
        //  path for each app
        if (inDMgr) {
            File appDir = new File(configRoot + "/cells/" + cell.getName() + "/middlewareapps");
            if (appDir.exists()) {
                File[] applications = appDir.listFiles(directoryFilter);
                // listFiles returns null on an I/O error rather than an empty array, so a present
                // but unreadable directory is reported as a failure.
                if (applications == null)
                    throw new IOException("unable to read middlewareapps directory: ");
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "reading " + applications.length + " applications");

                for (int i = 0; i < applications.length; i++) {
                    @SuppressWarnings("unused") ODCNode appNode = readMiddlewareApplication(cell, applications[i].getName());
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readMiddlewareApplications", new Object[] {cell});
    }

    /**
     * Builds or refreshes the application node for one edition. Its name is the root plus
     * "-edition" plus the edition, so root "shop" with edition "2" gives "shop-edition2".
     */
    protected ODCNode readMiddlewareApplicationEdition(ODCNode cell, String applicationRoot, String edition) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readMiddlewareApplicationEdition", new Object[] {cell, applicationRoot});

//  load specified <cell>/middlewareapps/<appRoot>/middlewareapp.xml
        MiddlewareApp appTop = (MiddlewareApp) loadRootObject("cells/" + cell.getName() +
                                                "/middlewareapps/" + applicationRoot + "/middlewareapp.xml");

        //  load specified <cell>/middlewareapps/<appName>/middlewareappeditions/<appEdtiion>/middlewareappedition.xml
        String editionFile = "cells/" + cell.getName() +
                     "/middlewareapps/" + applicationRoot + "/middlewareappeditions/" + edition + "/middlewareappedition.xml";
        if (tc.isDebugEnabled())
            Tr.debug(tc, "reading " + applicationRoot + ":" + edition);
        MiddlewareAppEdition app = (MiddlewareAppEdition) loadRootObject(editionFile);
        // The top-level middlewareapp.xml is loaded without a null check, so a missing top file
        // fails later at getType rather than here.
        if (app == null)
            throw new Exception("middlewareappedition.xml not found at " + editionFile);

        //  create the application
        ODCNode appNode = targetTree.createNode(applicationRoot + "-edition" + edition, odc.application, cell);
        appNode.setProperty(odc.appEdition, edition);

        //  set the application properties
        appNode.setBooleanProperty(odc.appIsWebSphere, false);
        appNode.setBooleanProperty(odc.appIsMiddleWare, true);
        appNode.setProperty(odc.appAlias, app.getAlias());
        appNode.setBooleanProperty(odc.applicationIsSystem, false);

        //  application root is just the app name (no -edition<id>)
        appNode.setProperty(odc.appRoot, applicationRoot);
        appNode.setProperty(odc.appState, (app.getState()).getName());

        String isWASCE = appTop.getType();

        // Concatenating with "" stores the text "null" instead of a null property when the type is
        // missing, though the equals call below would still fail in that case.
        appNode.setProperty(odc.appType, isWASCE + "");
        boolean isManagedEdition = false;
        // An edition counts as managed only when it is a WASCE application and its edition object
        // is a managed edition; every other combination is unmanaged.
        if (isWASCE.equals("WASCE") && app instanceof ManagedMiddlewareAppEdition) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "managed WAS CE application");
            isManagedEdition = true;
            appNode.setBooleanProperty(odc.appIsManaged, true);
        }else{
            appNode.setBooleanProperty(odc.appIsManaged, false);
        }

        // These are the modules recorded under the node from an earlier read, if any, and they
        // decide which clusters need their server entries cleared.
        ODCNode[] webMods = appNode.getChildren(odc.webModule);
        ODCNode[] ejbMods = appNode.getChildren(odc.ejbModule);

        //  process each cluster in our cell
        ODCNode[] cluster = odcMyCell.getChildren(odc.cluster);

       //Take out all the server application entries for this application in all clusters
       //So that later we will only add in the servers to application server entries where the modules
       //have updated config for this application.
       //Only done if the application is unmanaged.
       int iclusterlen = cluster.length;
       // For unmanaged editions, server application entries for this edition are cleared in every
       // cluster that hosted one of its modules. Later steps add them back only for servers whose
       // modules are still deployed and started, so stale entries do not survive a change of
       // targets.
       if (!isManagedEdition) {
          //Figure out which clusters contain the modules in this app
          ArrayList<ODCNode> clusterNodes = new ArrayList<ODCNode>();
          for(int iCtr=0;iCtr<iclusterlen;iCtr++){
             //see if this cluster contains a web module or an ejb module of this app
             boolean found=false;
             for(int ijCtr=0;!found&&ijCtr<webMods.length;ijCtr++){
                if (tc.isDebugEnabled())
                   Tr.debug(tc, "checking cluster "+cluster[iCtr]+" for module "+webMods[ijCtr].getName());
                if(cluster[iCtr].getChild(odc.webModule,webMods[ijCtr].getName()) != null){
                   if (tc.isDebugEnabled()) Tr.debug(tc, "matched");
                   clusterNodes.add(cluster[iCtr]);
                   found=true;
                }
             }
             // A cluster that matched a web module can be added again here if it also hosts an EJB
             // module. Clearing the same entry twice is harmless because the second lookup finds
             // nothing.
             for(int ijCtr=0;ijCtr<ejbMods.length;ijCtr++){
                if(cluster[iCtr].getChild(odc.ejbModule,ejbMods[ijCtr].getName()) != null){
                   clusterNodes.add(cluster[iCtr]);
                   break;
                }
             }
          }

          for (ODCNode clusterode : clusterNodes){
             if (tc.isDebugEnabled())
                Tr.debug(tc, "processing cluster " + clusterode.getName());
             ODCNode[] servers = clusterode.getNodes(odc.server);
             int servershibnernalmodelenclient = servers.length;
             for(int isnCtr2=0;isnCtr2<servershibnernalmodelenclient;isnCtr2++){
                if (tc.isDebugEnabled())
                   Tr.debug(tc, "processing server " + servers[isnCtr2].getName());

                ODCNode serverapp = servers[isnCtr2].getChild(odc.serverApplication, applicationRoot+"-edition"+edition);
                if(serverapp != null)
                  serverapp.remove();
              }
          }
      }

        //  process all modules in this application
        EList m = app.getModules();

        // Create a set of all the web modules that were previously contained by this application
        Set newNodes = getNodes(appNode,odc.webModule);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "reading " + m.size() + " modules");
        for (int i = 0; i < m.size(); i++) {
            MiddlewareModule md = (MiddlewareModule) m.get(i);
            if (md instanceof MiddlewareWebModule) {
                MiddlewareWebModule mw = (MiddlewareWebModule) md;

              // create the web module
              ODCNode webModNode = targetTree.createNode(md.getName(), odc.webModule, appNode);
              // decipher the module id for this web module
              webModNode.setProperty(odc.webModuleId, getModuleId(webModNode));
              
                webModNode.setProperty(odc.webModuleContextRoot, mw.getContextRoot());

              ODCNode vhost = cell.getNode(odc.vhostGroup, mw.getVirtualHostName());
              if (vhost != null)
                  vhost.addNode(webModNode);
              else
                  if (tc.isDebugEnabled()) Tr.debug(tc, "vHostGroup " + mw.getVirtualHostName() + " not found");

              //  enable routing and file serving for the module
              webModNode.setBooleanProperty(odc.webModuleRoutingEnabled, true);
              webModNode.setBooleanProperty(odc.webModuleFileServingEnabled, true);
              // Every middleware web module routes all paths under its context root.
              addURI(webModNode, "/*");

              // link the module to clusters targeted by this module
              EList targets = mw.getTargets();
              if (tc.isDebugEnabled())
                  Tr.debug(tc, "reading " + targets.size() + " targets");
              // Starts as the clusters the module was linked to before. Each cluster still
              // targeted is removed from the set, leaving only those that must be unlinked.
              Set nodesToRemove = getNodes(webModNode, odc.cluster);
              for (int j = 0; j < targets.size(); j++) {
                  MiddlewareTarget tgt = (MiddlewareTarget) targets.get(j);
                  String clustername = null;
                  if (tgt instanceof MiddlewareServerTarget) {
                      MiddlewareServerTarget svtg = (MiddlewareServerTarget) tgt;
                      // A server target is looked up as a cluster named "node:server", so a
                      // standalone server is modelled as a cluster of its own. Node "n1" and
                      // server "s1" give "n1:s1".
                      clustername = svtg.getNodeName() + ":" + svtg.getServerName();
                  }
                  else if (tgt instanceof MiddlewareClusterTarget) {
                      clustername = ((MiddlewareClusterTarget) tgt).getClusterName();
                  }
                  else
                      throw new Exception("unknown type of MiddlewareTarget: " + tgt);
                   if (tc.isDebugEnabled())
                        Tr.debug(tc, "Looking up cluster: " + clustername);
                   ODCNode clusterNode = cell.getNode(odc.cluster, clustername);
                  if (clusterNode != null) {
                      clusterNode.addNode(webModNode);
                      nodesToRemove.remove(clusterNode);
                  }
                  else if (tc.isDebugEnabled())
                      Tr.debug(tc, "Not Found " + clustername);
               }

             //Remove the module from the clusters to which it is no longer targeted'
             Iterator iter = nodesToRemove.iterator();
             if (tc.isDebugEnabled())
                Tr.debug(tc, "Removing "+ nodesToRemove.size() + " clusters");
             while (iter.hasNext())
                webModNode.removeNode((ODCNode) iter.next());

                if (webModNode.nodeCount(odc.cluster) == 0) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, webModNode + " is not deployed anywhere");
                // A module with no remaining cluster is parked under the null cluster, so it still
                // belongs to some cluster in the tree.
                getNullCluster().addNode(webModNode);
            }

            //Take the web modules that are still in the application out of the set that contains the web modules that were
            //previously contained by the application.
               newNodes.remove(webModNode);

               //  determine the started state at the server level
            ODCNode[] appClusters = webModNode.getNodes(odc.cluster);
            iclusterlen = appClusters.length;
            for (int ijCtr = 0; ijCtr < iclusterlen; ijCtr++) {
               ODCNode[] servers = appClusters[ijCtr].getNodes(odc.server);
               int servershibnernalmodelenclient = servers.length;
               for (int isnCtr = 0; isnCtr < servershibnernalmodelenclient; isnCtr++) {
                  // getProperty is assumed non-null for every server. Only servers already in the
                  // STARTED state are marked; servers that start later are handled by the status
                  // listeners.
                  if (servers[isnCtr].getProperty(odc.serverState).equals("STARTED")) {
                     //  mark the module-server as started if this server is marked started
                     if (tc.isDebugEnabled())
                        Tr.debug(tc, "server: " + servers[isnCtr] + " is already up");
                     // Managed editions report their own module state, so only unmanaged ones are
                     // marked started from the server state.
                     if (!appNode.getBooleanProperty(odc.appIsManaged)) {
                        if (tc.isDebugEnabled())
                           Tr.debug(tc, "unmanaged app, marking modules as started");
                        webmoduleStartedOnServer(webModNode, servers[isnCtr], false);
                     }else{
                        if (tc.isDebugEnabled())
                           Tr.debug(tc, "managed app, not marking modules as started");
                     }
                  }
               }
            }
            }
         }
         // remove the web modules that are no longer part of the system.
       Iterator iter = newNodes.iterator();
       if (tc.isDebugEnabled())
         Tr.debug(tc, "Removing "+ newNodes.size() + " modules");
       while (iter.hasNext())
          appNode.removeNode((ODCNode) iter.next());

       // read all work classes for this application
       List appNodes = new ArrayList();
       appNodes.add(appNode);

       // Routing work classes live at the application root and apply to all editions, while the
       // SLA work classes read next are per edition.
       String middlewareapproot = "cells/" + cell.getName() +
                     "/middlewareapps/" + applicationRoot + "/workclasses/";
       File RoutWCdir = new File(configRoot + "/" + middlewareapproot);
       if (RoutWCdir.exists()) {
          File[] workclassdir = RoutWCdir.listFiles(directoryFilter);
           if (workclassdir == null)
              throw new IOException("unable to read RoutWCdir directory: ");
          if (tc.isDebugEnabled())
              Tr.debug(tc, "reading " + workclassdir.length + " wcs");

          for (int i = 0; i < workclassdir.length; i++) {
                String name = workclassdir[i].getName();
                refreshWorkClassForApps(appNodes, name, middlewareapproot + name + "/workclass.xml", false, PolicyType.ROUTING);
          }
       }else{
            if (tc.isDebugEnabled())
               Tr.debug(tc, RoutWCdir+" Does not exist");
       }
       String middlewareapproot2 = "cells/" + cell.getName() +
                     "/middlewareapps/" + applicationRoot +"/middlewareappeditions/"+edition + "/workclasses/";
       File RoutWCdir2 = new File(configRoot + "/" + middlewareapproot2);
       if (RoutWCdir2.exists()) {
          File[] workclassdir = RoutWCdir2.listFiles(directoryFilter);
           if (workclassdir == null)
              throw new IOException("unable to read RoutWCdir directory: ");
          if (tc.isDebugEnabled())
              Tr.debug(tc, "reading " + workclassdir.length + " wcs");

          for (int i = 0; i < workclassdir.length; i++) {
                String name = workclassdir[i].getName();
                refreshWorkClassForApps(appNodes, name, middlewareapproot2 + name + "/workclass.xml", false, PolicyType.SLA);
          }
       }else{
            if (tc.isDebugEnabled())
               Tr.debug(tc, RoutWCdir2+" Does not exist");
       }

       if (tc.isEntryEnabled())
        Tr.exit(tc, "readMiddlewareApplicationEdition", new Object[] {cell, applicationRoot});

       return appNode;
    }


    // changeType: 0 = add, 1 = delete, 2 = modify
    protected void handleMiddlewareAppChange(String uri, int changeType) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "handleMiddlewareAppChange uri=" + uri + " ct=" + changeType );

        ODCNode appNode;

        // The application name is the second-to-last path segment, so a URI such as
        // "cells/c/middlewareapps/shop/middlewareapp.xml" gives "shop"; fewer than two segments
        // cannot name one.
        String token[] = uri.split( "/" );
        if( token.length < 2 ) throw new ODCException( "invalid workclass URI: " + uri );
        String appName = token[token.length - 2];

        if( tc.isDebugEnabled() ) Tr.debug( tc, "appName=" + appName );

        switch( changeType )
        {
            case 0:
            case 2:
                {
                    // Add and modify are handled alike: the application and its editions are
                    // re-read from disk.
                    readMiddlewareApplication( odcMyCell, appName );

                    break;
                }
            case 1:
                {
                    ODCNode serverAppNode = null;
                    appNode = odcMyCell.getNode( odc.application, appName );

                    // Remove the server application entry
                    if( appNode != null )
                    {
                        // The server application entry is looked up under the application node
                        // before that node is removed, since it can no longer be reached
                        // afterwards.
                        serverAppNode = appNode.getNode( odc.serverApplication, appName );
                        appNode.remove();
                    }

                    if( serverAppNode != null )
                        serverAppNode.remove();

                    break;
                }
            default:
                {
                    throw new ODCException( "unknown change type: " + changeType );
                }

        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "handleMiddlewareAppChange" );
    }

    // changeType: 0 = add, 1 = delete, 2 = modify
    protected void handleMiddlewareAppEditionChange(String uri, int changeType) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "handleMiddlewareAppEditionChange uri=" + uri + " ct=" + changeType );

        String token[] = uri.split( "/" );

        if( token.length < 4 )
            throw new ODCException( "invalid MiddlewareApplication URI: " + uri );

        // Only entries under middlewareapps are processed
        if( !"middlewareapps".equals( token[2] ) )
        {
            if( tc.isDebugEnabled() )
                Tr.debug( tc, "Processing of: " + uri + " is skipped" );
            return;
        }

        String appName = token[token.length - 4];
        String editionName = token[token.length - 2];
        // The edition node name is built as "<app>-edition<edition>";
        // readMiddlewareApplicationEdition and the delete path must agree on this form or the node
        // is never found.
        String editionAppName = appName + "-edition" + editionName;

        if( tc.isDebugEnabled() )
            Tr.debug( tc, "appName=" + editionAppName );

        boolean unknownChangeType = true;

        // A modify (2) runs both this removal block and the re-read below, so an unmanaged edition
        // is dropped and then rebuilt from disk; a delete (1) runs only this block.
        if( (changeType == 2) || (changeType == 1) )
        {
            ODCNode appNode = null;

            appNode = odcMyCell.getNode( odc.application, editionAppName );

            if( appNode != null )
            {
                ODCNode webModuleListInEdition[] = appNode.getChildren( odc.webModule );
                ODCNode ejbModuleListInEdition[] = appNode.getChildren( odc.ejbModule );

                ODCNode clusterList[] = odcMyCell.getChildren( odc.cluster );
                int clusterListCount = clusterList.length;

                ArrayList affectedClusterList = new ArrayList();

                // A cluster counts as affected when it holds any web or EJB module whose name
                // matches one in the edition; each inner loop stops at its first match, but a
                // cluster matching both kinds is added twice, which is harmless because its server
                // applications are removed only once.
                for( int indexOnCluster = 0; indexOnCluster < clusterListCount; indexOnCluster++ )
                {
                    int countModSkipped = 0;

                    for( int indexOnWebModuleList = 0; indexOnWebModuleList < webModuleListInEdition.length; indexOnWebModuleList++ )
                    {
                        ODCNode webmodule = clusterList[indexOnCluster].getChild( odc.webModule, webModuleListInEdition[indexOnWebModuleList].getName() );
                        if( webmodule != null )
                        {
                            affectedClusterList.add( clusterList[indexOnCluster] );
                            break;
                        }
                    }

                    for( int indexOnEjbModuleList = 0; indexOnEjbModuleList < ejbModuleListInEdition.length; indexOnEjbModuleList++ )
                    {
                        ODCNode ejbmodule = clusterList[indexOnCluster].getChild( odc.ejbModule, ejbModuleListInEdition[indexOnEjbModuleList].getName() );
                        if( ejbmodule != null )
                        {
                            affectedClusterList.add( clusterList[indexOnCluster] );
                            break;
                        }
                    }
                }

                // On delete the per-server application entries are removed from every server of an
                // affected cluster before the application node itself, while the application node
                // still exists.
                if( changeType == 1 )
                {
                    ODCNode affectedClusterPointer = null;
                    ODCNode affectedServersList[] = null;
                    ODCNode affectedServerAppl = null;

                    Iterator clusterIter = affectedClusterList.iterator();
                    while( clusterIter.hasNext() )
                    {
                        affectedClusterPointer = (ODCNode)clusterIter.next();
                        affectedServersList = affectedClusterPointer.getNodes( odc.server );
                        if( affectedServersList.length > 0 )
                        {
                            for( int countServerOnAffectedList = 0; countServerOnAffectedList < affectedServersList.length; countServerOnAffectedList++ )
                            {
                                affectedServerAppl = affectedServersList[countServerOnAffectedList].getChild( odc.serverApplication, editionAppName );

                                if( affectedServerAppl != null )
                                    affectedServerAppl.remove();
                            }
                        }
                    }

                    appNode.remove();
                }
                else
                {
                    // On modify only an edition that is not managed is removed here; a managed one
                    // stays in the tree and is only refreshed by the re-read below.
                    boolean isDeployed = appNode.getBooleanProperty( odc.appIsManaged );

                    if( !isDeployed )
                        appNode.remove();
                }
            }
            unknownChangeType = false;
        }

        if( (changeType == 2) || (changeType == 0) )
        {
            readMiddlewareApplicationEdition( odcMyCell, appName, editionName );
            unknownChangeType = false;
        }

        // Any change type other than 0, 1 or 2 leaves the flag set and is rejected.
        if( unknownChangeType )
        {
            throw new ODCException( "unknown change type: " + changeType );
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "handleMiddlewareAppEditionChange" );
    }

    protected ODCNode readMiddlewareApplication(ODCNode cell, String appName) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "readMiddlewareApplication", new Object[] { cell, appName } );

        // Nothing is read unless the cell's middlewareapps directory, the application's
        // middlewareapp.xml and its middlewareappeditions directory all exist; otherwise null is
        // returned and the tree is left as it is.
        String appDir = configRoot + "/" + "cells" + "/" + cell.getName() + "/middlewareapps";

        File appDirFile = new File( appDir );
        ODCNode editionODCNode = null;

        if( appDirFile.exists() )
        {
            String xmlLoc = "cells" + "/" + cell.getName() + "/middlewareapps" + "/" + appName + "/middlewareapp.xml";

            File xmlFile = new File( configRoot + "/" + xmlLoc );

            if( xmlFile.exists() )
            {
                // CHECK Middlewareapps edition directory

                File editionDir = new File( appDirFile.getAbsolutePath() + "/" + appName + "/" + "middlewareappeditions" );

                // if we refresh the editions, go walk through the directories
                if( editionDir.exists() )
                {
                    // build the list of known editions for the app
                    Set unknownModuleList = getNodes( cell, odc.application );

                    for( Iterator knownModuleIter = unknownModuleList.iterator(); knownModuleIter.hasNext(); )
                    {
                        ODCNode modNode = (ODCNode)knownModuleIter.next();
                        String appRoot = (String)modNode.getProperty( odc.appRoot );
                        if( (appRoot == null) || !appRoot.equalsIgnoreCase( appName ) ) knownModuleIter.remove();
                    }

                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "Found " + unknownModuleList.size() + " Editions for " + appName );

                    File appmappingDirFiles[] = editionDir.listFiles( directoryFilter );
                    // listFiles returns null when the directory cannot be read, which is reported
                    // instead of being treated as "no editions".
                    if( appmappingDirFiles == null )
                        throw new IOException( "unable to read middlewareapps directory: " );

                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "reading " + appmappingDirFiles.length + " editions" );

                    // now walk through the edition files on the disk, removing known editions
                    // from the unknownModuleList

                    for( int xx = 0; xx < appmappingDirFiles.length; xx++ )
                    {
                        // Each edition on disk is (re)read; the node returned is dropped from the
                        // leftover set, so only editions missing on disk are removed afterwards.
                        // The last node read is what this method returns, or null if no edition
                        // was read.
                        editionODCNode = readMiddlewareApplicationEdition( cell, appName, appmappingDirFiles[xx].getName() );
                        // if the node already exist, remove it from processed node list so the remaining ones will be removed.
                        unknownModuleList.remove( editionODCNode );
                    }

                    if( tc.isDebugEnabled() ) Tr.debug( tc, "Removing " + unknownModuleList.size() + " modules" );

                    // remove the old editions from the tree
                    for( Iterator oldModuleIter = unknownModuleList.iterator(); oldModuleIter.hasNext(); )
                    {
                        ODCNode unknownModuleList_Iter = (ODCNode)oldModuleIter.next();
                        cell.removeNode( unknownModuleList_Iter );
                    }
                }
                else
                {
                    if( tc.isDebugEnabled() ) Tr.debug( tc, editionDir + " not found" );
                }
            }
            else
            {
                if( tc.isDebugEnabled() ) Tr.debug( tc, xmlFile + " not found" );
            }
        }
        else
        {
            if( tc.isDebugEnabled() ) Tr.debug( tc, appDirFile + " not found" );
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "readMiddlewareApplication", new Object[] { editionODCNode } );

        return editionODCNode;
    }

    protected ODCNode updateTransport(ODCNode server, DescriptivePropertyGroup group, String host) throws Exception
    {
        String protocolProp = null;
        String portProp = null;
        String sslProp = null;
        String enabledProp = null;

        String keyProp;

        // Go through each property item to found the right one to process
        for( int propIndex = 0; propIndex < group.getProperties().size(); propIndex++ )
        {
            DiscoverableDescriptiveProperty prop = ((DiscoverableDescriptiveProperty)group.getProperties().get( propIndex ));
            keyProp = prop.getName();
            if( "port".equals( keyProp ) )
            {
                portProp = prop.getValue();
            }
            else if( "protocol".equals( keyProp ) )
            {
                protocolProp = prop.getValue();
            }
            else if( "ssl".equals( keyProp ) )
            {
                sslProp = prop.getValue();
            }
            else if( "enabled".equalsIgnoreCase( keyProp ) )
            {
                enabledProp = prop.getValue();
            }
        }

        // defined as default value for the port if we can't parse property
        int portInt = 8080;

        // If not port defined and ssl is true, then use port 8443
        if( "true".equalsIgnoreCase( sslProp ) )
        {
            portInt = 8443;
        }

        ODCNode tnode = null;
        // Try to get the value from portProps
        try
        {
            portInt = Integer.parseInt( portProp );
        }
        catch( NumberFormatException n )
        {
            // Keep the default port
            if( tc.isDebugEnabled() )
                Tr.warning( tc, "NumberFormatException: Fail to parse port value '" + portProp + "' for the server: '"
                                + server.getName() + "' (" + n + "). Using default value: 8080" );
        }

        // Default to use protocol 'http' if protocol is not defined
        if( protocolProp == null || protocolProp.length() == 0 )
        {
            if( tc.isDebugEnabled() )
                Tr.warning( tc, "Transport protocol property is not defined for the server '"
                                + server.getName() + "'. Using default value: http" );

            protocolProp = "http";
        }

        // Boolean parsing gives false for null or any value other than "true", ignoring case, so a
        // group without an "enabled" property creates no transport and null is returned.
        boolean isEnabled = new Boolean( enabledProp ).booleanValue();

        if( isEnabled )
        {
            boolean isSSL = new Boolean( sslProp ).booleanValue();
            // The transport node is named "<protocol>.<port>", for example "https.8443".
            String transportName = protocolProp + "." + portInt;
            tnode = targetTree.createNode( transportName, odc.transport, server );

            tnode.setProperty( odc.transportProtocol, protocolProp );
            tnode.setProperty( odc.transportHost, host );
            tnode.setIntProperty( odc.transportPort, portInt );
            tnode.setBooleanProperty( odc.transportSSL, isSSL );
            tnode.setBooleanProperty( odc.transportIsConfig, true );
            tnode.setBooleanProperty( odc.transportIsActive, isEnabled );

            addDefaultChannelChain( tnode, isSSL );
        }

        return tnode;
    }

    protected void processNonWasServer(ODCNode nonWasServer, Server serverIndex, String nodeHostName, String serverHostName) throws Exception
    {
        ODCNode transport = null;

        // if XD is not enable for OO, return
        if( !(XD.isEnabledOO()) ) return;

        if( tc.isEntryEnabled() ) Tr.entry( tc, "processNonWasServer:" + nonWasServer, serverIndex );

        // Get the Foreign Server Element from serverIndex.xml
        ForeignServer foreignServer = getForeignServer( serverIndex );

        if( foreignServer != null )
        {
            // adding the custom properties defined in serverindex.xml to ODC
            addCustomProperties( foreignServer.getProperties(), nonWasServer );

            DescriptivePropertyGroup endpointPropGrp = null;
            String grpName;

            // Get the list of PropertiesGroups from foreignServer
            EList propGrpList = foreignServer.getConfiguration().getPropertyGroups();
            // Find the endpoint property group
            for( int grpIndex = 0; grpIndex < propGrpList.size(); grpIndex++ )
            {
                DescriptivePropertyGroup candidateGrp = (DescriptivePropertyGroup)propGrpList.get( grpIndex );
                grpName = candidateGrp.getName();
                // Only the first property group named "endpoint", ignoring case, is used.
                if( grpName.equalsIgnoreCase( "endpoint" ) )
                {
                    endpointPropGrp = candidateGrp;
                    break;
                }
            }

            if( endpointPropGrp != null )
            {
                propGrpList = endpointPropGrp.getPropertyGroups();

                DescriptivePropertyGroup PropGrpHTTP = null;
                DescriptivePropertyGroup PropGrpHTTPS = null;

                String grpName2;

                // Get the property groups for the HTTP and HTTPS transports
                for( int propIndex = 0; propIndex < propGrpList.size(); propIndex++ )
                {
                    DescriptivePropertyGroup tmpPropGrp = (DescriptivePropertyGroup)propGrpList.get( propIndex );

                    grpName2 = tmpPropGrp.getName();

                    // Group names are matched ignoring case; if several groups share a name, the
                    // last one found wins.
                    if( grpName2.equalsIgnoreCase( "transport.http" ) )
                    {
                        PropGrpHTTP = tmpPropGrp;
                    }
                    else if( grpName2.equalsIgnoreCase( "transport.https" ) )
                    {
                        PropGrpHTTPS = tmpPropGrp;
                    }
                }

                ODCNode[] transports = nonWasServer.getNodes( odc.transport );

                // This hashtable is used in order to store the old transports
                // if they exist in the targetTree.
                Hashtable oldTransports = new Hashtable();

                for( int transIndex = 0; transIndex < transports.length; transIndex++ )
                {
                    // Existing transports are keyed by their port as text; each transport rebuilt
                    // from configuration removes its key, and whatever is left is deleted below.
                    // Two old transports on the same port keep only the last one in this table.
                    oldTransports.put( transports[transIndex].getProperty( odc.transportPort ) + "", transports[transIndex] );
                }

                // process HTTP transport
                if( PropGrpHTTP != null )
                {
                    transport = updateTransport( nonWasServer, PropGrpHTTP, serverHostName );

                    if( transport != null )
                    {
                        // Remove the transport from old transports so that it is not deleted afterwards.
                        oldTransports.remove( transport.getProperty( odc.transportPort ) + "" );
                    }
                }
                else
                {
                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "No http endpoint defined for " + nonWasServer );
                }

                // process HTTPS transport
                if( PropGrpHTTPS != null )
                {
                    transport = updateTransport( nonWasServer, PropGrpHTTPS, serverHostName );

                    if( transport != null )
                    {
                        // Remove the transport from old transports list so that it is not deleted.
                        oldTransports.remove( transport.getProperty( odc.transportPort ) + "" );
                    }
                }
                else
                {
                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "No https endpoint defined for " + nonWasServer );
                }

                // Now, delete old transport nodes that were not found in the configuration
                if( tc.isDebugEnabled() )
                    Tr.debug( tc, "Removing old transports :" + oldTransports.size() );

                for( Iterator oldTransportsIter = oldTransports.keySet().iterator(); oldTransportsIter.hasNext(); )
                {
                    Object current = oldTransportsIter.next();

                    ODCNode ttransport = (ODCNode)oldTransports.get( current );
                    if( tc.isDebugEnabled() )
                        Tr.debug( tc, "Transport: " + ttransport );

                    ttransport.remove();
                }
            }
            else
            {
                if( tc.isDebugEnabled() )
                    Tr.debug( tc, "No endpoints defined for " + nonWasServer );
            }
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "processNonWasServer:" + nonWasServer );
    }

    // Go through and extract only the right component of type ForeignServer from serverIndex.xml
    protected ForeignServer getForeignServer(Server serverIndex) throws Exception
    {
        if( tc.isEntryEnabled() ) Tr.entry( tc, "getForeignServer:" + serverIndex );

        EList compsList = serverIndex.getComponents();

        // Returns the first ForeignServer among the server's components, or null when it has none.
        for( Iterator compsIter = compsList.iterator(); compsIter.hasNext(); )
        {
            Object nextComp = compsIter.next();
            if( nextComp instanceof ForeignServer )
            {
                if( tc.isEntryEnabled() ) Tr.exit( tc, "getForeignServer:" + nextComp );
                return ((ForeignServer)nextComp);
            }
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "getForeignServer", "null" );
        return null;
    }

    @Override
    protected void updateTransports(ServerEntry entry, ODCNode server, String nodeHostName) throws Exception
    {
        // The entry and the node must name the same server, ignoring case; a mismatch is an error,
        // not a skip.
        if( !entry.getServerName().equalsIgnoreCase( server.getName() ) )
            throw new ODCException( entry + " does not match " + server );

        if( tc.isEntryEnabled() ) Tr.entry( tc, "updateTransports: " + server.getName() );

        // Foreign servers keep their transports from processNonWasServer, so the serverindex.xml
        // transports from the superclass are not applied to them.
        if( MiddlewareServerUtil.isForeignServer( entry.getServerType() ) )
        {
            if( tc.isDebugEnabled() )
                Tr.debug( tc, server + " is Foreign. Not processing transports in serverindex.xml" );

            // the transports for foreign server will be handled in processNonWasServer method.
        }
        else
        {
            super.updateTransports( entry, server, nodeHostName );
        }

        if( tc.isEntryEnabled() ) Tr.exit( tc, "updateTransports: " + server.getName() );
    }

    protected void removeLinks(ODCNode fromNode, List list, ODCNodeType type) throws Exception
    {
        // The list holds child node names; names with no matching child are ignored.
        for( Iterator iter = list.iterator(); iter.hasNext(); )
        {
            String moduleName = (String)iter.next();
            ODCNode childNode = fromNode.getNode( type, moduleName );
            if( childNode != null ) fromNode.removeNode( childNode );
        }
    }

    public AutonomicRequestFlowManager getEmptyARFM()
    {
        // Created lazily and cached; every caller after the first shares the same instance.
        if( emptyARFM == null )
        {
            emptyARFM = ((AutonomicrequestflowmanagerPackage)EPackage.Registry.INSTANCE.getEPackage( "http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi" ))
                            .getAutonomicrequestflowmanagerFactory().createAutonomicRequestFlowManager();
        }
        return emptyARFM;
    }

    protected void addSessionAffinityProperties(EList props, ODCNode gscNode) throws Exception
    {
        if( tc.isEntryEnabled() )
            Tr.entry( tc, "addSessionAffinityProperties - " + gscNode );

        // Only cluster nodes carry session affinity properties.
        if( gscNode.getType() != odc.cluster )
        {
            if( tc.isEntryEnabled() )
                Tr.exit( tc, "addSessionAffinityProperties - not a cluster" );

            return;
        }

        for( Iterator propIter = props.iterator(); propIter.hasNext(); )
        {
            Property p = (Property)propIter.next();
            try
            {
                String propName = p.getName();
                String s = null;
                // Only the first HttpSessionAffinityPolicyDescriptor property is applied: the loop
                // ends after it is set, or when its value is empty.
                if( !propName.equals( "HttpSessionAffinityPolicyDescriptor" ) )
                    continue; // not the property we're looking for

                // value looks like "false!@#!@#JSESSIONID!@#!@#"
                // where: value1 = enabled (true|false)
                // value2 = cookieNamesAndVals  (comma separated)
                // value3 = urlRewriteNamesAndVals  (comma separated)
                // value4 = cloneidSeparatorChar ""
                // value5 = (optional) altCloneidSeparatorChar ""
                // value6 = (optional) affinity mode
                s = p.getValue();
                if( s == null || s.length() <= 0 )
                    break; // found the property, but no data

                // Four to six fields are accepted; for example "true!@#JSESSIONID!@#!@#:" splits
                // into four fields, leaving the alternate separator null and the mode "passive".
                // Trailing empty fields are dropped by split, so a value ending in "!@#!@#" can
                // have fewer fields than its delimiters suggest.
                String valSplit[] = s.split( "!@#" );

                if( valSplit.length < 4 || valSplit.length > 6 )
                    throw new Exception( "expecting 3, 4, or 5 '!@#' delimiters in '" + s + "' but found " + valSplit.length );

                boolean learnClones;
                checkValue( valSplit[0], new String[] { "true", "false" } );
                if( valSplit[0].equalsIgnoreCase( "true" ) )
                    learnClones = true;
                else
                    learnClones = false;

                String cookieNamesAndVals = valSplit[1];
                String urlRewriteNamesAndVals = valSplit[2];
                String cloneidSeparatorChar = valSplit[3];

                String altCloneidSeparatorChar = null; // default to null
                String affinityMode = "passive"; // default value is "passive"

                // See if there is an optional altCloneidSeparatorChar specified
                if( valSplit.length > 4 )
                {
                    altCloneidSeparatorChar = valSplit[4];

                    // See if there is an optional affinity mode specified (i.e. 6 tokens)
                    if( valSplit.length > 5 )
                    {
                        affinityMode = valSplit[5];
                        checkValue( affinityMode, new String[] { "passive", "active", "active-conditional" } );
                    }
                }

                gscNode.setBooleanProperty( odc.clusterLearnCloneIds, learnClones );
                gscNode.setProperty( odc.clusterCookieNames, cookieNamesAndVals );
                gscNode.setProperty( odc.clusterUrlRewriteNames, urlRewriteNamesAndVals );
                gscNode.setProperty( odc.clusterCloneIdSeparator, cloneidSeparatorChar );
                gscNode.setProperty( odc.clusterAltCloneIdSeparator, altCloneidSeparatorChar );
                gscNode.setProperty( odc.clusterAffinityMode, affinityMode );

                if( tc.isDebugEnabled() )
                    Tr.debug( tc, "session affinity descriptor properties were set for gsc=" + gscNode.getName() );
                break;
            }
            catch( Throwable t )
            {
                // A malformed descriptor is logged as a warning and the loop moves on to later
                // properties, so any properties set earlier on the cluster node stay as they were.
                TrUtil.warning( t, this, "addSessionAffinityProperties", tc );
            }
        }
        if( tc.isEntryEnabled() )
            Tr.exit( tc, "addSessionAffinityProperties", gscNode );
    }

    protected void markForeignServerUp(ODCNode server)
    {
        if( tc.isEntryEnabled() )
            Tr.entry( tc, "markForeignServerUp", server );

        // The tree is locked while the node is refreshed and changed, so the weight, state and
        // module updates are committed together, or rolled back on any error.
        synchronized( targetTree )
        {
            ODCNode node = targetTree.refreshNode( server );
            // A null refresh means the server node is no longer in the tree, so nothing is marked.
            if( node == null )
            {
                if( tc.isEntryEnabled() )
                    Tr.exit( tc, "markForeignServerUp", "server is no longer up" );

                return;
            }

            targetTree.beginTransaction( "TreeBuilder.markForeignServerUp" );

            try
            {
                node.setProperty( odc.serverWeight, getServerUpWeight( node ) );
                node.setProperty( odc.serverState, "STARTED" );

                ODCNode cluster = node.getNode( odc.cluster );
                if( cluster != null )
                {
                    ODCNode webModules[] = cluster.getNodes( odc.webModule );
                    for( int i = 0; i < webModules.length; i++ )
                    {
                        ODCNode appNode = webModules[i].getParent();
                        // Modules of managed applications are skipped here; only unmanaged
                        // applications are marked started on the foreign server.
                        if( !appNode.getBooleanProperty( odc.appIsManaged ) )
                        {
                            // Inside the transaction, no flush is requested for each created
                            // server application node.
                            webmoduleStartedOnServer( webModules[i], node, false );
                        }
                    }
                }

                targetTree.commitTransaction();
            }
            catch( Throwable t )
            {
                TrUtil.warning( t, this, "markForeignServerUp", tc );
                targetTree.rollbackTransaction();
            }
        }

        if( tc.isEntryEnabled() )
            Tr.exit( tc, "markForeignServerUp" );
    }

    protected boolean webmoduleStartedOnServer(ODCNode webmodule, ODCNode server, boolean flushNeeded) throws Exception
    {
        if( tc.isEntryEnabled() )
            Tr.entry( tc, "webmoduleStartedOnServer", new Object[] { webmodule, server } );

        boolean result = false;

        // The module is linked to the server first; the server application entry is created only
        // if one with the application's name does not already exist, and the result is true only
        // when it was created.
        server.addNode( webmodule );

        // Get the name of the application the module belongs
        String appName = webmodule.getParent().getName();

        // Create the ServerApplication if it does not exist.
        ODCNode saNode = server.getNode( odc.serverApplication, appName );

        if( saNode == null )
        {
            saNode = targetTree.createNode( appName, odc.serverApplication, server, flushNeeded );
            result = true; // server application created
        }

        // Set STARTED state on serverApplication node
        saNode.setProperty( odc.serverApplicationState, "STARTED" );

        if( tc.isEntryEnabled() )
            Tr.exit( tc, "webmoduleStartedOnServer", saNode + " created:" + result );

        return result;
    }

    protected boolean webmoduleStoppedOnServer(ODCNode webmodule, ODCNode server, boolean flushNeeded) throws Exception
    {
        boolean result = false;

        if( tc.isEntryEnabled() )
            Tr.entry( tc, "webmoduleStoppedOnServer", new Object[] { webmodule, server } );

        // Stopping one module removes the server application entry for the whole application, even
        // if other modules of that application are still linked to the server; the result is true
        // when an entry was removed.
        server.removeNode( webmodule );

        // Get the name of the application the module belongs
        String appName = webmodule.getParent().getName();
        ODCNode saNode = server.getNode( odc.serverApplication, appName );

        if( saNode != null )
        {
            saNode.remove();
            result = true; // server application removed
        }

        if( tc.isEntryEnabled() )
            Tr.exit( tc, "webmoduleStoppedOnServer", saNode + " created:" + result );

        return result;
    }

    // implement com.ibm.wsspi.nodedetect.ServerStatusListener
    //
    public void serversStarted(String[] mbeanObjectNames)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "serversStarted:" + mbeanObjectNames.length, mbeanObjectNames);
        try {
            for (int i = 0; i < mbeanObjectNames.length; i++) {

                try {
                    // The regex "\\\\" matches one literal backslash, so a name must be exactly
                    // cell\node\server; any other shape yields a part count other than three and
                    // is skipped silently.
                    String[] parts = mbeanObjectNames[i].split("\\\\");
                    if (parts != null && parts.length == 3) {
                        // Builds the target tree path from the three parts, e.g. "c1\n1\s1" gives
                        // /cellGroup/target/cell/c1/node/n1/server/s1.
                        String serverPath = "/cellGroup/target/cell/" + parts[0] + "/node/" + parts[1] + "/server/" + parts[2];
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Fetching " + serverPath);
                        }

                        ODCNode server = targetTree.getNode(serverPath);
                        // Only foreign servers are marked up here; a missing node or a non-foreign
                        // type falls through to debug tracing and is left unchanged.
                        if (server != null && MiddlewareServerUtil.isForeignServer((String) server.getProperty(odc.serverType))) {
                            markForeignServerUp(server);
                        }
                        else {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "server:" + server + " type:" + (server == null ? "" : server.getProperty(odc.serverType) + ""));
                        }
                    }
                }
                catch (ODCException e) {
                    if (tc.isDebugEnabled()) {
                        Tr.error(tc, "serversStarted", e + " ");
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "serversStarted", mbeanObjectNames);
    }

    // mark the specified foreign server as down; lock the target tree!
    //
    protected void markForeignServerDown(ODCNode server)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "markForeignServerDown", server);

        synchronized(targetTree) {

            // The caller's node may be stale by the time the lock is held; refetching under the
            // targetTree lock ensures the update acts on the current node, and a null result means
            // it has already gone.
            ODCNode serverRefetched = targetTree.refreshNode(server);
            if (serverRefetched == null) {
                if (tc.isEntryEnabled()) Tr.exit(tc, "markForeignServerDown", "server is no longer up");
                return;
            }

            // All of the changes below commit together or are rolled back together, so readers
            // never see a server that is stopped but still has active transports.
            targetTree.beginTransaction("TreeBuilder.markForeignServerDown");
            try {
                // mark server weight zero
                serverRefetched.setIntProperty(odc.serverWeight, 0);

                serverRefetched.setProperty(odc.serverState, "STOPPED");

                // remove the cluster's web modules from the server, then mark all transports inactive
                //
                ODCNode cluster = serverRefetched.getNode(odc.cluster);
                if (cluster != null) {
                    ODCNode[] webModules = cluster.getNodes(odc.webModule);
                    for (int i=0; i<webModules.length; i++) {
                        // remove the webmodule for the server
                        serverRefetched.removeNode(webModules[i]);
                        // remove the server application named after the module's parent
                        ODCNode webModule = webModules[i].getParent();
                        // getParent is taken from the module found under the cluster, which is
                        // read before the module is detached from the server.
                        ODCNode webApplication = serverRefetched.getChild(odc.serverApplication, webModule.getName());
                        if (webApplication != null)
                            webApplication.remove();
                    }
                }

                ODCNode[] transportNodes = serverRefetched.getNodes(odc.transport);
                for (int i=0; i<transportNodes.length; i++) {
                    transportNodes[i].setBooleanProperty(odc.transportIsActive, false);
                }

                targetTree.commitTransaction();
            } catch(Throwable t) {
                TrUtil.warning(t, this, "markForeignServerDown", tc);
                targetTree.rollbackTransaction();
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "markForeignServerDown");
    }

    public void serversStopped(String[] mbeanObjectNames)
    {
        // Unlike the other methods, this entry trace is not guarded by isEntryEnabled.
        Tr.entry(tc, "serversStopped:" + mbeanObjectNames.length, mbeanObjectNames);

        try {
            for (int i = 0; i < mbeanObjectNames.length; i++) {

                try {
                    // Same split as serversStarted: only names of the form cell\node\server, with
                    // exactly three parts, are looked up; anything else is ignored.
                    String[] parts = mbeanObjectNames[i].split("\\\\");
                    if (parts != null && parts.length == 3) {
                        String serverPath = "/cellGroup/target/cell/" + parts[0] + "/node/" + parts[1] + "/server/" + parts[2];
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Fetching " + serverPath);
                        }
                        ODCNode server = targetTree.getNode(serverPath);
                        // Appending "" turns a null type into the string "null" rather than
                        // passing null, unlike the cast used in serversStarted.
                        if (server != null && MiddlewareServerUtil.isForeignServer(server.getProperty(odc.serverType) + "")) {
                            markForeignServerDown(server);
                        }
                        else {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "server:" + server + " type:" + (server == null ? "" : server.getProperty(odc.serverType) + ""));
                        }
                    }
                }
                catch (ODCException e) {
                    if (tc.isDebugEnabled()) {
                        Tr.error(tc, "serversStopped", e + " ");
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "serversStopped", mbeanObjectNames);
    }

    public void serversStopping(String[] mbeanObjectNames)
    {
    }

    public void serversStarting(String[] mbeanObjectNames)
    {
    }

    public void serversInMaintenance(String[] mbeanObjectNames)
    {
    }

    public void nodeStarted(String arg0, String arg1) {
    }

    public void nodeStopped(String arg0, String arg1) {
    }


    // implement com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl.NodeDetectInfoListener
    //
    public void nodeDetectInfoChanged(String nodeGroupName, String nodeName, com.ibm.wsspi.nodedetect.NodeDetectInfo oldInfo) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "nodeDetectInfoChanged ng=" + nodeGroupName + " node=" + nodeName);

        // Holds the targetTree lock across the transaction, as the other tree writers do, so that
        // transactions from different listeners do not interleave.
        synchronized(targetTree) {

            try {
                ODCNode node = odcMyCell.getNode(odc.node, nodeName);
                if (node == null) {
                    if(tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInfoChanged - node not found");
                    return;
                }

                targetTree.beginTransaction("nodeDetectInfoChanged");
                // The info passed on here is the oldInfo argument of the callback.
                setNodeProperties(node, oldInfo);
                targetTree.commitTransaction();

            } catch(Throwable t) {
                TrUtil.error(t, this, "nodeDetectedInfoChanged", tc);
                targetTree.rollbackTransaction();
            }
        }
        if(tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInfoChanged");
    }


    /**
     * Initialize node listening.
     *
     * Registers for active node updates and sets the node properties of all currently active nodes.
     */
    private void nodeDetectInit() throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "nodeDetectInit");

        // On z/OS, node detect only runs in the control region
        //
        if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion()) {

          if (tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInit - on Z but not in CR");
          return;
        }

        NodeDetect nd = NodeDetectFactory.getInstance();

        // Register for all active node updates
        //
        nd.addActiveNodeListener("!__@ALLNODES__!", this);
        String[] allNodes = nd.getActiveNodesForNodeGroup("!__@ALLNODES__!");

        // now perform the initial node data creation
        //
        for (int i=0; i<allNodes.length; ++i) {

            String nodeName = allNodes[i];
            if (tc.isDebugEnabled()) Tr.debug(tc, "nodeName=" + nodeName);

            com.ibm.wsspi.nodedetect.NodeDetectInfo nodeInfo = nd.getNodeDetectInfo(nodeName);
            // Nodes with no detect info, or with no node in the cell tree, are skipped and the
            // rest are still processed.
            if (nodeInfo == null) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "no nodedetectinfo for " + nodeName);
                continue;
            }

            ODCNode node = odcMyCell.getNode(odc.node, nodeName);
            if (node == null) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "no node for " + nodeName);
                continue;
            }

            setNodeProperties(node, nodeInfo);
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInit - success");
    }

    /**
     * Attempt to make the specified uri path relative by removing a leading '/' or '\',
     * and collapse double slashes.
     */
    private String checkURI(String uri) {
        // Null and empty inputs both return null.
        if (uri == null || uri.length() == 0) {

            return null;

        } else {

            String ret = null;

            char ch = uri.charAt(0);
            if (ch == '/' || ch == '\\') {
                ret = uri.substring(1);
            } else {
                ret = uri;
            }

            // Only one leading separator is stripped, e.g. "//a//b" becomes "/a/b": the strip
            // leaves "/a//b", and one replace pass collapses each "//".
            ret = ret.replace("//","/");

            return ret;
        }
    }


    /**
     * Special processing for sip.xml: stores its expression on the module node.
     */
    protected void processSipXmlFile(ODCNode module, String configRootFile) throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "processSipXmlFile: module=" + module.getPath() + ", appDir=" + configRootFile);

        String sipXmlFileName = getSipXmlPath(module, configRootFile);

        File sipFile = new File(sipXmlFileName);
        // A module without sip.xml is normal, and its expression property is then left unset.
        if (!sipFile.exists())
        {
        	//OK not to have sip.xml
        	if (tc.isEntryEnabled()) Tr.exit(tc, "processSipXmlFile - sip.xml does not exist at: " +sipXmlFileName);
        	return;
        }

        String expression = SipXMLParserXD.getExpression(sipXmlFileName);
        module.setProperty(odc.sipXmlExpression, expression);
        if (tc.isEntryEnabled()) Tr.exit(tc, "processSipXmlFile: expr=" + expression);

    }

	protected String getSipXmlPath(ODCNode module, String fromConfigRoot) throws Exception {
		// Only the application part of the parent's name is used, so every edition maps to the
		// same .ear directory.
		String[] appAndEdition = EditionHelper.getAppAndEdition(module.getParent().getName());

		StringBuffer buffer = new StringBuffer();
		// Example: configRoot "/cfg", applicationsDir "apps/", app "A", fromConfigRoot "x" and
		// module "m.war" give "/cfg/apps/A.ear/x/m.war/WEB-INF/sip.xml". applicationsDir is
		// appended with no separator, so it must end with one.
		buffer.append(configRoot);
		buffer.append("/");
		buffer.append(applicationsDir);
		buffer.append(appAndEdition[0]);
		buffer.append(".ear/");
		buffer.append(fromConfigRoot);
		buffer.append("/");
		buffer.append(module.getName());
		buffer.append("/WEB-INF/sip.xml");
		String sipXmlFileName = buffer.toString();
		return sipXmlFileName;
	}

	/**
     * Add a non-local channel chain.
     */
    protected void addChannelChain(ODCNode myNode, ChainData chainData) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "addChannelChain", new Object[] {myNode, chainData});

        ChannelFrameworkService cfs = (ChannelFrameworkService) WsServiceRegistry.getService(this, ChannelFrameworkService.class);
        if (cfs == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "ChannelFrameworkService not found");
            return;
        }

        CFEndPoint endPoint = cfs.getEndPoint(chainData.getName());
        if (endPoint == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "no CFEndPoint");
            return;
        }
        if(tc.isDebugEnabled()) Tr.debug(tc, "CFEndPoint=", endPoint);

        // Ignore local endpoints
        //
        if (endPoint.isLocal()) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "chain is local");
            return;
        }

        // Should this endpoint be excluded
        if (chainExcludes.contains(endPoint.getName())) {
          if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "chain excluded");
          return;
        }

        String[] vhArray = endPoint.getVhostArray();

        // A single excluded vhost excludes the whole chain.
        for (int i = 0; i < vhArray.length; i++) {
            // Should the vhosts of this channel cause the channel exclusion
            if (vhostExcludes.contains(vhArray[i])) {
              if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "vhost excluded");
              return;
            }

        }

        // Get the endpoint's transport and protocol names
        //
        String transportName = CfUtil.getTransportName(endPoint);
        String protocolName = CfUtil.getProtocolName(endPoint);

        synchronized(targetTree) {

            targetTree.beginTransaction("TreeBuilder.addChannelChain");

            try {

                // Create the transport node.
                ODCNode transport = targetTree.createNode(transportName, odc.transport, myNode, endPoint.isLocal());
                transport.setProperty(odc.transportProtocol, protocolName);
                transport.setProperty(odc.transportHost, endPoint.getAddress().getHostName());
                transport.setIntProperty(odc.transportPort, endPoint.getPort());
                transport.setBooleanProperty(odc.transportIsActive, true);
                transport.setBooleanProperty(odc.transportODR, isODRTransport(chainData));

                // Create the channelChain node under the transport.
                ODCNode channelChain = targetTree.createNode(protocolName, odc.channelChain, transport, endPoint.isLocal());
                channelChain.setProperty(odc.channelChainCFEndpoint, endPoint);

                targetTree.commitTransaction();

            } catch(Throwable t) {
                TrUtil.warning(t, this, "addChannelChain", tc);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain");
    }

    // implement com.ibm.ws.xd.agent.extservers.applications.ApplicationListener

    /**
     * Handles an application start, stop or stopping event for a server.
     */
    public void event(AppEvent event) {

        if (tc.isEntryEnabled()) Tr.entry(tc, "event", event.toString());

        synchronized(targetTree) {

            try {

                String serverName = event.getServer();
                String appName = event.getApplication();
                if (tc.isDebugEnabled()) {
                  Tr.debug(tc, "Handling event for server=" + serverName + " appName=" + appName +
                                " edition=" + event.getEdition() + "action=" + event.getAction());
                }

                // Only handle successful and in_progress notifications
                //
                if ((event.getResult() != ServerEvent.RESULT.SUCCESSFUL) &&
                    (event.getResult() != ServerEvent.RESULT.IN_PROGRESS)) {
                  // Ignore error events
                  //
                  if (tc.isEntryEnabled()) Tr.entry(tc, "Ignoring the event because its an error event", event.toString());

                } else {

                  // App id is the combination of appName and edition
                  //
                  String appId = appName + "-edition" + event.getEdition();

                  // Start new tree transaction
                  //
                  targetTree.beginTransaction("AppStartStop");

                  // The server is not checked for null, so an event for a server unknown to this
                  // node raises an exception that is outside the ODCException handler and leaves
                  // the transaction open.
                  ODCNode server = odcMyNode.getNode(odc.server, serverName);
                  if (event.getAction() == ServerEvent.ACTION.START) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Handling as start event");
                      // replace any existing server application node
                      ODCNode serverApplication = server.getNode(odc.serverApplication, appId);
                      if (serverApplication != null) {
                          serverApplication.remove();
                      }
                      serverApplication = targetTree.createNode(appId, odc.serverApplication, server);

                      // If the three-argument createNode returns null, creation is tried again
                      // with the local flag set to false.
                      if (serverApplication == null) {
                          serverApplication = targetTree.createNode(appId, odc.serverApplication, server, false);
                      }
                      // Add all web modules
                      ODCNode application = odcMyCell.getNode(odc.application, appId);
                      if (application != null) {
                          ODCNode[] webModules = application.getChildren(odc.webModule);
                          for (ODCNode child : webModules) {
                              server.addNode(child);
                          }
                      }
                      serverApplication.setProperty(odc.serverApplicationState, "STARTED");
                  }
                  else if (event.getAction() == ServerEvent.ACTION.STOP) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Handling as stop event");
                      // remove the node
                      ODCNode serverApplication = server.getNode(odc.serverApplication, appId);

                      if (serverApplication != null) {
                          serverApplication.remove();
                      }
                      ODCNode application = odcMyCell.getNode(odc.application, appId);
                      if (application != null) {
                          // remove all web modules (children)
                          ODCNode[] webModules = application.getChildren(odc.webModule);
                          for (ODCNode child : webModules) {
                              // Stop and stopping only remove the edges to the web modules,
                              // leaving the shared module nodes in the cell tree.
                              server.removeEdge(child);
                          }
                      }
                  }
                  else if (event.getAction() == ServerEvent.ACTION.STOPPING) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Handling as stopping event");
                      // remove the node
                      ODCNode serverApplication = server.getNode(odc.serverApplication, appId);

                      if (serverApplication != null) {
                          serverApplication.remove();
                      }
                      ODCNode application = odcMyCell.getNode(odc.application, appId);
                      if (application != null) {
                          // remove all web modules (children)
                          ODCNode[] webModules = application.getChildren(odc.webModule);
                          for (ODCNode child : webModules) {
                              server.removeEdge(child);
                          }
                      }
                  }

                  // End transaction
                  //
                  targetTree.commitTransaction();

                }

            // If there is an exception, rollback the transaction
            //
            } catch(ODCException e) {
                TrUtil.warning(e, this, "event", tc);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "event");
    }

    /**
     * Verify that value equals one of expected.
     * If not, throw IllegalArgumentException.
     */
    private void checkValue(String value, String[] expected) {

        // Matching ignores case, and a null value throws NullPointerException instead of
        // IllegalArgumentException.
        for (int i=0; i<expected.length; ++i) {
            if (value.equalsIgnoreCase(expected[i])) return;
        }

        StringBuffer msg = new StringBuffer();
        msg.append("value is '").append(value).append("'; expecting one of; ");
        for (int i=0; i<expected.length; ++i) {
            if (i > 0) msg.append(", ");
            msg.append("'").append(expected[i]).append("'");
        }

        throw new IllegalArgumentException(msg.toString());
    }

}
