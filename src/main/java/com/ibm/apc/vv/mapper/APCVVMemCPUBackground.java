/*
 * Reads and writes the memory and CPU measured as unmanaged, as float values.
 */
package com.ibm.apc.vv.mapper;

public interface APCVVMemCPUBackground {
	public float getMemoryMeasuredUnmanaged();
	
	public void setMemoryMeasuredUnmanaged(float mem);
	
	public float getCPUMeasuredUnmanaged();
	
	public void setCPUMeasuredUnmanaged(float cpu);
}
