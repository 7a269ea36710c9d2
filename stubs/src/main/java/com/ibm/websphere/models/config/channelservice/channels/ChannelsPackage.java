// Stand-in for the application server's channelservice channels config model package (namespace http:///channelservice.channels.ecore).
package com.ibm.websphere.models.config.channelservice.channels;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.channelservice.ChannelservicePackage;
import org.eclipse.emf.ecore.EClass;

public class ChannelsPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///channelservice.channels.ecore";
    public static final ChannelsPackage eINSTANCE = new ChannelsPackage();

    private ChannelsPackage() {
        super("channelservice.channels", eNS_URI, ChannelsFactory.eINSTANCE);
        EClass tCPInboundChannel = type(TCPInboundChannel.class, ChannelservicePackage.eINSTANCE.type("TransportChannel"));
        EClass uDPInboundChannel = type(UDPInboundChannel.class, ChannelservicePackage.eINSTANCE.type("TransportChannel"));
        type(ProxyInboundChannel.class, ChannelservicePackage.eINSTANCE.type("TransportChannel"));
        type(SSLInboundChannel.class, ChannelservicePackage.eINSTANCE.type("TransportChannel"));
        attribute(tCPInboundChannel, "endPointName", STRING, false);
        attribute(uDPInboundChannel, "endPointName", STRING, false);
    }
}
