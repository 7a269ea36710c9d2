// Stand-in for the application server's web services deploy tools: where a module keeps its descriptors.
package com.ibm.etools.webservice.deploy.core;

import com.ibm.ws.xd.etools.commonarchive.Archive;
import com.ibm.ws.xd.etools.commonarchive.WARFile;

public class Utils {
    /** The path of a descriptor in a module: under WEB-INF in a web module, under META-INF otherwise. */
    public static String getModulePath(Archive module, String descriptor) {
        return (module instanceof WARFile ? "WEB-INF/" : "META-INF/") + descriptor;
    }
}
