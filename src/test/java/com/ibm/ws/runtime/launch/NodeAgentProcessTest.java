package com.ibm.ws.runtime.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** node1's node agent process of the example cell starting and stopping the node's servers as processes of its own. */
public class NodeAgentProcessTest {
    /**
     * Each test gets its own copy of the profile.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * dc1 in automatic mode and the deployment manager alone: its first cycle starts dc1_node1 as the node agent it plays.
     * Once node1's node agent process joins, the next cycle starts dc1_node1 as a process of that node agent, once, and
     * the node agent's stopProcess stops it.
     */
    @Test
    public void aNodeAgentThatJoinsAfterThePlacementRunsTheMembersOfItsNode() throws Exception {
        CellProcesses cell = new CellProcesses(folder.newFolder().toPath());
        Path dc1 = cell.config().toPath().resolve("cells/exampleCell/dynamicclusters/dc1/dynamiccluster.xml");
        // Automatic mode must be set before the deployment manager starts, so its placement cycles
        // launch dc1_node1.
        Files.writeString(dc1, Files.readString(dc1).replace("operationalMode=\"manual\"", "operationalMode=\"automatic\""));
        Path dmgr = cell.profile.resolve("DeploymentManager0.out");
        try {
            cell.start("DeploymentManager");
            assertTrue(CellProcesses.waitFor(dmgr, "DCPC0133I: .*launchProcess.*dc1_node1. success=true", 150)); // a placement cycle a minute
            Process agent = cell.start("NodeAgent");
            // (?s) lets .* span lines: the join must be followed later in the output by another
            // successful launch of dc1_node1.
            assertTrue(CellProcesses.waitFor(dmgr, "(?s)process exampleCell.node1.dc1_node1 joined the cell.*DCPC0133I: .*dc1_node1. success=true", 150));
            assertEquals(1, processes(agent, "node1/dc1_node1"));
            assertEquals(true, nodeAgent(cell, "stopProcess", "dc1_node1"));
            assertEquals(0, processes(agent, "node1/dc1_node1"));
        } finally {
            cell.stopAll();
        }
    }

    /**
     * With the node agent alone, a second launchProcess of server2 that it runs starts no second process, nor do two at
     * the same moment, and stopProcess ends the one; a launchProcess of no server starts nothing. The scripting client's
     * startMiddlewareServer starts server2 through the node agent.
     */
    @Test
    public void launchingARunningServerStartsNoOtherProcess() throws Exception {
        CellProcesses cell = new CellProcesses(folder.newFolder().toPath());
        try {
            Process agent = cell.start("NodeAgent");
            // An empty server name starts nothing and reports false.
            assertEquals(false, nodeAgent(cell, "launchProcess", ""));
            // A launch from another thread, racing the one below; both report true, yet only one
            // process may result.
            FutureTask<Object> other = new FutureTask<Object>(() -> nodeAgent(cell, "launchProcess", "server2"));
            new Thread(other).start();
            assertEquals(true, nodeAgent(cell, "launchProcess", "server2"));
            assertEquals(true, other.get());
            assertEquals(true, nodeAgent(cell, "launchProcess", "server2"));
            assertEquals(1, processes(agent, "node1/server2"));
            assertEquals(true, nodeAgent(cell, "stopProcess", "server2"));
            // Not just server2: no live process of the node agent is left at all.
            assertEquals(0, agent.descendants().filter(ProcessHandle::isAlive).count());
            assertEquals(0, cell.admin("startMiddlewareServer", "-nodeName", "node1", "-serverName", "server2"));
            assertEquals(1, processes(agent, "node1/server2"));
        } finally {
            cell.stopAll();
        }
    }

    /** Invokes the operation on node1's node agent MBean for the server, over the node agent's connector. */
    private static Object nodeAgent(CellProcesses cell, String operation, String server) throws Exception {
        // The example's connector port 8878 maps to the free port of the copy.
        try (JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:"
                + cell.port(8878) + "/jmxrmi"))) {
            MBeanServerConnection agent = connector.getMBeanServerConnection();
            // The wildcard admits any further key properties; the first match is taken.
            ObjectName name = agent.queryNames(new ObjectName("WebSphere:type=NodeAgent,node=node1,*"), null).iterator().next();
            return agent.invoke(name, operation, new Object[] {server}, new String[] {String.class.getName()});
        }
    }

    /** The live processes that the process started for node/server. */
    private static long processes(Process parent, String server) {
        // Matches on the command line ending in " node/server", the last argument start passes. A
        // process whose command line is unknown never counts.
        return parent.descendants().filter(p -> p.isAlive() && p.info().commandLine().orElse("").endsWith(" " + server)).count();
    }
}
