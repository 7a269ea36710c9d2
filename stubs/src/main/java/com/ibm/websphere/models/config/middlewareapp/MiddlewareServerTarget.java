// Stand-in for the application server's middleware application config model: a server target.
package com.ibm.websphere.models.config.middlewareapp;

public class MiddlewareServerTarget extends MiddlewareTarget {
    public String getNodeName() { return (String) get("nodeName"); }
    public void setNodeName(String value) { set("nodeName", value); }
    public String getServerName() { return (String) get("serverName"); }
    public void setServerName(String value) { set("serverName", value); }
}
