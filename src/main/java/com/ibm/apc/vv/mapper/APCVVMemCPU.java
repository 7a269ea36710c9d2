/*
 * Exposes a thing's total memory and total CPU as floats.
 */
package com.ibm.apc.vv.mapper;

public interface APCVVMemCPU {
	public float getTotalMemory();
	public float getTotalCPU();
}
