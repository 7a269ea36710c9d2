// Stand-in for the application server's job class config model: output queue limits.
package com.ibm.websphere.models.config.jobclasses;

import com.ibm.websphere.models.config.base.ConfigObject;

public class OutputQueueLimit extends ConfigObject {
    public int getMaxJob() { return (Integer) get("maxJob"); }
    public int getMaxJobAge() { return (Integer) get("maxJobAge"); }
}
