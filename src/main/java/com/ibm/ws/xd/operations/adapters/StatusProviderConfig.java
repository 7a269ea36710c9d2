package com.ibm.ws.xd.operations.adapters;

/** What a component status provider reports on: the MBean type that shows its component runs (the component's name
 * and scope are set too, but nothing in this build reads them). */
public class StatusProviderConfig {
    /**
     * This is null until setMbeanType is called. It is the only value this class keeps.
     */
    private String mbeanType;

    public StatusProviderConfig(String componentName) {
    }

    public String getMbeanType() { return mbeanType; }
    public void setMbeanType(String t) { mbeanType = t; }
    /**
     * This setter and the ones below accept a value and discard it.
     */
    public void setComponentScopeType(String t) { }
    public void setComponentScope(String s) { }
    public void setNodeName(String n) { }
    public void setProcessName(String p) { }
    public void setUseBestInstanceForGlobalStatus(boolean b) { }
}
