package com.ibm.wsmm.policing;

/**
 * Queue exposing its throttles; the controller reads getThrottle.
 */
public interface ThrottledQueue {
	public Throttle getThrottle();
	public Throttle getACThrottle();
}
