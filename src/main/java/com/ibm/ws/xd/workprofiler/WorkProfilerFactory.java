package com.ibm.ws.xd.workprofiler;

import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;

/**
 * Factory used to create other components of the work profiler.
 *
 */
public interface WorkProfilerFactory {
	/**
	 * Provides the alpha calculator used by the work profiler.
	 */
	public AlphaCalculator getAlphaCalculator();
	/**
	 * Provides the kappa calculator used by the work profiler.
	 */
	public KappaCalculator getKappaCalculator();
	/**
	 * Name of the cell the profiler works in.
	 */
	public String getCellName();
}
