package com.ibm.ws.xd.workprofiler.store;

import com.ibm.ws.xd.workprofiler.impl.AlphaCache;
import com.ibm.ws.xd.workprofiler.impl.Solver;

/** Keeps alphas of caches and solvers across restarts, each under its name. */
public interface Store {
    /** Puts the saved alphas of the cache back into it. */
    void initialize(AlphaCache cache);

    /** Hands the saved alphas of the solver back to it. */
    void initialize(Solver solver);

    /**
     * Writes the cache's alphas so a later initialize can put them back.
     */
    void save(AlphaCache cache);

    /**
     * Same for the solver's alphas.
     */
    void save(Solver solver);
}
