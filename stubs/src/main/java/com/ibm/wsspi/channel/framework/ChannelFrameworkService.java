// Stand-in for the application server's channel framework service.
package com.ibm.wsspi.channel.framework;

import com.ibm.ws.runtime.WSThreadPool;

public interface ChannelFrameworkService {
    /** The thread pool that the channels use when their chain names none. */
    WSThreadPool getDefaultThreadPool();
}
