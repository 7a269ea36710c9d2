// Stand-in for the application server's serverindex config model: named end point.
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.base.ConfigObject;
import com.ibm.websphere.models.config.ipc.EndPoint;

public class NamedEndPoint extends ConfigObject {
    public String getEndPointName() { return (String) get("endPointName"); }
    public void setEndPointName(String value) { set("endPointName", value); }
    public EndPoint getEndPoint() { return (EndPoint) get("endPoint"); }
    public void setEndPoint(EndPoint value) { set("endPoint", value); }
}
