/*
 * Tests the work class manager API on a cell that holds application shop with its edition
 * shop-edition2, and provides the configRoot, write and read fixtures that the other work class
 * tests import. One test uses an edition manager and a routing manager to create, edit and remove
 * work classes, modules and match rules, then checks the XML written by ws.save. Another test
 * lists an edition that is not installed, and a third runs the rule validators on valid and
 * invalid expressions. Each test works in a workspace named after this class, and tearDown removes
 * it.
 */
package com.ibm.ws.xd.config.workclass.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.workclass.exceptions.CannotRemoveWorkClassException;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidWorkClassExpressionException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassRulesUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import com.ibm.wsspi.classify.RuleParserException;

/** The work class API on a cell holding application shop with its edition 2 (deployments/shop-edition2). */
public class WorkClassManagerFactoryTest {
    /**
     * Folder of the edition's work classes, relative to the config root.
     */
    private static final String EDITION = "cells/c1/applications/shop.ear/deployments/shop-edition2/workclasses/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File root;
    private WorkSpace ws;

    /** A cell c1 (the extension enabled), as its deployment manager sees it. */
    public static File configRoot(TemporaryFolder temp) throws IOException {
        // Writes a minimal cell.xml, points the JVM-wide workspace and repository roots at the new
        // folder, and registers an admin service for the deployment manager process. Because these
        // are static settings, each test that calls this rebinds them to its own temporary folder.
        File root = temp.newFolder("config");
        write(root, "cells/c1/cell.xml", "<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
                + "xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c1\"/>");
        System.setProperty("xd.enabled", "true");
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        System.setProperty("was.repository.root", root.getPath());
        // Registers the process as the deployment manager; MiddlewareAppMonitorTest swaps in an
        // application server service to check that its component refuses to start there.
        AdminServiceFactory.setAdminService(new AdminService("c1", "dmgrNode", "dmgr", "DeploymentManager", "DEPLOYMENT_MANAGER"));
        ConfigPackage.registerAll();
        return root;
    }

