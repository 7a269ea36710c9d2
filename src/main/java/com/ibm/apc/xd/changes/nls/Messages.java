/*
 * Supplies the message texts for the placement controller, the lazy start controller and their
 * notifications as a Java resource bundle. A single static table pairs each lookup key with a text
 * that starts with a message ID and may carry MessageFormat-style placeholders. The resource
 * bundle machinery reads the table through getContents and builds its key lookup from it.
 * Notification keys come in pairs: the key ending in Aut holds the automatic-mode wording and the
 * key without it holds the supervised-mode wording, matching the Aut suffix defined among the
 * package constants.
 */
package com.ibm.apc.xd.changes.nls;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the class can be found by ResourceBundle.getBundle under its
 * fully qualified name. By the standard naming rule, a translation would be a sibling class whose
 * name adds a locale suffix, for example Messages_fr, and keys missing there fall back to this
 * class. Looking up a key that no bundle in that chain holds throws MissingResourceException
 * rather than returning null, so any key a caller asks for must exist here.
 */
public class Messages extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this on the first lookup and copies the pairs into its own map.
	 * Each inner array must be exactly a key followed by its value, and a null key or value makes
	 * that load throw NullPointerException. The method is widened from protected to public, so
	 * other code can also read the raw table.
	 */
	public Object[][] getContents() {
		// The shared static array itself is returned, not a copy, so any caller that writes into
		// it changes the table that every later-created instance of this bundle loads.
		return resources;
	}

	/**
	 * Each row is { key, text }, and keys must stay unique: loading puts rows into a map in order,
	 * so a repeated key silently keeps only the later text. Long texts are literals joined with +,
	 * folded into one constant, so spaces at each seam belong to the text. Placeholders follow
	 * java.text.MessageFormat, where {n} takes argument n wherever it sits; PC_ChangeBalance puts
	 * {1} first, so its first argument fills the classes that can spare resources. For
	 * PC_MINPOLICYErr, arguments dc1, 2 and 1 give "minInstances = 2, allocated 1". A single quote
	 * added to a formatted text must be doubled.
	 */
	static final private Object[][] resources = { 
	// Controller state
		{ "APC_UP",											"DCPC0500I: Application Placement Controller for Extended Deployment is operational"},
		{ "APC_CoreDump",									"DCPC0501I: The complete set of state for a healthy Application Placement Controller is: {0}"},
		{ "APC_CoreDumpErr",								"DCPC0502E: The complete set of state for an unhealthy Application Placement Controller is: {0}"},
	// Status of the placement decision
		{ "PC_AP_STATUS_COMPLETE_KEY",						"DCPC0102I: Placement completed."},
		{ "PC_AP_STATUS_TIMEOUT_KEY", 						"DCPC0101E: Placement plan was not approved on time."},
		{ "PC_AP_STATUS_ABORTED_KEY",						"DCPC0103E: Placement aborted."},
	// Internal errors
		{ "PC_BBFindErr",									"DCPC0013E: Application Placement Controller: unable to find Bulletin Board for {0}. Error message is {1}."},
	    { "PC_BBFErr", 										"DCPC0014E: Application Placement Controller: unable to find Bulletin Board Factory."},
		
		// PlacementController controller specific messages
		{ "PC_LoopErr", 									"DCPC0006E: Application Placement Controller: unexpected error: {0}."},
	    { "PC_EnableErr" ,									"DCPC0003E: Application Placement Controller enable error: {0}."},
	    { "PC_Enabled", 									"DCPC0001I: The Application Placement Controller is now enabled."},
	    { "PC_Disabled", 									"DCPC0002I: The Application Placement Controller is now disabled."},
	    { "BB_SubscribeFailed",								"DCPC0015E: Application Placement Controller: unable to subscribe to topic: cell = {0}, node = {1}, message = {2}."},
	    { "PC_MINPOLICYErr" ,								"DCPC0050E: Application Placement Controller: unable to satisfy minInstances policy for dynamic cluster {0}; minInstances = {1}, allocated {2}."},
	    { "PC_NOSOLUTIONErr" ,								"DCPC0051E: Application Placement Controller: unable to find a solution."},
		{ "PC_Config1I",				 					"DCPC0009I: Application Placement Controller: minTimeBetweenPlacementChanges has been set to {0} min."},
	    { "PC_Config2I",				 					"DCPC0010I: Application Placement Controller: serverStateChangeTimeout has been set to {0} min."},
	    { "PC_Config3I",				 					"DCPC0011I: Application Placement Controller: approvalTimeout has been set to {0} min."},
	    { "PC_PLACEMAP_DUMP",			    				"DCPC0331I: Application Placement Controller {0} is {1}"},
	    { "PC_RECOMPUTEI",									"DCPC0012I: Application Placement Controller: extra placement recomputation has been initiated by user or another system component."},
	 	{ "PC_EXCEPTION",									"DCPC0016E: Application Placement Controller caught unexpected exception. Message = {0}. Stack Trace = {1}."},
	    { "PC_SERVER_MM_KEY",			    				"DCPC0017I: Application Placement Controller has set server {0} on node {1} into maintenance mode."},
	    { "PC_SERVER_UNMM_KEY",								"DCPC0018I: Application Placement Controller has taken server {0} on node {1} out of maintenance mode."},
	    { "PC_SERVER_NO_START_CONFIRMATION_KEY",
															"DCPC0019I: Application Placement Controller has not received confirmation for the start of server {0} on node {1} within the Server operation timeout value specified on the Application Placement Controller configuration." +
															"  The Application Placement Controller will not attempt to start this server until it receives confirmation of its successful start, but will attempt to start other instances if appropriate." +
															"  Administrative action is needed to investigate any problems with the failed startup attempt."},

		{ "PC_StartInstance_Err",		 					"DCPC0104E: Application Placement Controller: Failed to launch; DynamicCluster={0}, Node={1}, Member={2} error={3}."},
		{ "PC_StopInstance_Err",		 					"DCPC0105E: Application Placement Controller: Failed to launch; DynamicCluster={0}, Node={1}, Member={2} error={3}."},
		{ "PC_TaskSubmit_Err",		 						"DCPC0106E: Application Placement Controller: Failed to submit task to Task Controller; error={0}."},
		{ "PC_TaskStatusSubmit_Err",						"DCPC0107E: Application Placement Controller: Failed to submit task status to Task Controller; error={0}."},
		{ "PC_PlacementChange",		 						"DCPC0005I: Application Placement Controller - placement change; newPlacement={0}."},
		// Shared gate connected messages
		{ "PC_GATE_CONNECT_SUCCESS", 	    				"DCPC0045I: The Application Placement Controller has successfully connected to a remote controller  {0}."},
		{ "PC_GATE_CONNECT_FAIL", 	    					"DCPC0046W: The Application Placement Controller has not successfully connected to a remote controller  {0}."},
		{ "PC_RealTimeWakeUp",								"DCPC0119I: The Application Placement Controller has been activated to review a dynamic event."},
		{ "PC_ServerRecomendation",							"DCPC0120I: The Application Placement Controller recommends server {0} be changed to state {1} on node {2}.  Dynamic Cluster {3} operating mode is {4}."},
		{ "PC_RecomendationExpire",							"DCPC0121I: The Application Placement Controller has submitted a task to the Task Management subsystem that will expire at {0}.  The operating mode is {1}.  The task ID is {2}."},
		{ "PC_TaskDenied",									"DCPC0122I: The Application Placement Controller has submitted a task that was denied.  The task ID is {0}."},
		{ "PC_TaskApproved",								"DCPC0123I: The Application Placement Controller has received approval for task ID {0}."},
		{ "PC_TaskExpired",									"DCPC0124I: The Application Placement Controller has submitted a task that has expired.  The task ID is {0}."},
		{ "PC_TaskSource",									"DCPC0125I: The Application Placement Controller will submit tasks from the active location {0}."},
		{ "PC_TaskComplete",								"DCPC0126I: The Application Placement Controller has completed a change for task ID {0}.  Outstanding changes remaining:{1}.  Outstanding tasks remaining:{2}."},
		{ "PC_TaskCompleteErr",								"DCPC0127W: The Application Placement Controller has completed a change for task ID {0} with errors.  Outstanding changes remaining:{1}.  Outstanding tasks remaining:{2}."},
		{ "PC_FindBestNoVacancy",							"DCPC0128W: The Application Placement Controller has been asked to find an alternate location to run server {0} and a replacement location is not available."},
		{ "PC_FindBestVacancy",								"DCPC0129I: The Application Placement Controller has been asked to find an alternate location to run server {0} and the available replacement location is {1}."},
		{ "PC_FindBestNotNeeded",							"DCPC0130I: The Application Placement Controller has been asked to find an alternate location to run server {0} and a replacement location is not needed.  The server can be stopped or placed into maintenance mode."},
	    { "PC_DCConfigChanged",		 						"DCPC0131I: The Application Placement Controller has detected a configuration change for Dynamic Cluster {0}.  PropertyName={1}  OldValue={2}  NewValue={3}"},
	    { "PC_DCChangeCommanCall",							"DCPC0132I: The Application Placement Controller has issued command {0} for task ID {1} on server {2} that will expire at {3}. "},
		{ "PC_DCChangeCommanReturn",						"DCPC0133I: The Application Placement Controller has received status for command {0} for task ID {1} on server {2}. success={3}"},
		
		{ "PC_FailedStartAdd",								"DCPC0140W: The application placement controller has added server {0} to the failed start list. A manual start might be required. The original task ID was {1}.  {2}"},
		{ "PC_FailedStartRemove",							"DCPC0141I: The application placement controller has removed server {0} from the failed start list. The original task ID was {1}.  {2}"},
		{ "PC_MaintModeStatus",								"DCPC0142I: The application placement controller detected a {0} operation with notification sequence {1} for {2} with a change count of {3}. {4}"},
		{ "PC_MaintModeStatus2",							"DCPC0143I: The application placement controller sent notification sequence {0}."},

		{ "PC_NO_EXPLANATION",								"DCPC0399W: Application Placement Controller is unable to explain the reason for the placement change. Additional data={0}."},

		// Lazy Start Controller
		{ "LZ_ActivateDC",									"DCPC0400I: Application Lazy Start Controller has detected activity for dynamic cluster {0}."},
		{ "LZ_DeactivateDC",								"DCPC0401I: Application Lazy Start Controller will allow deactivation of dynamic cluster {0} instances if resources are required by other dynamic clusters."},
		{ "LZ_DCStateNotFound",								"DCPC0402E: The Lazy Start Controller could not locate and update the state of dynamic cluster {0}."},
		{ "LZ_DCMinIdleTime",								"DCPC0403I: Dynamic cluster {0} can be deactivated if idle time exceeds {1} min."},
		{ "LZ_DCMustBeActive",								"DCPC0404I: Dynamic cluster {0} can no longer be deactivated due to inactivity."},

		// Notifications
	    { "PC_ChangeGoal",				 						"DCPC0301I: The Application Placement Controller detected that service policy goals have been or soon will be breached "+
		  																	" for these service classes: \"{0}\".  Modify the placement of dynamic cluster instances to maintain desired service level performance." +
		  																	" Review the strategy for modifying the placement of dynamic cluster instances in the action plan."+ 
		  																	"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeBalance",									"DCPC0302I: The Application Placement Controller detected an imbalance in service level performance among service classes." +
				  														" Modify the placement of dynamic cluster instances to balance service level performance among the service classes that need additional resources: \"{1}\", and those that can spare resources: \"{0}\"."+
				  														" Review the strategy for modifying the placement of dynamic cluster instances in the action plan." +
				  														"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeCapacity",									"DCPC0303I: The Application Placement Controller detected that additional resources can be allocated to these service classes: \"{0}\"." +
																	" Though none of the service classes are projected to breach service policy goals," +
		  															" the placement of dynamic cluster instances can be modified to improve service level performance."+
		  															" Review the strategy for modifying the placement of dynamic cluster instances in the action plan."+
		  															"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeMinMaxPolicy",								"DCPC0304I: The Application Placement Controller detected that these dynamic clusters" +
																	" \"{0}\" are not running the required number of dynamic cluster instances as specified in the configuration. " +
																	" Modify the placement of dynamic cluster instances to ensure that the specified minimum and maximum number of instances is met."+
																	" Review the strategy for modifying the placement of dynamic cluster instances in the action plan."+
																	"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeNodeUtilization",							"DCPC0305I: The Application Placement Controller detected that the CPU utilization values exceed " +
		  															"the specified thresholds on nodes: \"{0}\".  Modify the placement of dynamic cluster instances to transfer workload to other nodes." +
		  															" Review the strategy for modifying the placement of dynamic cluster instances  in the action plan." +
		  															"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeNodeMemory",								"DCPC0311I: The Application Placement Controller for detected that memory utilization values exceed thresholds on nodes: \"{0}\".  Modify the placement of dynamic cluster instances to balance memory usage among nodes." +
																	" Review the strategy for modifying the placement of dynamic cluster instances  in the action plan." +
																	"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeGoalAut",				 					"DCPC0306I: The Application Placement Controller detected that service policy goals have been or soon will be breached "+
		  																	" for these service classes: \"{0}\".  Modify the placement of dynamic cluster instances to maintain desired service level performance." +
		  																	" Review the strategy used to automatically modify the placement of dynamic cluster instances in the action plan."+ 
		  																	"  The dynamic cluster operating mode is automatic."},
	    { "PC_ChangeBalanceAut",								"DCPC0307I: The Application Placement Controller detected an imbalance in service level performance among service classes." +
				  														" Modify the placement of dynamic cluster instances to balance service level performance among the service classes that need additional resources: \"{1}\", and those that can spare resources: \"{0}\"."+
				  														" Review the strategy used to automatically modify the placement of dynamic cluster instances in the action plan." +
				  														"  The dynamic cluster operating mode is automatic."},
	    { "PC_ChangeCapacityAut",								"DCPC0308I: The Application Placement Controller detected that additional resources can be " +
																	" allocated to these service classes: \"{0}\". Though none of the service classes are projected to breach service policy goals," +
		  															" the placement of dynamic cluster instances can be modified to improve service level performance."+
		  															"  Review the strategy used to automatically modify the placement of dynamic cluster instances in the action plan."+
		  															"  The dynamic cluster operating mode is automatic."},
	    { "PC_ChangeNodeUtilizationAut",						"DCPC0310I: The Application Placement Controller detected that the CPU utilization values exceed " +
		  															"the specified thresholds on nodes: \"{0}\".  Modify the placement of dynamic cluster instances to transfer workload to other nodes." +
		  															" Review the strategy used to automatically modify the placement of dynamic cluster instances in the action plan." +
		  															"  The dynamic cluster operating mode is automatic."},
	    { "PC_ChangeNodeMemoryAut",								"DCPC0312I: The Application Placement Controller detected that memory utilization values exceed thresholds on nodes: \"{0}\".  Modify the placement of dynamic cluster instances to balance memory usage among nodes." +
																	" Review the strategy used to automatically modify the placement of dynamic cluster instances in the action plan." +
																	"  The dynamic cluster operating mode is automatic."},
	    { "PC_ChangeMinMaxPolicyAut",							"DCPC0309I: The Application Placement Controller detected that these dynamic clusters" +
																	" \"{0}\" are not running the required number of dynamic cluster instances as specified in the configuration. " +
																	" Modify the placement of dynamic cluster instances to ensure that the specified minimum and maximum number of instances is met."+
																	" Review the strategy used to automatically modify the placement of dynamic cluster instances in the action plan."+
																	"  The dynamic cluster operating mode is automatic."},
		{ "PC_ChangeLazyStartStop",  							"DCPC0315I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"lazy activation / deactivation needs to be acted upon because of recent activity or inactivity: " +    
																	 "\"{0}\".  The dynamic cluster operating mode is supervised."},
		{ "PC_ChangeLazyStartStopAut",  						"DCPC0316I: The Application Placement Controller detected that the following dynamic cluster configured for lazy activation / deactivation needs to be acted upon because of recent activity or inactivity: " +    
				 													 "\"{0}\".  The dynamic cluster operating mode is automatic."},

		{ "PC_ChangeIsolation",  		 						"DCPC0317I: The Application Placement Controller detected that these dynamic clusters " +    
																	 "\"{0}\" are in violation of a configured isolation policy. Review the strategy for modifying the placement of dynamic cluster instances in the action plan." +
																	"  The dynamic cluster operating mode is supervised."},
		{ "PC_ChangeIsolationAut",  		 					"DCPC0318I: The Application Placement Controller detected that these dynamic clusters " +    
																	 "\"{0}\" are in violation of a configured isolation policy. Review the strategy for automatically modifying the placement of dynamic cluster instances in the action plan." +  
																	"  The dynamic cluster operating mode is automatic."},
		{ "PC_ChangePerf",										"DCPC0321I: The Application Placement Controller detected that the system performance can be improved by a reallocation " +
																 "of dynamic cluster instances. Review the strategy for modifying the placement of dynamic cluster instances in the action plan."+
																"  The dynamic cluster operating mode is supervised."},
		{ "PC_ChangePerfAut",									"DCPC0322I: The Application Placement Controller detected that the system performance can be improved by a reallocation "+
				  													 "of dynamic cluster instances. Review the strategy for automatically modifying the placement of dynamic cluster instances in the action plan."+
				  													"  The dynamic cluster operating mode is automatic."},
		{ "PC_ChangeMaxAbove",  								"DCPC0323I: The Application Placement Controller detected that these dynamic clusters " +    
				 													 "\"{0}\" are violating restrictions associated with collocation of long running jobs and transactional workloads." +
																	" Review the strategy for modifying the placement of dynamic cluster instances in the action plan." +
																	"  The dynamic cluster operating mode is supervised."},
		{ "PC_ChangeMaxAboveAut",  								"DCPC0324I: The Application Placement Controller detected that these dynamic clusters " +    
																	 "\"{0}\" are violating restrictions associated with collocation of long running jobs and transactional workloads." +
																	 " Review the strategy for automatically modifying the placement of dynamic cluster instances in the action plan." + 
																	 "  The dynamic cluster operating mode is automatic."},
		// Lazy start / stop
		{ "PC_ChangeLazyStart",  								"DCPC0325I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"lazy activation needs to be acted upon because of recent activity. " +    
																	 "\"{0}\".  The dynamic cluster operating mode is supervised."},
		{ "PC_ChangeLazyStartAut",  							"DCPC0326I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"lazy activation needs to be acted upon because of recent activity. " +    
																	 "\"{0}\".  The dynamic cluster operating mode is automatic."},
		{ "PC_ChangeLazyStop", 									"DCPC0327I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"lazy activation needs to be acted upon because of recent resource shortages. " +    
																	 "\"{0}\".  The dynamic cluster operating mode is supervised."},
		{ "PC_ChangeLazyStopAut", 								"DCPC0328I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"lazy activation needs to be acted upon because of recent resource shortages. " +    
																	 "\"{0}\".  The dynamic cluster operating mode is automatic."},	
		{ "PC_ChangeIdleStop",  								"DCPC0329I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"idle stop needs to be acted upon. " +    
																	 "\"{0}\".  The DC operating mode is supervised."},
		{ "PC_ChangeIdleStopAut",  								"DCPC0330I: The Application Placement Controller detected that the following dynamic cluster configured for " +
																	"idle stop needs to be acted upon. " +    
																	 "\"{0}\".  The dynamic cluster operating mode is automatic."},
		
	    { "PC_ChangeAllocation",								"DCPC0319I: The Application Placement Controller detected that instances of dynamic cluster \"{0}\" are incorrectly running on a node. " +
																	 "Review the strategy for modifying the placement of dynamic cluster instances in the action plan." +
																	"  The dynamic cluster operating mode is supervised."},
	    { "PC_ChangeAllocationAut",								"DCPC0320I: The Application Placement Controller detected that instances of dynamic cluster \"{0}\" are incorrectly running on a node. " +
																"Review the strategy for automatically modifying the placement of dynamic cluster instances in the action plan." + 
																"  The dynamic cluster operating mode is automatic."}
	

	};
}
