/*
 * Runs one background pull loop per instance. The constructor registers a logger and hands an
 * EndableRunnable to the adapter's background-task facility. That task gets a consumer from the
 * MessageConsumerProducer, then repeatedly receives with a 30-second timeout and passes each
 * message to the MessageListener. Both shutdown() and the task's end() clear the shared shouldRun
 * flag. That flag is guarded by a separate inner lock because the loop holds the puller's own
 * monitor for its whole run.
 */
package com.ibm.wsmm.common;

import com.ibm.wsmm.log.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.TopicSubscriber;

/** <code>MessagePuller</code> starts a background task and leaves
 * it running until <code>shutdown()</code> is called.  The task pulls messages
 * from the subscription provided and hands each to the {@link MessageListener}
 * callback. 
 */
public class MessagePuller
{
    private static class InnerLock
    {
    }

    public interface MessageConsumerProducer
	{
		public abstract MessageConsumer getMessageConsumer() throws Exception;
	}

    /**
     * Guards only shouldRun. shutdown() locks this object rather than the puller, so it never
     * waits on the loop, which keeps the puller's monitor until it exits.
     */
    private final Object innerLock = new InnerLock();
    private boolean shouldRun = true;
    private final Logger logger;

    public MessagePuller(final String name,
    		             final WsmmAdapter pseudoAs,
			             final MessageConsumerProducer mcp,
                         final MessageListener ml)
    {
    	logger = pseudoAs.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        pseudoAs.createBackgroundTask(new EndableRunnable()
        {
            public void run()
            {
                logger.debug("Starting MessagePuller", name);
                try
                {
                    run(mcp, ml);
                }
                finally
                {
                    logger.debug("Finishing MessagePuller:", name);
                }
            }

			private void run(MessageConsumerProducer mcp,
			                 MessageListener ml)
			{
				// The monitor is held for the entire loop, so a second run on the same puller
				// would block until this one finishes.
				synchronized (MessagePuller.this)
				{
                    MessageConsumer messSub;
                    String subName = "(something not a TopicSubscriber)";
                    
                    try
                    {
                        // If the consumer cannot be created, the failure is logged and the task
                        // ends without pulling anything.
                        messSub = mcp.getMessageConsumer();
                    }
                    catch (Exception x)
                    {
                        logger.error("MgP_StartupDied", new Object[] { name, WsmmUtils.fmt(x) });
                        return;
                    }
                    // Only a TopicSubscriber yields a real name for the debug log; any other
                    // consumer keeps the placeholder text.
                    if (messSub instanceof TopicSubscriber)
                    {
                    	TopicSubscriber ts = (TopicSubscriber) messSub;
						try
						{
							subName = ts.getTopic().toString();
						}
						catch (JMSException e)
						{
							subName = "(a TopicSubscriber that throws {" + e + "} when converting to String)";
						}
                    }
                    logger.debug("MessagePuller started pulling:", new Object[] { name, subName });
                    
					Message mess = null;
                    while (true)
                    {
                        boolean stop;
                        // The flag is copied once per pass. A stop request made during receive
                        // therefore takes effect only after that call returns, up to 30 seconds
                        // later.
                        synchronized (innerLock)
                        {
                            stop = !shouldRun;
                        }
                        // The message from the previous receive is delivered at the start of the
                        // next pass, before the loop acts on a stop request.
                        if (null != mess)
                        {
                            Message mess2 = mess;
                            try
                            {
                                ml.onMessage(mess2);
                            }
                            catch(Throwable t)
                            {
                                // A listener failure is logged, and the loop keeps pulling.
                                logger.error("MgP_ClientFailed", new Object[] { name, WsmmUtils.fmt(t) });
                            }
                        }
                        if (stop)
                            break;
                        try
                        {
                            // On timeout, receive returns null, which the null check skips, so an
                            // idle queue just cycles back to re-read the stop flag.
                            mess = messSub.receive(30 * 1000);
                        }
                        catch (JMSException x)
                        {
                            // A receive failure is logged and ends the task.
                            logger.error("MgP_RcvFailed", new Object[] { name, WsmmUtils.fmt(x) });
                            return;
                        }
                    }
                    // Reached only after a stop request; any failure to close is ignored.
                    try { messSub.close(); } catch (JMSException x) { }
				}
			}

            public void end()
            {
                synchronized (innerLock)
                {
                    shouldRun = false;
                }
            }
        });
    }

    /**
     * Has the same effect as the task's end(): the loop delivers any message it already holds,
     * then stops at its next check.
     */
    public void shutdown()
    {
        synchronized (innerLock)
        {
            shouldRun = false;
        }
    }
}
