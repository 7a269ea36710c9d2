package com.ibm.ws.xd.config.workclass.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.websphere.models.config.workclass.WorkClassPackage;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidWorkClassExpressionException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;

import java.io.IOException;

import org.eclipse.emf.ecore.EPackage;

/**
 * A class responsible for registering and retrieving Work Classes contained in a GSC CLI
 * style ODR, into the workspace
 * 
 * The type is 0 for an SLA context and 1 for a routing context.
 * 
 */

public class GSCWorkClassManagerImpl  
 extends WorkClassManagerImpl {
  
  
	/** trace facilities */
	private final static TraceComponent tc = 
	    Tr.register(GSCWorkClassManagerImpl.class,
	    "GSCWorkClassManagerImpl",
	    "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS");
	
	
	/**
	 * Constructor.
	 * 
	 * @param workspace
	 *  
	 */
	public GSCWorkClassManagerImpl(final WorkSpace workspace,
			final String nodeName, final String odrName, int type) {
	  
	  // The GSC scope uses the workspace-only superclass constructor; its scope comes from the
	  // node and odr names and the type (0 = SLA, 1 = routing), which choose the parent context.
	  super(workspace); 
	  if (tc.isEntryEnabled())
      Tr.entry(tc, "GSCWorkClassManagerImpl", new Object[]{workspace, nodeName, odrName});

	  // These fields must be set before any method that resolves the parent context or generates
	  // module ids is called.
	  this.nodeName = nodeName;
	  this.odrName = odrName;
	  this.type  = type;
	  // The factory comes from the EMF package registry by namespace URI, as in
	  // EditionWorkClassManagerImpl.
	  WorkClassPackage pkg = (WorkClassPackage) EPackage.Registry.INSTANCE
        .getEPackage("http:///workClass.ecore");
    factory = pkg.getWorkClassFactory();
    
    if (tc.isEntryEnabled())
      Tr.exit(tc, "GSCWorkClassManagerImpl", this);
  }


	/**
	 * Creates a DEFAULT work class identified by the odr name.
	 * 
	 * @param type
	 *            - work class type
	 * 
	 * @param appname
	 *            - ignored
	 * 
	 * @param clusterName
	 *            - ignored
	 * 
	 * @param exp
	 *            - ignored
	 * 
	 * @param moduleName
	 *            - ignored
	 * 
	 * @param odrName
	 *            - odr name
	 * 
	 * @return the newly created default work class
	 * 
	 * @throws WorkClassEditException
	 * 
	 * @throws WorkClassAlreadyExistsException
	 *             if the default workclass already exists
	 */
	@Override
	public WorkClass createDefaultWorkClass(final WorkClassType type,
			final String appname, final String clusterName,
			final String exp, final String moduleName, final String odrName)
			throws WorkClassAlreadyExistsException, WorkClassEditException {

		final String methodName = "createDefaultWorkClass";

		if (tc.isEntryEnabled())
			Tr.entry(tc, methodName, new Object[] { type, appname, clusterName, exp, moduleName, odrName, this });
		  
		// This branch has no body and does nothing.
		if (this.type == 1){
		}
	  
		// Generate the default name. It must not already exist.
		String defaultODRWCName = DefaultWorkClassCreationUtil
				.getDefaultODRWCName(odrName, type);

		// The name is built from the odr name and the work class type; an existing name, compared
		// without regard to case, is rejected.
		if (hasWorkClassIgnoreCase(defaultODRWCName)) {
			throw new WorkClassAlreadyExistsException(defaultODRWCName);
		}

		// create a new work class with defaults
		WorkClass wc = getFactory().createWorkClass();

		// set the default work class name
		wc.setName(defaultODRWCName);

		// set the given type to the workclass
		wc.setType(type);

		// set default class and behaviour
    String defaultMatchAction;
    // The SLA manager (type 0) defaults to "Default_TC". Any other type defaults to "reject:404",
    // so unmatched requests are rejected.
    if (this.type == 0){
      defaultMatchAction = WorkClassXDUtil.createVirtualHostMatchAction(
        odrName, "Default_TC");      
    }
    else{
      defaultMatchAction = WorkClassXDUtil.createVirtualHostMatchAction(
          odrName, "reject:404");
    }
    wc.setMatchAction(defaultMatchAction);

		// set the description
		wc.setDescription("Default Work Class.  This can not be deleted.");

		// Both failure kinds are wrapped in WorkClassEditException under the default work class
		// name.
		try {

			// perform add
			addWorkClassToWorkSpace(wc);

		} catch (WorkSpaceException ex) {

			if (tc.isDebugEnabled())
				Tr.debug(tc, "WorkSpaceException encountered: "
						+ ex.getStackTrace());

			throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",
					defaultODRWCName, ex);
		} catch (IOException ex) {

			if (tc.isDebugEnabled())
				Tr.debug(tc, "IOException encountered: " + ex.getStackTrace());

			throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",
					defaultODRWCName, ex);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, methodName);

		return wc;
	}

	/**
	 * Add the default work class module.
	 * 
	 * @param name -
	 *            name of the work class
	 * 
	 * @param id -
	 *            id of the module
	 * 
	 * @throws WorkClassNotFoundException
	 * 				if the work class is not found
	 * 
	 * @throws WorkClassModuleAlreadyExistsException
	 * 				if the module already exists
	 * 
	 * @throws InvalidWorkClassExpressionException
	 * 				if the match expression is malformed
	 * 
	 * @throws WorkClassEditException
	 * 				on any other errors
	 */
	@Override
	public void addDefaultWorkClassModule(String name, String id)
	    throws WorkClassNotFoundException,
	    		WorkClassModuleAlreadyExistsException,
	    		InvalidWorkClassExpressionException,
	    		WorkClassEditException {

		final String methodName = "addDefaultWorkClassModule";

		// make sure the the workClass being added to is the default
	    // work class
	    if (tc.isEntryEnabled())
	    	Tr.entry(tc, methodName, new Object[] {name, id, this});
	
	    if (tc.isDebugEnabled())
	        Tr.debug(tc, "Is " + name + "a default workclas? ");
	    
		// Only the default work class may receive the default module.
		if (!isDefaultWorkClass(name)) {
	
			throw new WorkClassEditException(
					"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS",
					name);
		}
	
		/* 
		 * Create the default Module
		 */
	    String moduleName = WorkClassXDUtil.generateWorkClassModuleId(name, odrName, nodeName);

		// grab this work class
		WorkClass workClass = getWorkClass(name);
	
	    if (tc.isDebugEnabled())
	        Tr.debug(tc, "Checking if the default module already exists");

	    // The duplicate check uses the generated id, which comes from the work class, odr and node
	    // names; a second call for the same class therefore fails.
	    if (hasWorkClassModule(workClass, moduleName)){
	        if (tc.isDebugEnabled())
	            Tr.debug(tc, "Duplicate Work Class Module");
	       throw new WorkClassModuleAlreadyExistsException();
	    }

	    if (tc.isDebugEnabled())
	        Tr.debug(tc, "Creating new work class module");
	
		WorkClassModule wcm = getFactory().createWorkClassModule();
	    
	    // The module id is the generated value and the module name is the odr name; the match
	    // expression depends on the work class type.
	    wcm.setId(moduleName);
	    wcm.setModuleName(odrName);
	
	    wcm.setMatchExpression(DefaultWorkClassCreationUtil.getDefaultExpression(workClass.getType()));	    	    
	
	    if (tc.isDebugEnabled())
	        Tr.debug(tc, "Adding wcm to wc: " + wcm);
	    
		// Add to the work calss
		workClass.getWorkClassModules().add(wcm);					
	    
		if (tc.isDebugEnabled())
	        Tr.debug(tc, "Saving updated wc");

		// The change is stored only by this save; the add above only changes the object held in
		// memory.
		save(workClass);
	  
		if (tc.isEntryEnabled())
			Tr.exit(tc, methodName);

	}

	@Override
	protected RepositoryContext getParentContext() throws WorkSpaceException {

	    if (tc.isEntryEnabled())
	       Tr.entry(tc, "getParentContext", this);
	    
	    // The cell context lookup result is used without a null check, so a missing cell or node
	    // ends in a NullPointerException.
	    String cellName = getCellName();
	    
	    RepositoryContext cellContext = workspace.findContext("cells/"+cellName);
	
	    if (tc.isDebugEnabled())
	        Tr.debug(tc, "Cell context is " + cellContext.getPath());

        // The odr's context lives under the node, in either "routing/<odr>" or "sla/<odr>".
        RepositoryContext nodeContext = cellContext.findContext("nodes/"+nodeName);
        if (tc.isDebugEnabled())
            Tr.debug(tc, "Node context is " + nodeContext.getPath());

        // find or create the routing (1) or sla (0) context of the odr
        RepositoryContext rc = null;
        // If the context is missing it is created and then looked up again, so the first use
        // creates the routing or sla container.
        if (this.type == 1){
        	rc = nodeContext.findContext("routing/"+odrName);
        	if  (rc == null){
        		nodeContext.create(
		          RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("routing"),	    
		          odrName
		      );
        		rc = nodeContext.findContext("routing/"+odrName);
        	}
        }
        else if (this.type == 0){
            // SLA context, which follows the same find-or-create pattern as routing.
            rc = nodeContext.findContext("sla/"+odrName); 
          	if  (rc == null){
        	  nodeContext.create(
                RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("sla"),      
                odrName
            );
          	  rc = nodeContext.findContext("sla/"+odrName); 
        	}
        }
        
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getParentContext", rc);

        // Any type other than 0 or 1 returns null.
        return rc;
    }    
}
