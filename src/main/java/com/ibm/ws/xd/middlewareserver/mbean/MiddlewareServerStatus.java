package com.ibm.ws.xd.middlewareserver.mbean;

import com.ibm.ws.logging.LoggerHelper;
import com.ibm.wsspi.nodedetect.NodeDetect;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.ServerStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Listens to NodeDetect server status changes for one server, identified by
 * cell, node and server name, and queues the resulting states.
 */
public class MiddlewareServerStatus implements ServerStatusListener
{
    /**
     * Never assigned here. Each caller creates its own instance for one server.
     */
    private static MiddlewareServerStatus _singleton = null;

    /**
     * Not read or written by any method shown here.
     */
    HashMap servers = new HashMap();

    // identity of the server whose status changes are recorded
    private String cellName = "";
    private String nodeName = "";
    private String serverName = "";

    // most recently recorded state
    private int state;

    // list of states recorded from status notifications; its own lock also guards a read and
    // removal made together
    private List notifications = Collections.synchronizedList(new ArrayList());

    // Log
    protected static final String className = "MiddlewareServerNotificationListener";
    /**
     * The logger and className are those of MiddlewareServerNotificationListener, so log output
     * from this class appears under that name.
     */
    protected static Logger logger = Logger.getLogger(MiddlewareServerNotificationListener.class.getName());
	static {
		LoggerHelper.addLoggerToGroup(MiddlewareServerStatus.logger,"Webui");
	}

    /**
     * Set once by the constructor from the platform name. Together with timeBetweenWaits it bounds
     * how long checkForNotification blocks.
     */
    protected int maxEventChecks;
    protected int timeBetweenWaits;

