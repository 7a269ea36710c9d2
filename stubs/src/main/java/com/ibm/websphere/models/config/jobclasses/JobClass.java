// Stand-in for the application server's job class config model (gridjobclasses/<name>/jobclass.xml): a job class and
// its limits.
package com.ibm.websphere.models.config.jobclasses;

import com.ibm.websphere.models.config.base.ConfigObject;

public class JobClass extends ConfigObject {
    public ExecutionTimeAndThreadLimit getExecutionTimeAndThreadLimit() { return (ExecutionTimeAndThreadLimit) get("executionTimeAndThreadLimit"); }
    public JobLogLimit getJobLogLimit() { return (JobLogLimit) get("jobLogLimit"); }
    public OutputQueueLimit getOutputQueueLimit() { return (OutputQueueLimit) get("outputQueueLimit"); }
}
