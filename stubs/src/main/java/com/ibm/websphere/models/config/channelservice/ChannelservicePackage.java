// Stand-in for the application server's channelservice config model package (namespace http:///channelservice.ecore).
package com.ibm.websphere.models.config.channelservice;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class ChannelservicePackage extends ConfigPackage {
    public static final String eNS_URI = "http:///channelservice.ecore";
    public static final ChannelservicePackage eINSTANCE = new ChannelservicePackage();

    private ChannelservicePackage() {
        super("channelservice", eNS_URI, ChannelserviceFactory.eINSTANCE);
        EClass transportChannelService = type(TransportChannelService.class, ProcessPackage.eINSTANCE.type("Service"));
        EClass chain = type(Chain.class);
        EClass transportChannel = type(TransportChannel.class);
        transportChannel.setAbstract(true);
        contain(transportChannelService, "chains", chain, true);
        contain(transportChannelService, "transportChannels", transportChannel, true);
        attribute(chain, "name", STRING, false);
        attribute(chain, "enable", BOOLEAN, false);
        reference(chain, "transportChannels", transportChannel, true);
        attribute(transportChannel, "name", STRING, false);
    }
}
