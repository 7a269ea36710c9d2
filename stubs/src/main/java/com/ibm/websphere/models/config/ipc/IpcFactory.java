// Stand-in for the application server's ipc config model factory.
package com.ibm.websphere.models.config.ipc;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class IpcFactory extends ConfigFactory {
    public static final IpcFactory eINSTANCE = new IpcFactory();

    public EndPoint createEndPoint() { return create(IpcPackage.eINSTANCE, EndPoint.class); }
}
