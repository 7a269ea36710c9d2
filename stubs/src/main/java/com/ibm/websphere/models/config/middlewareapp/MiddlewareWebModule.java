// Stand-in for the application server's middleware application config model: a web module, its context root and targets.
package com.ibm.websphere.models.config.middlewareapp;

import org.eclipse.emf.common.util.EList;

public class MiddlewareWebModule extends MiddlewareModule {
    public String getContextRoot() { return (String) get("contextRoot"); }
    public void setContextRoot(String value) { set("contextRoot", value); }
    public String getVirtualHostName() { return (String) get("virtualHostName"); }
    public void setVirtualHostName(String value) { set("virtualHostName", value); }
    public EList getTargets() { return list("targets"); }
}
