/*
 * Deletes a middleware server by handing the work to the deleteServer admin command.
 * beforeStepsExecuted creates that command, gives it this command's config session and the
 * nodeName and serverName parameters, and runs it. Any failure is copied onto this command's task
 * result. Nothing is thrown to the caller, so a failure shows only as the result's exception.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;

/**
 * Admin task command that removes a middleware server (node name, server name) from the configuration, through the
 * application server's deleteServer command in the same config session.
 */
public class DeleteMiddlewareServer extends AbstractTaskCommand {

    private static TraceComponent tc = Tr.register(DeleteMiddlewareServer.class, "DeleteMiddlewareServer",
                                                   "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    public DeleteMiddlewareServer(TaskCommandMetadata metadata) throws CommandNotFoundException {
        super(metadata);
    }

    public DeleteMiddlewareServer(CommandData data) throws CommandNotFoundException, CommandLoadException {
        super(data);
    }

    protected void beforeStepsExecuted() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
        try {
            AdminCommand delete = CommandMgr.getCommandMgr().createCommand("deleteServer");
            // Passing this command's config session makes the deletion part of the same session's
            // changes, not a separate one.
            delete.setConfigSession(getConfigSession());
            delete.setParameter("nodeName", getParameter("nodeName"));
            delete.setParameter("serverName", getParameter("serverName"));
            delete.execute();
            // A failed deleteServer reports its failure through its own result. That exception is
            // copied over so callers see the failure on this task's result.
            if (!delete.getCommandResult().isSuccessful()) {
                result.setException(delete.getCommandResult().getException());
            }
        } catch (Exception e) {
            // Exceptions from creating, configuring or running the command, such as
            // CommandNotFoundException from createCommand, are wrapped and recorded rather than
            // thrown.
            result.setException(new CommandException(e, "deleteMiddlewareServer command failed"));
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted");
    }
}
