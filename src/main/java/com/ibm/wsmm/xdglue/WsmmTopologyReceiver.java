package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.util.am.Alarm;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.util.XDBalancerConstants;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.xd.arfm.config.ConfigTracker;
import com.ibm.ws.xd.arfm.config.XdWsmmCentralConfigImpl;
import com.ibm.ws.xd.workprofiler.impl.CPUListener;
import com.ibm.ws.xd.workprofiler.impl.CPUProducer;
import com.ibm.ws.xd.workprofiler.impl.ManageCPUCollector;
import com.ibm.ws.xd.workprofiler.impl.PMICollector;
import com.ibm.ws.xd.workprofiler.impl.ProcessCPUCollector;
import com.ibm.wsmm.common.ConfigListener;
import com.ibm.wsmm.common.IntegerCache;
import com.ibm.wsmm.common.NodeCPUListener;
import com.ibm.wsmm.common.ServerCPUListener;
import com.ibm.wsmm.common.ServerMemoryListener;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.OverheadMessage;
import com.ibm.wsmm.grm.comm.OverheadReceiver;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardScope;
import com.ibm.wsspi.hamanager.bboard.SubjectInfo;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscription;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionClosedException;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionEvents;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class WsmmTopologyReceiver {
  private static final TraceComponent tc = Tr.register(WsmmTopologyReceiver.class,
                                                       "WSMM",
                                                       "com.ibm.wsmm.proxy.nls.Messages");

  /** The name of the cell in which we're running.
   * We access the ODC tree's data structures by holding a lock on the tree.
   */
  private String odrCellName;

  private static XDODCHelper odc;
  private static ODCTree odcTree; 

  private static class CPLock {};

  /**
   * A rarely-locked object that syncs the per-cell data
   * without locking the operation out of the ODC tree.
   * Where both are needed, lock order is tree before cp.
   */
  protected final static Object cpLock = new CPLock();

  /** 
   * Name to use to key transient Properties on server objects
   */
  private final static String fsWTRObject ="com.ibm.wsmm.xdglue.WsmmTopologyReceiver.WTRObject" ;
  
  private ManageCPUCollector fManageCPU = null;
  private VVStateSensor fVVStateSensor = VVStateSensor.getInstance();

  private boolean fMonitorServerCPUUtilization = false ;
  private boolean fMonitorServerMemoryUtilization = false; 

  private static BulletinBoardScopes bbScopes = null;
  private static BulletinBoard balancerBB = null;
  private static BulletinBoardScope myPublicScope = null;

  /**
   * Captures the bulletin board scopes, the balancer bulletin board and the
   * ODC tree, and creates the singleton on the first call.
   * Anything already set is left as it is on later calls.
   **/
  public static void onStartup(CoreStack cs, BulletinBoardScopes scopes) {

    // Reject null arguments
    if (cs == null || scopes == null) {
      IllegalArgumentException e = new IllegalArgumentException("WsmmTopologyReceiver.onStartup given a null (CoreStack=" + cs + ", bbScopes=" +scopes+")");
      Tr.error(tc, "WFLT_GENLERR", new Object[] {"(none)", e});
      throw e;
    }

    // Only the first non-null scopes are kept; later calls cannot replace them.
    if (bbScopes == null) {
      bbScopes = scopes;
    } 

    if (myPublicScope == null) {
      myPublicScope = bbScopes.getPublicScope();
    }
    
    // -------------------------------------------------------------
    // Get a handle to the local bboard
    if (balancerBB == null) { // only need to get it once
      BulletinBoardFactory bbf = cs.getBulletinboardFactory();
      String bbName = "BalancerState";
      
      if (bbf == null) {
        Tr.error(tc, "WTR_NoBBF");
      } else {
        try {
          balancerBB = bbf.findBulletinBoard(bbName);
          if (balancerBB == null) {
            Tr.error(tc, "WTR_FoundNoBb", new Object[] {bbName});
          }
        } catch (HAParameterRejectedException e) {
          Tr.error(tc, "WTR_FindBbFailed", new Object[] {bbName, WsmmUtils.fmt(e)});
        }
      }
    }

    // ------------------------------------------------------------
    // Get the ODC tree and create the singleton

    try {
      if (odc == null) {
        odc = XDODCHelper.getXdInstance(); // This may throw the exception
      }
      if (odcTree == null) {
        odcTree = odc.mgr.getTree("target");
      }
      // Creation happens under the tree lock, the same lock getInstance uses, so only one instance
      // is made.
      synchronized (odcTree) {
        if (fsInstance == null) {
          fsInstance = new WsmmTopologyReceiver();

          fsInstance.init();          
        } 

      }
    } catch (ODCException e) {
      // If the ODC helper or tree cannot be had, no instance is created and getInstance will fail
      // later.
      Tr.error(tc, "WTR_InitFailed", WsmmUtils.fmt(e));
    }
  }

  private static WsmmTopologyReceiver fsInstance = null;

  /**
   * Get the singleton instance.
   * Throws IllegalStateException if onStartup has not created it yet.
   */
  public static WsmmTopologyReceiver getInstance() {
    synchronized (odcTree) {

      if (fsInstance == null) {
        // Communicate why failing
        throw new IllegalStateException("WsmmTopologyReceiver.getInstance called before .onStartup!");
      }
      return fsInstance;
    }
  }

  /** This log message is really just to see if this gets created at 
   * unexpected times or something. */
  @SuppressWarnings("nls")
  private WsmmTopologyReceiver() {
    if (tc.isDebugEnabled()) {
      Tr.debug(tc, "WsmmTopologyReceiver initiated.");
    }
  }

  /**
   * Captures the cell name, creates the CPU collector and starts
   * listening to the ODC tree.
   */
  private void init() throws ODCException {
    if (tc.isEntryEnabled()) Tr.entry(tc,"init",this);

    // Initialize the name we'll use to identify the Odr
    this.odrCellName = AdminServiceFactory.getAdminService().getCellName();

    if (tc.isDebugEnabled()) Tr.debug(tc,"WTR " + this + ": odcTree = " + odcTree);

    fManageCPU = new ManageCPUCollector();

    fListener = new ODCTreeListener();
    odcTree.addListener(fListener);

    if (tc.isEntryEnabled()) Tr.exit(tc,"init");
  }

  /** Stops listening to the ODC tree. */
  public void destroy() {
    odcTree.removeListener(fListener);
  }

  private ODCTreeListener fListener = null;

  /**
   * Listens to changes to the ODC tree.
   */
  private class ODCTreeListener implements ODCListener {
    private ODCEventType fCellNodeChange;
    private ODCEventType fNodeServerChange;

    private ODCEventType[] fInterested = null;


    // capture the handles of interest
    public ODCTreeListener() {
        try {
           fCellNodeChange = odc.mgr.findEdgeType(odc.cell, odc.node);
           fNodeServerChange = odc.mgr.findEdgeType(odc.node, odc.server);
           
           fInterested = new ODCEventType[] {
               odc.node, odc.server, fCellNodeChange, fNodeServerChange, odc.serverState};
        }
        catch (ODCException exc) {
          Tr.error(tc, "WTR_InitFailed", WsmmUtils.fmt(exc));
        }
    }

    /** The event types this listener handles; null if looking them up failed. */
    public ODCEventType[] interestEventTypes() {
      return fInterested;
    }

    /** Handle messages from the ODC tree: node and server additions and
     * removals, and server state changes, passed on to the cell's listeners.
     */
    @SuppressWarnings("nls")
    public void handleEvent(ODCEvent event) throws Exception {
      if (tc.isDebugEnabled()) Tr.debug(tc, "WTR from ODC: " + event);

      ODCEventType eType = event.getEventType();

      // Removal of any node first destroys the monitor kept in its transient properties, before
      // the edge handling below.
      if (event instanceof ODCEventNodeChange) {
        ODCEventNodeChange evt = (ODCEventNodeChange)event ;
        if (!evt.isAdd()) {
          ODCNode srv = evt.getNode() ;
          Properties props = srv.getTransientProperties() ;
          Object obj = props.get(fsWTRObject) ;
          if (obj != null ) {
            if (obj instanceof WTRObject) {
              ((WTRObject)obj).destroy() ;
            }
            props.remove(fsWTRObject) ;
          }
        }
      }
      
      // Cell-to-node edges add or drop a NodeMonitor; the CellData is created on first sight of
      // the cell.
      if (eType == fCellNodeChange) {
        ODCEventEdgeChange edge = (ODCEventEdgeChange)event;
        ODCNode dn = edge.getDstNode();
        String nodeName = dn.getName();
        ODCNode cn = edge.getSrcNode();
        String cellName = cn.getName();

        synchronized (cpLock) {
          CellData cellData = getCellData(cellName) ;
          
          if (edge.isAdd()) {
            cellData.getNode(cn, nodeName,dn);
          } else {
            cellData.removeNode(nodeName,dn);
          }
        }
      } else if (eType == fNodeServerChange) {
        ODCEventEdgeChange edge = (ODCEventEdgeChange)event ;
        ODCNode svr = edge.getDstNode();
        ODCNode node = edge.getSrcNode();

        if (edge.isAdd()) {
          // The server's monitors are made outside cpLock; the error below is only logged and
          // processing continues with that parent.
          ODCNode cnode = node.getParent();

          if (cnode.getType() != odc.cell) {
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] {
                       node.getLongName(),
                       new Exception("Parent is " + cnode.getLongName() + ", not a cell!")
                     });
          }
          
          Object monitor = null;
          // CPU monitoring takes precedence; memory is then watched by the CPU monitor's own
          // memory monitor, not a separate one.
          if (fMonitorServerCPUUtilization) {
            monitor = new ServerCPUMonitor(cnode, node, svr,
                                           fMonitorServerMemoryUtilization);
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "Created ServerCPUMonitor for a new server. server: " +
                       svr.getName()+"; node: " + node.getName() + 
                       "; cell: " + cnode.getName()+"; memory monitored: " +
                       fMonitorServerMemoryUtilization);
            }
          } else if (fMonitorServerMemoryUtilization) {
            monitor = new ServerMemoryMonitor(cnode, node, svr) ;
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "Created ServerMemoryMonitor for a new server. server: " +
                       svr.getName()+"; node: " + node.getName() + 
                       "; cell: " + cnode.getName());
            }
          }
          if (monitor != null) {
            Properties props = svr.getTransientProperties() ;
            props.put(fsWTRObject, monitor) ;
          }
        }
        synchronized (cpLock) {
          // cellOf walks up from the node, so the cell is found even if the node's direct parent
          // is not a cell.
          ODCNode daCell = cellOf(odc,node); // we're given a node
          CellData cellData = getCellData(daCell.getName()) ;
         
          if (edge.isAdd()) {
            // The node, not the cell, is passed as the first argument; notifyAddServer takes the
            // node name from it.
            cellData.notifyAddServer(node,svr) ;
          } else {
            cellData.notifyRemoveServer(node,svr) ;
          }
        }
      } else if (eType == odc.serverState) {
        ODCEventSetProperty evt = (ODCEventSetProperty)event;
        ODCNode svr = evt.getNode();
        ODCNode node = svr.getParent();
        // Parent checks only log; the names below are still used as found.
        if( node.getType()!=odc.node ) {
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] { svr.getLongName(),
                                  new Exception("Parent is " + node.getLongName()
                                                + ", not a node!")
                   });
        }
        ODCNode cnode = node.getParent();
        if( cnode.getType()!=odc.cell ) {
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] { node.getLongName(),
                                  new Exception("Parent is " + cnode.getLongName()
                                                + ", not a cell!")
                });
        }
        String state = (String)evt.getNewValue() ;
        if (tc.isDebugEnabled()) Tr.debug(tc, "Server " + cnode.getName()+"/"+node.getName()+"/"+svr.getName()+" new state is " + state);
        synchronized (cpLock) {
          CellData cellData = getCellData(cnode.getName()) ;
          cellData.noteServerState(node,svr,state);
        }
      }
     
    }
  }

  /**
   * Builds the capacity message for a cell from the ODC tree and the
   * latest ALPHA and overhead data received for the cell.
   */
  public CapacityMessage readCapacity(String cellName,
                                      XdWsmmCentralConfigImpl wccInst) {

    if (tc.isEntryEnabled())
      Tr.entry(tc,"readCapacity",new Object[] {cellName, this});

    CapacityMessage cap = null;

    CellData cd = null;
    AlphaMessage am = null;
    OverheadMessage om = null;
    ConfigTracker configTracker = wccInst != null ? wccInst.getConfigTracker()
                                                  : null;

    // Lock order is tree before cp; cpLock is released before the capacity is built, which runs
    // only under the tree lock.
    synchronized (odcTree) {
      synchronized (cpLock) {
        cd    = getCellData(cellName);
        am    = cd.fAlphaMsg;

        // Overheads come from the ALPHA message itself, not from fOverheadMessage.
        if(am != null)
         om = am.overheads;
      }
      cap = new ReadCapacity(this.intCache).getCapacity(odcTree, odc, cellName, odrCellName, am, om, cd.bsReader, configTracker);
    }

    if (tc.isEntryEnabled()) Tr.exit(tc, "readCapacity" ,cap);

    return cap;
  }
  
  private IntegerCache intCache = new IntegerCache(300);

  /**
   * Data kept about a nodegroup. Never destroyed.
   */
  private class NgData {
    public final CellData cellData;

    public NgData(CellData cellData, String nodeGrp) {
      this.cellData   = cellData  ;
    }
    
  }

  /**
   * Data for each cell we know of: listeners, the latest ALPHA and overhead
   * messages, and a monitor per node. CellData objects are never destroyed.
   */
  private class CellData implements AlphaReceiver.Client, OverheadReceiver.Client {

    private String fCellName;

    public void consumeAlphas(AlphaMessage msg) {
      if (tc.isDebugEnabled()) Tr.debug(tc,"For cell=" + fCellName + ", received " + msg);
      synchronized (WsmmTopologyReceiver.cpLock) {
        fAlphaMsg = msg;
      }
    }
    public void consumeOverhead(OverheadMessage msg) {
      if (tc.isDebugEnabled()) Tr.debug(tc,"For cell=" + fCellName + ", received " + msg);

      synchronized (WsmmTopologyReceiver.cpLock) {
        fOverheadMessage = msg;
      }
    }
    private HashSet<ConfigListener> fConfigListeners;
    private HashSet<NodeCPUListener> fNodeCPUListeners ;
    private HashSet<ServerCPUListener> fServerCPUListeners ;
    private Set<ServerMemoryListener> fServerMemoryListeners;
    private HashSet<ServerStateListener> fServerStateListeners ;

    private AlphaMessage fAlphaMsg = null;

    private OverheadMessage fOverheadMessage = null;

    private Map<String, NodeMonitor> relNodeNameToMonitor = new HashMap<String, NodeMonitor>();
    private HashSet<String> relNodesToNotify; // nodes with registered CPU interest

    private Map<String, NgData> relNgToDat = new HashMap<String, NgData>();

    private BulletinBoardScope bbScope = null;

    /** This lets us always access balancerstate as IN-WEB */
    private final BSReader bsReader = new BSReader();

    /** Number of outstanding readCapacity interests in this cell. */
    private int fMonitorExternalNodesCount = 0;

    /**
     * Reader shim for support of old ReadCaps ops
     */
    private class BSReader implements ReadCapacity.BalancerStateReader {
      public  Boolean isInWeb(String n) {
        return Boolean.TRUE ;
      }
    }
    
    @SuppressWarnings("nls")
    public CellData(String cellName) {
      // Cell data needs the scopes to pick a bulletin board scope, so onStartup must have run
      // first.
      if (bbScopes == null) {
        IllegalStateException exc = new IllegalStateException("WsmmTopologyReceiver used before properly initialized (bbScopes is null)");
        Tr.error(tc, "WFLT_GENLERR", new Object[] {"(none)", exc});
        throw exc;
      }
      
      fConfigListeners = new HashSet<ConfigListener> ();
      fNodeCPUListeners = new HashSet<NodeCPUListener> () ;
      fServerCPUListeners = new HashSet<ServerCPUListener> ();
      fServerMemoryListeners = new HashSet<ServerMemoryListener> ();
      fServerStateListeners = new HashSet<ServerStateListener> ();
      relNodesToNotify = new HashSet<String>();

      this.fCellName = cellName; // should be the same object as the map key

      // The local cell uses the public scope, other cells a remote scope
      if (fCellName.equals(odrCellName)) {
        bbScope = bbScopes.getPublicScope() ;
      } else {
        Map<String, Object> map = new HashMap<String, Object>() ;
        map.put("cellName",fCellName) ;
        try {
          bbScope = bbScopes.getRemoteScope(map) ;
        } catch (HAParameterRejectedException e) {
          Tr.error(tc, "WTR_FindBbScopeFailed", 
              new Object[] {fCellName, WsmmUtils.fmt(e)});
        }

      }
      ODCTree tree = odcTree;
      ODCNode root = tree.getRoot() ;
      ODCNode cell = null ;
      try {
        cell = root.getNode(odc.cell, cellName) ;
        if (cell != null ) {
          // Nodes already in the tree get monitors now, since their add events may have come
          // before this CellData existed.
          ODCNode[] nodes = cell.getChildren(odc.node) ;
          for (int ii = 0; ii < nodes.length; ++ii) {
            this.getNode(cell, nodes[ii].getName(), nodes[ii]) ;
          }
        }
      } catch (ODCException exc) {
        if (tc.isDebugEnabled()) Tr.debug(tc, "WTR " + WsmmTopologyReceiver.this, exc);
      }
    }

    /**
     * Get the data for a nodegroup, creating it if needed.
     */
    public NgData getNgData(String nodeGrp) {
      NgData data = relNgToDat.get(nodeGrp);
      if (data == null) {
        data = new NgData(this,nodeGrp);
        relNgToDat.put(nodeGrp,data);
      }
      return data;
    }

    /**
     * Register interest in receiving CPU levels for a node.
     * Repeated calls with the same nodeName do nothing.
     * If the node is not in the tree yet, its monitor picks the interest
     * up when it is created.
     */
    public void registerCpuInterest(String nodeName) {
      // Set.add returns false for a repeat, so duplicates skip the tree lookup.
      if (relNodesToNotify.add(nodeName)) {
        try {
          ODCTree tree = odcTree;
          ODCNode root = tree.getRoot() ;
          ODCNode cell = root.getNode(odc.cell, fCellName) ;
          if (cell == null ) {
            return ;
          }
          ODCNode node = cell.getNode(odc.node, nodeName);
          if (node == null) { // nodeName isn't in the tree yet
            return;
          }

          NodeMonitor nm = getNode(cell, nodeName,node);
          nm.updateCpuProducer(this);
        } catch (ODCException oExc) {
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] {"{cell=" + fCellName + ", node=" + nodeName + "}",
                                 WsmmUtils.fmt(oExc)});
        }
      }
    }

    /** Counts readCapacity interest up or down and lets every node
     * monitor update its CPU producer accordingly.
     */
    public void registerExternalNodeInterest(boolean nowInterested) {
      // Each true must be matched by one false; the count decides whether all nodes are monitored.
      fMonitorExternalNodesCount += nowInterested ? 1 : -1;

      for (NodeMonitor nm : relNodeNameToMonitor.values()) {
        nm.updateCpuProducer(this);
      }

    }

    // Read Capacity and node CPU listener efforts
    public void addNodeCPUListener(NodeCPUListener nlListener) {
        fNodeCPUListeners.add(nlListener) ;
    }
    
    public void removeNodeCPUListener(NodeCPUListener nlListener) {
        fNodeCPUListeners.remove(nlListener) ;
    }

    /**
     * Pass cpu data on to the node CPU listeners.
     */
    @SuppressWarnings("nls")
    private void notifyNodeCPUListener(String nodeName, boolean fromAlarm, float cpu, long time) {
        int count = 0 ;
        for (NodeCPUListener listener : fNodeCPUListeners) {
          if (tc.isDebugEnabled())
            Tr.debug(tc, "WTR " + WsmmTopologyReceiver.this + " invoking NodeCPUListener #" + count + " (" + listener + ") on " + fCellName + "/" + nodeName );
          listener.handleNodeCPUUtilization(fCellName, nodeName,fromAlarm,cpu,time) ;
          ++count ; // for DEBUG purposes
        }
        if (tc.isDebugEnabled())
          Tr.debug(tc, "WTR " + WsmmTopologyReceiver.this + " done invoking all " + fNodeCPUListeners.size() + " NodeCPUListeners" + " on " + fCellName + "/" + nodeName );
    }

    // Server CPU listener efforts
    public void addServerCPUListener(ServerCPUListener svrListener) {
        fServerCPUListeners.add(svrListener) ;
    }
    
    public void removeServerCPUListener(ServerCPUListener svrListener) {
        fServerCPUListeners.remove(svrListener) ;
    }

    public void notifyServerCPUListener(ODCNode n, ODCNode svr, float cpu, long time) {
      String name = n.getName() ;
      String svrName = svr.getName() ;
      for (ServerCPUListener listener : fServerCPUListeners) {
        listener.handleServerCPUUtilization(fCellName,name,svrName,cpu,time) ;
      }
    }

    // Server memory utilization listener
    public void addServerMemoryListener(ServerMemoryListener svrListener) {
        fServerMemoryListeners.add(svrListener) ;
    }
    
    public void removeServerMemoryListener(ServerMemoryListener svrListener) {
        fServerMemoryListeners.remove(svrListener) ;
    }


    public void notifyServerMemoryListener(ODCNode n, ODCNode svr, long heapUsage, long remoteTime) {
      String name = n.getName() ;
      String svrName = svr.getName() ;
      for (ServerMemoryListener listener : fServerMemoryListeners) {
        listener.handleServerMemoryUtilization(fCellName,name,svrName,heapUsage,remoteTime) ;
      }
    }


    // Server state listening
    public void addServerStateListener(ServerStateListener svrListener) {
        fServerStateListeners.add(svrListener) ;
    }
    
    public void removeServerStateListener(ServerStateListener svrListener) {
        fServerStateListeners.remove(svrListener) ;
    }

    
    public void noteServerState(ODCNode n, ODCNode svr, String state) {
      // Find the cluster of the server, if any
      String clusterName = null;
      try {
        ODCNode clusterNode = svr.getNode(odc.cluster) ;
        if (clusterNode != null) {
          clusterName = clusterNode.getName() ;
        }
      } catch (ODCException exce) {
        Tr.error(tc, "WTR_SvrClusterFail",
                 new Object[] {fCellName, n.getName(), svr.getName(), WsmmUtils.fmt(exce)});
      }
      
      String nodeName = n.getName() ;
      String svrName = svr.getName() ;
      for (ServerStateListener listener : fServerStateListeners) {
        listener.handleServerStateChange(fCellName,nodeName,svrName,clusterName,state) ;
      }
    }


    public void addConfigListener(ConfigListener listener) {
        fConfigListeners.add(listener) ;
    }
    
    public void removeConfigListener(ConfigListener listener) {
        fConfigListeners.remove(listener) ;
    }

    /**
     * Get the monitor for a node, creating it, subscribing it to the node's
     * balancer state and telling the config listeners if it is new.
     */
    @SuppressWarnings("nls")
    public NodeMonitor getNode(
                               ODCNode cell // yes we have it, pass it along
                               , String nodeName
                               , ODCNode node
                               ) {
      if (tc.isEntryEnabled()) Tr.entry(tc, "addNode", new Object[] {fCellName, nodeName});

      NodeMonitor monitor = null;

      monitor = relNodeNameToMonitor.get(nodeName);

      if (monitor == null) {
        monitor = new NodeMonitor(this,cell,node);
        relNodeNameToMonitor.put(nodeName,monitor);

        // Without a scope the monitor still works for CPU but never receives balancer state.
        if (bbScope == null) {
          Tr.warning(tc, "WTR_NoBbScope", 
              new Object[] {fCellName, nodeName});
        } else {
          SubjectSubscription subscr = null ;
          SubjectInfo info ;

          String subject = XDBalancerConstants.bbSubjectForNode(fCellName, nodeName) ;        

          try {
            info = balancerBB.createSubject(/* fromScope */ bbScope,
                                          subject);
            subscr = balancerBB.subscribe(info, monitor) ;
          } catch (HAParameterRejectedException e) {
            Tr.error(tc, "WTR_SubscribeFailed",
                     new Object[] {fCellName, nodeName, WsmmUtils.fmt(e)});
          }
          // A failed subscription leaves null, which destroy() then skips.
          monitor.setSubscr(subscr) ; // null if error occurred
        }
        
        // Config listeners hear of a node only when its monitor is first created, not on repeated
        // getNode calls.
        for (ConfigListener listener : fConfigListeners) {
            listener.addNode(fCellName,nodeName) ;
        }
      }
      if (tc.isEntryEnabled()) Tr.exit(tc, "addNode", monitor);
      return monitor;
    }

    /**
     * Destroys the node's monitor, if any, and tells the config listeners
     * the node is gone. The CellData itself is kept.
     */
    @SuppressWarnings("nls")
    public void removeNode(String nodeName, ODCNode node) {
      if (tc.isEntryEnabled()) Tr.entry(tc, "removeNode", new Object[] {fCellName, nodeName});

      // The monitor is removed from the map even if the node is added again later, which makes a
      // new one.
      NodeMonitor monitor = relNodeNameToMonitor.remove(nodeName);
      if (monitor != null) {
        monitor.destroy();
      }

      for (ConfigListener listener : fConfigListeners) {
          listener.removeNode(fCellName,nodeName) ;
      }

      if (tc.isEntryEnabled()) Tr.exit(tc, "removeNode");
    }

    /**
     * A server has been added; tell the config listeners, with the
     * server's cluster if it has one.
     */
    public void notifyAddServer(ODCNode cell, ODCNode svr) {

      // Find the cluster of the server, if any
      String clusterName = null;
      try {
        ODCNode clusterNode = svr.getNode(odc.cluster) ;
        if (clusterNode != null) {
          clusterName = clusterNode.getName() ;
        }
      } catch (ODCException exce) {
        Tr.error(tc, "WTR_SvrClusterFail",
                 new Object[] {fCellName, cell.getName(), svr.getName(), WsmmUtils.fmt(exce)});
      }

      // nodeName comes from the first argument, which handleEvent passes as the node.
      String nodeName = cell.getName() ;
      String svrName = svr.getName()  ;
      for (ConfigListener lis : fConfigListeners) {
        lis.addServer(fCellName,nodeName,svrName,clusterName) ;
      }
    } // notifyAddServer()

    public void notifyRemoveServer(ODCNode cell, ODCNode svr) {
      String nodeName = cell.getName() ;
      String svrName = svr.getName()  ;
      for (ConfigListener lis : fConfigListeners) {
        lis.removeServer(fCellName,nodeName,svrName) ;
      }
    }
  }

  /**
   * The data kept for each cell, by cellName.
   */
  private final HashMap<String,CellData> cellDatas = new HashMap<String,CellData>();

  /**
   * Retrieve the data kept about a cell or create it.
   */
  private CellData getCellData(String cellName) {
    CellData cd = cellDatas.get(cellName);
    if (cd == null) {
      cd = new CellData(cellName);
      cellDatas.put(cellName,cd);
    }
    return cd;
  }

  /**
   * Get the ALPHA receiver for a cell, creating the cell's data if needed.
   * @param cellName cell
   */
  public AlphaReceiver.Client getAlphaRcvrForCapRead(String cellName) {
    synchronized (cpLock) {
      CellData cd = getCellData(cellName);
      return cd;
    }
  }
  
  /**
   * With these values a node is reported as having no CPU reading (-1) once 30000 ms pass without
   * one; the check repeats every 15000 ms.
   */
  private long cpuInterval = 15000; // ms
  private long cpuTimeout = 2*cpuInterval;

  /**
   * Watches the CPU readings and balancer state of one node and passes
   * the readings on to the cell's node CPU listeners.
   */
  private class NodeMonitor implements AlarmListener, CPUListener, WTRObject, SubjectSubscriptionEvents {

    private final String fCellName;
    private final String fNodeName;
    private final ODCTree fTree;
    
    private Alarm curAlarm;
    /**
     * Because this starts at 0, the first alarm (after 2*cpuTimeout) reports -1 unless a reading
     * has arrived.
     */
    private long lastGotCpu = 0l; // 0 here simulates a node down
    /**
     * Cleared by destroy(); alarm() checks it under the tree lock so a late alarm after removal
     * reports nothing.
     */
    private boolean go=true ;
    private CPUProducer fCPUProducer;
    private boolean inWeb = false ;
    private boolean inBiz = false ;
    private SubjectSubscription subscr = null ;

    /**
     * Start listening to CPU messages about the node, if there is interest
     * in it.
     */
    public NodeMonitor(CellData cd, ODCNode parent, ODCNode node) {
      fCellName = parent.getName();
      fNodeName = node.getName();
      boolean isIt = cd.relNodesToNotify.contains(fNodeName);
      boolean monitorExternals = cd.fMonitorExternalNodesCount != 0;
      if (tc.isDebugEnabled()) Tr.debug(tc,"Creating NodeMonitor for cell="+fCellName+", node="+fNodeName+", toNotify="+isIt+", monitorExternals="+monitorExternals
                                        +", stack="+WsmmUtils.fmt(Thread.currentThread().getStackTrace()));
      fTree = node.getTree();
      // The first alarm waits 2*cpuTimeout (60000 ms with the defaults), giving the producer time
      // to deliver a first reading.
      curAlarm = AlarmManager.createNonDeferrable(2*cpuTimeout, this);

      // Interest is either an explicit registerCpuInterest for this node or any outstanding
      // readCapacity interest in the cell.
      boolean register = isIt | monitorExternals; 

      // Get a CPU producer only when someone is interested; it may be null
      if (register) {
        fCPUProducer = fManageCPU.getProducer(fCellName,fNodeName,register);
      
			  if (fCPUProducer != null) {
          fCPUProducer.setCPUListener(this);
        } else {
          Tr.warning(tc, "WTR_NullCpuListnr",
                     new Object[] {fCellName,fNodeName,new Boolean(register)});
        }
			}
      // Storing the monitor under fsWTRObject lets handleEvent destroy it when the ODC node is
      // removed; it replaces any object already stored there.
      Properties p = node.getTransientProperties() ;
      p.put(fsWTRObject,this) ;
    }

    /**
     * Gets or drops the CPU producer to match the current interest in the node.
     */
    public void updateCpuProducer(CellData cd) {
      boolean register = cd.relNodesToNotify.contains(fNodeName);
      // A nonzero external count keeps every node's producer, even for nodes nobody asked about by
      // name.
      if (!register && cd.fMonitorExternalNodesCount != 0) {
        register = true;
      }

		  if (register && fCPUProducer == null) {
			  fCPUProducer = fManageCPU.getProducer(fCellName,fNodeName);
        if (fCPUProducer != null) {
          fCPUProducer.setCPUListener(this);
        }
        if (tc.isDebugEnabled()) Tr.debug(tc,"Due to interest, fCPUProducer:="+fCPUProducer+" for node "+fNodeName+" in "+fCellName);
		  }
		  // Deregistering when interest drops to zero stops readings; the alarm keeps running and
		  // will then report -1.
		  if (!register && fCPUProducer != null) {
		    fCPUProducer.deregister();
			  fCPUProducer = null;
        if (tc.isDebugEnabled()) Tr.debug(tc,"Due to lack of interest, clearing fCPUProducer for node "+fNodeName+" in "+fCellName);
		  }
    }
    
    public void setSubscr(SubjectSubscription sub) {
        this.subscr = sub ;
    }

    /**
     * Records the time of a CPU reading (unless called from the alarm)
     * and restarts the alarm.
     * @param tsBasis normally System.currentTimeMillis()
     */
    public void cycle(boolean fromAlarm, long tsBasis) {
      // Alarm-driven cycles leave lastGotCpu alone, so the -1 report repeats every cpuInterval
      // until a real reading arrives.
      if (!fromAlarm) {
        lastGotCpu = tsBasis; // set the time
      }
      // The old alarm is cancelled before a new one is made, so at most one alarm per monitor is
      // pending.
      curAlarm.cancel();
      curAlarm = AlarmManager.createNonDeferrable(cpuInterval, this);
    }

    /** Called when the alarm goes off. If no CPU reading came within the
     * timeout, reports a reading of -1 to the listeners; otherwise
     * sets the alarm again.
     */
    public void alarm(Object unused) {
      try {
        synchronized(fTree) {
          if (!go) {
            return;
          }
          long ts = System.currentTimeMillis();
          // Example: a reading at t=0 and an alarm at t=31000 with cpuTimeout 30000 gives 0 <
          // 1000, so -1 is reported.
          if (lastGotCpu < ts-cpuTimeout) {
            // No reading within the timeout
            cpuReactorRun(true,-1,0l);
          }
          else {
            // The reading is recent enough, so only the alarm is set again; cpuReactorRun was not
            // called to do it.
            curAlarm = AlarmManager.createNonDeferrable(cpuInterval, this);
          }
        }

      } catch (Throwable thr) {
        Tr.error(tc, "WTR_NodeAlarmFailed",
                 new Object[] {fCellName,fNodeName, WsmmUtils.fmt(thr)});
      }
    }

    /** Called with a CPU reading for the node. */
    @SuppressWarnings("nls")
    public void setCPU(float cpu, long snortedAt/*ts*/) {
      if (tc.isDebugEnabled()) Tr.debug(tc, "Got CPU reading for " + fCellName + "/" + fNodeName);
      // Takes the tree lock before cpReactorRun takes cpLock, keeping the tree-before-cp order.
      synchronized (odcTree) {
        cpuReactorRun(false, cpu, snortedAt/*ts*/);
      }
    }

    /**
     * Passes a CPU reading, or the lack of one when called from the alarm,
     * to the node CPU listeners and restarts the alarm.
     */
    @SuppressWarnings("nls")
    public void cpuReactorRun(boolean fromAlarm, float cpu, long remoteTime) {

      long ts = System.currentTimeMillis();
      WsmmTopologyReceiver wtr = WsmmTopologyReceiver.this;

      if (tc.isDebugEnabled()) Tr.debug(tc,
                                        "WTR " + wtr + " got CPU prompt for cell=" + fCellName + ", node=" + fNodeName
                                        + ", fromAlarm=" + fromAlarm + ", cpu=" + cpu + "%, time=" + remoteTime);

      // cpLock guards the cell's listener sets while they are iterated.
      synchronized (cpLock) {
        getCellData(fCellName).notifyNodeCPUListener(fNodeName, fromAlarm,  cpu, remoteTime );
      }

      cycle(fromAlarm,ts);
    }

    /** Stops the alarm, the CPU producer and the balancer state subscription. */
    public void destroy() {
      go = false;
      curAlarm.cancel();

      if (fCPUProducer != null) {
        fCPUProducer.deregister();
        fCPUProducer = null;
      }

      if (subscr != null) {
        try {
            subscr.close() ;
        } catch (SubjectSubscriptionClosedException e) {
            Tr.error(tc, "WTR_CloseSubscrFailed",
                     new Object[] {fCellName, fNodeName, WsmmUtils.fmt(e)});
        }
        subscr = null ;
      }
    }

    @SuppressWarnings("nls")
    public void updated(SubjectSubscription subscr,
                        SubjectValue[] newValues) {

      final String methodName = "updated";
      if (tc.isEntryEnabled())
        Tr.entry(tc, methodName, new Object[] {
          fCellName,
            fNodeName
            ,
            newValues
        });

      /* Work through the subject values.
         If you get nothing, set both false.
         If you get more than one, report an error and use the first.
         If exactly one, use its balancer state. */
      if ((newValues == null) || (newValues.length == 0)) {
        synchronized (odcTree) {
          inWeb = false;
          inBiz = false;
        }
      } else {
        String webSvr = null;
        String otherSvr = null;
        XDBalancerConstants.BalancerState newVal = null;
        int valCount = 0;
        // Null entries are skipped; only the first non-null value sets the state, later ones just
        // name a second server for the error.
        for (int ii = 0; ii < newValues.length; ++ii) {
          if (newValues[ii] != null) {
            ++valCount;
            if (valCount > 1) {
              otherSvr = newValues[ii].getServerName();
            } else {
              webSvr = newValues[ii].getServerName();
              newVal = XDBalancerConstants.BalancerState.fromBytes(newValues[ii].getValues());
            }
          }
        }
        if (valCount > 1) {
          Tr.error(tc, "WTR_MultiBalancerState",
              new Object[] {fCellName,fNodeName,webSvr,otherSvr,newVal}) ;
        }
        // Anything other than web, including a value that could not be decoded, counts as business
        // rather than web.
        boolean val = (newVal == XDBalancerConstants.BalancerState.web);
        synchronized (odcTree) {
          inWeb = val;
          inBiz = !val;
        }
        if (tc.isDebugEnabled()) Tr.debug(tc, "BalancerState[" + fCellName + 
                                              ", " + fNodeName + "] = " + newVal);
      }

      if (tc.isEntryEnabled())
        Tr.exit(tc, methodName);
    }
  } // class NodeMonitor

  /**
   * Collects a server's JVM heap usage and passes it on to the cell's
   * server memory listeners.
   */
  private class ServerMemoryMonitor extends PMICollector implements WTRObject {

    private String fCellName ;
    private ODCNode fNode ;
    private ODCNode fServer ;
    
    public ServerMemoryMonitor(ODCNode cell, ODCNode node, ODCNode server)
    {

      super("node_" + node.getName() + " " + server.getName(), cell.getName(), node.getName(),
            server.getName(), "jvmRuntimeModule") ;

      fCellName = cell.getName() ;
      fNode = node ;
      fServer = server ;
    }

    /** Passes the heap usage from the first stats entry to the listeners. */
    public void updatedStats(String cellName, String nodeName, String svrName,
        String statsName, WSStats[] wsstats)
    {

      // Only the first stats entry is read; a missing heap statistic is skipped without notifying
      // listeners.
      if ((wsstats != null) && (wsstats.length > 0)) {
        // HeapUsed ID is 3
        WSCountStatistic stat = (WSCountStatistic)(wsstats[0].getStatistic(3)) ;
        if (stat == null) {
          if (tc.isDebugEnabled())
            Tr.debug(tc, "No heap usage in JVM stats" + WsmmUtils.fmt(wsstats));
          return ;
        }
        long heapUsage = stat.getCount() ;
        long remoteTime = stat.getLastSampleTime() ;
        if (tc.isDebugEnabled()) Tr.debug(tc, "Cell " + cellName +
                                          " Node " + nodeName + " Server " + svrName +
                                          ": heapUsage=" + heapUsage + " remoteTime=" +
                                          remoteTime);
        // Tree lock then cpLock, matching the documented order.
        synchronized (odcTree) {
          synchronized (cpLock) {
            getCellData(fCellName).notifyServerMemoryListener(
                fNode, fServer, heapUsage, remoteTime) ;
          }
        }
      } else {
        if (tc.isDebugEnabled()) Tr.debug(tc, "Empty JVM stats" + WsmmUtils.fmt(wsstats));
      }
    } // updatedStats(...)

    public void destroy() {
      deregister() ;
    }


  } // class ServerMemoryMonitor

  /**
   * Collects a server's process CPU usage and passes it on to the cell's
   * server CPU listeners; optionally also monitors the server's memory.
   */
  private class ServerCPUMonitor extends ProcessCPUCollector implements WTRObject {

    private ODCNode fNode ;
    private ODCNode fServer ;
    private String fCellName;
    private ServerMemoryMonitor memoryMonitor = null;
    
    public ServerCPUMonitor(ODCNode cellNode, ODCNode nodeNode, ODCNode serverNode,
                            boolean monitorMemory)
    {

      super(cellNode.getName(), nodeNode.getName(), serverNode.getName());

      fNode = nodeNode ;
      fServer = serverNode ;
      fCellName = cellNode.getName();
      
      if (monitorMemory) {
        memoryMonitor =
          new ServerMemoryMonitor(cellNode, nodeNode, serverNode);
      }
    }

    public ServerMemoryMonitor getMemoryMonitor() {
      return memoryMonitor;
    }

    /** Called with a CPU reading for the server. */
    public void setCPU(float fraction, long remoteTime) {
      synchronized (odcTree) {
        synchronized (cpLock) {
          getCellData(fCellName).notifyServerCPUListener(fNode, fServer,
                                                         fraction, remoteTime) ;
        }
      }
    }

    public void destroy() {
      deregister() ;
      if (memoryMonitor != null) {
        memoryMonitor.destroy();
      }
    }
  } // class ServerCPUMonitor

  /**
   * Registers interest in the CPU levels of a node.
   *
   * @param name cell name
   * @param childName node name
   */
  @SuppressWarnings("nls")
  public void registerCpuInterest(String name,
                                    String childName) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR noting CPU interest for node "+childName+" in cell "+name);
    synchronized(odcTree) {
      synchronized (cpLock) {
        getCellData(name).registerCpuInterest(childName);
      }
    }
  }

  /**
   * Registers interest in reading the capacity of a cell, which makes
   * all its nodes be monitored.
   *
   * @param name cell name
   */
  @SuppressWarnings("nls")
  public void registerReadCapacityInterest(String name) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR noting readCapacity interest for cell "+name);
    synchronized (cpLock) {
      getCellData(name).registerExternalNodeInterest(true);
    }
    // Each registration adds one sensor client; unregisterReadCapacityInterest removes one.
    fVVStateSensor.addClient();
  }

  /** Undoes one registerReadCapacityInterest. */
  @SuppressWarnings("nls")
  public void unregisterReadCapacityInterest(String name) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR noting readCapacity interest for cell "+name);
    synchronized(odcTree) {
      synchronized (cpLock) {
        getCellData(name).registerExternalNodeInterest(false);
      }
    }
    fVVStateSensor.removeClient();
  }

  // CPU listener efforts

  @SuppressWarnings("nls")
  public void addNodeCPUListener(String cellName, NodeCPUListener nlListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR adding a NodeCPU Listener for " + cellName);
    synchronized (odcTree) {
      synchronized (cpLock) {
        CellData cd = getCellData(cellName);
        cd.addNodeCPUListener(nlListener);
      }
    }
  }

  public void removeNodeCPUListener(String cellName,NodeCPUListener nlListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR removing a NodeCPU Listener for " + cellName);
    synchronized (cpLock) {
      CellData cd = getCellData(cellName);
      cd.removeNodeCPUListener(nlListener) ;
    }
  }

  public void addServerCPUListener(String cellName, ServerCPUListener svrListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR adding a ServerCPU Listener for " + cellName);
    // Once set this flag stays true; removing the listener does not turn monitoring off.
    fMonitorServerCPUUtilization = true ;
    synchronized (odcTree) {
      synchronized (cpLock) {
        getCellData(cellName).addServerCPUListener(svrListener) ;
      }
    }
  }

  public void removeServerCPUListener(String cellName,ServerCPUListener svrListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR removing a ServerCPU Listener for " + cellName);
    synchronized (cpLock) {
      getCellData(cellName).removeServerCPUListener(svrListener) ;
    }
  }

  public void addServerMemoryListener(String cellName, ServerMemoryListener svrListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR adding a ServerMemoryListener for " + cellName);
    fMonitorServerMemoryUtilization = true;
    synchronized (cpLock) {
      getCellData(cellName).addServerMemoryListener(svrListener) ;
    }
  }

  public void removeServerMemoryListener(String cellName,ServerMemoryListener svrListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR removing a ServerMemoryListener for " + cellName);
    synchronized (cpLock) {
      getCellData(cellName).removeServerMemoryListener(svrListener) ;
    }
  }

  // Server state listening; if a cluster is given, the listener is
  // first told the current state of every server in it
  public void addServerStateListener(String cellName, ServerStateListener svrListener,
      String cluster) {
    if (tc.isDebugEnabled()) 
      Tr.debug(tc, "WTR adding a State Listener for " + cellName + 
               ", initial query cluster="+cluster+", listener="+svrListener);

    synchronized (odcTree) {
      synchronized (cpLock) {
        // The listener is added before the replay below; both happen under the tree lock.
        getCellData(cellName).addServerStateListener(svrListener) ;
      }
      if ( cluster != null ) {
        ODCTree tree = odcTree ;
        ODCNode root = tree.getRoot() ;
        ODCNode cell = null ;
        ODCNode clust = null ;
        ODCNode[] servers = null ;
        int svrCount = 0 ;

        try {
          cell = root.getChild(odc.cell, cellName) ;
          clust = cell.getChild(odc.cluster, cluster);
          // An unknown cluster ends the call after the listener has been added, with no replay.
          if (clust == null) {
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "Cluster not found!") ;
            }
            return ;
          }
          servers = clust.getNodes(odc.server) ;
          svrCount = servers.length ;
        } catch (ODCException ex) {
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] {
                     "{cellName=" + cellName + ", cell=" + cell
                     + ", clusterName=" + cluster
                     + ", cluster=" + clust + "}",
                     WsmmUtils.fmt(ex)
                   });
          return ;
        }
        
        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "Starting with " + servers.length + " servers");
        }
        for (int ii = 0; ii < svrCount; ++ii) {
          ODCNode s = servers[ii] ;
          ODCNode n ;
          try {
            // A server whose node cannot be found is skipped; the rest are still reported.
            n = s.getParent(odc.node) ;
          } catch (ODCException ex) {
            Tr.error(tc, "WFLT_GENLERR", new Object[] {s, WsmmUtils.fmt(ex)});
            continue ;
          }
          String state ;
          try {
            state = (String)s.getProperty(odc.serverState);
          } catch (ODCException ex) {
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] {
                       "{cellName=" + cellName + ", cell=" + cell
                       + ", clusterName=" + cluster
                       + ", cluster=" + clust
                       + ", node=" + n
                       + ", server=" + s + "}",
                       WsmmUtils.fmt(ex)
                     });
            continue;
          }
          svrListener.handleServerStateChange(
              cellName, n.getName(), s.getName(), cluster, state);
        }
      } // if cluster != null  
    }
  } // addServerStateListener
  
  public void removeServerStateListener(String cellName,ServerStateListener svrListener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR removing a State Listener for " + cellName);
    synchronized (cpLock) {
      getCellData(cellName).removeServerStateListener(svrListener) ;
    }
  }




  // If a cluster is given, the listener is first told about every server in it
  @SuppressWarnings("nls")
  public void addConfigListener(String cellName,ConfigListener listener, String clusterName) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR adding a Config Listener for " + cellName +
                                      ", initial query cluster " + clusterName);
    synchronized (odcTree) {
      synchronized (cpLock) {
        getCellData(cellName).addConfigListener(listener);
      }
      if (clusterName != null) {
        ODCTree tree = odcTree;
        ODCNode root = tree.getRoot() ;
        ODCNode cell = null ;
        ODCNode clust = null ;
        ODCNode[] servers = null ;
        int svrCount = 0 ;

        try {
          cell = root.getChild(odc.cell, cellName) ;
          clust = cell.getChild(odc.cluster, clusterName);
          if (clust == null) {
            return ;
          }
          // Config replay reports addServer only, with no addNode calls.
          servers = clust.getNodes(odc.server) ; // only servers in the cluster
          svrCount = servers.length ;
        } catch (ODCException ex) {
          Tr.error(tc, "WFLT_GENLERR",
                   new Object[] {
                     "{cellName=" + cellName + ", cell=" + cell
                     + ", clusterName=" + clusterName
                     + ", cluster=" + clust + "}",
                     WsmmUtils.fmt(ex)
                   });
          return ;
        }

        for (int ii = 0; ii < svrCount; ++ii) {
          ODCNode server = servers[ii];
          ODCNode node;
          try {
            node = server.getParent(odc.node);
          } catch (ODCException ex) {
            Tr.error(tc, "WFLT_GENLERR", new Object[] {server, WsmmUtils.fmt(ex)});
            continue ;
          }
         
          listener.addServer(cellName, node.getName(), server.getName(), clusterName);
        }
      } // if cluster != null
    }
  }

  public void removeConfigListener(String cellName,ConfigListener listener) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "WTR removing a Config Listener for " + cellName);
    synchronized (cpLock) {
      getCellData(cellName).removeConfigListener(listener);
    }
  }

  /**
   *  Get all the servers on the given node and get their states.
   *  @return A collection of {@link WsmmFullAdapter.ServerStateInfo} objects, one per app server
   *  on the given node
   */
  @SuppressWarnings("nls")
