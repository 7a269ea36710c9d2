package com.ibm.wsmm.rqm;

import java.io.Serializable;

public class ServerParms implements Serializable {

    static final long serialVersionUID = 3408199272275025960L;
    
    final public String serverName;
    final public String moduleName;

    /**
     * Constructor
     *
     * @param serverName1 the server name
     * @param moduleName1 the module name
     */
    public ServerParms(String serverName1, String moduleName1) {
        serverName = serverName1;
        moduleName = moduleName1;
    }
    
    /**
     * Both names are compared with equals, so neither may be null on this object. hashCode is
     * overridden alongside equals.
     */
    @Override
    public boolean equals(Object o) {
	if (o == null)
	    return false;
	if (o instanceof ServerParms) {
	    ServerParms that = (ServerParms) o;
	    return this.serverName.equals(that.serverName) && this.moduleName.equals(that.moduleName);
	}
	else
	    return false;
    }
    
    @Override
    public int hashCode() {
	int h = (serverName == null) ? 0 : serverName.hashCode();
	return 31 * h + ((moduleName == null) ? 0 : moduleName.hashCode());
    }
    
    @Override
    public String toString() {
	return "{server=" + serverName + ", module=" + moduleName + "}";
    }

}
