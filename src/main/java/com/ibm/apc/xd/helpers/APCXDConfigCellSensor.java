/*
 * Watches configuration change events for the cell's cell.xml and passes the reloaded Cell to
 * subscribed consumers, along with static helpers that read custom properties from a Cell. One
 * shared sensor is reference-counted: getInstance creates it under the class lock and increments
 * the count, unhook decrements it, and reallyUnhook drops the object. subscribe and unsubscribe
 * need getInstance to have been called first. Load and parse failures are only logged at FINER,
 * and the caller gets null or the default.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.ws.xd.container.state.config.ConfigurationSensor;

import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDConfigCellSensor extends ConfigurationSensor implements APCSingletonHelper.APCSingletonUnhookCallback {

	private static final String fullClassName = APCXDConfigCellSensor.class.getName();

	private static final String className = null;

	private static final Logger logger = Logger.getLogger(fullClassName, className);

	private static APCXDConfigCellSensor instance = null;

	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

	/**
	 * This static synchronized method locks the class object, the lock the other methods share. It
	 * increments the count on every call, including creation, so each caller needs one matching
	 * unhook.
	 */
	public synchronized static APCXDConfigCellSensor getInstance() {
		if (null == instance) {
			instance = new APCXDConfigCellSensor();
			singletonHelper.reset(instance);
		}

		singletonHelper.inc();

		return instance;
	}

	/**
	 * Decrements under the class lock, matching the increment in getInstance.
	 */
	public synchronized void unhook() {
		synchronized (APCXDConfigCellSensor.class) {
			singletonHelper.dec();
		}
	}

	/**
	 * After this, getInstance builds and resets a fresh sensor.
	 */
	public void reallyUnhook() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "reallyUnhook");
		}

		instance = null;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "reallyUnhook");
	}

	private APCXDConfigCellSensor() {
		super();
	}

	/**
	 * The cell passed in is null if getCellConfig failed to load it.
	 */
	public interface APCXDConfigCellConsumer extends ConfigConsumer {
		public void configChanged(Cell cell);
	}

	/**
	 * Acts on the shared instance and throws NullPointerException while it is null.
	 */
	public void subscribe(APCXDConfigCellConsumer consumer) {
		synchronized (APCXDConfigCellSensor.class) {
			instance.registerConsumer(consumer);
		}
	}

	public void unsubscribe(APCXDConfigCellConsumer consumer) {
		synchronized (APCXDConfigCellSensor.class) {
			instance.deregisterConsumer(consumer);
		}
	}

	/**
	 * A null cell returns the default unread. Passing the default as text lets a missing key parse
	 * back to it, e.g. 2.0f becomes "2.0" and then 2.0. Any exception, such as a non-numeric
	 * value, is logged at FINER and the default is kept.
	 */
	public static float getCustomPropertyFloat(Cell cell, String propKey, float defaultVal) {
		float val = defaultVal;

		if (null != cell) {
			try {
				val = Float.parseFloat(getCustomProperty(cell, propKey, "" + defaultVal));
			} catch (Exception ex) {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, className, "getCustomPropertyFloat", "Caught Exception: " + PrintUtils.getStackTraceStr(ex));
				}
			}
		}

		return (val);
	}

	/**
	 * Falls back to defaultVal when the key is absent or its stored value is null.
	 */
	public static String getCustomProperty(Cell cell, String propKey, String defaultVal) {
		String val = getCustomProperty(cell, propKey);

		if (null == val)
			val = defaultVal;

		return val;
	}

	/**
	 * This is a linear scan where the first property with a matching name wins, so the earliest of
	 * any duplicate names is used. A null propKey matches nothing and gives null.
	 */
	public static String getCustomProperty(Cell cell, String propKey) {
		String val = null;

		List<Property> list = getProps(cell);
		for (Property prop : list) {
			if (prop.getName().equals(propKey)) {
				val = prop.getValue();
				break;
			}
		}

		return val;
	}

	private static List<Property> getProps(Cell cell) {

		return cell.getProperties();
	}

	/**
	 * For hosting cell "c1" the path is "cells/c1/cell.xml". Repository and IO errors are only
	 * logged at FINER, and null is returned with no fallback.
	 */
	public static Cell getCellConfig() {
		Cell cell = null;

		String hostingCellName = APCXDHelpers.getHostingCellName();
		String path = "cells/" + hostingCellName + "/cell.xml";
		try {
			cell = (Cell) getTopLevelWCCMObject(path);
		} catch (RepositoryException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getCellConfig", "Caught RepositoryException: " + PrintUtils.getStackTraceStr(ex));
			}
		} catch (IOException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getCellConfig", "Caught IOException: " + PrintUtils.getStackTraceStr(ex));
			}
		}

		return (cell);
	}

	/**
	 * Notifies consumers when completion takes place that a config change has
	 * occurred to cell.xml
	 */
	@Override
	public void onChangeCompletion(ConfigRepositoryEvent event) {
		// check if consumers are registered
		boolean consumersListening;
		// Checking the size under the class lock avoids all scanning when no consumer is
		// registered.
		synchronized (APCXDConfigCellSensor.class) {
			consumersListening = consumers.size() > 0;
		}

		if (consumersListening) {

			if (logger.isLoggable(Level.FINER)) {
				logger.entering(className, "onChangeCompletion");
			}

			// if cell.xml was changed in some way, tell the consumers about this
			// event
			boolean notify = false;
			ConfigChangeNotifier[] changes = event.getChanges();
			if (null != changes) {
				for (int n = 0; n < changes.length; n++) {

					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, className, "onChangeCompletion", "Document changed: " + changes[n].getUri());
					}

					// "cells/c1/cell.xml" splits into the tokens cells, c1 and cell.xml, which are
					// checked in order.
					StringTokenizer st = new StringTokenizer(changes[n].getUri(), "/");
					if (st.hasMoreTokens() && st.nextToken().equals("cells")) {
						// This matches against the admin service's cell name, whereas
						// getCellConfig builds its path from the hosting cell name.
						String cellName = (AdminServiceFactory.getAdminService()).getCellName();
						if (st.hasMoreTokens() && st.nextToken().equals(cellName)) {
							if (st.hasMoreTokens() && st.nextToken().equals("cell.xml")) {

								if (logger.isLoggable(Level.FINER)) {
									logger.logp(Level.FINER, className, "onChangeCompletion", "Config change for cell detected");
								}

								// only change types 0, 1 and 2 require notifying the consumers
								switch (changes[n].getChangeType()) {
								case 0:
								case 1:
								case 2:
									notify = true;
									break;
								default:
									break;
								}

								if (notify) {
									// This break exits the for loop, so the first qualifying
									// change ends the scan.
									break;
								}
							}
						}
					}
				}
			}

			if (notify) {
				try {
					// The cell is loaded once and shared by all consumers. An exception from any
					// consumer stops the remaining notifications and is sent to FFDC.
					Cell cell = APCXDConfigCellSensor.getCellConfig();

					for (Object consumer : consumers) {
						if (consumer instanceof APCXDConfigCellConsumer) {
							((APCXDConfigCellConsumer) consumer).configChanged(cell);
						}
					}
				} catch (Exception ex) {
					FFDCShim.processException(ex, fullClassName + "." + "onChangeCompletion", "262");
				}
			}

			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(className, "onChangeCompletion");
			}
		}
	}
}
