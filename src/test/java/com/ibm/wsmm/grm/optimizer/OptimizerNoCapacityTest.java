package com.ibm.wsmm.grm.optimizer;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.OptimizerCriterion;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.MM1_Model;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.SystemLoggerFactory;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OptimizerNoCapacityTest {

    static final SystemLoggerFactory LF = new SystemLoggerFactory();

    /**
     * A class of the gateway whose utility and predicted rate with m seats are utility[m] and
     * rate[m], and the last entries for more seats.
     */
    static ClassModel flow(GRMConfig grm, GatewayData gd, String cls, final float[] utility, final float[] rate) {
        return new MM1_Model(grm, gd.gatewayName, cls, gd, "cell:cluster1", LF) {
            public float fNoMin(int m) {
                int i = Math.min(m, utility.length - 1);
                predictedLambda = rate[i];
                return -utility[i];
            }
            public float getMu() { return 1f; }
            public float getThrottle() { return Float.MAX_VALUE; }
            public float[] getUnitCapacityFirstTier() { return new float[] { 0f }; }
            public String whyInvalid() { return null; }
        };
    }

    /**
     * Ten seats for two classes under the min-max criterion: the class whose utility and rate stay
     * the same with more seats stops at its second seat, and the other class, whose utility rises
     * with each seat, gets the rest.
     */
    @Test
    public void aClassThatGainsNothingFromMoreSeatsLeavesThemToTheOthers() throws Exception {
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("getUtilityType", "LINEAR");
        c.put("getWeightModel", "UNIFORM");
        c.put("getVirtualToPhysicalRatio", 1f);
        GRMConfig grm = Fakes.fake(GRMConfig.class, c);
        QStats s = new QStats();
        s.gwId = "gw";
        GatewayData gd = new GatewayData(grm, s, LF, null, "proxy");
        gd.classNames = new String[] { "flat", "rising" };
        ClassModel flat = flow(grm, gd, "flat", new float[] { 0.2f }, new float[] { 1f });
        ClassModel rising = flow(grm, gd, "rising", new float[] { 0f, 0.5f, 0.6f, 0.65f, 0.7f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1f },
                new float[] { 0f, 1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f });
        final int[] packed = new int[1];
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("canPackClass", (Fakes.Fn) a -> packed[0] < 10);
        p.put("packIt", (Fakes.Fn) a -> ++packed[0] <= 10);
        OptimizerNoCapacity optimizer = new OptimizerNoCapacity(Fakes.adapter("cell"), 0.1f);
        optimizer.setOptimizerCriterion(OptimizerCriterion.minMax);
        optimizer.setIsPlacementConstrained(Fakes.fake(RequestPacker.class, p));

        int[] seats = optimizer.getOptimalAllocation(grm, new ClassModel[] { flat, rising }, 2, true);

        assertArrayEquals(new int[] { 2, 8 }, seats);
    }
}
