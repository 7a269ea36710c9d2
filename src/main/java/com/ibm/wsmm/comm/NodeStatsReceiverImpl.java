/*
 * Subscribes to node queue statistics topics and hands each snapshot to a client. Snapshots arrive
 * either whole on the plain topic or as separate slow and fast halves that are rebuilt into one.
 * The full constructor picks topic names from the comm level and split setting, builds three
 * subscribers and registers them. The two shorter constructors wrap their single client so both
 * old-style and new-style payloads reach it after conversion. The slow and fast subscribers share
 * a per-flow buffer under one lock so either arrival order yields a combined NodeQStatsNew, and
 * shutdown removes the subscriptions.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;

import java.util.HashMap;

/**
 * Implementation of {@link NodeStatsReceiver}.
 */
public class NodeStatsReceiverImpl implements NodeStatsReceiver {

    // ------ static data ------

    private static class Lock {}
    
    // ------ instance data ------

    private final WsmmAdapter adapter;
    private final WsmmConfigBase cfgBase;
    private final CommAdapter commAdapter;
    
    /**
     * topicO carries whole NodeQStats; topicF and topicS carry fast and slow halves and are
     * non-null only when splitting.
     */
    private final String topicO, topicS, topicF;
    
    private final Logger logger;

    // Guards datPerFlow and the FlowData entries.
    private final Object lock = new Lock();
    
    /**
     * Kept so shutdown can unsubscribe the same instances that were registered.
     */
    CommSubscriber subO, subS, subF;
    
    private boolean split;
    
    /**
     * Per-flow pairing buffer: lastSlow is the newest slow half, lastFast a fast half still
     * waiting for its slow half, cleared once delivered.
     */
    private static class FlowData {
        private NodeQStatsSlow lastSlow = null;
        private NodeQStatsFast lastFast = null;
    }
    
    /**
     * Keyed by subject minus its first character, so the F and S subjects of one flow share an
     * entry.
     */
    private final HashMap<String, FlowData> datPerFlow = new HashMap<String, FlowData>();

    /**
     * For an old-style client: split payloads are converted to NodeQStats before delivery, while
     * plain-topic payloads go to the same oclient unchanged.
     */
    public NodeStatsReceiverImpl(final WsmmAdapter adapter, final NodeStatsReceiver.Client oclient, WsmmConfigBase cfgBase, String name) {
        this(adapter, new NodeStatsReceiver.ClientNew() {
            public void consumeStats(String flowKey, NodeQStatsNew nqstats) {
                NodeQStats nqstatsConv = new NodeQStats(nqstats);
                oclient.consumeStats(flowKey, nqstatsConv);
            }
            public String toString() {
                return "Foward["+NodeStatsReceiverImpl.dump(oclient)+"]";
            }
        }, oclient, cfgBase, name); 
    }

    /**
     * For a new-style client: plain-topic NodeQStats are converted to NodeQStatsNew, while
     * combined split payloads go to nclient directly.
     */
    public NodeStatsReceiverImpl(final WsmmAdapter adapter, final NodeStatsReceiver.ClientNew nclient, WsmmConfigBase cfgBase, String name) {
        this(adapter, nclient, new NodeStatsReceiver.Client() {
            public void consumeStats(String flowKey, NodeQStats nqstats) {
                NodeQStatsNew nqstatsConv = new NodeQStatsNew(nqstats);
                nclient.consumeStats(flowKey, nqstatsConv);
            }
            public String toString() {
                return "Backward["+NodeStatsReceiverImpl.dump(nclient)+"]";
            }
        }, cfgBase, name); 
    }

