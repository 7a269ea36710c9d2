package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the ODC tree for work factor override specifications on clusters
 * and keeps them in a form convenient to the Mantles.
 * <p>
 * Implements an interface used by the Mantles.
 * <p>
 * Each instance processes changes for one cell into ready-to-use form.
 */
public class AlphaOverrideFromOdc implements AlphaOverrideSource {

  final protected String cellName;
  final protected FullPathName cellPName;
  
  private final static TraceComponent tc = Tr.register(AlphaOverrideFromOdc.class,
          "WSMM", "com.ibm.wsmm.proxy.nls.MantleMessages");

  private static XDODCHelper odc;
  /**
   * Stays null if the lookup fails during initialize; the failure is logged.
   */
  private static ODCManager mgr = null;
  private static ODCTree tree = null;

  /**
   * Set up ODC infrastructure needed for watching.
   * Call once.
   */
  public static void initialize(ODCTree tree_arg) {
    if (tc.isEntryEnabled()) Tr.entry(tc, "initialize", tree_arg);
    tree = tree_arg;
    try {
      odc = XDODCHelper.getXdInstance();
      mgr = ODCManagerFactory.getManager();
    } catch ( Exception e ) {
      Tr.error(tc, "TCT_OdcInitFailed", com.ibm.wsmm.common.WsmmUtils.fmt(e)); 
    }
    // With no tree or ODC helper, no listener is registered, and no changes are tracked after that.
    if (tree != null && odc != null)
    synchronized (tree) {
      tree.addListener(new MyListener());
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "initialize", new Object[] { odc, mgr, tree });
  }

  /**
   * Returns the instance for the given cell, creating it if needed.
   * The caller is expected to hold the lock.
   */
  protected static AlphaOverrideFromOdc getWithTreeLocked(String cellName) {
    AlphaOverrideFromOdc kofo = (AlphaOverrideFromOdc) cellToKofo.get(cellName);
    if (kofo == null) {
      kofo = new AlphaOverrideFromOdc(cellName);
      cellToKofo.put(cellName, kofo);
    }
    return kofo;
  }

  private static class MyListener implements ODCListener {

    /**
     * Reads the static odc when the listener is built, so initialize must set odc before it
     * registers the listener.
     */
    final private ODCEventType[] interestTypes = new ODCEventType[] {
      odc.clusterWorkFactorOverrideSpec,
      odc.cluster
    };

    public MyListener() {}

    public ODCEventType[] interestEventTypes() {
      return interestTypes;
    }

    public void handleEvent(ODCEvent arg) {
      if (tc.isEntryEnabled()) Tr.entry(tc, "handleEvent", arg);
      ODCNode cluster;
      try {
        if ( arg instanceof ODCEventSetProperty ) {
          // handle ODC KO property change event
          cluster = ((ODCEventSetProperty)arg).getNode();
          ODCNodeType nodeType = cluster.getType();
          if ( ! ( nodeType.equals( odc.cluster))) {
            throw new IllegalArgumentException("Property event on unexpected ODCNodeType: "+nodeType.getName());
          }
          handleCluster(cluster.getParent(odc.cell), cluster, true);
        } else if (arg instanceof ODCEventNodeChange) {
          // handle ODC KO node change event
          ODCEventNodeChange iarg = (ODCEventNodeChange)arg;
          boolean isAlpha = iarg.isAdd();
          cluster = iarg.getNode();
          ODCNodeType n=cluster.getType();
          if (!(n.equals(odc.cluster))) {
            throw new IllegalArgumentException("Node change event on unexpected ODCNodeType: "+n.getName());
          }
          // For a removed cluster, the cell is found by walking the parents instead of asking for
          // the typed parent.
          ODCNode cell = isAlpha ? cluster.getParent(odc.cell) : cellOf(odc, cluster);
          handleCluster(cell, cluster, isAlpha);
        } else {
          Tr.error(tc, "TCT_BadEventType");
        }
      } catch (Exception e) {
        Tr.error(tc, "TCT_EventErr", com.ibm.wsmm.common.WsmmUtils.fmt(e)); 
      }
      if (tc.isEntryEnabled()) Tr.exit(tc, "handleEvent", arg);
    } // handleEvent
  } // MyListener



  final private static HashMap cellToKofo = new HashMap();


  /**
   * Applies a cluster change to the instance for its cell, if there is one.
   */
  protected static void handleCluster(ODCNode cell, ODCNode cluster, boolean isAlpha) throws ODCException {
    String cellName = cell.getName();
    String clusterName = cluster.getName();
    // Need to use the map lock to serialize initial and updating object creation
    synchronized (ConfigTrackerFactory.maplock) {
      AlphaOverrideFromOdc kofo = (AlphaOverrideFromOdc) cellToKofo.get(cellName);
      if (tc.isDebugEnabled()) Tr.debug(tc, "handleCluster, cell="+cellName+", clu="+clusterName+
                                         ", kofo "+(kofo==null?"==":"!=")+" null");
      // Cells with no instance yet are skipped; their state is read in full when an instance is
      // created.
      if (kofo == null) return;

      kofo.updateCluster(cellName, cluster, clusterName, isAlpha);
    } // synchronized
  }

