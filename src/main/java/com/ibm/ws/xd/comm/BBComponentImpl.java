/*
 * Holds one process-wide Adapter whose subscriptions sit in two maps of lists: one keyed by full
 * topic, one keyed by subject for subscribers to all subtopics. A post is first broadcast to the
 * cell's group, then delivered locally. Posts received from the group are only delivered locally,
 * not broadcast again. The group is joined lazily and only once, under the adapter's lock, by the
 * first post or subscription. Every local delivery, whether posted here or received, takes the
 * next number from one counter, which the subscribers get with the post.
 */
package com.ibm.ws.xd.comm;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.wsgroup.WsGroup;
import com.ibm.ws.wsgroup.WsGroupManagerFactory;
import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.comm.CommSubscriber;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The process's publish/subscribe service for the request flow manager's messages. Posts go to
 * the subscribers of their topic (subject, or subject + "/" + subtopic) and to those subscribed
 * to all subtopics of a subject the topic lies under; closing a post sends them null. Delivery is
 * in posting order on one background thread, or in the posting thread when direct. Posts also go to
 * the cell's other processes over the group messaging service, whose subscribers get them the same way.
 */
public class BBComponentImpl {

    /**
     * Built eagerly when the class loads, so every caller of getInstance shares one adapter and
     * one delivery thread.
     */
    private static final BBComponentImpl instance = new BBComponentImpl();

    private final Adapter adapter = new Adapter();

    public static BBComponentImpl getInstance() {
        return instance;
    }

    public CommAdapter getAdapter() {
        return adapter;
    }

    private static class Adapter implements CommAdapter {

        /**
         * Keyed by the full topic, e.g. "a/b"; only posts to exactly that topic reach these lists.
         */
        private final Map<String, List<CommSubscriber>> exact = new ConcurrentHashMap<String, List<CommSubscriber>>();

        /**
         * Keyed by subject; deliver tests each key with extractSubTopic against the posted topic.
         */
        private final Map<String, List<CommSubscriber>> allSubtopics = new ConcurrentHashMap<String, List<CommSubscriber>>();

        /**
         * Counts deliveries in this process, including posts received from other processes, and
         * numbers each one passed to consumeMaybeLog.
         */
        private final AtomicLong seq = new AtomicLong();

        /** This process's member of the cell's group of comm adapters, joined at the first post or subscription. */
        private WsGroup group;

