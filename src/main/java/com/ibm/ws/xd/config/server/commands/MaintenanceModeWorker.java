/*
 * Changes one server's maintenance mode by telling the APC placement MBean to enable or disable
 * the server, then waiting for the APC's cycle notifications before the new mode is committed or
 * undone. run picks the local admin service, or a deployment-manager admin client when not running
 * in the deployment manager. It records the current mode as rollbackMode, writes
 * "inprogress:<mode>" to the server's custom property, starts a timeout alarm, registers as a
 * notification listener and invokes the APC. handleNotification locks onto the cycle id of the
 * first matching "initial" notification, pushes the alarm out on each further message of that
 * cycle, and on "cycleEnded" either saves the new mode (stopping the server for "stop") or rolls
 * back. alarm rolls back if no cycle end arrives in time. unregister ends the work by removing the
 * listener, syncing nodes and optionally discarding the session; apcFinished, cycleid,
 * timeoutAlarm and rollbackMode are shared between these callbacks.
 */
package com.ibm.ws.xd.config.server.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.util.am.Alarm;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.config.server.commands.exceptions.MaintenanceModeException;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.operations.impl.XDOperationsViewConfigHelper;
import com.ibm.ws.xd.operations.util.ODCQueryUtil;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Runs as a thread for the setup phase, then receives callbacks on other threads: JMX
 * notifications through handleNotification and timeouts through alarm. One instance handles one
 * mode change for one node/server pair.
 */
public class MaintenanceModeWorker extends Thread implements NotificationListener, AlarmListener {

    /** Tracing */
    private static final TraceComponent tc = Tr.register(MaintenanceModeWorker.class, "admin.server",
                                                         "com.ibm.ws.xd.config.server.resources.mmserver");
    
    /**
     * Used to build the trace method name in handleNotification and the FFDC source id in
     * notifyAPCOfServerMaintenanceModeChange.
     */
    private static final String thisClassName = "MaintenanceModeWorker";
    
    /** Method invoked on APC to notify server maintenance mode was set ON. */
    private static final String PLACEMENT_CONTROLLER_METHOD_MAINT_MODE_ON = "disableServer";
    
    /** Method invoked on APC to notify server maintenance mode was set OFF. */
    private static final String PLACEMENT_CONTROLLER_METHOD_MAINT_MODE_OFF = "enableServer";
    /**
     * The only two notification types let through by getAPCNotificationFilterSupport;
     * getAPCMBeanOperationName decides which of them this worker reacts to.
     */
    private static final String APC_NOTIFICATION_ENABLE_SERVER = "websphere.placement.notificationcontroller.enableserver";
    private static final String APC_NOTIFICATION_DISABLE_SERVER = "websphere.placement.notificationcontroller.disableserver";
    /**
     * A notification with this message and the expected type starts tracking of a cycle, but only
     * while cycleid is still null.
     */
    private static final String APC_MESSAGE_CYCLE_INITIAL = "initial";
    /**
     * A notification with this message and the tracked cycle id decides success or rollback.
     */
    private static final String APC_MESSAGE_CYCLE_ENDED = "cycleEnded";
    
    /**
     * Key in the notification's user data map; the value is a Properties holding apcCycleID,
     * isApcDisabled, mBeanParam1 and apcNextMessageTimeoutMS.
     */
    private static final String APC_USER_DATA_ApcCycleInfo = "ApcCycleInfo";
    
    /** Constructor parameters */
    private Session session;
    /**
     * Saves go through this config service with the session below; unregister may also discard
     * that session.
     */
    private ConfigService cs;
    private String nodeName;
    private String serverName;
    /**
     * Not final: attemptServerStop rewrites "stop" to "break", so toString and trace output after
     * that point show "break".
     */
    private String newMode;
    /**
     * Controls the node sync in unregister and, as a parameter copy, the save-and-sync in
     * attemptServerStop.
     */
    private boolean sync;
    /**
     * Only decides whether a null cluster node from ODC raises a MaintenanceModeException in
     * attemptServerStopWithDCMinInstanceCheck; that exception is caught in the same method, so the
     * stop attempt follows either way.
     */
    private boolean force;
    /**
     * When true, unregister calls cs.discard on the session once the work is over.
     */
    private boolean discardSessionOnExit;
    private MMServerUtil mmServerUtil;

    /**
     * Read when the object is built; Long.parseLong throws NumberFormatException if the property
     * is missing or not numeric, so the constructor fails in that case.
     */
    final long INITIAL_APC_NOT_WAITTIME_MS = Long.parseLong(MaintenanceModeConfigHelper.getConfigProperty("servermm.op.timeout"));

    // buffer added to the APC's next-message timeout when waiting for subsequent notifications
    final long SUBSEQUENT_APC_NOT_WAITTIME_BUFFER_MS = Long.parseLong(MaintenanceModeConfigHelper.getConfigProperty("servermm.op.notification.timeout"));
    
    /**
     * Set before commit or rollback in handleNotification and at the start of unregister; once
     * true, alarm does nothing and handleNotification skips its processing.
     */
    boolean apcFinished;
    protected int apcFailedStateChanges = 0; // number of appserver state changes the APC failed to make
    
    /** Worker state */
    private String rollbackMode; // mode found before the change, restored on rollback
    /**
     * Taken from the source ObjectName of the initial notification; only used in toString and the
     * cycle-end timeout error message.
     */
    private String apcProcess;
    private String apcNode;
    /**
     * Null until a matching initial notification arrives; after that only notifications carrying
     * this exact cycle id can extend the alarm or finish the work.
     */
    private Long cycleid;
    /**
     * The alarm currently pending; handleNotification cancels it and puts a new one here each time
     * it extends the wait.
     */
    private Alarm timeoutAlarm;

    
    /**
     * Only stores the arguments; nothing is read or invoked until the thread is started and run
     * executes.
     */
    public MaintenanceModeWorker(MMServerUtil mmServerUtil, boolean discardSessionOnExit, Session session, ConfigService cs, String nodeName, String serverName, String newMode, boolean sync, boolean force) {
        super();
        
        this.session = session;
        this.cs = cs;
        this.nodeName = nodeName;
        this.serverName = serverName;
        this.newMode = newMode;        
        this.sync = sync;
        this.force = force;

        this.discardSessionOnExit = discardSessionOnExit;
        
        this.mmServerUtil = mmServerUtil;
        
    }

