/*
 * Drives the routing policy rules commands for router odr1 through AdminLauncher on a small
 * generated configuration, and provides the shared helpers the other rules tests import.
 * configRoot writes the cell, node, router, cluster and service class documents. run prefixes the
 * config root and command name to the arguments and returns "code: output". args splits a scope
 * string into words, and document reads a written file back. One test walks a full create, add,
 * change, list and remove cycle. The other checks that each bad request fails with exit code 1 and
 * leaves the rules as they were.
 */
package com.ibm.ws.xd.config.rules.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.launch.AdminLauncher;

/** The routing policy rules commands, run through the admin launcher on a small config root. */
public class RoutingPolicyRulesCommandProviderTest {
    /**
     * The scope words are joined by single spaces and args splits them again, which works only
     * because no value here contains a space.
     */
    static final String ODR = "-odrname odr1 -nodename n1";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Reassigned by setUp before every test, so each test starts from a fresh root.
     */
    File root;

    /** A cell c1 with node n1 holding the router odr1, a cluster cl1, and a service class with Gold_TC. */
    static File configRoot(TemporaryFolder temp) throws IOException {
        // newFolder refuses a name it has already made, so configRoot can be called only once per
        // TemporaryFolder.
        File root = temp.newFolder("config");
        // xmi ends with "xmlns:" and schemas starts with "=", so xmi + prefix + schemas + schema
        // path forms the namespace declaration for the root element's own prefix.
        String xmi = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:";
        String schemas = "=\"http://www.ibm.com/websphere/appserver/schemas/";
        // The commands look up cell c1, node n1, router odr1 and cluster cl1 by these paths under
        // the root.
        write(root, "cells/c1/cell.xml", "<topology.cell:Cell " + xmi + "topology.cell" + schemas + "5.0/topology.cell.xmi\" name=\"c1\"/>");
        write(root, "cells/c1/nodes/n1/node.xml", "<topology.node:Node " + xmi + "topology.node" + schemas + "5.0/topology.node.xmi\" name=\"n1\"/>");
        write(root, "cells/c1/nodes/n1/servers/odr1/server.xml", "<process:Server " + xmi + "process" + schemas + "5.0/process.xmi\" name=\"odr1\"/>");
        write(root, "cells/c1/clusters/cl1/cluster.xml",
                "<topology.cluster:ServerCluster " + xmi + "topology.cluster" + schemas + "5.0/topology.cluster.xmi\" name=\"cl1\"/>");
        // Unlike the other documents, the service class uses the 6.0 schema path; its Gold_TC is
        // the only transaction class the service rule commands can find.
        write(root, "cells/c1/serviceclasses/SC1/serviceclass.xml", "<servicepolicy:ServiceClass " + xmi + "servicepolicy" + schemas
                + "6.0/servicepolicy.xmi\" name=\"SC1\"><transactionClasses name=\"Gold_TC\"/></servicepolicy:ServiceClass>");
        return root;
    }

    private static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        // mkdirs creates the nested directories; Files.write creates the file or truncates an
        // existing one.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs one command as the scripting client does; returns its exit code and output as "code: output". */
    static String run(File root, String command, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The launcher's arguments are the config root path, then the command name, then the
        // caller's arguments unchanged, so a value with spaces such as "uri = '/a'" stays one
        // argument.
        String[] all = new String[args.length + 2];
        all[0] = root.getPath();
        all[1] = command;
        System.arraycopy(args, 0, all, 2, args.length);
        // The tests expect 0 for success and 1 for a refused command.
        int code = AdminLauncher.run(new PrintStream(out, true), all);
        // Only the ends are trimmed, so multi-line output keeps its inner newlines, for example
        // "0: 1 uri = '/a' ...\n5 uri = '/c' ...".
        return code + ": " + out.toString().trim();
    }

    /**
     * Example: args(ODR, "-protocol", "HTTP") gives the four scope words followed by "-protocol"
     * and "HTTP", six in all.
     */
    static String[] args(String scope, String... more) {
        String[] words = scope.split(" ");
        String[] all = new String[words.length + more.length];
        System.arraycopy(words, 0, all, 0, words.length);
        System.arraycopy(more, 0, all, words.length, more.length);
        return all;
    }

