// Stand-in for the application server's end point manager: the named end points of the cell's servers, read from the
// nodes' serverindex.xml under the config root (system property was.repository.root); "@" names this process's node or
// server.
package com.ibm.ws.runtime.service;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import java.io.File;

/**
 * Each lookup rebuilds a config root from was.repository.root, reads that node's serverindex.xml
 * and returns the named special end point of the matching server entry, or null when the file or a
 * match is absent.
 */
public class EndPointMgr {
    public interface EndPoints {
        /** The end point of that name, or null. */
        EndPoint getEndPoint(String name);
    }

    public interface ServerEndPoints extends EndPoints {
    }

    public interface NodeEndPoints {
        ServerEndPoints getServerEndPoints(String serverName);
    }

    public NodeEndPoints getNodeEndPoints(String nodeName) {
        AdminService admin = AdminServiceFactory.getAdminService();
        String node = "@".equals(nodeName) ? admin.getNodeName() : nodeName;
        return serverName -> name -> find(admin.getCellName(), node, "@".equals(serverName) ? admin.getProcessName() : serverName, name);
    }

    private static EndPoint find(String cell, String node, String server, String name) {
        ConfigRootImpl root = new ConfigRootImpl(new File(System.getProperty("was.repository.root", ".")), cell, node, server);
        if (!new File(root.getAbsolutePath(ConfigRoot.NODE, "serverindex.xml")).isFile()) {
            return null;
        }
        try {
            ServerIndex index = (ServerIndex) root.getResource(ConfigRoot.NODE, "serverindex.xml").getContents().get(0);
            for (Object entry : index.getServerEntries()) {
                if (server.equals(((ServerEntry) entry).getServerName())) {
                    for (Object endPoint : ((ServerEntry) entry).getSpecialEndpoints()) {
                        if (name.equals(((NamedEndPoint) endPoint).getEndPointName())) {
                            return ((NamedEndPoint) endPoint).getEndPoint();
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the serverindex.xml of node " + node, e);
        }
    }
}
