/*
 * Keeps a local ODCTree in step with the tree of the same name in other processes by exchanging
 * messages over a WsGroup named "odc." plus the tree name. After start joins the group, a
 * group-ready message schedules the initial contribution. That step broadcasts this process's
 * whole tree, starts listening to local transactions and replays messages queued until then; from
 * then on, committed local events are filtered and broadcast as numbered tree changes. Consumers
 * apply incoming changes and ask one member at a time for a full tree, tracked by an outstanding
 * target, a response timeout and a non-responsive set, while producers only answer tree requests.
 * For consumers, a member that leaves is marked down only after a delay timer, which a rejoin with
 * the same start time cancels. Every delayed step runs as a task on one shared static Timer.
 */
package com.ibm.ws.wsgroup.nd.odc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.nd.EventLogListener;
import com.ibm.ws.odc.nd.ODCEventEdgeChangeImpl;
import com.ibm.ws.odc.nd.ODCEventNodeChangeImpl;
import com.ibm.ws.odc.nd.ODCEventSetPropertyImpl;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.ServerStoppedListener;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.wsgroup.WsGroup;
import com.ibm.ws.wsgroup.WsGroupListener;
import com.ibm.ws.wsgroup.WsGroupManagerFactory;
import com.ibm.ws.wsgroup.WsGroupMember;
import com.ibm.ws.wsgroup.WsLocalProcessProperties;
import com.ibm.ws.wsgroup.WsMessageEnvelope;
import com.ibm.ws.wsgroup.WsMessageGroupIsReady;
import com.ibm.ws.wsgroup.WsMessageJoinedGroup;
import com.ibm.ws.wsgroup.WsMessageLeftGroup;
import com.ibm.ws.wsgroup.nd.WsGroupUtil;
import com.ibm.ws.wsgroup.odc.ODCGroupMember;
import com.ibm.ws.wsgroup.odc.ODCMessage;
import com.ibm.ws.wsgroup.odc.ODCMessageGetTreeRequest;
import com.ibm.ws.wsgroup.odc.ODCMessageGetTreeResponse;
import com.ibm.ws.wsgroup.odc.ODCMessageTreeChange;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTransactionListener;
import com.ibm.wsspi.odc.ODCTree;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

/**
 * Provides a presence layer for a single ODCTree. Members exchange the
 * contents of the tree over a WAS WsGroup, which also provides presence.
 */
public class ODCGroup implements ODCTransactionListener, WsGroupListener {
    protected static final TraceComponent tc = TrUtil.register(ODCGroup.class);
    /**
     * Shared value that markServerDown writes as a downed server's weight: an Integer 0 in a
     * property wrapper.
     */
    protected static final Object DOWN_WEIGHT = new ODCPropertyValueWrapper(new Integer(0), 1);
    /**
     * Shared value that markServerDown writes as a downed server's state; isMemberStopping treats
     * STOPPED in any case as stopping, so a member already marked down this way is removed at once
     * when it leaves again.
     */
    protected static final Object STOPPED_STATE = new ODCPropertyValueWrapper("STOPPED", 1);
    /**
     * One daemon timer for the whole class. Initial contribution, tree requests, response
     * timeouts, delayed sends and left-group handling all run in turn on its single thread, so one
     * slow task holds up the others.
     */
    protected static final Timer timer = new Timer(true);

    /**
     * Milliseconds after start during which a joining member triggers a tree request without the
     * extra NEW_MEMBER_REQUEST_DELAY; the default is 300000, five minutes.
     */
    protected static final int STARTUP_PERIOD = Integer.parseInt(System.getProperty("ODCStartupPeriod", "300000"));

    // Extra delay added to a get tree request caused by a joining member once the startup period is over.
    protected static final int NEW_MEMBER_REQUEST_DELAY = Integer.parseInt(System.getProperty("ODCNewMemberRequestDelay", "180000"));

    // Per-member factor and upper bound for the random delay before the initial contribution broadcast.
    // The upper bound is also the base delay before a get tree request is sent.
    protected static final int INITIAL_DELAY_FACTOR = Integer.parseInt(System.getProperty("ODCInitialDelayFactor", "2000"));
    /**
     * Default 1. It caps the random delay of the initial broadcast and is added to every
     * tree-request delay; with the default, the capped bound is 1 and Random.nextInt(1) always
     * yields 0.
     */
    protected static final int INITIAL_DELAY_MAX = Integer.parseInt(System.getProperty("ODCInitialDelayMax", "1"));
    /**
     * Exclusive bound of the random part of the tree-request delay. With the default 1, the random
     * part is always 0, so a request fires INITIAL_DELAY_MAX ms after scheduling. It must be
     * positive, because Random.nextInt rejects a bound of 0.
     */
    protected static final int GET_TREE_REQUEST_DELAY_MAX = Integer.parseInt(System.getProperty("ODCGetTreeRequestDelayMax", "1"));

    // How long a pending get tree request waits between checks while a getTreeResponse is being processed.
    protected static final long GET_TREE_RESPONSE_DELAY = Long.parseLong(System.getProperty("ODCGetTreeResponseDelay", "10000"));
    
    // When set, get tree requests arriving before the initial broadcast are dropped instead of queued.
    protected static final boolean STARTUP_DROP_TREE_REQUESTS = Boolean.getBoolean("ODCStartupDropGetTreeRequests");

    // How long to wait to receive a getTreeResponse before giving up on that member and
    // trying with the next member.
    protected final long GET_TREE_RESPONSE_TIMEOUT;

    /** outage detection (delayed handling of WsGroup leftGroup events) **/
    // minimum number of milliseconds for a peer to be gone before it's considered down
    public static final long LEFT_GROUP_DELAY = Long.parseLong(System.getProperty("ODCLeftGroupDelay", "165000"));

    // for a proxy, this is how often to retest the connection to a server that left the group

    public static final long LEFT_GROUP_HEARTBEAT = Long.parseLong(System.getProperty("ODCLeftGroupHeartBeat", "60000"));

    // If a gettreeRequest goes to the same member as the previous one, delay the send by
    // this amount to prevent flooding CPU and thread pools.
    public static final long TREE_REQUEST_RESEND_DELAY = Long.parseLong(System.getProperty("ODCTreeRequestResendDelay", "30000"));

    /**
     * Fully qualified name of an ODCGroup subclass that getInstance loads by reflection. It must
     * be set through setOdcGroupClass before the first getInstance call, since later calls return
     * the cached instance.
     */
    protected static String odcGroupClass = null;
    
