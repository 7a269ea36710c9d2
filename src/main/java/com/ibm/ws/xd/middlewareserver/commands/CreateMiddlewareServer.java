/*
 * Defines an admin command that creates a middleware server on a node, either by handing the work
 * to the create command registered for the chosen middleware server type or by building the server
 * configuration itself. validate reads serverName, nodeName and middlewareServerType into fields,
 * checks them against the configuration, copies them onto the inherited "name" parameter and
 * target object, runs the base validation and picks a server template into matchTemplate.
 * beforeStepsExecuted reads the same parameters again and calls executeCreateCommand. That method
 * asks showServerTypeInfo for the type's createCommand and either runs that command with this
 * command's parameters copied over, or calls createServerConfig. createServerConfig reflectively
 * invokes a static createServer method with the node, the name and the template that validate
 * selected.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.AdminHelper;
import com.ibm.wsspi.management.commands.server.CreateServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * Command to create a middleware server configuration.
 */
public class CreateMiddlewareServer extends CreateServer
{
    /**
     * Every entry, exit and debug call below is guarded by isEntryEnabled or isDebugEnabled, so
     * trace strings are only built while tracing is on.
     */
    private static TraceComponent tc = Tr.register(CreateMiddlewareServer.class, "CreateMiddlewareServer", "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");
    
    /**
     * Value of the nodeName parameter.
     */
    private String nodeName = null;
    
    /**
     * Value of the middlewareServerType parameter.
     */
    private String serverType = null;
    
    /**
     * Value of the serverName parameter.
     */
    private String serverName = null;
    
    /**
     * ObjectName of the template to use for this server.
     */
    private ObjectName matchTemplate = null;
    

    /**
     * 
     * @param commandData
     * @throws CommandNotFoundException
     * @throws CommandLoadException
     */
    public CreateMiddlewareServer(CommandData commandData) throws CommandNotFoundException, CommandLoadException
    {
        // Both constructors only pass through to CreateServer; the fields stay null until validate
        // or beforeStepsExecuted reads the parameters.
        super(commandData);
    }

    /**
     * 
     * @param md
     * @throws CommandNotFoundException
     */
    public CreateMiddlewareServer(TaskCommandMetadata md) throws CommandNotFoundException
    {
        super(md);
    }

