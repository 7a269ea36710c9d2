/*
 * Keeps track of which clusters serve which web context roots, the clone id of each server,
 * whether each server's sessions are distributed, and which clusters have HTTP session rebalancing
 * turned off. These maps are filled once from the ODC "target" tree when the instance is built.
 * After that they are kept current by edge-add events from the tree and by dynamic cluster add,
 * modify and remove callbacks, which read the HttpSessionRebalanceOff custom property. The same
 * singleton also takes part in an HA group: for each version passed to getConfirmation,
 * secondaries send their active sessions to the primary, the primary drops those from its
 * candidate list, and once every other member has answered it processes the version and tells the
 * secondaries to go. Group messages are byte arrays made of a type byte, a truncated version byte
 * and, for some types, a serialized List. setHAGroup has to be called before membership, message
 * or activation callbacks arrive, because they all read the group.
 */
package com.ibm.ws.xd.odc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.webcontainer.httpsession.RebalancerSessionMgr61;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.config.DynamicClusterSensor;
import com.ibm.ws.xd.dwlm.subscriber.RebalancerDWLMListener61;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.hamanager.AsynchOperationComplete;
import com.ibm.wsspi.hamanager.GroupMemberId;
import com.ibm.wsspi.hamanager.GroupName;
import com.ibm.wsspi.hamanager.HAException;
import com.ibm.wsspi.hamanager.HAGroup;
import com.ibm.wsspi.hamanager.HAGroupCallback;
import com.ibm.wsspi.hamanager.HAGroupLeftException;
import com.ibm.wsspi.hamanager.datastack.MsgQoS;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odc.ODCTree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.security.auth.Subject;

import org.eclipse.emf.common.util.EList;

/**
 * One instance plays three roles: ODC tree listener, HA group callback and dynamic cluster
 * consumer. All three paths update the same cluster sets and maps.
 */
public final class RebalancerODCListener61 implements ODCListener, HAGroupCallback, DynamicClusterSensor.DynamicClusterConsumer
{

	/**
	 * Keys are web module context roots and values are HashSets of the cluster names that host
	 * them. Every read and write of this map holds its own lock.
	 */
	private HashMap _ctxRootClusters = new HashMap(); // cluster <-> contextroot map

	private static TraceComponent tc = Tr.register(RebalancerODCListener61.class.getName(), "session.rebalance", "com.ibm.ws.xd.session.resources.session");
	/**
	 * Makes sure the constructor traces its version only once.
	 */
	private static boolean _loggedVersion = false;

	/**
	 * Built lazily by interestEventTypes. It stays null if the edge type lookup fails, so the
	 * lookup is tried again on the next call.
	 */
	private ODCEventType[] _interestEvents = null;

	/** The cluster<->server map */
	private HashMap _serverInfoMap = new HashMap(); // server name -> clone id
	/**
	 * The reverse of _serverInfoMap, keyed by clone id with ServerKey values. Both maps are
	 * updated together under the _serverInfoMap lock, so lookups in either direction agree.
	 */
	private HashMap _cloneToServerMap = new HashMap(); // clone id -> server name
	/**
	 * TRUE for servers that have a persistence mode set, unless the server is not foreign and the
	 * mode is NONE. A missing entry counts as not distributed in areSessionsDistributed and
	 * cloneIdToServerTran.
	 */
	private HashMap<ServerKey, Boolean> _serverDistrSessMap = new HashMap<ServerKey, Boolean>(); // server -> boolean (dist. sess. or not)
	private XDODCHelper _odcHelper = null;
	private ODCTree _odcTree = null;
	
	public static final String REBALANCE_ON_OFF = "HttpSessionRebalanceOff";
	private String _cellName;
	/**
	 * Clusters left out of rebalancing; web modules seen while their cluster is in this set are
	 * not mapped to it. handleEvent and the dynamic cluster callbacks change this set and the next
	 * two while holding this set's lock.
	 */
	private HashSet _disabledClusters = new HashSet();
	/**
	 * Clusters whose HttpSessionRebalanceOff is false, in any case. Only clusters in this set let
	 * a foreign cluster stay enabled.
	 */
	private HashSet _explicitlyEnabledClusters = new HashSet();
	/**
	 * Clusters in which a foreign or other server type was seen. When the rebalance property is
	 * absent, these stay disabled.
	 */
	private HashSet _foreignClusters = new HashSet();

	/**
	 * Holds the subject pushed by setServerCredentials so that unsetServerCredentials pops the
	 * same one. As an instance field it is shared by every caller of getCustomProperty.
	 */
	private Subject subject;

	// Group based stuff
	private boolean _isPrimary = false;
	/**
	 * The other group members as last reported to membershipChanged, never including this member.
	 * processVersionLock snapshots it for each version.
	 */
	private HashSet _memberList = new HashSet();
	private HAGroup _group = null;
	/**
	 * On the primary this is its own member id; on a secondary it is the sender of the last
	 * PRIMARY_ID message.
	 */
	private GroupMemberId _primaryId = null;
	/**
	 * Maps a version key to the HashSet of members that have not yet answered for that version.
	 */
	private HashMap _versionLockMap = new HashMap();
	/**
	 * Maps a version key to a session list: on the primary, its own candidates; on a secondary,
	 * the list received in PRIMARYS_SESSION_LIST.
	 */
	private HashMap _sessList = new HashMap();
	private HashMap _fullVersions = new HashMap(); // version byte sent in the group -> the DWLM listener's version
	/**
	 * Created once by getInstance. Later calls return the same object, and their arguments have no
	 * effect.
	 */
	private static RebalancerODCListener61 _instance = null;

	// Message types exchanged within the HA group (first byte of each message)
	private static final byte SECONDARIES_GOT_DLWM_MSG = 1;
	/**
	 * For each version the primary broadcasts PRIMARYS_SESSION_LIST, and each secondary
	 * independently sends SECONDARIES_GOT_DLWM_MSG with its active sessions. Once all secondaries
	 * have been heard, the primary broadcasts PRIMARY_SAYS_GO. PRIMARY_ID tells a new member which
	 * member is primary.
	 */
	private static final byte PRIMARY_SAYS_GO = 2;
	private static final byte PRIMARY_SAYS_ABORT = 3;
	private static final byte PRIMARY_ID = 4;
	private static final byte PRIMARYS_SESSION_LIST = 5;
	
	/**
	 * Double-checked creation: the first caller builds the instance under the class lock, and the
	 * unlocked outer check lets later callers skip the lock.
	 */
	public static RebalancerODCListener61 getInstance(String cellName, String includeRegEx, String excludeRegEx)
	{
		if (_instance == null)
		{
			synchronized(RebalancerODCListener61.class)
			{
				// Recheck - now we are in the synchronized block
				if (_instance == null)
				{
					_instance = new RebalancerODCListener61(cellName, includeRegEx, excludeRegEx);
				}
			}
		}	    	
		return _instance;
	}
	
