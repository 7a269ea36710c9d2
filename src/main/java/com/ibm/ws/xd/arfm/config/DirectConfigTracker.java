package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.exception.DocumentNotFoundException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicRequestFlowManager;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicrequestflowmanagerPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.xd.util.TimeConversionHelper;
import com.ibm.wsmm.common.WsmmUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * ConfigTracker that reads the cell and ARFM documents directly from the
 * configuration repository.
 */
public class DirectConfigTracker extends ConfigTrackerBase {

	private static final TraceComponent tc = Tr.register(DirectConfigTracker.class,
	    "WSMM", "com.ibm.wsmm.proxy.nls.MantleMessages");

	private final String cellDir;
	private final String arfmURI;
	private final String cellURI;

	/** define the behavior for the list of setters below */
	private static abstract class Setter {
	  public String propName;
	  abstract void set(DirectConfigTracker tracker, String s);
	  abstract void setDefault(DirectConfigTracker tracker);
	}

	private abstract static class StringSetter extends Setter {
	  private String defaultVal;
	  public StringSetter(String defaultVal) {
	    this.defaultVal = defaultVal;
	  }
    @Override void setDefault(DirectConfigTracker tracker) {
      set(tracker, defaultVal);
    }
	}
	
  private abstract static class BaseIntSetter extends Setter {
    abstract void setInt(DirectConfigTracker tracker, int n);
    @Override public void set(DirectConfigTracker tracker, String s) {
      // A value that is not an int throws NumberFormatException, which readCell catches per
      // property.
      setInt(tracker, Integer.parseInt(s));
    }
  }

  private abstract static class IntSetter extends BaseIntSetter {
    private int defaultVal;
    public IntSetter(int defaultVal) {
      this.defaultVal = defaultVal;
    }
    @Override void setDefault(DirectConfigTracker tracker) {
      setInt(tracker, defaultVal);
    }
  }

  private abstract static class BaseDoubleSetter extends Setter {
    abstract void setDouble(DirectConfigTracker tracker, double n);
    @Override public void set(DirectConfigTracker tracker, String s) {
      setDouble(tracker, Double.parseDouble(s));
    }
  }

  private abstract static class DoubleSetter extends BaseDoubleSetter {
    private double defaultVal;
    public DoubleSetter(double defaultVal) {
      this.defaultVal = defaultVal;
    }
    @Override void setDefault(DirectConfigTracker tracker) {
      setDouble(tracker, defaultVal);
    }
  }
  
  private abstract static class BaseFloatSetter extends Setter {
    abstract void setFloat(DirectConfigTracker tracker, float n);
    @Override public void set(DirectConfigTracker tracker, String s) {
      setFloat(tracker, Float.parseFloat(s));
    }
  }

  private abstract static class FloatSetter extends BaseFloatSetter {
    private float defaultVal;
    public FloatSetter(float defaultVal) {
      this.defaultVal = defaultVal;
    }
    @Override void setDefault(DirectConfigTracker tracker) {
      setFloat(tracker, defaultVal);
    }
  }

	private abstract static class BaseBoolSetter extends Setter {
	  abstract void setBool(DirectConfigTracker tracker, boolean b);
	  @Override public void set(DirectConfigTracker tracker, String s) {
	    // Any text other than "true" in any letter case, including an empty string, counts as
	    // false.
	    setBool(tracker, s.equalsIgnoreCase("true"));
	  }
	}

	private abstract static class BoolSetter extends BaseBoolSetter {
	  private boolean defaultVal;
	  public BoolSetter(boolean defaultVal) {
	    this.defaultVal = defaultVal;
	  }
	  @Override void setDefault(DirectConfigTracker tracker) {
	    setBool(tracker, defaultVal);
	  }
	}
	
  private abstract static class BaseLongSetter extends Setter {
    abstract void setLong(DirectConfigTracker tracker, long n);
    @Override public void set(DirectConfigTracker tracker, String s) {
      // The text is parsed as an int and then widened, so a value outside the int range throws
      // NumberFormatException and readCell reports it and skips this property.
      setLong(tracker, Integer.parseInt(s));
    }
  }

