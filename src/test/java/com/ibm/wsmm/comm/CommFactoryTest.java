package com.ibm.wsmm.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesReceiver;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.rqm.ReqQMgrTest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CommFactoryTest {

    /**
     * A null gatewayId makes a receiver listen on all gateways.
     */
    private static WsmmConfigBase config(WsmmFullAdapter adapter, String gatewayId) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("getAdapter", adapter);
        m.put("getGatewayId", gatewayId);
        m.put("getCommLevel", 6);
        return ReqQMgrTest.Fakes.fake(WsmmConfigBase.class, m);
    }

    /**
     * Every message delivered to the client lands in the queue, for the test to poll.
     */
    private static RatesReceiver listen(WsmmFullAdapter adapter, String gatewayId, final BlockingQueue<RatesMessage> into) {
        return CommFactory.getRatesReceiver(adapter, new RatesReceiver.Client() {
            public void consumeRates(String gw, RatesMessage m) { into.add(m); }
        }, config(adapter, gatewayId), "test");
    }

    /**
     * The controller's rate limits reach the gateway they are for, and a listener on all
     * gateways, as typed messages; another gateway and a shut-down receiver hear nothing.
     */
    @Test
    public void typedMessagesReachTheirGatewayOnly() throws Exception {
        WsmmFullAdapter adapter = ReqQMgrTest.Fakes.adapter("commCell");
        BlockingQueue<RatesMessage> a = new LinkedBlockingQueue<RatesMessage>(), b = new LinkedBlockingQueue<RatesMessage>(),
                all = new LinkedBlockingQueue<RatesMessage>(), gone = new LinkedBlockingQueue<RatesMessage>();
        RatesReceiver ra = listen(adapter, "gwA", a), rb = listen(adapter, "gwB", b), rall = listen(adapter, null, all),
                rgone = listen(adapter, "gwA", gone);
        // Shut down before anything is sent, so its queue must stay empty.
        rgone.shutdown();
        RatesSender sender = CommFactory.getRatesSender(config(adapter, null));

        sender.sendRates(new RatesMessage("gwA", new String[] { "gold" }, new double[] { 2.5 }));

        RatesMessage got = a.poll(5, TimeUnit.SECONDS);
        assertEquals("gwA", got.gatewayId);
        assertArrayEquals(new String[] { "gold" }, got.classNames);
        assertEquals(2.5, got.rates[0], 0);
        assertEquals("gwA", all.poll(5, TimeUnit.SECONDS).gatewayId);
        // Given 100 ms after a and all already had the message.
        assertNull(b.poll(100, TimeUnit.MILLISECONDS));
        // Checked only after delivery to the others, so no wait is needed.
        assertNull(gone.poll(0, TimeUnit.MILLISECONDS));
        ra.shutdown();
        rb.shutdown();
        rall.shutdown();
    }
}
