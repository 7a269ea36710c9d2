// Stand-in for the application server's host config model: virtual host.
package com.ibm.websphere.models.config.host;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class VirtualHost extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public EList getAliases() { return list("aliases"); }
}
