// Stand-in for the application server's core group bridge config model: the overlay bridge to other cells.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class MultiCellOverlayBridge extends ConfigObject {
    public EList getRemoteCellAccessPoints() { return list("remoteCellAccessPoints"); }
}
