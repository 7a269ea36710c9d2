package com.ibm.apc.xd.changes.changes;

import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.permission.types.APCPerm;
import com.ibm.apc.changes.permission.types.APCPermAuto;
import com.ibm.apc.changes.preceder.APCPrecedingImpl;
import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.changes.tasks.APCXDActionCreators;
import com.ibm.apc.xd.changes.tasks.APCXDTaskExplanation;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.taskmanagement.task.ActionPlanStep;
import com.ibm.ws.xd.admin.utils.ServerKey;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The following is a class that represents an APC XD change.
 * This change is the set of actions that would start / stop a server instance.
 */
public abstract class APCXDChangeDCAbstract extends APCPrecedingImpl implements APCXDChangeDC {
	/**
	 * The short name drops the package, for example
	 * "com.ibm.apc.xd.changes.changes.APCXDChangeDCAbstract" becomes "APCXDChangeDCAbstract", and
	 * it is used in toString().
	 */
	private final static String fullClassName = APCXDChangeDCAbstract.class.getName();
	private final static String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
	/**
	 * This is null, so the logger's entering, exiting and logp calls pass a null source class
	 * name.
	 */
	private final static String className = null;

	private final static Logger logger = Logger.getLogger(fullClassName,
			APCXDChangesConstants.RESOURCE_BUNDLE_NAME);

	/**
	 * Server and change type are final because equals, hashCode and compareTo depend on them;
	 * changing either after construction would break hashed collections.
	 */
	private final APCXDServer server;
	private final APCXDCluster clusterRepresented;
	private final APCXDChangeDC.APCXDChangeDCType changeType;
	private ActionPlanStep aps = null;
	/**
	 * This stays 0 until setChangeTimeoutMS is called.
	 */
	private long timeoutMS;
	private APCXDTaskExplanation taskExplanation = null;
	/**
	 * The following is the TAP we're wrapping with this Java object.
	 */
	private APCXDActionCreators.APCXDWrappedTaskActionPlan wtap = null;
	/**
	 * The following is a helper class used by abstract change to determine if the
	 * change is allowed to happen.
	 */
	private APCPerm wpermHelp = null;
	/**
	 * Pretext for the change, if the change is tied to a placement object in some way.
	 */
	private Pretext pretext = null;

	public APCXDChangeDCAbstract(APCXDChangeDCType changeType, APCXDServer server, APCXDCluster clusterRepresented) {
		super();
		this.server = server;
		this.clusterRepresented = clusterRepresented;
		this.changeType = changeType;
	}

	@Override
	public APCXDChangeDCType getChangeType() { return changeType; }

	@Override
	public APCXDServer getServer() { return server; }

	@Override
	public APCXDCluster getClusterReprested() { return clusterRepresented; }

	/**
	 * Set the votes / explanation on what APC was thinking when it scheduled
	 * the change.
	 * @param te Votes around why APC ran the change.
	 */
	public void setTaskExplanation(APCXDTaskExplanation te) {
		this.taskExplanation = te;
	}

	/**
	 * Fetch explanation around why APC wanted to run the change at all
	 * @return Explanation around why APC wanted to run the change at all.
	 */
	public APCXDTaskExplanation getTaskExplanation() {
		return this.taskExplanation;
	}

	@Override
	public ActionPlanStep getActionPlanStep() {
		return aps;
	}

	@Override
	public void setActionPlanStep(ActionPlanStep aps) {
		this.aps = aps;
	}

	@Override
	public void setChangeTimeoutMS(long timeoutMS) {this.timeoutMS = timeoutMS;}

	@Override
	public long getChangeTimeoutMS() {return timeoutMS;}

	public APCXDActionCreators.APCXDWrappedTaskActionPlan getWrappedTAP() {
		return this.wtap;
	}

	public void setWrappedTAP(APCXDActionCreators.APCXDWrappedTaskActionPlan wtap) {
		this.wtap = wtap;
	}

	@Override
	public APCPerm getPermissionHelper() {
		// The permission helper is created lazily, and a helper set through setPermissionHelper
		// replaces the default.
		if(null == wpermHelp) {
			wpermHelp = new APCPermAuto(this);
		}
		return wpermHelp;
	}

	@Override
	public void setPermissionHelper(APCPerm perm) {
		this.wpermHelp = perm;
	}

	@Override
	public Pretext getPretext() {
		return pretext;
	}

	@Override
	public void setPretext(Pretext pretext) {
		this.pretext = pretext;
	}

