// Stand-in for the application server's channel chain listener.
package com.ibm.wsspi.channel.framework;

import com.ibm.websphere.channel.framework.ChainData;

public interface ChainEventListener {
    void chainInitialized(ChainData chainData);

    void chainStarted(ChainData chainData);

    void chainStopped(ChainData chainData);

    void chainDestroyed(ChainData chainData);

    void chainUpdated(ChainData chainData);
}
