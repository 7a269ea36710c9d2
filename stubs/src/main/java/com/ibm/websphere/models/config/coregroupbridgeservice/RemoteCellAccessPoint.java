// Stand-in for the application server's core group bridge config model: the overlay access point of another cell.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;

/**
 * Empty in this stub, unlike the server's model, which has cellName and overlayEndPoints
 * accessors.
 */
public class RemoteCellAccessPoint extends ConfigObject {
}
