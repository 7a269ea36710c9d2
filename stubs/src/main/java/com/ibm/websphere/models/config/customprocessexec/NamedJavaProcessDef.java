// Stand-in for the application server's customprocessexec config model: a named Java process definition.
package com.ibm.websphere.models.config.customprocessexec;

import com.ibm.websphere.models.config.processexec.JavaProcessDef;

public class NamedJavaProcessDef extends JavaProcessDef {
    public String getName() { return (String) get("name"); }
}
