/*
 * Tests the install and uninstall of application editions through InstallScheduler,
 * UninstallSchedulerImpl and the deployment wizard, with the extension's task providers taking
 * part. Installs read a generated shop.ear and save into a workspace over a temporary config root,
 * and the test then reads the work class documents that were written. One test clones an edition's
 * custom work class into a new edition and then removes that edition. The other publishes a
 * routing rule in the ODC tree and checks that uninstall refuses the edition it permits to. setUp
 * starts a WorkClassCustomPropertyHelper that tearDown unregisters from the config repository.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.configRoot;
import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.read;
import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.application.InstallScheduler;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.management.application.client.AppDeploymentController;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.management.application.UninstallSchedulerImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.workclass.customproperty.WorkClassCustomPropertyHelper;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/** Installs and uninstalls of application editions with the extension's task providers, as the host runs them. */
public class XDTaskProviderTest {
    /**
     * Every edition of shop is kept under this one shop.ear directory, with each edition's files
     * in deployments/<edition>.
     */
    private static final String SHOP = "cells/c1/applications/shop.ear/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private File root;
    private String ear;
    private WorkSpace ws;
    private WorkClassCustomPropertyHelper properties;

    /** shop.ear: web module shop.war (a servlet mapping and a web service), EJB module cart.jar. */
    static String shopEar(TemporaryFolder temp) throws IOException {
        // Named shop.ear in the temporary folder; the modules are built as zip bytes and stored as
        // entries of the ear.
        File file = temp.newFile("shop.ear");
        // The web module has a servlet mapping and a web service, and the EJB module has one
        // session bean, so the install can write HTTP, SOAP, IIOP and JMS default work classes.
        Files.write(file.toPath(), zip("META-INF/application.xml", "<application><display-name>shop</display-name><module><web><web-uri>shop.war"
                + "</web-uri><context-root>shop</context-root></web></module><module><ejb>cart.jar</ejb></module></application>",
                "shop.war", zip("WEB-INF/web.xml", "<web-app><servlet-mapping><url-pattern>/cart/*</url-pattern></servlet-mapping></web-app>",
                        "WEB-INF/webservices.xml", "<webservices><webservice-description><webservice-description-name>Shop"
                                + "</webservice-description-name></webservice-description></webservices>"),
                "cart.jar", zip("META-INF/ejb-jar.xml", "<ejb-jar><enterprise-beans><session><ejb-name>Cart</ejb-name></session></enterprise-beans></ejb-jar>")));
        return file.getPath();
    }

    /**
     * Entries alternate name and content; content is either raw bytes, as for nested modules, or a
     * string written as UTF-8.
     */
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                out.write(entries[i + 1] instanceof byte[] ? (byte[]) entries[i + 1] : ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        root = configRoot(temp);
        ear = shopEar(temp);
        ws = WorkSpaceManagerFactory.getManager().getWorkSpace("XDTaskProviderTest");
        properties = new WorkClassCustomPropertyHelper();
        // The helper is initialized and started by hand here; tearDown removes it as a config
        // repository listener so it does not outlive this test.
        properties.initialize(null);
        properties.start();
    }

    @After
    public void tearDown() throws Exception {
        ConfigRepositoryFactory.getConfigRepository().removeListener(properties);
        WorkSpaceManagerFactory.getManager().removeWorkSpace("XDTaskProviderTest");
    }

    private void install(Hashtable options) throws Exception {
        // install() must report success, and only ws.save() writes the result to the config root
        // that the asserts read.
        assertTrue(new InstallScheduler(ear, "shop", options, ws).install());
        ws.save();
    }

