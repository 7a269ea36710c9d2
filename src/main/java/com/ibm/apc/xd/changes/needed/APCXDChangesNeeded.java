package com.ibm.apc.xd.changes.needed;

import static com.ibm.apc.helpers.GenericsHelpers.newArrayList;
import static com.ibm.apc.helpers.GenericsHelpers.newHashMap;
import static com.ibm.apc.helpers.GenericsHelpers.newHashSet;
import static com.ibm.apc.placemap.artefacts.Appl.ApplType.LONG_RUNNING;
import static com.ibm.apc.xd.changes.changes.APCXDChangeDC.APCXDChangeDCType.START;
import static com.ibm.apc.xd.changes.changes.APCXDChangeDC.APCXDChangeDCType.STOP;
import static com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterOpMode.SUPERVISED;
import static java.util.logging.Level.FINER;
import static java.util.logging.Level.FINEST;
import static java.util.logging.Level.INFO;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangesNeeded;
import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.changes.permission.types.APCPermAuto;
import com.ibm.apc.changes.permission.types.APCPermSupe;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;
import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.CollectionJoiner;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.access.APCLocker.APCLockSubtype;
import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.ApplInstanceLongRunning;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.change.CntrInstChange;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.changes.APCXDComboLRJ;
import com.ibm.apc.xd.changes.changes.APCXDStartWAS;
import com.ibm.apc.xd.changes.changes.APCXDStopWAS;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.changes.tasks.APCXDActionCreators;
import com.ibm.apc.xd.changes.tasks.APCXDExplainificator;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.task.APCXDTaskNotificationHandler;
import com.ibm.ws.taskmanagement.exceptions.TaskManagementSubmissionFailedException;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxy;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.ws.taskmanagement.task.ActionPlanStep;
import com.ibm.ws.taskmanagement.task.PlannedTask;
import com.ibm.ws.taskmanagement.task.Task;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.task.TaskReport;
import com.ibm.ws.taskmanagement.task.TaskTargetObject;
import com.ibm.ws.xd.placement.bizgrid.JobActionExecutor.JobAction;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.impl.JobActionImpl;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to convert a pair of PlaceMaps into changes needed to move from one to the other in an
 * XD environment.
 * 
 */
public class APCXDChangesNeeded implements APCChangesNeeded
{
	 //
	 // CLASS METHODS
	 // =============
	 //
	 // ---------------------------------------------------------------------------------
	 // Class constants.
	 // ---------------------------------------------------------------------------------
	 //
	 private static final String			fullClassName		= APCXDChangesNeeded.class.getName() ;
	 private static final String			shortClassName		= fullClassName.substring(fullClassName.lastIndexOf('.') + 1) ;
	 private static final String			className			= null ;
	 private static final Logger			logger				= Logger.getLogger(fullClassName , APCXDChangesConstants.RESOURCE_BUNDLE_NAME) ;
	 private final APCMsgFormatter			msgFormatter ;

