// Stand-in for the application server's applicationserver webcontainer config model package (namespace http:///applicationserver.webcontainer.ecore).
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.ipc.IpcPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

public class WebcontainerPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///applicationserver.webcontainer.ecore";
    public static final WebcontainerPackage eINSTANCE = new WebcontainerPackage();

    private WebcontainerPackage() {
        super("applicationserver.webcontainer", eNS_URI, WebcontainerFactory.eINSTANCE);
        EEnum eSessionPersistenceKind = enumType(SessionPersistenceKind.class);
        EClass webContainer = type(WebContainer.class, ProcessPackage.eINSTANCE.type("Component"));
        // SessionManager gets three features here, while the server's model also has URL
        // rewriting, SSL tracking, tuning parameters and more.
        EClass sessionManager = type(SessionManager.class, ProcessPackage.eINSTANCE.type("Service"));
        EClass cookie = type(Cookie.class);
        type(HTTPTransport.class, IpcPackage.eINSTANCE.type("Transport"));
        contain(webContainer, "transports", IpcPackage.eINSTANCE.type("Transport"), true);
        attribute(sessionManager, "enableCookies", BOOLEAN, false);
        attribute(sessionManager, "sessionPersistenceMode", eSessionPersistenceKind, false);
        contain(sessionManager, "defaultCookieSettings", cookie, false);
        attribute(cookie, "name", STRING, false);
    }
}
