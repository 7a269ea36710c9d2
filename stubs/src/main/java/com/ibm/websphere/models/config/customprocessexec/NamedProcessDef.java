// Stand-in for the application server's customprocessexec config model: a process definition named by its operation
// (start, stop, ...).
package com.ibm.websphere.models.config.customprocessexec;

import com.ibm.websphere.models.config.processexec.ProcessDef;

public class NamedProcessDef extends ProcessDef {
    public String getName() { return (String) get("name"); }
}
