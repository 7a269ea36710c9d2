// Stand-in for the application server's file transfer service: a file or folder on a node, as the remote browser
// lists it: its path and whether it is a directory, as the node's file service told them.
package com.ibm.websphere.management.fileservice;

import java.io.File;
import java.io.Serializable;

public class RemoteFile implements Serializable {
    private final File file;
    private final boolean root;
    private final boolean directory;

    public RemoteFile(File file, boolean root, boolean directory) {
        this.file = file;
        this.root = root;
        this.directory = directory;
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getPath();
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public boolean isDirectory() {
        return directory;
    }

    /** True for a file system root, which has no name of its own. */
    public boolean isRoot() {
        return root;
    }

    /** "directory" or "file". */
    public String getType() {
        return directory ? "directory" : "file";
    }
}
