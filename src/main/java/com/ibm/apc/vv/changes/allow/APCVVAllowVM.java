/*
 * Decides whether a requested change may run now. Any change that is not a combo change is allowed
 * outright. A combo change gets one of four verdicts, chosen from three reason strings in order of
 * severity, and any refusal is logged at FINER together with its reason.
 */
package com.ibm.apc.vv.changes.allow;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.allow.APCAllowance;
import com.ibm.apc.vv.changes.APCVVComboChange;
import com.ibm.apc.vv.changes.constants.APCVVChangesConstants;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.xd.mapper.APCXDMap;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @see APCAllowance
 */
public class APCVVAllowVM implements APCAllowance {
	private static final String fullClassName      = APCVVAllowVM.class.getName();
	/**
	 * Keeps only the text after the last dot: for "a.b.C", lastIndexOf('.') is 3 and substring(4)
	 * gives "C". With no dot, lastIndexOf returns -1 and the whole name is kept.
	 */
	private static final String shortClassName     = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

	private static final String className = null;
	
	private static final Logger logger = Logger.getLogger(fullClassName, APCVVChangesConstants.RESOURCE_BUNDLE_NAME);
	
	/**
	 * @see APCAllowance#getName()
	 */
	public String getName() {
		// The allowance reports its simple class name, without the package, as its name.
		return shortClassName;
	}

	/**
	 * @see APCAllowance#isAllowed(APCChange, APCVVMap, APCXDMap, Collection)
	 */
	public APCAllowed isAllowed(APCChange actionArg, APCVVMap vMap,
	      APCXDMap xdMap, Collection<APCChange> others) {
		// anything other than a combo change is always allowed
		if (!(actionArg instanceof APCVVComboChange)) {
			return APCAllowed.YES;
		}
		// The instanceof test above guarantees that this cast succeeds.
		APCVVComboChange action = (APCVVComboChange) actionArg;

		String vehNo     = null;
		String vehNoAll  = null;
		String neverNo   = null;

		APCAllowed retVal;

		// The checks run from strongest to weakest refusal. A non-null never-reason wins over the
		// definite one, which wins over the preferable one, and YES results only when all three
		// reasons are null.
		if (null != neverNo) {
			retVal = APCAllowed.NEVER;

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "canChangeRunNowVM",
				            "Cannot EVER execute '" + action + "', " + neverNo);
			}
		}
		else if (null != vehNoAll) {
			retVal = APCAllowed.DEFINITELY_NO;

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "canChangeRunNowVM",
				            "Cannot (definitely) execute '" + action + "', " + vehNoAll);
			}
		}
		else if (null != vehNo) {
			retVal = APCAllowed.PREFERABLY_NO;

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "canChangeRunNowVM",
				            "Cannot (preferably) execute '" + action + "', " + vehNo);
			}
		}
		else {
			retVal = APCAllowed.YES;
		}

		return retVal;
	}
}
