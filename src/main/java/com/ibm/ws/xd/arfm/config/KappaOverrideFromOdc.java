/*
 * Keeps, per cell, the speed factor override specs of that cell's clusters as read from an ODC
 * tree, and serves kappa override maps from them. initialize must run first: it stores the tree,
 * obtains the ODC helper and manager, and registers a listener. The listener's property and node
 * change events go through handleCluster into updateCluster, which reparses or drops a cluster's
 * KappaOverrideByCases. A per-cell instance is created on demand by getWithTreeLocked and loads
 * its clusters from the tree in its constructor. Events for cells without an instance are ignored.
 * get adds a -1 entry when no case covers the target's first tier.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Tier;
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
import com.ibm.wsspi.odc.ODCTree;

import java.util.HashMap;
import java.util.Map;

/**
 * Extract kappa overrides from ODC
 *
 */
public class KappaOverrideFromOdc implements KappaOverrideSource {

	protected final String cellName;
	protected final FullPathName cellPName;
	
	private final static TraceComponent tc =
		Tr.register(KappaOverrideFromOdc.class,
				"WSMM",
				"com.ibm.wsmm.proxy.nls.MantleMessages");
	
	// the ODC helper
	private static ODCHelper odc;
	
	// the ODC manager
	private static ODCManager mgr = null;
	private static ODCTree tree = null;
	
	
	/**
	 * Registry of per-cell instances shared by all callers; within this class entries are only
	 * added.
	 */
	private static final HashMap/*<String:cell,KappaOverrideFromOdc>*/ cellToKofo = new HashMap();
	/**
	 * Keyed by the bare cluster name. Each value keeps the spec string it was parsed from, which
	 * updateCluster compares to decide whether to reparse.
	 */
	private final HashMap/*<String:dt, KappaOverrideByCases>*/ dtToKobc = new HashMap();

	/**
	 * interestTypes reads the static odc fields when the listener is constructed, so odc must be
	 * set first. initialize builds the listener only after odc is non-null.
	 */
	private static class MyListener implements ODCListener {

		// the event types of interest
		private final ODCEventType interestTypes[] = {
				odc.clusterSpeedFactorOverrideSpec, // SetProperty events
				odc.cluster };						// NodeChange events

		
		public MyListener() {}

		// get the types of events we are interested in
		public ODCEventType[] interestEventTypes() { return interestTypes; }
		

		// handle events
		public void handleEvent(ODCEvent event) {
			if(tc.isEntryEnabled()) 
				Tr.entry(tc, "handleEvent", new Object[] {this, event});
			try{
				if(event instanceof ODCEventSetProperty) {   // process SetProperty event
					// A changed override property arrives on the cluster node itself. Its cell is
					// the ancestor of cell type, and the spec is reread.
					ODCNode node = ((ODCEventSetProperty)event).getNode();  // get the cluster
					ODCNodeType ty = node.getType();
					if(!ty.equals(odc.cluster)) {
						throw new IllegalArgumentException("Property event on unexpected ODCNodeType: "
								+ty.getName());
					}
					ODCNode cll = node;
					ODCNode cel = cll.getParent( odc.cell);
					handleCluster(cel, cll, true);
				} else if(event instanceof ODCEventNodeChange) {	 // process NodeChange event
					ODCEventNodeChange enc = (ODCEventNodeChange) event;
					boolean create = enc.isAdd();
					ODCNode node = enc.getNode();
					ODCNodeType ty = node.getType();
					if(!ty.equals(odc.cluster)) {
						throw new IllegalArgumentException("Node change event on unexpected ODCNodeType: "
								  +ty.getName());
					}
					ODCNode cll = node;
					ODCNode cel;
					// An added cluster's cell is its direct parent, while a removed one is
					// resolved by cellOf walking up to the cell node. Only removals skip rereading
					// the property.
					if(create) cel = cll.getParent();
					else cel = KappaOverrideFromOdc.cellOf(odc, cll);
					handleCluster(cel, cll, create);
				} else {
					Tr.error(tc, "TCT_BadEventType");
				}
			} catch( Exception z) {
				Tr.error(tc, "TCT_EventErr", WsmmUtils.fmt(z));
			}
			if(tc.isEntryEnabled()) 
				Tr.exit(tc, "handleEvent", new Object[] {this, event});
		}		
	}

