// Stand-in for the J2EE archive model factory: opens archives.
package com.ibm.etools.commonarchive;

import java.io.File;
import java.io.FileNotFoundException;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveOptions;

public class CommonarchiveFactory extends EFactoryImpl {
    public static final CommonarchiveFactory eINSTANCE = new CommonarchiveFactory();

    /** The EAR at that path: an expanded directory. */
    public EARFile openEARFile(ArchiveOptions options, String uri) throws FileNotFoundException {
        File dir = new File(uri);
        // Unlike the archive library, this stub opens no packed archive file, only a directory.
        if (!dir.isDirectory()) {
            throw new FileNotFoundException(uri);
        }
        String alt = options.getAltBinariesPath();
        return new EARFile(dir, uri, alt == null ? null : new File(alt));
    }
}