    /**
     * Creates any missing parent folders first, so a deep path such as a module descriptor can be
     * written into an empty root.
     */
    public static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the whole file as UTF-8 so assertions can search the XML text.
     */
    public static String read(File root, String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    @Before
    public void setUp() throws Exception {
        root = configRoot(temp);
        // The directory must exist for shop-edition2 to count as installed;
        // listsNoWorkClassesOfAnEditionNotInstalled uses shop-edition3, which has no directory.
        new File(root, "cells/c1/applications/shop.ear/deployments/shop-edition2").mkdirs();
        // Named workspace; tearDown removes it so the next test does not see changes left unsaved
        // here.
        ws = WorkSpaceManagerFactory.getManager().getWorkSpace("WorkClassManagerFactoryTest");
    }

    @After
    public void tearDown() throws Exception {
        WorkSpaceManagerFactory.getManager().removeWorkSpace("WorkClassManagerFactoryTest");
    }

    @Test
    public void editsTheWorkClassesOfAnApplicationEdition() throws Exception {
        // mgr edits work classes at the edition level, and routing edits those at the application
        // level.
        WorkClassManager mgr = WorkClassManagerFactory.getAppWorkClassManager(ws, "shop", "shop-edition2");
        DefaultWorkClassCreationUtil.createDefaultWC("shop", WorkClassType.HTTPWORKCLASS_LITERAL, mgr, "shop-edition2");
        DefaultWorkClassCreationUtil.addDefaultWCM("shop.war", "shop", WorkClassType.HTTPWORKCLASS_LITERAL, mgr, "shop-edition2");
        WorkClassManager routing = WorkClassManagerFactory.getAppRoutingWorkClassManager(ws, "shop");
        DefaultWorkClassCreationUtil.createDefaultWC("shop", WorkClassType.HTTPWORKCLASS_LITERAL, routing, "shop-edition2");

        mgr.createWorkClass("Gold", WorkClassType.HTTPWORKCLASS_LITERAL, "Gold_TC", "cart requests");
        String moduleId = WorkClassXDUtil.generateWorkClassModuleId("Gold", "shop", "shop.war");
        mgr.addWorkClassModule("Gold", moduleId, "shop.war", "/cart/*");
        mgr.addMatchRule("Gold", "Gold_TC", "uri like '/cart/%'", 1);
        mgr.addMatchRule("Gold", "Silver_TC", "port = 9080", 2);
        // Rules are identified by their expression, so this changes the action of the priority 1
        // rule only.
        mgr.changeMatchRuleAction("Gold", "uri like '/cart/%'", "Platinum_TC");
        // Moves the port rule from priority 2 to 5. That rule is removed below, so the saved
        // document keeps only the uri rule at priority 1.
        mgr.changeMatchRulePriority("Gold", 2, 5);
        mgr.changeWorkClassModuleMatchExpression("Gold", moduleId, "/cart/*.jsp");
        mgr.removeMatchRule("Gold", "port = 9080");
        // Edits stay in the workspace until save, and the assertions that follow read the files on
        // disk.
        ws.save();

        String defaults = read(root, EDITION + "Default_HTTP_WC/workclass.xml");
        assertTrue(defaults, defaults.contains("name=\"Default_HTTP_WC\" description=\"\" matchAction=\"Default_TC\""));
        assertTrue(defaults, defaults.contains("id=\"Default_HTTP_WC:!:shop:!:shop.war\" moduleName=\"shop.war\" matchExpression=\"*\""));
        assertTrue(read(root, "cells/c1/applications/shop.ear/workclasses/Default_HTTP_WC/workclass.xml").contains("matchAction=\"permit:shop-edition2\""));
        String gold = read(root, EDITION + "Gold/workclass.xml");
        assertTrue(gold, gold.contains("name=\"Gold\" description=\"cart requests\" matchAction=\"Gold_TC\""));
        assertTrue(gold, gold.contains("moduleName=\"shop.war\" matchExpression=\"/cart/*.jsp\""));
        assertTrue(gold, gold.contains("matchExpression=\"uri like '/cart/%'\" matchAction=\"Platinum_TC\" priority=\"1\""));
        // No trace of the removed port rule may remain in the document.
        assertFalse(gold, gold.contains("9080"));

        // names are unique ignoring case, default work classes stay, and an expression is in a work class only once
        try {
            // "GOLD" differs from "Gold" only in case and is still refused.
            mgr.createWorkClass("GOLD", WorkClassType.HTTPWORKCLASS_LITERAL, "Gold_TC", "");
            fail();
        } catch (WorkClassAlreadyExistsException expected) {
        }
        try {
            mgr.removeWorkClass("Default_HTTP_WC");
            fail();
        } catch (CannotRemoveWorkClassException expected) {
        }
        try {
            // The expression already exists in Gold, so a different priority does not make it
            // acceptable.
            mgr.addMatchRule("Gold", "Gold_TC", "uri like '/cart/%'", 3);
            fail();
        } catch (InvalidWorkClassExpressionException expected) {
        }

        // The module is removed before the work class itself is removed.
        mgr.removeWorkClassModule("Gold", moduleId);
        mgr.removeWorkClass("Gold");
        ws.save();
        assertFalse(new File(root, EDITION + "Gold").exists());
        // Only Default_HTTP_WC remains after Gold is removed.
        assertEquals(1, mgr.getWorkClasses().size());
        try {
            mgr.getWorkClass("Gold");
            fail();
        } catch (WorkClassNotFoundException expected) {
        }
    }

    @Test
    public void listsNoWorkClassesOfAnEditionNotInstalled() throws Exception {
        // An edition without a directory yields an empty list instead of an exception.
        assertTrue(WorkClassManagerFactory.getAppWorkClassManager(ws, "shop", "shop-edition3").getWorkClasses().isEmpty());
    }

    @Test
    public void refusesRulesWithInvalidExpressionsOrOperands() throws Exception {
        // Both calls must return without an exception: validateRule checks the syntax of the HTTP
        // rule, and validateRuleWithInput also checks operand values.
        WorkClassRulesUtil.validateRule("HTTP", "uri like '/cart/%' or uri in ('/a', '/b')");
        WorkClassRulesUtil.validateRuleWithInput("clientipv4 like '10.1.%.%' and port like '90_0'");
        // A null key means only the syntax is checked, and any exception counts as a refusal.
        assertRefused("uri = = '/cart'", null);
        assertRefused("clientipv4 = '10.1.300.1'", "rule.validator.invalid.ipv4address");
        assertRefused("port in (80, 70000)", "rule.validator.invalid.port");
        assertRefused("serverhost = 'a_b'", "rule.validator.invalid.hostname");
        assertRefused("clienthost = 'web%'", "rule.validator.invalid.like");
        assertRefused("clientipv6 = '1::2'", "rule.validator.invalid.ipv6address");
        // The invalid host name is nested inside not and a parenthesised or, and the quoted text
        // contains the word "and", yet its key is still reported.
        assertRefused("uri = '/a' and not (port = 80 or clienthost like 'web and%')", "rule.validator.invalid.hostname");
        // The IPv4 operands here are valid, so the refusal has to come from the port part.
        assertRefused("clientipv4 in ('10.1.1.1', '10.1.1.2') or port between 80 and 90", "rule.validator.invalid.port");
    }

    /**
     * With a null key the rule goes to validateRule, and any exception passes. With a key it goes
     * to validateRuleWithInput and must fail with a RuleParserException whose message equals that
     * key. fail throws an AssertionError, which is an Error, so it is not caught by either catch
     * below.
     */
    private static void assertRefused(String rule, String key) throws Exception {
        try {
            if (key == null) {
                WorkClassRulesUtil.validateRule("HTTP", rule);
            } else {
                WorkClassRulesUtil.validateRuleWithInput(rule);
            }
            fail(rule);
        } catch (RuleParserException e) {
            assertTrue(rule + ": " + e.getMessage(), key == null || key.equals(e.getMessage()));
        } catch (Exception e) {
            assertTrue(rule + ": " + e, key == null);
        }
    }
}