	 /**
	  * Method to find out whether or not we can subscribe to change notification.
	  * 
	  * @return True, if that's happening, else not.
	  */
	 public static boolean isDmgrUp( )
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className , "isDmgrUp_isTmNotificationsActive") ;
		 
		 boolean isTmSubSystemAvailable = true ;
		 APCXDTaskNotificationHandler tmNotificationHandler = APCXDTaskNotificationHandler.getInstance( ) ;
		 
		 // Both a missing handler and disabled notifications are treated as task management being
		 // unavailable.
		 if( null == tmNotificationHandler || false == tmNotificationHandler.isTaskManagementNotificationsEnabled( ) )
			 isTmSubSystemAvailable = false ;
		 
		 if( logger.isLoggable(FINER) )
			 logger.exiting(className , "isDmgrUp_isTmNotificationsActive" , ("isTmSubSystemAvailable=" + isTmSubSystemAvailable)) ;
		 
		 return isTmSubSystemAvailable ;
	 }




	 //
	 // OBJECT METHODS
	 // ==============
	 //
	 // ---------------------------------------------------------------------------------
	 // Object globals.
	 // ---------------------------------------------------------------------------------
	 //
	 // Full placements before and after.
	 private final PlaceMap			initialMap ;
	 private final PlaceMap			finalMap ;
 
	 private final Pretexts			pretexts ;
 
	 // Changes computed from the placements.
	 private StopsAndStarts<APCXDChangeDC>	dcStopsStarts		= null ;
	 private Changes<APCXDComboLRJ>			lrjChanges			= null ;
	 private int							totalChangesCount	= 0 ;
 
	 //
	 // ---------------------------------------------------------------------------------
	 // Object constructors.
	 // ---------------------------------------------------------------------------------
	 //
	 /**
	  * Create an instance of this class.
	  * 
	  * @param initialMap
	  *            Map indicating initial placement.
	  * @param finalMap
	  *            Map indicating final placement.
	  * @param pretexts
	  *            Collection of justifications for 1 or more of the changes in the final
	  *            placement.
	  */
	 public APCXDChangesNeeded(PlaceMap initialMap , PlaceMap finalMap , Pretexts pretexts)
	 {
		 this.initialMap = initialMap ;
		 this.finalMap   = finalMap ;
		 this.pretexts   = pretexts ;
		 msgFormatter = APCEnvironmentHolder.getEnvironment( ).createAPCMsgFormatter( ) ;
	 }
 
	 /**
	  * Compute the changes represented by the differences between {@link #initialMap}
	  * and {@link #finalMap}.
	  * 
	  * @throws APCException
	  *             Thrown if anything goes impossibly wrong while computing the changes.
	  */
	 public void compute( ) throws APCException
	 {
		 int changesCount = 0 ;
		 APCXDMapManager mapMgr = APCEnvironmentHolder.getEnvironment( ).getAPCXDMapManager( ) ;
		 // The read lock covers every map access made while computing. The finally block releases
		 // it and unhooks the manager even when computing throws.
		 mapMgr.gainAccess(APCLockSubtype.READ) ;
		 try
		 {
			 changesCount += computeDCChanges(mapMgr) ;
			 changesCount += computeLRJChanges(mapMgr) ;

			 // The populate steps run only when something changed, and their order matters.
			 // Timeouts must be set before the action plan steps are built, because each step
			 // reads the change's timeout. Permission helpers, set by
			 // populatePrecedersForSupervised, are used later when the changes are sent off.
			 if( changesCount > 0 )
			 {
				 populateChangeTimeouts(  ) ;
				 populatePrecedersForSupervised(mapMgr) ;
				 populateXDTaskActionSteps() ;
				 populateExplanations( ) ;
			 }
		 }
		 finally
		 {
			 mapMgr.relinquishAccess(APCLockSubtype.READ) ;
			 mapMgr.unhook() ;
		 }
		 
		 // Counts are taken after the lock is released, so they reflect the removals made by
		 // populateXDTaskActionSteps. If computeDCChanges or computeLRJChanges throws, this line
		 // is never reached and the count keeps its old value.
		 totalChangesCount = dcStopsStarts.getStops().size() + dcStopsStarts.getStarts().size() + lrjChanges.getTotalNumber() ;
	 }
 
	 /**
	  * Find out whether any changes were found between {@link #initialMap} and
	  * {@link #finalMap}.
	  * 
	  * @return true if there are any changes represented by the differences between
	  *         {@link #initialMap} and {@link #finalMap}, else false.
	  */
	public boolean anyChangesAtAllRequired( )
	{
		 return howManyChangesTotal( ) > 0 ; 
	}


	/**
	 * It is possible that sometimes a calculation is done that affects no change.
	 * @return Total changes, 0 is acceptable.
	 */
	public int howManyChangesTotal( )
	{
		return totalChangesCount ;
	}


	/**
	 * Drive off the extraction of dynamic cluster stops/starts from the maps in
	 * this cycle.
	 * @param mapMgr APC XD Map Manager supplying the methods for accessing maps.
	 * @return How many dynamic cluster stops/starts were found.
	 * @throws APCException
	 */
	 private int computeDCChanges(APCXDMapManager mapMgr) throws APCException
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className , "computeDCChanges") ;
	
		 dcStopsStarts = getStopsAndStarts(mapMgr) ;
	
		 if( logger.isLoggable(FINER) )
			 logger.exiting(className , "computeDCChanges" , dcStopsStarts) ;
	
		 return dcStopsStarts.howManyTotal( );
	 }

	 /**
	  * Drive off the extraction of long-running job changes from the maps in this cycle.
	  * @param mapMgr APC XD Map Manager supplying the methods for accessing maps.
	  * @return How many changes to jobs were found.
	  */
	 private int computeLRJChanges(APCXDMapManager mapMgr)
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className , "computeLRJChanges") ;
	
		 // Find the LRJs in the maps before and after, then determine what needs to be
		 // changed to go from the old set to the new set.
		 Collection<ApplInstanceLongRunning> oldLRJs = newHashSet( ) ;
		 Collection<ApplInstanceLongRunning> newLRJs = newHashSet( ) ;
	
		 //
		 // Before ...
		 //
		 for( ApplInstance ai: initialMap.getApplInstList() )
		 {
			 Appl appl = initialMap.getAppl(ai.getPrimName()) ;
			 
			 if( LONG_RUNNING == appl.getType() )
			 {
				 Object blindObj = appl.getBlindObject() ;
				 
				 // Only instances whose application carries an APCXDLRJ count as jobs. The cast in
				 // getLRJChanges depends on this.
				 if( null != blindObj && blindObj instanceof APCXDLRJ )
					 oldLRJs.add((ApplInstanceLongRunning)ai) ;
			 }
		 }
		 
		 //
		 // After ...
		 //
		 for( ApplInstance ai: finalMap.getApplInstList() )
		 {
			 // The application is looked up in finalMap, the map these instances were taken from.
			 Appl appl = finalMap.getAppl(ai.getPrimName()) ;
			 
			 if( LONG_RUNNING == appl.getType() )
			 {
				 Object blindObj = appl.getBlindObject() ;
				
				 if( null != blindObj && blindObj instanceof APCXDLRJ )
					 newLRJs.add((ApplInstanceLongRunning)ai) ;
			 }
		 }
	
		 // And compute the changes.
		 lrjChanges = getLRJChanges(mapMgr , finalMap , oldLRJs , newLRJs) ;
	
		 if( logger.isLoggable(FINER) )
			 logger.exiting(className , "computeLRJChanges" , lrjChanges) ;
	
		 return lrjChanges.howManyTotal( );
	 }
 
	 /**
	  * Set the configured XD operation timeout on every change.
	  */
	 public void populateChangeTimeouts()
	 {
		 if (logger.isLoggable(FINER)) {
			 logger.entering(className, "populateTimeouts");
		 }

		 long xdOperationTimeoutMS = (new APCConfigurationOneOff()).getXDOperationTimeoutMS() ;
		 for( APCChange change: this.getAllChanges() )
		 {
			 change.setChangeTimeoutMS(xdOperationTimeoutMS) ;
		 }
		 if (logger.isLoggable(FINER)) {
			 logger.exiting(className, "populateTimeouts");
		 }
	 }

	/**
	 * Apply the task action creator's logic to the dynamic cluster stops/starts as represented
	 * by XD Task Action Plan steps.  Changes for which no step can be created are dropped.
	 */
	 public void populateXDTaskActionSteps(  )
	 {
		 if (logger.isLoggable(FINER)) {
			 logger.entering(className, "populateXDTaskActionSteps");
		 }


		 Collection<APCXDChangeDC> needToBeRemoved = newHashSet( ) ;
		 // Changes without an action plan step are collected during the loop and removed
		 // afterwards, so the joined collection being iterated is not modified.
		 for (APCXDChangeDC dc: getDCStopsStarts()) {
			 String xdClusterName  = dc.getClusterReprested( ).getClusterName( ) ;
			 String xdNodeName     = dc.getServer().getShortNodeName( ) ;
			 String xdServerName   = dc.getServer().getShortServerInstanceName( ) ;
			 ActionPlanStep aps = APCXDActionCreators.createDynamicClusterActionPlanStep( dc.getChangeType( ) , xdClusterName , xdServerName , xdNodeName , dc.getChangeTimeoutMS() ) ;
			 
			 if( logger.isLoggable(FINER) )
			 {
				if( null != aps )
					logger.logp(FINER , className , "populateXDTaskActionSteps" , ("Got APS for " + dc + ".")) ;
				 else
					 logger.logp(FINER , className , "populateXDTaskActionSteps" , ("FAILED to get APS for " + dc + ".")) ;
			 }
			 
			 if( null != aps )
				 dc.setActionPlanStep( aps ) ;
			 else
				 needToBeRemoved.add( dc ) ;
		 }

		 if( needToBeRemoved.size() > 0 )
			 dcStopsStarts.removeAll(needToBeRemoved) ;


		 if( logger.isLoggable(FINER) )
			 logger.exiting(className, "populateXDTaskActionSteps") ;
	 }

	 /**
	  * Fill in the explanations of the changes, using the APC name of the hosting cell.
	  */
	 public void populateExplanations( )
	 {
		 String dmgrCellName = APCXDHelpers.getHostingCellName() ;
		 APCConfigurationOneOff apcConfig = new APCConfigurationOneOff() ;
		 String apcName = apcConfig.getAPCNameForMsgs(dmgrCellName) ;
		 APCXDExplainificator explainificator = new APCXDExplainificator(this , apcName) ;
		 explainificator.populateExplanations() ;
	 }

 



	 /**
	  * Send off the recommendations that:
	  * 
	  * - Do NOT require human approval.
	  * - Require human approval.
	  * 
	  * ...as a task action plan.  Place all outstanding dynamic cluster
	  * change objects on the 'approvalWaits' wait queue -- these will be
	  * plucked off the wait queue by the caller when a confirmation or denial
	  * has been received.
	  * 
	  * Long-running job changes are granted permission right away.
	  * 
	  * 
	  * @param approvalWaits Queue that stores the changes that must await
	  * approval or denial from the Task Management subsystem.
	  */
	public void sendOffForPermission(APCPermWaits approvalWaits)
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className, "sendOffForSupervisedPermission") ;

		 Collection<APCXDChangeDC> supervisedChanges = newArrayList( ) ;
		 Collection<APCXDChangeDC> automaticChanges  = newArrayList( ) ;
	
		 for (APCXDChangeDC dc: getDCStopsStarts()) {
			 if( dc.getPermissionHelper().isSupervised() )
				 supervisedChanges.add( dc ) ;
			 else // Everything that is not supervised is automatic.
				 automaticChanges.add( dc ) ;
		 }

		 // Plan type 3 is automatic, 2 is supervised.
		 sendOffInitialActionPlan(approvalWaits , automaticChanges , (byte) 3) ;
		 sendOffInitialActionPlan(approvalWaits , supervisedChanges , (byte) 2) ;

		 for( APCXDComboLRJ lrjChangeI: this.getLRJChanges( ) )
		 {
			 lrjChangeI.getPermissionHelper().permissionGranted(new Date()) ;
		 }


		 if( logger.isLoggable(FINER) )
			 logger.exiting(className, "sendOffForSupervisedPermission") ;

		 return ;
	 }
		
	 /**
	  * Pass along the changes under the supplied permission type to Task Management.
	  * Inserts the changes to the supplied wait queue upon successful communication
	  * of the changes to the Task Management sub-system.
	  * @param approvalWaits Queue that will store the APC changes.
	  * @param dcStarts Dynamic cluster changes to send.
	  * @param planType 3 (automatic) or 2 (supervised).
	  * @return if started up empty, filled with tasks if successful in creating TAPs, else not.
	  */
	 private Collection<APCXDActionCreators.APCXDWrappedTaskActionPlan> sendOffInitialActionPlan(
			 APCPermWaits approvalWaits ,
		 Collection<APCXDChangeDC> dcStarts ,
		 byte planType
	 )
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className , "sendOffInitialActionPlan" , new Object[] { dcStarts }) ;

		 Collection<APCXDActionCreators.APCXDWrappedTaskActionPlan> retval = newArrayList( ) ;
		 
		 if( dcStarts.size( ) > 0 )
		 {
			 Map<String , APCXDActionCreators.APCXDWrappedTaskActionPlan> taPs = APCXDActionCreators.createTaskActionPlan(dcStarts) ;
	
			 if( logger.isLoggable(FINER) )
				 logger.logp(FINER , className , "sendOffInitialActionPlan" , ("Received the following map of taskActionPlans: " + taPs)) ;
	
			 for( Entry<String , APCXDActionCreators.APCXDWrappedTaskActionPlan> taPEntry: taPs.entrySet() )
			 {
				 String taPKey = taPEntry.getKey() ;
			 
				 APCXDActionCreators.APCXDWrappedTaskActionPlan wrappedTAP = taPEntry.getValue() ;
				
				 // With task management notifications unavailable, nothing is submitted. Automatic
				 // changes (plan type 3) are granted at once, and supervised ones are denied. This
				 // is checked again for each plan.
				 if( ! isDmgrUp( ) )
				 {
					 for( APCXDChangeDC changeI: wrappedTAP.allChanges )
					 {
						 if( 3 == planType )
							 changeI.getPermissionHelper().permissionGranted(new Date( )) ;
						 else
							 changeI.getPermissionHelper().permissionDenied(new Date( )) ;
					 }
					 
					 if( logger.isLoggable(FINER) )
						 logger.logp(FINER , className , "sendOffInitialActionPlan" , ("WARNING: isDmgrUp() reports false.")) ;
					
					 continue ;
				 }
				
				 if( null != wrappedTAP )
				 {
					 APCConfigurationOneOff apcConfigOneOff = new APCConfigurationOneOff() ;
					 String apcName = apcConfigOneOff.getAPCNameForMsgs(taPKey) ;
					 long approvalTimeoutMS = new APCConfigurationOneOff().getApprovalTimeoutMS() ;
					 try {
						 APCXDChangeDC masterChangeDC = wrappedTAP.mostImportantChange ;
						 int k = 0 ;
						 TaskTargetObject[] tTargetObjects = new TaskTargetObject[wrappedTAP.allChanges.size()] ;
						 // Task expiry: approval timeout plus a minute plus the timeout of every change.
						 long tmTAPExpiry = approvalTimeoutMS + 60000 ;
						 for( APCXDChangeDC changeI: wrappedTAP.allChanges )
						 {
							 tTargetObjects[k++] = changeI.getTaskExplanation().getTargetObjects() ;
							 tmTAPExpiry += changeI.getChangeTimeoutMS( ) ;
						 }
						 
						 PlannedTask plannedTask = TaskFactory.createPlannedTask(
							 apcName ,
							 false ,
							 masterChangeDC.getTaskExplanation().createTaskMessage(apcName , "Yes") ,
							 masterChangeDC.getTaskExplanation().getSeverity( ) ,
							 tTargetObjects , 
							 planType , 
							 wrappedTAP.tap ,
							 tmTAPExpiry
						 ) ;
							
						 TaskReport taskReport = TaskFactory.createTaskReport(apcName , false , new Task[] { plannedTask }) ;
							
						 if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "sendOffInitialActionPlan" , ("Created taskreport: " + taskReport.toString())) ;
					
						 TaskManagementServiceProxy mProxy = TaskManagementServiceProxyFactory.getProxy( ) ;
					
						 if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "sendOffInitialActionPlan" , "Waiting for send lock...") ;
							
							// The send lock is held from submission until every change has been
							// queued. Waiters can only see a task ID after all of its changes are
							// registered. The lock is always released in finally.
							approvalWaits.acquireSendLock( ) ;
						
						 try {
							 if( logger.isLoggable(FINER) )
								 logger.logp(FINER , className , "sendOffInitialActionPlan" , "Acquired send lock.") ;
				
							 long[] taskIDs = null ;
					
							 // Only a submission failure exception reaches the handler below. Any
							 // other exception leaves taskIDs null, so the changes are queued
							 // under an invalid task ID.
							 try {
								 taskIDs = mProxy.submitTaskReport( taskReport ) ;
							 } catch( Exception e ) {
								 if( e instanceof TaskManagementSubmissionFailedException )
									 throw (TaskManagementSubmissionFailedException) e ;
								 // Other exceptions are ignored.
							 }
						
							 APCTaskID taskID = null ;
							 // Exactly one ID is expected, because the report holds a single
							 // planned task.
							 if( null != taskIDs && 1 == taskIDs.length )
							 {
								 taskID = APCTaskID.createTaskID(taskIDs[0]) ;
								 String teststr = (masterChangeDC.getPermissionHelper().isSupervised() ? "SUPERVISED" : "AUTOMATIC") ;
								 String dateStr = new Date(System.currentTimeMillis() + tmTAPExpiry).toString() ;
								 String[] subs = { dateStr , teststr , (taskID.getRealTaskID() + "") } ;
								 if (logger.isLoggable(Level.INFO)) {
									 logger.log(Level.INFO, msgFormatter.formatMessage("PC_RecomendationExpire", subs));
								 }
								 if( logger.isLoggable(FINER) )
										 logger.logp(FINER , className , "sendOffInitialActionPlan" , "Got taskID: " + taskID + " corresponding to these changes:" + wrappedTAP.allChanges) ;
							 }
							 else
							 {
								 taskID = APCTaskID.createInvalidTaskID( ) ;
								 String[] subs = { "sendOffInitialActionPlan: Missing TaskID" } ;
								 if (logger.isLoggable(Level.SEVERE)) {
									 logger.log(Level.SEVERE, msgFormatter.formatMessage("PC_TaskSubmit_Err"), (Object[]) subs);
								 }
									if( logger.isLoggable(FINER) )
											 logger.logp(FINER , className , "sendOffInitialActionPlan" , "ODD: Did not get taskID.") ;
										 
							 }
							 wrappedTAP.setTaskID(taskID) ;
							 
							 for( APCXDChangeDC changeI: wrappedTAP.allChanges ) {
								changeI.getPermissionHelper().startWaitPeriod(approvalTimeoutMS) ;
								approvalWaits.addTask(taskID , changeI) ;
								changeI.setWrappedTAP(wrappedTAP) ;
								APCTaskProgressTracker ptTracker = APCEnvironmentHolder.getEnvironment().accessTaskProgressTracker() ;
								if( null != ptTracker )
									ptTracker.addTaskChangeMapping(taskID , changeI) ;
							 }
					
							 retval.add( wrappedTAP ) ;
						 }
						 finally
						 {
							 // Really important to do this some way or we are going to get locked up forever. 
							approvalWaits.releaseSendLock( ) ;
							if( logger.isLoggable(FINER) )
								logger.logp(FINER , className , "sendOffInitialActionPlan" , "Released send lock.") ;
						 }
					} catch( TaskManagementSubmissionFailedException exc ) {
						 if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "sendOffInitialActionPlan" , ("Caught TaskManagementSubmissionFailedException: " + PrintUtils.getStackTraceStr(exc))) ;
						 FFDCShim.processException(exc , fullClassName + "." + "sendOffInitialActionPlan" , "317", this) ;
						 String[] subs = { ("sendOffInitialActionPlan: " + exc.getLocalizedMessage()) } ;
						 if (logger.isLoggable(Level.SEVERE)) {
							 logger.log(Level.SEVERE, msgFormatter.formatMessage("PC_TaskSubmit_Err"), (Object[]) subs);
						 }
						 
						 // Automatic changes are approved, supervised ones denied.
						 for( APCXDChangeDC changeI: wrappedTAP.allChanges )
						 {
								 if( 3 == planType )
									 changeI.getPermissionHelper().permissionGranted(new Date( )) ;
								 else
									 changeI.getPermissionHelper().permissionDenied(new Date( )) ;
						 }
						 
						 // Tell notification handler
						 APCXDTaskNotificationHandler tmNotificationHandler = APCXDTaskNotificationHandler.getInstance( ) ;
						 if (null != tmNotificationHandler) {
							 tmNotificationHandler.tmFailure106E(true) ;
						 }
					 }
				 } // if
			} // for
		 } // if
		 

			if( logger.isLoggable(FINER) )
				logger.exiting(className, "sendOffInitialActionPlan") ;
		 
		 return retval ;
	 }

	 /**
	  * This method will work through all the dynamic cluster starts/stops and
	  * determine (based on the ancestry of the cluster change) whether any other
	  * dynamic cluster stops/starts must precede it in the task action plan.
	  * 
	  * @param xdMapMgr APCXD Map Manager which we will use to scan the maps.
	  */
	 private void populatePrecedersForSupervised( APCXDMapManager xdMapMgr ) {
		 if (logger.isLoggable(FINER)) {
			 logger.entering(className, "populatePrecedersForSupervised");
		 }
		 APCXDMap brainMap = null ;
		 Collection<APCXDChangeDC> supervisedChanges = newArrayList( ) ;
		 for (APCXDChangeDC dc: getDCStopsStarts()) {
			 String cliName = dc.getServer().getFullClusterName() ;
			 
			 if( null != cliName )
			 {
				 // The brain map is fetched lazily, only once and only if some change needs it.
				 if( null == brainMap )
					 brainMap = xdMapMgr.applyNoVisitors( ) ;
				 
				 APCXDCluster cli = brainMap.getCluster(cliName) ;
				 
				 // A change whose cluster is not in the brain map gets no permission helper here.
				 if( null != cli )
				 {
					 if( SUPERVISED == cli.getOpMode() )
					 {
						 dc.setPermissionHelper(new APCPermSupe(dc)) ;
						 supervisedChanges.add(dc) ;
					 }
					 else
						 dc.setPermissionHelper(new APCPermAuto(dc)) ;
				 }
			 }
		 }
		 
		 for (APCXDChangeDC dc: supervisedChanges) {
			 if( null == brainMap )
				 brainMap = xdMapMgr.applyNoVisitors( ) ;

			 // Each supervised change is the root of its own walk. Every related change must wait
			 // for it.
			 markEverythingConnected(brainMap , dc, dc) ;
		 }

		 if (logger.isLoggable(FINEST)) {
			 for (APCXDChangeDC dc : this.getDCStopsStarts()) {
				 logger.logp(FINEST, fullClassName, "populatePrecedersForSupervised" , "  BEFORE CLEANUP: Preceder list for " + dc + " follows: \n" + dc.getPrecederListForTracing());
			 }
		 }
		 // Cleanup runs only if some change was supervised. Stops end up with no preceders, and
		 // starts never wait for other starts.
		 if (!supervisedChanges.isEmpty()) {
			 cleanupPreceders();
		 }
		 if (logger.isLoggable(FINEST)) {
			 for (APCXDChangeDC dc : this.getDCStopsStarts()) {
				 logger.logp(FINER, fullClassName, "populatePrecedersForSupervised" , "  AFTER CLEANUP: Preceder list for " + dc + " follows: \n" + dc.getPrecederListForTracing());
			 }
		 }
		 if (logger.isLoggable(FINER)) {
			 logger.exiting(className, "populatePrecedersForSupervised");
		 }
	 }

	 /**
	  * Empty the preceder lists of all stops, and remove the starts from the preceder
	  * lists of the starts, so that starts do not wait on one another.
	  * 
	  */
	 private void cleanupPreceders( ) {
		 if( logger.isLoggable(FINER) )
			 logger.entering(fullClassName, "cleanupPreceders" ) ;

		 Collection<APCXDChangeDC> starts = newHashSet( ) ;

		 for( APCXDChangeDC modelDC: this.getDCStopsStarts( ) ) {
			 if( STOP == modelDC.getChangeType() ) {
				 modelDC.emptyPrecededByList() ;
			 }
			 else if( START == modelDC.getChangeType() ) {
				 starts.add(modelDC) ;
			 }
		 } // for


		  if( ! starts.isEmpty() )
		  {
			  for( APCXDChangeDC modelDC: starts )
				  for( APCXDChangeDC startDCI: starts )
					  modelDC.removeFromMustBePrecededBy(startDCI) ;
		  } // if
		 
		 if( logger.isLoggable(FINER) )
			 logger.exiting(fullClassName, "cleanupPreceders" ) ;

		 return ;
	 }


	 /**
	  * Using brainMap to find the node of dc, identify all dynamic cluster changes of
	  * the clusters above that node and mark them as having to be preceded by root,
	  * recursing into each newly marked change.
	  * @param brainMap APCXD Map for discovering the implications of the changes.
	  * @param dc Change to analyze.
	  * @param root Requesting change.
	  * @return Number of changes that were marked as being connected.
	  */
	private int markEverythingConnected(APCXDMap brainMap , APCXDChangeDC dc , APCXDChangeDC root) {
		 if (logger.isLoggable(FINER)) {
			 logger.entering(className, "markEverythingConnected", root);
		 }

		 int retval = 0 ;

		 String nodeFullName = dc.getServer().getFullNodeName() ;
		 if( null != nodeFullName )
		 {
			 APCXDNode node = brainMap.getNode(nodeFullName) ;
			 
			 if( null != node )
			 {
				 // This relies on the node being present in the final map. A node that is not
				 // there would return null and fail on the next line.
				 CntrInstance nodeInstanceScan = getMapNodeFromXDNode(node) ;
				 
				 // Above guys.
				 Collection<PrimInstName> nodeInstScans = this.initialMap.getCntrInstsAboveCntrInst(nodeInstanceScan.getInstName()) ;
				 Collection<PrimInstName> nodeInstScansAfter =this.finalMap.getCntrInstsAboveCntrInst(nodeInstanceScan.getInstName()) ;
				 Collection<PrimName> primNames = newHashSet() ;

				 // The first entry of each "above" list is skipped, so only containers strictly
				 // higher than the first are considered. Names from both the initial and the final
				 // maps are merged.
				 boolean isFirst = true ;
				 for( PrimInstName pinI: nodeInstScans )
				 {
					 if( isFirst )
						 isFirst = false ;
					 else
					 {
						 CntrInstance ciScan = initialMap.getCntrInst(pinI) ; 
						 primNames.add(ciScan.getPrimName( )) ;
					 }
				 }
				 
				 // Above guys.
				 isFirst = true ;
				 for( PrimInstName pinI: nodeInstScansAfter )
				 {
					 if( isFirst )
						 isFirst = false ;
					 else
					 {
						 CntrInstance ciScan = finalMap.getCntrInst(pinI) ; 
						 primNames.add(ciScan.getPrimName( )) ;
					 }
				 }
				 
				 for( PrimName cntrNameI: primNames )
				 {
					 // Right here we find the cluster.
					Cntr cntr = initialMap.getCntr(cntrNameI) ;
					Object cntrBlindObj = cntr.getBlindObject() ;
					
					if( null != cntrBlindObj && cntrBlindObj instanceof APCXDCluster )
					{
						APCXDCluster cliScan = (APCXDCluster) cntrBlindObj ;

						// Now what dynamic c. changes are in the same place are all dependent on it.
						for( APCXDChangeDC dcI: this.getDCStopsStarts() )
						{
							if( ! dcI.equals(dc) && ! dcI.equals(root) && dcI.getClusterReprested().equals(cliScan) )
							{
								// The recursion only continues when root was newly added. Because
								// each change can be added only once, the walk ends even when
								// clusters share nodes.
								if( dcI.addToMustBePrecededBy(root) )
								{
									if( logger.isLoggable(FINER) )
										logger.logp(FINER , className , "markEverythingConnected" , "Marked change '" + dcI + "' as dependent.") ;
									
									++retval ;
									retval += markEverythingConnected(brainMap, dcI, root) ;
								}
							} // if
						} // for

					}

				} // for				

			 }
		 }

		 if (logger.isLoggable(FINER)) {
			 logger.exiting(className, "markEverythingConnected", retval);
		 }
		 
		 return retval ;
	 }


	 /**
	  * Returns an collection of all the dynamic cluster stops and starts identified
	  * in the DC changes needed instance.
	  * @return Summary of the total application changes represented in this instance.
	  */
	 public Collection<APCXDChangeDC> getDCStopsStarts( ) {
		 // This is a joined view over the live stop and start collections, not a copy.
		 return new CollectionJoiner<APCXDChangeDC>(dcStopsStarts.getStops() , dcStopsStarts.getStarts()) ;
	 }

	 /**
	  * Returns an collection of all the dynamic cluster stops.
	  * @return Summary of the total application stops represented in this instance.
	  */
	 public Collection<APCXDChangeDC> getDCStops( ) {
		 return dcStopsStarts.getStops() ;
	 }

	 /**
	  * Returns an collection of all the dynamic cluster starts.
	  * @return Summary of the total application starts represented in this instance.
	  */
	 public Collection<APCXDChangeDC> getDCStarts( ) {
		 return dcStopsStarts.getStarts() ;
	 }


	  /**
	   * Convenience method to get all dynamic cluster changes and long-running job changes.
	   *
	   * @return Summary of the total changes represented in the APCXD changes needed instance.
	   */
	public Collection<APCChange> getAllChanges()
	  {
		return new CollectionJoiner<APCChange>(getDCStopsStarts() , getLRJChanges()) ;
	  }

	 /**
	  * Convenience method to get all long-running job changes.
	  * 
	  * @return Summary of the total long-running job changes represented in the APCXD 
	  * changes needed instance.
	  */
	 public Collection<APCXDComboLRJ> getLRJChanges( )
	 {
		 // Jobs are listed in a fixed order: stops, pauses, migrates, move-and-resumes, resumes,
		 // resource controls, then starts.
		 return new CollectionJoiner<APCXDComboLRJ>(lrjChanges.getStops() , lrjChanges.getPauses() , lrjChanges.getMigrates() , lrjChanges.getMoveAndResumes() , lrjChanges.getResumes() , lrjChanges.getRCs() , lrjChanges.getStarts()) ;
	 }

	 //
	 // ---------------------------------------------------------------------------------
	 // Object maintenance.
	 // ---------------------------------------------------------------------------------
	 //
	 /**
	  * @see java.lang.Object#toString()
	  */
	 @Override
	public String toString( )
	 {
		 StringBuffer buf = new StringBuffer( ) ;
		 buf.append("{") ;

		 buf.append(shortClassName + " dcStopsStarts=" + dcStopsStarts) ;
		 buf.append(",") ;
		 buf.append("lrjChanges=" + lrjChanges) ;
		 buf.append("}") ;

		 return buf.toString( ) ;
	 }

	 // Our state.
	 private Map<APCXDNode, CntrInstance> xdNodeToCntrInstMap = null ;
	 private Map<CntrInstance, APCXDNode> cntrInstToXDNodeMap = null ;


	 /**
	  * Return a placement map node that corresponds to the supplied internal map node.
	  * 
	  * @param internalNode
	  *           Internal node.
	  * @return A placement map node that corresponds to internalNode.
	  */
	 private CntrInstance getMapNodeFromXDNode(APCXDNode internalNode) {
		 ensureNodeMapsConstructed() ;
		 CntrInstance retval = xdNodeToCntrInstMap.get(internalNode) ;
		 return retval ;
	 }

	 /**
	  * Return an internal map node that corresponds to the supplied placement map node.
	  * 
	  * @param node
	  *           Placement map node.
	  * @return An internal map node that corresponds to node.
	  */
	 private APCXDNode getXDNodeFromMapNode(CntrInstance node) {
		 ensureNodeMapsConstructed() ;
		 APCXDNode retval = cntrInstToXDNodeMap.get(node) ;
		 return retval ;
	 }

	 // Build both node lookup maps from the final map, once.
	 private void ensureNodeMapsConstructed( ) {
		 if (null == xdNodeToCntrInstMap) {
			 xdNodeToCntrInstMap = newHashMap() ;
			 cntrInstToXDNodeMap = newHashMap() ;

			 for (CntrInstance smni : finalMap.getCntrInstList()) {
				 Object obj = smni.getBlindObject() ;
				 if (null != obj && obj instanceof APCXDNode) {
					 APCXDNode ibmn = (APCXDNode) obj ;
					 xdNodeToCntrInstMap.put(ibmn , smni) ;
					 cntrInstToXDNodeMap.put(smni , ibmn) ;
				 }
			 }
		 }
	 }
	
	/**
	* Log the recommended changes.
	*/
	public void logRecommendedChanges()
	{
		if( ! logger.isLoggable(INFO) )
			return ;

		Collection<APCXDChangeDC> starts = getDCStarts() ;
		Collection<APCXDChangeDC> stops  = getDCStops() ;

		for( APCXDChangeDC startDCI: starts )
			logIt(startDCI, "START") ;
		
		for( APCXDChangeDC stopDCI: stops )
			logIt(stopDCI, "STOP") ;
	}

	// Create the log message & record it.
	private void logIt( APCXDChangeDC dcI , String startOrStop )
	{
		// The mode is compared by ordinal. Any mode other than AUTOMATIC or SUPERVISED is logged
		// as UNKNOWN.
		boolean isAuto = (APCXDCluster.APCXDClusterOpMode.AUTOMATIC.ordinal() == dcI.getClusterReprested().getOpMode().ordinal()) ;
		boolean isSupe = (APCXDCluster.APCXDClusterOpMode.SUPERVISED.ordinal() == dcI.getClusterReprested().getOpMode().ordinal()) ;
		
		String[] subs =
		{
			dcI.getServer().getFullName() ,
			startOrStop ,
			dcI.getServer().getFullNodeName(),
			dcI.getClusterReprested().getFullName() ,
			(isAuto ? "AUTOMATIC" : (isSupe ? "SUPERVISED" : "UNKNOWN"))
		} ;

		logger.log(INFO, msgFormatter.formatMessage("PC_ServerRecomendation"), (Object[]) subs) ;
	}


	 //
	 // ---------------------------------------------------------------------------------
	 // Helpers.
	 // ---------------------------------------------------------------------------------
	 //
	 /**
	  * Compute the dynamic cluster stops and starts between the initial and the final map.
	  * A server that is both removed and recreated on the same stack yields neither change.
	  * @param mapMgr APC XD Map Manager for fetching/storing maps.
	  * @return Tuple containing stops and starts sets.
	  * @throws APCException
	  */
	 private StopsAndStarts<APCXDChangeDC> getStopsAndStarts(APCXDMapManager mapMgr) throws APCException
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className, "getStopsAndStarts") ;

		 Map<CntrInstance , List<CntrInstance>> initialMapCIDCNodesCIs = newHashMap( ) ;
		 Map<CntrInstance , List<CntrInstance>> finalMapCIDCNodesCIs   = newHashMap( ) ;
		 Map<CntrInstance , Pretext> initialMapPretexts  = newHashMap( ) ;
		 Map<CntrInstance , Pretext> finalMapPretexts  = newHashMap( ) ;
		 Collection<PrimName> initialMapDCNamesList  = newHashSet( ) ;
		 Collection<PrimName> finalMapDCNamesList    = newHashSet( ) ;

		 for( Change changeI: pretexts.getAllChangesInAllPretexts( ) )
		 {
			 if( changeI instanceof CntrInstChange )
			 {
				 CntrInstChange ciChange = (CntrInstChange) changeI ;
				 // Changes owned by a name containing "nodeagent" never become cluster stops or
				 // starts.
				 PrimName primName = (PrimName) ciChange.getOwningName() ;

				 // Node agent changes are skipped.
				 if( primName.toString( ).contains("nodeagent") )
					 continue ;

				 Cntr cntr = initialMap.getCntr(primName) ;
				 Object cntrObj = cntr.getBlindObject() ;
				
				 // Only containers whose blind object is an APCXDServer or an APCXDCluster are
				 // considered. Later, only those backed by an APCXDCluster in the final map become
				 // changes.
				 if( null == cntrObj || ((false == (cntrObj instanceof APCXDServer)) && (false == (cntrObj instanceof APCXDCluster))) )
					 continue ;

				 PrimInstName ciName = (PrimInstName) ciChange.getInstanceName() ;
				 List<CntrInstance> stack ;
		
				 switch (ciChange.getChangeType()) {
					 case STOP :
					 {
						 CntrInstance oldCI = initialMap.getCntrInst(ciName) ;
						 // Stops are looked up in the initial map, and starts in the final map.
						 stack = computeStack(initialMap, ciName) ;
									
						 if (null != stack && 0 != stack.size()) {
							 initialMapCIDCNodesCIs.put(oldCI , stack) ;
							 primName = oldCI.getPrimName() ;
							 initialMapDCNamesList.add(primName) ;
							 
							 if( logger.isLoggable(FINEST) )
								 logger.logp(FINEST , className , "getStopsAndStarts" , ("Cntr instance removed: " + primName)) ;
						 
							 Pretext pt = pretexts.getPretextByID(changeI.getPretextID()) ;
							 initialMapPretexts.put(oldCI , pt) ;
						 }
						 else
							 if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "getStopsAndStarts" , ("Got a stop that did not line up with the map, ignoring: " + ciChange)) ;
					 }
					 break ;
				 		
					 case START :
					 {
						 CntrInstance newCI = finalMap.getCntrInst(ciName) ;
						 stack = computeStack(finalMap, ciName) ;
									
						 if (null != stack && 0 != stack.size()) {
							 finalMapCIDCNodesCIs.put(newCI , stack) ;
							 primName = newCI.getPrimName() ;
							 finalMapDCNamesList.add(primName) ;
						 
							 if( logger.isLoggable(FINEST) )
								logger.logp(FINEST , className , "getStopsAndStarts" , ("Cntr instance added: " + primName)) ;
						 
						 	Pretext pt = pretexts.getPretextByID(changeI.getPretextID()) ;
						 	finalMapPretexts.put(newCI , pt) ;
						 }
						 else
							 if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "getStopsAndStarts" , ("Got a start that did not line up with the map, ignoring: " + ciChange)) ;
					 }
					 break ;
				 }
			 }
		 }

 		 // Squishing is only attempted when there is at least one stop and at least one start.
 		 // Otherwise a removal can never be paired with a recreation.
 		 if( initialMapCIDCNodesCIs.size() > 0 && finalMapCIDCNodesCIs.size() > 0 )
		 {
			 // A server that is removed and recreated on the same stack needs neither change.
			 
			 Collection<CntrInstance> squishTargs = newArrayList( ) ;
			 for( Entry<CntrInstance , List<CntrInstance>> entryI: initialMapCIDCNodesCIs.entrySet() )
			 {
				 PrimName pnInitI = entryI.getKey().getPrimName( ) ;
				 Entry<CntrInstance , List<CntrInstance>> foundFinal = null ;
				 
				 if( finalMapDCNamesList.contains(pnInitI) )
				 {
					 boolean foundFinalName = false ;
					 boolean foundFinalMatch = false ;
					 for( Entry<CntrInstance , List<CntrInstance>> entryJ: finalMapCIDCNodesCIs.entrySet() )
					 {
						 PrimName pnFinalI = entryJ.getKey().getPrimName() ;
						 
						 if( pnFinalI.equals(pnInitI) )
						 {
							 foundFinalName = true ;
							 List<CntrInstance> initStack = entryI.getValue() ;
							 List<CntrInstance> finStack  = entryJ.getValue() ;
							 
							 // A start of the same container on a stack of a different height
							 // cannot be the same placement. The search moves on to the next
							 // start.
							 if( initStack.size() != finStack.size() )
								 continue ;

							 boolean fail = false ;
							 for( int i=0 ; i<initStack.size() ; ++i )
								 if( ! initStack.get(i).equals(finStack.get(i)))
									 { fail = true ; break ; }
							 
							 if( ! fail )
							 {
								 foundFinalMatch = true ;
								 foundFinal = entryJ ;
								 break ;
							 }
						 }
					 }
					 
					 // When a stop and a start describe the same server above the same stack, both
					 // are dropped. The start is removed right away. The stop is only collected in
					 // squishTargs, because removing it now would modify initialMapCIDCNodesCIs
					 // while it is being iterated.
					 if( foundFinalMatch && null != foundFinal )
					 {
						 if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "getStopsAndStarts" , ("Found instance of '" + pnInitI + "' above '" + entryI.getValue().get(0) + "' that was removed and recreated, squishing out pointless change.")) ;
						 
						 // Drop the start now, the stop after the scan.
						 finalMapCIDCNodesCIs.remove(foundFinal.getKey()) ;
						 finalMapPretexts.remove(foundFinal.getKey()) ;
						 squishTargs.add(entryI.getKey( )) ;
					 }
					 
					 // No start of the same container at all: drop the name.
					 if( ! foundFinalName )
						 finalMapDCNamesList.remove(pnInitI) ;
				 }
			 }


			 for( CntrInstance dcI: squishTargs )
			 {
				 initialMapCIDCNodesCIs.remove(dcI) ;
				 initialMapPretexts.remove(dcI) ;
			 }
		 }

		 // This must run after squishing, so servers are only assigned to starts that survive. It
		 // replaces each start instance's blind object with an APCXDServer, and the APCXDStartWAS
		 // construction below casts to that type.
		 insertBlindCntrInstObjects(mapMgr , initialMapCIDCNodesCIs.keySet() , finalMapCIDCNodesCIs.keySet()) ;

		 Collection<APCXDChangeDC> stops  = newArrayList( ) ;
		 Collection<APCXDChangeDC> starts = newArrayList( ) ;

		 StopsAndStarts<APCXDChangeDC> retval = new StopsAndStarts<APCXDChangeDC>(stops , starts) ;

		 for( CntrInstance ciI: initialMapCIDCNodesCIs.keySet() )
		 {
			 Cntr cntr = finalMap.getCntr(ciI.getPrimName()) ;
			 Object blind = cntr.getBlindObject() ;
			 
			 if( null == blind || false == (blind instanceof APCXDCluster) )
				 continue ;

			 APCXDCluster xdCli = (APCXDCluster) blind ;

			 // The stop casts the instance's own blind object to APCXDServer. For a stop this is
			 // whatever the initial map already holds, because insertBlindCntrInstObjects only
			 // sets objects on starts.
			 APCXDStopWAS dcStop = new APCXDStopWAS((APCXDServer) ciI.getBlindObject() , xdCli) ;
			 dcStop.setPretext(initialMapPretexts.get(ciI)) ;

			 stops.add( dcStop ) ;
		 }

		 for (CntrInstance ciI : finalMapCIDCNodesCIs.keySet()) {
			 Cntr cntr = finalMap.getCntr(ciI.getPrimName()) ;
			 Object blind = cntr.getBlindObject() ;
			 
			 if( null == blind || false == (blind instanceof APCXDCluster) )
				 continue ;

			 APCXDCluster xdCli = (APCXDCluster) blind ;

			 APCXDStartWAS dcStart = new APCXDStartWAS((APCXDServer) ciI.getBlindObject() , xdCli) ;
			 dcStart.setPretext(finalMapPretexts.get(ciI)) ;

			 starts.add( dcStart ) ;
		 }

		 if (logger.isLoggable(FINER)) {
			 logger.exiting(className, "getStopsAndStarts", retval);
		 }

		 return retval ;
	 }

 


	 /**
	  * For each container instance being started, pick a stopped, non-maintenance member
	  * server of its dynamic cluster on the same node and store it as the instance's
	  * blind object.
	  * @param mapMgr APCXD Map Manager used to access the brain's map.
	  * @param instsBeingRemoved Stops.
	  * @param instsBeingStarted Starts.
	  * @throws APCException
	  */
	 private void insertBlindCntrInstObjects(APCXDMapManager mapMgr , Collection<CntrInstance> instsBeingRemoved , Collection<CntrInstance> instsBeingStarted) throws APCException
	 {
		 if( logger.isLoggable(FINER) )
			 logger.entering(className, "insertBlindCntrInstObjects") ;

		 Collection<APCXDServer> srvrs = mapMgr.applyNoVisitors().getServerRef() ;

		 // Servers are handed out first come first served; each is used only once.
		 Collection<APCXDServer> selected = newHashSet( ) ;
		 // Each start takes the first member that is not up or coming up, is not in maintenance,
		 // is not already chosen and sits on the start's node. If no member qualifies, the whole
		 // computation fails with an APCException.
		 for( CntrInstance ciI: instsBeingStarted )
		 {
			 PrimInstName nodeName = ciI.getContainingInstName() ;
			 CntrInstance nodeCIAfter  = this.finalMap.getCntrInst(nodeName) ;
			 Object obj = nodeCIAfter.getBlindObject() ;

			 // The instance that contains a start instance must carry an APCXDNode. Any other
			 // blind object aborts the computation.
			 if( null == obj || (false == (obj instanceof APCXDNode) ) )
			 {
				 // Should not end up here.
				 throw new APCException("Blind object inside '" + nodeCIAfter + "' was not an APCXDNode, impossible.") ;
			 }

			 APCXDNode nodeAfter = (APCXDNode) obj ;
			 String nodeAfterName = nodeAfter.getFullName() ;
			 PrimName dcPrimName = ciI.getPrimName() ;

			 Cntr cntr = this.finalMap.getCntr(dcPrimName) ;
			 Object cntrObj = cntr.getBlindObject() ;

			 if( null == cntrObj || false == (cntrObj instanceof APCXDCluster))
			 {
				 // Should not end up here.
				 throw new APCException("Blind object inside '" + cntr + "' was not an APCXDCluster, impossible.") ;
			 }

			 APCXDCluster cli = (APCXDCluster) cntrObj ;
			 // Retrieve server members of the dynamic cluster.
			 Collection<APCXDServer> cliMembers = getMembers(srvrs , cli.getValidMemberInstNames()) ;
			 boolean serverFound = false ;

			 for( APCXDServer serverI: cliMembers )
			 {
				 if( false == serverI.getServerInstanceState().isUpOrComingUp() &&
					 false == serverI.getMaintenance( ) &&
					 false == selected.contains(serverI) )
				 {
					 if( serverI.getFullNodeName( ).equals(nodeAfterName) )
					 {
						 ciI.setBlindObject(serverI) ;
						 selected.add(serverI) ;
						 serverFound = true ;
						 break ;
					 }
				 }
			 }

			 if( ! serverFound )
			 {
				 String msg = "Could not find an eligible non-started server for '" + ciI + "' (an instance of '" + cli.getFullName() + "' above node '" + nodeAfterName + "'), this is a serious problem." ;

				 if( logger.isLoggable(FINER) )
					 logger.logp(FINER , className , "insertBlindCntrInstObjects" , msg) ;

				 throw new APCException( msg ) ;
			 }
				 



		 } // for
	

		 if( logger.isLoggable(FINER) )
			 logger.exiting(className, "insertBlindCntrInstObjects") ;

		 return ;
	 }


	 /**
	  * Compute and return the set of instructions that are required to take this map
	  * from the oldLRJs condition to the newLRJs.
	  * @param mapMgr Manager for accessing maps.
	  * @param map The map they are both in (we have used the brain's instances).
	  * @param oldLRJs Long-running job instances before this cycle.
	  * @param newLRJs Long-running job instances after this cycle.
	  * @return The job changes, sorted by kind.
	  */
	 private Changes<APCXDComboLRJ> getLRJChanges(APCXDMapManager mapMgr , PlaceMap map , Collection<ApplInstanceLongRunning> oldLRJs , Collection<ApplInstanceLongRunning> newLRJs)
	 {
		if( logger.isLoggable(FINER) )
		 logger.entering(className, "getLRJChanges") ;

		Collection<APCXDComboLRJ> lrjStarts = newArrayList( ) ;
		Collection<APCXDComboLRJ> lrjStops = newArrayList( ) ;
		Collection<APCXDComboLRJ> lrjPauses = newArrayList( ) ;

		Collection<APCXDComboLRJ> lrjResumes = newArrayList( ) ;
		Collection<APCXDComboLRJ> lrjMigrates = newArrayList( ) ;

		Collection<APCXDComboLRJ> lrjRCs = newArrayList( ) ;
	
		Collection<APCXDComboLRJ> lrjMoveAndResumes = newArrayList( ) ;
		Changes<APCXDComboLRJ> retval = new Changes<APCXDComboLRJ>(lrjStops ,lrjStarts, lrjPauses, lrjResumes, lrjMigrates, lrjRCs, lrjMoveAndResumes ) ;


		if (logger.isLoggable(FINER)) {
			logger.logp(FINER, className, "getLRJChanges" , "Dump of jobs before this cycle follows:");
			
			boolean anyJobs = false ;
			// Dump out the jobs, old and new, to help avoid confusion.
			for (ApplInstanceLongRunning ailrjI : oldLRJs) {
				anyJobs = true ;
				logger.logp(FINER, className, "getLRJChanges" , "  " + ailrjI.toString());
			}
				
			if( ! anyJobs )
				logger.logp(FINER, className, "getLRJChanges" , "  (none)");

			logger.logp(FINER, className, "getLRJChanges" , "Dump of jobs after this cycle follows:");
			
			anyJobs = false ;
			for (ApplInstanceLongRunning ailrjI : newLRJs) {
				anyJobs = true ;
				logger.logp(FINER, className, "getLRJChanges" , "  " + ailrjI.toString());
			}

			if( ! anyJobs )
				logger.logp(FINER, className, "getLRJChanges" , "  (none)");
		}

		//
		// Grab the demand overrides for modification detection.
		//
		Demand ldDemand = map.getExtantDemands().getDrivingLDdemand() ;
		Demand lidDemand = map.getExtantDemands().getDrivingLIDdemand() ;
		
		//
		// First handle all the on-node / moved / new LRJs. 
		// Anything left will be suspended.
		//
		for (ApplInstanceLongRunning newAiLrj : newLRJs) {
			// map is finalMap, so this application must exist there. It does for newLRJs, which
			// were taken from finalMap.
			JobForPlacement longRunningJob = ((APCXDLRJ) map.getAppl(newAiLrj.getPrimName()).getBlindObject()).getJFP();
			String jobName = longRunningJob.getJobID( ) ;
			String xdClusterName = null ;
			PrimInstName foundNeoNodeCI = null ;
			PrimInstName containingCI = newAiLrj.getContainingInstName() ;
			String containingCIStr = containingCI.toString( ) ;
						
			CntrInstance ciScan = map.getCntrInst(containingCI) ;
			String shortServerInstName = null;
			String nodeShortName = null ;
			Object ciScanObj = ciScan.getBlindObject() ;

			// A job placed directly on a node has no server instance. It is started with a null
			// server name and relies on the node and cell names.
			if( null != ciScanObj && ciScanObj instanceof APCXDNode )
			{
				foundNeoNodeCI = containingCI ;
				containingCI = null ;
				nodeShortName = ((APCXDNode) ciScanObj).getShortNodeName( ) ; 
				xdClusterName = ((APCXDNode) ciScanObj).getShortCellName( ) ;
				containingCIStr = null ;
				shortServerInstName = null; 

				// If the job was native, then the brain will often choose a node to place it upon without regard to the candidates listed.
				Collection<String> permittedNodes = longRunningJob.getPermittedNodes() ;

				// If the chosen node is not one the job permits, the code looks for another node
				// in the same cell. That node must be permitted and have a container stack of the
				// same size. Every stack entry except the last must be equal to the original
				// stack. If nothing matches, the original node is kept.
				if( ! permittedNodes.contains(nodeShortName) )
				{
					boolean foundIt = false ;

					if( logger.isLoggable(FINER) )
						logger.logp(FINER , className , "getLRJChanges" , "Mmm, found a native LRJ (" + jobName + ") placed by the brain on an inappropriate node (" + xdClusterName + "/" + nodeShortName + ").  Attempting to compensate.") ;
					 
					CntrInstance ciInit = null ;
					PrimInstName pinInit = null ;
					Collection<PrimInstName> stackInit = null ;

					ciInit = getMapNodeFromXDNode((APCXDNode) ciScanObj) ;

					if( null != ciInit )
					{
						stackInit = map.getStackOfCntrInsts(ciInit.getInstName()) ;
						if( stackInit.size() > 0 )
							pinInit = stackInit.iterator().next() ;

						if( null != pinInit )
							ciInit = map.getCntrInst(pinInit) ;
					}
						
					if( null != ciInit && null != pinInit )
					{
						// This relies on xdNodeToCntrInstMap having been built by the
						// getMapNodeFromXDNode call above. If ciInit is null, this loop is not
						// reached.
						for( Entry<APCXDNode , CntrInstance> xdNodePairI: this.xdNodeToCntrInstMap.entrySet() )
						{
							APCXDNode xdNodeI = xdNodePairI.getKey( ) ;
							
							if( logger.isLoggable(FINEST) )
								logger.logp(FINEST , className , "getLRJChanges" , "    Looking at XD node: " + xdNodeI.toString()) ;
							
							if( ! xdNodeI.getShortCellName().equals(xdClusterName) )
							{
								if( logger.isLoggable(FINEST) )
									logger.logp(FINEST , className , "getLRJChanges" , "      Wrong cell (" + xdNodeI.getShortCellName() + ").") ;	
								
								continue ;
							}
								
							if( ! permittedNodes.contains(xdNodeI.getShortNodeName()) )
							{
								if( logger.isLoggable(FINEST) )
									logger.logp(FINEST , className , "getLRJChanges" , "      This job not permitted there.") ;	
								
								continue ;
							}
							
							 CntrInstance ciScani = xdNodePairI.getValue( ) ;

							 Collection<PrimInstName> pinScans = map.getStackOfCntrInsts(ciScani.getInstName()) ;

							 if( pinScans.size( ) != stackInit.size()  )
							 {
								if( logger.isLoggable(FINEST) )
									logger.logp(FINEST , className , "getLRJChanges" , "      PlaceMap container instance stack size mismatch (" + pinScans.size() + " != " + stackInit.size() + ").") ;	
								 
								 continue ;
							 }
								
							 Iterator<PrimInstName> initIter = stackInit.iterator( ) ;
							 Iterator<PrimInstName> scanIter = pinScans.iterator( ) ;
							 boolean noMatchFound = false ;
								
							 // Only size-1 entries are compared, so the final entry of the stack
							 // may differ between the two nodes.
							 for( int i=0 ; i<stackInit.size()-1 ; ++i )
							 {
								 PrimInstName peinInitI = initIter.next( ) ;
								 PrimInstName peinScanI = scanIter.next( ) ;
									
								 if( ! peinInitI.equals(peinScanI) )
								 {
									if( logger.isLoggable(FINEST) )
										logger.logp(FINEST , className , "getLRJChanges" , "      Mismatch in PlaceMap container instance (" + peinInitI + " != " + peinScanI + ").") ;	
									
									 noMatchFound = true ;
									break ;
								 }
							 }
							 
							 if( noMatchFound )
								 continue ;
								 
							if( logger.isLoggable(FINEST) )
								logger.logp(FINEST , className , "getLRJChanges" , "    XD node is good: " + xdNodeI.toString()) ;
							
							foundNeoNodeCI = ciScani.getInstName( ) ;
							nodeShortName = xdNodeI.getShortNodeName() ;
		
							if( logger.isLoggable(FINER) )
							 logger.logp(FINER , className , "getLRJChanges" , "  Replacing native LRJ (" + jobName + ") host node with (" + xdClusterName + "/" + nodeShortName + ").") ;
							
							foundIt = true ;
							break ;
						}	// For each node.
							
						 if( ! foundIt && logger.isLoggable(FINER) )
						 logger.logp(FINER , className , "getLRJChanges" , "  Failed to compensate.") ;
					} // If something null at all.
				} // If not an allowed node.
			}
			else
			{
				// When the job sits in a container instead, that container's blind object is cast
				// to APCXDServer. The code then walks up the containing instances until it reaches
				// the APCXDNode.
				shortServerInstName = ((APCXDServer)ciScan.getBlindObject()).getShortServerInstanceName( ) ;

				 for( PrimInstName pinScanI = ciScan.getContainingInstName( ) ; (null != pinScanI) && (null != pinScanI) ; pinScanI = ciScan.getContainingInstName( ) )
				 {
					ciScan = map.getCntrInst(pinScanI) ;
	
					if( null == ciScan )
						break ;
	
					ciScanObj = ciScan.getBlindObject() ;
	
					if( null != ciScanObj && ciScanObj instanceof APCXDNode )
					{
						foundNeoNodeCI = pinScanI ;
						nodeShortName = ((APCXDNode) ciScanObj).getShortNodeName( ) ; 
						xdClusterName = ((APCXDNode) ciScanObj).getShortCellName( ) ;
						break ;
					}
				 }
			}

			 
			 // A job whose node or cell cannot be resolved produces no change at all.
			 if( null == foundNeoNodeCI || null == nodeShortName || null == xdClusterName )
			 {
				 if( logger.isLoggable(FINER) )
					logger.logp(FINER, className, "getLRJChanges" , "Impossible, got null nodeName -- skipping this job change.");
				 continue ;
			 }

			if( logger.isLoggable(FINER) )
			{
				if( null == containingCI )
					logger.logp(FINER, className, "getLRJChanges" , "AFTER: Found instance of " + newAiLrj + " on node " + foundNeoNodeCI + ".");
				else
					logger.logp(FINER, className, "getLRJChanges" , "AFTER: Found instance of " + newAiLrj + " in cntr instance " + containingCI + " on node " + foundNeoNodeCI + ".");
			 }

			String oldNodeNameStr = longRunningJob.getLastNode() ;
			String oldContainerStr = longRunningJob.getLastContainer() ;
			// A job with no last node is new. It is started, and if it is resource controllable,
			// memory is set from the LID demand and CPU from the LD demand.
			if (null == oldNodeNameStr) {
				// New job.
					
				if( logger.isLoggable(FINER) )
				{
					if( null == containingCI )
						logger.logp(FINER, className, "getLRJChanges" , "Found NEW instance of " + newAiLrj + " on node " + foundNeoNodeCI + ".");
					else
						logger.logp(FINER, className, "getLRJChanges" , "Found NEW instance of " + newAiLrj + " in cntr instance " + containingCI + " on node " + foundNeoNodeCI + ".");
				}

				APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
				JobAction startJA = new JobActionImpl(JobAction.Verb.START , jobName , xdClusterName , nodeShortName , shortServerInstName) ;
				APCXDComboLRJ.APCXDJobActionWrapper startJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , startJA) ;
				comboChange.addAction(startJAW) ;

				if( longRunningJob.isResourceControllable() )
				{
					JobAction memRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , shortServerInstName , JobForPlacement.ResourceType.MEMORY , newAiLrj.getDemand(lidDemand)  , null , null) ;
					APCXDComboLRJ.APCXDJobActionWrapper memRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , memRCJA) ;
					comboChange.addAction(memRCJAW) ;

					JobAction cpuRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , shortServerInstName , JobForPlacement.ResourceType.CPU , newAiLrj.getDemand(ldDemand)  , null , null) ;
					APCXDComboLRJ.APCXDJobActionWrapper cpuRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , cpuRCJA) ;
					comboChange.addAction(cpuRCJAW) ;
				} // if.
				lrjStarts.add(comboChange) ;
			} else {
				// Existing job: determine whether it continues, resumes, migrates or moves and resumes.


				boolean oldJobWasRunning = longRunningJob.isRunning() ;

				// These two lines log unconditionally at FINER, with no isLoggable guard.
				logger.logp(FINER, className, "getLRJChanges" , "oldNodeNameStr == " + oldNodeNameStr);
				logger.logp(FINER, className, "getLRJChanges" , "nodeNameStr    == " + nodeShortName);

				// The job's state is decided by whether the node is the same and whether it was
				// running before. Same node and running means continue, with resource-control
				// changes only for demands that differ. Same node and not running means resume. A
				// different node and running means migrate. A different node and not running means
				// move and resume.
				if (oldNodeNameStr.equals(nodeShortName)) {
					// Old job and new job on same node

 					if( oldJobWasRunning )
					{
						// Old job on same node, running, new job on same node, running

						if( logger.isLoggable(FINER) )
						{
							if( null == containingCI )
								logger.logp(FINER, className, "getLRJChanges" , "Found CONTINUING instance of " + newAiLrj + " on node " + foundNeoNodeCI + ".");
							else
								logger.logp(FINER, className, "getLRJChanges" , "Found CONTINUING instance of " + newAiLrj + " in cntr instance " + containingCI + " on node " + foundNeoNodeCI + ".");
						}

						if( longRunningJob.isResourceControllable() )
						{
							float desDemand = newAiLrj.getDemand(lidDemand) ;
							float dcsDemand =  newAiLrj.getDemand(ldDemand) ;
							float oldDemand = longRunningJob.getCurrentConstraint(JobForPlacement.ResourceType.MEMORY) ;
							float dcsOldDemand = longRunningJob.getCurrentConstraint(JobForPlacement.ResourceType.CPU) ;

							// Floats are compared exactly, so any difference at all, however
							// small, produces a resource-control change.
							if( oldDemand != desDemand)
							{
								if( logger.isLoggable(FINER) )
									logger.logp(FINER , className , "getLRJChanges" , "  Modifying LID size of " + newAiLrj + " on node " + foundNeoNodeCI + " to " + desDemand + ".") ;
								
								APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
								JobAction rcJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , oldContainerStr , JobForPlacement.ResourceType.MEMORY , desDemand  , null , null) ;
								APCXDComboLRJ.APCXDJobActionWrapper rcJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , rcJA) ;
								comboChange.addAction(rcJAW) ;
								lrjRCs.add(comboChange) ;
							}
							if( dcsOldDemand != dcsDemand)
							{
								if( logger.isLoggable(FINER) )
									logger.logp(FINER , className , "getLRJChanges" , "  Modifying LD size of " + newAiLrj + " on node " + foundNeoNodeCI + " to " + dcsDemand + ".") ;

								APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
								JobAction rcJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , oldContainerStr, JobForPlacement.ResourceType.CPU , dcsDemand  , null , null) ;
								APCXDComboLRJ.APCXDJobActionWrapper rcJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , rcJA) ;
								comboChange.addAction(rcJAW) ;
								lrjRCs.add(comboChange) ;
							}
						}
					}
					else
					{
						// Old job on same node, prior instance was not runnning, so must be this one that is resuming ...
						
						if( logger.isLoggable(FINER) )
						{
							if( null == containingCI )
								logger.logp(FINER, className, "getLRJChanges" , "Found RESUMED instance of " + newAiLrj + " on node " + foundNeoNodeCI + ".");
							else
								logger.logp(FINER, className, "getLRJChanges" , "Found RESUMED instance of " + newAiLrj + " in cntr instance " + containingCI + " on node " + foundNeoNodeCI + ".");
						}
						
						APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
						JobAction resumeJA = new JobActionImpl(JobAction.Verb.RESUME , jobName , xdClusterName , nodeShortName , oldContainerStr) ;
						APCXDComboLRJ.APCXDJobActionWrapper resumeJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , resumeJA) ;
						comboChange.addAction(resumeJAW) ;

						if( longRunningJob.isResourceControllable() )
						{
							JobAction memRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , oldContainerStr , JobForPlacement.ResourceType.MEMORY , newAiLrj.getDemand(lidDemand)  , null , null) ;
							APCXDComboLRJ.APCXDJobActionWrapper memRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , memRCJA) ;
							comboChange.addAction(memRCJAW) ;

							JobAction cpuRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , oldContainerStr , JobForPlacement.ResourceType.CPU , newAiLrj.getDemand(ldDemand)  , null , null) ;
							APCXDComboLRJ.APCXDJobActionWrapper cpuRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , cpuRCJA) ;
							comboChange.addAction(cpuRCJAW) ;
						}

						lrjResumes.add(comboChange) ;
					} // job was resumed
				} else {
					// Old job and new job not on same node
					
					if( oldJobWasRunning )
					{
						APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
						JobAction migrateJA = new JobActionImpl(JobAction.Verb.MIGRATE , jobName , xdClusterName , oldNodeNameStr , oldContainerStr , null, -1 , nodeShortName , shortServerInstName) ;
						APCXDComboLRJ.APCXDJobActionWrapper migrateJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , migrateJA) ;
						comboChange.addAction(migrateJAW) ;

						if( longRunningJob.isResourceControllable() )
						{
							JobAction memRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , shortServerInstName , JobForPlacement.ResourceType.MEMORY , newAiLrj.getDemand(lidDemand)  , null , null) ;
							APCXDComboLRJ.APCXDJobActionWrapper memRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , memRCJA) ;
							comboChange.addAction(memRCJAW) ;

							JobAction cpuRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , shortServerInstName , JobForPlacement.ResourceType.CPU , newAiLrj.getDemand(ldDemand)  , null , null) ;
							APCXDComboLRJ.APCXDJobActionWrapper cpuRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , cpuRCJA) ;
							comboChange.addAction(cpuRCJAW) ;
						}
						
						lrjMigrates.add(comboChange) ;
					} // running job moved to another node: migrate.
					else
					{
						APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
						String xdNodeName = nodeShortName ;
						
						JobAction moveResJA = new JobActionImpl(JobAction.Verb.MOVE_AND_RESUME , jobName , xdClusterName , oldNodeNameStr , oldContainerStr , null, -1, xdNodeName , containingCIStr) ;
						APCXDComboLRJ.APCXDJobActionWrapper moveResJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , moveResJA) ;
						comboChange.addAction(moveResJAW) ;

						if( longRunningJob.isResourceControllable() )
						{
							JobAction memRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , shortServerInstName , JobForPlacement.ResourceType.MEMORY , newAiLrj.getDemand(lidDemand)  , null , null) ;
							APCXDComboLRJ.APCXDJobActionWrapper memRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , memRCJA) ;
							comboChange.addAction(memRCJAW) ;

							JobAction cpuRCJA = new JobActionImpl(JobAction.Verb.RESOURCE_CONTROL , jobName , xdClusterName , nodeShortName , shortServerInstName , JobForPlacement.ResourceType.CPU , newAiLrj.getDemand(ldDemand)  , null , null) ;
							APCXDComboLRJ.APCXDJobActionWrapper cpuRCJAW = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , newAiLrj , cpuRCJA) ;
							comboChange.addAction(cpuRCJAW) ;
						}

						lrjMoveAndResumes.add(comboChange) ;
					} // suspended job placed at a new location: move and resume.
				} // Job moved to new location.
			} // Instance of one that was running last we cycled.
		} // For new instances.

		//
		// Jobs that were running and are no longer placed get suspended.
		//

		for (ApplInstanceLongRunning oldAiLrj : oldLRJs) {

			JobForPlacement longRunningJob = ((APCXDLRJ) map.getAppl(oldAiLrj.getPrimName()).getBlindObject()).getJFP();

			// Still placed, or not running before: nothing to suspend.
			if( newLRJs.contains(oldAiLrj) || ! longRunningJob.isRunning() )
				continue ;

			if( logger.isLoggable(FINER) )
				logger.logp(FINER, className, "getLRJChanges" , "Found SUSPENDED instance of " + oldAiLrj + " on node " + longRunningJob.getLastNode() + ".");

			String foundCellName = null ;
			PrimInstName containingCI = oldAiLrj.getContainingInstName() ;
			CntrInstance ciScan = null ;
			Object ciScanObj = null ;
			// If no node is found above the job, foundCellName stays null and is passed to SUSPEND
			// as it is.
			for( PrimInstName pinScanI = containingCI ; (null != pinScanI) && (null != containingCI) ; pinScanI = ciScan.getContainingInstName( ) )
			{
				ciScan = map.getCntrInst(pinScanI) ;

				if( null == ciScan )
					break ;

				ciScanObj = ciScan.getBlindObject() ;

				if( null != ciScanObj && ciScanObj instanceof APCXDNode )
				{
					foundCellName = ((APCXDNode)ciScanObj).getShortCellName( ) ;
					containingCI = pinScanI ;
					break ;
				}
			 }
			
			APCXDComboLRJ comboChange = new APCXDComboLRJ() ;
			JobAction jobAction = new JobActionImpl(JobAction.Verb.SUSPEND , longRunningJob.getJobID(), foundCellName , longRunningJob.getLastNode( ) , longRunningJob.getLastContainer( )) ;
			APCXDComboLRJ.APCXDJobActionWrapper jawrapper = new APCXDComboLRJ.APCXDJobActionWrapper(longRunningJob , null , jobAction) ;
			comboChange.addAction(jawrapper) ;
			lrjPauses.add(comboChange) ;
		}
		
		if( logger.isLoggable(FINER) )
			logger.exiting(className, "getLRJChanges" , retval) ;

		return retval ;
	}



	 

	 /**
	  * Return the servers whose full names are in the supplied subset.
	  * @param members Set of members to select from.
	  * @param subset Names of members of the cluster.
	  * @return Servers in the subset.
	  */
	 private static Collection<APCXDServer> getMembers(Collection<APCXDServer> members , Collection<String> subset)
	 {
		 Collection<APCXDServer> retval = newArrayList( ) ;

		 for (APCXDServer member : members) {
			 String fullName = member.getFullName( ) ;

			 if (subset.contains(fullName)) {
				 retval.add(member) ;
			 }
		 }

		 return retval ;
	 }

	 /**
	  * Return the container instances of the stack holding the supplied instance, without
	  * the last one, or null if the first one is not a bottom-level container instance.
	  * @param map Placement map to compute the stack from.
	  * @param containerInstToCheck Container instance whose stack is computed.
	  * @return The container instances of the stack, or null.
	  */
	 private static List<CntrInstance> computeStack(PlaceMap map , PrimInstName<PrimCntr> containerInstToCheck)
	 {
		 // Example: a stack of instances A, B, C, where A is bottom-level, yields the list [A, B].
		 // The last entry is the instance itself and is always left out. If the first entry is
		 // null or not bottom-level, the result is null, and a stack with a single entry yields an
		 // empty list. Callers treat both of these as "does not line up".
		 Collection<PrimInstName> cntrInstStackContainingDC = map.getStackOfCntrInsts(containerInstToCheck) ;
		 List<CntrInstance> retval = newArrayList( ) ;

		 boolean topMost = true ;

		 Iterator<PrimInstName> stackIter = cntrInstStackContainingDC.iterator( ) ;
		 while( stackIter.hasNext( ) )
		 {
			 CntrInstance ciI = map.getCntrInst(stackIter.next( )) ;
			 if( topMost )
			 {
				 if( null != ciI && ciI.isBottomLevelCntrInst( ) )
				 {
					 topMost = false ;
				 }
				 else
				 {
					 return null ;
				 }
			 }

			 if( stackIter.hasNext( ) )
			 {
				 retval.add(ciI) ;
			 }
		 } // while

		 return retval ;
	 }


	 //
	 // ---------------------------------------------------------------------------------
	 // Object classes and/or interfaces.
	 // ---------------------------------------------------------------------------------
	 //
	/**
	 * Generic class to wrap N collections of the same type.
	 * 
	 *
	 * @param <A> anything
	 */
	public static class NValues<A>
	{
		//
		// -----------------------------------------------------------------------------
		// Globals
		// -----------------------------------------------------------------------------
		//
		protected final List<A> values = newArrayList( ) ;
		
		//
		// -----------------------------------------------------------------------------
		// Constructors
		// -----------------------------------------------------------------------------
		//
		/**
		 * Full constructor.  Accepts N values of type A.
		 * 
		 * @param values
		 *     Values.
		 */
		@SafeVarargs
		public NValues(A ... values)
		{
			addValues(values) ;
		}
	
		/**
		 * Add to the set of values ...
		 * @param values Values.
		 */
		public void addValues(A ... values)
		{
			for( Object valI: values )
				this.values.add((A) valI) ;
			
			return ;
		}
		
	
	}

	/**
	 * Stops and starts representation.  Particular subclass of container of collections of things.
	 * 
	 *
	 * @param <A> Whatever you like.
	 */
	public static class StopsAndStarts<A> extends NValues<Collection<A>>
	{
		//
		// -----------------------------------------------------------------------------
		// Globals.
		// -----------------------------------------------------------------------------
		//
		private static final String __fullClassName = StopsAndStarts.class.getName();
		private static final String __shortClassName = __fullClassName.substring(__fullClassName.lastIndexOf('.') + 1) ; 


		//
		// -----------------------------------------------------------------------------
		// Constructors.
		// -----------------------------------------------------------------------------
		//
		/**
		 * Called by {@link APCXDChangesNeeded#getStopsAndStarts} to initialize the instance.
		 * 
		 * @param stops
		 *            Collection of stops.
		 * @param starts
		 *            Collection of starts.
		 */
		public StopsAndStarts(Collection<A> stops , Collection<A> starts)
		{
			super(stops , starts) ;

			return ;
		}

		//
		// -----------------------------------------------------------------------------
		// Public API methods.
		// -----------------------------------------------------------------------------
		//
		/**
		 * Return the stop values this class wraps.
		 * 
		 * @return Stops
		 */
		public Collection<A> getStops( )
		{
			// Index 0 holds the stops and index 1 the starts, in constructor order. Changes adds
			// indexes 2 to 6 after these.
			return values.get(0) ;
		}
		
		/**
		 * Return the start values this class wraps.
		 * 
		 * @return Starts
		 */
		public Collection<A> getStarts( )
		{
			return values.get(1) ;
		}
	
		/**
		 * Return the sum of all the starts and stops passed to this class.
		 * 
		 * @return Sum of stops and starts.
		 */
		public int getTotalNumber( )
		{
			return values.get(0).size() + values.get(1).size() ;
		}

		/**
		 * Remove the instance from the stops, or else from the starts.
		 * @param inst Instance to remove.
		 * @return True if anything removed, else not.
		 */
		public boolean remove(A inst)
		{
			// This short-circuits, so an instance found in the stops is not also removed from the
			// starts.
			return values.get(0).remove(inst) || values.get(1).remove(inst) ;
		}

		/**
		 * Remove the instances from the stops and starts collections.
		 * @param instances Instances to remove.
		 * @return True if anything removed, else not.
		 */
		public boolean removeAll(Collection<A> instances)
		{
			if( null == instances || 0 == instances.size() )
				return false ;
			
			// Both removals always run, so an instance is removed from both the stops and the
			// starts.
			boolean removedFromStops = values.get(0).removeAll(instances) ;
			boolean removedFromStarts = values.get(1).removeAll(instances) ;
			
			return removedFromStops || removedFromStarts ;
		}
		
		/**
		 * @return The sum of the sizes of all wrapped collections.
		 */
		public int howManyTotal( )
		{
			// This counts every wrapped collection. For Changes it includes all seven kinds, while
			// StopsAndStarts.getTotalNumber counts only the first two.
			int retval = 0 ;
			
			for( Collection<A> stopStarts: values )
				retval += stopStarts.size( ) ;
			
			return retval ;
		}
		
		/**
		 * Do we have anything at all?
		 * @return True if we have at least one thing, else false.
		 */
		public boolean gotAnything( )
		{
			for( Collection<A> stopStarts: values )
			{
				if( stopStarts.size() > 0 )
					return true ;
			}
			return false ;
		}
		
		//
		// -----------------------------------------------------------------------------
		// Utility methods.
		// -----------------------------------------------------------------------------
		//
		/**
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString()
		{
			StringBuffer buf = new StringBuffer( ) ;
			buf.append("{") ;
			
			buf.append(__shortClassName + " stops=" + getStops().toString()) ;
			buf.append(",") ;
			buf.append("starts=" + getStarts().toString()) ;
			buf.append("}") ;
			
			return buf.toString( ) ;
		}
	}

	/**
	 * Our full set of changes represented by stops, starts, pauses, resumes, migrates,
	 * resource controls and move-and-resumes.
	 * 
	 *
	 * @param <A> Representation of a change.
	 */
	public static class Changes<A> extends StopsAndStarts<A>
	{
		//
		// -----------------------------------------------------------------------------
		// Globals.
		// -----------------------------------------------------------------------------
		//
		private static final String __fullClassName = Changes.class.getName();
		private static final String __shortClassName = __fullClassName.substring(__fullClassName.lastIndexOf('.') + 1) ; 
		
		//
		// -----------------------------------------------------------------------------
		// Constructors.
		// -----------------------------------------------------------------------------
		//
		/**
		 * Called by {@link APCXDChangesNeeded#getLRJChanges} to produce changes.
		 * 
		 * @param stops
		 * @param starts
		 * @param pauses
		 * @param resumes
		 * @param migrates
		 * @param rcs
		 * @param moveAndResumes
		 */
		public Changes(Collection<A> stops ,
				  Collection<A> starts ,
				  Collection<A> pauses ,
				  Collection<A> resumes ,
				  Collection<A> migrates ,
				  Collection<A> rcs ,
				  Collection<A> moveAndResumes
				  )
		{
			super(stops , starts) ;
			
			// The order here fixes the indexes 2 to 6 that the getters read, so changing the order
			// breaks those getters.
			this.addValues(pauses , resumes , migrates , rcs , moveAndResumes) ;

			return ;
		}
		
		//
		// -----------------------------------------------------------------------------
		// Public API methods.
		// -----------------------------------------------------------------------------
		//
		/**
		 * Return the pause values this class wraps.
		 * 
		 * @return Pauses
		 */
		public Collection<A> getPauses( )
		{
			return values.get(2) ;
		}
		
		/**
		 * Return the resume values this class wraps.
		 * 
		 * @return Resumes
		 */
		public Collection<A> getResumes( )
		{
			return values.get(3) ;
		}
		
		/**
		 * Return the migrate values this class wraps.
		 * @return Migrates
		 */
		public Collection<A> getMigrates( )
		{
			return values.get(4) ;
		}
		
		/**
		 * Return the RC values this class wraps.
		 * @return Resource controls.
		 */
		public Collection<A> getRCs( )
		{
			return values.get(5) ;
		}
		
		/**
		 * Return the move and resume values this class wraps.
		 * 
		 * @return Moves and resumes.
		 */
		public Collection<A> getMoveAndResumes( )
		{
			return values.get(6) ;
		}
		

		/**
		 * Return the sum of all the starts, stops, pauses, resumes, migrates, rcs and moves passed to this class.
		 * 
		 * @return Sum of all changes.
		 */
		@Override
		public int getTotalNumber( )
		{
			return super.getTotalNumber( ) + values.get(2).size() + values.get(3).size() + values.get(4).size() + values.get(5).size() + values.get(6).size() ;
		}
		
		/**
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString()
		{
			StringBuffer buf = new StringBuffer( ) ;
			buf.append("{") ;
			
			buf.append(__shortClassName + " stops=" + getStops().toString()) ;
			buf.append(",") ;
			buf.append("starts=" + getStarts().toString()) ;
			buf.append(",") ;
			buf.append("pauses=" + getPauses().toString()) ;
			buf.append(",") ;
			buf.append("resumes=" + getResumes().toString()) ;
			buf.append(",") ;
			buf.append("migrates=" + getMigrates().toString()) ;
			buf.append(",") ;
			buf.append("rcs=" + getRCs().toString()) ;
			buf.append(",") ;
			buf.append("moveAndResumes=" + getMoveAndResumes().toString()) ;
			buf.append("}") ;
			
			return buf.toString( ) ;
		}
		
		
	}
	

	

}
