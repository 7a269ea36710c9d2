/*
 * Flattens one round of the profiler's results into an AlphaMessage and sends it through the
 * sender that the comm factory chose for module or transaction class keys. publishAlpha returns
 * the message it sent.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.AlphaSender;
import com.ibm.wsmm.grm.comm.OverheadMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Publishes the alphas of a cell, with the node backgrounds, overheads and correlated METGs. */
public class AlphaPublisher {
    private final AlphaSender fSender;
    private final boolean fByModule;
    private final String fCell;

    public AlphaPublisher(Config config, WsmmCentralConfig central, boolean byModule, String cell) {
        fSender = CommFactory.getAlphaSender(central, byModule);
        fByModule = byModule;
        fCell = cell;
    }

    public AlphaMessage publishAlpha(Map<String, Alpha> alphas, Map<String, NodeOverhead> node2overhead,
                                     OverheadMessage overhead, List<Set<String>> correlatedSets, float correlationThreshold) {
        AlphaMessage msg = new AlphaMessage();
        msg.cell = fCell;
        // The stamp is the send time, not the time of the samples behind the alphas.
        msg.time = System.currentTimeMillis();
        msg.byModule = fByModule;
        // kinds and alphas are parallel arrays filled in the map's iteration order, so index i of
        // each belongs to the same METG.
        List<Alpha> list = new ArrayList<Alpha>(alphas.values());
        msg.kinds = new String[list.size()];
        msg.alphas = new float[list.size()];
        for (int i = 0; i < msg.kinds.length; i++) {
            msg.kinds[i] = list.get(i).getMetg();
            // The double alpha is narrowed to float for the message.
            msg.alphas[i] = (float) list.get(i).getAlpha();
        }
        // nodes and backgrounds are parallel in the same way, each background read through its
        // node's key.
        msg.nodes = node2overhead.keySet().toArray(new String[0]);
        msg.backgrounds = new float[msg.nodes.length];
        msg.wasBackgrounds = new float[msg.nodes.length];
        for (int j = 0; j < msg.nodes.length; j++) msg.backgrounds[j] = (float) node2overhead.get(msg.nodes[j]).getBackgroundAsSpeed();
        msg.correlatedFlows = new String[correlatedSets.size()][];
        // Each correlated set becomes one row of METG names, in the set's iteration order.
        for (int i = 0; i < msg.correlatedFlows.length; i++) msg.correlatedFlows[i] = correlatedSets.get(i).toArray(new String[0]);
        msg.correlationThreshold = correlationThreshold;
        msg.overheads = overhead;
        fSender.sendAlphas(msg);
        return msg;
    }
}
