// Stand-in for the application server's workspace queries.
package com.ibm.ws.workspace.query;

import com.ibm.ws.sm.workspace.RepositoryContext;
import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;

public class WorkSpaceQueryUtil {
    /** The names of the replication domains in the context's multibroker.xml. */
    public java.util.Collection getMultiBrokerDomainNames(RepositoryContext context) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object domain : getRefObjects(context, "multibroker.xml", "MultibrokerDomain", false)) {
            names.add((String) com.ibm.websphere.models.config.base.ConfigResource.attribute((org.eclipse.emf.ecore.EObject) domain, "name"));
        }
        return names;
    }

    /** The root objects of that type in the context's document (none when it has no such document). */
    public java.util.Collection getRefObjects(RepositoryContext context, String document, String type, boolean all) {
        java.util.List<Object> found = new java.util.ArrayList<>();
        if (context.isAvailable(document)) {
            for (Object root : context.getResourceSet().getResource(org.eclipse.emf.common.util.URI.createURI(document), true).getContents()) {
                if (((org.eclipse.emf.ecore.EObject) root).eClass().getName().equals(type)) {
                    found.add(root);
                }
            }
        }
        return found;
    }

    /** The server entries of the node's serverindex.xml. */
    public java.util.List getServerEntriesFromNode(RepositoryContext node) {
        java.util.List<Object> entries = new java.util.ArrayList<>();
        for (Object index : getRefObjects(node, "serverindex.xml", "ServerIndex", false)) {
            entries.addAll(((com.ibm.websphere.models.config.serverindex.ServerIndex) index).getServerEntries());
        }
        return entries;
    }

    /** The contexts of the servers of that type (after the nodes' serverindex.xml) in or below the context. */
    public java.util.Collection getServerContexts(RepositoryContext context, String serverType) throws com.ibm.ws.sm.workspace.WorkSpaceException {
        java.util.List<RepositoryContext> servers = new java.util.ArrayList<>();
        java.util.List<RepositoryContext> nodes = new java.util.ArrayList<>(context.findContext(context.getWorkSpace().getMetaData().getContextType("nodes")));
        if ("nodes".equals(String.valueOf(context.getType()))) {
            nodes.add(context);
        }
        for (RepositoryContext node : nodes) {
            for (Object index : getRefObjects(node, "serverindex.xml", "ServerIndex", false)) {
                for (Object entry : ((com.ibm.websphere.models.config.serverindex.ServerIndex) index).getServerEntries()) {
                    com.ibm.websphere.models.config.serverindex.ServerEntry server = (com.ibm.websphere.models.config.serverindex.ServerEntry) entry;
                    RepositoryContext serverContext = node.findContext("servers/" + server.getServerName());
                    if (serverType.equals(server.getServerType()) && serverContext != null) {
                        servers.add(serverContext);
                    }
                }
            }
        }
        return servers;
    }

    /** A cell is stand-alone (a single server, no deployment manager) when its cell.xml says cellType="STANDALONE". */
    public boolean isStandAloneCell(RepositoryContext cell) throws Exception {
        cell.extract("cell.xml", false);
        File file = new File(cell.getPath(), "cell.xml");
        return file.isFile() && "STANDALONE".equals(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getDocumentElement().getAttribute("cellType"));
    }
}
