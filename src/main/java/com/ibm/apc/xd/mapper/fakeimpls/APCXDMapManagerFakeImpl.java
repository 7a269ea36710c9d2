/*
 * Provides an APCXDMapManager as a reference-counted singleton that does no real work. getInstance
 * creates the instance lazily, hands it to an APCSingletonHelper and increments a count. unhook
 * decrements that count, and reallyUnhook drops the instance so the next getInstance builds a new
 * one. The lock methods succeed at once without locking, and executeUnderLock simply runs the
 * callable. The subscribe and unsubscribe methods do nothing. All three apply methods return the
 * same empty APCXDMapFakeImpl.
 */
package com.ibm.apc.xd.mapper.fakeimpls;

import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDMapManagerFakeImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCXDMapManager
{
    // private class constants
    // =======================

    // fully qualified name of this class
    private static final String fullClassName = APCXDMapManagerFakeImpl.class.getName();

    // the actual name of this class with qualifying package stripped off
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    /**
     * Passed as the source-class argument to the FINER entering and exiting log calls in
     * reallyUnhook.
     */
    private static final String className = (String) (null); // name of this class for use in log message

    // logger for this class
    private static final Logger logger = Logger.getLogger(fullClassName,null);


    // instance constructor
    // ====================

    private APCXDMapManagerFakeImpl()
    {
    }


    // singleton access
    // ================

    public static synchronized APCXDMapManagerFakeImpl getInstance()
    {
        // getInstance is static synchronized, so creation happens under the class lock. The new
        // instance is given to the helper through reset, and it implements
        // APCSingletonUnhookCallback.
        if (null == instance)
        {
            instance = new APCXDMapManagerFakeImpl();
            singletonHelper.reset(instance);
        }

        // The count goes up on every call, including the first, so each getInstance should be
        // matched by one unhook.
        singletonHelper.inc();
        return instance;
    }


    // implementation of APCXDMapManager interface
    // ===========================================

    public APCXDMap applyMapVisitors()
    {
        // All three apply variants return this same map; no visitors run.
        return this.xdMap;
    }


    public APCXDMap applyMapStructureOnlyVisitors()
    {
        return this.xdMap;
    }


    public APCXDMap applyNoVisitors()
    {
        return this.xdMap;
    }


    // implementation of APCLocker interface
    // =====================================

    public boolean gainAccess(APCLockSubtype lst)
    {
        // Every lock-related method returns true without taking any lock, so callers always
        // proceed.
        return true;
    }


    public boolean gainAccess(APCLockSubtype lst, long timeout, TimeUnit units)
    {
        return true;
    }


    public boolean doesCurrentThreadHaveWriteAccess()
    {
        return true;
    }


    public boolean relinquishAccess(APCLockSubtype lst)
    {
        return true;
    }


    // runs the callable directly, capturing its result or exception
    public <R> ExecuteReturn<R> executeUnderLock(APCLockSubtype lst, Callable<R> callable)
    {
        // didRun is set before the call, so it stays true even when the callable throws. Only
        // Exception is caught, into thrown, leaving returnVal at its default; Errors still
        // propagate.
        final ExecuteReturn<R> ret = new ExecuteReturn<R>();
        ret.didRun = true;

        try
        {
            ret.returnVal = callable.call();
        }
        catch (Exception e)
        {
            ret.thrown = e;
        }

        return ret;
    }

    public String getMediatorName()
    {
        // Returns the simple class name, "APCXDMapManagerFakeImpl".
        return shortClassName;
    }


    // subscribe methods
    // =================

    public void subscribeNode(APCListener<APCXDNode> aListener,   boolean doInitialCall)
    {
    }


    /**
     * Subscriptions are discarded, so listeners are never called, even with doInitialCall true.
     */
    public void subscribeCluster(APCListener<APCXDCluster> aListener, boolean doInitialCall)
    {
    }


    public void subscribeServer(APCListener<APCXDServer> aListener, boolean doInitialCall)
    {
    }


    public void subscribeLRJ(APCListener<APCXDLRJ> aListener,  boolean doInitialCall)
    {
    }


    // unsubscribe methods
    // ===================

    public void unsubscribeNode(APCListener<APCXDNode> aListener)
    {
    }


    /**
     * Unsubscribing does nothing, matching the subscribe methods that keep no listeners.
     */
    public void unsubscribeCluster(APCListener<APCXDCluster> aListener)
    {
    }


    public void unsubscribeServer(APCListener<APCXDServer> aListener)
    {
    }


    public void unsubscribeLRJ(APCListener<APCXDLRJ> aListener)
    {
    }


    public void unhook()
    {
        // standard APCSingleton pattern
        synchronized (APCXDMapManagerFakeImpl.class)
        {
            // Locks the same class monitor as the static synchronized getInstance, so this
            // decrement cannot interleave with the increment or with creating the instance.
            singletonHelper.dec();
        }
    }

    // unhook callback: drops the singleton instance

    public void reallyUnhook()
    {
        if (logger.isLoggable(Level.FINER) ) { logger.entering(className,"reallyUnhook"); }

        // Clearing the field makes the next getInstance build a new instance with a new empty map.
        instance = null;

        if (logger.isLoggable(Level.FINER) ) { logger.exiting(className,"reallyUnhook"); }
    }


    // instance variables
    // ==================

    private final APCXDMap xdMap = new APCXDMapFakeImpl();


    // class variables
    // ===============

    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    /**
     * Holds the shared instance; it is written by getInstance under the class lock and cleared by
     * reallyUnhook.
     */
    private static APCXDMapManagerFakeImpl instance = null;

} // public class APCXDMapManagerFakeImpl implements APCSingletonUnhookCallback, APCXDMapManager
