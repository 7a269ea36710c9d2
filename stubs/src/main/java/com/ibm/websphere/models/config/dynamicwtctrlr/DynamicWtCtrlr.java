// Stand-in for the application server's dynamic weight controller config model
// (clusters/<cluster>/dynamicweightcontroller.xml): whether dynamic workload management is on for the cluster.
package com.ibm.websphere.models.config.dynamicwtctrlr;

import com.ibm.websphere.models.config.base.ConfigObject;

public class DynamicWtCtrlr extends ConfigObject {
    public boolean isEnabled() { return (Boolean) get("enabled"); }
}
