/*
 * Tests variable expansion in middleware server settings: the syntax that
 * MiddlewareServerHelper.substitute accepts and rejects, and how expandAllVars merges
 * variables.xml maps at cell, node and server scope, with the narrower scope winning. The second
 * test writes three variable maps under a temporary config root and expands paths through a
 * workspace named "variables", which tearDown removes along with the helpers' shared state.
 */
package com.ibm.ws.xd.config.middlewareserver;

import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.XMI;
import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.configRoot;
import static com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerConfigCommandsTest;

/** Variables in a middleware server's settings: their syntax, and the cell, node and server scopes they come from. */
public class MiddlewareServerHelperTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        // This is the workspace name opened in takesAServersVariablesOverItsNodesAndCells.
        WorkSpaceManagerFactory.getManager().removeWorkSpace("variables");
        MiddlewareServerConfigCommandsTest.reset();
    }

    @Test
    public void substitutesVariables() {
        Map vars = new HashMap();
        vars.put("ROOT", "/opt");
        vars.put("CONF", "${ROOT}/conf");
        vars.put("X", "x");
        // Traced: $(CONF) becomes ${ROOT}/conf and then /opt/conf; "$$" gives one "$"; $X without
        // braces gives "x"; the undefined ${NONE} gives nothing; the trailing lone "$" is kept.
        assertEquals("/opt/conf/php.ini $ x [] ", MiddlewareServerHelper.substitute("$(CONF)/php.ini $$ $X [${NONE}] $ ", vars));
        // LOOP refers to itself, so expanding it never ends and must be rejected.
        vars.put("LOOP", "a${LOOP}");
        // Both the self-reference and the missing closing brace must throw
        // IllegalArgumentException; reaching fail means nothing was thrown.
        for (String bad : new String[] {"${LOOP}", "${ROOT"}) {
            try {
                MiddlewareServerHelper.substitute(bad, vars);
                fail(bad);
            } catch (IllegalArgumentException e) {
                // recursive, unterminated
            }
        }
    }

    @Test
    public void takesAServersVariablesOverItsNodesAndCells() throws Exception {
        File root = configRoot(temp);
        // LOGS is defined at cell scope in terms of ROOT, while ROOT is overridden at node scope.
        write(root, "cells/c1/variables.xml", variables("ROOT=/cell", "LOGS=${ROOT}/logs"));
        write(root, "cells/c1/nodes/n1/variables.xml", variables("ROOT=/node"));
        write(root, "cells/c1/nodes/n1/servers/php0/variables.xml", variables("NAME=php0"));
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, root.getPath());
        WorkSpace workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace("variables");
        // LOGS expands with the node's ROOT, giving /node/logs, so the scopes are merged before
        // expansion; the unterminated "${ROOT" is returned unchanged here, where substitute throws
        // on it.
        String[] files = MiddlewareServerHelper.expandAllVars(new String[] {"${LOGS}/${NAME}.log", "${ROOT"},
                workSpace.findContext("cells/c1"), "n1", "php0");
        assertEquals("/node/logs/php0.log", files[0]);
        assertEquals("kept as it is", "${ROOT", files[1]);
    }

    /**
     * Builds a VariableMap document from "name=value" strings; the split limit of 2 lets a value
     * itself contain "=".
     */
    private static String variables(String... entries) {
        StringBuilder map = new StringBuilder("<variables:VariableMap " + XMI + " xmlns:variables=\"http:///variables.ecore\">");
        for (String entry : entries) {
            String[] nameValue = entry.split("=", 2);
            map.append("<entries symbolicName=\"").append(nameValue[0]).append("\" value=\"").append(nameValue[1]).append("\"/>");
        }
        return map.append("</variables:VariableMap>").toString();
    }
}
