/*
 * Checks that WorkClassCustomPropertyHelper serves the cell's work class custom properties once it
 * is started the way the component loader starts it. The test writes cell.xml through the
 * ConfigRepository, checks that the registration file names DeploymentManager for the helper, and
 * creates the helper reflectively. It then calls initialize and start and reads values through the
 * static getConfigProperty. A second modify of the cell must change the served values, so the
 * helper has to follow repository changes while it is registered as a listener. The finally block
 * removes that listener again.
 */
package com.ibm.ws.xd.config.workclass.customproperty;

import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.configRoot;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;

/** The work class custom properties of the cell, served once the component started in the deployment manager. */
public class WorkClassCustomPropertyHelperTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Wraps the given properties elements in a minimal Cell document for cells/c1/cell.xml, ready
     * to be passed to modify.
     */
    private static DocumentContentSource cell(String properties) {
        String xml = "<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
                + "xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c1\">" + properties + "</topology.cell:Cell>";
        return new DocumentContentSource(new Document("cells/c1/cell.xml"), new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void servesTheCellsWorkClassPropertiesAndFollowsTheirChanges() throws Exception {
        // configRoot sets the system properties and the admin service that the repository depends
        // on, so it has to run before getConfigRepository.
        configRoot(temp);
        ConfigRepository repository = ConfigRepositoryFactory.getConfigRepository();
        repository.modify(cell("<properties name=\"uninstall.checkRoutingRules\" value=\"true\"/><properties name=\"other\" value=\"x\"/>"));
        Properties registrations = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/META-INF/xd-components/025_workclass.properties")) {
            registrations.load(in);
        }
        assertEquals("DeploymentManager", registrations.getProperty(WorkClassCustomPropertyHelper.class.getName()));
        // Creates the helper by class name through its no-argument constructor, as a component
        // loader driven by the registration file would.
        WorkClassCustomPropertyHelper helper = (WorkClassCustomPropertyHelper) Class.forName(WorkClassCustomPropertyHelper.class.getName())
                .getDeclaredConstructor().newInstance();
        helper.initialize(null);
        helper.start();
        try {
            assertEquals("true", WorkClassCustomPropertyHelper.getConfigProperty("uninstall.checkRoutingRules"));
            // A routing check property missing from the cell reads as "false", while the unrelated
            // property "other" is not served at all and reads as null.
            assertEquals("false", WorkClassCustomPropertyHelper.getConfigProperty("deactivate.checkRoutingRules"));
            assertEquals(null, WorkClassCustomPropertyHelper.getConfigProperty("other"));

            // The new cell document has no uninstall property, so the next assertion expects that
            // value to fall back to "false".
            repository.modify(cell("<properties name=\"deactivate.checkRoutingRules\" value=\"true\"/>"));
            assertEquals("false", WorkClassCustomPropertyHelper.getConfigProperty("uninstall.checkRoutingRules"));
            assertEquals("true", WorkClassCustomPropertyHelper.getConfigProperty("deactivate.checkRoutingRules"));
        } finally {
            // Unregisters the helper so that repository changes made by later tests do not reach
            // it.
            repository.removeListener(helper);
        }
    }
}
