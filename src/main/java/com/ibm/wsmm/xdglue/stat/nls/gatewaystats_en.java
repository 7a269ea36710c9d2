/*
 * Provides English text for the gateway statistics keys, selected by ResourceBundle.getBundle for
 * English locales through the _en suffix. Its 38 entries, 19 metric labels each with a .desc
 * partner, match the default gatewaystats bundle word for word. English lookups therefore give the
 * same text whether they resolve here or fall back to the parent.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * Loaded by reflection from its class name, so it needs to stay public with the implicit public
 * no-argument constructor.
 */
public class gatewaystats_en extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this when it builds its lookup map on the first getString or
	 * getObject; a null key or value in the array raises NullPointerException at that point.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Any change to a text here needs the same change in the default bundle to keep the two
	 * identical. The doubled quote in request''s becomes a single apostrophe only when the string
	 * goes through MessageFormat; getString returns both quotes.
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
