// Stand-in for the application server's node agent: its MBean (WebSphere:type=NodeAgent,cell=<cell>,node=<node>,
// process=nodeagent), with the node's NodeSync MBean. In the node agent's own process it starts a server of the node as
// a process of its own (the launcher's ManagedProcess) and stops it. Played by the deployment manager (for a node whose
// node agent process is not in the cell) it launches a server as a Server MBean (WebSphere:type=Server,name=<server>,
// process=<server>,cell=<cell>,node=<node>,processType=ManagedProcess,j2eeType=J2EEServer) on this JVM's MBean server,
// where the admin service and admin clients reach it, together with the server's ApplicationManager and applications;
// stopping or terminating the server unregisters them. Once registered, the node reports this machine's memory,
// processor speed and count to node detection.
package com.ibm.ws.serverinfo.impl;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.hamanager.CellBus;
import com.ibm.ws.runtime.launch.ServerLauncher;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class NodeAgent implements NodeAgentMBean {
    private static final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();

    private final String cellName;
    private final String nodeName;
    /** In the node agent's own process: the server processes it started, by server name. */
    private final Map<String, Process> started = new ConcurrentHashMap<String, Process>();
    /** The locks that launches of one server take, by server name. */
    private final Map<String, Object> starting = new ConcurrentHashMap<String, Object>();

    private NodeAgent(String cellName, String nodeName) {
        this.cellName = cellName;
        this.nodeName = nodeName;
    }

    /** Registers the node agent of a node (as the node agent process does when it starts); hands back its name. */
    public static ObjectName register(String cellName, String nodeName) throws JMException {
        ObjectName name = new ObjectName("WebSphere:type=NodeAgent,cell=" + cellName + ",node=" + nodeName + ",process=nodeagent");
        mbeans.registerMBean(new NodeAgent(cellName, nodeName), name);
        com.ibm.ws.management.sync.NodeSync.register(cellName, nodeName);
        com.ibm.wsspi.nodedetect.NodeDetectFactory.getInstance().setNodeDetectInfo(cellName, nodeName, thisMachine());
        return name;
    }

    /**
     * The deployment manager plays the node agent of a node (its MBeans registered here) while no node agent process of
     * the node is in the cell: play false when one joins (the servers played for the node end too, so that they are
     * started again as processes through the node agent that joined), true when it leaves.
     */
    public static synchronized void play(String cellName, String nodeName, boolean play) throws JMException {
        ObjectName agent = new ObjectName("WebSphere:cell=" + cellName + ",node=" + nodeName + ",process=nodeagent,*");
        if (play && mbeans.queryNames(agent, null).isEmpty()) {
            register(cellName, nodeName);
        } else if (!play) {
            for (ObjectName name : mbeans.queryNames(agent, null)) {
                mbeans.unregisterMBean(name);
            }
            ObjectName servers = new ObjectName("WebSphere:type=Server,cell=" + cellName + ",node=" + nodeName + ",*");
            for (ObjectName name : mbeans.queryNames(servers, null)) {
                end(name);
            }
        }
    }

    /** This machine's memory (MB), speed of all its processors (GHz, NodeDetectInfoReader.systemSpeed) and processors. */
    private static com.ibm.wsspi.nodedetect.NodeDetectInfo thisMachine() {
        long memory = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize() >> 20;
        return new com.ibm.wsspi.nodedetect.NodeDetectInfo(memory, com.ibm.ws.xd.nodedetect.NodeDetectInfoReader.systemSpeed(), false, System.getProperty("os.name"),
                Runtime.getRuntime().availableProcessors());
    }

    /** Whether this is the node agent's own process, where its servers run as processes of their own. */
    private static boolean ownProcess() {
        return AdminService.NODE_AGENT_PROCESS.equals(AdminServiceFactory.getAdminService().getProcessType());
    }

    private boolean inCell(String serverName) {
        return CellBus.processes().contains(cellName + "\\" + nodeName + "\\" + serverName);
    }

    /** Whether the server's process that this node agent started still runs. */
    private boolean startedHereRuns(String serverName) {
        Process process = started.get(serverName);
        return process != null && process.isAlive();
    }

    /**
     * Starts a server of the node as a process (unless it is in the cell already or its process started here still
     * runs), waiting until it started.
     */
    private boolean startProcess(String serverName, int timeoutSeconds) {
        File root = new File(System.getProperty("was.repository.root"));
        File servers = new File(root, "cells/" + cellName + "/nodes/" + nodeName + "/servers");
        String[] names = servers.list();
        if (names == null || !Arrays.asList(names).contains(serverName) || !new File(servers, serverName).isDirectory()) {
            return false;
        }
        synchronized (starting.computeIfAbsent(serverName, name -> new Object())) { // one launch of a server at a time
            if (startedHereRuns(serverName)) {
                return true;
            }
            try {
                Process process = inCell(serverName) ? null : ServerLauncher.launch(root, nodeName + "/" + serverName, timeoutSeconds);
                if (process != null) started.put(serverName, process);
                return process != null || inCell(serverName);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Stops the server's process: one started here ends (forcibly when told so); another is told to stop through its
     * Server MBean, at its connector. Waits until it left the cell.
     */
    private boolean stopProcess(String serverName, boolean force) {
        Process process = started.remove(serverName);
        try {
            if (process != null) {
                if (force) process.destroyForcibly(); else process.destroy();
                process.waitFor(60, TimeUnit.SECONDS);
            } else {
                Properties connector = new Properties();
                String address = com.ibm.ws.management.AdminServiceImpl.connectorAddress(cellName, nodeName, serverName);
                connector.setProperty(AdminClient.CONNECTOR_HOST, address.substring(0, address.lastIndexOf(':')));
                connector.setProperty(AdminClient.CONNECTOR_PORT, address.substring(address.lastIndexOf(':') + 1));
                AdminClient server = AdminClientFactory.createAdminClient(connector);
                server.invoke(server.getServerMBean(), force ? "stopImmediate" : "stop", null, null);
            }
            for (int i = 0; i < 600 && inCell(serverName); i++) {
                Thread.sleep(100);
            }
            return !inCell(serverName);
        } catch (Exception e) {
            return false; // no connector to reach the server at, or it does not answer
        }
    }

    public boolean launchProcess(String serverName) {
        if (ownProcess()) {
            return startProcess(serverName, 300);
        }
        final ObjectName name = serverName(serverName);
        if (!mbeans.isRegistered(name)) {
            try {
                mbeans.registerMBean(new StandardMBean(new ServerMBean() {
                    public void stop() { end(name); }

                    public void stopImmediate() { end(name); }
                }, ServerMBean.class), name);
                ApplicationManager.serverStarted(cellName, nodeName, serverName);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public boolean launchProcess(String serverName, Integer timeoutSeconds) {
        // Outside the node agent's own process this stub ignores timeoutSeconds and registers the
        // server at once, unlike the node agent, which waits up to that many seconds for the
        // launched server to start.
        return ownProcess() ? startProcess(serverName, timeoutSeconds) : launchProcess(serverName);
    }

    public boolean stopProcess(String serverName) {
        return ownProcess() ? stopProcess(serverName, false) : end(serverName(serverName));
    }

    public boolean terminate(String serverName) {
        return ownProcess() ? stopProcess(serverName, true) : end(serverName(serverName));
    }

    public String getProcessStatus(String serverName) {
        boolean running = inCell(serverName) || startedHereRuns(serverName) || mbeans.isRegistered(serverName(serverName));
        return running ? "RUNNING" : "STOPPED";
    }

    private ObjectName serverName(String serverName) {
        try {
            return new ObjectName("WebSphere:type=Server,name=" + serverName + ",process=" + serverName + ",cell=" + cellName
                    + ",node=" + nodeName + ",processType=ManagedProcess,j2eeType=J2EEServer");
        } catch (JMException e) {
            throw new IllegalArgumentException(serverName, e);
        }
    }

    private static boolean end(ObjectName name) {
        try {
            mbeans.unregisterMBean(name);
            ApplicationManager.serverEnded(name);
            return true;
        } catch (JMException e) {
            return false;
        }
    }
}
