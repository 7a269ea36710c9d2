// Stand-in for the application server's applicationserver webcontainer config model: session manager.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.process.Service;

public class SessionManager extends Service {
    public boolean isEnableCookies() { return (Boolean) get("enableCookies"); }
    public SessionPersistenceKind getSessionPersistenceMode() { return (SessionPersistenceKind) get("sessionPersistenceMode"); }
    public Cookie getDefaultCookieSettings() { return (Cookie) get("defaultCookieSettings"); }
}
