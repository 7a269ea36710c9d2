// Stand-in for the application server's own server and cluster member commands, on the config session's workspace:
// createClusterMember (steps memberConfig, firstMember), deleteClusterMember, deleteCluster, createGenericServer,
// createPHPServer, deleteServer (task commands), listServerTemplates, showTemplateInfo and getServerType.
package com.ibm.ws.management.commands;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterFactory;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.management.commands.server.ServerConfigHelper;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Templates live at templates/servertypes/&lt;type&gt;/servers/&lt;template&gt; (server.xml, optional
 * template-metadata.properties: isDefaultTemplate, com.ibm.websphere.nodeOperatingSystem,
 * com.ibm.websphere.baseProductVersion). A new server is made by ServerConfigHelper.createServer.
 */
public class ServerCommandProvider extends SimpleCommandProvider {

    @Override
    public AbstractAdminCommand createCommand(CommandMetadata metadata) throws CommandNotFoundException {
        final String name = metadata.getName();
        if (!name.startsWith("create") && !name.startsWith("delete")) {
            return super.createCommand(metadata);
        }
        TaskCommandMetadata task = metadata instanceof TaskCommandMetadata ? (TaskCommandMetadata) metadata
                : new TaskCommandMetadata(name, metadata.getProviderClassName());
        if (task != metadata) {
            task.getParameters().addAll(metadata.getParameters());
        }
        return new AbstractTaskCommand(task) {
            @Override
            protected void afterStepsExecuted() {
                TaskCommandResultImpl result = (TaskCommandResultImpl) getTaskCommandResult();
                if (!result.isSuccessful()) {
                    return;
                }
                try {
                    result.setResult(run(this));
                } catch (Exception e) {
                    result.setException(e);
                }
            }
        };
    }

