// Stand-in for the J2EE archive model: an archive (EAR, WAR or EJB jar) read from an expanded directory.
package org.eclipse.jst.j2ee.commonarchivecore.internal;

import java.io.FileNotFoundException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy;

public class ModuleFile {
    protected final java.io.File directory;
    private final String uri;

    public ModuleFile(java.io.File directory, String uri) {
        this.directory = directory;
        this.uri = uri;
    }

    public String getURI() { return uri; }
    public String getAbsolutePath() { return directory.getAbsolutePath(); }
    public LoadStrategy getLoadStrategy() { return new LoadStrategy(directory); }

    public File getFile(String name) throws FileNotFoundException {
        java.io.File f = new java.io.File(directory, name);
        if (!f.isFile()) {
            throw new FileNotFoundException(f.getPath());
        }
        return new File(f);
    }

    public boolean isEARFile() { return false; }
    /**
     * This stub decides the archive kind by URI suffix, unlike the J2EE archive model, where the
     * archive's implementation class decides it.
     */
    public boolean isWARFile() { return uri.endsWith(".war"); }
    public boolean isEJBJarFile() { return uri.endsWith(".jar"); }
}
