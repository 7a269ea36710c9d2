// Stand-in for the application server's J2EE resources config model: a name/value property of a resource.
package com.ibm.ejs.models.base.resources;

import com.ibm.websphere.models.config.base.ConfigObject;

public class J2EEResourceProperty extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public String getValue() { return (String) get("value"); }
}
