// Stand-in for the application server's processexec config model: java process def.
package com.ibm.websphere.models.config.processexec;

import org.eclipse.emf.common.util.EList;

public class JavaProcessDef extends ProcessDef {
    public EList getJvmEntries() { return list("jvmEntries"); }
    public void setExecutableTarget(String value) { set("executableTarget", value); }
    public void setExecutableTargetKind(ExecutableTargetKind value) { set("executableTargetKind", value); }
}
