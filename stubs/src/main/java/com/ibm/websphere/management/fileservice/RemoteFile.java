// Stand-in for the application server's file transfer service: a file or folder on a node, as the remote browser
// lists it.
package com.ibm.websphere.management.fileservice;

import java.io.File;
import java.io.Serializable;

public class RemoteFile implements Serializable {
    private final File file;
    private final boolean root;

    public RemoteFile(File file, boolean root) {
        this.file = file;
        this.root = root;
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
        return file.isDirectory();
    }

    /** True for a file system root, which has no name of its own. */
    public boolean isRoot() {
        return root;
    }

    /** "directory" or "file". */
    public String getType() {
        return file.isDirectory() ? "directory" : "file";
    }
}
