/*
 * Tests how the per-instance maximum limits set on a cluster combine along the containment chain
 * of server and node. The helper effectiveMax builds a fresh map each time with a node and a
 * server of the cluster on it, and sets a limit for each of the two. It then asks for the
 * effective maximum above the server. Going by the assertions, −1 sets no limit, the smallest
 * non-negative limit wins (0 included), and when both are −1 the result is Integer.MAX_VALUE.
 */
package com.ibm.apc.brain.mapping.container;

import static org.junit.Assert.assertEquals;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.PlaceConfig;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.impl.artefacts.CntrFactory;
import com.ibm.apc.placemap.impl.artefacts.CntrInstanceFactory;
import com.ibm.apc.placemap.impl.artefacts.NodeFactory;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CntrWrapperImplTest {

    private static int effectiveMax(Integer onServer, Integer onNode) throws Exception {
        PlaceMap map = new PlaceMap(new PlaceConfig(), new Date(0));
        CntrInstance node = NodeFactory.createNode(null, "node", null);
        map.addCntrInst(node);
        Map<PrimInstName<PrimCntr>, Integer> max = new HashMap<PrimInstName<PrimCntr>, Integer>();
        // The key is the instance name the server gets when it is created below, so this limit
        // applies to it.
        max.put(new PrimInstName<PrimCntr>("server"), onServer);
        max.put(node.getInstName(), onNode);
        CntrWrapperImpl dc = new CntrWrapperImpl(CntrFactory.createCntr(null, "dc", OperationalMode.AUTOMATIC, null,
                null, null, null, null, null, null, max, null));
        // The server is created inside the node named by node.getInstName(), which puts the node's
        // limit on the chain above it.
        CntrInstance server = dc.createInstInCntrInst(map,
                CntrInstanceFactory.createCntrInstance(null, "server", dc.getInside(), node.getInstName()));
        return dc.getEffectiveMaxInstancesAboveCntrInst(map, server.getInstName());
    }

    @Test
    public void theTightestNonNegativeLimitUpTheChainApplies() throws Exception {
        assertEquals(3, effectiveMax(-1, 3));
        assertEquals(2, effectiveMax(2, 3));
        assertEquals(0, effectiveMax(4, 0));
        assertEquals(Integer.MAX_VALUE, effectiveMax(-1, -1));
    }
}
