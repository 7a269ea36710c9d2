// Stand-in for the application server's config session: an id that names the session's workspace.
package com.ibm.websphere.management;

import java.io.Serializable;
import java.util.UUID;

public class Session implements Serializable {
    private final String id;

    public Session() { this(UUID.randomUUID().toString(), false); }

    /** A session with the given id; sessions with the same id share one workspace. */
    public Session(String id, boolean shared) { this.id = id; }

    public String getSessionId() { return id; }

    @Override
    public boolean equals(Object other) { return other instanceof Session && ((Session) other).id.equals(id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id; }
}
