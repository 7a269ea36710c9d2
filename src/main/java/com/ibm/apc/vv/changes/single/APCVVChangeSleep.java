/*
 * Models putting one virtual machine to sleep as a change tagged SLEEP. The constructor passes the
 * VM to the base class. executeChange writes FINER entry and exit traces and does nothing else.
 * toString wraps the shared type and victim text with this class's short name.
 */
package com.ibm.apc.vv.changes.single;

import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCVVChangeSleep extends APCVVSingleChange {

	private static final String fullClassName = APCVVChangeSleep.class.getName();
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCVVChangesConstants.RESOURCE_BUNDLE_NAME);

	public APCVVChangeSleep(APCVVVirtualMachine machine) {
		super(APCVVChangeType.SLEEP, machine);
	}

	@Override
	public void executeChange() throws APCException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "executeChange");
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "executeChange");
		}
	}

	@Override
	public String toString() {
		// Yields text such as {APCVVChangeSleep type=SLEEP, victim=...}, with the victim part
		// taken from the VM's own toString.
		return "{" + shortClassName + ' ' + toStringFragment() + '}';
	}
}
