/*
 * Static helpers that locate, load, edit and save ruleset documents held in the configuration
 * repository. A caller finds a cell context through getConfigService, getCellName and
 * getCellContext, then either creates a new ruleset with addRulesetToWorkSpace or loads an
 * existing one with getRuleset. The edit methods change rules, rule actions and default actions on
 * the in-memory EMF model. Each edit checks its preconditions first: expression validation, unique
 * names or priorities, and existence through getRule, getAction or getDefAction. Only then does it
 * change the model and call save, which rewrites the ruleset's whole resource. The class's shared
 * state is the static locale and the lazily cached RulesetFactory.
 */
package com.ibm.ws.xd.config.ruleset.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.ruleset.Action;
import com.ibm.websphere.models.config.ruleset.Rule;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.websphere.models.config.ruleset.RulesetFactory;
import com.ibm.websphere.models.config.ruleset.RulesetPackage;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetEditException;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetException;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetNotFoundException;
import com.ibm.ws.xd.config.ruleset.utils.RulesetConstants;
import com.ibm.ws.xd.config.ruleset.utils.RulesetUtil;
import com.ibm.ws.xd.util.CustomLogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * Static convenience methods used by the Ruleset manipulation commands
 * to read, edit and save Ruleset documents.
 */

public class RulesetCommandHelper {
 
	/**
	 * Class label passed to every entering/exiting trace call together with the calling method's
	 * own name, so trace lines from all methods share one source class.
	 */
	private static final String _className = "RulesetCommandHelper";
    private static Logger _logger = Logger.getLogger(RulesetCommandHelper.class.getName());
	
    /**
     * Static, so one value is shared by every caller in the process; null means getLocale falls
     * back to the JVM default locale.
     */
    protected static Locale _locale = null;
    
    /**
     * @param loc the locale to use
     */
    public static void setLocale(Locale loc) {
        // Changes the locale for all later callers; passing null restores the default-locale
        // behaviour of getLocale.
        _locale = loc;
    }
    
    /**
     * @return the locale set, or the default locale if none was set
     */
    protected static Locale getLocale() {
        if (_locale == null) {
            return Locale.getDefault();
        } else {
            return _locale;
        }
    }
    
    /**
     * 
     * @return A ConfigService object associated with the local deployment manager 
     */
    
