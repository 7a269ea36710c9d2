/*
 * A virtual machine combines machine identity, its containing host, and used and unmanaged memory
 * and CPU with settable total memory, CPU limit, reserved, threshold and minimum percentages, and
 * an integer relative share count.
 */
package com.ibm.apc.vv.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;

public interface APCVVVirtualMachine extends APCVVMachine, APCVVStackedThing,
		APCVVMemCPUUsed, APCVVMemCPUBackground, APCArtefact,
		Comparable<APCVVVirtualMachine> {
	public float getTotalMemory();
	
	public void setTotalMemory(float mem);
		
	public float getCPULimitPercent();
	
	public void setCPULimitPercent(float cpu);
	
	public float getCPUReservedPercent();
	
	public void setCPUReservedPercent(float cpu);
	
	public float getCPUThresholdPercent();
	
	public void setCPUThresholdPercent(float cpu);
	
	public float getCPUMiniumPercent();
	
	public void setCPUMinimumPercent(float cpu);
	
	/**
	 * Relative shares are an int, unlike the float percentage settings above.
	 */
	public int getCPUSharesRelative();
	
	public void setCPUSharesRelative(int cpu);
}
