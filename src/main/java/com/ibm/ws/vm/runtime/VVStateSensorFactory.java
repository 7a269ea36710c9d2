package com.ibm.ws.vm.runtime;

import com.ibm.ws.vm.runtime.odc.Manager;
import com.ibm.ws.vm.runtime.pub.VVStateSensorManager;
import com.ibm.ws.vm.runtime.pub.VVStateSensorManagerNoNode;

/**
 * Provide a way to get a VVStateSensor
 *
 */
public class VVStateSensorFactory {
    /**
     * Choose which style of state sensor to use
     */
    public enum Type {
        fromODC,
        fromStandAlone,
        noNodes
    }

    /**
     * Static and unsynchronized; setType must run before the first getInstance, since the
     * singleton is created only once.
     */
    private static Type fsType = Type.fromODC;

    /**
     * @return a new VVStateSensor of the desired type
     */
    public static VVStateSensor create() {
        switch (fsType) {
            case fromStandAlone:
                return new VVStateSensorManager();
            case noNodes:
                return new VVStateSensorManagerNoNode();
            case fromODC:
            // An unknown type falls back to the ODC manager.
            default:
                return new Manager();
        }
    }

    public static void setType(Type type) {
        fsType = type;
    }
}