    /**
     * Appears in the run entry trace and the attemptServerStop traces, so it reflects state at
     * that moment, including any "break" rewrite of newMode.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(" apcFinished(or t/o)=");
        sb.append(apcFinished);
        sb.append(" nodeName=");
        sb.append(nodeName);
        sb.append(" serverName=");
        sb.append(serverName);
        sb.append(" newMode=");
        sb.append(newMode);
        sb.append(" sync=");
        sb.append(sync);
        sb.append(" force=");
        sb.append(force);

        sb.append(" rollbackMode=");
        sb.append(rollbackMode);
        sb.append(" INITIAL_APC_NOT_WAITTIME_MS=");
        sb.append(INITIAL_APC_NOT_WAITTIME_MS);
        sb.append(" SUBSEQUENT_APC_NOT_WAITTIME_BUFFER_MS=");
        sb.append(SUBSEQUENT_APC_NOT_WAITTIME_BUFFER_MS);
        sb.append(" apcProcess=");
        sb.append(apcProcess);
        sb.append(" apcNode=");
        sb.append(apcNode);
        sb.append(" cycleid=");
        sb.append(cycleid);
        return sb.toString();
    }
    
    /**
     * Needed so handleNotification and its alarm handling can cancel the alarm run created; run
     * keeps its own local of the same name.
     */
    void setAlarm(Alarm a) {
        this.timeoutAlarm = a;
    }
    

    /**
     * Setup phase only: when the APC call succeeds with status "0" this method returns with the
     * listener registered and the alarm running, and the outcome is left to handleNotification or
     * alarm.
     */
    public void run() {

        if (tc.isEntryEnabled()) Tr.entry(tc, "run", new Object[] {session, cs, nodeName, serverName, newMode, new Boolean(sync), new Boolean(force), this});
        
        // Local variable that shadows the field; setAlarm below copies it into the field.
        Alarm timeoutAlarm;
        ObjectName placementMBean = null;

        /** Determine if this is the dmgr or not in order to pick the admin service or a dmgr admin client */
        AdminService adminService = null;
        AdminClient adminClient = null;        
        // The local admin service is always fetched, because its process type decides whether a
        // deployment-manager client is needed.
        adminService= AdminServiceFactory.getAdminService();
                
        // Outside the deployment manager a client to it is tried; if that fails adminClient stays
        // null and every later call falls back to the local admin service.
        if (!adminService.getProcessType().equals("DeploymentManager")) {
            /** We're not in the dmgr ... try to get a client to it */
            try {
                adminClient = ConfigUtils.getDMGRAdminClient();
            }catch (Exception ex) {
                // Ignore it
                if (tc.isDebugEnabled()) ex.printStackTrace();
            }
        }
        
        // The same choice is used for the listener registration and the APC call below, so both go
        // through the same admin channel.
        if (adminClient == null) {
            placementMBean = mmServerUtil.getPlacementMBean(adminService);
        }else{
            placementMBean = mmServerUtil.getPlacementMBean(adminClient);
        }
        
        // start the timeout alarm
        timeoutAlarm = AlarmManager.createDeferrable(INITIAL_APC_NOT_WAITTIME_MS, this, new Boolean(true) /* isInitialTImeoutAlarm */);
               
        try {
            // Add the MaintenanceModeWorker as a Notification Listener on the placement notification controller
            ObjectName apcName = new ObjectName("WebSphere:*,type=PlacementNotificationController");
            
            
            if (adminClient == null) {
                // The filter passes only enable-server and disable-server notifications;
                // handleNotification still checks the type against getAPCMBeanOperationName.
                adminService.addNotificationListenerExtended(apcName, this, getAPCNotificationFilterSupport(), null);
            }else{
                adminClient.addNotificationListenerExtended(apcName, this, getAPCNotificationFilterSupport(), null);
            }

            // Copies the alarm into the field so handleNotification can cancel it when the initial
            // notification arrives.
            setAlarm(timeoutAlarm);
            
            // Read before the in-progress marker is written, so rollback and the restore calls get
            // the mode the server had before this change.
            rollbackMode = mmServerUtil.checkMode(session, cs, nodeName, serverName);
            
            // set the custom property to show a change is 'in progress',
            // this will be unset upon completion of the mbean method, or once the timeout or error has been detected..
            setMMCustomPropertyAndSave("inprogress:" + newMode);
            
            // invoke notification to APC of server maintenance mode change.  
            Tr.info(tc, "INFO_NOTIFYING_APC_MM_CHANGE", new Object[]{this.serverName,this.nodeName,this.newMode});
            // Status from the APC call: "0" means the operation was invoked, "-1" means the APC
            // reported itself disabled, "-2" means the call could not be made or failed.
            String apcInvokeStatus;
            if (adminClient == null) {
            	apcInvokeStatus = notifyAPCOfServerMaintenanceModeChange(adminService, placementMBean, this.nodeName, this.serverName, this.newMode);
            }else{
            	apcInvokeStatus = notifyAPCOfServerMaintenanceModeChange(adminClient, placementMBean, this.nodeName, this.serverName, this.newMode);
            }
            // With the APC disabled no cycle notifications will follow, so the alarm is cancelled
            // and the new mode is saved at once.
            if (apcInvokeStatus.equals("-1")) {
                // remove the timeoutAlarm
                timeoutAlarm.cancel();

                // the APC is disabled, so no cycle notifications will come in; set the new mode directly.
                setMMCustomPropertyAndSave(this.newMode);
                // Besides removing the listener, unregister also syncs nodes when sync is set and
                // may discard the session.
                this.unregister();  // to GC the Notification listeners
            }else if (apcInvokeStatus.equals("-2")) {

                // just rollback
                // remove the timeoutAlarm
                timeoutAlarm.cancel();
                // Restores the mode read before the change, replacing the "inprogress:" marker.
                setMMCustomPropertyAndSave(rollbackMode);
                this.unregister();  // to GC the Notification listeners
            }
        }catch (MalformedObjectNameException e) {
        	timeoutAlarm.cancel();
            Tr.error(tc, "ERROR_SETUP_EXCEPTION", new Object[]{this.serverName,this.nodeName,this.newMode,e});
            if (tc.isDebugEnabled()) e.printStackTrace();
        }catch (NullPointerException e) {
        	timeoutAlarm.cancel();
            Tr.error(tc, "ERROR_SETUP_EXCEPTION", new Object[]{this.serverName,this.nodeName,this.newMode,e});
            if (tc.isDebugEnabled()) e.printStackTrace();
        }catch (ConfigServiceException e) {
            timeoutAlarm.cancel();
            this.unregister();
            Tr.error(tc, "ERROR_SETUP_EXCEPTION", new Object[]{this.serverName,this.nodeName,this.newMode,e});
            if (tc.isDebugEnabled()) e.printStackTrace();
        }catch (ConnectorException e) {
            timeoutAlarm.cancel();
            this.unregister();
            Tr.error(tc, "ERROR_SETUP_EXCEPTION", new Object[]{this.serverName,this.nodeName,this.newMode,e});
            if (tc.isDebugEnabled()) e.printStackTrace();
        }

        
        if (tc.isEntryEnabled()) Tr.exit(tc, "run");
    }
    

