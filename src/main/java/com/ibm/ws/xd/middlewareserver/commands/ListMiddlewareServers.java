/*
 * Lists the middleware servers in configuration, optionally narrowed to one node and one
 * middleware server type. validate reads the nodeName and middlewareServerType parameters into
 * fields and rejects values that are not found in configuration or in the known type list.
 * beforeStepsExecuted reads those same fields and stores the server list from
 * MiddlewareServerAdminUtils as the command result, so validate must run first. getChoices
 * supplies the allowed values for the two parameters.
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
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;

import javax.management.ObjectName;

/**
 * This command lists the middleware servers defined in configuration,
 * optionally restricted to a node and a middleware server type.
 */

public class ListMiddlewareServers extends AbstractTaskCommand {
    /**
     * Trace component bound to the middleware server NLS bundle; every entry, exit and debug call
     * below checks it first.
     */
    private static TraceComponent tc = Tr.register(ListMiddlewareServers.class, "ListMiddlewareServers", "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    /**
     * Config object of the node named by nodeName, set by validate only when exactly one node
     * matches; otherwise it stays null.
     */
    private ObjectName scope = null;

    /**
     * Raw nodeName parameter; null means no node filter and is passed as-is to
     * listMiddlewareServerObjects.
     */
    private String nodeName = null;

    /**
     * Raw middlewareServerType parameter; null means every type, otherwise validate has confirmed
     * it is a known type.
     */
    private String serverType = null;

    /**
     * Builds the command from metadata for a new invocation; the CommandData constructor below
     * rebuilds it from saved command data.
     */
    public ListMiddlewareServers(TaskCommandMetadata info) throws CommandNotFoundException {
        super(info);
    }

    public ListMiddlewareServers(CommandData info) throws CommandNotFoundException, CommandLoadException {
        super(info);
    }

    /**
     * Validate the command. MiddlewareServerType exist and NodeName
     * exists.
     */
    public void validate() throws CommandValidationException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "validate");

        // Framework checks, such as required parameters, run before the configuration lookups
        // below.
        super.validate();

        ConfigService configService = ConfigServiceFactory.getConfigService();
        Session session = null;

        // The command's own config session, so lookups see this command's workspace.
        session = getConfigSession();

        nodeName = (String) this.getParameter("nodeName");
        if (tc.isDebugEnabled())
            Tr.debug(tc, "nodeName", nodeName);

        serverType = (String) this.getParameter("middlewareServerType");
        if (tc.isDebugEnabled())
            Tr.debug(tc, "middlewareServerType", serverType);

        try {
            if (nodeName != null) {
                // validate the nodeName param
                ObjectName[] mgdNodes = (ObjectName[]) configService.resolve(session, "Node=" + nodeName);

                // resolve returns every Node whose name matches; an unknown name gives length 0
                // and more than one match gives length 2 or more, and both are rejected as a bad
                // nodeName.
                if (mgdNodes.length != 1) {
                    throw new InvalidParameterValueException(getName(), "nodeName",
                                                             nodeName);
                } else {
                    scope = mgdNodes[0];

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "scope", scope);
                }
            }

            // The type must be one of the names returned by listMiddlewareServerTypes; e.g. a
            // value missing from that list throws InvalidParameterValueException.
            if (serverType == null) {
                // do nothing - no value for this param
            } else if (!MiddlewareServerAdminUtils.listMiddlewareServerTypes().contains(serverType)) {
                // the type must be a known middleware server type
                throw new InvalidParameterValueException(getName(),
                                                         "middlewareServerType",
                                                         serverType);
            }

        } catch (com.ibm.websphere.management.cmdframework.CommandValidationException cve) {
            // just rethrow this
            throw cve;
        } catch (Exception e) {
            // Other exceptions, e.g. from resolve or from reading the type list, are logged
            // through FFDC and wrapped so the caller always sees a validation failure.
            FFDCFilter.processException(e, "com.ibm.ws.xd.middlewareserver.commands.validate", "83");
            throw new CommandValidationException(e, "validation for command listMiddlewareServers failed");
        } catch (Throwable e) {
            // Non-Exception throwables such as errors are wrapped the same way.
            FFDCFilter.processException(e, "com.ibm.ws.xd.middlewareserver.commands.validate", "83");
            throw new CommandValidationException(e, "validation for command listMiddlewareServers failed");
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "validate");
    }

    /**
     * Step to be done before executable steps are run.
     */
    protected void beforeStepsExecuted() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "beforeStepsExecuted");

        super.beforeStepsExecuted();

        TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();

        // A result already marked failed, e.g. by the superclass step, means no listing is
        // attempted.
        if (!result.isSuccessful()) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "beforeStepsExecuted");
            return;
        }

        try {
            // get the work done
            Object tempList = MiddlewareServerAdminUtils.listMiddlewareServerObjects(nodeName, serverType);
            // The object from the utility is stored unchanged as the command result.
            result.setResult(tempList);

        } catch (Exception e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.middlewareserver.commands.beforeStepsExecuted", "94");
            // The method declares no checked exceptions, so a failure is recorded on the result
            // instead of being thrown.
            result.setException(new CommandException(e, "listMiddlewareServers command failed"));
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "beforeStepsExecuted");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand#getChoices
     * (java.lang.String)
     */
    public Object[] getChoices(String parameterName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getChoices", parameterName);

        // Stays null for a parameter name other than the two handled below, or when the lookup
        // fails before it is set.
        Object[] results = null;

        try {
            // Get a configuration session
            ConfigService cs = ConfigServiceFactory.getConfigService();
            Session session = null;
            session = getConfigSession();

            if (parameterName.equals("nodeName")) {
                // Queries Node objects across the whole configuration (null scope) and returns
                // their display names, one per node.
                ObjectName[] nodes = cs.queryConfigObjects(session, null,
                                                           ConfigServiceHelper.createObjectName(null, "Node"),
                                                           null);
                results = new String[nodes.length];
                for (int i = 0; i < nodes.length; i++) {
                    results[i] = ConfigServiceHelper.getDisplayName(nodes[i]);
                }
            } else {

                if (parameterName.equals("middlewareServerType")) {
                    results = MiddlewareServerAdminUtils.listMiddlewareServerTypes().toArray();
                }
            }
        } catch (Throwable t) {
            // just return what parameters that we currently have
            if (tc.isDebugEnabled()) {
                // Every throwable is swallowed; results may be null or, if the failure happens
                // mid-loop, partly filled with nulls.
                Tr.debug(tc, "unexpected exception", t);
            }
            FFDCFilter.processException(t, "com.ibm.ws.xd.middlewareserver.ListMiddlewareServers.getChoices",
                                        "147");
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getChoices");

        return results;

    }

}
