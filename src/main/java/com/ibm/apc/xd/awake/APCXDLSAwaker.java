package com.ibm.apc.xd.awake;

import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.APCAwakerAbstract;
import com.ibm.apc.xd.awake.constants.APCXDAwakeConstants;
import com.ibm.apc.xd.lazystart.APCXDLSClient;
import com.ibm.apc.xd.lazystart.APCXDLSController;
import com.ibm.apc.xd.lazystart.factory.APCXDLSControllerFactory;
import com.ibm.apc.xd.mapper.APCXDMapManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wakes the autonomic controller based on activations/deactivations of clusters by the Lazy Start (and Idle Stop) component of APC.
 * 
 */
public class APCXDLSAwaker extends APCAwakerAbstract implements APCAwaker, APCXDLSClient {

    // "class" constants
    private static final String fullClassName = APCXDLSAwaker.class.getName();
    // log records are written without a source class name
    private static final String className = null;
    /**
     * Log messages are looked up through the awake resource bundle.
     */
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDAwakeConstants.RESOURCE_BUNDLE_NAME);

    // instance
	private final APCXDMapManager xdMapManager;
	private APCXDLSController lsManager;

	/**
	 * Constructor.
	 * 
	 * @param xdMapManager
	 *            XD map.
	 */
	public APCXDLSAwaker(APCXDMapManager xdMapManager) {
		this.xdMapManager = xdMapManager;
	}

	// javadoc inherited
	@Override
	protected void firstAwakeeAdded() {
		// The controller is obtained on the first awakee and released on the last, so clusters are
		// only followed while someone listens.
		lsManager = APCXDLSControllerFactory.getLSController(xdMapManager);
		lsManager.addClient(this);
	}

	// javadoc inherited
	@Override
	protected void lastAwakeeRemoved() {
		// The client is removed before unhook so no callback arrives through a released
		// controller.
		lsManager.removeClient(this);
		lsManager.unhook();
	}

	/**
	 * {@inheritDoc}
	 */
	public void activated(String clusterName) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "activated", "Cluster '" + clusterName + "' being activated by Lazy Start/Idle Stop.");
        }
        // Activation and deactivation both awake; the cluster name is used only in the log.
        this.invokeAwake();
	}

	/**
	 * {@inheritDoc}
	 */
	public void deactivated(String clusterName) {
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "deactivated", "Cluster '" + clusterName + "' being deactivated by Lazy Start/Idle Stop.");
        }
        this.invokeAwake();
	}

}
