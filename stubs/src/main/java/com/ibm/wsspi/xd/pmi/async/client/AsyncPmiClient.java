// Stand-in for the application server's asynchronous PMI client: callbacks registered for the stats of a module of a
// server get each stats update that the server's PMI reports for it. Every PMI cycle (15 s) each running server that a
// registration names reports the latest stats that its PMI server sampled (AsyncPmiServer): this process's when it is
// that server, another process's through its JMX connector at its SOAP_CONNECTOR_ADDRESS.
package com.ibm.wsspi.xd.pmi.async.client;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.management.AdminServiceImpl;
import com.ibm.wsspi.xd.pmi.async.server.AsyncPmiServer;
import com.ibm.wsspi.xd.pmi.async.server.AsyncPmiServerMBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.management.ObjectName;

public class AsyncPmiClient {
    private record Registration(List<String> module, AsyncPmiClientCallback callback) {}

    private static final Map<Integer, Registration> registrations = new LinkedHashMap<Integer, Registration>();
    private static int nextId = 1;
    private static ScheduledExecutorService cycles;
    /** The PMI servers that the cycles read, by cell, node and server (null: not running); used on the cycles' thread only. */
    private static final Map<List<String>, AsyncPmiServerMBean> servers = new HashMap<List<String>, AsyncPmiServerMBean>();

    /** Returns the registration id that deregisterStatInterest takes. */
    public static synchronized int registerStatInterest(String cellName, String nodeName, String serverName,
                                                        String module, AsyncPmiClientCallback callback) {
        registrations.put(nextId, new Registration(List.of(cellName, nodeName, serverName, module), callback));
        if (cycles == null) {
            cycles = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "AsyncPmi");
                t.setDaemon(true);
                return t;
            });
            cycles.scheduleWithFixedDelay(AsyncPmiClient::report, AsyncPmiServer.CYCLE, AsyncPmiServer.CYCLE,
                    TimeUnit.MILLISECONDS);
        }
        return nextId++;
    }

    public static synchronized void deregisterStatInterest(String cellName, String nodeName, String serverName,
                                                           String module, int id) {
        registrations.remove(id);
    }

    /** A server's PMI reports new stats of a module; the callbacks registered for it are told outside the lock. */
    public static void statsUpdated(String cellName, String nodeName, String serverName, String module,
                                    WSStats[] stats) {
        List<String> key = List.of(cellName, nodeName, serverName, module);
        List<AsyncPmiClientCallback> targets = new ArrayList<AsyncPmiClientCallback>();
        synchronized (AsyncPmiClient.class) {
            for (Registration r : registrations.values())
                if (r.module().equals(key))
                    targets.add(r.callback());
        }
        for (AsyncPmiClientCallback callback : targets)
            callback.updatedStats(cellName, nodeName, serverName, module, stats);
    }

    /**
     * One cycle: each running server that registrations name reports the modules they name. A server found in an earlier
     * cycle is read again through the same MBean; one that was not running, or failed, is looked up again.
     */
    private static void report() {
        Set<List<String>> modules = new LinkedHashSet<List<String>>();
        synchronized (AsyncPmiClient.class) {
            for (Registration r : registrations.values())
                modules.add(r.module());
        }
        servers.values().removeIf(Objects::isNull);
        for (List<String> m : modules) {
            List<String> server = m.subList(0, 3);
            if (!servers.containsKey(server))
                servers.put(server, server(m.get(0), m.get(1), m.get(2)));
            try {
                WSStats stats = servers.get(server) == null ? null : servers.get(server).getStats(m.get(3));
                if (stats != null)
                    statsUpdated(m.get(0), m.get(1), m.get(2), m.get(3), new WSStats[] {stats});
            } catch (RuntimeException e) {
                servers.put(server, null); // stopped meanwhile: nothing more from it this cycle
            }
        }
    }

    /** The server's PMI server: this process's when it is that server, else through its connector; null if not running. */
    private static AsyncPmiServerMBean server(String cell, String node, String server) {
        AdminService admin = AdminServiceFactory.getAdminService();
        if (admin != null && cell.equals(admin.getCellName()) && node.equals(admin.getNodeName())
                && server.equals(admin.getProcessName()))
            return AsyncPmiServer::stats;
        try {
            String address = AdminServiceImpl.connectorAddress(cell, node, server);
            if (address == null)
                return null;
            Properties at = new Properties();
            at.setProperty(AdminClient.CONNECTOR_HOST, address.substring(0, address.lastIndexOf(':')));
            at.setProperty(AdminClient.CONNECTOR_PORT, address.substring(address.lastIndexOf(':') + 1));
            AdminClient client = AdminClientFactory.createAdminClient(at);
            for (Object name : client.queryNames(new ObjectName("WebSphere:type=AsyncPmiServer,*"), null)) {
                return module -> {
                    try {
                        return (WSStats) client.invoke((ObjectName) name, "getStats", new Object[] {module},
                                new String[] {String.class.getName()});
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                };
            }
        } catch (Exception e) {
            // not running
        }
        return null;
    }
}