	public static void initialize(ODCTree stree) {
		if(tc.isEntryEnabled()) Tr.entry(tc, "initialize", stree);
		KappaOverrideFromOdc.tree = stree;
		try {
			// If this fails, odc or mgr stays null, and a null odc keeps the listener from being
			// installed below.
			odc = ODCHelper.getInstance();
			mgr = ODCManagerFactory.getManager();
		} catch (Exception z) {
			Tr.error(tc, "TCT_OdcInitFailed", WsmmUtils.fmt(z));			
		}
		//install listener for property and node change events
		if(tree != null && odc != null) {
			// The listener is added only when a tree and the ODC helper were obtained; without
			// them no events update the overrides.
			synchronized(KappaOverrideFromOdc.tree) {
				KappaOverrideFromOdc.tree.addListener(new MyListener());
			}
		}
		if(tc.isEntryEnabled())
			Tr.exit(tc, "initialize", new Object[]{odc, mgr, tree});
	}

	
	// Internal method to get the KappaOverrideFromOdc for a cell.
	// Called while holding the tree lock.
	protected static KappaOverrideFromOdc getWithTreeLocked(String cellName) {
		KappaOverrideFromOdc kofo = (KappaOverrideFromOdc) cellToKofo.get(cellName);
		// The new instance reads the cell's clusters in its constructor, so it already holds their
		// specs when it is returned and registered.
		if(kofo == null) {
			// no KappaOverrideFromOdc object for this cell yet, make one
			kofo = new KappaOverrideFromOdc(cellName);
			cellToKofo.put( cellName, kofo);
		}
		return kofo;
	}
	
	private KappaOverrideFromOdc(String cellName) {
		if(tc.isEntryEnabled())
			Tr.entry(tc, "KappaOverrideFromOdc", new Object[] {this, cellName});
		this.cellName = cellName;
		cellPName = FullPathName.ofCell(this.cellName);
		try {
			ODCNode root = tree.getRoot();
			Object z = null; 
			ODCNode cel = root.getChild(odc.cell, this.cellName);
			// A missing cell is only logged at debug level. The instance then has no entries, and
			// get returns null for every target until events add clusters under that cell name.
			if(cel == null) {
				if(tc.isDebugEnabled())
					Tr.debug(tc, "KOFO@"+System.identityHashCode(this)
					  +" found no cell named "+this.cellName);
			} else readCell(cel, this.cellName);
		} catch(Exception z) {
			// Read errors are logged rather than thrown, so the instance is still created and
			// registered.
			Tr.error(tc, "KOO_ReadFailed", 
				     new Object[] { this.cellName, WsmmUtils.fmt(z)}
			        );
		} finally {
			if(tc.isEntryEnabled())
				Tr.exit(tc, "KappaOverrideFromOdc", new Object[]{this, this.cellName});			
		}
	}
	
	protected static void handleCluster(ODCNode cel, ODCNode cll, boolean lookup)
	  throws ODCException {
		String cellName = cel.getName();
		String dtName = cll.getName();
		synchronized(ConfigTrackerFactory.maplock) {
			KappaOverrideFromOdc kofo =
			  (KappaOverrideFromOdc) cellToKofo.get(cellName);
			if(tc.isDebugEnabled())
				Tr.debug(tc, "handleCluster, cell="+cellName+", clu="+dtName
						  +", kofo@"+(kofo!=null? ""+System.identityHashCode(kofo) : "null"));
			// Without an instance nobody has asked for this cell yet. Its clusters are read from
			// the tree when the instance is first created, so the event can be skipped.
			if(kofo == null) return;
			kofo.updateCluster(cellName, cll, dtName, lookup);
		}
	}
	
	private void updateCluster(String cell, ODCNode cll, String dtName, boolean lookup)
	  throws ODCException {
		String dtKey = dtName;
		// The same path get rebuilds from cellPName and dt. Cases parsed without an explicit tier
		// are therefore keyed by the tier get checks for.
		FullPathName dtFullName = FullPathName.parse(cellPName,dtKey);
		if(lookup) {
			String spec = (String) cll.getProperty(odc.clusterSpeedFactorOverrideSpec);
			KappaOverrideByCases oldObj = (KappaOverrideByCases) dtToKobc.get(dtKey);
			String oldSpec = (oldObj != null)? oldObj.getSpec() : null;
			// Null-safe equality: if both are null or the strings are equal, nothing changed. The
			// existing parsed object, with its per-metg cache, is kept.
			if( spec == null ? oldSpec == null : (oldSpec != null && spec.equals(oldSpec))) {
				if(tc.isDebugEnabled())
					Tr.debug(tc, "KappaOverrides@"+System.identityHashCode(this)
							  +"["+cellName+", "+dtKey+"] = "+spec
					        );
			} else {
				if(tc.isDebugEnabled())
					Tr.debug(tc, "KappaOverrides@"+System.identityHashCode(this)
							  +"["+cellName+", "+dtKey+"] := "+spec
					        );
				if(spec != null) {
					// If the spec does not parse, the constructor throws before the put, so the
					// earlier object for this cluster stays in effect.
					KappaOverrideByCases ksObj = new KappaOverrideByCases( cellName, dtFullName, spec);
					if(tc.isDebugEnabled())
						Tr.debug(tc, "For cell="+cellName+", dt="+dtFullName
								  +", kappa overrides = "+ksObj);
					dtToKobc.put( dtKey, ksObj);
				} else {
					// The property is gone, so the cluster has no override from now on.
					dtToKobc.remove( dtKey);
				}
			}
		} else {   // remove event...
			dtToKobc.remove(dtKey);
			if(tc.isDebugEnabled())
				Tr.debug( tc, "KappaOverrides@"+System.identityHashCode(this)
						  +"["+cellName+", "+dtKey+"] removed."
						);
		}
	}
	
