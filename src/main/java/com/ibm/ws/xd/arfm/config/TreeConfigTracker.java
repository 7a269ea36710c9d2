/*
 * Loads one cell's settings from an ODC tree into inherited configuration fields, and reloads them
 * when the tree reports changes. initialize must run first: it stores the tree and the helper
 * singletons in static fields and registers a single MyListener on the tree. Each constructor then
 * calls init, which finds the cell under the tree root and reads it. MyListener subscribes to
 * cell-to-group edge events and to property-set events. On a property change or an edge add, it
 * passes the cell node to handleCell, which looks up the tracker for that cell name in
 * ConfigTrackerFactory.odcMap under maplock and re-reads it.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/**
 * A config tracker that uses the ODCTree
 * 
 */
public class TreeConfigTracker extends ConfigTrackerBase {
	/**
	 * Every Tr.entry, Tr.exit and Tr.debug call is guarded by an isEntryEnabled or isDebugEnabled
	 * check, so trace strings are only built when tracing is on.
	 */
	private static final TraceComponent tc = Tr.register(TreeConfigTracker.class, "WSMM",
			"com.ibm.wsmm.proxy.nls.MantleMessages");
	/**
	 * Set in the finally block of init, so it becomes true even when the cell was missing or the
	 * read failed; it marks that the first read was attempted, not that it found values.
	 */
	private boolean loaded = false;
	
	/**
	 * The helpers, manager and tree are static and shared by every tracker and by the single
	 * listener; initialize fills them and they must be set before any tracker is constructed.
	 */
	private static ODCHelper odc;
	private static XDODCHelper xdodc;
    private static ODCManager mgr = null;
	private static ODCTree tree = null;

