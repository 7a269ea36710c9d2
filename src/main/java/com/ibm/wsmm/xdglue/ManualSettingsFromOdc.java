/*
 * Supplies manual per-cluster limits (outstanding requests, dialog admission rate, queue length)
 * from the "target" ODC tree through one shared instance returned by getIt. prepareForCell must
 * run for a cell before any query on that cell. It builds a CellData that reads each cluster's
 * manual allocation property into a ManualSettingsByCases keyed by cluster name. A tree listener
 * then keeps that map current as the property changes or clusters are added or removed. The cell
 * map and every per-cell map are read and written only while holding the
 * ConfigTrackerFactory.maplock monitor.
 */
package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.arfm.config.ConfigTrackerFactory;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.ManualSettings;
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

public class ManualSettingsFromOdc
  implements ManualSettings
{
  private static final TraceComponent tc =
    Tr.register(ManualSettingsFromOdc.class, "WSMM", "com.ibm.wsmm.proxy.nls.Messages");
  private XDODCHelper odc;
  private ODCManager mgr = null;
  private ODCTree tree = null;

  /**
   * Maps a cell name to its CellData. An entry exists only after prepareForCell, and every query
   * method checks for it before answering.
   */
  private final HashMap<String,CellData> cellToKofo =
    new HashMap<String,CellData>();

  private class CellData
  {
    public final String cellName;
    public final FullPathName cellPName;
    /**
     * Maps a cluster name, used as the dt name, to its parsed manual allocation. A cluster without
     * the property has no entry, which the queries report as -1 or as not manual.
     */
    public final HashMap<String,ManualSettingsByCases> dtToKobc =
      new HashMap<String,ManualSettingsByCases>();

    public CellData(String cellName)
    {
      if (tc.isEntryEnabled())
        Tr.entry(tc, "ManualSettingsFromOdc.CellData", new Object[] { cellName });
      this.cellName = cellName;
      cellPName = FullPathName.ofCell(this.cellName);
      // Any failure while reading is logged, and prepareForCell still stores the partly filled
      // CellData. That cell is therefore never read again, and later changes arrive only through
      // the listener.
      try {
        ODCNode root = tree.getRoot();
        ODCNode cellNode = null;
        cellNode = root.getChild(odc.cell, cellName);
        // A cell missing from the tree leaves the map empty, so every dt in that cell reads as not
        // manual.
        if (cellNode == null) {
          if (tc.isDebugEnabled()) Tr.debug(tc, "Found no cell named " + cellName);
        }
        else readCell(cellNode, cellName);
      }
      catch (Exception e) {
        Tr.error(tc, "WFLT_GENLERR", new Object[] { cellName, WsmmUtils.fmt(e) });
      } finally {
        if (tc.isEntryEnabled()) Tr.exit(tc, "ManualSettingsFromOdc.CellData", new Object[] { cellName });
      }
    }

    private void updateCluster(String cell, ODCNode clusterNode, String clusterName,
      boolean isAdd)
      throws ODCException
    {
      String dtName = clusterName;
      FullPathName.parse(cellPName, dtName);
      // On an add or a property change, the new property string t is compared with the current
      // entry's spec s. Equal strings, or both null, keep the existing object. A null t with a
      // non-null s removes the entry. Any other different non-null t replaces the entry with a
      // newly parsed one.
      if (isAdd) {
        String t = (String) clusterNode.getProperty(odc.clusterArfmManualAllocation);
        ManualSettingsByCases cases = dtToKobc.get(dtName);
        String s = cases == null ? null : cases.getSpec();
        if (t == null ? s == null : (s != null) && (t.equals(s))) {
          if (tc.isDebugEnabled()) Tr.debug(tc, "ManualSettingss[" + cellName + ", " + dtName + "] = " + t);
        }
        else {
          if (tc.isDebugEnabled()) Tr.debug(tc, "ManualSettingss[" + cellName + ", " + dtName + "] := " + t);
          if (t != null) {
            ManualSettingsByCases kobc = new ManualSettingsByCases(t);
            if (tc.isDebugEnabled())
              Tr.debug(tc, "For cell=" + cellName + ", dt=" + dtName + ", manualAllocation = " + kobc);
            dtToKobc.put(dtName, kobc);
          }
          else {
            dtToKobc.remove(dtName);
          }
        }
      }
      else {
        // A cluster removal drops its settings whatever they were.
        dtToKobc.remove(dtName);
        if (tc.isDebugEnabled()) Tr.debug(tc, "ManualSettingss[" + cellName + ", " + dtName + "] removed.");
      }
    }

    private void readCell(ODCNode cellNode, String cellName)
      throws ODCException
    {
      if (tc.isEntryEnabled()) Tr.entry(tc, "readCell", new Object[] { cellName });
      // Runs only while CellData is being built, and treats every cluster found as an add.
      ODCNode[] clusters = cellNode.getNodes(odc.cluster);
      for (int i = 0; i < clusters.length; i++) {
        ODCNode c = clusters[i];
        if (tc.isDebugEnabled()) Tr.debug(tc, "Reading cluster " + c);
        updateCluster(cellName, c, c.getName(), true);
      }
      if (tc.isEntryEnabled()) Tr.exit(tc, "readCell", new Object[] { cellName });
    }
  }

  private static class GetLock
  {
  }

  /**
   * Guards the lazy creation of theOne. It is a private object, so no outside code can hold this
   * monitor.
   */
  private static Object getLock = new GetLock();

  private static ManualSettingsFromOdc theOne = null;

  /**
   * Creates the shared instance on the first call. Because construction runs under getLock,
   * concurrent first calls still build only one instance.
   */
  public static ManualSettingsFromOdc getIt()
  {
    synchronized (getLock) {
      if (theOne == null) theOne = new ManualSettingsFromOdc();
      return theOne;
    }
  }

  private ManualSettingsFromOdc() {
    if (tc.isEntryEnabled()) Tr.entry(tc, "ManualSettingsFromOdc", tree);
    // If the helper, manager or tree cannot be obtained, that field stays null. An ODCException is
    // dropped without logging, while any other exception is logged.
    try {
      odc = XDODCHelper.getXdInstance();
      mgr = ODCManagerFactory.getManager();
      tree = mgr.findTree("target");
    }
    catch (ODCException e) {
    }
    catch (Exception e) {
      Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(e) });
    }

    // The listener is registered only when the tree was found. Without it, no updates reach the
    // cell maps.
    if (tree != null)
      synchronized (tree) {
        tree.addListener(new MyListener());
      }
    if (tc.isEntryEnabled()) Tr.exit(tc, "ManualSettingsFromOdc", new Object[] { odc, mgr, tree }); 
  }

  public void prepareForCell(String cell)
  {
    if (tc.isEntryEnabled()) Tr.entry(tc, "prepareForCell", cell);
    boolean needUpdate;
    synchronized (ConfigTrackerFactory.maplock) {
      // Only the first call for a cell reads the tree. Repeat calls change nothing and leave later
      // updates to the listener.
      needUpdate = cellToKofo.get(cell) == null;
      if (needUpdate) {
        CellData cd = new CellData(cell);
        cellToKofo.put(cell, cd);
      }
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "prepareForCell", new Object[] { cell, new Boolean(needUpdate) });
  }

  private class MyListener
    implements ODCListener
  {
    /**
     * Covers property events for the manual allocation property and node events for clusters.
     */
    private final ODCEventType[] interestTypes;

    public MyListener()
    {
      interestTypes = new ODCEventType[] { 
        odc.clusterArfmManualAllocation, 
        odc.cluster };
    }

    public ODCEventType[] interestEventTypes()
    {
      return interestTypes;
    }

    public void handleEvent(ODCEvent event)
    {
      if (tc.isEntryEnabled()) Tr.entry(tc, "handleEvent", event);
      try
      {
        // After a property change the cluster is still in the tree, so its cell is found through
        // getParent. The event is handled as an add, which re-reads the property.
        if ((event instanceof ODCEventSetProperty)) {
          ODCEventSetProperty event2 = (ODCEventSetProperty)event;
          ODCNode node = event2.getNode();
          ODCNodeType type = node.getType();
          if (!type.equals(odc.cluster)) {
            throw new IllegalArgumentException("Property event on unexpected ODCNodeType: " + type.getName());
          }
          ODCNode cluster = node;
          ODCNode cell = (ODCNode)cluster.getParent(odc.cell);
          handleCluster(cell, cluster, true);

        }
        else if ((event instanceof ODCEventNodeChange)) {
          ODCEventNodeChange event2 = (ODCEventNodeChange)event;
          boolean isAdd = event2.isAdd();
          ODCNode node = event2.getNode();
          ODCNodeType type = node.getType();
          if (!type.equals(odc.cluster)) {
            throw new IllegalArgumentException("Node change event on unexpected ODCNodeType: " + type.getName());
          }

          ODCNode cluster = node;
          ODCNode cell;
          // For a removal, the cell is found by walking plain parent links in cellOf instead of
          // calling getParent(odc.cell).
          if (isAdd) {
            cell = (ODCNode)cluster.getParent(odc.cell);
          }
          else {
            cell = ManualSettingsFromOdc.cellOf(odc, cluster);
          }
          handleCluster(cell, cluster, isAdd);
        }
        else {
          Tr.error(tc, "WFLT_GENLERR", new Object[] { event, WsmmUtils.fmt(new Exception("Event of unexpected type")) });
        } } catch (Exception exc) {
        // Errors are logged here and not passed back to the tree, including the
        // IllegalArgumentException thrown for non-cluster nodes.
        Tr.error(tc, "WFLT_GENLERR", new Object[] { event, WsmmUtils.fmt(exc) });
      }
      if (tc.isEntryEnabled()) Tr.exit(tc, "handleEvent", event);
    }
  }

  protected void handleCluster(ODCNode cell, ODCNode cluster, boolean isAdd)
    throws ODCException
  {
    String cellName1 = cell.getName();
    String clusterName = cluster.getName();
    synchronized (ConfigTrackerFactory.maplock) {
      CellData cellData = cellToKofo.get(cellName1);
      if (tc.isDebugEnabled())
        Tr.debug(tc, "handleCluster, cell=" + cellName1 + ", clu=" + clusterName + ", kofo " + (cellData == null ? "==" : "!=") + " null");
      // Events for cells that were never prepared are ignored. Their data is read in full when
      // prepareForCell first runs for them.
      if (cellData == null)
        return;
      cellData.updateCluster(cellName1, cluster, clusterName, isAdd);
    }
  }

  public int getNumOutstanding(String cellName, String nodeName, String serverName, String appName, String dtName, String cluName, ManualSettings.ProxyCounter pct)
  {
    ManualSettingsByCases kobc;
    // Only the lookup runs under the lock. The delegate call runs outside it on the object that
    // was found.
    synchronized (ConfigTrackerFactory.maplock) {
      CellData cellData = cellToKofo.get(cellName);
      if (cellData == null)
        throw new IllegalArgumentException("Not prepared for cell " + cellName);
      kobc = cellData.dtToKobc.get(dtName);
    }
    // -1 means this dt has no manual setting. An unprepared cell throws instead.
    if (kobc == null) return -1;
    return kobc.getNumOutstanding(cellName, nodeName, serverName, appName, dtName, cluName, pct);
  }

  public float getDialogAdmissionRateLimit(String cell, String node, String server, String app, String dt, String cluster, ManualSettings.ProxyCounter pc)
  {
    ManualSettingsByCases kobc;
    synchronized (ConfigTrackerFactory.maplock) {
      CellData cellData = cellToKofo.get(cell);
      if (cellData == null)
        throw new IllegalArgumentException("Not prepared for cell " + cell);
      kobc = cellData.dtToKobc.get(dt);
    }
    // -1.0 means this dt has no manual setting.
    if (kobc == null) return -1.0F;
    return kobc.getDialogAdmissionRateLimit(cell, node, server, app, dt, cluster, pc);
  }

  public int getQueueLengthLimit(String cell, String node, String server, String appName, String dtName, String cluster)
  {
    ManualSettingsByCases kobc;
    synchronized (ConfigTrackerFactory.maplock) {
      CellData cellData = cellToKofo.get(cell);
      if (cellData == null)
        throw new IllegalArgumentException("Not prepared for cell " + cell);
      kobc = cellData.dtToKobc.get(dtName);
    }
    // -1 means this dt has no manual setting.
    if (kobc == null) return -1;
    return kobc.getQueueLengthLimit(cell, node, server, appName, dtName, cluster);
  }

  public boolean moduleIsManual(String cell, String dt)
  {
    synchronized (ConfigTrackerFactory.maplock) {
      CellData cellData = cellToKofo.get(cell);
      if (cellData == null)
        throw new IllegalArgumentException("Not prepared for cell " + cell);
      // A dt is manual exactly when its cluster carried the manual allocation property at the last
      // read or event.
      return cellData.dtToKobc.get(dt) != null;
    }
  }

  /**
   * Nothing is held, so release and refresh do nothing.
   */
  public void release()
  {
    return;
  }

  public void refresh()
  {
    return;
  }

  /**
   * Climbs parent links until it reaches a node whose type is the cell type, comparing types by
   * reference. A cell group node is rejected with IllegalArgumentException.
   */
  private static ODCNode cellOf(ODCHelper odc2, ODCNode node) throws ODCException {
    if (node.getType() == odc2.cellGroup)
      throw new IllegalArgumentException("cellOf(" + node.getPath() + ")");
    while (node.getType() != odc2.cell) node = node.getParent();
    return node;
  }
}
