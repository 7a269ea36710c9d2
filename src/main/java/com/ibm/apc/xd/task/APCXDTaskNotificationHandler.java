/*
 * Watches for the deployment manager to come up, then listens to its TaskManagement MBean for task
 * state changes and passes selected states on to the APC permission waits and progress tracker.
 * `enable()` registers a listener on the Discovery MBeans. That listener, or a successful
 * registration, leads to `enableTaskManagementNotifications`. Each registration that fails is
 * retried every 15 seconds through `AlarmManager`. Once task notifications are registered, the
 * class announces this server to the dmgr notification service and clears stale task list entries.
 * Two flags in `NotificationState` record which listeners are registered, and every enable and
 * disable path checks them first.
 */
package com.ibm.apc.xd.task;

import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;
import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.management.discovery.ServerInfo;
import com.ibm.ws.taskmanagement.exceptions.TaskManagementSubmissionFailedException;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxy;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.ws.taskmanagement.task.Task;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.task.TaskReport;
import com.ibm.ws.xd.util.SecurityHelper;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * A process builds one handler, and the constructor publishes it through `getInstance()` so the
 * static `closeTask_FailSafe` path can reach it.
 */
public class APCXDTaskNotificationHandler
{
	/**
	 * Used for the logger name and as the class name passed with every FFDC report.
	 */
	private static final String fullClassName = APCXDTaskNotificationHandler.class.getName();
	private static final String className = null;
	private static final Logger logger= Logger.getLogger(fullClassName, null);
	
	/**
	 * Holds the two registration flags, selected by the int keys below. Every enable and disable
	 * method reads a flag before acting and writes it once a listener call succeeds.
	 */
	private class NotificationState
	{
        /**
         * Selector keys for `setState` and `getState`; any other value is ignored by `setState`
         * and yields false from `getState`.
         */
        private static final int discoveryNotificationsEnabled = 1;
        private static final int taskManagementNotificationsEnabled = 2;

		/**
		 * Both flags start false, so the first `enable()` call always tries to register.
		 */
		private boolean isDiscoveryNotificationsEnabled = false;
        private boolean isTaskManagementNotificationsEnabled = false;

        /**
         * Stores `newState` in the flag chosen by `notificationState` and logs the old and new
         * values at FINEST.
         */
        private void setState(int notificationState, boolean newState)
        {
            switch (notificationState)
            {
                case discoveryNotificationsEnabled:
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.log(Level.FINEST, "isDiscoveryNotificationsEnabled stateChange.  OldState=" + this.isDiscoveryNotificationsEnabled + " NewState=" + newState);
                    }

                    this.isDiscoveryNotificationsEnabled = newState;

                    break;
                }

                case taskManagementNotificationsEnabled:
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.log(Level.FINEST, "isTaskManagementNotificationsEnabled stateChange.  OldState=" + isTaskManagementNotificationsEnabled + " NewState=" + newState);
                    }

                    isTaskManagementNotificationsEnabled = newState;

