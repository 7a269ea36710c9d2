// Stand-in for the application server's processexec config model: process def.
package com.ibm.websphere.models.config.processexec;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

/**
 * Holds executable, working directory, start and stop commands, each with an argument list.
 */
public class ProcessDef extends ConfigObject {
    public String getExecutableName() { return (String) get("executableName"); }
    public String getWorkingDirectory() { return (String) get("workingDirectory"); }
    public void setWorkingDirectory(String value) { set("workingDirectory", value); }
    public EList getExecutableArguments() { return list("executableArguments"); }
    public void setStartCommand(String value) { set("startCommand", value); }
    public EList getStartCommandArgs() { return list("startCommandArgs"); }
    public void setStopCommand(String value) { set("stopCommand", value); }
    public EList getStopCommandArgs() { return list("stopCommandArgs"); }
}
