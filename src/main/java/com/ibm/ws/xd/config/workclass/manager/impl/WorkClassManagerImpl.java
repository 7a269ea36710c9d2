package com.ibm.ws.xd.config.workclass.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassFactory;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.websphere.models.config.workclass.WorkClassPackage;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.management.application.AppUtils;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.workclass.exceptions.CannotRemoveWorkClassException;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidPriorityValueException;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidWorkClassExpressionException;
import com.ibm.ws.xd.config.workclass.exceptions.MatchRuleNotFoundException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleNotFoundException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import com.ibm.ws.xd.util.SecurityHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Manages work classes for one scope. Each work class lives in its own child context of the parent
 * context, named after the work class, and holds a single workclass.xml resource whose first root
 * object is the WorkClass.
 */
public class WorkClassManagerImpl implements WorkClassManager
{
    private static final TraceComponent tc = Tr.register(WorkClassManagerImpl.class, "WorkClassManagerImpl","com.ibm.ws.xd.config.workclass.exceptions.workclassNLS");
    protected WorkClassFactory factory;
    protected RepositoryContext parentContext;
    protected WorkSpace workspace;
    protected String appname;
    protected String deployment;
    
    protected String nodeName;
    protected String odrName;
    protected int type;


    /**
     * Creates a WorkClassManager instance that does not 
     * correspond to a deployment.
     * 
     * @param workspace
     * the current workspace.
     */   
    public WorkClassManagerImpl(WorkSpace workspace)
    {
       // Only this constructor leaves factory unset and deployment null. getFactory returns
       // whatever the field holds, so it is null here until something assigns it.
       appname = "";
       this.workspace = workspace;
    }
	
    
    /**
     * Creates a WorkClassManager instance that corresponds
     * to one deployment.
     * 
     * @param workspace
     * the current workspace.
     * @param appname
     * the application name.
     */
    public WorkClassManagerImpl(WorkSpace workspace, String appname)
    {
        if (tc.isEntryEnabled()){
        	Tr.entry(tc, "WorkClassManagerImpl", new Object[] {workspace, appname});
        }

    	this.appname   = appname;
        this.deployment = null;
           
        if (tc.isEntryEnabled()){
        	Tr.debug(tc, "No deployment name passed in, using appname");
        }
        // When no deployment is given, the deployment name defaults to the application name.
        deployment = appname;
        this.workspace = workspace;

        // Look up the Work Class factory from the registered EMF package
        factory = ((WorkClassPackage) EPackage.Registry.INSTANCE.getEPackage(
          "http:///workClass.ecore")).getWorkClassFactory();

      	if (tc.isEntryEnabled()){
  			Tr.exit(tc, "WorkClassManagerImpl", this);
  		}
    }
   

    /**
     * Creates a WorkClassManager instance that corresponds
     * to the specified deployment.
     * 
     * @param workspace
     * the current workspace.
     * @param appname
     * the application name.
     * @param deployment
     * the deployment name.
     */
    public WorkClassManagerImpl(WorkSpace workspace, 
                                        String appname, 
                                        String deployment)
    {
  	if (tc.isEntryEnabled()){
  		Tr.entry(tc, "WorkClassManagerImpl", new Object[] {workspace, appname, deployment});
  	}

        this.appname    = appname;           
        this.workspace  = workspace;
        this.deployment = deployment;
                
        // Look up the Work Class factory from the registered EMF package
        factory = ((WorkClassPackage) EPackage.Registry.INSTANCE.getEPackage(
          "http:///workClass.ecore")).getWorkClassFactory();

      	if (tc.isEntryEnabled()){
  			Tr.exit(tc, "WorkClassManagerImpl", this);
  		}

    }

