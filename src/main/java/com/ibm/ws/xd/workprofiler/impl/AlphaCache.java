package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.store.Store;

import java.util.Map;

/** The current alpha of each METG. */
public interface AlphaCache {
    String getName();

    void setAlpha(Alpha alpha);

    /** The alpha of that METG, 0 if unknown. */
    double getAlpha(String metg);

    /** A copy, by METG. */
    Map<String, Alpha> getAlphas();

    void traceAlphas();

    /**
     * Hands this whole cache to the store's save.
     */
    void checkpoint(Store store);
}