    @Test
    public void installsEditionsWithTheirWorkClassesAndRemovesThemOnUninstall() throws Exception {
        Hashtable options = new Hashtable();
        options.put("appname", "shop");
        AppDeploymentController wizard = new AppDeploymentController(ear, options);
        // Without an edition option the wizard has no earlier edition to clone from, so the clone
        // task is disabled.
        assertTrue(wizard.getTaskByName(CloneWorkClassClientTask.TaskName).isTaskDisabled());
        // Installed with no options, the application gets its default edition, named shop.
        install(new Hashtable());
        String base = read(root, SHOP + "deployments/shop/workclasses/Default_HTTP_WC/workclass.xml");
        // Default work class module ids join work class, edition and module with ":!:", and the
        // default HTTP match is "*".
        assertTrue(base, base.contains("id=\"Default_HTTP_WC:!:shop:!:shop.war\" moduleName=\"shop.war\" matchExpression=\"*\""));
        assertTrue(read(root, SHOP + "deployments/shop/workclasses/Default_IIOP_WC/workclass.xml").contains("moduleName=\"cart.jar\" matchExpression=\"*:*\""));
        assertTrue(read(root, SHOP + "deployments/shop/workclasses/Default_SOAP_WC/workclass.xml").contains("moduleName=\"shop.war\""));
        String jms = read(root, SHOP + "deployments/shop/workclasses/Default_JMS_WC/workclass.xml");
        assertTrue(jms, jms.contains("moduleName=\"shop.war\"") && jms.contains("moduleName=\"cart.jar\""));
        // Only the HTTP work class also gets an application-level copy, which routes to edition
        // shop; the IIOP one has none.
        assertTrue(read(root, SHOP + "workclasses/Default_HTTP_WC/workclass.xml").contains("matchAction=\"permit:shop\""));
        assertFalse(new File(root, SHOP + "workclasses/Default_IIOP_WC").exists());

        // A custom work class Gold with one module and one match rule is added to edition shop, to
        // be cloned into edition 2.
        WorkClassManager edition1 = WorkClassManagerFactory.getAppWorkClassManager(ws, "shop", "shop");
        edition1.createWorkClass("Gold", WorkClassType.HTTPWORKCLASS_LITERAL, "Gold_TC", "cart");
        edition1.addWorkClassModule("Gold", "Gold:!:shop:!:shop.war", "shop.war", "/cart/*");
        edition1.addMatchRule("Gold", "Platinum_TC", "uri like '/cart/big%'", 1);
        ws.save();

        // the wizard of edition 2 offers to clone the work classes of an earlier edition; the user picks edition shop
        options.put("edition", "2");
        // With edition 2 in the options the wizard now has an earlier edition to offer, so the
        // clone task is enabled.
        wizard = new AppDeploymentController(ear, options);
        AppDeploymentTask clone = wizard.getTaskByName(CloneWorkClassClientTask.TaskName);
        assertFalse(clone.isTaskDisabled());
        // Row 0 of the task data holds the column headings as message keys; row 1 is the first
        // choice.
        assertEquals("CloneWorkClassClientTask.Timestamp.column", clone.getTaskData()[0][CloneWorkClassClientTask.TimestampColumn]);
        clone.setValue(1, CloneWorkClassClientTask.ValueColumn, "shop");
        // saveAndPrereqs copies the chosen edition into the options as cloneWorkClass, which the
        // install below reads.
        wizard.saveAndPrereqs();
        assertEquals("shop", options.get("cloneWorkClass"));
        install(options);
        String gold = read(root, SHOP + "deployments/shop-edition2/workclasses/Gold/workclass.xml");
        // The cloned module id is renamed for shop-edition2 while its match expression and rule
        // stay as they were in edition shop.
        assertTrue(gold, gold.contains("id=\"Gold:!:shop-edition2:!:shop.war\" moduleName=\"shop.war\" matchExpression=\"/cart/*\""));
        assertTrue(gold, gold.contains("matchExpression=\"uri like '/cart/big%'\" matchAction=\"Platinum_TC\" priority=\"1\""));
        assertTrue(new File(root, SHOP + "deployments/shop-edition2/workclasses/Default_HTTP_WC/workclass.xml").exists());

        // Uninstalling edition 2 deletes its deployment directory but leaves edition shop's Gold
        // work class in place.
        assertTrue(new UninstallSchedulerImpl("shop-edition2", new Hashtable(), ws).uninstall());
        ws.save();
        assertFalse(new File(root, SHOP + "deployments/shop-edition2").exists());
        assertTrue(new File(root, SHOP + "deployments/shop/workclasses/Gold/workclass.xml").exists());
    }

    @Test
    public void refusesToUninstallAnEditionThatRoutingRulesPermitTo() throws Exception {
        install(new Hashtable());
        Hashtable edition2 = new Hashtable();
        edition2.put("edition", "2");
        install(edition2);
        // Setting uninstall.checkRoutingRules on the cell switches on the routing rule check at
        // uninstall; it is written straight to the repository, outside the workspace.
        String cell = "<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:topology.cell=\"http:///topology.cell.ecore\" "
                + "name=\"c1\"><properties name=\"uninstall.checkRoutingRules\" value=\"true\"/></topology.cell:Cell>";
        ConfigRepositoryFactory.getConfigRepository().modify(new DocumentContentSource(new Document("cells/c1/cell.xml"),
                new ByteArrayInputStream(cell.getBytes(StandardCharsets.UTF_8))));
        // The rule is published in the "target" ODC tree under cell c1, reusing the cell node when
        // it already exists, as application, web route work class, then rule "1" that permits to
        // shop-edition2.
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCTree tree = odc.mgr.getTree("target", odc.cellGroup);
        tree.beginTransaction("routing");
        ODCNode cellNode = tree.getRoot().getChild(odc.cell, "c1");
        ODCNode edition = tree.createNode("shop-edition2", odc.application, cellNode != null ? cellNode : tree.createNode("c1", odc.cell, tree.getRoot()));
        ODCNode rule = tree.createNode("1", odc.rule, tree.createNode("Default_HTTP_WC", odc.webRouteWorkClass, edition));
        rule.setProperty(odc.ruleExpression, "uri like '/cart/%'");
        rule.setProperty(odc.ruleAction, "permit:shop-edition2");
        tree.commitTransaction();
        try {
            // Edition 2 is the target of the permit rule, so its uninstall is refused, while
            // edition shop, which no rule names, can still be removed.
            assertFalse(new UninstallSchedulerImpl("shop-edition2", new Hashtable(), ws).uninstall());
            assertTrue(new UninstallSchedulerImpl("shop", new Hashtable(), ws).uninstall());
            ws.save();
            assertTrue(new File(root, SHOP + "deployments/shop-edition2").exists());
            assertFalse(new File(root, SHOP + "deployments/shop").exists());
        } finally {
            // The edition node is removed in a new transaction so the rule does not stay in the
            // tree for later tests.
            tree.beginTransaction("routing");
            edition.remove();
            tree.commitTransaction();
        }
    }
}
