/*
 * Exposes current memory usage and CPU utilisation as float values.
 */
package com.ibm.apc.vv.mapper;

public interface APCVVMemCPUUsed {
	public float getMemoryUsage();
	public float getCPUUtilisation();
}
