/*
 * Locates ODR rulesets in the configuration repository, where a server sits at
 * "nodes/<node>/servers/<server>" below the cell context and its rulesets at "ruleset/<name>"
 * below that. The three private lookups chain from cell to node to server to ruleset, and
 * getRuleset hands the final context to RulesetCommandHelper to load the ruleset. doesODRExist
 * checks the node and server pair through the config service. addRulesetToWorkSpace stores a
 * ruleset under the server context and creates that context first when the lookup finds none. In
 * getRuleset and doesODRExist, caught failures are logged at FINEST and turned into null or false.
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
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetNotFoundException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class ODRCommandHelper {

  // The name of the class, used for logging.
  protected final static String _className = "ODRCommandHelper";

  // The local logger
  protected static Logger _logger = null;

  // Class initializers
  static {
    // The logger is named after the fully qualified class, while the short _className is what the
    // entering and exiting trace records report as the source class.
    _logger = Logger.getLogger(ODRCommandHelper.class.getName());
  }

  /**
   * Ends the lookup chain: with ruleset "r1", server "odr1" and node "n1" it finds nodes/n1, then
   * servers/odr1, then ruleset/r1.
   */
  private static RepositoryContext getODRRulesetContext(String rulesetName, String serverName, String nodeName, WorkSpace workSpace) throws WorkSpaceException {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getODRRulesetContext", new Object[] {rulesetName, serverName, nodeName, workSpace});

    RepositoryContext odrContext = getODRContext(serverName, nodeName, workSpace);
    RepositoryContext odrRulesetContext = odrContext.findContext("ruleset/" + rulesetName);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "getODRRulesetContext", odrRulesetContext);
    return odrRulesetContext;
  }

  /**
   * Returns the server context under the node, used both for ruleset reads and as the parent when
   * storing a ruleset; arguments come server first, then node.
   */
  private static RepositoryContext getODRContext(String serverName, String nodeName, WorkSpace workSpace) throws WorkSpaceException {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getODRContext", new Object[] {serverName, nodeName, workSpace});

    RepositoryContext nodeContext = getNodeContext(nodeName, workSpace);
    RepositoryContext odrContext = nodeContext.findContext("servers/" + serverName);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "getODRContext", odrContext);
    return odrContext;
  }

  /**
   * Resolves "nodes/<node>" relative to the cell context returned by
   * RulesetCommandHelper.getCellContext.
   */
  private static RepositoryContext getNodeContext(String nodeName, WorkSpace workSpace) throws WorkSpaceException {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getNodeContext", new Object[] {nodeName, workSpace});

    RepositoryContext cellContext = RulesetCommandHelper.getCellContext(workSpace);
    RepositoryContext nodeContext = cellContext.findContext("nodes/" + nodeName);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "getNodeContext", nodeContext);
    return nodeContext;
  }

  /**
   * Gets a ruleset from the current ODR WorkSpace.
   * 
   * @param rulesetName
   *          - Unique name for the ruleset to be retrieved.
   * @param ODRName
   *          - name of ODR under Node 
   * @param nodeName
   *          - name of the node for the ruleset
   * @param session
   *          - the session object for the ruleset
   * 
   * @return - the ruleset, or null if it could not be read.
   */
  public static Ruleset getRuleset(String rulesetName, String ODRName, String nodeName, Session session) throws RulesetNotFoundException {
    // ------------------------------
    // Enter method.
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "getRuleset", new Object[] {rulesetName, ODRName, nodeName, session});

    Ruleset ruleset = null;

    try {
      // The workspace is looked up from the session on each call; nothing is cached between calls.
      WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
      RepositoryContext rulesetContext = getODRRulesetContext(rulesetName, ODRName, nodeName, workspace);
      // If the workspace or any lookup step throws, the catch blocks below leave ruleset null, and
      // that null is what the caller receives.
      ruleset = RulesetCommandHelper.getRuleset(rulesetName, rulesetContext);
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
   * Resolves the containment path "Node=<node>:Server=<server>", for example
   * "Node=n1:Server=odr1", and answers true when the result holds at least one entry. Only the
   * name pair is checked, not what kind of server it is. Any exception is logged at FINEST and
   * yields false, so a failed lookup and an absent server look the same.
   */
  public static boolean doesODRExist(String ODRName, String nodeName, Session session, ConfigService configService) {
    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "doesODRExist", new Object[] {ODRName, nodeName, session, configService});

    boolean result = false;

    try {
      String resolvedCmd = "Node=" + nodeName + ":Server=" + ODRName;
      ObjectName[] resultArray = configService.resolve(session, resolvedCmd);

      if (resultArray.length > 0) {
        result = true;
      }
    } catch (Exception e) {
      _logger.finest("Exception caught: " + e.getClass().getName());
      _logger.finest("Exception encountered: " + e.getStackTrace());
    }

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "doesODRExist", new Boolean(result));
    return result;
  }

  protected static void addRulesetToWorkSpace(String ODRName, String nodeName, Ruleset acr, WorkSpace workSpace) throws WorkSpaceException, IOException {

    if (_logger.isLoggable(Level.FINER))
      _logger.entering(_className, "addRulesetToWorkSpace", new Object[] {ODRName, nodeName, acr, workSpace});

    // The server name is passed before the node name, the order getODRContext expects.
    RepositoryContext odrContext = ODRCommandHelper.getODRContext(ODRName, nodeName, workSpace);

    // When the server context is missing it is created at "servers/<ODRName>" under the node,
    // where getODRContext looks for it; this requires the node context to exist.
    if (odrContext == null) {
      RepositoryContext nodeContext = ODRCommandHelper.getNodeContext(nodeName, workSpace);
      // The new context takes the metadata's "servers" context type and the ODR name, matching the
      // servers/<name> segment that getODRContext searches.
      odrContext = nodeContext.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers"), ODRName);
    }

    // Existing and newly created server contexts both reach this call; placing the ruleset beneath
    // it is left to RulesetCommandHelper, and workspace or IO failures propagate to the caller.
    RulesetCommandHelper.addRulesetToWorkSpace(odrContext, acr, workSpace);

    if (_logger.isLoggable(Level.FINER))
      _logger.exiting(_className, "addRulesetToWorkSpace");
  }
}
