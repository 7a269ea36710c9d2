// Stand-in for the application server's admin client implementation: a client whose connector serves the remote
// admin service.
package com.ibm.ws.management;

import com.ibm.websphere.management.AdminClient;

public abstract class AdminClientImpl implements AdminClient {
    /** The remote admin service the client's connector reaches. */
    public abstract RemoteAdminService getProxy();
}
