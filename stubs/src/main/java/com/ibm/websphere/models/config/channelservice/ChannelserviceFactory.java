// Stand-in for the application server's channelservice config model factory.
package com.ibm.websphere.models.config.channelservice;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ChannelserviceFactory extends ConfigFactory {
    public static final ChannelserviceFactory eINSTANCE = new ChannelserviceFactory();
}
