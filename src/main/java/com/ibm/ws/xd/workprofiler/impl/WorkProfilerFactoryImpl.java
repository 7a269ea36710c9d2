package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.WorkProfilerFactory;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.impl.KappaCalculatorImpl;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;

/**
 * The work profiler of a cell's controller: each calculator is made, set up and activated when first
 * asked for, and the controller deactivates it when it shuts down.
 */
public class WorkProfilerFactoryImpl implements WorkProfilerFactory {
    private final String fCell;
    private WsmmCentralConfig fConfig;
    private AlphaCalculator fAlphas;
    private KappaCalculator fKappas;

    public WorkProfilerFactoryImpl(String cell) {
        fCell = cell;
    }

    /** The controller's config, made with the adapter that holds this factory; set before the calculators are asked for. */
    public synchronized void setConfig(WsmmCentralConfig config) {
        fConfig = config;
    }

    public synchronized AlphaCalculator getAlphaCalculator() {
        if (fAlphas == null) {
            // Creation and activation happen under the lock, so concurrent first callers get one
            // calculator, activated once.
            fAlphas = new AlphaCalculatorImpl(fCell, fConfig);
            fAlphas.activate();
        }
        return fAlphas;
    }

    public synchronized KappaCalculator getKappaCalculator() {
        if (fKappas == null) {
            fKappas = new KappaCalculatorImpl();
            // setConfig must have run first. The config's adapter is cast here and must be a
            // WsmmFullAdapter.
            fKappas.init(fConfig, (WsmmFullAdapter) fConfig.getAdapter(), fCell);
            fKappas.activate();
        }
        return fKappas;
    }

    public String getCellName() {
        return fCell;
    }
}
