/*
 * Sets one custom property on a foreign server, which is identified by its node name and server
 * name. validate reads the nodeName and serverName parameters and resolves "Node=<node>", then
 * "Node=<node>:Server=<server>", through the config service, requiring exactly one match for each.
 * It keeps the server's ObjectName in scope. Only if earlier phases succeeded, beforeStepsExecuted
 * reads the parameters again, resolves the server again, and hands a one-entry table of propKey to
 * propValue to ForeignServerXDUtil.updatePropertyValues for the session's workspace. getChoices
 * supplies node display names for the nodeName parameter, and every failure is logged through FFDC
 * before being thrown or recorded on the task result.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;

import java.util.Hashtable;

import javax.management.ObjectName;

public class ModifyForeignServerProperty extends AbstractTaskCommand
{
    
    /**
     * Registered with no group or message bundle; all tracing in this class is gated on this
     * component's entry or debug switches.
     */
    private static TraceComponent tc = Tr.register(ModifyForeignServerProperty.class,null,null);
    private static String resBundleName = "com.ibm.ws.xd.middlewareserver.middlewareserverNLS";
    /**
     * Set by validate to the one config ObjectName that the node and server spec resolved to.
     */
    private ObjectName scope = null;
    /**
     * Both name fields are written by validate and written again from the same parameters in
     * beforeStepsExecuted.
     */
    private String nodeName = null; 
    private String serverName = null;
    
    public ModifyForeignServerProperty (TaskCommandMetadata metadata) throws CommandNotFoundException
    {
        super(metadata);
        
    }
    
    
    /**
     * Constructor which takes a CommandData object.
     */
    public ModifyForeignServerProperty(CommandData dataObject) throws CommandNotFoundException, CommandLoadException {
        super(dataObject);
    }
    
    
    
    public void validate() throws CommandValidationException
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "validate");
        
        // Framework checks run before the custom ones, so a failure there stops validation before
        // any config lookup.
        super.validate();
        ConfigService svc = ConfigServiceFactory.getConfigService();
        Session session = getConfigSession();
        
        nodeName = (String) getParameter("nodeName");
        
        if (tc.isDebugEnabled()) Tr.debug(tc, "nodeName", nodeName);
        
        serverName = (String) getParameter("serverName");
        if (tc.isDebugEnabled()) Tr.debug(tc, "serverName", serverName);
        
        try {

            String scopeString = "";
            
            // serverName is checked before nodeName, so when both are missing the error names
            // serverName.
            if (serverName == null)
            {            
                throw new RequiredParameterNotFoundException(this.getName(), "serverName");
            }
            
            if (nodeName == null)
            {
                throw new RequiredParameterNotFoundException(this.getName(), "nodeName");            
            }
            
            // The node is resolved on its own first, so an unknown node is reported against
            // nodeName rather than serverName; for example, nodeName "n1" gives "Node=n1", and
            // zero or several matches fail.
            scopeString = "Node=" + nodeName;
            ObjectName[] resolvedScope = svc.resolve(session, scopeString);
            if (resolvedScope.length != 1)
            {
                throw new InvalidParameterValueException(getName(), "nodeName", nodeName);
            }
            
            // Extending the spec gives "Node=n1:Server=s1", which looks for the server only inside
            // that node.
            scopeString = scopeString + ":" + "Server=" + serverName;
            ObjectName[] resolvedServer = svc.resolve(session, scopeString);   
            if (resolvedServer.length != 1)
            {
                throw new InvalidParameterValueException(getName(), "serverName", serverName);
            }
                  
            scope = resolvedServer[0];
            if (tc.isDebugEnabled()) Tr.debug(tc, "scope", scope);
            
        }
        catch (CommandValidationException e)
        {
            // Validation exceptions raised above are passed on unchanged, so the general catch
            // below does not wrap them a second time.
            throw e;
        }
        catch (Throwable exc)
        {
            // Any other failure, such as one from resolve, is logged and then reported as a
            // validation failure that keeps the cause.
            FFDCFilter.processException(exc, "com.ibm.ws.xd.config.middlewareserver.commands.validate", "134");
            throw new CommandValidationException(exc, "validation for command modifyForeignServerProperty failed");
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "validate");
    }
    
    protected void beforeStepsExecuted()
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        super.beforeStepsExecuted();
        
        // The implementation type is needed so that a failure can be stored with setException.
        TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
        
       
        // config infrastructure
        ConfigService configSvc = null;
        Session session = null;
        
        // if previous phases failed, return
        if (!result.isSuccessful())
        {
            if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted");
            return;
        }
        
        
        configSvc = ConfigServiceFactory.getConfigService();
        session = null;
        
        try
        {
            session = getConfigSession();           
            WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
            // The cell name comes from the workspace because updatePropertyValues addresses the
            // server by cell, node and server.
            String cellName = ForeignServerXDUtil.getTheCellName(workspace);
            nodeName = (String) getParameter("nodeName");
            serverName  = (String) getParameter("serverName");


            String serverSpec = "Node=" + nodeName + ":" +"Server=" + serverName;
            debug("beforeStepsExecuted() serverSpec=" + serverSpec);
            ObjectName[] servCfgIds = configSvc.resolve(session, serverSpec);
            ObjectName serverConfig = null;
            // Only the first match is taken, and an empty resolution is reported as an invalid
            // serverName.
            if (servCfgIds.length > 0)
                serverConfig = servCfgIds[0];
            else
                throw new InvalidParameterValueException("ModifyForeignServerProperty", "serverName", serverName);
                              
            String propKey = (String) getParameter("propKey");
            
            String value = (String) getParameter("propValue");
            
            // If propKey or propValue is missing, Hashtable.put throws NullPointerException, and
            // the catch below records it as the command's failure.
            Hashtable updatedPropertiesHT = new Hashtable();
            
            updatedPropertiesHT.put(propKey, value);
            
            ForeignServerXDUtil.updatePropertyValues(workspace, cellName, nodeName, serverName, updatedPropertiesHT);
            
            
        
        }
        catch (Throwable exc)
        {
            FFDCFilter.processException(exc, "com.ibm.ws.xd.config.middlewareserver.commands.validate", "185");
            // Failures are not thrown to the caller; the wrapped exception is set on the result,
            // which then reads as unsuccessful.
            result.setException(new CommandException(exc, "modifyForeignServerProperty command failed"));
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted");
    }
    
    /**
     * Returns node display names only for "nodeName", and null for any other parameter or when the
     * lookup fails before the array is created.
     */
    public Object[] getChoices(String param)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "getChoices", param);
        
        String[] nodes = null;
                
        ConfigService svc = ConfigServiceFactory.getConfigService();
        Session session = null;
        
        try
        {
            session = getConfigSession();
            if (param.equals("nodeName"))
            {
                
                // A pattern with only the type "Node" and no scope queries every node
                // configuration visible in the session.
                ObjectName nodeQuery = ConfigServiceHelper.createObjectName(null, "Node");
                ObjectName[] nodeInstances = svc.queryConfigObjects(session, null, nodeQuery, null);
                nodes = new String[nodeInstances.length];
                for (int i=0; i < nodeInstances.length; i++)
                {
                    String nodeName = (String) ConfigServiceHelper.getDisplayName(nodeInstances[i]);
                    nodes[i] = nodeName;
                }
             
            }

        }
        catch(Throwable exc)
        {
            // Exceptions are swallowed after trace and FFDC, so the caller gets whatever nodes
            // holds at that point, possibly null or partly filled.
            if (tc.isDebugEnabled()) Tr.debug(tc, "unexpected exception", exc);
            FFDCFilter.processException(exc, "com.ibm.ws.xd.config.phpserver.ModifyForeignServerProperty.getChoices", "203");
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "getChoices");
        return nodes;
    }
    
    /**
     * Writes to trace only, and only when debug is enabled.
     */
    private void debug(String msg, Object obj)
    {
        if (tc.isDebugEnabled()) Tr.debug(tc, msg, obj);
    }
    
    /**
     * Writes to trace when debug is enabled, and always writes to standard output as well.
     */
    private void debug(String msg)
    {
        if (tc.isDebugEnabled()) Tr.debug(tc, msg);
        System.out.println(msg);
    }
     
}