    /**
     * Reads the whole file as UTF-8 so tests can check for attribute text in it.
     */
    static String document(File root, String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    @Before
    public void setUp() throws IOException {
        root = configRoot(temp);
    }

    @Test
    public void editsTheRoutingRulesOfARouter() throws IOException {
        // createRoutingRules prints a name beginning with "WebSphere:" on success.
        assertTrue(run(root, "createRoutingRules", args(ODR, "-protocol", "HTTP")).startsWith("0: WebSphere:"));
        // A permit action carries a multi-cluster action and routing locations; cluster=c1/cl1
        // points at the cluster configRoot writes.
        assertEquals("0:", run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-priority", "1", "-expression",
                "uri = '/a'", "-actionType", "permit", "-multiclusterAction", "WRR", "-routingLocations", "cluster=c1/cl1")).trim());
        assertEquals("0:", run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-priority", "2", "-expression",
                "uri = '/b'", "-actionType", "reject", "-errorcode", "503")).trim());
        // The rule is found by its expression and moved from priority 2 to 5.
        assertEquals("0:", run(root, "changeRoutingRulePriority", args(ODR, "-protocol", "HTTP", "-priority", "5", "-expression", "uri = '/b'")).trim());
        // This command finds the rule by priority instead, so priority 5 now has expression /c.
        assertEquals("0:", run(root, "changeRoutingRuleExpression", args(ODR, "-protocol", "HTTP", "-priority", "5", "-expression", "uri = '/c'")).trim());
        assertEquals("0:", run(root, "changeRoutingRuleAction", args(ODR, "-protocol", "HTTP", "-priority", "5", "-actionType", "redirect",
                "-redirectURL", "http://host/c")).trim());
        // The list prints one line per rule as "priority expression action", with the action parts
        // joined by colons, here priority 1 before 5.
        assertEquals("0: 1 uri = '/a' permit:WRR:cluster=c1/cl1\n5 uri = '/c' redirect:http://host/c",
                run(root, "listRoutingRules", args(ODR, "-protocol", "HTTP")));
        // Removal names the rule by expression only.
        assertEquals("0:", run(root, "removeRoutingRule", args(ODR, "-protocol", "HTTP", "-expression", "uri = '/a'")).trim());
        // Router rules live under the server's rules directory, one directory per kind, protocol
        // and serverRequest.
        String rules = document(root, "cells/c1/nodes/n1/servers/odr1/rules/routing_HTTP_serverRequest/rules.xml");
        // The rule is stored with matchExpression, matchAction and priority attributes in that
        // order.
        assertTrue(rules, rules.contains("matchExpression=\"uri = '/c'\" matchAction=\"redirect:http://host/c\" priority=\"5\""));
        assertTrue(rules, !rules.contains("/a"));

        // only SIP rules have a default action that can be changed
        run(root, "createRoutingRules", args(ODR, "-protocol", "SIP"));
        assertEquals("0:", run(root, "changeRoutingDefaultRulesAction", args(ODR, "-protocol", "SIP", "-actionType", "permit",
                "-multiclusterAction", "Failover", "-routingLocations", "server=c1/n1/s1")).trim());
        // The SIP default action is written as matchAction in the SIP rules.xml, as
        // "permit:Failover:server=c1/n1/s1".
        assertTrue(document(root, "cells/c1/nodes/n1/servers/odr1/rules/routing_SIP_serverRequest/rules.xml")
                .contains("matchAction=\"permit:Failover:server=c1/n1/s1\""));
        // SIP rules are written in the SIP language: the common operands and the sip.xml variables, no HTTP uri
        assertEquals("0:", run(root, "addRoutingRule", args(ODR, "-protocol", "SIP", "-priority", "1", "-expression", "percentage < 50",
                "-actionType", "reject", "-errorcode", "503")).trim());
        assertEquals("0: 1 percentage < 50 reject:503", run(root, "listRoutingRules", args(ODR, "-protocol", "SIP")));
        // uri is refused for SIP; only the exit code is pinned, not the message.
        assertTrue(run(root, "addRoutingRule", args(ODR, "-protocol", "SIP", "-priority", "2", "-expression", "uri = '/a'",
                "-actionType", "reject", "-errorcode", "503")).startsWith("1: "));
    }

    @Test
    public void refusesWrongRulesWithTheBundleMessage() {
        // Setup: an HTTP rule with priority 1 and expression /a, against which the duplicate
        // checks below run.
        run(root, "createRoutingRules", args(ODR, "-protocol", "HTTP"));
        run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-priority", "1", "-expression", "uri = '/a'", "-actionType", "reject", "-errorcode", "503"));
        // The malformed "= =" fails with code 1; the message text is not pinned.
        assertTrue(run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-priority", "2", "-expression", "uri = = '/b'",
                "-actionType", "reject", "-errorcode", "503")).startsWith("1: "));
        // Each refusal prints the bundle's message ID and text joined by a colon; reject needs
        // -errorcode.
        assertEquals("1: WXRS0113E:A parameter is missing. HTTP rule routing policy action type reject requires errorcode.",
                run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-priority", "2", "-expression", "uri = '/b'", "-actionType", "reject")));
        assertEquals("1: WXRS0120E:A parameter is missing. HTTP rule routing policy action type localResource requires localResourcePath.",
                run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-priority", "2", "-expression", "uri = '/b'", "-actionType", "localResource")));
        // A repeated expression is refused even though priority 2 is free.
        assertEquals("1: WXRS0107E:Rules object routing_HTTP_serverRequest already contains rule uri = '/a'.", run(root, "addRoutingRule",
                args(ODR, "-protocol", "HTTP", "-priority", "2", "-expression", "uri = '/a'", "-actionType", "reject", "-errorcode", "503")));
        assertEquals("1: WXRS0109E:Priority 1 already exists. Rule uri = '/b' cannot be created.", run(root, "addRoutingRule",
                args(ODR, "-protocol", "HTTP", "-priority", "1", "-expression", "uri = '/b'", "-actionType", "reject", "-errorcode", "503")));
        assertEquals("1: WXRS0111E:HTTP rule multi-cluster routing policy Error is not valid.", run(root, "addRoutingRule", args(ODR, "-protocol",
                "HTTP", "-priority", "2", "-expression", "uri = '/b'", "-actionType", "permit", "-multiclusterAction", "Error", "-routingLocations", "cluster=c1/cl1")));
        // server=c1/cl1 is refused, while cluster=c1/cl1 is accepted above.
        assertEquals("1: WXRS0112E:HTTP rule routing locations, server=c1/cl1, are not valid.", run(root, "addRoutingRule", args(ODR, "-protocol",
                "HTTP", "-priority", "2", "-expression", "uri = '/b'", "-actionType", "permit", "-multiclusterAction", "WRR", "-routingLocations", "server=c1/cl1")));
        // Only SIP has a changeable default action, so the HTTP request fails with WXRS0103E.
        assertEquals("1: WXRS0103E:Rules based on the HTTP protocol are not supported for serverRequest objects.",
                run(root, "changeRoutingDefaultRulesAction", args(ODR, "-protocol", "HTTP", "-actionType", "reject", "-errorcode", "404")));
        assertEquals("1: WXRS0101E:ODR odr9 on node n1 cannot be found. Provide a valid ODR for rules creation.",
                run(root, "listRoutingRules", "-protocol", "HTTP", "-odrname", "odr9", "-nodename", "n1"));
        // With neither -odrname nor -clustername given, no scope can be resolved.
        assertEquals("1: WXRS0100E:Either the cluster or the on demand router that the rule is associated with must be specified.",
                run(root, "listRoutingRules", "-protocol", "HTTP"));
        // The missing -priority is reported by the launcher's parameter check even though
        // -errorcode is also absent, so required parameters are checked before the action's own
        // rules.
        assertEquals("1: Required parameter priority is not found for command addRoutingRule.",
                run(root, "addRoutingRule", args(ODR, "-protocol", "HTTP", "-expression", "uri = '/b'", "-actionType", "reject")));
        // After all the refusals only the first rule remains, so none of the failed commands wrote
        // anything.
        assertEquals("0: 1 uri = '/a' reject:503", run(root, "listRoutingRules", args(ODR, "-protocol", "HTTP")));
    }
}
