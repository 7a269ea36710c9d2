package com.ibm.ws.xd.operations.adapters;

/** What a component status provider reports on: its component, the MBean type that shows it runs, and its scope. */
public class StatusProviderConfig {
    private final String componentName;
    private String mbeanType, componentScopeType, componentScope, nodeName, processName;
    private boolean useBestInstanceForGlobalStatus;

    public StatusProviderConfig(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentName() { return componentName; }
    public String getMbeanType() { return mbeanType; }
    public void setMbeanType(String t) { mbeanType = t; }
    public String getComponentScopeType() { return componentScopeType; }
    public void setComponentScopeType(String t) { componentScopeType = t; }
    public String getComponentScope() { return componentScope; }
    public void setComponentScope(String s) { componentScope = s; }
    public String getNodeName() { return nodeName; }
    public void setNodeName(String n) { nodeName = n; }
    public String getProcessName() { return processName; }
    public void setProcessName(String p) { processName = p; }
    public boolean getUseBestInstanceForGlobalStatus() { return useBestInstanceForGlobalStatus; }
    public void setUseBestInstanceForGlobalStatus(boolean b) { useBestInstanceForGlobalStatus = b; }
}