        /**
         * A single thread runs queued deliveries one at a time in submission order. It is a daemon
         * so it does not keep the JVM alive.
         */
        private final ExecutorService deliverer = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "CommAdapter delivery");
            t.setDaemon(true);
            return t;
        });

        /**
         * A null subtopic gives the subject alone. For example, ("a", "b") gives "a/b".
         */
        private static String topic(String subject, String subtopic) {
            return subtopic == null ? subject : subject + "/" + subtopic;
        }

        /**
         * share(null) joins the group before the first subscription, so posts from other processes
         * reach it. computeIfAbsent creates each list once per key. The copy-on-write list lets
         * deliveries iterate while subscribers are added. Adding the same subscriber twice appends
         * it twice, so it gets each post twice.
         */
        private void add(Map<String, List<CommSubscriber>> m, String key, CommSubscriber sub) {
            share(null);
            m.computeIfAbsent(key, k -> new CopyOnWriteArrayList<CommSubscriber>()).add(sub);
        }

        /**
         * Returns false when the key has no list or the subscriber is not in it. Only one
         * occurrence is removed, and an emptied list stays under its key.
         */
        private static boolean remove(Map<String, List<CommSubscriber>> m, String key, CommSubscriber sub) {
            List<CommSubscriber> l = m.get(key);
            return l != null && l.remove(sub);
        }

        /**
         * Synchronized so that concurrent first callers join and start the group only once. When
         * there is no admin service, group stays null, this call returns, and the next call tries
         * again.
         */
        private synchronized void share(Object[] post) {
            if (group == null) {
                // a process with no name in a cell (a tool) keeps its posts to itself
                if (AdminServiceFactory.getAdminService() == null) return;
                group = WsGroupManagerFactory.getManager().getGroup("xd.comm");
                // A received post goes through deliver rather than post, so it is queued for local
                // subscribers but not broadcast again. Messages that are not Object[] are ignored.
                group.addListener(envelope -> {
                    if (envelope.getMessage() instanceof Object[]) {
                        Object[] p = (Object[]) envelope.getMessage();
                        deliver((String) p[0], p[1], false);
                    }
                });
                group.start();
            }
            if (post != null) group.broadcastMessage(post);
        }

        /**
         * The broadcast happens before the local delivery, so the group join in share also covers
         * a process that only posts.
         */
        private void post(final String topic, final Object information, boolean direct) {
            share(new Object[] { topic, information });
            deliver(topic, information, direct);
        }

        private void deliver(final String topic, final Object information, boolean direct) {
            // The number is taken in the caller's thread, so queued deliveries run in numbering
            // order. A direct delivery runs at once, though, and can come before an earlier post
            // that is still queued.
            final long n = seq.incrementAndGet();
            Runnable delivery = () -> {
                List<CommSubscriber> l = exact.get(topic);
                // Exact subscribers get a null subtopic.
                if (l != null) {
                    for (CommSubscriber s : l) s.consumeMaybeLog(topic, n, null, information);
                }
                // Several all-subtopics keys can match one post. For topic "a/b/c", key "a" gets
                // subtopic "b/c" and key "a/b" gets "c". A post to the subject itself, e.g. "a"
                // under key "a", matches none of these keys.
                for (Map.Entry<String, List<CommSubscriber>> e : allSubtopics.entrySet()) {
                    String sub = extractSubTopic(topic, e.getKey());
                    if (sub != null) {
                        for (CommSubscriber s : e.getValue()) s.consumeMaybeLog(topic, n, sub, information);
                    }
                }
            };
            if (direct) delivery.run(); else deliverer.execute(delivery);
        }

        /**
         * The attributes are not used; the whole subject is the topic, and delivery is always
         * queued.
         */
        public void doPost(String subject, String[] attr, Serializable information) {
            post(subject, information, false);
        }

        public void doPostSubtopic(String subject, String subtopic, String[] attr, Serializable information, boolean direct) {
            post(topic(subject, subtopic), information, direct);
        }

        public void doPostSubtopic(String subject, String subtopic, String[] attr, Serializable information) {
            post(topic(subject, subtopic), information, false);
        }

        public void doPostSubtopic(String subject, String subtopic, Serializable information, boolean direct) {
            post(topic(subject, subtopic), information, direct);
        }

        public void doPostSubtopic(String subject, String subtopic, Serializable information) {
            post(topic(subject, subtopic), information, false);
        }

        /**
         * Posting null information is what closes a topic: its subscribers are called with null.
         */
        public void closePost(String subject) {
            post(subject, null, false);
        }

        public void closePost(String subject, String subtopic) {
            post(topic(subject, subtopic), null, false);
        }

        /**
         * The attributes and direct flag of each subscribe variant are not kept. Whether a post is
         * delivered in the caller's thread is set per post only.
         */
        public void subscribe(String subjectPlusSubtopic, String[] attr, CommSubscriber sub) {
            add(exact, subjectPlusSubtopic, sub);
        }

        public void subscribe(String subjectPlusSubtopic, String[] attr, CommSubscriber sub, boolean direct) {
            add(exact, subjectPlusSubtopic, sub);
        }

        public void subscribe(String subject, String subtopic, String[] attr, CommSubscriber sub) {
            add(exact, topic(subject, subtopic), sub);
        }

        public void subscribe(String subject, String subtopic, CommSubscriber sub, boolean direct) {
            add(exact, topic(subject, subtopic), sub);
        }

        public boolean unsubscribe(String subjectPlusSubtopic, CommSubscriber sub) {
            return remove(exact, subjectPlusSubtopic, sub);
        }

        public boolean unsubscribe(String subject, String subtopic, CommSubscriber sub) {
            return remove(exact, topic(subject, subtopic), sub);
        }

        public void subscribeAllSubtopics(String subject, CommSubscriber sub) {
            add(allSubtopics, subject, sub);
        }

        public void subscribeAllSubtopics(String subject, String[] attr, CommSubscriber sub) {
            add(allSubtopics, subject, sub);
        }

        public void subscribeAllSubtopics(String subject, String[] attr, CommSubscriber sub, boolean direct) {
            add(allSubtopics, subject, sub);
        }

        /**
         * Removes one subscription made by any subscribeAllSubtopics variant for that subject.
         */
        public boolean unubscribeAllSubtopics(String subject, CommSubscriber sub) {
            return remove(allSubtopics, subject, sub);
        }

        /** The part of runningString after prefix and "/", or null when it is not under prefix. */
        public String extractSubTopic(String runningString, String prefix) {
            // The "/" after the prefix is required. For example, ("a/b/c", "a") gives "b/c", but
            // ("ab", "a") gives null.
            return runningString.startsWith(prefix + "/") ? runningString.substring(prefix.length() + 1) : null;
        }

        public void dump(PrintWriter pw) {
            // posts is the delivery counter, so it includes posts received from other processes.
            // The key lists still show topics whose subscribers have all unsubscribed.
            pw.println("CommAdapter: posts=" + seq.get() + ", subscribers=" + new ArrayList<String>(exact.keySet())
                    + ", all-subtopic subscribers=" + new ArrayList<String>(allSubtopics.keySet()));
        }
    }
}
