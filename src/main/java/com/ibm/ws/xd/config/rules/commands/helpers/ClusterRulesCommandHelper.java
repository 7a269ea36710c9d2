package com.ibm.ws.xd.config.rules.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This class assists in managing rules at the cluster scope.
 *
 */
public class ClusterRulesCommandHelper {

	// Logging
	protected static final String _className = "ClusterRulesCommandHelper";
	/**
	 * The logger is assigned once, in the static initializer below, and shared by all static
	 * methods.
	 */
	protected static Logger _logger = null;
	static {
        _logger = Logger.getLogger(ClusterRulesCommandHelper.class.getName());
	}
	
    /**
     * Retrieves the context for the cluster that rules will be associated with.
     * 
     * @param clusterName The name of the cluster for which to get the cluster context.
     * @param workSpace The current workspace object.
     * @return The cluster context.
     * @throws WorkSpaceException If any errors occurred during the context retrieval.
     */
    private static RepositoryContext getClusterContext(final String clusterName,
                                                       final WorkSpace workSpace) throws WorkSpaceException {        
    	
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "getClusterContext", new Object[] { clusterName, workSpace });

        // Cluster documents sit under the cell context at "clusters/<clusterName>". For example,
        // cluster "c1" resolves to "clusters/c1".
        RepositoryContext context = RulesCommandHelper.getCellContext(workSpace).findContext("clusters/" + clusterName);
        
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "getClusterContext", context);

        return context;
    }    

    /**
     * Retrieves the context for the rules at the cluster scope.
     * 
     * @param rulesName The name of the rules for which to get the context for.
     * @param clusterName The name of the cluster for which this rules will be created.
     * @param workSpace The current workspace object.
     * @return The cluster rules' context.
     * @throws WorkSpaceException If any errors occurred during the rules' context retrieval.
     */
    private static RepositoryContext getClusterRulesContext(final String rulesName,
                                                            final String clusterName,
                                                            final WorkSpace workSpace) throws WorkSpaceException{
    	
        // Only the cluster and workspace are traced on entry, not the rules name.
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "getClusterRulesContext", new Object[] { clusterName, workSpace });
    	
        // Rules contexts are nested under their cluster. For example, cluster "c1" and rules name
        // "R" give "clusters/c1/rules/R".
        RepositoryContext context = ClusterRulesCommandHelper.getClusterContext(clusterName, workSpace).
                                        findContext("rules/" + rulesName);

        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "getClusterRulesContext", context);

        return context;
    }    
    
    /**
     * Gets a rules object at the cluster scope.
     * 
     * @param rulesName The name of the rules for which to get the context for.    
     * @param clusterName The name of the cluster for which this rules will be created.
     * @param session The current session.
     * @return The Rules object associated with the specified parameters.
     * @throws RulesNotFoundException If a request for a rules resource failed.
     */
    public static Rules getRules(final String rulesName,
                                 final String clusterName,
                                 final Session session) throws RulesNotFoundException {
    	
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "getRules", new Object[] { rulesName, clusterName, session });

        Rules rules = null;
                
        try {
            WorkSpace workSpace = WorkspaceHelper.getWorkspace(session);
            // The rules context is resolved fresh from the session's workspace on every call.
            // Nothing is cached between calls.
            rules = RulesCommandHelper.getRules(rulesName, ClusterRulesCommandHelper.getClusterRulesContext(rulesName, clusterName, workSpace));
            
            if (_logger.isLoggable(Level.FINER))
                _logger.exiting(_className, "getRules", rules);        	
            return rules;
        }
        catch (ConfigServiceException e) {
            // Lookup failures are traced at FINEST and then swallowed. Callers receive null rather
            // than an exception.
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());            
        }
        catch (WorkSpaceException e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());            
        }
        
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "getRules", null);        
        // Every caller in the routing helper passes this result on without checking for null.
        return null;        
    }

    /**
     * Checks if the specified cluster does indeed exist or not.
     * 
     * @param clusterName The name of the cluster whose existence is being checked for.
     * @param session The current session.
     * @param configService The ConfigService object.
     * @return <code>true</code> if the cluster exist; <code>false</code> otherwise.
     */
    protected static boolean doesClusterExist(final String clusterName,
                                              final Session session,
                                              final ConfigService configService) {
        
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "doesClusterExist", new Object[] { clusterName, session, configService });
        
        // The default is false, so any failure inside the try block reports the cluster as
        // missing.
        boolean exist = false;
        
        try {
            // The cluster is resolved through the config service by the containment path
            // "ServerCluster=<name>", not through the workspace.
            ObjectName[] names = configService.resolve(session, "ServerCluster=" + clusterName);
            // An empty result fails here and is treated as a missing cluster.
            names[0].getKeyProperty("_Websphere_Config_Data_Id");            
            if (names.length > 0)
                exist = true;
        }
        catch (Exception e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());            
        }

        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "doesClusterExit", new Boolean(exist));

        return exist;
    }
    
    /**
     * Saves the rules to the repository.
     * 
     * @param clusterName The name of the cluster for which this rules will be created.
     * @param rules The Rules object to save.
     * @param workSpace The current workspace object.
     * @throws WorkSpaceException If any errors occurred while saving the rules to the repository.
     * @throws IOException If errors are encountered while accessing the repository.
     */
    protected static void addRulesToWorkSpace(final String clusterName,
                                              final Rules rules,
                                              final WorkSpace workSpace) throws WorkSpaceException, IOException {
    	
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "addRulesToWorkSpace", new Object[] { clusterName, rules, workSpace });    	
    	        
        // Rules are stored against the cluster context itself, not the nested rules context,
        // because the rules context may not exist yet for new rules.
        RulesCommandHelper.addRulesToWorkSpace(ClusterRulesCommandHelper.getClusterContext(clusterName, workSpace),
                			               rules,
                			               workSpace);
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "addRulesToWorkSpace");        
    }

}
