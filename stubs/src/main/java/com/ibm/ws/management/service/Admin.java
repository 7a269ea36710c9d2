// Stand-in for the application server's admin service: relays the configuration repository's completed changes to its
// configuration change listeners.
package com.ibm.ws.management.service;

import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Admin implements ConfigRepositoryListener {
    private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<ConfigChangeListener>();
    private boolean listening;

    public synchronized void addConfigChangeListener(ConfigChangeListener listener) {
        if (!listening) {
            ConfigRepositoryFactory.getConfigRepository().addListener(this);
            listening = true;
        }
        listeners.add(listener);
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    public void onChangeStart(ConfigRepositoryEvent event) {
    }

    public void onChangeCompletion(ConfigRepositoryEvent event) {
        for (ConfigChangeListener l : listeners) {
            l.configChanged(event);
        }
    }
}
