/*
 * Maps demand kinds to float amounts under each kind's text; amounts holds the numbers and kinds
 * holds the latest Demand object per text, which keyIterable returns in text order.
 */
package com.ibm.apc.placemap.impl.demand;

import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;

import java.util.Map;
import java.util.TreeMap;

public class DemandsImpl implements Demands {
    private static final long serialVersionUID = 1L;
    private final Map<String, Float> amounts = new TreeMap<String, Float>();
    private final Map<String, Demand> kinds = new TreeMap<String, Demand>();

    public float getDemand(Demand d) {
        return getDemand(d, 0f);
    }

    public float getDemand(Demand d, float dflt) {
        // A null kind, or one never set, reads as the given default.
        Float f = null == d ? null : amounts.get(d.toString());
        return null == f ? dflt : f;
    }

    public void setDemand(Demand d, float amount) {
        amounts.put(d.toString(), amount);
        kinds.put(d.toString(), d);
    }

    public java.util.Collection<Demand> keyIterable() {
        return kinds.values();
    }

    public Demands deepCopy() {
        DemandsImpl c = new DemandsImpl();
        // Float values are immutable, so fresh maps make the copy independent; the Demand objects
        // themselves are shared.
        c.amounts.putAll(amounts);
        c.kinds.putAll(kinds);
        return c;
    }

    public String toString() {
        return amounts.toString();
    }
}