	// called while holding the tree lock.
	private void readCell(ODCNode cel, String cellName) throws ODCException {
		if(tc.isEntryEnabled()) Tr.entry(tc, "readCell", new Object[] {this, cellName});
		// get the clusters belonging to the cell
		ODCNode[] acll = cel.getNodes( odc.cluster);
		for(int i=0; i < acll.length; i++) {  	// for each cluster, call updateCluster
			ODCNode cll = acll[i];
			if(tc.isDebugEnabled())
				Tr.debug( tc, "KOFO@"+System.identityHashCode(this)
						  +" reading cluster "+cll
				        );
			// Each cluster is guarded separately, so one malformed spec does not stop the
			// remaining clusters from loading.
			try {
				updateCluster( cellName, cll, cll.getName(), true);
			} catch(Exception z) {
				Tr.error(tc, "KOO_ReadFailed", 
					     new Object[] { cellName, WsmmUtils.fmt(z)}
				        );
			}
		}
		if(tc.isEntryEnabled()) Tr.exit(tc, "readCell", new Object[]{this, this.cellName});
	}

	
	// represents the fact that there is no override from this source
	private static final Float noOverride = new Float(-1f);

	
	/**
	 * Returns null when the cluster has no spec. Otherwise it returns the map cached inside
	 * KappaOverrideByCases, keyed by tier name, with -1 meaning no override.
	 */
	public Map/*<String:tier,Float>*/ get(String metg, String dt,
				String app, String mod,
			    String sc, String txnClass) {
		KappaOverrideByCases ksObj;
		synchronized(ConfigTrackerFactory.maplock) {
			// Only the lookup runs under maplock. The parsed object is used outside it, and its
			// get is synchronized on the object itself.
			ksObj = (KappaOverrideByCases) dtToKobc.get(dt);
		}
		if(ksObj == null) {
			if(tc.isDebugEnabled())
				Tr.debug(tc, "KappaOverrideFromOdc@"+System.identityHashCode(this)
					+"(metg="+metg+", dt="+dt+") = null");
			return null;
		}
		Map m = ksObj.get(metg, dt, app, mod, sc, txnClass);
		// Built the same way as dtFullName in updateCluster, giving the tier that cases without an
		// explicit tier are stored under.
		Tier tier = Tier.firstTier( FullPathName.parse(cellPName, dt));
		if(tc.isDebugEnabled())
			Tr.debug(tc, "KappaOverrideFromOdc@"+System.identityHashCode(this)
					+"(metg="+metg+", dt="+dt+") -> "+m.size()+" mappings");
		synchronized(ksObj) {
			if(m.get(tier.toString()) == null) {
				Tr.error(tc, "WMAN_GENLERR", 
						new Object[]{
							"(cell="+cellName+", dt="+dt+", app="+app+", mod="+mod+", svcclass="+sc+", txnclass="+txnClass+", spec='"+ksObj.getSpec()+"', map="+m+")",
							new Exception("Speed factor override specification did not cover a relevant case; no override done")
						});
				// This writes into the map cached by the KappaOverrideByCases object, under the
				// lock its get takes, so the filler entry is kept for later calls with the same metg.
				m.put( tier.toString(), noOverride);
			}
		}
		return m;
	}

	public void release() {
	}

	private static ODCNode cellOf(ODCHelper odc, ODCNode node) throws ODCException {
		// A cell group node is rejected with IllegalArgumentException. Other nodes are walked up
		// parent links until a node of cell type is reached.
		if(node.getType() == odc.cellGroup)
			throw new IllegalArgumentException("cellOf("+node.getPath()+")");
		while(node.getType() != odc.cell) {
			node = node.getParent();
		}
		return node;
	}
}
