package com.ibm.ws.xd.config.workclass.manager;

import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.xd.config.workclass.exceptions.CannotRemoveWorkClassException;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidPriorityValueException;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidWorkClassExpressionException;
import com.ibm.ws.xd.config.workclass.exceptions.MatchRuleNotFoundException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleNotFoundException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;

import java.util.Collection;

/**
 * Manages work class definitions.
 * 
 * Editing methods throw WorkClassEditException on any underlying errors we can
 * not recover from or we can not make any assumptions on how to handle.
 *
 */
public interface WorkClassManager
{   
	/**
	 * File name of the work class document that holds these definitions inside a repository
	 * context; implementations and callers that locate the document depend on this exact name.
	 */
	public static final String WC_FILE_NAME = "workclass.xml";
	
	// lowest match rule priority value
	public static final int LOW_PRIORITY = 99;
	
	/**
     * Creates the default work class.
     * 
     * @param type -
     *            type for the default work class
     * @param name -
     *            application name
     * @param matchTarget -
     *            target of the default match action
     * @param appName -
     *            second name argument
     * @param moduleName -
     *            module name
     * @param odrName -
     * 			  odr name				
     * 
     * @return the newly created default work class
     * 
     * @throws WorkClassAlreadyExistsException
     * 				if the default work class already exists
     * 
     * @throws WorkClassEditException
     * 				on any other errors
     */
    public WorkClass createDefaultWorkClass(WorkClassType type, String name, String matchTarget, String appName, String moduleName, String odrName)
	throws WorkClassAlreadyExistsException, WorkClassEditException;
    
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
    
    
    public void addDefaultWorkClassModule(String name, String id)
	    throws WorkClassNotFoundException,
	    WorkClassModuleAlreadyExistsException,
	    InvalidWorkClassExpressionException, WorkClassEditException;
    
    /**
     * Creates the work class.
     * 
     * If this work class is the default work class, it should not be
     * called.  It intentionally does not validate if the input name is equals
     * to the default work class name.
     * 
     * @param name -
     *            name of the work class
     * 
     * @param type -
     *            type for the package
     * 
     * @param exp -
     *            default match expression (or target, as it is commonly named)
     * 
     * @param description -
     * 			  description of this work class
     * 
     * @throws WorkClassAlreadyExistsException
     * 				if the named work class already exists
     * 
     * @throws WorkClassEditException
     * 				on any other errors
     */
    
    public void createWorkClass(String name, WorkClassType type, String exp,
	    String description) throws WorkClassAlreadyExistsException,
	    WorkClassEditException;
    
    /**
     * Creates the work class.
     * 
     * If this work class is the default work class, it should not be called
     * instead createDefaultWorkClass must be called
     * 
     * @param name -
     * 			  name of the work calss
     * 
     * @param exp -
     *            default match expression (or target, as it is commonly named)
     *            
     *          - will default to an directive/action of "permit" to create
     * 		  	  the default match action
     * 
     * @param description -
     * 			  description of this work class
     * 
     * @throws WorkClassAlreadyExistsException
     * 				if the named work class already exists
     * 
     * @throws WorkClassEditException
     * 				on any other errors
     * 
     */
    public void createWorkClass( String name, String exp, String description ) 
    throws WorkClassAlreadyExistsException, WorkClassEditException;
    
    
    /**
     * Removes any work class.  Only work classes which are _not_ marked
     * as the default work class can be removed.
     * 
     * @param name -
     * 			  name of the work calss
     *          
     * @throws WorkClassNotFoundException
     * 
     * @throws WorkClassEditException
     * 			on any other errors
     *
     */
    public void removeWorkClass( String name ) 
    throws WorkClassNotFoundException, WorkClassEditException, 
    CannotRemoveWorkClassException;
    
    /**
     * Removes a default work class.
     * 
     * @param name -
     * 			  name of the work calss
     *          
     * @throws WorkClassNotFoundException
     * @throws CannotRemoveWorkClassException
     * 
     * @throws WorkClassEditException
     * 			on any other errors
     *
     */
    public void removeDefaultWorkClass(String name) 
    throws WorkClassNotFoundException, WorkClassEditException, 
    CannotRemoveWorkClassException;
    
    /**
     * Changes the default match directive/action for the given work calss.
     * This is the directive/action which is used when no 
     * match rules are matched.
     * 
     * @param name - name of the work calss
     * @param directiveAction - directive/action
     *          
     * @throws WorkClassNotFoundException
     * @throws WorkClassEditException
     */
    public void changeWorkClassDefaultAction( String name, 
    		String directiveAction ) 
    throws WorkClassNotFoundException, WorkClassEditException;
    