public Collection getServerStates(String cell, String node) {
    Collection stateList = new Vector() ;
    try {
      synchronized (odcTree) {
        ODCNode cellNode = odcTree.getRoot().getNode(odc.cell, cell) ;
        if (cellNode != null) {
          ODCNode nodeNode = cellNode.getChild(odc.node, node) ;
          if (nodeNode != null) {
             ODCNode[] servers = nodeNode.getChildren(odc.server) ;
             for (int ii = 0; ii < servers.length; ++ii) {
               WsmmFullAdapter.ServerStateInfo info = new WsmmFullAdapter.ServerStateInfo() ;
               info.cell = cell ;
               info.node = node ;
               info.server = servers[ii].getName() ;
               ODCNode clusterNode = servers[ii].getNode(odc.cluster) ;
               if (clusterNode != null) {
                 info.cluster = clusterNode.getName() ;
               }
               info.state = (String)servers[ii].getProperty(odc.serverState) ;
               stateList.add(info) ;
             }
          }
        }
      }
    } catch (ODCException ex) {
      Tr.debug(tc, "Error getting server states on " + cell + "/" + node +
               ": " + WsmmUtils.fmt(ex)) ;
    }
    return stateList ;
  } // getServerStates

  /**
   * Return information about the CPU for the given node. Missing speed
   * defaults to 0 and a missing number of CPUs to 1.
   * @return A {@link WsmmFullAdapter.NodeCPUInfo} object for the requested node or null if the cell is not found
   */
  @SuppressWarnings("nls")
  public WsmmFullAdapter.NodeCPUInfo getNodeCPUInfo(String cell, String node) {
    WsmmFullAdapter.NodeCPUInfo info = null ;
    try {
      synchronized (odcTree) {
        // Returns null when the cell is missing; a found cell gives an info object even if the
        // node is missing.
        ODCNode cellNode = odcTree.getRoot().getNode(odc.cell, cell) ;
        if (cellNode != null) {
          info = new WsmmFullAdapter.NodeCPUInfo() ;
          ODCNode nodeNode = cellNode.getChild(odc.node, node) ;
          if (nodeNode != null) {
            float nodeSpeed = 0 ; // default when the speed is unknown
            try {
            Float f = (Float)nodeNode.getProperty(odc.nodeSpeed) ;
            if (f != null) {
              nodeSpeed = f.floatValue() ;
            } else {
              Tr.debug(tc, "Error getting nodespeed of " + cell + "/" + node +
                  " using 0: nodeSpeed property not found") ;
            }
            } catch (Exception ex) {
              Tr.debug(tc, "Error getting nodespeed of " + cell + "/" + node +
                  " using 0: " + WsmmUtils.fmt(ex)) ;
            }
            info.cpuSpeed = nodeSpeed ;
            int numberCPU = 1 ;
            try {
              // A failed lookup leaves the count at 1.
              numberCPU = nodeNode.getIntProperty(odc.nodeNumberOfCPUs) ;
            } catch (ODCException ex) {
              Tr.debug(tc, "Error getting number of CPUs of " + cell + "/" + node +
                  " using 1: " + WsmmUtils.fmt(ex)) ;
            }
            info.numberCPU = numberCPU ;
          }
        }
      }
    } catch (ODCException ex) {
      Tr.debug(tc, "Error finding node " + cell + "/" + node +
          ": " + WsmmUtils.fmt(ex)) ;
    }
    return info ;
  } // getCpuInfo

  /**
   * Return true if the node's platform is os390, or if it is in a
   * nodegroup flagged to be treated as z/OS.
   */
  @SuppressWarnings("nls")
  public boolean isZOS(String cell, String node) {
    boolean iszos = false ;
    try {
      synchronized (odcTree) {
        ODCNode cellNode = odcTree.getRoot().getNode(odc.cell, cell) ;
        if (cellNode != null) {
          ODCNode nodeNode = cellNode.getChild(odc.node, node) ;
          if (nodeNode != null) {
            try {
              String platformType = (String)nodeNode.getProperty(odc.nodePlatformType) ;
              // os390 returns at once, still inside the tree lock; otherwise the nodegroups are
              // checked.
              if (platformType != null && platformType.equals("os390")) {
                return true ;
              } else {
                Tr.debug(tc, "Error getting nodePlatformType of " + cell + "/" + node );
              }
            } catch (Exception ex) {
              Tr.debug(tc, "Error getting nodePlatformType of " + cell + "/" + node +
                  ": " + WsmmUtils.fmt(ex)) ;
            }
            ODCNode[] nodeGroups = nodeNode.getNodes(odc.nodeGroup);
            if (nodeGroups != null) {
              for (int ii = 0; ii < nodeGroups.length; ++ii) {
                Tr.debug(tc, "Node " + cell + "/" + node + " is in nodegroup " +
                    nodeGroups[ii].getName());
                // Any nodegroup with this flag true makes the node count as z/OS.
                Boolean iszoshack = (Boolean)nodeGroups[ii].getProperty(odc.nodeGroupPretendZ);
                if (iszoshack != null && iszoshack.booleanValue()) {
                  return true ;
                }
              }
            }
          }
        }
      }
    } catch (ODCException ex) {
      Tr.debug(tc, "Error finding node " + cell + "/" + node +
               ": " + WsmmUtils.fmt(ex)) ;
    }
    return iszos ;
  } // isZOS

  /**
   * Walks up an ODC hierarchy to the cell.
   * @param n ODCNode to find the parent cell of
   * @return the cell node
   * @throws IllegalArgumentException if given a cell group
   */
  static private ODCNode cellOf(ODCHelper odc, ODCNode n) throws ODCException {
    // A cell group sits above cells, so walking up from it would never reach a cell.
    if (n.getType() == odc.cellGroup) {
      throw new IllegalArgumentException("cellOf(" + n.getPath() + ")");
    }
    while (n.getType() != odc.cell) n = n.getParent();
    return n;
  }

    /**
     * Return a Set with the XdServers that are running in the cell and are members
     * of the cluster.
     * @return Set with {@link XdServer} objects, one per server running the given cluster;
     * if no servers are running, return an empty Set; return null if an error occurs
     */
    public Set<XdServer> getRunningServers(String cell, String cluster) {
      synchronized(odcTree) {
        ODCNode tree = odcTree.getRoot() ;

        try {
            // A missing cell or cluster makes this chain throw NullPointerException, caught below,
            // so null is returned.
            ODCNode[] nodes = tree.getNode(odc.cell, cell)
              .getNode(odc.cluster, cluster)
              .getNodes(odc.server) ;
            Set <XdServer> serverSet = new HashSet<XdServer>() ;
            for (ODCNode server : nodes) {
              String serverState = (String)server.getProperty(odc.serverState) ;
              // Only servers whose state is exactly STARTED are included.
              if (serverState.equals("STARTED")) {
                ODCNode serverNode = server.getNode(odc.node); 
                XdServer svr = new XdServer(serverNode.getName(), server.getName()) ;
                serverSet.add(svr) ;
              }
            }
            return serverSet ;
        } catch (ODCException ex) {
          Tr.error(tc, "Getting running servers failed", 
              new Object[] {cell, cluster, WsmmUtils.fmt(ex)});
          return null ;
        } catch (RuntimeException ex) {
          Tr.error(tc, "Getting running servers failed", 
              new Object[] {cell, cluster, WsmmUtils.fmt(ex)});
          return null ;
        }
      }
    }

    /**
     * Set the max importance level on a specified server.
     * Nothing is set if the cell, node or server is not found.
     * @param cellName
     * @param nodeName
     * @param serverName
     * @param importanceLevel the level to set
     */
    public void setImportanceThreshold(
        String cellName, String nodeName, String serverName, int importanceLevel)
    {
      try {
        ODCNode tree = odcTree.getRoot();
        ODCNode cell = tree.getNode(odc.cell,cellName);
        if (cell != null)  {
          ODCNode node = cell.getChild(odc.node,nodeName);
          if (node != null) {
            ODCNode server = node.getChild(odc.server,serverName);
            if (server != null) {
              server.setIntProperty(odc.serverMaxImportanceLevel, importanceLevel) ;
            }
          }
        }
      } catch (ODCException e) {
        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "Error when setting max importance level." +
              " cellName: " + cellName +
                   "; nodeName: " + nodeName +
                   "; serverName: " + serverName + 
                   "; Exception: " + WsmmUtils.fmt(e));
        }
      }
    }

    public boolean createMonitorForAllServers(String cellName) {
      // With no CPU or memory listener registered nothing is created and false is returned.
      if (fMonitorServerCPUUtilization || fMonitorServerMemoryUtilization) {
        if (tc.isDebugEnabled()) Tr.debug(tc, "createMonitorForAllServers");
        try {
          ODCNode tree = odcTree.getRoot();
          ODCNode cellNode = tree.getNode(odc.cell,cellName);
          if (cellNode == null) {
            return false;
          }
          ODCNode[] nodes = cellNode.getChildren(odc.node);
          if (nodes == null || nodes.length == 0) {
            return false;
          }
          for (int i=0; i<nodes.length; i++) {
            ODCNode nodeNode = nodes[i];
            ODCNode[] servers = nodeNode.getChildren(odc.server);
            for (int j=0; j<servers.length; j++) {
              ODCNode serverNode = servers[j];
              Properties p = serverNode.getTransientProperties() ;
              // Servers that already have a monitor are left as they are; only new ones get one.
              WTRObject obj = (WTRObject) p.get(fsWTRObject) ;
              if (obj == null) {
                if (fMonitorServerCPUUtilization) {
                  obj = new ServerCPUMonitor(cellNode, nodeNode, serverNode,
                                             fMonitorServerMemoryUtilization);
                  if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Created ServerCPUMonitor. server: " +
                             serverNode.getName()+"; node: " + nodeNode.getName()
                             + "; cell: " + cellNode.getName()+"; memory monitored: "
                             + fMonitorServerMemoryUtilization);
                  }
                } else if (fMonitorServerMemoryUtilization) {
                  obj = new ServerMemoryMonitor(cellNode, nodeNode, serverNode) ;
                  if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Created ServerMemoryMonitor. server: " +
                             serverNode.getName()+"; node: " + nodeNode.getName() + 
                             "; cell: " + cellNode.getName());
                  }
                }
                p.put(fsWTRObject, obj) ;
              }
            }
          }
          return true;
        } catch (ODCException e) {
          if (tc.isDebugEnabled()) { 
            Tr.debug(tc, "Error creating CPU/memory monitors for all servers. cell: " +
                     cellName + "; ODCException" + WsmmUtils.fmt(e));
          }
          return false;
        }
      } else {
        return false;
      }
    }
  
    // Something kept in an ODC node's transient properties that must be
    // destroyed when the node goes away
    private interface WTRObject {
      void destroy() ;
    }
} // WsmmTopologyReceiver
