/*
 * Supplies display text for the Portuguese locale for the same 19 gateway statistics as the other
 * bundles in this package, through ResourceBundle lookup. Each statistic maps its key to a short
 * label, and the key plus ".desc" to a description. getBundle creates the class, and on the first
 * lookup the inherited ListResourceBundle code reads getContents into a map. When a
 * gatewaystats_pt_BR lookup finds no entry for a key, it falls back to this bundle as its parent.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * getBundle matches on the class name's locale suffix, so pt requests land here, and so do pt_BR
 * requests that fall through the parent chain.
 */
public class gatewaystats_pt extends ListResourceBundle {

	/**
	 * Must stay public with no parameters because getBundle builds the bundle reflectively; no
	 * entries are read until the first key lookup.
	 */
	public gatewaystats_pt() {
		super();
	}
	
	/**
	 * ListResourceBundle reads these rows into its own map once, on the first lookup, so later
	 * lookups never call this again; a null key or value in the table would raise
	 * NullPointerException at that point.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * In the respOutTime and serviceOutTime values, \' is Java's escape for an apostrophe, so the
	 * stored text holds two apostrophes in a row: getString returns both, and a caller passing the
	 * text through MessageFormat would see one. Label and description text match for every
	 * statistic except executingInt, whose .desc entry is longer.
	 */
	private static final Object[][] resources = {
	      {"gradeStats.abvgoal",  "Number of requests above response time threshold"},
	      {"gradeStats.abvgoal.desc",  "Number of requests above response time threshold"},      
	      
	      {"gradeStats.arrivals",  "Number of requests that arrived at ODR"},
	      {"gradeStats.arrivals.desc",  "Number of requests that arrived at ODR"},      
	      
	      {"gradeStats.currentLen",  "The queue length integral, in units of milliseconds * requests"},
	      {"gradeStats.currentLen.desc",  "The queue length integral, in units of milliseconds * requests"},      
	      
	      {"gradeStats.departs",  "Number of requests dispatched from ODR to server"},
	      {"gradeStats.departs.desc",  "Number of requests dispatched from ODR to server"},      
	      
	      {"gradeStats.dropped",  "Number of requests dropped at ODR"},
	      {"gradeStats.dropped.desc",  "Number of requests dropped at ODR"},      
	      
	      {"gradeStats.erred",  "The number of requests that returned, during the reported interval, with an error indicator."},
	      {"gradeStats.erred.desc",  "The number of requests that returned, during the reported interval, with an error indicator."},      
	      
	      {"gradeStats.executingInt",  "Integral, over time, of number executing"},
	      {"gradeStats.executingInt.desc",  "Integral, over time, of the number of executing requests"},      
	      
	      {"gradeStats.lengthInt",  "Integral, over time, of queue length"},
	      {"gradeStats.lengthInt.desc",  "Integral, over time, of queue length"},      
	      
	      {"gradeStats.proc1tm",  "The sum, over the requests dispatched during the reported interval, of the time (ms) between the decision to dequeue and the time the ARFM code accounted for the dequeuing."},
	      {"gradeStats.proc1tm.desc",  "The sum, over the requests dispatched during the reported interval, of the time (ms) between the decision to dequeue and the time the ARFM code accounted for the dequeuing."},      
	      
	      {"gradeStats.qlen",  "Sum of queue length at each arrival"},
	      {"gradeStats.qlen.desc",  "Sum of queue length at each arrival"},      
	      
	      {"gradeStats.respOutTime",  "The sum, over the requests that returned during the reported interval due to service timeout, of the request\''s response time."},
	      {"gradeStats.respOutTime.desc",  "The sum, over the requests that returned during the reported interval due to service timeout, of the request\''s response time."},      
	      
	      {"gradeStats.resptm",  "Sum of response times"},
	      {"gradeStats.resptm.desc",  "Sum of response times"},      
	      
	      {"gradeStats.resptm2",  "Sum of squares of response time"},
	      {"gradeStats.resptm2.desc",  "Sum of squares of response time"},      
	      
	      {"gradeStats.serviceOutTime",  "The sum, over the requests that returned during the reported interval due to service timeout, of the request\''s service time."},
	      {"gradeStats.serviceOutTime.desc",  "The sum, over the requests that returned during the reported interval due to service timeout, of the request\''s service time."},      
	      
	      {"gradeStats.serviced",  "Number of requests returned from server"},
	      {"gradeStats.serviced.desc",  "Number of requests returned from server"},      
	      
	      {"gradeStats.servicetm",  "Sum of service times"},
	      {"gradeStats.servicetm.desc",  "Sum of service times"},      
	      
	      {"gradeStats.servicetm2",  "Sum of squares of service time"},
	      {"gradeStats.servicetm2.desc",  "Sum of squares of service time"},      
	      
	      {"gradeStats.timedOut",  "The number of requests that returned, during the reported interval, due to service timeout."},
	      {"gradeStats.timedOut.desc",  "The number of requests that returned, during the reported interval, due to service timeout."},      
	      
	      {"gradeStats.waittm",  "Sum of wait times in queue"},
	      {"gradeStats.waittm.desc",  "Sum of wait times in queue"},      
	};
}
