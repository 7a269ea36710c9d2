// Stand-in for the application server's job class config model: job log limits.
package com.ibm.websphere.models.config.jobclasses;

import com.ibm.websphere.models.config.base.ConfigObject;

public class JobLogLimit extends ConfigObject {
    public int getMaxClassSpace() { return (Integer) get("maxClassSpace"); }
    public int getMaxFileAge() { return (Integer) get("maxFileAge"); }
}
