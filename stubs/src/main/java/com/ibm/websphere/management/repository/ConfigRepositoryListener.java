// Stand-in for the application server's configuration repository listener.
package com.ibm.websphere.management.repository;

public interface ConfigRepositoryListener {
    void onChangeStart(ConfigRepositoryEvent event);

    void onChangeCompletion(ConfigRepositoryEvent event);
}
