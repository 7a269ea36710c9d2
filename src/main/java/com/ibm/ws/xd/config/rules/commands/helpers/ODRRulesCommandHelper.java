package com.ibm.ws.xd.config.rules.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper methods for accessing the Rules stored under an on demand router.
 */
public class ODRRulesCommandHelper
{
   /**
    *  class name
    */
   protected static final String _className = "ODRRulesCommandHelper";

   /**
    * The logger member variable. Uses Java Logging utility.
    */
   protected static Logger _logger = null;

   static
   {
      _logger= Logger.getLogger(ODRRulesCommandHelper.class.getName());
   }

   /**
    * Given a reference to an ODR this method retrieves the Rules context from the 
    * workspace.
    * 
    * @param rulesName String the name of the Rules
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param workspace WorkSpace the workspace
    * @return a RepositoryContext
    * @throws WorkSpaceException  
    */
   private static RepositoryContext getODRRulesContext(String rulesName, String serverName, String nodeName, WorkSpace workspace) throws WorkSpaceException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "getODRRulesContext", new Object[] {rulesName, serverName, nodeName, workspace});
      }
      // Resolves cell, then node, then server, then the rules child; a missing node or server
      // yields a null rules context.
      RepositoryContext odrContext = getODRContext(serverName, nodeName, workspace);
      // The rules context lives under the server context at the relative path "rules/<rulesName>".
      RepositoryContext rulesContext = (odrContext == null) ? null : odrContext.findContext("rules/" + rulesName);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "getODRRulesContext", rulesContext);
      }
      return rulesContext;
   }

   /**
    * Retrieves the server context from the specified node context.
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param workspace WorkSpace the workspace
    * @return RepositoryContext the server Context
    * @throws WorkSpaceException
    */
   private static RepositoryContext getODRContext(String serverName, String nodeName, WorkSpace workspace) throws WorkSpaceException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "getODRContext", new Object[] {serverName, nodeName, workspace});
      }
      RepositoryContext nodeContext = getNodeContext(nodeName, workspace);
      // Server contexts sit under the node at "servers/<serverName>"; the result may be null,
      // which addRulesToWorkSpace checks for.
      RepositoryContext serverContext = (nodeContext == null) ? null : nodeContext.findContext("servers/" + serverName);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "getODRContext", serverContext);
      }
      return serverContext;
   }

   /**
    * Return the node RepositoryContext
    * @param nodeName String the node name
    * @param workspace WorkSpace the workspace
    * @return RepositoryContext the node
    * @throws WorkSpaceException
    */
   private static RepositoryContext getNodeContext(String nodeName, WorkSpace workspace) throws WorkSpaceException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "getNodeContext", new Object[] {nodeName, workspace});
      }
      RepositoryContext cellContext = RulesCommandHelper.getCellContext(workspace);
      // Node contexts sit under the cell at "nodes/<nodeName>".
      RepositoryContext nodeContext = cellContext.findContext("nodes/" + nodeName);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "getNodeContext", nodeContext);
      }
      return nodeContext;
   }

   /**
    * Retrieve the Rules object that has requested name. This method checks the workspace for
    * a matching object.
    * @param rulesName String the name of the Rules
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param session Session a valid session instance
    * @return Rules the Rules object
    * @throws RulesNotFoundException
    */
   public static Rules getRules(String rulesName, String serverName, String nodeName, Session session) throws RulesNotFoundException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "getRules", new Object[] {rulesName, serverName, nodeName, session});
      }

      Rules rulesToReturn = null;
      // Any ConfigServiceException or WorkSpaceException is logged at FINEST only and turns into a
      // null return, so callers must treat null as "not found or unreadable".
      try {

         WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
         RepositoryContext context = getODRRulesContext(rulesName, serverName, nodeName, workspace);
		 // The same rulesName is used both to locate the context and to pick the Rules object
		 // inside it.
		 rulesToReturn = RulesCommandHelper.getRules(rulesName, context);
         if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "getRules", rulesToReturn);
         }
         return rulesToReturn;
      }
      catch (ConfigServiceException configEx) {
         // getStackTrace() on an array prints only the array identity, not the frames.
         _logger.finest("Exception caught: " + configEx.getClass().getName());
         _logger.finest("Exception encountered: " + configEx.getStackTrace());
      }
      catch (WorkSpaceException workspaceEx) {
         _logger.finest("Exception caught: " + workspaceEx.getClass().getName());
         _logger.finest("Exception encountered: " + workspaceEx.getStackTrace());
      }

      //if the Rules object could not be retrieved, we will return null.	  	  
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "getRules", null);
      }
      return null;
   }

   /**
    * Checks to see if an ODR exists with the specified name
    * @param serverName the name of ODR
    * @param nodeName the node name on which ODR exists
    * @param session a valid session
    * @param configService reference to a config service
    * @return boolean true if ODR (node and server) exists
    */
   public static boolean doesODRExist(String serverName, String nodeName, Session session, ConfigService configService) {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "doesODRExist", new Object[] {serverName, nodeName, session, configService});
      }

      boolean doesODRExist = false;
      // Every exception, including a null configService, is swallowed here and reported as "does
      // not exist".
      try {
         //Use the ConfigService.resolve method to determine if we have an ODR 
         javax.management.ObjectName[] resolveResults = configService.resolve(session, "Node=" + nodeName + ":Server=" + serverName);
         // An empty result means no match; the method never returns true without at least one
         // resolved object.
         if (resolveResults.length > 0) {
            doesODRExist = true;
         }
      }
      catch (Exception exc) {
         _logger.finest("Exception caught: " + exc.getClass().getName());
         _logger.finest("Exception encountered: " + exc.getStackTrace());
      }
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "doesODRExit", new Boolean(doesODRExist));
      }
      return doesODRExist;
   }

   /**
    * Add the given Rules to the WorkSpace.
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param rulesToAdd Rules the Rules object to add.
    * @param workspace WorkSpace the workspace to add the object
    * @return void
    * @throws WorkSpaceException WorkSpaceException.
    * @throws IOException IOException.
    */
   protected static void addRulesToWorkSpace(String serverName, String nodeName, Rules rulesToAdd, WorkSpace workspace) throws WorkSpaceException, IOException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "addRulesToWorkSpace", new Object[] {serverName, nodeName, rulesToAdd, workspace});
      }

      // The server context is looked up first so that an existing one is reused rather than
      // created twice.
      RepositoryContext odrContext = getODRContext(serverName, nodeName, workspace);
      //If the server context is missing, it is created under the node.
      if (odrContext == null) {
         // The server context is created at "servers/<serverName>" under the node, where
         // getODRContext looks for it.
         odrContext = getNodeContext(nodeName, workspace).create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers"), serverName);
      }

      // The rules are stored under whichever context was found or created above.
      RulesCommandHelper.addRulesToWorkSpace(odrContext, rulesToAdd, workspace);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "addRulesToWorkSpace");
      }

   }

}
