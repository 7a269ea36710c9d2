// Stand-in for the application server's externalfileservices config model factory interface.
package com.ibm.websphere.models.config.externalfileservices;

public interface ExternalFileServicesFactory {
    ExternalFile createExternalFile();
}
