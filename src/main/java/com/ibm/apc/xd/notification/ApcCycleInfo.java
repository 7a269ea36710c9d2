package com.ibm.apc.xd.notification;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.controller.APCChangeMaker;
import com.ibm.apc.environment.APCEnvironment;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.controller.constants.APCXDControllerConstants;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * This is the information that gets sent to NotificationController including
 * - the apcCycleID
 * - the current cycle state at the time of the notification event
 * - optional reference to the PlacementNotificationController
 * - next cycle start time
 * - maximum sleep time allowed
 */
public class ApcCycleInfo extends PropertiesProducer implements Cloneable {
	
	private static final transient long serialVersionUID = 1;	
	private static final transient String className = "ApcCycleInfo";
	private static final transient String fullClassName = ApcCycleInfo.class.getName();
	private transient static final Logger logger = Logger.getLogger(fullClassName, APCXDControllerConstants.RESOURCE_BUNDLE_NAME);

	// stored by initialize() but not otherwise used
	private transient APCEnvironment apcEnvironment = null;

	private transient PlacementNotificationController placementNotificationController = null;

	private static final transient int STOP = 1;
	private static final transient int STOPPING = 2;
	private static final transient int STOPPED = 3;
	private static final transient int START = 4;
	private static final transient int STARTING = 5;
	private static final transient int STARTED = 6;

	public String localAPCID;
	public long notificationSequence = 0;
	public String cellName;
	public long apcCycleID = 0;
	public long apcSubCycleID = 0;			// increments for each subcycle

	public long apcCycleStartTimeMS = 0;
	public long apcCycleEndTimeMS = 0;
	public long apcCycleNextStartTimeMS;
	public long apcMaxSleepTimeMS;
	public long apcNextMessageTimeoutMS;		// time when the next message to the NC is expected
												// set to Long.MAX_VALUE when a cycle ends

	public boolean mapeRunning = false;

	public String mBeanFunctionSourceName=null;
	public String notificationType;	// used to notify the NC:
									//  cycleStarted
									//  subCycleStarted,
									//  cycleEnded,
	public boolean supervisedAsManual;
	public int changeCount;
	public boolean isApcDisabled;
	
	public String mBeanParam1;
	public String mBeanParam2;

	// change info per instance, keyed by server:cluster:node
	public HashMap<String,ApcChangeInfo> apcChangeInfos = new HashMap<String,ApcChangeInfo>();
	private transient Vector<APCChange> stopsAndStartsList;
	
	private transient boolean isGlobalApcCycleInfo=false;

	// keeps all current ApcCycleInfos in order to update cycleStart, cycleUpdate, cycleEnd
	private static transient ArrayList<ApcCycleInfo> apcCycleInfos = new ArrayList<ApcCycleInfo>();

