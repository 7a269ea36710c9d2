/*
 * A physical machine combines machine identity with total, used and unmanaged memory and CPU, and
 * is ordered among physical machines.
 */
package com.ibm.apc.vv.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;

public interface APCVVPhysicalMachine extends APCVVMachine, APCVVMemCPU,
		APCVVMemCPUUsed, APCVVMemCPUBackground, APCArtefact,
		Comparable<APCVVPhysicalMachine> {
}
