// Stand-in for the J2EE archive model: where an archive's files are read from (an expanded directory).
package org.eclipse.jst.j2ee.commonarchivecore.internal.strategy;

import java.io.File;

public class LoadStrategy {
    private final File directory;

    public LoadStrategy(File directory) {
        this.directory = directory;
    }

    public File getDirectory() { return directory; }
}
