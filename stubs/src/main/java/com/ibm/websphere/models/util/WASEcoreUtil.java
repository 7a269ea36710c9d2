// Stand-in for the application server's EMF utilities: removing a config object from its container or document.
package com.ibm.websphere.models.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class WASEcoreUtil {
    public static void remove(EObject object) { EcoreUtil.remove(object); }
}