  private abstract static class LongSetter extends BaseLongSetter {
    private long defaultVal;
    public LongSetter(long defaultVal) {
      this.defaultVal = defaultVal;
    }
    @Override void setDefault(DirectConfigTracker tracker) {
      setLong(tracker, defaultVal);
    }
  }

	private static AutonomicRequestFlowManager emptyARFM;
	private static ArrayList<Setter> setters = new ArrayList<Setter>();
	/**
	 * Each setter is named by the cell custom property it reads; calling initialize twice
	 * registers every setter again, so each would then run twice per read.
	 */
	private static void regset(String propName, Setter setter) {
    setter.propName = propName;
	  setters.add(setter);
    if (tc.isDebugEnabled()) {
      Tr.debug(tc, "Reading cell prop " + propName + " with " + setter);
    }
	}
	
	// ------------------------------------------------------------------------------
	// creates the empty ARFM used when no document can be loaded, and registers
	// the setters for the cell custom properties
	// ------------------------------------------------------------------------------
	public static void initialize() {
		AutonomicrequestflowmanagerPackage s;
		s = (AutonomicrequestflowmanagerPackage)
			EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi");
		// This object carries the model's default values and is shared by all trackers whenever
		// the ARFM document cannot be loaded.
		emptyARFM = s.getAutonomicrequestflowmanagerFactory().createAutonomicRequestFlowManager();

    regset("arfmManageCpu", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.manageCpu = b; }
    });
    regset("arfmMode", new StringSetter("Automatic") {
      @Override void set(DirectConfigTracker t, String s) { t.arfmMode = s; }
    });
    regset("magicN", new IntSetter(-1) {
      @Override void setInt(DirectConfigTracker t, int n) { t.magicNOverride = n; }
    });
    regset("magicNMode", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.magicNMode = b; }
    });
    regset("profilerPeriod", new IntSetter(60000) {
      @Override void setInt(DirectConfigTracker t, int n) { t.profilerPeriod = n; }
    });
    regset("insignificantLambdaFraction", new DoubleSetter(1.0f/100000.0f) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.insignificantLambdaFraction = d; }
    });
    regset("profilerResetHalfLives", new DoubleSetter(6.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerResetHalfLives = d; }
    });
    regset("profilerMaxGoodness", new DoubleSetter(100.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerMaxGoodness = d; }
    });
    regset("profilerGoodnessBlend0", new DoubleSetter(0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerGoodnessBlend0 = d; }
    });
    regset("profilerGoodnessBlend1", new DoubleSetter(1.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerGoodnessBlend1 = d; }
    });
    regset("profilerHalfLife", new IntSetter(600000) {
      @Override void setInt(DirectConfigTracker t, int n) { t.profilerHalfLife = n; }
    });
    regset("profilerAlphaSmoothingHalfLife", new BaseIntSetter() {
      @Override void setInt(DirectConfigTracker t, int n) { t.profilerAlphaSmoothingHalfLife = n; }
      // The default follows profilerHalfLife, so this must stay registered after profilerHalfLife.
      @Override void setDefault(DirectConfigTracker t) { t.profilerAlphaSmoothingHalfLife = t.profilerHalfLife; }
    });
    regset("useODRs", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.useODRs = b; }
    });
    regset("useProcessCPU", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.useProcessCPU = b; }
    });
    regset("useOverhead", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.useOverhead = b; }
    });
    regset("limitArfmByThreads", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.shouldLimitByThreads = b; }
    });
    regset("goodnessWeightThreshold", new DoubleSetter(20.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.goodnessWeightThreshold = d; }
    });
    regset("profilerGoodnessThreshold", new BaseDoubleSetter() {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerGoodnessThreshold = d; }
      // The default follows goodnessWeightThreshold, so this must stay registered after
      // goodnessWeightThreshold.
      @Override void setDefault(DirectConfigTracker t) { t.profilerGoodnessThreshold = t.goodnessWeightThreshold; }
    });
    regset("goodnessWeightFactor", new DoubleSetter(20.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.goodnessWeightFactor = d; }
    });
    regset("rhoWeightThreshold", new DoubleSetter(20.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.rhoWeightThreshold = d; }
    });
    regset("rhoWeightFactor", new DoubleSetter(8.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.rhoWeightFactor = d; }
    });
    regset("profilerServerRunningDelay", new IntSetter(30) {
      @Override void setInt(DirectConfigTracker t, int n) { t.profilerServerRunningDelay = n; }
    });
    regset("profilerDefaultWorkfactor", new DoubleSetter(1.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerDefaultWorkfactor = d; }
    });
    regset("profilerDefaultGoodness", new DoubleSetter(1.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerDefaultGoodness = d; }
    });
    regset("profilerHiLowFactor", new DoubleSetter(0.8f) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.profilerHiLowFactor = d; }
    });
    regset("profilerHiLowFactor2", new IntSetter(1) {
      @Override void setInt(DirectConfigTracker t, int n) { t.profilerHiLowFactor2 = n; }
    });
    regset("profilerUtilizationFactorLow", new FloatSetter(.10f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.profilerUtilizationFactorLow = f; }
    });
    regset("profilerUtilizationThresholdLow", new FloatSetter(.03f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.profilerUtilizationThresholdLow = f; }
    });
    regset("profilerUtilizationThresholdHigh", new FloatSetter(.15f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.profilerUtilizationThresholdHigh = f; }
    });
    regset("useLoadDistributionClues", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.useLoadDistClues = b; }
    });
    regset("loadDistBlend", new DoubleSetter(0.5) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.loadDistBlend = d; }
    });
    regset("timeoutFactor", new FloatSetter(-1.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.timeoutFactor = f; }
    });
    regset("timeoutRelaxMinutes", new FloatSetter(5.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.timeoutRelaxMinutes = f; }
    });
    regset("stuckTension", new FloatSetter(1.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.stuckTension = f; }
    });
    regset("arfmInactivityTime", new FloatSetter(5.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.inactivityMinutes = f; }
    });
    regset("arfmDiminishedReturnSeats", new FloatSetter(0.1f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.diminishedReturnSeats = f; }
    });
    regset("arfmBorrowFactorLimit", new FloatSetter(1.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.borrowFactorLimit = f; }
    });
    regset("arfmLimitBorrowingByPackedPower", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.limitBorrowingByPackedPower = b; }
    });
    regset("arfmServerStatsWaitTime", new IntSetter(2000) {
      @Override void setInt(DirectConfigTracker t, int n) { t.serverStatsWaitTime = n; }
    });
    regset("arfmNomSvcTimeHalfLife", new IntSetter(60) {
      // The property is in seconds and the field in milliseconds; for example the default 60 gives
      // 60000.
      @Override void setInt(DirectConfigTracker t, int n) { t.nomSrvTimeHalfLife = 1000*n; }
    });
    regset("arfmMsgDlgRatioHalfLife", new IntSetter(600) {
      @Override void setInt(DirectConfigTracker t, int n) { t.ratioHalfLife = 1000*n; }
    });
    regset("arfmMsgDspRateHalfLife", new IntSetter(300) {
      @Override void setInt(DirectConfigTracker t, int n) { t.msgDspRateHalfLife = 1000*n; }
    });
    regset("arfmDlgDspRateHalfLife", new BaseIntSetter() {
      @Override void setInt(DirectConfigTracker t, int n) { t.dlgDspRateHalfLife = 1000*n; }
      // The default is the message dispatch half-life plus five minutes; with msgDspRateHalfLife
      // at 300 s (300000 ms) this gives 600000 ms. It must stay registered after
      // arfmMsgDspRateHalfLife.
      @Override void setDefault(DirectConfigTracker t) { t.dlgDspRateHalfLife = t.msgDspRateHalfLife+(5*60*1000); }
    });
    regset("arfmInitialMsgDlgRatioHalfLife", new BaseIntSetter() {
      @Override void setInt(DirectConfigTracker t, int n) { t.initialMsgDlgRatioHalfLife = 1000*n; }
      // The default copies dlgDspRateHalfLife, so this must stay registered after
      // arfmDlgDspRateHalfLife; with all defaults it is 600000 ms.
      @Override void setDefault(DirectConfigTracker t) { t.initialMsgDlgRatioHalfLife = t.dlgDspRateHalfLife; }
    });
    regset("arfmInitialMsgDlgRatio", new FloatSetter(6.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.initialMsgDlgRatio = f; }
    });
    regset("arfmMsgDlgRatioBadTime", new FloatSetter(300.0f) {
      // Seconds are converted to milliseconds and rounded; the default 300.0 gives 300000.
      @Override void setFloat(DirectConfigTracker t, float f) { t.msgDlgRatioBadTime = Math.round(1000*f); }
    });
    regset("memUtilUpHalflife", new FloatSetter(1000000.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.memUtilUpHalflifeSec = f; }
    });
    regset("memUtilDownHalflife", new FloatSetter(0.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.memUtilDownHalflifeSec = f; }
    });
    regset("arfmIgnoreHttpSessionsForCpu", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.ignoreHttpSessionsForCpu = b; }
    });
    regset("arfmIgnoreSipDialogsForCpu", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.ignoreSipDialogsForCpu = b; }
    });
    regset("profilerSolver", new StringSetter(profilerSolverDefault) {
      @Override void set(DirectConfigTracker t, String s) { t.profilerSolver = s; }
    });
    regset("profilerCorrelationLimit", new FloatSetter(.95f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.profilerCorrelationLimit = f; }
    });
    regset("profilerCorrelationWithYLimit", new FloatSetter(.14f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.profilerCorrelationWithYLimit = f; }
    });
    regset("profilerCyclesBetweenSaves", new IntSetter(15) {
      @Override void setInt(DirectConfigTracker t, int n) { t.profilerCyclesBetweenSaves = n; }
    });
    regset("arfmPopTrainTech", new StringSetter("Newton") {
      @Override void set(DirectConfigTracker t, String s) { t.popTrainTech = s; }
    });
    regset("populationMultiplierForLightTraffic", new FloatSetter(2.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.populationMultiplierForLightTraffic = f; }
    });
    regset("memoryOverloadProtectionControlBroadcastPeriod", new IntSetter(30) {
      @Override void setInt(DirectConfigTracker t, int n) { t.memoryOverloadProtectionControlBroadcastPeriodSec = n; }
    });
    regset("memoryOverloadProtectionControlBroadcastShortPeriod", new BaseIntSetter() {
      @Override void setInt(DirectConfigTracker t, int n) { t.memoryOverloadProtectionControlBroadcastShortPeriodSec = n; }
      // The default is half the long period, using integer division, so the default of 30 gives 15
      // and an odd 31 also gives 15. It must stay registered after the long-period property.
      @Override void setDefault(DirectConfigTracker t) { t.memoryOverloadProtectionControlBroadcastShortPeriodSec = t.memoryOverloadProtectionControlBroadcastPeriodSec/2; }
    });
    regset("memoryMarginRatio", new BaseFloatSetter() {
      @Override void setFloat(DirectConfigTracker t, float f) { t.memoryMarginRatio = new Float(f); }
      // Null is the default, so readers must handle a missing ratio.
      @Override void setDefault(DirectConfigTracker t) { t.memoryMarginRatio = null; }
    });
    regset("clusterUtilityLowLimitFraction", new FloatSetter(0.5f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.clusterUtilityLimitLo = f; }
    });
    regset("clusterUtilityHighLimitFraction", new FloatSetter(0.5f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.clusterUtilityLimitHi = f; }
    });
    regset("httpIsChokedFraction", new FloatSetter(0.25f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.httpIsChokedFraction = f; }
    });
    regset("sipIsChokedFraction", new FloatSetter(0.1f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.sipIsChokedFraction = f; }
    });
    regset("thinkTimeHistoryWeight", new FloatSetter(0.5f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.popTrainSmoothingFactor = f; }
    });
    regset("queueTimeLimitFactor", new FloatSetter(1.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.queueTimeLimitFactor = f; }
    });
    regset("goodQueueTimeProbability", new FloatSetter(0.9f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.goodQueueTimeProbability = f; }
    });
    regset("arfmMemoryUsageDropHistory", new IntSetter(20) {
      @Override void setInt(DirectConfigTracker t, int n) { t.memoryUsageDropHistory = n; }
    });
    regset("arfmMemoryUsageDropThreshold", new IntSetter(8) {
      @Override void setInt(DirectConfigTracker t, int n) { t.memoryUsageDropThreshold = n; }
    });
    regset("followupsNotQueued", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.followupsNotQueued = b; }
    });
    regset("sipFollowupResponseTimeLimit", new FloatSetter(4.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.cellSipFollowupResponseTimeLimit = f; }
    });
    regset("CPULimitForCappedVMs", new FloatSetter(95.0f) {
      @Override public void setFloat(DirectConfigTracker t, float f) { t.cpuLimitForCappedVMs = f; }
    });
    regset("detectTxcViolations", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.detectTxcViolations = b; }
    });
    regset("detectSvcViolations", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.detectSvcViolations = b; }
    });
    // A null default means the controller field is null unless the property is set.
    regset("memoryOverloadController", new StringSetter(null) {
      @Override public void set(DirectConfigTracker t, String s) { t.memoryOverloadController = s; }
    });

    regset("arfmLimitPower", new BoolSetter(false) {
      @Override public void setBool(DirectConfigTracker t, boolean b) { t.limitPower = b; }
    });
    regset("averagingWindowInMS", new LongSetter(180000) {
      @Override void setLong(DirectConfigTracker t, long l) { t.averagingWindowInMS = l; }
    });
    regset("intervalPerIndividualCountsInMS", new LongSetter(10000) {
      @Override void setLong(DirectConfigTracker t, long l) { t.intervalPerIndividualCountsInMS = l; }
    });
    regset("minStdDevRatio", new FloatSetter(.25f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.minStdDevRatio = f; }
    });
    regset("maxZoneFactor", new FloatSetter(.99f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.maxZoneFactor = f; }
    });
    regset("rampUpFactor", new FloatSetter(.95f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.rampUpFactor = f; }
    });
    regset("rampDownFactor", new FloatSetter(.95f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.rampDownFactor = f; }
    });
    regset("initialMaxRatePerSec", new FloatSetter(Float.MAX_VALUE) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.initialMaxRatePerSec = f; }
    });
    regset("storageServiceWaitTimeInMs", new LongSetter(5000) {
      @Override void setLong(DirectConfigTracker t, long l) { t.storageServiceWaitTimeInMs = l; }
    });
    regset("rampUpWithoutFeedbackInMs", new LongSetter(180000) {
      @Override void setLong(DirectConfigTracker t, long l) { t.rampUpWithoutFeedbackInMs = l; }
    });
    regset("moc6AveragingWindowInMS", new LongSetter(50000) {
      @Override void setLong(DirectConfigTracker t, long l) { t.moc6AveragingWindowInMS = l; }
    });
    regset("moc6IntervalPerIndividualCountsInMS", new LongSetter(1000) {
      @Override void setLong(DirectConfigTracker t, long l) { t.moc6IntervalPerIndividualCountsInMS = l; }
    });
    regset("moc6UsePersistentStorage", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.moc6UsePersistentStorage = b; }
    });
    regset("usePersistentStorage", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.usePersistentStorage = b; }
    });
    regset("useSlope", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.useSlope = b; }
    });
    regset("fastRampUp", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.fastRampUp = b; }
    });
    regset("closeToMaxFraction", new FloatSetter(.50f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.closeToMaxFraction = f; }
    });
    regset("minSlopePointRate", new FloatSetter(5.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.minSlopePointRate = f; }
    });
    regset("minSlopePointRateDiff", new FloatSetter(5.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.minSlopePointRateDiff = f; }
    });
    regset("excessByMaxDeltaLambda", new BoolSetter(true) {
      @Override public void setBool(DirectConfigTracker t, boolean b) { t.excessByMaxDeltaLambda = b; }
    });
    regset("arfmWorkCreditCapFactor", new FloatSetter(0) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.workCreditCapFactor = f; }
    });
    regset("arfmConcurrencyDivisor", new Setter() {
      @Override void set(DirectConfigTracker t, String s) { t.concurrencyDivisor = Integer.parseInt(s); }
      // With no property the divisor is null rather than a number, so users must check for null.
      @Override void setDefault(DirectConfigTracker t) { t.concurrencyDivisor = null; }
    });
    regset("arfmEverySeatFullPower", new BoolSetter(true) {
      @Override public void setBool(DirectConfigTracker t, boolean b) { t.everySeatFullPower = b; }
    });
    regset("arfmAllocateExpectedPower", new BoolSetter(false) {
      @Override public void setBool(DirectConfigTracker t, boolean b) { t.allocateExpectedPower = b; }
    });
    regset("arfmGatewayThresholdChangePeriodFactor", new FloatSetter(5.0f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.thresholdChangePeriodFactor = f; }
    });
    regset("arfmGatewayVaryThresholdOnLoad", new BoolSetter(true) {
      @Override public void setBool(DirectConfigTracker t, boolean b) { t.varyThresholdOnLoad = b; }
    });
    regset("arfmGatewayMinHttpThresholdChangeDelay", new LongSetter(5) {
      @Override public void setLong(DirectConfigTracker t, long l) { t.minHttpThresholdChangeDelay = l; }
    });
    regset("arfmGatewayMinSipThresholdChangeDelay", new LongSetter(20) {
      @Override public void setLong(DirectConfigTracker t, long l) { t.minSipThresholdChangeDelay = l; }
    });
    regset("workProfilerServerStartupDelayMillis", new LongSetter(60*1024) {
      // This is 60*1024 = 61440 milliseconds, not 60000.
      @Override void setLong(DirectConfigTracker t, long l) { t.workProfilerServerStartupDelayMillis = l; }
    });
    regset("workProfilerMinimumCPUUtilization", new DoubleSetter(0.003f) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.workProfilerMinimumCPUUtilization = d; }
    });
    regset("minimumCPURhoMultiplier", new DoubleSetter(0.75) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.minimumCPURhoMultiplier = d; }
    });
    regset("minimumCPURhoWeight", new DoubleSetter(5.0) {
      @Override void setDouble(DirectConfigTracker t, double d) { t.minimumCPURhoWeight = d; }
    });
    regset("arfmSimpleWorkCredit", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.simpleWorkCredit = b; }
    });
    regset("arfmModelByEffectiveAllocation", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.modelByEffectiveAllocation = b; }
    });
    regset("arfmCorrectRespTimeDirectly", new BoolSetter(true) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.correctRespTimeDirectly = b; }
    });
    regset("arfmLimitAverageRatio", new FloatSetter(1.1f) {
      @Override void setFloat(DirectConfigTracker t, float f) { t.limitAverageRatio = f; }
    });
    regset("arfmLimitByAverage", new BoolSetter(false) {
      @Override void setBool(DirectConfigTracker t, boolean b) { t.limitByAverage = b; }
    });
	}

	// ------------------------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------------------------
	protected DirectConfigTracker(String cellname, String c, String s) {
		super(cellname, c, s);

		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "DirectConfigTracker being created, stack is " +
				WsmmUtils.fmt(Thread.currentThread().getStackTrace()));
		}

		cellDir = "cells/" + cellname;
		arfmURI = cellDir + "/autonomicrequestflowmanager.xml";
		cellURI = cellDir + "/cell.xml";

		// load the current configuration from the repository
		ConfigRepository repository = ConfigRepositoryFactory.getConfigRepository();
		// The ARFM document is read first without insist, so a cell that has no ARFM document
		// loads quietly with defaults, while the cell document is loaded with insist and any
		// failure is warned about.
		loadAndReadArfm(repository, false, false, new Object[] { "creation" });
		loadAndReadCell(repository, true, false, new Object[] { "creation" });
	}


	// ------------------------------------------------------------------------------
	// core load methods
	// ------------------------------------------------------------------------------
	protected void loadAndReadArfm(ConfigRepository repository, 
		boolean insist, boolean verbose, Object[] tracing) {

		int rc = 1;
		Exception t = null;
		AutonomicRequestFlowManager arfm = null;
		try {
			DocumentContentSource cds = repository.extract(arfmURI);
			ResourceSet rS = new WASResourceSetImpl();
			Resource r = rS.createResource(URI.createFileURI(cds.getDocument().getURI()));
			r.load(cds.getSource(), new HashMap<String,String>());  // should throw if not exists
			arfm = (AutonomicRequestFlowManager) r.getContents().get(0);
			// With verbose false a successful load leaves rc at 1 and no warning is logged; with
			// verbose true even success is reported through the warning.
			rc = verbose ? 0 : 1;  // verbose=true means a successful load is reported too
		}
		catch (Exception ignored) {
			t = ignored;
			// When not insisting, only a missing document is quiet (rc stays 1); any other failure
			// is warned about, and with insist every failure is warned about.
			rc = insist ? 0 : (t instanceof DocumentNotFoundException) ? 1 : 0;
			// On any failure the empty ARFM stands in, so readArfm always gets a non-null document
			// and the fields take that object's values.
			arfm = emptyARFM;
		}
		if (rc != 1) {
			Tr.warning(tc, "WMAN_GENLWRN", new Object[] { 
			  WsmmUtils.fmt(WsmmUtils.concat_OA(tracing, new Object[] { cellName })), WsmmUtils.fmt(t) });
		} else {
			if (t != null && tc.isDebugEnabled()) {
				Tr.debug(tc, "loadAndReadArfm caught harmless throwable; called because " + WsmmUtils.fmt(tracing) +
					 " for cell " + cellName + ", throwable = " + WsmmUtils.fmt(t));
			}
		}
		readArfm(arfm, tracing);
	}

	protected void loadAndReadCell(ConfigRepository repository, 
		boolean insist, boolean verbose, Object[] tracing) {

                // A foreign cell may lack the document here, so a failed cell load is never forced
                // to a warning; only non-missing-document failures are still reported.
                if (isForeign) {
                    insist = false;
                }

		int rc = 1;
		Exception t = null;
		Cell cell = null;
		try {
			DocumentContentSource cds = repository.extract(cellURI);
			ResourceSet rS = new WASResourceSetImpl();
			Resource r = rS.createResource(URI.createFileURI(cds.getDocument().getURI()));
			r.load(cds.getSource(), new HashMap<String,String>());
			cell = (Cell) r.getContents().get(0);
			rc = verbose ? 0 : 1;  // verbose=true means a successful load is reported too
		}
		catch (Exception ignored) {
			t = ignored;
			// Unlike the ARFM path there is no fallback object, so cell stays null and readCell
			// leaves every cell-derived field as it was.
			rc = insist ? 0 : (t instanceof DocumentNotFoundException) ? 1 : 0;
		}
		if (rc != 1) {
			Tr.warning(tc, "WMAN_GENLWRN", new Object[] { 
			  WsmmUtils.fmt(WsmmUtils.concat_OA(tracing, new Object[] { cellName })), WsmmUtils.fmt(t) });
		} else {
			if (t != null && tc.isDebugEnabled()) {
				Tr.debug(tc, "loadAndReadNg caught harmless throwable; called because " + WsmmUtils.fmt(tracing) +
					 " for cell " + cellName + ", throwable = " + WsmmUtils.fmt(t));
			}
		}
		readCell(cell, tracing);
	}


	// ------------------------------------------------------------------------------
	// readers - one for the ARFM document, one for the cell document
	// ------------------------------------------------------------------------------
	private synchronized void readArfm(AutonomicRequestFlowManager arfm, Object[] tracing) {

		// first, read arfm settings
		arfmStatsPeriod = TimeConversionHelper.convertTimeToMilliseconds(arfm.getAggregationPeriod(), 
			arfm.getAggregationPeriodUnits());
		arfmCtlCycleMinLength = TimeConversionHelper.convertTimeToMilliseconds(arfm.getControlCycleMinimumLength(), 
			arfm.getControlCycleMinimumLengthUnits());
		arfmSmoothingWindow = arfm.getSmoothingWindow();
		maxArfmQueueLength = arfm.getMaximumQueueLength();
		// The configured value is used as is, with no scaling by the number of processors.
		cpuLimit = arfm.getMaximumCPUUtilization();  // do_not_multiply_by_N
		// The setting is a percentage of the maximum heap, stored as a fraction; for example 85
		// becomes 0.85.
		highMemUtilLimit = ((float)arfm.getMaximumPercentServerMaxHeap())/100.0F;

		if (tc.isDebugEnabled())
			Tr.debug(tc, "DirectConfig(" + WsmmUtils.fmt(tracing) +
				" for " + cellName + ") = " + listToString());
	}

	private HashMap<String, String> propsCache = new HashMap<String, String>();
	/**
	 * The cache lives across calls so that properties seen earlier can be reset to null when they
	 * vanish from the cell.
	 */
	private synchronized void readCell(Cell cell, Object[] tracing) {

		// discover cell settings
		if (cell != null) {
			// forget earlier values so that removed properties fall back to their defaults
			for (String k : propsCache.keySet())
		    propsCache.put(k, null);
			for (Iterator<?> iter = cell.getProperties().iterator(); iter.hasNext(); ) {
				Property p = (Property) iter.next();
				String n = p.getName();
				String v = p.getValue();
		    propsCache.put(n, v);
			}
		  Exception wrapped;
		  // Setters run in registration order, which matters for the ones whose default copies
		  // another field: that field must be registered earlier so it already holds this cycle's
		  // value.
		  for (Setter setter : setters) {
		    String propVal = propsCache.get(setter.propName);
		    try {
	        if (propVal != null) setter.set(this, propVal);
	        else setter.setDefault(this);
		    }
	      catch (RuntimeException re) {
	        String detail = "{property=" + setter.propName + ", val=" + 
            (propVal == null ? null : ("'" + propVal + "'")) + "}";
	        wrapped = new Exception("Exception processing custom property; only this one is aborted", re);
	        Tr.error(tc, "WMAN_GENLERR", new Object[] { detail, wrapped });
		    }
		  }
		}

		if (tc.isDebugEnabled())
			Tr.debug(tc, "DirectConfig(" + WsmmUtils.fmt(tracing) +
				" for " + cellName + ") = " + listToString());
	}

	@Override
	public int getMaxNonFullGcMemoryReleaseMBOverride() {
	  // This tracker offers no such override; callers must not ask it for one.
	  throw new UnsupportedOperationException("DirectConfigTracker does not support getMaxNonFullGcMemoryReleaseMBOverride");
	}

	@Override
	public int getExplicitGcPeriodSecOverride() {
	  throw new UnsupportedOperationException("DirectConfigTracker does not support getExplicitGcPeriodSecOverride");
	}
	
	public Boolean getUseTroughInMemoryEstimatorOverride() {
	  throw new UnsupportedOperationException("DirectConfigTracker does not support getUseTroughInMemoryEstimatorOverride");
	}
	
	@Override
	public Boolean getGcReleasesQuicklyOverride() {
	  throw new UnsupportedOperationException("DirectConfigTracker does not support getGcReleasesQuicklyOverride");
	}
  @Override
  public Boolean getGcOptimizesThroughputOverride() {
    throw new UnsupportedOperationException("DirectConfigTracker does not support getGcOptimizesThroughputOverride");
  }

	// ----------------------------------------------------------------
	// the materializer
	// ----------------------------------------------------------------

	private String listToString() {
		StringWriter buf = new StringWriter();
		buf.write("{");
		list(buf, false);
		buf.write("}");	
		return buf.toString();
	}

	// ------------------------------------------------------------------------------
	// names the repository document change codes
	// ------------------------------------------------------------------------------
	private static String describeChangeType(int type) {
		String typeString;
		if (type == 0) typeString = "DOCUMENT_ADDED";
		else if (type == 2) typeString = "DOCUMENT_MODIFIED";
		else if (type == 1) typeString = "DOCUMENT_DELETED";
		else typeString = "(unexpected type, code=" + type + ")";
		return typeString;
	}
}
