package com.ibm.ws.xd.container.state.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateChanger;
import com.ibm.ws.xd.container.state.StateSensor;
import com.ibm.ws.xd.container.state.StateSensorFactory;
import com.ibm.ws.xd.container.state.utils.CBHandler;
import com.ibm.ws.xd.container.state.utils.Helpers;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.SecurityHelper;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Server based implementation of state changer. This implementation is driven
 * from the server side. 
 *  
 */
public class StateChangerServerImpl implements StateChanger {
    private static final String thisClassName = "StateChangerServerImpl";

    private static final String className = StateChangerServerImpl.class.getName();

    private static final TraceComponent tc = Tr.register(StateChangerServerImpl.class,
                                                         className.substring(className.lastIndexOf('.') + 1),
                                                         "com.ibm.ws.xd.container.state.nls.Messages");
    /**
     * Statically define the name of this state changer
     */
    public static final String stateChangerName = className;

    /**
     * Default timeout = 3 minutes.
     */
    private static final long DEFAULT_TIMEOUT = 180000L; /* 3 minutes * 60 sec * 1000 */

    /**
     * Generates the information necessary to start this instance.
     * The NodeAgent's launchProcess operation is used to start this instance.
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     */
    public MBeanOp getStartMBeanOp(String serverName, String host, String cell, String cluster, long timeAllowed) {
        // Returns null when no NodeAgent MBean is found. Callers must check before invoking.
        final String logPrefix = "getStartMBeanOp(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Look for the NodeAgent... We can't do the launchProcess without
        // this mbean.
        MBeanOp op = getPartialMBeanOpForNodeAgent(serverName, host, cell);
        if (null != op) {
            op.methodName = "launchProcess";
            // If no timeout value is provided, don't provide it to launchProcess --
            // just use the defaults.
            if (0 == timeAllowed) {
                op.signature = new String[] { "java.lang.String" };
                op.parameters = new Object[] { serverName };
            }
            // If we get a timeout value, use it...
            else {
                op.signature = new String[] { "java.lang.String", "java.lang.Integer" };
                // launchProcess takes whole seconds, so milliseconds are truncated. For example,
                // 90500 ms becomes 90, and anything below 1000 ms becomes 0.
                op.parameters = new Object[] { serverName, new Integer((int) (timeAllowed / 1000)) };
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + op);
        return op;
    }

    /**
     * Invoked to start a given instance. <br>
     * This method starts a thread to perform the start asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param cluster 
     *                  cluster that the server belongs to.  May be null, in which case will only
     *                  be called by processes which do not need to refill to the cluster on startup.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return      true if operation succeeded, false otherwise.
     */
    public boolean startInstanceSync(String serverName, String host, String cell, String cluster, long timeAllowed) {
        final String logPrefix = "startInstanceSync(" + serverName + ", " + host + ", " + cell + ", " + cluster + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Synchronous behavior is implemented by having the async api wake us
        // up.
        CBHandler returnhandler = new CBHandler();
        boolean retVal = false;
        if (!startInstanceAsync(serverName, host, cell, cluster, timeAllowed, returnhandler)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Failed to start worker thread.");
            retVal = false;
        } else {
            // Know we started the worker thread, so wait for it to wake us up.
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Waiting for thread to complete.");
            // The wait is twice the operation budget. The worker may spend timeAllowed in the
            // operation plus up to DEFAULT_TIMEOUT in refill before it calls back.
            retVal = returnhandler.waitForOutcome(serverName, host, ChangerCBInterface.OperationInQuestion.START, timeAllowed * 2);
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Thread completed.");
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to start a given instance. <br>
     * This method starts a thread to perform the start asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverKey
     *                  key to identify the server.
     * @param cluster
     *                  cluster that the server belongs to.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if operation succeeded, false otherwise.
     */
    public boolean startInstanceSync(ServerKey serverKey, String cluster, long timeAllowed) {
        return startInstanceSync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), cluster, timeAllowed);
    }

    /**
     * Invoked to start a given instance asynchronously. <br>
     * This method starts a thread to perform the start asynchronously, then immediately returns. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param cluster 
     *                  cluster that the server belongs to.  May be null, in which case will only
     *                  be called by processes which do not need to refill to the cluster on startup.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean startInstanceAsync(String serverName, final String host, final String cell, final String cluster, final long timeAllowed, final ChangerCBInterface callback) {
        final String logPrefix = "startInstanceAsync(" + serverName + ", " + host + ", " + cell + ", " + cluster + ", " + timeAllowed + ")";
        int cBHandle = 0;
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Create, then start a thread to start the instance asynchronously, then
        // return to the caller.
        final Runnable task = new Runnable() {
            // The worker reports exactly one of TIMED_OUT, SUCCEEDED or FAILED to the callback. A
            // thrown error leaves retVal at FAILED.
            final String R_NAME = "startInstanceAsyncWorker(" + serverName + ", " + host + ", " + cell + ", " + cluster + ", " + timeAllowed + ")";

            public void run() {
                if (tc.isEntryEnabled())
                    Tr.entry(tc, R_NAME);
                ICOAWResponse retVal = ICOAWResponse.FAILED; // default to
                                                             // failure.
                SecurityHelper.Subject systemSubject = null;
                try {
                    systemSubject = SecurityHelper.pushServerCredentials();
                    try {
                        // Create an arraylist of target states -- we're waiting
                        // for the server to go from maintenance mode to started.
                        // Because we'll get two callbacks with different states,
                        // we need to wait for the correct one.
                        ArrayList<StateSensor.StateCBInterface.State> targetStateList = new ArrayList<StateSensor.StateCBInterface.State>();
                        targetStateList.add(StateSensor.StateCBInterface.State.STARTED);
                        targetStateList.add(StateSensor.StateCBInterface.State.MAINTENANCE);
                        // we want a return value from starting the instance.
                        // if the start was refused we should not wait for the state change.
                        retVal = invokeChangeOpAndWait(serverName, host, cell, targetStateList, timeAllowed, "launchProcess", true, R_NAME);
                    }
                    catch (Throwable e) {
                        // Error returned by start attempt. Trace it.
                        Tr.error(tc, "PC_StartInstance_Err", new Object[] { "N/A", host, serverName, e });
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": Failed: " + e.getLocalizedMessage());
                            Tr.debug(tc, R_NAME + ": " + Helpers.getStackTrace(e));
                        }
                    }
                    // On success, refill the instance into its cluster.
                    if ((ICOAWResponse.SUCCEEDED == retVal) && (null != cluster) && (cluster.length() > 0)) {
                        refillInstanceSync(serverName, host, cell, cluster);
                    }
                    // Notify the caller whether we succeeded or failed, if caller has provided
                    // a callback.
                    if (null != callback) {
                        if (ICOAWResponse.TIMED_OUT == retVal) {
                            callback.setTimedOut(serverName, host, cell, ChangerCBInterface.OperationInQuestion.START);
                        } else if (ICOAWResponse.SUCCEEDED == retVal) {
                            callback.setSucceeded(serverName, host, cell, ChangerCBInterface.OperationInQuestion.START);
                        } else {
                            callback.setFailed(serverName, host, cell, ChangerCBInterface.OperationInQuestion.START);
                        }
                    }
                } finally {
                    SecurityHelper.popServerCredentials(systemSubject);
                }
                if (tc.isEntryEnabled())
                    Tr.exit(tc, R_NAME + ": " + retVal);
            }
        };
        // Each call starts its own unpooled thread. The returned true does not reflect the start's
        // outcome.
        new Thread(task).start();
        boolean retVal = true; // Return that we succeeded, assume the commands
                               // will work.
        // Note that we may have situations where the command(s) fail, but we'll
        // still return success.
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to start a given instance asynchronously. <br>
     * This method starts a thread to perform the start asynchronously, then immediately returns. <br>
     * 
     * @param serverKey
     *                  key identifying the server.
     * @param cluster
     *                  cluster that the server belongs to.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean startInstanceAsync(ServerKey serverKey, String cluster, long timeAllowed, ChangerCBInterface callback) {
        return startInstanceAsync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), cluster, timeAllowed, callback);
    }

    /**
     * Generates the information necessary to stop the given instance.
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides on.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return an MBeanOp object allowing for execution of the given operation.
     */
    public MBeanOp getStopMBeanOp(String serverName, String host, String cell, String clusterName, long timeAllowed) {
        final String logPrefix = "getStopMBeanOp(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // The stop is invoked on the server's own process MBean, not the NodeAgent. A missing
        // MBean yields null.
        MBeanOp op = getPartialMBeanOpForServer(serverName, host, cell, clusterName);
        if (null != op) {
            op.methodName = "stop";
            op.signature = new String[] {};
            op.parameters = new String[] {};
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + op);
        return op;
    }

    /**
     * Invoked to stop a given instance asynchronously. <br>
     * This method starts a thread to perform the stop asynchronously, then immediately returns. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean stopInstanceAsync(String serverName, final String host, final String cell, String clusterName, final long timeAllowed, final ChangerCBInterface callback) {
        final String logPrefix = "stopInstanceAsync(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        final Runnable task = new Runnable() {
            private final String R_NAME = "stopInstanceAsyncWorker(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";

            public void run() {
                if (tc.isEntryEnabled())
                    Tr.entry(tc, R_NAME);
                SecurityHelper.Subject systemSubject = null;
                ICOAWResponse retVal = ICOAWResponse.FAILED; // default to
                                                             // failure.
                try {
                    systemSubject = SecurityHelper.pushServerCredentials();
                    try {
                        // Drain the instance before stopping it.
                        drainInstanceSync(serverName, host, cell, timeAllowed);
                        // Create an arraylist of target states -- we're waiting
                        // for the server to reach the stopped state.
                        ArrayList<StateSensor.StateCBInterface.State> targetStateList = new ArrayList<StateSensor.StateCBInterface.State>();
                        targetStateList.add(StateSensor.StateCBInterface.State.STOPPED);
                        // we want a return value from stopping the instance.
                        retVal = invokeChangeOpAndWait(serverName, host, cell, targetStateList, timeAllowed, "stop", true, R_NAME);
                    }
                    catch (Throwable e) {
                        // Error returned by stop attempt. Trace it.
                        Tr.error(tc, "PC_StopInstance_Err", new Object[] { "N/A", host, serverName, e });
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": Failed: " + e.getLocalizedMessage());
                            Tr.debug(tc, R_NAME + ": " + Helpers.getStackTrace(e));
                        }
                    }
                    // Notify the caller whether we succeeded or failed, if caller has provided
                    // a callback.
                    if (null != callback) {
                        if (ICOAWResponse.TIMED_OUT == retVal) {
                            callback.setTimedOut(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        } else if (ICOAWResponse.SUCCEEDED == retVal) {
                            callback.setSucceeded(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        } else {
                            callback.setFailed(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        }
                    }
                } finally {
                    SecurityHelper.popServerCredentials(systemSubject);
                }
                if (tc.isEntryEnabled())
                    Tr.exit(tc, R_NAME + ": " + retVal);
            }
        };
        new Thread(task).start();
        boolean retVal = true; // Return that we succeeded, assume the commands
                               // will work.
        // Note that we may have situations where the command(s) fail, but we'll
        // still return success.
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to stop a given instance asynchronously. <br>
     * This method starts a thread to perform the stop asynchronously, then immediately returns. <br>
     * 
     * @param serverKey
     *                  key identifying the server.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean stopInstanceAsync(ServerKey serverKey, String clusterName, long timeAllowed, ChangerCBInterface callback) {
        return stopInstanceAsync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), clusterName, timeAllowed, callback);
    }

    /**
     * Invoked to stop a given instance from a synchronous interface. <br>
     * This method starts a thread to perform the stop asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if the operation succeeded.
     */
    public boolean stopInstanceSync(String serverName, String host, String cell, String clusterName, long timeAllowed) {
        final String logPrefix = "stopInstanceSync(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Synchronous behavior is implemented by having the async api wake us
        // up.
        CBHandler returnhandler = new CBHandler();
        boolean retVal = false;
        if (!stopInstanceAsync(serverName, host, cell, clusterName, timeAllowed, returnhandler)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Failed to start worker thread.");
            retVal = false;
        } else {
            // Know we started the worker thread, so wait for it to wake us up.
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Waiting for thread to complete.");
            // This blocks for up to timeAllowed * 2, but the worker's drain plus stop can exceed
            // that. In that case this returns without the final outcome.
            retVal = returnhandler.waitForOutcome(serverName, host, ChangerCBInterface.OperationInQuestion.STOP, timeAllowed * 2);
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Thread completed.");
        }
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to stop a given instance from a synchronous interface. <br>
     * This method starts a thread to perform the stop asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverKey
     *                  key to identify the server.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if the operation succeeded.
     */
    public boolean stopInstanceSync(ServerKey serverKey, String clusterName, long timeAllowed) {
        return stopInstanceSync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), clusterName, timeAllowed);
    }

