package com.ibm.ws.xd.workprofiler.kappa.impl;

import com.ibm.ws.xd.arfm.config.KappaOverrideSource;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.impl.AlphaCalculatorImpl;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.NodeEventListener;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The controller's kappas: the work per request of a class on the tiers of a module. The work profiler's
 * alphas give them, and where the cluster's speed factor override spec in the cell's config sets a value
 * for the class, that value replaces it.
 */
public class KappaCalculatorImpl implements KappaCalculator {
    private String fCell;
    private AlphaCalculator fAlphas;
    private KappaOverrideSource fOverrides;

    /** The cell is name; the overrides come from the cell's vertex of the ODC target tree. */
    public void init(WsmmCentralConfig configData, WsmmFullAdapter userAdapter, String name) {
        fCell = name;
        fAlphas = new AlphaCalculatorImpl(name, configData);
        // initializeOdc runs first so the tree is set up before it is locked and read.
        WsmmConfigFactory.initializeOdc();
        // The cell's override source is taken while holding the tree's monitor.
        synchronized (WsmmConfigFactory.getTree()) {
            fOverrides = WsmmConfigFactory.innerGetOdcKappaOverride(name);
        }
    }

    public void activate() {
        fAlphas.activate();
    }

    public void deactivate() {
        fAlphas.deactivate();
    }

    public void destroy() {
        // The alphas are stopped before the override source is released; neither is usable after
        // this.
        deactivate();
        fOverrides.release();
    }

    /** {tier = kappa} of the class on the module's tiers; an override of -1 (none) leaves the profiler's value. */
    public Map getKappa(String className, String module) {
        // A copy, so overrides never write into the profiler's own map.
        Map<String, Float> kappa = new HashMap<String, Float>(fAlphas.getAlpha(className, module));
        Map<String, Float> overrides = fOverrides.get(className, module, null, null, className, null);
        // A null result means the class has no overrides on this module.
        if (overrides != null) {
            for (Map.Entry<String, Float> o : overrides.entrySet()) {
                // Any negative value counts as unset, so an override of 0 does replace the alpha.
                // For example, alphas {t1=0.5} with overrides {t1=-1, t2=0.2} give {t1=0.5,
                // t2=0.2}.
                if (o.getValue() >= 0) kappa.put(o.getKey(), o.getValue());
            }
        }
        return kappa;
    }

    /** The kappa of each class on the module's first tier, 0 where there is none. */
    public float[] getKappa(String module, String[] classes) {
        // The key of the module's first tier in this cell, used to look up each class's map.
        String first = Tier.wrtCell(fCell, module, Tier.firstRelName).toString();
        float[] kappas = new float[classes.length];
        for (int i = 0; i < classes.length; i++) {
            Float k = (Float) getKappa(classes[i], module).get(first);
            // A class with no kappa on that tier gets 0 instead of failing on unboxing a null.
            kappas[i] = k == null ? 0 : k;
        }
        return kappas;
    }

    // Not asked for by the controller.
    public String getModuleFromServiceClass(String serviceClass) { throw new UnsupportedOperationException("getModuleFromServiceClass"); }
    public String[] getModuleNames() { throw new UnsupportedOperationException("getModuleNames"); }
    public String[] getServiceClassNames(String moduleName) { throw new UnsupportedOperationException("getServiceClassNames"); }
    public String[] getGatewayNames() { throw new UnsupportedOperationException("getGatewayNames"); }
    public float getOverhead(String moduleName) { throw new UnsupportedOperationException("getOverhead"); }
    public void addNodeEventListener(NodeEventListener listener) { throw new UnsupportedOperationException("addNodeEventListener"); }
    public void removeNodeEventListener(NodeEventListener listener) { throw new UnsupportedOperationException("removeNodeEventListener"); }
}
