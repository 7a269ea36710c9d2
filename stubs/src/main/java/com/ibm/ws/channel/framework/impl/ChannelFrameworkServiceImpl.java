// Stand-in for the application server's channel framework: owns the default thread pool of the process.
package com.ibm.ws.channel.framework.impl;

import com.ibm.ws.runtime.WSThreadPool;
import com.ibm.ws.util.ThreadPool;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;

public class ChannelFrameworkServiceImpl implements ChannelFrameworkService {
    private final WSThreadPool defaultThreadPool = new WSThreadPool(new ThreadPool("Default", 5, 20));

    public WSThreadPool getDefaultThreadPool() { return defaultThreadPool; }
}
