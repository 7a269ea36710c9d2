// Stand-in for the application server's J2C resources config model: a resource adapter (resources.xml) with its
// admin objects and activation specifications.
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProvider;
import org.eclipse.emf.common.util.EList;

public class J2CResourceAdapter extends J2EEResourceProvider {
    public EList getJ2cAdminObjects() { return list("j2cAdminObjects"); }
    public EList getJ2cActivationSpec() { return list("j2cActivationSpec"); }
}
