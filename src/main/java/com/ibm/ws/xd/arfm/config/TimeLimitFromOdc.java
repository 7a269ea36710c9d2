package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.WsmmUtils;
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
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.HashMap;

/**
 * Implementation of TimeLimitSource that gets its data
 * from the ODC infrastructure.
 */
public class TimeLimitFromOdc implements TimeLimitSource {

	/**
	 * Name of cell where the data comes from
	 */
	private final String cellName;

	/**
	 * Standard trace hook
	 */
	private static final TraceComponent tc = Tr.register(TimeLimitFromOdc.class,
			"WSMM", "com.ibm.wsmm.proxy.nls.MantleMessages");

	/**
	 * The ODC helper object for this server
	 */
	private static XDODCHelper odc;

	/**
	 * The ODC property descr for the timelimit spec
	 */
	private static ODCPropertyDescriptor specProp;

	/**
	 * The ODC manager object for this server
	 */
	private static ODCManager mgr = null;

	/**
	 * The ODC tree of interest
	 */
	private static ODCTree tree = null;

	/**
	 * The map from cell name to TimeLimitFromOdc objects. Must be locked (and accessed only via that lock) whenever ODC
	 * data is examined. That lock is ConfigTrackerFactory.maplock.
	 */
	private static final HashMap cellToTlfo = new HashMap();

    /**
     * The TBC corresponding to the present
     * content of the node corresponding to this cell.
     */
    private TimeLimitByCases tlbc = null;

    /**
     * One-time initialization method
     */
    public static void initialize(ODCTree _tree) {
        // Must be called before getInstance, which synchronizes on tree and so throws
        // NullPointerException while tree is still null.
        if (tc.isEntryEnabled()) Tr.entry(tc, "initialize", _tree);
        tree = _tree;
        try {		
			// Any exception is logged and initialization still continues, possibly leaving
			// odc, mgr or specProp unset.
			odc = XDODCHelper.getXdInstance();
			mgr = ODCManagerFactory.getManager();
			specProp = odc.cellGoodServiceTimeLimitSpec;
        } catch (Exception e) {
			Tr.error(tc, "TCT_OdcInitFailed", WsmmUtils.fmt(e));
		}
		// No listener is registered when no tree or ODC helper was obtained, so cell changes are
		// never delivered in that case.
		if (tree != null && odc != null) {
			synchronized (tree) {
				// The listener lists specProp among its interest types, so a null specProp from a
				// failed lookup is passed along unchecked.
				tree.addListener(new MyListener(specProp));
			}
		}
        if (tc.isEntryEnabled()) Tr.exit(tc, "initialize",
			new Object[] { odc, mgr, tree });
	}

	/**
	 * Create and return a TimeLimitFromOdc. Use the same object when
	 * possible.
	 */
	public static TimeLimitFromOdc getInstance(String cellName) {
		// Lock order is tree, then maplock; handleCell takes only maplock, so any new path that
		// takes both must keep this order to avoid deadlock.
		synchronized (tree) { // same object that holds tree
			synchronized (ConfigTrackerFactory.maplock) {
				TimeLimitFromOdc answer = (TimeLimitFromOdc)cellToTlfo.get(cellName);
				if (answer == null) {
					// The constructor reads the cell node right away, which is why both locks are
					// held here.
					answer = new TimeLimitFromOdc(cellName);
					cellToTlfo.put(cellName, answer);
				}
				return answer;
			}
		}
	}

