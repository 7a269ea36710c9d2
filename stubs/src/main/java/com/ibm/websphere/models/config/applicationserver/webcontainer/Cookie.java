// Stand-in for the application server's applicationserver webcontainer config model: cookie.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.base.ConfigObject;

public class Cookie extends ConfigObject {
    public String getName() { return (String) get("name"); }
}
