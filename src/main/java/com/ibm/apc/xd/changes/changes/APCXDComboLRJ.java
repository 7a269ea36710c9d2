/*
 * Gathers long-running job actions into one change, so they share a single permission helper,
 * timeout and completion hook with other changes. Callers fill it through addAction.
 * getWrappedActions returns the same collection object, not a copy.
 */
package com.ibm.apc.xd.changes.changes;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.permission.types.APCPerm;
import com.ibm.apc.changes.permission.types.APCPermAuto;
import com.ibm.apc.changes.preceder.APCPrecedingImpl;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.placemap.artefacts.ApplInstanceLongRunning;
import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.util.Collection;

public class APCXDComboLRJ extends APCPrecedingImpl implements APCChange {
	private final static String fullClassName = APCXDComboLRJ.class.getName();
	private final static String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
	
	/**
	 * Each entry pairs a job action with the job before it and the application instance after it.
	 */
	private final Collection<APCXDJobActionWrapper> jobActions = GenericsHelpers.newArrayList();
	private APCPerm wpermHelp = null;
	/**
	 * Stays 0 until setChangeTimeoutMS is called.
	 */
	private long timeoutMS;

	/**
	 * The following class is a wrapper storing a job action together with
	 * the job before and the application instance after the action.
	 */
	public static class APCXDJobActionWrapper {
		private final JobForPlacement beforeJob;
		private final ApplInstanceLongRunning afterAI;
		private final JobActionExecutor.JobAction action;
		
		public APCXDJobActionWrapper(JobForPlacement beforeJob, ApplInstanceLongRunning afterAI, JobActionExecutor.JobAction action) {
			this.beforeJob = beforeJob;
			this.afterAI = afterAI;
			this.action = action;
		}

		public JobForPlacement getBeforeJob() {
			return beforeJob;
		}

		public ApplInstanceLongRunning getAfterAI() {
			return afterAI;
		}

		public JobActionExecutor.JobAction getAction() {
			return action;
		}
		
		@Override
		public String toString() {
			return action.toString();
		}
	}
	
	public void addAction(APCXDJobActionWrapper wrapper) {
		jobActions.add(wrapper);
	}
	
	public Collection<APCXDJobActionWrapper> getWrappedActions() {
		return jobActions;
	}
	
	@Override
	public APCPerm getPermissionHelper() {
		// The helper is created on first use and bound to this change. Setting null through
		// setPermissionHelper makes the next call build a new APCPermAuto.
		if(null==wpermHelp) {
			wpermHelp = new APCPermAuto(this);
		}
		return wpermHelp;
	}

	@Override
	public void setPermissionHelper(APCPerm perm) {
		this.wpermHelp = perm;
	}

	@Override
	public void setChangeTimeoutMS(long timeoutMS) {this.timeoutMS = timeoutMS;}

	@Override
	public long getChangeTimeoutMS() {return timeoutMS;}
	
	@Override
	public void doActionsAfterCompletion(APCChangeRet ret) {
		// Nothing to do.
	}
	
	@Override
	public String toString() {
		// Each wrapper prints as its action's toString.
		return "{"+shortClassName+" jobActions="+jobActions.toString()+"}"; 
	}
	
}
