/*
 * Admin task command that stops a middleware server on a given node. validate reads nodeName and
 * serverName, rejects missing values, and checks through the config service that the node, and the
 * server inside it, each resolve to exactly one config object. beforeStepsExecuted runs only while
 * the task result is still successful: it calls MiddlewareServerAdminUtils.stopMiddlewareServer
 * and writes a localized outcome, plus an exception on failure, into that result. getChoices feeds
 * node names and server types to parameter prompts, and getConfigService uses the local service on
 * the deployment manager and a proxy elsewhere.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.ws.ffdc.FFDCFilter;

import javax.management.ObjectName;

public class StopMiddlewareServer extends AbstractTaskCommand {

    private static String resBundleName = "com.ibm.ws.xd.middlewareserver.middlewareserverNLS";
    private static TraceComponent tc = Tr.register(StopMiddlewareServer.class, "StopMiddlewareServer", resBundleName);

    /**
     * Server config object set by validate once both lookups return exactly one match.
     */
    private ObjectName server = null;
    private String nodeName = null;
    private String serverName = null;


    public StopMiddlewareServer(
            TaskCommandMetadata metadata)
            throws CommandNotFoundException {
        super(metadata);
    }

    public StopMiddlewareServer(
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
        // Framework validation runs before the config lookups below.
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
            // A missing parameter is reported as an invalid value of null rather than as a
            // required-parameter error; serverName is checked first.
            if(serverName == null) {
                throw new InvalidParameterValueException(getName(),"serverName", serverName);
            }
            if(nodeName == null) {
                throw new InvalidParameterValueException(getName(),"nodeName", nodeName);
            }
            String nodeScope = "Node=" + nodeName;
            // Resolving "Node=<nodeName>" must give exactly one object; none or several both fail
            // as an invalid nodeName.
            ObjectName s[] = configService.resolve(session,nodeScope);
            if(s.length != 1) {
                throw new InvalidParameterValueException(getName(),"nodeName", nodeName);
            }
            
            // Node n1 and server s1 give "Node=n1:Server=s1", which must also match exactly one
            // object.
            query = nodeScope + ":" + "Server=" + serverName;
            s = configService.resolve(session,query);
            if(s.length != 1) {
                throw new InvalidParameterValueException(getName(),"serverName", serverName);
            }
            this.server = s[0];
            
            if(tc.isDebugEnabled()) Tr.debug(tc,"server scope",this.server);
            

        } catch(CommandValidationException ce) {
            // Parameter errors pass through unchanged instead of being wrapped below.
            throw ce;

        } catch (Throwable t) {
            // Other failures are recorded through FFDC and wrapped as a generic validation
            // failure.
            FFDCFilter.processException(t,"com.ibm.ws.xd.middlewareserver.commands.StopMiddlewareServer.validate","83");
            throw new CommandValidationException(t,"validation for command stopMiddlewareServer failed" );
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "validate");
    }
    
    
    
    
    protected void beforeStepsExecuted() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        super.beforeStepsExecuted();
        TaskCommandResultImpl rslt = (TaskCommandResultImpl) getTaskCommandResult();
        // An already failed result skips the stop and stays unchanged.
        if (!rslt.isSuccessful()) {
           if (tc.isEntryEnabled()) Tr.exit(tc,"beforeStepsExecuted");
            return;
        }
        String rsltString = "";
        try {
            // Parameters are re-read here rather than taken from the fields set in validate.
            nodeName = (String)getParameter("nodeName");
            serverName = (String)getParameter("serverName");            
            Object startResult = MiddlewareServerAdminUtils.stopMiddlewareServer(nodeName, serverName);
            Tr.debug(tc,"startResult "+startResult);
            // The value is the stop outcome. Boolean TRUE or the text "true" in any case counts as
            // success, and a null value is a failed stop.
            if((startResult instanceof Boolean && ((Boolean)startResult).booleanValue() == true) ||
               (startResult != null && startResult.toString().equalsIgnoreCase("true"))) {
                rsltString = TraceNLS.getFormattedMessage(resBundleName, "CWMWS0422I",
                                                                new Object[] {serverName,nodeName},"");
            } else {
                // A failed stop gets message CWMWS0423I, and a CommandException with the same text
                // is attached to the result.
                rsltString = TraceNLS.getFormattedMessage(resBundleName, "CWMWS0423I",
                        new Object[] {serverName,nodeName},"");
                CommandException cmdE = new CommandException(rsltString);
                rslt.setException(cmdE);

            }
            // The message is stored for success and failure alike.
            rslt.setResult(rsltString);
        } catch (Throwable t) {
            FFDCFilter.processException(t,"com.ibm.ws.xd.middlewareserver.commands.validate","94");
            
            // Exceptions from the stop call are not thrown on; they become the result's exception,
            // and rsltString stays "".
            rslt.setException(new CommandException(t,"stopMiddlewareServer command failed" ));
         }
        if (tc.isEntryEnabled()) Tr.exit(tc, new String("beforeStepsExecuted: ")+ rsltString);
    }
    
    /**
     * Gives prompt values for nodeName or middlewareServerType. Any other name returns null, as
     * does any failure, which is logged and not rethrown.
     */
    public Object[] getChoices(String name) {
        if (tc.isEntryEnabled()) Tr.entry(tc,"getChoices",name);
        Object[] rslt = null;
        try {
            ConfigService configService = getConfigService();
            Session session = getConfigSession();

            if (name.equals("nodeName")) {
                ObjectName pattern = null;
                // All Node config objects are queried, and their display names are returned in
                // query order.
                ObjectName[] result = configService.queryConfigObjects(session, null, ConfigServiceHelper.createObjectName(null, "Node"), null);
                rslt = new String[result.length];
                for (int i = 0; i < result.length; i++) {
                    rslt[i] =  ConfigServiceHelper.getDisplayName(result[i]);
                }
            } else if (name.equals("middlewareServerType")) {

				// Server types are taken from the static utility list and converted to an array.
				rslt = MiddlewareServerAdminUtils.listMiddlewareServerTypes().toArray();

            }
            
        } catch (Throwable t) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc,"unexpected exception", t);
            }
        
            FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.stopMiddlewareServer.getChoices", "147");
        }
        if (tc.isEntryEnabled()) Tr.exit(tc,"getChoices");
        return rslt;
    }
    
    
    
    

    
    /**
     * Uses the local config service on the deployment manager and a proxy to it elsewhere. A
     * failure is thrown on, unchecked.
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
