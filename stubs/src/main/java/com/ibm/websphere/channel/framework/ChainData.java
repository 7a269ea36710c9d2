// Stand-in for the application server's channel chain description.
package com.ibm.websphere.channel.framework;

public interface ChainData {
    String getName();

    ChannelData[] getChannelList();
}
