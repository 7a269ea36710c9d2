package com.ibm.apc.algorithms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wsmm.log.SystemLoggerFactory;

import org.junit.Test;

public class SimplexTest {

    private static Simplex lp(double... objective) {
        Simplex s = new Simplex(objective.length, 0, 0, new SystemLoggerFactory().register("simplex", "WSMM", null));
        s.addObjectiveFunction(objective);
        return s;
    }

    /** Dialog rates as DialogMaxRateCalculator asks: the most weighted rate within the message caps. */
    @Test
    public void maximizesWithinTheCaps() {
        Simplex s = lp(-2, -1);
        s.addInequalityConstraint(new float[] { 1, 0 }, 3, 1);
        s.addInequalityConstraint(new float[] { 1, 1 }, 4, 1);
        assertArrayEquals(new float[] { 3, 1 }, s.getMaxSolution(true), 1e-5f);
    }

    @Test
    public void equalitiesAndLowerBoundsNeedAFirstPhase() {
        Simplex s = lp(-1, -1);
        s.addInequalityConstraint(new float[] { 1, 0 }, 3, 1);
        s.addEqualityConstraint(new float[] { 1, -1 }, 0);
        s.addInequalityConstraint(new float[] { 0, 1 }, 1, -1);
        assertArrayEquals(new float[] { 3, 3 }, s.getMaxSolution(true), 1e-5f);
        s.addInequalityConstraint(new float[] { 1, 0 }, 5, -1);
        assertNull("x can not be both at most 3 and at least 5", s.getMaxSolution(true));
    }

    @Test
    public void unboundedVariableComesBackInfinite() {
        Simplex s = lp(-1, 0);
        s.addInequalityConstraint(new float[] { 0, 1 }, 1, 1);
        assertEquals(Float.POSITIVE_INFINITY, s.getMaxSolution(true)[0], 0);
    }
}
