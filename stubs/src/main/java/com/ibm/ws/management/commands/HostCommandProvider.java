// Stand-in for the application server's own server and cluster creation commands (createOnDemandRouter, createCluster).
package com.ibm.ws.management.commands;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * createOnDemandRouter (target: node name; -name, -templateName) writes the router's server.xml (with a transport
 * channel service) and its entry in the node's serverindex.xml, with the end points of the cell's first router (of its
 * node, else of another node) on ports free in its node, then runs the task's registered steps; its result is
 * the new server's config id. createCluster's steps clusterConfig (-clusterName,
 * -clusterType) and convertServer (-serverNode, -serverName) write the cluster's cluster.xml and make the server its
 * first member.
 */
public class HostCommandProvider extends SimpleCommandProvider {
    private static final String XMI = "http://www.omg.org/XMI";
    private static final String SCHEMAS = "http://www.ibm.com/websphere/appserver/schemas/5.0/";
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    @Override
    public AbstractAdminCommand createCommand(CommandMetadata metadata) throws CommandNotFoundException {
        if (!metadata.getName().equals("createOnDemandRouter")) {
            return super.createCommand(metadata);
        }
        TaskCommandMetadata task = metadata instanceof TaskCommandMetadata ? (TaskCommandMetadata) metadata
                : new TaskCommandMetadata(metadata.getName(), metadata.getProviderClassName());
        if (task != metadata) {
            task.getParameters().addAll(metadata.getParameters());
        }
        return new AbstractTaskCommand(task) {
            @Override
            protected void beforeStepsExecuted() {
                try {
                    RepositoryContext node = context(this, "nodes/" + getTargetObject());
                    String name = (String) getParameter("name");
                    if (node.findContext("servers/" + name) != null) {
                        throw new CommandValidationException("Server " + name + " already exists on node " + getTargetObject() + ".");
                    }
                    RepositoryContext server = node.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("servers"), name);
                    Document serverDocument = document("process", "Server", "name", name);
                    Element channels = element(serverDocument, "services", "TransportChannelService"); // its transport chains
                    channels.setAttributeNS(XMI, "xmi:type", "channelservice:TransportChannelService");
                    serverDocument.getDocumentElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:channelservice", "http:///channelservice.ecore");
                    serverDocument.getDocumentElement().appendChild(channels);
                    write(server, "server.xml", serverDocument);
                    Document index = node.isAvailable("serverindex.xml") ? read(node, "serverindex.xml")
                            : document("serverindex", "ServerIndex", "hostName", "localhost");
                    Element entry = element(index, "serverEntries", "ServerEntry", "serverName", name, "serverType", "ONDEMAND_ROUTER");
                    Element router = router(index);
                    for (Object other : node.getParent().getChildren(node.getType())) {
                        if (router == null && ((RepositoryContext) other).isAvailable("serverindex.xml")) {
                            router = router(read((RepositoryContext) other, "serverindex.xml"));
                        }
                    }
                    copyEndPoints(router, index, entry);
                    index.getDocumentElement().appendChild(entry);
                    write(node, "serverindex.xml", index);
                    ((TaskCommandResultImpl) getTaskCommandResult()).setResult(com.ibm.ws.management.configservice.MOFUtil.createObjectName(
                            server.getResourceSet().getResource(org.eclipse.emf.common.util.URI.createURI("server.xml"), true).getContents().get(0)));
                } catch (Exception e) {
                    ((TaskCommandResultImpl) getTaskCommandResult()).setException(e);
                }
            }
        };
    }

    @Override
    public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String stepName) throws CommandNotFoundException {
        if (!taskCmd.getName().equals("createCluster") || !(stepName.equals("clusterConfig") || stepName.equals("convertServer"))) {
            return super.createCommandStep(taskCmd, stepName);
        }
        return new AbstractCommandStep(taskCmd, getStepMetadata(taskCmd, stepName)) {
            @Override
            protected void executeStep() {
                try {
                    if (getName().equals("clusterConfig")) {
                        createCluster(this);
                    } else if (getParameter("serverName") != null) {
                        convertServer(this, (String) taskCmd.getCommandStep("clusterConfig").getParameter("clusterName"));
                    }
                } catch (Exception e) {
                    ((TaskCommandResultImpl) taskCmd.getTaskCommandResult()).setException(e);
                }
            }
        };
    }

    private static void createCluster(AbstractCommandStep step) throws Exception {
        String name = (String) step.getParameter("clusterName");
        RepositoryContext cell = context(step, "");
        if (cell.findContext("clusters/" + name) != null) {
            throw new CommandValidationException("Cluster " + name + " already exists.");
        }
        RepositoryContext cluster = cell.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("clusters"), name);
        String type = (String) step.getParameter("clusterType");
        write(cluster, "cluster.xml", document("topology.cluster", "ServerCluster", "name", name,
                "serverType", type == null ? "APPLICATION_SERVER" : type));
    }

    private static void convertServer(AbstractCommandStep step, String clusterName) throws Exception {
        String nodeName = (String) step.getParameter("serverNode");
        String serverName = (String) step.getParameter("serverName");
        RepositoryContext server = context(step, "nodes/" + nodeName + "/servers/" + serverName);
        RepositoryContext cluster = context(step, "clusters/" + clusterName);
        Document clusterDocument = read(cluster, "cluster.xml");
        clusterDocument.getDocumentElement().appendChild(element(clusterDocument, "members", "ClusterMember",
                "memberName", serverName, "nodeName", nodeName, "weight", "2"));
        write(cluster, "cluster.xml", clusterDocument);
        Document serverDocument = read(server, "server.xml");
        serverDocument.getDocumentElement().setAttribute("clusterName", clusterName);
        write(server, "server.xml", serverDocument);
    }

    /** The first router entry of a serverindex.xml; null if it has none. */
    private static Element router(Document index) {
        NodeList entries = index.getElementsByTagName("serverEntries");
        for (int i = 0; i < entries.getLength(); i++) {
            if (((Element) entries.item(i)).getAttribute("serverType").equals("ONDEMAND_ROUTER")) {
                return (Element) entries.item(i);
            }
        }
        return null;
    }

    /** The router's end points (if any) to the entry, each on the first port from the router's own that the node leaves free. */
    private static void copyEndPoints(Element router, Document index, Element entry) {
        if (router == null) {
            return;
        }
        Set<String> used = new HashSet<>();
        NodeList ports = index.getElementsByTagName("endPoint");
        for (int i = 0; i < ports.getLength(); i++) {
            used.add(((Element) ports.item(i)).getAttribute("port"));
        }
        NodeList named = router.getElementsByTagName("specialEndpoints");
        for (int i = 0; i < named.getLength(); i++) {
            Element endPoint = (Element) ((Element) named.item(i)).getElementsByTagName("endPoint").item(0);
            int port = Integer.parseInt(endPoint.getAttribute("port"));
            while (!used.add(String.valueOf(port))) {
                port++;
            }
            Element copy = element(index, "specialEndpoints", "NamedEndPoint", "endPointName", ((Element) named.item(i)).getAttribute("endPointName"));
            copy.appendChild(element(index, "endPoint", "EndPoint", "host", endPoint.getAttribute("host"), "port", String.valueOf(port)));
            entry.appendChild(copy);
        }
    }

    /** The context at a path below the cell of the command's workspace; an error if it does not exist. */
    private static RepositoryContext context(AbstractAdminCommand command, String path) throws Exception {
        Collection cells = WorkspaceHelper.getWorkspace(command.getConfigSession()).getRootContext()
                .getChildren(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("cells"));
        RepositoryContext context = cells.isEmpty() ? null : ((RepositoryContext) cells.iterator().next()).findContext(path);
        if (context == null) {
            throw new CommandValidationException("The configuration has no " + (path.isEmpty() ? "cell" : path) + ".");
        }
        return context;
    }

    private static Document document(String prefix, String type, String... attributes) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = element(document, prefix + ":" + type, type, attributes);
        root.setAttributeNS(XMI, "xmi:version", "2.0");
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xmi", XMI);
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, SCHEMAS + prefix + ".xmi");
        document.appendChild(root);
        return document;
    }

    private static Element element(Document document, String tag, String type, String... attributes) {
        Element element = tag.contains(":") ? document.createElementNS(SCHEMAS + tag.substring(0, tag.indexOf(':')) + ".xmi", tag)
                : document.createElement(tag);
        element.setAttributeNS(XMI, "xmi:id", type + "_" + ids.incrementAndGet());
        for (int i = 0; i < attributes.length; i += 2) {
            element.setAttribute(attributes[i], attributes[i + 1]);
        }
        return element;
    }

    private static Document read(RepositoryContext context, String name) throws Exception {
        context.extract(name, false);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new File(context.getPath(), name));
    }

    private static void write(RepositoryContext context, String name, Document document) throws Exception {
        File file = new File(context.getPath(), name);
        file.getParentFile().mkdirs();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        try (OutputStream out = new FileOutputStream(file)) {
            transformer.transform(new DOMSource(document), new StreamResult(out));
        }
    }
}