    /**
     * Construct and register.
	 * This is called with maplock and tree held.
     */
	private TimeLimitFromOdc(String cellName) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "TimeLimitFromOdc", new Object[] { cellName });
        this.cellName = cellName;
        try {
			// Odc sites
			ODCNode root = tree.getRoot();
			Object nMgr = null;
			// Cell site
			ODCNode cell = root.getChild(odc.cell, cellName);
			if (cell == null) {
				if (tc.isDebugEnabled()) Tr.debug(tc,
					"Found no cell named "+cellName);
			} else {
				readCell(cell, cellName);
			}
		} catch (Exception e) {
			// Failures are logged rather than thrown, so the instance is still registered and
			// returned, with no limits.
			Tr.error(tc, "WMAN_GENLERR", new Object[] { new Object[] {cellName}, WsmmUtils.fmt( e ) } );
		} finally {
			if (tc.isEntryEnabled()) Tr.exit(tc, "TimeLimitFromOdc", 
				new Object[] { cellName });
		}
    }

	/**
	 * Implementation of ODCListener
	 */
	private static class MyListener implements ODCListener {

		public MyListener(ODCPropertyDescriptor specProp) {
			// The listener covers changes to the spec property and additions or removals of cell
			// nodes.
			interestTypes = new ODCEventType[] {
				specProp,
				odc.cell };
		}

		private final ODCEventType[] interestTypes;

		public ODCEventType[] interestEventTypes() {
			return interestTypes;
		}

		public void handleEvent(ODCEvent event) {
			if (tc.isEntryEnabled()) Tr.entry(tc, "handleEvent", event);
			try {
				if (event instanceof ODCEventSetProperty) {
					ODCNode node = ((ODCEventSetProperty) event).getNode();
					ODCNodeType typ = node.getType();
					// Only cell nodes carry the spec property, so a property change is treated as
					// a fresh add of that cell.
					if (typ.equals(odc.cell)) {
						handleCell(node, true);
					} else {
						throw new IllegalArgumentException(
							"Property event on unexpected ODCNodeType: "
							+typ.getName());
					}
				} else if (event instanceof ODCEventNodeChange) {
					ODCEventNodeChange nevt = (ODCEventNodeChange) event;
					boolean isAdd = nevt.isAdd();
					ODCNode node = nevt.getNode();
					ODCNodeType typ = node.getType();
					if (typ.equals(odc.cell)) {
						handleCell(node, isAdd);
					} else {
						throw new IllegalArgumentException(
							"Node change event on unexpected ODCNodeType: "
							+typ.getName());
					}
				} else { // bug
					Tr.error(tc, "WMAN_GENLERR", new Object[] { null, WsmmUtils.fmt( new IllegalArgumentException("Unexpected kind of event: "+event)) } );
				}
			} catch (Exception e) {
				Tr.error(tc, "WMAN_GENLERR", new Object[] { null, WsmmUtils.fmt( e ) } );
			}
			if (tc.isEntryEnabled()) Tr.exit(tc, "handleEvent", event);
		}
	}

	/**
	 * Handle an event relating to a node of type cell by updating
	 * the registered TimeLimitFromOdc for that cell, if any.
	 */
	protected static void handleCell(ODCNode node, boolean isAdd) throws ODCException {
		String cellName = node.getName();
		Object policy = null;
		synchronized (ConfigTrackerFactory.maplock) {
			TimeLimitFromOdc tlfo = (TimeLimitFromOdc)cellToTlfo.get(cellName);
			if (tc.isDebugEnabled()) Tr.debug(tc, "handleCell, cell="+cellName+
				", tlfo "+(tlfo != null ? "!=" : "==")+ " null");
			// Cells that nobody asked for through getInstance are ignored, so events arriving
			// before registration are dropped and the constructor's own read supplies the state.
			if (tlfo == null) return; // interest not registered
			tlfo.updateCell(cellName, node, isAdd);
		}
	}

	/**
	 * This is called as part of execution of handleCell, which
	 * holds maplock.
	 */
	private void updateCell(String cellName, ODCNode cell, boolean isAdd) throws ODCException {
		if (isAdd) {
			String nuspec =
				(String) cell.getProperty(specProp);
			// For example, a stored spec equal to the new one causes no reparse, and null followed
			// by null is also no change.
			String luspec = tlbc != null ? tlbc.getSpec() : null;
			// Compare the specs, treating two nulls as equal
			if (nuspec == null ? luspec == null : luspec != null && nuspec.equals(luspec)) {
				// Not a change; just log this
				if (tc.isDebugEnabled()) Tr.debug(tc, 
				    "TimeLimits["+this.cellName+"] = "+nuspec);
			} else {
				if (tc.isDebugEnabled()) Tr.debug(tc, 
				    "TimeLimits["+this.cellName+"] := "+nuspec);
				if (nuspec != null) {
					// The spec is parsed only when it has actually changed; a parse exception
					// leaves the previous tlbc in place.
					tlbc = new TimeLimitByCases(nuspec);
					if (tc.isDebugEnabled()) Tr.debug(tc, 
					    "For cell="+this.cellName+", Time limits = "+tlbc);
				} else {
					tlbc = null;
				}
			}
		} else {
			// Removing the cell node discards its limits, so get falls back to defaultValue.
			tlbc = null;
			if (tc.isDebugEnabled()) Tr.debug(tc, "TimeLimits["+this.cellName+"] removed.");
		}
	}

    /**
     * Read the relevant attributes from a cell node.
	 * This is called holding maplock and tree.
     */
    private void readCell(ODCNode cell, String cellName) throws ODCException {
        if (tc.isEntryEnabled()) Tr.entry(tc, "readCell",
			new Object[] { cellName } );
		updateCell(cellName, cell, true);
        if (tc.isEntryEnabled()) Tr.exit(tc, "readCell",
			new Object[] { cellName } );
    }

    /** 
     * Get the effective time limit value for the given keys,
     * or defaultValue when no time limits are known for this cell.
     */
    public int get(String def, String svcPolicy, String clzName, String methodName,
        String opName, String tuidCandidate, int defaultValue) {
		TimeLimitByCases myTlbc;
		// Only the reference is read under maplock; the lookup runs outside the lock against that
		// snapshot, which updateCell only ever replaces and never mutates.
		synchronized (ConfigTrackerFactory.maplock) {
			myTlbc = tlbc;
		}
        if (myTlbc == null) {
            return defaultValue;
        } else {
            return myTlbc.get(def, svcPolicy, clzName, methodName, opName,
                              tuidCandidate, defaultValue);
        }
    }

    /** 
     * Do nothing.
     */
    public void release() {
    }

    /**
     * @return the cell node that is ancestor of a given node.
     * @throws ODCException if an exception happens below
     * @throws IllegalArgumentException if the given node is a cell group
     */
    private static ODCNode cellOf(ODCHelper odc, ODCNode node) throws ODCException {
        if (node.getType() == odc.cellGroup) 
			throw new IllegalArgumentException("cellOf("+node.getPath()+")");
        // Walks upward until it reaches a cell; a node with no cell ancestor makes getParent
        // eventually return null, and the loop then throws NullPointerException.
        while (node.getType() != odc.cell) {
            node = node.getParent();
        }
        return node;
    }
}
