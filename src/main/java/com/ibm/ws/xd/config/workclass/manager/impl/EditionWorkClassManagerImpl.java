package com.ibm.ws.xd.config.workclass.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.workclass.WorkClassPackage;
import com.ibm.ws.sm.workspace.WorkSpace;

import org.eclipse.emf.ecore.EPackage;

/**
 * A class responsible for registering and retrieving Work Classes
 * utilizing cell and appscoped work
 * 
 */

public class EditionWorkClassManagerImpl  
 extends WorkClassManagerImpl {
	
	// trace facilities
	private final static TraceComponent tc = Tr.register(EditionWorkClassManagerImpl.class, null, null);
	
	
	/**
	 * Constructor.
	 * 
	 * @param workspace
	 *  
	 */
	public EditionWorkClassManagerImpl(final WorkSpace workspace) {
	  
	  // Only the workspace is set here; unlike the two-argument constructor, no factory is looked
	  // up.
	  super(workspace);
	}

	
	/**
	 * Constructor.
	 * 
	 * @param workspace -
	 *            workspace
	 * 
	 * @param appname -
	 *            application name
	 * 
	 */
	public EditionWorkClassManagerImpl(final WorkSpace workspace, final String appname) {
		super(workspace,appname);

        if (tc.isEntryEnabled())
            Tr.entry(tc, "EditionWorkClassManagerImpl", new Object[]{workspace, appname});
        
        // The work class factory is fetched from the EMF package registry by namespace URI; the
        // cast fails if that URI is not registered.
        WorkClassPackage pkg = (WorkClassPackage) EPackage.Registry.INSTANCE
        .getEPackage("http:///workClass.ecore");
        factory = pkg.getWorkClassFactory();
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "EditionWorkClassManagerImpl", this);
        
	}

	
	
}
