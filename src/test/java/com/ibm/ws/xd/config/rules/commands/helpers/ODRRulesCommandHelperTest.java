/*
 * Builds a minimal configuration root on disk, with cell c1 and an empty folder for node n1, then
 * starts a local config service and opens a session. A Rules object is added for router odr2 on
 * node n1 through the session's workspace. getRules must then find it by rule name, router and
 * node. The root holds no folder for odr2, so the add has to work for a router that has no server
 * context yet.
 */
package com.ibm.ws.xd.config.rules.commands.helpers;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpaceManager;

/** Rules of a router added to the workspace and read back through the router's servers path. */
public class ODRRulesCommandHelperTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void rulesAddedForARouterWithoutAServerContextAreFoundAgain() throws Exception {
        File root = temp.newFolder("config");
        // Only the node folder is made; no servers/odr2 folder exists under it.
        new File(root, "cells/c1/nodes/n1").mkdirs();
        Files.write(new File(root, "cells/c1/cell.xml").toPath(), ("<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:topology.cell="
                + "\"http://www.ibm.com/websphere/appserver/schemas/5.0/topology.cell.xmi\" name=\"c1\"/>").getBytes(StandardCharsets.UTF_8));
        // Points the workspace manager at the temporary root before the config service below is
        // created.
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        ConfigPackage.registerAll();
        ConfigServiceFactory.createConfigService(true, null);
        Session session = new Session();

        Rules rules = RulesCommandHelper.getRulesFactory().createRules();
        rules.setName("routing_HTTP_serverRequest");
        // The workspace passed here is the session's, so the lookup through the same session can
        // see the uncommitted addition.
        ODRRulesCommandHelper.addRulesToWorkSpace("odr2", "n1", rules, WorkspaceHelper.getWorkspace(session));
        // The names match only if the rules were stored where the lookup by router and node
        // searches.
        assertEquals("routing_HTTP_serverRequest", ODRRulesCommandHelper.getRules("routing_HTTP_serverRequest", "odr2", "n1", session).getName());
    }
}
