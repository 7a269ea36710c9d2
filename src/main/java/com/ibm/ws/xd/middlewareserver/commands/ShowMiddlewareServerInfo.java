/*
 * Reports where a server configuration object sits, plus its middleware server type and its node's
 * base product version, for the ObjectName given as the command's target object. validate checks
 * that the target matches exactly one configuration object. beforeStepsExecuted runs only if
 * earlier phases succeeded; it calls showMiddlewareServerInfo and stores the returned Properties
 * as the result, or stores the failure. showMiddlewareServerInfo takes node and server names from
 * the target's location and runs the getMiddlewareServerType command in the same session with
 * them. It then adds that type and the base product version to the same Properties.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.configservice.WorkspaceHelper;

import java.util.Properties;

import javax.management.ObjectName;

public class ShowMiddlewareServerInfo extends AbstractTaskCommand
{
    
    /**
     * Registered under its own group with the middleware server message bundle.
     */
    private static TraceComponent tc = Tr.register(ShowMiddlewareServerInfo.class,"ShowMiddlewareServerInfo", "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");
    private ObjectName server = null;
    
    public ShowMiddlewareServerInfo (TaskCommandMetadata metadata) throws CommandNotFoundException
    {
        super(metadata);
    }
    
    /**
     * Constructor which takes a CommandData object.
     */
    public ShowMiddlewareServerInfo(CommandData dataObject) throws CommandNotFoundException, CommandLoadException {
        super(dataObject);
    }
    
    public void validate() throws CommandValidationException
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "validate");
        
        super.validate();
        ConfigService svc = ConfigServiceFactory.getConfigService();
        Session session = getConfigSession();

        ObjectName svr = (ObjectName) getTargetObject();
                
        if (tc.isDebugEnabled()) Tr.debug(tc, "svr", svr);
        
        try {
            
            // The target is used as the query pattern, and anything but exactly one match is
            // rejected as an invalid TargetObject.
            ObjectName[] svrConfig = svc.queryConfigObjects(session, null, svr, null);
            if (svrConfig.length != 1)
            {
                throw new InvalidParameterValueException(getName(), "TargetObject", svr);
            }

        }
        catch (CommandValidationException e)
        {
            // Rethrown unchanged so the general catch below does not wrap the validation exception
            // a second time.
            throw e;
        }
        catch (Throwable exc)
        {
            // Other lookup failures are logged through FFDC and wrapped as a validation failure.
            FFDCFilter.processException(exc, "com.ibm.ws.xd.middlewareserver.commands.ShowMiddlwareServerInfo.validate", "80");
            throw new CommandValidationException(exc, "validation for command ShowMiddlewareServerInfo failed");
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "validate");
    }
    
    protected void beforeStepsExecuted()
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        super.beforeStepsExecuted();
        
        TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
        
        // if previous phases failed, return
        if (!result.isSuccessful())
        {
            // Skips the lookup when validation or an earlier phase has already marked the result
            // as failed.
            if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted");
            return;
        }
        
        try
        {
            Properties results = showMiddlewareServerInfo();
            // On success the Properties become the command result; any exception, including one
            // passed up from the nested command, is set on the result instead.
            result.setResult(results);
        }
        catch (Throwable exc)
        {
            FFDCFilter.processException(exc, "com.ibm.ws.xd.middlewareserver.commands.ShowMiddlwareServerInfo.beforeStepsExecuted", "94");
            result.setException(new CommandException(exc, "ShowMiddlewareServerInfo command failed"));
        }
        
        if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted");
    }
    
    private Properties showMiddlewareServerInfo() throws Throwable
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "ShowMiddlewareServerInfo", server);
        Properties props = null;
        ConfigService svc = ConfigServiceFactory.getConfigService();
        
        Session session = getConfigSession();

        ObjectName serverConfig = (ObjectName) getTargetObject();
        
        if (tc.isDebugEnabled()) Tr.debug(tc, "server", serverConfig);
        
        // The location Properties are also the returned object, so every location entry passes
        // through to the caller, with the node and server entries read below.
        props = ConfigServiceHelper.getObjectLocation(serverConfig);
        
        String node = props.getProperty("node");
        
        //Get middleware server type
        AdminCommand gmst = CommandMgr.getCommandMgr().createCommand("getMiddlewareServerType");
        // The nested command is given this command's session, so it reads the same workspace.
        gmst.setConfigSession(session);
        
        gmst.setParameter("nodeName", props.getProperty("node"));
        gmst.setParameter("serverName", props.getProperty("server"));
        
        // The nested command runs to completion here, and its result is checked before use.
        gmst.execute();
        
        CommandResult result = gmst.getCommandResult();
        if (! result.isSuccessful())
        {        	
        	// A failed nested command throws its own exception, which beforeStepsExecuted records
        	// as this command's failure.
        	throw result.getException();
        }
        
        // The nested result is expected to be the type name as a String; for example, a returned
        // type T is stored under serverMiddlewareType.
        String middlewareServerType = (String) result.getResult();
        if(tc.isDebugEnabled()) Tr.debug(tc, "getMiddlewareServerType", middlewareServerType);
        
        props.put("serverMiddlewareType", middlewareServerType);
        // The version is looked up for the node taken from the location; a null value would make
        // Properties.put throw, which the caller records as a failure.
        props.put("com.ibm.websphere.baseProductVersion", WorkspaceHelper.getWorkspace(session).getMetadataHelper().getNodeBaseProductVersion(node));

        if (tc.isEntryEnabled()) Tr.exit(tc, "showMiddlewareServerInfo", props);
        return props;
    }
    
}
