// Stand-in for the application server's channelservice config model factory.
package com.ibm.websphere.models.config.channelservice;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ChannelserviceFactory extends ConfigFactory {
    public static final ChannelserviceFactory eINSTANCE = new ChannelserviceFactory();

    public TransportChannelService createTransportChannelService() { return create(ChannelservicePackage.eINSTANCE, TransportChannelService.class); }
    public Chain createChain() { return create(ChannelservicePackage.eINSTANCE, Chain.class); }
}
