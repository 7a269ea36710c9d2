// Stand-in for the application server's job class config model factory.
package com.ibm.websphere.models.config.jobclasses;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class JobclassesFactory extends ConfigFactory {
    public static final JobclassesFactory eINSTANCE = new JobclassesFactory();
}
