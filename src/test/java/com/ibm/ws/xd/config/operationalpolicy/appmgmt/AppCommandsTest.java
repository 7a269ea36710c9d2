package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.launch.AdminLauncher;
import com.ibm.ws.odc.xd.XDTreeBuilderTest;

/** Job: the scripting client's application commands run the extension's install, update and uninstall tasks. */
public class AppCommandsTest {
    private static final String SHOP = "cells/exampleCell/applications/shop.ear/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File config;

    /**
     * The config directory always goes first, before the command's own arguments.
     */
    private String run(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] all = new String[args.length + 1];
        all[0] = config.getPath();
        System.arraycopy(args, 0, all, 1, args.length);
        // The result reads as exit code, colon, printed output, for example 0: shop installed.
        return AdminLauncher.run(new PrintStream(out, true), all) + ": " + out.toString().trim();
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(config, path).toPath()), StandardCharsets.UTF_8);
    }

    private void edit(String path, String from, String to) throws IOException {
        Files.write(new File(config, path).toPath(), read(path).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * On a copy of the example cell, with the example's shop application (expanded): the install writes the default work
     * classes, a second edition takes over the first's, an update keeps them, and the uninstall of an edition that a
     * routing rule permits to is refused.
     */
    @Test
    public void installsEditionsAndRefusesToUninstallOneThatARoutingRulePermitsTo() throws Exception {
        // Each test works on its own copy of the example cell, so the edits below do not carry
        // over.
        config = XDTreeBuilderTest.exampleCell(tmp);
        String shop = new File("example/installableApps/shop").getAbsolutePath();
        assertEquals("0: shop installed", run("installApp", shop));
        String wc = SHOP + "deployments/shop/workclasses/Default_HTTP_WC/workclass.xml";
        // Edition 1's default work class is changed to Gold_TC, so the second edition's copy can
        // be seen to come from it and not from the defaults.
        edit(wc, "matchAction=\"Default_TC\"", "matchAction=\"Gold_TC\"");
        assertEquals("0: shop-edition2 installed", run("installApp", shop, "-edition", "2"));
        String wc2 = SHOP + "deployments/shop-edition2/workclasses/Default_HTTP_WC/workclass.xml";
        assertTrue(read(wc2).contains("matchAction=\"Gold_TC\""));
        assertEquals("0: shop-edition2 updated", run("updateApp", "shop-edition2", "-contents", shop));
        // The update must leave the copied work class as it was.
        assertTrue(read(wc2).contains("matchAction=\"Gold_TC\""));
        // an application installed straight as an edition gets its application-wide routing work class
        assertEquals("0: outlet-edition1 installed", run("installApp", shop, "-appname", "outlet", "-edition", "1"));
        // Installed straight as edition 1 under the name outlet, the application still gets an
        // application-level work class that routes the shop.war module.
        assertTrue(read("cells/exampleCell/applications/outlet.ear/workclasses/Default_HTTP_WC/workclass.xml")
                .contains("moduleName=\"shop.war\""));

        // An application-level rule now permits traffic to shop-edition2.
        edit(SHOP + "workclasses/Default_HTTP_WC/workclass.xml", "</workclass:WorkClass>",
                "<matchRules matchExpression=\"uri like '/shop/cart/%'\" matchAction=\"permit:shop-edition2\" priority=\"1\"/></workclass:WorkClass>");
        // The self-closing cell element is opened so the property can be added. The routing rule
        // check on uninstall only runs with this property set to true.
        edit("cells/exampleCell/cell.xml", "name=\"exampleCell\"/>",
                "name=\"exampleCell\"><properties name=\"uninstall.checkRoutingRules\" value=\"true\"/></topology.cell:Cell>");
        assertEquals("1: The uninstall of shop-edition2 was refused or it is not installed.", run("uninstallApp", "shop-edition2"));
        // A refused uninstall leaves the edition's deployment on disk.
        assertTrue(new File(config, SHOP + "deployments/shop-edition2").isDirectory());
    }
}
