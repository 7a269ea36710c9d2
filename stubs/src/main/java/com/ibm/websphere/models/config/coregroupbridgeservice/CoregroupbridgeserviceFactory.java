// Stand-in for the application server's core group bridge config model factory.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class CoregroupbridgeserviceFactory extends ConfigFactory {
    public static final CoregroupbridgeserviceFactory eINSTANCE = new CoregroupbridgeserviceFactory();

    public CoreGroupBridgeSettings createCoreGroupBridgeSettings() { return create(CoregroupbridgeservicePackage.eINSTANCE, CoreGroupBridgeSettings.class); }
    public AccessPointGroup createAccessPointGroup() { return create(CoregroupbridgeservicePackage.eINSTANCE, AccessPointGroup.class); }
    public CoreGroupAccessPoint createCoreGroupAccessPoint() { return create(CoregroupbridgeservicePackage.eINSTANCE, CoreGroupAccessPoint.class); }
    public BridgeInterface createBridgeInterface() { return create(CoregroupbridgeservicePackage.eINSTANCE, BridgeInterface.class); }
}