	/** Constructor */
	private RebalancerODCListener61(String cellName, String includeRegEx, String excludeRegEx)
	{
		if (tc.isDebugEnabled() && !_loggedVersion)
		{
			Tr.debug(tc, "CMVC Version 1.6 5/31/05 11:52:49");
			_loggedVersion = true;
		}

		// register for dynamic changes
		DynamicClusterSensor.getInstance().registerConsumer(this);
		// Must be set before traverseTree runs, because constructDyanmicClusterURI builds dynamic
		// cluster document paths from it.
		_cellName = cellName;

		// If the helper or tree lookup throws, the exception is only logged. The instance still
		// exists, but it is not attached to the tree and its maps stay empty.
		try
		{
			_odcHelper = XDODCHelper.getXdInstance();
			_odcTree = _odcHelper.mgr.getTree("target", _odcHelper.cellGroup);

			// only allow one handle event to start at a time
			// other events cannot build the tree map until the current tree map has been built
			// (no weirdness on add/removes)
			synchronized (_odcTree)
			{
				_odcTree.addListener(this);
				traverseTree();
			}
		}
		catch (ODCException ode)
		{
			FFDCFilter.processException(ode, "com.ibm.ws.xd.webcontainer.filter.RebalancerODRFilter.RebalancerODRFilter", "35", this);
		}

	}

	/** ODCListener.interestEventTypes() */
	public ODCEventType[] interestEventTypes()
	{
		// Requests only the server-to-web-module edge type.
		if (_interestEvents == null)
		{
			try
			{
				_interestEvents = new ODCEventType[] { _odcHelper.mgr.findEdgeType(_odcHelper.server, _odcHelper.webModule) };
			}
			catch (ODCException ode)
			{
				FFDCFilter.processException(ode, "com.ibm.ws.xd.odc.RebalancerODCListener61.interestEventTypes", "35", this);
			}
		}
		return _interestEvents;
	}

	/**
	 * ODCListener.handleEvent() event :types are ODCEdgeAttribute ODCNodeAttribute ODCEdgeChange ODCNodeChange See if the event is an edge
	 * change address and the scope is cluster. Update the clusters table accordingly. Tokens look like:
	 * cell/sampleNode01Cell/node/sampleNode01/server/c1m1_1/cluster/c1/webModule/bugJAR.war 0 | 1 | 2 | 3 | 4 | 5 | 6 | 7 | 8 | 9 |
	 */
	public void handleEvent(ODCEvent event) throws Exception
	{

		if (tc.isEntryEnabled())
			Tr.entry(tc, "ODCListener.handleEvent. event=" + event);

		try
		{
			// Is this an edge change event??
			if (event instanceof ODCEventEdgeChange)
			{
				String longServerName = null;
				ServerKey serverKey = null;
				String clusterName = null;

				ODCEventEdgeChange edgeChangeEvent = (ODCEventEdgeChange) event;
				// Removed edges are ignored. No method in this class removes entries from the
				// context root or server maps.
				boolean add = edgeChangeEvent.isAdd();
				// couldn't we do this more formally?
				if (!add)
				{
					if (tc.isDebugEnabled())
						Tr.debug(tc, " its a remove, just return ");
					return;
				}

				// The edge links a server and a web module; the tree's schema decides which is the parent.
				ODCNode source = edgeChangeEvent.getSrcNode().is(_odcHelper.server) ? edgeChangeEvent.getSrcNode() : edgeChangeEvent.getDstNode();
				// The long name has the form cell/<cell>/node/<node>/server/<server>, which
				// makeServerID splits into a ServerKey.
				longServerName = source.getLongName();
				// get the server key
				serverKey = makeServerID(longServerName);
				String cloneID = null;

		        // A server outside any cluster is dropped before anything is recorded.
		        // traverseTree behaves differently and still records such a server's clone id.
		        ODCNode clusterNode = source.getParent(_odcHelper.cluster);
		        if(clusterNode==null){
		        	if(tc.isDebugEnabled())
		        		Tr.debug(tc, "the server "+longServerName+" has no cluster, so return");
		        	return;
		        }
				
				clusterName = clusterNode.getName();
				
				// The clone id is recorded even when the checks below stop processing, so
				// getCloneId works for every clustered server seen in an add event. A null clone
				// id is stored as a null key in the reverse map.
				synchronized (_serverInfoMap)
				{
					cloneID = (String) source.getProperty(_odcHelper.serverCloneId);
					if (tc.isDebugEnabled()) Tr.debug(tc, " for server "+serverKey+" noting clone id "+cloneID);
					_serverInfoMap.put(serverKey, cloneID);
					_cloneToServerMap.put(cloneID, serverKey);
					if (tc.isDebugEnabled()) Tr.debug(tc, "ODCListener.handleEvent(). ServerInfoMap = " + _serverInfoMap);
				}
				
				// Create the session manager for this server though we don't enable it yet
				if (add){
					final RebalancerSessionMgr61 sessionManager = RebalancerSessionMgr61.getInstance(serverKey);
					final String serverType = (String)source.getProperty(_odcHelper.serverType);
					String persistenceMode = (String)source.getProperty(_odcHelper.sessionPersistenceMode);
					boolean isForeign = false;
					// only want to enable this server if it's Extended DC
					if (persistenceMode == null) {
						if (tc.isDebugEnabled()) Tr.debug(tc, " server "+serverKey+" does not have ODC distr prop set");
						// A server with no persistence mode property is marked not distributed,
						// and nothing more is done for this edge.
						_serverDistrSessMap.put(serverKey, Boolean.FALSE);
						return;
					}
					// Server credentials are pushed around the server type check and popped right
					// after it. With security on, the check also runs as system, and if that fails
					// isForeign stays false.
					final SecurityHelper.Subject savedCreds = SecurityHelper.pushServerCredentials();
					if (SecurityContext.isSecurityEnabled()) {
						final PrivilegedExceptionAction privAction = new PrivilegedExceptionAction() {
							public Object run() {
								return new Boolean(MiddlewareServerAdminUtils.isForeignServer(serverType)
										|| MiddlewareServerAdminUtils.isOtherServer(serverType));
							}
						};
						try {
							isForeign = (Boolean) SecurityContext.runAsSystem(privAction);
						} catch (PrivilegedActionException pae) {
							FFDCFilter.processException(pae, "com.ibm.ws.xd.odc.RebalancerODCListener61.handleEvent", "308", this);
						}
					} else {
						isForeign = MiddlewareServerAdminUtils.isForeignServer(serverType)
								|| MiddlewareServerAdminUtils.isOtherServer(serverType);
					}
					SecurityHelper.popServerCredentials(savedCreds);
					
					// How each case ends: a foreign server with any mode is distributed; a
					// non-foreign server with mode NONE is not; a non-foreign server with any
					// other mode is. Example: a foreign server with NONE is still marked TRUE.
					if (!isForeign
							&& persistenceMode.equalsIgnoreCase("NONE")) {
						if (tc.isDebugEnabled()) Tr.debug(tc, " server "+serverKey+" is WAS and not distributed sessions");
						_serverDistrSessMap.put(serverKey, Boolean.FALSE);
						return;
					}
					_serverDistrSessMap.put(serverKey, Boolean.TRUE);
					// see if this server's cluster is ignored completely for rebalancing
					synchronized(_disabledClusters){
						if (isForeign){
							_foreignClusters.add(clusterName);
							// cluster is ignored unless it's explicitly enabled
							if (!_explicitlyEnabledClusters.contains(clusterName)){
								_disabledClusters.add(clusterName); // now ignored!!
								if (tc.isDebugEnabled()) Tr.debug(tc, " foreign DC "+clusterName+" not explicitly enabled");
								return;
							}
							_disabledClusters.remove(clusterName);							
						}
						else{
							_foreignClusters.remove(clusterName); // in case this DC modified
						}
					}
					// technically 'enable' sessions at this point, but
					// we don't care about the cluster, only how our server fits into cluster...
				}
				
				
				// Only care about web modules under the cluster on an edge change
				ODCNode webModule = source == edgeChangeEvent.getSrcNode() ? edgeChangeEvent.getDstNode() : edgeChangeEvent.getSrcNode();
				// The web module is the end of the edge that is not the server node. It must
				// belong to a virtual host group, or the edge is skipped.
				ODCNode vhGroupNode = null;
				vhGroupNode = webModule.getParent(_odcHelper.vhostGroup);
				if (vhGroupNode == null)
				{
					if (tc.isDebugEnabled()) Tr.debug(tc, "vHostGroup not set on webModule " + webModule.getName());
					return;
				}
				// A web module can have several cluster parents, so its context root can map to
				// more than one cluster.
				ODCNode[] clusters = webModule.getParents(_odcHelper.cluster);
				String webModuleCtxRoot = (String) webModule.getProperty(_odcHelper.webModuleContextRoot);
				String vHostGroupName = vhGroupNode.getName();
				// if this is in a cluster, then store in cluster<->ctx root mapping
				if (clusters == null)
					return;
				// The loop returns at the first disabled cluster, so clusters listed after it are
				// not added for this web module.
				for (int i = 0; i < clusters.length; i++)
				{
					String cName = clusters[i].getName();
					if (_disabledClusters.contains(cName))
					{
						if (tc.isDebugEnabled()) Tr.debug(tc, "bypass with processing because disabled cluster " + cName);
						return;
					}
					// Context Root
					// this one part is synchronized
					synchronized (_ctxRootClusters)
					{
						if (tc.isDebugEnabled()) Tr.debug(tc, " adding cluster " + cName + " for ctx root " + webModuleCtxRoot);
						// The set for a context root is created on first use and only ever grows.
						// Adding the same cluster twice has no effect.
						HashSet clusterSet = (HashSet) _ctxRootClusters.get(webModuleCtxRoot);
						if (clusterSet == null)
							clusterSet = new HashSet();
						clusterSet.add(cName);
						_ctxRootClusters.put(webModuleCtxRoot, clusterSet);
						if (tc.isDebugEnabled()) Tr.debug(tc, "ctx root / cluster map now " + _ctxRootClusters);
					} // end of synchronized block

				} // end of for loop for clusters
			} // end of edge event
		}
		catch (Throwable t)
		{
			// Any failure is logged and swallowed, so the ODC caller never receives an exception
			// from this method.
			FFDCFilter.processException(t, "com.ibm.ws.xd.odc.RebalancerODCListener61.handleEvent", "403", this);
			Tr.error(tc, "session.throwable", t);
		}
	}

