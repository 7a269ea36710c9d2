// Stand-in for the application server's core group bridge config model: the overlay bridge to other cells.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;

/**
 * Empty in this stub, unlike the server's model, which gives getRemoteCellAccessPoints.
 */
public class MultiCellOverlayBridge extends ConfigObject {
}
