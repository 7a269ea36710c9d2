/*
 * Tests the queueing models' closed-form statistics: an open single-server queue below and above
 * saturation, the same queue plus a fixed delay, and a closed queue's variance.
 */
package com.ibm.wsmm.grm.model.queue;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QueueModelTest {

    @Test
    public void stableQueueGetsItsStatistics() {
        MM1Model q = new MM1Model(0.5f, 1f);
        assertEquals(0.5f, q.getRho(), 1e-6);
        // With arrival rate 0.5 and service rate 1: response time 1/(1 - 0.5) = 2, number in
        // system 0.5/(1 - 0.5) = 1, and wait 2 - 1/1 = 1.
        assertEquals(2f, q.getAvgRespTime(), 1e-6);
        assertEquals(1f, q.getAvgNumInSystem(), 1e-6);
        assertEquals(1f, q.getAvgWaitTime(), 1e-6);
        MM1PlusDModel d = new MM1PlusDModel(0.5f, 1f, 1f);
        assertEquals("the fixed delay adds to the response time", 3f, d.getAvgRespTime(), 1e-6);
        assertEquals(0, d.respTimePDF(1f), 0);
    }

    @Test
    public void saturatedQueueIsLeftUnsolved() {
        MM1Model q = new MM1Model(2f, 1f);
        assertEquals(2f, q.getRho(), 1e-6);
        // At rho 2 the queue is unstable, so no response time is computed and 0 comes back.
        assertEquals(0f, q.getAvgRespTime(), 0);
    }

    @Test
    public void closedQueueVarianceCountsTheFullPopulation() {
        // Without think time both customers always sit at the single server, one of them waiting.
        SingleMRM q = new SingleMRM(2, 0f, 1f, 1);
        assertEquals(2f, q.getVariance(new float[] { 1f })[0], 1e-6);
    }
}
