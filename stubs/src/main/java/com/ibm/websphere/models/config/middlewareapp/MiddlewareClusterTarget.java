// Stand-in for the application server's middleware application config model: a cluster target.
package com.ibm.websphere.models.config.middlewareapp;

public class MiddlewareClusterTarget extends MiddlewareTarget {
    public String getClusterName() { return (String) get("clusterName"); }
    public void setClusterName(String value) { set("clusterName", value); }
}
