package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.FlowID;
import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.rqm.FinalResponseStats;
import com.ibm.wsmm.rqm.ServerServantStats;
import com.ibm.wsmm.rqm.ServerStats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server-side message-per-dialog ratios for dialogs of one class: for each flow, the messages of
 * that flow seen within those dialogs divided by the number of dialogs, older rounds fading by
 * the half-life.
 */
public class RatioCalculator extends ServerStatsCalculator {

    private double dialogs = 0;

    private final Map<FlowID, Double> messages = new HashMap<FlowID, Double>();

    public RatioCalculator(GatewayData gd, String className, long halfLife) {
        super(gd, className, halfLife);
    }

    protected void decay(double factor) {
        dialogs *= factor;
        for (Map.Entry<FlowID, Double> e : messages.entrySet()) {
            // setValue during entry iteration does not change the map's structure, so the loop
            // does not throw ConcurrentModificationException.
            e.setValue(e.getValue() * factor);
        }
    }

    protected void add(ServerStats stats, ServerServantStats sum) {
        for (int i = 0; i < sum.subStats.size(); i++) {
            if (isOwnSubclass(stats, i)) {
                // Dialogs come from the whole-dialog stats of this class's own subclasses on every
                // running server.
                dialogs += sum.subStats.get(i).wholeDlgStats.serviced;
            }
        }
        int c = stats.slow.classes.indexOf(className);
        // A server whose stats do not list this class, or list it beyond dlgMsgStats, adds its
        // dialogs but no message counts.
        if (c < 0 || c >= sum.dlgMsgStats.size()) return;
        List<FinalResponseStats> counted = sum.dlgMsgStats.get(c);
        for (int k = 0; k < counted.size(); k++) {
            // countedClasses and countedGateways at [c][k] name the flow of entry k of
            // dlgMsgStats[c]; the three lists must stay aligned.
            FlowID f = new FlowID(stats.slow.countedClasses.get(c).get(k), stats.slow.countedGateways.get(c).get(k));
            Double old = messages.get(f);
            messages.put(f, (old == null ? 0 : old) + counted.get(k).serviced);
        }
    }

    /** True once some dialog of the class has been counted. */
    public boolean valid() {
        return dialogs > 0;
    }

    public float getRatio(FlowID flow) {
        Double m = messages.get(flow);
        // 30 messages over 10 dialogs give 3; an unseen flow or no dialogs give 0.
        return m == null || dialogs <= 0 ? 0 : (float) (m / dialogs);
    }

    public String toString() {
        return "{dialogs=" + dialogs + ", messages=" + messages + "}";
    }
}
