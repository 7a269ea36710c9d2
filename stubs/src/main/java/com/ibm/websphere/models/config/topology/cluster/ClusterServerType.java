// Stand-in for the application server's topology cluster config model: the type of the servers of a cluster.
package com.ibm.websphere.models.config.topology.cluster;

import org.eclipse.emf.common.util.Enumerator;

public enum ClusterServerType implements Enumerator {
    APPLICATION_SERVER(0), PROXY_SERVER(1), ONDEMAND_ROUTER(2), GENERIC_SERVER(3), PHP_SERVER(4), WEB_SERVER(5), WASCE_SERVER(6);

    private final int value;

    ClusterServerType(int value) { this.value = value; }

    public int getValue() { return value; }
    public String getName() { return name(); }
    public String getLiteral() { return name(); }
}
