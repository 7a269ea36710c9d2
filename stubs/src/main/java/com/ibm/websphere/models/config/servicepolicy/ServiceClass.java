// Stand-in for the application server's service policy config model: a service class and its transaction classes.
package com.ibm.websphere.models.config.servicepolicy;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class ServiceClass extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public String getDescription() { return (String) get("description"); }
    public EList getTransactionClasses() { return list("transactionClasses"); }
    public ServiceClassGoal getServiceClassGoal() { return (ServiceClassGoal) get("serviceClassGoal"); }
}
