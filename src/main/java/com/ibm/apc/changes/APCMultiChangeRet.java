package com.ibm.apc.changes;

import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * A single return structure that lists the result of each change attempted, possibly gathered from
 * several sources. Results of one instance can be added into another.
 * 
 * The methods that deal with the by-result map are synchronized.
 */
public class APCMultiChangeRet {
    private static final String fullClassName = APCMultiChangeRet.class.getName();
    private static final String shortClassName = (fullClassName.substring(fullClassName.lastIndexOf('.') + 1));

    /**
     * The result of each change.
     */
    private final Map<APCChange, APCChangeRet> allResults = GenericsHelpers.newConcurrentHashMap();
    /**
     * For each result type, all changes that got that result, in reverse natural order of the result.
     */
    private final Map<APCChangeRet, Collection<APCChange>> allByRet = GenericsHelpers
            .newTreeMap(new Comparator<APCChangeRet>() {
                // this is so that highest priority/errors go towards the zero position
                 public int compare(APCChangeRet a1, APCChangeRet a2) {
                     // The arguments are swapped, so the highest APCChangeRet is first and
                     // getMostSeriousRet returns it; for example, with results A < B the order is
                     // B, A.
                     return (a2.compareTo(a1));
                 }
             });
    private boolean anyAttempted = false;

    public void put(APCChange change, APCChangeRet ret) {
        // allResults is written outside the lock, so getAll and the by-result view can briefly
        // disagree.
        allResults.put(change, ret);

        // update our helper "by-result" map
        synchronized (this) {
            Collection<APCChange> coll = allByRet.get(ret);
            // if we haven't seen this result before then we better allocate space for it
            if (null == coll) {
                coll = GenericsHelpers.newHashSet();
                allByRet.put(ret, coll);
            }
            // and then we can add the change to the result-specific collection
            coll.add(change);

            if (ret.wasAttempted() && !anyAttempted) {
                anyAttempted = true;
            }
        }
    }

    public void putAll(APCMultiChangeRet putThese) {
        // Guards against adding an instance into itself while iterating its own map.
        if (putThese != this) {
            for (Iterator<Map.Entry<APCChange, APCChangeRet>> iter = putThese.getAll().entrySet().iterator(); iter.hasNext();) {
                Map.Entry<APCChange, APCChangeRet> me = iter.next();
                put(me.getKey(), me.getValue());
            }
        }
    }

    public Map<APCChange, APCChangeRet> getAll() {
        return Collections.unmodifiableMap(allResults);
    }

    public synchronized boolean any(APCChangeRet ret) {
        return allByRet.containsKey(ret);
    }

    public synchronized boolean anyChangesAttempted() {
        return anyAttempted;
    }

    public synchronized APCChangeRet getMostSeriousRet() {
        Iterator<APCChangeRet> iterator = allByRet.keySet().iterator();
        // Returns null when no result has been put.
        return (iterator.hasNext() ? iterator.next() : null);
    }

    public String toString() {
        return "{" + shortClassName + " " + allByRet.toString() + "}";
    }
}
