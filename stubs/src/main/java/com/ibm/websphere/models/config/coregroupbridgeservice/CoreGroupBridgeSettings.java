// Stand-in for the application server's core group bridge config model: the core group bridge settings of a cell (coregroupbridge.xml).
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

/**
 * Here only two lists have getters, unlike the server's model, which also exposes peerAccessPoints
 * and customProperties.
 */
public class CoreGroupBridgeSettings extends ConfigObject {
    public EList getAccessPointGroups() { return list("accessPointGroups"); }
    public EList getCoreGroupAccessPoints() { return list("coreGroupAccessPoints"); }
}
