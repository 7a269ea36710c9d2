/*
 * Overwrites the CPU threshold percent of each virtual machine in an APCVVMap with a single cap
 * taken from the APC configuration, acting as a capacity modifier. The cap lives in currCap. The
 * constructor subscribes to the configuration and reads the cap once. Each later configChanged
 * call rereads the cpuLimitForCappedVMs parameter and falls back to 95 when it is missing or
 * unparseable. getInstance lazily builds one shared instance and counts callers through
 * APCSingletonHelper; unhook decrements the count, and reallyUnhook unsubscribes, unhooks the
 * configuration and clears the instance.
 */
package com.ibm.apc.xd.vv.mapper.monitor.visitors;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDVVCapVMVisitor implements APCSingletonHelper.APCSingletonUnhookCallback, APCModifier<APCVVMap>, APCConfigurationListener {
	private static final String fullClassName = APCXDVVCapVMVisitor.class.getName();
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

	private static final String CAP_PROP_NAME = "cpuLimitForCappedVMs";
	private static final float CAP_PROP_DEF = 95f;

	private static APCXDVVCapVMVisitor instance = null;
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
	
	private final APCConfiguration apcConfigSensor;
	/**
	 * Starts at the default, though the constructor's configChanged call replaces it at once.
	 */
	private float currCap = CAP_PROP_DEF;

	public static synchronized APCXDVVCapVMVisitor getInstance() {
		if (null == instance) {
			instance = new APCXDVVCapVMVisitor();
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();
		return instance;
	}

	private APCXDVVCapVMVisitor() {
		apcConfigSensor = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
		apcConfigSensor.subscribe(this);
		// Called directly so currCap reflects the current configuration without waiting for a
		// change notification.
		configChanged(apcConfigSensor);
	}

	public String getName() {
		return shortClassName;
	}

	public void unhook() {
		synchronized (APCXDVVCapVMVisitor.class) {
			singletonHelper.dec();
		}
	}

	public void reallyUnhook() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}
		
		// Reverses the constructor: removes this listener, then unhooks the configuration obtained
		// there.
		if (null != apcConfigSensor) {
			apcConfigSensor.unsubscribe(this);
			apcConfigSensor.unhook();
		}
		
		instance = null;

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "reallyUnhook");
		}
	}

	public APCModifierType getTypeOfModifier() {
		return APCModifierType.CAPACITY;
	}

	public APCVVMap visitMap(final APCVVMap mapAPC) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "visitMap");
		}
		
		for (APCVVVirtualMachine currVM : mapAPC.getVVVMRef()) {
			final String vmName = currVM.getFullName();
			final float currLimit = currVM.getCPUThresholdPercent();

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "visitMap",
						"Setting VM '" + vmName + "' threshold to " + currCap + " (was " + currLimit + ")."
				);
			}

			// Every VM gets the same cap, replacing its previous threshold; a parsed value is
			// applied as is, so a property of "120" sets each threshold to 120.
			currVM.setCPUThresholdPercent(currCap);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "visitMap");
		}

		return mapAPC;
	}

	public void configChanged(APCConfiguration config) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "configChanged");
		}
		
		final String rawVal = config.getArbitraryConfigurationParameter(CAP_PROP_NAME);
		
		if (null == rawVal) {
			// A missing parameter resets to the default rather than keeping the last value read.
			currCap = CAP_PROP_DEF;
		} else {
			try {
				// Float.parseFloat ignores surrounding whitespace, so " 80 " gives 80.0; text such
				// as "eighty" throws and leads to the default below.
				currCap = Float.parseFloat(rawVal);
			} catch (NumberFormatException nfe) {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, className, "configChanged",
							"Could not parse value of '" + CAP_PROP_NAME + "' custom property as a float, resetting to default ("
								+ CAP_PROP_DEF + ")."
					);
				}
					currCap = CAP_PROP_DEF;
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			// The resulting cap is logged as the method's exit value.
			logger.exiting(className, "configChanged", currCap);
		}
	}

}
