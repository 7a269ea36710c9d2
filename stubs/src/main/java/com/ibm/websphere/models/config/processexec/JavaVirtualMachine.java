// Stand-in for the application server's processexec config model: java virtual machine.
package com.ibm.websphere.models.config.processexec;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class JavaVirtualMachine extends ConfigObject {
    public int getMaximumHeapSize() { return (Integer) get("maximumHeapSize"); }
    public EList getSystemProperties() { return list("systemProperties"); }
}
