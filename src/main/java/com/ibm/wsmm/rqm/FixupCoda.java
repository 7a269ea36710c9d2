package com.ibm.wsmm.rqm;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the elements that fixup dispatched while no request was there to carry their
 * finishing work, so that the work is done by finish() after RRPMu is released.
 */
public class FixupCoda {

    /**
     * Parallel to procs: entry i of each list comes from the same stash call.
     */
    private final List<WhenConsumer> procs = new ArrayList<WhenConsumer>();

    private final List<Boolean> splits = new ArrayList<Boolean>();

    /** forSplit: whether the A steps are still to be done, too. */
    void stash(WhenConsumer proc, boolean forSplit) {
        procs.add(proc);
        splits.add(forSplit);
    }

    /** Finishes every stashed element, in the order stashed; call without holding RRPMu. */
    public void finish() {
        for (int i = 0; i < procs.size(); i++) {
            WhenConsumer proc = procs.get(i);
            proc.getQueue().getRQM().commonGenericFinish(null, proc, ReqQMgr.NoPhase, splits.get(i));
        }
        // Cleared only after every element is finished, so the coda is empty and ready to collect
        // again.
        procs.clear();
        splits.clear();
    }

    public String toString() {
        return "{FixupCoda: " + procs + "}";
    }
}