    /**
     * Changes the description for the given work calss.
     * 
     * @param name - name of the work calss
     * @param description - work class description
     *          
     * @throws WorkClassNotFoundException
     * @throws WorkClassEditException
     */
    public void changeWorkClassDescription( String name, String description ) 
    throws WorkClassNotFoundException, WorkClassEditException;
    
    /**
     * Adds a match rule to the named workclass.
     * 
     * @param name -
     *            name of the work class
     * @param exp -
     *            match expression
     * @param directive
     *            assigned if the expression matches
     * @param priority
     * 		   used for the sorting rule when matching, lower numbers will
     * 		   be higher in the eval path
     * 				   			
     * @throws WorkClassNotFoundException
     *             if the work class is not found
     * @throws InvalidWorkClassExpressionException
     *             if the match expression is malformed
     * @throws InvalidPriorityValueException
     * 				if the priority is not a valid value
     * @throws WorkClassEditException
     * 				on any other errors
     */
    public void addMatchRule(String name, String exp, String directive, int priority)
    throws InvalidWorkClassExpressionException, InvalidPriorityValueException,
    WorkClassNotFoundException, WorkClassEditException;
    
    /**
     * Adds a match rule to the named workclass.
     * 
     * The priority selected for the new match expression will be HIGHEST, meaning
     * it will be earlier in the list, so it will be set to the lowest available,
     * which could be any range of numbers from 0, or greater.
     * 
     * Please note that this will reorganize all pre-recorded workclasses with the
     * newly calculated priorities.
     * 
     * @param name -
     *            name of the work class
     * @param exp -
     *            match expression
     * @param directive
     *            assigned if the expression matches
     * 				   			
     * @throws WorkClassNotFoundException
     *             if the work class is not found
     * @throws InvalidWorkClassExpressionException
     *             if the match expression is malformed
     * @throws WorkClassEditException
     * 				on any other errors
     */
    public void addMatchRule(String name, String exp, String directive)
    throws InvalidWorkClassExpressionException,
    WorkClassNotFoundException, WorkClassEditException;
    
    /**
     * Removes a match rule from the given work class.
     * 
     * @param name - name of the work calss
     * @param exp - match expression
     *          
     * @throws WorkClassNotFoundException
     * @throws MatchRuleNotFoundException
     * @throws WorkClassEditException
     */
    public void removeMatchRule( String name, String exp ) 
    throws WorkClassNotFoundException, MatchRuleNotFoundException, 
    WorkClassEditException;
    
    /**
     * Changes the match directive/action for the given match rule.
     * 
     * @param name - name of the work calss
     * @param exp - match expression
     * @param directiveAction - directive/action
     *          
     * @throws WorkClassNotFoundException
     * @throws MatchRuleNotFoundException
     * @throws WorkClassEditException
     */
    public void changeMatchRuleAction( String name, String exp, 
    		String directiveAction ) 
    throws WorkClassNotFoundException, MatchRuleNotFoundException, 
    WorkClassEditException;
    
    /**
     * Changes the match rule priority.
     * 
     * @param name - name of the work calss
     * @param exp - match expression
     * @param value - match rule priority
     *          
     * @throws WorkClassNotFoundException
     * @throws MatchRuleNotFoundException
     * @throws InvalidPriorityValueException
     * @throws WorkClassEditException
     */
    public void changeMatchRulePriority( String name, String exp, 
    		int value ) 
    throws WorkClassNotFoundException, MatchRuleNotFoundException, 
    InvalidPriorityValueException, WorkClassEditException;

    /**
     * Removes a match rule from the given work class.
     * 
     * The work class will be re-prioritized after this action. Please note
     * that this may cause priorities to change for other match rules.  This
     * method is recommended vs changeMatchRulePriority when moving through
     * the work calss table/string, so that the priority integers don't increase
     * to reduce bounding.
     * 
     * @param name - name of the work calss
     * @param index - index of the match rule
     *          
     * @throws WorkClassNotFoundException
     * @throws MatchRuleNotFoundException
     * @throws WorkClassEditException
     */
    public void removeMatchRule( String name, int index ) 
    throws WorkClassNotFoundException, MatchRuleNotFoundException, 
    WorkClassEditException;
    
    /**
     * Changes the match directive/action for the given match rule.
     * 
     * @param name - name of the work calss
     * @param index - index of the match rule
     * @param directiveAction - directive/action
     *          
     * @throws WorkClassNotFoundException
     * @throws MatchRuleNotFoundException
     * @throws WorkClassEditException
     */
    public void changeMatchRuleAction( String name, int index, 
    		String directiveAction ) 
    throws WorkClassNotFoundException, MatchRuleNotFoundException, 
    WorkClassEditException;
    
