/*
 * Tests importNode run through the admin launcher, including the step that creates default work
 * classes for the applications a node brings in. The test builds a cell root that holds a system
 * application and a separate archive that holds node n2 and a bank application, each with a single
 * web module. It then checks that the node and bank's work classes are written into the cell, and
 * that the system application gets no work class directories.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt.includeapps;

import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.read;
import static com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.launch.AdminLauncher;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactoryTest;

/** importNode with the step that creates the default work classes of the applications, run through the admin launcher. */
public class XDIncludeAppsTaskProviderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Each application has one web module, named in application.xml and backed by an empty
     * web.xml, enough for a default HTTP work class.
     */
    private static void application(File root, String path, String module) throws Exception {
        write(root, path + "META-INF/application.xml", "<application><module><web><web-uri>" + module + "</web-uri></web></module></application>");
        write(root, path + module + "/WEB-INF/web.xml", "<web-app/>");
    }

    @Test
    public void importsANodeAndCreatesTheDefaultWorkClassesOfTheApplications() throws Exception {
        File root = WorkClassManagerFactoryTest.configRoot(temp);
        // A system application already in the cell, used to check that import leaves system
        // applications without work classes.
        application(root, "cells/c1/systemApps/isclite.ear/deployments/isclite/", "isclite.war");
        File archive = temp.newFolder("n2");
        // The archive mirrors a config tree holding node n2 and the bank application that the
        // import brings in.
        write(archive, "cells/c1/nodes/n2/node.xml", "<topology.node:Node xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" "
                + "xmlns:topology.node=\"http:///topology.node.ecore\" name=\"n2\"/>");
        application(archive, "cells/c1/applications/bank.ear/deployments/bank/", "bank.war");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The launcher output is the failure message, so a non-zero exit code shows what
        // importNode printed.
        assertEquals(out.toString(), 0, AdminLauncher.run(new PrintStream(out, true), root.getPath(), "importNode", "-archive", archive.getPath()));

        assertTrue(new File(root, "cells/c1/nodes/n2/node.xml").isFile());
        String bank = "cells/c1/applications/bank.ear/";
        // The imported bank gets the edition-level default HTTP work class for its module and,
        // below, an application-level one that permits to edition bank.
        assertTrue(read(root, bank + "deployments/bank/workclasses/Default_HTTP_WC/workclass.xml").contains("moduleName=\"bank.war\""));
        assertTrue(read(root, bank + "workclasses/Default_HTTP_WC/workclass.xml").contains("matchAction=\"permit:bank\""));
        // the managers of system applications keep no work classes
        assertTrue(!new File(root, "cells/c1/systemApps/isclite.ear/xddeployments/isclite/workclasses").exists());
        // Neither the extension's per-edition deployment directory nor its cell-level systemApps
        // directory may hold work classes for isclite.
        assertTrue(!new File(root, "cells/c1/xd/systemApps/isclite.ear/workclasses").exists());
    }
}
