// Stand-in for the application server's service policy config model: the goal of a service class.
package com.ibm.websphere.models.config.servicepolicy;

import com.ibm.websphere.models.config.base.ConfigObject;

public abstract class ServiceClassGoal extends ConfigObject {
}
