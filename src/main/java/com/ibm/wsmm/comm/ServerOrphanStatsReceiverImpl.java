/*
 * Reassembles ServerOrphanStats records sent in two parts, a fast part on an "F" topic and a slow
 * part on an "S" topic, and passes each completed record to the client as a difference from the
 * flow's previous record. A fast part is joined when the flow's last slow part has the generation
 * it names in slowGeneration; otherwise it waits in a buffer until such a slow part arrives.
 * Per-flow state is a FlowData keyed by topic without its F/S letter, and both subscribers change
 * it only under one lock. The constructor subscribes to one node/server subtopic or to all of
 * them, and shutdown mirrors that choice.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.ServerOrphanStats;
import com.ibm.wsmm.rqm.ServerOrphanStatsSlow;

import java.util.HashMap;

public class ServerOrphanStatsReceiverImpl implements ServerOrphanStatsReceiver {

    
    public ServerOrphanStatsReceiverImpl(String node, String server, WsmmAdapter adapter,
            final Client client, WsmmConfigBase cfgBase, String name) {
        this.logger = adapter.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        // node and server must be given together or both be null: node n1 with server s1 gives
        // subtopic n1\s1, both null means all subtopics, and only one of them throws
        // IllegalArgumentException.
        if (node != null && server != null) {
            this.subtopic = node + nameDelim + server;
        } else if (node == null && server == null) {
            this.subtopic = null;
        } else {
            throw new IllegalArgumentException("ServerOrphanStatsReceiverImpl(node=" + node + ", server=" + server +')');
        }

        this.commAdapter= adapter.getCommAdapter();

        int cl = cfgBase.getCommLevel();
        // Level 6 in cell c1 gives "Fsostats/6/c1" and "Ssostats/6/c1"; both topics always include
        // the level and the cell.
        String tSuffix= "sostats/" + cl + "/" + adapter.getCellName();

        this.topicF = "F" + tSuffix;
        this.topicS = "S" + tSuffix;

        this.subF = new CommSubscriberThatLogs() {
            public boolean consumeMaybeLog(String topicThis, long sequence, String key, final Object o) {
                // Both subscribers read and write the same FlowData, so all access goes through
                // this one lock.
                synchronized(lock) {
                    final ServerOrphanStats rec = (ServerOrphanStats) o;
                    FlowData d= getFlowData(topicThis);
                    // For example, lastSlow generation 7 and rec.slowGeneration 7: rec itself gets
                    // the slow part, is delivered, and any older buffered fast part is dropped.
                    if (d.lastSlow != null && d.lastSlow.generation == rec.slowGeneration) {
                        ServerOrphanStats msgFast = rec;
                        msgFast.slow = d.lastSlow;
                        if (logger.isDebugEnabled()) {
                            logger.debug("For " + topicThis + ", received split " + msgFast);
                        }
                        d.pass(logger, client, msgFast);
                        d.bufFast = null;
                        return true;
                    } else {
                        // hold the fast part until the matching slow part arrives
                        d.bufFast = rec;
                        if (logger.isDebugEnabled()) {
                            logger.debug("For " + topicThis + ", buffered ServerOrphanStats(fast) with sgen=" + rec.slowGeneration + ", curSloGen=" + (d.lastSlow != null? "" + d.lastSlow.generation : "none"));
                        }
                    }
                    return false;
                }
            }

            public String toString() {
                return "ServerOrphanStatsReceiver.F[" + name + "](" + NodeStatsReceiverImpl.dump(client) +  ')';
            }
        };

        this.subS = new CommSubscriberPlain() {
            public void consume(String topicThis, long sequence, String key, final Object o) {
                ServerOrphanStatsSlow rec = (ServerOrphanStatsSlow) o;
                synchronized(lock) {
                    FlowData d= getFlowData(topicThis);
                    // Stored even when nothing is buffered, so later fast parts of this generation
                    // join at once; a slow part of another generation just replaces lastSlow and
                    // leaves the buffer alone.
                    d.lastSlow = rec;
                    if (d.bufFast != null && d.lastSlow.generation == d.bufFast.slowGeneration) {
                        ServerOrphanStats msgJoined = d.bufFast;
                        msgJoined.slow =  d.lastSlow;
                        if (logger.isDebugEnabled()) {
                            logger.debug("For " + topicThis + ", belatedly composed " + msgJoined);
                        }
                        d.pass(logger, client, msgJoined);
                        d.bufFast = null;
                    }
                }
            }

            public String toString() {
                return "ServerOrphanStatsReceiver.S[" + name + "](" + NodeStatsReceiverImpl.dump(client) +  ')';
            }
        };

        if (this.subtopic == null) {
            commAdapter.subscribeAllSubtopics(this.topicF, null, this.subF);
            commAdapter.subscribeAllSubtopics(this.topicS, null, this.subS);
            logger.debug("ServerOrphanStatsReceiver subscribed to to all subtopics of " + this.topicF);
        } else {
            commAdapter.subscribe(this.topicF, this.subtopic, this.subF, false);
            commAdapter.subscribe(this.topicS, this.subtopic, this.subS, false);
            logger.debug("ServerOrphanStatsReceiver subscribed to to all subtopic" + subtopic + " of " + this.topicF);
        }
    }


    /**
     * One flow's state: the last slow part, a fast part awaiting its slow part, and the last
     * delivered cumulative record that later differences are taken against.
     */
    private static class FlowData {
        /** Delivers the difference to the previous cumulative stats, or the stats themselves if there are none. */
        public void pass(Logger lg, Client out, ServerOrphanStats msg) {
            ServerOrphanStats delivered;
            if (prevFast != null) {
                delivered =  msg.diff(prevFast);
                if (lg.isDebugEnabled()) {
                    lg.debug("Delivering difference " + delivered);
                }
            } else {
                delivered =  msg;
                if (lg.isDebugEnabled()) {
                    lg.debug("No history, delivering cumulative " + delivered);
                }
            }            
            // The cumulative msg, not the difference, is kept, so each diff is taken against the
            // previous full record.
            prevFast = msg;
            out.consumeStats(delivered);
        }
        private ServerOrphanStatsSlow lastSlow= null;
        private ServerOrphanStats bufFast= null;
        private ServerOrphanStats prevFast = null;
    }

    /** keyed by topic without its leading F/S marker, so both parts of a flow share one entry */
    final private HashMap<String, FlowData> datPerFlow= new HashMap<String, FlowData>();

    private FlowData getFlowData(String topicN) {
        // Dropping the leading letter maps "Fsostats/6/c1" and "Ssostats/6/c1" to one key
        // "sostats/6/c1". Callers hold lock, since the HashMap has no synchronization of its own.
        String cstlDepend = topicN.substring(1);
        FlowData d= datPerFlow.get(cstlDepend);
        // Entries are created on first use and never removed.
        if (d == null) {
            d = new FlowData();
            datPerFlow.put(cstlDepend, d);
            if (logger.isDebugEnabled()) {
                logger.debug("Creating ServerStatsSenderImpl.FlowData for " + topicN);
            }
        }        
        return d;
    }

    /**
     * Undoes the subscription the constructor made: all subtopics, or the one subtopic.
     */
    public void shutdown() {
        if (this.subtopic == null) {
            this.commAdapter.unubscribeAllSubtopics(this.topicF, this.subF);
            this.commAdapter.unubscribeAllSubtopics(this.topicS, this.subS);
        } else {
            this.commAdapter.unsubscribe(this.topicF, this.subtopic, this.subF);
            this.commAdapter.unsubscribe(this.topicS, this.subtopic, this.subS);
        }
    }

    final private String topicS;
    final private String topicF;
    
    final private String subtopic;

    final private CommAdapter commAdapter;

    CommSubscriber subS;
    CommSubscriber subF;
    
    /**
     * One backslash, placed between node and server in the subtopic.
     */
    final private String nameDelim= "\\";
    
    private static class Lock {        
    }
    
    private final Object lock= new Lock();
    
    final private Logger logger;

}
