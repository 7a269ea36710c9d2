/*
 * Builds a JMSNodeMatcher from the cell's ODC tree and answers lookups against it. The matcher is
 * built once at construction and rebuilt whenever the tree reports an edge change or an event of
 * an interest type. Each rebuild fills a fresh matcher and swaps it in only when the whole walk
 * succeeds. Cluster lookups walk from a node up to its destination, then across to its module.
 */
package com.ibm.ws.xd.jms.mapper;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.xd.jms.mapper.JMSNodeMatcher.JMSDestination;
import com.ibm.ws.xd.jms.proxy.JMSServiceContext;
import com.ibm.ws.xd.jms.proxy.SynchJMSServiceContext;
import com.ibm.ws.xd.jms.util.JMSUtility;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTransactionListener;
import com.ibm.wsspi.odc.ODCTree;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JMSRequestMapperImpl
implements JMSRequestMapper, ODCTransactionListener {

	/**
	 * A null tree leaves the mapper disabled; a non-null tree is also the monitor held while
	 * registering and doing the first build.
	 */
	protected final ODCTree targetTree;
	protected XDODCHelper odc;
	protected ODCEventType interestEvents[];
	/**
	 * This field is replaced as a whole by makeMatchers; it is never cleared.
	 */
	protected JMSNodeMatcher jmsMatcher;
	private static String className = JMSRequestMapperImpl.class.getName();
	private static Logger logger = Logger.getLogger(className, "com.ibm.ws.xd.jms.proxy.nls.messages");


	public JMSRequestMapperImpl(ODCTree tree) {
		this.targetTree = tree;

		// With no tree, odc, interestEvents and jmsMatcher all stay null, so callers must check
		// isEnabled before using the lookup methods.
		if (this.targetTree == null) return; //don't do anything


		try {
			odc = XDODCHelper.getXdInstance();
		} 
		catch (ODCException e) {
			JMSUtility.generateSystemException("JMSRequestMapperImpl", "<init>", e);
			//we are not expecting to come here.
		}
		// This has to follow getXdInstance, because createInterestEvents reads event types from
		// odc.
		this.interestEvents = createInterestEvents();

		init();
	}

	private void init() {
		// The listener is registered before the first build, so a change that arrives after
		// registration triggers another rebuild instead of being lost.
		synchronized(targetTree) {
			targetTree.addListener(this);
			makeMatchers();
		}
	}

	public boolean isEnabled() {
		return this.targetTree != null;
	}

	private ODCEventType[] createInterestEvents() {
		return new ODCEventType[] {
				odc.JMSSlaWkCls2SIBDestination
		};
	}

	public void handleEvents(ODCEvent[] evts)
	throws Exception {

		// At most one rebuild happens per batch, because the method returns at the first event
		// whose type is one of interestEvents (compared by reference).
		for(int i = 0; i < evts.length; i++) {
			for(int j = 0; j < this.interestEvents.length; j++) {
				if (evts[i].getEventType() == interestEvents[j]) {
					makeMatchers();
					return;
				}
			}
		}
	}
	public ODCEventType[] interestEventTypes() {
		return this.interestEvents;
	}
	public void handleEvent(ODCEvent evt)
	throws Exception {
		// Any edge change event triggers a rebuild, whether or not its type is in interestEvents.
		if (evt instanceof ODCEventEdgeChange)
			makeMatchers(); 
	}
	/**
	 * The method is synchronized, so concurrent rebuilds run one at a time.
	 */
	protected synchronized void makeMatchers() {
		JMSNodeMatcher jmsm = createJMSNodeMatcher();
		try {
			ODCNode myCell = TargetTree.getMyCell();
			//1. populate bus destinations first
			ODCNode[] buses = myCell.getNodes(odc.SIBBus);
			for(int i = 0; i < buses.length; i++) {
				String busName = buses[i].getName();
				ODCNode[] dest_nodes = buses[i].getNodes(odc.SIBDestination);
				for(int j = 0; j < dest_nodes.length; j++) {
					String dest_name = dest_nodes[j].getName();
					// A destination is stored only when it has both an owning module and a linked
					// workclass; otherwise it is only logged at FINE.
					ODCNode moduleNode = getParent(dest_nodes[j]);
					if (moduleNode == null) {
						if(logger.isLoggable(Level.FINE))logger.logp(Level.FINE, className, "makeMatchers", "Destination {0} not being used by any module", new Object[]{busName+":"+dest_name});
					} 
					else {
						ODCNode wcNode = dest_nodes[j].getNode(odc.JMSSLAWorkClass);
						if (wcNode != null) {
							boolean isDefaultWC = this.isDefault(wcNode);
							jmsm.put(busName, dest_name, wcNode, moduleNode, isDefaultWC);
							if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, className, "makeMatchers", "Store destination {0} with module {1} and workclass {2}", new Object[]{busName+":"+dest_name, moduleNode.getPath(), wcNode.getPath()});
						} 
						else {
							if(logger.isLoggable(Level.FINE))logger.logp(Level.FINE, className, "makeMatchers", "Destination {0} is not linked to any workclass", new Object[]{busName+":"+dest_name});
						}
					}
				}
			}//end of buses
			//populate applications now
			ODCNode[] apps = myCell.getNodes(odc.application);
			// Every ejb, web and RAR module is stored under its application with the application's
			// default workclass, which is null if there is none. A module name used by more than
			// one module type ends up with the last one written: RAR beats web, and web beats ejb.
			for(int i = 0; i< apps.length; i++){
				String appName = apps[i].getName();
				ODCNode[] ejbMods = apps[i].getNodes(odc.ejbModule);
				for(int j = 0; j < ejbMods.length; j++){
					jmsm.put(appName, ejbMods[j].getName(), getDefault_JMS_WC(apps[i]), ejbMods[j]);
				}
				ejbMods = apps[i].getNodes(odc.webModule);
				for(int j = 0; j < ejbMods.length; j++){
					jmsm.put(appName, ejbMods[j].getName(), getDefault_JMS_WC(apps[i]), ejbMods[j]);
				}
				ejbMods = apps[i].getNodes(odc.RARModule);
				for(int j = 0; j < ejbMods.length; j++){
					jmsm.put(appName, ejbMods[j].getName(), getDefault_JMS_WC(apps[i]), ejbMods[j]);
				}
			}//end of applications
		}
		catch(Exception e) {
			JMSUtility.logException("JMSRequestMapperImpl", "makeMatchers", "XJMS_XDJMSError", e);
			// The partly built matcher is discarded, so the previous jmsMatcher stays in use, or
			// null if the first build fails.
			return;
		}
		this.jmsMatcher = jmsm;
	}

	/**
	 * It looks for the parent of node of type :
	 *     odc.ejbModule
	 *     odc.webModule
	 *     odc.RARModule
	 * 
	 * @param node
	 * @return the first parent module found, or null
	 * @exception Exception
	 */
	private ODCNode getParent(ODCNode node) throws Exception {
		// The method falls through to web modules and then RAR modules only when the previous
		// query returns an empty array. When several parents are found, it logs a warning and
		// picks the first.
		ODCNode[] parents = node.getParents(odc.ejbModule); //not expecting more than one.
		if (parents != null && parents.length == 0) {
			parents = node.getParents(odc.webModule);
		}
		if (parents != null && parents.length == 0) {
			parents = node.getParents(odc.RARModule);
		}
		if (parents != null && parents.length > 1) {
			logger.log(Level.WARNING, "XJMS_XDJMSDestinationMultiModUse", new Object[] {node.getName(), parents[0].getName()});
		}
		if (parents.length > 0) return parents[0];
		return null;
	}
	/**
	 * Gets the default workclass of node, generally an application node
	 * @param node
	 * @return default workclass of node, generally an application node
	 * @exception Exception
	 */
	private ODCNode getDefault_JMS_WC(ODCNode node) throws Exception {
		ODCNode[] wcs = node.getChildren(odc.JMSSLAWorkClass);
		for(int i = 0; i < wcs.length; i++) {
			// The first child in getChildren order whose name passes isDefault is returned; null
			// means none matched.
			if (isDefault(wcs[i]) == true) return wcs[i];
		}
		return null;
	}
	private boolean isDefault(ODCNode wcNode) {
		String wcName = wcNode.getName();
		// For example, "Default_Orders_WC" counts as a default, while "Orders_WC" and
		// "Default_Orders" do not.
		return (wcName.startsWith("Default_") &&  wcName.endsWith("_WC"));
	}
	/**
	 * This is an overridable factory, so a subclass can supply its own matcher for makeMatchers to
	 * fill.
	 */
	protected JMSNodeMatcher createJMSNodeMatcher() { return new JMSNodeMatcher(); }
	protected ODCNode convertTargetToODCNode(Object target) {
		return (ODCNode)target;
	}

	/**
	 * Looks up the destination by bus and destination name and refreshes
	 * its module and workclass nodes in the target tree.
	 * 
	 * @param serviceCtx
	 * @return the matching JMSDestination, or null
	 * @throws Exception
	 */
	public JMSDestination mapRequestToModuleNode(JMSServiceContext serviceCtx) throws Exception {
		JMSDestination target = 
			this.jmsMatcher.matchToModuleFromDestination(serviceCtx.getBus(), serviceCtx.getDestination());
		if (target != null) {
			// Refreshing writes into the JMSDestination held by the matcher, so later lookups by
			// bus or by module see the refreshed nodes too.
			target.module = this.targetTree.refreshNode(target.module);
			target.wcNode = this.targetTree.refreshNode(target.wcNode);
		}
		return target;
	}

	/**
	 * serviceCtx should be an instance of SynchJMSServiceContext, else returns null
	 * 
	 * @param serviceCtx
	 * @return JMSDestination{wcnode,module} if serviceCtx is an SynchJMSServiceContext, 
	 * else null
	 */
	public JMSDestination mapRequestToModuleNodeByAppName(JMSServiceContext serviceCtx) {

		if (serviceCtx instanceof SynchJMSServiceContext) {
			SynchJMSServiceContext synchCtx = (SynchJMSServiceContext)serviceCtx;
			String appName = synchCtx.getApplicationName();
			String moduleName = synchCtx.getModuleName();
			// Unlike mapRequestToModuleNode, this returns the stored nodes without refreshing
			// them; wcNode is null when the application had no default workclass.
			return this.jmsMatcher.matchToModuleFromAppInfo(appName, moduleName);
		}
		return null;

	}

	public ODCNode mapODCNodeToApplicationNode(ODCNode node) throws Exception { 
		return node.getParent(odc.application);
	}
	public ODCNode mapODCNodeToModule(ODCNode node) throws Exception { 
		//node lies below a destination.
		ODCNode destination = node.getParent(odc.SIBDestination);
		// The module is searched for with getNode from the destination, in the same ejb, web, RAR
		// order that getParent uses.
		ODCNode module = destination.getNode(odc.ejbModule); //not expecting more than one
		if (module == null) module = destination.getNode(odc.webModule); //not expecting more than one
		if (module == null) module = destination.getNode(odc.RARModule); //not expecting more than one

		return module;

	}

	public String[] mapODCNodeToClusterNames(ODCNode node) throws Exception { 
		//node lies below a destination.
		ODCNode module = mapODCNodeToModule(node);

		// The result has one name per cluster node under the module, in the order getNodes returns
		// them.
		ODCNode[] cluster = module.getNodes(odc.cluster);
		String[] clusterNames = new String[cluster.length];
		for(int i = 0; i < cluster.length; i++) {
			clusterNames[i] = (cluster[i].getName());
		}
		return clusterNames;

	}
	public String mapODCNodeToClusterName(ODCNode node) throws Exception { 
		String clusterName = null;
		String names[] = this.mapODCNodeToClusterNames(node);
		// The first cluster name is returned, or null when the module has no cluster.
		if (names.length > 0) clusterName = names[0];
		return clusterName;

	}


}
