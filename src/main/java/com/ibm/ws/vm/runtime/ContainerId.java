package com.ibm.ws.vm.runtime;

import com.ibm.wsmm.virtual.VMPMContainerId;

/**
 * This class is used to identify by a unique id and display name any VVStateSensor objects that "contain" other objects or processes.
 *
 */
public class ContainerId extends VMPMContainerId {
    private static final long serialVersionUID = 1L;
    public ContainerId(String vmpmID, String displayName) {
        // The third argument marks the id as a VM id only when it starts with "V:"; any other
        // prefix, or null, yields false.
        super(vmpmID, displayName, VVStateSensor.isVirtualMachineID(vmpmID));
    }
}