    protected static ConfigService getConfigService() {
    	final String methodName = "getConfigService";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName );
		}
        // An existing service registered with the factory is preferred; a new one is created only
        // when the factory has none.
        ConfigService cs = ConfigServiceFactory.getConfigService();
        if (cs == null) {
        	if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Config Service from Factory is null, creating new CS");
            }
        	try {
				// An AdminException here is only traced, not rethrown, so cs stays null and
				// callers receive null.
				cs = ConfigServiceFactory.createConfigService(true,new Properties());
			} catch (AdminException e) {
				if (_logger.isLoggable(Level.FINEST)) {
	            	_logger.finest("Exception caught: " + e.getClass().getName());
	            	_logger.finest("Exception encountered: " + e.getStackTrace());
	            }
			}
        }
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, cs);
		}
        // Null only when the factory had no service and creating one failed.
        return cs;
    }

    /**
     * Resolves the "Cell" configuration object and returns the display-name key property of the
     * first match. Either caught exception is traced and the method returns null. An empty resolve
     * result is not caught, and its [0] access raises ArrayIndexOutOfBoundsException.
     */
    protected static String getCellName() {
    	final String methodName = "getCellName";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName );
		}
        ConfigService cs = getConfigService();
        Session session = null;
        try {
        	 String name = cs.resolve(session, "Cell")[0].
             getKeyProperty("_Websphere_Config_Data_Display_Name");
        	 if( _logger.isLoggable( Level.FINER) ) {
     			_logger.exiting( _className, methodName, name);
     		}
        	 return name;
        } catch (ConfigServiceException e) {
        	if (_logger.isLoggable(Level.FINEST)) {
	           	 _logger.finest("Exception caught: " + e.getClass().getName());
	           	 _logger.finest("Exception encountered: " + e.getStackTrace());
	        }
        } catch (ConnectorException e) {
        	if (_logger.isLoggable(Level.FINEST)) {
	           	 _logger.finest("Exception caught: " + e.getClass().getName());
	           	 _logger.finest("Exception encountered: " + e.getStackTrace());
	        }			
		}
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, null );
		}
        // Reached only after a ConfigServiceException or ConnectorException was caught above.
        return null;
    }

    /**
     * 
     * @param ws WorkSpace to create the context on
     * @return Cell context - the first context you'd hit in the workspace.
     * @throws WorkSpaceException
     */
    protected static RepositoryContext getCellContext(WorkSpace ws) throws WorkSpaceException {
    	final String methodName = "getCellContext";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{ws} );
		}
        // The context path is "cells/" followed by the cell name, so a cell named c1 gives
        // "cells/c1". A null name is concatenated as the text "null".
        RepositoryContext rc = ws.findContext("cells/" + getCellName());
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, rc );
		}
        return rc;
    }
    
    /**
     * 
     * @return The ruleset context type object.
     */
    protected static RepositoryContextType getRulesetContextType() {
    	final String methodName = "getRulesetContextType";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName );
		}
        // Used by addRulesetToWorkSpace to create a child context of the "ruleset" type under a
        // parent context.
        RepositoryContextType type =RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("ruleset");
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, type );
		}
        return type;
    }
    
    /**
     * Cache filled on first use by getRulesetFactory and reused by every createRule and
     * createAction call.
     */
    private static RulesetFactory _rsetFactory = null;
    
    /**
     * Returns an instance of a RulesetFactory object. If the object
     * has been used previously, it is reused. 
     * @return RulesetFactory
     */
    protected static RulesetFactory getRulesetFactory(){
    	final String methodName = "getRulesetFactory";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName );
		}
        // The first call looks the package up in the global EMF package registry by its namespace
        // URI and casts it to RulesetPackage. Later calls skip the lookup and return the cached
        // factory.
        if (_rsetFactory == null) {
            _rsetFactory = ((RulesetPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.0/ruleset.xmi")).getRulesetFactory();   
        }
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, _rsetFactory );
		}
        return _rsetFactory;
    }
    
    /**
     * Creates a child context named after the ruleset and puts a new ruleset.xml resource in that
     * context's resource set. It then places rs in the resource, sets rs's XMI ID to the ruleset
     * name and saves. The resource is created by the workspace's factory registry, so its type
     * matches what the workspace expects for that URI.
     */
    protected static void addRulesetToWorkSpace(RepositoryContext rc, Ruleset rs, WorkSpace ws) throws WorkSpaceException, IOException {
    	final String methodName = "addRulesetToWorkSpace";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rc, rs, ws} );
		}
        RepositoryContextType rt = getRulesetContextType();
        String rsname = rs.getName();
        // The new context's resource set is what gives the relative URI "ruleset.xml" its place in
        // the repository.
        ResourceSet rset = rc.create(rt, rsname).getResourceSet();
        URI uri = URI.createURI("ruleset.xml");
        Resource rsResource = ws.getResourceFactoryRegistry().getFactory(uri).createResource(uri);
        rset.getResources().add(rsResource);
        // Adding rs to the resource makes rs.eResource() return this resource on the following
        // line. If the order were reversed, eResource() would be null and the cast and setID would
        // fail.
        rsResource.getContents().add(rs);
        ((XMIResource)rs.eResource()).setID(rs, rsname);
        // An empty option map saves with the resource's default options.
        rsResource.save(new HashMap());
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * Loads "ruleset.xml" from rc's resource set and returns its first root object cast to
     * Ruleset. rsname is used only in the exception; which ruleset is returned depends on rc
     * alone. Any failure becomes RulesetNotFoundException, including a failed load, an empty
     * resource (IndexOutOfBoundsException) or a root of another type (ClassCastException).
     */
    protected static Ruleset getRuleset(String rsname, RepositoryContext rc) throws RulesetNotFoundException {
    	final String methodName = "getRuleset";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rsname, rc} );
		}
    	Ruleset rs = null;
        try {
            URI uri = URI.createURI("ruleset.xml");
            Resource rsResource = rc.getResourceSet().createResource(uri);
            rsResource.load(new HashMap());
            rs = (Ruleset)rsResource.getContents().get(0); 
        } catch (Exception e) {
        	if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Exception found, throwing RulesetNotFoundException");
            }
            throw new RulesetNotFoundException(rsname);
        }
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, rs );
		}
        return rs;
    }
    
    /**
     * Checks run in this order: expression validity for the ruleset's type, unique rule name,
     * unused priority. Only then is the rule built, appended and saved, so a failed check leaves
     * both the model and the file unchanged. Example: with rules at priorities 1 and 3, adding
     * priority 3 throws ERROR_PRIORITY_ALREADY_EXISTS with arguments {rulename, "3"}, while
     * priority 2 succeeds.
     */
    protected static void addRule(Ruleset rs, String rulename, int priority, String expression) throws Exception {

    	final String methodName = "addRule";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rulename, Integer.valueOf(priority) , expression} );
		}
        // First thing we do is validate the rule expression
		validateRule( expression, rs.getType() );
        
        // Name comparison is exact and case-sensitive, through String.equals in hasMatchRule.
        if(hasMatchRule(rs, rulename)) {
        	if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Duplicate rulename");
            }
            throw new RulesetException("ERROR_RULENAME_ALREADY_EXISTS", new String[] {rulename, rs.getName()});
        }
       
        if (hasPriority(rs,priority)) {
        	if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Priority already being used.");
            }
        	// priority + "" turns the int into the string form the message arguments need.
        	throw new RulesetException("ERROR_PRIORITY_ALREADY_EXISTS", new String[] {rulename, priority + ""});
        }

        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("awesome");
        }
        Rule rule = getRulesetFactory().createRule();
        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("New rule created");
        }
        rule.setName(rulename);
        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("setName");
        }
        rule.setPriority(priority);
        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("setPriority");
        }
        rule.setExpression(expression);
        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("setExpression");
        }
        EList elist = rs.getRules();
        // Rules are appended in insertion order, not sorted by priority; listRuleset prints them
        // in this list order.
        elist.add(rule);
        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("Adding rule");
        }
        // If save throws, the new rule remains in the in-memory list, though it was not written.
        save(rs);
        if (_logger.isLoggable(Level.FINEST)) {
        	_logger.finest("Save");
        }
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * getRule throws ERROR_RULE_NOT_FOUND before anything changes when the name is absent.
     * Removing the rule also drops the actions it contains from the saved document.
     */
    protected static void removeRule(Ruleset rs, String rulename)throws RulesetEditException, RulesetEditException {

    	final String methodName = "removeRule";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[] {rs, rulename});
		}
    	Rule r = getRule(rs, rulename);
        rs.getRules().remove(r);
        save(rs);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * hasPriority scans every rule, including the one being changed, so setting a rule to its own
     * current priority throws ERROR_PRIORITY_ALREADY_EXISTS. The priority check runs before
     * getRule, so a missing rule whose requested priority is taken reports the priority error, not
     * rule-not-found.
     */
    protected static void changeRulePriority(Ruleset rs, String rulename, int priority) throws RulesetEditException, RulesetException {

    	final String methodName = "changeRulePriority";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rulename, Integer.valueOf(priority)});
		}
    	if (hasPriority(rs,priority)) {
    		if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Priority already being used.");
            }
        	throw new RulesetException("ERROR_PRIORITY_ALREADY_EXISTS", new String[] {rulename, priority + ""});
        }
        Rule r = getRule(rs, rulename);
        r.setPriority(priority);
        save(rs);
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    protected static void changeRuleExpression(Ruleset rs, String rulename, String expression) throws RulesetEditException, RulesetException {

    	final String methodName = "changeRuleExpression";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rulename, expression});
		}
        // As in addRule, the new expression is validated before it is stored.
        try {
            validateRule( expression, rs.getType() );
        } catch (RulesetException e) {
            // RulesetException and unchecked exceptions from the validator pass through unchanged.
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Any other checked exception is wrapped, with the original as its cause, so the
            // method can keep its narrower throws clause.
            throw new IllegalArgumentException(e);
        }
        Rule r = getRule(rs, rulename);
        r.setExpression(expression);
        save(rs);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * Duplicate names are checked only among the actions of the named rule; the same action name
     * may exist under other rules or among the default actions. If the rule does not exist,
     * hasMatchAction returns false and getRule then throws ERROR_RULE_NOT_FOUND.
     */
    protected static void addAction(Ruleset rs, String rulename, String actionname, String type, String value, Boolean cont) throws Exception {

    	final String methodName = "addAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rulename, actionname, type, value});
		}
        if (hasMatchAction(rs, rulename, actionname)) {
        	if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Duplicate actionname");
            }
        	throw new RulesetException("ERROR_ACTIONNAME_ALREADY_EXISTS", new String[] {actionname, rulename, rs.getName()});
        }
        
        Rule r = getRule(rs, rulename);
        Action a = getRulesetFactory().createAction();
        a.setName(actionname);
        a.setType(type);
        a.setValue(value);
        a.setContinue(cont);

        // Runs after the action is built but before it is attached, so any exception thrown here
        // leaves the rule and the file unchanged.
        CustomLogUtils.validateLogFormats(type, value);
        
        EList elist = r.getActions();
        elist.add(a);
        save(rs);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    
    /**
     * getRule runs first, so a missing rule reports rule-not-found before getAction is asked about
     * the action.
     */
    protected static void removeAction(Ruleset rs, String rulename, String actionname) throws Exception{

    	final String methodName = "removeAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rulename, actionname});
		}
        Rule r = getRule(rs, rulename);
        Action a = getAction(rs, rulename, actionname);
        r.getActions().remove(a);
        save(rs);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }

    /**
     * Default actions belong to the ruleset, not to a rule, which is why the rule slot in the
     * duplicate-name message is an empty string. The duplicate check runs before the action is
     * created, so nothing changes on rejection.
     */
    protected static void addDefAction(Ruleset rs ,String actionname, String type, String value, Boolean cont) throws Exception{

    	final String methodName = "addDefAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, actionname, type, value});
		}
    	if (hasMatchDefAction(rs, actionname)) {
    		if (_logger.isLoggable(Level.FINEST)) {
            	_logger.finest("Duplicate default actionname");
            }
        	throw new RulesetException("ERROR_ACTIONNAME_ALREADY_EXISTS", new String[] {actionname, "", rs.getName()});
        }
        
        Action a = getRulesetFactory().createAction();
        a.setName(actionname);
        a.setType(type);
        a.setValue(value);
        a.setContinue(cont);
        EList elist = rs.getDefaultActions();
        elist.add(a);
        save(rs);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * getDefAction throws ERROR_ACTION_NOT_FOUND before any change when no default action has that
     * exact name.
     */
    protected static void removeDefAction(Ruleset rs, String actionname) throws Exception{
    	
    	final String methodName = "removeDefAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, actionname});
		}
        Action a = getDefAction(rs, actionname);
        rs.getDefaultActions().remove(a);
        save(rs);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * Builds one line per element with fields separated by single spaces. The first line is the
     * ruleset: name, type and default-continue flag. Next come default actions at three spaces of
     * indent, then each rule at three spaces followed by its actions at six. Example: "rs1 HTTP
     * false", "   da1 t v true", "   r1 5 expr", "      a1 t v false". Default actions and rules
     * share an indent and differ only in their fields.
     */
    protected static List<String> listRuleset(Ruleset rs) throws RulesetException{ 

    	final String methodName = "listRuleset";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs});
		}
        String header = "";
        String ind = "   ";
        String ind2 = "      ";
        List<String> str = new ArrayList<String>();
        String dCont;
        if(rs.getDefaultContinue()){
        	dCont = "true";
        }else{
        	dCont = "false";
        }
        str.add(rs.getName()  + " " + rs.getType() + " " + dCont);
        for(Iterator j = rs.getDefaultActions().iterator(); j.hasNext(); ){
        	Action da = (Action)j.next();
        	String dCont2;
        	if(da.getContinue()){
            	dCont2 = "true";
            }else{
            	dCont2 = "false";
            }
            str.add(ind + da.getName() + " " + da.getType() + " " + da.getValue() + " " + dCont2);
        }
        for(Iterator i = rs.getRules().iterator(); i.hasNext(); ){
        	Rule r = (Rule)i.next();
        	// A rule line holds name, priority and expression; an action line holds name, type,
        	// value and continue flag.
        	str.add(ind + r.getName() + " " + r.getPriority() + " " + r.getExpression());
        	for(Iterator k = r.getActions().iterator(); k.hasNext(); ) {
        		Action ra = (Action)k.next();
        		String dCont3;
                if(ra.getContinue()){
                	dCont3 = "true";
                }else{
                	dCont3 = "false";
                }
                str.add(ind2 + ra.getName() + " " + ra.getType() + " " + ra.getValue() + " " + dCont3);
            }
        }
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, str);
		}
        return str;
    }
    
    /**
     * Save the changes made to an EObject (any Ruleset related EObjects)
     */
    protected static void save(Ruleset rs) throws RulesetEditException {

    	final String methodName = "save";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs});
		}
        try {
        	// Saves the whole resource containing rs, so every pending change anywhere in the
        	// ruleset tree is written together. An IOException becomes ERROR_SAVING_RULESET with
        	// the ruleset name, and the in-memory edit is not rolled back. If rs is not in a
        	// resource, eResource() is null and the call throws NullPointerException.
        	rs.eResource().save(new HashMap());
        }
        catch (IOException e) {
            throw new RulesetEditException("ERROR_SAVING_RULESET", rs.getName());
        }
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /**
     * Returns true if the string containing the type is one of those valid for use
     * within the Ruleset schema. 
     * @param type The string containing the type
     * @return boolean - True if valid protocol, false if invalid protocol
     */
    protected static boolean isRulesetTypeValid(String type){

    	final String methodName = "isRulesetTypeValid";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{ RulesetConstants.RULESET_PROTOCOLS, type});
		}
            
        // Exact, case-sensitive membership test against the RULESET_PROTOCOLS array.
        boolean returnVal = Arrays.asList(RulesetConstants.RULESET_PROTOCOLS).contains(type);
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, new Boolean(returnVal));
		}
    	return returnVal;
    }
    
 
    
    /**
     * Returns true if the priority is in use within the ruleset, false otherwise. 
     * @param rs The ruleset being used. 
     * @param priority The priority of that is attempted to be set.
     * @return boolean - True if the priority is already being used, false otherwise,
     */
    private static boolean hasPriority(Ruleset rs, int priority){
    	final String methodName = "hasPriority";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, Integer.valueOf(priority)});
		}
        // Linear scan that returns true at the first rule with the same priority; an empty rule
        // list gives false.
        for(Iterator i = rs.getRules().iterator(); i.hasNext(); ){
            Rule r = (Rule)i.next();
            if(r.getPriority().intValue() == priority) {

            	if( _logger.isLoggable( Level.FINER) ) {
        			_logger.exiting( _className, methodName, Boolean.TRUE);
        		}
                return true;
            }
        }
       
        
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, Boolean.FALSE);
		}
        return false;
    }
  
    /**
     * Returns the first rule whose name equals rName exactly. The edit methods use it to enforce
     * that the rule exists, and it throws ERROR_RULE_NOT_FOUND when no rule matches.
     */
    public static Rule getRule(Ruleset rs, String rName) throws RulesetEditException{
    	final String methodName = "getRule";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rName});
		}
        for(Iterator i = rs.getRules().iterator(); i.hasNext(); ){
            Rule r = (Rule)i.next();
            String ruleName = r.getName();
            if(ruleName.equals(rName)) {


            	if( _logger.isLoggable( Level.FINER) ) {
        			_logger.exiting( _className, methodName, r);
        		}
                return r;
            }
        }
        throw new RulesetEditException("ERROR_RULE_NOT_FOUND", rName);
    }
    
    /**
     * Uses the same exact-name match as getRule but returns a boolean, so addRule can reject
     * duplicates without catching an exception.
     */
    private static boolean hasMatchRule(Ruleset rs, String rName){
    	final String methodName = "hasMatchRule";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rName});
		}
        for(Iterator i = rs.getRules().iterator(); i.hasNext(); ){
            Rule r = (Rule)i.next();
            String ruleName = r.getName();
            if(ruleName.equals(rName)) {

            	if( _logger.isLoggable( Level.FINER) ) {
        			_logger.exiting( _className, methodName, Boolean.TRUE);
        		}
                return true;
            }
        }
    	if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, Boolean.FALSE);
		}
        return false;
    }
    
    /**
     * Searches actions only inside rules whose name matches rName, checking every matching rule in
     * list order. ERROR_ACTION_NOT_FOUND carries only the action name, and it is thrown whether
     * the rule or the action is missing.
     */
    public static Action getAction(Ruleset rs, String rName, String aName) throws RulesetEditException{
    	final String methodName = "getAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rName, aName});
		}
        for(Iterator i = rs.getRules().iterator(); i.hasNext(); ){
            Rule r = (Rule)i.next();
            String ruleName = r.getName();
            if(ruleName.equals(rName)) {
                for(Iterator j = r.getActions().iterator(); j.hasNext(); ){
                    Action a = (Action)j.next();
                    String actionName = a.getName();
                    if(actionName.equals(aName)) {

                    	if( _logger.isLoggable( Level.FINER) ) {
                			_logger.exiting( _className, "hasMatchAction", Boolean.TRUE  );
                		}
                        return a;
                    }
                }
            }
        }
        throw new RulesetEditException("ERROR_ACTION_NOT_FOUND", aName);
    }
    
    /**
     * Boolean counterpart of getAction; a missing rule gives false, not an exception.
     */
    private static boolean hasMatchAction(Ruleset rs, String rName, String aName){
    	final String methodName = "hasMatchAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, rName, aName});
		}
        for(Iterator i = rs.getRules().iterator(); i.hasNext(); ){
            Rule r = (Rule)i.next();
            String ruleName = r.getName();
            if(ruleName.equals(rName)) {
                for(Iterator j = r.getActions().iterator(); j.hasNext(); ){
                    Action a = (Action)j.next();
                    String actionName = a.getName();
                    if(actionName.equals(aName)) {

                    	if( _logger.isLoggable( Level.FINER) ) {
                			_logger.exiting( _className, methodName, Boolean.TRUE  );
                		}
                        return true;
                    }
                }
            }
        }
        
        if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, Boolean.FALSE  );
		}
        return false;
    }
    
    /**
     * Returns the first default action whose name equals aName exactly, or throws
     * ERROR_ACTION_NOT_FOUND.
     */
    public static Action getDefAction(Ruleset rs, String aName) throws RulesetEditException{
    	final String methodName = "getDefAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, aName});
		}
        for(Iterator j = rs.getDefaultActions().iterator(); j.hasNext(); ){
            Action a = (Action)j.next();
            String actionName = a.getName();
            if(actionName.equals(aName)) {
            	if( _logger.isLoggable( Level.FINER) ) {
        			_logger.exiting( _className, "hasMatchDefAction", Boolean.TRUE  );
        		}
                return a;
            }
        }
        throw new RulesetEditException("ERROR_ACTION_NOT_FOUND", aName);
    }
    
    /**
     * Boolean counterpart of getDefAction, used by addDefAction to reject duplicate default-action
     * names.
     */
    private static boolean hasMatchDefAction(Ruleset rs, String aName){
    	final String methodName = "hasMatchDefAction";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{rs, aName});
		}
    	for(Iterator i = rs.getDefaultActions().iterator(); i.hasNext(); ){
            Action a = (Action)i.next();
            String actionName = a.getName();
            if(actionName.equals(aName)) {

            	if( _logger.isLoggable( Level.FINER) ) {
        			_logger.exiting( _className, methodName, Boolean.TRUE );
        		}
                return true;
            }
        }
        
        if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName, Boolean.FALSE );
		}
        return false;
    }
    
    private static void validateRule(String ruleExpr, String type) throws Exception {
    	final String methodName = "validateRule";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[] {ruleExpr, type});
		}
		// The ruleset type is first mapped to a language name, and RulesetUtil.validateRule
		// receives that name with null as its third argument. Any exception it throws reaches the
		// callers, addRule and changeRuleExpression.
		RulesetUtil.validateRule( ruleExpr, getLanguageMapping(type), null);
    	
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.exiting( _className, methodName);
		}
    }
    
    /*
     * This method is used to map between the values in the ruleset syntax for
     * rule type and the language mappings used in ODR
     */
    private static String getLanguageMapping(String ruleType){
    	// "HTTP" is matched ignoring case, so "http" or "Http" also maps to the combined
    	// request-and-response constant. A null ruleType throws NullPointerException at
    	// equalsIgnoreCase.
    	final String methodName = "getLanguageMapping";
		if( _logger.isLoggable( Level.FINER) ) {
			_logger.entering( _className, methodName, new Object[]{ruleType});
		}
        String mapping ;
        
        if (ruleType.equalsIgnoreCase("HTTP")) {
        	
        	// if rule type is HTTP, the rule can either be a request or response rule, we will
        	// choose the combined
        	// if not we just use the type
        	mapping =  RulesetConstants.RULES_PROTOCOL_HTTPREQANDRSP;
        }else{
        	// Any type other than HTTP is passed to the validator unchanged.
        	mapping = ruleType;
        }        
        return mapping;
    }
    
    
    
}
