/*
 * Combines named Monitors into one by summing their current values. Adding, removing and summing
 * all lock the aggregator itself, so each sum sees a consistent set of children.
 */
package com.ibm.apc.xd.demand.predictors.basic;

import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataAggregator
	implements Monitor
{
    private static final String fullClassName = DataAggregator.class.getName();
	private static final String className = null;
    private static final Logger logger = Logger.getLogger( fullClassName, null );

	/**
	 * Keyed by a name chosen by the caller; the first monitor added under a name is the one kept.
	 */
	final Map<String,Monitor> monitors;
	final String name;

	public DataAggregator(String name) {
		this.name = name;
		this.monitors = GenericsHelpers.newHashMap();
	}
	
	public String getName() {
		return name;
	}

	public void addMonitor(String name, Monitor monitor) {
		if (logger.isLoggable(Level.FINER)) logger.entering(className, "addMonitor", name);

		synchronized (this) {
	    	// A duplicate name is ignored rather than replaced.
	    	if (!monitors.containsKey(name)) {
				monitors.put(name, monitor);
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "addMonitor", new Object[] { this.name, monitors.keySet() });
	}

	/**
	 * @return the monitor that was kept under the name, or null
	 */
	public Monitor removeMonitor(String name) {
		if (logger.isLoggable(Level.FINER)) logger.entering(className, "removeMonitor", name);
		
		Monitor removed;
		synchronized (this) {
			removed = monitors.remove(name);
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(className, "removeMonitor", new Object[] { this.name, monitors.keySet() });
		return removed;
	}

	public double getData() {
		if (logger.isLoggable(Level.FINER)) logger.entering(className, "getData", getName());

		double value = 0.0;
		synchronized (this) {
			// An empty map gives 0.0. Example: children reporting 3.0 and 4.5 give 7.5.
			for (Monitor monitor : monitors.values()) {
				value += monitor.getData();
			}
		}

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "getData", "name=" + getName() + ", value=" + value + ".");

		return value;
	}

}
