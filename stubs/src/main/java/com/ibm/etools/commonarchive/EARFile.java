// Stand-in for the J2EE archive model: an enterprise application read from an expanded EAR directory (descriptors in
// META-INF/application.xml, each module in the directory named by its URI, or under the alternate binaries path).
package com.ibm.etools.commonarchive;

import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.application.WebModule;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.w3c.dom.Element;

public class EARFile extends ModuleFile {
    private final File binaries;
    private Application deploymentDescriptor;

    public EARFile(File directory, String uri, File binaries) {
        super(directory, uri);
        this.binaries = binaries;
    }

    public boolean isEARFile() { return true; }
    public boolean isWARFile() { return false; }
    public boolean isEJBJarFile() { return false; }

    public Application getDeploymentDescriptor() throws Exception {
        if (deploymentDescriptor == null) {
            deploymentDescriptor = new Application(read(new File(directory, "META-INF/application.xml")));
        }
        return deploymentDescriptor;
    }

    /** The application bindings: the EAR itself holds none this model reads. */
    public Object getBindings() { return null; }

    /** The application extensions: the EAR itself holds none this model reads. */
    public Object getExtensions() { return null; }

    public ModuleRef getModuleRef(Module module) {
        ModuleFile file = new ModuleFile(moduleDir(module), module.getUri());
        return module instanceof WebModule ? new WebModuleRef((WebModule) module, file) : new ModuleRef(module, file);
    }

    public List getWebModuleRefs() throws Exception {
        List refs = new ArrayList();
        for (Iterator i = getDeploymentDescriptor().getModules().iterator(); i.hasNext();) {
            Module m = (Module) i.next();
            if (m.isWebModule()) {
                refs.add(getModuleRef(m));
            }
        }
        return refs;
    }

    /** The web module's descriptor, WEB-INF/web.xml. */
    public WebApp getDeploymentDescriptor(WebModule module) throws Exception {
        File webXml = new File(moduleDir(module), "WEB-INF/web.xml");
        return new WebApp(webXml.isFile() ? read(webXml) : null);
    }

    /** The web module's bindings, WEB-INF/ibm-web-bnd.xmi. */
    public Object getBindings(Module module) throws Exception {
        return new WebAppBinding(optional(new File(moduleDir(module), "WEB-INF/ibm-web-bnd.xmi")));
    }

    /** The web module's extensions, WEB-INF/ibm-web-ext.xmi. */
    public WebAppExtension getExtensions(WebModule module) throws Exception {
        return new WebAppExtension(optional(new File(moduleDir(module), "WEB-INF/ibm-web-ext.xmi")));
    }

    public Module getModule(String uri, String altDD) throws Exception {
        return getDeploymentDescriptor().getModule(uri, altDD);
    }

    /** The EJB module's descriptor, META-INF/ejb-jar.xml, with its classes. */
    public org.eclipse.jst.j2ee.ejb.EJBJar getDeploymentDescriptor(org.eclipse.jst.j2ee.application.EjbModule module) throws Exception {
        return new org.eclipse.jst.j2ee.ejb.EJBJar(descriptor(moduleDir(module)), moduleDir(module));
    }

    public List getWARFiles() throws Exception {
        List files = new ArrayList();
        for (Iterator i = getDeploymentDescriptor().getModules().iterator(); i.hasNext();) {
            Module m = (Module) i.next();
            if (m.isWebModule()) {
                files.add(new WARFile(moduleDir(m), m.getUri()));
            }
        }
        return files;
    }

    public List getEJBModuleRefs() throws Exception {
        List refs = new ArrayList();
        for (Iterator i = getDeploymentDescriptor().getModules().iterator(); i.hasNext();) {
            Module m = (Module) i.next();
            if (m.isEjbModule()) {
                refs.add(new EJBModuleRef(m, moduleDir(m)));
            }
        }
        return refs;
    }

    /** An EJB module directory's META-INF/ejb-jar.xml, null when it has none. */
    static Element descriptor(File moduleDir) throws Exception {
        return optional(new File(moduleDir, "META-INF/ejb-jar.xml"));
    }

    /**
     * Close only drops the cached application descriptor here; the server's archive close also
     * releases the opened archive.
     */
    public void close() {
        deploymentDescriptor = null;
    }

    private File moduleDir(Module module) {
        File dir = new File(directory, module.getUri());
        return dir.isDirectory() || binaries == null ? dir : new File(binaries, module.getUri());
    }

    private static Element optional(File file) throws Exception {
        return file.isFile() ? read(file) : null;
    }

    static Element read(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(file).getDocumentElement();
    }
}
