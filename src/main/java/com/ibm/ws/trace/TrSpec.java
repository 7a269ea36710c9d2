package com.ibm.ws.trace;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * What a scope traces: a list of group or record paths, each with an optional trace level
 * ("arfm.QStats=2, ODC"), and an optional condition on the traced object. A record takes the level
 * of the longest listed path that is it or one of its groups; with no level given, the record's
 * default trace level.
 */
public class TrSpec {
    private final Map<String, Integer> levels = new HashMap<String, Integer>();
    private final Predicate<Object> condition;

    /** An unknown path or a bad level throws IllegalArgumentException. */
    public TrSpec(String what, Predicate<Object> condition, TrManagerImpl mgr) {
        this.condition = condition;
        // Splits on commas and whitespace: "arfm.QStats=2, ODC" gives "arfm.QStats=2" and "ODC".
        for (String item : what.trim().split("[,\\s]+")) {
            int i = item.indexOf('=');
            String path = (i < 0) ? item : item.substring(0, i);
            // Called only to reject unknown paths; the result is not kept.
            mgr.findName(path, "group or record");
            // -1 marks "no level given". A path listed twice keeps its last level.
            levels.put(path, (i < 0) ? -1 : Integer.parseInt(item.substring(i + 1)));
        }
    }

    public boolean accepts(Object that) {
        return condition == null || condition.test(that);
    }

    /** -1 when the record is not traced. */
    public int getTraceLevel(TrRecordDescriptorImpl rd) {
        // Walks "a.b.c", then "a.b", then "a", so the first hit is the longest listed path.
        for (String path = rd.getPath(); path != null; path = Util.getParentPath(path)) {
            Integer level = levels.get(path);
            if (level != null) {
                return (level < 0) ? rd.getDefaultTraceLevel() : level;
            }
        }
        return -1;
    }
}
