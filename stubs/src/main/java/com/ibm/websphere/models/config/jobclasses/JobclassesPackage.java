// Stand-in for the application server's job class config model package.
package com.ibm.websphere.models.config.jobclasses;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class JobclassesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///jobclasses.ecore";
    public static final JobclassesPackage eINSTANCE = new JobclassesPackage();

    private JobclassesPackage() {
        super("jobclasses", eNS_URI, JobclassesFactory.eINSTANCE);
        EClass jobClass = type(JobClass.class);
        EClass execution = type(ExecutionTimeAndThreadLimit.class);
        EClass jobLog = type(JobLogLimit.class);
        EClass outputQueue = type(OutputQueueLimit.class);
        attribute(jobClass, "name", STRING);
        contain(jobClass, "executionTimeAndThreadLimit", execution, false);
        contain(jobClass, "jobLogLimit", jobLog, false);
        contain(jobClass, "outputQueueLimit", outputQueue, false);
        attribute(execution, "maxExecutionTime", INT);
        attribute(execution, "maxConcurrentJob", INT);
        attribute(jobLog, "maxClassSpace", INT);
        attribute(jobLog, "maxFileAge", INT);
        attribute(outputQueue, "maxJob", INT);
        attribute(outputQueue, "maxJobAge", INT);
    }
}
