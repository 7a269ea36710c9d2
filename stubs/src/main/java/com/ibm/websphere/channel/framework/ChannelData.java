// Stand-in for the application server's channel description.
package com.ibm.websphere.channel.framework;

public interface ChannelData {
    String getName();
}
