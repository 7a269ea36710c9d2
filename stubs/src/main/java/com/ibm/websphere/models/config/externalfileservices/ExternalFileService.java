// Stand-in for the application server's externalfileservices config model: the files of a middleware server that the
// console may show or edit.
package com.ibm.websphere.models.config.externalfileservices;

import com.ibm.websphere.models.config.process.Component;
import org.eclipse.emf.common.util.EList;

public class ExternalFileService extends Component {
    public boolean isEnable() { return (Boolean) get("enable"); }
    public void setEnable(boolean value) { set("enable", value); }
    public EList getExternalFiles() { return list("externalFiles"); }
}
