/*
 * Abstract base for a change applied to one virtual machine. Each subclass fixes one
 * APCVVChangeType in its constructor and supplies executeChange. The type and the target VM are
 * final, so a change object keeps both for its whole life. toStringFragment gives subclasses
 * shared type and victim text to embed in their own toString.
 */
package com.ibm.apc.vv.changes.single;

import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

public abstract class APCVVSingleChange {
	private static final String fullClassName = APCVVSingleChange.class.getName();
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

	public enum APCVVChangeType {
		START, STOP, SLEEP, UNSLEEP, HIBERNATE, UNHIBERNATE, MIGRATE, DEMAND_CHANGE
	}

	protected final APCVVChangeType myChangeType;
	protected final APCVVVirtualMachine vmToChange;

	protected APCVVSingleChange(APCVVChangeType myChangeType, APCVVVirtualMachine vmToChange) {
		this.myChangeType = myChangeType;
		this.vmToChange = vmToChange;
	}

	public APCVVChangeType getChangeType() {
		return myChangeType;
	}

	public APCVVVirtualMachine getVictim() {
		return vmToChange;
	}

	public abstract void executeChange() throws APCException;

	/**
	 * Builds text like type=STOP, victim=..., where the victim part comes from the VM's toString
	 * or prints null when no VM was given.
	 */
	protected String toStringFragment() {
		return "type=" + getChangeType() + ", victim=" + getVictim();
	}

	@Override
	public String toString() {
		return "{" + shortClassName + ' ' + toStringFragment() + '}';
	}
}
