/*
 * Checks the rules step of createOnDemandRouter. A router made from the odr template gets four
 * rules documents (routing and service, HTTP and SIP), each holding only its default action. A
 * router made from another template gets a server.xml but no rules directory.
 */
package com.ibm.ws.xd.config.rules.commands;

import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.configRoot;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.document;
import static com.ibm.ws.xd.config.rules.commands.RoutingPolicyRulesCommandProviderTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The ConfigRulesStep of createOnDemandRouter: a router made from a standard template gets empty rules. */
public class RulesODRConfigStepExtTest {
    /**
     * Each test gets its own temporary folder.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void createsEmptyRulesForANewRouter() throws Exception {
        File root = configRoot(temp);
        assertTrue(run(root, "createOnDemandRouter", "n1", "-name", "odr2", "-templateName", "odr").startsWith("0: WebSphere:"));
        // Router rules sit under the new server's rules directory.
        String odr = "cells/c1/nodes/n1/servers/odr2/rules/";
        // The SIP default routing action is permit with WRR to every module, while HTTP uses WLOR.
        assertTrue(document(root, odr + "routing_SIP_serverRequest/rules.xml").contains("matchAction=\"permit:WRR:module=*/*/*/*\"/>"));
        assertTrue(document(root, odr + "routing_HTTP_serverRequest/rules.xml").contains("matchAction=\"permit:WLOR:module=*/*/*/*\"/>"));
        // Both service documents default to the Default_TC transaction class.
        assertTrue(document(root, odr + "service_SIP_serverRequest/rules.xml").contains("matchAction=\"Default_TC\"/>"));
        assertTrue(document(root, odr + "service_HTTP_serverRequest/rules.xml").contains("matchAction=\"Default_TC\"/>"));

        assertTrue(run(root, "createOnDemandRouter", "n1", "-name", "odr3", "-templateName", "myRouterTemplate").startsWith("0: WebSphere:"));
        assertTrue(new File(root, "cells/c1/nodes/n1/servers/odr3/server.xml").isFile());
        // With template myRouterTemplate the server is still created, but the rules step writes
        // nothing.
        assertFalse(new File(root, "cells/c1/nodes/n1/servers/odr3/rules").exists());
    }
}