  private void updateCluster(String cellName, ODCNode cluster, String clusterName,
                       boolean isAlpha) throws ODCException {
    String dtName = clusterName;
    FullPathName dtPName = FullPathName.parse(cellPName, dtName);
    if (isAlpha) {
      String spec = (String) cluster.getProperty(odc.clusterWorkFactorOverrideSpec);
      AlphaOverrideByCases map = (AlphaOverrideByCases) dtToKobc.get(dtName);
      String oldSpec = map != null ? map.getSpec() : null;
      // A new AlphaOverrideByCases is built only when the spec text changes, so its per-mantle
      // cache survives events that leave the spec unchanged.
      boolean changed = (spec==null) ? oldSpec != null : (oldSpec==null ? true : !spec.equals(oldSpec));
      if (changed) {
        if (tc.isDebugEnabled()) Tr.debug(tc, "AlphaOverrides["+this.cellName+", "+dtName+"] := "+spec);
        if (spec != null) {
          // A malformed spec throws here, leaving the previous map in place.
          map = new AlphaOverrideByCases(this.cellName, dtPName, spec);
          if (tc.isDebugEnabled()) Tr.debug(tc, "For cell="+this.cellName+", dt="+dtPName+", Alpha overrides = "+map);
          dtToKobc.put(dtName, map);
        } else {
          dtToKobc.remove(dtName);
        }
      } else {
        if (tc.isDebugEnabled()) Tr.debug(tc, "AlphaOverrides["+this.cellName+", "+dtName+"] = "+spec);
      }
    } else {
      dtToKobc.remove(dtName);
      if (tc.isDebugEnabled()) Tr.debug(tc, "AlphaOverrides["+this.cellName+", "+dtName+"] removed.");
    }
  }

  final private HashMap dtToKobc = new HashMap(); // keys are dt names

  private void readCell(ODCNode cell, String cellName) throws ODCException {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readCell", new Object[] { cellName });
    ODCNode[] cluNodes = cell.getNodes(odc.cluster);
    for (int i=0; i<cluNodes.length; i++) {
      ODCNode cluNode = cluNodes[i];
      if (tc.isDebugEnabled()) Tr.debug(tc, "Reading cluster "+cluNode);
      // Each cluster is treated as added, so its current spec is loaded.
      try {
        updateCluster(cellName, cluNode, cluNode.getName(), true);
      } catch (Exception e) {
        Tr.error(tc, "KOO_ReadFailed", new Object[] {cellName, com.ibm.wsmm.common.WsmmUtils.fmt(e)});
      }
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "readCell", new Object[] { this.cellName });
  }

  private AlphaOverrideFromOdc(String cellName) {
    if (tc.isEntryEnabled()) Tr.entry(tc, "AlphaOverrideFromOdc", new Object[] { cellName });
    this.cellName = cellName;
    this.cellPName = FullPathName.ofCell(this.cellName);
    try {
      // select the cell KO node
      ODCNode root = tree.getRoot();
      ODCNode cell = null;
      cell = root.getChild(odc.cell, this.cellName);
      if (cell == null) {
        if (tc.isDebugEnabled()) Tr.debug(tc, "Found no cell named "+this.cellName);
      } else {
        readCell(cell, this.cellName);
      }
    } catch (Exception e) {
      Tr.error(tc, "KOO_ReadFailed",
          new Object[] {this.cellName, com.ibm.wsmm.common.WsmmUtils.fmt(e)});
    } finally {
      if (tc.isEntryEnabled()) Tr.exit(tc, "AlphaOverrideFromOdc", new Object[] { this.cellName });
    }
  }


  // -------------- Public methods ---------------------


  /**
   * Part of the interface for the Mantle to use to get these overrides.
   */
  final private static Float noOverride = new Float(-1);
  public Map get(String msgr, String dt, String app, String mod, String sc, String tr) {
    AlphaOverrideByCases konut;
    synchronized (ConfigTrackerFactory.maplock) {
      // Only the lookup is under the lock; the map is built and used outside it.
      konut = (AlphaOverrideByCases) dtToKobc.get(dt);
    }
    // A null result means this DT has no spec.
    if (konut == null) return null;
    synchronized (konut) {
    Map map = konut.get(msgr, dt, app, mod, sc, tr);

    // Make sure the first tier always has an entry.
    Tier tier = Tier.firstTier(FullPathName.parse(cellPName, dt));
    // The lookup uses the first tier of the DT, matching the default tier used while parsing.
    Float aval = (Float) map.get(tier.toString());
    if (aval==null) {
      Tr.error(tc, "WMAN_GENLERR",
          new Object[]{"(cell="+cellName+", dt="+dt+", app="+app+", mod="+mod+
                    ", svcclass="+sc+", txnclass="+tr+
                    ", spec='"+konut.getSpec()+"'"+
                    ", map="+map+")",
                    new Exception("Work factor override specification did not cover a relevant case; no override done")
                   });
     // Changes the cached map, so the error is logged only once for each mantle.
     map.put(tier.toString(), noOverride);  // no override
    }

    return map;
    }
  }

  /**
   * Part of the interface for the Mantle to use.
   * Not used in the ODC version.
   */
  public void release() { }


  // ---------------- Aux -----------------

  static private ODCNode cellOf(ODCHelper odc, ODCNode node) throws ODCException {
    // Rejects a cell group node, since the walk up from it would never reach a cell.
    if (node.getType()==odc.cellGroup) throw new IllegalArgumentException("cellOf("+node.getPath()+")");
    while (node.getType() != odc.cell) {
      node = node.getParent();
    }
    return node;
  }

}