    public WorkClass createDefaultWorkClass(WorkClassType type, String basename, String matchAction, String description, String matchExpression, String deploymentName) throws WorkClassAlreadyExistsException, WorkClassEditException{


    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "createDefaultWorkClass", new Object[] {type, basename, matchAction, description, matchExpression, deploymentName, this});
    	}

    	// The stored name is derived from basename and type, not taken directly from the caller.
    	// Uniqueness is checked on that derived name, ignoring case.
    	String name = DefaultWorkClassCreationUtil.getDefaultWCName(basename, type);
    	
    	if (hasWorkClassIgnoreCase(name)){
    		throw new WorkClassAlreadyExistsException(name);
    	}

    	WorkClass newWorkClass = getFactory().createWorkClass();
    	newWorkClass.setName(name);
    	newWorkClass.setType(type);
    	// The match action and description are fixed here. The matchAction, description,
    	// matchExpression and deploymentName arguments are only traced.
    	newWorkClass.setMatchAction("Default_TC");
    	newWorkClass.setDescription("Default Work Class.  This can not be deleted.");
    
    	try{
    		addWorkClassToWorkSpace(newWorkClass);
    	}
    	catch(WorkSpaceException e){
    		if (tc.isDebugEnabled()){
    			Tr.debug(tc, "WorkSpaceException encountered: " + e.getStackTrace());
    		}
    		throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS", name, e);
    	} catch (IOException e){
    		if (tc.isDebugEnabled()){
    			Tr.debug(tc, "IOException encountered: " + e.getStackTrace());
    		}
    		throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS", name, e);
    	}

    	return newWorkClass;

    }


    public void addDefaultWorkClassModule(String workClassName, String moduleName) throws  WorkClassNotFoundException, WorkClassModuleAlreadyExistsException, InvalidWorkClassExpressionException, WorkClassEditException{

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "addDefaultWorkClassModule", new Object[] {workClassName,  moduleName, this});
    	}

    	// The default-name check comes before any load. A non-default name is rejected with
    	// WorkClassEditException even when no such work class exists.
    	if (!(DefaultWorkClassCreationUtil.isDefaultWC(workClassName))){
    		throw new WorkClassEditException("ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS",  workClassName);
    	}

    	// The module id is derived from the work class name, this manager's appname and the module
    	// name. The duplicate check therefore applies per application and module.
    	String moduleId = WorkClassXDUtil.generateWorkClassModuleId(workClassName, appname, moduleName);

    	WorkClass workClass = getWorkClass(workClassName);

    	if (hasWorkClassModule(workClass , moduleId)){

    		if (tc.isDebugEnabled()){
    			Tr.debug(tc, "Duplicate Work Class Module");
    		}
    		throw new WorkClassModuleAlreadyExistsException();
    	}

    	WorkClassModule wcm = getFactory().createWorkClassModule();
    	wcm.setId(moduleId);
    	wcm.setModuleName(moduleName);
    	// The match expression is derived from the work class type, so this method takes no
    	// expression from the caller.
    	wcm.setMatchExpression(DefaultWorkClassCreationUtil.getDefaultExpression(workClass.getType()));	

    	workClass.getWorkClassModules().add(wcm); 
    	save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "addDefaultWorkClassModule");
    	}


    }

    /**
     * Creates a Work Class with the specified name and match action that are 
     * relative to the deployment for this WorkClassManager instance.
     * Confirm that the Work Class name is unique.
     * 
     * @param name
     * the Work Class name.
     * @param type
     * the Work Class type.
     * @param matchAction
     * the Work Class match action.
     * @param description
     * the Work Class description.
     */
    public void createWorkClass(String name, 
                                WorkClassType type,
                                String matchAction, 
                                String description)
      throws WorkClassAlreadyExistsException, WorkClassEditException
    {
        if (tc.isEntryEnabled()){
        	Tr.entry(tc, "createWorkClass", new Object[] {name, type, matchAction, description, this});
        }


        // Names are unique ignoring case. "Gold" is rejected when "GOLD" exists, but only among
        // the work classes that getWorkClasses can load.
        if (hasWorkClassIgnoreCase(name))
        {
        	throw new WorkClassAlreadyExistsException(name);
        }

        WorkClass workClass = getFactory().createWorkClass();
        workClass.setName(name);
        workClass.setType(type);
        workClass.setMatchAction(matchAction);
        workClass.setDescription(description);
        try
        {
            addWorkClassToWorkSpace(workClass);
        }
        catch(WorkSpaceException e)
        {         
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "WorkSpaceException encountered: " + e.getStackTrace());
        	}		

            throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",name,e);
        }
        catch (IOException e)
        {
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "IOException encountered: " + e.getStackTrace());
        	}		
        	
            throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",name,e);
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "createWorkClass");
    	}


    }
    

    /**
     * Creates a Work Class with the specified name and match action that are 
     * relative to the deployment for this WorkClassManager instance.
     * Confirm that the Work Class name is unique.
     * 
     * @param name
     * the Work Class name.
     * @param matchAction
     * the Work Class match action.
     * @param description
     * the Work Class description.
     */
    public void createWorkClass(String name, 
                                String matchAction, 
                                String description)
      throws WorkClassAlreadyExistsException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "createWorkClass", new Object[] {name, matchAction, description, this});
    	}

        if (hasWorkClassIgnoreCase(name))
        {
        	throw new WorkClassAlreadyExistsException(name);
        }

        WorkClass workClass = getFactory().createWorkClass();
        workClass.setName(name);
        workClass.setMatchAction(matchAction);
        workClass.setDescription(description);
        try
        {
            addWorkClassToWorkSpace(workClass);
        }
        catch(WorkSpaceException e)
        {         
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "WorkSpaceException encountered: " + e.getStackTrace());
        	}		

        	throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",name,e);
        }
        catch (IOException e)
        {
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "IOException encountered: " + e.getStackTrace());
        	}		
        	
        	throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",name,e);
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "createWorkClass");
    	}

    }


    /**
     * Removes the Work Class with the specified name from the 
     * deployment for this WorkClassManager instance.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.
     * 
     * @param name
     * the name of the Work Class to be deleted.
     */    
    public void removeWorkClass(String name)
      throws WorkClassNotFoundException, WorkClassEditException, CannotRemoveWorkClassException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "removeWorkClass", new Object[] {name, this});
    	}

        // The existence check comes first, so an unknown name gives WorkClassNotFoundException
        // rather than CannotRemoveWorkClassException.
        if (!hasWorkClass(name)){
        	throw new WorkClassNotFoundException(name);
        }

          // Do not allow a Work Class that starts with "Default_" and 
    	// ends with "_WC" to be deleted 
        if (isDefaultWorkClass(name)){
        	throw new CannotRemoveWorkClassException(name);
        }

          try
        {
            // Deletes the whole context of the work class, including its workclass.xml.
            getWorkClassContext(name).delete(true);  	
           
        }
        catch(WorkSpaceException e)
        {

        	throw new WorkClassEditException("ERROR_REMOVING_WORK_CLASS", name, e);
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "removeWorkClass");
    	}

    }


      public void removeDefaultWorkClass(String name) throws WorkClassNotFoundException, WorkClassEditException, CannotRemoveWorkClassException{

    	  if (tc.isEntryEnabled()){
    		  Tr.entry(tc, "removeWorkClass", new Object[] {name, this});
    	  }

    	  // The existence check comes first, mirroring removeWorkClass. Here the rule is reversed,
    	  // so only default-named work classes are accepted.
    	  if (!hasWorkClass(name)){
    		  throw new WorkClassNotFoundException(name);
    	  }

          // Only a Work Class that starts with "Default_" and 
    	  // ends with "_WC" can be deleted here
    	  if (!isDefaultWorkClass(name)){
    		  throw new CannotRemoveWorkClassException(name);
    	  }

          try{
              getWorkClassContext(name).delete(true);  	

          }
          catch(WorkSpaceException e)
          {

        	  throw new WorkClassEditException("ERROR_REMOVING_WORK_CLASS", name, e);
          }

    	  if (tc.isEntryEnabled()){
    		  Tr.exit(tc, "removeWorkClass");
    	  }


      }
    

    /**
     * Changes the match action of the default match rule for
     * the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.
     * 
     * @param name
     * the name of the Work Class.
     * @param matchAction
     * the Work Class match action.
     */
    public void changeWorkClassDefaultAction(String name, String matchAction)
      throws WorkClassNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeWorkClassDefaultAction", new Object[] {name, matchAction, this});
    	}


        WorkClass workClass = getWorkClass(name);
        workClass.setMatchAction(matchAction);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeWorkClassDefaultAction");
    	}

    }


    /**
     * Changes the description of the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.
     * 
     * @param name
     * the name of the Work Class.
     * @param description
     * the Work Class description.
     */
    public void changeWorkClassDescription(String name, String description)
      throws WorkClassNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeWorkClassDescription", new Object[] {name, description, this});
    	}

        WorkClass workClass = getWorkClass(name);
        workClass.setDescription(description);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeWorkClassDescription");
    	}

    }


    /**
     * Adds a Match Rule to the Work Class with the specified priority, 
     * action, and match expression.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.
     * If a Match Rule with the same match expression already exists, throw 
     * InvalidWorkClassExpressionException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param matchAction
     * the Match Rule match action.
     * @param matchExpression
     * the Match Rule match expression.
     * @param priority
     * the Match Rule priority.
     */
    public void addMatchRule(String workClassName, 
                             String matchAction, 
                             String matchExpression, 
                             int priority)
      throws InvalidWorkClassExpressionException, InvalidPriorityValueException, WorkClassNotFoundException, WorkClassEditException
    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "addMatchRule", new Object[] {workClassName, matchAction, matchExpression, new Integer(priority), this});
    	}
        
        WorkClass workClass = getWorkClass(workClassName);

        // A rule counts as a duplicate only when its match expression is exactly equal to an
        // existing one. Priorities are not checked, so two rules may share a priority.
        if (hasMatchRule(workClass , matchExpression)){

        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "Duplicate Match Rule");
        	}
           throw new InvalidWorkClassExpressionException();           

        }

        MatchRule matchRule = getFactory().createMatchRule();
        matchRule.setMatchAction(matchAction);
        matchRule.setMatchExpression(matchExpression);
        matchRule.setPriority(priority);

        // Add match rule to work class and save change
        workClass.getMatchRules().add(matchRule);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "addMatchRule");
    	}


    }
    

    /**
     * Adds a Match Rule to the Work Class with the specified
     * action, and match expression, using priority 99.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param matchAction
     * the Match Rule match action.
     * @param matchExpression
     * the Match Rule match expression.
     */
    public void addMatchRule(String workClassName, String matchAction, String matchExpression)	
    throws InvalidWorkClassExpressionException, WorkClassNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "addMatchRule", new Object[] {workClassName, matchAction, matchExpression, this});
    	}

    	try {
			// Uses a fixed priority of 99. An InvalidPriorityValueException is only traced, so the
			// caller sees a normal return and no rule is added.
			addMatchRule(workClassName, matchAction, matchExpression, 99);
		} catch (InvalidPriorityValueException e) {
			if (tc.isDebugEnabled()){
				Tr.debug(tc, "InvalidPriorityValueException encountered: "  + e.getStackTrace());
				
			}
		}

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "addMatchRule");
    	}

    }
    

    /**
     * Removes the Match Rule with the specified match expression
     * from the Work Class with the specified name. 
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Match Rule does not exist, throw MatchRuleNotFoundException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param matchExpression
     * the Match Rule match expression.
     */
    public void removeMatchRule(String workClassName, String matchExpression)
      throws WorkClassNotFoundException, MatchRuleNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "removeMatchRule", new Object[] {workClassName, matchExpression, this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        // getMatchRule throws before remove runs, so a missing expression leaves the work class
        // unchanged and unsaved.
        workClass.getMatchRules().remove(getMatchRule(matchExpression, workClass));
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "removeMatchRule");
    	}


    }


    /**
     * Changes the match action for the Match Rule 
     * with the specified match expression that belongs to
     * the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Match Rule does not exist, throw MatchRuleNotFoundException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param matchExpression
     * the Match Rule match expression.
     * @param matchAction
     * the Match Rule match action.
     */
    public void changeMatchRuleAction(String workClassName, 
                                      String matchExpression, 
                                      String matchAction) 
     throws WorkClassNotFoundException, MatchRuleNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeMatchRuleAction", new Object[] {workClassName, matchExpression, matchAction, this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        MatchRule matchRule = getMatchRule(matchExpression, workClass);

        matchRule.setMatchAction(matchAction);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeMatchRuleAction");
    	}


    }


    /**
     * Changes the priority for the Match Rule 
     * with the specified match expression that belongs to
     * the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Match Rule does not exist, throw MatchRuleNotFoundException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param matchExpression
     * the Match Rule match expression.
     * @param priority
     * the Match Rule priority.
     */
    public void changeMatchRulePriority(String workClassName, 
                                        String matchExpression, 
                                        int priority)
      throws WorkClassNotFoundException, MatchRuleNotFoundException, InvalidPriorityValueException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeMatchRulePriority", new Object[] {workClassName, matchExpression, new Integer(priority), this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        MatchRule matchRule = getMatchRule(matchExpression, workClass);

        matchRule.setPriority(priority);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeMatchRulePriority");
    	}


    }


    /**
     * Changes the match action for the Match Rule 
     * with the specified priority that belongs to
     * the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Match Rule does not exist, throw MatchRuleNotFoundException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param priority
     * the Match Rule priority.
     * @param matchAction
     * the Match Rule match action.
     */
    public void changeMatchRuleAction(String workClassName, 
                                      int priority, 
                                      String matchAction)
      throws WorkClassNotFoundException, MatchRuleNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeMatchRuleAction", new Object[] {workClassName, new Integer(priority), matchAction, this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        // Selects the first rule in list order with this priority. Any later rules with the same
        // priority are never reached by the priority-based methods.
        MatchRule matchRule = getMatchRule(priority, workClass);

        matchRule.setMatchAction(matchAction);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeMatchRuleAction");
    	}

    }


    /**
     * Changes the priority for the Match Rule 
     * with the specified priority that belongs to
     * the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Match Rule does not exist, throw MatchRuleNotFoundException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param priority
     * the Match Rule priority.
     * @param newPriority
     * the new Match Rule priority.
     */
    public void changeMatchRulePriority(String workClassName, 
                                        int priority, 
                                        int newPriority)
      throws WorkClassNotFoundException, MatchRuleNotFoundException, InvalidPriorityValueException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeMatchRulePriority", new Object[] {workClassName, new Integer(priority), new Integer (newPriority), this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        MatchRule matchRule = getMatchRule(priority, workClass);

        matchRule.setPriority(newPriority);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeMatchRulePriority");
    	}


    }


    /**
     * Removes the Match Rule with the specified priority 
     * from the Work Class with the specified name. 
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Match Rule does not exist, throw MatchRuleNotFoundException.
     * 
     * @param workClassName
     * the name of the Work Class.
     * @param priority
     * the Match Rule priority.
     */
    public void removeMatchRule(String workClassName, int priority)
      throws WorkClassNotFoundException, MatchRuleNotFoundException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "removeMatchRule", new Object[] {workClassName, new Integer(priority), this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        // Removes only the first rule with this priority.
        workClass.getMatchRules().remove(getMatchRule(priority, workClass));
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "removeMatchRule");
    	}

    }


    /**
     * Adds a Work Class Module with the specified name and match 
     * expression to the Work Class with the specified name.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.
     * 
     * @param workClassName
     * the Work Class name.
     * @param moduleId
     * the Work Class Module id.
     * @param moduleName
     * the Work Class Module name.
     * @param matchExpression
     * the Work Class Module match expression.
     */
    public void addWorkClassModule(String workClassName, 
                                    String moduleId,
                                    String moduleName,
                                   String matchExpression)
      throws WorkClassNotFoundException, WorkClassModuleAlreadyExistsException, InvalidWorkClassExpressionException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "addWorkClassModule", new Object[] {workClassName, moduleId, moduleName, matchExpression, this});
    	}

        WorkClass workClass = getWorkClass(workClassName);

        if (hasWorkClassModule(workClass , moduleId)){

        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "Duplicate Work Class Module");
        	}
           throw new WorkClassModuleAlreadyExistsException();           

        }

        WorkClassModule wcm = getFactory().createWorkClassModule();
        wcm.setId(moduleId);
        wcm.setModuleName(moduleName);
        wcm.setMatchExpression(matchExpression);

        // Add work class module to work class and save change
        workClass.getWorkClassModules().add(wcm);
        save(workClass);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "addWorkClassModule");
    	}

    }


    /**
     * Removes the Work Class Module with the specified id 
     * from the Work Class with the specified name. 
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException. If the specified
     * Work Class Module does not exist,  
     * throw WorkClassModuleNotFoundException.
     * 
     * @param workClassName
     * the Work Class name.
     * @param WCMId
     * the Work Class Module id.
     */
    public void removeWorkClassModule(String workClassName, String WCMId)
      throws WorkClassNotFoundException,
             WorkClassModuleNotFoundException, WorkClassEditException
    {
    	if (tc.isEntryEnabled()){
        	Tr.entry(tc, "removeWorkClassModule", new Object[] {workClassName, WCMId, this});
        }
        WorkClass workClass = getWorkClass(workClassName);
        workClass.getWorkClassModules().remove(getWorkClassModule(WCMId, workClass));
        save(workClass);
    	if (tc.isEntryEnabled()){
        		Tr.exit(tc, "removeWorkClassModule");
        	}

    }


    /**
     * Changes the match expression of the Work Class Module 
     * with the specified id that belongs to the Work Class 
     * with the specified name. An empty match expression
     * removes the Work Class Module.
     * If the specified Work Class does not exist, 
     * throw WorkClassNotFoundException.  If the specified
     * Work Class Module does not exist, 
     * throw WorkClassModuleNotFoundException.
     * 
     * @param workClassName
     * the Work Class name.
     * @param WCMId
     * the Work Class Module id.
     * @param WCMMatchExpression
     * the Work Class Module match expression.
     */
    public void changeWorkClassModuleMatchExpression(String workClassName, 
                                                       String WCMId,
                                                      String WCMMatchExpression) 
     throws WorkClassNotFoundException,
            WorkClassModuleNotFoundException,
            InvalidWorkClassExpressionException, WorkClassEditException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "changeWorkClassModuleMatchExpression", new Object[] {workClassName, WCMId, WCMMatchExpression, this});
    	}

        WorkClass workClass = getWorkClass(workClassName);
        WorkClassModule workClassModule = getWorkClassModule(WCMId, workClass);

        // The module is looked up before this test, so an unknown id throws
        // WorkClassModuleNotFoundException even when the expression is empty. A null expression is
        // not handled here.
        if(WCMMatchExpression.equals(""))
            removeWorkClassModule(workClassName, WCMId);
        else{
            // The empty-string branch has removeWorkClassModule reload the work class from disk.
            // The workClass loaded above is therefore only changed and saved in this branch.
            workClassModule.setMatchExpression(WCMMatchExpression);
            save(workClass);
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "changeWorkClassModuleMatchExpression");
    	}

    }

    public Collection getWorkClassesByMatchAction(String matchAction){

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getWorkClassesByMatchAction", new Object[] {matchAction, this});
    	}

    	Collection workClasses = getWorkClasses();
    	Collection matches = new Vector();
    	Iterator itr = workClasses.iterator();

    	while(itr.hasNext()){

    		WorkClass workClass = (WorkClass) itr.next();

    		// Actions are compared with equals on the stored action, so matching is
    		// case-sensitive.
    		if (workClass.getMatchAction().equals(matchAction)){

    			matches.add(workClass);

    		}

    	}

    	
    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getWorkClassesByMatchAction", matches);
    	}

    	return matches;

    }
    
    
    public WorkClass getWorkClass(String name) throws WorkClassNotFoundException
    {
    	if (tc.isEntryEnabled()){
        	Tr.entry(tc, "getWorkClass", new Object[] {name, this});
        }
        try
        {
            // Every call creates and loads a fresh resource. Changes made to a WorkClass returned
            // earlier are not seen through this call until that object is saved.
            ResourceSet resourceSet = getWorkClassContext(name).getResourceSet();
            Resource resource = resourceSet.createResource(URI.createURI("workclass.xml"));
            Map loadOptions = new HashMap();
            resource.load(loadOptions);
            if(tc.isEntryEnabled()){
    			Tr.exit(tc, "getWorkClass");
    		}
            // Only the first root object of workclass.xml is returned.
            return (WorkClass)resource.getContents().get(0);
                       
        }
        catch(Exception e)
        {       	
        	if (tc.isEntryEnabled()){
        		Tr.exit(tc, "getWorkClass", "WorkClassNotFoundException");
        	}

            throw new WorkClassNotFoundException(name);
        }
    }
    
    
    public Collection getWorkClasses()
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getWorkClasses", this);
    	}

        Collection result;
        try
        {
            result = getParentContext().getChildren(getWorkClassContextType());
           
        }
        catch(WorkSpaceException e)
        {
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "Exception occured while getting the work classes:" + e.getStackTrace());
        	}
            result = new ArrayList();
        }
        Collection wcs = new ArrayList(result.size());
        for(Iterator i = result.iterator(); i.hasNext();)
            try
            {             	
                RepositoryContext ctx = (RepositoryContext)i.next();
                String rep = ctx.getPath();
                boolean wcEdit = false;
                // First looks for workclass.xml directly under the context's path. Only when that
                // file is missing does it fall back to a path built from the repository root, so
                // work classes whose file exists in neither place are left out of the result.
                java.io.File wcFile = new java.io.File(rep + File.separator + "workclass.xml");

                if(tc.isDebugEnabled()){
            		Tr.debug(tc, "file path="+wcFile.getAbsolutePath());
            	}

                if(wcFile.exists()){
                    wcEdit = true;

                    if(tc.isDebugEnabled()){
                		Tr.debug(tc, "  " + ctx.getName() + " workclass file exists");
                	}
                } else{
                	
                    // The fallback path depends on the concrete subclass and its fields. For
                    // example, with root /r, cell c, appname a and deployment d, the default
                    // branch looks for
                    // /r/cells/c/applications/a.ear/deployments/d/workclasses/<name>/workclass.xml.
                    String wRoot = System.getProperty("was.repository.root");

                    if(wRoot != null)
                    { 
                    	
                        StringBuffer sb = new StringBuffer(wRoot);
                        String cellName = getCellName();                   
                        sb.append(File.separator).append("cells").append(File.separator).append(cellName);
                        if(this instanceof GSCWorkClassManagerImpl)
                        {
                            sb.append(File.separator).append("nodes").append(File.separator).append(nodeName);
                            // Only type 1 adds routing/<odrName> and only type 0 adds
                            // sla/<odrName>. Any other type stops at the node directory.
                            if(type == 1)
                                sb.append(File.separator).append("routing").append(File.separator).append(odrName);
                            else
                            if(type == 0)
                                sb.append(File.separator).append("sla").append(File.separator).append(odrName);
                        } else
                        if(this instanceof AppWideWorkClassManagerImpl)
                            sb.append(File.separator).append("applications").append(File.separator).append(appname + ".ear");
                        else
                        if(this instanceof MiddlewareAppServiceWorkClassManagerImpl)
                        {
                            sb.append(File.separator).append("middlewareapps").append(File.separator).append(appname);
                            sb.append(File.separator).append("middlewareappeditions").append(File.separator).append(deployment);
                        } else
                        if(this instanceof MiddlewareAppRoutingWorkClassManagerImpl)
                            sb.append(File.separator).append("middlewareapps").append(File.separator).append(appname);
                        else
                        {
                            sb.append(File.separator).append("applications").append(File.separator).append(appname + ".ear");
                            // This segment uses a literal "/" rather than File.separator. The
                            // resulting path therefore mixes separators on platforms where the
                            // separator differs.
                            sb.append(File.separator).append("deployments/").append(deployment);
                        }

                        if(tc.isDebugEnabled()){
                    		Tr.debug(tc, "sb path="+sb.toString());
                    	}

                        sb.append(File.separator).append("workclasses").append(File.separator).append(ctx.getName()).append(File.separator).append("workclass.xml");
                        if(tc.isDebugEnabled()){
                    		Tr.debug(tc, "wc path="+sb.toString());
                    	}

                        if(new java.io.File(sb.toString()).exists()){
                            wcEdit = true;
                            if(tc.isDebugEnabled()){
                        		Tr.debug(tc, "config file exists");
                        	}
                        }
                    }

                }
               
                if(wcEdit)
                {
                    ResourceSet resourceSet = ctx.getResourceSet();
                    Resource resource = resourceSet.createResource(URI.createURI("workclass.xml"));
                    Map loadOptions = new HashMap();
                    resource.load(loadOptions);
                    wcs.add((WorkClass)resource.getContents().get(0));
                }
            }

            catch(Exception e)
            {
            	if (tc.isDebugEnabled()){
            		Tr.debug(tc, "An Exception occured: " + e.getStackTrace());
            	}
               
            }
        
    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getWorkClasses", wcs);
    	}

        return wcs;
    }
    
    
    public boolean hasWorkClass(String name)

    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "hasWorkClass", new Object[] {name, this});
    	}

        WorkClass wc = null;

        try
        {
            // Reports true only when the work class also loads. A context whose file fails to load
            // counts as absent.
            wc = getWorkClass(name);
        }
        catch(WorkClassNotFoundException e)
        {

        	if (tc.isEntryEnabled()){
        		Tr.exit(tc, "hasWorkClass", Boolean.FALSE);
        	}

            return false;
        }
        
        if (tc.isEntryEnabled()){
    		Tr.exit(tc, "hasWorkClass", Boolean.TRUE);
    	} 
        return true;

    }
    

    public boolean hasWorkClassIgnoreCase(String name){

    	if (tc.isEntryEnabled()){
        	Tr.entry(tc, "hasWorkClassIgnoreCase", new Object[]{name, this});
        }

    	Collection workClasses = getWorkClasses();	
    	Iterator itr = workClasses.iterator();

    	while(itr.hasNext()){
    		
    		WorkClass wc = (WorkClass) itr.next();

    		// The comparison ignores case. This is stricter than hasWorkClass, which looks a
    		// context up by its exact name.
    		if (wc.getName().equalsIgnoreCase(name)){
    			if (tc.isEntryEnabled()){
    				Tr.exit(tc, "hasWorkClassIgnoreCase", Boolean.TRUE);
    			}
    			return true;
    		}
    			
    	
    	}
    	
    	if (tc.isEntryEnabled()){
			Tr.exit(tc, "hasWorkClassIgnoreCase", Boolean.FALSE);
		}
    	
    	return false;
    	
    }
    
    
    private boolean hasMatchRule(WorkClass workClass , String matchExpression)
    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "hasMatchRule", new Object[] {workClass, matchExpression, this});
    	}

        MatchRule matchRule = null;

        try
        {
            matchRule = getMatchRule(matchExpression, workClass);
        }
        catch(MatchRuleNotFoundException e)
        {

        	if (tc.isEntryEnabled()){
        		Tr.exit(tc, "hasMatchRule", Boolean.FALSE);
        	}
        	return false;
        }

        if (tc.isEntryEnabled()){
        	Tr.exit(tc, "hasMatchRule", Boolean.TRUE);
        }
        return true;

    }

    public boolean hasWorkClassModule(WorkClass workClass , String WCMId)
    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "hasWorkClassModule", new Object[] {workClass, WCMId, this});
    	}

        WorkClassModule wcm = null;
        
        try{
          wcm = getWorkClassModule(WCMId , workClass);
        }catch(WorkClassModuleNotFoundException e)
        {

      	if (tc.isEntryEnabled()){
      		Tr.exit(tc, "hasWorkClassModule", Boolean.FALSE);
      	}

          return false;         
        }

      	if (tc.isEntryEnabled()){
      		Tr.exit(tc, "hasWorkClassModule", Boolean.TRUE);
      	}

        return true;

    }       
    
    
    /**
     * Runs under server credentials, which are always popped in the finally block, even on
     * failure. The cell is resolved with a null session and the first result's display name is
     * returned. Returns null when either config or connector exceptions occur.
     */
    protected static String getCellName()
    {    
       if (tc.isEntryEnabled()){
    	   Tr.entry(tc, "getCellName");
       }

       ConfigService cs = getConfigService();
       ObjectName[] cella = (ObjectName[])null;
       Session session = null;  	
       SecurityHelper.Subject subject = null;    	
       String cellName = null; 
       
       try
       {
           subject = SecurityHelper.pushServerCredentials();
           cella = cs.resolve(session, "Cell");
           cellName = cella[0].getKeyProperty("_Websphere_Config_Data_Display_Name");
           if(tc.isEntryEnabled()){
        	   Tr.exit(tc, "getCellName", cellName);
            }
           return cellName;
       }
       catch(ConfigServiceException e)
       {
    	   if (tc.isDebugEnabled()){
    		   Tr.debug(tc, e.toString());
    	   }
                  
       }
       catch(ConnectorException e)
       {
    	   if (tc.isDebugEnabled()){
    		   Tr.debug(tc, e.toString());
    	   }
                  
       }
       finally
       {
          if(subject != null)
             SecurityHelper.popServerCredentials(subject);
          subject = null;
       }
       
       if (tc.isEntryEnabled()){
       	    Tr.exit(tc, "getCellName", null);
       }
       
       return null;
    }

    protected static ConfigService getConfigService()
    {  	
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getConfigService");
    	}

        ConfigService configService = ConfigServiceFactory.getConfigService();
        if(configService == null)
        {
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc, "Config Service from Factory is null, creating new CS");
        	}

            try
            {
            	Properties properties = new Properties();
                // This is reached only when the factory has no config service. If creation throws
                // an AdminException, the method returns null.
                configService =  ConfigServiceFactory.createConfigService(true, properties);
            }
            catch(AdminException e)
            {
            	if (tc.isDebugEnabled()){
            		Tr.debug(tc, e.toString());
            	}

            }
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getConfigService", configService);
    	}
        return configService;
    }

    /**
     * Return the context for the specified Work Class.
     * 
     * @param name
     * the name of the Work Class.
     * @return 
     * the Work Class context
     * @exception WorkSpaceException
     */
    private RepositoryContext getWorkClassContext(String name)
      throws WorkSpaceException
    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getWorkClassContext", new Object[] {name, this});
    	}

        RepositoryContext ctx = getParentContext().getChild(getWorkClassContextType(), name);

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getWorkClassContext");
    	}

        return ctx;
    }


    protected RepositoryContext getParentContext()
      throws WorkSpaceException
    {
    	if (tc.isEntryEnabled()){
        	Tr.entry(tc, "getParentContext", this);
        }

    	// The parent context is resolved once and cached for the life of this instance. If
    	// resolution throws, the field stays null, so the next call tries again.
    	if (parentContext == null)
        {
    		try 
        	{
    			Hashtable data = new Hashtable();
    			// The cell name may be null when the config service lookup fails.
    			// findAppContextFromConfig then falls back to the only cell, or to a search of all
    			// applications.
    			data.put("cell.name", getCellName());

    			parentContext = findAppContextFromConfig(appname, deployment, workspace, data);
    			if (parentContext == null && deployment != null)
    				throw new WorkSpaceException(appname);
    			
    		} catch (Exception e){

    			if (tc.isDebugEnabled()){
    				Tr.debug(tc, "WorkSpaceException encountered: " + e.getStackTrace());
    			}
    			
    			if (tc.isEntryEnabled()){
    				Tr.exit(tc, "getParentContext", "WorkSpaceException");
    			}
   
    			throw new WorkSpaceException(appname);
    			
    		}  			

            // When a deployment is set, the resolved context is replaced by the one found at the
            // path "deployments/<deployment>", starting from the parent of the resolved context.
            // Instances with no deployment keep the context as it was returned.
            if(deployment != null)
            {
                parentContext = parentContext.getParent().findContext((new StringBuilder()).append("deployments/").append(deployment).toString());
                
            } 
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getParentContext", parentContext);
    	}
    	
        return parentContext;
       
    }
    
    /**
     * Resolves the deployment context of an application. The binary directory name comes from
     * AppUtils, or is "<appName>.ear" when AppUtils returns null. The cell context is looked up by
     * name, or taken as the only cell when exactly one exists. Returns null when the application
     * binary context is not found.
     */
    private static RepositoryContext findAppContextFromConfig(String appName, String deployment, WorkSpace workspace, Hashtable ht) throws Exception
    {
        String bin = AppUtils.getAppBinDirName(ht, appName);
        String cellName = ht == null ? null : (String)ht.get("cell.name");

        if (tc.isDebugEnabled()){
        	Tr.debug(tc,  "findAppContextFromConfig:" + appName + ", " + deployment + ", " + cellName + ", " + bin);
        }
        Object cells[] = AppUtils.getContextArray("cells", null, workspace);
        RepositoryContext cellC = null;
        if(cellName != null)
            cellC = AppUtils.getContextFromArray(cells, cellName, null, true);
        if(cellC == null && cells.length  == 1)
            cellC = (RepositoryContext)cells[0];
        if (tc.isDebugEnabled()){
        	Tr.debug(tc,  "cell context: " + cellC);
        }
        if(bin == null)
        {
        	if (tc.isDebugEnabled()){
        		Tr.debug(tc,  "setting bin name to appname.ear");
        	}
            bin = (new StringBuilder()).append(appName).append(".ear").toString();
        }
        if(cellC != null)
        {
            RepositoryContext binC = cellC.getChild(AppUtils.getContextType("applications"), bin);
            if (tc.isDebugEnabled()){
            	Tr.debug(tc,  "bin context: " + binC);
            }
            if(binC == null)
            {
             
            	if (tc.isDebugEnabled()){
            		Tr.debug(tc,  "No binC : " + bin);
            	}
                
            	return null;
                
            }
            
            if (tc.isDebugEnabled()){
            	Tr.debug(tc, "children are " + binC.getChildren());
            }           
            return binC.getChild(AppUtils.getContextType("deployments"), deployment);
            
        } else
        {
            // With no cell context, every applications context in the workspace is searched for
            // the binary name.
            Object appC[] = workspace.findContext(AppUtils.getContextType("applications")).toArray();
            RepositoryContext binC = AppUtils.getContextFromArray(appC, bin, null, false);
            if(binC == null)
                return null;
            else
                return binC.getChild(AppUtils.getContextType("deployments"), deployment);
        }
    }

       /**
     * Adds the specified Work Class to the WorkSpace in a new
     * context under the parent context of this WorkClassManager instance.
     * 
     * @param wc
     * the Work Class to be added.
     * @exception WorkSpaceException
     * A WorkSpaceException is thrown when a failure occurs
     * while getting the parent context.
     * @exception IOException
     * An IOException is thrown when a failure occurs while
     * saving the Work Class resource.
     */
    protected void addWorkClassToWorkSpace(WorkClass wc)
      throws WorkSpaceException, IOException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "addWorkClassToWorkSpace", new Object[] {wc, this});
    	}

    	
        RepositoryContext context = getParentContext();        
        RepositoryContextType contextType = getWorkClassContextType();
        String contextId = wc.getName();

        // Creates a new child context named after the work class. The work class name therefore
        // becomes the context id, and the same name is reused as the XMI id below.
        context = context.create(contextType, contextId);
        ResourceSet resourceSet = context.getResourceSet();

        Resource.Factory.Registry registry
          = workspace.getResourceFactoryRegistry();
        Resource.Factory factory 
          = registry.getFactory(URI.createURI("workclass.xml"));
        Resource resource
          = factory.createResource(URI.createURI("workclass.xml"));
        resourceSet.getResources().add(resource);
        	
        ((Collection)resource.getContents()).add(wc);

        /*
         * ID registration for saving
         */
        EObject eo = (EObject)wc;
        // eResource() is non-null only after the work class has been added to the resource
        // contents on the line above, so this cast must come after that add.
        XMIResource xmiRes = (XMIResource)eo.eResource();
        // Registers the name as the XMI id so that the saved file carries a stable id for the work
        // class.
        xmiRes.setID(wc,contextId);
        resource.save(new HashMap());
        
    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "addWorkClassToWorkSpace");
    	}

    }
    
    
    /**
     * Return the context for Work Class configuration data
     * within the Management Scope.
     * 
     * @return
     * the RepositoryContextType for Work Class configuration data.
     */
    protected RepositoryContextType getWorkClassContextType()
    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getWorkClassContextType", this);
    	}

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getWorkClassContextType");
    	}

        // Work class contexts use the "workclasses" context type. The same type is used for
        // listing, lookup and creation.
        return RepositoryMetaDataFactory.getRepositoryMetaData()
          .getContextType("workclasses");
       
    }
    
    
    /**
     * Return the WorkClassFactory that is associated with this
     * WorkClassManager instance.
     * 
     * @return
     * the Work Class factory.
     */
    protected WorkClassFactory getFactory()
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getFactory", this);
    	}

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getFactory", factory);
    	}


        return factory;

    }


    /**
     * Return the Match Rule with the specified match expression.
     * 
     * @param matchExpression
     * the Match Rule match expression.
     * @param workClass
     * the target Work Class.
     * @return
     * the Match Rule with the specified match expression.
     * @exception MatchRuleNotFoundException
     * A MatchRuleNotFoundException is thrown when the specified
     * Match Rule does not exist.
     */
    private MatchRule getMatchRule(String matchExpression, 
                                   WorkClass workClass)
      throws MatchRuleNotFoundException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getMatchRule", new Object[] {matchExpression, workClass, this});
    	}



        Iterator iter = workClass.getMatchRules().iterator();
        while(iter.hasNext())
        {
            MatchRule matchRule = (MatchRule)iter.next();

            // Expressions are compared with String.equals, so the match is exact and
            // case-sensitive, and the first match wins.
            if(matchRule.getMatchExpression().equals(matchExpression)){

            	if (tc.isEntryEnabled()){
            		Tr.exit(tc, "getMatchRule", matchRule);
            	}

            	return matchRule;
            }
                
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getMatchRule", "MatchRuleNotFoundException");
    	}


        throw new MatchRuleNotFoundException(matchExpression);
    }
    

    /**
     * Return the Match Rule with the specified priority.
     * @param priority
     * the Match Rule priority.
     * @param workClass
     * the target Work Class.
     * @return
     * the Match Rule with the specified priority.
     * @exception MatchRuleNotFoundException
     * A MatchRuleNotFoundException is thrown when the specified
     * Match Rule does not exist.
     */
    private MatchRule getMatchRule(int priority, 
                                   WorkClass workClass)
      throws MatchRuleNotFoundException
    {

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getMatchRule", new Object[] {new Integer(priority), workClass, this});
    	}

        Iterator iter = workClass.getMatchRules().iterator();
        while(iter.hasNext())
        {
            MatchRule matchRule = (MatchRule)iter.next();
            // The first rule in list order with an equal priority wins.
            if(matchRule.getPriority() == priority){

            	if (tc.isEntryEnabled()){
            		Tr.exit(tc, "getMatchRule", matchRule);
            	}

            	return matchRule;
            }         
        }
        

        if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getMatchRule", "MatchRuleNotFoundException");
    	}


        throw new MatchRuleNotFoundException((new Integer(priority)).toString());
    }
    

    /**
     * Return the Work Class Module with the specified id.
     * 
     * @param WCMId
     * the Work Class Module id.
     * @param workClass
     * the target Work Class.
     * @return
     * the Work Class Module with the specified id.
     * @exception WorkClassModuleNotFoundException
     * A WorkClassModuleNotFoundException is thrown when the specified
     * Work Class Module does not exist.
     */
    private WorkClassModule getWorkClassModule(String WCMId, 
                                               WorkClass workClass)
      throws WorkClassModuleNotFoundException
    {
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "getWorkClassModule", new Object[] {WCMId, workClass, this});
    	}


        Iterator iter = workClass.getWorkClassModules().iterator();
        while(iter.hasNext())
        {
            WorkClassModule workClassModule = (WorkClassModule)iter.next();

            // Ids are compared exactly, and the first module with an equal id is returned.
            if(workClassModule.getId().equals(WCMId)){
    			

            	if (tc.isEntryEnabled()){
            		Tr.exit(tc, "getWorkClassModule", workClassModule);
            	}


            	return workClassModule;
            }
                
        }

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "getWorkClassModule", "WorkClassModuleNotFoundException");
    	}


        throw new WorkClassModuleNotFoundException(WCMId);
    }
    

    /**
     * Save to the file system the specified Work Class.
     * 
     * @param workClass
     * the Work Class to be saved.
     */
    protected void save(WorkClass workClass)
    throws WorkClassEditException
    { 
    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "save", new Object[]{workClass, this});
    	}

    	try{

    		// Saves the resource that the work class belongs to. The work class must therefore
    		// have come from getWorkClass or addWorkClassToWorkSpace, so that eResource() is set.
    		workClass.eResource().save(new HashMap());


    	}
    	catch (IOException e){

    		if (tc.isEntryEnabled()){
    			Tr.exit(tc, "save", "WorkClassEditException");
    		}

    		throw new WorkClassEditException("ERROR_SAVING_WORK_CLASS", workClass.getName(), e);

    	}

    	if (tc.isEntryEnabled()){
    		Tr.exit(tc, "save");
    	}
    }


    protected boolean isDefaultWorkClass(String name){

    	if (tc.isEntryEnabled()){
    		Tr.entry(tc, "isDefaultWorkClass", new Object[]{name, this});
    	}

    	// The name must both start with "Default_" and end with "_WC". The two parts may overlap,
    	// so "Default_WC" counts as a default work class, and so does "Default_Web_WC".
    	// "default_web_wc" does not, because the check is case-sensitive.
    	if (name.startsWith("Default_") && name.endsWith("_WC")){
    		if (tc.isEntryEnabled()){
    			Tr.exit(tc, "isDefaultWorkClass", Boolean.TRUE);
    		}
    		return true;
    	}
    	
		if (tc.isEntryEnabled()){
			Tr.exit(tc, "isDefaultWorkClass", Boolean.FALSE);
		}  	
		return false;
    }
}
