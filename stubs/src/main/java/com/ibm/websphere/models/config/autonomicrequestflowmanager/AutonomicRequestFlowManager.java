// Stand-in for the application server's request flow manager config model: the cell's autonomicrequestflowmanager.xml.
package com.ibm.websphere.models.config.autonomicrequestflowmanager;

import com.ibm.websphere.models.config.base.ConfigObject;

/** Times are a value with its units: 0 milliseconds, 1 seconds, 2 minutes, 3 hours, 4 days. */
public class AutonomicRequestFlowManager extends ConfigObject {
    public int getAggregationPeriod() { return (Integer) get("aggregationPeriod"); }
    public int getAggregationPeriodUnits() { return (Integer) get("aggregationPeriodUnits"); }
    public int getControlCycleMinimumLength() { return (Integer) get("controlCycleMinimumLength"); }
    public int getControlCycleMinimumLengthUnits() { return (Integer) get("controlCycleMinimumLengthUnits"); }
    public int getSmoothingWindow() { return (Integer) get("smoothingWindow"); }
    public int getMaximumQueueLength() { return (Integer) get("maximumQueueLength"); }
    public int getMaximumCPUUtilization() { return (Integer) get("maximumCPUUtilization"); }
    public int getMaximumPercentServerMaxHeap() { return (Integer) get("maximumPercentServerMaxHeap"); }
    public int getRejectionThreshold() { return (Integer) get("rejectionThreshold"); }
}