    /**
     * Generates the information necessary to stop the given instance.
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides on.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return an MBeanOp object allowing for execution of the given operation.
     */
    public MBeanOp getStopImmediateMBeanOp(String serverName, String host, String cell, String clusterName, long timeAllowed) {
        final String logPrefix = "getStopImmediateMBeanOp(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        MBeanOp op = getPartialMBeanOpForServer(serverName, host, cell, clusterName);
        if (null != op) {
            op.methodName = "stopImmediate";
            op.signature = new String[] {};
            op.parameters = new String[] {};
        }
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix + ": " + op);
        return op;
    }

    /**
     * Invoked to stop immediately a given instance asynchronously. <br>
     * This method starts a thread to perform the stopImmediate asynchronously, then immediately returns. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean stopImmediateInstanceAsync(String serverName, final String host, final String cell, String clusterName, final long timeAllowed, final ChangerCBInterface callback) {
        final String logPrefix = "stopInstanceAsync(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        final Runnable task = new Runnable() {
            // These trace names are shared with the plain stop path, and callbacks use
            // OperationInQuestion.STOP, so a CBHandler cannot tell the two apart.
            private final String R_NAME = "stopInstanceAsyncWorker(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";

            public void run() {
                if (tc.isEntryEnabled())
                    Tr.entry(tc, R_NAME);
                SecurityHelper.Subject systemSubject = null;
                ICOAWResponse retVal = ICOAWResponse.FAILED; // default to
                                                             // failure.
                try {
                    systemSubject = SecurityHelper.pushServerCredentials();
                    try {
                        // Drain the instance before stopping it.
                        drainInstanceSync(serverName, host, cell, timeAllowed);
                        // Create an arraylist of target states -- we're waiting
                        // for the server to reach the stopped state.
                        ArrayList<StateSensor.StateCBInterface.State> targetStateList = new ArrayList<StateSensor.StateCBInterface.State>();
                        targetStateList.add(StateSensor.StateCBInterface.State.STOPPED);
                        // we want a return value from stopping the instance.
                        retVal = invokeChangeOpAndWait(serverName, host, cell, targetStateList, timeAllowed, "stopImmediate", true, R_NAME);
                    }
                    catch (Throwable e) {
                        // Error returned by stop attempt. Trace it.
                        Tr.error(tc, "PC_StopInstance_Err", new Object[] { "N/A", host, serverName, e });
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": Failed: " + e.getLocalizedMessage());
                            Tr.debug(tc, R_NAME + ": " + Helpers.getStackTrace(e));
                        }
                    }
                    // Notify the caller whether we succeeded or failed, if caller has provided
                    // a callback.
                    if (null != callback) {
                        if (ICOAWResponse.TIMED_OUT == retVal) {
                            callback.setTimedOut(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        } else if (ICOAWResponse.SUCCEEDED == retVal) {
                            callback.setSucceeded(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        } else {
                            callback.setFailed(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        }
                    }
                } finally {
                    SecurityHelper.popServerCredentials(systemSubject);
                }
                if (tc.isEntryEnabled())
                    Tr.exit(tc, R_NAME + ": " + retVal);
            }
        };
        new Thread(task).start();
        boolean retVal = true; // Return that we succeeded, assume the commands
                               // will work.
        // Note that we may have situations where the command(s) fail, but we'll
        // still return success.
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to stop a given instance asynchronously. <br>
     * This method starts a thread to perform the stop asynchronously, then immediately returns. <br>
     * 
     * @param serverKey
     *                  key identifying the server.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean stopImmediateInstanceAsync(ServerKey serverKey, String clusterName, long timeAllowed, ChangerCBInterface callback) {
        return stopImmediateInstanceAsync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), clusterName, timeAllowed, callback);
    }

    /**
     * Invoked to stop a given instance from a synchronous interface. <br>
     * This method starts a thread to perform the stop asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if the operation succeeded.
     */
    public boolean stopImmediateInstanceSync(String serverName, String host, String cell, String clusterName, long timeAllowed) {
        final String logPrefix = "stopInstanceSync(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Synchronous behavior is implemented by having the async api wake us
        // up.
        CBHandler returnhandler = new CBHandler();
        boolean retVal = false;
        if (!stopImmediateInstanceAsync(serverName, host, cell, clusterName, timeAllowed, returnhandler)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Failed to start worker thread.");
            retVal = false;
        } else {
            // Know we started the worker thread, so wait for it to wake us up.
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Waiting for thread to complete.");
            // Waits for the STOP outcome, which is the same key the stop-immediate worker reports.
            retVal = returnhandler.waitForOutcome(serverName, host, ChangerCBInterface.OperationInQuestion.STOP, timeAllowed * 2);
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Thread completed.");
        }
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to stop immediately a given instance from a synchronous interface. <br>
     * This method starts a thread to perform the stop asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverKey
     *                  key to identify the server.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if the operation succeeded.
     */
    public boolean stopImmediateInstanceSync(ServerKey serverKey, String clusterName, long timeAllowed) {
        return stopImmediateInstanceSync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), clusterName, timeAllowed);
    }

    /**
     * @param serverKey
     *                  key to identify the server.
     * @param mode
     *                  mode to change the server to: 4 takes the server out of maintenance mode,
     *                  3 sets affinity maintenance mode, 6 sets break maintenance mode,
     *                  7 sets stop maintenance mode; any other value sets affinity maintenance mode.
     */
    public CommandResult setMaintMode(ServerKey serverKey, int mode) {
        CommandResult ret = null;
        if (tc.isDebugEnabled())
            Tr.debug(tc, "setMaintMode key " + serverKey + " mode " + mode);
        // @todo need to talk in and have someone to tell us the command to
        // setup for this so it is remotable.
        String workSpaceName = null;
        WorkSpace workSpace = null;
        CommandMgr mgr = null;
        if (tc.isDebugEnabled())
            Tr.debug(tc, "run setting up admin task cmd");
        // Any mode other than 4, 6 or 7 drains with affinity.
        String _mode = "affinity"; // default to the least impacting drain
        String serverMode = "setMaintenanceMode";
        if (mode == 4) {
            serverMode = "unsetMaintenanceMode";
        } else {
            serverMode = "setMaintenanceMode";
            if (mode == 3)
                _mode = "affinity";
            if (mode == 6)
                _mode = "break";
            if (mode == 7)
                _mode = "stop";
        }
        // The workspace name is the class name plus the current time. This gives each call its own
        // workspace, which the finally removes again.
        String encodedWorkSpaceId = this.getClass().toString() + System.currentTimeMillis();
        workSpaceName = encodedWorkSpaceId;
        SecurityHelper.Subject systemSubject = null;
        // Get the command manager to create the command instance.
        mgr = CommandMgr.getCommandMgr();
        AdminCommand command = null;
        // We'll need the config service session to save the config changes.
        Session configSession = null;
        // Need the config service instance to save config changes.
        ConfigService configSvc = null;
        try {
            systemSubject = SecurityHelper.pushServerCredentials();
            // Get the config service session
            configSvc = ConfigServiceFactory.getConfigService();
            // Get our workspace, with which we'll associate the config service
            // session.
            workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
            // Create our command
            command = mgr.createCommand(serverMode);
            // Create and associate the config session with our command.
            configSession = new Session(workSpace.getUserName(), true);
            command.setConfigSession(configSession);
            // Set the command parms
            command.setTargetObject(serverKey.nodeName);
            command.setParameter("name", serverKey.serverName);
            // Unsetting maintenance mode takes no mode parameter.
            if (mode != 4) {
                command.setParameter("mode", _mode);
            }
            if (tc.isDebugEnabled())
                Tr.debug(tc, "setMaintMode executing cmd");
            // execute the command
            command.execute();
            ret = command.getCommandResult();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "setMaintMode cmd executed with result " + (ret != null ? new Boolean(ret.isSuccessful()).toString() : " but with no result"));
        }
        catch (InvalidParameterValueException error) {
            error.printStackTrace(System.out);
        }
        catch (InvalidParameterNameException error) {
            error.printStackTrace(System.out);
        }
        catch (CommandNotFoundException error) {
            error.printStackTrace(System.out);
        }
        catch (CommandException error) {
            error.printStackTrace(System.out);
        }
        catch (ConnectorException error) {
            error.printStackTrace(System.out);
        }
        catch (WorkSpaceException error) {
            error.printStackTrace(System.out);
        }
        catch (Throwable e) {
            e.printStackTrace(System.out);
        } finally {
            // The config session is always discarded and never saved here. Only the command's own
            // effect persists.
            if (configSession != null && configSvc != null) {
                try {
                    configSvc.discard(configSession);
                }
                catch (Exception e) {
                    e.printStackTrace(System.out);
                }
            }
            if (workSpace != null) {
                try {
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
                }
                catch (WorkSpaceException error) {
                }
            }
            // Credentials are popped last, after the workspace cleanup that still runs under them.
            SecurityHelper.popServerCredentials(systemSubject);
        }
        return ret;
    }

    /**
     * Generates the information necessary to kill the given instance.
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides on.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return an MBeanOp object allowing for execution of the given operation.
     */
    public MBeanOp getTerminateMBeanOp(String serverName, String host, String cell, String clusterName, long timeAllowed) {
        final String logPrefix = "getStopImmediateMBeanOp(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Look for the NodeAgent... We can't do the terminate without this
        // mbean.
        MBeanOp op = getPartialMBeanOpForNodeAgent(serverName, host, cell);
        if (null != op) {
            op.methodName = "terminate";
            op.signature = new String[] { "java.lang.String" };
            op.parameters = new Object[] { serverName };
        }
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix + ": " + op);
        return op;
    }

    /**
     * Invoked to terminate a given instance from a synchronous interface. <br>
     * This method starts a thread to perform the stop asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides on.
     * @param cell
     *                  cell that the server resides in.
     * @param cluster 
     *                  cluster that the server belongs to.  May be null, in which case will only
     *                  be called by processes which do not need to refill to the cluster on startup.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if the operation succeeded.
     */
    public boolean terminateInstanceSync(String serverName, String host, String cell, String cluster, long timeAllowed) {
        final String logPrefix = "terminateInstanceSync(" + serverName + ", " + host + ", " + cell + ", " + cluster + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Synchronous behavior is implemented by having the async api wake us
        // up.
        CBHandler returnhandler = new CBHandler();
        boolean retVal = false;
        if (!terminateInstanceAsync(serverName, host, cell, cluster, timeAllowed, returnhandler)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Failed to start worker thread.");
            retVal = false;
        } else {
            // Know we started the worker thread, so wait for it to wake us up.
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Waiting for thread to complete.");
            // Terminate reports under the STOP key, so waiting for STOP here matches the worker's
            // callback.
            retVal = returnhandler.waitForOutcome(serverName, host, ChangerCBInterface.OperationInQuestion.STOP, timeAllowed * 2);
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Thread completed.");
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to terminate a given instance from a synchronous interface. <br>
     * This method starts a thread to perform the stop asynchronously, and then blocks waiting for either the thread to complete its operation, or the timeout to occur. <br>
     * 
     * @param serverKey
     *                  key to identify the server.
     * @param cluster 
     *                  cluster that the server belongs to.  May be null, in which case will only
     *                  be called by processes which do not need to refill to the cluster on startup.
     * 
     * @param timeAllowed
     *                  time allotted for the operation.
     * @return true if the operation succeeded.
     */
    public boolean terminateInstanceSync(ServerKey serverKey, String cluster, long timeAllowed) {
        return terminateInstanceSync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), cluster, timeAllowed);
    }

    /**
     * Invoked to terminate a given instance asynchronously. <br>
     * This method starts a thread to perform the terminate asynchronously, then immediately returns. <br>
     * 
     * @param serverName
     *                  name of the server to start.
     * @param host
     *                  host that the server resides it.
     * @param cell
     *                  cell that the server resides in.
     * @param cluster 
     *                  cluster that the server belongs to.  May be null, in which case will only
     *                  be called by processes which do not need to refill to the cluster on startup.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean terminateInstanceAsync(String serverName, final String host, final String cell, final String cluster, final long timeAllowed, final ChangerCBInterface callback) {
        final String logPrefix = "terminateInstanceAsync(" + serverName + ", " + host + ", " + cell + ", " + cluster + ", " + timeAllowed + ")";
        int cBHandle = 0;
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Create, then start a thread to terminate the instance asynchronously, then
        // return to the caller.
        final Runnable task = new Runnable() {
            final String R_NAME = "terminateInstanceAsyncWorker(" + serverName + ", " + host + ", " + cell + ", " + cluster + ", " + timeAllowed + ")";

            public void run() {
                if (tc.isEntryEnabled())
                    Tr.entry(tc, R_NAME);
                SecurityHelper.Subject systemSubject = null;
                ICOAWResponse retVal = ICOAWResponse.FAILED; // default to
                                                             // failure.
                try {
                    systemSubject = SecurityHelper.pushServerCredentials();
                    try {
                        // Drain the instance before terminating it.
                        drainInstanceSync(serverName, host, cell, timeAllowed);
                        // Create an arraylist of target states -- we're waiting
                        // for the server to reach the stopped state.
                        ArrayList<StateSensor.StateCBInterface.State> targetStateList = new ArrayList<StateSensor.StateCBInterface.State>();
                        targetStateList.add(StateSensor.StateCBInterface.State.STOPPED);
                        // we want a return value from terminating the instance.
                        retVal = invokeChangeOpAndWait(serverName, host, cell, targetStateList, timeAllowed, "terminate", true, R_NAME);
                    }
                    catch (Throwable e) {
                        // Error returned by terminate attempt. Trace it.
                        Tr.error(tc, "PC_StopInstance_Err", new Object[] { "N/A", host, serverName, e });
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": Failed: " + e.getLocalizedMessage());
                            Tr.debug(tc, R_NAME + ": " + Helpers.getStackTrace(e));
                        }
                    }
                    // Notify the caller whether we succeeded or failed, if caller has provided
                    // a callback.
                    if (null != callback) {
                        if (ICOAWResponse.TIMED_OUT == retVal) {
                            callback.setTimedOut(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        } else if (ICOAWResponse.SUCCEEDED == retVal) {
                            callback.setSucceeded(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        } else {
                            callback.setFailed(serverName, host, cell, ChangerCBInterface.OperationInQuestion.STOP);
                        }
                    }
                } finally {
                    SecurityHelper.popServerCredentials(systemSubject);
                }
                if (tc.isEntryEnabled())
                    Tr.exit(tc, R_NAME + ": " + retVal);
            }
        };
        new Thread(task).start();
        boolean retVal = true; // Return that we succeeded, assume the commands
                               // will work.
        // Note that we may have situations where the command(s) fail, but we'll
        // still return success.
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Invoked to terminate a given instance asynchronously. <br>
     * This method starts a thread to perform the terminate asynchronously, then immediately returns. <br>
     * 
     * @param serverKey
     *                  key identifying the server.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.
     * @return true if it appeared as though the operation would succeed, false if not.
     */
    public boolean terminateInstanceAsync(ServerKey serverKey, String cluster, long timeAllowed, ChangerCBInterface callback) {
        return terminateInstanceAsync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), cluster, timeAllowed, callback);
    }

    /**
     * Quiesces the given instance and blocks until the drain completes or the timeout occurs.
     * 
     * @param serverName
     *                  name of the server to drain.
     * @param host
     *                  node that the server resides on.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.*/
    public boolean drainInstanceSync(String serverName, String host, String cell, long timeAllowed) {
        // This blocks for at most timeAllowed * 2. The worker may itself wait up to timeAllowed in
        // quiesceServer and again in the container quiesce.
        final String logPrefix = "drainInstanceSync(" + serverName + ", " + host + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Synchronous behavior is implemented by having the async api wake us
        // up.
        CBHandler returnhandler = new CBHandler();
        boolean retVal = false;
        if (!drainInstanceAsync(serverName, host, cell, timeAllowed, returnhandler)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Failed to start worker thread.");
            retVal = false;
        } else {
            // Know we started the worker thread, so wait for it to wake us up.
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Waiting for thread to complete.");
            retVal = returnhandler.waitForOutcome(serverName, host, ChangerCBInterface.OperationInQuestion.DRAIN, timeAllowed * 2);
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Thread completed.");
        }
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * @param serverKey
     *                  key to identify the server.
     * @param timeAllowed
     *                  time allotted for the operation.*/
    public boolean drainInstanceSync(ServerKey serverKey, long timeAllowed) {
        return drainInstanceSync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), timeAllowed);
    }

    /**
     * Holder for the outcome of an ObjectGrid container quiesce.
     */
    private class OGQuiesceRetCode {

        /**
         * Written by the notification listener and read by the drain worker. Both access it under
         * this object's lock.
         */
        public boolean retCode;
    }

    /**
     * Quiesces the given instance in a worker thread, then immediately returns.
     * 
     * @param serverName
     *                  name of the server to drain.
     * @param host
     *                  node that the server resides on.
     * @param cell
     *                  cell that the server resides in.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.*/
    public boolean drainInstanceAsync(String serverName, String host, String cell, long timeAllowed, ChangerCBInterface callback) {
        // Quiesces the server and, when present, its ObjectGrid container on a new thread. The
        // callback receives DRAIN succeeded or failed.
        final String logPrefix = "drainInstanceAsync(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // The worker runs under pushed server credentials, and the finally always pops them, even
        // if the callback throws.
        Runnable task = new Runnable() {
            final String R_NAME = "drainInstanceAsyncWorker(" + serverName + ", " + host + ", " + cell + ", " + timeAllowed + ")";

            public void run() {
                ObjectName processOName = null; // used for the Server MBean.
                if (tc.isEntryEnabled())
                    Tr.entry(tc, R_NAME);
                boolean didItWork = false; // default to failure
                SecurityHelper.Subject systemSubject = null;
                try {
                    systemSubject = SecurityHelper.pushServerCredentials();
                    // Allocate an ObjectName that we can search with...
                    try {
                        // The wildcard query finds the QuiesceManager of this exact process and
                        // node. The first match is used, and an empty result fails the drain.
                        processOName = new ObjectName("WebSphere:*," + "type=QuiesceManager," + "node=" + host + "," + "process=" + serverName);
                    }
                    catch (MalformedObjectNameException e2) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": Exception encountered creating ObjectName for QuiesceManager: " + e2.getLocalizedMessage());
                        }
                        // Clear it so we don't try to use it.
                        processOName = null;
                    }
                    if (null != processOName) {
                        try {
                            AdminService adminSvc = AdminServiceFactory.getAdminService();
                            if (null != adminSvc) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, R_NAME + ": Got an AdminService.");
                                }
                                Set rc = adminSvc.queryNames(processOName, null);
                                if (null != rc && rc.size() > 0) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, R_NAME + ": Got a good serverSet -- serverSet was:", rc);
                                    }
                                    // Get the Server ObjectName from the returned Set of names.
                                    processOName = (ObjectName) (rc.iterator().next());
                                    try {
                                        String sig[]; // Will hold the signature of the call that we make.
                                        Object[] parms; // Will holds the arguments that we'll pass to the
                                                        // call.
                                        int seconds;
                                        // Quiesce the server.
                                        // Must call quiesce server with the number of SECONDS wait time.
                                        seconds = (int) (timeAllowed / 1000);
                                        // A positive wait of less than 30 seconds is raised to 30 seconds;
                                        // zero or less is passed on as no argument at all.
                                        if ((seconds > 0) && (seconds < 30))
                                            seconds = 30;
                                        Integer secondsObj = new Integer(seconds);
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, R_NAME + ": Invoking quiesceServer(" + secondsObj + " seconds) on objectName: " + processOName);
                                        }
                                        // If the seconds value provided was <=0, we send no args, just the method name.
                                        sig = (seconds > 0) ? new String[] { "int" } : new String[] {};
                                        parms = (seconds > 0) ? new Object[] { secondsObj } : new Object[] {};
                                        Object rc2 = adminSvc.invoke(processOName, "quiesceServer", parms, sig);
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, R_NAME + ": MBean invocation did not throw an exception.");
                                        }
                                        // If we got a non-null rc, it should be a boolean.
                                        // Let's check out the rc.
                                        if ((null != rc2) && (rc2 instanceof Boolean)) {
                                            didItWork = ((Boolean) rc2).booleanValue();
                                        }
                                        if (tc.isDebugEnabled()) {
                                            if (null == rc2) {
                                                Tr.debug(tc, R_NAME + ": MBean invocation returned 'null'.");
                                            } else {
                                                Tr.debug(tc, R_NAME + ": MBean invocation returned '" + didItWork + "'.");
                                            }
                                        }
                                        // If WODM exists quiesce the OG images
                                        ObjectName ogContainerName = new ObjectName("com.ibm.websphere.objectgrid:*," + "type=ObjectGridContainer," + "node=" + host + "," + "process=" + serverName);
                                        // If an ObjectGrid container is registered in this
                                        // process, it is quiesced as well. Its completion
                                        // notification then decides didItWork in place of the
                                        // quiesceServer result.
                                        if (ogContainerName != null) {
                                            Set rc3 = adminSvc.queryNames(ogContainerName, null);
                                            if (rc3 != null && rc3.size() > 0) {
                                                ObjectName ogContainerTmp = (ObjectName) (rc3.iterator().next());
                                                if (tc.isDebugEnabled()) {
                                                    Tr.debug(tc, R_NAME + ": OG container mbean found");
                                                }
                                                final OGQuiesceRetCode waitObj = new OGQuiesceRetCode();
                                                waitObj.retCode = false;
                                                final ObjectName ogContainerTmpName = ogContainerTmp;
                                                // The listener is added before quiesceContainer is
                                                // invoked, so a completion notification sent during
                                                // the invoke is still seen.
                                                adminSvc.addNotificationListener(ogContainerTmpName, new NotificationListener() {

                                                    public void handleNotification(Notification notification, Object handback) {
                                                        if (tc.isEntryEnabled())
                                                            Tr.entry(tc, R_NAME + ": OG mbean handleNotification ", new Object[] { notification, handback, notification.getUserData() });
                                                        // Only this user-data value marks completion. Other
                                                        // notifications from the container are traced and
                                                        // ignored.
                                                        if ("og.container.quiesce.complete".equals(notification.getUserData())) {
                                                            synchronized (waitObj) {
                                                                waitObj.retCode = true;
                                                                waitObj.notify();
                                                            }
                                                        }
                                                    }
                                                }, null, null);
                                                if (tc.isDebugEnabled()) {
                                                    Tr.debug(tc, R_NAME + ": OG quiesceContainer about to be called");
                                                }
                                                String opName = "quiesceContainer";
                                                adminSvc.invoke(ogContainerTmpName, opName, new Object[] { Boolean.TRUE }, new String[] { "java.lang.Boolean" });
                                                if (tc.isDebugEnabled()) {
                                                    Tr.debug(tc, R_NAME + ": OG quiesceContainer called");
                                                }
                                                // This waits at most timeAllowed ms. A notification
                                                // that already set retCode before this point is
                                                // still read, because retCode is checked before the
                                                // wait under the same lock. A timeAllowed of 0 waits
                                                // without limit, as Object.wait does.
                                                synchronized (waitObj) {
                                                    if (!waitObj.retCode)
                                                        waitObj.wait(timeAllowed);
                                                    didItWork = waitObj.retCode;
                                                }
                                                if (tc.isDebugEnabled()) {
                                                    Tr.debug(tc, R_NAME + ": wait ended, ret code - " + waitObj.retCode);
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception e1) {
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "Exception encountered on invokation of quiesceServer on MBean", e1);
                                        }
                                        didItWork = false;
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, R_NAME + ": Didn't get a good serverSet -- serverSet was:", rc);
                                    }
                                    didItWork = false;
                                }
                            } else {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, R_NAME + ": Didn't get an an AdminService.");
                                }
                                didItWork = false;
                            }
                        }
                        catch (Throwable e) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, R_NAME + ": Failed: " + e.getLocalizedMessage());
                                Tr.debug(tc, R_NAME + ": " + Helpers.getStackTrace(e));
                            }
                            didItWork = false;
                        }
                    } else {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": Didn't get a server ObjectName.");
                        }
                        didItWork = false;
                    }
                    // Notify the caller whether we succeeded or failed, if caller has provided
                    // a callback.
                    if (null != callback) {
                        if (false == didItWork) {
                            callback.setFailed(serverName, host, cell, ChangerCBInterface.OperationInQuestion.DRAIN);
                        } else {
                            callback.setSucceeded(serverName, host, cell, ChangerCBInterface.OperationInQuestion.DRAIN);
                        }
                    }
                } finally {
                    SecurityHelper.popServerCredentials(systemSubject);
                }
                if (tc.isEntryEnabled())
                    Tr.exit(tc, R_NAME);
            }
        };
        // The returned true only means the worker was started. The real outcome arrives through
        // the callback.
        new Thread(task).start();
        boolean retVal = true; // Return that we succeeded, assume the commands
                               // will work.
        // Note that we may have situations where the command(s) fail, but we'll
        // still return success.
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * @param serverKey
     *                  key to identify the server.
     * @param timeAllowed
     *                  time allotted for the operation.
     * @param callback callback to be used to notify caller whether the operation succeeded.*/
    public boolean drainInstanceAsync(ServerKey serverKey, long timeAllowed, ChangerCBInterface callback) {
        return drainInstanceAsync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), timeAllowed, callback);
    }

    /**
     * Enables the instance in its cluster's DWLM and blocks until done or the default timeout occurs.
     */
    public boolean refillInstanceSync(String serverName, String host, String cell, String cluster) {
        final String logPrefix = "refillInstanceSync(" + serverName + ", " + host + ", " + cell + ", " + cluster + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Synchronous behavior is implemented by having the async api wake us
        // up.
        CBHandler returnhandler = new CBHandler();
        boolean retVal = false;
        if (!refillInstanceAsync(serverName, host, cell, cluster, returnhandler)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Failed to start worker thread.");
            retVal = false;
        } else {
            // Know we started the worker thread, so wait for it to wake us up.
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Waiting for thread to complete.");
            // Refill has no caller-supplied timeout, so the fixed DEFAULT_TIMEOUT of 180000 ms (3
            // minutes) applies.
            retVal = returnhandler.waitForOutcome(serverName, host, ChangerCBInterface.OperationInQuestion.REFILL, DEFAULT_TIMEOUT);
            if (tc.isDebugEnabled())
                Tr.debug(tc, logPrefix + ": Thread completed.");
        }
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    public boolean refillInstanceSync(ServerKey serverKey, String cluster) {
        return refillInstanceSync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), cluster);
    }

    /**
     * Enables the instance in its cluster's DWLM in a worker thread, then immediately returns.
     */
    public boolean refillInstanceAsync(final String serverName, final String host, final String cell, final String cluster, final ChangerCBInterface callback) {
        final String logPrefix = "refillInstanceAsync(" + serverName + ", " + host + ", " + cell + ", " + cluster + ")";
        if (tc.isEntryEnabled())
            Tr.entry(tc, logPrefix);
        // Create, then start a thread to refill the instance asynchronously, then
        // return to the caller.
        final Runnable task = new Runnable() {
            final String R_NAME = "refillInstanceAsyncWorker(" + serverName + ", " + host + ", " + cell + ", " + cluster + ")";

            public void run() {
                SecurityHelper.Subject systemSubject = null;
                try {
                    systemSubject = SecurityHelper.pushServerCredentials();
                    int retCode = 0;
                    // Without a cluster name the refill always reports failure. It never throws.
                    if ((null != cluster) && (cluster.length() > 0)) {
                        // If we have a good clustername, ask DWLM to enable for us.
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, R_NAME + ": calling enable() on DWLM.");
                        }
                        ObjectName dwlmProcess = null;
                        // Query for the DWLM MBean of the cluster.
                        try {
                            // The cluster's DWLM MBean is looked up through the node's
                            // AdminClient, and the first match is used.
                            dwlmProcess = new ObjectName("WebSphere:*," + "type=DWLM," + "cluster=" + cluster);
                        }
                        catch (MalformedObjectNameException e2) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, R_NAME + ": Exception encountered creating ObjectName for DWLM: " + e2.getLocalizedMessage());
                            }
                            // Clear it so we don't try to use it.
                            dwlmProcess = null;
                        }
                        if (null != dwlmProcess) {
                            try {
                                AdminClient adminClient = null;
                                // With security enabled, the AdminClient is created as system, so
                                // it does not depend on the caller's identity.
                                if (SecurityContext.isSecurityEnabled()) {
                                    adminClient = doPrivilegedGetAdminClient(host);
                                } else {
                                    adminClient = getAdminClient(host);
                                }
                                if (null != adminClient) {
                                    Set rc = adminClient.queryNames(dwlmProcess, null);
                                    if (null != rc && rc.size() > 0) {
                                        // Use the first DWLM ObjectName from the returned Set of
                                        // names.
                                        dwlmProcess = (ObjectName) (rc.iterator().next());
                                        String sig[] = { "java.lang.String", "java.lang.String" };
                                        Object[] parms = { host, serverName };
                                        adminClient.invoke(dwlmProcess, "enable", parms, sig);
                                        // Success only means enable did not throw. Its return
                                        // value is not inspected.
                                        retCode = 1;
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, R_NAME + ": MBean invocation did not throw an exception.");
                                        }
                                    } else {
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, R_NAME + ": Didn't get a good serverSet -- serverSet was:", rc);
                                        }
                                        retCode = 0;
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        // A missing AdminClient is treated as a cluster without
                                        // DWLM and reported as failed.
                                        Tr.debug(tc, R_NAME + ": could not create AdminClient, assuming no DWLM for this cluster.");
                                    }
                                    retCode = 0;
                                }
                            }
                            catch (Throwable e) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, R_NAME + ": Caught exception: " + e.getLocalizedMessage());
                                }
                                retCode = 0;
                            }
                        } else {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, R_NAME + ": Didn't get a server ObjectName.");
                            }
                            retCode = 0;
                        }
                    } else {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "No clusterName provided, cannot enable.");
                        }
                        retCode = 0;
                    }
                    // Notify the caller whether we succeeded or failed, if caller
                    // has provided
                    // a callback.
                    if (null != callback) {
                        if (0 == retCode) {
                            callback.setFailed(serverName, host, cell, ChangerCBInterface.OperationInQuestion.REFILL);
                        } else {
                            callback.setSucceeded(serverName, host, cell, ChangerCBInterface.OperationInQuestion.REFILL);
                        }
                    }
                } finally {
                    SecurityHelper.popServerCredentials(systemSubject);
                }
            }
        };
        new Thread(task).start();
        boolean retVal = true; // Return that we succeeded, assume the commands
                               // will work.
        // Note that we may have situations where the command(s) fail, but we'll
        // still return success.
        if (tc.isEntryEnabled())
            Tr.exit(tc, logPrefix + ": " + retVal);
        return retVal;
    }

    /**
     * Enables the instance in its cluster's DWLM in a worker thread, then immediately returns.
     */
    public boolean refillInstanceAsync(ServerKey serverKey, String cluster, ChangerCBInterface callback) {
        return refillInstanceAsync(serverKey.getServerName(), serverKey.getNodeName(), serverKey.getCellName(), cluster, callback);
    }

    /**
     * Runs getAdminClient in the system security context. Any privileged-action failure is
     * recorded to FFDC and becomes null.
     */
    private AdminClient doPrivilegedGetAdminClient(final String nodeName) {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction() {

            public Object run() {
                return getAdminClient(nodeName);
            }
        };
        try {
            return (AdminClient) SecurityContext.runAsSystem(action);
        }
        catch (PrivilegedActionException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.container.state.impl.StateChangerServerImpl.doPrivilegedGetAdminClient", "1205");
            return null;
        }
    }

    /**
     * Returns null instead of throwing when the client cannot be created, so every caller must
     * check for null.
     */
    private AdminClient getAdminClient(String nodeName) {
        try {
            return ConfigUtils.getAdminClient(nodeName);
        }
        catch (RepositoryException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.container.state.impl.StateChangerServerImpl.getAdminClient", "1221");
            return null;
        }
        catch (IOException e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.container.state.impl.StateChangerServerImpl.getAdminClient", "1224");
            return null;
        }
    }

    /**
     * Looks up the NodeAgent MBean of the given node.
     * 
     * @return an MBeanOp with AdminClient and NodeAgent ObjectName set, or null if not found.
     */
    private MBeanOp getPartialMBeanOpForNodeAgent(String serverName, String nodeName, String cellName) {
        // Returns an MBeanOp carrying only the AdminClient and the NodeAgent ObjectName. The
        // caller fills in the method, signature and parameters.
        final String logPrefix = "getPartialMBeanOpForNodeAgent(" + serverName + ", " + nodeName + ", " + cellName + ")";
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, logPrefix);
        }
        MBeanOp op = null;
        SecurityHelper.Subject systemSubject = null;
        try {
            systemSubject = SecurityHelper.pushServerCredentials();
            AdminClient adminClient = null;
            if (SecurityContext.isSecurityEnabled()) {
                adminClient = doPrivilegedGetAdminClient(nodeName);
            } else {
                adminClient = getAdminClient(nodeName);
            }
            if (null != adminClient) {
                // Get the query for the NodeAgent ObjectName.
                ObjectName processQuery = Helpers.getNodeAgentMBeanQuery(nodeName);
                if (null != processQuery) {
                    Set rc = adminClient.queryNames(processQuery, null);
                    if (null != rc && rc.size() > 0) {
                        // Use the first ObjectName from the returned Set of
                        // names.
                        ObjectName processOName = (ObjectName) (rc.iterator().next());
                        op = new MBeanOp();
                        op.ac = adminClient;
                        op.mBeanQuery = processOName;
                    } else if (tc.isDebugEnabled()) {
                        Tr.debug(tc, logPrefix + ": No NodeAgent found for Node " + nodeName + ".");
                    }
                } else if (tc.isDebugEnabled()) {
                    Tr.debug(tc, logPrefix + ": Could not get NodeAgent for Node " + nodeName + ".");
                }
            } else if (tc.isDebugEnabled()) {
                Tr.debug(tc, logPrefix + ": Could not create AdminClient for Node  " + nodeName + ".");
            }
        }
        catch (Throwable e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, logPrefix + ": Failed: " + e.getLocalizedMessage());
                Tr.debug(tc, logPrefix + ": " + Helpers.getStackTrace(e));
            }
            // Clear the op, we couldn't get what we need.
            op = null;
        } finally {
            SecurityHelper.popServerCredentials(systemSubject);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, logPrefix);
        }
        return op;
    }

    /**
     * Looks up the process MBean of the given server.
     * 
     * @return an MBeanOp with AdminClient and server ObjectName set, or null if not found.
     */
    private MBeanOp getPartialMBeanOpForServer(String serverName, String nodeName, String cellName, String clusterName) {
        // This is the same lookup as for the NodeAgent, but for the server's own process MBean.
        // clusterName and cellName do not affect the query.
        final String logPrefix = "getPartialMBeanOpForServer(" + serverName + ", " + nodeName + ", " + cellName + ")";
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, logPrefix);
        }
        MBeanOp op = null;
        SecurityHelper.Subject systemSubject = null;
        try {
            systemSubject = SecurityHelper.pushServerCredentials();
            AdminClient adminClient = null;
            if (SecurityContext.isSecurityEnabled()) {
                adminClient = doPrivilegedGetAdminClient(nodeName);
            } else {
                adminClient = getAdminClient(nodeName);
            }
            if (null != adminClient) {
                // Get the query for the Server ObjectName.
                ObjectName processQuery = Helpers.getProcessMBeanQuery(serverName, nodeName);
                if (null != processQuery) {
                    Set rc = adminClient.queryNames(processQuery, null);
                    if (null != rc && rc.size() > 0) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, logPrefix + ": Got a good serverSet -- serverSet was:", rc);
                        }
                        // Use the first Server ObjectName from the returned Set of
                        // names.
                        ObjectName processOName = (ObjectName) (rc.iterator().next());
                        op = new MBeanOp();
                        op.ac = adminClient;
                        op.mBeanQuery = processOName;
                    } else if (tc.isDebugEnabled()) {
                        Tr.debug(tc, logPrefix + ": No Server found for Node " + nodeName + ".");
                    }
                } else if (tc.isDebugEnabled()) {
                    Tr.debug(tc, logPrefix + ": Could not get Server for Node " + nodeName + ".");
                }
            } else if (tc.isDebugEnabled()) {
                Tr.debug(tc, logPrefix + ": Could not create AdminClient for Node  " + nodeName + ".");
            }
        }
        catch (Throwable e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, logPrefix + ": Failed: " + e.getLocalizedMessage());
                Tr.debug(tc, logPrefix + ": " + Helpers.getStackTrace(e));
            }
            // Clear the op, we couldn't get what we need.
            op = null;
        } finally {
            SecurityHelper.popServerCredentials(systemSubject);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, logPrefix);
        }
        return op;
    }

    /**
     * This type holds the three possible outcomes of invokeChangeOpAndWait. The workers compare
     * them against the TIMED_OUT, FAILED and SUCCEEDED constants.
     */
    private static class ICOAWResponse {
        private final String whatHappened;

        private ICOAWResponse(String val) {
            this.whatHappened = val;
        }

        @Override
        public boolean equals(Object obj) {
            boolean retVal = false;
            if ((null != obj) && (obj instanceof ICOAWResponse)) {
                ICOAWResponse that = (ICOAWResponse) obj;
                // Two responses are equal when their names hash equally. The three constants have
                // distinct names.
                if (this.hashCode() == that.hashCode()) {
                    retVal = true;
                }
            }
            return retVal;
        }

        @Override
        public int hashCode() {
            return whatHappened.hashCode();
        }

        @Override
        public String toString() {
            return whatHappened;
        }

        // The operation did not complete within the time allowed.
        public static final ICOAWResponse TIMED_OUT = new ICOAWResponse("TIMED_OUT");

        // The operation did not return success.
        public static final ICOAWResponse FAILED = new ICOAWResponse("FAILED");

        // The operation returned success.
        public static final ICOAWResponse SUCCEEDED = new ICOAWResponse("SUCCEEDED");
    }

    /**
     * We are invoking an operation that returns true on success or false on
     * failure.
     */
    private ICOAWResponse invokeChangeOpAndWait(String serverName, String host, String cell, ArrayList<StateSensor.StateCBInterface.State> targetStateList, long timeAllowed, String operationName, boolean wantResult,
                                                String logPrefix) throws MBeanException, ReflectionException, InstanceNotFoundException, ConnectorException {
        ICOAWResponse retVal = ICOAWResponse.FAILED; // default to failure
        // These two flags let the wait be skipped when the operation's own Boolean result already
        // settles the outcome.
        boolean noNeedToWait_OperationHasNoChanceForSuccess = false;
        boolean noNeedToWait_OperationHasSuccess = false;
        // Allocate our StateCBInterface so we can register with the StateSensor
        WASStateConsumer consumer = new WASStateConsumer(serverName, host, cell, targetStateList);
        ServerKey key = new ServerKey(cell, host, serverName);
        // Removing the consumer in the finally below always balances this registration, even when
        // the operation throws.
        StateSensor sensor = StateSensorFactory.getStateSensor(serverName, host, cell);
        sensor.addServerStateConsumer(consumer, key);
        try {
            long startTime = System.currentTimeMillis();
            Object opRet;
            InstanceSync.StateMonitor monitor = null;
            // Monitor lookup and creation and the stacked-thread count share the
            // InstanceSync.class lock with the decrement in doStackedServerOperation. This keeps
            // the count consistent across concurrent requests for the same server key.
            synchronized (InstanceSync.class) {
                monitor = (InstanceSync.StateMonitor) InstanceSync.objects.get(key.toString());
                if (monitor == null) {
                    monitor = new InstanceSync.StateMonitor();
                    monitor.lastOperation = null;
                    monitor.key = key.toString();
                    InstanceSync.objects.put(key.toString(), monitor);
                }
                // Each caller is counted before it takes the monitor lock. A request that arrives
                // while another holds the lock therefore keeps lastOperation alive, so the cached
                // result can be reused.
                monitor.stackedThreadCount++;
            }
            if (true == wantResult) {
                boolean didItWork = false; // default to failure
                opRet = null;
                opRet = doStackedServerOperation(monitor, operationName, host, serverName);
                if ((null != opRet) && (opRet instanceof Boolean)) {
                    didItWork = ((Boolean) opRet).booleanValue();
                    // A false return means the state change can never be observed, so there is no
                    // point waiting for the sensor callback.
                    if (false == didItWork) {
                        noNeedToWait_OperationHasNoChanceForSuccess = true;
                    }
                    // Only terminate is treated as done on a true return. The other operations
                    // still wait until the sensor reports a target state.
                    if (true == didItWork && operationName.equals("terminate")) {
                        noNeedToWait_OperationHasSuccess = true;
                    }
                }
                if (tc.isDebugEnabled()) {
                    if (null == opRet) {
                        Tr.debug(tc, logPrefix + ": Operation invocation returned 'null'.");
                    } else {
                        Tr.debug(tc, logPrefix + ": Operation invocation returned '" + didItWork + "'.");
                    }
                }
            } else {
                opRet = null;
                doStackedServerOperation(monitor, operationName, host, serverName);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, logPrefix + ": Operation invocation returned.");
                }
            }
            // The wait budget is timeAllowed minus the time already spent invoking the operation.
            // For example, with timeAllowed 60000 ms and 12000 ms spent in
            // doStackedServerOperation, the consumer waits at most 48000 ms.
            long adjustedTimeToWait = timeAllowed; // assume no "already
                                                   // elapsed" time.
            long delta = System.currentTimeMillis() - startTime; // subtract the
                                                                 // start time
                                                                 // from NOW to
                                                                 // get the
                                                                 // time that
                                                                 // elapsed.
            adjustedTimeToWait = timeAllowed - (delta); // subtract the elapsed
                                                        // time from the timeout
                                                        // to get the correct
                                                        // time to wait for the
                                                        // callback.
            // If zero timeout was set, leave it that way for the
            // consumer.waitForOutcome call below. Otherwise, if the time
            // allowed for the operation had already expired, ensure that we do
            // NOT wait in the
            // consumer.waitForOutcome call. Otherwise, if the time has not yet
            // passed, specify it.
            long timeToWait = 0;
            if (0 == timeAllowed) {
                timeToWait = 0;
            } else if (adjustedTimeToWait <= 0) {
                timeToWait = -1;
            } else {
                timeToWait = adjustedTimeToWait;
            }
            if (timeToWait < 0L) {
                // Don't wait, the time allowed for the operation has already
                // elapsed.
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, logPrefix + ": Not waiting for callback, timeout has elapsed.");
                }
                retVal = ICOAWResponse.TIMED_OUT;
            } else if ((noNeedToWait_OperationHasNoChanceForSuccess) || (noNeedToWait_OperationHasSuccess)) {
                // Don't wait, the operation's result already tells the
                // outcome.
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, logPrefix + ": Not Waiting for callback. noNeedToWait_OperationHasNoChanceForSuccess=" + noNeedToWait_OperationHasNoChanceForSuccess
                                 + " noNeedToWait_OperationHasSuccess=" + noNeedToWait_OperationHasSuccess);
                }
                if (noNeedToWait_OperationHasNoChanceForSuccess) {
                    retVal = ICOAWResponse.FAILED;
                } else if (noNeedToWait_OperationHasSuccess) {
                    retVal = ICOAWResponse.SUCCEEDED;
                }
            } else {
                // Wait for the callback.
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, logPrefix + ": Waiting for callback for" + ((0L == timeToWait) ? "ever" : (" " + timeToWait + "ms")) + "...");
                }
                // Wait for the outcome
                consumer.waitForOutcome(timeToWait);
                // Now that we've woken up, did we time out, did we succeed, or
                // what?
                if (consumer.didTimeOut()) {
                    retVal = ICOAWResponse.TIMED_OUT;
                } else if (consumer.didStateChange()) {
                    retVal = ICOAWResponse.SUCCEEDED;
                } else {
                    retVal = ICOAWResponse.FAILED;
                }
            }
        } finally {
            // unregister our callback with the state sensor -- without this,
            // StateSensor would keep calling us!
            if ((null != sensor) && (null != consumer) && (null != key)) {
                sensor.removeServerStateConsumer(consumer, key);
            }
        }
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, logPrefix + ": " + retVal);
        }
        return retVal;
    }

    /**
     * Runs the operation for one server while holding its monitor, reusing the last result when
     * the same operation is already in progress. It returns null for unsupported operations or
     * non-MBean errors.
     */
    private Object doStackedServerOperation(InstanceSync.StateMonitor monitor, String operation, String host, String serverName) throws MBeanException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "StateChangerServerImpl.doStackedServerOperation() " + " operation=" + operation + " memberName=" + serverName);
        Object opretval = null;
        // Holding the per-server monitor serialises operations on one server, while different
        // servers proceed in parallel.
        synchronized (monitor) {
            try {
                if (monitor.lastOperation == null) { // 1st request in a
                                                     // potential series of
                                                     // operations
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "StateChangerServerImpl.doStackedServerOperation() 1st request in a potential series of operations.");
                    }
                    opretval = doMiddlewareServerOperation(operation, host, serverName);
                    monitor.lastOperation = operation;
                    monitor.opRet = opretval;
                } else if (monitor.lastOperation.equals(operation)) { // same
                                                                      // operation
                                                                      // already
                                                                      // in
                                                                      // progress.
                                                                      // we will
                                                                      // just
                                                                      // return
                                                                      // the
                                                                      // last
                                                                      // operation
                                                                      // return.
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "StateChangerServerImpl.doStackedServerOperation() 2nd or greater request in a series of operations. using last return of monitor.opRet=" + monitor.opRet);
                    }
                    opretval = monitor.opRet;
                } else { // a different operation than the one in progress
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "StateChangerServerImpl.doStackedServerOperation() 2nd or greater request in a series of different operations.");
                    }
                    opretval = doMiddlewareServerOperation(operation, host, serverName);
                    monitor.lastOperation = operation;
                    monitor.opRet = opretval;
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "StateChangerServerImpl.doStackedServerOperation() Exiting. The current number of stacked requests is monitor.stackedThreadCount=" + monitor.stackedThreadCount);
                }
                // When the last stacked caller leaves, lastOperation is cleared. The next request,
                // even for the same operation, then really runs. The monitor itself stays in the
                // map.
                synchronized (InstanceSync.class) {
                    monitor.stackedThreadCount--;
                    if (monitor.stackedThreadCount == 0) {
                        monitor.lastOperation = null;
                    }
                }
            }
            // pass real errors and ones that indicate the server cmd failed
            // all other errors are ignored
            catch (MBeanException e) {
                opretval = null;
                InstanceSync.objects.remove(monitor.key);
                throw e;
            }
            catch (Throwable e) {
                opretval = null;
                InstanceSync.objects.remove(monitor.key);
                e.printStackTrace();
            }
        }
        return opretval;
    }

    private static class InstanceSync {
        /**
         * This map is keyed by ServerKey.toString(). It is accessed under the InstanceSync.class
         * lock when monitors are looked up or created.
         */
        private static Map objects = new HashMap();
        /**
         * This is per-server bookkeeping that lets concurrent callers asking for the same
         * operation share one invocation and its result.
         */
        private static class StateMonitor {
            /** The last operation that was asked for a particular server */
            String lastOperation;
            /** return value of the last operation that was completed. */
            Object opRet;
            /**
             * The number of stacked threads waiting for the latest server operation.
             * when this value reaches zero the last operation is cleared.
             */
            int stackedThreadCount = 0;
            /**
             * The key to this object. Used to remove the key from the map if an exception occurs
             */
            String key;
        }
    }

    /**
     * Begin the operation on the server itself. The following operations are supported:
     * launchProcess
     * stop
     * stopImmediate
     * terminate
     * 
     * @param operation The operation to execute
     * @param host Name of the node
     * @param serverName name of the server
     * @return the result of the operation, or null for an unsupported operation.
     */
    private Object doMiddlewareServerOperation(String operation, String host, String serverName) throws MBeanException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "StateChangerServerImpl.doMiddlewareServerOperation()  operation=" + operation + " memberName=" + serverName);
        Object opRet = null;
        //
        // Determine the operation to execute. If a bad CMD is issued leave the server running as is.
        //
        if (operation.equals("launchProcess")) {
            opRet = MiddlewareServerAdminUtils.startMiddlewareServer(host, serverName);
        } else if (operation.equals("stop")) {
            opRet = MiddlewareServerAdminUtils.stopMiddlewareServer(host, serverName);
        } else if (operation.equals("stopImmediate")) {
            opRet = MiddlewareServerAdminUtils.stopMiddlewareServerImmediate(host, serverName);
        } else if (operation.equals("terminate")) {
            opRet = MiddlewareServerAdminUtils.terminateMiddlewareServer(host, serverName);
        }
        return opRet;
    }

    /**
     * WASStateConsumer
     * <p>
     * This class implements the WAS specific callback information.
     * It is used to wake up the blocked worker threads when the state sensor reports one of the target states
     * for the watched server, or to let them give up once the timeout has elapsed.
     * <p>
     * 
     */
    private class WASStateConsumer implements StateSensor.StateCBInterface {
        /** Has notification for this object arrived? */
        private boolean gotStatus = false;
        /** Did the operation work? */
        private boolean didItWork = false;
        /** Did the operation time out? */
        private boolean timedOut = false;
        /** My name, which is solely for debugging/tracing. */
        private final static String NAME = "WASStateConsumer";

        /**
         * The name of the server to filter callbacks for.
         */
        private final String memberName;
        /**
         * The node to filter callbacks for.
         */
        private final String nodeName;
        /**
         * The cell to filter callbacks for.
         */
        private final String cellName;
        /**
         * The target states we're waiting for.
         */
        private final ArrayList<StateSensor.StateCBInterface.State> targetStateList;

        /**
         * Constructor for this class.
         * 
         * @param serverName
         *                      the name of the server we expect callbacks for. This consumer will ignore callbacks for other servers.
         * @param host
         *                      the node name of the server we expect callbacks for. This consumer will ignore callbacks for other servers.
         * @param cell
         *                      the name of the cell that the server we expect callbacks for is in. This consumer will ignore callbacks for other servers.
         * @param targetStateList
         *                      the target states we are waiting for.
         */
        public WASStateConsumer(String serverName, String host, String cell, ArrayList<StateSensor.StateCBInterface.State> targetStateList) {
            this.memberName = serverName;
            this.nodeName = host;
            this.cellName = cell;
            this.targetStateList = targetStateList;
        }

        /**
         * Did the state change successfully, or did it timeout?
         * 
         * @return true if the state changed, false if it timed out.
         */
        synchronized public boolean didStateChange() {
            return this.didItWork;
        }

        /**
         * Did we timeout waiting for a state change?
         * 
         * @return true if it timedout, false if it succeeded.
         */
        synchronized public boolean didTimeOut() {
            return this.timedOut;
        }

        /**
         * This method is called when the state of this member changes.
         * If the callback is for our server and one of the target states, the waiter is woken up.
         * 
         * @param memberSK
         *                      the key of the member that changed state.
         * @param state
         *                      the state it changed to.
         */
        synchronized public void statusChanged(ServerKey memberSK, StateSensor.StateCBInterface.State state) {
            if (tc.isEntryEnabled())
                Tr.entry(tc, NAME);
            // Only callbacks for our server are of interest.
            if (memberSK.getServerName().equals(this.memberName) && memberSK.getNodeName().equals(this.nodeName)
                && memberSK.getCellName().equals(this.cellName)) {
                Iterator<StateSensor.StateCBInterface.State> it = this.targetStateList.iterator();
                while (it.hasNext()) {
                    StateSensor.StateCBInterface.State currState = it.next();
                    // Any one of the listed states satisfies the wait. Start, for example, accepts
                    // STARTED or MAINTENANCE.
                    if (state.equals(currState)) {
                        // Got the expected state.
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "WASStateConsumer: NOTIFYING the waiter. It's for us (" + this.cellName + "," + this.nodeName + "," + this.memberName + "," + currState + ").");
                        // Set to true the state change notification arrived, and
                        // that it was successful.
                        this.didItWork = true;
                        this.gotStatus = true;
                        // Notify the waiter that the state has changed.
                        notifyAll();
                        break;
                    }
                }
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, NAME);
        }

        /**
         * Wait for the outcome of the operation that we asked the StateChanger to do. This will return when we've timed out, or been told that the desired state has occurred.
         * 
         * @param maxWaitTimeMS
         *                      the maximum amount of time in milliseconds that we want to wait; zero waits without limit.
         */
        synchronized public void waitForOutcome(long maxWaitTimeMS) {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "StateChangerServerImpl.WASStateConsumer.waitForOutcome() maxWaitTimeMS=" + maxWaitTimeMS);
            long currentTime = System.currentTimeMillis();
            // Deadline is the maximum time we are allowed to wait.
            long deadline = currentTime + maxWaitTimeMS;
            // Wait until either we've timed out, or been signalled that the
            // operation in question finished.
            while ((!gotStatus) && ((0L == maxWaitTimeMS) || (currentTime < deadline))) {
                // We will wait for our callback to arrive.
                try {
                    // Block on the object again, statusChanged will
                    // notifyAll when the expected state arrives.
                    if (tc.isDebugEnabled())
                        Tr.entry(tc, "StateChangerServerImpl.WASStateConsumer.waitForOutcome() waiting...");
                    // Wait for a maximum of 15 seconds, allowing us to rescue a
                    // missed callback at most 15 seconds after the fact.
                    // We'll then go ahead and check if we hit the timeout.
                    wait(15000L);
                }
                catch (InterruptedException interrupted) {
                }
                finally {
                    // Grab the current time, so we can keep track of how long
                    // we've been waiting.
                    currentTime = System.currentTimeMillis();
                }
            }
            // Only a missing target-state callback counts as a timeout. A callback that arrives at
            // the last moment still yields success.
            if (!gotStatus) {
                this.timedOut = true;
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "StateChangerServerImpl.WASStateConsumer.waitForOutcome() timeOut=" + this.timedOut + " gotStatus=" + this.gotStatus);
        }
    }
}