    /** The steps only hold their parameters; their task does the work. */
    @Override
    public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String stepName) throws CommandNotFoundException {
        return new AbstractCommandStep(taskCmd, getStepMetadata(taskCmd, stepName)) {
            @Override
            protected void executeStep() {
            }
        };
    }

    private static Object run(AbstractTaskCommand command) throws Exception {
        WorkSpace workSpace = WorkspaceHelper.getWorkspace(command.getConfigSession());
        RepositoryContext cell = (RepositoryContext) workSpace.getRootContext().getChildren(type(workSpace, "cells")).get(0);
        String name = command.getName();
        if (name.equals("createClusterMember")) {
            String clusterName = (String) command.getParameter("clusterName");
            AbstractAdminCommand member = (AbstractAdminCommand) command.getCommandStep("memberConfig");
            AbstractAdminCommand first = (AbstractAdminCommand) command.getCommandStep("firstMember");
            RepositoryContext clusterContext = existing(cell, "clusters/" + clusterName);
            ServerCluster cluster = (ServerCluster) document(clusterContext, "cluster.xml").getContents().get(0);
            RepositoryContext template = template(workSpace, cell, "APPLICATION_SERVER", first);
            if (template == null && !cluster.getMembers().isEmpty()) {
                ClusterMember any = (ClusterMember) cluster.getMembers().get(0);
                template = existing(cell, "nodes/" + any.getNodeName() + "/servers/" + any.getMemberName());
            }
            if (first != null && first.getParameter("nodeGroup") != null) {
                cluster.setNodeGroupName((String) first.getParameter("nodeGroup"));
            }
            String nodeName = (String) member.getParameter("memberNode");
            String serverName = (String) member.getParameter("memberName");
            create(cell, template, nodeName, serverName, "APPLICATION_SERVER", clusterName);
            ClusterMember clusterMember = ClusterFactory.eINSTANCE.createClusterMember();
            clusterMember.setMemberName(serverName);
            clusterMember.setNodeName(nodeName);
            clusterMember.setWeight(2);
            clusterMember.setUniqueId(String.valueOf(System.nanoTime()));
            cluster.getMembers().add(clusterMember);
            cluster.eResource().save(null);
            return serverName;
        } else if (name.startsWith("create")) { // createGenericServer, createPHPServer: a server of the type on the target node
            String serverType = name.equals("createPHPServer") ? "PHP_SERVER" : "GENERIC_SERVER";
            RepositoryContext template = template(workSpace, cell, serverType, command);
            if (template == null) { // the template at templateLocation, else the type's default template
                ObjectName location = (ObjectName) command.getParameter("templateLocation");
                if (location == null) {
                    List defaults = ServerConfigHelper.listServerTemplates(null, command.getConfigSession(), serverType, new String[] {"isDefaultTemplate=true"});
                    location = defaults.isEmpty() ? null : (ObjectName) defaults.get(0);
                }
                template = location == null ? null : existing(workSpace.getRootContext(), ServerConfigHelper.contextOf(location));
            }
            create(cell, template, (String) command.getTargetObject(), (String) command.getParameter("name"), serverType, null);
            return command.getParameter("name");
        } else if (name.equals("deleteCluster")) {
            RepositoryContext clusterContext = existing(cell, "clusters/" + command.getParameter("clusterName"));
            for (Object each : ((ServerCluster) document(clusterContext, "cluster.xml").getContents().get(0)).getMembers()) {
                delete(cell, ((ClusterMember) each).getNodeName(), ((ClusterMember) each).getMemberName());
            }
            clusterContext.delete(true);
        } else if (name.equals("deleteClusterMember")) {
            RepositoryContext clusterContext = existing(cell, "clusters/" + command.getParameter("clusterName"));
            ServerCluster cluster = (ServerCluster) document(clusterContext, "cluster.xml").getContents().get(0);
            for (Iterator i = cluster.getMembers().iterator(); i.hasNext();) {
                ClusterMember each = (ClusterMember) i.next();
                if (each.getNodeName().equals(command.getParameter("memberNode")) && each.getMemberName().equals(command.getParameter("memberName"))) {
                    i.remove();
                }
            }
            cluster.eResource().save(null);
            delete(cell, (String) command.getParameter("memberNode"), (String) command.getParameter("memberName"));
        } else if (name.equals("deleteServer")) {
            delete(cell, (String) command.getParameter("nodeName"), (String) command.getParameter("serverName"));
        } else {
            throw new CommandNotFoundException(name);
        }
        return null;
    }

    /** The template a command names (templateName of the server type, or templateServerNode/templateServerName); null if none. */
    private static RepositoryContext template(WorkSpace workSpace, RepositoryContext cell, String serverType, AbstractAdminCommand command) throws Exception {
        if (command == null) {
            return null;
        }
        if (command.getParameter("templateServerName") != null) {
            return existing(cell, "nodes/" + command.getParameter("templateServerNode") + "/servers/" + command.getParameter("templateServerName"));
        }
        if (command.getParameter("templateName") != null) {
            return existing(workSpace.getRootContext(), "templates/servertypes/" + serverType + "/servers/" + command.getParameter("templateName"));
        }
        return null;
    }

    private static void create(RepositoryContext cell, RepositoryContext template, String nodeName, String serverName, String serverType,
            String clusterName) throws Exception {
        RepositoryContext node = existing(cell, "nodes/" + nodeName);
        if (template == null) {
            throw new CommandValidationException("No template for server " + serverName + ".");
        }
        if (node.findContext("servers/" + serverName) != null) {
            throw new CommandValidationException("Server " + serverName + " already exists on node " + nodeName + ".");
        }
        ServerConfigHelper.createServer(node, serverName, template, serverType, clusterName);
    }

    private static void delete(RepositoryContext cell, String nodeName, String serverName) throws Exception {
        RepositoryContext node = existing(cell, "nodes/" + nodeName);
        Resource index = document(node, "serverindex.xml");
        if (!index.getContents().isEmpty()) {
            ((ServerIndex) index.getContents().get(0)).getServerEntries().removeIf(e -> serverName.equals(((ServerEntry) e).getServerName()));
            index.save(null);
        }
        existing(node, "servers/" + serverName).delete(true);
    }

    /** The server templates of a type (-serverType), of a base product version (-version, the major one) if given. */
    public List listServerTemplates(AbstractAdminCommand command) throws Exception {
        WorkSpace workSpace = WorkspaceHelper.getWorkspace(command.getConfigSession());
        List<ObjectName> templates = new ArrayList<>();
        String version = (String) command.getParameter("version");
        for (Object each : ServerConfigHelper.listServerTemplates(null, command.getConfigSession(), (String) command.getParameter("serverType"), new String[0])) {
            String templateVersion = ServerConfigHelper.metadata(workSpace.findContext(ServerConfigHelper.contextOf((ObjectName) each)))
                    .getProperty("com.ibm.websphere.baseProductVersion");
            if (version == null || templateVersion == null || templateVersion.equals(version) || templateVersion.startsWith(version + ".")) {
                templates.add((ObjectName) each);
            }
        }
        return templates;
    }

    /** A template's metadata (the target: its ObjectName) as attributes. */
    public AttributeList showTemplateInfo(AbstractAdminCommand command) throws Exception {
        RepositoryContext template = existing(WorkspaceHelper.getWorkspace(command.getConfigSession()).getRootContext(),
                ServerConfigHelper.contextOf((ObjectName) command.getTargetObject()));
        AttributeList info = new AttributeList();
        for (Map.Entry<Object, Object> each : ServerConfigHelper.metadata(template).entrySet()) {
            info.add(new Attribute((String) each.getKey(), each.getValue()));
        }
        return info;
    }

    /** The type of a server (-nodeName, -serverName) after its node's serverindex.xml. */
    public String getServerType(AbstractAdminCommand command) throws Exception {
        WorkSpace workSpace = WorkspaceHelper.getWorkspace(command.getConfigSession());
        RepositoryContext cell = (RepositoryContext) workSpace.getRootContext().getChildren(type(workSpace, "cells")).get(0);
        Resource index = document(existing(cell, "nodes/" + command.getParameter("nodeName")), "serverindex.xml");
        for (Object entry : index.getContents().isEmpty() ? new ArrayList() : ((ServerIndex) index.getContents().get(0)).getServerEntries()) {
            if (((ServerEntry) entry).getServerName().equals(command.getParameter("serverName"))) {
                return ((ServerEntry) entry).getServerType();
            }
        }
        throw new CommandValidationException("Server " + command.getParameter("serverName") + " not found.");
    }

    private static RepositoryContext existing(RepositoryContext context, String path) throws Exception {
        RepositoryContext found = context.findContext(path);
        if (found == null) {
            throw new CommandValidationException("The configuration has no " + path + ".");
        }
        return found;
    }

    /** A document of the context, loaded in the workspace (empty if it does not exist yet). */
    private static Resource document(RepositoryContext context, String name) throws IOException {
        Resource document = context.getResourceSet().createResource(URI.createURI(name));
        if (context.isAvailable(name)) {
            document.load(null);
        }
        return document;
    }

    private static com.ibm.ws.sm.workspace.metadata.RepositoryContextType type(WorkSpace workSpace, String name) {
        return workSpace.getMetaData().getContextType(name);
    }
}
