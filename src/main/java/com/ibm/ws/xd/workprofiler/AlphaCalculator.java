package com.ibm.ws.xd.workprofiler;

import java.util.Map;

/**
 * Provides alpha values and CPU usage for the work profiler.
 *
 */
public interface AlphaCalculator {
	/**
	 * Activates this AlphaCalculator to start receiving data
	 * and processing it.
	 */
	public void activate();
	
	/**
	 * Deactivates this AlphaCalculator.
	 * Will also prevent data from being proccessed until activate
	 * is called again.
	 */
	public void deactivate();
	
	/**
	 * Returns a map for the given module and class. Its contents are defined by the
	 * implementation.
	 */
	public Map getAlpha(String moduleName, String className);
	
	/**
	 * CPU usage reported for the named node.
	 */
	public float getCPUusage(String nodeName);

}
