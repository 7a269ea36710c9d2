// Stand-in for the application server's core group bridge config model: the access point of a core group in another cell.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;

/**
 * Empty in this stub, unlike the server's model, which has accessors for its features.
 */
public class PeerAccessPoint extends ConfigObject {
}
