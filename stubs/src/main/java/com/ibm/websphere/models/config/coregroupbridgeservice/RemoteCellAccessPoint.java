// Stand-in for the application server's core group bridge config model: the overlay access point of another cell.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class RemoteCellAccessPoint extends ConfigObject {
    public String getCellName() { return (String) get("cellName"); }
    public void setCellName(String value) { set("cellName", value); }
    public EList getOverlayEndPoints() { return list("overlayEndPoints"); }
}
