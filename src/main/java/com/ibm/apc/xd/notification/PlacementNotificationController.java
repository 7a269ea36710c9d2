/*
 * Turns ApcCycleInfo objects into JMX notifications sent through a runtime collaborator MBean
 * activated at construction. Each of the four public send methods passes a fixed message string to
 * queueTheNotification. That method logs an info message, then either serializes the info into a
 * queue element for a daemon thread or sends it at once on the caller's thread and sleeps. The
 * queue list is the shared state: callers append under its lock, and queueServiceHandler drains it
 * under the same lock, waiting notificationPacingMS before each send. The service thread ends when
 * the list is empty, and the next append starts a new one.
 */
package com.ibm.apc.xd.notification;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator;
import com.ibm.ws.util.FieldInitializer;
import com.ibm.wsspi.xd.hamitem.HAManagedItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.management.MBeanException;
import javax.management.Notification;
import javax.management.RuntimeOperationsException;

public class PlacementNotificationController {
    private static final String thisClassName = "PlacementNotificationController";
    private static final String fullClassName = PlacementNotificationController.class.getName();
    private static TraceComponent tc = Tr.register( com.ibm.apc.xd.notification.PlacementNotificationController.class, "PlacementCtrl",
            "com.ibm.apc.xd.changes.nls.Messages");

    /**
     * Stays null until initialize() assigns it; sendNotification dereferences it both for the
     * source ObjectName and for the actual send.
     */
    private DefaultRuntimeCollaborator runtimeCollaborator = null;

    /**
     * None of these type names is read in this class; each notification's type comes from the
     * ApcCycleInfo's notificationType field instead.
     */
    public static final String APC_NOTIFICATION_ENABLE_NODE = "websphere.placement.notificationcontroller.enablenode";
    public static final String APC_NOTIFICATION_DISABLE_NODE = "websphere.placement.notificationcontroller.disablenode";
    public static final String APC_NOTIFICATION_ENABLE_SERVER = "websphere.placement.notificationcontroller.enableserver";
    public static final String APC_NOTIFICATION_DISABLE_SERVER = "websphere.placement.notificationcontroller.disableserver";
    public static final String APC_NOTIFICATION_ENABLE_DYNAMIC_CLUSTER = "websphere.placement.notificationcontroller.enabledynamiccluster";
    public static final String APC_NOTIFICATION_DISABLE_DYNAMIC_CLUSTER = "websphere.placement.notificationcontroller.disabledynamiccluster";
    public static final String APC_NOTIFICATION_DISABLE_NODE_AFTER_REPLACEMENT = "websphere.placement.notificationcontroller.disablenodeafterreplacement";
    public static final String APC_NOTIFICATION_RECOMPUTE_PLACEMENT = "websphere.placement.notificationcontroller" +
                                                                      ".recomputeplacement";

    /**
     * Each becomes the Notification message and the first part of the logged name, such as
     * cycleEnded.4.9.
     */
    public static final String APC_MESSAGE_CYCLE_INITIAL = "initial";
    public static final String APC_MESSAGE_CYCLE_STARTED = "cycleStarted";
    public static final String APC_MESSAGE_SUBCYCLE_STARTED = "subCycleStarted";
    public static final String APC_MESSAGE_CYCLE_ENDED = "cycleEnded";

    private HAManagedItem haManagedItem;

    /**
     * Delay before each queued send, or after each direct send in simple mode. With 750, three
     * elements queued together go out about 750, 1500 and 2250 ms later.
     */
    public long notificationPacingMS = 750;
    /**
     * When true, notifications bypass the queue and are sent on the calling thread, which then
     * sleeps notificationPacingMS.
     */
    public boolean useSimpleNotificationPacing = false;
    
    
    /**
     * Holds a serialized copy of the ApcCycleInfo taken at queue time, so later changes to the
     * live object never reach this notification. The sequence and cycle ID sit beside the bytes
     * for the log line written after sending.
     */
    private static class QueueElement {
        private byte[]   apcCycleInfoBytes; 
        private String   message;
        private long     sequence;
        private long     apcCycleID;
    }
    
