/*
 * Checks that messages built by CommFactory's senders reach the matching receivers from end to
 * end. The first test sends rate messages over the default transport to several receivers that
 * share one fake adapter. The second sends a transaction map over JMS through a fake topic
 * connection. Configs are fakes built by Fakes.fake from maps of method names to answers.
 * Receivers hand what they get to BlockingQueues, which the tests poll with timeouts rather than
 * reading at once, and every receiver is shut down at the end.
 */
package com.ibm.wsmm.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesReceiver;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.grm.comm.TxMapReceiver;
import com.ibm.wsmm.rqm.ReqQMgrTest;
import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import org.junit.Test;

public class CommFactoryTest {

    /**
     * A fake config that answers getAdapter, getGatewayId and getCommLevel (always 6); a null
     * gatewayId serves both the sender and the receiver that listens on all gateways.
     */
    private static WsmmConfigBase config(WsmmFullAdapter adapter, String gatewayId) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("getAdapter", adapter);
        m.put("getGatewayId", gatewayId);
        m.put("getCommLevel", 6);
        return ReqQMgrTest.Fakes.fake(WsmmConfigBase.class, m);
    }

    /**
     * The client ignores the gateway argument and adds each RatesMessage to into, so the queue is
     * the test's only view of what this receiver got.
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
        // rgone listens on gwA just like ra, so the shutdown below is the only thing that keeps
        // the gwA message out of gone.
        RatesReceiver ra = listen(adapter, "gwA", a), rb = listen(adapter, "gwB", b), rall = listen(adapter, null, all),
                rgone = listen(adapter, "gwA", gone);
        rgone.shutdown();
        RatesSender sender = CommFactory.getRatesSender(config(adapter, null));

        sender.sendRates(new RatesMessage("gwA", new String[] { "gold" }, new double[] { 2.5 }));

        RatesMessage got = a.poll(5, TimeUnit.SECONDS);
        assertEquals("gwA", got.gatewayId);
        assertArrayEquals(new String[] { "gold" }, got.classNames);
        assertEquals(2.5, got.rates[0], 0);
        // The receiver with a null gateway id gets the message addressed to gwA as well.
        assertEquals("gwA", all.poll(5, TimeUnit.SECONDS).gatewayId);
        // The 100 ms wait gives a wrongly routed message time to reach b; one arriving later would
        // go unnoticed.
        assertNull(b.poll(100, TimeUnit.MILLISECONDS));
        // Polls without waiting; by now a and all have received, after the 100 ms wait above.
        assertNull(gone.poll(0, TimeUnit.MILLISECONDS));
        ra.shutdown();
        rb.shutdown();
        rall.shutdown();
    }

    /**
     * The comm settings of a process that talks over JMS: a topic connection on which a message
     * published on a topic reaches the subscriber of that topic name, kept in topics.
     */
    private static WsmmConfigBase jmsConfig(WsmmFullAdapter adapter, final Map<String, BlockingQueue<Message>> topics) {
        Map<String, Object> session = new HashMap<String, Object>();
        // The fake Topic's toString is its name, because subscribers register their queues under
        // topic.toString() and publishers look them up by a[0].toString().
        session.put("createTopic", (Fakes.Fn) a -> {
            Map<String, Object> t = new HashMap<String, Object>();
            t.put("getTopicName", a[0]);
            t.put("toString", a[0]);
            return Fakes.fake(Topic.class, t);
        });
        session.put("createSubscriber", (Fakes.Fn) a -> {
            final Topic topic = (Topic) a[0];
            final BlockingQueue<Message> q = new LinkedBlockingQueue<Message>();
            // A topic's queue exists only once a subscriber is created; a second subscriber on the
            // same name replaces the first one's queue.
            topics.put(topic.toString(), q);
            Map<String, Object> sub = new HashMap<String, Object>();
            sub.put("getTopic", topic);
            sub.put("receive", (Fakes.Fn) r -> {
                try {
                    // receive(timeout) waits that many milliseconds and returns null on timeout or
                    // interrupt, so a receiver loop sees an empty receive in either case.
                    return q.poll((Long) r[0], TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return null;
                }
            });
            return Fakes.fake(TopicSubscriber.class, sub);
        });
        session.put("createPublisher", (Fakes.Fn) a -> {
            final String name = a[0].toString();
            Map<String, Object> pub = new HashMap<String, Object>();
            pub.put("publish", (Fakes.Fn) m -> {
                BlockingQueue<Message> q = topics.get(name);
                // A publish to a topic with no subscriber yet is dropped, which is why the test
                // waits for the subscription before sending.
                return q == null ? null : q.offer((Message) m[0]);
            });
            return Fakes.fake(TopicPublisher.class, pub);
        });
        Map<String, Object> conn = new HashMap<String, Object>();
        conn.put("createTopicSession", Fakes.fake(TopicSession.class, session));
        Map<String, Object> cs = new HashMap<String, Object>();
        cs.put("getTopicConnection", Fakes.fake(TopicConnection.class, conn));
        cs.put("wrapsObject", true);
        // wrapObject puts its second argument in a fake ObjectMessage, and unwrapObject reads it
        // back through getObject, rethrowing JMSException as an unchecked IllegalStateException.
        cs.put("wrapObject", (Fakes.Fn) a -> Fakes.fake(ObjectMessage.class, Collections.singletonMap("getObject", a[1])));
        cs.put("unwrapObject", (Fakes.Fn) a -> {
            try {
                return ((ObjectMessage) a[0]).getObject();
            } catch (JMSException e) {
                throw new IllegalStateException(e);
            }
        });
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("getAdapter", adapter);
        m.put("getUseJms", true);
        m.put("getCommSource", Fakes.fake(WsmmAdapter.CommSource.class, cs));
        return Fakes.fake(WsmmConfigBase.class, m);
    }

    /** Over JMS, the transaction map that the controller publishes reaches the receiver. */
    @Test
    public void aTransactionMapReachesItsReceiverOverJms() throws Exception {
        WsmmFullAdapter adapter = Fakes.adapter("commCell");
        // A concurrent map, because the wait loop below reads it while the receiver makes its
        // subscription.
        Map<String, BlockingQueue<Message>> topics = new ConcurrentHashMap<String, BlockingQueue<Message>>();
        WsmmConfigBase cfg = jmsConfig(adapter, topics);
        final BlockingQueue<Hashtable> maps = new LinkedBlockingQueue<Hashtable>();
        TxMapReceiver receiver = CommFactory.getTxMapReceiver(adapter, maps::add, cfg, "test");
        // Waits up to 100 × 50 ms = 5 s for the receiver to subscribe; sending earlier would lose
        // the map in the fake publisher.
        for (int i = 0; i < 100 && topics.isEmpty(); i++) Thread.sleep(50);
        Hashtable<String, Hashtable<String, Double>> txMap = new Hashtable<String, Hashtable<String, Double>>();
        txMap.put("gold_tc", new Hashtable<String, Double>());
        txMap.get("gold_tc").put("cluster1", 1.0);

        CommFactory.getTxMapSender(cfg).sendTxMap(txMap);

        // Hashtable equality compares contents, so the unwrapped map only has to match gold_tc →
        // {cluster1 → 1.0}.
        assertEquals(txMap, maps.poll(5, TimeUnit.SECONDS));
        receiver.shutdown();
    }
}
