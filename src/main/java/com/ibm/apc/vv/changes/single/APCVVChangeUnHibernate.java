/*
 * Models waking one virtual machine from hibernation as a change tagged UNHIBERNATE. The
 * constructor passes the VM to the base class. executeChange writes FINER entry and exit traces
 * and leaves the VM alone. toString puts this class's short name around the shared type and victim
 * text.
 */
package com.ibm.apc.vv.changes.single;

import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCVVChangeUnHibernate extends APCVVSingleChange {

	private static final String fullClassName = APCVVChangeUnHibernate.class.getName();
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCVVChangesConstants.RESOURCE_BUNDLE_NAME);

	public APCVVChangeUnHibernate(APCVVVirtualMachine machine) {
		super(APCVVChangeType.UNHIBERNATE, machine);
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
		// Yields text such as {APCVVChangeUnHibernate type=UNHIBERNATE, victim=...}, with the
		// victim part taken from the VM's toString.
		return "{" + shortClassName + ' ' + toStringFragment() + '}';
	}
}