    /**
     * Shared by callers of queueTheNotification and the service thread. All access goes through
     * its monitor, which also carries the pacing wait and shutdown's notify.
     */
    private ArrayList<QueueElement> queueElements = new ArrayList<QueueElement>();
    /**
     * Reassigned whenever an append finds the list empty. Only the service thread removes
     * elements, so by then any earlier thread has already left its loop.
     */
    private Thread queueThread = null;
    private Runnable queueMonitor = new Runnable() {
        public void run() {
            queueServiceHandler();
        }
    };

    
    /**
     * Failures here, including those from initialize, go to FFDC and are swallowed, so an instance
     * is returned even when the MBean could not be activated.
     */
    public PlacementNotificationController(HAManagedItem haManagedItem) {
        if (tc.isDebugEnabled())
            Tr.debug(tc, thisClassName + ".CTOR()");
        this.haManagedItem = haManagedItem;
        try {
            FieldInitializer.initFromSystemProperties(this);
            initialize();    
        } catch (Throwable t) {
			if (tc.isDebugEnabled())
				t.printStackTrace();
			FFDCFilter.processException(t, fullClassName, "74");
        }
    }

        
    /**
     * runtimeCollaborator receives drc even when activateMBean throws, as long as the collaborator
     * itself was built; if building it fails, the field stays null.
     */
    private void initialize() {
        if (tc.isDebugEnabled())
            Tr.debug(tc, thisClassName + ".initialize()");
        
        DefaultRuntimeCollaborator drc = null;
        try {
            drc = new DefaultRuntimeCollaborator(haManagedItem, "PlacementNotificationController");
            
            AdminServiceFactory.getMBeanFactory()
                               .activateMBean(thisClassName,
                                              drc, 
                                              "PlacementNotification", 
                                              "META-INF/PlacementNotificationController.xml");
        } catch (AdminException ae) {
			if (tc.isDebugEnabled())
				ae.printStackTrace();
			FFDCFilter.processException(ae, fullClassName, "90");
        }
        
        runtimeCollaborator = drc;        
    }

    
    /**
     * The sequence is the caller's number, not one read here. The info's properties, filled by
     * convertToProperties, become the user data. JMX send failures go to FFDC and are not
     * rethrown.
     */
    private void sendNotification(long sequence, ApcCycleInfo apcCycleInfo, String message) {
        if (tc.isDebugEnabled())
            Tr.debug(tc, thisClassName + ".sendNotification() message=" + message);
        String notificationType = apcCycleInfo.notificationType;
        long time = System.currentTimeMillis();
        Object sourceName = runtimeCollaborator.getObjectName();
        
        Notification n = new Notification(notificationType, sourceName, sequence, time, message);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        apcCycleInfo.convertToProperties(hashMap);    
        if (tc.isDebugEnabled())
            Tr.debug(tc, thisClassName + ".sendNotification() userData=" + hashMap);
        n.setUserData(hashMap);
        if (tc.isDebugEnabled())
            Tr.debug(tc, thisClassName + ".sendNotification() notification=" + n);
    
        try {
            runtimeCollaborator.sendNotification(n);                
        } catch (RuntimeOperationsException roe) {
            if (tc.isDebugEnabled())
                roe.printStackTrace();
            FFDCFilter.processException(roe, fullClassName, "122");
        } catch (MBeanException mbe) {
            if (tc.isDebugEnabled())
                mbe.printStackTrace();
            FFDCFilter.processException(mbe, fullClassName, "127");
        }            
    }

    
    /**
     * Any exception while building the log line is swallowed, so the notification still goes out.
     * In both branches the sequence is read from the passed object and then incremented on it, so
     * successive messages for one info object carry increasing numbers.
     */
    private void queueTheNotification(ApcCycleInfo apcCycleInfo, String message) {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, thisClassName + ".queueNotification() useSimpleNotificationPacing=" + 
                         useSimpleNotificationPacing + " message=" + message);
        }

        // log an informational message before the notification is sent
        try {
            String functionName = apcCycleInfo.mBeanFunctionSourceName;
            // Example: message cycleStarted with notificationSequence 3 and apcCycleID 7 gives
            // cycleStarted.3.7. The sequence is read before the increment below, so it matches the
            // number the notification carries.
            String notificationType = message + "." + apcCycleInfo.notificationSequence + "." + apcCycleInfo.apcCycleID;
            String subjectDescription = apcCycleInfo.mBeanParam1;
            String additionalDescription = apcCycleInfo.mBeanParam2;
            if (additionalDescription == null) {
                additionalDescription = "";
            }
            int changeCount = apcCycleInfo.changeCount; 
            HashMap apcChangeInfos = apcCycleInfo.apcChangeInfos; 
            // Starts as a single space, and each change appends a space plus its toString. It
            // stays a single space when changeCount is 0, even if the map holds entries.
            String changeInfo = " ";
            if ( (apcChangeInfos != null) && (changeCount > 0) ){
                Collection values = apcChangeInfos.values();
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    ApcChangeInfo changeInformation = (ApcChangeInfo) it.next();
                    changeInfo += " " + changeInformation.toString();
                }
            }
            Tr.info(tc, "PC_MaintModeStatus", 
                    new Object[] {functionName, notificationType, 
                                  subjectDescription + " " + additionalDescription,
                                  "" + changeCount, changeInfo });
        } catch (Exception ex) {
            if (tc.isDebugEnabled())
                ex.printStackTrace();
        }
        
        if (!useSimpleNotificationPacing) {
            synchronized (queueElements) {
                QueueElement qElement = new QueueElement(); 
                
                // Serializing under the lock fixes the element's content at this moment. If
                // writeObject throws, whatever bytes were written are still queued.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try { 
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(apcCycleInfo);
                } catch (IOException ie) {
                    if (tc.isDebugEnabled())
                        ie.printStackTrace();
                }
                qElement.apcCycleInfoBytes = baos.toByteArray();
                qElement.message = message;
                qElement.sequence = apcCycleInfo.notificationSequence++;
                qElement.apcCycleID = apcCycleInfo.apcCycleID;
                queueElements.add(qElement);
                // A size of 1 after adding means the list was empty and no thread is draining it,
                // so a daemon thread is started. Being a daemon, it does not keep the JVM alive.
                if (queueElements.size() == 1) {  // add the first element, create MonitorThread
                    queueThread = new Thread( queueMonitor );
                    queueThread.setDaemon(true);
                    queueThread.start();
                }
            }
        } else {
            // Runs on the caller's thread. The hook's getInitialApcCycleInfo calls
            // sendInitialNotification while holding the ApcCiMutex class lock, so in this mode
            // that lock stays held through both the send and the sleep.
            sendNotification(apcCycleInfo.notificationSequence++, apcCycleInfo, message);
            try {
                Thread.sleep(this.notificationPacingMS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    
    /**
     * Runs on the daemon thread. wait releases the monitor, so callers can append during the
     * pause; this is why the size is checked again afterwards.
     */
    private void queueServiceHandler() {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, thisClassName + ".queueServiceHandler() useSimpleNotificationPacing=" + 
                         useSimpleNotificationPacing);
        }
        synchronized (queueElements) {
            while( queueElements.size() > 0 ) {
                try {
                    // pace the notifications sent from the queue
                    queueElements.wait(notificationPacingMS);
                    // shutdown's notify ends the wait early, so the head element is sent without
                    // the full pacing delay.
                    if (queueElements.size() > 0) {
                        QueueElement qElement = queueElements.remove(0);
                        ApcCycleInfo apcCycleInfo = null;
                        ByteArrayInputStream bais =  new ByteArrayInputStream( qElement.apcCycleInfoBytes );
                        
                        try {
                            ObjectInputStream ois = new ObjectInputStream(bais);
                            // If reading fails, apcCycleInfo stays null. sendNotification then
                            // throws on it, and the RuntimeException handler below catches that.
                            apcCycleInfo = (ApcCycleInfo) ois.readObject();
                        } catch (IOException ie) {
                            if (tc.isDebugEnabled())
                               ie.printStackTrace();
                        } catch (ClassNotFoundException cnfe) {
                            if (tc.isDebugEnabled())
                               cnfe.printStackTrace();
                        }
                        
                        // Sent while still holding the queue lock, so callers trying to append
                        // block until the send returns.
                        sendNotification(qElement.sequence, apcCycleInfo, qElement.message);
    
                        // log an informational message after the notification is sent
                        Tr.info(tc, "PC_MaintModeStatus2", 
                                new Object[] {qElement.message + "." + qElement.sequence + "." + qElement.apcCycleID});
                    }
                } catch (InterruptedException ie) {
                } catch (RuntimeException re) {
                    // A failed element is dropped so the loop goes on with the rest of the queue.
                    if (tc.isDebugEnabled())
                        re.printStackTrace();
                    FFDCFilter.processException(re, fullClassName, "275");
                }
            }                    
        }
    }
    
    
    /**
     * Each send method differs only in the message string. The notification type itself comes from
     * the info object.
     */
    public void sendCycleEndedNotification(ApcCycleInfo apcCycleInfo) {
        queueTheNotification(apcCycleInfo, APC_MESSAGE_CYCLE_ENDED);        
    }

    
    public void sendCycleStartedNotification(ApcCycleInfo apcCycleInfo) {
        queueTheNotification(apcCycleInfo, APC_MESSAGE_CYCLE_STARTED);
    }

    
    public void sendSubCycleStartedNotification(ApcCycleInfo apcCycleInfo) {        
        queueTheNotification(apcCycleInfo, APC_MESSAGE_SUBCYCLE_STARTED);        
    }

    
    /**
     * Called from ApcCycleInfoSpecificsHook.getInitialApcCycleInfo for each freshly initialized
     * cycle copy.
     */
    public void sendInitialNotification(ApcCycleInfo apcCycleInfo) {
        queueTheNotification(apcCycleInfo, APC_MESSAGE_CYCLE_INITIAL);
    }

    
    /**
     * Only wakes a service thread that is currently waiting. Queued elements are still sent
     * afterwards, each after its own pacing wait, and new appends are still accepted.
     */
    public void shutdown(){
        synchronized( queueElements  ){
            queueElements.notify();
        }
    }
    
    
}
