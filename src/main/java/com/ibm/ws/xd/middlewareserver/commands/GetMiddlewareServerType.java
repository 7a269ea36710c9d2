package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashSet;
import java.util.Set;

import javax.management.ObjectName;

/**
 * This class represents a command that returns the type of the middleware server.
 */
public class GetMiddlewareServerType extends AbstractTaskCommand
{
	private static TraceComponent tc = Tr.register(GetMiddlewareServerType.class, "GetMiddlewareServerType", "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");
	private ObjectName server = null;
	private String serverName = "";
	private String nodeName = "";

	public GetMiddlewareServerType(TaskCommandMetadata tcm) throws CommandNotFoundException
	{
		super(tcm);
	}

	public GetMiddlewareServerType(CommandData cd) throws CommandNotFoundException, CommandLoadException
	{
		super(cd);
	}

	public void validate() throws CommandValidationException
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "validate");
		}
		// Start by validating the metadata.  This should ensure that the required parameters are present.
		super.validate();
		// This object is used to look up the server in the configuration.
		ConfigService configService = ConfigServiceFactory.getConfigService();
		nodeName = (String) getParameter("nodeName");
		if (tc.isDebugEnabled())
			Tr.debug(tc, "nodeName", nodeName);

		serverName = (String) getParameter("serverName");
		if (tc.isDebugEnabled())
			Tr.debug(tc, "serverName", serverName);

		try
		{
			// look up the server objectName
			ObjectName[] svrs = configService.resolve(getConfigSession(), "Node=" + nodeName + ":Server=" + serverName);
			// the Server was not found
			if (svrs.length != 1)
			{
				throw new CommandValidationException(TraceNLS.getFormattedMessage("com.ibm.ws.management.resources.configarchive", "ADMB0005E", new Object[] { nodeName, serverName }, null));
			}

			server = svrs[0];
		}
		catch (CommandValidationException e)
		{
			// rethrow the original exception
			throw e;
		}
		catch (Throwable t)
		{
			FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.commands.GetMiddlewareServerType.validate", "77");
			throw new CommandValidationException(t, "validation for command GetMiddlewareServerType failed");
		}

		if (tc.isEntryEnabled())
		{
			Tr.exit(tc, "validate");
		}

	}

	protected void beforeStepsExecuted()
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "beforeStepsExecuted");
		}
		super.beforeStepsExecuted();
		TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
		// If the command failed, there is nothing to do.
        if (!result.isSuccessful()) {
			if (tc.isEntryEnabled()) {
                Tr.exit(tc, "beforeStepsExecuted");
            }
			return;
		}

		try
		{
			// The lookup uses the names stored by validate, so validate must run first.
			result.setResult(MiddlewareServerAdminUtils.getMiddlewareServerType(this.serverName, this.nodeName));
		}
		catch (Throwable t)
		{
			FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.commands.GetMiddlewareServerType.beforeStepsExecuted", "94");
			// Errors are stored on the result instead of being thrown, so the command reports
			// failure through its result.
			result.setException(new CommandException(t, "GetMiddlewareServerType command failed"));
		}

		if (tc.isEntryEnabled())
		{
			Tr.exit(tc, "beforeStepsExecuted");
		}
	}

	public Object[] getChoices(String parameter)
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "getChoices", parameter);
		}
		Object[] completionChoices = null;
		Set nodes = null;
		// The configuration service is used to retrieve the possible values for the parameter.
		ConfigService cs = null;
		try
		{
			cs = ConfigServiceFactory.getConfigService();
			Session session = this.getConfigSession();
			if (parameter.equals("serverName"))
			{
				ObjectName pattern = ConfigServiceHelper.createObjectName(null, "Server");
				ObjectName[] servers = cs.queryConfigObjects(session, null, pattern, null);
				// The completion choices must be returned as an array of Strings.
				completionChoices = new String[servers.length];
				for (int i = 0; i < servers.length; i++)
				{
					completionChoices[i] = ConfigServiceHelper.getDisplayName(servers[i]);
				}
			}
			else if (parameter.equals("nodeName"))
			{
				// A set is used because the same server name can exist on several nodes; the
				// returned order is unspecified.
				nodes = new HashSet();
				ObjectName pattern = ConfigServiceHelper.createObjectName(null, "Server", (String) getParameter("serverName"));
				ObjectName[] servers = cs.queryConfigObjects(session, null, pattern, null);
				for (int i = 0; i < servers.length; i++)
				{
					String nodeName = ConfigServiceHelper.getObjectLocation(servers[i]).getProperty("node");
					if (tc.isDebugEnabled())
						Tr.debug(tc, "nodeName", nodeName);
					nodes.add(nodeName);
				}
				completionChoices = nodes.toArray();
			}
		}
		catch (Throwable t)
		{
			if (tc.isDebugEnabled())
				Tr.debug(tc, "unexpected exception", t);
			FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.commands.GetMiddlewareServerType.getChoices", "111");
			// ignore exception and return what was collected so far
		}
		if (tc.isEntryEnabled())
		{
			Tr.exit(tc, "getChoices");
		}
		return completionChoices;
	}

	public void setConfigSession(Session session)
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "setConfigSession", session);
		}
		// Call super class to insure update occurs
		super.setConfigSession(session);

		try
		{
			// get all nodes in the configuration
			ObjectName pattern = ConfigServiceHelper.createObjectName(null, "Node");
			ConfigService cs = ConfigServiceFactory.getConfigService();
			ObjectName[] nodes = cs.queryConfigObjects(session, null, pattern, null);

			// only default if the node is unique
			if (nodes.length == 1)
			{
				String nodeName = ConfigServiceHelper.getDisplayName(nodes[0]);
				setParameter("nodeName", nodeName);
				// default to serverName if there is only one on the node
				pattern = ConfigServiceHelper.createObjectName(null, "Server");
				ObjectName[] servers = cs.queryConfigObjects(session, nodes[0], pattern, null);

				if (servers.length == 1)
				{
					String serverName = ConfigServiceHelper.getDisplayName(servers[0]);
					setParameter("serverName", serverName);
				}
			}
		}
		catch (Throwable t)
		{
			if (tc.isDebugEnabled())
				Tr.debug(tc, "unexpected exception", t);
			FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.commands.setConfigSession", "160");
			// just eat the exception becuase nothing
			// to do here except leave default value empty
		}
		if (tc.isEntryEnabled())
		{
			Tr.exit(tc, "setConfigSession");
		}

	}

	public void setParameter(String parameter, Object operand) throws InvalidParameterValueException, InvalidParameterNameException
	{
		if (tc.isEntryEnabled())
		{
			Tr.entry(tc, "setParameter", new Object[] { parameter, operand });
		}

		super.setParameter(parameter, operand);

		/*
		 * If the server is selected but the node is not set by the user, then attempt to set the node
		 * by looking up the node that contians the server.
		 * If the parameter is set in the commandline or through the session, this code will not be run,
		 * because the nodeName parameter will not be null.
		 */
		if (parameter.equals("serverName"))
		{
			// The node is defaulted only when the user has not set one, so an explicit nodeName is
			// never overwritten.
			if (getParameter("nodeName") == null)
			{
				try
				{
					ConfigService cs = ConfigServiceFactory.getConfigService();
					ObjectName pattern = ConfigServiceHelper.createObjectName(null, "Server", (String) operand);
					ObjectName[] servers = cs.queryConfigObjects(this.getConfigSession(), null, pattern, null);
					// Only default the node when the server name is unique.
					if (servers.length == 1)
					{
						String nodeName = ConfigServiceHelper.getObjectLocation(servers[0]).getProperty("node");
						if (tc.isDebugEnabled())
							Tr.debug(tc, "nodeName", nodeName);
						// This recursive call sets nodeName, which does not match "serverName", so
						// the recursion does not continue.
						setParameter("nodeName", nodeName);
					}
				}
				catch (Exception x)
				{
					// just ignore the exception
					if (tc.isDebugEnabled())
						Tr.debug(tc, "unexpected exception", x);
				}
			}
		}

		if (tc.isEntryEnabled())
		{
			Tr.exit(tc, "setParameter");
		}
	}
}
