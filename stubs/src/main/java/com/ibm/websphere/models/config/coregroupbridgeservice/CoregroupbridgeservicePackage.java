// Stand-in for the application server's core group bridge config model package (namespace http://www.ibm.com/websphere/appserver/schemas/6.0/coregroupbridgeservice.xmi).
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.ipc.IpcPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class CoregroupbridgeservicePackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/coregroupbridgeservice.xmi";
    public static final CoregroupbridgeservicePackage eINSTANCE = new CoregroupbridgeservicePackage();

    private CoregroupbridgeservicePackage() {
        super("coregroupbridgeservice", eNS_URI, CoregroupbridgeserviceFactory.eINSTANCE);
        EClass coreGroupBridgeSettings = type(CoreGroupBridgeSettings.class);
        EClass accessPointGroup = type(AccessPointGroup.class);
        EClass coreGroupAccessPoint = type(CoreGroupAccessPoint.class);
        EClass bridgeInterface = type(BridgeInterface.class);
        EClass peerAccessPoint = type(PeerAccessPoint.class);
        EClass multiCellOverlayBridge = type(MultiCellOverlayBridge.class);
        EClass remoteCellAccessPoint = type(RemoteCellAccessPoint.class);
        EClass overlayEndpoint = type(OverlayEndpoint.class);
        contain(coreGroupBridgeSettings, "accessPointGroups", accessPointGroup, true);
        contain(coreGroupBridgeSettings, "coreGroupAccessPoints", coreGroupAccessPoint, true);
        contain(coreGroupBridgeSettings, "peerAccessPoints", peerAccessPoint, true);
        contain(coreGroupBridgeSettings, "customProperties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(accessPointGroup, "name", STRING, false);
        reference(accessPointGroup, "coreGroupAccessPointRefs", coreGroupAccessPoint, true);
        reference(accessPointGroup, "peerAccessPointRefs", peerAccessPoint, true);
        attribute(coreGroupAccessPoint, "name", STRING, false);
        attribute(coreGroupAccessPoint, "coreGroup", STRING, false);
        contain(coreGroupAccessPoint, "bridgeInterfaces", bridgeInterface, true);
        attribute(bridgeInterface, "node", STRING, false);
        attribute(bridgeInterface, "server", STRING, false);
        attribute(bridgeInterface, "chain", STRING, false);
        contain(bridgeInterface, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(peerAccessPoint, "name", STRING, false);
        attribute(peerAccessPoint, "cell", STRING, false);
        attribute(peerAccessPoint, "coreGroup", STRING, false);
        attribute(peerAccessPoint, "coreGroupAccessPoint", STRING, false);
        contain(peerAccessPoint, "peerEndPoints", IpcPackage.eINSTANCE.type("EndPoint"), true);
        contain(multiCellOverlayBridge, "remoteCellAccessPoints", remoteCellAccessPoint, true);
        attribute(remoteCellAccessPoint, "cellName", STRING, false);
        contain(remoteCellAccessPoint, "overlayEndPoints", overlayEndpoint, true);
        attribute(overlayEndpoint, "host", STRING, false);
        attribute(overlayEndpoint, "port", INT, false);
    }

    public CoregroupbridgeserviceFactory getCoregroupbridgeserviceFactory() { return CoregroupbridgeserviceFactory.eINSTANCE; }
}
