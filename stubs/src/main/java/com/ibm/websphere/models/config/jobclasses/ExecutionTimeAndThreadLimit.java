// Stand-in for the application server's job class config model: execution time and concurrency limits.
package com.ibm.websphere.models.config.jobclasses;

import com.ibm.websphere.models.config.base.ConfigObject;

public class ExecutionTimeAndThreadLimit extends ConfigObject {
    public int getMaxExecutionTime() { return (Integer) get("maxExecutionTime"); }
    public int getMaxConcurrentJob() { return (Integer) get("maxConcurrentJob"); }
}
