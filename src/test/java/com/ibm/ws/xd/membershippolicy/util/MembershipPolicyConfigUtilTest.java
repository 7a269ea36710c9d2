package com.ibm.ws.xd.membershippolicy.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.DynamicClusterCommandsTest;

/** Membership policies evaluated over the nodes of a cell (dmgrNode, and node1 and node2 of NG1 with the extension). */
public class MembershipPolicyConfigUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void aPolicySelectsTheNodesItsExpressionHoldsFor() throws Exception {
        WorkSpace ws = new WorkSpace("policy", DynamicClusterCommandsTest.configRoot(temp));
        try {
            assertArrayEquals(new String[] {"node1", "node2"}, MembershipPolicyConfigUtil.getDynamicClusterNodes(DynamicClusterCommandsTest.POLICY, ws));
            assertArrayEquals(new String[] {"dmgrNode", "node2"},
                    MembershipPolicyConfigUtil.getDynamicClusterNodes("node_name = 'node2' or node_property$com.ibm.websphere.wxdopProductShortName is null", ws));
            assertArrayEquals(new String[0], MembershipPolicyConfigUtil.getDynamicClusterNodes("node_nodegroup = 'NG2'", ws));
            assertArrayEquals(new String[0], MembershipPolicyConfigUtil.getDynamicClusterNodes("", ws));
            assertEquals("NG1", MembershipPolicyConfigUtil.getNodeGroupName(DynamicClusterCommandsTest.POLICY));
            assertEquals("", MembershipPolicyConfigUtil.getNodeGroupName("node_name = 'node2'"));
            try {
                MembershipPolicyConfigUtil.getDynamicClusterNodes("node_color = 'blue'", ws);
                fail("an unknown operand is refused");
            } catch (Exception expected) {
            }
        } finally {
            ws.discard();
        }
    }
}
