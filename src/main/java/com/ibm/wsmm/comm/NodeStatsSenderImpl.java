/*
 * Publishes node queue statistics per flow, keyed by rqmId and node name. Each snapshot goes
 * either whole on one topic or split into a slow half, posted only when its content changes, and a
 * fast half posted every time. Both sendStats overloads build the flow key, fetch or create the
 * flow's record of the last slow half, then post. In split mode each fast half carries the
 * generation pair of its slow half, which the receiver uses to pair them. Send failures are
 * logged, not thrown.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.NodeStatsSender;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;

import java.util.HashMap;

public class NodeStatsSenderImpl implements NodeStatsSender {

    // ------ static data ------
    
    private static class Lock {}

    /**
     * Remembers the last slow half posted for one flow so unchanged slow content is not re-sent.
     */
    private static class FlowData {
        private NodeQStatsSlow lastSlow;

        private FlowData() {
            this.lastSlow = null;
        }
    }

    // ------ instance data ------

    private final String rqmId;

    private final WsmmConfigBase cfgBase;

    private final CommAdapter commAdapter;

    private final boolean split;
    
    /**
     * When not splitting, topicF carries whole snapshots and topicS is null.
     */
    private final String topicF, topicS;
    
    private final Logger logger;
    
    private final Object subslock = new Lock();
    
    private final HashMap<String, FlowData> datPerFlow = new HashMap<String, FlowData>();
    
    /**
     * Topic choice mirrors the receiver: level 6 uses nqstats/6/ plus the cell name, prefixed F
     * and S when splitting; other levels use nqstats/ plus the constellation id, unsplit.
     */
    public NodeStatsSenderImpl(String rqmId, WsmmConfigBase cfgBase) {
        this.rqmId = rqmId;   
        
        this.cfgBase = cfgBase;
        
        WsmmAdapter adapter = this.cfgBase.getAdapter();
        this.logger = adapter.getLoggerFactory().register(NodeStatsSenderImpl.class, "WSMM", "com.ibm.wsmm.nls.Messages");
        
        this.commAdapter = adapter.getCommAdapter();
        
        int commLevel = cfgBase.getCommLevel();
        
        if (6 == commLevel) {
            this.split = cfgBase.getShouldSplitStats();
        
            String baseTopic = "nqstats/"+commLevel+"/"+cfgBase.getAdapter().getCellName();
            
            if (split) {
                this.topicF = "F" + baseTopic;
                this.topicS = "S" + baseTopic;
            } else {
                this.topicF = baseTopic;
                this.topicS = null;
            }
        } else {
            this.split = false;
            this.topicF = "nqstats/" + cfgBase.getAdapter().getConstellationId();
            this.topicS = null;
        }
    }
    
    public void shutdown() {
        
    }

    /**
     * Synchronized on this, so sends for all flows are serialized; the map is also accessed under
     * subslock.
     */
    @Override
    public synchronized void sendStats(NodeQStats nqstats) {
        // process flowKey
        String flowKey;
        // Key format depends on comm level: rqmId rq1 and node nodeA give rq1:nodeA at level 6,
        // rq1__nodeA otherwise.
        if (this.cfgBase.getCommLevel() == 6) {
            flowKey = this.rqmId + ":" + nqstats.nodeName;
        } else {
            flowKey = this.rqmId + "__" + nqstats.nodeName;
        }

        // acquire corresponding FlowData, create if required
        FlowData fd;
        synchronized (this.subslock) {
            fd = this.datPerFlow.get(flowKey);

            if (null == fd) {
                // create
                fd = new FlowData();
                this.datPerFlow.put(flowKey, fd);
                if (this.logger.isDebugEnabled()) {
                    this.logger.debug("Creating NodeStatsSenderImpl.FlowData for " + flowKey);
                }
            }
        }

        // send
        try {
            if (!this.split) {
                // Just pass original along.
                this.commAdapter.doPostSubtopic(this.topicF, flowKey, null, nqstats);
            } else {
                // matches ignores generations and fields such as proxy names, so a snapshot
                // differing only in those reuses the previous slow half.
                if (null != fd.lastSlow && fd.lastSlow.matches(nqstats)) {
                    // reuse current slow incarnation; won't send slow, so
                    // debug log entry here
                    if (this.logger.isDebugEnabled()) {
                        this.logger.debug("For " + flowKey + ", re-used slow " + fd.lastSlow);
                    }
                } else {
                    // start new slow incarnation
                    // use high 32 bits of endTime as high generation, the rest as generation
                    int highGen = (int) (nqstats.endTime >> 32);
                    // Splits endTime into two 32-bit parts: endTime 0x100000005 gives highGen 1
                    // and gen 5.
                    int gen = (int) (nqstats.endTime % (1L << 32));
                    // if same as in previous slow, bump low generation to the next
                    if (null != fd.lastSlow && highGen == fd.lastSlow.highGeneration && gen == fd.lastSlow.generation) {
                        // Keeps a changed slow half distinct when endTime repeats: previous pair
                        // (1,5) with the same endTime becomes (1,6).
                        ++gen;
                    }
                    NodeQStatsSlow payload = new NodeQStatsSlow(highGen, gen, nqstats);

                    // The slow half is posted before the fast half that refers to it; the receiver
                    // also copes with the reverse arrival order by buffering.
                    this.commAdapter.doPostSubtopic(this.topicS, flowKey, payload);
                    
                    // Recorded only after the post returns; if it throws, the old slow half stays
                    // current and the next call posts a new one again.
                    fd.lastSlow = payload;

                    if (this.logger.isDebugEnabled()) {
                        this.logger.debug("For " + flowKey + ", posted new slow " + fd.lastSlow);
                    }
                }

                // send fast
                NodeQStatsFast payload = new NodeQStatsFast(fd.lastSlow.highGeneration, fd.lastSlow.generation, nqstats);

                // The fast half always refers to fd.lastSlow, whether just posted or reused; the
                // flag passed below is false exactly when this method logs the send itself.
                boolean logFast = this.logger.isDebugEnabled();
                this.commAdapter.doPostSubtopic(this.topicF, flowKey, payload, !logFast);

                if (logFast) {
                    this.logger.debug("For " + flowKey + ", posted split " + nqstats);
                }
            }
        } catch (Exception e) {
            this.logger.error("NSS_SendFailed", WsmmUtils.fmt(e));
        }
    }

    /**
     * @see com.ibm.wsmm.grm.comm.NodeStatsSender#sendStats(com.ibm.wsmm.rqm.NodeQStatsNew)
     */
    @Override
    public synchronized void sendStats(NodeQStatsNew nqstats) {
        // process flowKey
        String flowKey;
        // Same sequence as the NodeQStats overload, including this key format; the two overloads
        // must stay in step.
        if (this.cfgBase.getCommLevel() == 6) {
            flowKey = this.rqmId + ":" + nqstats.nodeName;
        } else {
            flowKey = this.rqmId + "__" + nqstats.nodeName;
        }

        // acquire corresponding FlowData, create if required
        FlowData fd;
        synchronized (this.subslock) {
            fd = this.datPerFlow.get(flowKey);

            if (null == fd) {
                // create
                fd = new FlowData();
                this.datPerFlow.put(flowKey, fd);
                if (this.logger.isDebugEnabled()) {
                    this.logger.debug("Creating NodeStatsSenderImpl.FlowData for " + flowKey);
                }
            }
        }

        // send
        try {
            if (!this.split) {
                // Unsplit: pass along as old-style NodeQStats.
                this.commAdapter.doPostSubtopic(this.topicF, flowKey, null, new NodeQStats(nqstats));
            } else {
                if (null != fd.lastSlow && fd.lastSlow.matches(nqstats)) {
                    // reuse current slow incarnation; won't send slow, so
                    // debug log entry here
                    if (this.logger.isDebugEnabled()) {
                        this.logger.debug("For " + flowKey + ", re-used slow " + fd.lastSlow);
                    }
                } else {
                    // start new slow incarnation
                    // use high 32 bits of endTime as high generation, the rest as generation
                    int highGen = (int) (nqstats.endTime >> 32);
                    // Same 32-bit split of endTime as the other overload.
                    int gen = (int) (nqstats.endTime % (1L << 32));
                    // if same as in previous slow, bump low generation to the next
                    if (null != fd.lastSlow && highGen == fd.lastSlow.highGeneration && gen == fd.lastSlow.generation) {
                        ++gen;
                    }
                    NodeQStatsSlow payload = new NodeQStatsSlow(highGen, gen, nqstats);

                    // Unlike the unsplit branch above, which converts to NodeQStats, split mode
                    // sends halves built from the new-style snapshot.
                    this.commAdapter.doPostSubtopic(this.topicS, flowKey, payload);
                    
                    fd.lastSlow = payload;

                    if (this.logger.isDebugEnabled()) {
                        this.logger.debug("For " + flowKey + ", posted new slow " + fd.lastSlow);
                    }
                }

                // send fast
                NodeQStatsFast payload = new NodeQStatsFast(fd.lastSlow.highGeneration, fd.lastSlow.generation, nqstats);

                boolean logFast = this.logger.isDebugEnabled();
                this.commAdapter.doPostSubtopic(this.topicF, flowKey, payload, !logFast);

                if (logFast) {
                    this.logger.debug("For " + flowKey + ", posted split " + nqstats);
                }
            }
        } catch (Exception e) {
            this.logger.error("NSS_SendFailed", WsmmUtils.fmt(e));
        }
    }
}
