/*
 * Tests the static helpers that read and update the properties of a foreign server component in a
 * server.xml, including properties nested in property groups and addressed by colon-separated
 * paths. The test writes one server document under a temporary config root and points the
 * workspace manager at it through a system property. It then creates the config service and
 * queries and changes the server through the session's workspace. tearDown removes that workspace
 * and resets the shared state behind the command tests' helpers, so the next test starts from an
 * empty repository.
 */
package com.ibm.ws.xd.config.foreignserver.util;

import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.XMI;
import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.configRoot;
import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.foreignservers.ForeignServer;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest;

/** The flags and properties of a foreign server's configuration, found by group path ("endpoint:custom:isCreatable"). */
public class ForeignServerXDUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * The session's toString() names its workspace, and tearDown removes the workspace under that
     * same name.
     */
    private final Session session = new Session();

    @After
    public void tearDown() throws Exception {
        // Without this removal a later test would open the workspace with this test's loaded
        // documents still in it.
        WorkSpaceManagerFactory.getManager().removeWorkSpace(session.toString());
        MiddlewareServerConfigCommandsTest.reset();
    }

    @Test
    public void readsAndSetsThePropertiesOfAForeignServer() throws Exception {
        File root = configRoot(temp);
        // The nesting here is what the group paths resolve through: "secure"=false sits at the
        // top, "port"=8080 is in group "endpoint", and "isCreatable"=true is in group "custom"
        // inside "endpoint".
        write(root, "cells/c1/nodes/n1/servers/php0/server.xml", "<process:Server " + XMI + " xmlns:process=\"http:///process.ecore\""
                + " xmlns:foreignservers=\"http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi\" name=\"php0\">"
                + "<components xsi:type=\"foreignservers:ForeignServer\" name=\"php0\"><configuration name=\"configuration\">"
                + "<properties name=\"secure\" value=\"false\" type=\"boolean\"/><propertyGroups name=\"endpoint\">"
                + "<properties name=\"port\" value=\"8080\" type=\"int\"/><propertyGroups name=\"custom\">"
                + "<properties name=\"isCreatable\" value=\"true\" type=\"boolean\"/></propertyGroups></propertyGroups>"
                + "</configuration></components></process:Server>");
        // The root must be set before the config service is created below, so that the service and
        // the workspace read this temporary tree.
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        ConfigServiceFactory.createConfigService(true, null);
        // isCreatable is true because of the nested endpoint:custom:isCreatable property, and
        // isManageable is false because the document has no such property.
        assertTrue(ForeignServerXDUtil.isCreatable(session, "n1", "php0"));
        assertFalse(ForeignServerXDUtil.isManageable(session, "n1", "php0"));

        ForeignServer server = ForeignServerXDUtil.getForeignServer(WorkspaceHelper.getWorkspace(session), "cells/c1", "n1", "php0");
        assertEquals("8080", ForeignServerXDUtil.getForeignServerPropertyByKey(server, "endpoint:port"));
        // A path to a property that does not exist gives an empty string, not null.
        assertEquals("", ForeignServerXDUtil.getForeignServerPropertyByKey(server, "endpoint:host"));
        Hashtable changes = new Hashtable();
        changes.put("secure", "true");
        // Both a top-level key and a two-group path are changed in one call; "no" is read back as
        // "false" below, so a boolean-typed property is stored as a boolean literal.
        changes.put("endpoint:custom:isCreatable", "no");
        assertTrue(ForeignServerXDUtil.updateForeignServerPropertyByKey(server, changes));
        assertEquals("true", ForeignServerXDUtil.getForeignServerPropertyByKey(server, "secure"));
        assertEquals("false", ForeignServerXDUtil.getForeignServerPropertyByKey(server, "endpoint:custom:isCreatable"));
        changes.clear();
        // The group exists but the property does not, so the update returns false instead of
        // creating it.
        changes.put("endpoint:nosuch", "1");
        assertFalse(ForeignServerXDUtil.updateForeignServerPropertyByKey(server, changes));
    }
}
