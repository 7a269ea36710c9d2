// Stand-in for the application server's core group bridge config model: the access point of a core group.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class CoreGroupAccessPoint extends ConfigObject {
    /**
     * This stub gives name a setter only, unlike the application server's model, which also has
     * getName.
     */
    public void setName(String value) { set("name", value); }
    public String getCoreGroup() { return (String) get("coreGroup"); }
    public void setCoreGroup(String value) { set("coreGroup", value); }
    public EList getBridgeInterfaces() { return list("bridgeInterfaces"); }
}
