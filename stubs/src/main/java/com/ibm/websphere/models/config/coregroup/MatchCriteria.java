// Stand-in for the application server's core group config model: a policy match criterion.
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigObject;

public class MatchCriteria extends ConfigObject {
    public void setName(String value) { set("name", value); }
    public void setValue(String value) { set("value", value); }
    public void setDescription(String value) { set("description", value); }
}
