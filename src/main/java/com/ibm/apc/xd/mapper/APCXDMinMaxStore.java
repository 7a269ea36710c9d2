/*
 * Keeps up to four integer limits, namely overall and per-node minima and maxima, in a map keyed
 * by MinMaxType. Every method synchronizes on the store, so one store can be shared across
 * threads. An absent kind reads as UNSET (-27). deepCopy and injectThisIntoThat copy every entry
 * into another store, and areAllMinimaZero checks only the minimum kinds that are set.
 */
package com.ibm.apc.xd.mapper;

import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Map;

public class APCXDMinMaxStore
{
    // public class constants
    // ======================

    public static final int UNSET = -27;

    // public enum
    // ===========

    public static enum MinMaxType
    {
        MIN_OVERALL {
            @Override public boolean isMin() { return true; }
        }
        ,
        MAX_OVERALL {
            @Override public boolean isMin() { return false; }
        }
        ,
        MIN_NODES {
            @Override public boolean isMin() { return true; }
        }
        ,
        MAX_NODES {
            @Override public boolean isMin() { return false; }
        };

        /**
         * Splits the four kinds: MIN_OVERALL and MIN_NODES answer true, and the two MAX kinds
         * answer false.
         */
        public abstract boolean isMin();
    };


    // instance methods -- public section
    // ==================================


    public synchronized APCXDMinMaxStore deepCopy()
    {
        APCXDMinMaxStore copy = new APCXDMinMaxStore();
        this.injectThisIntoThat(copy);
        return copy;
    }


    public synchronized void injectThisIntoThat(APCXDMinMaxStore thatStore)
    {
        // Clearing first makes the target an exact copy; without it, kinds set only on the target
        // would survive the injection.
        thatStore.minMaxen.clear();
        for (Map.Entry<MinMaxType, Integer> thisMinMaxThing : this.minMaxen.entrySet())
        {
            thatStore.setMinMaxVal(thisMinMaxThing.getKey(),thisMinMaxThing.getValue());
        }
    }


    public synchronized int getMinMaxVal(MinMaxType minMaxType)
    {
        int ret;
        // A missing key gives UNSET, so a kind explicitly stored as -27 reads the same as one
        // never set.
        Integer minMaxValInt = this.minMaxen.get(minMaxType);
        if (null == minMaxValInt)
        {
            ret = UNSET;
        }
        else
        {
            ret = minMaxValInt.intValue();
        }

        return ret;
    }


    /**
     * Example: MIN_OVERALL=0, MIN_NODES unset and MAX_NODES=5 gives true, but MIN_NODES=2 gives
     * false; an empty store gives true.
     */
    public synchronized boolean areAllMinimaZero()
    {
        boolean ret = true;

        // Values arrive through setMinMaxVal as ints, so the intValue call below never meets a
        // null.
        for (Map.Entry<MinMaxType, Integer> oneMinMaxType : this.minMaxen.entrySet())
        {
            // skip max numbers and unset numbers
            if (UNSET == oneMinMaxType.getValue().intValue()
            ||
            !oneMinMaxType.getKey().isMin())
            {
                continue;
            }

            // for min numbers, everything has to be zero in order for
            // areAllMinimaZero() to be true
            if (0 != oneMinMaxType.getValue())
            {
                ret = false;
                break;
            }
        }

        return ret;
    }


    // no validation is performed
    public synchronized void setMinMaxVal(MinMaxType minMaxType, int newVal)
    {
        // Setting the same kind again overwrites it; storing UNSET makes that kind read, print and
        // compare as not set.
        this.minMaxen.put(minMaxType, newVal);
    }


    @Override
    public synchronized String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("{APCXDMinMaxStore ");

        boolean sawSomething = false;
        boolean needAComma = false;
        for (Map.Entry<MinMaxType, Integer> oneMinMaxType : this.minMaxen.entrySet())
        {
            MinMaxType key = oneMinMaxType.getKey();
            Integer val = oneMinMaxType.getValue();

            // Entries that are null or UNSET are left out, so the output shows only limits that
            // really hold.
            if (null == val)
            {
                continue;
            }

            int intVal = val.intValue();

            if (UNSET == intVal)
            {
                continue;
            }

            // The comma goes only between printed entries, for example "{APCXDMinMaxStore
            // MIN_OVERALL=1,MAX_OVERALL=4}", in the map's iteration order.
            if (needAComma)
            {
                sb.append(",");
            }

            sb.append(key);
            sb.append("=");
            sb.append(intVal);

            needAComma = true;
            sawSomething = true;
        }

        // Shown when the map is empty or every entry is UNSET.
        if (!sawSomething)
        {
                sb.append("(nothing)");
        }

        sb.append("}");

        return sb.toString();
    }


    // instance variables
    // ==================

    private final Map<MinMaxType, Integer> minMaxen = GenericsHelpers.newHashMap();

} // public class APCXDMinMaxStore
