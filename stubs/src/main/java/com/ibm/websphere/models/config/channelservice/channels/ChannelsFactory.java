// Stand-in for the application server's channelservice channels config model factory.
package com.ibm.websphere.models.config.channelservice.channels;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ChannelsFactory extends ConfigFactory {
    public static final ChannelsFactory eINSTANCE = new ChannelsFactory();
}
