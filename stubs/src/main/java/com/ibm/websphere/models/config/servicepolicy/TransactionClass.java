// Stand-in for the application server's service policy config model: a transaction class (a rule's service action).
package com.ibm.websphere.models.config.servicepolicy;

import com.ibm.websphere.models.config.base.ConfigObject;

public class TransactionClass extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public void setDescription(String value) { set("description", value); }
    public org.eclipse.emf.common.util.EList getTransactionClassModules() { return list("transactionClassModules"); }
}
