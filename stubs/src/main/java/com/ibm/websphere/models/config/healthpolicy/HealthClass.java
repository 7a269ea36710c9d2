// Stand-in for the application server's health policy config model: a health class (healthclass.xml).
package com.ibm.websphere.models.config.healthpolicy;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class HealthClass extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public int getReactionMode() { return (Integer) get("reactionMode"); }
    public HealthCondition getHealthCondition() { return (HealthCondition) get("healthCondition"); }
    public EList getTargetMemberships() { return list("targetMemberships"); }
    public EList getHealthActions() { return list("healthActions"); }
}
