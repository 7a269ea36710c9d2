/*
 * Detail form of one chart: its chart group and display name, which start as "" and are stored
 * exactly as the setters receive them.
 */
package com.ibm.ws.console.xdoperations.chart;

import com.ibm.ws.console.core.form.AbstractDetailForm;

public class ChartDetailForm extends AbstractDetailForm {
    private String chartGroup = "";
    private String displayName = "";

    public String getChartGroup() {
        return chartGroup;
    }

    public void setChartGroup(String chartGroup) {
        this.chartGroup = chartGroup;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
