// Stand-in for the application server's workspace file: a document of a workspace by its path from the config root.
package com.ibm.ws.sm.workspace;

public class WorkSpaceFile {
    private final String uri;
    private final WorkSpaceFileState state;

    public WorkSpaceFile(String uri, WorkSpaceFileState state) {
        this.uri = uri;
        this.state = state;
    }

    public String getURI() { return uri; }

    public WorkSpaceFileState getState() { return state; }

    /** The path from the config root, e.g. cells/c1/nodes/n1/serverindex.xml. */
    public String toString() { return uri; }
}
