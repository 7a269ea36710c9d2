// Stand-in for the application server's core group bridge config model: an overlay end point of another cell.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;

/**
 * Empty in this stub, unlike the server's model, which has host and port accessors.
 */
public class OverlayEndpoint extends ConfigObject {
}
