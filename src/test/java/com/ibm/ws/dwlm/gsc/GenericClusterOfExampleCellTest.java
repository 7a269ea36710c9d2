/*
 * Starts an on-demand router from a cell configuration kept under a temporary folder. It then
 * checks through the platform MBean server that the DWLM controller for cluster gsc1 reports two
 * members, and stops the router even when the check fails.
 */
package com.ibm.ws.dwlm.gsc;

import static org.junit.Assert.assertEquals;

import com.ibm.ws.dwlm.controller.DWLMController;
import com.ibm.ws.runtime.launch.CellProcesses;
import com.ibm.ws.runtime.launch.ServerLauncher;

import java.lang.management.ManagementFactory;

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
        ServerLauncher router = new ServerLauncher();
        // The process is started under the type name OnDemandRouter with the configuration
        // CellProcesses gives for the temporary root.
        router.start("OnDemandRouter", new CellProcesses(tmp.getRoot().toPath()).config(), null);
        try {
            // The proxy only names the MBean; its calls fail if no controller of that name is
            // registered.
            DWLMController controller = JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
                    new ObjectName("WebSphere:type=DWLM,cluster=gsc1"), DWLMController.class);
            assertEquals(2, controller.getDwlmClusterInfo().getClusterMemberKeys().length);
        } finally {
            router.stop();
        }
    }
}
