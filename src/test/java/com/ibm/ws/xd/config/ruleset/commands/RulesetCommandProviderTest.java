/*
 * Drives the ruleset commands through AdminLauncher, first on router odr1 and then on cluster cl1,
 * using a config root this class writes itself. Its own run puts the scope words after the command
 * name and trims the whole result, so a silent success compares directly to "0:". One test edits
 * rules, rule actions and default actions and checks the list output and ruleset.xml. The other
 * checks that bad edits fail with exit code 1 and leave the ruleset as it was.
 */
package com.ibm.ws.xd.config.ruleset.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.launch.AdminLauncher;

/** The ruleset commands, run through the admin launcher on a small config root. */
public class RulesetCommandProviderTest {
    /**
     * The router scope also names the ruleset rs1, so every command on it addresses the same
     * ruleset.
     */
    static final String ODR = "-odrname odr1 -nodename n1 -rulesetName rs1";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Reassigned by setUp before every test.
     */
    File root;

    /** A cell c1 with node n1 holding the router odr1, and a cluster cl1. */
    @Before
    public void setUp() throws IOException {
        // Unlike configRoot, no service class is written; the ruleset commands use only the router
        // and the cluster.
        root = temp.newFolder("config");
        String xmi = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:";
        // The 5.0 version is already inside schemas, so each document appends only its schema file
        // name.
        String schemas = "=\"http://www.ibm.com/websphere/appserver/schemas/5.0/";
        write("cells/c1/cell.xml", "<topology.cell:Cell " + xmi + "topology.cell" + schemas + "topology.cell.xmi\" name=\"c1\"/>");
        write("cells/c1/nodes/n1/node.xml", "<topology.node:Node " + xmi + "topology.node" + schemas + "topology.node.xmi\" name=\"n1\"/>");
        write("cells/c1/nodes/n1/servers/odr1/server.xml", "<process:Server " + xmi + "process" + schemas + "process.xmi\" name=\"odr1\"/>");
        write("cells/c1/clusters/cl1/cluster.xml",
                "<topology.cluster:ServerCluster " + xmi + "topology.cluster" + schemas + "topology.cluster.xmi\" name=\"cl1\"/>");
    }

