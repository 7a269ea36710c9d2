// Stand-in for the application server's serverindex config model package (namespace http:///serverindex.ecore).
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.ipc.IpcPackage;
import org.eclipse.emf.ecore.EClass;

public class ServerindexPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///serverindex.ecore";
    public static final ServerindexPackage eINSTANCE = new ServerindexPackage();

    private ServerindexPackage() {
        super("serverindex", eNS_URI, ServerindexFactory.eINSTANCE);
        EClass serverIndex = type(ServerIndex.class);
        EClass serverEntry = type(ServerEntry.class);
        EClass namedEndPoint = type(NamedEndPoint.class);
        attribute(serverIndex, "hostName", STRING, false);
        contain(serverIndex, "serverEntries", serverEntry, true);
        attribute(serverEntry, "serverName", STRING, false);
        attribute(serverEntry, "serverType", STRING, false);
        attribute(serverEntry, "serverDisplayName", STRING, false);
        attribute(serverEntry, "genericShortName", STRING, false);
        attribute(serverEntry, "deployedApplications", STRING, true);
        contain(serverEntry, "specialEndpoints", namedEndPoint, true);
        attribute(namedEndPoint, "endPointName", STRING, false);
        contain(namedEndPoint, "endPoint", IpcPackage.eINSTANCE.type("EndPoint"), false);
    }

    public ServerindexFactory getServerindexFactory() { return ServerindexFactory.eINSTANCE; }
}
