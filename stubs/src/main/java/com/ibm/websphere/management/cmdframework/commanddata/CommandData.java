// Stand-in for the application server's admin command framework: a command saved with its parameters, to be loaded again.
package com.ibm.websphere.management.cmdframework.commanddata;

import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

public class CommandData {
    private final CommandMetadata metadata;

    public CommandData(CommandMetadata metadata) { this.metadata = metadata; }

    public String getName() { return metadata.getName(); }

    public CommandMetadata getCommandMetadata() { return metadata; }
}
