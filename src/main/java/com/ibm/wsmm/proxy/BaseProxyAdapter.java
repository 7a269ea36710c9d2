/*
 * Base WsmmAdapter that connects the policy modules to the running cell: it builds a JMS
 * CommSource from communication properties, runs background tasks on daemon threads, and turns
 * WsmmAdapter alarms into deferrable alarms. parseCommConfig reads its settings once, and the
 * returned object uses the wasJms flag in each method to pick between a JNDI-looked-up factory
 * with MarshalledObject payloads and a reflectively created broker factory with plain payloads. A
 * static counter, shared by all instances, tracks how many background tasks are running. Each
 * createAlarm call builds its own AlarmPublisher, so cancelling one returned alarm leaves the
 * others alone.
 */
package com.ibm.wsmm.proxy;

import com.ibm.mq.jms.MQTopic;
import com.ibm.ws.xd.comm.BBComponentImpl;
import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.LocatedInputStream;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This acts as a translator between a 'real' constellation
 * and the WSMM policy modules.
 */
abstract public class BaseProxyAdapter 
    implements WsmmAdapter
{
    /**
     * Kept for subclasses, which can hand it out through getLoggerFactory.
     */
    protected final LoggerFactory logFact;
    private final Logger logger;
    protected final String constellationId, cell;

    public BaseProxyAdapter(String cons, String cell, LoggerFactory logFact)
    {
	this.constellationId = cons; 
	this.cell = cell;
	this.logFact = logFact;
	// Registered under the runtime class, so subclasses log under their own names.
	logger = logFact.register(this.getClass(), "WSMM", "com.ibm.wsmm.proxy.nls.MantleMessages");
    }

/**
 * This implementation returns an empty InputStream.
 *
 * @return The stream of bytes for the retrieved configuration data.
 */
    public LocatedInputStream getPolicingConfigBytes() 
    {
	// The stream holds no bytes; the second argument only labels where it came from.
	return new LocatedInputStream(new ByteArrayInputStream(new byte[0]), "not implemented");
    }


/**
 * Reads the communication parameters of the constellation from the given properties.
 *
 * @param argProps	The communication properties.
 *
 * @return The communication source object describing the destinations from which communication proxies should retrieve data.
 */
    public CommSource parseCommConfig (Properties argProps) 
    {
	try
	{
	    // Read once and captured by the anonymous class, so later changes to argProps do not
	    // affect the returned CommSource.
	    final String gha = argProps.getProperty("GryphonBroker", "localhost");
	    final String ghu = argProps.getProperty("GryphonBrokerUser", "admin");
	    final String ghp = argProps.getProperty("GryphonBrokerPasswd", "adminpw");
	    final boolean wasJms = argProps.getProperty("wasJms", "false").equalsIgnoreCase("true");

	    CommSource ret = new CommSource() {
		// Under WAS JMS, topic names carry this prefix, and getTopicName strips it.
		private static final String topicJunk = "topic://";

		public TopicConnection getTopicConnection () throws JMSException, NamingException 
		{
		    if (wasJms)
		    {
			// A new InitialContext is created on every call; the factory is looked up under
			// jms/forWsmm.
			Context jndiCntx = new InitialContext ();
			logger.debug("Looking up TCF", null);
			try
			{
			    TopicConnectionFactory tcf  = (TopicConnectionFactory) jndiCntx.lookup("jms/forWsmm");
			    return tcf.createTopicConnection(); 
			}
			finally
			{
			    // Logged in finally, so the message appears whether the lookup or the connection
			    // attempt fails or succeeds.
			    logger.debug("TC creation attempt done", null);
			}
		    }
		    else
		    {
			try
			{
			    TopicConnectionFactory tcf  = null;
			    // Loaded by reflection, so the broker class is needed on the classpath only when
			    // wasJms is false.
			    Class c = Class.forName("com.ibm.gryphon.Gryphon");
			    Method m = c.getMethod("createTopicConnectionFactory", new Class[] { String.class });
			    tcf = (TopicConnectionFactory) m.invoke(null, new Object[] { gha });

			    return tcf.createTopicConnection(ghu, ghp);
			}
			catch(Exception  x)
			{
			    x.printStackTrace();

			    // Any failure is printed and returns null instead of throwing, so callers must
			    // check for a null connection.
			    return null;
			}
		    } 
		}

		public String getTopicName (Topic t)
		    throws java.lang.Exception
		{
		    String tn = t.getTopicName();
		    if (wasJms)
		    {
			if (!tn.startsWith(topicJunk))
			    throw new IllegalArgumentException("Got topic (" + tn + ") that lacks expected junk prefix");

			return tn.substring(topicJunk.length()); 
		    }
		    else
		    {
			return tn;
		    }
		}

		public void enableWildcards (Topic t) 
		    throws javax.jms.JMSException
		{
		    if (wasJms)
		    {
                        // Under WAS JMS the topic must be an MQTopic, or the cast throws
                        // ClassCastException.
                        MQTopic mqt = (MQTopic)t;
                        mqt.setBrokerVersion(1);
		    }
		}

		public Message wrapObject (TopicSession conn, Serializable obj)
		    throws JMSException, IOException
		{
		    if (logger.isDebugEnabled()) logger.debug("Wrapping ", WsmmUtils.fmt(obj));
		    ObjectMessage m = conn.createObjectMessage();
		    // The payload is wrapped in a MarshalledObject only under WAS JMS; unwrapObject undoes
		    // this, so sender and receiver must agree on wasJms.
		    if (wasJms)
		        m.setObject(new MarshalledObject<Serializable>(obj));
		    else
			m.setObject(obj);

		    return m;
		}

		public boolean wrapsObject (Message m)
		{
		    // Checks only the message type, not whether the payload matches the wasJms wrapping.
		    return (m instanceof ObjectMessage);
		}

		public Object unwrapObject (Message m)
		    throws JMSException, IOException, ClassNotFoundException
		{
		    Serializable s = ((ObjectMessage) m).getObject();
		    // Under WAS JMS, a payload that is not a MarshalledObject fails the cast; get()
		    // deserialises it and can throw ClassNotFoundException.
		    Object o = wasJms ? ((MarshalledObject) s).get() : s;
		    if (logger.isDebugEnabled()) logger.debug("Unwrapped ", WsmmUtils.fmt(o));
		    return o;
		}

	    };

	    return ret;
	}
	catch(Throwable t)
	{
            /* We can't statically check exceptions... so just call rethrow()
               with an inferred runtime exception type */
	    throw rethrow(t);
	}
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets any
     * Throwable, checked ones included, leave without wrapping; the return type lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { // generics magic
        throw (T)t;
    }

    /**
     * A one-element array so the count can be changed and also used as the lock; being static, it
     * counts tasks across all adapters.
     */
    private static int[] taskCount = { 0 };

    public void createBackgroundTask (final EndableRunnable runnable)
    {
	createBackgroundTask( runnable, null );
    }
    public void createBackgroundTask (final EndableRunnable runnable, String threadName)
    {
	// The count rises before the task runs and falls in finally, so it drops back even when run
	// throws.
	Runnable rer = new Runnable() {
		public void run () 
		{
		    synchronized(taskCount)
		    {
			taskCount[0]++;
			logger.debug("ProxyAdapter: started " + runnable + ", new count = " + taskCount[0], null);
		    } 
		    try {
			runnable.run();
		    }
		    finally {
		        synchronized(taskCount)
			{
		            taskCount[0]--;
			    logger.debug("ProxyAdapter: finished " + runnable + ", new count = " + taskCount[0], null);
		        };
		    }
		}
	    };

	final Thread th = threadName != null ? new Thread (rer, threadName) : new Thread (rer);
	// Daemon threads do not keep the JVM alive once the other threads end.
	th.setDaemon(true);
	th.start();
    }

    /**
     * Get the constellation id of the retrieving component.
     *
     * @return The constellation ID.
     */
    public String getConstellationId () { return constellationId; }

    /**
     * Get the communication adapter that this constellation uses to intercommunicate.
     */
    public CommAdapter
    getCommAdapter()
    {
	// Every call returns the adapter of the shared BBComponentImpl instance, not a per-adapter
	// one.
	return BBComponentImpl.getInstance().getAdapter();
    }

    public LoggerFactory
    getLoggerFactory()
    {
	return logFact;
    }

    public String
    getCellName()
    {
        return cell;
    }

    public WsmmAdapter.Alarm
    createAlarm(
        long dueTimeMS,
        final WsmmAdapter.AlarmListener listener,
        Object json )
    {
	// A fresh publisher per call means cancel on the returned alarm affects only this alarm.
	final AlarmPublisher publ = new AlarmPublisher ();

	// Adapts the alarm manager's callback to the WsmmAdapter listener and passes the delivered
	// object through unchanged.
	com.ibm.ejs.util.am.AlarmListener underListener = new com.ibm.ejs.util.am.AlarmListener() {
	    public void alarm (Object json) {
		listener.alarm(json);
	    }
	};

	// json is handed to the alarm manager with the alarm; whatever object the alarm delivers
	// reaches listener as is.
	publ.create(dueTimeMS, underListener, json);
	return publ;
    }

    public WsmmAdapter.Alarm
    createAlarm( long dueTimeMS, final WsmmAdapter.AlarmListener listener )
    {
	final AlarmPublisher publ = new AlarmPublisher ();

	com.ibm.ejs.util.am.AlarmListener underListener = new com.ibm.ejs.util.am.AlarmListener() {
	    public void alarm (Object json) {
		listener.alarm(json);
	    }
	};

	// This variant passes no context object to the alarm manager.
	publ.create(dueTimeMS,underListener);
	return publ;
    }

}
