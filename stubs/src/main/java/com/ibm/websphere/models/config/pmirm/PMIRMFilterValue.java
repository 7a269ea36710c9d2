// Stand-in for the application server's pmirm config model: p m i r m filter value.
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigObject;

public class PMIRMFilterValue extends ConfigObject {
    public String getValue() { return (String) get("value"); }
    public boolean isEnable() { return (Boolean) get("enable"); }
}
