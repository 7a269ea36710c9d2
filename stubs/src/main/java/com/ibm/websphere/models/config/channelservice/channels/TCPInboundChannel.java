// Stand-in for the application server's channelservice channels config model: t c p inbound channel.
package com.ibm.websphere.models.config.channelservice.channels;

import com.ibm.websphere.models.config.channelservice.TransportChannel;

public class TCPInboundChannel extends TransportChannel {
    public String getEndPointName() { return (String) get("endPointName"); }
}
