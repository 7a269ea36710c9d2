package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.AlphaReceiver;

/**
 * Fills a cache with the alphas published for a cell (by module or by transaction class), from
 * one node group or, when nodeGroup is null, from all.
 */
public class AlphaListener implements AlphaReceiver.Client {
    private final AlphaCache fCache;
    private final String fNodeGroup;
    private final String fCell;
    private final AlphaReceiver fReceiver;

    public AlphaListener(AlphaCache cache, String nodeGroup, WsmmAdapter adapter, WsmmCentralConfig config, String cell,
                         boolean byModule) {
        fCache = cache;
        fNodeGroup = nodeGroup;
        fCell = cell;
        // byModule chooses whether module alphas or transaction class alphas are received.
        fReceiver = CommFactory.getAlphaReceiver(adapter, config, this, "AlphaListener(" + cell + ")", byModule);
    }

    public void consumeAlphas(AlphaMessage msg) {
        // Ignores messages for another cell, messages without alphas, and, when a node group is
        // set, messages from another group.
        if (!fCell.equals(msg.cell) || msg.kinds == null || (fNodeGroup != null && !fNodeGroup.equals(msg.nodeGroup))) return;
        for (int i = 0; i < msg.kinds.length; i++) {
            Alpha alpha = new Alpha(msg.kinds[i], null);
            // A received alpha carries no throughput and a goodness of 0; its time is the
            // sender's.
            alpha.setAlphaWithGoodness(msg.alphas[i], 0, msg.time, Alpha.RECEIVED);
            fCache.setAlpha(alpha);
        }
    }

    public void destroy() {
        fReceiver.shutdown();
    }
}