	/** Get the context root for the given URI */
	public String getContextRoot(String URI)
	{
		// Longest-prefix match over all known context roots. Example: with keys "/", "/shop" and
		// "/shopping", the URI "/shop/cart" matches "/" and "/shop" and returns "/shop". A URI
		// that matches no key returns null.
		String cRoot = null;

		if (tc.isDebugEnabled()) Tr.debug(tc, " getting ctx root for " + URI + " from ODC derived list " + _ctxRootClusters);

		synchronized (_ctxRootClusters)
		{
			Iterator entries = _ctxRootClusters.keySet().iterator();
			while (entries.hasNext())
			{
				String key = (String) entries.next();
				// keep the longest matching context root
				if (URI.startsWith(key) && (cRoot == null || key.length() > cRoot.length()))
				{
					cRoot = key;
				}
			}
		}

		return cRoot;
	}

	/** get the clone id for the given server in the given cell */
	public String getCloneId(String cellName, String nodeName, String serverName)
	{
		// Returns null when no add event or traversal has recorded the server.
		String cloneId = null;
		ServerKey key = null;

		key = new ServerKey(cellName, nodeName, serverName);

		synchronized (_serverInfoMap)
		{
			cloneId = (String) _serverInfoMap.get(key);
		}
		if (tc.isDebugEnabled()) Tr.debug(tc, "getCloneId key " + key + " got clone id " + cloneId + "with map " + _serverInfoMap);
		return cloneId;
	}

	/** returns the server Key for given clone id */
	public ServerKey cloneIdToServerTran(String cloneId)
	{
		if (tc.isDebugEnabled()) Tr.debug(tc, "cloneIdToServerTran for cloneId " + cloneId + " with map " + _cloneToServerMap);
		// A reverse lookup followed by a filter: an unknown clone id, or one whose server is not
		// marked distributed, yields null. Example: a clone id recorded for a non-foreign server
		// with mode NONE returns null.
		ServerKey key = null;
		synchronized (_serverInfoMap)
		{
			key = (ServerKey) _cloneToServerMap.get(cloneId);
		}
		// technically because can't 'half' enable a DC, only need to check server
		if ((_serverDistrSessMap.get(key) == null)||!(_serverDistrSessMap.get(key).booleanValue()))
			key = null;
		
		return key;
	}

	/** Whether the given context root is in the given cluster */
	public boolean isCtxRootInCluster(String ctxRoot, String cluster)
	{
		// Matches the context root key exactly, unlike getContextRoot. An unknown context root
		// gives false.
		boolean retVal = false;
		if (tc.isDebugEnabled()) Tr.debug(tc, " seeing if the cluster " + cluster + " has the context root " + ctxRoot + " with an ODC table of "
				+ _ctxRootClusters);

		synchronized (_ctxRootClusters)
		{
			HashSet clusterSet = (HashSet) _ctxRootClusters.get(ctxRoot);
			if (clusterSet != null)
				retVal = clusterSet.contains(cluster);
		}
		return retVal;
	}

