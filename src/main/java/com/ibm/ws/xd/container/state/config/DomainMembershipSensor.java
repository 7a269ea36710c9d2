/*
 * Tracks a balancer state for each node in the cell, as published on the "BalancerState" bulletin
 * board, and tells registered consumers when a node's state changes. The single instance is built
 * by the two-argument getInstance, which finds the board and subscribes to one subject per node;
 * nodeAddedToCell and nodeRemovedFromCell later add or drop subscriptions. The board calls
 * updated, which hands each update to a one-thread pool; delayedUpdated then decodes the first
 * value, stores it in membership and calls every consumer. Queries read membership and fall back
 * to web or to a runtime-state lookup.
 */
package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.util.ThreadPool;
import com.ibm.ws.util.XDBalancerConstants;
import com.ibm.ws.util.XDBalancerConstants.BalancerState;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface.State;
import com.ibm.ws.xd.container.state.StateSensorFactory;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardScope;
import com.ibm.wsspi.hamanager.bboard.SubjectInfo;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscription;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionClosedException;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionEvents;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DomainMembershipSensor implements SubjectSubscriptionEvents, NodeSensor.NodeConsumer {
	private static final TraceComponent tc = Tr.register(
			DomainMembershipSensor.class, "DomainMembershipSensor",
			"com.ibm.ws.xd.container.state.nls.Messages");

	public interface DomainMembershipConsumer {
		void nodeMembershipChanged(String nodeName, BalancerState state);
	}

	/**
	 * Public scope taken from the scopes passed to the constructor; every node subject is created
	 * in it.
	 */
	BulletinBoardScope bbScope = null;
	BulletinBoard bb = null;
	/**
	 * Node name to its open subscription, kept so unsubscribe can close it.
	 */
	HashMap subscriptions = new HashMap();
	/**
	 * Guarded by this object's monitor: the adding and removing methods are synchronized, and
	 * delayedUpdated iterates it inside synchronized(this).
	 */
	Vector consumers = new Vector();

	/**
	 * Node name to its last known BalancerState, guarded by locking the map itself.
	 */
	HashMap membership = new HashMap();
	/**
	 * Bulletin-board subject name to node name, so an update, which carries only its subject, can
	 * be traced back to a node.
	 */
	HashMap subjects = new HashMap();

	/**
	 * Returns the instance without creating it; it stays null, with a debug trace, until the
	 * two-argument overload has run.
	 */
	@SuppressWarnings("unused")
	public static DomainMembershipSensor getInstance() {
		if ( myInstance == null ) {
			Tr.debug(tc,"myInstance == null");
		}
		return myInstance;
	}
	
	/**
	 * Creation happens once, under the lock on tc; later calls return the existing instance and
	 * ignore their arguments.
	 */
	@SuppressWarnings("unused")
	public static DomainMembershipSensor getInstance(BulletinBoardFactory fact, BulletinBoardScopes scopes) throws HAParameterRejectedException {
		synchronized (tc) {
			if ( myInstance == null ) {
				myInstance = new DomainMembershipSensor( fact, scopes );
			}
		}
		return myInstance;
	}
	
	private DomainMembershipSensor(BulletinBoardFactory fact,BulletinBoardScopes scopes) throws HAParameterRejectedException {
		// One worker thread, so updates apply in arrival order, with room for 128 queued requests;
		// updates beyond that make execute throw, and the exception goes to FFDC.
		_myThreadPool = new ThreadPool("DomainMemSensorListenerPool", 1, 1);
		_myThreadPool.setRequestBufferSize(128);
		try {
			bb = fact.findBulletinBoard("BalancerState");
			// A null board is thrown inside the try, so it also passes through the catch below and
			// leaves wrapped in a new HAParameterRejectedException, with an error logged at each
			// step.
			if(bb==null) {
				Tr.error(tc, "PC_BBFindErr", new Object[] {"BalancerState", "BB is null"});
				throw new HAParameterRejectedException("BB is null");
			}
		} catch (HAParameterRejectedException hae) {
			Tr.error(tc, "PC_BBFindErr", new Object[] {"BalancerState", hae.getMessage()});
			throw new HAParameterRejectedException("BB fins failed", hae);
		}
		bbScope = scopes.getPublicScope();
		// Only nodes known now are subscribed here; nodes added later arrive through
		// nodeAddedToCell.
		String[] nodes = NodeSensor.getNodesInCell();
		for (int i = 0; i < nodes.length; i++) {
			subscribe(nodes[i]);
		}
	}
	
	/**
	 * Same effect as registerConsumer; this overload takes a consumer, while the private subscribe
	 * takes a node name.
	 */
	public synchronized void subscribe(DomainMembershipConsumer consumer) {
		consumers.add(consumer);
	}
	public synchronized void unsubscribe(DomainMembershipConsumer consumer) {
		consumers.remove(consumer);
	}
	
	/**
	 * A node with no entry yet, for example one that has been unsubscribed, reads as web without
	 * any further lookup.
	 */
	public BalancerState getNodeMembership(String nodeName) {
		synchronized (membership) {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc,"getNodeMembership", new Object[] {nodeName,this.membership.keySet()});
			}
			if (this.membership.containsKey(nodeName)) {
				return ((BalancerState) membership.get(nodeName));
			} else {
				return BalancerState.web;
			}
		}
	}

	/**
	 * The lock on membership is released before the runtime-state lookup, so that lookup does not
	 * run while other threads are blocked on the map.
	 */
	public BalancerState getNodeInitialMembership(String nodeName) {
		synchronized (membership) {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc,"getNodeInitialMembership", new Object[] {nodeName,this.membership.keySet()});
			}
			if (this.membership.containsKey(nodeName)) {
				return ((BalancerState) membership.get(nodeName));
			}
		}
		return DomainMembershipSensor.getNodeMembershipFromRuntimeState(nodeName);
	}

	public static BalancerState getNodeMembershipFromRuntimeState(
			String nodeName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"getNodeMembershipFromRuntimeState",nodeName);
		}
		String[] nodeGroups = NodeGroupSensor.getNodeGroupsForNode(nodeName);
		for (int i = 0; i < nodeGroups.length; i++) {
			String[] dcs = new String[0];
			for (int k = 0; k < dcs.length; k++) {
				DynamicCluster dC = null;
				if (null != dC) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"getNodeMembershipFromRuntimeState: investigating DC",dcs[k]);
					}
					if ("grid".equalsIgnoreCase(DynamicClusterSensor.getCustomProperty(dC,"com.ibm.ws.grid.cluster_type")))
					{
						if (tc.isDebugEnabled()) {
							Tr.debug(tc,"getNodeMembershipFromRuntimeState: grid DC",dcs[k]);
						}
						List nodeMembers = DynamicClusterMemberSensor.getDynamicClusterMembers(dcs[k]);
						for (int j = 0; j < nodeMembers.size(); j++) {
							ClusterMember mem = (ClusterMember) nodeMembers.get(j);
							if (tc.isDebugEnabled()) {
								Tr.debug(tc,"getNodeMembershipFromRuntimeState: member",mem);
							}
							if (mem.getNodeName().equals(nodeName)) {
								ServerKey	key = new ServerKey(AdminServiceFactory.getAdminService().getCellName(), nodeName, mem.getMemberName());
								State state = StateSensorFactory.getStateSensor(key).getServerState(key);
								if (tc.isDebugEnabled()) {
									Tr.debug(tc,"getNodeMembershipFromRuntimeState: state",state);
								}
								if (State.STARTED == state ||
										State.STARTING == state) {
									if (tc.isEntryEnabled()) {
										Tr.exit(tc,"getNodeMembershipFromRuntimeState",BalancerState.biz);
									}
									return BalancerState.biz;
								} else {
									continue;
								}
							}
						}
					}
				}
			}
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc,"getNodeMembershipFromRuntimeState",BalancerState.web);
		}
		return BalancerState.web;		
	}
	ThreadPool _myThreadPool = null;
	public void updated(SubjectSubscription sub, SubjectValue[] vals) {
		try {
			//called synchronously by the BB. we will create an async wrapper to
			//avoid blocking the update event
			_myThreadPool.execute(new BBUpdateWrapper(sub,vals));
		} catch (Exception e) {
			FFDCFilter.processException(e, getClass().getName(), "1360");
		}
	}
	
	/**
	 * Holds the subscription and values from one board callback so the pool's worker can process
	 * them later.
	 */
	private class BBUpdateWrapper implements Runnable {
		//sub and vals associated with the bboard updates
		SubjectSubscription sub;
		SubjectValue[] vals;
		
		//constructor to set the bboard fields
		public BBUpdateWrapper(SubjectSubscription sub, SubjectValue[] vals) {
			super();
			this.sub = sub;
			this.vals = vals;
		}
		
		public void run() {
			// Server credentials stay pushed for the whole update and are popped in finally;
			// catching Throwable sends any failure to FFDC instead of letting it escape run.
			SecurityHelper.Subject tmpSubject = SecurityHelper.pushServerCredentials();
			try {
				delayedUpdated(sub, vals);
			} catch (Throwable t) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,"exception",t);	
				}
				FFDCFilter.processException(t, getClass().getName(),"1371");
			} finally {
				SecurityHelper.popServerCredentials(tmpSubject);
			}
		}
	}
	
	private void delayedUpdated(SubjectSubscription sub, SubjectValue[] vals) {
		if (tc.isEntryEnabled()) {
			try {
				Tr.entry(tc, "realUpdated", new Object[] {sub.getSubject().getSubjectName(), vals});
			} catch (SubjectSubscriptionClosedException e) {
				e.printStackTrace();
			}
		}
		String nodeName = null;
		try {
			// A subject with no mapping, as after unsubscribe removes it, gives null here, and the
			// update is dropped.
			nodeName = (String) subjects.get(sub.getSubject().getSubjectName());
		} catch (SubjectSubscriptionClosedException e) {
			e.printStackTrace();
		}
		if (null == nodeName) {
			return;
		}
		// Only the first value is used. An empty or null array leaves membership and consumers
		// unchanged.
		if (null != vals && vals.length > 0) {

			Object o = vals[0].getValues();
			BalancerState state = BalancerState.fromBytes((byte[]) o);
			Tr.debug(tc, "updated: ",new Object[] {nodeName, state});
			// The new state is stored before consumers are called, so a consumer that calls
			// getNodeMembership from its callback already sees it.
			synchronized (membership) {
				membership.put(nodeName, state);
			}
			// Consumers run while this monitor is held, so another thread that registers or
			// deregisters a consumer waits until every consumer has returned.
			synchronized (this) {
				for (Iterator it = consumers.iterator(); it.hasNext(); ) {
					DomainMembershipConsumer cons = ((DomainMembershipConsumer) it.next());
					cons.nodeMembershipChanged(nodeName,state);
				}
			}
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "realUpdated");
		}
	}

	public void nodeAddedToCell(String nodeName, Node node) {
		subscribe(nodeName);
	}

	/**
	 * @see NodeSensor.NodeConsumer#nodeRemovedFromCell(String)
	 */
	public void nodeRemovedFromCell(String nodeName) {
		unsubscribe(nodeName);
	}
	
	private void subscribe(String nodeName) {
		String subjectName = XDBalancerConstants.bbSubjectForNode(AdminServiceFactory.getAdminService().getCellName(), nodeName);
		// The subject is mapped before subscribing, so an update that arrives during subscribe can
		// resolve its node. The initial state is then written after subscribing, only if no update
		// has arrived yet.
		subjects.put(subjectName,nodeName);
		try {
			SubjectInfo subj = bb.createSubject(bbScope,subjectName);
			SubjectSubscription ss = bb.subscribe(subj, this);
			// Initial state comes from the runtime lookup, but the put below is skipped when an
			// update has already stored a state for the node.
			BalancerState st = getNodeMembershipFromRuntimeState(nodeName);
			synchronized (membership) {
				if (!membership.containsKey(nodeName)) {
					membership.put(nodeName, st);
				}
			}
			subscriptions.put(nodeName ,ss);
		} catch (HAParameterRejectedException e) {
			Tr.error(tc, "BB_SubscribeFailed", new Object[] {AdminServiceFactory.getAdminService().getCellName(),nodeName, e.getMessage()});
		}
	}
	
	private void unsubscribe(String nodeName) {
		// The subject mapping is removed before the subscription is closed, so an update for this
		// node that is still queued is ignored by delayedUpdated.
		SubjectSubscription ss = (SubjectSubscription) subscriptions.remove(nodeName);
		if (null != ss) {
			try {
				subjects.remove(ss.getSubject().getSubjectName());
			} catch (SubjectSubscriptionClosedException e1) {
				e1.printStackTrace();
			}
		}
		if (null != ss) {
			try {
				ss.close();
			} catch (SubjectSubscriptionClosedException e) {
				Tr.debug(tc,"Unable to unsubscribe");
			}
		}
		// Removing the entry makes getNodeMembership report web for this node from now on.
		synchronized (membership) {
			membership.remove(nodeName);
		}
	}
	
	public synchronized void registerConsumer ( DomainMembershipConsumer consumer ) {
		consumers.add( consumer );
	}
	
	public synchronized void deregisterConsumer ( DomainMembershipConsumer consumer ) {
		consumers.remove( consumer );
	}
	/**
	 * Set only by the two-argument getInstance, under the lock on tc.
	 */
	private static DomainMembershipSensor myInstance;
}
