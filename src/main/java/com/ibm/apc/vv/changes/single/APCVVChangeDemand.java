/*
 * Represents a demand change for one virtual machine. The constructor tags it DEMAND_CHANGE
 * through the base class, and toString wraps the base type and victim fragment in this class's
 * short name. Calling executeChange always ends in an APCException, so code that runs changes must
 * handle that failure.
 */
package com.ibm.apc.vv.changes.single;

import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCVVChangeDemand extends APCVVSingleChange {

	private static final String fullClassName = APCVVChangeDemand.class.getName();
	/**
	 * Keeps only the text after the last dot, so com.ibm.apc.vv.changes.single.APCVVChangeDemand
	 * becomes APCVVChangeDemand; with no dot, -1 + 1 gives index 0 and the whole name.
	 */
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCVVChangesConstants.RESOURCE_BUNDLE_NAME);

	public APCVVChangeDemand(APCVVVirtualMachine machine) {
		super(APCVVChangeType.DEMAND_CHANGE, machine);
	}

	@Override
	public void executeChange() throws APCException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "executeChange");
		}
		// The exception is raised after the FINER entry record, so this method never logs a
		// matching exit record.
		throw new APCException(shortClassName + " is not implemented!");
	}

	@Override
	public String toString() {
		return "{" + shortClassName + ' ' + toStringFragment() + '}';
	}
}
