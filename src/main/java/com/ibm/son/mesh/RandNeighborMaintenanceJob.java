package com.ibm.son.mesh;

import com.ibm.son.util.Util;

import java.util.ArrayList;

/**
 * Keeps the number of neighbors between Config.numNbrsLow and Config.numNbrsHigh: below, it connects to a random
 * member that is not a neighbor yet; above, it closes a random neighbor that is neither predecessor nor successor.
 */
public class RandNeighborMaintenanceJob implements Job
{
    private final Peer peer;

    public RandNeighborMaintenanceJob(Peer peer)
    {
        this.peer = peer;
    }

    public long run()
    {
        MemberMgr memberMgr = peer.memberMgr;
        // Pending neighbors count toward the low bound. Otherwise repeated runs would keep
        // connecting while earlier attempts are still open.
        if (memberMgr.neighbors.size() + memberMgr.pendingNeighbors.size() < Config.numNbrsLow) {
            ArrayList<Node> candidates = new ArrayList<Node>();
            for (Node node : memberMgr.members)
                if (!node.equals(peer.thisNode) && !memberMgr.neighbors.contains(node) && !memberMgr.pendingNeighbors.contains(node))
                    candidates.add(node);
            if (!candidates.isEmpty())
                memberMgr.connectNewNeighbor(candidates.get(Util.random.nextInt(candidates.size())));
            // The return value is the delay in ms until the next run. It is used even when no
            // candidate was found.
            return Config.nbrIncreasePeriod;
        }
        if (memberMgr.neighbors.size() > Config.numNbrsHigh) {
            ArrayList<Neighbor> candidates = new ArrayList<Neighbor>();
            // The predecessor and successor are never chosen for closing here, so only other
            // neighbors can be dropped.
            for (Neighbor nbr : memberMgr.neighbors)
                if (nbr != memberMgr.predecessor && nbr != memberMgr.successor)
                    candidates.add(nbr);
            if (!candidates.isEmpty())
                memberMgr.closeNeighbor(candidates.get(Util.random.nextInt(candidates.size())).node);
            return Config.nbrDecreasePeriod;
        }
        // The count is within bounds, so the job checks again after the increase period.
        return Config.nbrIncreasePeriod;
    }
}
