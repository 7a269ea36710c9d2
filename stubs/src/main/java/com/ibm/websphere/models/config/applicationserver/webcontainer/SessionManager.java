// Stand-in for the application server's applicationserver webcontainer config model: session manager.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.process.Service;

public class SessionManager extends Service {
    public boolean isEnableCookies() { return (Boolean) get("enableCookies"); }
    public void setEnableCookies(boolean value) { set("enableCookies", value); }
    public SessionPersistenceKind getSessionPersistenceMode() { return (SessionPersistenceKind) get("sessionPersistenceMode"); }
    public void setSessionPersistenceMode(SessionPersistenceKind value) { set("sessionPersistenceMode", value); }
    public Cookie getDefaultCookieSettings() { return (Cookie) get("defaultCookieSettings"); }
    public void setDefaultCookieSettings(Cookie value) { set("defaultCookieSettings", value); }
}
