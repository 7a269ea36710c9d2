// Stand-in for the application server's ipc config model package (namespace http:///ipc.ecore).
package com.ibm.websphere.models.config.ipc;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class IpcPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///ipc.ecore";
    public static final IpcPackage eINSTANCE = new IpcPackage();

    private IpcPackage() {
        super("ipc", eNS_URI, IpcFactory.eINSTANCE);
        EClass endPoint = type(EndPoint.class);
        EClass transport = type(Transport.class);
        attribute(endPoint, "host", STRING, false);
        attribute(endPoint, "port", INT, false);
        attribute(transport, "sslEnabled", BOOLEAN, false);
        contain(transport, "address", endPoint, false);
    }

    public IpcFactory getIpcFactory() { return IpcFactory.eINSTANCE; }
}
