/*
 * Checks that the background load predictor returns, per node, the background the work profiler
 * last sent. The mantle is initialized first, then the cell's predictor instance; an AlphaMessage
 * carrying only a node background is sent through the alpha sender for the cell's WSMM config, and
 * the test polls until the predictor reflects it.
 */
package com.ibm.apc.xd.background.predictor.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.apc.xd.ApcTestCell;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.ws.xd.arfm.WsmmMantleComponent;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.comm.CommFactory;

import org.junit.Test;

public class APCXDBLPImplTest {

    /** The background load of a node (processor not used by the servers placed) is what the work profiler last sent for it. */
    @Test
    public void aNodesBackgroundIsWhatTheWorkProfilerSent() throws Exception {
        ApcTestCell.create();
        new WsmmMantleComponent().initialize(null);
        APCXDBLPImpl blp = APCXDBLPImpl.getInstance(ApcTestCell.CELL);
        try {
            // Before any message, a node's background is 0.
            assertEquals(0f, blp.predictNodeBackground("node1"), 0f);
            AlphaMessage msg = new AlphaMessage();
            msg.cell = ApcTestCell.CELL;
            msg.time = System.currentTimeMillis();
            // No kinds or alphas: the message carries only the node background.
            msg.kinds = new String[0];
            msg.alphas = new float[0];
            msg.nodes = new String[] { "node1" };
            msg.backgrounds = new float[] { 250f };
            CommFactory.getAlphaSender(APCXDPlmtConfig.getWsmmConfigBase(ApcTestCell.CELL), false).sendAlphas(msg);
            // Delivery is asynchronous; polls up to 5 s while the value is still 0.
            for (int i = 0; i < 100 && blp.predictNodeBackground("node1") == 0f; i++) {
                Thread.sleep(50);
            }
            assertEquals(250f, blp.predictNodeBackground("node1"), 0f);
            // The array form answers per node in the order asked, so index 0 is node1.
            assertEquals(250f, blp.predictNodeBackground(new String[] { "node1", "node2" })[0], 0f);
        } finally {
            // Releases the predictor instance even when an assertion fails.
            blp.unhook();
        }
    }
}
