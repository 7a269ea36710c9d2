/*
 * Wakes its awakees whenever the environment's configuration reports a change. It listens only
 * while it has awakees: adding the first awakee subscribes a fresh listener to the configuration,
 * and removing the last one unsubscribes it and unhooks the configuration. Both hooks run under
 * the object lock that addAwakee and removeAwakee hold.
 */
package com.ibm.apc.awake.impls;

import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.APCAwakerAbstract;
import com.ibm.apc.awake.constants.APCAwakeConstants;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.environment.APCEnvironmentHolder;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An APCConfigChangeAwaker which will awake its awakees when the APC's
 * config changes.
 */
public class APCConfigChangeAwaker extends APCAwakerAbstract implements APCAwaker {

    private static final String fullClassName = APCConfigChangeAwaker.class
            .getName();

    private static final String className = null;

    private static final Logger logger = Logger.getLogger(fullClassName,
            APCAwakeConstants.RESOURCE_BUNDLE_NAME);

    private APCXDConfigConsumer configListen;

    private APCConfiguration apcConfigSensor;

    @Override
    protected void firstAwakeeAdded() {
        // A new listener is made on each subscribe, so the unsubscribe in lastAwakeeRemoved always
        // removes the same instance that was added.
        this.configListen = new APCXDConfigConsumer();
        this.apcConfigSensor =
                APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
        this.apcConfigSensor.subscribe(configListen);
    }

    @Override
    protected void lastAwakeeRemoved() {
        // Relies on firstAwakeeAdded having run; the base class calls this only after the set held
        // at least one awakee.
        apcConfigSensor.unsubscribe(configListen);
        this.apcConfigSensor.unhook();
        this.configListen = null;
    }

    private class APCXDConfigConsumer implements APCConfigurationListener {
        @Override
        public void configChanged(final APCConfiguration config) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "configChanged",
                        "Awaking based on Config change");
            }
            // Runs on whatever thread the configuration delivers changes on, and does not take the
            // object lock.
            invokeAwake();
        }
    }
}