    /**
     * Registers this object with NodeDetect at once, so callbacks may begin before the constructor
     * finishes. Callers must call removeServerStatusListener when done, or the listener stays
     * registered. platform must not be null, since equalsIgnoreCase is called on it.
     */
    public MiddlewareServerStatus(String platform, String cellName, String nodeName, String serverName)
    {
        final String methodName = "MiddlewareServerStatus";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        // The platform name is matched ignoring case. Any other value, including an empty string,
        // gets the distributed wait settings.
        if (platform.equalsIgnoreCase("zOS"))
        {
            this.maxEventChecks = 120; // z/OS will try for up to ten  minutes per invocation (120 x 5000 milliseconds).
            this.timeBetweenWaits = 5000;
        }
        else
        {
            this.maxEventChecks = 20;  // distributed will try for up to about ten seconds per invocation (20 x 500 milliseconds).
            this.timeBetweenWaits = 500;
        }

        this.cellName = cellName;
        this.nodeName = nodeName;
        this.serverName = serverName;

        // add listener
        logger.finest("Adding NodeDetect ServerStatusListener: " + this);
        // The listener is added before the active-server snapshot is read. This ensures a start
        // that happens in between is still recorded, either by the snapshot or by serversStarted.
        // It may then be queued twice as state 2.
        NodeDetect nd = NodeDetectFactory.getInstance();
        nd.addServerStatusListener(this);

        // Check if the server is already active so that we can set
        // the notifications list accordingly
        String[] activeServers = nd.getActiveServers();

        logger.finest("getActiveServers returned " + activeServers.length + " active servers");
        if (activeServers.length > 0)
        {
            for (int i = 0; i < activeServers.length; i++)
            {
                // Each entry must hold at least three backslash-separated tokens, cell, node and
                // server. If an entry has fewer, nextToken throws NoSuchElementException and the
                // constructor fails. Any tokens beyond the third are ignored.
                StringTokenizer tk = new StringTokenizer(activeServers[i], "\\");

                // format is cellName\nodeName\serverName
                String activeCellName = tk.nextToken();
                String activeNodeName = tk.nextToken();
                String activeServerName = tk.nextToken();

                // only notice matching servers
                if ((activeCellName.equals(this.cellName)) && (activeNodeName.equals(this.nodeName)) && (activeServerName.equals(this.serverName)))
                {
                    // set state (started) and save notification
                    state = 2;
                    // Seeds the queue so that a caller polling right after construction sees state
                    // 2 without waiting. If the server is not active, the queue starts empty.
                    notifications.add(new Integer(state));
                    logger.finest("Setting state: " + state + " for " + activeServers[i]);
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
    }

    /**
     * Undoes the registration made in the constructor. Notifications already queued stay in the
     * list.
     */
    public void removeServerStatusListener()
    {
        logger.finest("Removing NodeDetect ServerStatusListener: " + this);
        NodeDetectFactory.getInstance().removeServerStatusListener(this);
    }

    /**
     * A notification that the specified servers are in maintenance
     */
    public void serversInMaintenance(String[] maintenanceServers)
    {
        final String methodName = "serversInMaintenance";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        logger.finest("maintenanceServers length: " + maintenanceServers.length + " maintenance servers.");

        if (maintenanceServers.length > 0)
        {
            for (int i = 0; i < maintenanceServers.length; i++)
            {
                // Entries are parsed the same way as in the constructor. An entry with fewer than
                // three tokens throws out of the callback, and the remaining entries in the array
                // are skipped.
                StringTokenizer tk = new StringTokenizer(maintenanceServers[i], "\\");

                // format is cellName\nodeName\serverName
                String activeCellName = tk.nextToken();
                String activeNodeName = tk.nextToken();
                String activeServerName = tk.nextToken();

                // only notice matching servers
                if ((activeCellName.equals(cellName)) && (activeNodeName.equals(nodeName)) && (activeServerName.equals(serverName)))
                {
                    // set state (in maintenance) and save notification
                    state = 4;
                    notifications.add(new Integer(state));
                    logger.finest("Setting state: " + state + " for " + maintenanceServers[i]);
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
    }

    /**
     * A notification that the specified servers have started
     */
    public void serversStarted(String[] startedServers)
    {
        final String methodName = "serversStarted";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        logger.finest("startedServers length: " + startedServers.length + " active servers.");

        if (startedServers.length > 0)
        {
            for (int i = 0; i < startedServers.length; i++)
            {
                // A matching entry queues state 2, the same value the constructor seeds for an
                // already active server.
                StringTokenizer tk = new StringTokenizer(startedServers[i], "\\");

                // format is cellName\nodeName\serverName
                String activeCellName = tk.nextToken();
                String activeNodeName = tk.nextToken();
                String activeServerName = tk.nextToken();

                // only notice matching servers
                if ((activeCellName.equals(cellName)) && (activeNodeName.equals(nodeName)) && (activeServerName.equals(serverName)))
                {
                    // set state (started) and save notification
                    state = 2;
                    notifications.add(new Integer(state));
                    logger.finest("Setting state: " + state + " for " + startedServers[i]);
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
    }

    /**
     * A notification that the specified servers have stopped
     */
    public void serversStopped(String[] stoppedServers)
    {
        final String methodName = "serversStopped";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        logger.finest("stoppedServers length: " + stoppedServers.length + " stopped servers.");

        if (stoppedServers.length > 0)
        {
            for (int i = 0; i < stoppedServers.length; i++)
            {
                // A matching entry queues state 3.
                StringTokenizer tk = new StringTokenizer(stoppedServers[i], "\\");

                // format is cellName\nodeName\serverName
                String activeCellName = tk.nextToken();
                String activeNodeName = tk.nextToken();
                String activeServerName = tk.nextToken();

                // only notice matching servers
                if ((activeCellName.equals(cellName)) && (activeNodeName.equals(nodeName)) && (activeServerName.equals(serverName)))
                {
                    // set state (stopped) and save notification
                    state = 3;
                    notifications.add(new Integer(state));
                    logger.finest("Setting state: " + state + " for " + stoppedServers[i]);
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
    }

    /**
     * A notification that the specified servers are stopping
     */
    public void serversStopping(String[] stoppingServers)
    {
        final String methodName = "serversStopping";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        logger.finest("stoppingServers length: " + stoppingServers.length + " stopping servers.");

        if (stoppingServers.length > 0)
        {
            for (int i = 0; i < stoppingServers.length; i++)
            {
                // A matching entry queues state 1.
                StringTokenizer tk = new StringTokenizer(stoppingServers[i], "\\");

                // format is cellName\nodeName\serverName
                String activeCellName = tk.nextToken();
                String activeNodeName = tk.nextToken();
                String activeServerName = tk.nextToken();

                // only notice matching servers
                if ((activeCellName.equals(cellName)) && (activeNodeName.equals(nodeName)) && (activeServerName.equals(serverName)))
                {
                    // set state (stopping) and save notification
                    state = 1;
                    notifications.add(new Integer(state));
                    logger.finest("Setting state: " + state + " for " + stoppingServers[i]);
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
    }

    /**
     * A notification that the specified servers are starting
     */
    public void serversStarting(String[] startingServers)
    {
        final String methodName = "serversStarting";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        logger.finest("startingServers length: " + startingServers.length + " starting servers.");

        if (startingServers.length > 0)
        {
            for (int i = 0; i < startingServers.length; i++)
            {
                // A matching entry queues state 0.
                StringTokenizer tk = new StringTokenizer(startingServers[i], "\\");

                // format is cellName\nodeName\serverName
                String activeCellName = tk.nextToken();
                String activeNodeName = tk.nextToken();
                String activeServerName = tk.nextToken();

                // only notice matching servers
                if ((activeCellName.equals(cellName)) && (activeNodeName.equals(nodeName)) && (activeServerName.equals(serverName)))
                {
                    // set state (starting) and save notification
                    state = 0;
                    notifications.add(new Integer(state));
                    logger.finest("Setting state: " + state + " for " + startingServers[i]);
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
    }

    /**
     * If a corresponding notification has been received then it is returned to the caller.
     * The notification is removed from the list of pending notifications.
     * If no notification has been received after maxEventChecks waits the method
     * returns -1.
     */
    public int checkForNotification()
    {
        final String methodName = "checkForNotification";

        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName);

        // The outer catch covers unexpected runtime errors in the wait loop. After it, the method
        // still goes on to check the queue.
        try
        {
            logger.finest("In checkForNotification");
            int count = 0;
            int maxChecks = maxEventChecks;

            // Polls until a state is queued or the wait budget runs out. Because count++ is
            // checked only while the list is empty, the sleep runs at most maxChecks times. With
            // the distributed settings that is 20 x 500 ms, about ten seconds. With the z/OS
            // settings it is 120 x 5000 ms, about ten minutes.
            while (notifications.isEmpty() && count++ < maxChecks)
            {
                try
                {
                    // An interrupt is printed and swallowed, so the loop keeps polling rather than
                    // returning early. The thread's interrupt flag is left cleared.
                    Thread.sleep(timeBetweenWaits);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            logger.finest("exception in checkForNotification " + e.toString());
            e.printStackTrace();
        }
        logger.finest("notifications.size() " + notifications.size());

        // -1 means nothing was queued within the wait budget. Real states are 0 starting, 1
        // stopping, 2 started, 3 stopped and 4 in maintenance.
        int returnValue = -1;
        synchronized (notifications)
        {
        if (notifications.size() > 0)
        {
            // States are consumed in arrival order, one per call. If several notifications
            // arrived, later calls return the rest without waiting.
            returnValue = ((Integer) notifications.get(0)).intValue();
            notifications.remove(0);
        }
        }
        logger.finest("returning state: " + returnValue);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);

        return returnValue;

    }

}
