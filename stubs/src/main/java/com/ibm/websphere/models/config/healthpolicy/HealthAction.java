// Stand-in for the application server's health policy config model: an action a health class takes.
package com.ibm.websphere.models.config.healthpolicy;

import com.ibm.websphere.models.config.base.ConfigObject;

public class HealthAction extends ConfigObject {
    public HealthActionType getActionType() { return (HealthActionType) get("actionType"); }
}
