// Stand-in for the application server's webserver config model: admin server authentication.
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.base.ConfigObject;

public class AdminServerAuthentication extends ConfigObject {
    public String getUserid() { return (String) get("userid"); }
    public String getPassword() { return (String) get("password"); }
}
