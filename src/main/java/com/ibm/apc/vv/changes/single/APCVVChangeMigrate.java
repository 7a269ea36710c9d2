/*
 * Models moving one virtual machine to another host. The base class holds the VM and the MIGRATE
 * tag. This class adds the target host, which getNewHost returns and toString appends after the
 * shared fragment. executeChange only writes FINER entry and exit traces.
 */
package com.ibm.apc.vv.changes.single;

import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.mapper.APCVVMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCVVChangeMigrate extends APCVVSingleChange {

	/**
	 * Destination host, set once in the constructor. The constructor does not check it for null,
	 * so a null host prints as newHost=null.
	 */
	private final APCVVMachine newHost;
	private static final String fullClassName = APCVVChangeMigrate.class.getName();
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCVVChangesConstants.RESOURCE_BUNDLE_NAME);

	public APCVVChangeMigrate(APCVVVirtualMachine machine, APCVVMachine newHost) {
		super(APCVVChangeType.MIGRATE, machine);
		this.newHost = newHost;
	}

	public APCVVMachine getNewHost() {
		return newHost;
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
		// Produces text like {APCVVChangeMigrate type=MIGRATE, victim=..., newHost=...}, using the
		// getter rather than the field directly.
		return "{" + shortClassName + ' ' + toStringFragment() + ", newHost=" + getNewHost() + '}';
	}
}
