/*
 * Watches queue statistics and reports incoming work to an activity listener. The constructor
 * opens a stats receiver through CommFactory, with an inner client as the receiver's callback. For
 * each delivery whose queues show any current length or arrivals, that client calls
 * activityDetected on the listener with the statistics' gwModule and endTime. shutdown closes the
 * receiver.
 */
package com.ibm.apc.xd.lazystart.impl;

import com.ibm.apc.xd.lazystart.impl.constants.APCXDLSConstants;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.gradeStats;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDLSActivitySensor
{
	private static final String											fullClassName	= APCXDLSActivitySensor.class.getName();
	/**
	 * Simple class name, e.g. a.b.Foo gives Foo; it is handed to getStatsReceiver.
	 */
	private static final String											shortClassName	= fullClassName
																								.substring(fullClassName.lastIndexOf('.') + 1);
	/**
	 * Passed as the source class to every logging call here, so those records carry a null class.
	 */
	private static final String											className			= null;

	private static final Logger											logger						= Logger
																											.getLogger(
																													fullClassName,
																													APCXDLSConstants.RESOURCE_BUNDLE_NAME);

	private final APCXDLSActivityListener		lsc;
	private StatsReceiver										qStatsRcvr;

	public APCXDLSActivitySensor(APCXDLSActivityListener lsc, WsmmConfigBase wsmmConfigBase)
	{
		this.lsc = lsc;
		initialize(wsmmConfigBase);
	}

	private void initialize(WsmmConfigBase wsmmConfigBase)
	{
		// The inner client given here is the only path by which deliveries reach the listener.
		qStatsRcvr = CommFactory.getStatsReceiver(wsmmConfigBase.getAdapter(), new APCXDLSQStatsRcvr(),
				wsmmConfigBase, shortClassName);
	}

	public void shutdown()
	{
		// Relies on the receiver that the constructor created, so it is only valid after
		// construction.
		qStatsRcvr.shutdown();
	}

	private class APCXDLSQStatsRcvr implements StatsReceiver.Client
	{
		public void consumeStats(String name, QStats qs)
		{
			if (logger.isLoggable(Level.FINER))
			{
				logger.entering(className, "consumeStats", "QStatsRcvr [" + name + "] got qs = " + qs);
			}

			if (nonEmpty(qs))
			{
				// A queue with zero current length and zero arrivals is not considered - but if there's any
				// work coming in, that's what we want to hear about.
				APCXDLSActivitySensor.this.lsc.activityDetected(qs.gwModule, qs.endTime);
			}
		}

		// Peruses qs.Q[i].currentLen, qs.Q[i].arrivals. Only interested in nonzero values.
		//
		private boolean nonEmpty(QStats qs)
		{
			boolean retVal = false;

			// Stops at the first grade with work, e.g. grades (0,0) then (0,3) give true at the
			// second; an empty Q array gives false, so nothing is reported.
			for (int i = 0; i < qs.Q.length; i++)
			{
				gradeStats gs = qs.Q[i];

				if (gs.currentLen > 0 || gs.arrivals > 0)
				{
					retVal = true;
					break;
				}
			}

			return retVal;
		}
	}
}
