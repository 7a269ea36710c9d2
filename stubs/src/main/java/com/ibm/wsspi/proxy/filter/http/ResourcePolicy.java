// Stand-in for the application server's proxy resource policy of a request: whether its target is a managed server.
package com.ibm.wsspi.proxy.filter.http;

public class ResourcePolicy {
    private boolean managed;

    public boolean isManaged() { return managed; }

    public void setManaged(boolean managed) { this.managed = managed; }
}
