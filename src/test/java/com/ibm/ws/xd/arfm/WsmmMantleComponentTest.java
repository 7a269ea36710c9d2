/*
 * Brings up the mantle component in a deployment manager of cell c1 and checks the controller
 * config that WsmmConfigFactory.getDirectCtl builds from the ArfmProfile files. Setup order
 * matters: the profile is installed first, because its initializer sets and then clears system
 * properties, and only then are xd.enabled, the admin service, was.repository.root, a fresh
 * ConfigRepository and the model packages set up. A handler collects SEVERE records from
 * DirectConfigTracker. The component is then created by name from its registration and initialized
 * and started. The tests check the merged values, live updates through repository.modify, and
 * refusal to initialize when xd.enabled is false.
 */
package com.ibm.ws.xd.arfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.proxy.ProxyAdapter;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WsmmMantleComponentTest {

    /**
     * Used to save changed cell.xml documents so the component sees the change.
     */
    private static ConfigRepository repository;
    /**
     * SEVERE messages from DirectConfigTracker in arrival order; the first test reads only the
     * first one.
     */
    private static final List<String> errors = new ArrayList<String>();

    /**
     * A deployment manager's profile: the profile-wide and the cell arfm.cfg, and in the cell's config
     * the request flow manager document and cell custom properties.
     */
    @BeforeClass
    public static void startAsTheLauncherDoes() throws Exception {
        ArfmProfile.install();
        // Set again because ArfmProfile's initializer cleared it.
        System.setProperty("xd.enabled", "true");
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        System.setProperty("was.repository.root", new File(ArfmProfile.ROOT, "config").getPath());
        // The service is removed before it is looked up, after was.repository.root is set, and
        // removed again in tearDown.
        WsServiceRegistry.removeService(ConfigRepository.class);
        repository = (ConfigRepository) WsServiceRegistry.getService(ConfigRepository.class);
        ConfigPackage.registerAll();
        Logger.getLogger("com.ibm.ws.xd.arfm.config.DirectConfigTracker").addHandler(new Handler() {
            public void publish(LogRecord r) {
                if (r.getLevel() == Level.SEVERE) errors.add(r.getMessage());
            }
            public void flush() { }
            public void close() { }
        });

        Properties registrations = new Properties();
        try (InputStream in = WsmmMantleComponentTest.class.getResourceAsStream("/META-INF/xd-components/006_ibm.properties")) {
            registrations.load(in);
        }
        // The mantle is registered for four process types, while the controller component is
        // registered for the deployment manager only.
        assertEquals("DeploymentManager,NodeAgent,ManagedProcess,OnDemandRouter",
                registrations.getProperty(WsmmMantleComponent.class.getName()));
        ComponentImpl component = (ComponentImpl) Class.forName(WsmmMantleComponent.class.getName()).getDeclaredConstructor().newInstance();
        component.initialize(null);
        component.start();
    }

    @AfterClass
    public static void tearDown() {
        // Clears what setup set, so later test classes in the same JVM start without it.
        System.clearProperty("was.repository.root");
        System.clearProperty("xd.enabled");
        WsServiceRegistry.removeService(ConfigRepository.class);
    }

    /** The controller's config: the cell file overrides the profile file; times, limits and custom properties from the cell config. */
    @Test
    public void loadsArfmCfgFilesAndTheCellConfig() {
        GRMConfig ctl = WsmmConfigFactory.getDirectCtl("c1", new ProxyAdapter("c1"));
        // The cell arfm.cfg's 70 wins over the profile file's 50, while QueueType comes only from
        // the profile file.
        assertEquals(70, ctl.getMaxImportance());
        assertEquals("MM1", ctl.getQueueType());
        // The document's minimum length of 2 comes back as two minutes in milliseconds, and
        // maximumCPUUtilization 80 comes back as 0.8.
        assertEquals(2 * 60 * 1000, ctl.getControlCycle());
        assertEquals(6, ctl.getWindowSizeInPeriods());
        assertEquals(0.8f, ctl.getCputilThresh(), 1e-6);
        assertFalse(ctl.getManageCpu());
        // The divisor 3 from the custom properties replaces the file's VirtualToPhysicalRatio of
        // 4.
        assertEquals("the concurrency divisor beats the file's ratio", 3f, ctl.getVirtualToPhysicalRatio(), 0);
        assertEquals("a bad custom property keeps its value", 1f, ctl.getBorrowFactorLimit(), 0);
        assertTrue(errors.toString(), errors.get(0).contains("property=arfmBorrowFactorLimit, val='abc'"));

        // Cell c2 has no folder under the profile, so every value comes from defaults, for example
        // a 60000 ms cycle.
        GRMConfig other = WsmmConfigFactory.getDirectCtl("c2", new ProxyAdapter("c2"));
        assertEquals("a cell without the document gets the model's defaults", 60 * 1000, other.getControlCycle());
    }

    /** A saved change of the cell document reaches the configs already handed out; removed properties fall back to their defaults. */
    @Test
    public void followsChangesOfTheCellDocument() throws Exception {
        // Fetched before the change, so the asserts below check that the same object is updated in
        // place.
        GRMConfig ctl = WsmmConfigFactory.getDirectCtl("c1", new ProxyAdapter("c1"));
        // The new document holds only arfmMode, so the divisor and arfmManageCpu are gone and fall
        // back to 1 and true.
        byte[] changed = ArfmProfile.cellXml("arfmMode", "Manual").getBytes(StandardCharsets.UTF_8);
        repository.modify(new DocumentContentSource(new Document("cells/c1/cell.xml"), new ByteArrayInputStream(changed)));
        // Checked right after modify returns, so the test relies on the update being applied
        // during that call.
        assertTrue(ctl.isNearlyManual());
        assertEquals(1f, ctl.getVirtualToPhysicalRatio(), 0);
        assertTrue(ctl.getManageCpu());

        // Saves the original cell document again, so whichever test runs after this one sees the
        // starting config.
        repository.modify(new DocumentContentSource(new Document("cells/c1/cell.xml"),
                new ByteArrayInputStream(ArfmProfile.CELL_XML.getBytes(StandardCharsets.UTF_8))));
        assertFalse(ctl.isNearlyManual());
    }

    @Test
    public void isDisabledWithoutTheExtension() throws Exception {
        System.setProperty("xd.enabled", "false");
        try {
            new WsmmMantleComponent().initialize(null);
            // Runs only if initialize returned normally; the AssertionError it throws is not
            // caught by the catch below.
            fail();
        } catch (ComponentDisabledException expected) {
        } finally {
            // Restored in finally so the other tests keep the extension enabled even if this one
            // fails.
            System.setProperty("xd.enabled", "true");
        }
    }
}
