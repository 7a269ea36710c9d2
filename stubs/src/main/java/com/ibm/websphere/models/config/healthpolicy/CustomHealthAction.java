// Stand-in for the application server's health policy config model: a custom action run on a node or server.
package com.ibm.websphere.models.config.healthpolicy;

public class CustomHealthAction extends HealthAction {
    public String getActionName() { return (String) get("actionName"); }
    public String getTargetNode() { return (String) get("targetNode"); }
    public String getTargetServer() { return (String) get("targetServer"); }
}
