/*
 * Checks that the default work class commands, run through AdminLauncher against the shop
 * application that ApplicationUtilTest.installShop writes, create work class documents and can be
 * repeated. run passes the config root ahead of the command arguments and folds the exit code and
 * the captured output into one string. The test runs both commands twice and then reads the XML
 * they wrote for the edition and for the application's routing level. Last, it compares the exact
 * exit code and message returned when the named deployment or system application does not exist.
 */
package com.ibm.ws.xd.config.workclass.commands;

import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.launch.AdminLauncher;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtilTest;

/** The default work class commands, run through the admin launcher on the installed application shop. */
public class DefaultWorkClassCommandProviderTest {
    /**
     * Path of the installed application, relative to the config root that installShop returns.
     */
    private static final String SHOP = "cells/c1/applications/shop.ear/";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Builds the launcher's argument array with the root path first, so
     * {"createDefaultASPWorkClass", "-appname", "shop"} becomes {root,
     * "createDefaultASPWorkClass", "-appname", "shop"}; trim drops trailing whitespace, so a
     * success that prints nothing reads exactly "0:".
     */
    static String run(File root, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] all = new String[args.length + 1];
        all[0] = root.getPath();
        System.arraycopy(args, 0, all, 1, args.length);
        // The PrintStream flushes automatically, so everything printed is in out before it is
        // read.
        int code = AdminLauncher.run(new PrintStream(out, true), all);
        return (code + ": " + out.toString()).trim();
    }

    @Test
    public void createsTheDefaultWorkClassesOfAnApplicationOnce() throws Exception {
        File root = ApplicationUtilTest.installShop(temp);
        // The second pass expects exit code 0 again, so creating defaults that already exist must
        // not fail.
        for (int i = 0; i < 2; i++) {
            assertEquals("0:", run(root, "createDefaultASPWorkClass", "-appname", "shop"));
            assertEquals("0:", run(root, "createDefaultARPWorkClass", "-appname", "shop"));
        }
        String http = read(root, SHOP + "deployments/shop/workclasses/Default_HTTP_WC/workclass.xml");
        // The module element must be followed directly by the closing tag, so after two runs the
        // document still ends with this one module.
        assertTrue(http, http.contains("id=\"Default_HTTP_WC:!:shop:!:shop.war\" moduleName=\"shop.war\" matchExpression=\"*\"/>\n</workclass:WorkClass>"));
        assertTrue(read(root, SHOP + "deployments/shop/workclasses/Default_SOAP_WC/workclass.xml").contains("moduleName=\"shop.war\""));
        // The IIOP work class is bound to the EJB module cart.jar with "*:*", not to the web
        // module.
        assertTrue(read(root, SHOP + "deployments/shop/workclasses/Default_IIOP_WC/workclass.xml").contains("moduleName=\"cart.jar\" matchExpression=\"*:*\""));
        String jms = read(root, SHOP + "deployments/shop/workclasses/Default_JMS_WC/workclass.xml");
        // The JMS work class lists both the web module and the EJB module.
        assertTrue(jms, jms.contains("moduleName=\"shop.war\"") && jms.contains("moduleName=\"cart.jar\""));
        // Routing work classes sit directly under the application, and their action permits
        // routing to the deployment shop.
        String routing = read(root, SHOP + "workclasses/Default_HTTP_WC/workclass.xml");
        assertTrue(routing, routing.contains("matchAction=\"permit:shop\"") && routing.contains("moduleName=\"shop.war\""));
        assertTrue(new File(root, SHOP + "workclasses/Default_SOAP_WC").exists());
        // A SOAP routing work class is created, but an IIOP one is not.
        assertTrue(!new File(root, SHOP + "workclasses/Default_IIOP_WC").exists());

        // Exact text, including its spacing, and exit code 1 for an edition that has no deployment
        // directory.
        assertEquals("1: WXDO0204E: The application deployment specified, shop-edition9,does not exist.  Please provide a valid Application "
                + "deployment to permit routing to for workclass creation.", run(root, "createDefaultASPWorkClass", "-appname", "shop-edition9"));
        assertEquals("1: WXD00401E: System application, isclite, does not exist.", run(root, "createDefaultSystemSPWorkClass", "-appname", "isclite"));
    }
}
