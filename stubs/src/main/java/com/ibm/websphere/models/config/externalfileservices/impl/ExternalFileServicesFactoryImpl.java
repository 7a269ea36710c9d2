// Stand-in for the application server's externalfileservices config model factory.
package com.ibm.websphere.models.config.externalfileservices.impl;

import com.ibm.websphere.models.config.base.ConfigFactory;
import com.ibm.websphere.models.config.externalfileservices.ExternalFile;
import com.ibm.websphere.models.config.externalfileservices.ExternalFileServicesFactory;
import com.ibm.websphere.models.config.externalfileservices.ExternalfileservicesPackage;

public class ExternalFileServicesFactoryImpl extends ConfigFactory implements ExternalFileServicesFactory {
    public static final ExternalFileServicesFactoryImpl eINSTANCE = new ExternalFileServicesFactoryImpl();

    public ExternalFile createExternalFile() { return create(ExternalfileservicesPackage.eINSTANCE, ExternalFile.class); }
}
