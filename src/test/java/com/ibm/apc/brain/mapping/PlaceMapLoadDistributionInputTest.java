/*
 * Tests PlaceMapLoadDistributionInput, which is used in this order: build it over a map, call
 * configurePlacement, then configureDemand, then setOptimalLoadDistribution. That last call takes
 * a load distribution, either computed or written out by hand, and writes the resulting demands
 * onto the map's instances. A further test checks the ladder of target utilities.
 */
package com.ibm.apc.brain.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;

import org.junit.Test;

public class PlaceMapLoadDistributionInputTest {

    @Test
    public void spreadsTheDemandOverPlacedInstancesWithinTheirMachines() throws Exception {
        LoadMapFixture f = new LoadMapFixture(12);
        ApplInstance big = f.inst("i1", f.server("s1", 10), 3, 20);
        ApplInstance small = f.inst("i2", f.server("s2", 4), 3, 20);
        CntrInstance maint = f.server("s3", 10);
        // An instance on a server in maintenance is expected to keep its load of 5 untouched.
        maint.setMaintenanceMode();
        ApplInstance kept = f.inst("i3", maint, 5, 20);

        PlaceMapLoadDistributionInput ldi = new PlaceMapLoadDistributionInput(f.map);
        ldi.configurePlacement();
        ldi.configureDemand(true, false);
        ldi.setOptimalLoadDistribution(ldi.computeOptimalLoadDistribution(), f.pretext());

        // The demand of 12 goes to the two placed instances: i1 is capped by its 10-CPU machine
        // and the remaining 2 goes to i2.
        assertEquals(10, big.getDemand(f.cpu), 0.001);
        assertEquals(2, small.getDemand(f.cpu), 0.001);
        assertEquals(5, kept.getDemand(f.cpu), 0.001);
    }

    @Test
    public void poursAServersLoadIntoItsInstancesSnappingNearDemandOrZero() throws Exception {
        LoadMapFixture f = new LoadMapFixture(5);
        CntrInstance s1 = f.server("s1", 20);
        ApplInstance a = f.inst("ia", s1, 0, 4);
        ApplInstance b = f.inst("ib", s1, 0, 4);
        ApplInstance c = f.inst("ic", f.server("s2", 20), 1, 10);
        PlaceMapLoadDistributionInput ldi = new PlaceMapLoadDistributionInput(f.map);
        ldi.configurePlacement();
        ldi.configureDemand(true, false);

        // The test expects 6 for s1 and 4.95 for s2. On s1, a fills up to its thickness of 4 and b
        // gets the remaining 2, while 4.95 on s2 snaps up to the application's demand of 5.
        ldi.setOptimalLoadDistribution(new float[][][][] { { { { 6 }, { 4.95f } } } }, f.pretext());
        assertEquals(4, a.getDemand(f.cpu), 0.001);
        assertEquals(2, b.getDemand(f.cpu), 0.001);
        assertEquals(5, c.getDemand(f.cpu), 0.001);

        // With −1 for s1, a is expected to keep its 4, while 0.05 on s2 snaps to 0.
        ldi.setOptimalLoadDistribution(new float[][][][] { { { { -1 }, { 0.05f } } } }, f.pretext());
        assertEquals(4, a.getDemand(f.cpu), 0.001);
        assertEquals(0, c.getDemand(f.cpu), 0.001);
    }

    @Test
    public void utilityLevelsGainOneJustAboveAnIdleApplication() throws Exception {
        LoadMapFixture f = new LoadMapFixture(5);
        float delta = f.map.getApplGroupWrapper(f.app.getApplGroupName()).getUtilityDelta();

        float[] levels = new PlaceMapLoadDistributionInput(f.map).getTargetUtilities(f.map);

        // Of the 26 levels, the one at index 14 is zero and the next one up is the group's utility
        // delta; all of them rise strictly.
        assertEquals(26, levels.length);
        assertEquals(0f, levels[14], 0);
        assertEquals(delta, levels[15], 0);
        for (int i = 1; i < levels.length; i++) {
            assertTrue(levels[i - 1] < levels[i]);
        }
    }
}
