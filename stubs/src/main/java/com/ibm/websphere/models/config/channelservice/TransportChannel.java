// Stand-in for the application server's channelservice config model: transport channel.
package com.ibm.websphere.models.config.channelservice;

import com.ibm.websphere.models.config.base.ConfigObject;

public abstract class TransportChannel extends ConfigObject {
    public String getName() { return (String) get("name"); }
}
