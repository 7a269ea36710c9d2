package com.ibm.apc.xd.configuration;

import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.configuration.APCConfigurationWrite;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.changes.changes.APCXDChangeDCAbstract;
import com.ibm.apc.xd.changes.tasks.APCXDActionCreators;
import com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDConfigCellSensor;
import com.ibm.websphere.models.config.appplacement.AppPlacementController;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.ws.xd.admin.utils.ServerKey;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * {@code APCXDConfigurationImpl} provides access to APC configuration data by subscribing
 * to and caching configuration objects via the APC configuration sensors.
 * 
 * This singleton can be easily unhooked and rehooked from the configuration sensors, 
 * thanks to the use of subscribe and unsubscribe.
 *
 */
public class APCXDConfigurationImpl implements
		// interfaces to allow this singleton to be unhooked when it is no longer used.
		APCSingletonHelper.APCSingletonUnhookCallback, 
		// interface of the public parts of APC configuration stuff
		APCConfiguration, APCConfigurationWrite, 
		// interfaces for the sensors, to subscribe and receive calls when config changes
		APCXDConfigAPCSensor.APCXDConfigAPCConsumer, APCXDConfigCellSensor.APCXDConfigCellConsumer{
	
	//********************************
	//               LOG
	//********************************
	private static final String fullClassName = APCXDConfigurationImpl.class.getName();
	private static final String className = null;
	private static final Logger logger = 
			Logger.getLogger(fullClassName, APCXDConfigurationConstants.RESOURCE_BUNDLE_NAME);
	
	//********************************
	//        C O N S T A N T S
	//********************************
	private static final boolean DEFAULT_APC_ENABLED = true;
	
	private static final int DEFAULT_APPROVAL_TIMEOUT_MS = 60000; // milli sec ( 1 min )
	
	private static final int DEFAULT_OPERATION_TIMEOUT_MS = 60000; // milli sec ( 1 min )
	
	private static final int DEFAULT_AFTER_CHANGE_SLEEP_MS = 5 * 60 * 1000; // milli sec ( 5 min )
	
	/**
	 * Worked value: -1 * 1000 = -1000 ms. Because it starts negative, the first positive sleep
	 * time passed to either sleep setter always becomes the maximum.
	 */
	private static final int DEFAULT_MAX_INTER_CYCLE_SLEEP_MS = -1 * 1000; // by default max is computed with defaults of sleep times

	//********************************
	//   S U B S C R I B E   T O   
	//   C O N F I G U R A T I O N 
	//    S E N S O R S
	//********************************
	// singleton instance
	private static APCXDConfigurationImpl instance = null;
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
	
	/**
	 * get the singleton instance of this class
	 * 
	 * @return singleton instance of {@code APCConfiguration}
	 */
	public static synchronized APCXDConfigurationImpl getInstance() {
		// The instance is created lazily. The helper is reset with each new instance, so counting
		// starts fresh after a full unhook.
		if ( null == instance ) {
			instance = new APCXDConfigurationImpl();
			singletonHelper.reset( instance );
		}

		// Every getInstance call increments the use count, so each caller must make a matching
		// call to unhook.
		singletonHelper.inc();
		return instance;
	}

	// unhook from sensors
	public void unhook() {
		synchronized ( APCXDConfigurationImpl.class ) {
			// This only decrements the count under the class lock. Whatever unsubscribing follows
			// happens through reallyUnhook.
			singletonHelper.dec();
		}
	}
	
	// unhook from sensors
	public void reallyUnhook() {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.entering( className, "reallyUnhook" );
		}
		// Each sensor is unsubscribed before it is unhooked, so no further change callbacks arrive
		// once the sensor is released.
		apcConfigSensor.unsubscribe( this );
		apcConfigSensor.unhook();
		cellConfigSensor.unsubscribe( this );
		cellConfigSensor.unhook();		
		synchronized ( confListeners ) {
			confListeners.clear();
		}
		
		// clear the instance, so it creates again if necessary
		instance = null;
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.exiting( className, "reallyUnhook" );
		}
	}

	//********************************
	//  C O N F I G  S E N S O R
	//  I N T E R F A C E
	//********************************
	// subscriber for changes to APC config 
	private final APCXDConfigAPCSensor apcConfigSensor;
	
	// subscriber for changes to the cell
	private final APCXDConfigCellSensor cellConfigSensor;

	//********************************
	//     P R O P E R T I E S
	//********************************
	// time to sleep between cycles if no change has occurred 
	private final AtomicLong interCycleSleepTimeMS = new AtomicLong( (long)DEFAULT_OPERATION_TIMEOUT_MS );
	
	// flag indicating whether APC should attempt to make a decision in any cycle 
	private final AtomicBoolean apcEnabled = new AtomicBoolean( DEFAULT_APC_ENABLED );
	
	// time to wait for an XD operation to complete
	private final AtomicLong operationTimeoutMS = new AtomicLong( (long)DEFAULT_OPERATION_TIMEOUT_MS );
	/**
	 * This holds the last value announced at INFO level, so an unchanged timeout is not announced
	 * again on every configuration refresh.
	 */
	private long lastOperationTimeoutMS = 0;
	
	// time to wait for an XD operation to complete...
	// this is specifically for VV related operations, which can be bigger than the typical operationTimeout
	// we initialize this to a high value until the APC configuration sets it
	private final AtomicLong vvoperationTimeoutMS = new AtomicLong( (long)(10 * 60 * 1000) );
	
	// time to wait for approval before timing out
	private final AtomicLong approvalTimeoutMS = new AtomicLong( (long)DEFAULT_APPROVAL_TIMEOUT_MS );
	private long lastApprovalTimeoutMS = 0;
	
	// time to sleep between cycles if a change has occurred in this cycle
	private final AtomicLong afterChangeSleepTimeMS = new AtomicLong( (long)DEFAULT_AFTER_CHANGE_SLEEP_MS );
	private long lastAfterChangeSleepTimeMS = 0;
	
	// this is the length of the configuration change window. APC will not act on a change that happened
	// in the first configChangeWindowLengthMS of the control cycle 
	private final AtomicLong configChangeWindowLengthMS = new AtomicLong( 5000L );

	// this is the maximum of either interCycleSleepTimeMS or afterChangeSleepTimeMS 			
	private final AtomicLong maxInterCycleSleepMS = new AtomicLong( (long)DEFAULT_MAX_INTER_CYCLE_SLEEP_MS );

	// flag to tell APC whether it should consider power usage in placement decisions
	private final AtomicBoolean considerPower = new AtomicBoolean( false );
	
	// controlling behavior when start fails
	
	// flag to tell APC to set maint mode after it detects start operation failure.
	private final AtomicBoolean maintAfterStartFail = 
			new AtomicBoolean( APCXDConfigurationConstants.DEFAULT_MAINT_MODE_ON_OP_FAIL );
	
	// flag to tell APC to unset maintenance mode after it detects a server start
	private final AtomicBoolean unsetMaintModeAfterStartDetected =
			new AtomicBoolean( APCXDConfigurationConstants.DEFAULT_MAINT_MODE_OFF_AFTER_START_DETECTED );
			
	/*
	 *  this is the set of properties that are not explicitly dealt with
	 *  these properties can be updated as a set when any of the property source
	 *  objects, "APCConfig" or "Cell", change 
	 */
	/** these are the properties which are set in the APC configuration */
	private final Map< String, String > miscAPCProperties = 
			GenericsHelpers.newConcurrentHashMap();
	private final Map< String, String > miscCellProperties = 
			GenericsHelpers.newConcurrentHashMap();
	// this is the combination of the above 2 and is recomputed only when necessary
	private Map< String, String > miscCombinedProperties = null;
	
	/*
	 *  this is the set of controller servers whose start operation has failed
	 */
	private final ListOfFailedServerStarts listOfFailedServerStarts = new ListOfFailedServerStarts();

	//********************************
	//      O B S E R V E R
	//********************************
	private final Collection< APCConfigurationListener > confListeners = GenericsHelpers.newHashSet();
	
	//********************************
	//      F O R M A T T E R
	//********************************
	
	private final APCMsgFormatter msgFormatter = 
			APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
	
	//********************************
	//    constructor
	//********************************
	private APCXDConfigurationImpl() {
		synchronized ( this ) {
			apcConfigSensor = APCXDConfigAPCSensor.getInstance();
			apcConfigSensor.subscribe( this );
			
			cellConfigSensor = APCXDConfigCellSensor.getInstance();
			cellConfigSensor.subscribe( this );
			
			// The sensors are subscribed before the initial read, so a change that arrives during
			// construction still reaches this object. The synchronized block holds the instance
			// lock, so that change waits until both initial reads finish.
			configChanged( APCXDConfigAPCSensor.getAPCConfig() );
			configChanged( APCXDConfigCellSensor.getCellConfig() );
		}
	}
	
	//********************************
	//       R E F R E S H E R S
	//********************************
	// Refresh the APCXDConfig with fresh settings from the AppPlacementController
	// This method grabs ALL the properties.		
	@Override
    public synchronized void configChanged(AppPlacementController apcConfig) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.entering( className, "configChanged(apcConfig)", "apc" );
		}
		setIsAPCEnabled( apcConfig.isEnable() );
		
		// The unit code comes from the configuration itself. For example, 5 with unit 2 (minutes)
		// gives 5 * 60000 = 300000 ms.
		setAfterChangeSleepMS( apcConfig.getMinTimeBetweenPlacementChange() * 
				getTimeUnitMultiplierToMS( apcConfig.getMinTimeBetweenPlacementChangeUnits() ) );
		
		// time unit 2 == minutes
		setXDOperationTimeoutMS( apcConfig.getServerOperationTimeOut() * 
				getTimeUnitMultiplierToMS( 2 ) );
		
		// Approval timeout is always read as minutes. For example, 1 gives 60000 ms.
		setApprovalTimeoutMS( apcConfig.getApprovalTimeOut() * 
				getTimeUnitMultiplierToMS( 2 ) );
		
		// These locals start at their defaults on every call. A property that is removed from the
		// APC configuration therefore reverts to its default instead of keeping the value it had
		// before.
		long newControlCycleMS = (long)DEFAULT_OPERATION_TIMEOUT_MS;
		
		long newConfigChangeWindowMS = 5000L;
		
		long newVVOperationTimeoutMS = (long)(10 * 60 * 1000); // 10 minutes by default
		
		boolean newConsiderPowerFlag = false;
		
		boolean maintModeOnOpFail = APCXDConfigurationConstants.DEFAULT_MAINT_MODE_ON_OP_FAIL;
		
		boolean maintModeOffStartDetected = APCXDConfigurationConstants.DEFAULT_MAINT_MODE_OFF_AFTER_START_DETECTED;
		
    	// The previous custom properties are copied before clearing so auditConfigChange can
    	// compare old and new values once the loop has rebuilt the map.
    	Map<String, String> oldAPCProps = GenericsHelpers.newConcurrentHashMap();
    	oldAPCProps.putAll( miscAPCProperties );
    	miscAPCProperties.clear();
    	
    	// read all properties; those without their own setters are cached
    	for ( Iterator it = apcConfig.getProperties().iterator() ; it.hasNext() ; ) {
    		Property prop = (Property)it.next();
    		String propName = prop.getName();
    		String propValue = prop.getValue();
    		
    		// pick out the ones that are handled in detail elsewhere
    		if ( propName.equals( "minControlCycleLength" ) ) {
    			try {
    				String oldVal = "" + newControlCycleMS;
    				
    				// The value is read as minutes. For example, "2" gives 2 * 60000 = 120000 ms.
    				// A value that does not parse leaves the 60000 ms default in place.
    				newControlCycleMS = Long.parseLong( propValue ) * 
    						getTimeUnitMultiplierToMS( 2 );
    				
    				logConfigChange("apcConfig", propName, oldVal, "" + newControlCycleMS);
    			}
    			catch ( NumberFormatException nfe ) {
    				if ( logger.isLoggable( Level.FINER ) ) {
    					logger.logp( Level.FINER, className, "configChanged(apcConfig)",
    								"Could not parse " + propName + " '" + 
    								propValue +
    								"' to Long." );
    				}
    			}
    		} else if ( propName.equals( "configChangeWindowSeconds" ) ) {
    			try {
    				String oldVal = "" + newConfigChangeWindowMS;

    				// time unit 1 == seconds
    				newConfigChangeWindowMS = Long.parseLong( propValue ) * 
    						getTimeUnitMultiplierToMS( 1 );
    				
    				logConfigChange("apcConfig", propName, oldVal, "" + newConfigChangeWindowMS);

    			}
    			catch ( NumberFormatException nfe ) {
    				if ( logger.isLoggable( Level.FINER ) ) {
    					logger.logp( Level.FINER, className, "configChanged(apcConfig)",
    								"Could not parse " + propName + " '" + 
    								propValue +
    								"' to Long." );
    				}
    			}
    		} else if ( propName.equals( "vvOperationTimeoutSeconds" ) ) {
    			try {
    				String oldVal = "" + newVVOperationTimeoutMS;

    				// The value is read as seconds. For example, "900" gives 900000 ms, which is
    				// 15 minutes.
    				newVVOperationTimeoutMS = Long.parseLong( propValue ) * 
    						getTimeUnitMultiplierToMS( 1 );    				

    				logConfigChange("apcConfig", propName, oldVal, "" + newVVOperationTimeoutMS);
    			}
    			catch ( NumberFormatException nfe ) {
    				if ( logger.isLoggable( Level.FINER ) ) {
    					logger.logp( Level.FINER, className, "configChanged(apcConfig)",
    								"Could not parse " + propName + " '" + 
    								propValue +
    								"' to Long." );
    				}
    			}
    		} else if ( propName.equals( "considerPower" ) ) {
    			String oldVal = "" + newConsiderPowerFlag;

    			// Boolean.parseBoolean returns true only for "true", ignoring case; any other
    			// text, including null, gives false.
    			newConsiderPowerFlag = Boolean.parseBoolean( propValue );
    			
				logConfigChange("apcConfig", propName, oldVal, "" + newConsiderPowerFlag);

    		} else if ( propName.equals( "maintenanceModeOnOperationFail" ) ) {
    			String oldVal = "" + maintModeOnOpFail;

    			maintModeOnOpFail = Boolean.parseBoolean( propValue );
   			
				logConfigChange("apcConfig", propName, oldVal, "" + maintModeOnOpFail);   			
    		} else if ( propName.equals( "unsetMaintenanceModeAfterStart" ) ) {
    			String oldVal = "" + maintModeOffStartDetected;
    			
    			maintModeOffStartDetected = Boolean.parseBoolean( propValue );
   			
				logConfigChange("apcConfig", propName, oldVal, "" + maintModeOffStartDetected);   			
    		}
    		else {
	    		// any other properties are cached individually
	    		miscAPCProperties.put( propName, propValue );
	    		if ( logger.isLoggable( Level.FINER ) ) {
					logger.logp( Level.FINER, className, "configChanged(apcConfig)",
								"Caching miscellaneous APC custom property: " + 
								propName + " == " + propValue );
				}
    		}
    	}
    	
    	// set the properties 
		setInterCycleSleepMS( newControlCycleMS );

		setConfigChangeWindowLengthMS( newConfigChangeWindowMS );
		
		setConsiderPower( newConsiderPowerFlag );

		setXDVVOperationTimeoutMS( newVVOperationTimeoutMS );

		setMaintModeOnStartFail( maintModeOnOpFail );
		
		setMaintModeOffStartDetected( maintModeOffStartDetected );
		
		// invalidate the cached copy
		miscCombinedProperties = null;
		
		auditConfigChange("apcConfig", oldAPCProps, miscAPCProperties);
		
		// Listeners are notified last, after every setting has been updated, so a listener that
		// reads this object sees the new values.
		notifySubscribers();

		if ( logger.isLoggable( Level.FINER ) ) {
			logger.exiting( className, "configChanged(apcConfig)" );
		}
	}

	// Refresh the APCXDConfig with fresh settings from the cell configuration
	@Override
    public synchronized void configChanged(
			Cell cellConfig) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.entering( className, "configChanged(cellConfig)", "cell" );
		}
    	Map<String, String> oldCellProps = GenericsHelpers.newConcurrentHashMap();
    	oldCellProps.putAll( miscCellProperties );
		// Cell properties are replaced as a whole set. A property deleted from the cell therefore
		// disappears from the cache.
		miscCellProperties.clear();
		
    	for ( Iterator it = cellConfig.getProperties().iterator() ; it.hasNext() ; ) {
    		Property prop = (Property)it.next();
    		String propName = prop.getName();
    		String propValue = prop.getValue();
    		
    		miscCellProperties.put( propName, propValue );
    		if ( logger.isLoggable( Level.FINER ) ) {
				logger.logp( Level.FINER, className, "configChanged(cellConfig)",
							"Caching miscellaneous CELL custom property: " + 
							propName + " == " + propValue );
			}
    	}

    	// invalidate the cached copy
		miscCombinedProperties = null;
	
		auditConfigChange("cellConfig", oldCellProps, miscCellProperties);
		
		notifySubscribers();

		if ( logger.isLoggable( Level.FINER ) ) {
			logger.exiting( className, "configChanged(cellConfig)");
		}
	}
	
	/**
	 * logs the configuration changes needed for audit 
	 * 
	 * @param source - source of information (apcConfig vs cellConfig)
	 * @param oldProps - map of old properties 
	 * @param newProps -  map of new properties 
	 */
	private void auditConfigChange(String source, Map<String, String> oldProps, 
			Map<String, String> newProps) { 
		// log out the config change, if something was changed
		if (oldProps == null || newProps == null) { 
			return;
		}
		
		// The first pass covers changed and removed keys. A removed key has no new value, so it is
		// logged as changing to an empty string.
		for (String propertyName: oldProps.keySet()) {
			String oldValue = oldProps.get(propertyName);
			String newValue = newProps.get(propertyName);
			logConfigChange(source, propertyName, oldValue, newValue);
		}
		
		// also loop through all new props; if we were adding a new property
		// where the old one did not exist, we need to log this, too.
		for (String propertyName: newProps.keySet()) {
			String newValue = newProps.get(propertyName);
			if (!oldProps.containsKey(propertyName)) {
				logConfigChange(source, propertyName, null, newValue);
			}
		}
	}
	
	private void logConfigChange(String source, String propertyName, 
			String oldValue, String newValue) {
		
		String dc = "ALL (" + source + ")";
		// treat missing values as empty
		if (oldValue == null) oldValue = "";
		if (newValue == null) newValue = "";
		
		if (logger.isLoggable(Level.INFO) && !oldValue.equalsIgnoreCase(newValue)) {
			if (msgFormatter != null) {
				logger.log(Level.INFO, msgFormatter.formatMessage(
						"PC_DCConfigChanged"), 
						new String[] { dc, propertyName, oldValue, newValue });
			}
		}		
	}

	private void setInterCycleSleepMS( long sleepTimeMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setInterCycleSleepMS",
						"Setting no-change inter-cycle sleep time to: " +
						PrintUtils.getPrintableInterval( sleepTimeMS ) );
		}
		interCycleSleepTimeMS.set( sleepTimeMS );
		// The maximum only ever grows here; lowering the no-change sleep time leaves the recorded
		// maximum at its old, larger value.
		if ( sleepTimeMS > getMaxInterCycleSleepMS() ) {
			setMaxInterCycleSleepMS( sleepTimeMS );
		}
	}
	
	public long getInterCycleSleepMS() {
		return interCycleSleepTimeMS.get();
	}
	
	private void setIsAPCEnabled( boolean isEnabled ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setIsAPCEnabled",
						"Setting APC enabled flag to: " + isEnabled );
		}
		apcEnabled.set( isEnabled );
	}
	
	public boolean getIsAPCEnabled() {
		return apcEnabled.get();
	}
	private void setConsiderPower( boolean newConsiderValue ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setConsiderPower",
						"Setting consider power flag to: " + newConsiderValue );
		}
		considerPower.set( newConsiderValue );
	}
	
	public boolean considerPower() {
		return considerPower.get();
	}
	
	public void setApprovalTimeoutMS( long approvalTimeoutMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setApprovalTimeoutMS",
						"Setting approval timeout to: " +
						PrintUtils.getPrintableInterval( approvalTimeoutMS ) );
		}
		if ( approvalTimeoutMS != lastApprovalTimeoutMS ) {

			if ( logger.isLoggable( Level.INFO) ) {
				logger.log( Level.INFO, msgFormatter.formatMessage( "PC_Config3I" ),
						new Object[] { ( "" + ( approvalTimeoutMS / 1 / ( 60 * 1000 ) ) ) } );
				lastApprovalTimeoutMS = approvalTimeoutMS;
			}
		}
		this.approvalTimeoutMS.set( approvalTimeoutMS );
	}
	
	public long getApprovalTimeoutMS() {
		return approvalTimeoutMS.get();
	}
	
	private void setMaxInterCycleSleepMS( long maxSleepTimeMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setMaxInterCycleSleepMS",
						"Setting max inter-cycle sleep time to: " +
						PrintUtils.getPrintableInterval( maxSleepTimeMS ) );
		}
		maxInterCycleSleepMS.set( maxSleepTimeMS );
	}
	
	public long getMaxInterCycleSleepMS() {
		return maxInterCycleSleepMS.get();
	}
	
	public void setAfterChangeSleepMS( long afterChangeSleepTimeMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setAfterChangeSleepMS",
						"Setting post-change inter-cycle sleep time to: " + 
						PrintUtils.getPrintableInterval( afterChangeSleepTimeMS ) );
		}
		if ( afterChangeSleepTimeMS != lastAfterChangeSleepTimeMS ) {
			if ( logger.isLoggable( Level.INFO ) ) {
				logger.log( Level.INFO, msgFormatter.formatMessage( "PC_Config1I" ),
						new Object[] { ( "" + ( afterChangeSleepTimeMS / 1 / ( 60 * 1000 ) ) ) } );
				lastAfterChangeSleepTimeMS = afterChangeSleepTimeMS;
			}
		}
		this.afterChangeSleepTimeMS.set( afterChangeSleepTimeMS );
		// Same rule as for the no-change sleep: the maximum is raised if this value exceeds it and
		// is never lowered, so it stays at least as large as the biggest sleep time set so far.
		if ( afterChangeSleepTimeMS > getMaxInterCycleSleepMS() ) {
			setMaxInterCycleSleepMS( afterChangeSleepTimeMS );
		}
	}
	
	public long getAfterChangeSleepMS() {
		return afterChangeSleepTimeMS.get();
	}
		
	/**
	 * <p> Logs a notification when the value differs from the last one reported. </p>
	 * 
	 * @param operationTimeoutMS - new value in milli-seconds
	 */	
	public void setXDOperationTimeoutMS( long operationTimeoutMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setXDOperationTimeoutMS",
						"Setting operation timeout to: " + 
						PrintUtils.getPrintableInterval( operationTimeoutMS ) );
		}
		if ( operationTimeoutMS != lastOperationTimeoutMS ) {
			if ( logger.isLoggable( Level.INFO ) ) {
				logger.log( Level.INFO, msgFormatter.formatMessage( "PC_Config2I" ),
						new Object [] {( "" + ( operationTimeoutMS / 1 / ( 60 * 1000 ) ) ) } );
				lastOperationTimeoutMS = operationTimeoutMS;
			}
		}		
		this.operationTimeoutMS.set( operationTimeoutMS );
		
	}
	public long getXDOperationTimeoutMS() {
		return operationTimeoutMS.get();
	}
	
	// sets the VV operation timeout
	private void setXDVVOperationTimeoutMS( long vvoperationTimeoutMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setXDVVOperationTimeoutMS",
						"Setting VV operation timeout to: " + 
						PrintUtils.getPrintableInterval( vvoperationTimeoutMS ) );
		}

		this.vvoperationTimeoutMS.set( vvoperationTimeoutMS );
	}

	// gets the VV operation timeout
	public long getXDVVOperationTimeoutMS() {
		return vvoperationTimeoutMS.get();
	}

	
	// sets the configuration change window
	private void setConfigChangeWindowLengthMS( long configChangeWindowLengthMS ) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setConfigChangeWindowLengthMS",
						"Setting configuration change window length to: " + 
						PrintUtils.getPrintableInterval( configChangeWindowLengthMS ) );
		}

		this.configChangeWindowLengthMS.set( configChangeWindowLengthMS );
	}

	// gets the configuration change window		
	public long getConfigChangeWindowLengthMS() {
		return configChangeWindowLengthMS.get();
	}
	
	/**
	 * get an arbitrary configuration parameter by name.
	 *
	 * @param parameterName - name of parameter
	 * @return value of parameter from either the APC configuration or the cell configuration, if any, or null
	 */
	public synchronized String getArbitraryConfigurationParameter( String parameterName ) {		
		// APC properties take precedence over cell properties. A key is looked up in the cell
		// properties only when it has no APC value.
		String value = miscAPCProperties.get( parameterName );
		if ( null == value ) {
			value = miscCellProperties.get( parameterName );
		}
		return value;
	}

	/**
	 * get the entire set of arbitrary configuration parameters.  If the same property is listed in both
	 * the cell configuration and the APC configuration, the APC configuration value wins.
	 *
	 * @return - unmodifiable map of Strings to Strings - any of which may be null
	 */
	public synchronized Map<String, String> getArbitraryConfigurationParameters() {
		// optimize by not recomputing this ... updates should be comparatively rare
		if ( null == miscCombinedProperties ) {
			// The map is built from the cell properties first and then overlaid with the APC
			// properties, so the APC value wins on a duplicate key.
			miscCombinedProperties = GenericsHelpers.newConcurrentHashMap( miscCellProperties );
			miscCombinedProperties.putAll( miscAPCProperties );			
		}
		// return an unmodifiableMap - that way, caller can't harm our data.
		return Collections.unmodifiableMap( miscCombinedProperties );
	}
	
	public String getMBeanName() {
		return "PlacementControllerMBean";
	}
	
	public String getAPCMbeanString(String cellName) {
		// grab the MBEAN String
		return "WebSphere:*,type=" + getMBeanName() + ",cell=" + cellName;
	}
	
	public String getAPCNameForMsgs(String cellName) {
		// return the string in the form "PC [cellName]"
		return "PC [" + cellName + "]";
	}
	
	public void setMaintModeOnStartFail(boolean value) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setMaintModeOnStartFail",
						"Setting maint-mode-on-start-fail to: " +
						value );
		}
		
		maintAfterStartFail.set(value);
	}

	public boolean getMaintModeOnStartFail() {
		return maintAfterStartFail.get();
	}

	public void setMaintModeOffStartDetected(boolean value) {
		if ( logger.isLoggable( Level.FINER ) ) {
			logger.logp( Level.FINER, className, "setMaintModeOffStartDetected",
						"Setting maint-mode-off-start-detected to: " +
						value );
		}
		
		unsetMaintModeAfterStartDetected.set(value);
	}

	public boolean getMaintModeOffStartDetected() {
		return unsetMaintModeAfterStartDetected.get();
	}


	/**
	 * convert the given time units to the number of milli seconds 
	 * for that interval.  This is a convenience method for use
	 * when parsing the apcConfig attributes 
	 * 
	 * Units are 1 = seconds, 2 = minutes, 3 = hours, 4 = days; any other value yields 1.
	 * 
	 * @param timeUnit - constant indicating the units used to measure time 
	 * @return number of milliseconds associated with time units
	 */
	public static int getTimeUnitMultiplierToMS( int timeUnit ) {
		// Unknown unit codes give 1, so the configured number is used as milliseconds.
		int unitsToMult = +1;
		switch ( timeUnit ) {
			case 1:
				unitsToMult = 1000;
				break;
			case 2:
				unitsToMult = 1000 * 60;
				break;
			case 3:
				unitsToMult = 1000 * 60 * 60;
				break;
			case 4:
				// Worked value: 86400000 ms per day. This still fits in an int, but a caller that
				// multiplies an int by it can overflow before the result is widened to long.
				unitsToMult = 1000 * 60 * 60 * 24;
				break;
			default:
				unitsToMult = 1;
				break;
		}
		
		return unitsToMult;
	}

    // observer management
	private void notifySubscribers() {
		// Each listener runs on its own new thread, so notification returns without waiting for
		// listeners. Neither the order in which listeners run nor the state they see is tied to a
		// particular change.
		synchronized ( confListeners ) {
			// notify all listeners of the change
			for ( final APCConfigurationListener listener : confListeners ) {
				// use a new thread so we don't block for rogue subscribers
				new Thread(
					new Runnable() {
						public void run() {
							// The listener receives this instance and reads the current values,
							// which may already reflect a later change than the one that triggered
							// this call.
							listener.configChanged( APCXDConfigurationImpl.this );
						}}).start();
			}
		}
	}
	
    public void subscribe( APCConfigurationListener listener ) {
		// add in another APCConfigurationListener
		synchronized( confListeners ) {
			confListeners.add( listener );
		}
	}
	public void unsubscribe( APCConfigurationListener listener ) {
		// remove an existing APCConfigurationListener
		synchronized( confListeners ) {
			confListeners.remove( listener );
		}
	}
    
	/*
	 * returns the set of servers whose start operations have 
	 * failed. 
	 */
	public ListOfFailedServerStarts getListOfFailedServers() {
		return listOfFailedServerStarts;
	}
	
	public class ListOfFailedServerStarts {
		private class FailureInfo {
			/**
			 * Zero means the failure time is unknown, and -1 means no task id was available.
			 */
			private long failureDetectTimeMS = 0;
			private long taskId = -1;
			
			private FailureInfo( long failureDetectTimeMS ) {
				this.failureDetectTimeMS = failureDetectTimeMS;
			}
			
			public String toString() {
				return "failureDetectTime=" +
					   ( failureDetectTimeMS != 0 ? (new Date( failureDetectTimeMS ).toString())
							   					: "0" )  + 
					   " taskID=" + taskId;
			}
		}
		
		FailureInfo failureInfoUnknown = new FailureInfo( 0 );
		
		final HashMap< ServerKey, FailureInfo > listOfFailedServers;
		
		// constructor
		public ListOfFailedServerStarts() {
			super();
			listOfFailedServers = GenericsHelpers.newHashMap();
			failureInfoUnknown.failureDetectTimeMS = 0;
		}
		
		// add the given server to the list
		public synchronized void addFailedServerStart( ServerKey serverKey, APCXDChangeDCAbstract failedChange ) {
			// A repeated failure for the same server replaces the earlier entry, so each server
			// keeps only its most recent failure time and task id.
			FailureInfo removedFailureInfo = listOfFailedServers.remove( serverKey );
			
			// add the current failure info to the list
			FailureInfo failureInfo =	
					new FailureInfo( System.currentTimeMillis() );
			
			if (failedChange != null) {
				APCXDActionCreators.APCXDWrappedTaskActionPlan wrappedTAP = 
						failedChange.getWrappedTAP();
				
				if ( wrappedTAP != null ) {
					final APCTaskID taskID = wrappedTAP.taskID;
					if ( taskID != null ) {
						// The task id stays at -1 when the change, its wrapped plan or its task id
						// is absent. The -1 then appears in the log message.
						failureInfo.taskId = taskID.getRealTaskID();
					}
				}
			}
			
			// operation timeout is reported in minutes
			String serverOperationTimeout = "ServerOperationTimeoutMinutes=" + 
			     APCXDConfigurationImpl.this.getXDOperationTimeoutMS() / 1 / ( 60 * 1000 );
			String[] params = new String[] { serverKey.toString(), "" + failureInfo.taskId, 
											 serverOperationTimeout };
			if ( logger.isLoggable( Level.INFO ) ) {
				logger.log( Level.INFO, 
							msgFormatter.formatMessage( "PC_FailedStartAdd", 
									params ) );
			}
			
			listOfFailedServers.put( serverKey, failureInfo );
		}
		
		// remove the given server from the list
		public synchronized void removeFailedServerStart( ServerKey serverKey ) {
			// Logging happens only when something was actually removed, so removing a server that
			// is not in the list has no effect and logs nothing.
			FailureInfo removedFailureInfo = listOfFailedServers.remove( serverKey );
			if ( removedFailureInfo != null )
			{
				String[] params = new String[] { serverKey.toString(), "" + removedFailureInfo.taskId, "" };
				if ( logger.isLoggable( Level.INFO ) ) {
					logger.log( Level.INFO, 
								msgFormatter.formatMessage( "PC_FailedStartRemove", 
										params ) );
				}
			}
		}
		
		// check if the given server is in the list
		public synchronized boolean containsServer( ServerKey serverKey ) {
			return listOfFailedServers.containsKey( serverKey );
		}
		
		// get a displayable version of the list of failed server starts
		@Override
		public synchronized String toString() {
			String buffer = "";
			for ( ServerKey serverKey : listOfFailedServers.keySet() ) {
				FailureInfo thisFailureInfo = listOfFailedServers.get( serverKey );
				// When the map holds a null value, the shared unknown entry is printed instead,
				// showing failureDetectTime=0.
				buffer += " " + serverKey.toString() + 
				   " " + ( thisFailureInfo != null ? thisFailureInfo.toString() 
		                                     		: failureInfoUnknown.toString()) + "\n";
			}
			return buffer;
		}
	}
}
