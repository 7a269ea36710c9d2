/*
 * Resolves cluster-scoped locations in the configuration repository for ruleset commands. Context
 * lookups start at the cell context from RulesetCommandHelper, step down to "clusters/<cluster>"
 * and from there to "ruleset/<ruleset>". The resulting context is handed back to
 * RulesetCommandHelper to read or store the ruleset. getRuleset catches configuration-service and
 * workspace failures, doesClusterExist catches any exception, and both log at FINEST and answer
 * null or false instead of throwing, so callers must check the result. All methods are static and
 * share only the class logger.
 */
package com.ibm.ws.xd.config.ruleset.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetNotFoundException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class ClusterCommandHelper {

  // The name of the class, used for logging.
  protected final static String _className = "ClusterCommandHelper";

  // The local logger
  protected static Logger _logger = null;

  // Class initializers
  static {
    // The logger is named after the fully qualified class, while the short _className is what the
    // entering and exiting trace records report as the source class.
    _logger = Logger.getLogger(ClusterCommandHelper.class.getName());
  }

  /**
   * Finds the cluster's own context by a path relative to the cell context; for cluster "c1" the
   * lookup is "clusters/c1".
   */
  private static RepositoryContext getClusterContext(String clusterName, WorkSpace workSpace) throws WorkSpaceException {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getClusterContext", new Object[] {clusterName, workSpace});

    RepositoryContext cellContext = RulesetCommandHelper.getCellContext(workSpace);
    RepositoryContext clusterContext = cellContext.findContext("clusters/" + clusterName);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "getClusterContext", clusterContext);
    return clusterContext;
  }

  /**
   * Extends the cluster lookup one level to the ruleset folder: with ruleset "r1" and cluster "c1"
   * the result is the context found at clusters/c1, then ruleset/r1 beneath it. It shares its name
   * with the two-argument form but returns the ruleset context, not the cluster one.
   */
  private static RepositoryContext getClusterContext(String rulesetName, String clusterName, WorkSpace workSpace) throws WorkSpaceException {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getClusterContext", new Object[] {clusterName, workSpace});

    RepositoryContext clusterContext = getClusterContext(clusterName, workSpace);
    RepositoryContext rulesetContext = clusterContext.findContext("ruleset/" + rulesetName);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "getClusterContext", rulesetContext);
    return rulesetContext;
  }

  /**
   * Gets a ruleset from the current Workspace.
   * 
   * @param rulesetName
   *          - The resource name for the ACR.
   * @param clusterName
   *          - The cluster from which the ACR is being retrieved.
   * @param session
   *          - the session object for the ruleset
   *          
   * @return - the ACR, or null if it could not be read.
   */
  public static Ruleset getRuleset(String rulesetName, String clusterName, Session session) throws RulesetNotFoundException {
    // ------------------------------
    // Enter method.
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getRuleset", new Object[] {rulesetName, clusterName, session});

    Ruleset ruleset = null;

    try {
      // The workspace is looked up from the session on each call; nothing is cached between calls.
      WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
      RepositoryContext clusterContext = getClusterContext(rulesetName, clusterName, workspace);
      // The ruleset context from the lookup above is passed along with the name; if the workspace
      // or context lookup throws, ruleset stays null and null is returned.
      ruleset = RulesetCommandHelper.getRuleset(rulesetName, clusterContext);
    } catch (ConfigServiceException e) {
      _logger.finest("Exception caught: " + e.getClass().getName());
      _logger.finest("Exception encountered: " + e.getStackTrace());
    } catch (WorkSpaceException e) {
      _logger.finest("Exception caught: " + e.getClass().getName());
      _logger.finest("Exception encountered: " + e.getStackTrace());
    }

    // ------------------------------
    // Exit method.
    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "getRuleset", ruleset);
    return ruleset;
  }

  /**
   * Asks the config service to resolve a "ServerCluster=<name>" containment path, for example
   * "ServerCluster=c1", and reports true when at least one object matches. Any exception during
   * the check is logged at FINEST and reported as false, so a failed lookup and an absent cluster
   * look the same to callers.
   */
  protected static boolean doesClusterExist(String clusterName, Session session, ConfigService configService) {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "doesClusterExist", new Object[] {clusterName, session, configService});

    boolean result = false;

    try {

      ObjectName[] resolvedNameArray;

      // Resolve the ServerCluster Name argument.
      String resolvedClusterName = "ServerCluster=" + clusterName;
      resolvedNameArray = configService.resolve(session, resolvedClusterName);
      resolvedNameArray[0].getKeyProperty("_Websphere_Config_Data_Id");

      if (resolvedNameArray.length > 0) {
        result = true;
      }
    } catch (Exception e) {
      _logger.finest("Exception caught: " + e.getClass().getName());
      _logger.finest("Exception encountered: " + e.getStackTrace());
    }

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "doesClusterExisXDt", new Boolean(result));
    return result;
  }

  /**
   * Passes the cluster's own context (clusters/<name>), not a ruleset subcontext, so placement
   * beneath it is left to RulesetCommandHelper.addRulesetToWorkSpace. Workspace and IO failures
   * propagate to the caller.
   */
  protected static void addRulesetToWorkSpace(String clusterName, Ruleset acr, WorkSpace workSpace) throws WorkSpaceException, IOException {

    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "addRulesetToWorkSpace", new Object[] {clusterName, acr, workSpace});

    RepositoryContext clusterContext = ClusterCommandHelper.getClusterContext(clusterName, workSpace);
    RulesetCommandHelper.addRulesetToWorkSpace(clusterContext, acr, workSpace);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "addRulesetToWorkSpace");
  }
}
