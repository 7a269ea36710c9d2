package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrScope;

import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A scope of trace calls with its current trace spec. Its records go to the trace file named after it.
 */
public class TrScopeImpl implements TrScope {
    /** Traces nothing. */
    public static final TrScopeImpl NULL = new TrScopeImpl(null, null);

    private final String path;
    private final TrManagerImpl mgr;
    private Function<String, Predicate<Object>> booleanExpressionFactory;
    /**
     * Volatile so a spec set on one thread is seen by tracing threads without locking.
     */
    private volatile TrSpec spec;

    public TrScopeImpl(String path, TrManagerImpl mgr) {
        this.path = path;
        this.mgr = mgr;
    }

    public String getPath() {
        return path;
    }

    public void setBooleanExpressionFactory(Function<String, Predicate<Object>> factory) {
        booleanExpressionFactory = factory;
    }

    /** Null when nothing is traced for that object. */
    public TrSpec getTraceSpec(Object that) {
        // Read once into a local, so the accept test and the returned value use the same spec.
        TrSpec s = spec;
        return (s != null && s.accepts(that)) ? s : null;
    }

    /**
     * what: the paths to trace (see TrSpec); empty or null turns tracing off. how: a condition on the
     * traced object, in the language of the scope's boolean expression factory; empty or null for none.
     */
    public void setTraceSpec(String what, String how) {
        Predicate<Object> condition = null;
        // The condition and the new TrSpec are built before spec is replaced. A missing factory, a
        // bad condition or a bad path leaves the previous spec in force.
        if (how != null && !how.trim().isEmpty()) {
            if (booleanExpressionFactory == null) {
                throw new IllegalArgumentException("scope '" + path + "' takes no condition: '" + how + "'");
            }
            condition = booleanExpressionFactory.apply(how.trim());
        }
        // A blank what turns tracing off even when a condition is given.
        spec = (what == null || what.trim().isEmpty()) ? null : new TrSpec(what, condition, mgr);
    }

    public String toString() {
        return path;
    }
}
