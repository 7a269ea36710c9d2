// Stand-in for the application server's archive model (repackaged for this product): opens archives.
package com.ibm.ws.xd.etools.commonarchive;

import com.ibm.ws.xd.etools.archive.exception.OpenFailureException;
import com.ibm.ws.xd.etools.archive.impl.ArchiveOptions;
import java.io.File;

public class CommonarchiveFactory {
    public static final CommonarchiveFactory eINSTANCE = new CommonarchiveFactory();

    /** The enterprise application expanded at that path. */
    public EARFile openEARFile(ArchiveOptions options, String uri) throws OpenFailureException {
        File dir = new File(uri);
        if (!new File(dir, "META-INF/application.xml").isFile()) {
            throw new OpenFailureException("no enterprise application at " + uri);
        }
        return new EARFile(dir, uri);
    }
}
