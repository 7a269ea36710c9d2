/*
 * Hands out the current XD map and manages listeners for node, cluster, server and LRJ changes.
 * Because it extends APCLocker, callers can take the manager's lock around reads or writes. The
 * three apply methods each return an APCXDMap, differing only in which visitors run first.
 */
package com.ibm.apc.xd.mapper;

import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.subscriber.APCListener;

public interface APCXDMapManager extends APCLocker
{
    public abstract APCXDMap applyMapVisitors();


    public abstract APCXDMap applyMapStructureOnlyVisitors();


    public abstract APCXDMap applyNoVisitors();


    /**
     * Pairs with whatever call handed the caller this manager.
     */
    public abstract void unhook();


    /**
     * When doInitialSend is true the listener is asked to receive the current state at
     * subscription time; the other three subscribe methods take the same flag.
     */
    public abstract void subscribeNode(APCListener<APCXDNode> listener, boolean doInitialSend);
    public abstract void unsubscribeNode(APCListener<APCXDNode> listener);


    public abstract void subscribeCluster(APCListener<APCXDCluster> listener, boolean doInitialSend);
    public abstract void unsubscribeCluster(APCListener<APCXDCluster> listener);


    public abstract void subscribeServer(APCListener<APCXDServer> listener, boolean doInitialSend);
    public abstract void unsubscribeServer(APCListener<APCXDServer> listener);


    public abstract void subscribeLRJ(APCListener<APCXDLRJ> listener, boolean doInitialSend);
    public abstract void unsubscribeLRJ(APCListener<APCXDLRJ> listener);

} // public interface APCXDMapManager extends APCLocker
