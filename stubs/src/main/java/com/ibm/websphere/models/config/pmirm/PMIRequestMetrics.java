// Stand-in for the application server's pmirm config model: p m i request metrics.
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class PMIRequestMetrics extends ConfigObject {
    public boolean isEnable() { return (Boolean) get("enable"); }
    public boolean isEnableARM() { return (Boolean) get("enableARM"); }
    public boolean isEnableLog() { return (Boolean) get("enableLog"); }
    public TraceLevelKind getTraceLevel() { return (TraceLevelKind) get("traceLevel"); }
    public EList getFilters() { return list("filters"); }
}
