package com.ibm.ws.xd.workprofiler.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class AlphaSolverCorTest {

    static AlphaSolverCor solver(long halflife, boolean background) {
        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put("getHalflife", halflife);
        settings.put("isUseOverhead", background);
        return new AlphaSolverCor("test", "test", Fakes.fake(Config.class, settings));
    }

    static Map<String, Double> load(double tc1, double tc2) {
        Map<String, Double> x = new HashMap<String, Double>();
        x.put("tc1", tc1);
        x.put("tc2", tc2);
        return x;
    }

    /** Power = 40 + 10 * tc1 + 30 * tc2; without the background term the fit goes through 0. */
    @Test
    public void fitsAlphasWithAndWithoutBackground() {
        AlphaSolverCor withBackground = solver(0, true), without = solver(0, false);
        double[][] samples = { { 5, 1 }, { 2, 4 }, { 8, 3 }, { 1, 6 } };
        for (int i = 0; i < samples.length; i++) {
            double[] x = samples[i];
            withBackground.addSample(load(x[0], x[1]), 40 + 10 * x[0] + 30 * x[1], i);
            without.addSample(load(x[0], x[1]), 10 * x[0] + 30 * x[1], i);
        }
        for (AlphaSolverCor s : Arrays.asList(withBackground, without)) {
            Alpha tc1 = s.getAlphas().get("tc1");
            assertEquals(10, tc1.getAlpha(), 1e-3);
            assertEquals(30, s.getAlphas().get("tc2").getAlpha(), 1e-3);
            assertEquals(1, tc1.getGoodness(), 1e-3);
            assertEquals(4, tc1.getThroughput(), 1e-9); // mean throughput
            assertEquals(Alpha.SOLVED, tc1.getSource());
        }
    }

    /** Restored alphas stand until there are as many samples as unknowns. */
    @Test
    public void restoredAlphasStandUntilEnoughSamples() {
        AlphaSolverCor s = solver(0, true);
        Alpha stored = new Alpha("tc1", 3);
        stored.setAlphaWithGoodness(7, 0.5, 1, Alpha.STORED);
        s.restore(Collections.singleton(stored));
        s.addSample(load(1, 2), 110, 1);
        s.addSample(load(2, 1), 90, 2);
        assertEquals(7, s.getAlphas().get("tc1").getAlpha(), 0);
        s.addSample(load(3, 3), 160, 3);
        assertEquals(10, s.getAlphas().get("tc1").getAlpha(), 1e-3);
        s.reset();
        assertEquals(Alpha.STORED, s.getAlphas().get("tc1").getSource());
    }

    /** Classes whose throughputs rise and fall together are reported as correlated. */
    @Test
    public void reportsCorrelatedClasses() {
        AlphaSolverCor s = solver(0, false);
        for (int i = 1; i <= 4; i++) s.addSample(load(i, 2 * i + 0.01 * (i % 2)), 70 * i, i);
        assertEquals(Collections.singletonList(new HashSet<String>(Arrays.asList("tc1", "tc2"))), s.getCorrelatedSets());
        AlphaSolverCor apart = solver(0, false);
        for (int i = 1; i <= 4; i++) apart.addSample(load(i, 5 - i), 10 * i + 30 * (5 - i), i);
        assertTrue(apart.getCorrelatedSets().isEmpty());
    }

    /** A sample loses half its weight per half-life, so the alpha follows a change of the work. */
    @Test
    public void olderSamplesWeighLess() {
        AlphaSolverCor s = solver(1000, false);
        Map<String, Double> one = Collections.singletonMap("tc1", 2.0);
        s.addSample(one, 20, 0);
        s.addSample(one, 20, 500);
        s.addSample(one, 40, 60000);
        assertEquals(20, s.getAlphas().get("tc1").getAlpha(), 1e-3);
    }
}
