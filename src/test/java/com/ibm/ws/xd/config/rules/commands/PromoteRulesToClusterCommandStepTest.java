/*
 * Checks that turning a router into a new on-demand-router cluster carries the router's rules over
 * to the cluster. Each test builds a fresh config root, creates router odr2 from the odr template,
 * and edits its rules. It then runs createCluster with -convertServer and reads the rules back
 * through the cluster-scoped list commands and the cluster's rules.xml. The helpers come from
 * RoutingPolicyRulesCommandProviderTest, so every result reads "code: output".
 */
package com.ibm.ws.xd.config.rules.commands;

import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.configRoot;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.document;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The promoteSIPRules step of createCluster: a router made into a cluster hands its rules to the cluster. */
public class PromoteRulesToClusterCommandStepTest {
    /**
     * Each test gets its own temporary folder, so rules written by one test cannot show up in the
     * other.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void promotesTheRoutersRulesToTheNewCluster() throws Exception {
        File root = configRoot(temp);
        // configRoot only seeds router odr1, so the router to be converted is made here from the
        // odr template.
        run(root, "createOnDemandRouter", "n1", "-name", "odr2", "-templateName", "odr");
        run(root, "addRoutingRule", "-odrname", "odr2", "-nodename", "n1", "-protocol", "HTTP", "-priority", "1", "-expression", "uri = '/a'",
                "-actionType", "reject", "-errorcode", "503");
        // The SIP default action becomes reject with error code 404, and the test checks it in the
        // cluster's SIP rules.xml at the end.
        run(root, "changeRoutingDefaultRulesAction", "-odrname", "odr2", "-nodename", "n1", "-protocol", "SIP", "-actionType", "reject",
                "-errorcode", "404");
        // Gold_TC is accepted because configRoot writes service class SC1 holding that transaction
        // class.
        run(root, "addServiceRule", "-odrname", "odr2", "-nodename", "n1", "-protocol", "HTTP", "-priority", "2", "-expression", "uri = '/b'",
                "-transactionClass", "Gold_TC");

        // run trims the output, so success with nothing printed yields "0: " and the extra trim
        // reduces it to "0:".
        assertEquals("0:", run(root, "createCluster", "-clusterConfig", "[-clusterName odrs -clusterType ONDEMAND_ROUTER]",
                "-convertServer", "[-serverNode n1 -serverName odr2]").trim());
        assertTrue(document(root, "cells/c1/clusters/odrs/cluster.xml").contains("memberName=\"odr2\""));
        // The query names the cluster, not the router, so a match shows that the rule was copied
        // to cluster scope with its priority and its action "reject:503".
        assertEquals("0: 1 uri = '/a' reject:503", run(root, "listRoutingRules", "-clustername", "odrs", "-protocol", "HTTP"));
        assertEquals("0: 2 uri = '/b' Gold_TC", run(root, "listServiceRules", "-clustername", "odrs", "-protocol", "HTTP"));
        // The default action is stored as matchAction, with the action type and error code joined
        // by a colon.
        assertTrue(document(root, "cells/c1/clusters/odrs/rules/routing_SIP_serverRequest/rules.xml").contains("matchAction=\"reject:404\""));
    }

    @Test
    public void promotesARedirectToAUrlWithAPort() throws Exception {
        File root = configRoot(temp);
        run(root, "createOnDemandRouter", "n1", "-name", "odr2", "-templateName", "odr");
        run(root, "addRoutingRule", "-odrname", "odr2", "-nodename", "n1", "-protocol", "HTTP", "-priority", "1", "-expression", "uri = '/a'",
                "-actionType", "redirect", "-redirectURL", "http://host:8080/a");

        assertEquals("0:", run(root, "createCluster", "-clusterConfig", "[-clusterName odrs -clusterType ONDEMAND_ROUTER]",
                "-convertServer", "[-serverNode n1 -serverName odr2]").trim());
        assertEquals("0: 1 uri = '/a' redirect:http://host:8080/a", run(root, "listRoutingRules", "-clustername", "odrs", "-protocol", "HTTP"));
    }
}
