/*
 * Replaces the measured unmanaged CPU of each physical and virtual machine in an APCVVMap with the
 * background load predicted for it by full name, acting as a capacity modifier. getInstance lazily
 * builds one shared instance, creates its predictor for the hosting cell, and counts each caller
 * through APCSingletonHelper. unhook decrements that count. reallyUnhook, the callback registered
 * with reset, unhooks the predictor and clears the instance, so a later getInstance builds a fresh
 * one.
 */
package com.ibm.apc.xd.vv.mapper.monitor.visitors;

import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;
import com.ibm.apc.xd.background.predictor.APCXDBLP;
import com.ibm.apc.xd.background.predictor.factory.APCXDBLPFactory;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.vv.mapper.monitor.constants.APCXDVVMapConstants;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDVVBLPVisitorImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCModifier<APCVVMap> {

	private static final String fullClassName = APCXDVVBLPVisitorImpl.class.getName();
	/**
	 * Keeps the text after the last dot: "a.b.Foo" gives "Foo", and a name with no dot gives
	 * lastIndexOf -1, so the whole name is kept.
	 */
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCXDVVMapConstants.RESOURCE_BUNDLE_NAME);

	private static APCXDVVBLPVisitorImpl instance = null;
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
	
	private final APCXDBLP blp;

	/**
	 * Synchronized on the class, the same lock unhook takes, so incrementing and decrementing the
	 * shared count never interleave.
	 */
	public static synchronized APCXDVVBLPVisitorImpl getInstance() {
		if (null == instance) {
			instance = new APCXDVVBLPVisitorImpl();
			// The new instance is registered as the unhook callback before the first inc, so the
			// count starts from this instance.
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();
		return instance;
	}

	private APCXDVVBLPVisitorImpl() {
		blp = APCXDBLPFactory.getBackgroundLoadPredictor(APCXDHelpers.getHostingCellName());
	}

	public String getName() {
		return shortClassName;
	}

	public void unhook() {
		synchronized (APCXDVVBLPVisitorImpl.class) {
			singletonHelper.dec();
		}
	}

	public void reallyUnhook() {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}

		if (null != blp) {
			blp.unhook();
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
		
		for (APCVVPhysicalMachine currPM : mapAPC.getVVPMRef()) {
			final String pmName = currPM.getFullName();
			// The prediction overwrites the measured value whatever it was; the log below records
			// the old value for comparison.
			final float predBackground = blp.predictPMBackground(pmName);
			final float currBackground = currPM.getCPUMeasuredUnmanaged();

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "visitMap",
						"Setting PM '" + pmName + "' background to " + predBackground + " (was " + currBackground + ")."
				);
			}

			currPM.setCPUMeasuredUnmanaged(predBackground);
		}

		// Virtual machines get the same treatment, using the predictor's VM-specific method.
		for (APCVVVirtualMachine currVM : mapAPC.getVVVMRef()) {
			final String vmName = currVM.getFullName();
			final float predBackground = blp.predictVMBackground(vmName);
			final float currBackground = currVM.getCPUMeasuredUnmanaged();

			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "visitMap",
						"Setting VM '" + vmName + "' background to " + predBackground + " (was " + currBackground + ")."
				);
			}

			currVM.setCPUMeasuredUnmanaged(predBackground);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "visitMap");
		}

		// The map is modified in place, and the same reference is returned.
		return mapAPC;
	}

}
