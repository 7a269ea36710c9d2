// Stand-in for the application server's bulletin board listener: told the current posts of a subscribed subject.
package com.ibm.wsspi.hamanager.bboard;

public interface SubjectSubscriptionEvents {
    void updated(SubjectSubscription subscription, SubjectValue[] values);
}
