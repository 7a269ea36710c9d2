// Stand-in for the application server's configuration change event: the documents changed together.
package com.ibm.websphere.management.repository;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class ConfigRepositoryEvent {
    private final ConfigChangeNotifier[] changes;

    public ConfigRepositoryEvent(ConfigChangeNotifier[] changes) {
        this.changes = changes;
    }

    private static final AtomicLong lastId = new AtomicLong();
    private final long id = lastId.incrementAndGet();

    /** The number of this event among the events of this process. */
    public long getId() {
        return id;
    }

    public ConfigChangeNotifier[] getChanges() {
        return changes;
    }

    public String toString() {
        return "ConfigRepositoryEvent" + Arrays.asList(changes);
    }
}
