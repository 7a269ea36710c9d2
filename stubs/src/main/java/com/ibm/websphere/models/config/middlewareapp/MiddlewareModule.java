// Stand-in for the application server's middleware application config model: a module of an edition.
package com.ibm.websphere.models.config.middlewareapp;

import com.ibm.websphere.models.config.base.ConfigObject;

public class MiddlewareModule extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
}