    private void write(String path, String text) throws IOException {
        File file = new File(root, path);
        // Creates any missing parent directories before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs one command as the scripting client does, on the scope's words plus more; returns "code: output". */
    private String run(String command, String scope, String... more) {
        // The order is root path, command, scope words, then the remaining arguments unchanged, so
        // values with spaces stay whole.
        List<String> all = new ArrayList<>(Arrays.asList(root.getPath(), command));
        all.addAll(Arrays.asList(scope.split(" ")));
        all.addAll(Arrays.asList(more));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int code = AdminLauncher.run(new PrintStream(out, true), all.toArray(new String[0]));
        // The outer trim removes the space after the colon when the output is empty, giving "0:".
        return (code + ": " + out.toString().trim()).trim();
    }

    @Test
    public void editsARulesetOfARouterAndOfACluster() throws IOException {
        // The ruleset gets type HTTP and defaultContinue false; success prints a name beginning
        // with "WebSphere:".
        assertTrue(run("createRuleset", ODR, "-rulesetType", "HTTP", "-defaultContinue", "false").startsWith("0: WebSphere:"));
        assertEquals("0:", run("addRuleToRuleset", ODR, "-ruleName", "r1", "-rulePriority", "1", "-expression", "uri = '/a'"));
        assertEquals("0:", run("addRuleToRuleset", ODR, "-ruleName", "r2", "-rulePriority", "2", "-expression", "uri = '/b'"));
        // An accessLog value is a list of % directives; "%h %t %r" is accepted, while "h %t" is
        // refused below.
        assertEquals("0:", run("addActionToRule", ODR, "-ruleName", "r1", "-actionName", "a1", "-actionType", "accessLog",
                "-actionValue", "%h %t %r", "-actionContinue", "true"));
        assertEquals("0:", run("addActionToRule", ODR, "-ruleName", "r1", "-actionName", "a2", "-actionType", "header",
                "-actionValue", "x-a", "-actionContinue", "false"));
        // Default actions belong to the ruleset, not to a rule; d2 is removed again before the
        // list.
        assertEquals("0:", run("addDefaultAction", ODR, "-actionName", "d1", "-actionType", "header", "-actionValue", "x-d",
                "-actionContinue", "false"));
        assertEquals("0:", run("addDefaultAction", ODR, "-actionName", "d2", "-actionType", "header", "-actionValue", "x-e",
                "-actionContinue", "true"));
        // Ruleset rules are addressed by name, not by expression as in the routing rules.
        assertEquals("0:", run("changeRulePriority", ODR, "-ruleName", "r2", "-rulePriority", "5"));
        assertEquals("0:", run("changeRuleExpression", ODR, "-ruleName", "r2", "-expression", "uri = '/c'"));
        assertEquals("0:", run("removeActionFromRule", ODR, "-ruleName", "r1", "-actionName", "a2"));
        assertEquals("0:", run("removeDefaultAction", ODR, "-actionName", "d2"));
        assertEquals("0:", run("removeRuleFromRuleset", ODR, "-ruleName", "r1"));
        // The list format: the first line is "name type defaultContinue"; default actions,
        // indented three spaces, are "name type value continue"; rules, also indented three, are
        // "name priority expression". r1 was removed with its action, leaving d1 and r2.
        assertEquals("0: rs1 HTTP false\n   d1 header x-d false\n   r2 5 uri = '/c'", run("listRuleset", ODR));
        // A router's rulesets are stored under its ruleset directory, one directory per ruleset
        // name.
        String document = new String(Files.readAllBytes(new File(root, "cells/c1/nodes/n1/servers/odr1/ruleset/rs1/ruleset.xml").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(document, document.contains("name=\"r2\"") && document.contains("expression=\"uri = '/c'\"") && !document.contains("name=\"r1\""));

        String cluster = "-clustername cl1 -rulesetName rs2";
        // The cluster scope takes -clustername in place of router and node, with a separate
        // ruleset rs2 of type SOAP.
        assertTrue(run("createRuleset", cluster, "-rulesetType", "SOAP", "-defaultContinue", "true").startsWith("0: WebSphere:"));
        // Priority 0 is accepted.
        assertEquals("0:", run("addRuleToRuleset", cluster, "-ruleName", "r1", "-rulePriority", "0", "-expression", "uri = '/s'"));
        assertEquals("0:", run("addActionToRule", cluster, "-ruleName", "r1", "-actionName", "a1", "-actionType", "header",
                "-actionValue", "x-s", "-actionContinue", "true"));
        // A rule's actions are listed below it, indented six spaces, in the same form as default
        // actions.
        assertEquals("0: rs2 SOAP true\n   r1 0 uri = '/s'\n      a1 header x-s true", run("listRuleset", cluster));
    }

    @Test
    public void refusesWrongEditsWithTheBundleMessage() {
        // Setup: rule r1 with priority 1 and action a1, against which the duplicate checks below
        // run.
        run("createRuleset", ODR, "-rulesetType", "HTTP", "-defaultContinue", "false");
        run("addRuleToRuleset", ODR, "-ruleName", "r1", "-rulePriority", "1", "-expression", "uri = '/a'");
        run("addActionToRule", ODR, "-ruleName", "r1", "-actionName", "a1", "-actionType", "header", "-actionValue", "x", "-actionContinue", "true");
        // The malformed "= =" fails with code 1; the message text is not pinned.
        assertTrue(run("addRuleToRuleset", ODR, "-ruleName", "r2", "-rulePriority", "2", "-expression", "uri = = '/b'").startsWith("1: "));
        assertEquals("1: WXRS0630E:Rule name rs1 object already contains rule r1.",
                run("addRuleToRuleset", ODR, "-ruleName", "r1", "-rulePriority", "2", "-expression", "uri = '/b'"));
        // Expected texts such as this one hold two spaces after a full stop and must match
        // exactly.
        assertEquals("1: WXRS0631E:Priority 1 already exists.  Cannot create rule r2.",
                run("addRuleToRuleset", ODR, "-ruleName", "r2", "-rulePriority", "1", "-expression", "uri = '/b'"));
        assertEquals("1: WXRS0637E:Ruleset rs1 object already contains rule r1 with this action a1.", run("addActionToRule", ODR,
                "-ruleName", "r1", "-actionName", "a1", "-actionType", "header", "-actionValue", "y", "-actionContinue", "true"));
        // "h %t" fails because "h" is not a % directive; this message carries no WXRS ID.
        assertEquals("1: Log formats \"h %t\" of action type accessLog are not valid: each format is a % directive, e.g. %h %t %r.",
                run("addActionToRule", ODR, "-ruleName", "r1", "-actionName", "a2", "-actionType", "accessLog", "-actionValue", "h %t",
                        "-actionContinue", "true"));
        assertEquals("1: WXRS0638E:Rule name r9 not found.", run("removeRuleFromRuleset", ODR, "-ruleName", "r9"));
        assertEquals("1: WXRS0639E:Action name a9 not found.", run("removeActionFromRule", ODR, "-ruleName", "r1", "-actionName", "a9"));
        // A missing default action gets the same WXRS0639E as a missing rule action.
        assertEquals("1: WXRS0639E:Action name d9 not found.", run("removeDefaultAction", ODR, "-actionName", "d9"));
        assertEquals("1: WXRS0640E:Ruleset name rs9 not found.", run("listRuleset", "-odrname odr1 -nodename n1 -rulesetName rs9"));
        // IIOP is refused as a ruleset type, while HTTP and SOAP are accepted above.
        assertEquals("1: WXRS0636E:Ruleset type IIOP is invalid.  Please specify valid ruleset type.",
                run("createRuleset", "-clustername cl1 -rulesetName rs3", "-rulesetType", "IIOP", "-defaultContinue", "true"));
        assertEquals("1: WXRS0635E:Cluster cl9 can not be found.  Please provide a valid cluster for ruleset creation.",
                run("listRuleset", "-clustername cl9 -rulesetName rs1"));
        assertEquals("1: WXRS0634E:ODR odr9 on node n1 can not be found.  Please provide a valid ODR for ruleset creation.",
                run("listRuleset", "-odrname odr9 -nodename n1 -rulesetName rs1"));
        // With neither a router nor a cluster given, the ruleset cannot be located.
        assertEquals("1: WXRS0633E:Must specify either the cluster or the on demand router the ruleset is associated with.",
                run("listRuleset", "-rulesetName rs1"));
        // A missing -rulePriority is reported by the launcher's parameter check.
        assertEquals("1: Required parameter rulePriority is not found for command addRuleToRuleset.",
                run("addRuleToRuleset", ODR, "-ruleName", "r2", "-expression", "uri = '/b'"));
        // After the refusals only r1 with its action a1 remains, so none of the failed edits wrote
        // anything.
        assertEquals("0: rs1 HTTP false\n   r1 1 uri = '/a'\n      a1 header x true", run("listRuleset", ODR));
    }
}
