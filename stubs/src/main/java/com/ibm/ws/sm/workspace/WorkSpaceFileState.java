// Stand-in for the application server's workspace file state: how a document of a workspace differs from the repository.
package com.ibm.ws.sm.workspace;

public final class WorkSpaceFileState {
    public static final WorkSpaceFileState ADDED = new WorkSpaceFileState("ADDED");
    public static final WorkSpaceFileState MODIFIED = new WorkSpaceFileState("MODIFIED");
    public static final WorkSpaceFileState DELETED = new WorkSpaceFileState("DELETED");
    public static final WorkSpaceFileState UNCHANGED = new WorkSpaceFileState("UNCHANGED");

    private final String name;

    private WorkSpaceFileState(String name) { this.name = name; }

    public String toString() { return name; }
}
