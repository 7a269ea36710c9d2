package com.ibm.ws.dwlm.gsc;

/**
 * Holds the started DWLMNotificationListenerGSC of this process, through which the controllers read and write the
 * weights of the cluster members.
 */
public class DWLMNotificationListenerGSCFactory {
    /**
     * Created when the class loads, so getInstance returns the same object on every call without
     * locking.
     */
    private static final DWLMNotificationListenerGSCFactory instance = new DWLMNotificationListenerGSCFactory();

    /** The listener, set when it has started. */
    public volatile DWLMNotificationListenerGSC listener = null;

    public static DWLMNotificationListenerGSCFactory getInstance() {
        return instance;
    }

    /**
     * Null until the listener has started and been stored; the field is volatile, so a value set
     * by another thread is seen here.
     */
    public DWLMNotificationListenerGSC getDWLMNotificationListenerGSC() {
        return listener;
    }
}
