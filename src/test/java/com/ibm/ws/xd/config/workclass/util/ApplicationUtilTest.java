/*
 * Provides installShop, which writes the shop application's descriptors into a new config root,
 * and checks that ApplicationUtil lists applications, editions, modules, web services, URIs and
 * EJBs by reading them. Deployment shop holds the application.xml, web.xml, webservices.xml and
 * ejb-jar.xml, while shop-edition2 is only an empty directory that counts as a second edition.
 * DefaultWorkClassCommandProviderTest uses the same fixture. tearDown removes the workspace the
 * tests open.
 */
package com.ibm.ws.xd.config.workclass.util;

import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.configRoot;
import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;

/** The applications, editions and modules of the cell as the work class pages and install hooks list them. */
public class ApplicationUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Application shop (editions shop and shop-edition2): web module shop.war with a web service, EJB module cart.jar. */
    public static File installShop(TemporaryFolder temp) throws Exception {
        // configRoot has to run first, because it creates the root folder and sets the system
        // properties the workspace reads.
        File root = configRoot(temp);
        // An empty directory is enough for shop-edition2 to be listed as an edition next to shop.
        new File(root, "cells/c1/applications/shop.ear/deployments/shop-edition2").mkdirs();
        String ear = "cells/c1/applications/shop.ear/deployments/shop/";
        // The context root is written without a leading slash, and getContextRoot is expected to
        // return "/shop".
        write(root, ear + "META-INF/application.xml", "<application><module><web><web-uri>shop.war</web-uri>"
                + "<context-root>shop</context-root></web></module><module><ejb>cart.jar</ejb></module></application>");
        write(root, ear + "shop.war/WEB-INF/web.xml", "<web-app><servlet-mapping><servlet-name>s</servlet-name>"
                + "<url-pattern>cart/*</url-pattern></servlet-mapping></web-app>");
        // The web service description sits in shop.war, so listWebServiceModuleNames is expected
        // to return that web module.
        write(root, ear + "shop.war/WEB-INF/webservices.xml", "<webservices><webservice-description>"
                + "<webservice-description-name>ShopService</webservice-description-name></webservice-description></webservices>");
        write(root, ear + "cart.jar/META-INF/ejb-jar.xml", "<ejb-jar><enterprise-beans><session><ejb-name>Cart</ejb-name>"
                + "</session></enterprise-beans></ejb-jar>");
        return root;
    }

    @After
    public void tearDown() throws Exception {
        // The workspace name matches the one opened in the test, so each run starts without the
        // previous run's workspace.
        WorkSpaceManagerFactory.getManager().removeWorkSpace("ApplicationUtilTest");
    }

    @Test
    public void listsApplicationsEditionsAndModulesFromTheInstalledArchive() throws Exception {
        installShop(temp);
        WorkSpace ws = WorkSpaceManagerFactory.getManager().getWorkSpace("ApplicationUtilTest");
        assertArrayEquals(new String[] {"shop"}, ApplicationUtil.listApplications(ws));
        assertArrayEquals(new String[] {"shop", "shop-edition2"}, ApplicationUtil.listApplicationEditions("shop", ws));
        assertArrayEquals(new String[] {"shop.war"}, ApplicationUtil.listWebModuleNames("shop", ws));
        assertArrayEquals(new String[] {"cart.jar"}, ApplicationUtil.listEJBModuleNames("shop", ws));
        assertArrayEquals(new String[] {"shop.war"}, ApplicationUtil.listWebServiceModuleNames("shop", ws));
        // JMS lists every module, the web module before the EJB module, in descriptor order.
        assertArrayEquals(new String[] {"shop.war", "cart.jar"}, ApplicationUtil.listJMSModuleNames("shop", ws));
        assertArrayEquals(new String[] {"ShopService"}, ApplicationUtil.listWebServices("shop", "shop.war", ws));
        assertArrayEquals(new String[] {"/cart/*"}, ApplicationUtil.listURIs("shop", "shop.war", ws));
        assertArrayEquals(new String[] {"Cart"}, ApplicationUtil.listEJBNames("shop", "cart.jar", ws));
        assertEquals("/shop", ApplicationUtil.getContextRoot("shop", "shop.war", ws));
        assertTrue(ApplicationUtil.isEJBModule("shop", "cart.jar", ws));
    }

    /** A process that builds no target tree (the scripting client) finds no routing rule pointing at an edition. */
    @Test
    public void findsNoRoutingRulesOfAnEditionWithoutATargetTree() throws Exception {
        installShop(temp);
        // The edition is passed as "edition2", and the test expects an empty result.
        assertEquals(0, ApplicationUtil.checkODCWorkClassActions("shop", "edition2").size());
    }
}
