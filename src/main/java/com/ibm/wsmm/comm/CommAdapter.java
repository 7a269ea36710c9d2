package com.ibm.wsmm.comm;

import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Messaging abstraction for posting to and subscribing on subjects and subtopics.
 */
public interface CommAdapter {

    /**
     * Posts to the subject alone, with no subtopic.
     */
    void doPost(String subject, String[] attr, Serializable information);
    /**
     * The subtopic, if any, is already joined into the string, as in subject + "/" + id.
     */
    void subscribe(String subjectPlusSubtopic, String[] attr, CommSubscriber sub);
    void subscribe(String subjectPlusSubtopic, String[] attr, CommSubscriber sub, boolean direct);
    /** Separate subtopic... */
    void subscribe(String subject, String subtopic, String[] attr, CommSubscriber sub);
    void subscribe(String subject, String subtopic, CommSubscriber sub, boolean direct); 
    void closePost(String subject);
    /** Separate subtopic... */
    void closePost(String subject, String subtopic);

    /**
     * Must receive the same string and subscriber that were used to subscribe.
     */
    boolean unsubscribe(String subjectPlusSubtopic, CommSubscriber sub);
    /** Separate subtopic... */
    boolean unsubscribe(String subject, String subtopic, CommSubscriber sub);

    /** Subtopic-aware versions of doPost... */
    void doPostSubtopic(String subject, String subtopic, String[] attr, Serializable information, boolean direct);
    /**
     * The subtopic is passed separately; subscribers using subscribeAllSubtopics on the subject
     * receive these posts.
     */
    void doPostSubtopic(String subject, String subtopic, String[] attr, Serializable information);
    void doPostSubtopic(String subject, String subtopic, Serializable information, boolean direct);
    void doPostSubtopic(String subject, String subtopic, Serializable information );

    /** Subscribe to 'subject' with any and all subtopics */
    void subscribeAllSubtopics(String subject, CommSubscriber sub);
    /** Subscribe to 'subject' with any and all subtopics */
    void subscribeAllSubtopics(String subject, String[] attr, CommSubscriber sub);
    /** Subscribe to 'subject' with any and all subtopics */
    void subscribeAllSubtopics(String subject, String[] attr, CommSubscriber sub, boolean direct);
    /** Unsubscribe 'subject' with any and all subtopics registered by sub */
    boolean unubscribeAllSubtopics(String subject, CommSubscriber sub);

    /** Get subtopic from running string with known prefix */
    String extractSubTopic(String runningString, String prefix);
    
    /** Debug dump */
    void dump(PrintWriter pw);
}
