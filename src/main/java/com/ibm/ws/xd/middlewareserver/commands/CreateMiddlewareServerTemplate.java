/*
 * An admin task command that builds a server template from an existing middleware server. All the
 * work runs in beforeStepsExecuted: it finds the server's context in the cell and the template
 * folder of the server's type, and rejects a template name that is already taken. It then creates
 * the template from the server's documents and writes a metadata file that ties the template to
 * the node's product version and, on z/OS, its operating system. Any failure is recorded on the
 * command result rather than thrown, and on success the result holds the template's URI.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.ws.management.commands.server.ServerConfigHelper;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.template.Template;
import com.ibm.ws.sm.workspace.template.TemplateManagerFactory;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Admin task command that makes a server template (templateName, description) of the type of a middleware server
 * (nodeName, serverName) from a copy of that server's documents. The template fits nodes of the server's node's
 * platform and product version.
 */
public class CreateMiddlewareServerTemplate extends AbstractTaskCommand {

    private static TraceComponent tc = Tr.register(CreateMiddlewareServerTemplate.class, "CreateMiddlewareServerTemplate",
                                                   "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    public CreateMiddlewareServerTemplate(TaskCommandMetadata metadata) throws CommandNotFoundException {
        super(metadata);
    }

    public CreateMiddlewareServerTemplate(CommandData data) throws CommandNotFoundException, CommandLoadException {
        super(data);
    }

    protected void beforeStepsExecuted() {
        if (tc.isEntryEnabled()) Tr.entry(tc, "beforeStepsExecuted");
        // Both the template URI and any failure are reported through this result object.
        TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
        try {
            String nodeName = (String) getParameter("nodeName");
            String serverName = (String) getParameter("serverName");
            String templateName = (String) getParameter("templateName");
            WorkSpace workSpace = WorkspaceHelper.getWorkspace(getConfigSession());
            // Null when the cell has no such node or server.
            RepositoryContext server = workSpace.findContext(ForeignServerXDUtil.getTheCellName(workSpace) + "/nodes/" + nodeName + "/servers/" + serverName);
            // The type is looked up by server and node name, separately from the context found
            // above.
            String serverType = MiddlewareServerAdminUtils.getMiddlewareServerType(serverName, nodeName);
            RepositoryContext types = workSpace.findContext("templates/servertypes/" + serverType);
            // A missing server and a type without templates give the same error.
            if (server == null || types == null) {
                throw new CommandException("Middleware server " + serverName + " of node " + nodeName + " has no server type with templates.");
            }
            // A duplicate name is rejected before anything is created.
            if (types.findContext("servers/" + templateName) != null) {
                throw new CommandException("Server template " + templateName + " of " + serverType + " already exists.");
            }
            // The new template lives under the server type's folder and is built from the server's
            // context.
            RepositoryContext template = TemplateManagerFactory.getManager(workSpace).createContext(types, templateName, new Template(server), null);
            ManagedObjectMetadataHelper node = workSpace.getMetadataHelper();
            String version = node.getNodeBaseProductVersion(nodeName);
            Properties metadata = new Properties();
            metadata.setProperty("isDefaultTemplate", "false");
            metadata.setProperty("com.ibm.websphere.baseProductMajorVersion", version.startsWith("6.1") ? "6.1" : node.getNodeMajorVersion(nodeName));
            // Only z/OS nodes get an operating system entry.
            if (node.isNodeZOS(nodeName)) {
                metadata.setProperty("com.ibm.websphere.nodeOperatingSystem", "os390");
            }
            // The description is stored only when the parameter was given.
            if (getParameter("description") != null) {
                metadata.setProperty("description", (String) getParameter("description"));
            }
            // The metadata file goes into the new template's directory under the name
            // ServerConfigHelper uses for template metadata.
            OutputStream out = new FileOutputStream(new File(template.getPath(), ServerConfigHelper.TEMPLATE_METADATA));
            try {
                metadata.store(out, null);
            } finally {
                out.close();
            }
            result.setResult(template.getURI());
        } catch (Exception e) {
            // A CommandException is kept as it is; any other exception is wrapped, and nothing is
            // thrown to the caller.
            result.setException(e instanceof CommandException ? e : new CommandException(e, "createMiddlewareServerTemplate command failed"));
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "beforeStepsExecuted");
    }
}
