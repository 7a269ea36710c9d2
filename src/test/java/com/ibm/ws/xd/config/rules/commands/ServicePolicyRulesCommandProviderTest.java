/*
 * Walks the service policy rules commands on cluster cl1: create, add, change priority, expression
 * and action, remove, then list. It also checks refusals for an unknown transaction class, an
 * unknown cluster and an unknown rule. The shared helpers come from
 * RoutingPolicyRulesCommandProviderTest, and Gold_TC exists only because configRoot writes it.
 */
package com.ibm.ws.xd.config.rules.commands;

import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.args;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.configRoot;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.document;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The service policy rules commands on a cluster, run through the admin launcher. */
public class ServicePolicyRulesCommandProviderTest {
    /**
     * The cluster and protocol go together in one string, so args gives every command both.
     */
    private static final String CLUSTER = "-clustername cl1 -protocol HTTP";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void editsTheServiceRulesOfACluster() throws Exception {
        File root = configRoot(temp);
        // Success prints a name beginning with "WebSphere:".
        assertTrue(run(root, "createServiceRules", args(CLUSTER)).startsWith("0: WebSphere:"));
        assertEquals("0:", run(root, "addServiceRule", args(CLUSTER, "-priority", "1", "-expression", "uri = '/a'", "-transactionClass", "Gold_TC")).trim());
        assertEquals("0:", run(root, "addServiceRule", args(CLUSTER, "-priority", "2", "-expression", "uri = '/b'", "-transactionClass", "Gold_TC")).trim());
        // The rule is found by expression and moved from priority 2 to 3.
        assertEquals("0:", run(root, "changeServiceRulePriority", args(CLUSTER, "-priority", "3", "-expression", "uri = '/b'")).trim());
        // This command finds the rule by priority, so priority 3's expression becomes /c.
        assertEquals("0:", run(root, "changeServiceRuleExpression", args(CLUSTER, "-priority", "3", "-expression", "uri = '/c'")).trim());
        // Sets priority 1's transaction class to the same Gold_TC; that rule is then removed by
        // expression.
        assertEquals("0:", run(root, "changeServiceRuleAction", args(CLUSTER, "-priority", "1", "-transactionClass", "Gold_TC")).trim());
        assertEquals("0:", run(root, "removeServiceRule", args(CLUSTER, "-expression", "uri = '/a'")).trim());
        // Only the rule at priority 3 is left, printed as "priority expression transactionClass".
        assertEquals("0: 3 uri = '/c' Gold_TC", run(root, "listServiceRules", args(CLUSTER)));
        // Cluster rules live under the cluster's rules directory, and the transaction class is
        // stored as matchAction.
        assertTrue(document(root, "cells/c1/clusters/cl1/rules/service_HTTP_serverRequest/rules.xml")
                .contains("matchExpression=\"uri = '/c'\" matchAction=\"Gold_TC\" priority=\"3\""));

        // Bronze_TC is refused because service class SC1 holds only Gold_TC.
        assertEquals("1: WXRS0105E:The transaction class Bronze_TC was not found.",
                run(root, "addServiceRule", args(CLUSTER, "-priority", "4", "-expression", "uri = '/d'", "-transactionClass", "Bronze_TC")));
        assertEquals("1: WXRS0102E:Cluster cl9 cannot be found. Provide a valid cluster for rules creation.",
                run(root, "listServiceRules", "-clustername", "cl9", "-protocol", "HTTP"));
        // The expected text has a space after the colon, so it is matched exactly as the bundle
        // prints it.
        assertEquals("1: WXRS0108E: Rule uri = '/x' was not found.", run(root, "removeServiceRule", args(CLUSTER, "-expression", "uri = '/x'")));
    }
}
