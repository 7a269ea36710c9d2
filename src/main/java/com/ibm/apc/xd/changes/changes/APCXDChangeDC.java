package com.ibm.apc.xd.changes.changes;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.xd.changes.tasks.APCXDActionCreators;
import com.ibm.apc.xd.changes.tasks.APCXDTaskExplanation;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.taskmanagement.task.ActionPlanStep;

/**
 * The following interface is the super type for different types of changes
 * that APC can execute.  It is mostly a wrapper for an ActionPlanStep
 * which has the methods that do the actual work, with some specialized
 * information around the change APC will be making.
 */
public interface APCXDChangeDC extends APCChange {

	// The following enumeration describes the types of changes APC will
	// make during its operation
	public enum APCXDChangeDCType {
		/**
		 * APC will start a WAS server.
		 */
		START,
		/**
		 * APC will stop a WAS server.
		 */
		STOP;

		/**
		 * @return The expected WAS state after the server (instance) has
		 * been changed as expected.
		 */
		public APCThingState getStateAfterChange() {
			// The switch covers every constant, so the default is reached only if a new constant
			// is added without a mapping here; failing loudly then is preferable to returning a
			// null state.
			APCThingState state;
			switch(this) {
			case START:
				state = APCThingState.STARTED;
				break;
			case STOP:
				state = APCThingState.STOPPED;
				break;
			default:
				throw new RuntimeException("Mapping failed ("+this+")");
			}
			// START maps to STARTED and STOP maps to STOPPED, which callers compare against the
			// observed server state.
			return state;
		}
	}
	
	/**
	 * Tell the caller the change type this change implements.
	 * @return Change type.
	 */
	public APCXDChangeDCType getChangeType();

	/**
	 * Get the server/instance that the change is affecting.
	 * @return Server / instance we're changing state for.
	 */
	public APCXDServer getServer();

	/**
	 * Get the cluster that is requesting the change.
	 * @return Cluster that specified what configuration should
	 * be activated.
	 */
	public APCXDCluster getClusterReprested();

	/**
	 * Set the ActionPlanStep that we're going to use to make our
	 * change.
	 * @param aps ActionPlanStep that will make the change.
	 */
	public void setActionPlanStep(ActionPlanStep aps);

	/**
	 * Fetch the action plan step we're using/reusing.
	 * @return APS that we're going to be using ultimately to complete
	 * our change.
	 */
	public ActionPlanStep getActionPlanStep();

	/**
	 * The following sets the wrapped TAP.
	 * @param wtap TAP to be wrapped by a wrapper.
	 */
	public void setWrappedTAP(APCXDActionCreators.APCXDWrappedTaskActionPlan wtap);

	/**
	 * The following fetches the TAP (aka wrapped TAP) that is currently being used.
	 * @return The TAP currently being used.
	 */
	public APCXDActionCreators.APCXDWrappedTaskActionPlan getWrappedTAP();

	/**
	 * Set the votes / explanation on what APC was thinking when it scheduled
	 * the change.
	 * @param te Votes around why APC ran the change.
	 */
	public void setTaskExplanation(APCXDTaskExplanation te);

	/**
	 * Fetch explanation around why APC wanted to run the change at all
	 * @return Explanation around why APC wanted to run the change at all.
	 */
	public APCXDTaskExplanation getTaskExplanation();

	/**
	 * Set the pretext associated to the change.
	 * @param pretext Pretext to set.
	 */
	public void setPretext(Pretext pretext);

	/**
	 * Fetch the pretext associated to the change.
	 * @return Pretext associate with the change.  Can be null if the change is
	 * not associated with a placement object.
	 */
	public Pretext getPretext();
}
