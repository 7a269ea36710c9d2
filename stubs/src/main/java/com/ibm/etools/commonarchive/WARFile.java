// Stand-in for the J2EE archive model: a web module of an EAR read from its directory.
package com.ibm.etools.commonarchive;

import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import java.io.File;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

public class WARFile extends ModuleFile {
    public WARFile(File directory, String uri) {
        super(directory, uri);
    }

    /** The module's bindings, WEB-INF/ibm-web-bnd.xmi, with the references of its WEB-INF/web.xml. */
    public WebAppBinding getBindings() throws Exception {
        File bnd = new File(directory, "WEB-INF/ibm-web-bnd.xmi");
        File webXml = new File(directory, "WEB-INF/web.xml");
        return new WebAppBinding(bnd.isFile() ? EARFile.read(bnd) : null, webXml.isFile() ? EARFile.read(webXml) : null);
    }
}
