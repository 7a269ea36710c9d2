package com.ibm.apc.vv.changes;

import com.ibm.apc.changes.APCChangeRet;
import com.ibm.apc.changes.permission.types.APCPerm;
import com.ibm.apc.changes.permission.types.APCPermAuto;
import com.ibm.apc.changes.preceder.APCPrecedingImpl;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.vv.changes.single.APCVVSingleChange;

import java.util.Collection;
import java.util.Collections;

/**
 * Keeps its changes in an ordered list, so the executor runs them in insertion order; duplicates
 * and nulls are kept as given.
 */
public class APCVVComboChangeImpl extends APCPrecedingImpl implements APCVVComboChange {
	private static final String fullClassName      = APCVVComboChangeImpl.class.getName();
	private static final String shortClassName     = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	
	/**
	 * the complete set of "wrapped actions". These are the real actions, actions that must be executed (in
	 * turn).
	 */
	private final Collection<APCVVSingleChange> changes;

	/** how long should we wait for the controlled object to make the desired state change? */
	private long waitMS;

	private APCPerm wpermHelp;

	private Pretext pretext = null;
	
	public APCVVComboChangeImpl() {
		super();

		// Insertion order matters here because the executor walks this list front to back and
		// stops at the first failure.
		changes = GenericsHelpers.newArrayList();
	}
	
	public void addChange(APCVVSingleChange singleAction) {
		changes.add(singleAction);
	}

	/**
	 * Returns the live list, so callers can modify it; getAllChanges returns a read-only view
	 * instead.
	 */
	public Collection<APCVVSingleChange> getWrappedActions() {
		return changes;
	}

	/**
	 * The default helper is created lazily on first use and kept afterwards, unless
	 * setPermissionHelper replaces it.
	 */
	public APCPerm getPermissionHelper() {
		if (null == wpermHelp) {
			wpermHelp = new APCPermAuto(this);
		}
		return wpermHelp;
	}
	
	public void setPermissionHelper(APCPerm wpermHelp) {
		this.wpermHelp = wpermHelp;
	}	

	/**
	 * There is no default, so an unset timeout is 0 ms and the executor gives each change no time
	 * before deciding.
	 */
	public void setChangeTimeoutMS(long waitMS) {
		this.waitMS = waitMS;
		
		return;
	}

	/**
	 * @return how long (in milliseconds) should we wait for the change to complete before we give up?
	 */
	public long getChangeTimeoutMS() {
		return waitMS;
	}
	
	/**
	 * @see APCVVComboChange#getAllChanges()
	 */
	public Collection<APCVVSingleChange> getAllChanges() {
		// A read-only view of the live list: later calls to addChange still show through it.
		return Collections.unmodifiableCollection(changes);
	}

	/**
	 * @see APCVVComboChange#getPretext
	 */
	public Pretext getPretext() {
		return pretext;
	}

	/**
	 * @see APCVVComboChange#setPretext
	 */
	public void setPretext(Pretext arg_pretext) {
		this.pretext = arg_pretext;
	}

	/**
	 * Does nothing here; subclasses can override it to act once the whole combo has finished.
	 */
	public void doActionsAfterCompletion(APCChangeRet changeRet) {
		// no action by default
		return;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Calls getAllChanges, so the printed changes are always the current ones.
		return "{" + shortClassName + " changes="     + getAllChanges() +
		      "}";
	}
}
