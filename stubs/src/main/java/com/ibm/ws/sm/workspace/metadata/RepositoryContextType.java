// Stand-in for the application server's repository context type: the folder name of a kind of context (cells, nodes...).
package com.ibm.ws.sm.workspace.metadata;

public class RepositoryContextType {
    private final String name;

    RepositoryContextType(String name) { this.name = name; }

    public String getName() { return name; }

    /** The folder name of contexts of this type. */
    public String getDirectoryName() { return name; }

    @Override
    public boolean equals(Object other) { return other instanceof RepositoryContextType && ((RepositoryContextType) other).name.equals(name); }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
