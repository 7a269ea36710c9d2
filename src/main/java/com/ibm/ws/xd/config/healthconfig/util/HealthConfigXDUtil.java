package com.ibm.ws.xd.config.healthconfig.util;

import com.ibm.websphere.models.config.healthpolicy.HealthClass;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * Health class documents of a workspace: each lives at healthclasses/&lt;name&gt;/healthclass.xml under its cell.
 */
public class HealthConfigXDUtil {

  private static final String HEALTHCLASS_FILENAME = "healthclass.xml";

  /**
   * Every health class of the workspace, loaded through its context's resource set, so that
   * eResource().save() writes it back into the workspace.
   */
  public static HealthClass[] getHealthClasses(WorkSpace workSpace) throws WorkSpaceException
  {
    List classes = new ArrayList();
    Iterator contexts = workSpace.findContext(workSpace.getMetaData().getContextType("healthclasses")).iterator();
    while (contexts.hasNext()) {
      RepositoryContext context = (RepositoryContext)contexts.next();
      if (context.isAvailable(HEALTHCLASS_FILENAME)) {
        // Contexts without healthclass.xml are skipped; for the rest, only the first root object
        // of the loaded resource is kept.
        classes.add(context.getResourceSet().getResource(URI.createURI(HEALTHCLASS_FILENAME), true).getContents().get(0));
      }
    }
    // With no matching context the array is empty; a root that is not a HealthClass makes toArray
    // throw ArrayStoreException.
    return (HealthClass[])classes.toArray(new HealthClass[classes.size()]);
  }
}
