// Stand-in for the application server's admin command framework: what a task step registration declares.
package com.ibm.websphere.management.cmdframework.commandmetadata;

public class CommandStepMetadata extends CommandMetadata {
    public CommandStepMetadata(String name, String providerClassName) { super(name, providerClassName); }
}
