package com.ibm.apc.vv.changes;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.vv.changes.single.APCVVSingleChange;

import java.util.Collection;

/**
 * Groups single changes that run one after another as one unit; the order they were added in is
 * the order they run in.
 */
public interface APCVVComboChange extends APCChange {

	/**
	 * add a "wrapped" action
	 */
	public void addChange(APCVVSingleChange singleAction);

	/**
	 * Returns every wrapped change, in the order it was added.
	 */
	public Collection<APCVVSingleChange> getAllChanges();

	/**
	 * the pretext is used to tell the human client'ish entities what it is we're trying to do
	 */
	public void setPretext(Pretext pt);

	/**
	 * @return the pretext should the actions need to use it
	 */
	Pretext getPretext();
}
