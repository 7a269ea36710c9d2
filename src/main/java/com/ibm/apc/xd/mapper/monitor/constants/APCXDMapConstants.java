package com.ibm.apc.xd.mapper.monitor.constants;

/**
 * Constants used by the XD map monitor, mainly custom property names and their defaults.
 */
public class APCXDMapConstants {
    /**
     * With a null bundle name, the loggers created from this constant get no resource bundle, so
     * their messages are logged as literal text.
     */
    public static final String RESOURCE_BUNDLE_NAME = null;

    /*
     * -----------------------------------------------------------------------------------------------
     * MODELER
     * -----------------------------------------------------------------------------------------------
     */
    /**
     * Number of instances of the node agents to create if the node is part of a cluster. Multiple
     * instances of the node agents imply more numbers of heterogeneous nodes available to xd.
     */
    public final static String APC_NODE_INSTANCES_OVERRIDE_CP = "numVerticalInstances";
    /*
     * -----------------------------------------------------------------------------------------------
     * MEMORY PROFILER
     * -----------------------------------------------------------------------------------------------
     */
    public final static String APC_XD_MEMPROF_MIN_SAMPLES_CP = "memoryProfiler.minSamplesPerServer";
    /**
     * Floor on the number of memory samples kept per server; the default of 1 keeps at least one
     * sample.
     */
    public final static int APC_XD_MEMPROF_MIN_SAMPLES_DEF = 1;

    /**
     * Paired with the minimum above, so any configured value is expected to be at least as large
     * as the minimum.
     */
    public final static String APC_XD_MEMPROF_MAX_SAMPLES_CP = "memoryProfiler.maxSamplesPerServer";
    public final static int APC_XD_MEMPROF_MAX_SAMPLES_DEF = 20;

    public final static String APC_XD_MEMPROF_EXP_TIME_CP =
        "memoryProfiler.expirationTimeOut";
    /**
     * Expiration timeout default; 300000 matches five minutes if the unit is milliseconds.
     */
    public final static int APC_XD_MEMPROF_EXP_TIME_DEF = 300000;

    public final static String APC_XD_MEMPROF_THRES_PERC_CP =
        "memoryProfiler.memoryThresholdPercentage";
    /**
     * Percentage threshold, so meaningful values lie between 0 and 100.
     */
    public final static int APC_XD_MEMPROF_THRES_PERC_DEF = 90;

    public final static String APC_XD_MEMPROF_DISABLED_CP =
        "memoryProfiler.isDisabled";
    public final static boolean APC_XD_MEMPROF_DISABLED_DEF = false;

    public final static String APC_XD_MEMPROF_STOPPED_INST_CP =
        "memoryProfiler.rememberStoppedInstances";
    public final static boolean APC_XD_MEMPROF_STOPPED_INST_DEF = true;

    public final static String APC_XD_MEMPROF_MHS_FACTOR_CP =
        "memoryProfiler.maxHeapSizeMultipler";
    /**
     * Multiplier and constant are kept separate; with the defaults a 512 heap scaled by 1.2 gives
     * 614.4, before the constant of 64 is applied.
     */
    public final static float APC_XD_MEMPROF_MHS_FACTOR_DEF = 1.2f;

    public final static String APC_XD_MEMPROF_MHS_CONST_CP =
        "memoryProfiler.maxHeapSizeConstant";
    public final static float APC_XD_MEMPROF_MHS_CONST_DEF = 64;

    public final static String APC_XD_MEMPROF_ENABLE_WGHT_MEM_STATS_CONST_CP =
        "memoryProfiler.enableWeightedMemoryStats";
    public final static boolean APC_XD_MEMPROF_ENABLE_WGHT_MEM_STATS_DEF = true;

    public final static String APC_XD_MEMPROF_TOTAL_MEM_WGHT_CONST_CP =
        "memoryProfiler.totalMemoryWeight";
    /**
     * The total-memory and resident-memory weights default to 33.3 and 66.6, which sum to 99.9
     * rather than exactly 100.
     */
    public final static float APC_XD_MEMPROF_TOTAL_MEM_WGHT_DEF = 33.3f;
    
    public final static String APC_XD_MEMPROF_RESIDENT_MEM_WGHT_CONST_CP =
        "memoryProfiler.residentMemoryWeight";
    public final static float APC_XD_MEMPROF_RESIDENT_MEM_WGHT_DEF = 66.6f;

    /**
     * Property Name Fragment that we will use to look for housekeeping lrjs and
     * not add them to the server item stats.
     */
    public final static String LRJ_INITIAL_SIZE_PROP_NAME_STEM =
        "GridClassInitialMemory";
    
    /**
     * Enable stopping of idle servers prior to re-placement.
     */
    public final static String APC_XD_IDLE_STOP_CP = "proactiveIdleStop";
}
