/*
 * Builds task-management action plans for dynamic cluster start and stop changes. The per-server
 * creators produce one step: a middleware server start or stop when the server is foreign,
 * otherwise an MBean operation supplied by a StateChanger. createTaskActionPlan groups a batch of
 * changes by cell and by pretext (and also by cluster unless the pretext decodes as cross-DC). It
 * joins each group's steps into one TaskActionPlan aimed at that cell's APC MBean and wraps it
 * with the group's changes and its most severe change. After building, it strips changes that
 * appear in more than one plan, drops plans left empty, and logs any change that ended up in no
 * plan.
 */
package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDMBeanHelpers;
import com.ibm.ws.taskmanagement.task.ActionPlanStep;
import com.ibm.ws.taskmanagement.task.TaskActionPlan;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.util.MiddlewareTaskHelper;
import com.ibm.ws.xd.container.state.StateChanger;
import com.ibm.ws.xd.container.state.StateChangerFactory;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds only static helpers, so callers never create or share instances; the only state is the
 * logger.
 */
public class APCXDActionCreators {
	
	private static final String fullClassName = APCXDActionCreators.class.getName();
	private final static String className = null;
	private final static Logger logger = Logger.getLogger(fullClassName, APCXDChangesConstants.RESOURCE_BUNDLE_NAME);
	
	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private APCXDActionCreators() {}
	
	/**
	 * Thin wrapper that fixes the operation to STOP; like the general method it can return null.
	 */
	public static ActionPlanStep createDynamicClusterStopActionPlanStep(String clusterName, String hostingCellName,
                                                                         String foreignServerName, long approvalTimeoutMS) {

			 return createDynamicClusterActionPlanStep(APCXDChangeDC.APCXDChangeDCType.STOP, clusterName, hostingCellName,
					 									foreignServerName, approvalTimeoutMS);										 
	
	}

	/**
	 * Thin wrapper that fixes the operation to START; like the general method it can return null.
	 */
	public static ActionPlanStep createDynamicClusterStartActionPlanStep(String clusterName, String hostingCellName,
                                                                          String foreignServerName, long approvalTimeoutMS) {


			 return createDynamicClusterActionPlanStep(APCXDChangeDC.APCXDChangeDCType.START, clusterName, hostingCellName,
					 									foreignServerName, approvalTimeoutMS);										 
	
	}
	
	/**
	 * Returns null when no step can be built: the operation is neither START nor STOP, a
	 * non-foreign server lacks a name, or the StateChanger or MBeanOp lookup fails. Callers such
	 * as APCXDChangeDC must accept a null step.
	 */
	public static ActionPlanStep createDynamicClusterActionPlanStep(APCXDChangeDC.APCXDChangeDCType operation, String clusterName, 
                                                                     String hostingCellName, String foreignServerName, long approvalTimeoutMS) {

		
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "createDynamicClusterActionPlanStep", new Object[] {operation, clusterName, hostingCellName,
                                                                                            foreignServerName, approvalTimeoutMS});

		ActionPlanStep step = null;
		// Stays false when the server-type lookup throws, so a failed lookup sends the call down
		// the StateChanger path.
		boolean foreign = false;

		try {
			foreign = MiddlewareServerAdminUtils.isForeignServer(
					MiddlewareServerAdminUtils.getMiddlewareServerType(hostingCellName, foreignServerName));
		} catch (Exception e) {
			// The exception is logged and sent to FFDC but not rethrown, so step creation goes on
			// with foreign still false.
			if(logger.isLoggable(Level.FINER))
	    		logger.logp(Level.FINER, className, "createDynamicClusterActionPlanStep", 
	    				"Caught exception: " + PrintUtils.getStackTraceStr(e));
	    	FFDCShim.processException(e, fullClassName + "." + "createDynamicClusterActionPlanStep", "97");
	    	
		}
		
