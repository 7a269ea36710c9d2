// Stand-in for the application server's config object copier: copies config objects, which get new ids in their document.
package com.ibm.ws.sm.workspace.template;

import java.util.Collection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class RefObjectHelper {
    public EObject clone(EObject object) { return EcoreUtil.copy(object); }

    public Collection clone(Collection objects) { return EcoreUtil.copyAll(objects); }

    /** Gives an object held in a document a new id (an object not held yet gets one when it is added). */
    public void refreshRefId(EObject object) {
        if (object.eResource() instanceof XMLResource) {
            ((XMLResource) object.eResource()).setID(object, EcoreUtil.generateUUID());
        }
    }

    public String getRefID(EObject object) {
        return object.eResource() instanceof XMLResource ? ((XMLResource) object.eResource()).getID(object) : null;
    }
}
