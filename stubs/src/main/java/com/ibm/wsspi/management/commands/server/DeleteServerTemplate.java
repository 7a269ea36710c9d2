// Stand-in for the application server's server template deletion command: the target object (the ObjectName of the
// template's server) names the template, whose context leaves the workspace.
package com.ibm.wsspi.management.commands.server;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.management.commands.server.ServerConfigHelper;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import javax.management.ObjectName;

public class DeleteServerTemplate extends AbstractTaskCommand {
    public DeleteServerTemplate(TaskCommandMetadata metadata) throws CommandNotFoundException { super(metadata); }

    public DeleteServerTemplate(CommandData data) throws CommandNotFoundException, CommandLoadException { super(data); }

    protected void beforeStepsExecuted() {
        try {
            ObjectName template = ObjectName.getInstance(String.valueOf(getTargetObject()));
            WorkspaceHelper.getWorkspace(getConfigSession()).findContext(ServerConfigHelper.contextOf(template)).delete(true);
        } catch (Exception e) {
            ((TaskCommandResultImpl) getTaskCommandResult()).setException(e);
        }
    }
}
