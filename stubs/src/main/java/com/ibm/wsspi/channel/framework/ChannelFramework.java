// Stand-in for the application server's channel framework, through which outbound connections to servers are made.
package com.ibm.wsspi.channel.framework;

public interface ChannelFramework {
}
