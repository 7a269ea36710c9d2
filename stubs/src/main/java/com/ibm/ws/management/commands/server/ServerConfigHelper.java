// Stand-in for the application server's server configuration helper: makes a server of a node from a server template.
package com.ibm.ws.management.commands.server;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.SystemAttributes;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.processexec.ProcessDef;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.serverindex.ServerindexFactory;
import com.ibm.ws.management.configservice.MOFUtil;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.template.Template;
import com.ibm.ws.sm.workspace.template.TemplateManagerFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import javax.management.ObjectName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class ServerConfigHelper {
    /** A server template is a context templates/servertypes/&lt;type&gt;/servers/&lt;name&gt;; this file holds its metadata. */
    public static final String TEMPLATE_METADATA = "template-metadata.properties";

    /**
     * A server of the node made from the template (templates/servertypes/&lt;type&gt;/servers/&lt;template&gt;, named by the
     * ObjectName of its server) and entered with the template's server type; the new server's ObjectName. The templates
     * here hold no ports, so genUniquePorts has none to change.
     */
    public static ObjectName createServer(Session session, ObjectName node, String serverName, ObjectName template, boolean genUniquePorts)
            throws Exception {
        WorkSpace workSpace = WorkspaceHelper.getWorkspace(session);
        String templatePath = contextOf(template);
        return MOFUtil.createObjectName(createServer(workSpace.findContext(contextOf(node)), serverName, workSpace.findContext(templatePath),
                templatePath.split("/")[2], null));
    }

    /**
     * Copies the template's documents (a server template's or a server's) but its metadata to servers/&lt;serverName&gt; of
     * the node, names the server (also where its process definitions' arguments name the template's), a member of the
     * cluster if one is named, and enters it with the server type in the node's serverindex.xml; the new server.
     */
    public static Server createServer(RepositoryContext nodeContext, String serverName, RepositoryContext template, String serverType,
            String clusterName) throws Exception {
        RepositoryContext serverContext = TemplateManagerFactory.getManager(nodeContext.getWorkSpace()).createContext(nodeContext,
                serverName, new Template(template), null);
        if (serverContext.isAvailable(TEMPLATE_METADATA)) {
            serverContext.delete(TEMPLATE_METADATA);
        }
        Resource serverDocument = serverContext.getResourceSet().getResource(URI.createURI("server.xml"), true);
        Server server = (Server) serverDocument.getContents().get(0);
        for (Object each : server.getProcessDefinitions()) { // they start and stop the new server by its own name
            Collections.replaceAll(((ProcessDef) each).getExecutableArguments(), server.getName(), serverName);
        }
        server.setName(serverName);
        server.setClusterName(clusterName);
        serverDocument.save(null);
        Resource index = nodeContext.getResourceSet().createResource(URI.createURI("serverindex.xml"));
        if (nodeContext.isAvailable("serverindex.xml")) {
            index.load(null);
        } else {
            index.getContents().add(ServerindexFactory.eINSTANCE.createServerIndex());
        }
        ServerEntry entry = ServerindexFactory.eINSTANCE.createServerEntry();
        entry.setServerName(serverName);
        entry.setServerType(serverType);
        ((ServerIndex) index.getContents().get(0)).getServerEntries().add(entry);
        index.save(null);
        return server;
    }

    /**
     * The templates of the server type (the ObjectNames of their servers) whose metadata (TEMPLATE_METADATA) meets every
     * query: "key=value" or "key!=value", where the key "name" is the template's name.
     */
    public static List listServerTemplates(ConfigService configService, Session session, String serverType, String[] queries) throws Exception {
        List templates = new ArrayList();
        WorkSpace workSpace = WorkspaceHelper.getWorkspace(session);
        RepositoryContext type = workSpace.findContext("templates/servertypes/" + serverType);
        if (type != null) {
            for (Object each : type.getChildren(workSpace.getMetaData().getContextType("servers"))) {
                RepositoryContext template = (RepositoryContext) each;
                Properties metadata = metadata(template);
                metadata.setProperty("name", template.getName());
                boolean matches = template.isAvailable("server.xml");
                for (String query : queries) {
                    boolean not = query.contains("!=");
                    String[] keyValue = query.split(not ? "!=" : "=", 2);
                    matches &= keyValue[1].equals(metadata.getProperty(keyValue[0])) != not;
                }
                if (matches) {
                    templates.add(MOFUtil.createObjectName(
                            template.getResourceSet().getResource(URI.createURI("server.xml"), true).getContents().get(0)));
                }
            }
        }
        return templates;
    }

    /** A template's metadata (TEMPLATE_METADATA; none if it has no such file). */
    public static Properties metadata(RepositoryContext template) throws Exception {
        Properties metadata = new Properties();
        if (template.isAvailable(TEMPLATE_METADATA)) {
            template.extract(TEMPLATE_METADATA, false);
            try (InputStream in = new FileInputStream(new File(template.getPath(), TEMPLATE_METADATA))) {
                metadata.load(in);
            }
        }
        return metadata;
    }

    /** The path of the context that holds the config object named (the object's id is context|document#id). */
    public static String contextOf(ObjectName name) {
        String id = name.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_ID);
        id = id.startsWith("\"") ? ObjectName.unquote(id) : id;
        return id.substring(0, id.indexOf('|'));
    }
}
