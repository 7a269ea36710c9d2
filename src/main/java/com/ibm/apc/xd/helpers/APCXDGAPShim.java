/*
 * Gives callers static access to the placement mediator and its helpers. Two methods activate or
 * deactivate the GAP mediator, and the others hand out the sortable job list provider, the job
 * action executor and a fallback job comparator.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.SortableJobListProvider;
import com.ibm.ws.xd.placement.bizgrid.impl.GAPMediator;
import com.ibm.ws.xd.placement.bizgrid.impl.JobActionExecutorImpl;
import com.ibm.ws.xd.placement.bizgrid.impl.JobComparator;
import com.ibm.ws.xd.placement.bizgrid.impl.SortableJobListProviderImpl;

import java.util.Comparator;

/**
 * Static access point for the XDGAP placement classes.
 */
public class APCXDGAPShim {
	
	private APCXDGAPShim() {} // ensure static
	
	public static void activateGAP() {
		GAPMediator.getInstance().activate();
	}
	public static void deactivateGAP() {
		GAPMediator.getInstance().deActivate();
	}
	
	public static SortableJobListProvider getSJLP() {
		return SortableJobListProviderImpl.getInstance();
	}
	
	/**
	 * Unlike the other accessors, this builds a new JobComparator on every call instead of going
	 * through a getInstance() method.
	 */
	public static Comparator<JobForPlacement> getComparatorOfLastResort() {
		return new JobComparator();
	}
	
	public static JobActionExecutor getJAE() {
		return JobActionExecutorImpl.getInstance();
	}
	
}
