// Stand-in for the application server's webserver config model: admin server authentication.
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.base.ConfigObject;

public class AdminServerAuthentication extends ConfigObject {
    public String getUserid() { return (String) get("userid"); }
    public void setUserid(String value) { set("userid", value); }
    public String getPassword() { return (String) get("password"); }
    public void setPassword(String value) { set("password", value); }
}
