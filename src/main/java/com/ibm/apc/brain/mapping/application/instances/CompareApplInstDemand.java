package com.ibm.apc.brain.mapping.application.instances;

import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.demand.Demand;

import java.util.Comparator;

/** Orders application instances by the amount of one demand they have, then by name. */
public class CompareApplInstDemand implements Comparator<ApplInstance> {
    private final Demand demand;

    public CompareApplInstDemand(Demand demand) {
        this.demand = demand;
    }

    public int compare(ApplInstance a, ApplInstance b) {
        // Ascending demand, with instance name breaking ties so distinct instances with equal
        // demand both stay in a TreeSet.
        int c = Float.compare(a.getDemand(demand), b.getDemand(demand));
        return 0 != c ? c : a.getInstName().compareTo(b.getInstName());
    }
}
