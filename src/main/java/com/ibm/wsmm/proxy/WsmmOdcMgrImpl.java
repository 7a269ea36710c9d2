/*
 * Keeps a descriptor for each web module, EJB module and cluster of the "target" ODC tree, stored
 * in that node's transient properties. It uses these descriptors to decide which service goal data
 * (TcmData) applies to a request and whether a cluster's requests should be queued. The
 * constructor registers as a tree listener and does a first full build. handleEvent then either
 * adjusts one module's cluster instances, for module-to-cluster edge changes, or rebuilds every
 * descriptor, skipping a rebuild whose generation number equals the last completed one. TcmData
 * found by transaction class is created lazily and cached in the module's transient properties
 * under the txcls node. Every rebuild purges those cached entries so they are recomputed against
 * fresh data.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.proxy.dwlm.http.ForeignODCTreeBuilder;
import com.ibm.ws.classify.XDURIMatcher;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.dwlm.client.URIMatcher;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class processes the information in an ODC tree
 * and answers questions about the mapping of requests
 * onto service goals.
 */

public class WsmmOdcMgrImpl
  extends WsmmOdcMgr
  implements ODCListener
{

  /**
   * Transient-property key for a node's ModulePvtData. buildServicePolicyRules writes it, and
   * handleDeploymentChange and both servicePolicyToContext methods read it. Being a String, it is
   * never mistaken for a cached TcmData key by isTcmKey.
   */
  private static final String moddatKey = "moddat";
  /**
   * Platform strings already warned about by innerShouldQueueNode. Because the table is static,
   * each unknown platform is logged at most once per JVM, however many managers or clusters report
   * it.
   */
  private static Hashtable unknownOSes = new Hashtable();

  /**
   * Checked exception for missing or inconsistent ODC data, so every caller has to handle bad tree
   * content explicitly.
   */
  private static class Problem
    extends Exception
  {
    public Problem (String msg)
    {
      super(msg);
    }
    public Problem (String msg, Throwable e)
    {
      super(msg, e);
    }
  }

  /**
   * Goal data for one transaction class on one module, resolved from the tree once and then read
   * by request handling. All fields except detectViol and detectTxViol are final.
   */
  public static class TcmData
  {
    public final String svcClass;
    public final String txnClass;
    public final String tcmName;
    public final int importance; // 1=most important
    public final float alphaOverride; // -1.0 = no override
    public final int goalType;
    public final int goalValue;
    public final float violDelta; // NaN = none
    public final int violMs; // msec; unused if violDelta = NaN
    public boolean detectViol; // ever? true or false
    public boolean detectTxViol; // ever? true or false

    public final int goalPercentile;
    public final int rejectAverageResponseTime;
    public final ModuleData module;
    /**
     * Built by fmt() as the last step of each constructor and returned by toString. Later changes
     * to detectViol or detectTxViol do not appear in it.
     */
    private final String details;

    private String fmt() {
      return "{svcls=" + svcClass
        + ", txcls=" + txnClass
        + ", tcm=" + tcmName
        + ", imp=" + importance
        + ", alpha=" + alphaOverride
        + ", goaltype=" + goalType
        + ", goalval=" + goalValue
        + ", goalpct=" + goalPercentile
        + ", mod=" + module
        + ", violDelta=" + violDelta
        + ", violMs=" + violMs
        + ", detectViol=" + detectViol
        + ", rart=" + rejectAverageResponseTime
        + "}";
    }

    // The newExcludesOld parameter is always true at the moment.
    // To really support that, we'd have to cache the old indefinite
    // indicator.  That would require another member in TcmData,
    // but that would slow constructor calls on the normal path
    // by storing stuff that may never get used.
    private final static boolean newExcludesOld = true;



    /**
     * Construct the data for the default transaction class.
     */
    public TcmData(ModuleData module, XDODCHelper odc, ODCNode cell)
      throws Problem
    {
      // Fixed goal for requests that match no rule. For application "A" and module "m", tcmName
      // becomes "tc.default:!:A:!:m".
      svcClass = "sc.default";
      txnClass = "tc.default";
      tcmName = txnClass + ":!:" + module.appName + ":!:" + module.modName;
      importance = 99;
      alphaOverride = -1.0F;
      goalType = 4;
      goalValue = 10000;
      goalPercentile = 50;
      // Violation detection is off, and delta and period are set to their maximum values rather
      // than NaN.
      violDelta = Float.MAX_VALUE;
      violMs = Integer.MAX_VALUE;
      detectViol = false;
      detectTxViol = false;
      this.module = module;
      // The threshold is scaled from 33000 rather than from goalValue. A cell threshold of 20
      // gives factor 1.2 and 39600. If the cell lacks the property, getRejectionFactor throws
      // Problem and no default TcmData is built.
      rejectAverageResponseTime =
        computeRejectionThreshold(getRejectionFactor(odc, cell), 33000);
      details = fmt();
    }

    /**
     * Walks metg to txcls to svccls to svcgoal, logging and throwing Problem at the first missing
     * link, then reads the goal's required properties. A non-numeric alpha string makes
     * Float.parseFloat throw NumberFormatException.
     */
    public TcmData(XDODCHelper odc, float rejectionFactor, ODCNode metg,
                   ModuleData module)
      throws ODCException, Problem
    {
      this.module = module;
      tcmName = metg.getName();
      String alphaStr = (String)metg.getProperty(odc.metgAlpha);
      if (alphaStr != null) {
        alphaOverride = Float.parseFloat(alphaStr);
      }
      else {
        alphaOverride = -1.0F;
      }

      ODCNode txClass = metg.getNode(odc.txcls);
      if (txClass == null) {
        Problem pp = new Problem("metg.getNode(odc.txcls) == null");
        Tr.error(tc, "WFLT_GENLERR", new Object[] { metg.getLongName(), pp });
        throw pp;
      }
      txnClass = txClass.getName();

      ODCNode svcClass = txClass.getNode(odc.svccls);
      if (svcClass == null) {
        Problem pp = new Problem("txclass.getNode(odc.svccls) == null");
        Tr.error(tc, "WFLT_GENLERR", new Object[] { txClass.getLongName(), pp });
        throw pp;
      }
      this.svcClass = svcClass.getName();

      ODCNode svcGoal = svcClass.getNode(odc.svcgoal);
      if (svcGoal == null) {
        Problem pp = new Problem("svcclass.getNode(odc.svcgoal) == null");
        Tr.error(tc, "WFLT_GENLERR", new Object[] { svcClass.getLongName(), pp });
        throw pp;
      }
      // Each getIntProperty call throws Problem if its property is absent, so a goal missing any
      // of these fails the whole constructor.
      importance = getIntProperty(svcGoal, odc.svcgoalImportance);

      goalType = getIntProperty(svcGoal, odc.svcgoalType);
      goalValue = getIntProperty(svcGoal, odc.svcgoalValue);
      goalPercentile = getIntProperty(svcGoal, odc.svcgoalPercentile);
      
      this.violMs = getIntProperty(svcGoal, odc.svcgoalTimePeriodValue);
       
      ODCNode cellN = svcClass.getNode(odc.cell);
      this.detectViol = getBoolProperty(svcGoal, odc.svcgoalViolationEnabled);
      this.detectTxViol = getBoolProperty(cellN, odc.cellDetectTxcViolations);
      // Disabled detection is recorded as NaN, matching the field comment. Otherwise the integer
      // delta is widened to float.
      if (!this.detectViol) {
        violDelta = Float.NaN;
      }
      else {
        violDelta = getIntProperty(svcGoal, odc.svcgoalDeltaValue);
      }
      // Scaled from this goal's own value: factor 1.5 with goalValue 2000 gives 3000, and an
      // infinite factor gives -1.
      rejectAverageResponseTime =
        computeRejectionThreshold(rejectionFactor, goalValue);
      details = fmt();
      // An importance below 1 is only logged; the object is still built and used.
      if (importance < 1) {
        Tr.error(tc, "WFLT_GENLERR", new Object[] { details, new Exception("Invalid importance value") });
      }
    }

    /**
     * Casts the property to Integer. A null value or an ODCException is logged with the node and
     * property name and rethrown as Problem. A value of another type raises ClassCastException,
     * which is not caught here. getRejectionFactor uses it for cell nodes as well.
     */
    private static int getIntProperty(ODCNode node,
                                      ODCPropertyDescriptor desc)
      throws Problem
    {
      try {
        Integer v = (Integer)node.getProperty(desc);
        if (v != null) {
          return v.intValue();
        }
        else {
          Problem pp =
            new Problem("Required property is missing");
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] {
                     "{odcNode=" + node.getLongName() +
                     ", prop=" + desc.getName() +
                     "}",
                     pp });
          throw pp;
        }
      }
      catch (ODCException e) {
        Problem pp = new Problem("Unexpected ODC exception fetching expected property from a service goal", e);
        Tr.error(tc, "WFLT_GENLERR",
                 new Object[] {
                   "{odcNode=" + node.getLongName() +
                   ", prop=" + desc.getName() +
                   "}",
                   pp });
        throw pp;
      }
    }

    /**
     * Boolean counterpart of getIntProperty, with the same handling of missing values and
     * ODCException.
     */
    private static boolean getBoolProperty(ODCNode node,
                                      ODCPropertyDescriptor desc)
      throws Problem
    {
      try {
        Boolean v = (Boolean)node.getProperty(desc);
        if (v != null) {
          return v.booleanValue();
        }
        else {
          Problem pp =
            new Problem("Required property is missing");
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] {
                     "{odcNode=" + node.getLongName() +
                     ", prop=" + desc.getName() +
                     "}",
                     pp });
          throw pp;
        }
      }
      catch (ODCException e) {
        Problem pp = new Problem("Unexpected ODC exception fetching expected property from a service goal", e);
        Tr.error(tc, "WFLT_GENLERR",
                 new Object[] {
                   "{odcNode=" + node.getLongName() +
                   ", prop=" + desc.getName() +
                   "}",
                   pp });
        throw pp;
      }
    }

    /**
     * Builds goal data straight from a transaction class node, without a metg, naming the TcmData
     * as txcls:!:app:!:module.
     */
    public TcmData(XDODCHelper odc, float rejectionFactor,
                   String wantFauxWaseName, String wantFauxModName,
                   ODCNode txClass, ModuleData module,
                   boolean newExcludesOld)
      throws ODCException, Problem
    {
      this.module = module;
      // With txcls "tx1", app "n1/s1/GenericApplication" and module "m", tcmName is
      // "tx1:!:n1/s1/GenericApplication:!:m".
      tcmName = txClass.getName() + ":!:" + wantFauxWaseName + ":!:" + wantFauxModName;
      alphaOverride = -1.0F;
      txnClass = txClass.getName();
      ODCNode svcClass = txClass.getNode(odc.svccls);
      this.svcClass = svcClass.getName();
      ODCNode svcGoal = svcClass.getNode(odc.svcgoal);
      goalType = getIntProperty(svcGoal, odc.svcgoalType);
      // Goal type 4 gets the same fixed values as the default constructor, and no other goal
      // properties are read.
      if (goalType == 4) {
        // assume it will run as fast as possible
        importance = 99;
        goalValue = 10000;
        goalPercentile = 50;
        violDelta = Float.MAX_VALUE;
        violMs = Integer.MAX_VALUE;
        detectViol = false;
        detectTxViol = false;
        rejectAverageResponseTime = computeRejectionThreshold(rejectionFactor, 33000);

      } else {
        importance = getIntProperty(svcGoal, odc.svcgoalImportance);      
        goalValue = getIntProperty(svcGoal, odc.svcgoalValue);
        goalPercentile = getIntProperty(svcGoal, odc.svcgoalPercentile);
        // Unlike the metg constructor, the delta is read and stored even when violation detection
        // is disabled.
        violDelta = getIntProperty(svcGoal, odc.svcgoalDeltaValue);
        violMs = getIntProperty(svcGoal, odc.svcgoalTimePeriodValue);
        ODCNode cellN = svcClass.getNode(odc.cell);
        detectViol = getBoolProperty(svcGoal, odc.svcgoalViolationEnabled);
        detectTxViol = getBoolProperty(cellN, odc.cellDetectTxcViolations);
        rejectAverageResponseTime = computeRejectionThreshold(rejectionFactor, goalValue);
      }
      details = fmt();
      if (importance < 1) {
        Tr.error(tc, "WFLT_GENLERR", new Object[] { details, new Exception("Invalid importance value") });
      }
    }
    public String toString() { return details; }
  }

  /**
   * This is the descriptor of a module.
   * It is a property in the "transient props" of
   * the ODC tree node for that module.
   */
  public static class ModuleData
  {
    /**
     * Names copied at construction and used in TcmData names and in details.
     */
    public final String cellName;
    public final String appName;
    public final String modName;
    /**
     * Maps a deployment-target node name to its Instance. That name is a cluster name, or the
     * node's own name when built in single-cluster mode. Inserts happen only under
     * synchronized(this) in getInstance.
     */
    public final HashMap<String, Instance> perDT = new HashMap<>(1);
    public Object cellData;
    public Object proxyAdapter;

    /**
     * Per-target record. Its doQueuing flag is fixed at creation from innerShouldQueueCluster, and
     * rqmO is a free slot for callers.
     */
    public class Instance
    {
      public final boolean doQueuing;
      public Object rqmO;

      public Instance(boolean doQueuing) {
        this.doQueuing = doQueuing;
      }

      public String toString() {
        return "{doq=" + doQueuing + "}";
      }
    }

    /**
     * creates the ModuleData descriptor for the module node given as param (module is either a
     * web module or an ejb module)
     */
    public ModuleData(XDODCHelper odc, ODCNode module, String fauxWaseName,                      
                      ODCNode cell, boolean singleClust)
      throws ODCException
    {
      // In single-cluster mode the given node is its own only target and fauxWaseName is kept.
      // Otherwise the application name comes from the parent node and the targets are the module's
      // cluster nodes.
      this.odc = odc;
      modNode = module;
      ODCNode[] dt;
      if (singleClust) {
        dt = new ODCNode[] { module };
      }
      else {
        ODCNode wase = module.getParent();
        // A parent that is not an application is logged, but its name is still used as appName.
        if (wase.getType() != odc.application) {
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] {
                     module.getLongName(),
                     new Exception("Parent is " + wase.getLongName() + ", not an application!") });
        }
        fauxWaseName = wase.getName();
        dt = module.getNodes(odc.cluster);
      }
      appName = fauxWaseName;
      modName = module.getName();
      cellName = cell.getName();
      // In single-cluster mode the node itself goes through innerShouldQueueCluster, which reads
      // its server children.
      if (singleClust) {
        getInstance(module);
      }
      else {
        for (int i=0; i<dt.length; i++) {
          getInstance(dt[i]);
        }
      }
      // A module with no clusters is logged after construction, not rejected, and perDT then stays
      // empty.
      if (dt.length == 0) {
        Tr.error(tc, "WFLT_GENLERR", new Object[] {
          module.getLongName(), new IllegalArgumentException("module with no cluster(s)") });
      }
      // Snapshot taken here, so instances added or removed later do not appear in toString.
      details = "{cell=" + cellName + ", app=" + appName + ", mod=" + modName + ", insts=" + perDT + "}";
    }

    /**
     * Given a nodename return the instance of the running server descriptor
     */
    public Instance getInstance(String node) {
      // Returns null when no Instance exists for that name; nothing is created here.
      return perDT.get(node);
    }

    /**
     * Given a server return the instance of the running server descriptor,
     * adding one if it is not found
     */
    public Instance getInstance(ODCNode dt) {
      // need sync, below
      Instance inst = perDT.get(dt.getName());
      // Double-checked lookup: the unlocked read serves the common case, and the read under the
      // lock stops two threads from both computing and inserting. If innerShouldQueueCluster
      // throws, the trace is printed, nothing is stored and null is returned.
      if (inst == null) {
        synchronized (this) {
          inst = perDT.get(dt.getName());
          if (inst == null) {
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "addInstance " + dt.getPath() +
                       " to " + modNode.getPath());
            }
            try {
              inst = new Instance(innerShouldQueueCluster(odc, dt));
              perDT.put(dt.getName(), inst);
            }
            catch (Exception e) {
              e.printStackTrace(System.out);
            }
          }
        }
      }
      return inst;
    }

    public void removeInstance(String dt)
      throws Exception
    {
      // Removing an unknown name is silent apart from inst=null in the debug trace.
      Instance inst = perDT.remove(dt);
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "removeInstance " + dt +
                 " from " + modNode.getPath() +
                 " inst=" + inst);
            }
    }

    private final String details;
    private final ODCNode modNode;
    private final XDODCHelper odc;
    public String toString() { return details; }
  }

  /**
   * Adds a URI matcher and a default TcmData to the module descriptor. The first constructor
   * serves web and EJB modules; the second serves cluster nodes in single-cluster mode with a
   * supplied application name.
   */
  private static class ModulePvtData
    extends ModuleData
  {
    public final URIMatcher matcher;
    public final TcmData defaultTcmData;

    public ModulePvtData(XDODCHelper odc, ODCNode module, ODCNode cell)
      throws ODCException, Problem
    {
      super(odc, module, null, cell, false);
      // Starts empty. buildServicePolicyRules fills it for web modules, with keys formed from the
      // context root plus each met name.
      matcher = new XDURIMatcher(module.getLongName());

      // this is an in-WEB-file default
      defaultTcmData = new TcmData(this, odc, cell);
    }

    public ModulePvtData(XDODCHelper odc, ODCNode module, String fauxWaseName, ODCNode cell)
      throws ODCException, Problem
    {    
      super(odc, module, fauxWaseName, cell, true);
      matcher = new XDURIMatcher(module.getLongName());

      // this is an in-WEB-file default
      defaultTcmData = new TcmData(this, odc, cell);
    }
  }


  private static final TraceComponent tc = Tr.register(WsmmOdcMgrImpl.class,"WSMM","com.ibm.wsmm.proxy.nls.Messages");

  /**
   * Event types returned by interestEventTypes, fixed at construction.
   */
  private ODCEventType[] interestEvents;
  private ODCTree targetTree;
  private XDODCHelper odc;
  /**
   * Generation of the last fully completed rebuild. It is only meaningful when treeHasGen is true.
   */
  private long treeGen = 0L;
  private boolean treeHasGen = false;
  private final String genericAppName;
  private final ODCEventType webModule2Cluster;
  private final ODCEventType ejbModule2Cluster;

  /**
   * Resolves the helper and edge types, registers on the target tree, and builds the first set of
   * descriptors.
   */
  public WsmmOdcMgrImpl() throws Exception
  {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "WsmmOdcMgrImpl", this);
    }

    AdminService adminService = AdminServiceFactory.getAdminService();
    String nodeName = adminService.getNodeName();
    String serverName = adminService.getProcessName();
    // With node "n1" and server "s1" this gives "n1/s1/GenericApplication". It names cluster
    // descriptors and is the fallback appName for transaction-class lookups.
    genericAppName = nodeName + "/" + serverName + "/" + "GenericApplication";

    odc = XDODCHelper.getXdInstance();
    webModule2Cluster = odc.mgr.findEdgeType(odc.webModule, odc.cluster);
    ejbModule2Cluster = odc.mgr.findEdgeType(odc.ejbModule, odc.cluster);
    // Edges and node or property types whose changes can alter the mapping. The two
    // module-to-cluster edges are handled incrementally; the rest trigger a rebuild.
    interestEvents =
      new ODCEventType [] {
        odc.mgr.findEdgeType(odc.cellGroup, odc.cell),
        odc.mgr.findEdgeType(odc.cell, odc.vhostGroup),
        odc.mgr.findEdgeType(odc.cell, odc.cluster),
        odc.mgr.findEdgeType(odc.vhostGroup, odc.webModule),
        odc.webModule,
        webModule2Cluster,
        ejbModule2Cluster,
        odc.mgr.findEdgeType(odc.cell, odc.txcls),
        odc.mgr.findEdgeType(odc.cell, odc.svccls),
        odc.mgr.findEdgeType(odc.webModule, odc.metg),
        odc.ejbModule,
        odc.mgr.findEdgeType(odc.metg, odc.met),
        odc.met,
        odc.svcgoal,
        odc.svcgoalType,
        odc.svcgoalValue,
        odc.svcgoalPercentile,
        odc.svcgoalImportance,
        odc.svcgoalDeltaValue,
        odc.svcgoalTimePeriodValue,
        odc.svcgoalViolationEnabled,
        odc.cellRejectionThreshold,
        odc.mgr.findEdgeType(odc.txcls, odc.metg),
        odc.mgr.findEdgeType(odc.txcls, odc.svccls),
      };

    targetTree = odc.mgr.findTree("target");

    // Registration and the first build run in one block synchronized on the tree object, which
    // servicePolicyToContext and shouldQueueCluster also lock. Passing -1 and false skips the
    // generation check and leaves it disarmed.
    synchronized (targetTree) {
      // Build policy for current tree version while we have
      // the target tree locked
      targetTree.addListener(this);
      buildServicePolicyRules(-1L, false);
    }
      
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "WsmmOdcMgrImpl", this);
    }
  }

  public ODCEventType[] interestEventTypes() {
    return interestEvents;
  }

  /**
   * Module-to-cluster edge changes only add or remove one Instance. Any other event rebuilds
   * everything, tagged with the event's generation number.
   */
  public void handleEvent(ODCEvent e) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "handleEvent", e);
    }
    ODCEventType t = e.getEventType();
    if (t == webModule2Cluster || t == ejbModule2Cluster) {
      handleDeploymentChange((ODCEventEdgeChange)e);
    }
    else {
      buildServicePolicyRules(e.getGenerationNumber(), true);
    }
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "handleEvent");
    }
  }

  /**
   * Incremental update for a module gaining or losing a cluster. Exceptions are printed and
   * swallowed so the listener keeps receiving events.
   */
  private void handleDeploymentChange(ODCEventEdgeChange e) {
    try {
      ODCNode mod = e.getDstNode();
      ODCNode cluster = e.getSrcNode();
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "handleDeploymentChange " +
                 "add=" + e.isAdd() +
                 " module=" + mod.getPath() +
                 " cluster=" + cluster.getPath());
      }
      // get the module private data
      Properties props = mod.getTransientProperties();
      ModulePvtData modPvt = (ModulePvtData)props.get(moddatKey);
      if (modPvt == null) {
        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "creating modulePVTData for " + mod);
        }
        // The module's grandparent is taken as the cell, for its name and rejection threshold.
        modPvt = new ModulePvtData(odc, mod, mod.getParent().getParent());
      }
      // On add, getInstance creates the Instance only if that cluster has none. On remove, the
      // entry is dropped by cluster name.
      if (e.isAdd()) {
        modPvt.getInstance(cluster);
      }
      else {
        modPvt.removeInstance(cluster.getName());
      }
    }
    catch (Exception x) {
      x.printStackTrace(System.out);
    }
  }

  /**
   * Rebuilds every descriptor in every cell. Synchronized on this, so rebuilds never overlap each
   * other, though they do not hold the tree lock.
   */
  private synchronized void buildServicePolicyRules(long treeGen,
                                                    boolean treeHasGen) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "buildServicePolicyRules",
               new Object[] { this,
                              new Boolean(treeHasGen),
                              new Long(treeGen),
                              new Boolean(this.treeHasGen),
                              new Long(this.treeGen) });
    }

    // Short-circuits only when both this call and the last completed build carry generations and
    // the numbers are equal. Two events with generation 42 cause one rebuild; a call with
    // treeHasGen false always rebuilds.
    if (treeHasGen && this.treeHasGen && treeGen == this.treeGen) {
      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "buildServicePolicyRules", "quick");
      }
      return;
    }

    boolean dbgEnabled = tc.isDebugEnabled();
    // Scratch vector reused by every removeTcmDatas call in this build.
    Vector alienKeys = new Vector();

    try {
      ODCNode root = targetTree.getRoot();
      ODCNode[] cells = root.getNodes(odc.cell);
      for (int ci=0; ci<cells.length; ci++) {
        ODCNode cell = cells[ci];
        if (dbgEnabled) {
         Tr.debug(tc, "cell: " + cell);
        }
        if (cell.getName().equals(ForeignODCTreeBuilder.FOREIGN_TARGET_CELL_NAME)) {
          // foreign cell has no app servers
          continue;
        }
        // Read once per cell and shared by all its TcmData. A missing threshold throws Problem,
        // which ends the whole build through the catch below.
        float ThisCellRejectionFactor = getRejectionFactor(odc, cell);
        // build po for the clusters
        ODCNode[] clusters = cell.getChildren(odc.cluster);  
               
        // Every cluster descriptor gets the generic application name.
        String wasesename=genericAppName;

        
        // Set to true and never changed, so every cluster gets a descriptor.
        boolean single_var = true;
        
        for (int k=0;k < clusters.length; k++) {

           ODCNode cluster = clusters[k];
           if (single_var) {
             if (dbgEnabled) {
          	    Tr.debug(tc, "fakem: " + cluster.getName());
             }
            if (wasesename == null) {
              // we don't have wasesename, so we search for a module in this cluster, 
              // assuming that all its modules belong to the same wasesename
              ODCNode[] cmods = cluster.getNodes(odc.webModule);
              ODCNode wasese = null;
              if ( cmods != null ) {
                 wasese = cmods[0].getParent();
              }
              if (wasese != null) {
                wasesename = wasese.getName();
              }
            }

            // A single-cluster descriptor whose only target is the cluster itself, with queuing
            // decided from that cluster's servers.
            ModulePvtData modPvt = new ModulePvtData(odc, cluster, wasesename, cell);
            
              // associate the module private data with the cluster node
              Properties props = cluster.getTransientProperties();
              props.put(moddatKey, modPvt);
            
              // Drops TcmData cached on the cluster, so later lookups build new data against the
              // new descriptor.
              removeTcmDatas( cluster, props, alienKeys);         
            
           }
                    
        }        
        
        // build po for the web modules
        ODCNode[] vhg = cell.getChildren(odc.vhostGroup);
        for (int vi=0; vi<vhg.length; vi++) {
          ODCNode vh = vhg[vi];
          ODCNode[] wmods = vh.getChildren(odc.webModule);          
          for (int wi=0; wi<wmods.length; wi++) {
            ODCNode wmod = wmods[wi];

             
            if (dbgEnabled) {
              ODCNode wasese = wmod.getNode(odc.application);
              String waseInfo = "";
              if (wasese != null) {
                waseInfo = " in " + wasese.getName();
              }
              Tr.debug(tc, "wm: " + wmod.getName() + waseInfo);
            }

            // Built fully, with all URI rules, before being stored at the end of this loop body.
            // Readers therefore see the previous descriptor until the new one is complete.
            ModulePvtData modPvt = new ModulePvtData(odc, wmod, cell);                    
            // Context root and met name are joined with no separator. Context root "/shop" and met
            // name "/cart" give the key "/shop/cart".
            String cr = (String)wmod.getProperty(odc.webModuleContextRoot);
            ODCNode[] metgs = wmod.getNodes(odc.metg);
            
            for (int ti=0; ti<metgs.length; ti++) {
              ODCNode metg = metgs[ti];
              // Null entries are logged and skipped, and the remaining metgs are still processed.
              if (metg == null) {
                Tr.error(tc, "WFLT_GENLERR",
                         new Object[] {
                           "{module=" + modPvt +
                           ", index=" + ti +
                           "}",
                           new Exception("webMod.getNodes(odc.metg)[index] == null") });
              }
              else {
                if (tc.isDebugEnabled()) {
                  Tr.debug(tc, "    metg: "+metg.getName());
                }
                TcmData tcmData = null;
                try {
                  // A metg with incomplete goal data is logged and skipped, so only its URIs fall
                  // back to the module default.
                  tcmData =
                    new TcmData(odc,
                                ThisCellRejectionFactor,
                                metg,
                                modPvt);
                }
                catch (Exception e) {
                  Tr.error(tc, "WFLT_GENLERR",
                           new Object[]{ metg.getLongName(), e });
                  continue;
                }
                // if we fail to unpack this class assoc we shouldn't
                // fail, but we should get the rest of the uri mapping working
                ODCNode[] metrics = metg.getNodes(odc.met);
                for (int mi=0; mi<metrics.length; mi++) {
                  ODCNode met = metrics[mi];
                  if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "       met: " + met.getName());
                  }
                  // Every met under one metg maps to the same TcmData instance.
                  modPvt.matcher.put(cr + met.getName(), tcmData);
                }
              }
            }
            
            Properties props = wmod.getTransientProperties();
            props.put(moddatKey, modPvt);
            // Cached per-transaction-class entries are discarded after the new descriptor is
            // stored.
            removeTcmDatas(wmod, props, alienKeys);
          }
        }

        // build po for the ejb modules
        ODCNode[] wases = cell.getChildren(odc.application);
        for (int k=0; k< wases.length; k++) {
           ODCNode wase = wases[k];
           ODCNode[] ejbmodules = wase.getChildren(odc.ejbModule);
           for (int l=0; l< ejbmodules.length; l++) {
              ODCNode ejbmod = ejbmodules[l];
              
              ModulePvtData modPvt = new ModulePvtData(odc,ejbmod,cell);
              if (tc.isDebugEnabled()) {
                Tr.debug(tc, " Adding modulePvtData to transient props of ejbModule: "+ejbmod.getName());
              }
              Properties props = ejbmod.getTransientProperties();
              props.put(moddatKey, modPvt);              
              removeTcmDatas(ejbmod, props, alienKeys);            
           }          
        }

      }

      // if treeHasGen is false, we never do any quick-path checks
      this.treeHasGen = treeHasGen;
      this.treeGen = treeGen;
    }
    catch (Throwable e) {
      e.printStackTrace();
      Tr.error(tc, "WOM_BuildFailed", e);
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "buildServicePolicyRules", "normal");
    }
  }

  /**
   * Removes every cached TcmData entry from a node's transient properties. Keys are collected
   * first, because removing while enumerating is disallowed, as the existing comment explains. Any
   * collected key whose removed value is not a TcmData throws RuntimeException, which propagates
   * to buildServicePolicyRules.
   */
  private void removeTcmDatas(ODCNode odc, Properties props, Vector keysToRemove) {

    // The vector is shared across calls, so it is emptied first.
    keysToRemove.clear();
    Enumeration e = props.keys();
    while (e.hasMoreElements()) {
      Object k = e.nextElement();
      if (isTcmKey(k)) {
        keysToRemove.add(k);
        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "In " + this + ", removing prop " + k +
                   " from " + odc.getLongName());
        }
      }
      else {
        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "In " + this + ", ignoring prop " + k);
        }
      }
    }

    // n.b. removing from PROPS above happens underneath the enum,
    //   which is disallowed.
    int ks = keysToRemove.size();
    for (int ki=0; ki<ks; ki++) {
      Object k = keysToRemove.get(ki);
      Object v = props.remove(k);
      if (v == null || !(v instanceof TcmData)) {
        RuntimeException x =
          new RuntimeException("Remove of transient property " + k +
                               " from " + odc.getLongName() +
                               " returned " + v);
        Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(x) });
        throw x;
      }
    }
  }

  /**
   * Maps a request to goal data through the module's URI matcher, falling back to the module's
   * default TcmData when no rule matches. A module with no descriptor is logged and yields null,
   * as does any exception.
   */
  public TcmData servicePolicyToContext(ODCNode module, HttpProxyServiceContext req) {
    TcmData tcmd = null;
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "servicePolicyToContext", new Object[] { module, req });
    }
    try {
      Properties props = module.getTransientProperties();
      ModulePvtData modPvt = (ModulePvtData)props.get(moddatKey);
      if (modPvt != null) {      
        String uri = req.getRequest().getRequestURI();
        tcmd = (TcmData)modPvt.matcher.match(uri);
        if (tcmd == null) {
          tcmd = modPvt.defaultTcmData;
        }
      }
      else {
        // servlet came out of nowhere, not a big concern;
        // leave it to the servlet-only linker to complain about
        // the lack of default rules.
        Tr.error(tc, "WFLT_GENLERR",
                 new Object[] {
                   module.getLongName(),
                   new Exception("no associated ModuleData") });
      }
    }
    catch (Exception x) {
      x.printStackTrace();
      Tr.error(tc, "WOM_MapFailed", new Object[] { module, req, x });
    }
    finally {
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "returning " + tcmd);
      }
    }
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "servicePolicyToContext");
    }
    return tcmd;
  }


  /**
   * Returns goal data for a transaction class on a module, creating it on first use and caching it
   * under the txcls node. The cache check is repeated under the tree lock, so one TcmData is
   * stored per key. Any exception yields null.
   */
  public TcmData servicePolicyToContext(String appName, ODCNode module,
                                        ODCNode txClass, Object matchData,boolean newExcludesOld) {

    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "servicePolicyToContext", new Object[] {appName, module, 
                                                           txClass,matchData,new Boolean(newExcludesOld) });
    }

    if (appName == null) {
      appName =  genericAppName;
    }
    
    
    TcmData tcmd = null;
    try {
    
      Properties props = module.getTransientProperties();
      // A node that is not a transaction class makes tcmKey throw IllegalArgumentException, which
      // ends in the catch below and returns null.
      Object tcmKey = tcmKey(txClass);
      tcmd = (TcmData)props.get(tcmKey);
      if (tcmd == null) {
        synchronized (targetTree) {
          tcmd = (TcmData)props.get(tcmKey);
          if (tcmd == null) {
            ModulePvtData modPvt = (ModulePvtData)props.get(moddatKey);
            if (modPvt == null) {
              Tr.error(tc, "WFLT_GENLERR",
                       new Object[] {
                         module.getPath(),
                         new Exception("no associated ModuleData") });
              if (tc.isEntryEnabled()) {
                Tr.exit(tc, "servicePolicyToContext", "null moddat");
              }
              return null;
            }
            // The transaction class's parent should be a cell. Otherwise this is logged, but the
            // parent is still used for the rejection factor.
            ODCNode cell = txClass.getParent();
            if (cell.getType() != odc.cell) {
              Tr.error(tc, "WFTL_GENLERR",
                       new Object[] { txClass.getLongName(),
                                      new Exception("Parent is " + cell.getLongName() + ", not a cell!") });
            }
            float cellRthrF = getRejectionFactor(odc, cell);
            tcmd = new TcmData(odc, cellRthrF, appName,
                               module.getName(), txClass, modPvt,
                               newExcludesOld);
            // The entry lasts until the next rebuild's removeTcmDatas purges it.
            props.put(tcmKey, tcmd);
          }
        }
        if (tc.isDebugEnabled()) {
          Tr.debug(tc,"Created TcmData");
        }
      }
      
      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "servicePolicyToContext", tcmd);
      }
      
      return tcmd;
    }
    catch (Exception x) {
      x.printStackTrace();
      Tr.error(tc, "WOM_MapFailed", new Object[] { module, matchData, x });
      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "servicePolicyToContext", x);
      }
      return null;
    }
  }



  /**
   * Throws Problem because there may be many callers; we want to
   * ensure they really want to deal with things that can only
   * happen if ODC data is bad.
   */
  static float getRejectionFactor(XDODCHelper odc, ODCNode cell) throws Problem {
    // Reads the cell's threshold as a percentage above the goal. A negative value disables
    // rejection; otherwise 25 gives 1.25 and 0 gives 1.0. A missing value throws Problem.
    int rej = TcmData.getIntProperty(cell, odc.cellRejectionThreshold);
    if (rej < 0) {
      return Float.POSITIVE_INFINITY;
    }
    else {
      return (100 + rej) / 100.0F;
    }
  }

  static int computeRejectionThreshold(float factor,
                                       int avgRespTimeGoal)
  {
    // An infinite or negative factor means no rejection and returns -1. Otherwise the result is
    // rounded: factor 1.25 with goal 2000 gives 2500. Math.round(float) saturates at
    // Integer.MAX_VALUE for very large products.
    if (factor == Float.POSITIVE_INFINITY || factor < 0) {
      return -1;
    }
    else {
      return Math.round(factor * avgRespTimeGoal);
    }
  }

  /**
   * The transaction class node itself is the cache key, so lookups depend on node identity. The
   * type check keeps other nodes out of the cache.
   */
  private Object tcmKey(ODCNode txcls) {
    ODCNodeType nt = txcls.getType();
    if (nt != odc.txcls) {
      throw new IllegalArgumentException("txClass node has type " + nt.getName());
    }
    return txcls;
  }

  /**
   * Recognises keys made by tcmKey, so removeTcmDatas touches only cached TcmData and never the
   * moddat entry.
   */
  private boolean isTcmKey(Object tcmData) {
    if (!(tcmData instanceof ODCNode)) {
      return false;
    }
    return (((ODCNode)tcmData).getType() == odc.txcls);
  }

  private static boolean innerShouldQueueNode(XDODCHelper odc, ODCNode dtNode)
    throws ODCException
  {
    // A node with no platform property is treated as queueable.
    String p = (String)dtNode.getProperty(odc.nodePlatformType);
    if (p == null) {
      return true;
    }

    if (p.equals("os400") ||
        p.equals("aix") ||
        p.equals("hpux") ||
        p.equals("linux") ||
        p.equals("solaris") ||
        p.equals("windows"))
    {
      return true;
    }
    else if (p.equals("os390")) {
      return false;
    }
    else {
      // Hashtable.put returns null only the first time a platform is added, so the warning is
      // issued once per platform. Unknown platforms are still queued.
      if (unknownOSes.put(p, p) == null) {
        Tr.warning(tc, "WOM_BadOS", new Object[] { dtNode.getName(), p });
      }
      return true;
    }
  }

  /**
   * Decides queuing from the cluster's first server only. A cluster with no servers queues. A
   * proxy-type server does not. Otherwise the answer comes from the node group, if the cluster has
   * one, or from the server's parent node.
   */
  private static boolean innerShouldQueueCluster(XDODCHelper odc, ODCNode clusterNode)
    throws ODCException
  {
    ODCNode[] servers = clusterNode.getNodes(odc.server);
    if (servers == null || servers.length == 0) {
      // should never happen
      return true;
    }

    ODCNode server = servers[0];

    String type = (String)server.getProperty(odc.serverType);
    if (Util.isProxy(type)) {
      // isProxy is really isEdge, and isEdge is a property of the server
      // application (which probably isn't in ODC, but we always
      // assume it for proxy servers).
      return false;
    }

    // If this is a z cluster, then it is OK to queue
    // TOT'ly outside the lock region since the node
    // topology is immutable once the manager is running.
    ODCNode group = clusterNode.getNode(odc.nodeGroup);
    if (group != null) {
      // we have a node group, so we can only deal with the ODC data
      // if pretendZ is false (or absent, but OUR node group won't
      // be that).
      Boolean pretendZ = (Boolean)group.getProperty(odc.nodeGroupPretendZ);
      // A node group marked pretendZ never queues, whatever its nodes' platforms are.
      if (pretendZ != null && pretendZ.booleanValue()) {
        return false;
      }
      ODCNode[] groupNodes = group.getNodes(odc.node);
      // A group with no nodes is logged and defaults to queuing.
      if (groupNodes == null || groupNodes.length == 0) {
        Tr.error(tc, "WOM_GroupLacksNodes", new Object[] {
          clusterNode.getName(), group.getName()
        });
        return true;
      }
      else {
        // This is slightly wrong, in that we just pick one
        // node out of this group if we have a group at all.
        return innerShouldQueueNode(odc, groupNodes[0]);
      }
    }
    else {
      // The parent should be a node. A mismatch is logged, but its platform is still consulted.
      ODCNode parent = server.getParent();
      if (parent.getType() != odc.node) {
        Tr.error(tc, "WFLT_GENLERR",
                 new Object[] {
                   server.getLongName(),
                   new Exception("Parent is " + parent.getLongName() + ", not a node!") });
      }
      return innerShouldQueueNode(odc, parent);
    }
  }


  /**
   * Looks up the cluster by cell and cluster name under the tree lock. A missing cell or cluster
   * is reported through FFDC and defaults to queuing.
   */
  public boolean shouldQueueCluster(String ourCellName, String targetClusterName)
    throws ODCException
  {
    synchronized (targetTree) {
      ODCNode odcCell = targetTree.getRoot().getChild(odc.cell, ourCellName);
      if (odcCell == null) {
        FFDCFilter.processException(new IllegalArgumentException("target cell not found"),
                                    getClass().getName() + ".shouldQueueCluster",
                                    "1138",
                                    new Object[] { ourCellName, targetClusterName });
        return true;
      }
      ODCNode odcTarget = odcCell.getChild(odc.cluster, targetClusterName);
      if (odcTarget == null) {
        FFDCFilter.processException(new IllegalArgumentException("target cluster not found"),
                                    getClass().getName() + ".shouldQueueCluster",
                                    "1148",
                                    new Object[] { ourCellName, targetClusterName });
        return true;
      }
      return innerShouldQueueCluster(odc, odcTarget);
    }
  }

  /**
   * Uses only the module's first cluster. A module with no clusters is logged and defaults to
   * queuing.
   */
  private static boolean innerShouldQueueModule(XDODCHelper odc, ODCNode moduleNode)
    throws ODCException
  {
    ODCNode[] clusters = moduleNode.getNodes(odc.cluster);
    if (clusters == null || clusters.length == 0) {
      // orphan module -- should not happen
      Tr.error(tc, "WOM_ModuleLacksClusters", new Object[] {
        moduleNode.getName()
      });
      return true;
    }

    return innerShouldQueueCluster(odc, clusters[0]);
  }

}