	//***************************************************
	/*
	 * Calculate the URI for the given dynamic cluster name
	 */
	private String constructDyanmicClusterURI(String dynamicClusterName)
	{
		// Example: cell "c1" and cluster "dc1" give
		// cells/c1/dynamicclusters/dc1/dynamiccluster.xml, the repository path that
		// getCustomPropertyPostSecurityCheck reads.
		StringBuffer buffer = new StringBuffer();
		buffer.append("cells/");
		buffer.append(_cellName);
		buffer.append("/dynamicclusters/");
		buffer.append(dynamicClusterName);
		buffer.append("/dynamiccluster.xml");
		return buffer.toString();
	}

	//***************************************************
	/*
	 * Get the value for the given property name from the custom properties of the dynamic cluster. If the property does not exist, return null.
	 */
	private String getCustomProperty(final String clusterName, final String propertyName) {
            // With security on, the server subject is pushed for the repository read and popped in
            // the finally block, even if the read throws.
            try {
	        	if (SecurityContext.isSecurityEnabled()){                
	        		setServerCredentials();
	        	}
            	return getCustomPropertyPostSecurityCheck(clusterName, propertyName);
            }finally{                
            	if (SecurityContext.isSecurityEnabled()){
            		unsetServerCredentials();
            	}
            }
    }

	private void setServerCredentials() {
		// A null server subject pushes nothing, and unsetServerCredentials then pops nothing.
		subject = com.ibm.ws.management.util.SecurityHelper.getServerSubject();
		if (subject != null) {
			com.ibm.ws.management.util.SecurityHelper.pushInvocationSubject(subject);
		}
		
	}
	
	private void unsetServerCredentials(){
        if(subject != null)
        {
            com.ibm.ws.management.util.SecurityHelper.popInvocationSubject(subject);
        }
	}
	
	private String getCustomPropertyPostSecurityCheck(final String clusterName, final String propertyName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getCustomProperty", new Object[] { clusterName, propertyName, this });
		}
		Iterator iterator = null;
		Property property = null;
		DynamicCluster dynamicCluster = null;
		String uri = constructDyanmicClusterURI(clusterName);
		// A missing or unreadable dynamic cluster document is not fatal. A RepositoryException
		// falls back to the HttpSessionRebalanceOff system property, and an IOException is logged.
		// Both end in null unless the fallback finds a value.
		try {
			dynamicCluster = (DynamicCluster) ConfigUtils.getTopLevelWCCMObject(uri);

		} catch (RepositoryException e) {
			if (tc.isDebugEnabled()) Tr.debug(tc, "getCustomProperty - can't find DC doc ... trying system prop");
			// The system property holds entries separated by ';', each of the form
			// "cluster,value". Example: "dcA,true;dcB,false" for cluster dcB skips "dcA,true",
			// then splits "dcB,false" and returns "false". An entry is taken if it contains the
			// cluster name anywhere, and entries without exactly two comma fields are skipped.
			String tempStr = System.getProperty(REBALANCE_ON_OFF);
			if (tempStr != null) {
				StringTokenizer st = new StringTokenizer(tempStr, ";");
				while (st.hasMoreTokens()) {
					String clusterInfo = st.nextToken();
					if (clusterInfo.indexOf(clusterName) == -1)
						continue;
					StringTokenizer st2 = new StringTokenizer(clusterInfo, ",");
					if (st2.countTokens() == 2) {
						st2.nextToken(); // throw away cluster name
						return st2.nextToken();
					}
				}
			}
		} catch (IOException e) {
			// this is probably a problem...
			FFDCFilter.processException(e, "com.ibm.ws.xd.odc.RebalancerODCListener61.getCustomPropertyPostSecurityCheck", "783", this);
		}
		
		if (dynamicCluster == null) {
			return null;
		}
		
		// Scans the cluster's custom properties for an exact, case-sensitive name match and
		// returns the first value found, or null if none matches.
		EList list = dynamicCluster.getProperties();
		if (list == null)
			return null;
		iterator = list.iterator();
		if (iterator == null)
			return null;

		while (iterator.hasNext()) {
			property = (Property) iterator.next();

			if (property.getName().equals(propertyName)) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getCustomProperty");
				return property.getValue();
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getCustomProperty", null);

		return null;
	}

