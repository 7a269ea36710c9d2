package com.ibm.wsmm.grm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.MM1_Model;
import com.ibm.wsmm.grm.model.MM1_Obs;
import com.ibm.wsmm.grm.model.RatioMatrixByColumn;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.SystemLoggerFactory;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Each test builds its own fake config and gateway data, so no state is shared between test
 * methods.
 */
public class DialogMaxRateCalculatorTest {

    static final SystemLoggerFactory LF = new SystemLoggerFactory();

    /** A class of the gateway, as a message flow offered twice its rate limit maxRate when constrained, and as a dialog arriving at 100. */
    static ClassModel flow(GRMConfig grm, final GatewayData gd, final String cls, final float maxRate, final boolean constrained) {
        return new MM1_Model(grm, gd.gatewayName, cls, gd, "cell:cluster1", LF) {
            {
                obs = new MM1_Obs(grm, gd.gatewayName, cls, gd, "cell:cluster1", LF) {
                    public float getDlgAdmRate() { return 100; }
                };
            }
            public float getMaxFlowRate() { return maxRate; }
            public float getArrivalRateNoAdmissionControl() { return constrained ? 2 * maxRate : 0; }
        };
    }

    /**
     * Dialogs a and b both send messages of flow b, a also of flow a; flows a (limit 3) and b (limit 4) are
     * overloaded. Dialog a weighs more, so it gets all of flow a and b the rest of flow b; c sends into no
     * overloaded flow and stays unlimited.
     */
    @Test
    public void dialogsShareTheOverloadedMessageFlows() {
        Map<String, Object> c = new HashMap<String, Object>();
        c.put("getUtilityType", "LINEAR");
        c.put("getWeightModel", "UNIFORM");
        GRMConfig grm = Fakes.fake(GRMConfig.class, c);
        QStats s = new QStats();
        s.gwId = "sipGw";
        GatewayData gd = new GatewayData(grm, s, LF, null, "proxy");
        gd.classNames = new String[] { "a", "b", "c" };
        // ratios[flow][dialog]: flow a gets messages only from dialog a, flow b from dialogs a and
        // b, and flow c only from dialog c.
        final float[][] ratios = { { 1, 0, 0 }, { 1, 1, 0 }, { 0, 0, 1 } }; // [flow][dialog]
        Map<String, Object> r = new HashMap<String, Object>();
        // The fake gets the dialog index as its first argument and the flow index as its second,
        // so it reads the table transposed.
        r.put("getRatio", (Fakes.Fn) a -> ratios[(Integer) a[1]][(Integer) a[0]]);
        DialogMaxRateCalculator rc = new DialogMaxRateCalculator(grm, "cell:cluster1", Arrays.asList(flow(grm, gd, "a", 3, true),
                flow(grm, gd, "b", 4, true), flow(grm, gd, "c", 5, false)), Fakes.fake(RatioMatrixByColumn.class, r), LF);
        assertTrue(rc.isConstrained());
        // Dialog a is held to flow a's limit of 3. Flow b's limit of 4, less a's 3, leaves 1 for
        // b. Flow c is not constrained, so dialog c stays unbounded.
        assertArrayEquals(new float[] { 3, 1, Float.POSITIVE_INFINITY }, rc.getMaxDialogRates(), 1e-5f);
        assertTrue(rc.isFeasible());
    }
}