    /**
     * Changes the match rule priority.
     * 
     * This method will reprioritize all the priority integers, and hence may
     * change the priority of other match rules in the given work class. 
     * Therefore, if moving the match rules through a list, where the priority
     * ints grow, the removeMatchRule() may be more apropo as it will reprioritize
     * priority ints each time, causing bigger ranges in the range of ints used
     * and causing different display to the user based on the removal operation.
     * 
     * @param name - name of the work calss
     * @param currentPriority - current priority of the match rule
     * @param updateToPriority - new priority of the match rule
     *          
     * @throws WorkClassNotFoundException
     * @throws MatchRuleNotFoundException
     * @throws InvalidPriorityValueException
     * @throws WorkClassEditException
     */
    public void changeMatchRulePriority( String name, int currentPriority, 
    		int updateToPriority ) 
    throws WorkClassNotFoundException, MatchRuleNotFoundException, 
    InvalidPriorityValueException, WorkClassEditException;
    
    /**
     * Adds a Work Class module to the given Work Class.
     * 
     * @param name -
     *            name of the work class
     * 
     * @param id -
     *            id of the module
     * <br><br>
     * @param moduleName - 
     * 			  name of the module
     * <br><br>
     * @param expression - 
     * 			  expression which this module will match upon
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
    public void addWorkClassModule( String name, String id, String moduleName, 
    		String expression ) 
    throws WorkClassNotFoundException, WorkClassModuleAlreadyExistsException, 
    InvalidWorkClassExpressionException, WorkClassEditException;
    
    /**
     * Removes the work class module.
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
     * @throws WorkClassModuleNotFoundException
     * 				if the module is not found
     * 
     * @throws WorkClassEditException
     * 				on any other errors
     */
    public void removeWorkClassModule(String name, String id)
	    throws WorkClassNotFoundException,
	    WorkClassModuleNotFoundException, WorkClassEditException;
    
    /**
     * Change the match expression for the given work class module.
     * 
     * @param name -
     *            name of the work class
     * 
     * @param id -
     *            id of the module
     * 
     * @param matchExpression -
     *            new match expression
     * 
     * @throws WorkClassNotFoundException
     * 				if the work class is not found
     * 
     * @throws WorkClassModuleNotFoundException
     * 				if the module is not found
     * 
     * @throws InvalidWorkClassExpressionException
     * 				if the match expression is malformed
     *                   
     * @throws WorkClassEditException
     * 				on any other errors
     */
    public void changeWorkClassModuleMatchExpression(String name,
	    						String id, String matchExpression)
								  throws WorkClassNotFoundException,
								  WorkClassModuleNotFoundException,
						  InvalidWorkClassExpressionException,
						  WorkClassEditException;
    
    /**
     * Finds all Work Classes which contain at least one matchRule directive/action
     * equal to the input directive/action.  This method ignores the actual match
     * expression and does not check if the input directive/action applies to
     * the default action case.  This is really intended to find all work
     * classes which for all performance metrics metrics should be allocated,
     * since all connections which come across match via the match rule
     * and not the default directive/action.
     * 
     * @param directiveAction
     * 
     * @return collection of Work Classes which contain at least one matchRule
     * directive equal to the input directive
     */
    public Collection getWorkClassesByMatchAction( String directiveAction );
    
    /**
     * Return a Work Class.
     * 
     * @param name -
     *            name of the work class
     * @throws WorkClassNotFoundException
     *             if the work class cannot be located
     * @return a Work Class
     */
    public WorkClass getWorkClass(String name)
	    throws WorkClassNotFoundException;

    /**
     * Return a Collection of all Work Classes.
     * 
     * @return collection of work classes.
     */
    public Collection getWorkClasses();

    /**
     * Determine if the work class is part of the config.
     * Must be an identical case.  <code>getWorkClasses</code>
     * returns work classes with the case in which they were defined.
     * 
     * @param name -
     *            name of the work class
     * @return true if it is known, false otherwise.
     */
    public boolean hasWorkClass(String name);

    /**
     * Determine if the work class is part of the config.
     * 
     * @param name -
     *            name of the work class
     * @return true if it is known, false otherwise.
     */
    public boolean hasWorkClassIgnoreCase(String name);
    
    /**
     * Determine if the work class module is part of the given work class.
     * 
     * @param wc -
     *            the work class
     * @param id -
     *            id of the module
     * @return true if it is known, false otherwise.
     */
    public boolean hasWorkClassModule(WorkClass wc, String id); 
}