	/** Helper method to get the ServerKey from the complete long name of the server. */
	private ServerKey makeServerID(String longServerName)
	{
		if (tc.isEntryEnabled())
			Tr.entry(tc, "ODCListener.makeServerID Entry. longServerName=" + longServerName);
		ServerKey serverID;
		String cellName = null;
		String nodeName = null;
		String serverName = null;
		// longServerName looks like cell/<cell>/node/<node>/server/<server>
		StringTokenizer st = new StringTokenizer(longServerName, "/");
		// Three scans share one tokenizer, and each resumes where the last stopped, so the markers
		// must appear in the order cell, node, server (matched ignoring case). Example:
		// cell/C/node/N/server/S/cluster/c1 gives (C, N, S). A name without the node marker uses
		// up every token in the node scan, leaving both node and server null.
		while (st.hasMoreTokens())
		{
			String nameToken = st.nextToken();
			if (nameToken.equalsIgnoreCase("cell"))
			{
				// Get the next key
				if (st.hasMoreTokens())
				{
					cellName = st.nextToken();
					if (tc.isDebugEnabled())
						Tr.debug(tc, "ODCListener.makeServerID. Found cellName=" + cellName);
					break;
				}
			}
		}
		// Now find the node name
		while (st.hasMoreTokens())
		{
			String nameToken = st.nextToken();
			if (nameToken.equalsIgnoreCase("node"))
			{
				// Get the next key
				if (st.hasMoreTokens())
				{
					nodeName = st.nextToken();
					if (tc.isDebugEnabled())
						Tr.debug(tc, "ODCListener.makeServerID. Found nodeName=" + nodeName);
					break;
				}
			}
		}
		// Now find the server name
		while (st.hasMoreTokens())
		{
			String nameToken = st.nextToken();
			if (nameToken.equalsIgnoreCase("server"))
			{
				// Get the next key
				if (st.hasMoreTokens())
				{
					serverName = st.nextToken();
					if (tc.isDebugEnabled())
						Tr.debug(tc, "ODCListener.makeServerID. Found serverName=" + serverName);
					break;
				}
			}
		}
		serverID = new ServerKey(cellName, nodeName, serverName);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "ODCListener.makeServerID Exit. Return serverID=" + serverID);
		return serverID;
	}

	/**
	 * Tree structure looks like: root cell|targets cluster|nodes targets|modules webModule|servers contextRoot|appname node|app cluster
	 * servers webModule|servers
	 **/
	private void traverseTree()
	{
		// A full scan, run from the constructor. Each cell is processed under the _ctxRootClusters
		// lock, and that lock also covers the cluster set updates here, because this method does
		// not take the _disabledClusters lock.
		try
		{

			ODCNode clusterArray[] = null;
			String clusterName = null;
			ODCNode cellArray[] = _odcTree.getRoot().getNodes(_odcHelper.cell);
			ODCNode[] nodeArray = null;
			// go down the tree collecting cluster info
			for (int i = 0; i < cellArray.length; i++)
			{
				synchronized (_ctxRootClusters)
				{
					clusterArray = cellArray[i].getNodes(_odcHelper.cluster);
					for (int j = 0; j < clusterArray.length; j++)
					{

						// Only dynamic clusters, or clusters without a type, read
						// HttpSessionRebalanceOff. A value of true disables rebalancing and false
						// enables it explicitly. Any other value leaves both sets as they were,
						// and no value restores the default of enabled.
						String clusterType = (String)clusterArray[j].getProperty(_odcHelper.clusterType);
						if (clusterType == null || clusterType.equals("dynamic")) {
							clusterName = clusterArray[j].getName();
							String temp = getCustomProperty(clusterName, REBALANCE_ON_OFF);
							if (temp != null) {
								if (tc.isDebugEnabled()) Tr.debug(tc, "Rebalancing config value for cluster " + clusterName + " is " + temp);
								// look for 'true' and 'false' strings (ignore case)
								if (temp.equalsIgnoreCase("true")) {
									_disabledClusters.add(clusterName);
									_explicitlyEnabledClusters.remove(clusterName);
								}
								if (temp.equalsIgnoreCase("false")) {
									_disabledClusters.remove(clusterName);
									_explicitlyEnabledClusters.add(clusterName);
								}
							} else {
								if (tc.isDebugEnabled()) Tr.debug(tc, "Rebalancing enabled for cluster " + clusterName);
								_explicitlyEnabledClusters.remove(clusterName); // in case this was a DC then modified..
								_disabledClusters.remove(clusterName); // default
							}
						}
					}

					// now check nodes for servers
					// if servers enabled or disabled for rebalancing, then treat
					// cluster the
					// same -- else cluster is default
					nodeArray = cellArray[i].getNodes(_odcHelper.node);
					String cellName = cellArray[i].getName();
					for (int k = 0; k < nodeArray.length; k++)
					{
						String nodeName = nodeArray[k].getName();
						ODCNode[] serverArray = nodeArray[k].getNodes(_odcHelper.server);
						for (int l = 0; l < serverArray.length; l++)
						{
							String serverName = serverArray[l].getName();
							// Node agents and the deployment manager are skipped by name, so they
							// are never mapped.
							if (serverName.equalsIgnoreCase("nodeagent")
									|| serverName.equalsIgnoreCase("dmgr"))
								continue;

							ServerKey serverKey = new ServerKey(cellName, nodeName, serverName);

							String cloneID = (String) serverArray[l].getProperty(_odcHelper.serverCloneId);
							String persistenceMode = (String) serverArray[l].getProperty(_odcHelper.sessionPersistenceMode);
							final String serverType = (String) serverArray[l].getProperty(_odcHelper.serverType);
							boolean isForeign = false;
							// Same credential handling as in handleEvent. A null result from
							// runAsSystem is turned into an exception so that it gets logged, and
							// isForeign then stays false.
							final SecurityHelper.Subject savedCreds = SecurityHelper.pushServerCredentials();
							if (SecurityContext.isSecurityEnabled()) {
								final PrivilegedExceptionAction privAction = new PrivilegedExceptionAction() {
									public Object run() {
										return new Boolean(MiddlewareServerAdminUtils.isForeignServer(serverType)
												|| MiddlewareServerAdminUtils.isOtherServer(serverType));
									}
								};
								try {
									Boolean temp = (Boolean) SecurityContext.runAsSystem(privAction);
									if (temp == null)
										throw new PrivilegedActionException(new IllegalStateException("can't determine if "+serverType+" is foreign"));
									isForeign = temp;
								} catch (PrivilegedActionException pae) {
									FFDCFilter.processException(pae, "com.ibm.ws.xd.odc.RebalancerODCListener61.traverseTree", "696", this);
								}
							} else {
								isForeign = MiddlewareServerAdminUtils.isForeignServer(serverType)
										|| MiddlewareServerAdminUtils.isOtherServer(serverType);
							}
							SecurityHelper.popServerCredentials(savedCreds);
							
							if (tc.isDebugEnabled()) Tr.debug(tc, " for server "+serverKey+" noting clone id "+cloneID);
							// Unlike handleEvent, a missing clone id is not stored here. A clone
							// id is stored even for servers with no cluster or no persistence
							// mode.
							if (cloneID != null)
								synchronized (_serverInfoMap)
								{
									_cloneToServerMap.put(cloneID, serverKey);
									_serverInfoMap.put(serverKey, cloneID);
								}
							// Servers with no persistence mode, and non-foreign servers with NONE,
							// get no _serverDistrSessMap entry here, which later reads treat as
							// not distributed.
							if (persistenceMode != null) {
								if (!isForeign && persistenceMode.equalsIgnoreCase("NONE")) {
									if (tc.isDebugEnabled()) Tr.debug(tc, " server "+serverKey+" is WAS and not distributed sessions");
									continue;
								}
								_serverDistrSessMap.put(serverKey, Boolean.TRUE);
								ODCNode serverClusterNode = serverArray[l].getParent(_odcHelper.cluster);
								// A server without a cluster gives a null clusterName, and null is
								// then what the foreign and disabled sets receive.
								clusterName = (serverClusterNode == null) ? null : serverClusterNode.getName();
								if (isForeign){
									_foreignClusters.add(clusterName);
									// cluster for foreign server is ignored unless it's explicitly enabled
									if (!_explicitlyEnabledClusters.contains(clusterName)){
										_disabledClusters.add(clusterName); // now ignored!!
										continue;
									}
									_disabledClusters.remove(clusterName);							
								}
								else{
									_foreignClusters.remove(clusterName); // in case this DC modified
								}
								
								// Context roots come from the server's own web modules. Each
								// module must have a virtual host group and at least one cluster
								// parent.
								ODCNode[] webModuleArray = serverArray[l].getNodes(_odcHelper.webModule);
								for (int u = 0; u < webModuleArray.length; u++)
								{
									ODCNode webModule = webModuleArray[u];

									ODCNode vhGroupNode = null;
									vhGroupNode = webModule.getParent(_odcHelper.vhostGroup);
									if (vhGroupNode == null)
										continue;
									String vHostGroupName = vhGroupNode.getName();

									String ctxRoot = (String) webModule.getProperty(_odcHelper.webModuleContextRoot);
									// do we get cluster node on a traverse???
									ODCNode[] clusterSetArray = webModule.getParents(_odcHelper.cluster);
									if (clusterSetArray == null)
										continue;

									for (int m = 0; m < clusterSetArray.length; m++)
									{
										clusterName = clusterSetArray[m].getName();
										// Here a disabled cluster is skipped with continue, so the
										// web module's other clusters are still mapped.
										if (_disabledClusters.contains(clusterName))
										{
											if (tc.isDebugEnabled()) Tr.debug(tc, "bypass with processing because disabled cluster " + clusterName);
											continue;
										}
										if (tc.isDebugEnabled()) Tr.debug(tc, " adding cluster " + clusterName + " for ctx root " + ctxRoot);
										HashSet clusterSet = (HashSet) _ctxRootClusters.get(ctxRoot);
										if (clusterSet == null)
											clusterSet = new HashSet();
										clusterSet.add(clusterName);
										_ctxRootClusters.put(ctxRoot, clusterSet);
										if (tc.isDebugEnabled()) Tr.debug(tc, "ctx root / cluster map now " + _ctxRootClusters);
									}
								} // end of for for web modules
							} // end of dist sess check
						} // end of for for servers
					} // end of for for nodes
				} // end of sync block
			} // end of for for cell

		}
		catch (ODCException ode)
		{
			FFDCFilter.processException(ode, "com.ibm.ws.xd.odc.RebalancerODCListener61.traverseTree", "96", this);
		}

	}

	/** HAGroupCallback.memberMayActivate() */
	public void memberMayActivate(GroupName groupName){}

	/** HAGroupCallback.memberMayActivateCancelled() */
	public void memberMayActivateCancelled(GroupName groupName){}

	/** HAGroupCallback.memberIsActivated() */
	public void memberIsActivated(GroupName groupName, AsynchOperationComplete daco, Object activateToken)
	{
		// On activation this member becomes primary and records its own id as the primary id. If
		// the group was already left, the id keeps its previous value.
		_isPrimary = true;
		try
		{
			_primaryId = _group.getMemberName();
		}
		catch (HAGroupLeftException hgle)
		{
		}
		if (tc.isDebugEnabled()) Tr.debug(tc, "memberIsActivated " + _primaryId);
	}

	/** HAGroupCallback.memberDeactivate() */
	public void memberDeactivate(GroupName groupName, AsynchOperationComplete daco, Object activateToken)
	{
		if (tc.isDebugEnabled()) Tr.debug(tc, "memberDeactivate");
		// Primary status is cleared before success is reported, so later getConfirmation calls
		// take the secondary path.
		_isPrimary = false;
		if (daco != null)
			daco.success();
	}

	/** notifies on HAGroup membership change */
	public void membershipChanged(GroupName name, GroupMemberId[] members)
	{
		GroupMemberId me = null;
		try
		{
			me = _group.getMemberName();
		}
		catch (HAGroupLeftException e)
		{
			FFDCFilter.processException(e, "com.ibm.ws.xd.odc.RebalancerODCListener61.membershipChanged", "707", this);
		}
		// Without a member id, the member list is left as it was.
		if (me == null)
			return;

		// only process if we're the primary
		if (_isPrimary)
		{
			// see if we need to notify anyone who got placed in group
			for (int i = 0; i < members.length; i++)
			{
				// A new member is one missing from the previous list, so new members must be found
				// before _memberList is rebuilt below. Each new member gets a PRIMARY_ID message.
				if (!_memberList.contains(members[i]) && !me.equals(members[i]))
				{
					if (tc.isDebugEnabled()) Tr.debug(tc, "membershipChanged, notifying new member we are primary " + members[i]);
					notifyWhoPrimaryIs(members[i]);
				}
			}
		}

		// The list is replaced as a whole with every member except this one. Lock sets already
		// copied from it for a version keep their old contents.
		_memberList.clear();
		for (int i = 0; i < members.length; i++)
		{
			if (!me.equals(members[i]))
				_memberList.add(members[i]);
		}
		if (tc.isDebugEnabled()) Tr.debug(tc, "membershipChanged, new member list " + _memberList);
	}

	/** HAGroupCallback.isAlive() */
	public boolean isAlive(GroupName name)
	{
		// Always tells the HA manager this member is alive, without any health check.
		return true;
	}

	/**
	 * Return whether primary
	 */
	public boolean isPrimary()
	{
		if (tc.isDebugEnabled()) Tr.debug(tc, "isPrimary" + _isPrimary);
		return _isPrimary;
	}

	/** HAGroupCallback.onMessage() */
	public void onMessage(GroupMemberId from, byte[] message)
	{
		GroupMemberId me = null;
		try
		{
			me = _group.getMemberName();
		}
		catch (HAGroupLeftException e)
		{
			FFDCFilter.processException(e, "com.ibm.ws.xd.odc.RebalancerODCListener61.onMessage", "749", this);
		}
		// Messages from this member are ignored. If the member name could not be read, me is null
		// and the message is still processed.
		if (from.equals(me))
			return;

		// The first byte selects the handler. For every type except PRIMARY_ID the second byte is
		// the version, and SECONDARIES_GOT_DLWM_MSG and PRIMARYS_SESSION_LIST carry a serialized
		// List from byte 2 onward.
		byte op = message[0];
		Integer version = null;
		List sessList = null;
		try
		{
			switch (op)
			{
				// Only secondaries record the primary. The debug line shows the id held before
				// this message.
				case PRIMARY_ID:
					if (_isPrimary)
						return;
					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, primary is " + _primaryId);
					_primaryId = from;
					break;
				case SECONDARIES_GOT_DLWM_MSG:
					if (!_isPrimary)
						return;

					// let's see if we can do something
					byte ver = message[1];
					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, the secondary " + from + " says it got version " + ver);
					// The version key is rebuilt from the signed byte, so it matches the key
					// getConfirmation stored. Example: version 300 travels as 44 and is looked up
					// as Integer 44.
					version = new Integer(ver);
					// Removing the sender marks it as answered. The set was copied from
					// _memberList when this version was first seen here or in getConfirmation.
					HashSet whoLockSet = processVersionLock(version);
					whoLockSet.remove(from);

					// get list of candidates from secondary
					byte[] temp = new byte[message.length - 2];
					System.arraycopy(message, 2, temp, 0, message.length - 2);
					ByteArrayInputStream bais = new ByteArrayInputStream(temp);
					ObjectInputStream ois = null;
					try
					{
						ois = new ObjectInputStream(bais);
						sessList = (List) ois.readObject();
					}
					catch (Throwable t)
					{
						FFDCFilter.processException(t, "com.ibm.ws.xd.odc.RebalancerODCListener61.onMessage", "865", this);
					}
					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, the secondary " + from + " passed along this session list " + sessList);
					// Sessions active on a secondary are taken out of the primary's candidate list
					// for this version, matched with RebalancerSessionMgr61.indexOf.
					if ((sessList != null) && (sessList.size() > 0))
					{
						// remove from actual list
						List actualList = (List) _sessList.get(version);
						if (actualList != null)
						{
							for (int i = 0; i < sessList.size(); i++)
							{
								int x = RebalancerSessionMgr61.indexOf(actualList, (String) sessList.get(i));
								if (x != -1)
								{
									if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, removing from the move session list " + sessList.get(i));
									actualList.remove(x);
								}
							}
						}
					}

					// Processing waits until every member in the lock set has answered. The last
					// answer removes the candidate list, hands it to the DWLM listener under the
					// full version, and sends the go.
					if (whoLockSet.size() != 0)
						break;

					// If the primary has not yet run getConfirmation for this version, no list is
					// stored and null is passed on.
					List actualList = (List) _sessList.remove(version);
					RebalancerDWLMListener61.getInstance().processVersion(fullVersion(version), actualList);

					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, giving the secondaries the go for version " + ver);
					giveSecondariesTheGo(version);
					break;
				case PRIMARY_SAYS_GO:
					if (_isPrimary)
						return;
					// secondary :: primary says go
					byte goVer = message[1];
					version = new Integer(goVer);
					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, primary says go version " + goVer + " version list is " + _versionLockMap);
					// A secondary clears its lock for the version and processes the list the
					// primary sent earlier in PRIMARYS_SESSION_LIST. If no list arrived, null is
					// passed on.
					synchronized (_versionLockMap)
					{
						_versionLockMap.remove(version);
					}
					sessList = (List) _sessList.remove(version);
					RebalancerDWLMListener61.getInstance().processVersion(fullVersion(version), sessList);
					break;
				case PRIMARY_SAYS_ABORT:
					if (_isPrimary)
						return;
					// secondary :: primary says abort
					byte abortVer = message[1];
					version = new Integer(abortVer);
					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, primary says abort version " + abortVer + " version list is " + _versionLockMap);
					// An abort only drops the lock entry; the version is not processed.
					synchronized (_versionLockMap)
					{
						_versionLockMap.remove(version);
					}
					synchronized (version)
					{
						version.notify();
					}
					break;
				case PRIMARYS_SESSION_LIST:
					if (_isPrimary)
						break;
					// get the version
					byte verByte = message[1];
					version = new Integer(verByte);
					// get list of candidates
					temp = new byte[message.length - 2];
					System.arraycopy(message, 2, temp, 0, message.length - 2);
					bais = new ByteArrayInputStream(temp);
					ois = null;
					try
					{
						ois = new ObjectInputStream(bais);
						sessList = (List) ois.readObject();
					}
					catch (Throwable t)
					{
						FFDCFilter.processException(t, "com.ibm.ws.xd.odc.RebalancerODCListener61.onMessage", "751", this);
					}
					if (tc.isDebugEnabled()) Tr.debug(tc, "onMessage, the primary passed along this session list " + sessList);
					// The list is kept until PRIMARY_SAYS_GO arrives for the same version. If it
					// could not be read, null is stored.
					_sessList.put(version, sessList);
					break;
			}
		}
		catch (Throwable t)
		{
			// A failure in any handler is printed to standard output instead of being logged
			// through FFDC.
			t.printStackTrace(System.out);
		}

	}

	//
	// Private methods
	//
	/**
	 * sends the current primary identity to a newly added group member
	 */
	public void notifyWhoPrimaryIs(GroupMemberId member)
	{

		try
		{
			// A one-byte PRIMARY_ID message sent to that member only. The receiver takes the
			// sender as primary.
			byte[] temp = new byte[1];
			temp[0] = PRIMARY_ID;
			_group.sendMessage(MsgQoS.NORMAL_NOSELF, member, temp);
		}
		catch (HAException e)
		{
			FFDCFilter.processException(e, "com.ibm.ws.xd.odc.RebalancerODCListener61.notifyWhoPrimaryIs", "723", this);
		}
	}

	/** The secondaries got the message OK, so go do it */
	private void giveSecondariesTheGo(Integer version)
	{
		try
		{
			// Two bytes: the type and the low byte of the version, which receivers match against
			// their own truncated keys.
			byte[] temp = new byte[2];
			temp[0] = PRIMARY_SAYS_GO;
			temp[1] = version.byteValue();
			_group.sendMessage(MsgQoS.NORMAL_NOSELF, temp);
		}
		catch (HAException e)
		{
			FFDCFilter.processException(e, "com.ibm.ws.xd.odc.RebalancerODCListener61.giveSecondariesTheGo", "759", this);
		}
	}

	/** The secondaries got the message not OK, so abort it */
	private void giveSecondariesTheAbort(Integer version)
	{
		try
		{
			byte[] temp = new byte[2];
			temp[0] = PRIMARY_SAYS_ABORT;
			temp[1] = version.byteValue();
			_group.sendMessage(MsgQoS.NORMAL_NOSELF, temp);
		}
		catch (HAException e)
		{
			FFDCFilter.processException(e, "com.ibm.ws.xd.odc.RebalancerODCListener61.giveSecondariesTheGo", "759", this);
		}
	}
	
	private void sendSecondariesSessionList(Integer version, List badSession){
		try{
			// Frame layout: byte 0 is the type, byte 1 the version, and the serialized list
			// follows. Example: a list that serializes to 120 bytes gives a 122-byte message.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(badSession);
			byte[] sessBytes = baos.toByteArray();
			
			// 2 because first byte is the message type, second byte is the version
			byte[] temp = new byte[sessBytes.length + 2];
			temp[0] = PRIMARYS_SESSION_LIST;
			temp[1] = version.byteValue();	
			System.arraycopy(sessBytes, 0, temp, 2, sessBytes.length);
			_group.sendMessage(MsgQoS.NORMAL_NOSELF, temp);
			oos.close();
			baos.close();
		}catch (Throwable t){
			FFDCFilter.processException(t, "com.ibm.ws.xd.odc.RebalancerODCListener61.sendSecondariesSessionList", "781", this);
		}
}
	
	/**
	 * Uses the same framing as sendSecondariesSessionList but with type SECONDARIES_GOT_DLWM_MSG.
	 * The primary drops these sessions from its candidates.
	 */
	private void sendPrimaryActiveSessionList(Integer rand, List badSession){
			try{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(badSession);
				byte[] sessBytes = baos.toByteArray();
				byte[] temp = new byte[sessBytes.length + 2];
				temp[0] = SECONDARIES_GOT_DLWM_MSG;
				temp[1] = rand.byteValue();
				System.arraycopy(sessBytes, 0, temp, 2, sessBytes.length);
				_group.sendMessage(MsgQoS.NORMAL_NOSELF, temp);
				oos.close();
				baos.close();
			}catch (Throwable t){
				FFDCFilter.processException(t, "com.ibm.ws.xd.odc.RebalancerODCListener61.sendPrimaryActiveSessionList", "963", this);
			}
	}
	public void setHAGroup(HAGroup g)
	{
		_group = g;
	}
	
	/**
	 * Returns the existing set of members still to answer for a version, or creates one from a
	 * copy of _memberList. Every caller gets the same set object, so a removal by one caller is
	 * seen by all.
	 */
	private HashSet processVersionLock(Integer version){
		HashSet set = null;
		synchronized (_versionLockMap)
		{
			set = (HashSet) _versionLockMap.get(version);
			if (set == null)
			{
				// need to set lock on versions
				set = (HashSet) _memberList.clone();
				_versionLockMap.put(version, set);
			}
		}
		
		return set;
	}

	/** The DWLM listener's version for a version byte exchanged in the group. */
	private Integer fullVersion(Integer version)
	{
		// Maps a byte version back to the int version given to getConfirmation. A byte never
		// registered is passed on unchanged. Example: 44 registered from 300 gives 300.
		synchronized (_fullVersions)
		{
			Integer v = (Integer) _fullVersions.get(version);
			return v == null ? version : v;
		}
	}
	
	// one time call per version
	public void getConfirmation(int v, RebalancerSessionMgr61 sessionMgr, RebalancerDWLMListener61 rebalanceConsumer, long lowestCost){
		// The int version is cut to its low byte to fit the message framing. Example: 300 becomes
		// 44 and 200 becomes -56. Two versions with the same low byte share one key.
		Integer version = new Integer(v);    		
		byte ver = version.byteValue();
		version = new Integer(ver);
		synchronized (_fullVersions)
		{
			_fullVersions.put(version, new Integer(v));
		}
		if (tc.isDebugEnabled()) Tr.debug(tc, "getConfirmation - dwlm sent move version " + v);
		// The lock set is created here on secondaries as well, and PRIMARY_SAYS_GO or
		// PRIMARY_SAYS_ABORT later removes it.
		HashSet lockSet = processVersionLock(version);
		if (tc.isDebugEnabled()) Tr.debug(tc, "getConfirmation - primary is " + _isPrimary + " and member list " + lockSet);
        // The primary stores its candidate list and then either broadcasts it and waits for every
        // secondary in onMessage or, if alone in the group, processes it at once.
        if (_isPrimary){
        	List sessList = sessionMgr.getTopSessionCandidates(lowestCost);
        	_sessList.put(version, sessList);	
       		if (tc.isDebugEnabled())
			    Tr.debug(tc, "getConfirmation - sending secondaries list of " + sessList);        	
            if (lockSet.size() > 0){
                	// Send message out to others that we are invalidating
                	// this version in this group
              	sendSecondariesSessionList(version, sessList);
            	}
            else{
	    			RebalancerDWLMListener61.getInstance().processVersion(fullVersion(version), sessList);
           	}
        }else{
        	if (tc.isDebugEnabled())
                Tr.debug(tc, "getConfirmation - secondary telling primary got dwlm message " + _primaryId);
     			// A secondary only reports its active sessions to the primary. Its own processing
     			// waits for PRIMARY_SAYS_GO.
     			sendPrimaryActiveSessionList(version, sessionMgr.getActiveList());	
        }
	}

	/** returns whether the rebalancing is disabled for the given cluster name **/
	public boolean isRebalancingDisabled(String clusterName)
	{
		// An unknown cluster counts as enabled.
		return _disabledClusters.contains(clusterName);
	}
	
	/**
	 * A server never seen, or seen without distributed sessions, gives false.
	 */
	public boolean areSessionsDistributed(ServerKey sKey){
		if (_serverDistrSessMap.get(sKey) == null)
			return false;
		return _serverDistrSessMap.get(sKey).booleanValue();
	}

	//
	// DCConsumer methods
	//
	public void dynamicClusterAdded(String cellName, String clusterName,
			DynamicCluster dc) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "dynamicClusterAdded", new Object[] { cellName,
					clusterName, dc });
		}
		String temp = null;
		// The property name is matched ignoring case, unlike the repository lookup in
		// getCustomPropertyPostSecurityCheck, and the first match wins.
		List custProperties = dc.getProperties();
		for (int i = 0; i < custProperties.size(); i++) {
			Property p = (Property) custProperties.get(i);
			if (p.getName().equalsIgnoreCase(REBALANCE_ON_OFF)) {
				temp = p.getValue();
				break;
			}
		}
		// Need to make sure only one thread is adding OR removing one at a time
		synchronized(_disabledClusters){
			// A value of true disables rebalancing and false enables it explicitly; any other
			// value changes nothing. Without the property the cluster is enabled unless it is
			// known to be foreign, and any explicit enablement stays in place.
			if (temp != null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Rebalancing config value for cluster "
							+ clusterName + " is " + temp);
				// look for 'true' and 'false' strings (ignore case)
				if (temp.equalsIgnoreCase("true")) {
					_disabledClusters.add(clusterName);
					_explicitlyEnabledClusters.remove(clusterName);
				}
				if (temp.equalsIgnoreCase("false")) {
					_explicitlyEnabledClusters.add(clusterName);
					_disabledClusters.remove(clusterName);
				}
			} else {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Rebalancing enabled for cluster " + clusterName);
				// unless a foreign cluster, this default enabling
				if (!_foreignClusters.contains(clusterName))
					_disabledClusters.remove(clusterName);
			}
		}
	}

	/**
	 * Applies the same rules as dynamicClusterAdded to the new configuration.
	 */
	public void dynamicClusterModified(String cellName, String clusterName,
			DynamicCluster newDC) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "dynamicClusterModified", new Object[] { cellName,
					clusterName, newDC });
		}
		String temp = null;
		List custProperties = newDC.getProperties();
		for (int i = 0; i < custProperties.size(); i++) {
			Property p = (Property) custProperties.get(i);
			if (p.getName().equalsIgnoreCase(REBALANCE_ON_OFF)) {
				temp = p.getValue();
				break;
			}
		}
		synchronized(_disabledClusters){
			if (temp != null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Rebalancing config value for cluster "
							+ clusterName + " is " + temp);
				// look for 'true' and 'false' strings (ignore case)
				if (temp.equalsIgnoreCase("true")) {
					_disabledClusters.add(clusterName);
					_explicitlyEnabledClusters.remove(clusterName);
				}
				if (temp.equalsIgnoreCase("false")) {
					_explicitlyEnabledClusters.add(clusterName);
					_disabledClusters.remove(clusterName);
				}
				
			} else {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Rebalancing enabled for cluster " + clusterName);
				// unless a foreign cluster, becomes default enabling
				if (!_foreignClusters.contains(clusterName))
					_disabledClusters.remove(clusterName);
			}
		}		
	}

	/**
	 * Removes the cluster from all three rebalancing sets. The context root and server maps are
	 * not touched.
	 */
	public void dynamicClusterRemoved(String cellName, String clusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "dynamicClusterRemoved", new Object[] { cellName, clusterName });
		synchronized(_disabledClusters){		
			_disabledClusters.remove(clusterName);
			_foreignClusters.remove(clusterName);
			_explicitlyEnabledClusters.remove(clusterName);
		}
	}

	
}
