// Stand-in for the application server's channelservice config model: transport channel service.
package com.ibm.websphere.models.config.channelservice;

import com.ibm.websphere.models.config.process.Service;
import org.eclipse.emf.common.util.EList;

public class TransportChannelService extends Service {
    public EList getChains() { return list("chains"); }
}
