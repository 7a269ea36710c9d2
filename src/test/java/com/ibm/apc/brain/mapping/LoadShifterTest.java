/*
 * Tests LoadShifter.shiftLoad on fixture maps. Going by the assertions, it moves the application's
 * load from instances on less-loaded machines onto the busiest machine, taking only as much as
 * that machine's CPU and the receiving instance's thickness allow, and it records each demand it
 * changes in the pretext.
 */
package com.ibm.apc.brain.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.pretext.Pretext;

import org.junit.Test;

public class LoadShifterTest {

    @Test
    public void movesLoadOntoTheBusiestMachine() throws Exception {
        LoadMapFixture f = new LoadMapFixture(9);
        // i1's machine carries 6 of 10, so it has room for 4; i2's 3 fits, so the expected result
        // is 9 and 0, and the pretext records both new values.
        ApplInstance busy = f.inst("i1", f.server("s1", 10), 6, 10);
        ApplInstance idle = f.inst("i2", f.server("s2", 10), 3, 10);
        Pretext p = f.pretext();

        new LoadShifter().shiftLoad(f.map, p);

        assertEquals(9, busy.getDemand(f.cpu), 0.001);
        assertEquals(0, idle.getDemand(f.cpu), 0.001);
        assertEquals(9, f.changedTo(p, busy), 0.001);
        assertEquals(0, f.changedTo(p, idle), 0.001);
    }

    @Test
    public void takesOnlyWhatTheMachineAndTheInstanceHaveRoomFor() throws Exception {
        // The machine is the limit: 3 of the 5 move, 2 stay behind.
        LoadMapFixture f = new LoadMapFixture(12);
        // Room on s1's machine is 10 − 7 = 3, which is less than i2's 5.
        ApplInstance busy = f.inst("i1", f.server("s1", 10), 7, 10);
        ApplInstance other = f.inst("i2", f.server("s2", 10), 5, 10);
        new LoadShifter().shiftLoad(f.map, f.pretext());
        assertEquals(10, busy.getDemand(f.cpu), 0.001);
        assertEquals(2, other.getDemand(f.cpu), 0.001);

        // The instance is full: the load taken away is put back and no change is kept.
        f = new LoadMapFixture(9);
        busy = f.inst("i1", f.server("s1", 10), 6, 6);
        other = f.inst("i2", f.server("s2", 10), 3, 10);
        Pretext p = f.pretext();
        new LoadShifter().shiftLoad(f.map, p);
        assertEquals(6, busy.getDemand(f.cpu), 0.001);
        assertEquals(3, other.getDemand(f.cpu), 0.001);
        assertTrue(p.getChanges().isEmpty());

        // Two equally loaded instances on the busiest machine each take up to their own limit.
        f = new LoadMapFixture(12);
        CntrInstance s1a = f.server("s1a", 20);
        // s1b goes on the machine that holds s1a, so that machine carries 4 + 4 = 8 and is the
        // busiest, against 4 on s2's machine.
        CntrInstance s1b = f.server("s1b", f.map.getCntrInst(s1a.getContainingInstName()));
        ApplInstance a = f.inst("i1a", s1a, 4, 5);
        ApplInstance b = f.inst("i1b", s1b, 4, 5);
        other = f.inst("i2", f.server("s2", 20), 4, 10);
        new LoadShifter().shiftLoad(f.map, f.pretext());
        // Each instance is capped by its thickness of 5, so each takes only 1, and i2 keeps 4 − 2
        // = 2.
        assertEquals(5, a.getDemand(f.cpu), 0.001);
        assertEquals(5, b.getDemand(f.cpu), 0.001);
        assertEquals(2, other.getDemand(f.cpu), 0.001);
    }
}
