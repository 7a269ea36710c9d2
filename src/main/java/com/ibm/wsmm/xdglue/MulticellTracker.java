package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

import java.util.HashSet;
import java.util.Set;

/**
 * Sorts the cells of the "target" ODC tree into one central cell and the other proxied cells, and
 * tells listeners whenever that split changes.
 */
public class MulticellTracker
{
  private final TraceComponent tc =
    Tr.register(getClass(), "WSMM", "com.ibm.wsmm.proxy.nls.Messages");

  private final ODCHelper odc;

  /**
   * The ODC tree where we read the configuration information
   */
  private final ODCTree odcTree;
  
  /**
   * odcGeneration only means something once hasOdcGeneration is true.
   */
  private boolean hasOdcGeneration = false;
  private long odcGeneration;

  private Set<Listener> listeners = new HashSet<Listener>();

  private String centralCellName = null;
  private String centralNodeName = null;
  private String centralServerName = null;
  private Set<String> otherCellNames = new HashSet<String>();

   private final MyOdcListener myOdcListener = new MyOdcListener();

  /**
   * Construct and start using.
   * @throws ODCException 
   */
  public MulticellTracker() throws ODCException
  {
    odc = ODCHelper.getInstance();
    odcTree = odc.mgr.getTree("target");
    // The listener is registered before the initial read, under the tree's lock. An event arriving
    // in between would have the same generation and be skipped.
    synchronized (odcTree) {
      odcTree.addListener(myOdcListener);
      if (!hasOdcGeneration)
        readConfig(odcTree.getGenerationNumber());
    }
  }

  /**
   * Adds to the set of listeners, and immediately notifies it of the current config.
   * This notification occurs on the current thread!
   * @param listener
   * @return true if the listener was not already registered
   */
  public boolean addListener(Listener listener) {
    String lCentralCellName;
    HashSet<String> lOtherCellNames;
    boolean result;
    synchronized (odcTree) {
      lCentralCellName = centralCellName;
      // Copied while the lock is held, so the callback runs outside the lock on a stable snapshot.
      lOtherCellNames = new HashSet<String>(otherCellNames);
      result = listeners.add(listener);
    }
    listener.noteConfig(lCentralCellName, lOtherCellNames);
    return result;
  }
 /**
  * is the argument cell the central cell?
  * @param cellName
  * @return TRUE if the argument cell is the central cell, FALSE if it is another proxied cell, or null if unknown.
  */
  public Boolean isCentral(String cellName)
  {
      synchronized (odcTree) {
        if (cellName != null && cellName.equals(centralCellName))
        	return Boolean.TRUE;
        else if (cellName != null && otherCellNames.contains(cellName))
        	return Boolean.FALSE;
      	else
      		return null;
      }
  }
  /**
   * Remove from the set of listeners
   * @param listener
   * @return true if the listener was registered
   */
  public boolean removeListener(Listener listener) {
    boolean result;
    synchronized (odcTree) {
      result = listeners.remove(listener);
    }
    return result;
  }

  private class MyOdcListener
    implements ODCListener
  {
    public void handleEvent(ODCEvent event)
      throws Exception
    {
      readConfig(event.getGenerationNumber());
    }

    public ODCEventType[] interestEventTypes()
    {
      return new ODCEventType[] { odc.cell };
    }
  }

  public static interface Listener {
    void noteConfig(String centralCellName, Set<String> otherCellNames);
  }

  /**
   * Skips the work when this generation was already read. Otherwise the result replaces the
   * previous config entirely.
   */
  private void readConfig(long newOdcGen) {
    // short cut
    if (hasOdcGeneration && odcGeneration == newOdcGen)
      return;
    // reset everything to default values before reading the new config
    centralServerName = null;
    centralNodeName = null;
    centralCellName = null;
    otherCellNames.clear();
  ODCNode root = odcTree.getRoot();
  ODCNode[] cells = null;
  try {
    cells = root.getChildren(odc.cell);
  } catch (ODCException e) {
    FFDCFilter.processException(e, getClass().getName() + ".readConfig", "77");
  }
  if (cells != null) {
    if (tc.isDebugEnabled()) Tr.debug(tc, "There are " + cells.length + " cells.");
    cellsloop:
    for (int i = 0; i < cells.length; i++) {
      ODCNode cell = cells[i];
      String cellName = cell.getName();
      boolean isODR = false;
      ODCNode[] nodes = null;
      try {
        nodes = cell.getChildren(odc.node);
      } catch (ODCException e) {
        FFDCFilter.processException(e, getClass().getName() + ".readConfig", "89",
            new Object[] { cell });
        continue cellsloop;
      } // catch
      if (tc.isDebugEnabled()) Tr.debug(tc, "Cell " + cellName + " has " + nodes.length + " nodes.");
      // With a single cell, that cell is central whether or not it has an ODR, and it is not
      // listed among the others.
      if (cells.length == 1) {
        // Single cell topology: that cell is taken as the central cell.
        centralCellName = cellName;
        break;
      }
      nodesloop:
        for (int j = 0; j < nodes.length; j++) {
          ODCNode node = nodes[j];
          String nodeName = node.getName();
          ODCNode[] servers = null;
          try {
            servers = node.getChildren(odc.server);
          } catch (ODCException e) {
            FFDCFilter.processException(e, getClass().getName() + ".readConfig", "106",
                new Object[] { cell, node });
            continue nodesloop;
          } // catch
          if (tc.isDebugEnabled()) Tr.debug(tc, "Node " + nodeName + " in cell " + cellName + " has " + servers.length + " servers.");
          regionLoop:
            for (int k = 0; k < servers.length; k++) {
              ODCNode server = servers[k];
              String serverName = server.getName();
              boolean serverIsODR = false;
              try {
                // An unreadable ODR flag is logged and the server is counted as not being an ODR.
                serverIsODR = server.getBooleanProperty(odc.serverIsODR);
              }
              catch (Exception e) {
                Tr.error(tc, "MCT_UnkODR", new Object[] {cellName, nodeName, serverName, e});
              }
              if (serverIsODR) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "Server " + serverName + " is an ODR.");
                // The first ODR found wins. Any later ODR, in this cell or another, is only
                // reported as an error.
                if (centralCellName != null) {
                  Tr.error(tc, "MCT_TwoCenters", new Object[] {centralCellName, centralNodeName, centralServerName,
                                                       cellName, nodeName, serverName});
                }
                else {
                  isODR = true;
                  centralNodeName = nodeName;
                  centralServerName = serverName;
                }
              } // an ODR
            } // for over servers
        } // nodesloop
      // A cell whose nodes or servers could not be read can still end up in otherCellNames.
      if (isODR) {
        centralCellName = cellName;
      } 
      else {
        otherCellNames.add(cellName);
      }
    } // for over cells
  }
  hasOdcGeneration = true;
  odcGeneration = newOdcGen;
  
  final String locCentral = centralCellName;
  final HashSet<String> locOthers = new HashSet<String>(otherCellNames);
  // Snapshots are taken so the notifier thread does not share mutable state with later reads.
  final HashSet<Listener> locListeners = new HashSet<Listener>(listeners);
  // notify listeners on a new thread
  Runnable notifier = new Runnable() {
	@Override
	public void run() {
		for (Listener listener : locListeners) {
			listener.noteConfig(locCentral, locOthers);
		}
	};
  };
  // Each config change gets its own thread, so notifications for successive generations may run
  // concurrently or out of order.
  new Thread(notifier).start();
}
}