	/**
	 * When a server fails to start, message to user that we failed to start the server,
	 * and optionally put the server into maintenance mode.
	 */
	@Override
	public void doActionsAfterCompletion(APCChangeRet ret) {

		if(logger.isLoggable(Level.FINER)) { logger.entering(className, "doActionsAfterCompletion"); }

		// Only failed START changes get follow-up work here; a failed STOP is only traced.
		if(ret.isAnError()) {
			// We have an error.  See if this is a start-up problem.
			if(APCXDChangeDCType.START==this.getChangeType()) {
				// This is a start problem
				boolean oneWasPut = false;
				// When maintenance mode is disabled, the user is still sent a "no start" message
				// in the else branch below.
				boolean shouldPutIntoMaintMode = new APCConfigurationOneOff().getMaintModeOnStartFail();
				if(shouldPutIntoMaintMode) {
					if(logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "doActionsAfterCompletion",
							"Failed to start instance, putting into maintenance mode."); }

					oneWasPut = APCXDHelpers.putInstIntoMaintMode(getServer().getShortCellName(),
							getServer().getShortNodeName(),
							getServer().getShortServerInstanceName(), true);

					if(logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "doActionsAfterCompletion",
							(oneWasPut?"Successfully ":"Failed to ")+"put '"+
							getServer().getFullName() + "' into maintenance mode."); }
					// A failure to post the UI notification is recorded through FFDC and
					// swallowed, so recording the failed server below still runs.
					try {
						if(oneWasPut) {
							// Notify the user of the maintenance mode placement via
							// a message on the UI.
							String apcNameForMsgs = new APCConfigurationOneOff().getAPCNameForMsgs(getServer().getShortCellName());
							APCXDHelpers.submitMaintenanceModeTask(getServer().getShortNodeName(),
									getServer().getShortServerInstanceName(),
									"PC_SERVER_MM_KEY",
									apcNameForMsgs);
						}
					} catch(Throwable t) {
						if(logger.isLoggable(Level.FINEST)) { logger.log(Level.FINEST, "Caught exception calling submitMaintenanceModeTask(); exception="+t,t); }
						FFDCShim.processException(t, fullClassName+"."+"doActionsAfterCompletion", "1001");
					}
				} else {
					// If not put in maintenance mode, notify the user.
					String apcNameForMsgs = new APCConfigurationOneOff().getAPCNameForMsgs(getServer().getShortCellName());
					// This call is not guarded, so an exception here skips recording the failed
					// server.
					APCXDHelpers.submitMaintenanceModeTask(getServer().getShortNodeName(),
							getServer().getShortServerInstanceName(),
							"PC_SERVER_NO_START_CONFIRMATION_KEY",
							apcNameForMsgs);
				}
				APCXDConfigurationImpl xd = null;
				try {
					xd = APCXDConfigurationImpl.getInstance();
					// We now know that the server failed to start, so record it in the
					// list of failed servers.
					ServerKey key = new ServerKey(getServer().getShortCellName(), getServer().getShortNodeName(), getServer().getShortServerInstanceName());
					// The server is keyed by its short cell, node and instance names, and this
					// change is stored as the failing one.
					xd.getListOfFailedServers().addFailedServerStart(key,this);
					if(logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "doActionsAfterCompletion",
							"This server failed to start="+key.toString()); }
				} finally {
					// The configuration instance is unhooked in finally, even when recording
					// fails; it stays null if getInstance itself throws.
					if(null!=xd) {
						xd.unhook();
					}
				}
			}
		} else {
			// The error check here is always true in this branch, so only reachedCompletion()
			// decides whether success is traced.
			if(ret.reachedCompletion() && (!ret.isAnError())) {
				if(logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER, className, "doActionsAfterCompletion",
						" Change has succeeded: change="+this+" result="+ret); }
			}
		}
		if(logger.isLoggable(Level.FINER)) { logger.exiting(className, "doActionsAfterCompletion"); }
	}

	@Override
	public boolean equals(Object other) {
		boolean response = false;
		// Equality matches compareTo: two changes are equal when they have the same server and
		// change type, whatever their subclass, plan step or pretext.
		if(null!=other && other instanceof APCXDChangeDCAbstract) {
			response = 0==compareTo((APCXDChangeDCAbstract)other);
		}
		return response;
	}

	@Override
	public int hashCode() {
		// This combines the same two fields that equals compares, so equal changes hash alike.
		return server.hashCode()*17+changeType.hashCode();
	}

	@Override
	public String toString() {
		return "{"+shortClassName+":"+hashCode()+
				" server="+server.toString()+","+
				"change="+changeType.toString()+","+
				"pretext="+(null==pretext?"null":pretext.toString())+"}";
	}

	/**
	 * Changes are ordered by server first and then by change type in enum order, so START sorts
	 * before STOP for the same server.
	 */
	public int compareTo(APCXDChangeDCAbstract other) {
		int cmp = getServer().compareTo(other.getServer());
		if(0==cmp) {
			cmp = getChangeType().compareTo(other.getChangeType());
		}
		return cmp;
	}

}
