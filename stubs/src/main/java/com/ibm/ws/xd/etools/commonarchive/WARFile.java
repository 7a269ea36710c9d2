// Stand-in for the application server's archive model (repackaged for this product): a web module archive.
package com.ibm.ws.xd.etools.commonarchive;

import com.ibm.ws.xd.etools.webapplication.WebApp;
import java.io.File;

public class WARFile extends Archive {
    public WARFile(File directory, String uri) {
        super(directory, uri);
    }

    /** The web descriptor, WEB-INF/web.xml. */
    public WebApp getDeploymentDescriptor() { return new WebApp(read("WEB-INF/web.xml")); }
}
