// Stand-in for the application server's middleware application config model: a middleware application (middlewareapp.xml).
package com.ibm.websphere.models.config.middlewareapp;

import com.ibm.websphere.models.config.base.ConfigObject;

public class MiddlewareApp extends ConfigObject {
    public void setName(String value) { set("name", value); }
    public String getType() { return (String) get("type"); }
    public void setType(String value) { set("type", value); }
}
