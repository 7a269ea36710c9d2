package com.ibm.apc.xd.awake;

import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.APCAwakerAbstract;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.xd.awake.constants.APCXDAwakeConstants;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.memory.profiler.APCXDMP;
import com.ibm.apc.xd.memory.profiler.APCXDMPNodeExceeded;
import com.ibm.apc.xd.memory.profiler.factory.APCXDMPFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wakes the autonomic controller based on node memory exceeded events from the Memory Profiler.
 * 
 */
public class APCXDMPAwaker extends APCAwakerAbstract implements APCAwaker, APCXDMPNodeExceeded {

    // "class" constants
    private static final String fullClassName = APCXDMPAwaker.class.getName();
    // log records are written without a source class name
    private static final String className = null;
    /**
     * Log messages are looked up through the awake resource bundle.
     */
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDAwakeConstants.RESOURCE_BUNDLE_NAME);

    /**
     * Represents one configuration listener
     * 
     * 
     */
    private class APCXDMPAConfigConsumer implements APCConfigurationListener {
		/**
		 * {@inheritDoc}
		 */
		public void configChanged(APCConfiguration configuration) {
			// no configuration values are consumed
		}
	}

	// instance
	private final APCXDMapManager xdMapManager;
	private APCXDMP mpImpl;
	private APCConfiguration apcConfigSensor;
	private APCXDMPAConfigConsumer confListen;
	/**
	 * Volatile because callbacks may read it on a different thread than the one that changes it;
	 * it starts enabled.
	 */
	private volatile boolean nodeOverMemoryAwakeEnabled = true;

	/**
	 * Constructor.
	 * 
	 * @param xdMapManager
	 *            XD map.
	 */
	public APCXDMPAwaker(APCXDMapManager xdMapManager) {
		this.xdMapManager = xdMapManager;
	}

	// javadoc inherited
	@Override
	protected void firstAwakeeAdded() {
		mpImpl = APCXDMPFactory.getMPController(xdMapManager);
		// The configuration subscription lasts only while awakees exist and is undone in
		// lastAwakeeRemoved.
		apcConfigSensor = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
		confListen = new APCXDMPAConfigConsumer();
		apcConfigSensor.subscribe(confListen);
		// START-up initialization of properties
		confListen.configChanged(apcConfigSensor);
		// The callback is registered last, so configuration is already set up before any
		// over-memory event can arrive.
		mpImpl.addNodeExceededCallback(this);
	}

	// javadoc inherited
	@Override
	protected void lastAwakeeRemoved() {
    	// de-register over-memory callback
    	mpImpl.removeNodeExceededCallback(this);
    	// Allow clean-up tidy-up 
		mpImpl.unhook();
		// detach from configuration listeners
		apcConfigSensor.unsubscribe(confListen);
		// tidy up
		apcConfigSensor.unhook();
	}

	/**
	 * {@inheritDoc}
	 */
	public void nodeExceededThreshold(String nodeName, float memoryUsage, float memoryThreshold) {
		// When disabled, the event is only logged and no awake occurs.
		if (nodeOverMemoryAwakeEnabled) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "nodeExceededThreshold", "Node '" + nodeName + "' is over memory (" + memoryUsage + ">" + memoryThreshold + ").");
			}
			this.invokeAwake();
		} else {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "nodeExceededThreshold", "Awakes are currently disabled, but would otherwise have awoken as node '" + nodeName + "' is over memory.");
			}
		}
	}

}
