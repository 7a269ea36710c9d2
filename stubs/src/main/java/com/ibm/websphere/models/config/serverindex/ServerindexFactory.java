// Stand-in for the application server's serverindex config model factory.
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ServerindexFactory extends ConfigFactory {
    public static final ServerindexFactory eINSTANCE = new ServerindexFactory();

    public ServerIndex createServerIndex() { return create(ServerindexPackage.eINSTANCE, ServerIndex.class); }
    public ServerEntry createServerEntry() { return create(ServerindexPackage.eINSTANCE, ServerEntry.class); }
    public NamedEndPoint createNamedEndPoint() { return create(ServerindexPackage.eINSTANCE, NamedEndPoint.class); }
}
