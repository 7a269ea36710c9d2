// Stand-in for the application server's repository metadata: the context types of the config tree.
package com.ibm.ws.sm.workspace.metadata;

public class RepositoryMetaData {
    /** Every folder name under which contexts live is a context type ("cells", "nodes", "servers", "rules", ...). */
    public RepositoryContextType getContextType(String name) { return new RepositoryContextType(name); }
}
