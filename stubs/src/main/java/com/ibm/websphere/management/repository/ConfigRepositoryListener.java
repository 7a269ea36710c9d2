// Stand-in for the application server's configuration repository listener.
package com.ibm.websphere.management.repository;

public interface ConfigRepositoryListener {
    void onChangeStart(ConfigRepositoryEvent event);

    void onChangeCompletion(ConfigRepositoryEvent event);

    /** The repository was locked (this stand-in never locks it). */
    default void onRepositoryLock() {}

    /** The repository was unlocked (this stand-in never locks it). */
    default void onRepositoryUnlock() {}

    /** The repository's epoch was refreshed (this stand-in has no epochs). */
    default void onRepositoryEpochRefresh() {}
}
