// Stand-in for the application server's bulletin board: subjects in a scope, and subscriptions to them.
package com.ibm.wsspi.hamanager.bboard;

import com.ibm.wsspi.hamanager.HAParameterRejectedException;

public class BulletinBoard {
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
        java.util.Map<SubjectSubscription, SubjectSubscriptionEvents> subscribers;
        synchronized (this) {
            java.util.Map<String, SubjectValue> values = posts.get(subject.toString());
            if (values == null) posts.put(subject.toString(), values = new java.util.LinkedHashMap<String, SubjectValue>());
            values.put(value.getServerName(), value);
            subscribers = new java.util.LinkedHashMap<SubjectSubscription, SubjectSubscriptionEvents>(subscriptions);
        }
        for (SubjectSubscription s : subscribers.keySet()) {
            try {
                if (s.getSubject().toString().equals(subject.toString())) deliver(s, subscribers.get(s), subject.toString());
            } catch (SubjectSubscriptionClosedException e) {
                synchronized (this) { subscriptions.remove(s); }
            }
        }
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