                    break;
                }

                // An unknown key changes nothing.
                default:
                    break;
            }
        }

        /**
         * Returns the flag chosen by `state`; with no default branch, an unknown key falls through
         * to the initial false.
         */
        private boolean getState(int state)
        {
            boolean retVal = false;

            switch (state)
            {
                case discoveryNotificationsEnabled:
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.log(Level.FINEST, "isDiscoveryNotificationsEnabled query.  state=" + this.isDiscoveryNotificationsEnabled);
                    }

                    retVal = this.isDiscoveryNotificationsEnabled;

                    break;
                }

                case taskManagementNotificationsEnabled:
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger.log(Level.FINEST, "isTaskManagementNotificationsEnabled query.  state=" + isTaskManagementNotificationsEnabled);
                    }

                    retVal = isTaskManagementNotificationsEnabled;

                    break;
                }
            }

            return retVal;
        }
	}

    /**
     * The one shared record of which listeners are registered, read and written by both anonymous
     * listeners and by all enable and disable methods.
     */
    private NotificationState notificationState = new NotificationState();
	/**
	 * Pattern for TaskManagement MBeans in the dmgr process. The wildcard lets `queryNames` match
	 * any extra key properties, and callers use only the first match.
	 */
	private final  String TM_QUERY_STRING= "WebSphere:*,type=TaskManagement,process=dmgr";
	private final  String cellName= APCXDHelpers.getHostingCellName();
	private final  String nodeName= APCXDHelpers.getHostingNodeName();
	private final  String serverName= APCXDHelpers.getHostingProcName();
	/**
	 * Full name of this server in the form cell/node/server, for example "c1/n1/s1"; it is
	 * formatted into the identity broadcast.
	 */
	private final  String fqServerName= cellName +"/"+nodeName+"/"+serverName;
	
	/**
	 * A Discovery MBean pattern is picked by `isDmgr`: the dmgr pattern on the deployment manager,
	 * the nodeagent pattern elsewhere.
	 */
	private final String DISCOVERY_QUERY_STRING_DMGR= "WebSphere:name=Discovery,process=dmgr,*,type=Discovery";
	private final String DISCOVERY_QUERY_STRING_NA= "WebSphere:name=Discovery,process=nodeagent,*,type=Discovery";
	/**
	 * True only when the constructor saw process type "DeploymentManager"; it selects which
	 * Discovery query to use.
	 */
	private boolean isDmgr;
    
    /**
     * Formats the "PC_TaskSource" message sent in `broadcastIdentity`.
     */
    private final APCMsgFormatter msgFormatter;

	/**
	 * Static reference set by the most recent constructor call; it stays null until one runs.
	 */
	private static APCXDTaskNotificationHandler instance= null;
	/**
	 * The `mode` argument is not read. The constructor only reads the process type, sets `isDmgr`
	 * and publishes the instance. No listener is registered until `enable()` is called.
	 */
	public APCXDTaskNotificationHandler(int mode)
	{
        msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();

		final  AdminService as= AdminServiceFactory.getAdminService();
		final String processType=as.getProcessType();
		
		if (logger.isLoggable(Level.FINEST))
			logger.log(Level.FINEST, "Got processType of " + processType);
		
		// Any other process type, such as a node agent or application server, leaves `isDmgr` at
		// its default false.
		if (processType.equals("DeploymentManager"))
		{
			setDmgr(true);
		}
		// Publishing here makes the object visible to `internal_closeTask` before `enable()` has
		// run. Until then that path finds the task flag false and does nothing.
		instance=this;
	}
	
	/**
	 * May return null if no handler has been constructed yet; `internal_closeTask` checks for
	 * that.
	 */
	public static APCXDTaskNotificationHandler getInstance()
	{
		return instance;
	}
	
	private void setDmgr(boolean isDmgr)
	{
		this.isDmgr= isDmgr;
		if (logger.isLoggable(Level.FINEST))
		    logger.log(Level.FINEST, "isDmgr has been set to a value of "+this.isDmgr);
	}

	/**
	 * Entry point that starts the chain: discovery registration, then task management
	 * registration, with retries on failure.
	 */
	public void enable() {
		enableDiscoveryNotifications();
	}
	
	/**
	 * Removes the discovery listeners and then the task management listener, in that order.
	 */
	public void disable()
	{
		disableDiscoveryNotifications();
	}

    /**
     * Reacts to Discovery notifications. The filter set at registration passes only
     * "websphere.discovery.agent.found". Only a found process named "dmgr" matters, because that
     * is when a fresh TaskManagement MBean may exist. It synchronizes on itself, so discovery
     * events are handled one at a time.
     */
    private final NotificationListener discoveryNotificationListener= new NotificationListener()
    {
        public synchronized void handleNotification(Notification notification, Object handback)
        {
            if (logger.isLoggable(Level.FINER))
                logger.entering(className, "discovery-handleNotification", "notification="+notification);
            
            String processName= null;
            
            ServerInfo serverInfo= null;
            
            // The null and type checks repeat the registration filter, so any notification that
            // still arrives with another type is ignored.
            if ((notification != null)
                    && (notification.getType().equals("websphere.discovery.agent.found")))
            {
                serverInfo= (ServerInfo)notification.getUserData();
                // `processName` is assigned inside the condition so the exit log can show it. A
                // `ServerInfo` with any other name, for example a node agent, leaves it logged but
                // takes no action.
                if ((serverInfo != null) && ((processName= serverInfo.getName()) != null) && (processName.equals("dmgr")))
                {
                    handleDmgrActive();
                }
            }
            
            if (logger.isLoggable(Level.FINER))
                logger.exiting(className, "discovery-handleNotification", "processName="+processName);
            
        }        
    };
    
    /**
     * Receives task state change notifications from the dmgr TaskManagement MBean. For task states
     * 3, 4 and 11 it reports a denied permission, keyed by task ID, to the environment's
     * permission waits and to the progress tracker. All other states are ignored.
     */
    private final NotificationListener taskManagementNotificationListener= new NotificationListener()
    {
        public synchronized void handleNotification(Notification notification, Object handback)
        {
            if (logger.isLoggable(Level.FINER))
                logger.entering(className, "task-handleNotification", "notification="+notification);
            
		HashMap<?,?> taskInfoMap= null;
		
		String taskIDStr= null;
		
		// The initial 0 is replaced inside the condition below; it is only what is left if the
		// type check fails.
		Byte taskState = Byte.valueOf((byte)0);
		      
            // `startsWith` accepts any type that begins with the task state change prefix, the
            // same prefix enabled in the registration filter.
            if ((notification != null)
                    && (notification.getType().startsWith("websphere.taskmanagement.taskstatechange")))
            {
                // The user data is expected to be a map holding the key "task.id" with a String
                // value and "task.state" with a Byte value; the casts below depend on those types.
                taskInfoMap= (HashMap<?,?>)notification.getUserData();
			// Both values are assigned inside the condition, and a missing key skips processing.
			// `taskState` is reassigned to null in that case, but the switch is never reached
			// then.
			if ( taskInfoMap != null && (taskIDStr = (String)taskInfoMap.get( "task.id" )) != null &&
					(taskState = ((Byte) taskInfoMap.get( "task.state" ))) != null )
			{
			    // Switching on the Byte unboxes it, so the cases compare plain byte values.
			    switch (taskState)
			    {
    				case 3:
    				case 4:
    				case 11:
    				{
    					// The ID arrives as a decimal string, for example "42", and becomes the
    					// long 42 used for both notifications below.
    					long taskID = Long.parseLong(taskIDStr);
    					// The permission waits get the wrapped task ID and the raw state, so a
    					// waiter can see which of the three states ended it.
    					APCEnvironmentHolder.getEnvironment().accessPermWaits().permissionDenied( APCTaskID.createTaskID( taskID ), taskState );
    					
					// The tracker may be absent from the environment, hence the null check; the
					// permission waits call above has no such check.
					APCTaskProgressTracker tracker = APCEnvironmentHolder.getEnvironment().accessTaskProgressTracker();
					if (null != tracker)
					    tracker.permissionDenied( taskID );
					
    					break;
    				}
    				default:
    				{
    					break;
    				}
			    }
			}
            }
            
            if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "task-handleNotification");
        }
    };
    
    /**
     * Called when a dmgr process is discovered. It clears the task flag first because
     * `enableTaskManagementNotifications` does nothing while the flag is true. That forces a new
     * registration against the MBean of the restarted dmgr.
     */
    private void handleDmgrActive()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "handleDmgrActive");

        notificationState.setState(NotificationState.taskManagementNotificationsEnabled, false);
        enableTaskManagementNotifications();

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "handleDmgrActive");
    }

    /**
     * Clears only the flag. It removes no listener, so a later enable call registers again.
     */
    private void handleDmgrInactive()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "handleDmgrInactive");

        notificationState.setState(NotificationState.taskManagementNotificationsEnabled, false);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "handleDmgrInactive");
    }

    /**
     * Registers the discovery listener on every matching Discovery MBean, or does nothing if the
     * flag is already set. On failure it schedules itself again in 15 seconds. On success it goes
     * straight on to task management registration. Returns the discovery flag after the attempt.
     */
    private boolean enableDiscoveryNotifications()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "enableDiscoveryNotifications", "isDiscoveryNotificationsEnabled="+notificationState.getState(NotificationState.discoveryNotificationsEnabled));
        
        AdminService adminService= null;
        
        // The guard makes repeated `enable()` calls, and alarm retries that land after a success,
        // into no-ops.
        if (!notificationState.getState(NotificationState.discoveryNotificationsEnabled))
        {
            adminService= AdminServiceFactory.getAdminService();
            
            if (adminService != null)
            {
                ObjectName name= null;
                
                try
                {
            		// The pattern is fixed, so this branch decides which process's Discovery
            		// MBeans are found.
            		if (isDmgr)
            			name= new ObjectName(DISCOVERY_QUERY_STRING_DMGR);
            		else
            			name= new ObjectName(DISCOVERY_QUERY_STRING_NA);
            		
            		// `queryNames` may return an empty set, for example before the Discovery MBean
            		// exists. Then the loop body never runs and the flag stays false, which
            		// triggers the retry below.
            		for (ObjectName discoveryMbean: (Set<ObjectName>) adminService.queryNames(name, null))
            		{
            			if (logger.isLoggable(Level.FINEST))
            				logger.log(Level.FINEST, "Got discoveryMbean="+discoveryMbean);
                        
                        // A fresh filter for each MBean, enabling only the agent found
                        // notification type.
                        NotificationFilterSupport filter= new NotificationFilterSupport();
                        
                        filter.enableType("websphere.discovery.agent.found");
                        
                        adminService.addNotificationListenerExtended(discoveryMbean, discoveryNotificationListener, filter, null); 
                        
                        // Set once per MBean. One successful registration is enough to count
                        // discovery as enabled.
                        notificationState.setState(NotificationState.discoveryNotificationsEnabled, true);
            		}
                }
                catch (MalformedObjectNameException e)
                {
                    FFDCShim.processException(e, fullClassName, "199");
                }
            }
            
            // Reached when the admin service is null, no MBean matched, or the object name was
            // malformed. Each of these leads to a retry in 15000 ms. Each failed retry schedules
            // the next one, so retries continue until registration succeeds.
            if (!notificationState.getState(NotificationState.discoveryNotificationsEnabled))
            {
                AlarmManager.createDeferrable(15000, new AlarmListener() {
                    public void alarm(Object alarmData)
                    {
                        enableDiscoveryNotifications();
                    }                    
                });
            }
            else
                enableTaskManagementNotifications();
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "enableDiscoveryNotifications", "isDiscoveryNotificationsEnabled="+notificationState.getState(NotificationState.discoveryNotificationsEnabled)+" adminService==null="+(adminService==null));
        
        // True when at least one discovery listener was registered by this call or an earlier one.
        return notificationState.getState(NotificationState.discoveryNotificationsEnabled);
    }
    
    /**
     * Removes the discovery listener from each matching Discovery MBean, then disables task
     * management notifications. Returns the discovery flag afterwards, so false means the
     * listeners were removed.
     */
    private boolean disableDiscoveryNotifications()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "disableDiscoveryNotifications", "isDiscoveryNotificationsEnabled="+notificationState.getState(NotificationState.discoveryNotificationsEnabled));
        
        AdminService adminService= null;
        
        // When nothing was registered, the method neither queries MBeans nor touches the task
        // management listener.
        if (notificationState.getState(NotificationState.discoveryNotificationsEnabled))
        {
            adminService= AdminServiceFactory.getAdminService();
            if (adminService != null)
            {
                ObjectName name= null;
                
                try
                {
            		if (isDmgr)
            			name= new ObjectName(DISCOVERY_QUERY_STRING_DMGR);
            		else
            			name= new ObjectName(DISCOVERY_QUERY_STRING_NA);
            		
            		// The same pattern as in enable is used, so the set should cover the MBeans
            		// that were registered.
            		for (ObjectName discoveryMbean: (Set<ObjectName>) adminService.queryNames(name, null))
            		{
            			if (logger.isLoggable(Level.FINEST))
            				logger.log(Level.FINEST, "Got discoveryMbean="+discoveryMbean);
            			
                        // A `ListenerNotFoundException` from any MBean ends the loop at that point
                        // and is caught below. Any MBean later in the set keeps its listener.
                        adminService.removeNotificationListenerExtended(discoveryMbean, discoveryNotificationListener);
                        
                        // Cleared after the first successful removal.
                        notificationState.setState(NotificationState.discoveryNotificationsEnabled, false);
            		}
                }
                catch (MalformedObjectNameException e)
                {
                    FFDCShim.processException(e, fullClassName, "237");
                }
                catch (ListenerNotFoundException e)
                {
                    FFDCShim.processException(e, fullClassName, "239");
                }     
                
            }
            
            // Runs even when the admin service was null or a removal failed, so the task listener
            // is always offered for removal once discovery had been enabled.
            disableTaskManagementNotifications();
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "disableDiscoveryNotifications", "isDmgrNotificationsEnabled="+notificationState.getState(NotificationState.discoveryNotificationsEnabled)+" adminService==null="+(adminService==null));
        
        return notificationState.getState(NotificationState.discoveryNotificationsEnabled);
    }
    
    /**
     * Registers the task state listener on the first dmgr TaskManagement MBean. A remote process
     * uses an `AdminClient` and the dmgr itself uses its local `AdminService`. It runs with server
     * credentials pushed. It is synchronized with `disableTaskManagementNotifications` so the two
     * never interleave on one handler. Failure schedules a retry in 15 seconds. Returns the task
     * flag.
     */
    synchronized private boolean enableTaskManagementNotifications()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "enableTaskManagementNotifications");
        
        AdminClient adminClient= null;
        AdminService adminService= null;
        ObjectName name= null;
        
        SecurityHelper.Subject subject= null;

        // Already registered means nothing to do, which also stops duplicate registrations from
        // overlapping alarm retries.
        if (!notificationState.getState(NotificationState.taskManagementNotificationsEnabled))
        {
            NotificationFilterSupport filter= new NotificationFilterSupport();
            
            // Pushed before any remote call and popped in the finally block, so the credentials
            // are restored even when a connector exception escapes the calls.
            subject= SecurityHelper.pushServerCredentials();
            
            try
            {
                // Non-null only when this process is not the dmgr, so on the dmgr this whole block
                // is skipped.
                adminClient= getDmgrAdminClient();
            	Set<?> localNames;
                if (adminClient != null)
                {
                		// Queries over the client connection to the dmgr.
                		localNames = queryNames(adminClient, TM_QUERY_STRING);
                		
			// queryNames returns a non-null set that may be empty; an empty set skips registration
			// here and leaves the flag clear, so the retry below runs.
			if (localNames != null && !localNames.isEmpty()) {                		
			    	// Only the first matching MBean gets the listener. The disable path likewise
			    	// removes it from the first name returned.
			    	name= (ObjectName)localNames.iterator().next();
		
				filter.enableType("websphere.taskmanagement.taskstatechange");
				// The filter lets through the task state change type, so events of other types
				// never reach the listener.
				adminClient.addNotificationListenerExtended(name, taskManagementNotificationListener, filter, null);
		
	                	notificationState.setState(NotificationState.taskManagementNotificationsEnabled, true);
	                    
	                	// `adminService` is still null on this path, and that is what makes
	                	// `broadcastIdentity` actually send the identity.
	                	broadcastIdentity(adminService, adminClient);
		                   
	                	expireTaskManagmentPanelTaskList();
			}
                }
                
                // Reached on the dmgr, where the client is null, or when the client query found
                // nothing.
                if (!notificationState.getState(NotificationState.taskManagementNotificationsEnabled))
                {
                		// Non-null only on the dmgr itself, so in a given process at most one of
                		// the two registration blocks can run.
                		adminService= getDmgrAdminService();
                    if (adminService != null)
                    {
                    		localNames = queryNames(adminService, TM_QUERY_STRING);
                    		
                    		if (localNames != null && !localNames.isEmpty()) {
                    			name= (ObjectName)localNames.iterator().next();
        	                    
        	                    filter.enableType("websphere.taskmanagement.taskstatechange");
        	                    
        	                    adminService.addNotificationListenerExtended(name, taskManagementNotificationListener, filter, null);
        	                    
        	                    notificationState.setState(NotificationState.taskManagementNotificationsEnabled, true);
        	                                            
        	                    // Here `adminService` is non-null, so `broadcastIdentity` only
        	                    // logs and sends nothing. Only remote registrations announce
        	                    // themselves.
        	                    broadcastIdentity(adminService, adminClient);
        	                    
        	                    expireTaskManagmentPanelTaskList();
                    		}
                    }
                }
            }
            catch (ConnectorException e)
            {
                FFDCShim.processException(e, fullClassName, "302");
            }
            catch (MalformedObjectNameException e)
            {
                FFDCShim.processException(e, fullClassName, "304");
            }
            finally
            {
                // Pop is matched one to one with the push above.
                SecurityHelper.popServerCredentials(subject);
            }                
            
            // Covers a null client and service, empty queries, and caught exceptions. Each of
            // these schedules one deferred retry, which schedules another if it fails too.
            if (!notificationState.getState(NotificationState.taskManagementNotificationsEnabled))
            {
                AlarmManager.createDeferrable(15000, new AlarmListener() {
                    public void alarm(Object alarmData)
                    {
                        enableTaskManagementNotifications();
                    }                    
                });
            }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "enableTaskManagementNotifications", "taskManagementNotificationsEnabled="+notificationState.getState(NotificationState.taskManagementNotificationsEnabled));
        // True once the listener is registered by this call or an earlier one.
        return notificationState.getState(NotificationState.taskManagementNotificationsEnabled);
    }
    
    /**
     * Sends a formatted identity message for this server to every dmgr NotificationService MBean
     * by invoking `emitNotification` with a fixed notification type and the message text. It acts
     * only when called with a client and no service, which is the remote registration path;
     * otherwise it just logs both arguments.
     */
    private void broadcastIdentity(AdminService adminService, AdminClient adminClient)
    {
        final String NOTIFICATION_QUERY_STRING= "WebSphere:*,type=NotificationService,process=dmgr";
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "sendIdentityToDmgr", "NOTIFICATION_QUERY_STRING="+NOTIFICATION_QUERY_STRING);
        
        // On the dmgr the service is non-null and nothing is sent.
        if (adminService == null && adminClient != null)
        {
                Set<?> queryResults= null;
                
                try
                {
                		queryResults= queryNames(adminClient,NOTIFICATION_QUERY_STRING);
            			
                		if ((queryResults != null)
            	            && (queryResults.size() > 0))
                    {  
                    		// The message is formatted once and reused for every MBean.
                    		String broadcastString= msgFormatter.formatMessage("PC_TaskSource", fqServerName);
                    		
                        for (Object nameObj: queryResults)
                        {
                           try
                           {
                        		   // Both arguments are declared as `java.lang.String` in the
                        		   // signature array, matching the two-String operation.
                        		   adminClient.invoke((ObjectName)nameObj, "emitNotification", new Object[]{"com.ibm.apc.xd.controller.NOTIFICATION_APC_INFO", broadcastString}, new String[] {"java.lang.String", "java.lang.String"});
                           }
                           catch (Exception e)
                           {
                        	   // A failure on one MBean is swallowed, so the loop still tries the
                        	   // rest.
                        	   if (logger.isLoggable(Level.FINER))
                        		   e.printStackTrace();
                           }
                        } 
                    }
                    else
                    {
                        // An empty or null result is only logged; nothing is sent.
                        if (logger.isLoggable(Level.FINER))
                            logger.logp(Level.FINER, className, "sendIdentityToDmgr", "queryResults="+queryResults);
                    }
                }
                catch (Throwable e)
                {
                    // Anything thrown by the query is reported to FFDC and not rethrown, so
                    // registration in the caller is kept whatever happens here.
                    FFDCShim.processException(e, fullClassName, "329");
                    if (logger.isLoggable(Level.FINER))
                    {
                        logger.logp(Level.FINER, className, "sendIdentityToDmgr", e.toString());
                        e.printStackTrace();
                    }
                }
        }
        else
        {
            if (logger.isLoggable(Level.FINER))
            {
                logger.logp(Level.FINER, className, "sendIdentityToDmgr", "ac="+adminClient);
                logger.logp(Level.FINER, className, "sendIdentityToDmgr", "as="+adminService);
            }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "sendIdentityToDmgr");
    }

    /**
     * Removes the task state listener from the first dmgr TaskManagement MBean, first through the
     * client and, if the flag is still set, through the local service. Credentials are pushed and
     * popped as in the enable path. Returns the task flag, so false means removal succeeded or
     * nothing was registered.
     */
    synchronized private boolean disableTaskManagementNotifications()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "disableTaskManagementNotifications");
        
        AdminClient adminClient= null;
        AdminService adminService= null;
        ObjectName name= null;
        Set<?> localNames;
        SecurityHelper.Subject subject= null;

        // Without a registered listener, no remote call is made.
        if (notificationState.getState(NotificationState.taskManagementNotificationsEnabled))
        {
            subject= SecurityHelper.pushServerCredentials();
            
            try
            {
            		// Null on the dmgr, so the dmgr goes straight to the service block below.
            		adminClient= getDmgrAdminClient();
                if (adminClient != null)
                {
                		localNames = queryNames(adminClient, TM_QUERY_STRING);
                		
			if (localNames != null ) {                		
			    	// The first name is taken, matching the MBean the enable path registered on.
			    	name = (ObjectName)localNames.iterator().next();
	
				adminClient.removeNotificationListenerExtended(name, taskManagementNotificationListener);
	                		
				notificationState.setState(NotificationState.taskManagementNotificationsEnabled, false);
			}
                }
                
                // Still set means the client path was skipped or found no set, so the local
                // service is tried.
                if (notificationState.getState(NotificationState.taskManagementNotificationsEnabled))
                {
                		adminService = getDmgrAdminService();
                		if (adminService != null) {
                			localNames = queryNames(adminService, TM_QUERY_STRING);
                			
				if (localNames != null ) {                		
				    name = (ObjectName)localNames.iterator().next();
		
					adminService.removeNotificationListenerExtended(name, taskManagementNotificationListener);
		                		
					notificationState.setState(NotificationState.taskManagementNotificationsEnabled, false);
				}
                			
                		}
                }
            }
            catch (ConnectorException e)
            {
                FFDCShim.processException(e, fullClassName, "372");
            }
            catch (MalformedObjectNameException e)
            {
                FFDCShim.processException(e, fullClassName, "374");
            }
            catch (ListenerNotFoundException e)
            {
                FFDCShim.processException(e, fullClassName, "376");
            }
            finally
            {
                // Restores the credentials pushed at entry, whichever exception was caught.
                SecurityHelper.popServerCredentials(subject);
            }                
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "disableTaskManagementNotifications", "taskManagementNotificationsEnabled="+notificationState.getState(NotificationState.taskManagementNotificationsEnabled));
        return notificationState.getState(NotificationState.taskManagementNotificationsEnabled);
    }
 
    /**
     * Returns a client connected to the dmgr, or null when this process is the dmgr. On an
     * `AdminException` the error is reported to FFDC and null is returned, which the callers treat
     * as "try the local service".
     */
    private AdminClient getDmgrAdminClient()
    {
        AdminClient retVal= null;
        
        if (!AdminServiceFactory.getAdminService().getProcessType().equals("DeploymentManager"))
        {
            try
            {
                retVal= AdminServiceFactory.getAdminService().getDeploymentManagerAdminClient();
            }
            catch (AdminException e)
            {
                FFDCShim.processException(e, fullClassName, "396");
            }
        }
        
        return retVal;
    }

    /**
     * Returns the local admin service only when this process is the dmgr, and null everywhere
     * else; it is the counterpart of `getDmgrAdminClient`.
     */
    private AdminService getDmgrAdminService()
    {
        AdminService retVal= null;
        
        if (AdminServiceFactory.getAdminService().getProcessType().equals("DeploymentManager")) {
        		retVal = AdminServiceFactory.getAdminService(); 
        }
        
        return retVal;
    }
 
    
    /**
     * Builds the object name from the pattern and runs the query through the client. A malformed
     * pattern throws before any remote call.
     */
    private Set<?> queryNames(AdminClient adminClient, String queryStr) throws MalformedObjectNameException, ConnectorException, NullPointerException {
    		ObjectName name = new ObjectName( queryStr );
    		return adminClient.queryNames(name, null);
    }
    
    private Set<?> queryNames(AdminService adminService, String queryStr) throws MalformedObjectNameException, ConnectorException, NullPointerException {
		ObjectName name = new ObjectName( queryStr );
		return adminService.queryNames(name, null);
}
    
    /**
     * Prefers the dmgr client and falls back to the local service, so the query reaches the dmgr
     * from either kind of process.
     */
    private Set<?> queryNames(String queryStr) throws MalformedObjectNameException, ConnectorException, NullPointerException {
		Set<?> localNames = null;
	
		//try adminClient first, then adminService.
		AdminClient adminClient = this.getDmgrAdminClient();
        if (adminClient != null) {
        		return queryNames(adminClient, queryStr);
        } else {
        		AdminService adminService = this.getDmgrAdminService();
			if (adminService != null) {
				return queryNames(adminService, queryStr);
			}
        }
        // Still null here when neither a client nor a service is available. Callers check for null
        // before using the set.
        return localNames;
    }
    
    /**
     * Calls a no-argument MBean operation through the dmgr client, or through the local service on
     * the dmgr. Returns null when neither exists.
     */
    private Object invoke(ObjectName name, String functionToInvoke) throws InstanceNotFoundException, MBeanException,
		ReflectionException, ConnectorException {
    		AdminClient adminClient = this.getDmgrAdminClient();
    
		if (adminClient != null) {
			return invoke(adminClient, name, functionToInvoke);
		}
		else {
			AdminService adminService = this.getDmgrAdminService();
			
			if (adminService != null) {
				return invoke(adminService, name, functionToInvoke);
			}
		}
		return null;
    }
    
    /**
     * Same fallback order as the no-argument form, passing `taskID` as the single operation
     * argument.
     */
    private Object invoke(ObjectName name, String functionToInvoke, long taskID) throws InstanceNotFoundException, MBeanException,
		ReflectionException, ConnectorException {
    		AdminClient adminClient = this.getDmgrAdminClient();
    
		if (adminClient != null) {
			return invoke(adminClient, name, functionToInvoke, taskID);
		}
		else {
			AdminService adminService = this.getDmgrAdminService();
			
			if (adminService != null) {
				return invoke(adminService, name, functionToInvoke, taskID);
			}
		}
		return null;
    }
    
    private Object invoke(AdminClient adminClient, ObjectName name, String functionToInvoke, long taskID) throws InstanceNotFoundException, MBeanException,
		ReflectionException, ConnectorException {

		// `Long.TYPE.getName()` is "long", so the signature names the primitive parameter type
		// while the value travels boxed as a Long.
		return adminClient.invoke(name, functionToInvoke, new Object[]{ Long.valueOf(taskID) }, new String[]{ Long.TYPE.getName() } );
    }
    
    private Object invoke(AdminService adminService, ObjectName name, String functionToInvoke, long taskID) throws InstanceNotFoundException, MBeanException,
		ReflectionException {

		return adminService.invoke(name, functionToInvoke, new Object[]{ Long.valueOf(taskID) }, new String[]{ Long.TYPE.getName() } );
    }
    
    private Object invoke(AdminClient adminClient, ObjectName name, String functionToInvoke) throws InstanceNotFoundException, MBeanException,
		ReflectionException, ConnectorException {

		// Null parameters and signature select an operation with no arguments, as used for
		// "getTasks".
		return adminClient.invoke(name, functionToInvoke, null, null );
    }
    
    private Object invoke(AdminService adminService, ObjectName name, String functionToInvoke) throws InstanceNotFoundException, MBeanException,
		ReflectionException {
    		
		return adminService.invoke(name, functionToInvoke, null, null );
    }
    
    /**
     * Invokes the "close" operation, with the task ID, on the first dmgr TaskManagement MBean.
     * Returns true when no exception occurred, including the case where no MBean matched and
     * nothing was invoked. Any of the caught exceptions leaves it false.
     */
    private boolean expireTaskManagmentPanelTaskList(long taskID)
    {
        boolean success= false;
        
        APCConfigurationOneOff configHelper= new APCConfigurationOneOff();
        
        // The APC name for this cell is used here only for the entry log.
        String taskListEntryName= configHelper.getAPCNameForMsgs(cellName);
        Set<?> localNames;
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "expireTaskManagmentPanelTaskList(long)", "submitterID="+taskListEntryName);
        
            try
            { 
            		localNames = queryNames( TM_QUERY_STRING );
            		ObjectName name= null;
                
                // The name is assigned inside the condition, so "close" is invoked only when a
                // non-null first name exists.
                if ((localNames != null) && (localNames.size() > 0) && ((name= (ObjectName)localNames.iterator().next()) != null))
                {
                    invoke(name , "close", taskID);
                }
                // Reached after a successful invoke or when no MBean was found. Both count as
                // success.
                success= true;
            }
		catch (InstanceNotFoundException e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
		catch (MBeanException e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
		catch (ReflectionException e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
            catch (MalformedObjectNameException e)
            {
                if (logger.isLoggable(Level.FINER))
                    e.printStackTrace();
            }
            catch (NullPointerException e)
            {
                if (logger.isLoggable(Level.FINER))
                    e.printStackTrace();
            }
            catch (ConnectorException e)
            {
                if (logger.isLoggable(Level.FINER))
                    e.printStackTrace();
            }
            
            if (logger.isLoggable(Level.FINER))
                logger.exiting(className, "expireTaskManagmentPanelTaskList(long)", " success="+success);
            return success;
    }
    
    /**
     * Clears task list entries left by APC. It fetches every task from the dmgr TaskManagement
     * MBean and builds an empty report for each distinct originator ID that begins with APC's name
     * for this cell. Each report is then submitted through the task management proxy. Called right
     * after each successful listener registration.
     */
    private boolean expireTaskManagmentPanelTaskList()
    {
        boolean success= false;
        
        APCConfigurationOneOff configHelper= new APCConfigurationOneOff();
        
        String taskListEntryName= configHelper.getAPCNameForMsgs(cellName);
        Set<?> localNames;
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "expireTaskManagmentPanelTaskList()", "submitterID="+taskListEntryName);
        
            try
            { 
		// Keyed by originator ID, so each originator gets exactly one report however many tasks it
		// owns.
		final HashMap<String, TaskReport> rptsToSubmit = new HashMap<String, TaskReport>();
		
                localNames = queryNames( TM_QUERY_STRING );
            		ObjectName name= null;            		
                if ((localNames != null) && (localNames.size() > 0) && ((name= (ObjectName)localNames.iterator().next()) != null))
                {
			// The result is cast to a set of `Task` objects; a null result from the invoke
			// fallback skips the loop.
			final Set<?> tasks = (Set<?>)invoke(name, "getTasks"); 
				
			if((tasks != null) && (tasks.size() > 0))
			{    
				for (Object object : tasks)
				{
					Task task = (Task) object;
					String origID = task.getOriginatorId();
					// For example, with the name "APC" and tasks from "APC-1", "APC-1" and
					// "Other", one report is built for "APC-1" and none for "Other".
					if (!rptsToSubmit.containsKey(origID))
					{
						// A null originator ID makes `startsWith` throw `NullPointerException`.
						// The catch below ends the method with success false, and no reports are
						// submitted.
						if (origID.startsWith(taskListEntryName))
							rptsToSubmit.put(origID, TaskFactory.createTaskReport(origID, false, new Task[0]));
					}
				}
			}
                }
			
			// Reports are submitted only after all tasks are scanned. A submission failure stops
			// the loop, so later reports stay unsent.
			if (rptsToSubmit.size()>0)
			{
				final TaskManagementServiceProxy tmService = TaskManagementServiceProxyFactory.getProxy();
				for (final TaskReport rpt : rptsToSubmit.values())
				{
					tmService.submitTaskReport(rpt);
				}
			}
                    // True also when no MBean, no task, or no matching originator was found.
                    success= true;
            }
	        catch (InstanceNotFoundException e) {
	            if (logger.isLoggable(Level.FINER))
	                e.printStackTrace();
	        }
	        catch (MBeanException e) {
	            if (logger.isLoggable(Level.FINER))
	                e.printStackTrace();
	        }
	        catch (ReflectionException e) {
	            if (logger.isLoggable(Level.FINER))
	                e.printStackTrace();
	        }
		catch (TaskManagementSubmissionFailedException e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
            catch (MalformedObjectNameException e)
            {
                if (logger.isLoggable(Level.FINER))
                    e.printStackTrace();
            }
            catch (NullPointerException e)
            {
                if (logger.isLoggable(Level.FINER))
                    e.printStackTrace();
            }
            catch (ConnectorException e)
            {
                if (logger.isLoggable(Level.FINER))
                    e.printStackTrace();
            }
            
            if (logger.isLoggable(Level.FINER))
                logger.exiting(className, "expireTaskManagmentPanelTaskList()", " success="+success);
            return success;
    }

    /**
     * Reads the task flag. `internal_closeTask` checks it before contacting the dmgr.
     */
    public boolean isTaskManagementNotificationsEnabled()
    {
        return this.notificationState.getState(NotificationState.taskManagementNotificationsEnabled);
    }
    
    /**
     * Flags task management notifications as disabled when cancelTM is true.
     */
    public void tmFailure106E(boolean cancelTM)
    {
        if (cancelTM) this.notificationState.setState(NotificationState.taskManagementNotificationsEnabled, false);
    }
    
    /**
     * Closes APC's task entry in the task management service, if present, on a daemon thread.
     * @param taskId The task to close
     * @param reason The task state; state 11 leaves the entry open
     */
    public static void closeTask_FailSafe(final long taskId, final byte reason)
    {        
	  if (logger.isLoggable(Level.FINER))
	      logger.entering(className, "closeTask_FailSafe()", "taskId=" + taskId + " reason=" + reason);
        
        try
        {
            // The close runs on its own thread, so the caller never waits on remote MBean calls.
            Thread t = new Thread(new Runnable()
            { 
                public void run() 
                {
                    // State 11 skips the close. States 3, 4 and every other value close the task
                    // entry.
                    switch(reason)
                    {
                        case 3:
                        case 4:
                        {
			    internal_closeTask(taskId);
                            break;
                        }
                        case 11:
                            break;
                        default:
                        {
			    internal_closeTask(taskId);
                            break;
                        }
                    }
                }
            });
            
            // A daemon thread cannot keep the JVM alive if the close is still running at shutdown.
            t.setDaemon( true );
            t.start();
        }
        catch (Throwable t)
        {    
            // Failures to create or start the thread are printed only at FINER, so the caller
            // never sees an exception.
            if (logger.isLoggable(Level.FINER))
            		t.printStackTrace();
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "closeTask_FailSafe()");
    }
    
    /**
     * Closes the task through the running handler under server credentials. Returns true only when
     * a handler exists, its task listener is registered, and
     * `expireTaskManagmentPanelTaskList(long)` succeeded.
     */
    private static boolean internal_closeTask(final long taskIDL)
    {
        boolean success = false;

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "internal_closeTask()", "taskId=" + taskIDL);
        
        // Pushed before any dmgr call and popped in the finally block, even when an error is
        // thrown.
        SecurityHelper.Subject subject= SecurityHelper.pushServerCredentials();
        
        try
        {
            APCXDTaskNotificationHandler runningInstance = getInstance();
            // Without a handler or a registered task listener, the method returns false without
            // contacting the dmgr.
            if (runningInstance != null && runningInstance.isTaskManagementNotificationsEnabled()) {
                    success = runningInstance.expireTaskManagmentPanelTaskList(taskIDL);
                    if (logger.isLoggable(Level.FINER))
                    		logger.logp(Level.FINER, className, "internal_closeTask()", "Expire results for taskId="+taskIDL+" success="+success);
            }
        }
        catch (Throwable t)
        {
            if (logger.isLoggable(Level.FINER))
            		t.printStackTrace();
        }
        finally
        {
            SecurityHelper.popServerCredentials(subject);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "internal_closeTask()", " success="+success);
        // False when no handler is registered, when the close failed, or when anything was thrown.
        return success;
    }

}
