// Stand-in for the application server's process config model: server.
package com.ibm.websphere.models.config.process;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

/**
 * Has no serverType accessor; ServerImpl supplies that value via eGet.
 */
public class Server extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getClusterName() { return (String) get("clusterName"); }
    public void setClusterName(String value) { set("clusterName", value); }
    public String getShortName() { return (String) get("shortName"); }
    public EList getComponents() { return list("components"); }
    public EList getServices() { return list("services"); }
    public EList getProcessDefinitions() { return list("processDefinitions"); }
}
