// Stand-in for the application server's channelservice config model: chain.
package com.ibm.websphere.models.config.channelservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Chain extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public boolean isEnable() { return (Boolean) get("enable"); }
    public EList getTransportChannels() { return list("transportChannels"); }
}
