// Stand-in for the application server's pmirm config model: p m i request metrics.
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class PMIRequestMetrics extends ConfigObject {
    public boolean isEnable() { return (Boolean) get("enable"); }
    public void setEnable(boolean value) { set("enable", value); }
    public boolean isEnableARM() { return (Boolean) get("enableARM"); }
    public void setEnableARM(boolean value) { set("enableARM", value); }
    public boolean isEnableLog() { return (Boolean) get("enableLog"); }
    public void setEnableLog(boolean value) { set("enableLog", value); }
    public TraceLevelKind getTraceLevel() { return (TraceLevelKind) get("traceLevel"); }
    public void setTraceLevel(TraceLevelKind value) { set("traceLevel", value); }
    public EList getFilters() { return list("filters"); }
}
