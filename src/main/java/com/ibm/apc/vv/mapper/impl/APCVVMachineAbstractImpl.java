/*
 * A base for machines that keeps a fixed full name and printable name, a changeable type and
 * state, and an evacuation flag. A new machine starts STOPPED and unmarked. Ordering compares full
 * names only. toStringAbstractHelper gives subclasses a shared text fragment to build their own
 * toString from.
 */
package com.ibm.apc.vv.mapper.impl;

import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.vv.mapper.APCVVMachine;
import com.ibm.apc.vv.mapper.APCVVType;

public abstract class APCVVMachineAbstractImpl implements APCVVMachine {
	private final String mName;
	
	/**
	 * Holds the printable name (pPrintName). The constructor's pName argument goes into mName
	 * instead.
	 */
	private final String pName;
	
	private APCVVType mType;
	
	private APCThingState state;
	
	private boolean markedForEvacuation;
	
	public APCVVMachineAbstractImpl(String pName, String pPrintName, APCVVType pType) {
		super();	
		
		this.state = APCThingState.STOPPED;
		this.markedForEvacuation = false;
		this.mName = pName;
		this.pName = pPrintName;
		this.mType = pType;
	}
	
	public String getFullName() {
		return mName;
	}
	
	public String getPrintableName() {
		return pName;
	}
	
	public APCVVType getType() {
		return mType;
	}
	
	public void setType(APCVVType pType) {
		mType = pType;
	}
	
	public APCThingState getState() {
		return state;
	}
	
	public void setState(APCThingState pState) {
		state = pState;
	}
	
	/**
	 * Only the evacuation flag accessors and compareTo are synchronized here. Type and state are
	 * read and written without a lock.
	 */
	public synchronized void setEvacuationMarker(boolean pMarkedForEvacuation) {
		markedForEvacuation = pMarkedForEvacuation;
	}
	
	public synchronized boolean getEvacuationMarker() {
		return markedForEvacuation;
	}
	
	/**
	 * The helper is package-private and has no braces, so a subclass in this package can wrap it
	 * with its own class name.
	 */
	String toStringAbstractHelper() {
		StringBuilder lSB = new StringBuilder();
		
		lSB.append("name=").append(getFullName());
		lSB.append(", printName=").append(getPrintableName());
		lSB.append(", type=").append(getType());
		lSB.append(", evac=").append(getEvacuationMarker());
		
		return lSB.toString();
	}
	
	/**
	 * Orders by String.compareTo on full names, so nodeA sorts before nodeB. The printable name
	 * and type play no part.
	 */
	public synchronized int compareTo(APCVVMachine pMachine) {
		 return getFullName().compareTo(pMachine.getFullName());		 
	}
}
