/*
 * Declares what every machine exposes: a full name and a printable name, a virtual or physical
 * type, a running state, and an evacuation flag.
 */
package com.ibm.apc.vv.mapper;

import com.ibm.apc.helpers.thingstate.APCThingState;

public interface APCVVMachine {
	public String getFullName();
	
	public String getPrintableName();
	
	public APCVVType getType();
	
	public void setType(APCVVType pType);
	
	public APCThingState getState();
	
	public void setState(APCThingState pState);
	
	public boolean getEvacuationMarker();
	
	public void setEvacuationMarker(boolean pMarkedForEvacuation);
}
