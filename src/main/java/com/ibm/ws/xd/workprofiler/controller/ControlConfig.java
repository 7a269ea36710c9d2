package com.ibm.ws.xd.workprofiler.controller;

import java.io.File;

/** The work profiler settings of a cell as placement reads them directly: the profiler's defaults. */
public class ControlConfig implements Config {
    private final String cellName;

    private ControlConfig(String cellName) {
        this.cellName = cellName;
    }

    public static Config getDirect(String cellName) {
        // A new object on every call. Its values are fixed defaults, and only the cell name
        // differs.
        return new ControlConfig(cellName);
    }

    /** Ten minutes. */
    public long getHalflife() { return 600000L; }

    /** One minute. */
    public long getPublishPeriod() { return 60000L; }

    public boolean isUseODR() { return true; }

    public boolean isUseOverhead() { return true; }

    public boolean isUsePerProcessCPU() { return false; }

    /** None: the profiler's default solver. */
    public String getSolverClass() { return null; }

    /**
     * At the one-minute publish period, this is a checkpoint every ten minutes.
     */
    public int getProfilerCyclesBetweenSaves() { return 10; }

    /** server.root/workprofiler/(cell). */
    public String getStoreDirectory() {
        // Without server.root, this is the temporary directory. For example, it gives
        // <tmpdir>/workprofiler/<cell>.
        return new File(new File(System.getProperty("server.root", System.getProperty("java.io.tmpdir")), "workprofiler"), cellName).getPath();
    }
}
