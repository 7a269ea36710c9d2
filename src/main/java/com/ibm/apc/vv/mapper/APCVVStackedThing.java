/*
 * Records which host contains a thing and whether that host is virtual or physical.
 */
package com.ibm.apc.vv.mapper;

public interface APCVVStackedThing {
	public String getContainedBy();
	
	public void setContainedBy(String host, APCVVType pHostType);
	
	public APCVVType getContainedByType();
}
