/*
 * Builds a minimal configuration root on disk, with cell c1 and an empty folder for node n1, then
 * starts a local config service and opens a session. A ruleset of type HTTP is added for router
 * odr2 on node n1 through the session's workspace. getRuleset must then return it by name, router
 * and node. No folder exists for odr2, so the add has to cope with a router that has no server
 * context.
 */
package com.ibm.ws.xd.config.ruleset.commands.helpers;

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
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpaceManager;

/** A ruleset of a router added to the workspace and read back through the router's servers path. */
public class ODRCommandHelperTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void rulesetAddedForARouterWithoutAServerContextIsFoundAgain() throws Exception {
        File root = temp.newFolder("config");
        // Only the node folder is made; there is no servers/odr2 folder under it.
        new File(root, "cells/c1/nodes/n1").mkdirs();
        Files.write(new File(root, "cells/c1/cell.xml").toPath(), ("<topology.cell:Cell xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:topology.cell="
                + "\"http://www.ibm.com/websphere/appserver/schemas/5.0/topology.cell.xmi\" name=\"c1\"/>").getBytes(StandardCharsets.UTF_8));
        // Points the workspace manager at the temporary root before the config service is created.
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        ConfigPackage.registerAll();
        ConfigServiceFactory.createConfigService(true, null);
        Session session = new Session();

        Ruleset ruleset = RulesetCommandHelper.getRulesetFactory().createRuleset();
        ruleset.setName("rs1");
        ruleset.setType("HTTP");
        ODRCommandHelper.addRulesetToWorkSpace("odr2", "n1", ruleset, WorkspaceHelper.getWorkspace(session));
        // Checking the type rather than the name shows the stored ruleset itself came back, not
        // just a match on rs1.
        assertEquals("HTTP", ODRCommandHelper.getRuleset("rs1", "odr2", "n1", session).getType());
    }
}
