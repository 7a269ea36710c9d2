package com.ibm.ws.dwlm.gsc;

import static org.junit.Assert.assertEquals;

import com.ibm.ws.dwlm.controller.DWLMController;
import com.ibm.ws.runtime.launch.ServerLauncher;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.management.JMX;
import javax.management.ObjectName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An on-demand router started on the example cell, to which a generic server cluster was added. */
public class GenericClusterOfExampleCellTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theRouterRunsAControllerForTheGenericClusterOfItsConfig() throws Exception {
        Path from = new File("example").toPath(), profile = tmp.getRoot().toPath(), config = profile.resolve("config");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(profile.resolve(from.relativize(f).toString()).getParent());
                Files.copy(f, profile.resolve(from.relativize(f).toString()));
            }
        }
        Path index = config.resolve("cells/exampleCell/nodes/node1/serverindex.xml"); // the router's proxy on any free ports
        Files.writeString(index, Files.readString(index).replace("port=\"8080\"", "port=\"0\"").replace("port=\"5060\"", "port=\"0\""));
        ServerLauncher router = new ServerLauncher();
        router.start("OnDemandRouter", config.toFile(), null);
        try {
            DWLMController controller = JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
                    new ObjectName("WebSphere:type=DWLM,cluster=gsc1"), DWLMController.class);
            assertEquals(2, controller.getDwlmClusterInfo().getClusterMemberKeys().length);
        } finally {
            router.stop();
        }
    }
}
