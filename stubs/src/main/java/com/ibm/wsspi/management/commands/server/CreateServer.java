// Stand-in for the application server's server creation task command: a server of the target node (a node name),
// named by the parameter name, made from a server template by the static createServer of implClass.
package com.ibm.wsspi.management.commands.server;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.ws.management.commands.server.ServerConfigHelper;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import java.util.ArrayList;
import java.util.List;
import javax.management.ObjectName;

public class CreateServer extends AbstractTaskCommand {
    protected Class implClass = ServerConfigHelper.class;
    protected ManagedObjectMetadataHelper metadataHelper;

    public CreateServer(TaskCommandMetadata metadata) throws CommandNotFoundException { super(metadata); }

    public CreateServer(CommandData data) throws CommandNotFoundException, CommandLoadException { super(data); }

    /** Also refuses a server name that the target node has already. */
    public void validate() throws CommandValidationException {
        super.validate();
        try {
            metadataHelper = WorkspaceHelper.getWorkspace(getConfigSession()).getMetadataHelper();
            if (ConfigServiceFactory.getConfigService().resolve(getConfigSession(),
                    "Node=" + getTargetObject() + ":Server=" + getParameter("name")).length > 0) {
                throw new CommandValidationException("Server " + getParameter("name") + " already exists on node " + getTargetObject() + ".");
            }
        } catch (CommandValidationException e) {
            throw e;
        } catch (Exception e) {
            throw new CommandValidationException(e, e.getMessage());
        }
    }

    /** The templates of the server type whose metadata meets every query (see ServerConfigHelper). */
    public List listServerTemplates(String serverType, String[] queries) throws Exception {
        return ServerConfigHelper.listServerTemplates(ConfigServiceFactory.getConfigService(), getConfigSession(), serverType, queries);
    }

    /** The template at that location (the ObjectName of its server) if it bears that name (or no name is asked). */
    protected List getTemplate(ObjectName templateLocation, String templateName) {
        List templates = new ArrayList();
        String path = ServerConfigHelper.contextOf(templateLocation);
        if (templateName == null || path.endsWith("/" + templateName)) {
            templates.add(templateLocation);
        }
        return templates;
    }

    /** Called when the task has run; the server is made by then. */
    protected void taskCommandExecuted(boolean completedInterrupted) {
    }
}