    /**
     * Writes value into the "server.maintenancemode" custom property and saves the session;
     * connector and config errors are logged and swallowed, so callers cannot tell whether the
     * save happened.
     */
    private void setMMCustomPropertyAndSave(String value) {
        final String theMethod="setMMCustomProperty";
      
        if (tc.isEntryEnabled()) Tr.entry(tc, theMethod, new Object[]{value});
        
        
        SecurityHelper.Subject savedSubject = null;
        try {
            // Server credentials are pushed only when security is on; the finally block pops them
            // only if a push returned a subject.
            if (SecurityContext.isSecurityEnabled()) {
                savedSubject = SecurityHelper.pushServerCredentials();
            }
            
            // sync the save here since there may be more than one worker thread, they should block when trying to save
            synchronized(MMServerUtil.SaveSessionMonitor.class) {
                // Setting the property and saving happen inside one lock on a shared class, so two
                // workers cannot interleave one's update with the other's save.
                mmServerUtil.setCustomPropertyNoSaveNoPushPop(session, cs, serverName, nodeName, "server.maintenancemode", value);
                cs.save(session, true);
            } // end synchronized
            // Logged only when both the update and the save returned without an exception.
            Tr.info(tc, "CWMMS0445I", new Object[]{serverName,nodeName,value});
        } catch (ConnectorException e) {
            e.printStackTrace();
            Tr.error(tc, "CWMMS0436E", new Object[]{serverName, nodeName, e.getClass().getName() + (e.getMessage() == null ? "" : ": " + e.getMessage())});
        } catch (ConfigServiceException e) {
            e.printStackTrace();
            Tr.error(tc, "CWMMS0436E", new Object[]{serverName, nodeName, e.getClass().getName() + (e.getMessage() == null ? "" : ": " + e.getMessage())});
        }finally {
        	if (savedSubject != null) SecurityHelper.popServerCredentials(savedSubject);
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, theMethod);
    }
    
