// Stand-in for the application server's core group bridge config model: an access point group.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class AccessPointGroup extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public EList getCoreGroupAccessPointRefs() { return list("coreGroupAccessPointRefs"); }
}