    /**
     * Constructor with support for new-fashioned (full) nqstats.
     */
    public NodeStatsReceiverImpl(WsmmAdapter adapter, final NodeStatsReceiver.ClientNew nclient, final NodeStatsReceiver.Client oclient, WsmmConfigBase cfgBase, String name) {
        this.adapter = adapter;
        this.cfgBase = cfgBase;
        this.logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        
        this.commAdapter = this.adapter.getCommAdapter();

        // Level 6 scopes the topic by level and cell and takes splitting from configuration; any
        // other level uses the constellation id and never splits. Example: level 6, cell c1 gives
        // nqstats/6/c1, with Fnqstats/6/c1 and Snqstats/6/c1 when split.
        int level = cfgBase.getCommLevel();
        
        if (6 == level) {
            this.split = cfgBase.getShouldSplitStats();
            this.topicO = "nqstats/"+level+"/"+cfgBase.getAdapter().getCellName();
            
            if (split) {
                this.topicF = "F" + topicO;
                this.topicS = "S" + topicO;
            } else {
                this.topicF = null;
                this.topicS = null;
            }
        } else {
            this.split = false;
            this.topicO = "nqstats/" + cfgBase.getAdapter().getConstellationId();
            this.topicS = null;
            this.topicF = null;
        }
        
        // Plain-topic subscriber: the payload must be a NodeQStats and is delivered keyed by its
        // gwId.
        this.subO = new CommSubscriberPlain() {
            @Override
            public void consume(String subject, long messageId,
                String subtopic, Object msgObj) {
                NodeQStats payload = (NodeQStats) msgObj;
                oclient.consumeStats(payload.gwId, payload);
            }
            @Override
            public String toString() {
                return NodeStatsReceiverImpl.dumpFoo(name, "o", oclient);
            }
        };
        
        // Fast-half subscriber: delivers at once if the buffered slow half has the same generation
        // pair, otherwise buffers this fast half, replacing any earlier unmatched one. Returns
        // true when a combined snapshot was delivered and false when it only buffered.
        this.subF = new CommSubscriberThatLogs() {
            @Override
            public boolean consumeMaybeLog(String subject, long messageId,
                String subtopic, Object msgObj) {
                
                synchronized (lock) {
                    NodeQStatsFast fast = (NodeQStatsFast) msgObj;
                    FlowData fd = getFlowData(subject);
                    
                    if ( (null != fd.lastSlow)
                         && fd.lastSlow.generation == fast.slowGeneration
                         && fd.lastSlow.highGeneration == fast.slowHighGeneration
                        ) 
                    {
                        // got match
                        NodeQStatsNew payload = new NodeQStatsNew(fd.lastSlow, fast);
                        
                        if (logger.isDebugEnabled()) {
                            logger.debug("For "+subject+", received split "+payload);
                        }
                        nclient.consumeStats(payload.gwId, payload);
                        
                        // Drops any older buffered fast half so a later slow arrival cannot
                        // deliver a stale pair.
                        fd.lastFast = null;
                        return true;
                    } else {
                        // else buffer it
                        fd.lastFast = fast;
                        if (logger.isDebugEnabled()) {
                            logger.debug("For "+subject+", buffered NodeQStatsFast with sgen="+fast.slowGeneration+
                            (null != fd.lastSlow ? ", curShiGen="+fd.lastSlow.highGeneration+", curSloGen="+fd.lastSlow.generation : "")
                            );
                        }
                        
                        return false;
                    }
                }
            }
            @Override
            public String toString() {
                return NodeStatsReceiverImpl.dumpFoo(name, "f", nclient);
            }
        };
        
        // Slow-half subscriber: always replaces the buffered slow half, then delivers a waiting
        // fast half whose pair matches. Example: fast (0,7) arrives first and is buffered; slow
        // (0,7) then arrives and triggers delivery.
        this.subS = new CommSubscriberPlain() {
            @Override
            public void consume(String subject, long messageId,
                String subtopic, Object msgObj) {
                // The cast runs outside the lock; only the buffer access needs it.
                NodeQStatsSlow slow = (NodeQStatsSlow) msgObj;
                
                synchronized (lock) {
                    FlowData fd = getFlowData(subject);
                    
                    fd.lastSlow = slow;
                    
                    if ( (null != fd.lastFast)
                        && fd.lastSlow.generation == fd.lastFast.slowGeneration
                        && fd.lastSlow.highGeneration == fd.lastFast.slowHighGeneration
                       ) 
                    {
                        // got match          
                        NodeQStatsNew payload = new NodeQStatsNew(fd.lastSlow, fd.lastFast);
                        
                        if (logger.isDebugEnabled()) {
                            logger.debug("For "+subject+", belatedly delivered split "+payload
                                +", shigen="+fd.lastSlow.highGeneration+", slogen="+fd.lastSlow.generation);
                        }
                        nclient.consumeStats(payload.gwId, payload);
                        
                        // Clearing the consumed fast half ensures this pair is delivered only
                        // once.
                        fd.lastFast = null;
                    }
                }
            }
            @Override
            public String toString() {
                return NodeStatsReceiverImpl.dumpFoo(name, "s", nclient);
            }
        };
        
        // The plain topic is always subscribed, so whole snapshots are still received when
        // splitting is on.
        commAdapter.subscribeAllSubtopics(topicO, null, subO);
        
        if (split) {
            commAdapter.subscribeAllSubtopics(topicF, null, subF);
            commAdapter.subscribeAllSubtopics(topicS, null, subS);
        }
        
        logger.debug("StatsReceiver subscribed to to all subtopics of " + topicO);
    }
    
    /**
     * Formats a subscriber for toString: receiver name, role letter o, f or s, and the client as
     * rendered by dump.
     */
    private static String dumpFoo(String name, String role, Object client) {
        StringBuilder sb = new StringBuilder("{");
        sb.append("name="+name);
        sb.append(", role="+role);
        sb.append(", client="+dump(client));
        sb.append("}");
        return sb.toString();
    }

    /**
     * Appends class name and identity hash to obj's own text so distinct client instances can be
     * told apart in logs; null gives the text null.
     */
    public static String dump (Object obj) {
        if (null == obj) {
            return "null";
        }
        
        return obj + "("+obj.getClass().getName()+" @ "+System.identityHashCode(obj) +")";
    }

    /**
     * Caller must hold lock, since the HashMap is not synchronized; a missing entry is created
     * empty, so the first message of a flow always finds a record.
     */
    private FlowData getFlowData(String subject) {
        // strip the leading "F"/"S" topic marker
        String flowKey = subject.substring(1);
        
        FlowData fd = datPerFlow.get(flowKey);
        if (null == fd) {
            // create
            fd = new FlowData();
            this.datPerFlow.put(flowKey, fd);
            if (logger.isDebugEnabled()) {
                logger.debug("Creating NodeStatsSenderImpl.FlowData for "+subject);
            }
        }
        
        return fd;
    }
    
    /**
     * Unsubscribes the topics and subscriber instances the constructor registered, with the split
     * topics only when split is set.
     */
    public void shutdown() {
        commAdapter.unubscribeAllSubtopics(topicO, subO);
        if (split) {
            commAdapter.unubscribeAllSubtopics(topicF, subF);
            commAdapter.unubscribeAllSubtopics(topicS, subS);
        }
    }
}
