// Stand-in for the application server's externalfileservices config model: one file of a middleware server.
package com.ibm.websphere.models.config.externalfileservices;

import com.ibm.websphere.models.config.base.ConfigObject;

public class ExternalFile extends ConfigObject {
    public String getFilePath() { return (String) get("filePath"); }
    public void setFilePath(String value) { set("filePath", value); }
    public boolean isReadOnly() { return (Boolean) get("readOnly"); }
    public void setReadOnly(boolean value) { set("readOnly", value); }
    /**
     * Only a setter here, unlike the server's model, which also has getHostname.
     */
    public void setHostname(String value) { set("hostname", value); }
}
