// Stand-in for the application server's descriptiveproperties config model: how a property is shown.
package com.ibm.websphere.models.config.descriptiveproperties;

import com.ibm.websphere.models.config.base.ConfigObject;

public class DisplayDescriptor extends ConfigObject {
    public boolean isHidden() { return (Boolean) get("hidden"); }
    public boolean isReadonly() { return (Boolean) get("readonly"); }
}
