// Stand-in for the application server's configuration change listener of the admin service.
package com.ibm.ws.management.service;

import com.ibm.websphere.management.repository.ConfigRepositoryEvent;

public interface ConfigChangeListener {
    void configChanged(ConfigRepositoryEvent event);
}
