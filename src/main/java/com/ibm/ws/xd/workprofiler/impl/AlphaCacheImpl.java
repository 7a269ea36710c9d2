/*
 * Keeps the latest Alpha for each METG in a map guarded by this object's monitor. setAlpha
 * replaces a METG's entry, getAlpha reads 0 for an unknown METG, and getAlphas hands out a copy
 * that callers can iterate without the lock.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.ws.xd.workprofiler.store.Store;

import java.util.HashMap;
import java.util.Map;

/** Alphas by METG; without allowZeros an alpha of 0 (nothing measured) does not replace a value. */
public class AlphaCacheImpl implements AlphaCache {
    private static final TraceComponent tc = Tr.register(AlphaCacheImpl.class, null, null);

    private final String fDebugName;
    private final String fName;
    private final boolean fAllowZeros;
    private final Map<String, Alpha> fAlphas = new HashMap<String, Alpha>();

    public AlphaCacheImpl(String debugName, String name, boolean allowZeros, Config config) {
        fDebugName = debugName;
        fName = name;
        fAllowZeros = allowZeros;
    }

    /**
     * Uses the one name for both trace and store, and drops zero alphas.
     */
    public AlphaCacheImpl(String name) {
        this(name, name, false, null);
    }

    public String getName() {
        return fName;
    }

    public synchronized void setAlpha(Alpha alpha) {
        // A new alpha of 0 for a METG that already holds 0.4 leaves 0.4 in place unless zeros are
        // allowed.
        if (fAllowZeros || alpha.getAlpha() != 0) {
            fAlphas.put(alpha.getMetg(), alpha);
        }
    }

    public synchronized double getAlpha(String metg) {
        Alpha alpha = fAlphas.get(metg);
        return alpha == null ? 0 : alpha.getAlpha();
    }

    public synchronized Map<String, Alpha> getAlphas() {
        return new HashMap<String, Alpha>(fAlphas);
    }

    public void traceAlphas() {
        // Builds the text through getAlphas, so it prints a copy taken under the lock.
        if (tc.isDebugEnabled()) Tr.debug(tc, fDebugName + " alphas " + getAlphas().values());
    }

    public void checkpoint(Store store) {
        store.save(this);
    }
}