	// Class to enforce synchronization on the current class
	public static class ApcCiMutex {}

		
	/*
	 * Create a clone for output
	 */
	public Object clone() {
		// The copy gets only the cycle ID, subcycle ID, timing, running flag, controller and
		// supervision flag. It is not added to the static list, so later cycle events do not
		// update it.
		ApcCycleInfo rc;
		synchronized(ApcCiMutex.class) {
			rc = new ApcCycleInfo(cellName,localAPCID);
			try {
				rc.apcCycleID = apcCycleID;
				rc.apcSubCycleID = apcSubCycleID;
				
				rc.apcCycleStartTimeMS = apcCycleStartTimeMS;
				rc.apcCycleEndTimeMS = apcCycleEndTimeMS;
				
				rc.mapeRunning = mapeRunning;
				rc.placementNotificationController = placementNotificationController;
				rc.supervisedAsManual = supervisedAsManual;
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					e.printStackTrace();
				}
				FFDCFilter.processException(e, fullClassName, "101");
			}
		}
		return rc;
	}

	/**
	 * ApcCycleInfo constructor.
	 */
	public ApcCycleInfo(String cellName, String localApcID) {
		this.cellName = cellName;
		this.localAPCID = localApcID;
		object = this;
	}

	/**
	 * The APC Cycle is Starting.
	 * Update all existing cycle info records and record the requested state of each change made this cycle
	 */
	public static void cycleStarted(
			long apcNextMessageTimeoutMS,
			PlaceMap policy1,
			PlaceMap policy2,
			Pretexts preTexts,
			APCChangeMaker apcChangeMaker,
			boolean supervisedAsManual,
			Vector<APCChange> stopsAndStartsList
			) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".cycleStarted()");
		}
		// This lock is shared with initialize(), subcycleStarted(), cycleEnded() and clone(), so
		// no record changes while another of these is walking the list.
		synchronized(ApcCiMutex.class) {
			try {
				Iterator<ApcCycleInfo> iter = apcCycleInfos.iterator();
				while (iter.hasNext()) {
					ApcCycleInfo currApcCycleInfo = iter.next();
					
					currApcCycleInfo.supervisedAsManual = supervisedAsManual;

					// reset the subcycle counter
					currApcCycleInfo.apcSubCycleID = 0;

					// update cycle milliseconds
					currApcCycleInfo.apcCycleStartTimeMS = System.currentTimeMillis();
					
					// flag an active cycle
					currApcCycleInfo.mapeRunning = true;

					currApcCycleInfo.isApcDisabled = false;

					// set the time when next message to NC will be sent
					currApcCycleInfo.apcNextMessageTimeoutMS = apcNextMessageTimeoutMS;					

					// record the requested state of each instance
					ApcCycleInfo.saveCycleStartedRequestedAssignments(currApcCycleInfo, stopsAndStartsList);
									
					// ask notification controller to tell listeners that a new cycle has started
					if (currApcCycleInfo.placementNotificationController != null) {
						currApcCycleInfo.placementNotificationController.sendCycleStartedNotification(currApcCycleInfo);
					}
				}
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					e.printStackTrace();
				}
				FFDCFilter.processException(e, fullClassName, "143");
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".cycleStarted()");
		}
	}
	
	/**
	 * Called after each sub cycle ends to update the notification listeners
	 * (after each WAS instance has started or stopped)
	 */
	public static void subcycleStarted(long apcNextMessageTimeoutMS) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".subcycleStarted() apcNextMessageTimeoutMS=" + apcNextMessageTimeoutMS);
		}
		synchronized(ApcCiMutex.class) {
			try {
				Iterator<ApcCycleInfo> iter = apcCycleInfos.iterator();
				while (iter.hasNext()) {
					ApcCycleInfo currApcCycleInfo = iter.next();

					// increment the subcycle ID
					currApcCycleInfo.apcSubCycleID++;

					// set the time when next message to NC will be sent
					currApcCycleInfo.apcNextMessageTimeoutMS = apcNextMessageTimeoutMS;					

					// record the intermediate state of each instance
					ApcCycleInfo.saveSubCycleAssignments(currApcCycleInfo);
									
					// ask notification controller to tell listeners that a new subcycle has started
					if (currApcCycleInfo.placementNotificationController != null) {
						currApcCycleInfo.placementNotificationController.sendSubCycleStartedNotification(currApcCycleInfo);
					}
				}
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					e.printStackTrace();
				}
				FFDCFilter.processException(e, fullClassName, "174");
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".subcycleStarted()");
		}
	}
	
	/**
	 * The APC Cycle is ending.  Update all existing cycle info records.
	 */
	public static void cycleEnded(long apcCycleNextStartTimeMS, long apcMaxSleepTimeMS) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".cycleEnded() nextStartTime=" + apcCycleNextStartTimeMS
					+ " maxSleepTimeMS=" + apcMaxSleepTimeMS);
		}
		
		// to avoid a concurrentModification exception, save up a list of objects to delete and delete them at the end
		ArrayList<ApcCycleInfo> apcCycleInfosToRemove = new ArrayList<ApcCycleInfo>();
		
		// The time is read once, outside the loop, so every record gets the same end time.
		long endTimeMS = System.currentTimeMillis();
		
		synchronized(ApcCiMutex.class) {
			try {
				Iterator<ApcCycleInfo> iter = apcCycleInfos.iterator();
				while (iter.hasNext()) {
					ApcCycleInfo currApcCycleInfo = iter.next();

					// update cycle milliseconds
					currApcCycleInfo.apcCycleEndTimeMS = endTimeMS;
					
					// update nextchanges data
					currApcCycleInfo.apcCycleNextStartTimeMS = apcCycleNextStartTimeMS;
					currApcCycleInfo.mapeRunning = false;
					currApcCycleInfo.apcMaxSleepTimeMS = apcMaxSleepTimeMS;
					// The APC counts as disabled only when both values are zero. shutdown() passes
					// 0 and 0, so 0 + 0 = 0 marks every record disabled, while any nonzero next
					// start time or sleep time leaves it enabled.
					currApcCycleInfo.isApcDisabled = (apcCycleNextStartTimeMS + apcMaxSleepTimeMS == 0);
					// No message is expected until the next cycle starts, so the timeout is pushed
					// to the largest possible value.
					currApcCycleInfo.apcNextMessageTimeoutMS = Long.MAX_VALUE;
					
					// record the final state of each instance
					ApcCycleInfo.saveCycleEndedFinalAssignments(currApcCycleInfo);
									
					// ask notification controller to tell listeners that a new cycle has ended
					if (currApcCycleInfo.placementNotificationController != null) {
						// filterChangeInfo() removes entries from this record's own map and
						// returns this same object, so listeners receive the trimmed map. For
						// non-global records the map is then cleared below, after the notification
						// has been sent.
						currApcCycleInfo.placementNotificationController.sendCycleEndedNotification(currApcCycleInfo.filterChangeInfo());
					}
					
					// remove the ApcCycleInfo object
					// if the ApcCycleInfo object was a GLOBAL ApcCycleInfo, leave it - it will be reused!
					if (!currApcCycleInfo.isGlobalApcCycleInfo) {
						apcCycleInfosToRemove.add(currApcCycleInfo);
						// clear out the extra memory used by the apc change info
						currApcCycleInfo.apcChangeInfos.clear();
					}
				}
				
			} catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					e.printStackTrace();
				}
				FFDCFilter.processException(e, fullClassName, "219");
			}
			finally {
				// Removal runs in the finally block, so records already queued are still
				// unregistered when a notification throws partway through. Records after the
				// failing one were never queued and stay registered.
				try {
					Iterator<ApcCycleInfo> iterApcCycleInfos = apcCycleInfosToRemove.iterator();
					while (iterApcCycleInfos.hasNext()) {
						apcCycleInfos.remove(iterApcCycleInfos.next());
					}
				}
				catch (Exception e) {
					if (logger.isLoggable(Level.FINEST)) {
						e.printStackTrace();
					}
					FFDCFilter.processException(e, fullClassName, "232");
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".cycleEnded()");
		}
	}
	
	
	/**
	 * Filter things in the apcChanges list that don't need to be reported
	 */
	private ApcCycleInfo filterChangeInfo() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".filterChangeInfo()");
		}

		HashSet<String> removeElementSet = new HashSet<String>();
		// Keys to drop are collected in a set first and removed afterwards, so the key set is
		// never changed while it is being iterated.
		Set<String> serverListSet = apcChangeInfos.keySet();
		// note - this inner loop is not checked for concurrent modifications, since this method is private and only used in cycleEnded
		// and cycleEnded has a synchronized(mutex) around the entire thing
		Iterator<String> serverListIter = serverListSet.iterator();
		while (serverListIter.hasNext()) {
			String serverName = serverListIter.next();
			ApcChangeInfo apcChangeInfo = apcChangeInfos.get(serverName);
			// A key that maps to null is dropped together with the entries that carry nothing to
			// report.
			if (apcChangeInfo == null) {
				// this is really a test for a programming error
				removeElementSet.add(serverName);
				continue;
			}
			// remove ApcChange info from the list that does not have any changes - no need to report anything
			if (apcChangeInfo.requestedState == apcChangeInfo.intermState &&
					apcChangeInfo.finalState == "NotSet") {
				removeElementSet.add(serverName);
			}
		}
		Iterator<String> removeElementSetIter = removeElementSet.iterator();
		while (removeElementSetIter.hasNext()) {
			String serverName = removeElementSetIter.next();
			ApcChangeInfo apcChangeInfo = apcChangeInfos.remove(serverName);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINER, className, className + ".filterChangeInfo()","FILTERED changeInfo=" + apcChangeInfo);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".filterChangeInfo()");
		}
		return this;
	}


	/*
	 * Save instance and DC requested assignments
	 * When a cycle starts
	 */
	private static void saveCycleStartedRequestedAssignments(
			ApcCycleInfo apcCycleInfo,
			Vector<APCChange> stopsAndStartsList
			) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".saveCycleStartedRequestedAssignments()");
		}
		
		// Only DC changes are counted. Two DC changes for the same server:cluster:node raise the
		// count to 2 but leave one map entry, because the later put replaces the earlier one.
		apcCycleInfo.changeCount = 0;
		// The list is kept by reference. saveSubCycleAssignments() and
		// saveCycleEndedFinalAssignments() read it again, so they see any change made to it later.
		apcCycleInfo.stopsAndStartsList = stopsAndStartsList;

		// With a null list the count stays 0 and no entries are added.
		if (stopsAndStartsList != null) {
			Iterator<APCChange> stopAndStartListIter = stopsAndStartsList.iterator();
			while (stopAndStartListIter.hasNext()) {
				APCChange change = stopAndStartListIter.next();
				if (!(change instanceof APCXDChangeDC)) {
					continue;			// only DC changes are reported
				}
				++apcCycleInfo.changeCount;
				APCXDChangeDC dcChange = (APCXDChangeDC) change;
				ApcChangeInfo apcChangeInfo = new ApcChangeInfo();
				APCXDServer server = dcChange.getServer();
				apcChangeInfo.serverName = server.getShortServerInstanceName();
				apcChangeInfo.dcName = server.getShortClusterName();
				apcChangeInfo.nodeName = server.getShortNodeName();
				// Key format is server:cluster:node, for example "s1:dc1:n1". The same format is
				// built in the subcycle and cycle-end methods, so all three methods find the same
				// entry.
				String key = apcChangeInfo.serverName + ":" + apcChangeInfo.dcName + ":" + apcChangeInfo.nodeName;

				APCThingState placeServerInstanceState = server.getServerInstanceState();
				APCXDChangeDC.APCXDChangeDCType dcChangeType = dcChange.getChangeType();
				switch (dcChangeType) {
					case STOP: {
						// The requested state comes from the change type, not from the server's
						// current state. The current state is only logged here.
						apcChangeInfo.requestedState = "STOP";
						break;
					}
					case START: {
						apcChangeInfo.requestedState = "START";
						break;
					}
					default: 
						apcChangeInfo.requestedState = "UNKNOWN";
						break;
				}
				apcCycleInfo.apcChangeInfos.put(key, apcChangeInfo);
						
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINER, className, className + ".saveCycleStartedRequestedAssignments()",
							"Instance=" + apcChangeInfo.serverName + " requestedState=" + apcChangeInfo.requestedState
							+ " currentState=" + placeServerInstanceState);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".saveCycleStartedRequestedAssignments()");
		}
	}
	
	/*
	 * Update instance intermediate assignments
	 * After each instance stops or starts
	 */
	private static void saveSubCycleAssignments(ApcCycleInfo apcCycleInfo) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".saveSubCycleAssignments()");
		}
		
		Vector<APCChange> stopsAndStartsList = apcCycleInfo.stopsAndStartsList;
		
		// get the relevant change objects
		if (stopsAndStartsList != null) {
			Iterator<APCChange> stopAndStartListIter = stopsAndStartsList.iterator();
			while (stopAndStartListIter.hasNext()) {
				APCChange change = stopAndStartListIter.next();
				if (!(change instanceof APCXDChangeDC)) {
					continue;			// only DC changes are reported
				}
				APCXDChangeDC dcChange = (APCXDChangeDC) change;
				ApcChangeInfo apcChangeInfo = new ApcChangeInfo();
				APCXDServer server = dcChange.getServer();
				apcChangeInfo.serverName = server.getShortServerInstanceName();
				apcChangeInfo.dcName = server.getShortClusterName();
				apcChangeInfo.nodeName = server.getShortNodeName();
				String key = apcChangeInfo.serverName + ":" + apcChangeInfo.dcName + ":" + apcChangeInfo.nodeName;
				
				// Use the existing ApcChangeInfo object for this instance, if there is one
				ApcChangeInfo tempApcChangeInfo = apcCycleInfo.apcChangeInfos.get(key);
				if (tempApcChangeInfo != null) {
					apcChangeInfo = tempApcChangeInfo;
				}
				APCThingState placeServerInstanceState = server.getServerInstanceState();
				APCXDChangeDC.APCXDChangeDCType dcChangeType = dcChange.getChangeType();

				// Any state other than the four listed is recorded as UNKNOWN.
				switch (placeServerInstanceState) {
				case STOPPING: {
					apcChangeInfo.intermState = "STOPPING";
					break;
				}
				case STOPPED: {
					apcChangeInfo.intermState = "STOPPED";
					break;
				}
				case STARTING: {
					apcChangeInfo.intermState = "STARTING";
					break;
				}
				case STARTED: {
					apcChangeInfo.intermState = "STARTED";
					break;
				}
				default: {
					apcChangeInfo.intermState = "UNKNOWN";
					break;
				}
				}
				apcCycleInfo.apcChangeInfos.put(key, apcChangeInfo);
														
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINER, className, className + ".saveSubCycleAssignments()",
							"Instance=" + apcChangeInfo.serverName + " intermState=" + apcChangeInfo.intermState
							+ " requestedState=" + dcChangeType);
				}		
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".saveSubCycleAssignments()");
		}
	}
	
	/*
	 * Update instance final assignments
	 * At the end of an APC cycle
	 */
	private static void saveCycleEndedFinalAssignments(ApcCycleInfo apcCycleInfo) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".saveCycleEndedFinalAssignments()");
		}
		
		Vector<APCChange> stopsAndStartsList = apcCycleInfo.stopsAndStartsList;
		// get the relevant change objects
		if (stopsAndStartsList != null) {
			Iterator<APCChange> stopAndStartListIter = stopsAndStartsList.iterator();
			while (stopAndStartListIter.hasNext()) {
				APCChange change = stopAndStartListIter.next();
				if (!(change instanceof APCXDChangeDC)) {
					continue;			// only DC changes are reported
				}
				APCXDChangeDC dcChange = (APCXDChangeDC) change;
				ApcChangeInfo apcChangeInfo = new ApcChangeInfo();
				APCXDServer server = dcChange.getServer();
				apcChangeInfo.serverName = server.getShortServerInstanceName();
				apcChangeInfo.dcName = server.getShortClusterName();
				apcChangeInfo.nodeName = server.getShortNodeName();
				String key = apcChangeInfo.serverName + ":" + apcChangeInfo.dcName + ":" + apcChangeInfo.nodeName;
				
				// Use the existing ApcChangeInfo object for this instance, if there is one
				ApcChangeInfo tempApcChangeInfo = apcCycleInfo.apcChangeInfos.get(key);
				if (tempApcChangeInfo != null) {
					apcChangeInfo = tempApcChangeInfo;
				}
				APCThingState placeServerInstanceState = server.getServerInstanceState();
				APCXDChangeDC.APCXDChangeDCType dcChangeType = dcChange.getChangeType();

				switch (placeServerInstanceState) {
				case STOPPING: {
					apcChangeInfo.finalState = "STOPPING";
					break;
				}
				case STOPPED: {
					apcChangeInfo.finalState = "STOPPED";
					break;
				}
				case STARTING: {
					apcChangeInfo.finalState = "STARTING";
					break;
				}
				case STARTED: {
					apcChangeInfo.finalState = "STARTED";
					break;
				}
				default: {
					apcChangeInfo.finalState = "UNKNOWN";
					break;
				}
				}
				apcCycleInfo.apcChangeInfos.put(key, apcChangeInfo);
														
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINER, className, className + ".saveCycleEndedFinalAssignments()",
							"Instance=" + apcChangeInfo.serverName + " finalState=" + apcChangeInfo.finalState
							+ " requestedState=" + dcChangeType);
				}		
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".saveCycleEndedFinalAssignments()");
		}
	}

	/*
	 * Register this object to receive the cycle notifications.
	 */
	public void initialize(APCEnvironment apcEnvironment, PlacementNotificationController placementNotificationController,
		String mBeanFunctionName, String notificationType, long apcCycleID, long notificationSequence, String p1, String p2, long apcNextMessageTimeoutMS)
		throws Exception {
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".initialize() mBeanFunctionName=" + mBeanFunctionName + " notificationType="
					+ notificationType + " apcCycleID=" + apcCycleID + " initialNotificationSequence=" + notificationSequence
					+ " p1=" + p1 + " p2=" + p2 + " apcNextMessageTimeoutMS=" + apcNextMessageTimeoutMS);
		}

		// this must be synchronized along with the cycleStarted, cycleEnded routines so the cycle IDs are handled correctly
		synchronized(ApcCiMutex.class) {
			
			try {
				// All three values are required. The exception is caught by the handler below, so
				// the record is simply not registered and the caller sees no exception.
				if (mBeanFunctionName == null  ||
					placementNotificationController == null ||
					notificationType == null ) {
					throw new Exception("ProgramCheck");
				}

				this.mBeanFunctionSourceName = mBeanFunctionName;
				this.placementNotificationController = placementNotificationController;
				this.notificationType = notificationType;
				this.apcCycleID = apcCycleID;
				this.notificationSequence = notificationSequence;
				this.mBeanParam1 = p1;
				this.mBeanParam2 = p2;
				this.apcNextMessageTimeoutMS = apcNextMessageTimeoutMS;

				this.apcEnvironment = apcEnvironment;

				// add this apcCycleinfoBucket to the total apcCycleInfos list
				apcCycleInfos.add(this);
			}
			catch (Exception e) {
				if (logger.isLoggable(Level.FINEST)) {
					e.printStackTrace();
				}
				FFDCFilter.processException(e, fullClassName, "361");
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".initialize()");
		}
	}
	
	public static void shutdown() {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, className + ".shutdown()");
		}

		// end the current cycle so the listeners are notified
		cycleEnded(0,0);
						
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, className + ".shutdown()");
		}
	}

	/*
	 * START test code for unit testing
	 */
	public static void unitTest() {
		System.out.println("**********************************");
		System.out.println("UNIT TEST IS ACTIVE - " + className);
		System.out.println("**********************************");
	
		NotificationListener listener = new NotificationListener() {
			public void handleNotification(Notification notification, Object obj) {
				System.out.println("INBOUND NOTIFICATION RECEIVED");
				System.out.println("notification="+notification);
				System.out.println("      object="+obj);
				System.out.println("    userData="+notification.getUserData());
				
				// The listener removes itself after the first cycleEnded message and stays
				// registered for every other message.
				if (notification.getMessage().equals("cycleEnded")) {
					AdminService adminService = AdminServiceFactory.getAdminService();
					try {
					    // This assumes at least one PlacementNotificationController MBean is
					    // registered. Without one, next() throws NoSuchElementException.
					    ObjectName pncName = (ObjectName)adminService.queryNames(new ObjectName("WebSphere:*,type=PlacementNotificationController"),null).iterator().next();
					    adminService.removeNotificationListenerExtended(pncName,this);
					    System.out.println("**********************************");
						System.out.println("UNIT TEST IS ACTIVE - " + className);
						System.out.println("**********************************");
						System.out.println("NOTIFICATION REMOVED");
					}
					catch (Exception e) {
						if (logger.isLoggable(Level.FINEST)) {
							e.printStackTrace();
						}
						FFDCFilter.processException(e, fullClassName, "401");
					}					
				}
				else {
					System.out.println("**********************************");
					System.out.println("UNIT TEST IS ACTIVE - " + className);
					System.out.println("**********************************");
					System.out.println("NOTIFICATION NOT REMOVED");
				}
			}
		};

		AdminService adminService = AdminServiceFactory.getAdminService();
		try {
		    ObjectName pncName = (ObjectName)adminService.queryNames(new ObjectName("WebSphere:*,type=PlacementNotificationController"),null).iterator().next();
		    NotificationFilterSupport filter = new NotificationFilterSupport();
		    // Only these four notification types reach the listener.
		    filter.enableType("websphere.placement.notificationcontroller.disablenode");
		    filter.enableType("websphere.placement.notificationcontroller.enablenode");
		    filter.enableType("websphere.placement.notificationcontroller.disableserver");
		    filter.enableType("websphere.placement.notificationcontroller.enableserver");
		    adminService.addNotificationListenerExtended(pncName,listener,filter,null);
		}
		catch (MalformedObjectNameException e) {
			if (logger.isLoggable(Level.FINEST)) {
				e.printStackTrace();
			}
			FFDCFilter.processException(e, fullClassName, "423");
		}					
		
	}
	
	/*
	 * END test code
	 */

	

	/*
	 * get a properties object describing this object
	 */
	public Properties convertToProperties(HashMap<String, Object> consumerData) {
		// consumerData must not be null. Each change entry's properties are stored in a list under
		// the key "apcChangeInfo".
		this.commonConvertToProperties(consumerData);
		// save the Properties object of each APC Instance
		Collection<ApcChangeInfo> apcChangeInfoValues = this.apcChangeInfos.values();
		ArrayList<Properties> apcChangeInfoProperties = new ArrayList<Properties>();
		try {
			Iterator<ApcChangeInfo> apcChangeIter = apcChangeInfoValues.iterator();
			while (apcChangeIter.hasNext()) {
				// The entries are added in the map's iteration order, which HashMap does not fix.
				Properties currProperties = apcChangeIter.next().convertToProperties(null);
				apcChangeInfoProperties.add(currProperties);				
			}
			consumerData.put("apcChangeInfo", apcChangeInfoProperties);
		}
		catch (Exception e) {
			if (logger.isLoggable(Level.FINEST)) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * @return the placementNotificationController
	 */
	public PlacementNotificationController getPlacementNotificationController() {
		return placementNotificationController;
	}
	
	/**
	 * Adds an ApcCycleInfo to the list of current cycle infos.
	 * 
	 * @param apcCycleInfoThing
	 */
	public static void addApcCycleInfo(ApcCycleInfo apcCycleInfoThing) {
		synchronized(ApcCiMutex.class) {
			apcCycleInfos.add(apcCycleInfoThing);
		}
	}
	
	/**
	 * A global record survives cycleEnded() and is reused in later cycles instead of being
	 * removed.
	 */
	public void setIsGlobalApcCycleInfo(boolean isGlobal) {
		isGlobalApcCycleInfo = isGlobal;
	}
}