		if(logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "createDynamicClusterActionPlanStep", 
					"isForeign="+foreign);
		}

		if (foreign) {

			// Foreign servers skip the null checks below and pass the cell and server names
			// straight to the middleware helper.
			switch(operation) {
				case START:
					step = MiddlewareTaskHelper.createServerStartActionPlanStep(hostingCellName, foreignServerName);
					break;
				case STOP:
					step = MiddlewareTaskHelper.createServerStopActionPlanStep(hostingCellName, foreignServerName);
					break;
				default:
					break;
			}
			
		} else {

			// Stays null on success; otherwise it holds the first reason the non-foreign path
			// failed, and that reason is logged just below.
			String possibleReason = null;

			// All three names are needed because the StateChanger lookup and both MBean operations
			// take the cell and server names, and the operations also take the cluster name.
			if (null != clusterName && null != foreignServerName && null != hostingCellName) {

				//Obtain the MBean operation from the state changer and wrap it in an operation action plan step
				//to be executed on the server node.

				String myName = APCXDHelpers.getHostingCellName();
				// myName is the cell running this code, passed next to the target's hosting cell;
				// any difference between the two is handled inside the StateChanger.
				StateChanger stateChanger = StateChangerFactory.getStateChanger(hostingCellName, foreignServerName, myName);

				if (null != stateChanger) {

					StateChanger.MBeanOp mBeanOp = null;		
					switch(operation) {

						case START:
							mBeanOp = stateChanger.getStartMBeanOp(hostingCellName, foreignServerName, myName, clusterName, approvalTimeoutMS);
							break;

						case STOP:
							mBeanOp = stateChanger.getStopMBeanOp(hostingCellName, foreignServerName, myName, clusterName, approvalTimeoutMS);
							break;

						default:						
							break;
					}

					// The MBean query, method name, signature and parameters are copied unchanged
					// into an operation step, which runs the call when the plan executes.
					if (null != mBeanOp) {
						step = TaskFactory.createOperationActionPlanStep(mBeanOp.mBeanQuery, mBeanOp.methodName, mBeanOp.signature, mBeanOp.parameters);
					} else {
						possibleReason = "Failed to obtain MBeanOp instance";
					}

				} else {
					possibleReason = "Failed to obtain StateChanger instance";
				}

			} else {
				possibleReason = "Incomplete information passed to task creator";
			}

			if (null != possibleReason) {
				if(logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "createDynamicClusterActionPlanStep", possibleReason + ", cannot create ActionPlanStep.");
			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "createDynamicClusterActionPlanStep", (step == null) ? "[failed]" : "[succeeded]");

		// The step is null on every failure path, so callers must check it before adding it to a
		// plan.
		return step;
	}//STATIC METHOD: createDynamicClusterActionPlanStep
	
	
	/**
	 * Groups changes by short cell name. Within each cell, one wrapped plan is built per key. The
	 * key is "cell:pretext" when the pretext decodes as cross-DC, otherwise "cell:cluster:pretext". The
	 * first change seen for a key builds the plan from every matching change in that cell's list.
	 * Later changes with the same key are skipped by the containsKey test. Keys whose changes give
	 * no steps get no entry, so the map can be empty.
	 */
	public static Map<String, APCXDWrappedTaskActionPlan> createTaskActionPlan(Collection<APCXDChangeDC> changes) {
		
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "createTaskActionPlan", new Object[] {changes});
		
		// In this first phase the check only logs changes whose equals matches an earlier one; the
		// input collection is not changed.
		final boolean isWrapupPhase = false;	//don't remove the duplicates in first phase; not yet
		duplicateChangeCheck(isWrapupPhase, changes);
				
		//group the changes by cell
		Map<String, List<APCXDChangeDC>> distinctCellMap = new HashMap<String, List<APCXDChangeDC>>();
		// Each value covers one group; the value's allChanges is the same collection built for
		// that group, so later duplicate removal changes it in place.
		Map<String, APCXDWrappedTaskActionPlan> result = GenericsHelpers.newHashMap(); //Map: key=cell:cluster:pretext or cell:pretext
		APCConfiguration config = null;
		
		// The configuration is fetched inside the try so that the finally block unhooks it only
		// when it was actually obtained, even if plan building throws.
		try {
			config = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();

			long approvalTimeoutMS = config.getApprovalTimeoutMS();
			// First pass: a get-or-create list per short cell name, so each cell list keeps the
			// input order of its changes.
			for(APCXDChangeDC change : changes) {
				String cellName = change.getServer().getShortCellName();
	
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "createTaskActionPlan", "Finding changes belonging to cell " + cellName);
							
				// A new list must be put into the map after the add; an existing list is already
				// there and is simply put again.
				List<APCXDChangeDC> innerChangeList = distinctCellMap.get(cellName);
				if(null == innerChangeList)	
					innerChangeList = new ArrayList<APCXDChangeDC>();
				innerChangeList.add(change);
				if(!innerChangeList.isEmpty())
					distinctCellMap.put(cellName, innerChangeList);
				
			}
			
			//go thru the distinct cell list and then go thru the inner cell list to distinct the cluster and then aggregate changes
			for(List<APCXDChangeDC> changeList : distinctCellMap.values()) {
				
				// numChanges counts the changes taken into groups built for this cell, including
				// groups that yield no steps and so no plan.
				int numChanges = 0;		//number of changes processed
				int listSize = changeList.size();
				for(APCXDChangeDC innerChange : changeList) {
					String pretext = innerChange.getPretext().getPretext();
					String cellName = innerChange.getServer().getShortCellName();
					String clusterName = innerChange.getServer().getShortClusterName();	
					APCXDPretextDecode decode = new APCXDPretextDecode(pretext, clusterName);
					// Stops the scan of a cell once its changes are used up. Example: a cell with
					// changes A(c1,p), B(c2,p), C(c1,p) and a non-cross-DC p. A builds c1:p from A
					// and C (count 2), B builds c2:p (count 3), and C hits this break.
					if(numChanges >= listSize) {
						if (logger.isLoggable(Level.FINER))
							logger.logp(Level.FINER, className, "createTaskActionPlan", 
							"WARNING: The number of changes will exceed changeList size - break.  changeList.size()="+changeList.size()+" numChanges="+numChanges);
						break;
					}
					// A cross-DC pretext groups every change in the cell with that pretext,
					// whatever its cluster, so one plan can span several clusters.
					if(decode.isCrossDCPretext()) {
						if (logger.isLoggable(Level.FINER))
							logger.logp(Level.FINER, className, "createTaskActionPlan", "CrossDCPretext=TRUE change="+innerChange);
						
						String key = cellName + ":" + pretext;
						
						// Only the first change for a key builds a group; later changes with that
						// key are already members of it.
						if(!result.containsKey(key)) {
						
							Collection<APCXDChangeDC> pretextChanges = getPretextSpecificChanges(pretext, changeList);		
							List<ActionPlanStep> apsList = getActionPlanStepList(pretextChanges);
							APCXDChangeDC change = getMostImportantChange(pretextChanges);
							long timeout = getTotalTimeoutMS(pretextChanges);
							// Counts the whole group at once, which is why the size check above
							// can end the loop before every change is visited.
							numChanges+=pretextChanges.size();
							if (logger.isLoggable(Level.FINER))
								logger.logp(Level.FINER, className, "createTaskActionPlan", "CrossDCPretext=TRUE 241:numChanges="+numChanges);
							
							// A group whose changes yield no steps gets no plan.
							if(apsList.size() > 0) {
								// The plan targets the APC MBean configured for this cell, and its
								// timeout is the sum of the group's change timeouts.
								TaskActionPlan tap = TaskFactory.createTaskActionPlan(APCXDMBeanHelpers.getObjectName(config.getAPCMbeanString(cellName)), timeout,
										apsList.toArray(new ActionPlanStep[apsList.size()]));
								// mostImportantChange is never null here, since a non-empty step
								// list means the group has at least one change.
								APCXDWrappedTaskActionPlan value = new APCXDWrappedTaskActionPlan(tap, change, pretextChanges, approvalTimeoutMS);
								result.put(key, value);
							}
						}						
					} else {
						if (logger.isLoggable(Level.FINER))
							logger.logp(Level.FINER, className, "createTaskActionPlan", "CrossDCPretext=FALSE change="+innerChange);
						// Adding the cluster name keeps plans for the same pretext on different
						// clusters apart.
						String key = cellName + ":" + clusterName + ":" + pretext;
						
						if(!result.containsKey(key)) {	
							// Cluster plans match on both cluster name and pretext. The key is
							// cell:cluster:pretext, so each pretext on the same cluster gets
							// its own plan.
							Collection<APCXDChangeDC> dcChanges = getDCSpecificChanges(clusterName, pretext, changeList);
							List<ActionPlanStep> apsList = getActionPlanStepList(dcChanges);
							APCXDChangeDC change = getMostImportantChange(dcChanges);
							long timeout = getTotalTimeoutMS(dcChanges);
							numChanges+=dcChanges.size();
							if (logger.isLoggable(Level.FINER))
								logger.logp(Level.FINER, className, "createTaskActionPlan", "CrossDCPretext=TRUE 264:numChanges="+numChanges);
														
							// Same rule as the cross-DC branch: no steps means no map entry for
							// this key.
							if(apsList.size() > 0) {
								TaskActionPlan tap = TaskFactory.createTaskActionPlan(APCXDMBeanHelpers.getObjectName(config.getAPCMbeanString(cellName)),
										timeout, apsList.toArray(new ActionPlanStep[apsList.size()]));
								APCXDWrappedTaskActionPlan value = new APCXDWrappedTaskActionPlan(tap, change, dcChanges, approvalTimeoutMS);
								result.put(key, value);
							}
						}
					} 
				}			
			}
		} finally {
			// Unhooking releases the configuration obtained above, whether the build finished or
			// threw.
			if(null != config)
				config.unhook();
		}
	
		
		// In the wrapup phase, a change found in more than one plan is kept only in the first plan
		// iterated, and a plan left with no changes is removed.
		final boolean isWrapup = true;	//now remove the duplicates
		duplicateChangeCheck(isWrapup, result);
		// Runs after duplicate removal, so it also reports changes whose only group had no steps,
		// and any removed from every plan.
		missingChangeCheck(changes, result);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "createTaskActionPlan", (result == null) ? "[failed]" : result);
		
		return result;
	}
	
	/**
	 * Compares changes with equals through List.contains, so this is quadratic in the number of
	 * changes; it only writes log records.
	 */
	private static void duplicateChangeCheck(boolean isWrapup, Collection<APCXDChangeDC> changes) {
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, className, "dumplicateChangeCheck.1", "Duplicate change check type_1 ...");

		List<APCXDChangeDC> inputStack = new ArrayList<APCXDChangeDC>();
		List<APCXDChangeDC> dupCheck = new ArrayList<APCXDChangeDC>();

		for(APCXDChangeDC change : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "dumplicateChangeCheck.1", "      changeHash="+change.hashCode());
			// A change equal to one seen earlier is logged as an error, and only its first
			// occurrence goes on the seen list.
			if(inputStack.contains(change)) {
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "dumplicateChangeCheck.1", "ERROR changeHash="+change.hashCode()+" already exists");
				dupCheck.add(change);
			} else
				inputStack.add(change);					
		}
	}
	
	/**
	 * Which plan keeps a shared change follows HashMap key iteration order, and that order is not
	 * fixed.
	 */
	private static void duplicateChangeCheck(boolean isRemove, Map<String, APCXDWrappedTaskActionPlan> result) {
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, className, "dumplicateChangeCheck.2", "Duplicate change check type_2 ...");

		Map<APCXDChangeDC, String> dupCheck = new HashMap<APCXDChangeDC, String>();
		Map<APCXDWrappedTaskActionPlan, String> clearList = new HashMap<APCXDWrappedTaskActionPlan, String>();

		// Nothing is removed from result inside this loop, because removing from a HashMap while
		// iterating its keySet would throw ConcurrentModificationException.
		for(String thisKey : result.keySet()) {
			List<APCXDChangeDC> removeList = new ArrayList<APCXDChangeDC>();
			APCXDWrappedTaskActionPlan wrappedTAP = result.get(thisKey);
			if(null == wrappedTAP) {
				continue;
			}
			Collection<APCXDChangeDC> allChanges = wrappedTAP.allChanges;
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "dumplicateChangeCheck.2", "   PretextKey="+thisKey);
			for(APCXDChangeDC change : allChanges) {
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "dumplicateChangeCheck.2", "      changeHash="+change.hashCode());
				// dupCheck maps each change to the first key that claimed it, so a later plan
				// holding the same change sees it here.
				if(dupCheck.containsKey(change)) {
					String existingKey = dupCheck.get(change);
					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, className, "dumplicateChangeCheck.2", "ERROR changeHash="+change.hashCode()+" already exists for thisKey="+existingKey+
								" existingKey="+thisKey);
					removeList.add(change);					
				} else
					dupCheck.put(change, thisKey);					
			}
			// Only allChanges is trimmed; the plan's steps, already built, are left as they are.
			if(isRemove) {
				wrappedTAP.allChanges.removeAll(removeList);
				if(wrappedTAP.allChanges.size() == 0)
					clearList.put(wrappedTAP, thisKey);
			}
			removeList.clear();

		}
		dupCheck.clear();
		// Emptied plans are removed here, after iteration, through the keys saved in clearList.
		if(isRemove)
			for(String thisKey : clearList.values()) {
				result.remove(thisKey);
			}
		clearList.clear();
	}
	
	/**
	 * Matches by reference (==), not equals, and only logs changes that are in no plan; result is
	 * not changed.
	 */
	private static void missingChangeCheck(Collection<APCXDChangeDC> changes, Map<String, APCXDWrappedTaskActionPlan> result) {
		if (logger.isLoggable(Level.FINER))
			logger.logp(Level.FINER, className, "missingChangeCheck.1", "Missing change check type_1 ...");

		for(APCXDChangeDC sourceChange : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "missingChangeCheck.1", "      changeHash="+sourceChange.hashCode());
			boolean found = false;
			String thisKey = null;
			for(String thatKey : result.keySet()) {
				APCXDWrappedTaskActionPlan wrappedTAP = result.get(thatKey);
				if(null == wrappedTAP) 
					continue;
				Collection<APCXDChangeDC> allChanges = wrappedTAP.allChanges;
				for(APCXDChangeDC targetChange : allChanges) {
					// The search stops at the first plan holding the change, so each change is
					// reported at most once.
					if(sourceChange == targetChange) {
						found = true;
						thisKey = thatKey;
						if (logger.isLoggable(Level.FINER))
							logger.logp(Level.FINER, className, "missingChangeCheck.1", "      changeHash="+sourceChange.hashCode()+" was found for "+thisKey+
									" in APCXDWrappedTaskActionPlan="+result.get(thisKey));
						break;
					}
				}
				if(found)
					break;
			}
			if(!found) {
				if (logger.isLoggable(Level.FINER))
					logger.logp(Level.FINER, className, "missingChangeCheck.1", "ERROR changeHash="+sourceChange.hashCode()+" is missing exists");
			}
		}		
	}

	/**
	 * Sums the change timeouts, for example 1000, 2000 and 500 ms give 3500 ms; an empty
	 * collection gives 0.
	 */
	private static long getTotalTimeoutMS(Collection<APCXDChangeDC> changes) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "getTotalTimeoutMS", new Object[] {changes});

		long timeout = 0;

		for(APCXDChangeDC innerChange : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "getTotalTimeoutMS", " innerChange="+innerChange);			
			// Each change adds its own timeout, so the plan gets enough time to run all of its
			// steps one after another.
			timeout += innerChange.getChangeTimeoutMS();
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "getTotalTimeoutMS", timeout);

		return timeout;
	}
	
	/**
	 * Returns, in list order, each change whose short cluster name and pretext both equal the
	 * arguments.
	 */
	private static Collection<APCXDChangeDC> getDCSpecificChanges(String clusterName, String pretext, List<APCXDChangeDC> changes) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "getDCSpecificChanges", new Object[] {changes});

		Collection<APCXDChangeDC> result = GenericsHelpers.newArrayList();
		for(APCXDChangeDC innerChange : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "getDCSpecificChanges", " innerChange="+innerChange);			
			// equals is called on the change's values, so a null clusterName or pretext argument
			// matches nothing.
			if(innerChange.getServer().getShortClusterName().equals(clusterName) && innerChange.getPretext().getPretext().equals(pretext)) 
				result.add(innerChange);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "getDCSpecificChanges", result);

		return result;
	}

	/**
	 * Matches on pretext alone, ignoring the cluster, which is how cross-DC groups span several
	 * clusters.
	 */
	private static Collection<APCXDChangeDC> getPretextSpecificChanges(String pretext, List<APCXDChangeDC> changes) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "getPretextSpecificChanges", new Object[] {changes});

		Collection<APCXDChangeDC> result = GenericsHelpers.newArrayList();
		for(APCXDChangeDC innerChange : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "getPretextSpecificChanges", " innerChange="+innerChange);			
			if(innerChange.getPretext().getPretext().equals(pretext)) 
				result.add(innerChange);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "getPretextSpecificChanges", result);

		return result;
	}

	/**
	 * Keeps one step per change in the group's order, so the plan runs the steps in that same
	 * order.
	 */
	private static List<ActionPlanStep> getActionPlanStepList(Collection<APCXDChangeDC> changes) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "getActionPlanStepList", new Object[] {changes});

		List<ActionPlanStep> result = GenericsHelpers.newArrayList();
		for(APCXDChangeDC innerChange : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "getActionPlanStepList", " innerChange="+innerChange);			
			// The step is added as returned, including any null from a failed creator call.
			result.add(innerChange.getActionPlanStep());
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "getActionPlanStepList", result);

		return result;
	}
	
	/**
	 * Returns null for an empty collection. The comparison is strict, so ties keep the earliest
	 * change: severities 2, 5, 5 give the first 5.
	 */
	private static APCXDChangeDC getMostImportantChange(Collection<APCXDChangeDC> changes) {

		if (logger.isLoggable(Level.FINER))
			logger.entering(className, "getMostImportantChange", new Object[] {changes});

		APCXDChangeDC mostImportantChange = null;
		for(APCXDChangeDC innerChange : changes) {
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, className, "getMostImportantChange", "mostImportantChange="+mostImportantChange+" innerChange="+innerChange);				
			// A change replaces the current choice only when its task explanation has a strictly
			// higher severity.
			if(null == mostImportantChange || 
					innerChange.getTaskExplanation().getSeverity() > mostImportantChange.getTaskExplanation().getSeverity()) {
				mostImportantChange = innerChange;
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(className, "getMostImportantChange", mostImportantChange);

		return mostImportantChange;
	}

	
	/**
	 * Ties a built plan to the changes it carries out; the duplicate check in this class can
	 * shrink allChanges after the plan is built.
	 */
	public static class APCXDWrappedTaskActionPlan {
		public final String shortClassName = "APCXDWrappedTaskActionPlan";
		public final TaskActionPlan tap;
		public final APCXDChangeDC mostImportantChange;
		public final Collection<APCXDChangeDC> allChanges;
		/**
		 * Null until setTaskID is called, and it is not set in createTaskActionPlan.
		 */
		public APCTaskID taskID = null;
		
		/**
		 * approvalTimeoutMS is accepted but not stored.
		 */
		public APCXDWrappedTaskActionPlan(TaskActionPlan tap, APCXDChangeDC mostImportantChange, Collection<APCXDChangeDC> allChanges, long approvalTimeoutMS) {
			this.tap = tap;
			this.mostImportantChange = mostImportantChange;
			this.allChanges = allChanges;
		}
		
		public void setTaskID(APCTaskID id) {
			this.taskID = id;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			
			// mostImportantChange.toString is called without a check, which needs the non-null
			// change that createTaskActionPlan always supplies.
			sb.append("{")
			.append(shortClassName) 
			.append(" tap=").append(tap.toString()).append(",")
			.append("mostImportantChange=").append(mostImportantChange.toString()).append(",")
			.append("allChanges=").append(allChanges.toString()).append("}");
			return sb.toString();
		}
	}
}
