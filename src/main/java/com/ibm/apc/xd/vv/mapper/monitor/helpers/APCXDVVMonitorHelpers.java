/*
 * Classifies an entity ID as a physical or virtual machine by asking VVStateSensor, trying the
 * physical-machine test first; an ID matching neither test yields null.
 */
package com.ibm.apc.xd.vv.mapper.monitor.helpers;

import com.ibm.apc.vv.mapper.APCVVType;
import com.ibm.ws.vm.runtime.VVStateSensor;

public class APCXDVVMonitorHelpers {

	private APCXDVVMonitorHelpers() {
	}

	public static APCVVType getTypeOfID(final String entityID) {
		APCVVType retval = null;

		if (VVStateSensor.isPhysicalMachineID(entityID)) {
			retval = APCVVType.PHYSICAL_MACHINE;
		} else if (VVStateSensor.isVirtualMachineID(entityID)) {
			retval = APCVVType.VIRTUAL_MACHINE;
		}

		return retval;
	}

}