    protected static ODCGroup _odcGroup = null;
    /**
     * Returns the one cached instance and creates it on the first call. When odcGroupClass is set,
     * that class is loaded and its ODCTree constructor invoked; any failure there is traced only
     * at debug level, and the default ODCGroup is built instead. Once an instance exists, the tree
     * argument of later calls is ignored. An exception from the default constructor surfaces as a
     * RuntimeException.
     */
    public static ODCGroup getInstance(ODCTree tree) {
        try {
            if (_odcGroup == null) {            
                if (odcGroupClass != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Loading " + odcGroupClass);
                    }
                    try {
                        // getConstructor only finds a public constructor with a single ODCTree
                        // parameter, so the subclass must declare one; the protected constructors
                        // here would not qualify.
                        _odcGroup = (ODCGroup) Class.forName(odcGroupClass).getConstructor(ODCTree.class).newInstance(tree);
                    } catch (Throwable t) {                
                        if (tc.isDebugEnabled()) {
                            TrUtil.warning(t, tree + "", "getInstance", tc);          
                        }
                    }
                }

                // Did my class load, if so use that...if not then use the default.
                if (_odcGroup == null)                    
                    _odcGroup = new ODCGroup(tree);
            }

            return _odcGroup;
        } catch (Exception e) {
            // Construction failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * The constructor casts its argument, so the tree must be an ODCTreeImpl.
     */
    protected final ODCTreeImpl tree;
    /**
     * Null until start. Methods that can run before start, or when the group is disabled, check it
     * before use.
     */
    protected WsGroup group = null;
    /**
     * This process's contributor record, created at generation 0 in start. Each outgoing change
     * takes the next generation number from it, which lets receivers detect gaps.
     */
    protected ODCGroupMember self = null;
    protected final ODCHelper odc;
    protected boolean getTreeRequestIsScheduled = false;
    /**
     * True while handleGetTreeResponse runs. GetTreeRequestTask waits on it, so a new target is
     * not chosen from a partly applied tree.
     */
    protected boolean processingGetTreeResponse = false;
    protected boolean started = false;
    protected boolean initialized = false;
    /**
     * True for processes that apply remote tree data. It is forced true for proxies and standalone
     * agents; otherwise only setConsumer changes it. processMessage uses it to choose the consumer
     * or producer handler.
     */
    protected boolean consumer = false;
    /**
     * Set once a GetTreeRequestTask is on the timer and cleared on every exit of
     * perhapsSendGetTreeRequestNow, so at most one such task is pending.
     */
    private boolean perhapsSendGetTreeRequestScheduled = false;
    /**
     * Member a tree request is currently outstanding to, or null. The response and timeout paths
     * change it under treeResponseTimeoutLock; the scheduling paths read it under the tree lock.
     */
    private WsGroupMember getTreeRequestOutstandingTo = null;
    /**
     * Timer task that gives up on getTreeRequestOutstandingTo; it is cancelled when the awaited
     * response arrives or the member leaves.
     */
    private GetTreeResponseTimeoutTask getTreeRequestOutstandingTimeoutTask = null;
    private final Random random = new Random();
    /**
     * False until the initial contribution is broadcast, or true from construction when the group
     * is disabled; joins and membership updates send no tree request before then.
     */
    protected boolean ready;
    /**
     * Names of members that let a tree request time out. They are skipped when the next target is
     * chosen, and any later message from them clears the mark.
     */
    private final Set nonResponsiveMembers = Collections.synchronizedSet(new HashSet()); // remove after  message received
    /**
     * Member name to its pending HandleLeftGroupTask. A rejoin removes and cancels the entry, and
     * a task only acts if it is still the mapped value when it runs.
     */
    protected final Map leftGroupTimerMap = Collections.synchronizedMap(new HashMap()); // remove after message received
    /**
     * Member name to the marker "true", set by markServerForTreeRequest. While any entry remains,
     * needTreeResponse() keeps tree requests going even when the tree looks complete; an entry is
     * removed once a response from that member is accepted.
     */
    private final Map needTreeResponse = Collections.synchronizedMap(new HashMap()); // remove after message recieved
    /**
     * Member name to the wall-clock time in ms at which its join was seen; removed on leftGroup
     * and read by getMemberJoinTime.
     */
    protected Map memberJoinTimeMap = Collections.synchronizedMap(new HashMap());
    /**
     * Unknown members whose non-initial change arrived, stored with that change's generation. A
     * later tree response that offers an older generation for such a member is rejected.
     */
    private final Map suspectedMembers = Collections.synchronizedMap(new HashMap());
    /**
     * Set by start; perhapsSendGetTreeRequest measures the startup period from it.
     */
    private long startupTime;
    /**
     * Becomes true under the queue lock once the initial contribution is broadcast; before that,
     * onMessage queues or drops everything except group-ready.
     */
    private boolean sentInitialBroadcast = false;
    /**
     * Messages that arrived before the initial broadcast, in arrival order. The list object is
     * also the lock that serializes all message handling with the switch of sentInitialBroadcast.
     */
    private List queuedPreInitialBroadcastMessages = new LinkedList();
    // List of ND servers to forcibly try to request the get tree request from first instead of randomly selecting servers.
    private LinkedList forcedPreferredMembers = null;
    /**
     * Target of the most recent tree request; a new request to a member of the same name has its
     * send delayed by TREE_REQUEST_RESEND_DELAY.
     */
    protected WsGroupMember lastTreeRequestMember = null;  
    
    // This is for distinguishing between the old scheme and the new ODC group management scheme.
    public static int groupVersion = 4;
    /**
     * Version this process publishes as MEMBER_VERSION. setGroupVersion stores the minimum of the
     * other members' values in the static groupVersion, which picks wire formats: XML for initial
     * contributions from version 2, and serialized strings rather than gzip below version 4.
     */
    public static final int memberVersion = 4;
    /**
     * Taken from the constructor's bca flag; it forces consumer mode and leaves out the
     * EventLogListener.
     */
    public boolean isStandaloneMiddlewareAgent = false;
    
    /**
     * Guards getTreeRequestOutstandingTo and its timeout task between the response handler,
     * finishGetTreeResponse and the timeout task.
     */
    private Object treeResponseTimeoutLock = new Object();

    protected ODCGroup(ODCTree tree) throws Exception {
        this(tree, false);
    }
    
    /**
     * @param tree
     * @param bca true for a standalone middleware agent
     */
    protected ODCGroup(ODCTree tree, boolean bca) throws Exception {                
        // Optional comma-separated member names. findPreferredNonContributingMember tries them in
        // order before any random choice; for "a,b", a is polled first and then b, and each name
        // leaves the list once polled.
        String preferredMembers = System.getProperty("ODCGetTreeRequestPreferredMembers");
        
        if (preferredMembers != null) {
            forcedPreferredMembers = new LinkedList(Arrays.asList(preferredMembers.split(",")));
        }
           
        // The default response timeout differs for proxies and other processes.
        if (Util.isProxy()) {
            // Proxies wait 5000 ms for a tree response before trying another member and other
            // processes wait 60000 ms; ODCResponseTimeout overrides both.
            GET_TREE_RESPONSE_TIMEOUT = Long.parseLong(System.getProperty("ODCResponseTimeout", "5000"));
        } else {
            GET_TREE_RESPONSE_TIMEOUT = Long.parseLong(System.getProperty("ODCResponseTimeout", "60000"));
        }
        
        // Published as a String; other members parse it in setGroupVersion.
        WsLocalProcessProperties.getPropertiesMap().put("MEMBER_VERSION",
                                                        memberVersion + "");
    
        // Start time published as MEMBER_STARTUP_TIME. consumerOnMessage compares it across a
        // leave and rejoin to tell a restart from a brief disconnect.
        WsLocalProcessProperties.getPropertiesMap().put("MEMBER_STARTUP_TIME",
                                                        System.currentTimeMillis() + "");
        
        this.tree = (ODCTreeImpl) tree;
        this.odc = ODCHelper.getInstance();
        // A disabled group never sends requests, so it counts as ready from the start.
        this.ready = !isEnabled();
        this.isStandaloneMiddlewareAgent = bca;
        consumer = Util.isProxy() || this.isStandaloneMiddlewareAgent;
    }

    /**
     * Returns false if ODCGroup.disabled is true, ODC.BBEnabled is false, the process is
     * standalone, or it is a z/OS servant or CRA JVM; otherwise true. The properties are read
     * again on every call, and start, stop, setConsumer and perhapsSendGetTreeRequest all consult
     * it.
     */
    public boolean isEnabled() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "isEnabled");

        // Boolean.valueOf(String) is true only for "true" in any case, so any other value leaves
        // this check passing.
        String disabledValue = System.getProperty("ODCGroup.disabled", "false");

        if (Boolean.valueOf(disabledValue)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ODCGroup disabled by 'ODCGroup.disabled=true' system property");
            }

