/*
 * Admin task command that starts a middleware server on a given node. validate reads the nodeName
 * and serverName parameters and requires both. It then checks through the config service that the
 * node, and the server inside it, each resolve to exactly one config object. beforeStepsExecuted
 * runs only while the task result is still successful: it calls
 * MiddlewareServerAdminUtils.startMiddlewareServer and writes a localized outcome message, plus an
 * exception on failure, into that result. getChoices supplies node names and middleware server
 * types for parameter prompts, and getConfigService picks a local or proxied config service by
 * process type.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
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
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.List;
import java.util.Properties;

import javax.management.ObjectName;

public class StartMiddlewareServer extends AbstractTaskCommand {

    /**
     * Bundle used both to register trace and to format the CWMWS result messages.
     */
    private static String resBundleName = "com.ibm.ws.xd.middlewareserver.middlewareserverNLS";
    private static TraceComponent tc = Tr.register(StartMiddlewareServer.class, "StartMiddlewareServer", resBundleName);

    /**
     * Server config object found by validate; it is set only when both lookups return exactly one
     * match.
     */
    private ObjectName scope = null;
    /**
     * Both names are filled from the command parameters in validate and read again in
     * beforeStepsExecuted.
     */
    private String nodeName = null;
    private String serverName = null;
    
   public StartMiddlewareServer(
            TaskCommandMetadata metadata)
            throws CommandNotFoundException {
        super(metadata);
    }

    public StartMiddlewareServer(
            CommandData data)
            throws CommandNotFoundException, CommandLoadException {
        super(data);
    }

    /**
     * Override the validate method
     */
    public void validate()
            throws CommandValidationException {
        
        if (tc.isEntryEnabled()) Tr.entry(tc, "validate");
        // Framework validation runs first, so the config lookups below only see parameters that
        // passed the standard checks.
        super.validate();
        ConfigService configService = getConfigService();
        ObjectName rs = null;
        Session session = getConfigSession();
        nodeName = (String) getParameter("nodeName");
        if(tc.isDebugEnabled()) Tr.debug(tc,"nodeName",nodeName);
        serverName = (String) getParameter("serverName");
        if(tc.isDebugEnabled()) Tr.debug(tc,"serverName",serverName);
        String query = null;
        try {
            // serverName is checked before nodeName, so when both are missing the error names
            // serverName.
            if(serverName == null) {
                throw new RequiredParameterNotFoundException(getName(),"serverName");
            }
            if(nodeName == null) {
                throw new RequiredParameterNotFoundException(getName(),"nodeName");
            }
            String nodeScope = "Node=" + nodeName;
            // For nodeName "n1" this resolves "Node=n1"; zero matches (unknown node) or several
            // both count as an invalid nodeName.
            ObjectName s[] = configService.resolve(session,nodeScope);
            if(s.length != 1) {
                throw new InvalidParameterValueException(getName(),"nodeName", nodeName);
            }
            
            // The server is looked up inside the node, e.g. node n1 and server s1 give
            // "Node=n1:Server=s1", and again exactly one match is required.
            query = nodeScope + ":" + "Server=" + serverName;
            s = configService.resolve(session,query);
            if(s.length != 1) {
                throw new InvalidParameterValueException(getName(),"serverName", serverName);
            }
            scope = s[0];
            
            if(tc.isDebugEnabled()) Tr.debug(tc,"scope",this.scope);
            

        } catch(CommandValidationException ce) {
            // Validation errors raised above are rethrown as they are, so the specific parameter
            // error is not wrapped by the generic handler below.
            throw ce;
        
        } catch (Throwable t) {
            // Any other failure, such as one from the config service, is recorded through FFDC and
            // wrapped as a CommandValidationException.
            FFDCFilter.processException(t,"com.ibm.ws.xd.middlewareserver.commands.validate","83");
            throw new CommandValidationException(t,"validation for command startMiddlewareServer failed" );
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "validate");
    }

    protected void beforeStepsExecuted() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        super.beforeStepsExecuted();
        TaskCommandResultImpl rslt = (TaskCommandResultImpl) getTaskCommandResult();
        String rsltString = "";
        // If the result already carries a failure, the start is skipped and the result is left as
        // it is.
        if (!rslt.isSuccessful()) {
           if (tc.isEntryEnabled()) Tr.exit(tc,"beforeStepsExecuted");
            return;
        }
        try {
            // Parameters are read again here instead of relying on the values cached by validate.
            nodeName = (String)getParameter("nodeName");
            serverName = (String)getParameter("serverName");
            
            Object startResult = MiddlewareServerAdminUtils.startMiddlewareServer(nodeName, serverName);
            Tr.debug(tc,"startResult "+startResult);
            // Success is either Boolean TRUE or any object whose string form is "true", ignoring
            // case. A null result is a failed start.
            if((startResult instanceof Boolean && ((Boolean)startResult).booleanValue() == true) ||
               (startResult != null && startResult.toString().equalsIgnoreCase("true"))) {
                rsltString = TraceNLS.getFormattedMessage(resBundleName, "CWMWS0420I",
                                                                new Object[] {serverName,nodeName},"");
            } else {
                // A failed start gets message CWMWS0421I and a CommandException carrying that same
                // text, so callers see both.
                rsltString = TraceNLS.getFormattedMessage(resBundleName, "CWMWS0421I",
                        new Object[] {serverName,nodeName},"");
                
                CommandException cmdE = new CommandException(rsltString);
                rslt.setException(cmdE);

            }
            // The message is stored in both branches, so a failed start still reports readable
            // text.
            rslt.setResult(rsltString);
        } catch (Throwable t) {
            FFDCFilter.processException(t,"com.ibm.ws.xd.middlewareserver.commands.validate","94");
            
            // Exceptions from the start call do not propagate; they become the result's exception,
            // and rsltString stays "" for the exit trace.
            rslt.setException(new CommandException(t,"startMiddlewareServer command failed" ));
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, new String("beforeStepsExecuted")+ rsltString);
    }
    
    /**
     * Returns the candidate values for one parameter name. Any other name yields null, and so does
     * any failure, because failures are logged and swallowed.
     */
    public Object[] getChoices(String name) {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getChoices",name);
        Object[] rslt = null;
        try {
            ConfigService configService = getConfigService();
            Session session = getConfigSession();

            if (name.equals("nodeName")) {
                ObjectName pattern = null;
                // Queries every Node config object and returns their display names in query order.
                ObjectName[] result = configService.queryConfigObjects(session, null, ConfigServiceHelper.createObjectName(null, "Node"), null);
                rslt = new String[result.length];
                for (int i = 0; i < result.length; i++) {
                    rslt[i] =  ConfigServiceHelper.getDisplayName(result[i]);
                }
            } else if (name.equals("middlewareServerType")) {
                new MiddlewareServerAdminUtils();
				// Server types come from the static utility list, converted to an Object array.
				rslt = MiddlewareServerAdminUtils.listMiddlewareServerTypes().toArray();

            }
            
        } catch (Throwable t) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc,"unexpected exception", t);
            }
            FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.StartMiddlewareServer.getChoices", "147");
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"getChoices");
        return rslt;
    }
    
    
 

    /**
     * Runs the listMiddlewareServerTypes admin command in this command's config session, targeting
     * the node only when nodeName is set. It throws the command's own exception on failure and
     * otherwise returns its List result.
     */
    private List listMiddlewareServerTypes() throws Throwable {
    	if (tc.isEntryEnabled()) Tr.entry(tc,"listMiddlewareServerTypes");
        AdminCommand command = CommandMgr.getCommandMgr().createCommand("listMiddlewareServerTypes");
        command.setConfigSession(this.getConfigSession());
		if (this.getParameter("nodeName") != null) {
			command.setTargetObject(this.getParameter("nodeName"));
		}
        command.execute();
        CommandResult cmdRslt = command.getCommandResult();
        if(!cmdRslt.isSuccessful()) {
            throw cmdRslt.getException();
        }
        List rslt = (List)cmdRslt.getResult();
        if (tc.isEntryEnabled()) Tr.exit(tc,"listMiddlewareServerTypes",rslt);
        return rslt;

    }

    /**
     * Takes node and server from the object's config location and asks the getMiddlewareServerType
     * admin command for the type. The command's exception is thrown on failure.
     */
    private String getMiddlewareServerType(ObjectName obj) throws Throwable {
    	if (tc.isEntryEnabled()) Tr.entry(tc,"getMiddlewareServerType",obj);
        Properties props = ConfigServiceHelper.getObjectLocation(obj);
        String nodeName = props.getProperty("node");
        if(tc.isDebugEnabled()) Tr.debug(tc,"nodeName",nodeName);
        // An empty or missing node means the object is not under a node, so null is returned
        // without running any command.
        if(nodeName != null && !nodeName.equals("")) {
    	String svrName = props.getProperty("server");
        if(tc.isDebugEnabled()) Tr.debug(tc,"svrName",svrName);

        AdminCommand command = CommandMgr.getCommandMgr().createCommand("getMiddlewareServerType");
        command.setConfigSession(this.getConfigSession());
        command.setParameter("nodeName",nodeName);
        command.setParameter("serverName",svrName);
        command.execute();
        CommandResult cmdRslt = command.getCommandResult();
        if(!cmdRslt.isSuccessful()) 
        	throw cmdRslt.getException();

        String rslt = (String)cmdRslt.getResult();
        if (tc.isEntryEnabled()) Tr.exit(tc,"getMiddlewareServerType",rslt);
        return rslt;
        
        } else {
        	if(tc.isDebugEnabled()) Tr.debug(tc,"No node present.  Return now");
            return null;
        }
    }    
    
    
    /**
     * On the deployment manager the local config service is used; in any other process calls go
     * through a proxy to the deployment manager. A failure is thrown on, unchecked, to the caller.
     */
    public ConfigService getConfigService() {
        ConfigService service = null;       

        try {
            AdminService adminService = AdminServiceFactory.getAdminService();        
            String processType = adminService.getProcessType();
            if(processType.equals("DeploymentManager")) {
                service = ConfigServiceFactory.getConfigService();
            } else {
                service = new ConfigServiceProxy(AdminServiceFactory.getAdminService().getDeploymentManagerAdminClient());
            }
            
            
        } catch(Exception e) {            
        	throw new IllegalStateException(e);
        } 
        return service;


    }

}
