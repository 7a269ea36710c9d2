// Stand-in for the application server's ODC manager factory: hands back the manager the service registry holds.
package com.ibm.wsspi.odc;

import com.ibm.wsspi.runtime.service.WsServiceRegistry;

public class ODCManagerFactory {
    public static ODCManager getManager() {
        return (ODCManager) WsServiceRegistry.getService(ODCManagerFactory.class, ODCManager.class);
    }
}
