// Stand-in for the application server's channelservice channels config model: proxy inbound channel.
package com.ibm.websphere.models.config.channelservice.channels;

import com.ibm.websphere.models.config.channelservice.TransportChannel;

public class ProxyInboundChannel extends TransportChannel {
}
