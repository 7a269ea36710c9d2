// Stand-in for the J2EE archive model: a file inside an archive.
package org.eclipse.jst.j2ee.commonarchivecore.internal;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class File {
    private final java.io.File file;

    public File(java.io.File file) {
        this.file = file;
    }

    public InputStream getInputStream() throws IOException { return new FileInputStream(file); }
}
