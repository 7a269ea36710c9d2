/*
 * Holds the settings of a chart collection page as a bean the form framework fills and reads. The
 * auto-refresh flag and the refresh interval are kept as the raw strings given. Two hashtables
 * carry data that the page and its actions share.
 */
package com.ibm.ws.console.xdoperations.chart;

import com.ibm.ws.console.core.form.AbstractCollectionForm;
import java.util.ArrayList;
import java.util.Hashtable;

public class ChartCollectionForm extends AbstractCollectionForm {
    /**
     * Starts as "" rather than null, so the getter returns a non-null string until a setter passes
     * null.
     */
    private String enableAutoRefresh = "";
    private String refreshInterval = "";
    /**
     * setTabTable and setTargets replace the table itself, so a caller still holding the earlier
     * reference no longer sees the form's contents.
     */
    private Hashtable tabTable = new Hashtable();
    private Hashtable targets = new Hashtable();

    public String getEnableAutoRefresh() {
        return enableAutoRefresh;
    }

    public void setEnableAutoRefresh(String enableAutoRefresh) {
        this.enableAutoRefresh = enableAutoRefresh;
    }

    public String getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(String refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public Hashtable getTabTable() {
        return tabTable;
    }

    public void setTabTable(Hashtable tabTable) {
        this.tabTable = tabTable;
    }

    public Hashtable getTargets() {
        return targets;
    }

    public void setTargets(Hashtable targets) {
        this.targets = targets;
    }
}
