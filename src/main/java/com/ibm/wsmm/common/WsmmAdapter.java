package com.ibm.wsmm.common;

import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.Serializable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.naming.NamingException;

/**
 * Interface to a platform on top of which WSMM runs, be it WDM, WXD or DCAS.
 * There will be an adapter for each platform.  These will differ in their
 * implementation of Alarm-s.
 */
public interface WsmmAdapter {
    /**
     * Lets a pending alarm be stopped before it fires.
     */
    public static interface Alarm {
        public void cancel();
    }


    public static interface AlarmListener {
        /**
         * Receives the arg given to createAlarm, or no arg value for the two-argument form.
         */
        public void alarm(Object arg);
    }


    public LocatedInputStream getPolicingConfigBytes();


    /**
     * Platform hooks for JMS topic messaging: getting a connection, and wrapping and unwrapping
     * Serializable payloads.
     */
    public static interface CommSource { // depends on adapter as it refs common
        public TopicConnection getTopicConnection() throws JMSException, NamingException;
        public String getTopicName(Topic topic) throws Exception;
        public void enableWildcards(Topic topic) throws JMSException;
        public Message wrapObject(TopicSession ts, Serializable o) throws Exception; // may throw exception if unknown obj type
        public boolean wrapsObject(Message msg);
        public Object unwrapObject(Message msg) throws Exception; // may throw exception if wrong type
    }

    /**
     * Performs generalized initialization based on given adapter-specific
     * config, both performing it and returning the src to be scheduled for
     * startup.
     */
    public CommSource parseCommConfig(Properties p) throws Exception;


    /**
     * Create a task that is expected to run for a long time, thread-wise.
     * Ordinarily the task would be expected to have its own loop and sleeps,
     * if polling or waiting for remote events of indeterminate length.  Faster
     * notions of time are handled by Alarm-s and AlarmListener-s.  However,
     * even if WSMM doesn't need to be suspended due to a timer, it may wait
     * for and be unblocked by socket activity.
     * 
     * @param name The name, or null if none shall be applied.
     */
    public void createBackgroundTask(EndableRunnable r);
    public void createBackgroundTask(EndableRunnable r, String name);
    public String getConstellationId();
    public String getCellName();

    public CommAdapter getCommAdapter();

    /**
     * Fires once after msFromNow milliseconds; a repeating timer needs a new alarm created for
     * each interval.
     */
    public Alarm createAlarm(long msFromNow, AlarmListener al); // non-repeating; generate a new one for another interval.
    public Alarm createAlarm(long msFromNow, AlarmListener al, Object arg);

    /** 
     * Use the returned factory to create logs.
     * @return never null
     */
    public LoggerFactory getLoggerFactory();
}