    /**
     * Works out whether the server belongs to a dynamic cluster that is not in manual mode, then
     * calls attemptServerStop with that flag; apcObjName is only traced.
     */
    private void attemptServerStopWithDCMinInstanceCheck(ObjectName apcObjName) {
    	final String theMethod ="attemptServerStopWithDCMinInstanceCheck";
    	if (tc.isEntryEnabled()) Tr.entry(tc, theMethod,new Object[]{apcObjName, this});
    	
    	// Stays false unless ODC reports a "dynamic" cluster whose mode is not "manual"; any ODC
    	// or lookup failure leaves it false.
    	boolean dcCheckRequired = false;
        String clusterType = null;
        String type = null;
        
    	// The cell name comes from the local admin service, even when other calls go through a
    	// deployment-manager client.
    	String cellName = AdminServiceFactory.getAdminService().getCellName();

        
    	try {
            // check the node/server, if it is a member of a dc not in manual mode then set the dcCheckRequired flag to be true
            type = ODCQueryUtil.getServerTypeValue(cellName, nodeName, serverName);
            
            // Supplies the property keys used to read the cluster type and cluster mode from the
            // ODC node.
            XDODCHelper xdhelper = XDODCHelper.getXdInstance();

            // A null result means ODC has no cluster association for the server; that case is
            // handled in the else branch below.
            ODCNode clusterNodeODC = ODCQueryUtil.getClusterNodeForServer(cellName, nodeName, serverName);
            if (clusterNodeODC != null) {
                clusterType = (String)clusterNodeODC.getProperty(xdhelper.clusterType);
                if (tc.isDebugEnabled()) Tr.debug(tc, "ODC clusterType=" + clusterType);
                if (clusterType.equals("dynamic")) {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "server is member of DC.");
                    
                    String flexMode = (String)clusterNodeODC.getProperty(xdhelper.clusterMode);
                    if (tc.isDebugEnabled()) Tr.debug(tc, "ODC mode=" + flexMode);
                    // Manual mode means the check is not needed, so only non-manual modes set
                    // dcCheckRequired.
                    if (!flexMode.equals("manual")) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "DC is not in MANUAL mode.");
                        dcCheckRequired = true; // we only need to do this check if the dc is NOT in manual mode.
                    }else{
                        if (tc.isDebugEnabled()) Tr.debug(tc, "dc is in manual mode - will not check for policy violations.");
                    }
                }else{
                    if (tc.isDebugEnabled()) Tr.debug(tc, "type is not dynamic or server is not running.");
                }
            }else{
                if (tc.isDebugEnabled()) Tr.debug(tc, "odc cluster node is null.");
                // Without force the missing cluster node is raised as an exception, which the
                // catch below only traces.
                if (!this.force) {
                    throw new MaintenanceModeException("Could not query cluster association for the server from odc: cluster node returned as null");
                }
            }
        }catch (MaintenanceModeException e) {
            if (tc.isDebugEnabled()) e.printStackTrace();
        }catch (ODCException e) {
            if (tc.isDebugEnabled()) e.printStackTrace();
        }
        // attempt to stop server.
        try {
            // Reached after the ODC queries whether or not they succeeded; a
            // MaintenanceModeException from the stop is traced and not passed to
            // handleNotification.
            attemptServerStop(sync, dcCheckRequired, clusterType, type);
        }catch (MaintenanceModeException e) {
            if (tc.isDebugEnabled()) e.printStackTrace();
        }
    	
    	if (tc.isEntryEnabled()) Tr.exit(tc, theMethod);
    }
    
    /**
     * Builds a new filter on each call; it enables exactly the two APC notification types, so
     * other types from the controller are dropped before handleNotification.
     */
    private NotificationFilterSupport getAPCNotificationFilterSupport() {
        
        NotificationFilterSupport filter = new NotificationFilterSupport();
        filter.enableType(APC_NOTIFICATION_DISABLE_SERVER);
        filter.enableType(APC_NOTIFICATION_ENABLE_SERVER);
        return filter;
    }
    
    /**
     * Maps "stop" to the internal "break" mode, checks whether the server process is running,
     * saves and syncs the configuration when sync is true, and then issues an immediate stop if
     * the server was running.
     */
    private void attemptServerStop(boolean sync, boolean dcDisableMember, String clusterType, String nodeType) throws MaintenanceModeException {
        final String theMethod ="attemptServerStop";
        
        if (tc.isEntryEnabled()) Tr.entry(tc, theMethod,new Object[]{new Boolean(sync), new Boolean(dcDisableMember), clusterType, nodeType, this});
        
        // Holds the process status string returned for this node and server.
        String target = null;
        boolean stop = false;
        // True means the server was not seen as running, so no stop call is made.
        boolean stopIgnore = false; // will attempt to stop the process
        boolean dcActionRequired = false;
        boolean dcManaged = true;

        
        // STOPPED needs to be turned into its ACTUAL value instead of the displayable string to use by all backend stuff.
        if (newMode.equalsIgnoreCase("stop")) {
            newMode = "break";
            stop = true;
        }

        if (dcActionRequired && !dcManaged && this.sync) {
            // to activeNodes only, do a no poll.
            ConfigUtils.syncActiveNodes(false);
            MMServerUtil.syncActiveXDAgentNodes(session, nodeName);
        }
        
        if (stop) {
            
            // Only the exact status "RUNNING" leads to a stop; a null or any other status sets
            // stopIgnore.
            target = MiddlewareServerAdminUtils.getProcessStatus(this.nodeName, this.serverName);
            
            // If the app server isn't running it's OK to set maintenance mode to "break"
            if(target!=null && target.equals("RUNNING")) {
                stopIgnore = false;
                if (dcActionRequired && dcManaged) sync = true;
            }else{
                stopIgnore = true;
            }
        }
        
        if (dcActionRequired && dcManaged && dcDisableMember) {
            sync = true;
        }
            
        // The sync parameter shadows the field here, so this check uses the value passed by the
        // caller.
        if (sync) {
            if (tc.isDebugEnabled()) Tr.debug(tc, "Save and sync now.");
            
            SecurityHelper.Subject savedSubject = null;
            try {
                // Credentials are pushed only with security on and popped in finally only if a
                // subject was returned.
                if (SecurityContext.isSecurityEnabled()) {
                    savedSubject = SecurityHelper.pushServerCredentials();
                }
                // Saves the session before the sync so the nodes receive the updated
                // configuration.
                cs.save(session, true);
            
                // Sync
                ConfigUtils.syncActiveNodes(false);
                MMServerUtil.syncActiveXDAgentNodes(session, nodeName);
            } catch (ConnectorException e) {
                if (tc.isDebugEnabled()) e.printStackTrace();
                Tr.error(tc, "CWMMS0436E", new Object[]{serverName, nodeName, e.getClass().getName() + (e.getMessage() == null ? "" : ": " + e.getMessage())});
                throw new MaintenanceModeException("Exception occurred when marking the server as in maintenance mode in the configuration repository.  Please re-try operation.", e);
            } catch (ConfigServiceException e) {
                if (tc.isDebugEnabled()) e.printStackTrace();
                Tr.error(tc, "CWMMS0436E", new Object[]{serverName, nodeName, e.getClass().getName() + (e.getMessage() == null ? "" : ": " + e.getMessage())});
                throw new MaintenanceModeException("Exception occurred when marking the server as in maintenance mode in the configuration repository.  Please re-try operation.", e);
            }finally {
                if (savedSubject != null) SecurityHelper.popServerCredentials(savedSubject);
            }
        } //end-save

        if (stop) {
            
            if (!stopIgnore) {
                // stop the server
                                
                Boolean stopOk = false;
                
                try {
                    // Use "stop -immediate" so this method returns immediately (don't wait for server to stop)
                    stopOk = (Boolean)MiddlewareServerAdminUtils.stopMiddlewareServerImmediate(this.nodeName, this.serverName);
                    
                    // A false result only produces a warning; the saved mode is not rolled back.
                    if(stopOk instanceof Boolean && !stopOk){
                        Tr.warning(tc, "WARNING_SERVER_MM_STOP_FAILED", new Object[]{this.serverName,this.nodeName,this.newMode});                        
                    }
                    
                }catch (MBeanException e) {
                    Tr.warning(tc, "WARNING_SERVER_MM_STOP_FAILED_EXCEPTION", new Object[]{this.serverName,this.nodeName,this.newMode, e.getClass().getName()+(e.getMessage() == null ? "" : ": "+e.getMessage())});
                    if (tc.isDebugEnabled()) e.printStackTrace();
                    stopOk = null;
                }
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, theMethod);
    }
    
    /**
     * Method invokes the APC to signal the maintenance mode change.
     */
    private String notifyAPCOfServerMaintenanceModeChange(Object adminInstance, ObjectName apcMBeanName, String nodeName, String serverName, String newMode){
        
        final String theMethod = "notifyAPCOfServerMaintenanceModeChange";
        if (tc.isEntryEnabled()) Tr.entry(tc, theMethod,new Object[]{adminInstance, apcMBeanName, nodeName, serverName, newMode});
        
        // Stays "0" unless one of the branches below sets another value.
        String invokeStatus = "0";
        
        final AdminService adminService;
        final AdminClient adminClient;
        
        // The parameter is typed as Object so one method serves both admin channels; exactly one
        // of the two finals is set, the other is null.
        if (adminInstance instanceof AdminService) {
            adminService = (AdminService)adminInstance;
            adminClient=null;
        }else if (adminInstance instanceof AdminClient) {
            adminClient = (AdminClient)adminInstance;
            adminService=null;
        }else{
            // Returns before any credential push, so the finally block has nothing to pop.
            invokeStatus = "-2";
            return invokeStatus;
        }
        
        SecurityHelper.Subject savedSubject = null;
        
        try {
            if (SecurityContext.isSecurityEnabled()) {
                savedSubject = SecurityHelper.pushServerCredentials();
            }
            
            // A null MBean name means the placement MBean was not found, reported as "-2".
            if (apcMBeanName != null) {
                try {
                    // use 'isEnabled to determine if we can even try a disable.  
                    
                    Boolean apcEnabled = false;
                    if (adminClient == null) {
                        // Asks the APC whether it is enabled before trying to change anything; the
                        // result is cast to Boolean.
                        apcEnabled = (Boolean)adminService.invoke(apcMBeanName, "isEnabled", new Object[]{}, new java.lang.String[]{});
                    }else{
                        apcEnabled = (Boolean)adminClient.invoke(apcMBeanName, "isEnabled", new Object[]{}, new java.lang.String[]{});
                    }
                    // Unboxing a null result would throw a NullPointerException, which the catch
                    // below turns into "-2".
                    if (apcEnabled) {
                        
                        // "false" in any case maps to enableServer and every other mode to
                        // disableServer; for example "stop" or "true" both invoke disableServer.
                        String method = newMode.equalsIgnoreCase("false") ? MaintenanceModeWorker.PLACEMENT_CONTROLLER_METHOD_MAINT_MODE_OFF : MaintenanceModeWorker.PLACEMENT_CONTROLLER_METHOD_MAINT_MODE_ON;
                        
                        if (tc.isDebugEnabled()) Tr.debug(tc, "Invoke placementMBean operation " + "{" + AdminServiceFactory.getAdminService().getCellName() + "/" + nodeName + "/" + serverName + "}" + ": " + method);
                        if (adminClient == null) {
                            // The single argument is "cell/node/server", for example
                            // "cell1/node1/server1"; handleNotification later looks for
                            // "/node1/server1" inside mBeanParam1.
                            adminService.invoke(apcMBeanName, method, new Object[] {adminService.getCellName() + "/" + nodeName + "/" + serverName}, new String[] {"java.lang.String"});
                        }else{
                            // Same argument as the local call, with the cell name still taken from
                            // the local admin service.
                            adminClient.invoke(apcMBeanName, method, new Object[] {AdminServiceFactory.getAdminService().getCellName() + "/" + nodeName + "/" + serverName}, new String[] {"java.lang.String"});
                        }
                    }else{
                        invokeStatus = "-1";
                        Tr.info(tc, "ERROR_NOTIFYING_APC_DISABLED", new Object[]{serverName,nodeName,newMode});                      
                    }
                
                } catch (Exception e) {
                    // Any failure of isEnabled or of the operation call, including cast or
                    // unboxing errors, is reported as "-2".
                    invokeStatus = "-2";  
                    Tr.error(tc, "ERROR_NOTIFYING_APC_EXCEPTION", new Object[]{serverName,nodeName,newMode,e});
                }
            } else {
                invokeStatus = "-2";
               Tr.error(tc, "ERROR_NOTIFYING_APC_NOT_FOUND",  new Object[]{serverName,nodeName,newMode});
            }
        } catch (Exception e) {
            // Records the exception through FFDC with a source id of package, class name and
            // method name plus a fixed probe id.
            FFDCFilter.processException(e, getClass().getPackage()+"."+thisClassName+"."+theMethod, "1579", this);
            Tr.error(tc, "ERROR_NOTIFYING_APC_EXCEPTION", new Object[]{serverName,nodeName,newMode,e});
        }finally {
            // Credentials are popped only if the push returned a subject.
            if (savedSubject != null) {
                SecurityHelper.popServerCredentials(savedSubject);
            }
        }
        
        
        if (tc.isEntryEnabled()) Tr.exit(tc, theMethod, invokeStatus);
        
        return invokeStatus;
    }

    
    /**
     * Copies the raw map into a new typed HashMap, checking each non-null key and value against
     * the given classes; a null input gives an empty map. For example {"a"=1} with String and
     * Integer copies fine, while String and String throws an AssertionError naming the value 1.
     */
    protected <K, V> HashMap<K, V> castHash( HashMap<?, ?> input, Class<K> keyClass, Class<V> valueClass) {
        HashMap<K, V> output = new HashMap<K, V>();
        if ( input == null )
            return output;
        // Iterates over an array copy of the key set, so the input map is not walked through its
        // live key view while values are read.
        for (Object key : input.keySet().toArray()) {
            if ((key != null) && (!keyClass.isAssignableFrom(key.getClass())))
                throw new AssertionError("Cannot cast to HashMap<" + keyClass.getSimpleName() + ", " + valueClass.getSimpleName() + ">, "
                                         + "key " + key + " is not a " + keyClass.getSimpleName());
            Object value = input.get(key);
            if ((value != null) && (!valueClass.isAssignableFrom(value.getClass())))
                throw new AssertionError("Cannot cast to HashMap<" + keyClass.getSimpleName() + ", " + valueClass.getSimpleName() + ">, "
                                         + "value " + value + " is not a "+ valueClass.getSimpleName());
            output.put(keyClass.cast(key), valueClass.cast(value));
        }
        return output;
    }
    
    /**
     * Method invoked by the APC notification controller to notify the MaintenanceModeWorker of the
     * completion state of the operation.  Method will ensure it is tracking an initial state change and will
     * determine if the APC states match the desired server state.  If the state matches and the mode is "stop",
     * the server will also be stopped.
     * 
     * @param notification - <code>Notification</code> containing the APC cycle and change details
     * @param handback
     */
    public void handleNotification(Notification notification, Object handback) {
        
        // Trace name combines the class name with the method name.
        String theMethod = thisClassName + ".handleNotification";
        if (tc.isEntryEnabled()) Tr.entry(tc, theMethod, new Object[]{notification,handback,this.nodeName,this.serverName,this.newMode});
        // After completion or unregister the notification is not processed; only the else branch's
        // trace and unregister remain.
        if (!apcFinished) {
            String message = notification.getMessage();
            
            // Warning: Map is unchecked.  general type is <string, object>.
            HashMap userData = (HashMap)notification.getUserData();
            Properties apcCycleInfo = (Properties)userData.get(this.APC_USER_DATA_ApcCycleInfo);
            // The cycle id arrives as a string and is parsed to a long; this value is compared
            // against cycleid to decide which notifications belong to the tracked cycle.
            String id = (String)apcCycleInfo.get("apcCycleID");
            long cycleIdLong = Long.valueOf(id).longValue();
            
            String apcChangeInfoString = "apcChangeInfo";
            // List of Properties, one per server state change the APC attempted, used to judge
            // success on cycle end.
            List apcChangeInfo = (List)userData.get(apcChangeInfoString);
            
            String isApcDisabled = (String)apcCycleInfo.get("isApcDisabled");
            String apcIsDisabledString = "true";
            // Only the exact string "true" marks the APC as disabled; any other value counts as
            // enabled.
            boolean apcDisabled = isApcDisabled.equals(apcIsDisabledString) ? true:false;
            
            // Read only for the debug trace below.
            String apcParamNodeName=  apcCycleInfo.getProperty("mBeanParam1");
            
            String tempApcParam =  apcCycleInfo.getProperty("mBeanParam1");

			// mBeanParam1 may name several servers separated by commas; for example
			// "cell1/nodeA/s1,cell1/nodeB/s2" gives two targets, each checked in the loop below.
			String[] splitStr = tempApcParam.split(",");
			List<String> apcParams = Arrays.asList(splitStr);
            
            // The APC's own estimate of how long until its next message, as a string of
            // milliseconds.
            String apcNextMsgTimeout = (String)apcCycleInfo.get("apcNextMessageTimeoutMS");
            	
            // for the next wait, add a buffer timeout to the APC's next message timeout.
            long nextTransactionLockWaitTime = Long.valueOf(apcNextMsgTimeout).longValue() + SUBSEQUENT_APC_NOT_WAITTIME_BUFFER_MS;
            
            // Identifies which APC process and node sent the notification, from its source
            // ObjectName.
            String apcProcess = ((ObjectName)notification.getSource()).getKeyProperty("process");
            String apcNode = ((ObjectName)notification.getSource()).getKeyProperty("node");
            
            if (tc.isEntryEnabled()) {
                Tr.debug(tc, theMethod+":message: "+message);
                Tr.debug(tc, theMethod+":cycleID: "+id);
                Tr.debug(tc, theMethod+":apcChangeInfo: "+apcChangeInfo);
                Tr.debug(tc, theMethod+":apcParmNodeName: "+apcParamNodeName);
                Tr.debug(tc, theMethod+":apcParam1: "+tempApcParam);
                Tr.debug(tc, theMethod+":apcNextMsgWaitTime: "+nextTransactionLockWaitTime);
                Tr.debug(tc, theMethod+":apcProcess: "+apcProcess);
                Tr.debug(tc, theMethod+":apcNode: "+apcNode);
            } 
            
            
            // Each target is checked in turn; the loop only breaks after a cycle-end notification
            // finishes the work.
            for (String target : apcParams) {
                
                // Tracking starts only when no cycle is tracked yet, the message is "initial" and
                // the notification type matches the enable or disable operation this worker
                // invoked.
                if (cycleid == null && message.equals(APC_MESSAGE_CYCLE_INITIAL) && notification.getType().equals(getAPCMBeanOperationName())) {
                    // The target must contain "/node/server"; for example "cell1/node1/server1"
                    // matches node1 and server1 regardless of cell.
                    if (target.contains("/" + nodeName + "/" + serverName)) {
                        // From now on only notifications with this cycle id are acted on.
                        this.cycleid = new Long(cycleIdLong);
                        this.apcProcess = apcProcess;
                        this.apcNode = apcNode;
                        // The initial alarm is cancelled and a completion alarm with context false
                        // is started, so a later timeout reports the cycle-end message.
                        timeoutAlarm.cancel();
                        // reset and start the timer for the completion timeout.
                        timeoutAlarm = AlarmManager.createDeferrable(nextTransactionLockWaitTime, this, new Boolean(false) /* isInitialTImeoutAlarm */);
                        // Logs the new deadline, computed as the current time plus the wait.
                        Tr.info(tc, "INFO_APC_NOTIFICATION_TIME_EXTENDED", new Object[]{serverName, nodeName, newMode+" ("+message+"."+notification.getSequenceNumber()+"."+id+")", new Date(System.currentTimeMillis()+nextTransactionLockWaitTime).toString()});
                    }else{
                        if (tc.isDebugEnabled()) Tr.debug(tc, "MaintenanceModeWorker.handleNotification - skipping initial notification, (nodeName, serverName) did not match. expected: " + "(/<cellName>/" + nodeName + "/" + serverName + ") " + "received: (" + target + ")");
                    }
                }else{
                    // only the cycle id recorded from the initial notification is tracked.
                    
                    if (message.equals(APC_MESSAGE_CYCLE_ENDED) && notification.getType().equals(getAPCMBeanOperationName())) { 
                           
                        // Cycle ends from any other cycle, or arriving before an initial
                        // notification set cycleid, are ignored.
                        if (this.cycleid !=null && this.cycleid.longValue() == cycleIdLong) {

                            // The alarm is cancelled first so it cannot fire while the result is
                            // being processed.
                            timeoutAlarm.cancel();
                            
                            // A disabled APC counts as failure without looking at the change list.
                            boolean success = !apcDisabled;
                            
                            // parse the apcChangeInfo to ensure it was successful.
                            this.apcFailedStateChanges = 0;
                            if (success) {
                                
                                // Returns the entries whose requested state was not reached; any
                                // non-empty result fails the change.
                                List failedCompletes = determineCompletionState(apcChangeInfo);
                                this.apcFailedStateChanges =failedCompletes.size();
                                
                                if (failedCompletes.size()>0) {
                                    success = false;
                                    
                                    // Only the failed entries go into the error message.
                                    String changeString = computeChangeString(failedCompletes);

                                    Tr.error(tc, "ERROR_APC_FAILED", new Object[]{serverName,nodeName,newMode,changeString});
                                }else{
                                    // no failures were reported, so the change is treated as a success.
                                    
                                    String changeString = computeChangeString(apcChangeInfo);
                                    
                                    Tr.info(tc, "INFO_SERVER_MM_APC_SUCCESS", new Object[]{serverName,nodeName,newMode+" ("+message+"."+notification.getSequenceNumber()+"."+id+")",changeString});
                                }
                            }else{

                                Tr.error(tc, "ERROR_APC_DISABLED", new Object[]{serverName,nodeName+" ("+message+"."+notification.getSequenceNumber()+"."+id+")",newMode});
                            }
                            
                            // Set before commit or rollback so a firing alarm or a late
                            // notification finds the work already finished.
                            apcFinished = true;
                            if (!success) {
                                // Rollback tells the APC to return to rollbackMode; the property
                                // save after it restores the configuration value.
                                this.rollback();
                                setMMCustomPropertyAndSave(rollbackMode);
                            }else{
                                
                                try {

                                    // setUnavailable is called only when the process status is
                                    // exactly "RUNNING".
                                    String status = MiddlewareServerAdminUtils.getProcessStatus(this.nodeName, this.serverName);
                                    
                                    if(status!=null && status.equals("RUNNING")) {
                                        mmServerUtil.setUnavailable(this.nodeName, this.serverName);
                                    }

                                    // "stop" is saved as its internal value "break", which the routers read.
                                    this.setMMCustomPropertyAndSave(newMode.equals("stop") ? "break" : newMode);
                                    
                                    ObjectName apcObjectName = null;
                                    // Still "stop" here, because the rewrite to "break" happens
                                    // later inside attemptServerStop.
                                    if (newMode.equals("stop")){
                                        AdminService adminService = null;
                            			AdminClient adminClient = null;        	
                            			adminService= AdminServiceFactory.getAdminService();
                            			    
                                        // Repeats the admin channel choice made in run to look up
                                        // the placement MBean name again.
                                        if (!adminService.getProcessType().equals("DeploymentManager")) {
                                                /** We're not in the dmgr ... try to get a client to it */
                                              try {
                                                    adminClient = ConfigUtils.getDMGRAdminClient();
                                              }catch (Exception ex) {
                                                // Ignore it
                                                if (tc.isDebugEnabled()) ex.printStackTrace();
                                              }
                                        }                                            
                                        
                                        if (adminClient == null){
                                               apcObjectName = mmServerUtil.getPlacementMBean(adminService);
                                        }else{
                                               apcObjectName = mmServerUtil.getPlacementMBean(adminClient);
                                         }
                                          
                              
                            			// At this stage, we are ready to proceed with stopping the server and perform all the checks
                                        this.attemptServerStopWithDCMinInstanceCheck(apcObjectName);
                                    }
                                }catch (MaintenanceModeException e) {
                                    // A MaintenanceModeException from the commit steps triggers
                                    // the same rollback and property restore as a failed cycle.
                                    e.printStackTrace(System.out);
                                    this.rollback();
                                    setMMCustomPropertyAndSave(rollbackMode);
                                }
                            }
                            // unregister appropriately too
                            this.unregister();  // to remove the notification listeners and expedite gc
                            // Stops checking the remaining targets of this notification once the
                            // work is finished.
                            break;
                        }
                        
                    }else{
                        // Any other message of the expected type is treated as progress of a
                        // cycle.
                        if (notification.getType().equals(getAPCMBeanOperationName())) {
                            // Only progress of the tracked cycle pushes the deadline out; the new
                            // alarm uses the APC's latest timeout plus the buffer.
                            if (this.cycleid !=null && this.cycleid.longValue() == cycleIdLong) {
                                // same cycle still in progress - extend the timeout.
                            
                                timeoutAlarm.cancel();
                                // keep the timer going
                                timeoutAlarm = AlarmManager.createDeferrable(nextTransactionLockWaitTime, this, new Boolean(false) /* isInitialTImeoutAlarm */);
                                // Logs the extended deadline, computed as the current time plus
                                // the wait.
                                Tr.info(tc, "INFO_APC_NOTIFICATION_TIME_EXTENDED", new Object[]{serverName, nodeName, newMode+" ("+message+"."+notification.getSequenceNumber()+"."+id+")", new Date(System.currentTimeMillis()+nextTransactionLockWaitTime).toString()});
                            }
                            // Traced for every such notification, including ones that just
                            // extended the alarm.
                            if (tc.isDebugEnabled()) Tr.debug(tc, theMethod + " skipping notification");
                        }
                    }
                }
            }
        }else{
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "MaintenanceModeWorker.handleNotification apcFinished == true ... skipping handleNotification, will try to deregister again");
                this.unregister();
            }
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, theMethod);
    }
    
    /**
     * Must agree with the method chosen in notifyAPCOfServerMaintenanceModeChange: "false" (in any case) maps to
     * enable and every other mode to disable.
     */
    private String getAPCMBeanOperationName() {
        // For example "FALSE" expects the enable-server type, while "true", "stop" or the
        // rewritten "break" all expect the disable-server type.
        return this.newMode.equalsIgnoreCase("false") ? APC_NOTIFICATION_ENABLE_SERVER  : APC_NOTIFICATION_DISABLE_SERVER;
    }
    
    /**
     * Previous mode found at origin is restored.
     */
    private void rollback() {
        // Only notifies the APC; the configuration property is restored by the callers after this
        // returns.
        if (tc.isEntryEnabled()) Tr.entry(tc, "MaintenanceModeWorker.rollback", new Object[]{this.serverName, this.nodeName, this.newMode});
        
        // Logged at error level because a rollback follows a failure or timeout.
        Tr.error(tc, "ROLLBACK_BEGIN", new Object[]{this.serverName, this.nodeName, this.newMode});
            
        try {
             Tr.info(tc, "INFO_NOTIFYING_APC_MM_CHANGE", new Object[] { this.serverName, this.nodeName, this.rollbackMode });

             String retCode = "-2";
             AdminService adminService = null;
             AdminClient adminClient = null;        	
             adminService = AdminServiceFactory.getAdminService();
                 
             // Same channel choice as in run: a deployment-manager client when not in the
             // deployment manager, else the local admin service.
             if (!adminService.getProcessType().equals("DeploymentManager")) {
                 /** We're not in the dmgr ... try to get a client to it */
                try {
                      adminClient = ConfigUtils.getDMGRAdminClient();
                }catch (Exception ex) {
                  // Ignore it
                  if (tc.isDebugEnabled()) ex.printStackTrace();
                }
             }                                            
             
String apcInvokeStatus;
             if (adminClient == null) {
                   ObjectName apcName = mmServerUtil.getPlacementMBean(adminService);
                 // Invokes the APC with rollbackMode, so the operation is the reverse one; for
                 // example a change from "false" to "true" used disableServer and its rollback
                 // uses enableServer.
                 apcInvokeStatus = notifyAPCOfServerMaintenanceModeChange(adminService, apcName, this.nodeName, this.serverName, this.rollbackMode);
}else{
                 ObjectName apcName = mmServerUtil.getPlacementMBean(adminClient);
                 apcInvokeStatus = notifyAPCOfServerMaintenanceModeChange(adminClient, apcName, this.nodeName, this.serverName, this.rollbackMode);
}

             // A disabled APC only gives a warning, since there is nothing to undo there.
             if (apcInvokeStatus.equals("-1")) {
                 Tr.warning(tc, "WARNING_ROLLBACK_APC_DISABLED2", new Object[]{this.serverName,this.nodeName,this.rollbackMode});
             }
             else if (apcInvokeStatus.equals("-2")) {
                 Tr.error(tc, "ERROR_ROLLBACK_NOTIFYING_APC_MM_CHANGE", new Object[]{this.serverName,this.nodeName,this.rollbackMode});
                 Tr.error(tc, "ERROR_ROLLBACK_END_ERRORS", new Object[]{this.serverName, this.nodeName, this.rollbackMode});
             }
             else { // ok
                 Tr.info(tc, "INFO_ROLLBACK_END", new Object[]{this.serverName, this.nodeName, this.rollbackMode});
             }
         } catch (Exception e) {
            Tr.error(tc, "ERROR_ROLLBACK_NOTIFYING_APC_MM_EXCEPTION", new Object[]{this.serverName,this.nodeName,this.rollbackMode,e});
            Tr.error(tc, "ERROR_ROLLBACK_END_ERRORS", new Object[]{this.serverName, this.nodeName, this.rollbackMode});
         }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "MaintenanceModeWorker.rollback");
    }    

    /**
     * Ends the worker: marks it finished, removes the listener, syncs nodes when sync is set and
     * discards the session if asked; every step after the flag runs even if removing the listener
     * fails, and calling it again repeats the sync and discard.
     */
    public void unregister() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "MaintenanceModeWorker.unregister", new Object[]{this.serverName, this.nodeName, this.newMode});        
        
        try {
            // Set first so an alarm or notification arriving during or after unregistering does
            // nothing.
            apcFinished = true;
            // Same wildcard pattern used for registration in run.
            ObjectName apcName = new ObjectName("WebSphere:*,type=PlacementNotificationController");

            AdminService adminService = null;
            AdminClient adminClient = null;        	
            adminService = AdminServiceFactory.getAdminService();
                
            // The listener is removed through the same kind of channel it was added with, chosen
            // by the same process-type test.
            if (!adminService.getProcessType().equals("DeploymentManager")) {
                /** We're not in the dmgr ... try to get a client to it */
               try {
                     adminClient = ConfigUtils.getDMGRAdminClient();
               }catch (Exception ex) {
                 // Ignore it
                 if (tc.isDebugEnabled()) ex.printStackTrace();
               }
            }                                            
            
            if (adminClient == null) {
                  adminService.removeNotificationListenerExtended(apcName, this);
            }else{
                  adminClient.removeNotificationListenerExtended(apcName, this);
            }
        }catch (Exception e) {
            if (tc.isDebugEnabled()) e.printStackTrace();
            // nothing else to do
        }finally {
        	boolean syncActiveNodesOnly = false;
        	// When this setting is "true" in any case, only this worker's node is synced instead
        	// of all active nodes.
        	String syncActiveNodesOnlyConfig = XDOperationsViewConfigHelper.getConfigProperty(XDOperationsViewConfigHelper.MM_SERVER_NODE_ONLY_SYNCH);        	
        	if (null != syncActiveNodesOnlyConfig) {
        		if (syncActiveNodesOnlyConfig.equalsIgnoreCase("true")) {
        			syncActiveNodesOnly = true;
        		}
        	}
            if (sync) {
            	if(syncActiveNodesOnly) {
                    ConfigUtils.syncNode(this.nodeName);        		
            	}else{
                    ConfigUtils.syncActiveNodes(false);
            	}
                // XD agent nodes are synced in both cases.
                MMServerUtil.syncActiveXDAgentNodes(session, nodeName);
            }
            // Only sessions this worker was told to own are discarded, and discard errors are only
            // traced.
            if (discardSessionOnExit && session != null) {
                try {
                    if (tc.isDebugEnabled()) Tr.debug(tc, "MaintenanceModeWorker.unregister remove the session");
                    cs.discard(session);
                }catch (ConfigServiceException e) {
                    if (tc.isDebugEnabled()) e.printStackTrace();
                }catch (ConnectorException e) {
                    if (tc.isDebugEnabled()) e.printStackTrace();
                }
            }
            if (tc.isEntryEnabled()) Tr.exit(tc, "MaintenanceModeWorker.unregister");
        }
        
    }
    
    /**
     * Fires when the initial or the cycle-end wait expires; the context distinguishes the two.
     */
    public void alarm(Object context) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "MaintenanceModeWorker.alarm", new Object[]{this.serverName, this.nodeName, this.newMode});
        // Does nothing if the cycle already ended or the worker was unregistered.
        if (! apcFinished) {
            boolean initialTimeout = true;
            // A non-Boolean context is treated as the initial timeout.
            if (context instanceof Boolean) initialTimeout = ((Boolean)context).booleanValue();
        
            if (initialTimeout) {
                Tr.error(tc, "ERROR_APC_INITIAL_TIMEOUT_SERVERMM", new Object[]{this.serverName, this.nodeName, this.newMode});
            }else{
                Tr.error(tc, "ERROR_APC_CYCLEEND_TIMEOUT_SERVERMM", new Object[]{this.serverName, this.nodeName, this.newMode, apcProcess, apcNode});
            }
            // Order matters: the APC is told to revert first, then the configuration value is
            // restored, then the listener is removed and nodes synced.
            rollback();
            setMMCustomPropertyAndSave(rollbackMode);
            this.unregister();
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "MaintenanceModeWorker.alarm");
    }
    
    /**
     * This method determines the completion state. The server state is compared to the state
     * being requested by the APC.  List contains property lists of information.
     * 
     * @param stateList - <code>List</code> of <code>Properties</code> objects.  
     * @return the entries whose requested state was not reached
     */
    @SuppressWarnings("unchecked")
    private List<java.util.Properties> determineCompletionState(List<?> stateList) {
        // Compares each requested state with the reported final and intermediate states and
        // collects the entries that did not reach it.
        if (tc.isEntryEnabled()) Tr.entry(tc, "MaintenanceModeWorker.determineCompletionState()", new Object[]{stateList});
        
        List<java.util.Properties> failures = new ArrayList<java.util.Properties>();

        
        // Elements that are null or not Properties are skipped, as are entries lacking a requested
        // or final state.
        for (Object o: stateList) {
            
            if (o !=null && o instanceof java.util.Properties) {
                
                java.util.Properties apcCompleteInfo = (java.util.Properties)o;
                java.lang.String requestedState = apcCompleteInfo.getProperty("requestedState");
                java.lang.String finalState = apcCompleteInfo.getProperty("finalState");
                java.lang.String intermState = apcCompleteInfo.getProperty("intermState");

                // entries without a requested or final state are skipped.
                if (requestedState != null && finalState != null) {
                    // compare the requested state to the result state to determine if the operation was a success
                    
                    if (requestedState.equals("STOP") ){
                        // A STOP succeeds if either the final or the intermediate state is
                        // "STOPPED"; for example final "STARTED" with intermediate "STOPPED" is
                        // not a failure.
                        if (!finalState.equals("STOPPED") && !intermState.equals("STOPPED")) {
                            failures.add(apcCompleteInfo);
                        }
                    }else if (requestedState.equals("START") ){
                        // A START succeeds if either the final or the intermediate state is
                        // "STARTED"; any other requested state is counted as a failure.
                        if (!finalState.equals("STARTED") && !intermState.equals("STARTED")) {
                            failures.add(apcCompleteInfo);
                        }
                    }else{
                        // the received state from the APC has not been defined in this context, safe to assume we failed.
                        failures.add(apcCompleteInfo);
                    }   
                }
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "MaintenanceModeWorker.determineCompletionState()", new Object[]{failures});
        return failures;
    }
    
    
    /**
     * Builds a message text of "requestedState nodeName serverName" per Properties entry,
     * separated by ", "; for example two entries give "STOP nodeA s1, START nodeB s2".
     */
    private String computeChangeString(List<?> stateList) {

        if (tc.isEntryEnabled()) Tr.entry(tc, "MaintenanceModeWorker.determineCompletionState()");

        StringBuffer changeBuffer = new StringBuffer();
        Iterator<?> iterator = stateList.iterator();
        while (iterator.hasNext()) {
            Object o = iterator.next();
            if (o !=null && o instanceof java.util.Properties) {
                java.util.Properties apcCompleteInfo = (java.util.Properties)o;
                changeBuffer.append(apcCompleteInfo.get("requestedState"));
                changeBuffer.append(" ");
                changeBuffer.append(apcCompleteInfo.get("nodeName"));
                changeBuffer.append(" ");
                changeBuffer.append(apcCompleteInfo.get("serverName"));
                // The separator depends on whether any element follows, not on whether that
                // element is a Properties.
                if (iterator.hasNext()) changeBuffer.append(", ");
            }
        }
        return changeBuffer.toString();
    }
}
