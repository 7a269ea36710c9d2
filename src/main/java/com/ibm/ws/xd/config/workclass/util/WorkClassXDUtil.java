/*
 * Static helpers for work-class administration: they build and split work-class module ids and
 * colon-joined match expressions and actions, flatten a WorkClass into Hashtables, list or remove
 * a target's work classes through a WorkClassManager from WorkClassManagerUtil, and read
 * application editions, virtual hosts, generic server clusters and on-demand routers from the
 * configuration repository. Ids from generateWorkClassModuleId are read back by the three ':!:'
 * getters, and the create* strings by the ':'-splitting getters. Router lookup runs
 * getODRsandNodesNames, getCellContext, getServers, then getServersFromServerIndex. The only
 * shared state is the trace component.
 */
package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.application.task.ConfigRepoHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.workclass.exceptions.CannotRemoveWorkClassException;
import com.ibm.ws.xd.config.workclass.exceptions.MalformedWorkClassModuleIdException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.util.SecurityHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class WorkClassXDUtil implements WorkClassConstants{
    /**
     * Trace component for the Tr calls in this class; each call is guarded by isEntryEnabled or
     * isDebugEnabled, so trace strings are only built when that level is on.
     */
    protected final static TraceComponent traceComp =
        Tr.register(WorkClassXDUtil.class,
                    "admin.workclass", 
        "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS");
    
    /**
     * Number of ':!:'-separated tokens a well-formed work-class module id must split into: the
     * work class name, then the second and third arguments given to generateWorkClassModuleId.
     */
    private static final int NUM_TOKENS = 3;
    
  
    /**
     * Generate the work class module id
     * 
     * @return WorkClassModule id
     * 
     */
    public static String generateWorkClassModuleId(String workClassName, String moduleName, String matchExpression){
        
      if (traceComp.isEntryEnabled()) {
              Tr.entry(traceComp, "generateWorkClassModuleId",new Object[] {workClassName, moduleName, matchExpression});
        }
      
      // Joins the three parts with the ':!:' separator, e.g. ("wc1", "app1", "uri=/x") gives
      // "wc1:!:app1:!:uri=/x". Nothing is escaped, so a part that itself contains ':!:' yields an
      // id the getters reject because it splits into more than NUM_TOKENS pieces. A null
      // workClassName throws NullPointerException in the StringBuffer constructor, while a null
      // later part is appended as the text "null".
      StringBuffer workClassModuleId = new StringBuffer(workClassName);
      workClassModuleId.append(":!:");
      workClassModuleId.append(moduleName);
      workClassModuleId.append(":!:");
      workClassModuleId.append(matchExpression);
      
      if (traceComp.isDebugEnabled()) {
          Tr.debug(traceComp,
          "WorkClassXDUtil:generateWorkClassModuleId: WorkClassModule_id = " + workClassModuleId.toString() );
      }    
      if (traceComp.isEntryEnabled()) {
          Tr.exit(traceComp, "generateWorkClassModuleId");
      }
      return workClassModuleId.toString();
    }
    
    /**
     * 
     * Method:  getWorkClassName
     * 
     * @param workClassModuleId
     * @return the work class name part of the id
     * 
     */
    public static String getWorkClassName(String workClassModuleId) throws MalformedWorkClassModuleIdException{
        
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getWorkClassName" , workClassModuleId);
        }
        
        String workClassName;
        
        // String.split drops trailing empty tokens, so an id ending in an empty part, such as
        // "wc1:!:app1:!:", splits into two pieces and is rejected as malformed; a null id throws
        // NullPointerException here.
        String[] splitModuleId = workClassModuleId.split(":!:");
        
        workClassName = null;
                                     
        // Only an exact three-way split is accepted, and the first token is returned, e.g.
        // "wc1:!:app1:!:uri=/x" gives "wc1".
        if (splitModuleId.length == NUM_TOKENS) {
        
            workClassName = splitModuleId[0];
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getWorkClassName", workClassName);
            }            
            return workClassName;
        } else {
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getWorkClassName", "MalformedWorkClassModuleIdException");
            }
        
            throw new MalformedWorkClassModuleIdException(workClassModuleId);
        }
    }

    /**
     * 
     * Method:  getApplicationName
     * 
     * @param workClassModuleId
     * @return the application name part of the id
     * @throws MalformedWorkClassModuleIdException
     */
    public static String getApplicationNameForWorkClass(String workClassModuleId) throws MalformedWorkClassModuleIdException
    {
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getApplicationName" , workClassModuleId);
        }
        
        String applicationName;
        
        // Same split and NUM_TOKENS rule as getWorkClassName, so exactly the same ids are accepted
        // or rejected; here the second token is returned, e.g. "wc1:!:app1:!:uri=/x" gives "app1".
        String[] splitModuleId = workClassModuleId.split(":!:");
        
        applicationName = null;
                                 
        if (splitModuleId.length == NUM_TOKENS) {        
            
            // The second part of the splitId string will be the application name
            applicationName = splitModuleId[1];
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getApplicationName", applicationName);
            }
              
            return applicationName;
            
        } else {
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getApplicationName", "MalformedWorkClassModuleIdException");
            }
        
            throw new MalformedWorkClassModuleIdException(workClassModuleId);
        }
          
    }

    /**
     * 
     * put the work class attributes into a Hashtable 
     * 
     * @param wc
     * @return Hashtable
     */
    public static Hashtable getWorkClassAttributes(WorkClass wc, WorkSpace workSpace){
          
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getWorkClassAttributes",new Object[] {wc, workSpace});
        }
        
        // Result keys are WORKCLASS_NAME, WORKCLASS_DESCRIPTION and WORKCLASSMS; the last maps to
        // an ArrayList holding one Hashtable per work class module, each with WORKCLASSM_ID and
        // MATCH_EXPR. The workSpace argument is only traced.
        Hashtable workClassAttrs = new Hashtable();
        
        // WorkClass Attributes: name, description and the list of work class modules
        workClassAttrs.put( "WORKCLASS_NAME" , wc.getName() );
        
        // Hashtable rejects null values, so a missing description is stored as an empty string;
        // the name and each module's id and match expression are put unchecked, and a null there
        // throws NullPointerException.
        String wcDesc = "";
        if(wc.getDescription() != null){
            wcDesc = wc.getDescription();
        }
        workClassAttrs.put( "WORKCLASS_DESCRIPTION" , wcDesc );
        
        Iterator workClassModuleIds = wc.getWorkClassModules().iterator();
        // Module entries keep the iteration order of wc.getWorkClassModules().
        ArrayList workClassModuleList= new ArrayList();
        
        WorkClassModule workClassModule;
        while( workClassModuleIds.hasNext() ){
            workClassModule= (WorkClassModule)workClassModuleIds.next();
            Hashtable workClassModuleAttrs = new Hashtable();
            workClassModuleAttrs.put("WORKCLASSM_ID" , new String(workClassModule.getId()));
            workClassModuleAttrs.put("MATCH_EXPR" , workClassModule.getMatchExpression());
            workClassModuleList.add(workClassModuleAttrs);
        }
        workClassAttrs.put("WORKCLASSMS",workClassModuleList);
     
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getWorkClassAttributes",workClassAttrs);
        }
        
        return workClassAttrs;
        
    }
    
    /**
     * 
     * get a listing of the Work Classes of the given target.
     * 
     * @param workspace
     * @return Collection A collection of WorkClass objects
     */
    public static Collection getWorkClasses(int target, int targetID, String targetName,
            WorkSpace workspace, String host, String connectorPort, String connectorType){
        
          if (traceComp.isEntryEnabled()) {
              Tr.entry(traceComp, "getWorkClasses",new Object[] {workspace, targetName});
          }
          
          // The manager is resolved from the target kind, id, name, workspace and connection
          // details; this method returns its getWorkClasses() result unchanged.
          WorkClassManager wcm  = WorkClassManagerUtil.getWorkClassManager(target, targetID, targetName, workspace, 
                  host, connectorPort, connectorType);
          
          Collection workClasses = wcm.getWorkClasses();
          
          if (traceComp.isEntryEnabled()) {
              Tr.exit(traceComp, "getWorkClasses",new Object[] {workClasses,"size:"+workClasses.size()});
          }
          
          return (workClasses);
    }
    
    /**
     * Removes all work classes of the given target; default work classes
     * that cannot be removed normally are removed as default work classes.
     */
    public static boolean removeWorkClasses(int target, int targetID, String targetName,
            WorkSpace workspace, String host, String connectorPort, String connectorType){
        
          if (traceComp.isEntryEnabled()) {
              Tr.entry(traceComp, "removeWorkClasses",new Object[] {workspace, targetName});
          }
          
          // result is never set to false, so callers get true whether or not every work class was
          // removed; failures show only in debug trace.
          boolean result = true;
          
          WorkClassManager wcm  = WorkClassManagerUtil.getWorkClassManager(target, targetID, targetName, workspace, 
                  host, connectorPort, connectorType);
          
          Collection workClasses = wcm.getWorkClasses();
          
          try{
              // Each class is removed by name, in the order of the collection returned by
              // getWorkClasses.
              Iterator workClassesIterator = workClasses.iterator();
              while(workClassesIterator.hasNext()){
                  WorkClass workClass = (WorkClass) workClassesIterator.next();
                  String workClassName = workClass.getName();
                  if(traceComp.isDebugEnabled()){
                      Tr.debug(traceComp, "Deleting workclass="+workClassName);
                  }
                  try{
                  // A CannotRemoveWorkClassException falls back to removeDefaultWorkClass, and a
                  // WorkClassNotFoundException is only traced; in both cases the loop moves on to
                  // the next class.
                  wcm.removeWorkClass(workClassName);
                  }catch (CannotRemoveWorkClassException e) {
                      wcm.removeDefaultWorkClass(workClassName);
                  }catch (WorkClassNotFoundException e){
                      if(traceComp.isDebugEnabled()){
                          Tr.debug(traceComp, "Could not find workclass="+workClassName);
                      }
                  }
              }              
          }catch (Exception e) {
              // Any other exception, including one thrown by removeDefaultWorkClass, ends the
              // loop, so classes after that point are left in place.
              if(traceComp.isDebugEnabled()){
                  Tr.debug(traceComp, "Removing workclasses Exception: "+e.getStackTrace());
              }
          }          
          
          if (traceComp.isEntryEnabled()) {
              Tr.exit(traceComp, "removeWorkClasses",new Object[] {workClasses,"size:"+workClasses.size()});
          }
          
          return result;
    }
    
    /**
     * Returns The name of the module from the WorkClassModuleId
     * 
     * @param workClassModuleId
     * @return the module name part of the id
     */
    public static String getModuleNameForWorkClass(String workClassModuleId) throws MalformedWorkClassModuleIdException{
        
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getModuleNameForWorkClass" , workClassModuleId);
        }
        
        String moduleName;
        
        // Same split and NUM_TOKENS rule as getWorkClassName; the third token is returned, e.g.
        // "a:!:b:!:c" gives "c".
        String[] splitModuleId = workClassModuleId.split(":!:");
        
        moduleName = null;
                                 
        if (splitModuleId.length == NUM_TOKENS) {        
            
            // The third part of the splitId string will be the module name
            moduleName = splitModuleId[2];
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getModuleNameForWorkClass", moduleName);
            }
            
            return moduleName;
            
        } else {
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getModuleName", "MalformedWorkClassModuleIdException");
            }
        
            throw new MalformedWorkClassModuleIdException(workClassModuleId);
        }
    }
    
    /**
     * Returns the text before the first ':' of a service:operation expression, e.g.
     * "OrderService:submit" gives "OrderService". With no ':' the whole string comes back, a
     * leading ':' gives an empty string, and a null expression throws NullPointerException.
     */
    public static String getMatchExpressionWebService(String matchExpression) {
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "getMatchExpressionWebService", matchExpression);
		}
        
        String[] splitMatchExpression = matchExpression.split(":");
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getMatchExpressionWebService");
        }
        
        return splitMatchExpression[0];
	}
    
    /**
     * Returns the second ':'-separated token, e.g. "OrderService:submit" gives "submit", ignoring
     * any tokens after it. An expression with no ':' or nothing after it splits into one token,
     * because split drops trailing empties, and indexing [1] then throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMatchExpressionWebServiceOperation(String matchExpression) {
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "getMatchExpressionWebServiceOperation", matchExpression);
		}
        
        String[] splitMatchExpression = matchExpression.split(":");
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getMatchExpressionWebServiceOperation");
        }
        
        return splitMatchExpression[1];
	}
    
    /**
     * Joins service and operation with ':', e.g. ("OrderService", "submit") gives
     * "OrderService:submit", the form the two getters above read back by position. A ':' inside
     * either part is not escaped and shifts those positions; a null part becomes the text "null".
     */
    public static String createMatchExpression(String service, String operation){
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "createMatchExpression", new Object[] {service, operation});
		}
        
        String match = (service +":"+ operation);
        
        if (traceComp.isEntryEnabled()) {
			Tr.exit(traceComp, "createMatchExpression", match);
		}
        
        return match;
    }
    
   
    
    
    /**
     * Returns the last ':'-separated token, so "redirect:vh1" and "t:redirect:vh1" both give
     * "vh1"; these are the layouts createMatchAction and createVirtualHostMatchAction produce.
     * Fewer than two tokens, as with "redirect" or "redirect:", gives null.
     */
    public static String getVirtualHost(String matchAction) {
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "getVirtualHost",matchAction);
		}
        
        String[] splitAction = matchAction.split(":");
        
        if (splitAction.length < 2){
            return null;
        }else{
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getVirtualHost",splitAction[0]);
            }
            
            return splitAction[splitAction.length-1];
        }
    }

    /**
     * Picks a token by count: three tokens give the middle one, two or four or more give the
     * first, and fewer than two give null. E.g. "redirect:vh1" gives "redirect" and "a:b:c" gives
     * "b".
     */
    public static String getActionType(String matchAction) {
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "getActionType", matchAction);
		}
        
        String[] splitAction = matchAction.split(":");
        
        if (splitAction.length < 2){
            if (traceComp.isDebugEnabled()) {
              Tr.debug(traceComp, "WorkClassXDUtil:getActionType: splitAction.length < 2 was true returning null");
            }
            return null;
        }else if(splitAction.length == 3){
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getActionType",splitAction[1]);
            }
            
            return splitAction[1];
        }else{
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getActionType",splitAction[0]);
            }
            
            return splitAction[0];
        }
    }

    /**
     * Uses the same token counts as getActionType but one position further: three tokens give the
     * third, two or four or more give the second, fewer than two give null. E.g. "redirect:vh1"
     * gives "vh1" and "a:b:c" gives "c".
     */
    public static String getAction(String matchAction) {
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "getAction", matchAction);
		}
        
        String[] splitAction = matchAction.split(":");
        
        if (splitAction.length < 2){
            if (traceComp.isDebugEnabled()) {
              Tr.debug(traceComp, "WorkClassXDUtil:getAction: splitAction.length < 2 was true returning null");
            }
            return null;
        }else if(splitAction.length == 3){
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getAction",splitAction[2]);
            }
            
            return splitAction[2];
        }else{
            
            if (traceComp.isEntryEnabled()) {
                Tr.exit(traceComp, "getAction",splitAction[1]);
            }

            return splitAction[1];
        }
    }

    /**
     * Joins action and virtual host with ':', e.g. ("redirect", "vh1") gives "redirect:vh1", which
     * the getters above read back as a two-token action.
     */
    public static String createMatchAction(String action, String virtualHost){
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "createMatchAction", new Object[] {action, virtualHost});
		}
        
        String match = (action +":"+ virtualHost);
        
        if (traceComp.isEntryEnabled()) {
			Tr.exit(traceComp, "getModuleNameForWorkClass", match);
		}
        
        return match;
    }                                                               

    /**
     * Builds the same two-token action:host string as createMatchAction.
     */
    public static String createVirtualHostMatchAction(String action, String virtualHost){
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "createMatchAction", new Object[] {action, virtualHost});
		}
        
        String match = (action +":"+ virtualHost);
        
        if (traceComp.isEntryEnabled()) {
			Tr.exit(traceComp, "getModuleNameForWorkClass", match);
		}
        
        return match;
    }

    /**
     * Builds a three-token string actionType2:action:virtualHost; for such a string getVirtualHost
     * returns the last token, getActionType the second and getAction the third.
     */
    public static String createVirtualHostMatchAction(String actionType2, String action, String virtualHost) {
        if (traceComp.isEntryEnabled()) {
			Tr.entry(traceComp, "createMatchAction", new Object[] {actionType2,action, virtualHost});
		}
    
        String match = "";
                            
        match = (actionType2 + ":" + action + ":" + virtualHost);       
                  
        if (traceComp.isEntryEnabled()) {
			Tr.exit(traceComp, "createMatchAction", match);
		}
        
        return match;
    }

    /**
     * 
     * Method:  normalizeAppName
     * 
     * Takes a name of an edition of an application and returns the base app name without
     * the "-edition" suffix.
     * 
     * @param appName
     * @return the part of the name before "-edition", or the name itself.
     * 
     */
    public static String normalizeAppName(String appName){
        
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "normalizeAppName");
        }
        
        // A null name is returned unchanged. Otherwise only the text before the first "-edition"
        // is kept, so "shop-edition2.0" gives "shop", "shop" is returned as is, and a name
        // starting with "-edition" followed by more text gives an empty string; the indexOf check
        // means names without the suffix skip the split.
        String result = appName;
        
        if(result != null){
            if(appName.indexOf("-edition") != -1){
                String[] splitName = appName.split("-edition");
                result = splitName[0];
            }
        
        }
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "normalizeAppName");
        }
        
        return result;
    }
    
    public static String[] listApplicationEditions(String baseAppName){
        
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "listApplicationEditions",baseAppName);
        }
        
        // Opens its own workspace through ConfigRepoHelper and always releases it in the finally
        // block. Any exception is sent to FFDC and leaves the empty array as the result, so a
        // failure looks like an application with no editions; if getWorkSpace itself throws,
        // removeWorkSpace is still called with null and its own exception also goes to FFDC.
        String[] result = new String[0];
        WorkSpace workspace = null;
        try {            
            workspace = ConfigRepoHelper.getWorkSpace(null);
            result = ApplicationUtil.listApplicationEditions(baseAppName, workspace);
                                     
        } catch (Exception e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil.listApplicationEditions","559");
        } finally {
            try {
                ConfigRepoHelper.removeWorkSpace(false, workspace);
            } catch (Exception e) {
                FFDCFilter.processException(e, "com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil.listApplicationEditions","566");
            }
        }     
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "listApplicationEditions", result);
        }
        
        return result;
    }
        

    /**
     * Get the edition names for an application
     * 
     * @param workSpace
     * @param baseAppName
     * @return the edition names
     */
    public static String[] listApplicationEditions(WorkSpace workSpace, String baseAppName){
        // Variant for a caller that already holds a workspace: it delegates directly, so the
        // caller keeps ownership of workSpace and any exception from ApplicationUtil reaches the
        // caller. Its argument order is the reverse of ApplicationUtil.listApplicationEditions.
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getEditionNames");
        }
        
        String[] tempEditionNames = ApplicationUtil.listApplicationEditions(baseAppName, workSpace);
                
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getEditionNames");
        }
        return tempEditionNames;
        
    }    
    
    public static String[] listVirtualHosts(WorkSpace ws) {
      if (traceComp.isEntryEnabled()) {
          Tr.entry(traceComp, "listVirtualHosts");
      } 
      
        String[] virtualHostNames = new String[0];
    
        try {
            // Asks the config service for every VirtualHost object in a session built from the
            // workspace's user name, and returns each object's display-name key property in
            // resolve order. On any exception the array last assigned is returned, which is the
            // empty array if resolve fails.
            ObjectName[] objs = ConfigServiceFactory.getConfigService().resolve(new Session(ws.getUserName(),true), "VirtualHost");
            virtualHostNames = new String[objs.length];
    
            for (int i=0; i < objs.length; i++) {
                virtualHostNames[i] = objs[i].getKeyProperty("_Websphere_Config_Data_Display_Name");
            }
    
        } catch (Exception e) {
            if (traceComp.isDebugEnabled()) {
                Tr.debug(traceComp, e.toString());
            }
        }
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "listVirtualHosts");
        }        
        
        return virtualHostNames;
    }

    public static String[] listGSClusters(WorkSpace ws) {
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "listGSClusters");
        } 
        
          String[] gsClusters = new String[0];
      
          try {
              // Same lookup as listVirtualHosts but for GenericServerCluster objects; failures are
              // traced and return the array last assigned, empty if resolve fails.
              ObjectName[] objs = ConfigServiceFactory.getConfigService().resolve(new Session(ws.getUserName(),true), "GenericServerCluster");
              gsClusters = new String[objs.length];
      
              for (int i=0; i < objs.length; i++) {
                  gsClusters[i] = objs[i].getKeyProperty("_Websphere_Config_Data_Display_Name");
              }
      
          } catch (Exception e) {
              if (traceComp.isDebugEnabled()) {
                  Tr.debug(traceComp, e.toString());
              }
          }
          
          if (traceComp.isEntryEnabled()) {
              Tr.exit(traceComp, "listGSClusters");
          }        
          
          return gsClusters;
      }

    public static Collection getODRsandNodesNames(WorkSpace ws) {
      if (traceComp.isEntryEnabled()) {
          Tr.entry(traceComp, "listODRs",ws);
      } 
            
      // Each element is a two-string array of the server name and the name of the server context's
      // parent; only servers that getServers keeps as on-demand routers in the current cell are
      // listed. Exceptions are traced and the entries gathered so far are returned.
      Collection odrsAndNodes = new ArrayList();

      try {
          RepositoryContext cellContext = getCellContext (ws);
          List serverContexts = getServers (cellContext);
          for (Iterator i=serverContexts.iterator(); i.hasNext(); ) {
              RepositoryContext server = (RepositoryContext)i.next();
              String serverName = server.getName();
              String nodeName = server.getParent().getName();
              String [] servers = {serverName, nodeName};
              odrsAndNodes.add( servers);                 
          }
    
      } catch (Exception e) {
          if (traceComp.isDebugEnabled()) {
              Tr.debug(traceComp, e.toString());
          }
      }
      
      if (traceComp.isEntryEnabled()) {
          Tr.exit(traceComp, "getODRsandNodes", odrsAndNodes);
      }        
      
      return odrsAndNodes;
    }

    private static RepositoryContext getCellContext (WorkSpace ws ) throws WorkSpaceException {
        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getCellContext",ws);
        }        
        
        // Looks up the repository context at "cells/<cell name>" using the cell name the local
        // admin service reports; a WorkSpaceException from findContext goes to the caller.
        String cell = AdminServiceFactory.getAdminService().getCellName();
        RepositoryContext cellCtx  = ws.findContext( "cells/"+ cell );
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getCellContext", cellCtx);
        }
        
        return cellCtx;
    }
    
    private static List getServers(RepositoryContext context)
    {
      if (traceComp.isEntryEnabled()) {
          Tr.entry(traceComp, "getServers", context);
      }      

        List servers = new ArrayList();
        List serverContexts = new ArrayList();

        // Only server index entries with this server type are kept, so every context returned is
        // listed as an on-demand router in its node's server index.
        String serverType = "ONDEMAND_ROUTER";

        try {
            
            // The branch is chosen by the context type name, compared case-insensitively: a cell
            // context scans each child context of type nodes, a node context scans its own
            // servers, and a server context is checked against its parent's index. Any other type
            // matches no branch and gives an empty list.
            String contextName = context.getType().getName();
            if (traceComp.isDebugEnabled()) {
                Tr.debug(traceComp, "contextName :" + contextName);
            }

            List subContexts = null;
            
            if (contextName.equalsIgnoreCase("cells")) {
                Collection cellSubContexts = context.getChildren();
                for (Iterator iterator = cellSubContexts.iterator(); iterator.hasNext();) {
                    RepositoryContext subContext = (RepositoryContext) iterator.next();
                    if (traceComp.isDebugEnabled()) {
                        Tr.debug(traceComp, "subContext under cell:" + subContext.getType().getName());
                    }
                    if (subContext.getType().getName().equalsIgnoreCase("nodes")) {
                        RepositoryContext nodeContext = subContext;
                        // Reads the node's server index once, then keeps only the node's server
                        // contexts whose names appear in it; servers and serverContexts are filled
                        // in step, but only serverContexts is returned.
                        List serverIndexNames = getServersFromServerIndex (nodeContext, serverType);
                        Collection serversFromNode = nodeContext.findContext(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers"));
                        for (Iterator iterator2 = serversFromNode.iterator(); iterator2.hasNext();) {
                                RepositoryContext element = (RepositoryContext) iterator2.next();
                                if (serverIndexNames.contains(element.getName())) {
                                        servers.add(element.getName());
                                    serverContexts.add(element);
                                    if (traceComp.isDebugEnabled()) {
                                        Tr.debug(traceComp, "server context added in cell " + element.getURI());
                                    }                        
                                }
                                                    
                        }
                    }

                }
    
            }

            if (contextName.equalsIgnoreCase("nodes")) {                
                RepositoryContext nodeContext = context;
                List serverIndexNames = getServersFromServerIndex (nodeContext, serverType);
                Collection serversFromNode = nodeContext.findContext(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers"));
                for (Iterator iterator2 = serversFromNode.iterator(); iterator2.hasNext();) {
                        RepositoryContext element = (RepositoryContext) iterator2.next();
                        if (traceComp.isDebugEnabled()) {
                            Tr.debug(traceComp, "server name from Context***:" + element.getName());
                        }                                
                        if (serverIndexNames.contains(element.getName())) {
                            servers.add(element.getName());
                            serverContexts.add(element);
                            if (traceComp.isDebugEnabled()) {
                                Tr.debug(traceComp, "server context added for node " + element.getURI());
                            }                        
                        }
                }

            }                        
            
            
            if (contextName.equalsIgnoreCase("servers")) {

                List serverIndexNames = null;
                RepositoryContext serverContext = context;
                RepositoryContext nodeContext = serverContext.getParent();
                // The parent of the server context is used as the node whose serverindex.xml
                // decides whether this single server is kept.
                serverIndexNames = getServersFromServerIndex (nodeContext, serverType);
                if (serverIndexNames.contains(serverContext.getName())) {
                    servers.add(serverContext.getName());
                    serverContexts.add(serverContext);
                    if (traceComp.isDebugEnabled()) {
                        Tr.debug(traceComp, "server context added for server " + serverContext.getURI());
                    }                        
                }
                
            }

        } catch (WorkSpaceException e) {
            
            // Any exception stops the scan and returns the contexts collected so far, so a failure
            // on one node drops the nodes after it in a cell scan.
            if (traceComp.isDebugEnabled()) {
                Tr.debug(traceComp, e.toString());
            }
            
        } catch (Exception e) {
            
            if (traceComp.isDebugEnabled()) {
                Tr.debug(traceComp, e.toString());
            }
            
        }
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getServers", serverContexts);
        }  
        
        return serverContexts;
    }

    private static List getServersFromServerIndex (RepositoryContext nodeContext, String serverType) {

        if (traceComp.isEntryEnabled()) {
            Tr.entry(traceComp, "getServersFromServerIndex",new Object[] {nodeContext, serverType});
        }          
        
        List serverIndexNames = new ArrayList();
        // Server credentials are pushed before serverindex.xml is read and popped in the finally
        // block with whatever subject the push returned, which is still null if the push itself
        // threw.
        SecurityHelper.Subject fSubject = null; 
        try {
            fSubject = SecurityHelper.pushServerCredentials(); 
            // Extracts serverindex.xml into the node context, then creates and loads an EMF
            // resource for that relative URI in the context's resource set; the first root object
            // is cast to ServerIndex.
            nodeContext.extract("serverindex.xml", false);
            Object obj = nodeContext.getResourceSet().createResource(URI.createURI("serverindex.xml"));
            Resource fResource = (Resource) obj;
            fResource.load(new HashMap());
   
            List contents = fResource.getContents();
            ServerIndex index = (ServerIndex) contents.get(0);
            List serverEntries = index.getServerEntries();
            // Keeps the server name of each entry whose server type equals serverType exactly,
            // case included; on any exception the names found so far are returned, possibly none.
            for (int i=0; i <serverEntries.size(); i++) {
                ServerEntry element = (ServerEntry)serverEntries.get(i);
                if (traceComp.isDebugEnabled()) {
                    Tr.debug(traceComp, "Got server type " + element.getServerType());
                }
                if (element.getServerType().equals(serverType)) {
                    serverIndexNames.add(element.getServerName());
                    if (traceComp.isDebugEnabled()) {
                        Tr.debug(traceComp, "server index server name:" + element.getServerName());
                    }                    
                }
            }

            
        } catch (WorkSpaceException e) {
            if (traceComp.isDebugEnabled()) {
                Tr.debug(traceComp, e.toString());
            }           
            
        } catch (Exception e) {
            if (traceComp.isDebugEnabled()) {
                Tr.debug(traceComp, e.toString());
            }
            
        } finally {
            SecurityHelper.popServerCredentials(fSubject);
        }
        
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "server Index list size:" + serverIndexNames.size());  
        }        
        
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "getServersFromServerIndex", serverIndexNames);
        }          
        
        return serverIndexNames;
     
    }

    private static String[] vectorOfStringsToStringArray(Vector fStrings) {

		// Copies a Vector's elements into a String array in the same order; a null Vector gives an
		// empty array, and an element that is not a String throws ClassCastException.
		if (fStrings == null) {
			return new String[0];
		}

		Object[] fObjs = fStrings.toArray();
		String[] fStrs = new String[fObjs.length];
		for (int i = 0; i < fStrs.length; i++) {
			fStrs[i] = (String) fObjs[i];
		}
        
		return fStrs;
    }    
    
}
