// Stand-in for the application server's admin command framework: a task step saved with its parameters.
package com.ibm.websphere.management.cmdframework.commanddata;

import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

public class CommandStepData extends CommandData {
    public CommandStepData(CommandMetadata metadata) { super(metadata); }
}
