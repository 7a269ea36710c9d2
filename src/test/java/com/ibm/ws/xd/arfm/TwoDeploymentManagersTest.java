/*
 * Runs two deployment managers of one cell, the first in a separate process and the second in this
 * JVM with a copy of the first's node config, and checks which one holds the controllers. A
 * root-logger handler collects this JVM's log messages, and the second's placement controller
 * MBean is polled for its Primary attribute. While the first runs, the second must not be primary
 * and must log no ARFM1107I message. After the first process is destroyed, the second must become
 * primary within the polling window and log that message.
 */
package com.ibm.ws.xd.arfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.runtime.launch.ServerLauncher;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job: of two deployment managers of one cell, only the one that started first runs the placement and ARFM
 * controllers; the other takes them over when the first is gone.
 */
public class TwoDeploymentManagersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theSecondDeploymentManagerRunsTheControllersOnlyOnceTheFirstIsGone() throws Exception {
        CellProcesses cell = new CellProcesses(tmp.getRoot().toPath());
        Path nodes = cell.config().toPath().resolve("cells/exampleCell/nodes");
        // Copies every regular file under dmgrNode to the same relative path under dmgrNode2;
        // try-with-resources closes the walk stream.
        try (Stream<Path> files = Files.walk(nodes.resolve("dmgrNode"))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path copy = nodes.resolve("dmgrNode2").resolve(nodes.resolve("dmgrNode").relativize(f).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(f, copy);
            }
        }
        Files.createDirectories(cell.profile.resolve("wstemp")); // where the two hold their lock
        // start returns a Process, so this manager runs outside this JVM, and its log records
        // never reach the handler below.
        Process first = cell.start("DeploymentManager");
        final Queue<String> messages = new ConcurrentLinkedQueue<String>();
        // The handler is never removed; records with a null message are stored as "null".
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) {
                messages.add(String.valueOf(record.getMessage()));
            }

            public void flush() {
            }

            public void close() {
            }
        });
        try {
            new ServerLauncher().start("DeploymentManager", cell.config(), "dmgrNode2/dmgr");
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName apc = new ObjectName("WebSphere:type=PlacementControllerMBean,node=dmgrNode2,*");
            // Waits up to 50 × 100 ms = 5 s for the MBean to register; if it is still missing,
            // next() on the following line throws NoSuchElementException.
            for (int i = 0; i < 50 && mbs.queryNames(apc, null).isEmpty(); i++) Thread.sleep(100);
            apc = mbs.queryNames(apc, null).iterator().next();
            // Leaves 2 s in which a controller that wrongly took over would have shown up before
            // the checks run.
            Thread.sleep(2000);
            assertEquals(Boolean.FALSE, mbs.getAttribute(apc, "Primary"));
            assertTrue(messages.stream().noneMatch(m -> m.startsWith("ARFM1107I")));

            first.destroy();
            // waitFor makes sure the process has exited before polling for the takeover starts.
            first.waitFor();
            // Polls up to 100 × 100 ms = 10 s for Primary to turn true.
            for (int i = 0; i < 100 && !(Boolean) mbs.getAttribute(apc, "Primary"); i++) Thread.sleep(100);
            assertEquals(Boolean.TRUE, mbs.getAttribute(apc, "Primary"));
            assertTrue(messages.stream().anyMatch(m -> m.startsWith("ARFM1107I")));
        } finally {
            cell.stopAll(); // the second ends with this JVM: its placement controller finishes its cycle first
        }
    }
}
