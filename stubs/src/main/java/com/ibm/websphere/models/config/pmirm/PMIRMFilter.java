// Stand-in for the application server's pmirm config model: p m i r m filter.
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class PMIRMFilter extends ConfigObject {
    public PMIRMFilterType getType() { return (PMIRMFilterType) get("type"); }
    public boolean isEnable() { return (Boolean) get("enable"); }
    public EList getFilterValues() { return list("filterValues"); }
}