	/**
	 * Initializes the static references and registers the tree listener
	 */
	public static void initialize (ODCTree tree) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "initialize", tree);
		
		// Stored before the helpers are fetched, so the tree is kept even if a helper lookup fails
		// below.
		TreeConfigTracker.tree = tree;

		// A failure here leaves some helpers null. odc is dereferenced later by init without
		// checks, and MyListener is registered only when odc and mgr are set.
		try {
	        odc = ODCHelper.getInstance();
	        mgr = ODCManagerFactory.getManager();
	        xdodc = XDODCHelper.getXdInstance();
			
		} catch (Exception e) {
			Tr.error (tc, "TCT_OdcInitFailed", WsmmUtils.fmt(e));
		}
        
        // The listener is registered only when a tree was given and odc and mgr were obtained. It
        // is built while holding the tree's monitor, and its constructor reads odc, mgr and xdodc,
        // so those are set first.
        if (TreeConfigTracker.tree != null && odc != null && mgr != null) {
	        synchronized (TreeConfigTracker.tree) {
	            TreeConfigTracker.tree.addListener(new MyListener());
	        }
        }
		
		if (tc.isEntryEnabled())
			Tr.exit(tc, "initialize", new Object[]{odc,mgr});
	}
	
	/**
	 * The constructor reads the configuration at once; init dereferences the static tree and odc,
	 * so initialize must already have set them.
	 */
	protected TreeConfigTracker (String cellName, String myNodeName, String myServerName) {
		super(cellName, myNodeName, myServerName);

		init();
	}
	
	/**
	 * Synchronized on the tracker itself, the same monitor read uses, so an event-driven read
	 * cannot interleave with the first load.
	 */
	private synchronized void init () {
		try {
			ODCNode root = tree.getRoot();
			ODCNode n = null;
			try {
				// The cell is found by name directly under the root; when it is absent only a
				// debug message is written and the fields keep the values left by the base
				// constructor.
				n = root.getChild(odc.cell, cellName);
				if (n == null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "Found no cell named " + cellName);

				} else {
					innerRead(n);
				}

			} catch (ODCException odce2) {
				// An ODCException is logged and not rethrown, so construction still succeeds; any
				// other exception propagates, but finally still sets loaded.
				Tr.error(tc, "TCT_ReadFailed", new Object[]{cellName,WsmmUtils.fmt(odce2)});
			}

		} finally {
			loaded = true;			
		}

	}
	
	/**
	 * Whether the class has read initial config from the ODC tree
	 */
	public boolean isLoaded () {
		return this.loaded;
	}
	
	/**
	 * Utility to concatenate ODCEventTypes
	 */
	public static ODCEventType[] concat(ODCEventType[] a, ODCEventType[] b) {
	   int aLen = a.length;
	   int bLen = b.length;
	   ODCEventType[] c= new ODCEventType[aLen+bLen];
	   for (int i = 0; i < a.length; i++)
		   c[i] = a[i];
	   for (int i = 0; i < b.length; i++)
		   c[a.length+i] = b[i];
	   return c;
	}

	/**
	 * Listener for ODC tree 
	 */
	private static class MyListener implements ODCListener {
	
		// Events about cell nodes
		private ODCEventType[] edgeTypes = new ODCEventType[] {};

		// Applicable event types
		private final ODCEventType[] interestTypes;
		
		/**
		 * Reads the static odc, mgr and xdodc, which is why initialize only builds the listener
		 * after odc and mgr were obtained; xdodc may still be null and is checked here.
		 */
		public MyListener () {
	
			// Property types from the base helper; these fourteen are always subscribed.
			ODCEventType[] et = {
					odc.cellArfmMode,
					odc.cellMagicN,
					odc.cellMagicNMode,
					odc.cellArfmStatsPeriod,
					odc.cellArfmCtlCycleMinLength,
					odc.cellArfmSmoothingWindow,
					odc.cellMaxArfmQueueLength,
					odc.cellCpuLimit,
					odc.cellBoostCPUThreshold,
		            odc.cellProfilerPeriod,
		            odc.cellProfilerHalfLife,
		            odc.cellUseODRs,
		            odc.cellUseProcessCPU,
		            odc.cellUseOverhead
			};
			
			// ODC events for a specific cell are add/remove cell-to-group
			// edges and all the settable properties
			try {
				// The edge from a cell group to a cell; handleEvent treats the destination node of
				// such an edge as the cell.
				edgeTypes = new ODCEventType[] {
					mgr.findEdgeType(odc.cellGroup, odc.cell)
				};			
			} catch (ODCException oe) {
				Tr.error (tc, "TCT_OdcInitFailed", WsmmUtils.fmt(oe));
			}
			// The extended property types are appended only when xdodc was obtained, matching the
			// xdodc guard in innerRead.
			if (xdodc != null) et = concat(et, new ODCEventType[] {
					xdodc.cellArfmManageCpu,
		            xdodc.cellGoodnessWeightFactor,
		            xdodc.cellGoodnessWeightThreshold,
		            xdodc.cellRHOWeightFactor,
		            xdodc.cellRHOWeightThreshold,
		            xdodc.cellInsignificantLambdaFraction,
		            xdodc.cellProfilerResetHalfLives,
		            xdodc.cellProfilerMaxGoodness,
		            xdodc.cellProfilerGoodnessThreshold,
		            xdodc.cellProfilerAlphaSmoothingHalfLife,
		            xdodc.cellLimitArfmByThreads,
		            xdodc.cellProfilerServerRunningDelay,
		            xdodc.cellProfilerDefaultWorkFactor,
		            xdodc.cellProfilerDefaultGoodness,
		            xdodc.cellProfilerHiLowFactor,
		            xdodc.cellProfilerHiLowFactor2,
		            xdodc.cellProfilerUtilizationFactorLow,
		            xdodc.cellProfilerUtilizationThresholdLow,
		            xdodc.cellProfilerUtilizationThresholdHigh,
		            xdodc.cellProfilerCorrelationLimit,
			        xdodc.cellProfilerCorrelationWithYLimit,
			        xdodc.cellProfilerSolver,
			        xdodc.cellUseLoadDistClues,
			        xdodc.cellLoadDistBlend,
			        xdodc.cellTimeoutFactor,
			        xdodc.cellTimeoutRelaxMinutes,
			        xdodc.cellStuckTension,
			        xdodc.cellArfmInactivityTime,
			        xdodc.cellArfmDiminishedReturnSeats,
			        xdodc.cellArfmBorrowFactorLimit,
			        xdodc.cellMaximumPercentServerMaxHeap,
			        xdodc.cellArfmServerStatsWaitTime,
			        xdodc.cellArfmNomSvcTimeHalfLife,
			        xdodc.cellArfmMsgDlgRatioHalfLife,
			        xdodc.cellArfmMsgDspRateHalfLife,
			        xdodc.cellArfmDlgDspRateHalfLife,
			        xdodc.cellArfmInitialMsgDlgRatioHalfLife,
			        xdodc.cellArfmInitialMsgDlgRatio,
			        xdodc.cellArfmMsgDlgRatioBadTime,
			        xdodc.cellMemUtilUpHalflife,
			        xdodc.cellMemUtilDownHalflife,
			        xdodc.cellMemoryOverloadProtectionControlBroadcastPeriod,
			        xdodc.cellMemoryOverloadProtectionControlBroadcastShortPeriod,
			        xdodc.cellMemoryMarginRatio,
			        xdodc.cellArfmMemoryUsageDropHistory,
			        xdodc.cellArfmMemoryUsageDropThreshold,
			        xdodc.clusterMaxNonFullGcMemoryRelease,
			        xdodc.clusterExplicitGcPeriod,
			        xdodc.clusterGcReleasesQuickly,
			        xdodc.clusterGcOptimizesThroughput,
			        xdodc.cellHttpIsChokedFraction,
			        xdodc.cellSipIsChokedFraction,
			        xdodc.cellThinkTimeHistoryWeight,
			        xdodc.cellFollowupsNotQueued,
			        xdodc.cellSipFollowupResponseTimeLimit,
			        xdodc.cellCpuLimitForCappedVMs,
			        xdodc.svcgoalViolationEnabled,
			        xdodc.cellMemoryOverloadController,
			        xdodc.cellArfmLimitPower,
			        xdodc.cellDetectTxcViolations,
			        xdodc.cellDetectSvcViolations,
			        xdodc.cellaveragingWindowInMS,
			        xdodc.cellintervalPerIndividualCountsInMS,
			        xdodc.cellminStdDevRatio,
			        xdodc.cellmaxZoneFactor,
			        xdodc.cellrampUpFactor,
			        xdodc.cellrampDownFactor,
			        xdodc.cellinitialMaxRatePerSec,
			        xdodc.cellstorageServiceWaitTimeInMs,
			        xdodc.cellrampUpWithoutFeedbackInMs,
			        xdodc.cellMoc6AveragingWindowWindowInMS,
			        xdodc.cellMoc6IntervalPerIndividualCountsInMS,
			        xdodc.cellMoc6UsePersistentStorage,
			        xdodc.cellUsePersistentStorage,
			        xdodc.cellUseSlope,
			        xdodc.cellFastRampUp,
			        xdodc.cellCloseToMaxFraction,
			        xdodc.cellMinSlopePointRate,
			        xdodc.cellMinSlopePointRateDiff,
			        xdodc.cellExcessByMaxDeltaLambda,
			        xdodc.cellArfmWorkCreditCapFactor,
			        xdodc.cellArfmConcurrencyDivisor,
			        xdodc.cellArfmEverySeatFullPower,
			        xdodc.cellArfmAllocateExpectedPower,
			        xdodc.cellArfmGatewayThresholdChangePeriodFactor,
			        xdodc.cellArfmGatewayVaryThresholdOnLoad,
			        xdodc.cellArfmGatewayMaxStuckAdjust,
			        xdodc.cellArfmGatewayStuckThresholdFactor,
			        xdodc.cellArfmGatewayMinHttpThresholdChangeDelay,
			        xdodc.cellArfmGatewayMinSipThresholdChangeDelay,
			        
			        xdodc.cellWorkProfilerMinimumCPUUtilization,
			        xdodc.cellWorkProfilerServerStartupDelayMillis,
			        xdodc.cellMinimumCPURhoMultiplier,
			        xdodc.cellMinimumCPURhoWeight,
			});
			
			// Edge types come first, then the property types; the order does not affect dispatch,
			// which checks the event class.
			interestTypes = concat(edgeTypes,et);
	    }
	
		/**
		 * Returns the same array built in the constructor on every call.
		 */
		public ODCEventType[] interestEventTypes () {
	        return interestTypes;
		}

		/**
		 * Both event kinds end in handleCell with a node; any Exception, including a failed read,
		 * is logged here instead of being thrown back to the tree.
		 */
		public void handleEvent (ODCEvent evt) {
	        if (tc.isEntryEnabled())
	        	Tr.entry(tc, "handleEvent", evt);

	        try {
	        	if (evt instanceof ODCEventSetProperty) {
		        	ODCEventSetProperty spe = (ODCEventSetProperty) evt;
		        	// The node's name is used as the cell name in handleCell, and a name with no
		        	// tracker in the map is ignored there.
		        	ODCNode n = spe.getNode();
		        	handleCell (n);
		        	
	        	} else if (evt instanceof ODCEventEdgeChange) {
	        		// Cell added to a group?
	        		ODCEventEdgeChange eec = (ODCEventEdgeChange) evt;
	        		// Removal of a cell from a group is ignored, so the tracker keeps its last
	        		// values.
	        		if (!eec.isAdd()) return;
	        		ODCNode n = eec.getDstNode();
		        	handleCell (n);
		        	
	            } else {
	            	// Reached only for an event class that is neither a property set nor an edge
	            	// change.
	            	Tr.error(tc, "TCT_BadEventType");
	            }
	        	
	        	
	        } catch (Exception e) {
	        	Tr.error(tc, "TCT_EventErr", WsmmUtils.fmt(e));
	        }        	
	        
	        if (tc.isEntryEnabled())
	        	Tr.exit(tc, "handleEvent", evt);
		}
	}
	
    /**
     * Holds ConfigTrackerFactory.maplock across both the lookup and the read, so the map entry
     * cannot change mid-read; the lock order is maplock first, then the tracker's own monitor in
     * read.
     */
    protected static void handleCell (ODCNode cellNode) throws ODCException {
    	String cellName = cellNode.getName();

        synchronized (ConfigTrackerFactory.maplock) {
	        TreeConfigTracker ct = ConfigTrackerFactory.odcMap.get(cellName);
	        if (ct == null) {
	        	if (tc.isDebugEnabled())
	        		Tr.debug(tc, "handleNg not interested in cell=" + cellName);
	        	return;
	        }
	
	        // Read new configuration
	        if (ct != null) {
	        	ct.read (cellNode);
	        }
        }
    }

    /**
     * Takes the same monitor as init so a listener-driven read and the initial load never run at
     * once.
     */
    private synchronized void read (ODCNode node) throws ODCException {
    	innerRead (node);
    }

    /**
     * Each property falls back to a default when the node has no value for it, so an absent
     * property resets the field rather than leaving the old value. The order matters: several
     * defaults come from fields set earlier in this method, and moving those lines would change
     * the defaults. The method takes no lock itself; read and init hold the tracker monitor.
     */
    private void innerRead (ODCNode node) throws ODCException {
	    arfmMode = getStringProp (node, odc.cellArfmMode, "Automatic");
		magicNOverride = getIntProp (node, odc.cellMagicN, -1);
		magicNMode = getBoolProp (node, odc.cellMagicNMode, false);
		arfmStatsPeriod = getIntProp (node, odc.cellArfmStatsPeriod, 5000);
		arfmCtlCycleMinLength = getIntProp (node, odc.cellArfmCtlCycleMinLength, 59000);
		arfmSmoothingWindow = getIntProp (node, odc.cellArfmSmoothingWindow, 12);
		maxArfmQueueLength = getIntProp (node, odc.cellMaxArfmQueueLength, 1000);
		cpuLimit = getIntProp (node, odc.cellCpuLimit, 90);
		profilerPeriod = getIntProp (node, odc.cellProfilerPeriod, 60000);
		profilerHalfLife = getIntProp (node, odc.cellProfilerHalfLife, 600000);
		useODRs = getBoolProp (node, odc.cellUseODRs, true);
		useProcessCPU = getBoolProp (node, odc.cellUseProcessCPU, true);
		useOverhead = getBoolProp (node, odc.cellUseOverhead, false);
	
		// Without xdodc, none of the extended fields are touched and they keep their earlier
		// values.
		if (xdodc != null) {
			manageCpu = getBoolProp (node, xdodc.cellArfmManageCpu, true);
			
			goodnessWeightFactor = getFloatProp (node, xdodc.cellGoodnessWeightFactor);
			goodnessWeightThreshold = getFloatProp (node, xdodc.cellGoodnessWeightThreshold);
			
			rhoWeightFactor = getFloatProp (node, xdodc.cellRHOWeightFactor);
			rhoWeightThreshold = getFloatProp (node, xdodc.cellRHOWeightThreshold);
			
			insignificantLambdaFraction = getFloatProp (node, xdodc.cellInsignificantLambdaFraction, 0.00001f);
			
			profilerResetHalfLives = getFloatProp(node, xdodc.cellProfilerResetHalfLives, 6);
			
			profilerMaxGoodness = getFloatProp(node, xdodc.cellProfilerMaxGoodness, 100f);
			
			// The default is the goodnessWeightThreshold just read two lines above, so this must
			// stay after that read.
			profilerGoodnessThreshold = getFloatProp(node, xdodc.cellProfilerGoodnessThreshold, (float)goodnessWeightThreshold);
	
			// The default is profilerHalfLife from the base block, which is 600000 when that
			// property is also unset.
			profilerAlphaSmoothingHalfLife = getIntProp(node, xdodc.cellProfilerAlphaSmoothingHalfLife, profilerHalfLife);
	
			shouldLimitByThreads = (Boolean) node.getProperty(xdodc.cellLimitArfmByThreads);
			
			profilerServerRunningDelay = getIntProp(node, xdodc.cellProfilerServerRunningDelay, 30);
			profilerDefaultWorkfactor  = getFloatProp(node, xdodc.cellProfilerDefaultWorkFactor, 1);
			profilerDefaultGoodness    = getFloatProp(node, xdodc.cellProfilerDefaultGoodness, 1);
			profilerHiLowFactor        = getFloatProp(node, xdodc.cellProfilerHiLowFactor, 0.8f);
			profilerHiLowFactor2       = getIntProp(node, xdodc.cellProfilerHiLowFactor2, 1);
			
			profilerUtilizationFactorLow = getFloatProp(node, xdodc.cellProfilerUtilizationFactorLow, 0.1f);  
			profilerUtilizationThresholdLow = getFloatProp(node, xdodc.cellProfilerUtilizationThresholdLow, 0.03f);
			profilerUtilizationThresholdHigh = getFloatProp(node, xdodc.cellProfilerUtilizationThresholdHigh, 0.15f);
	
			profilerCorrelationLimit = getFloatProp(node, xdodc.cellProfilerCorrelationLimit, .95f);
			profilerCorrelationWithYLimit = getFloatProp(node, xdodc.cellProfilerCorrelationWithYLimit, .14f);
	        profilerCyclesBetweenSaves = getIntProp (node, xdodc.cellProfilerCyclesBetweenSaves, 15);
	        profilerSolver = getStringProp (node, xdodc.cellProfilerSolver, profilerSolverDefault);
			
	        useLoadDistClues = getBoolProp (node, xdodc.cellUseLoadDistClues, false);
	        loadDistBlend = getFloatProp (node, xdodc.cellLoadDistBlend, 0.5f);
	        
			timeoutFactor = getFloatProp(node, xdodc.cellTimeoutFactor,-1f);
			timeoutRelaxMinutes = getFloatProp(node, xdodc.cellTimeoutRelaxMinutes, 5);
			
			stuckTension = getFloatProp(node, xdodc.cellStuckTension, 1); 
			
			inactivityMinutes = getFloatProp (node, xdodc.cellArfmInactivityTime, 5f);
			diminishedReturnSeats = getFloatProp(node, xdodc.cellArfmDiminishedReturnSeats, 0.1f);
			borrowFactorLimit = getFloatProp(node, xdodc.cellArfmBorrowFactorLimit, 1f);
			limitBorrowingByPackedPower = getBoolProp (node, xdodc.cellArfmLimitBorrowingByPackedPower, false);

			// The property is read as a whole percentage and divided by 100: the default
			// Math.round(100f) is 100, giving 1.0, and a stored 85 gives 0.85.
			highMemUtilLimit = (float)getIntProp (node, xdodc.cellMaximumPercentServerMaxHeap, Math.round(100f))/100f;

	        serverStatsWaitTime = getIntProp (node, xdodc.cellArfmServerStatsWaitTime, 2000);
			nomSrvTimeHalfLife = getIntProp(node, xdodc.cellArfmNomSvcTimeHalfLife, 60000);
			ratioHalfLife = getIntProp(node, xdodc.cellArfmMsgDlgRatioHalfLife, 600000);

	        // Stored in seconds and multiplied by 1000, so the default 300 gives 300000.
	        msgDspRateHalfLife = 1000 * getIntProp(node, xdodc.cellArfmMsgDspRateHalfLife, 300);
			// The default is computed back in seconds from the value above: (300000 + 300000) /
			// 1000 = 600, so with both properties unset this field becomes 600000.
			dlgDspRateHalfLife = 1000 * getIntProp(node, xdodc.cellArfmDlgDspRateHalfLife, (msgDspRateHalfLife+300*1000)/1000);
			
			// The default is the previous field in seconds, so with everything unset it is 600000
			// / 1000 = 600, giving 600000 again.
			initialMsgDlgRatioHalfLife = 1000 * getIntProp(node, xdodc.cellArfmInitialMsgDlgRatioHalfLife, dlgDspRateHalfLife/1000);
	        initialMsgDlgRatio = getFloatProp(node, xdodc.cellArfmInitialMsgDlgRatio, 6);
	        
	        // Seconds as a float are turned into rounded milliseconds: the default 300 gives
	        // 300000, and a stored 1.5 gives 1500.
	        msgDlgRatioBadTime = Math.round(1000*getFloatProp(node, xdodc.cellArfmMsgDlgRatioBadTime, 300));

			memUtilUpHalflifeSec = getFloatProp(node, xdodc.cellMemUtilUpHalflife, 1000000);
			memUtilDownHalflifeSec = getFloatProp(node, xdodc.cellMemUtilDownHalflife, 0);
			
			ignoreHttpSessionsForCpu = getBoolProp(node, xdodc.cellArfmIgnoreHttpSessionsForCpu,false);
			ignoreSipDialogsForCpu = getBoolProp(node, xdodc.cellArfmIgnoreSipDialogsForCpu,false);
			
			memoryOverloadProtectionControlBroadcastPeriodSec = getIntProp(node, xdodc.cellMemoryOverloadProtectionControlBroadcastPeriod, 30);
			// The default is half the long period using integer division: 30 gives 15, and a
			// stored 45 gives 22.
			memoryOverloadProtectionControlBroadcastShortPeriodSec = getIntProp(node, xdodc.cellMemoryOverloadProtectionControlBroadcastShortPeriod, memoryOverloadProtectionControlBroadcastPeriodSec/2);
			memoryMarginRatio = (Float) node.getProperty(xdodc.cellMemoryMarginRatio);

			// Reset to the same values the cluster lookup uses as defaults, so when the node,
			// server or cluster is missing these do not carry over from a previous read.
			maxNonFullGcMemoryReleaseMB = -1;
			explicitGcPeriodSec = -1;
			gcReleasesQuicklyOverride = null;
			gcOptimizesThroughputOverride = null;
			
			// The path is: cell, then the child node named myNodeName, then the server child named
			// myServerName, then that server's cluster node; any missing step leaves the reset
			// values above.
			ODCNode nodeNode = node.getChild(odc.node, myNodeName);
			if (nodeNode != null) {
				ODCNode clusterNode = nodeNode.getChild(odc.server, myServerName);
				if (clusterNode != null) {
					ODCNode clusterNode2 = clusterNode.getNode(odc.cluster);
					if (clusterNode2 != null) {
						maxNonFullGcMemoryReleaseMB = getIntProp(clusterNode2, xdodc.clusterMaxNonFullGcMemoryRelease, -1);
						explicitGcPeriodSec = getIntProp(clusterNode2, xdodc.clusterExplicitGcPeriod, -1);
						gcReleasesQuicklyOverride = (Boolean) clusterNode2.getProperty(xdodc.clusterGcReleasesQuickly);
						gcOptimizesThroughputOverride = (Boolean) clusterNode2.getProperty(xdodc.clusterGcOptimizesThroughput);
					}
				}
			}

			popTrainTech = getStringProp (node, xdodc.cellArfmPopTrainTech, "Newton");
			popTrainSmoothingFactor = getFloatProp (node, xdodc.cellThinkTimeHistoryWeight, 0.5f);
			populationMultiplierForLightTraffic = getFloatProp (node, xdodc.cellArfmPopulationMultiplierForLightTraffic, 2.0f);
			
			clusterUtilityLimitLo = getFloatProp (node, xdodc.cellClusterUtilityLowLimitFraction, 0.5f);
			clusterUtilityLimitHi = getFloatProp (node, xdodc.cellClusterUtilityHighLimitFraction, 0.5f);

			httpIsChokedFraction = getFloatProp(node, xdodc.cellHttpIsChokedFraction,  0.25f);
			sipIsChokedFraction  = getFloatProp(node, xdodc.cellSipIsChokedFraction,  0.10f);
			queueTimeLimitFactor = getFloatProp (node, xdodc.cellQueueTimeLimitFactor, 1f);
			goodQueueTimeProbability = getFloatProp (node, xdodc.cellGoodQueueTimeProbability, 0.9f);
			memoryUsageDropHistory = getIntProp (node, xdodc.cellArfmMemoryUsageDropHistory, 20);
			memoryUsageDropThreshold = getIntProp (node, xdodc.cellArfmMemoryUsageDropThreshold, 8);
			followupsNotQueued = getBoolProp (node, xdodc.cellFollowupsNotQueued, false);
			cellSipFollowupResponseTimeLimit= getFloatProp (node, xdodc.cellSipFollowupResponseTimeLimit, 4f);
			memoryOverloadController = getStringProp (node, xdodc.cellMemoryOverloadController, null);
			limitPower = getBoolProp (node, xdodc.cellArfmLimitPower, false);
			
		    // Read directly, with no default supplied here.
		    detectTxcViolations = node.getBooleanProperty (xdodc.cellDetectTxcViolations);
		    detectSvcViolations = node.getBooleanProperty (xdodc.cellDetectSvcViolations);

			averagingWindowInMS = getLongProp (node, xdodc.cellaveragingWindowInMS, 180000L);
			intervalPerIndividualCountsInMS = getLongProp (node, xdodc.cellintervalPerIndividualCountsInMS, 10000L);
			minStdDevRatio = getFloatProp (node, xdodc.cellminStdDevRatio, 0.25f);
			maxZoneFactor = getFloatProp (node, xdodc.cellmaxZoneFactor, 0.99f);
			rampUpFactor = getFloatProp (node, xdodc.cellrampUpFactor, 0.95f);
			rampDownFactor = getFloatProp (node, xdodc.cellrampDownFactor, 0.95f);
			initialMaxRatePerSec = getFloatProp (node, xdodc.cellinitialMaxRatePerSec, Float.MAX_VALUE);
			storageServiceWaitTimeInMs = getLongProp (node, xdodc.cellstorageServiceWaitTimeInMs, 5000L);
			rampUpWithoutFeedbackInMs = getLongProp(node, xdodc.cellrampUpWithoutFeedbackInMs, 3*60*1000); // 3 min
			moc6AveragingWindowInMS = getLongProp (node, xdodc.cellMoc6AveragingWindowWindowInMS, 50*1000L);
			moc6IntervalPerIndividualCountsInMS = getLongProp (node, xdodc.cellMoc6IntervalPerIndividualCountsInMS, 1000L);
			moc6UsePersistentStorage = getBoolProp (node, xdodc.cellMoc6UsePersistentStorage, true);
			usePersistentStorage = getBoolProp (node, xdodc.cellUsePersistentStorage, false);
			useSlope = getBoolProp (node, xdodc.cellUseSlope, true);

			fastRampUp = getBoolProp (node, xdodc.cellFastRampUp, true);
			closeToMaxFraction = getFloatProp (node, xdodc.cellCloseToMaxFraction, 0.5f);
			minSlopePointRate = getFloatProp (node, xdodc.cellMinSlopePointRate, 5f);
			minSlopePointRateDiff = getFloatProp (node, xdodc.cellMinSlopePointRateDiff, 5f);

			excessByMaxDeltaLambda = getBoolProp (node, xdodc.cellExcessByMaxDeltaLambda, true);
			workCreditCapFactor = getFloatProp (node, xdodc.cellArfmWorkCreditCapFactor, 0f);
			concurrencyDivisor = (Integer) node.getProperty(xdodc.cellArfmConcurrencyDivisor);
			everySeatFullPower = getBoolProp (node, xdodc.cellArfmEverySeatFullPower, true);
			allocateExpectedPower = getBoolProp (node, xdodc.cellArfmAllocateExpectedPower, false);

			thresholdChangePeriodFactor = getFloatProp (node, xdodc.cellArfmGatewayThresholdChangePeriodFactor, 5f);
			cpuLimitForCappedVMs = getFloatProp (node, xdodc.cellCpuLimitForCappedVMs, 95f);
			varyThresholdOnLoad = getBoolProp(node, xdodc.cellArfmGatewayVaryThresholdOnLoad, true);
			maxStuckAdjust = getIntProp (node, xdodc.cellArfmGatewayMaxStuckAdjust, 10);
			stuckThresholdFactor = getFloatProp (node, xdodc.cellArfmGatewayStuckThresholdFactor, 3f);
			// The default is the field's current value, so when the property is absent this
			// setting stays as it was.
			minHttpThresholdChangeDelay = getLongProp (node, xdodc.cellArfmGatewayMinHttpThresholdChangeDelay, minHttpThresholdChangeDelay);
			minSipThresholdChangeDelay = getLongProp (node, xdodc.cellArfmGatewayMinSipThresholdChangeDelay, 20L);
			
			// The default is a float literal widened to double, not the double literal 0.003.
			workProfilerMinimumCPUUtilization = getDoubleProp (node, xdodc.cellWorkProfilerMinimumCPUUtilization, 0.003f);
			workProfilerServerStartupDelayMillis = getLongProp (node, xdodc.cellWorkProfilerServerStartupDelayMillis, 60L * 1024);
			minimumCPURhoMultiplier = getDoubleProp (node, xdodc.cellMinimumCPURhoMultiplier, 0.75);
			minimumCPURhoWeight = getDoubleProp (node, xdodc.cellMinimumCPURhoWeight, 5.0);

			simpleWorkCredit = getBoolProp (node, xdodc.cellArfmSimpleWorkCredit, false);
			modelByEffectiveAllocation = getBoolProp (node, xdodc.cellArfmModelByEffectiveAllocation, false);
			correctRespTimeDirectly = getBoolProp (node, xdodc.cellArfmCorrectRespTimeDirectly, true);
			limitAverageRatio = getFloatProp (node, xdodc.cellArfmLimitAverageRatio, 1.1f);
			limitByAverage = getBoolProp (node, xdodc.cellArfmLimitByAverage, false);
		}
		
		// fmt(false) formats the loaded settings for the debug trace only.
		if(tc.isDebugEnabled ())
		    Tr.debug (tc, "Read("+ cellName +"), got "+ fmt(false));
    }
    
    /**
     * Any non-null value is converted with toString; a null default is allowed and is returned
     * unchanged when the property is absent.
     */
    private static String getStringProp (ODCNode node, ODCPropertyDescriptor pd, String defaultVal) throws ODCException {
    	Object rv = node.getProperty(pd);
    	return (rv == null)? defaultVal : rv.toString();
    }

    /**
     * Has no default: the stored value is cast to Float and unboxed as it is.
     */
    private static float getFloatProp (ODCNode node, ODCPropertyDescriptor pd) throws ODCException {
    	return (Float) node.getProperty(pd);
    }
    
   /**
    * A present value must be a Float; any other stored type fails the cast with
    * ClassCastException.
    */
   private static float getFloatProp (ODCNode node, ODCPropertyDescriptor pd, float defaultVal) throws ODCException {
    	Object rv = node.getProperty(pd);
    	return (rv == null)? defaultVal : (Float) rv;
    }
    
    /**
     * A present value must be an Integer; the value is unboxed, and the default is returned only
     * when the property is null.
     */
    private static int getIntProp (ODCNode node, ODCPropertyDescriptor pd, int defaultVal) throws ODCException {
    	Object rv = node.getProperty(pd);
    	return (rv == null)? defaultVal : (Integer) rv;
    }
    
    /**
     * A present value must be a Boolean; absent properties give the default.
     */
    private static boolean getBoolProp (ODCNode node, ODCPropertyDescriptor pd, boolean defaultVal) throws ODCException {
    	Object rv = node.getProperty(pd);
    	return (rv == null)? defaultVal : (Boolean) rv;
    }
    
    /**
     * A present value must be a Long, so an Integer stored under the descriptor fails the cast
     * rather than widening.
     */
    private static long getLongProp (ODCNode node, ODCPropertyDescriptor pd, long defaultVal) throws ODCException {
    	Object rv = node.getProperty(pd);
    	return (rv == null)? defaultVal : (Long) rv;
    }
    
    /**
     * A present value must be a Double; a stored Float is not converted and fails the cast.
     */
    private static double getDoubleProp (ODCNode node, ODCPropertyDescriptor pd, double defaultVal) throws ODCException {
    	Object rv = node.getProperty(pd);
    	return (rv == null)? defaultVal : (Double) rv;
    }
}
