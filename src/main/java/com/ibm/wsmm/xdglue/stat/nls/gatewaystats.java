/*
 * Supplies the default text for the gateway statistics labels as a Java resource bundle: each
 * entry pairs a metric key with its display text, and each metric has a second key ending in .desc
 * for its longer description. ResourceBundle.getBundle with base name gatewaystats falls back to
 * this class when no locale-specific class matches. The locale classes also use it as their
 * parent, so any key missing in one of them is looked up here.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates the bundle by reflection from its class name.
 */
public class gatewaystats extends ListResourceBundle {

	/**
	 * Returns the same static array on every call. ListResourceBundle reads it into its lookup map
	 * on the first key lookup, so a null key or value would raise NullPointerException at that
	 * point, and if a key appeared twice the later pair would win.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Holds 38 pairs: 19 metrics, each with a label and a .desc entry. The doubled quote in
	 * request''s is returned as written by getString and becomes one apostrophe only if the caller
	 * formats the text with MessageFormat.
	 */
	private static final Object[][] resources =  {
		{ "gradeStats.arrivals" ,"Number of requests that arrived at ODR"},
		{ "gradeStats.arrivals.desc" ,"Number of requests that arrived at ODR"},
		{ "gradeStats.departs" ,"Number of requests dispatched from ODR to server"},
		{ "gradeStats.departs.desc" ,"Number of requests dispatched from ODR to server"},
		{ "gradeStats.dropped" ,"Number of requests dropped at ODR"},
		{ "gradeStats.dropped.desc" ,"Number of requests dropped at ODR"},
		{ "gradeStats.serviced" ,"Number of requests returned from server"},
		{ "gradeStats.serviced.desc" ,"Number of requests returned from server"},
		{ "gradeStats.resptm" ,"Sum of response times"},
		{ "gradeStats.resptm.desc" ,"Sum of response times"},
		{ "gradeStats.waittm" ,"Sum of wait times in queue"},
		{ "gradeStats.waittm.desc" ,"Sum of wait times in queue"},
		{ "gradeStats.servicetm" ,"Sum of service times"},
		{ "gradeStats.servicetm.desc" ,"Sum of service times"},
		{ "gradeStats.resptm2" ,"Sum of squares of response time"},
		{ "gradeStats.resptm2.desc" ,"Sum of squares of response time"},
		{ "gradeStats.servicetm2" ,"Sum of squares of service time"},
		{ "gradeStats.servicetm2.desc" ,"Sum of squares of service time"},
		{ "gradeStats.qlen" ,"Sum of queue length at each arrival"},
		{ "gradeStats.qlen.desc" ,"Sum of queue length at each arrival"},
		{ "gradeStats.currentLen" ,"The queue length integral, in units of milliseconds * requests"},
		{ "gradeStats.currentLen.desc" ,"The queue length integral, in units of milliseconds * requests"},
		{ "gradeStats.lengthInt" ,"Integral, over time, of queue length"},
		{ "gradeStats.lengthInt.desc" ,"Integral, over time, of queue length"},
		{ "gradeStats.executingInt" ,"Integral, over time, of number executing"},
		{ "gradeStats.executingInt.desc" ,"Integral, over time, of the number of executing requests"},
		{ "gradeStats.abvgoal" ,"Number of requests above response time threshold"},
		{ "gradeStats.abvgoal.desc" ,"Number of requests above response time threshold"},
		{ "gradeStats.proc1tm" ,"The sum, over the requests dispatched during the reported interval, of the time (ms) between the decision to dequeue and the time the ARFM code accounted for the dequeuing."},
		{ "gradeStats.proc1tm.desc" ,"The sum, over the requests dispatched during the reported interval, of the time (ms) between the decision to dequeue and the time the ARFM code accounted for the dequeuing."},
		{ "gradeStats.timedOut" ,"The number of requests that returned, during the reported interval, due to service timeout."},
		{ "gradeStats.timedOut.desc" ,"The number of requests that returned, during the reported interval, due to service timeout."},
		{ "gradeStats.erred" ,"The number of requests that returned, during the reported interval, with an error indicator."},
		{ "gradeStats.erred.desc" ,"The number of requests that returned, during the reported interval, with an error indicator."},
		{ "gradeStats.respOutTime" ,"The sum, over the requests that returned during the reported interval due to service timeout, of the request''s response time."},
		{ "gradeStats.respOutTime.desc" ,"The sum, over the requests that returned during the reported interval due to service timeout, of the request''s response time."},
		{ "gradeStats.serviceOutTime" ,"The sum, over the requests that returned during the reported interval due to service timeout, of the request''s service time."},
		{ "gradeStats.serviceOutTime.desc" ,"The sum, over the requests that returned during the reported interval due to service timeout, of the request''s service time."},
	};
}
