// Stand-in for the application server's node agent: its MBean (WebSphere:type=NodeAgent,cell=<cell>,node=<node>,
// process=nodeagent), with the node's NodeSync MBean, launches a server of the node as a Server MBean
// (WebSphere:type=Server,name=<server>,process=<server>,cell=<cell>,node=<node>,processType=ManagedProcess,
// j2eeType=J2EEServer) on this JVM's MBean server, where the admin service and admin clients reach it, together with
// the server's ApplicationManager and applications; stopping or terminating the server unregisters them. Once
// registered, the node reports this machine's memory, processor speed and count to node detection.
package com.ibm.ws.serverinfo.impl;

import java.lang.management.ManagementFactory;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class NodeAgent implements NodeAgentMBean {
    private static final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();

    private final String cellName;
    private final String nodeName;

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

    /** This machine's memory (MB), processor speed (GHz, from /proc/cpuinfo; 1 when it gives none) and processors. */
    private static com.ibm.wsspi.nodedetect.NodeDetectInfo thisMachine() {
        float mhz = 1000;
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/proc/cpuinfo"))) {
                if (line.startsWith("cpu MHz")) {
                    mhz = Float.parseFloat(line.substring(line.indexOf(':') + 1).trim());
                    break;
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            // no processor speed to read here
        }
        long memory = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize() >> 20;
        return new com.ibm.wsspi.nodedetect.NodeDetectInfo(memory, mhz / 1000, false, System.getProperty("os.name"),
                Runtime.getRuntime().availableProcessors());
    }

    public boolean launchProcess(String serverName) {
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
        return launchProcess(serverName);
    }

    public boolean stopProcess(String serverName) {
        return end(serverName(serverName));
    }

    public boolean terminate(String serverName) {
        return end(serverName(serverName));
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