    /**
     * Copies the parameters of this command to the given command.
     * 
     * @param cmd the command to copy the parameters to
     */
    public void setupParameters(AdminCommand cmd)
    {
        try
        {
            // The target command gets the server name as "name" and the node as its target object,
            // the same mapping that validate applies to this command.
            cmd.setParameter("name", serverName);
            cmd.setTargetObject(nodeName);
            // Every other parameter set on this command is copied under the same name with the
            // same value, for example templateName or genUniquePorts.
            Collection parms = listSetParams();
            for (Iterator pIter = parms.iterator(); pIter.hasNext();)
            {
                String name = (String) pIter.next();
                
                if (name.equalsIgnoreCase("middlewareServerType") || name.equalsIgnoreCase("serverName"))
                {
                    // Skip the middleware server type, and serverName which has already been passed as 'name'
                    continue;
                }
                // If the target command does not accept one of the copied names, setParameter
                // throws, the loop ends, and the remaining parameters are not copied.
                cmd.setParameter(name, getParameter(name));
            }
        }
        catch (Exception ex)
        {
            // The failure is printed and logged but not rethrown, so executeCreateCommand still
            // runs the target command with whatever parameters were copied before it.
            ex.printStackTrace();
            FFDCFilter.processException(ex, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.setupParameters", "104");
        }
    }

    /**
     * Reads the server name, node name and middleware server type parameters and runs the create command.
     */
    public void beforeStepsExecuted()
    {
        try
        {   
           // These reads overwrite the values that validate stored; they come from the same
           // parameters, so the fields keep the same values unless the parameters changed in
           // between.
           serverName = (String)getParameter("serverName");
           nodeName = (String)getParameter("nodeName");
           serverType = (String)getParameter("middlewareServerType");
            
           // The boolean returned is discarded; success or failure reaches the caller only through
           // the command result that executeCreateCommand sets.
           executeCreateCommand();
        }
        catch (InvalidParameterNameException e)
        {
            // Only InvalidParameterNameException is caught; because the create call is inside the
            // try, a failed parameter read skips creation entirely.
            FFDCFilter.processException(e, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.beforeStepsExecuted", "124");
        }
    }

   /**
    * @see com.ibm.wsspi.management.commands.server.CreateServer#taskCommandExecuted(boolean)
    */
   protected void taskCommandExecuted(boolean completedInterrupted)
   {
      // Passes straight to the base class, with no middleware-specific work after the steps.
      super.taskCommandExecuted(completedInterrupted);
   }



    /**
     * Runs the create command of the middleware server type, or createServerConfig when the type has none or names
     * createMiddlewareServer. The result becomes the result of this command.
     * 
     * @return whether the server was created successfully
     */
    public boolean executeCreateCommand()
    {
        AdminCommand command = null;
        CommandResult stdCreateServerResult;
        boolean returnValue = false;
        final CommandMgr cmdMgr = CommandMgr.getCommandMgr();
        try
        {
            
            // getServerCommand returns "" rather than throwing when the lookup fails, so a failed
            // lookup also leads to the createServerConfig branch below.
            String createCommandName = getServerCommand(serverType);
            // Null, empty, or a createCommand equal to createMiddlewareServer (ignoring case) is
            // not delegated; those types are built in-process by createServerConfig instead.
            if ((createCommandName != null) && (!createCommandName.equals("")) && (!createCommandName.equalsIgnoreCase("createMiddlewareServer")) )
            {
                command = cmdMgr.createCommand(createCommandName);
                // The delegated command works in this command's config session, so its changes go
                // into the same workspace session as the rest of this task.
                command.setConfigSession(getConfigSession());
                setupParameters(command);
                command.execute();
                stdCreateServerResult = command.getCommandResult();
                // The delegated command's result, including any exception it holds, becomes this
                // command's result as is.
                setCommandResult(stdCreateServerResult);
                if (stdCreateServerResult.isSuccessful())
                {
                    returnValue = true;
                }
                else
                {
                    returnValue = false;
                }
            }
            else
            {
                // createServerConfig catches every Throwable itself, so a failure here shows up as
                // an unsuccessful result rather than an exception.
                stdCreateServerResult = createServerConfig();
                setCommandResult(stdCreateServerResult);
                if (stdCreateServerResult.isSuccessful())
                {
                    returnValue = true;
                }
                else
                {
                    returnValue = false;
                }
            }

        }
        catch (CommandNotFoundException e)
        {
            // In each catch the exception is stored on this command's own task result, which is
            // then set as the command result, so callers see every failure the same way as an
            // unsuccessful result.
            FFDCFilter.processException(e, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.executeCreateCommand", "171");
            ((TaskCommandResultImpl) getTaskCommandResult()).setException(e);
            setCommandResult(getTaskCommandResult());
            returnValue = false;
        }
        catch (CommandException e)
        {
            FFDCFilter.processException(e, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.executeCreateCommand", "175");
            ((TaskCommandResultImpl) getTaskCommandResult()).setException(e);
            setCommandResult(getTaskCommandResult());
            returnValue = false;
        }
        catch (ConnectorException e)
        {
            FFDCFilter.processException(e, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.executeCreateCommand", "179");
            ((TaskCommandResultImpl) getTaskCommandResult()).setException(e);
            setCommandResult(getTaskCommandResult());
            returnValue = false;
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "executeCreateCommand");
        }
        return returnValue;
    }
    
    /**
     * Creates the server configuration by invoking createServer on the implementation class. Any failure is stored as
     * the exception of the returned result.
     * 
     * @return the task command result holding the ObjectName of the new server
     */
    public CommandResult createServerConfig()
    {
    	ObjectName serverObjectName = null;
    	
    	// This is the task command's own result object; it is filled in here and returned at the
    	// end.
    	TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
        
        try
        {
            // The result starts as null, so any failure before the server exists leaves a null
            // result next to the recorded exception.
            result.setResult(serverObjectName);
            ConfigService configService = ConfigServiceFactory.getConfigService();
            // A missing config service becomes a ConfigServiceException, which the catch below
            // records on the result.
            if (configService == null)
            {
                String msg = "No config service created yet for this process";
                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "createServerConfig", msg);
                }
                throw new ConfigServiceException(msg);
            }
            Session session = getConfigSession();
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Node Name: " + nodeName);
            }
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Server Name: " + serverName);
            }
            // getServerType ignores the node and returns the serverType field, so this local copy
            // holds the middleware server type read in validate.
            String serverType = getServerType(nodeName);
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Server Type: " + serverType);
            }            
            // When set, each short name must pass isShortNameValidXD for this command's name. For
            // example, "SRV1" passes only on z/OS and only if getName() is
            // createApplicationServer, createProxyServer or createOnDemandRouter.
            String genShortName = (String) getParameter("genericShortName");
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Generic Short Name: " + genShortName);
            }
            if (genShortName != null && (!isShortNameValidXD(genShortName,getName())))
            {
                throw new InvalidParameterValueException(getName(),"genericShortName",genShortName);
            }
            String specShortName = (String) getParameter("specificShortName");
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Specific Short Name: " + specShortName);
            }
            if (specShortName != null && (!isShortNameValidXD(specShortName,getName())))
            {
                throw new InvalidParameterValueException(getName(),"specificShortName",specShortName);
            }          
           
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, " use Template:" + matchTemplate);
            }
            // genUniquePorts defaults to true when the parameter is not set.
            Boolean genUniquePorts = (Boolean) getParameter("genUniquePorts");
            boolean gup = true;
            if (genUniquePorts != null)
            {
                gup = genUniquePorts.booleanValue();
            }
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Generate Unique Ports: " + gup);
            }

            // The containment path "Node=<nodeName>" can match several objects; only the first one
            // is used below.
            ObjectName[] nodeQueryResult = configService.resolve(session, "Node=" + nodeName);
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Result from ConfigService: " + nodeQueryResult);

            }
            
            // No matching node fails with message ADMG0250E, which carries the node name.
            if (nodeQueryResult.length == 0)
            {
                String msg = TraceNLS.getFormattedMessage("com.ibm.ws.management.resources.configservice", "ADMG0250E", new Object[] { nodeName }, null);
                throw new ConfigServiceException(msg);
            }

            try {
                // The lookup needs a public createServer(Session, ObjectName, String, ObjectName,
                // boolean) on the inherited implClass. Invoking it with a null target means it
                // must be static. The arguments are the node, the server name, the template
                // selected in validate and the unique-ports flag.
                Method method = implClass.getMethod("createServer", Session.class, ObjectName.class, String.class, ObjectName.class, boolean.class);

                Object boolObject;
                // Reflection takes Object arguments; the Boolean is unwrapped to the primitive
                // boolean parameter that the lookup above declared.
                boolObject = gup ? Boolean.TRUE : Boolean.FALSE;                 
                serverObjectName = (ObjectName)method.invoke(null, new Object[] {
                        getConfigSession(), nodeQueryResult[0], serverName,
                        matchTemplate, boolObject });
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // Unwrapping the cause lets the outer catch record the real failure from
                // createServer instead of the reflection wrapper.
                throw e.getTargetException();
            }
           
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "server created", serverObjectName);
            }
            
        }
        catch (Throwable t)
        {
                t.printStackTrace();
                // Every Throwable, including Errors, is recorded on the result instead of being
                // thrown, so callers must check isSuccessful.
                result.setException(t);
        }
        
        // On success this is the new server's ObjectName; after any failure it is still null.
        result.setResult(serverObjectName);
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "createServerConfig");
        }
        return result;
    }

    /**
     * Sets matchTemplate to the first server template found, either at the templateLocation parameter or by querying
     * the templates for the node. Throws if no template matches.
     */
    private void setupTemplate() throws CommandValidationException
    {
        String templateName = null;
        templateName = (String) getParameter("templateName");
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Template Name: " + templateName);
        }
        List validTemplates = null;
        // Clearing the field first means a failed lookup cannot leave a template from an earlier
        // validation in place.
        matchTemplate = null;
        ObjectName templateLocation = (ObjectName) getParameter("templateLocation");
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "templateLocation", templateLocation);
        }

        // An explicit templateLocation is searched for templateName; without one,
        // getTemplates(false) builds a query that also filters by name or by default template.
        if (templateLocation != null)
        {
            validTemplates = getTemplate(templateLocation, templateName);
        }
        else
        {

            validTemplates = getTemplates(false);
        }
        // A null or empty list fails validation with ADMG0253E, which carries templateName (which
        // may itself be null).
        if (validTemplates == null || validTemplates.size() == 0)
        {
            String msg = TraceNLS.getFormattedMessage("com.ibm.ws.management.resources.configservice", "ADMG0253E", new Object[] { templateName }, null);
            throw new CommandValidationException(msg);
        }
        // When several templates match, the first in the list returned by the lookup is used.
        matchTemplate = (ObjectName) validTemplates.get(0);
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, " matchTemplate", matchTemplate);
        }
       
    }
    
    
    

    /**
     * Lists the server templates that match the operating system and product version of the target node. Unless
     * useDefault is set, the query also selects the template named by templateName, or the default template.
     */
    
    protected List getTemplates(boolean useDefault) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getTemplate, " + useDefault);
		}
		// The empty list is returned when anything below throws, which makes setupTemplate fail
		// with ADMG0253E.
		List choices = Collections.EMPTY_LIST;
		try {
			getConfigSession();
			// The node comes from the target object, which validate sets to nodeName before
			// setupTemplate runs.
			String nodeName = (String) getTargetObject();
			String templateName = (String) getParameter("templateName");

			String type = getServerType(nodeName);

			String[] queryParams = null;
			// The query has three slots when filtering by name or default: OS, then name or
			// default flag, then version. With useDefault it has two slots: OS, then version.
			if (!useDefault) {
				queryParams = new String[3];
			} else {
				queryParams = new String[2];
			}
			// z/OS nodes only match templates whose nodeOperatingSystem is os390; every other node
			// matches only templates where it is not.
			if (metadataHelper.isNodeZOS(nodeName)) {
				queryParams[0] = "com.ibm.websphere.nodeOperatingSystem=os390";
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "ZOS Platform Query", queryParams);
				}
			} else {
				queryParams[0] = "com.ibm.websphere.nodeOperatingSystem!=os390";
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Distributed Platform Query", queryParams);
				}
			}

			if (!useDefault) {
				// A null or empty templateName selects the default template; for example "T1"
				// gives the filter "name=T1".
				if (templateName == null || templateName.equals("")) {
					queryParams[1] = "isDefaultTemplate=true";
				} else {
					queryParams[1] = "name="
							+ templateName;
				}
			}
			String majorVersion = null;
			String version = metadataHelper.getNodeBaseProductVersion(nodeName);
			if (version.startsWith("6.1")) {
				majorVersion = "6.1";
			} else {
				majorVersion = metadataHelper.getNodeMajorVersion(nodeName);
			}
			if (!useDefault) {
				queryParams[2] = "com.ibm.websphere.baseProductMajorVersion="
						+ majorVersion;
			} else {
				queryParams[1] = "com.ibm.websphere.baseProductMajorVersion="
						+ majorVersion;
			}
			// Templates are listed for the middleware server type returned by getServerType, not
			// for the node's own server type.
			choices = listServerTemplates(type, queryParams);

		} catch (Throwable t) {
			// Failures are logged and swallowed so the empty default list is returned.
			FFDCFilter
					.processException(
							t,
							"com.ibm.wsspi.management.commands.server.CreateServer.taskCommandExecuted",
							"268");
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Exception occured during getChoices", t);
			}

		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getTemplate", choices);
		}
		return choices;
	}
    

    
    /**
     * Changes the specific short name of a server by running the changeServerSpecificShortName command.
     * 
     * @param serverName Name of the server to change the short name of
     * @param nodeName Node that the server name is assigned to
     * @param sName New short name for the server
     */
    private void changeServerSpecificShortName(ConfigService svc, Session configSession, String serverName, String nodeName, final String sName) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "changeServerSpecificShortName", sName);
        try
        {
            // The change runs as a separate admin command in the caller's config session, with the
            // server identified by node name and server name.
            AdminCommand adminCmd = CommandMgr.getCommandMgr().createCommand("changeServerSpecificShortName");
            adminCmd.setConfigSession(configSession);
            adminCmd.setParameter("nodeName", nodeName);
            adminCmd.setParameter("serverName", serverName);
            adminCmd.setParameter("specificShortName", sName);

            adminCmd.execute();
            CommandResult cr = adminCmd.getCommandResult();
            // On failure, a String result becomes the exception message with the command's
            // exception as cause; otherwise the command's exception alone becomes the cause.
            if (!cr.isSuccessful())
            {
                Object result = cr.getResult();
                if (result != null && result instanceof String)
                {
                    throw new Exception((String) result, cr.getException());
                }
                else
                {
                    throw new Exception(cr.getException());
                }
            }
        }
        catch (Exception e)
        {
            // The exception is rethrown unchanged, so the caller sees the same exception that was
            // built above.
            throw e;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "changeServerSpecificShortName", sName);
    }

    /**
     * Changes the generic short name of a server by running the changeServerGenericShortName command.
     * 
     * @param serverName Name of the server to change the short name of
     * @param nodeName Node that the server name is assigned to
     * @param sName New short name for the server
     */
    private void changeServerGenericShortName(ConfigService svc, Session configSession,String serverName, String nodeName, final String sName) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "changeServerGenericShortName", sName);

        try
        {
            // Works like changeServerSpecificShortName, but sets genericShortName through the
            // changeServerGenericShortName command.
            AdminCommand adminCmd = CommandMgr.getCommandMgr().createCommand("changeServerGenericShortName");
            adminCmd.setConfigSession(configSession);
            adminCmd.setParameter("nodeName", nodeName);
            adminCmd.setParameter("serverName", serverName);
            adminCmd.setParameter("genericShortName", sName);
            adminCmd.execute();
            CommandResult cr = adminCmd.getCommandResult();
            if (!cr.isSuccessful())
            { 
                Object result = cr.getResult();
                if (result != null && result instanceof String)
                {
                    throw new Exception((String) result, cr.getException());
                }
                else
                {
                    throw new Exception(cr.getException());
                }
            }
        }
        catch (Exception e)
        {
            // Unlike the specific-name variant, every failure is wrapped in a new Exception, so
            // callers find the original failure as its cause.
            throw new Exception(e);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "changeServerGenericShortName", sName);

    }


    /**
     * Checks to see if a short name meets the restriction: at most 8 characters, only on z/OS and for the
     * supported create commands, not starting with a digit, and only digits and uppercase letters.
     */
    private boolean isShortNameValidXD(final String sName, final String commandName)
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "isShortNameValidXD", sName + " " + commandName);
        }
        boolean isValid = true;

        // These checks are chained, so at most one of them runs, and each one only sets false. For
        // example, "ABCDEFGHI" (9 characters) fails here. The character loop below still runs
        // afterwards and can only clear isValid, never restore it.
        if (sName.length() > 8)
        {
            isValid = false; /* Check length */
        }
        else if (!AdminHelper.getPlatformHelper().isZOS())
        {
            isValid = false;
        }
        else if (!commandName.equals("createApplicationServer") && !commandName.equals("createProxyServer") && !commandName.equals("createOnDemandRouter"))
        {
            isValid = false;
        }
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "checking for alpha numberic only ", sName);
        }
        // The first character must not be a digit, and every character must be a letter or digit,
        // with letters in uppercase. For example, "SRV1" passes, "1SRV" fails on the first
        // character and "Srv1" fails at 'r'. The Character methods follow Unicode, so non-ASCII
        // uppercase letters also pass.
        for (int i = 0; (sName != null && i < sName.length()); i++)
        {

            char c = sName.charAt(i);
            if (i == 0 && Character.isDigit(c))
            {
                isValid = false;
                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "First letter is digit ", sName);
                }
                break;
            }
            else if (!Character.isLetterOrDigit(c))
            {
                isValid = false;
                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "Not letter or digit ", sName);
                }
                break;
            }
            else if (Character.isLetter(c) && (!Character.isUpperCase(c)))
            {
                isValid = false;
                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "Not Uppercase letter ", sName);
                }
                break;
            }
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "isShortNameValidXD", new Boolean(isValid));
        }
        return isValid;
    }


    /**
     * Gets the createCommand attribute from the showServerTypeInfo command and returns it
     * 
     * @param type the middleware server type to look up
     * @return String name of the command to use to create the server type, or an empty string
     */
    public String getServerCommand(String type)
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "getServerCommand");
        }

        final CommandMgr commandMgr = CommandMgr.getCommandMgr();
        // "" is returned when the lookup throws or when the type has no non-empty createCommand
        // attribute.
        String createCommandName = "";
        AdminCommand cmd = null;
        CommandResult cr = null;
        try
        {

            cmd = commandMgr.createCommand("showServerTypeInfo");
            cmd.setConfigSession(getConfigSession());
            // The middleware server type is passed as the target object of showServerTypeInfo.
            cmd.setTargetObject(type);
            cmd.execute();
            cr = cmd.getCommandResult();
            // A result that is not an AttributeList raises ClassCastException, which the catch
            // below turns into the "" default.
            AttributeList al = (AttributeList) cr.getResult();
            Object createCommand = ConfigServiceHelper.getAttributeValue(al, "createCommand");
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "createCommandName", createCommand);
            }
            // Only a non-null, non-empty value is cast to String and returned.
            if ((createCommand != null) && (!createCommand.equals("")))
            {
                createCommandName = (String) createCommand;
            }
        }
        catch (Exception ex)
        {
            FFDCFilter.processException(ex, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.getServerCommand", "104");
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "getServerCommand", createCommandName);
        }
        return createCommandName;
    }
    


    /**
     * @return names of the managed nodes that are not version 5 nodes, or null if the node list could not be read
     */
    public Object[] getTargetObjectChoices()
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "getTargetObjectChoices");
        }
        Object[] result = null;
        List<String> nodeNames =null;
        CommandMgr commandMgr = CommandMgr.getCommandMgr();
        CommandResult cRes;
        try
        {
        	// listManagedNodes supplies the candidate nodes; each node is then checked with its
        	// own getNodeMajorVersion command.
        	AdminCommand cmd = commandMgr.createCommand("listManagedNodes");
            cmd.setConfigSession(getConfigSession());
            cmd.execute();
            cRes = cmd.getCommandResult();
            if (cRes.isSuccessful())
            {
            	nodeNames = (List) cRes.getResult();
                // itr.remove changes the list returned by listManagedNodes in place. A list that
                // does not support removal throws, the catch below runs, and null is returned.
                for (Iterator itr = nodeNames.iterator(); itr.hasNext();)
                {
                    Object nodeName = itr.next();
                    if(tc.isDebugEnabled()) 
                    {
                    	Tr.debug(tc, "nodeName");
                    }
                    
                    AdminCommand command = commandMgr.createCommand("getNodeMajorVersion");
                    command.setConfigSession(getConfigSession());
                    command.setParameter("nodeName" , nodeName);
                    command.execute();
                    CommandResult commandResult = command.getCommandResult();
                    if (commandResult.isSuccessful())
                    {
                    	// Nodes reporting major version "5" are dropped; for example ["n1" (5),
                    	// "n2" (6)] becomes ["n2"]. A node whose version lookup fails is logged
                    	// and kept.
                    	String version = commandResult.getResult().toString();
                    	if(version.equals("5")){
                    		if(tc.isDebugEnabled()){
                    			Tr.debug(tc, "5.x node", nodeName);
                    		}
                    		itr.remove();
                    	}
                    }
                    else
                    {
                    	FFDCFilter.processException(commandResult.getException(), "com.ibm.ws.management.commands.server.CreateMiddlewareServer.getTargetObjectChoices", "99");
                    }
                }
            	// The filtered list is returned as an array.
            	result = nodeNames.toArray();
            }
            else
            {
            	// An unsuccessful listManagedNodes call is logged and yields null instead of an
            	// empty array.
            	FFDCFilter.processException(cRes.getException(),
                		"com.ibm.ws.management.commands.server.CreateMiddlewareServer.getTargetObjectChoices", "104");
                result = null;
            }
        }
        catch (Exception ex)
        {
            // Any exception also leaves the result null.
            FFDCFilter.processException(ex, "com.ibm.ws.management.commands.server.CreateMiddlewareServer.getTargetObjectChoices", "104");
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "getTargetObjectChoices", result);
        }
        return result;

    }
    
    /**
     * Returns the middleware server type set on this command; the node is not consulted.
     * 
     * @param node the node name
     */
    public String getServerType(String node) throws Exception {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "getServerType");
        }               
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "getServerType", serverType);
        }
        return serverType;               
    }
     
    
    /**
     * Reads and checks the server name, node name and middleware server type, then validates the base command and
     * sets up the template.
     * 
     * @throws CommandValidationException
     */
    public void validate() throws CommandValidationException
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "validate");
        }
        
        // All three fields are set before any check, so they hold the raw parameter values even
        // when validation fails.
        nodeName = (String) getParameter("nodeName");
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "nodeName", nodeName);
        }  
        
        serverType = (String) getParameter("middlewareServerType");
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "middlewareServerType", serverType);
        }
        
        serverName = (String) getParameter("serverName");
        if (tc.isDebugEnabled())
        {
            Tr.debug(tc, "serverName", serverName);
        }
              
        // Checks for appropriateness of current serverName, nodeName
        try
        {
            // The required parameters are checked inside the try; these validation errors reach
            // the caller as they are, while any other failure is wrapped below.
            if (serverName == null)
            {
                throw new RequiredParameterNotFoundException(getName(), "serverName");
            }
            
            if (nodeName == null)
            {
                throw new RequiredParameterNotFoundException(getName(), "nodeName");
            }
            
            // Looks up the node and the cell in the config service
            ConfigService cs = ConfigServiceFactory.getConfigService();
            Session session = getConfigSession();
            // get node object name for the supplied node
            ObjectName[] nodeQueryResult = cs.queryConfigObjects(session, null, ConfigServiceHelper.createObjectName(null, "Node", nodeName), null);
            ObjectName nodeObjName = nodeQueryResult[0];
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "node", nodeObjName);
            }
            
            // The first Cell object found is only traced; it is not used otherwise.
            ObjectName[] cellQueryResult = cs.queryConfigObjects(session, null, ConfigServiceHelper.createObjectName(null, "Cell"), null);
            ObjectName cellObjName = cellQueryResult[0];
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "cell", cellObjName);
            }                    	
            
            // Check for middleware server type parameter
            if (serverType == null) {
            	// The type is checked only after the node lookup, so an unknown node is reported
            	// before a missing or unlisted type.
            	throw new RequiredParameterNotFoundException(getName(), "middlewareServerType");
            }
            else if (! MiddlewareServerAdminUtils.listMiddlewareServerTypes().contains(serverType)) {
                throw new InvalidParameterValueException(getName(),"middlewareServerType",serverType);
            }
            
        }
        catch (CommandValidationException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure, such as a missing config service or the index error above, is
            // logged and wrapped as a validation error.
            FFDCFilter.processException(ex, "com.ibm.ws.management.commands.server.CreateApplicationServer.validate", "118");
            throw new CommandValidationException(ex, "unexpected exception");
        }
         
        // The server name and node are copied onto the base command's "name" parameter and target
        // object, so the base validation and getTemplates see them.
        setParameter("name", serverName);
        setTargetObject(nodeName);
        
        // The base validation runs before setupTemplate, and setupTemplate reads the target object
        // set just above. A template failure therefore reaches the caller as a
        // CommandValidationException from this method.
        super.validate();
        setupTemplate();   
        
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "validate");
        }
    }
}
