/*
 * Loads the gateway's ARFM settings from a Properties object into fields that start at built-in
 * defaults, and exposes them through the GatewayConfig getters. load lets the base class read its
 * own keys first and then parses this class's keys, so every field is refreshed on each call.
 * Several getters do not read these fields; they delegate to tct and so reflect whatever tct
 * holds. list writes the current values as space-separated name=value pairs, with a brief mode
 * that keeps only suspectStuckFactor beyond the base output.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.rqm.AutoBinConfig;

import java.io.StringWriter;
import java.util.Properties;

/**
 * This class accumulates the config settings for the ARFM thread.
 */
public class XdWsmmGatewayConfigImpl
    extends WsmmConfigBaseImpl
    implements GatewayConfig
{
    /**
     * Registered per instance with getClass(), so a subclass traces under its own class name.
     */
    TraceComponent tc = Tr.register( getClass(), "WSMM", "com.ibm.wsmm.proxy.nls.MantleMessages" );

    private boolean splitLockIfQueued = false;
    private boolean splitLockIfNotQueued = false;
    private boolean enableCapacityTweaker = false;
    private boolean debugConcurrencyLimit = false;
    private AutoBinConfig autoBinConfig = new AutoBinConfig();
    private boolean enableEmergencyThrottling = false;
    private boolean enableEmergencyThrottlingLogging = true;
    private int emergencyRateChangeStep = 20;
    private long emergencyRateChangeInterval = 15000;
    private int emergencyBlackoutMultiplier = 2;
    private long tokenBucketSizeMillis = 1000;
    private int emergencyCPUUtilLimit = 200;
    private boolean enablePmiBlackoutSensor = false;
    private boolean enableArfmBlackoutSensor = true;
    private long emergencyMaxInterval = 1000;
    private float hwPeriods = 12;
    private float suspectStuckFactor = 1.25f;
    private boolean sipFilterAlwaysWaits = false;

    public XdWsmmGatewayConfigImpl(WsmmFullAdapter wsmmAdapter, String gatewayName)
    {
        super (wsmmAdapter, gatewayName);
    }

    @Override
    public void load(Properties config, ConfigTracker ct)
        throws Exception
    {
	// The whole Properties object is traced, so debug output shows every key the gateway was
	// given, including keys this class ignores.
	if ( tc.isDebugEnabled() )
	{
	    Tr.debug(tc, "Loading gateway props " + config);
	}

        // Base settings are parsed before this class's keys; if super.load throws, none of the
        // fields below are touched and they keep their earlier values.
        super.load(config, ct);

        enableCapacityTweaker = config.getProperty("EnableCapacityTweaker", "false").equalsIgnoreCase("true");
        debugConcurrencyLimit = config.getProperty("DebugConcurrencyLimit", "false").equalsIgnoreCase("true");

	// Three modes come from one key: "true" throttles and logs, "false" does neither, and any
	// other value, including the default "log", only logs.
	String eth = config.getProperty( "EnableEmergencyThrottling", "log" );
	if ( eth.equalsIgnoreCase( "true" ) )
	{
	    enableEmergencyThrottling = true;
	    enableEmergencyThrottlingLogging = true;
	}
	else if ( eth.equalsIgnoreCase( "false" ) )
	{
	    enableEmergencyThrottling = false;
	    enableEmergencyThrottlingLogging = false;
	}
	else // including "log"
	{
	    enableEmergencyThrottling = false;
	    enableEmergencyThrottlingLogging = true;
	}
	// A missing key falls back to the default string, but a present, non-numeric value throws
	// NumberFormatException out of load, and the fields not yet parsed keep their old values.
	emergencyRateChangeStep = Integer.parseInt( config.getProperty( "EmergencyRateChangeStep", "20" ) );
	// The long fields are parsed with Integer.parseInt, so a value beyond the int range throws
	// here even though the field could hold it.
	emergencyRateChangeInterval = Integer.parseInt( config.getProperty( "EmergencyRateChangeInterval", "15000" ) );
	emergencyBlackoutMultiplier = Integer.parseInt( config.getProperty( "EmergencyBlackoutMultiplier", "2" ) );
	tokenBucketSizeMillis = Integer.parseInt( config.getProperty( "TokenBucketSizeMillis", "1000" ) );
	emergencyCPUUtilLimit = Integer.parseInt( config.getProperty( "EmergencyCPUUtilLimit", "200" ) );
	enablePmiBlackoutSensor = config.getProperty( "EnablePmiBlackoutSensor", "false" ).equalsIgnoreCase( "true" );
	enableArfmBlackoutSensor = config.getProperty( "EnableArfmBlackoutSensor", "true" ).equalsIgnoreCase( "true" );
	emergencyMaxInterval = Integer.parseInt( config.getProperty( "EmergencyMaxInterval", "1000" ) );

	// "true" sets both split-lock flags, "ifqueued" (any case) sets only the queued one, and any
	// other value clears both; a state with only splitLockIfNotQueued set cannot arise from load.
	String splitLockStr = config.getProperty("SplitLock", "false");
	if (splitLockStr.equalsIgnoreCase("true")) {
	    splitLockIfNotQueued = true;
		splitLockIfQueued = true;
    } else if (splitLockStr.equalsIgnoreCase("ifqueued")) {
   	splitLockIfNotQueued = false;
		splitLockIfQueued = true;
	} else {
	    splitLockIfNotQueued = false;
		splitLockIfQueued = false;
	}

	// These two keys are matched with lower-case initials, unlike the capitalised keys above, and
	// Properties lookups are case-sensitive.
	hwPeriods = Float.parseFloat (config.getProperty ("hwPeriods", "12") );
	suspectStuckFactor = Float.parseFloat (config.getProperty ("suspectStuckFactor", "1.25") );
	sipFilterAlwaysWaits = config.getProperty( "SipFilterAlwaysWaits", "false" ).equalsIgnoreCase( "true" );
    }
    
    @Override
    public void list(java.io.StringWriter out, boolean brief) {
	// Brief output is the base listing plus suspectStuckFactor; the other values are written only
	// when brief is false.
	super.list(out, brief);
        out.write(" suspectStuckFactor=" + suspectStuckFactor );
	if (!brief)
	{
	    // Maps the two flags back to the SplitLock spelling: splitLockIfNotQueued wins as "true",
	    // then "IfQueued", else "false", so the listing round-trips through load.
	    out.write(" SplitLock=" + (splitLockIfNotQueued ? "true" : (splitLockIfQueued ? "IfQueued" : "false")));
	    out.write(" EnableCapacityTweaker=" + enableCapacityTweaker );
	    out.write(" DebugConcurrencyLimit=" + debugConcurrencyLimit );
	    out.write(" EnableEmergencyThrottling=" + enableEmergencyThrottling );
	    out.write(" EnableEmergencyThrottlingLogging=" + enableEmergencyThrottlingLogging );
	    out.write(" EnablePmiBlackoutSensor=" + enablePmiBlackoutSensor );
	    out.write(" EnableArfmBlackoutSensor=" + enableArfmBlackoutSensor );
	    out.write(" EmergencyCPUUtilLimit=" + emergencyCPUUtilLimit );
	    out.write(" hwPeriods=" + hwPeriods );
	};
    }


    /**
     * The queue size, stats period and cycle length are not parsed in load; they come from tct.
     */
    public int getMaxQSize()
    {
        return tct.getMaxArfmQueueLength();
    }

    public int getStatsPeriod()
    {
        return tct.getArfmStatsPeriod();
    }

    public boolean getEnableCapacityTweaker()
    {
        return enableCapacityTweaker;
    }

    /**
     * Returns the instance created at construction; load never replaces it, so callers share and
     * can change the same object.
     */
    public AutoBinConfig getAutoBinConfig()
    {
        return autoBinConfig;
    }

    public boolean getDebugConcurrencyLimit()
    {
        return debugConcurrencyLimit;
    }

    public int getArfmCtlCycleLength()
    {
        return tct.getArfmCtlCycleMinLength();
    }

    public boolean isEnableEmergencyThrottling()
    {
	return enableEmergencyThrottling;
    }

    public boolean isEnableEmergencyThrottlingLogging()
    {
	return enableEmergencyThrottlingLogging;
    }

    public int getEmergencyRateChangeStep()
    {
	return emergencyRateChangeStep;
    }

    public long getEmergencyRateChangeInterval()
    {
	return emergencyRateChangeInterval;
    }

    public int getEmergencyBlackoutMultiplier()
    {
	return emergencyBlackoutMultiplier;
    }

    public long getTokenBucketSizeMillis()
    {
	return tokenBucketSizeMillis;
    }

    public int getEmergencyCPUUtilLimit()
    {
	return emergencyCPUUtilLimit;
    }

    public boolean isEnablePmiBlackoutSensor()
    {
	return enablePmiBlackoutSensor;
    }

    public boolean isEnableArfmBlackoutSensor()
    {
	return enableArfmBlackoutSensor;
    }

    public long getEmergencyMaxInterval()
    {
	return emergencyMaxInterval;
    }

    public boolean getSplitLockIfQueued()
    {
        return splitLockIfQueued;
    }

    public boolean getSplitLockIfNotQueued()
    {
        return splitLockIfNotQueued;
    }

    /**
     * Derived as the stats period times hwPeriods, rounded; e.g. a stats period of 5000 with the
     * default hwPeriods of 12 gives 5000 × 12 = 60000.
     */
    public long getHighWaterDT()
    {
        return Math.round( ((double) tct.getArfmStatsPeriod()) * hwPeriods );
    }

    public float getSuspectStuckFactor()
    {
         return suspectStuckFactor;
    }

    /**
     * From here on, except getSipFilterAlwaysWaits, each getter forwards to tct, so these values
     * do not change when load runs unless tct changes.
     */
    public float getTimeoutFactor() {
	return tct.getTimeoutFactor();
    }

    public float getTimeoutRelaxMinutes() {
	return tct.getTimeoutRelaxMinutes();
    }

    public float getStuckTension() {
	return tct.getStuckTension();
    }

    public int getInitialNominalSrvTime() {
	return tct.getInitialNominalSrvTime();
    }

    public boolean getSipFilterAlwaysWaits()
    {
        return sipFilterAlwaysWaits;
    }

    public boolean getIgnoreHttpSessionsForCpu() {
	return tct.getIgnoreHttpSessionsForCpu();
    }

    public boolean getIgnoreSipDialogsForCpu() {
	return tct.getIgnoreSipDialogsForCpu();
    }

    public float getQueueTimeLimitFactor() {
	return tct.getQueueTimeLimitFactor();
    }
    public float getGoodQueueTimeProbability() {
	return tct.getGoodQueueTimeProbability();
    }
    public boolean getEverySeatFullPower() {
	return tct.getEverySeatFullPower();
    }
    public int getMaxStuckAdjust() {
	return tct.getMaxStuckAdjust();
    }
    public float getStuckThresholdFactor() {
	return tct.getStuckThresholdFactor();
    }
    public long getMinHttpThresholdChangeDelay() {
	return tct.getMinHttpThresholdChangeDelay();
    }
    public long getMinSipThresholdChangeDelay() {
	return tct.getMinSipThresholdChangeDelay();
    }
    public boolean getLimitBorrowingByPackedPower() {
	return tct.getLimitBorrowingByPackedPower();
    }
    public boolean getSimpleWorkCredit() {
	return tct.getSimpleWorkCredit();
    }
    public float getLimitAverageRatio()
    {
	return tct.getLimitAverageRatio();
    }
    public boolean getLimitByAverage()
    {
	return tct.getLimitByAverage();
    }
}
