package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Base bundle of the hadmgr family: the messages of the highly available deployment manager and its JMX proxy, used
 * when no locale-specific class such as hadmgr_zh_TW matches.
 */
public class hadmgr extends ListResourceBundle {

    /**
     * Returns the table itself, not a copy.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each message text starts with its own key, so the key shows in the log. {0} marks the single
     * argument a message takes, such as a port, a file or a node name.
     */
    private static final Object[][] resources =
    {
        {"XHAD0001I", "XHAD0001I: The deployment manager process is in standby mode."},
        {"XHAD0002I", "XHAD0002I: The deployment manager process is in active mode."},
        {"XHAD0003I", "XHAD0003I: The JMX SOAP proxy is available on port {0}"},
        {"XHAD0004E", "XHAD0004E: An exception occurred and the JMX SOAP proxy could not start: {0}."},
        {"XHAD0005E", "XHAD0005E: No deployment manager process running in active mode was found."},
        {"XHAD0006E", "XHAD0006E: This deployment manager process is in active mode but does not hold the lock on the {0} file. This deployment manager process is stopping."},
        {"XHAD0007W", "XHAD0007W: A problem occurred while reloading tasks."},
        {"XHAD0008I", "XHAD0008I: Deployment manager node {0} is set to active mode."},
        {"XHAD0009I", "XHAD0009I: Deployment manager node {0} has been removed from active mode."}
    };
}
