// Stand-in for the application server's core group config model: an availability policy.
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Policy extends ConfigObject {
    public void setName(String value) { set("name", value); }
    public void setDescription(String value) { set("description", value); }
    public void setPolicyFactory(String value) { set("policyFactory", value); }
    public void setIsAlivePeriodSec(int value) { set("isAlivePeriodSec", value); }
    public void setQuorumEnabled(boolean value) { set("quorumEnabled", value); }
    public EList getMatchCriteria() { return list("matchCriteria"); }
}
