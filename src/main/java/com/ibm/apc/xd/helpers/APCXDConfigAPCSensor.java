/*
 * Watches configuration change events for the hosting cell's apcservice.xml and hands a freshly
 * loaded AppPlacementController to subscribed consumers. One sensor object is shared: getInstance
 * creates it lazily under the class lock and counts references in the helper, unhook releases one
 * reference, and reallyUnhook drops the shared object so the next getInstance builds a new one.
 * subscribe and unsubscribe act on that shared object, so getInstance must have been called first.
 * onChangeCompletion filters the event's changed URIs and, on a qualifying change, reloads through
 * getAPCConfig and calls configChanged on each matching consumer.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.websphere.management.exception.DocumentNotFoundException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.appplacement.AppPlacementController;
import com.ibm.websphere.models.config.appplacement.AppplacementPackage;
import com.ibm.ws.xd.container.state.config.ConfigurationSensor;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.ecore.EPackage;

public class APCXDConfigAPCSensor extends ConfigurationSensor implements
		APCSingletonHelper.APCSingletonUnhookCallback {

	/**
	 * Serves as the logger name and as the prefix of every FFDC source id below.
	 */
	private static final String fullClassName = APCXDConfigAPCSensor.class
			.getName();

	/**
	 * Null here means the logger has no resource bundle, and it is also passed as the source class
	 * to the logging calls.
	 */
	private static final String className = null;

	private static final Logger logger = Logger.getLogger(fullClassName, className);

	/**
	 * Null until the first getInstance and again after reallyUnhook.
	 */
	private static APCXDConfigAPCSensor instance = null;

	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

	/**
	 * Being static synchronized, this locks the class object, the same lock subscribe, unsubscribe
	 * and onChangeCompletion use. Every call increments the count, including the one that creates
	 * the object, so each caller should make one matching unhook call.
	 */
	public synchronized static APCXDConfigAPCSensor getInstance() {
		if (null == instance) {
			instance = new APCXDConfigAPCSensor();
			singletonHelper.reset(instance);
		}

		singletonHelper.inc();

		return instance;
	}

	/**
	 * Takes the instance lock and then the class lock, so the decrement is serialized with the
	 * increment in getInstance.
	 */
	public synchronized void unhook() {
		synchronized (APCXDConfigAPCSensor.class) {
			singletonHelper.dec();
		}
	}

	/**
	 * Clearing the field makes the next getInstance construct a new sensor and reset the helper
	 * with it.
	 */
	public void reallyUnhook() {
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "reallyUnhook");

		instance = null;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "reallyUnhook");
	}

	private APCXDConfigAPCSensor() {
		super();
	}

	/**
	 * The controller passed in may be null when getAPCConfig could not load it.
	 */
	public interface APCXDConfigAPCConsumer extends ConfigConsumer {
		public void configChanged(AppPlacementController apc);
	}

	/**
	 * Registers on the shared instance rather than on this; throws NullPointerException if
	 * instance is null.
	 */
	public void subscribe(APCXDConfigAPCConsumer consumer) {
		synchronized (APCXDConfigAPCSensor.class) {
			instance.registerConsumer(consumer);
		}
	}

	public void unsubscribe(APCXDConfigAPCConsumer consumer) {
		synchronized (APCXDConfigAPCSensor.class) {
			instance.deregisterConsumer(consumer);
		}
	}

	/**
	 * Passes the default as text so that a missing key parses back to it, e.g. 0.5f becomes "0.5"
	 * and then 0.5. A null apc skips the lookup, and an unparsable value is reported to FFDC while
	 * the default is kept.
	 */
	public static float getCustomPropertyFloat(AppPlacementController apc,
			String propKey, float defaultVal) {
		float val = defaultVal;

		if (null != apc) {
			try {
				val = Float.parseFloat(getCustomProperty(apc, propKey, ""
						+ defaultVal));
			} catch (Exception ex) {
				FFDCShim.processException(ex, fullClassName + "." + "getCustomPropertyFloat", "130");
			}
		}

		return (val);
	}

	/**
	 * For hosting cell "c1" the path is "cells/c1/apcservice.xml". A missing document leads to a
	 * new empty controller; other repository or IO errors are reported and null is returned.
	 */
	public static AppPlacementController getAPCConfig() {
		AppPlacementController apc = null;

		String hostingCellName = APCXDHelpers.getHostingCellName();
		String path = "cells/" + hostingCellName + "/apcservice.xml";
		try {
			apc = (AppPlacementController) getTopLevelWCCMObject(path);
		} catch (DocumentNotFoundException ex) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getAPCConfig",
						"File '" + path + "' was not found: "
								+ PrintUtils.getStackTraceStr(ex));
			}

			// check if we can create an APC dynamically
				EPackage appPlacementModelPkg = EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.0/appplacement.xmi");
				// The created controller is only returned; nothing here saves it to the
				// repository.
				apc = ((com.ibm.websphere.models.config.appplacement.AppplacementPackage) appPlacementModelPkg).getAppplacementFactory().createAppPlacementController();
				if (apc == null) {
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, className, "getAPCConfig",
								"APC == null");
					}
				}
		} catch (RepositoryException ex) {
			FFDCShim.processException(ex, fullClassName + "." + "getAPCConfig", "164");
		} catch (IOException ex) {
			FFDCShim.processException(ex, fullClassName + "." + "getAPCConfig", "166");
		}

		return (apc);
	}

	/**
	 * Notifies consumers when completion takes place that a config change has
	 * occurred to apcservice.xml, if they have registered on this XDConfiguration
	 * sensor.
	 */
	public void onChangeCompletion(ConfigRepositoryEvent event) {
		// check if consumers have registered interest
		boolean consumersListening = false;
		// Only the size check is done under the class lock, so there is no work at all when nobody
		// has subscribed.
		synchronized (APCXDConfigAPCSensor.class) {
			consumersListening = consumers.size() > 0;
		}

		if (consumersListening) {

			if (logger.isLoggable(Level.FINER))
				logger.entering(className, "onChangeCompletion");

			// if the apcservice.xml was changed in some way, tell the
			// consumers about this event
			boolean notify = false;
			ConfigChangeNotifier[] changes = event.getChanges();
			if (null != changes) {
				for (int n = 0; n < changes.length; n++) {

					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, className, "onChangeCompletion",
								"Document changed: " + changes[n].getUri());
					}

					// Splitting "cells/c1/apcservice.xml" on "/" gives the tokens cells, c1 and
					// apcservice.xml, which are compared in order.
					StringTokenizer st = new StringTokenizer(changes[n].getUri(),
							"/");
					if (st.hasMoreTokens() && st.nextToken().equals("cells")) {
						String hostingCellName = APCXDHelpers.getHostingCellName();
						if (st.hasMoreTokens()
								&& st.nextToken().equals(hostingCellName)) {
							if (st.hasMoreTokens()
									&& st.nextToken().equals("apcservice.xml")) {

								if (logger.isLoggable(Level.FINER)) {
									logger.logp(Level.FINER, className, "onChangeCompletion", "Config change for APC detected");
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
									// This break leaves the for loop, not the switch, so scanning
									// stops at the first qualifying change.
									break;
								}
							}
						}
					}
				}
			}

			if (notify) {
				try {
					// The configuration is loaded once and the same object goes to every consumer.
					// An exception from one consumer skips the rest and is reported to FFDC.
					AppPlacementController apc = APCXDConfigAPCSensor.getAPCConfig();

					for (Object consumer : consumers) {
						// Consumers registered through other consumer types are skipped.
						if (consumer instanceof APCXDConfigAPCConsumer) {
							((APCXDConfigAPCConsumer) consumer).configChanged(apc);
						}
					}
				} catch (Exception ex) {
					FFDCShim.processException(ex, fullClassName + "." + "onChangeCompletion", "248");
				}
			}

			if (logger.isLoggable(Level.FINER))
				logger.exiting(className, "onChangeCompletion");
		}
	}
}
