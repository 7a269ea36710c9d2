/*
 * Holds property names and their default values for the controller's placement and tuning
 * settings. Each setting comes as a pair: a name constant ending in _CP or PROP_NAME, and a
 * default constant ending in _DEF or beginning with DEFAULT.
 */
package com.ibm.apc.configuration.constants;

public class APCConfigurationConstants {

	/* ******************************************************************** */
	/* ******************************************************************** */
	/* the default controller property names and values                     */
	/* ******************************************************************** */
	/* ******************************************************************** */

	public static final String PLACECFG_PROPERTY_PREFIX = "PlaceConfig.";
		/**
		 * Like PLACECFG_PROPERTY_PREFIX above, this is a name prefix and has no default value
		 * paired with it.
		 */
		public static final String VALUE_FUNC_PROPERTY_PREFIX = "ValueFunction.";

		public static final String APC_USE_BACKGROUND_CPU_CP = "accountForBackgroundCPU";
		public static final boolean APC_USE_BACKGROUND_CPU_DEF = true;
		
		public static final String APC_LOAD_FACTOR_PERCENT_CP = "cpuUtilizationThreshold";
		public static final float APC_LOAD_FACTOR_PERCENT_DEF = 100.0f;
		
		public static final String APC_RESERVED_MEM_FIXED_CP = "reservedMemoryFixed";
		/**
		 * Evaluates in float arithmetic to 64 * 1024 / 1000 = 65.536.
		 */
		public static final float APC_RESERVED_MEM_FIXED_DEF = 64f * 1024f / 1000f;
		
		public static final String APC_RESERVED_MEM_PERCENT_CP = "reservedMemoryPercent";
		public static final float APC_RESERVED_MEM_PERCENT_DEF = 5.0f;
		
		public static final String APC_PM_RESERVED_MEM_FIXED_CP = "reservedMemoryFixedPM";
		public static final float APC_PM_RESERVED_MEM_FIXED_DEF = 0.0f;
		
		public static final String APC_PM_RESERVED_MEM_PERCENT_CP = "reservedMemoryPercentPM";
		public static final float APC_PM_RESERVED_MEM_PERCENT_DEF = 10.0f;
		
		/**
		 * These three black-box names have no default constants declared beside them.
		 */
		public static final String APC_XD_BB_PMS_WITH_BBS_CP = "BlackBoxPMs";
		public static final String APC_XD_BB_VMS_TO_IGNORE_CP = "IgnoreBlackBoxVMs";
		public static final String APC_XD_BB_VMS_CP = "BlackBoxVMs";

		public static final String APC_PM_LOAD_FACTOR_PERCENT_CP = "PMcpuUtilizationThreshold";
		public static final float APC_PM_LOAD_FACTOR_PERCENT_DEF = 80.0f;
		
		public static final String CONFIG_WINDOW_PROP_NAME = "configChangeWindowSeconds";
		/**
		 * The long suffix makes 5 * 1000 a long product, 5000 milliseconds, although the property
		 * name says seconds.
		 */
		public static final long DEFAULT_CONFIG_CHANGE_WINDOW_LENGTH_MS = 5 * 1000l;
		
		public static final String INTER_CYCLE_SLEEP_PROP_NAME = "minControlCycleLength";
		/**
		 * 60 * 1000 gives 60000 milliseconds, which is one minute.
		 */
		public static final long DEFAULT_INTER_CYCLE_SLEEP_MS = 60 * 1000l;
		
		public static final String VV_OPERATION_TIMEOUT_PROP_NAME = "vvOperationTimeoutSeconds";
		/**
		 * 10 * 60 * 1000 gives 600000 milliseconds, which is ten minutes.
		 */
		public static final long DEFAULT_VV_OPERATION_TIMEOUT_MS = 10l * 60l * 1000l;
		
		public static final String CONSIDER_POWER_PROP_NAME = "considerPower";
		public static final boolean DEFAULT_CONSIDER_POWER = false;
	
}
