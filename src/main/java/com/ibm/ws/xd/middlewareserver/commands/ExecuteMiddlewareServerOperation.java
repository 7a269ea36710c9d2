/*
 * Runs a named operation on a middleware server. validate first checks that nodeName and
 * serverName resolve to exactly one Server in the config session. beforeStepsExecuted then passes
 * operation, nodeName and serverName to
 * MiddlewareServerAdminUtils.executeMiddlewareServerOperation and stores its return value as the
 * task result. Failures during execution are recorded on that result instead of being thrown.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;

/**
 * Admin task command that runs an operation of a middleware server (node name, server name and the operation's
 * name). Its result tells whether the operation succeeded.
 */
public class ExecuteMiddlewareServerOperation extends AbstractTaskCommand {

    private static TraceComponent tc = Tr.register(ExecuteMiddlewareServerOperation.class, "ExecuteMiddlewareServerOperation",
                                                   "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    public ExecuteMiddlewareServerOperation(TaskCommandMetadata metadata) throws CommandNotFoundException {
        super(metadata);
    }

    public ExecuteMiddlewareServerOperation(CommandData data) throws CommandNotFoundException, CommandLoadException {
        super(data);
    }

    /** The server must exist on the node. */
    public void validate() throws CommandValidationException {
        // The framework's own parameter validation runs before the server lookup below.
        super.validate();
        String serverName = (String) getParameter("serverName");
        try {
            // Builds a containment path such as Node=node1:Server=server1. Zero matches (no such
            // server) and more than one match both fail, reported against serverName.
            if (getConfigService().resolve(getConfigSession(), "Node=" + getParameter("nodeName") + ":Server=" + serverName).length != 1) {
                throw new InvalidParameterValueException(getName(), "serverName", serverName);
            }
        } catch (CommandValidationException e) {
            // A CommandValidationException passes through unchanged, so the generic catch below
            // does not rewrap it.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as the config service or resolve throwing, becomes a
            // validation failure that carries the cause.
            throw new CommandValidationException(e, "validation for command executeMiddlewareServerOperation failed");
        }
    }

    protected void beforeStepsExecuted() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
        try {
            // The argument order differs from the parameter order: operation comes first, then
            // node and server. The utility's return value becomes the command result as is.
            result.setResult(MiddlewareServerAdminUtils.executeMiddlewareServerOperation((String) getParameter("operation"),
                    (String) getParameter("nodeName"), (String) getParameter("serverName")));
        } catch (Exception e) {
            result.setException(new CommandException(e, "executeMiddlewareServerOperation command failed"));
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted", result.getResult());
    }
}
