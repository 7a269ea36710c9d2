// Stand-in for the application server's channel framework service.
package com.ibm.wsspi.channel.framework;

import com.ibm.ws.runtime.WSThreadPool;

public interface ChannelFrameworkService {
    /** The thread pool that the channels use when their chain names none. */
    WSThreadPool getDefaultThreadPool();

    /** The end point of the named started inbound chain, or null. */
    CFEndPoint getEndPoint(String chainName);

    /** Tells the listener of the chains of that chain group as they start and stop. */
    void addGroupEventListener(ChainEventListener listener, String groupName)
            throws com.ibm.wsspi.channel.framework.exception.ChainGroupException;

    /** The chain group of that name, or null when no chain of it has started. */
    com.ibm.websphere.channel.framework.ChainGroupData getChainGroup(String groupName);

    void removeGroupEventListener(ChainEventListener listener, String groupName)
            throws com.ibm.wsspi.channel.framework.exception.ChainGroupException;
}
