/*
 * Answers every configuration query by fetching the current configuration from the environment
 * holder, reading one value from it, and releasing it again at once. getConfItem does the fetch,
 * hands the object to an anonymous APCConfGetHelp whose call() reads the single value, and unhooks
 * the fetched object in a finally block. Nothing is cached, so two successive getters may read
 * from different configurations if one changes in between. subscribe, unsubscribe and unhook do
 * nothing, so no listener is ever registered through this wrapper.
 */
package com.ibm.apc.configuration;

import com.ibm.apc.environment.APCEnvironmentHolder;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A wrapper which returns configurations ignoring registration of listeners and
 * using a one-off configuration set.
 *
 */
public class APCConfigurationOneOff implements APCConfiguration {

	/**
	 * Callable that reads one value from its config field; getConfItem fills that field before
	 * invoking call(), and a new instance is made for every read.
	 */
	private static abstract class APCConfGetHelp<V> implements Callable<V> {
		APCConfiguration config;
	}

	/**
	 * Routine which extracts a configuration object and then invokes a stubbed
	 * method of interest.  Ignores the return, if the configuration can't be obtained.
	 * 
	 * @param cl sub-class implementation of the callable-extractor, which should take
	 * its reference value from result of the helper {@link APCConfGetHelp#config}.
	 * 
	 * @return result of the call-back, or null if there is a failure to extract a configuration
	 */
	private static <V> V getConfItem(APCConfGetHelp<V> cl) {

		// Stays null when call() throws, so that null is what the caller receives.
		V rv = null;
		
		// Declared outside the try so the finally block can see it; if getEnvironment() or
		// getAPCConfiguration() throws, it stays null, unhook is skipped and that exception
		// propagates to the caller.
		APCConfiguration tempConfig = null;
		try {
			tempConfig = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
			// Must be assigned before call(), since each anonymous subclass reads config inside
			// call().
			cl.config = tempConfig;
			try {
				// Any Exception from the delegated getter is swallowed here, including a
				// NullPointerException when the environment returned no configuration.
				rv = cl.call();
			} catch (Exception e) { /* ignore */ }
		} finally {
			if (null != tempConfig) {
				// Runs whether or not call() succeeded, so each fetched configuration is released
				// once its single value has been read.
				tempConfig.unhook();
			}
		}
		
		return rv;
	}

	
	@Override
	public String getAPCMbeanString(final String suffix) {
		// The parameter is final so the anonymous class can capture it and pass it through
		// unchanged.
		return getConfItem(
				new APCConfGetHelp<String>() {
					@Override
					public String call() throws Exception {
						return config.getAPCMbeanString(suffix);
					}
				});
	}

	@Override
	public String getAPCNameForMsgs(final String apcName) {
		return getConfItem(
				new APCConfGetHelp<String>() {
					@Override
					public String call() throws Exception {
						return config.getAPCNameForMsgs(apcName);
					}
				});
	}

	@Override
	public String getMBeanName() {
		return getConfItem(
				new APCConfGetHelp<String>() {
					@Override
					public String call() throws Exception {
						return config.getMBeanName();
					}});
	}

	@Override
	public long getAfterChangeSleepMS() {
		// The Long produced by the helper is unboxed here with longValue(); the other long and
		// boolean getters follow the same pattern.
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getAfterChangeSleepMS();
					}
		}).longValue();
	}

	@Override
	public long getConfigChangeWindowLengthMS() {
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getConfigChangeWindowLengthMS();
					}
		}).longValue();
	}

	@Override
	public long getXDOperationTimeoutMS() {
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getXDOperationTimeoutMS();
					}
		}).longValue();
	}

	@Override
	public long getXDVVOperationTimeoutMS() {
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getXDVVOperationTimeoutMS();
					}
		}).longValue();
	}

	/**
	 * This wrapper holds no registrations of its own; each configuration it fetches is already
	 * unhooked inside getConfItem.
	 */
	@Override
	public void unhook() {
		/* deliberately empty */
	}

	@Override
	public long getApprovalTimeoutMS() {
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getApprovalTimeoutMS();
					}
				}).longValue();
	}

	@Override
	public long getInterCycleSleepMS() {
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getInterCycleSleepMS();
					}
				}).longValue();
	}

	@Override
	public boolean getIsAPCEnabled() {
		return getConfItem(
				new APCConfGetHelp<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						return config.getIsAPCEnabled();
					}
				}).booleanValue();
	}

	@Override
	public boolean considerPower() {
		return getConfItem(
				new APCConfGetHelp<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						return config.considerPower();
					}
				}).booleanValue();
	}

	@Override
	public long getMaxInterCycleSleepMS() {
		return getConfItem(
				new APCConfGetHelp<Long>() {
					@Override
					public Long call() throws Exception {
						return config.getMaxInterCycleSleepMS();
					}
				}).longValue();
	}

	@Override
	public String getArbitraryConfigurationParameter(final String name) {
		return getConfItem(
				new APCConfGetHelp<String>() {
					@Override
					public String call() throws Exception {
						return config.getArbitraryConfigurationParameter(name);
					}
		});
	}

	@Override
	public boolean getMaintModeOnStartFail() {
		return getConfItem(
				new APCConfGetHelp<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						return config.getMaintModeOnStartFail();
					}
				}).booleanValue();
	}

	@Override
	public boolean getMaintModeOffStartDetected() {
		return getConfItem(
				new APCConfGetHelp<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						return config.getMaintModeOffStartDetected();
					}
				}).booleanValue();
	}

	@Override
	public Map<String, String> getArbitraryConfigurationParameters() {
		return getConfItem(
				new APCConfGetHelp<Map<String,String>>() {
					@Override
					public Map<String, String> call() throws Exception {
						return config.getArbitraryConfigurationParameters();
					}
				});
	}

	/**
	 * The listener is not stored, so it is never notified; callers of this wrapper see new values
	 * only because every getter fetches afresh.
	 */
	@Override
	public void subscribe(APCConfigurationListener acl) {
		/* deliberately empty */
	}

	@Override
	public void unsubscribe(APCConfigurationListener acl) {
		/* deliberately empty */
	}
}
