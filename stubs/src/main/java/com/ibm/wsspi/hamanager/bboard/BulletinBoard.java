// Stand-in for the application server's bulletin board: subjects in a scope, and subscriptions to them. Posts reach
// the subscribers of the cell's other processes over the cell's transport (CellBus), and are gone with their process.
package com.ibm.wsspi.hamanager.bboard;

import com.ibm.ws.hamanager.CellBus;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;

public class BulletinBoard {
    static final String SERVICE = "bboard";
    private final String name;
    /** subject + "\n" + server -> the process in another JVM that posted it */
    private final java.util.Map<String, String> remote = new java.util.HashMap<String, String>();

    BulletinBoard(String name) {
        this.name = name;
    }

    public SubjectInfo createSubject(BulletinBoardScope scope, String subjectName) throws HAParameterRejectedException {
        if (scope == null || subjectName == null) {
            throw new HAParameterRejectedException("a subject needs a scope and a name");
        }
        return new SubjectInfo(scope, subjectName);
    }

    public SubjectSubscription subscribe(SubjectInfo subject, SubjectSubscriptionEvents events) throws HAParameterRejectedException {
        if (subject == null || events == null) {
            throw new HAParameterRejectedException("a subscription needs a subject and a listener");
        }
        return deliver(new SubjectSubscription(subject), events, subject.toString());
    }

    private final java.util.Map<String, java.util.Map<String, SubjectValue>> posts =
        new java.util.HashMap<String, java.util.Map<String, SubjectValue>>();
    private final java.util.Map<SubjectSubscription, SubjectSubscriptionEvents> subscriptions =
        new java.util.LinkedHashMap<SubjectSubscription, SubjectSubscriptionEvents>();

    /** A server posts its value of a subject, replacing the one it posted before; the subscribers get all values. */
    public void post(SubjectInfo subject, SubjectValue value) {
        posted(subject.toString(), value, null);
        CellBus.send(null, SERVICE, new Object[] { name, subject.toString(), value.getServerName(), value.getValues() });
    }

    /** A post made here (process null) or in another process. */
    void posted(String subject, SubjectValue value, String process) {
        synchronized (this) {
            java.util.Map<String, SubjectValue> values = posts.get(subject);
            if (values == null) posts.put(subject, values = new java.util.LinkedHashMap<String, SubjectValue>());
            values.put(value.getServerName(), value);
            if (process == null) remote.remove(subject + "\n" + value.getServerName());
            else remote.put(subject + "\n" + value.getServerName(), process);
        }
        updated(subject);
    }

    private void updated(String subject) {
        java.util.Map<SubjectSubscription, SubjectSubscriptionEvents> subscribers;
        synchronized (this) {
            subscribers = new java.util.LinkedHashMap<SubjectSubscription, SubjectSubscriptionEvents>(subscriptions);
        }
        for (SubjectSubscription s : subscribers.keySet()) {
            try {
                if (s.getSubject().toString().equals(subject)) deliver(s, subscribers.get(s), subject);
            } catch (SubjectSubscriptionClosedException e) {
                synchronized (this) { subscriptions.remove(s); }
            }
        }
    }

    /** Sends the posts made here to a process that joined. */
    synchronized void joined(String process) {
        for (java.util.Map.Entry<String, java.util.Map<String, SubjectValue>> subject : posts.entrySet()) {
            for (SubjectValue value : subject.getValue().values()) {
                if (!remote.containsKey(subject.getKey() + "\n" + value.getServerName())) {
                    CellBus.send(process, SERVICE, new Object[] { name, subject.getKey(), value.getServerName(), value.getValues() });
                }
            }
        }
    }

    /** The posts of a process that is gone are gone too. */
    void left(String process) {
        java.util.Set<String> subjects = new java.util.HashSet<String>();
        synchronized (this) {
            for (java.util.Iterator<java.util.Map.Entry<String, String>> i = remote.entrySet().iterator(); i.hasNext();) {
                java.util.Map.Entry<String, String> e = i.next();
                if (e.getValue().equals(process)) {
                    String[] key = e.getKey().split("\n", 2);
                    posts.get(key[0]).remove(key[1]);
                    subjects.add(key[0]);
                    i.remove();
                }
            }
        }
        for (String subject : subjects) updated(subject);
    }

    /** Tells the subscriber the subject's current values, if any were posted. */
    private SubjectSubscription deliver(SubjectSubscription s, SubjectSubscriptionEvents events, String subject) {
        SubjectValue[] values;
        synchronized (this) {
            subscriptions.put(s, events);
            java.util.Map<String, SubjectValue> posted = posts.get(subject);
            values = posted == null ? null : posted.values().toArray(new SubjectValue[posted.size()]);
        }
        if (values != null) events.updated(s, values);
        return s;
    }
}
