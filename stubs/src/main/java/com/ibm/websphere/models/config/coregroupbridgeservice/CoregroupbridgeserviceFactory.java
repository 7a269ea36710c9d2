// Stand-in for the application server's core group bridge config model factory.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class CoregroupbridgeserviceFactory extends ConfigFactory {
    public static final CoregroupbridgeserviceFactory eINSTANCE = new CoregroupbridgeserviceFactory();

    public CoreGroupBridgeSettings createCoreGroupBridgeSettings() { return create(CoregroupbridgeservicePackage.eINSTANCE, CoreGroupBridgeSettings.class); }
    public AccessPointGroup createAccessPointGroup() { return create(CoregroupbridgeservicePackage.eINSTANCE, AccessPointGroup.class); }
    public CoreGroupAccessPoint createCoreGroupAccessPoint() { return create(CoregroupbridgeservicePackage.eINSTANCE, CoreGroupAccessPoint.class); }
    public BridgeInterface createBridgeInterface() { return create(CoregroupbridgeservicePackage.eINSTANCE, BridgeInterface.class); }
    public PeerAccessPoint createPeerAccessPoint() { return create(CoregroupbridgeservicePackage.eINSTANCE, PeerAccessPoint.class); }
    public MultiCellOverlayBridge createMultiCellOverlayBridge() { return create(CoregroupbridgeservicePackage.eINSTANCE, MultiCellOverlayBridge.class); }
    public RemoteCellAccessPoint createRemoteCellAccessPoint() { return create(CoregroupbridgeservicePackage.eINSTANCE, RemoteCellAccessPoint.class); }
    public OverlayEndpoint createOverlayEndpoint() { return create(CoregroupbridgeservicePackage.eINSTANCE, OverlayEndpoint.class); }
}
