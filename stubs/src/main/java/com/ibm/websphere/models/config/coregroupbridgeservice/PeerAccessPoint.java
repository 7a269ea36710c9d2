// Stand-in for the application server's core group bridge config model: the access point of a core group in another cell.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class PeerAccessPoint extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getCell() { return (String) get("cell"); }
    public void setCell(String value) { set("cell", value); }
    public String getCoreGroup() { return (String) get("coreGroup"); }
    public void setCoreGroup(String value) { set("coreGroup", value); }
    public String getCoreGroupAccessPoint() { return (String) get("coreGroupAccessPoint"); }
    public void setCoreGroupAccessPoint(String value) { set("coreGroupAccessPoint", value); }
    public EList getPeerEndPoints() { return list("peerEndPoints"); }
}