            return false;
        }

        disabledValue = System.getProperty("ODC.BBEnabled", "true");

        if (!Boolean.valueOf(disabledValue)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ODCGroup disabled by 'ODC.BBEnabled' system property, value=" + disabledValue);
            }

            return false;
        }

        if (Util.isStandAlone()) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ODCGroup disabled in standalone");
            }

            return false;
        }

        PlatformHelper helper = PlatformHelperFactory.getPlatformHelper();
        boolean zosws = helper.isZOS() && (helper.isServantJvm() || helper.isCRAJvm());

        if (zosws) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ODCGroup disabled in ZOS servant and CRA");
            }

            return false;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "isEnabled - true");

        return true;
    }

    public String getName() {
        return tree.getName();
    }

    public ODCTree getTree() {
        return tree;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns early when disabled or already started. Otherwise it joins the WsGroup for this
     * tree, registers self as a contributor at generation 0, publishes membership properties,
     * starts the group and applies the consumer state. Listening to local tree transactions starts
     * later, in broadcastInitialContribution.
     */
    public void start() throws Exception {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "starting ODCGroup for " + tree.getName());

        if (!isEnabled()) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ODCGroup is disabled");
            }

            return;
        }

        if (started) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "already started ODCGroup for " + tree.getName());
            }

            return;
        }

        // Recorded before the group starts, so the startup period has a reference point by the
        // time the first join arrives.
        startupTime = System.currentTimeMillis();
        started = true;

        WsLocalProcessProperties.getPropertiesMap().put("ODC_PUBLISHER_ONLY", consumer + "");

        WsLocalProcessProperties.getPropertiesMap().put("GROUP_VERSION",
                                                        new Integer(groupVersion));

        // The group name is "odc." followed by the tree name, so each tree has its own group.
        group = WsGroupManagerFactory.getManager().getGroup("odc." + tree.getName());
   
        // Self takes the WsGroup member name, so it matches the sender names of incoming messages
        // and the contributor keys in the tree.
        self = new ODCGroupMember(group.getSelf().getName(), 0, getName());

        // Only this process contributes at first; publishMyContributorList later replaces this
        // value with the full contributor list.
        WsLocalProcessProperties.getPropertiesMap().put("CONTRIBUTORS", self.getName());
    
        tree.addContributor(self);
        group.addListener(this);
        group.start();
        // Publishes the consumer flag. For a consumer it also calls perhapsSendGetTreeRequest,
        // which returns early here because ready is still false while the group is enabled.
        updateMembership();
        if (tc.isDebugEnabled())
            Tr.debug(tc, "started ODCGroup for " + tree.getName());
    }

    /**
     * Reverses start: it detaches from the group, clears contributors and cancels the class-wide
     * timer. Returns early when disabled or not started.
     */
    public void stop() throws Exception {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "stopping ODCGroup for " + tree.getName());

        if (!isEnabled()) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "ODCGroup is disabled");
            }

            return;
        }

        if (!started) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "already stopped ODCGroup for " + tree.getName());
            }

            return;
        }

        if (initialized) {
            tree.removeListener(this);
        }

        if (group != null) {
            group.removeListener(this);
            group.stop();
        }

        // Contributors are cleared, so a later start begins again from self alone.
        tree.clearContributors();
        started = false;
        // The timer is static, so cancelling it discards every pending task of this class,
        // including left-group and response-timeout tasks.
        timer.cancel();

        if (tc.isDebugEnabled())
            Tr.debug(tc, "stopped ODCGroup for " + tree.getName());
    }

    /**
     * handleGroupIsReadyMessage
     *
     */
    protected void handleGroupIsReadyMessage() throws Exception {
        // Only schedules the broadcast; ready stays false until the InitialContributionTask runs.
        scheduleInitialContribution();

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "handleGroupIsReadyMessage - initialized=" + initialized);
        }
    }

    public boolean isConsumer() {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "isConsumer - " + consumer);
        }
        return consumer;
    }

    /**
     * Does nothing when disabled or when the value is unchanged. Only a process that is neither a
     * proxy nor a standalone agent may change the flag; the new value is then published through
     * updateMembership. Because processMessage checks the flag, later messages go to the other
     * handler.
     */
    public void setConsumer(boolean b) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setConsumer - " + b);

        if (!isEnabled()) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "setConsumer - not enabled");

            return;
        }

        if (consumer == b) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "setConsumer - no change");

            return;
        }

        // Proxies and standalone middleware agents must be consumers.
        if (!Util.isProxy() && !isStandaloneMiddlewareAgent) {
            consumer = b;
            updateMembership();

            if (tc.isEntryEnabled())
                Tr.exit(tc, "setConsumer - changed");

            return;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "setConsumer - always true for proxy and standalone middleware agent");
    }

    /**
     * updateMembership
     *
     * @return the consumer state that was applied
     */
    private boolean updateMembership() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "updateMembership");

        boolean returnValue = consumer;

        try {
            if (returnValue) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "updateMembership: start consuming");
                }

                WsLocalProcessProperties.getPropertiesMap().put("ODC_PUBLISHER_ONLY", "false");

                WsLocalProcessProperties.getPropertiesMap().put("GROUP_VERSION",
                                                                new Integer(groupVersion));                                                        
                if (group != null) {
                    group.updateMemberShip();
                    perhapsSendGetTreeRequest(false);
                }
            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "updateMembership: stop consuming");
                }

                WsLocalProcessProperties.getPropertiesMap().put("ODC_PUBLISHER_ONLY", "true");

                WsLocalProcessProperties.getPropertiesMap().put("GROUP_VERSION",
                                                                new Integer(groupVersion));                                                       
                if (group != null) {
                    group.updateMemberShip();
                }
            }
        } catch (Exception e) {
            TrUtil.error(e, this, "updateMembership", tc);
        }
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "updateMembership - consumer=" + returnValue);

        return returnValue;
    }

    public ODCEventType[] interestEventTypes() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wsspi.odc.ODCTransactionListener#handleEvents(com.ibm.wsspi.odc.ODCEvent[])
     */
    public void handleEvents(ODCEvent[] events) throws Exception {
        if (tc.isDebugEnabled())
            Tr.entry(tc, "handleEvents");

        if (events.length == 0) {
            if (tc.isDebugEnabled()) {
                Tr.exit(tc, "handleEvents - none");
            }

            return;
        }

        if (tree.getLocalTransactionName() == null) {
            if (tc.isDebugEnabled()) {
                Tr.exit(tc, "handleEvents - ignore");
            }

            return;
        }

        ArrayList list = new ArrayList();
        // Paths of nodes added and deleted in this batch, plus non-local edge deletions, collected
        // for the second pass. A path that is both added and deleted sits in both maps.
        HashMap delnodes = new HashMap();
        HashMap addnodes = new HashMap();
        ArrayList dedges = new ArrayList();

        // First pass, eliminate events that have local scope and find all the deleted nodes

        for (int i = 0; i < events.length; i++) {
            ODCEvent event = events[i];

            if (event instanceof ODCEventSetProperty) {
                // Only properties whose descriptor is global are replicated.
                if (((ODCEventSetPropertyImpl) event).getPropertyDescriptor().isGlobal()) {
                    list.add(event);
                } else {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "not broadcasting non-global event: " + event);
                    }
                }
            } else if (event instanceof ODCEventNodeChange) {
                ODCEventNodeChangeImpl nodeChangeEvent = (ODCEventNodeChangeImpl) event;

                if (!nodeChangeEvent.isLocal()) {
                    list.add(event);

                    if (nodeChangeEvent.isAdd()) {
                        addnodes.put(nodeChangeEvent.getNode().getPath(), nodeChangeEvent);
                    } else {
                        delnodes.put(nodeChangeEvent.getNode().getPath(), nodeChangeEvent);
                    }
                } else {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "not broadcasting local node change: " + event);
                    }
                }
            } else if (event instanceof ODCEventEdgeChange) {
                ODCEventEdgeChangeImpl edgeChangeEvent = (ODCEventEdgeChangeImpl) event;

                if (!edgeChangeEvent.isLocal()) {
                    list.add(event);

                    if (!edgeChangeEvent.isAdd()) {
                        dedges.add(event);
                    }
                } else {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "not broadcasting local edge change: " + event);
                    }
                }
            } else {
                // Event types other than property, node and edge changes are always forwarded.
                list.add(event);
            }
        }

        // Second pass, eliminate edge delete events that are associated with node deletes
        // where the deletes occurred in the same tranaction.

        for (int i = 0; i < dedges.size(); i++) {
            ODCEventEdgeChangeImpl event = (ODCEventEdgeChangeImpl) dedges.get(i);
            String src = event.getSrcNode().getPath();
            String dst = event.getDstNode().getPath();

            // Drops an edge deletion when either end node is deleted but not also added in this
            // batch, since removing the node already removes the edge. Example: deleting node /a
            // and edge /a to /b drops the edge event, while deleting and re-adding /a in the same
            // batch keeps it.
            if ((addnodes.get(src) == null && delnodes.get(src) != null) || (addnodes.get(dst) == null && delnodes.get(dst) != null)) {
                // List.remove matches by equals and removes the first such element.
                boolean b = list.remove(event);

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "not broadcasting redundant edge delete event: " + event + " result=" + b);
                }
            }
        }

        ODCEvent[] modified = (ODCEvent[]) list.toArray(new ODCEvent[0]);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "remaining event length= " + modified.length);

        if (modified.length != 0) {
            broadcastTreeChangeMessage(modified);
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "no events left in array, not broadcasting");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wsspi.odc.ODCTransactionListener#handleEvent(com.ibm.wsspi.odc.ODCEvent)
     */
    public void handleEvent(ODCEvent event) throws Exception {
        // A single event is sent through the same filtering as a batch.
        handleEvents(new ODCEvent[] { event });
    }

    /**
     * consumerOnMessage
     *
     * Any message from a member clears its non-responsive mark.
     *
     * @param envelope
     */
    public void consumerOnMessage(WsMessageEnvelope envelope) throws Exception {
        Object message = envelope.getMessage();
        WsGroupMember sender = envelope.getSender();

        if (nonResponsiveMembers.remove(sender.getName())) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, sender + " is no longer marked non-responsive");
            }
        }

        if (message instanceof ODCMessageTreeChange) {
            handleTreeChangeMessage(envelope);
        } else if (message instanceof ODCMessageGetTreeRequest) {
            handleGetTreeRequest(envelope);
        } else if (message instanceof ODCMessageGetTreeResponse) {
            handleGetTreeResponse(envelope);
        } else if (message instanceof WsMessageGroupIsReady) {

            handleGroupIsReadyMessage();

        } else if (message instanceof WsMessageJoinedGroup) {

            // Join time is recorded for every join, including the quick rejoins handled below.
            memberJoinTimeMap.put(envelope.getSender().getName(), new Long(System.currentTimeMillis()));

            // A pending left task means the member left less than LEFT_GROUP_DELAY ago and is
            // back; cancelling the task keeps its server from being marked down.
            HandleLeftGroupTask task = (HandleLeftGroupTask) leftGroupTimerMap.remove(envelope.getSender().getName());

            if (task != null) {
                task.cancel();

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "canceled LeftGroupTask for " + envelope.getSender());
                }

                // Check startup time.

                String startTimeString = (String) envelope.getSender().getMap().get("MEMBER_STARTUP_TIME");
                Long newStartTime = null;

                if (startTimeString != null) {
                    newStartTime = new Long(startTimeString);
                }

                Long oldStartTime = task.getMemberStartTime();

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Old start time=" + oldStartTime + ", new start time=" + newStartTime);
                }

                // If either start time is missing, the return counts as a network glitch and
                // nothing else is done. Example: left with start time 1000 and rejoined with 2000,
                // the member is marked down and its contributor entry removed, then it is handled
                // as a fresh join that may request a tree; equal start times leave the tree
                // untouched.
                if (oldStartTime != null && newStartTime != null) {
                    // As long as start times are identical, presume that the member did no restart.

                    if (!(newStartTime.equals(oldStartTime))) {
                        // Start times are DIFFERENT, treat this a a node restart.

                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Treating member as though it restarted - marking down and requesting new tree");
                        }

                        // Can reuse the message for leftGroup, as it's captured the same way in the leftGroup map.
                        // This will do the work to mark this envelopes sender as down properly.

                        handleLeftGroupMessage(envelope);

                        // Now treat this just as a joinedGroup message and handle it the regular way as well.

                        handleJoinedGroupMessage(envelope);
                    }
                }

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Treating member as though it left/returned due to network glitch, taking no action");
                }
            } else {
                // No pending leave, so this is an ordinary join.
                handleJoinedGroupMessage(envelope);
            }
        } else if (message instanceof WsMessageLeftGroup) {
            memberJoinTimeMap.remove(envelope.getSender().getName());
            // A member whose server node already shows STOPPING or STOPPED is handled at once.
            // Others wait LEFT_GROUP_DELAY (165000 ms by default), so a brief disconnect does not
            // mark them down.
            if (isMemberStopping(envelope.getSender())) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Member is stopping already, so removing from group immediately");
                }

                handleLeftGroupMessage(envelope);
            } else     if (!leftGroupTimerMap.containsKey(envelope.getSender().getName())) {
                Long startTime = null;
                String sT = (String) envelope.getSender().getMap().get("MEMBER_STARTUP_TIME");
                if (sT != null) {
                    startTime = new Long(sT);
                }

                HandleLeftGroupTask task = new HandleLeftGroupTask(envelope, startTime);

                leftGroupTimerMap.put(envelope.getSender().getName(), task);
                // The task checks the map again when it runs, so a rejoin that removed it, or a
                // tree request that already ran it, keeps the departure from being applied twice.
                timer.schedule(task, LEFT_GROUP_DELAY);

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "scheduled LeftGroupTask for " + envelope.getSender() + " for " + LEFT_GROUP_DELAY + " in future");
                }
            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "LeftGroupTask already scheduled for " + envelope.getSender());
                }
            }
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "WARNING: ignoring unknown message type: " + message.getClass().getName());
        }
    }

    /**
     * producerOnMessage
     *
     * @param envelope
     *
     */
    public void producerOnMessage(WsMessageEnvelope envelope) throws Exception {
        Object message = envelope.getMessage();
        WsGroupMember sender = envelope.getSender();

        if (nonResponsiveMembers.remove(sender.getName()) && tc.isDebugEnabled()) {
            Tr.debug(tc, sender + " is no longer marked non-responsive");
        }

        if (message instanceof ODCMessageTreeChange) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "IGNORE: " + message + " from: " + sender);
            }
        } else if (message instanceof ODCMessageGetTreeRequest) {
            handleGetTreeRequest(envelope);
        } else if (message instanceof ODCMessageGetTreeResponse) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "IGNORE: " + message + " from: " + sender);
            }
        } else if (message instanceof WsMessageGroupIsReady) {

            handleGroupIsReadyMessage();

        } else if (message instanceof WsMessageJoinedGroup) {

            memberJoinTimeMap.put(envelope.getSender().getName(), new Long(System.currentTimeMillis()));
            setGroupVersion();

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "IGNORE: " + message + " from: " + sender);
            }
        } else if (message instanceof WsMessageLeftGroup) {
            memberJoinTimeMap.remove(envelope.getSender().getName());
            setGroupVersion();

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "IGNORE: " + message + " from: " + sender);
            }
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "WARNING: ignoring unknown message type: " + message.getClass().getName());
        }
    }

    /**
     * Entry point for every WsGroup message. Until the initial contribution is sent, only
     * group-ready is handled at once, because it leads to that broadcast; other messages wait in
     * the queue, except tree requests when ODCStartupDropGetTreeRequests is set. All handling runs
     * under the queue lock, so messages are processed one at a time.
     */
    public void onMessage(WsMessageEnvelope envelope) throws Exception {
        synchronized (queuedPreInitialBroadcastMessages) {
            if (sentInitialBroadcast) {
                processMessage(envelope);
            } else {
                if (envelope.getMessage() instanceof WsMessageGroupIsReady) {
                    processMessage(envelope);
                } else {
                    // A dropped request gets no response, so the requester's timeout marks this
                    // member non-responsive until its next message reaches the requester.
                    if (STARTUP_DROP_TREE_REQUESTS && envelope.getMessage() instanceof ODCMessageGetTreeRequest) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "haven't bcast initial tree yet, dropping incoming message " + envelope);
                        }
                    } else {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "haven't bcast initial tree yet, queuing incoming message " + envelope);
                        }
    
                        queuedPreInitialBroadcastMessages.add(envelope);
                    }
                }
            }
        }
    }
    
    /**
     * Replays queued messages in arrival order and empties the queue. It must run after
     * sentInitialBroadcast is set, otherwise onMessage would append to the list being iterated and
     * the iterator would throw ConcurrentModificationException. The queue lock is reentrant, so
     * the nested onMessage calls do not block.
     */
    protected void processQueuedMessages()
                                   throws Exception
    {
        synchronized(queuedPreInitialBroadcastMessages)
        {
            if ( queuedPreInitialBroadcastMessages.size() > 0 )
            {
                Iterator messages = queuedPreInitialBroadcastMessages.iterator();

                while ( messages.hasNext() )
                {
                    WsMessageEnvelope currentMessage = (WsMessageEnvelope) messages.next();

                    if ( tc.isDebugEnabled() )
                    {
                        Tr.debug(tc, "processing queued message: " + currentMessage);
                    }

                    onMessage(currentMessage);

                    // An entry is removed only after it is handled, so if a handler throws, that
                    // message stays queued and the exception ends the replay.
                    messages.remove();
                }
            }
        }
    }

    protected void processMessage(WsMessageEnvelope envelope) throws Exception {    
        if ( this.isConsumer() ) 
        {
            consumerOnMessage(envelope);
        } 
        else
        {
            producerOnMessage(envelope);
        }
    }

    /**
     * Sends already encoded tree bytes as a non-initial change stamped with the tree's generation
     * number; self's counter is not incremented.
     */
    protected void broadcastTreeChangeMessage(byte[] message) throws Exception {
        if (group != null) {
            group.broadcastMessage(new ODCMessageTreeChange(getTransactionName(), tree.getGenerationNumber(), message, false));
        }
    }

    /**
     * broadcastTreeChangeMessage
     *
     * @param events
     */
    protected synchronized void broadcastTreeChangeMessage(ODCEvent[] events) throws Exception {
        if (group != null) {
            // Remember that this call will increment the generationNumber.
            
            group.broadcastMessage(new ODCMessageTreeChange(getTransactionName(), self.incrementGenerationNumber(), events, false));
        }
    }

    /**
     * Label carried in each change message: the local transaction name, " from ", and this
     * member's name.
     */
    private String getTransactionName() {
        return tree.getLocalTransactionName() + " from " + WsGroupUtil.getMyName();
    }

    /**
     * Returns an empty set before start.
     */
    public Set getMemberNames() {
        Set names = new HashSet();

        if (group != null) {
            WsGroupMember[] members = group.getMembers();

            for (int i = 0; i < members.length; i++) {
                names.add(members[i].getName());
            }
        }
        return names;
    }

    /**
     * getMemberJoinTime 
     *
     * @param nodeAndServerName
     *      The group member name
     *
     * @return
     *      -1, if information is not stored about the given
     *      server.  The join time, otherwise.  This may not always be correct
     *      either, but related the best guess of a time at which the server came
     *      back online (if it happened to go offline).
     */
    public long getMemberJoinTime(String nodeAndServerName) {
        Long joinTime = (Long) memberJoinTimeMap.get(nodeAndServerName);
        
        if (joinTime != null) {
            return joinTime.longValue();
        } else {
            return -1;
        }
    }

    /**
     * findPreferredNonContributingMember
     *
     * This method will always return a member who is capable of contributing at least as many nodes as
     * any other member.  Or it will return null in the event that there are no more unique members left
     * to ask.
     *
     * @return
     *      null - if there are no preferred members left.
     */
    protected WsGroupMember findPreferredNonContributingMember(Set preferredMembersSentTo) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "findPreferredNonContributingMember");
        }

        if (group == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "findPreferredNonContributingMember - WsGroup disabled");
            }
            return null;
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "my current contributor list: " + tree.getMyContributorList());
        }

        // Starts at 1, so a member that would add no new contributors is never a candidate.
        int maxNewContributors = 1;
        String myName = WsGroupUtil.getMyName();
        ArrayList preferredMembers = new ArrayList();
        WsGroupMember[] members = group.getMembers();

        for (int i = 0; i < members.length; i++) {
            WsGroupMember member = members[i];
            String memberName = member.getName();

            if (memberName.equals(myName)) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "skipping self: " + memberName);
            } else if (preferredMembersSentTo.contains(member)) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "skipping already tried member: " + member);
            } else if (nonResponsiveMembers.contains(memberName)) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "skipping non-responsive member: " + memberName);
            } else {
                int newContributors = tree.getNumberOfNewContributors(member);

                // Example: new-contributor counts A=2, B=3, C=3. After A the list is [A] with
                // maximum 2; B raises the maximum to 3 and clears the list; C ties, leaving [B,
                // C].
                if (newContributors >= maxNewContributors) {
                    // remove existing elements from preferredMembers only if we've found a member with
                    // more new contributors than any we've seen before

                    if (newContributors > maxNewContributors) {
                        maxNewContributors = newContributors;
                        preferredMembers.clear();
                    }

                    preferredMembers.add(member);
                }
            }
        }

        WsGroupMember preferredMember = null;
        
        // The forced list lives across calls and shrinks as names are polled; once it runs out it
        // is set to null and never consulted again.
        if (forcedPreferredMembers != null) {
            String searchFor = null;
            
            do {
                searchFor = (String) forcedPreferredMembers.poll();
                                
                if (searchFor == null) {
                    forcedPreferredMembers = null;
                    break;
                }
                
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "attempting to force usage of: " + searchFor);
                }
                
                if (searchFor.equals(myName)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "skipping self: " + searchFor);
                    }
                    
                    searchFor = null;
                } else if (preferredMembersSentTo.contains(searchFor)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "skipping already tried member: " + searchFor);
                    }
                    
                    searchFor = null;
                } else if (nonResponsiveMembers.contains(searchFor)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "skipping non-responsive member: " + searchFor);
                    }
                    
                    searchFor = null;
                } else {
                    // Check to see if it is a member and get the member object
                
                    preferredMember = group.getMember(searchFor);
                                    
                    // A forced name that is not in the group is skipped, and the next name is
                    // polled.
                    if (preferredMember == null) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "skipping not a group member: " + searchFor);
                        }
                        
                        searchFor = null;
                    } else {                                           
                        preferredMembersSentTo.add(preferredMember);
    
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "forcing usage of preferredMember: " + preferredMember);
                        }
    
                        int newContributors = tree.getNumberOfNewContributors(preferredMember);
    
                        // maxNewContributors is lowered only for the exit trace; a forced member
                        // is used even when a random candidate would offer more new contributors.
                        if (maxNewContributors > newContributors) {                    
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "potential new contributors=" + maxNewContributors + " forced new contibutors=" + newContributors);
                            }
    
                            maxNewContributors = newContributors;
                        }
                    }
                }
            } while (forcedPreferredMembers != null && searchFor == null);
        }

        // Either we couldn't find a member to force or we didn't have one to force in the
        // first place; pick one of the preferred members at random.
        
        if (preferredMember == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "preferredMember count: " + preferredMembers.size());
            }
    
            if (preferredMembers.size() > 0) {
                // Uniform random index in [0, size).
                int index = (int) (Math.random() * preferredMembers.size());

                preferredMember = (WsGroupMember) preferredMembers.get(index);
                preferredMembersSentTo.add(preferredMember);
            }            
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "findPreferredNonContributingMember - " + preferredMember + "; new contributors=" + maxNewContributors);
        }

        return preferredMember;
    }

    /**
     * handleJoinedGroupMessage
     *
     * @param envelope
     */
    protected void handleJoinedGroupMessage(WsMessageEnvelope envelope) throws Exception {
        setGroupVersion();

        if (isCurrentlyContributing(envelope.getSender())) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, envelope.getSender() + " is already a contributor; ignore join");
            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, envelope.getSender() + " is not yet a contributor: ready=" + ready);
            }

            // A fresh join replaces the generation recorded from the member's earlier unexplained
            // change.
            suspectedMembers.remove(envelope.getSender().getName());

            if (ready) {
                perhapsSendGetTreeRequest(true);
            }
        }
    }

    /**
     * Set the group version attribute to be the minimum MEMBER_VERSION
     * of all the active ODCgroup members.  If we do not have a
     * MEMBER_VERSION, set groupVersion = 2.
     *
     */
    public synchronized void setGroupVersion() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setGroupVersion");

        // Only members other than self count. MEMBER_VERSION is parsed as an int; a member without
        // it but with ODC_PUBLISHER_ONLY forces version 2 and ends the scan, and one with neither
        // counts as 0. With no other members the value stays Integer.MAX_VALUE. Example: others
        // report "4" and "3", so the group version is 3. The static field affects every instance
        // in the process.
        int minimumVersion = Integer.MAX_VALUE;

        WsGroupMember[] members = group.getMembers();

        for (int i = 0; i < members.length; i++) {
            if (members[i].getName().equals(self.getName())) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Member: " + members[i].getName() + " skipped, self");
                }

                continue;
            }

            Object rawVersion = (members[i].getMap().get("MEMBER_VERSION"));

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Member: " + members[i].getName() + " version object=" + rawVersion);
            }

            int memVersion = 0;

            if (rawVersion == null) {
                Object publisherOnly = members[i].getMap().get("ODC_PUBLISHER_ONLY");

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Member: " + members[i].getName() + " publisher object=" + publisherOnly);
                }

                if (publisherOnly != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Setting ODCGroup Version to: 2");
                    }

                    groupVersion = 2;

                    WsLocalProcessProperties.getPropertiesMap().put("GROUP_VERSION",
                                                                    new Integer(groupVersion));

                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "setGroupVersion: " + groupVersion);
                    }

                    return;
                }
            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Found remote version object=" + rawVersion);
                }

                // MEMBER_VERSION is published as a String, so this cast and parse expect a decimal
                // string.
                memVersion = Integer.valueOf((String)rawVersion).intValue();

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Using remote version value=" + memVersion);
                }
            }

            if (memVersion < minimumVersion) {
                minimumVersion = memVersion;
            }

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Member : " + members[i].getName() + " version=" + memVersion);
            }
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Setting ODCGroup Version to: " + minimumVersion);
        }

        groupVersion = minimumVersion;
        WsLocalProcessProperties.getPropertiesMap().put("GROUP_VERSION", new Integer(minimumVersion));

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setGroupVersion: " + groupVersion);
        }
    }

    /**
     * scheduleInitialContribution
     *
     */
    protected void scheduleInitialContribution() {
        if (group == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "scheduleInitialContribution: WsGroup disabled");
            }
            return;
        }

        try {
            int delayFactor = Math.min(group.getMembers().length * INITIAL_DELAY_FACTOR, INITIAL_DELAY_MAX);
            long delay = random.nextInt(delayFactor);

            timer.schedule(new InitialContributionTask(), delay);

            if (tc.isDebugEnabled())
                Tr.debug(tc, "scheduled initial contribution broadcast for " + delay + " ms in future");
        } catch (Throwable t) {
            TrUtil.warning(t, this, "scheduleInitialContribution", tc);
        }
    }

    /**
     * perhapsSendGetTreeRequest
     *
     * - dont send getTreeRequest if we have contributions from everyone
     * - wait a random amount of time and then sendGetTreeRequest
     */
    protected boolean perhapsSendGetTreeRequest(boolean checkStartupPeriod) {
        synchronized (tree) {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "perhapsSendGetTreeRequest");

            if (!isEnabled()) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "perhapsSendGetTreeRequest - not enabled");

                return false;
            }

            if (!ready) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "perhapsSendGetTreeRequest - not ready");

                return false;
            }

            if (!consumer) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "perhapsSendGetTreeRequest - not a consumer");

                return false;
            }

            // A complete tree with no entry in needTreeResponse leaves nothing to request.
            if (tree.isInitializationCompleteAndNotify(true) && !needTreeResponse()) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "perhapsSendGetTreeRequest - have contributions from everyone");

                return false;
            }

            if (perhapsSendGetTreeRequestScheduled) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "perhapsSendGetTreeRequest - already scheduled");

                return true; // assume that we have eventually going to send one
            }

            if (getTreeRequestOutstandingTo != null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "perhapsSendGetTreeRequest - outstanding to " + getTreeRequestOutstandingTo);

                return true; // have an outstanding getTreeRequest
            }

            try {
                // Example with defaults: 1 + nextInt(1) = 1 ms. When checkStartupPeriod is true
                // and start was more than 300000 ms ago, 180000 ms is added, giving 180001 ms.
                long delay = INITIAL_DELAY_MAX + random.nextInt(GET_TREE_REQUEST_DELAY_MAX);

                if (checkStartupPeriod && (System.currentTimeMillis() - startupTime) > STARTUP_PERIOD) {
                    delay += NEW_MEMBER_REQUEST_DELAY;
                }

                timer.schedule(new GetTreeRequestTask(), delay);
                // Set only after the schedule call succeeds, so a failure leaves room for a later
                // attempt.
                perhapsSendGetTreeRequestScheduled = true;

                if (tc.isDebugEnabled())
                    Tr.debug(tc, "scheduled GetTreeRequest for " + delay + " ms in future; initialized=" + initialized);
            } catch (Throwable t) {
                TrUtil.warning(t, this, "perhapsSendGetTreeRequestFailure", tc);

                // ensure that we dont let initialization fail indefinitely
                tree.isInitializationCompleteAndNotify(true);
            }

            if (tc.isEntryEnabled())
                Tr.exit(tc, "perhapsSendGetTreeRequest - scheduled for future execution");

            return false;
        }
    }

    /**
     * perhapsSendGetTreeRequestNow
     *
     *
     * @return
     *  - true, if we have an outstanding getTreeRequest
     *  - false, if we have contributions from everyone OR if we have NO contributions from anyone
     */
    public boolean perhapsSendGetTreeRequestNow() {
        boolean returnValue = false;
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "perhapsSendGetTreeRequestNow");    
        }

        // Members tried during this call only; a fresh set on each run, so a member skipped here
        // can be chosen on a later run.
        HashSet preferredMembersSentTo = new HashSet();

        synchronized (tree) {
            try {
                // Repeats only when a send attempt throws. If that happens after
                // getTreeRequestOutstandingTo is set, the next pass stops at the outstanding
                // check.
                while (true) {
                    if (getTreeRequestOutstandingTo != null) {
                        perhapsSendGetTreeRequestScheduled = false;

                        if (tc.isEntryEnabled()) {
                            Tr.exit(tc, "perhapsSendGetTreeRequestNow - outstanding to " + getTreeRequestOutstandingTo);
                        }

                        returnValue = true;
                        return returnValue;
                    }

                    if (tree.haveContributionsFromEveryone() && !needTreeResponse()) {
                        perhapsSendGetTreeRequestScheduled = false;

                        if (tc.isEntryEnabled()) {
                            Tr.exit(tc, "perhapsSendGetTreeRequestNow - have contributions from everyone");
                        }

                        returnValue = false;
                        return returnValue;
                    }

                    WsGroupMember preferredMember = findPreferredNonContributingMember(preferredMembersSentTo);

                    if (preferredMember == null) {
                        if (!needTreeResponse()) {
                            // we have heard from everyone without an error
                            // so mark the tree as ready
                            tree.isInitializationCompleteAndNotify(true);

                            perhapsSendGetTreeRequestScheduled = false;

                            if (tc.isEntryEnabled()) {
                                Tr.exit(tc, "perhapsSendGetTreeRequestNow - all members are contributing");
                            }

                            returnValue = false;
                            return returnValue;
                        } else {
                            // No regular candidate, but responses are still owed, so the owed
                            // names are the fallback, in the map's iteration order. The loop stops
                            // at the first found member that is not self; otherwise possibleMember
                            // holds the last lookup, which may be self, so the request can go to
                            // this process. Example: owed [X absent, self] sends to self; owed
                            // [self, X absent] gives null, and the tree is marked ready.
                            Iterator i = needTreeResponse.keySet().iterator();
                            WsGroupMember possibleMember = null;

                            while (i.hasNext()) {
                                String nextNeeded = (String) i.next();

                                if (group != null) {
                                    possibleMember = group.getMember(nextNeeded);
                                }

                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "need a tree response from: " + nextNeeded + " member object=" + possibleMember);
                                }

                                if (possibleMember != null) {
                                    // This is last ditch, we should send this message
                                    // to ourself if we must to ensure correct operation.
                                    if (!possibleMember.isSelf()) {
                                        break;
                                    }
                                } else {                                
                                    if (tc.isEntryEnabled()) {
                                        Tr.exit(tc, "perhapsSendGetTreeRequestNow - couldn't find member object, ignoring");
                                    }
                                }
                            }

                            if (possibleMember == null) {
                                // None of the members we need a response from can be found,
                                // so stop waiting and mark the tree as ready
                                tree.isInitializationCompleteAndNotify(true);

                                perhapsSendGetTreeRequestScheduled = false;

                                if (tc.isEntryEnabled()) {
                                    Tr.exit(tc, "perhapsSendGetTreeRequestNow - all members are contributing");
                                }

                                returnValue = false;
                                return returnValue;
                            } else {
                                preferredMember = possibleMember;
                            }
                        }
                    }

                    try {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "sendGetTreeRequest to " + preferredMember);

                        getTreeRequestOutstandingTo = preferredMember;
                        perhapsSendGetTreeRequestScheduled = false;

                        long delay = 0l;

                        // A repeat target waits TREE_REQUEST_RESEND_DELAY before the send, and the
                        // timeout grows by the same amount: with defaults, 60000 + 30000 = 90000
                        // ms for a process that is not a proxy.
                        if (lastTreeRequestMember != null && preferredMember.getName().equals(lastTreeRequestMember.getName())) {
                            delay = TREE_REQUEST_RESEND_DELAY;

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "treeRequest recipient same as last iteration, delaying send by " + (delay / 1000) + " seconds.");
                            }
                        }

                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "waiting " + (GET_TREE_RESPONSE_TIMEOUT + delay) + " ms for a getTreeResponse from " + preferredMember);
                        }

                        // Timeout and target are recorded before the send, so a response handled
                        // on another thread always finds them in place.
                        getTreeRequestOutstandingTimeoutTask = new GetTreeResponseTimeoutTask(preferredMember);
                        lastTreeRequestMember = preferredMember;
                        timer.schedule(getTreeRequestOutstandingTimeoutTask, GET_TREE_RESPONSE_TIMEOUT + delay);

                        if (delay == 0l) {
                            preferredMember.sendMessage(ODCMessage.GET_TREE_REQUEST);
                        } else {
                            timer.schedule(new ActualSendTreeRequestTask(preferredMember), delay);
                        }
                        
                        if (tc.isEntryEnabled()) {
                            Tr.exit(tc, "perhapsSendGetTreeRequestNow - sent");
                        }

                        returnValue = true;
                        return returnValue;
                    } catch (Throwable t) {
                        TrUtil.warning(t, this, "GetTreeRequestFailure", tc);

                        // As in the outer catch, a failed send still completes initialization
                        // rather than leaving it pending.
                        perhapsSendGetTreeRequestScheduled = false;
                        tree.isInitializationCompleteAndNotify(true);
                    }
                }
            } catch (Throwable t) {
                TrUtil.warning(t, this, "perhapsSendGetTreeRequestNow", tc);

                // ensure that we dont let initialization fail indefinitely
                tree.isInitializationCompleteAndNotify(true);
                perhapsSendGetTreeRequestScheduled = false;

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "perhapsSendGetTreeRequestNow - failed");
                }

                return false;
            }
        }
    }

    /**
     * handleLeftGroupMessage
     *
     * @param envelope
     */
    protected void handleLeftGroupMessage(WsMessageEnvelope envelope) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "handleLeftGroupMessage " + envelope);
        }

        WsGroupMember oldMember = envelope.getSender();

        markServerDown(oldMember);
        removeCurrentContributor(oldMember.getName());
        tree.isInitializationCompleteAndNotify(true);
        tree.flushToFile();
        setGroupVersion();
        finishGetTreeResponse(oldMember);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "handleLeftGroupMessage");
        }
    }

    /**
     * handleGetTreeRequest
     *
     * @param envelope
     */
    protected void handleGetTreeRequest(WsMessageEnvelope envelope) throws Exception {
        WsGroupMember member = envelope.getSender();

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "handleGetTreeRequest - from " + member);
        }

        // If there are any pending leftGroup changes, process them immediately before sending a
        // getTreeReponse.

        synchronized (leftGroupTimerMap) {
            Object[] tasks = leftGroupTimerMap.values().toArray();

            // Call run directly instead of waiting for the timer so that all the
            // work has been completed before the response is sent.

            for (int i = 0; i < tasks.length; i++) {
                HandleLeftGroupTask task = (HandleLeftGroupTask) tasks[i];

                // Running a task here removes it from leftGroupTimerMap, so when its timer later
                // fires the map no longer holds it and it exits; a proxy task that still reaches
                // the member reschedules itself instead.
                task.run();
            }
        }

        sendGetTreeResponse((ODCMessageGetTreeRequest)envelope.getMessage(), member);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "handleGetTreeRequest - from " + member);
        }
    }

    /**
     * sendGetTreeResponse
     *
     * @param request
     * @param member
     */
    protected void sendGetTreeResponse(ODCMessageGetTreeRequest request, WsGroupMember member) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "sendGetTreeResponse - to " + member);
        }

        ODCMessageGetTreeResponse response = null;

        synchronized (tree) {
            if (request.respondWithXml()) {
               response = new ODCMessageGetTreeResponse(tree.getCurrentContributorMap(),
                                                        tree.getGenerationNumber(),
                                                        tree.getCompressedXml());
            } else {
               response = new ODCMessageGetTreeResponse(tree.getCurrentContributorMap(),
                                                        tree.getGenerationNumber(),
                                                        tree.getEvents(false));
            }
        }

        member.sendMessage(response);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "sendGetTreeResponse - to " + member);
        }
    }

    /**
     * getXmlInputStream
     * 
     * Deserializes a byte array into an XML stream.  It accepts gzipped and serialized
     * string formats and, if the format expected for the group version fails, retries
     * with the other one.
     * 
     * @param bytes A byte array that is the serialized format of an ODC config tree.
     * 
     * @returns An InputStream instance into which an XML document can be built depending on
     * the version of message being received, or null if there are no bytes.
     * 
     * @throws Exception Of all sorts.  This thing reaches deep into deserialization code.
     */
    protected InputStream getXmlInputStream(byte[] bytes) throws Exception {
        InputStream is = null;
        
        // The expected format comes from the static groupVersion: a Java-serialized String of XML
        // below 4, raw gzip from 4. If the first try fails with an IOException, or with a
        // RuntimeException caused by StreamCorruptedException, the other format is tried once, and
        // a second failure propagates. GZIPInputStream rejects a non-gzip header and
        // ObjectInputStream a non-serialization header in their constructors. Example: version 4
        // receiving a serialized string fails as gzip and then succeeds as a string.
        int messageType = ODCGroup.groupVersion;
        
        if (bytes != null) {
            // We will try to process the message as we expect it, but if that does not
            // work out, we change how we will process it and go ahead.
                    
            try {
                if (messageType < 4) {
                    // This is a serialized string.
                    
                    String message = readSerializedString(bytes);
    
                    is = new BufferedInputStream(new ByteArrayInputStream(message.getBytes("UTF-8")));
                } else {
                    // This is just gzipped.
                    
                    is = new GZIPInputStream(new ByteArrayInputStream(bytes));
                }                                
            } catch (RuntimeException re) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "caught runtime exception deserializing");
                }

                Throwable re2 = re.getCause();

                if (re2 instanceof StreamCorruptedException) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "is a stream corrupted exception, reprocessing");
                    }

                    if (messageType < 4) {
                        // A corrupted stream on a pre V4 message means that this should be gzip.
                        
                        is = new GZIPInputStream(new ByteArrayInputStream(bytes));
                    } else {
                        // A corrupted stream on a 4+ message means that this should be serialized
                        // XML send as UTF-8 bytes.
                        
                        String message = readSerializedString(bytes);
            
                        is = new BufferedInputStream(new ByteArrayInputStream(message.getBytes("UTF-8")));
                    }
                } else {
                    // Runtime failures with any other cause are not retried.
                    throw re;
                }
            } catch (IOException ioe) {
                // A non-gzipped stream will produce an IOException at this point.
                
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "caught IOException deserializing (not gzipped), reprocessing");
                }

                if (messageType < 4) {
                    is = new GZIPInputStream(new ByteArrayInputStream(bytes));
                } else {
                    String message = readSerializedString(bytes);
        
                    is = new BufferedInputStream(new ByteArrayInputStream(message.getBytes("UTF-8")));
                }
            }
        } 

        return is;
    }

    /**
     * Reads a serialized String from the given bytes, accepting no other serialized type.
     */
    private static String readSerializedString(byte[] bytes) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            // Any class descriptor other than java.lang.String ends deserialization with
            // InvalidClassException, so only a serialized String is returned.
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "unexpected type in serialized tree");
                }
                return super.resolveClass(desc);
            }
        };

        try {
            return (String) ois.readObject();
        } finally {
            // The stream is closed whether or not reading succeeds.
            ois.close();
        }
    }

    /**
     * handleGetTreeResponse
     *
     * @param envelope
     */
    protected void handleGetTreeResponse(WsMessageEnvelope envelope) throws Exception {
        WsGroupMember member = envelope.getSender();
        // Set first, so a GetTreeRequestTask firing meanwhile waits instead of choosing a target
        // from a partly applied tree.
        processingGetTreeResponse = true;

        try {
            ODCMessageGetTreeResponse response = (ODCMessageGetTreeResponse)envelope.getMessage();

            if (tc.isEntryEnabled()) {
                Tr.entry(tc, "handleGetTreeResponse - sender=" + member + ", contributors=" + tree.getContributorInfoList(response.getContributorInfo()));
            }

            synchronized (treeResponseTimeoutLock) {
                // Cancels the timeout as soon as the awaited response arrives, before the possibly
                // long apply; finishGetTreeResponse repeats the same check afterwards and then
                // finds nothing to clear.
                if (getTreeRequestOutstandingTo != null && member.equals(getTreeRequestOutstandingTo)) {
                    getTreeRequestOutstandingTo = null;
    
                    if (getTreeRequestOutstandingTimeoutTask != null) {
                        getTreeRequestOutstandingTimeoutTask.cancel();
                        getTreeRequestOutstandingTimeoutTask = null;
                    }
                }
            }

            synchronized (tree) {
                // Is the sender trying to tell us about anyone we believe to be down or suspected?

                boolean earlierContributorExists = false;
                Iterator i = response.getContributorInfo().values().iterator();

                while (i.hasNext()) {
                    ODCGroupMember member2 = (ODCGroupMember)i.next();

                    if (member2.getName().equals(self.getName())) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "CONTRIB: skipping self: " + member2);
                        }

                        continue;
                    }

                    ODCGroupMember current = tree.getContributor(member2.getName());
                    ODCGroupMember suspected = (ODCGroupMember) suspectedMembers.get(member2.getName());
                    
                    if (suspected != null) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Tree contains info for suspected member " + suspected.getName() + " with suspected generation " + suspected.getGenerationNumber());
                        }

                        // Example: a change at generation 9 was seen from this unknown member, and
                        // the response offers generation 7, so the response is older than that
                        // change and is discarded.
                        if (suspected.getGenerationNumber() > member2.getGenerationNumber()) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Suspected generation(" + suspected.getGenerationNumber() + ") is greater than contributing generation(" + member2.getGenerationNumber() + "), discarding tree response.");
                            }

                            earlierContributorExists = true;
                        }
                    }

                    if (current != null) {
                        if (current.getGenerationNumber() > member2.getGenerationNumber()) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc,
                                         "Tree contains info for member " + member2.getName() + " at generation " + member2.getGenerationNumber()
                                         + " which is older than existing generation " + current.getGenerationNumber() + " - ignore");
                            }

                            earlierContributorExists = true;
                        }

                        // Known contributors skip the group-membership check below.
                        continue;
                    }

                    // Member names are backslash-separated, and the first part is the cell.
                    String cell = member2.getName().split("\\\\")[0];

                    // Absence from the group counts against the response only when this process is
                    // connected to that member's cell.
                    if (group.getMember(member2.getName()) == null && Util.connectedToCell(cell)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc,
                                     "Tree contains info for member " + member2.getName() + " at generation " + member2.getGenerationNumber()
                                     + " which does not exist in our member set - ignore");
                        }

                        earlierContributorExists = true;
                    }
                }

                if (!earlierContributorExists) {
                    // A rejected response leaves the needTreeResponse entry, so the sender can
                    // still be asked again.
                    needTreeResponse.remove(member.getName());

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "needTreeResponse removed: " + member.getName() + ", remaining: ", needTreeResponse);
                    }
                    
                    byte[] bytes = response.getCompressedXml();
                    InputStream is = getXmlInputStream(bytes);

                    // A null stream means the response carried no XML bytes, so its event array is
                    // applied instead.
                    if (is == null) {
                        // Use the event array version.
                        
                        performEvents("getTreeResponse from " + member,
                                      response.getEvents(),
                                      member);
                    } else {
                        // Use the stream version.
                        
                        performEvents("getTreeResponse from " + member,
                                      is,
                                      bytes,
                                      member,
                                      true);
                    }

                    Iterator j = response.getContributorInfo().values().iterator();

                    while (j.hasNext()) {
                        ODCGroupMember member2 = (ODCGroupMember)j.next();

                        if (member2.getName().equals(self.getName())) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "CONTRIB: skipping self: " + member2);
                            }

                            continue;
                        }

                        ODCGroupMember existing2 = tree.getContributor(member2.getName());

                        if (existing2 != null) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "CONTRIB: existing=" + existing2 + ", incoming=" + member2);
                            }

                            // Generations only move forward: an incoming value of 4 replaces a
                            // local 3, but never a local 6.
                            if (existing2.getGenerationNumber() < member2.getGenerationNumber()) {
                                existing2.setGenerationNumber(member2.getGenerationNumber());
                            }
                        } else if (Util.connectedToCell(member2.getName().split("\\\\")[0])) {
                            tree.addContributor(member2);
                            suspectedMembers.remove(member2.getName());

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "CONTRIB: new " + member2);
                            }
                        } else {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "CONTRIB: ignoring (not cellConnected): " + member2);
                            }
                        }
                    }

                    // tree.isInitializing() is probably true now
                    // but we have heard from everyone without an error
                    // so mark the tree as ready
                    tree.isInitializationCompleteAndNotify(true);
                    // Other members see this process's new contributors through the published
                    // list.
                    publishMyContributorList();
                    tree.flushToFile();
                }
            }
        } finally {
            processingGetTreeResponse = false;
            finishGetTreeResponse(member);
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "handleGetTreeResponse - from " + member);
        }
    }

    /**
     * broadcastInitialContribution
     *
     * - broadcast a self referential treeChange message
     * - start listening to the tree and process queued messages
     */
    protected void broadcastInitialContribution() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "broadcastInitialContribution");

        if (group == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "broadcastInitialContribution - WsGroup disabled");
            }
            return;
        }

        try {
            synchronized (tree) {
                ODCMessageTreeChange contributionMessage = null;
                
                // Group version 2 or above sends compressed XML; lower versions send the event
                // list.
                if (groupVersion >= 2) {
                    contributionMessage =
                        new ODCMessageTreeChange("initial contribution from " + self.getName(),
                                                 self.incrementGenerationNumber(),
                                                 tree.getCompressedXml(),
                                                 true);
                } else {
                    contributionMessage =
                        new ODCMessageTreeChange("initial contribution from " + self.getName(),
                                                 self.incrementGenerationNumber(),
                                                 tree.getEvents(false),
                                                 true);
                }

                Properties p = new Properties();
                // The consumer flag is passed to each listener in its properties.
                p.setProperty("consumer", isConsumer() ? "true" : "false");
                tree.addListener(this, p);
                tree.addListener(new ServerStoppedListener(), p);

                // Standalone middleware agents get no EventLogListener.
                if (!isStandaloneMiddlewareAgent)
                {                    
                    tree.addListener(new EventLogListener(), p);
                }
                
                group.broadcastMessage(contributionMessage);

                // ready is set before queued messages are replayed, so joins waiting in the queue
                // can trigger tree requests.
                ready = true;
                
                synchronized (queuedPreInitialBroadcastMessages) {
                    sentInitialBroadcast = true;                                        
                    processQueuedMessages();
                }
            }

            // send getTreeRequest
            perhapsSendGetTreeRequest(false);
        } catch (Exception e) {
            TrUtil.warning(e, this, "InitialContribution", tc);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "broadcastInitialContribution");
    }

    /**
     * publishMyContributorList
     *
     * Sets the value of the contributor property in the wsgroup member description and 
     * then causes the description to be distributed across all the processes.
     */
    protected void publishMyContributorList() throws Exception {
        if (group == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "publishMyContributorList - WsGroup disabled");
            }
            return;
        }

        String contributorList = tree.getMyContributorList();

        // set in member properties
        WsLocalProcessProperties.getPropertiesMap().put("CONTRIBUTORS", contributorList);
        group.updateMemberShip();

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "publishMyContributorList: " + contributorList);
        }
    }

    /**
     * Closes the tree request to member if it is the outstanding one, cancelling its timeout. It
     * then always calls perhapsSendGetTreeRequest, so another member is asked while the tree is
     * incomplete. It runs after every response and every departure.
     */
    protected void finishGetTreeResponse(WsGroupMember member) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "finishGetTreeResponse - " + member);

        synchronized (treeResponseTimeoutLock) {
            if (getTreeRequestOutstandingTo != null && member.equals(getTreeRequestOutstandingTo)) {
                getTreeRequestOutstandingTo = null;

                if (getTreeRequestOutstandingTimeoutTask != null) {
                    getTreeRequestOutstandingTimeoutTask.cancel();
                    getTreeRequestOutstandingTimeoutTask = null;
                }
            }
        }

        perhapsSendGetTreeRequest(false);
    }

    /**
     * Before start only this process is counted.
     */
    public int getCurrentMemberCount() {
        if (group == null) {
            return 1;
        }

        return group.getMembers().length;
    }

    /**
     * handleTreeChangeMessage
     *
     * @param envelope
     */
    protected void handleTreeChangeMessage(WsMessageEnvelope envelope) {
        try {
            WsGroupMember member = envelope.getSender();
            ODCMessageTreeChange message = (ODCMessageTreeChange)envelope.getMessage();

            boolean needToAdd = false;
            boolean requestNewTree = false;
            long newGeneration = message.getGenerationNumber();
            boolean initialContribution = message.isInitialContribution();

            // the sender's contributor entry, created if this is its initial contribution
            ODCGroupMember existingMember;

            synchronized (tree) {
                // Retrieve existing member information.

                String memberName = member.getName();
                existingMember = tree.getContributor(memberName);
                
                if (existingMember == null) {                    
                    // If this is not an initial contribution from an unknown member, put the
                    // change on the shelf and wait for a full tree.

                    if (!initialContribution) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "handleTreeChange: adding suspect " + member + " at generation " + newGeneration);
                        }

                        // Suspect here refers to the possibility that the change we have just received is
                        // part of a much larger set of changes.  For us this means ask for a full settings
                        // tree and intermediate changes will be applied when they are received in their entirety.
                        
                        ODCGroupMember suspectedMember = new ODCGroupMember(member.getName(), newGeneration, getName());
                        suspectedMembers.put(suspectedMember.getName(), suspectedMember);
                        
                        return;
                    }                    

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "handleTreeChange: new contributor: name=" + memberName + ", generation=" + newGeneration);
                    }

                    // Starts at -1, so generation 0 is accepted in order; an initial contribution
                    // is applied whatever its generation.
                    existingMember = new ODCGroupMember(member.getName(), -1, getName());
                    needToAdd = true;
                }

                if (existingMember != null) {
                    long currentGeneration = existingMember.getGenerationNumber();
                    newGeneration = message.getGenerationNumber();

                    // Example: stored 5 and incoming 6, the change is applied and 6 stored;
                    // incoming 5 or lower is dropped; incoming 8 means 6 and 7 were missed, so a
                    // full tree is requested.
                    if (initialContribution || (newGeneration == (currentGeneration + 1))) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "handleTreeChange: sender=" + member + ", newGeneration=" + newGeneration + ", initial=" + initialContribution);
                        }
                        
                        byte[] bytes = message.getCompressedXml();
                        InputStream is = getXmlInputStream(bytes);

                        if (is != null) {
                            performEvents(message.getTransactionName(),
                                          is,
                                          bytes,
                                          member,
                                          initialContribution);
                        } else {
                            performEvents(message.getTransactionName(),
                                          message.getEvents(),
                                          member);
                        }

                        existingMember.setGenerationNumber(newGeneration);
                    } else {
                        if (newGeneration <= currentGeneration) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "handleTreeChange: dropping from " + member + ": cur=" + currentGeneration + ", new=" + newGeneration);
                            }
                        } else {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "handleTreeChange: missed change from " + member + ": cur=" + currentGeneration + ", new=" + newGeneration);
                            }

                            requestNewTree = true;
                            needToAdd = false;
                        }
                    }
                }
            }

            // The sender stops being a contributor until a full tree restores it, and a tree
            // request is scheduled.
            if (requestNewTree) {
                removeCurrentContributor(existingMember.getName());
                perhapsSendGetTreeRequest(false);
            } else if (needToAdd) {
                // A new sender becomes a contributor only after its initial contribution applied
                // without an exception.
                tree.addContributor(existingMember);
                tree.isInitializationCompleteAndNotify(true);
            }
        } catch (Throwable t) {
            TrUtil.error(t, this, "failed to apply change: " + envelope, tc);
        }
    }

    /**
     * performEvents
     *
     * @param transactionName name of the transaction applying the events
     * @param events config events
     * @param member sending member
     */
    protected void performEvents(String transactionName, ODCEvent[] events, WsGroupMember member) throws Exception {
        tree.performEvents(transactionName, events, false);
    }

    /**
     * performEvents
     *
     * @param transactionName name of the transaction applying the events
     * @param input XML stream of the tree
     * @param verifyBytes raw bytes the stream was built from
     * @param member sending member
     * @param initialContribution whether this is the sender's initial contribution
     */
    protected void performEvents(String transactionName, InputStream input, byte[] verifyBytes, WsGroupMember member, boolean initialContribution) throws Exception {
        // The raw bytes and the sender's name travel with the stream to the tree.
        tree.performEvents(transactionName, input, verifyBytes, false, initialContribution, member.getName());
    }

    /**
     * isCurrentlyContributing
     *
     * @param member
     * @return boolean
     */
    protected boolean isCurrentlyContributing(WsGroupMember member) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "isCurrentlyContributing", member);

        boolean current = false;
        int i = 0;
        boolean currentMember = (tree.getContributor(member.getName()) != null);
        boolean done = (needTreeResponse.get(member.getName()) == null);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "contributing=" + currentMember + " doNotNeedResponse=" + done);
        }

        current = currentMember && done;

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isCurrentlyContributing - " + current);

        return current;
    }

    /**
     * removeCurrentContributor
     *
     * @param memberName
     * @return ODCContributor corresponding to the leftGroup member
     * @throws Exception
     */
    protected ODCGroupMember removeCurrentContributor(String memberName) throws Exception {
        // The contributor list is republished only when an entry was actually removed.
        if (tc.isDebugEnabled())
            Tr.debug(tc, "removeCurrentContributor - " + memberName);

        ODCGroupMember cn = tree.removeContributor(memberName);

        if (cn != null) {
            // update member properties list with my last contributor info
            // make sure to really publish membership via MemberUpdateMsg
            publishMyContributorList();
        }

        return cn;
    }

    /**
     * Finds the server node for the backslash-separated member name and returns true only if its
     * state is STOPPING or STOPPED in any case. A missing cell, node or server node gives false.
     * Example: cellA\node1\srv1 with state "stopped" gives true.
     */
    protected boolean isMemberStopping(WsGroupMember member) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "isMemberStopping " + member);

        String names[] = member.getName().split("\\\\");

        // get corresponding server tree node
        synchronized (tree) {
            ODCNode cellNode = tree.getRoot().getNode(odc.cell, names[0]);

            if (cellNode == null) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "cell '" + names[0] + "' not found");

                return false;
            }

            ODCNode nodeNode = cellNode.getNode(odc.node, names[1]);

            if (nodeNode == null) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "node '" + names[1] + "' not found");

                return false;
            }

            ODCNode serverNode = nodeNode.getNode(odc.server, names[2]);

            if (serverNode == null) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "server '" + names[2] + "' not found");

                return false;
            } else {
                String s = (String)serverNode.getProperty(odc.serverState);

                if ("STOPPING".equalsIgnoreCase(s) || "STOPPED".equalsIgnoreCase(s)) {
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "isMemberStopping - true");

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Records that name owes a tree response. needTreeResponse() then stays true and keeps request
     * scheduling alive until a response from that member is accepted. Repeat calls for one name
     * leave a single entry.
     */
    public void markServerForTreeRequest(String name) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "markServerForTreeRequest - " + name);
        }
                
        needTreeResponse.put(name, "true");
        
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "needTreeResponse size=" + needTreeResponse.size(), (Object) needTreeResponse);
        }
        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "markServerForTreeRequest - " + name);       
        }
    }
    
    /**
     * True while any member is still owed; the code puts only "true" into the map.
     */
    public boolean needTreeResponse() {
        return needTreeResponse.containsValue("true");
    }

    /**
     * markServerDown
     *
     * Marks the server node of the given member down in a transaction of its own.
     *
     * @param member
     */
    protected void markServerDown(WsGroupMember member) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "markServerDown " + member);

        String name = member.getName();
        String names[] = name.split("\\\\");

        // get corresponding server tree node
        synchronized (tree) {
            ODCNode cellNode = tree.getRoot().getNode(odc.cell, names[0]);

            if (cellNode == null) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "cell '" + names[0] + "' not found");

                return;
            }

            ODCNode nodeNode = cellNode.getNode(odc.node, names[1]);

            if (nodeNode == null) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "node '" + names[1] + "' not found");

                return;
            }

            ODCNode serverNode = nodeNode.getNode(odc.server, names[2]);

            if (serverNode == null) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "server '" + names[2] + "' not found");

                return;
            }

            tree.beginTransaction("markServerDown: " + name, false);

            try {
                markServerDown(serverNode, odc);
                tree.commitTransaction();
            } catch (Throwable t) {
                if (tc.isDebugEnabled())
                    t.printStackTrace(System.out);

                tree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "markServerDown " + member);
    }

    protected class InitialContributionTask extends TimerTask {
        public InitialContributionTask() {
        }

        /**
         * Runs the delayed initial broadcast on the timer thread.
         */
        public void run() {
            broadcastInitialContribution();
        }
    }

    protected class GetTreeRequestTask extends TimerTask {
        public GetTreeRequestTask() {
        }

        /**
         * Waits, sleeping GET_TREE_RESPONSE_DELAY between checks, until no tree response is being
         * applied, then chooses a target and sends. The sleep holds the shared timer thread, so
         * other tasks wait too; an interrupt just leads to another check of the flag.
         */
        public void run() {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "running GetTreeRequestTask.run");

            while (processingGetTreeResponse) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "processing getTreeResponse");

                try {
                    Thread.sleep(GET_TREE_RESPONSE_DELAY);
                } catch (InterruptedException ie) {
                }
            }

            perhapsSendGetTreeRequestNow();
        }

    }

    protected class GetTreeResponseTimeoutTask extends TimerTask {
        private final WsGroupMember member;

        public GetTreeResponseTimeoutTask(WsGroupMember m) {
            member = m;
        }
        /**
         * Fires after the response timeout. If the request is still outstanding to a member of the
         * same name, it clears it, marks the member non-responsive so the next choice skips it,
         * and schedules a new request. The comparison runs under treeResponseTimeoutLock, so a
         * newer request to another member is left alone.
         */
        public void run() {
            synchronized (treeResponseTimeoutLock) {
               if ((getTreeRequestOutstandingTo != null) && getTreeRequestOutstandingTo.getName().equals(member.getName())) {
                  if (tc.isDebugEnabled())
                     Tr.debug(tc, "GetTreeResponseTimeoutTask: never heard from " + member);

                  getTreeRequestOutstandingTo = null;
                  getTreeRequestOutstandingTimeoutTask = null;
                  nonResponsiveMembers.add(member.getName());
                  perhapsSendGetTreeRequest(false);
               } else {
                  if (tc.isDebugEnabled())
                     Tr.debug(tc, "GetTreeResponseTimeoutTask: response previously received from " + member);
               }
            }
        }
    }

    protected class HandleLeftGroupTask extends TimerTask {
        private final WsMessageEnvelope envelope;
        private final Long startTime;

        public HandleLeftGroupTask(WsMessageEnvelope me, Long st) {
            envelope = me;
            startTime = st;
        }

        /**
         * Acts only if removing itself from leftGroupTimerMap succeeds, so a task cancelled by a
         * rejoin or already run by handleGetTreeRequest does nothing. A proxy that can still open
         * a TCP connection to the member defers again by LEFT_GROUP_HEARTBEAT and keeps the
         * original start time; otherwise the departure is applied.
         */
        public void run() {
            try {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "running HandleLeftGroupTask for " + envelope.getSender());

                if (leftGroupTimerMap.remove(envelope.getSender().getName(), this)) {
                    // for proxies,  the server may not have left the group. The server may
                    // simply may have disconnected so we should check if the server is connected
                    // and if it is, then we should ping every so often not processing the leftGroup
                    // message for that long

                    if (Util.isProxy() && canConnectToMember(envelope.getSender().getName())) {
                        // just schedule another task for this operation if we are healthy and
                        // our peer is healthy

                        HandleLeftGroupTask task = new HandleLeftGroupTask(envelope, startTime);

                        // Example with defaults: the first check comes 165000 ms after the leave,
                        // then another every 60000 ms while the connection still succeeds.
                        leftGroupTimerMap.put(envelope.getSender().getName(), task);
                        timer.schedule(task, LEFT_GROUP_HEARTBEAT);
                    } else {
                        handleLeftGroupMessage(envelope);
                    }
                } else {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "task was already removed from map, exiting task");
                    }
                }
            } catch (Exception e) {
                TrUtil.warning(e, this, "HandleLeftGroupTask", tc);
            }
        }

        /**
         * Start time captured at the leave, compared with the rejoin's value in consumerOnMessage.
         */
        public Long getMemberStartTime() {
            return startTime;
        }
    }

    /**
     * markServerDown
     *
     * @param serverNode
     * @param odc
     */
    public static void markServerDown(ODCNode serverNode, ODCHelper odc) throws ODCException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "markServerDown - " + serverNode);
        }

        if (serverNode != null) {
            // make weight zero AND add state downed to indicate the server is down

            serverNode.setProperty(odc.serverWeight, DOWN_WEIGHT);
            serverNode.setProperty(odc.serverState, STOPPED_STATE);

            // the type may not exist (for old servers)
            String type = (String)serverNode.getProperty(odc.serverType);

            // mark transports as inactive to avoid waiting for a CF timeout
            if ("APPLICATION_SERVER".equals(type) || "DEPLOYMENT_MANAGER".equals(type)) {
                ODCNode[] transports = serverNode.getChildren(odc.transport);

                for (int i = 0; i < transports.length; i++) {
                    transports[i].setProperty(odc.transportIsActive, new ODCPropertyValueWrapper(Boolean.valueOf(false), 1));

                    // also mark channel chain EndPoint as null for each channel chain

                    ODCNode[] chains = transports[i].getChildren(odc.channelChain);

                    for (int j = 0; j < chains.length; j++) {
                        chains[j].setProperty(odc.channelChainCFEndpoint, new ODCPropertyValueWrapper(null, 1));
                    }
                }
            }

            // also need to remove all server branch children

            removeNodes(serverNode, odc.serverApplication);
            removeNodes(serverNode, odc.webModule);
            removeNodes(serverNode, odc.ejbModule);
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "markServerDown - " + serverNode);
        }
    }

    /**
     * removeNodes
     *
     * @param parent node
     * @param type node type
     * @throws ODCException
     */
    protected static void removeNodes(ODCNode parent, ODCNodeType type) throws ODCException {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "removing " + type + " nodes for server " + parent);

        // getNodes returns an array, so the loop walks a fixed set of nodes while they are removed
        // from the parent.
        ODCNode[] nodes = parent.getNodes(type);

        for (int i = 0; i < nodes.length; i++) {
            parent.removeNode(nodes[i]);
        }
    }

    /**
     * Finds the member's server node and, for application servers and deployment managers, opens a
     * plain TCP connection to the host and port of each transport whose chain has a channel named
     * "tcp", stopping at the first success. Any connection error counts as unreachable, and a
     * missing node or another server type gives false.
     */
    protected boolean canConnectToMember(String name) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "canConnectToMember - " + name);

        boolean connected = false;
        String names[] = name.split("\\\\");
        String cell = names[0];
        String node = names[1];
        String server = names[2];

        // Example: cellA\node1\srv1 becomes /cell/cellA/node/node1/server/srv1.
        String path = "/cell/" + cell + "/node/" + node + "/server/" + server;
        ODCNode serverNode = tree.getNode(path);

        if (serverNode != null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "found server node: " + serverNode.getPath());
            }

            String type = (String) serverNode.getProperty(odc.serverType);

            if ("APPLICATION_SERVER".equals(type) || "DEPLOYMENT_MANAGER".equals(type)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "is an appserver");
                }

                ODCNode[] transports = serverNode.getChildren(odc.transport);

                for (int i = 0; !connected && i < transports.length; i++) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "checking transport " + transports[i].getPath());
                    }

                    ODCNode[] chains = transports[i].getChildren(odc.channelChain);

                    for (int j = 0; !connected && j < chains.length; j++) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "checking chain " + chains[j].getPath());
                        }

                        ODCNode[] channels = chains[j].getChildren(odc.channel);

                        for (int k = 0; !connected && k < channels.length; k++) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "checking channel " + channels[k].getPath());
                            }

                            if ("tcp".equals(channels[k].getName())) {
                                String host = (String)transports[i].getProperty(odc.transportHost);
                                int port = transports[i].getIntProperty(odc.transportPort);

                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "is a tcp channel, will attempt to connect to " + host + ":" + port);
                                }

                                try {
                                    // just create a socket and then close it right away. 

                                    Socket s = new Socket(host, port);

                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "connected successfully, will not mark this server down yet.");
                                    }

                                    connected = true;
                                    s.close();
                                } catch (Exception ce) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "failed to connect: " + ce);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "canConnectToMember - " + connected);

        return connected;
    }

    protected class ActualSendTreeRequestTask extends TimerTask
    {
        WsGroupMember member = null;

        public ActualSendTreeRequestTask(WsGroupMember member)
        {
            this.member = member;
        }

        /**
         * Sends a tree request that was deferred by TREE_REQUEST_RESEND_DELAY. The outstanding
         * target and timeout were set when it was scheduled, so a failed send is only logged and
         * the timeout then moves on to another member.
         */
        public void run()
        {
            try
            {
                if (tc.isEntryEnabled())
                {
                    Tr.entry(tc, "ActualSendTreeRequestTask.run() for member " + member.getName());    
                }
                
                member.sendMessage(ODCMessage.GET_TREE_REQUEST);

                if (tc.isEntryEnabled())
                {
                    Tr.exit(tc, "ActualSendTreeRequestTask.run() for member " + member.getName());
                }
            } 
            catch (Throwable t)
            {
                TrUtil.warning(t, this, "SendGetTreeRequestFailure", tc);
            }
        }
    }
    
    /**
     * Takes effect only before the first getInstance call.
     */
    public static void setOdcGroupClass(String className) {
        odcGroupClass = className;
    }
    
    /**
     * Null before start.
     */
    public WsGroup getGroup() {
        return group;
    }
}
