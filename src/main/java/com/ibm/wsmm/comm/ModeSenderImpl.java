/*
 * Publishes mode-control messages (SetAuto, SetLog, GetMode, AckMode) as ModeMessage objects on
 * one topic that is fixed in the constructor. Each public send method builds its message and posts
 * it through the shared CommAdapter while holding the instance lock, so posts from concurrent
 * callers go out one at a time. A failed post is logged, never thrown to the caller. shutdown
 * closes posting on the same subject.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.ModeMessage;
import com.ibm.wsmm.grm.comm.ModeSender;
import com.ibm.wsmm.log.Logger;

/**
 * Sends ModeMessages.
 * <p>
 * SubjectName = mode / level / cell-name (level 6) or mode / constellationId
 * 
 * @see ModeMessage
 * 
 */
public class ModeSenderImpl implements ModeSender
{
    /**
     * Transport used for publishing.
     */
    final private CommAdapter commAdapter;

    /**
     * The topic we'll use for publishing
     */
    final private String subject;

    /**
     * Config. Contains the configuration values for use by the
     * WSMM components.
     */
    final private WsmmConfigBase cfgBase;

    final private Logger logger;

    public ModeSenderImpl(WsmmConfigBase cfgBase)
    {
        this.cfgBase = cfgBase;

        final WsmmAdapter wsmmAdapter = cfgBase.getAdapter();
        this.commAdapter = wsmmAdapter.getCommAdapter();

        logger = wsmmAdapter.getLoggerFactory().register(ModeSenderImpl.class, "WSMM", "com.ibm.wsmm.nls.Messages");

        final int commLevel = cfgBase.getCommLevel();

        // Comm level 6 puts the level and cell name in the topic, and any other level uses the
        // constellation id. For example, level 6 in cell "cellA" gives "mode/6/cellA", and level 3
        // in constellation "k1" gives "mode/k1".
        if (commLevel == 6)
        {
            this.subject = "mode" + "/" + commLevel + "/" + cfgBase.getAdapter().getCellName();
        }
        else
        {
            this.subject = "mode" + "/" + cfgBase.getAdapter().getConstellationId();
        }
    }

    /** {@inheritDoc} */
    public void shutdown()
    {
        try
        {
            // Any exception from closing is swallowed, so shutdown never fails for its caller.
            commAdapter.closePost(subject);
        }
        catch (Exception ignored)
        {
        }
    }

    
    /** {@inheritDoc} */
    public void setAuto(boolean targetAutoOn)
    {
        logger.debug("About to send auto=", new Boolean(targetAutoOn));
        // Locking on this serializes the post-and-log sequence across all four send methods of one
        // instance.
        synchronized(this)
        {
            cfgBase.getCommSource();
            try
            {
                final ModeMessage m = new ModeMessage("SetAuto", targetAutoOn, true);
                // A post failure lands in the catch below and is logged under key MDS_SendFailed
                // with the formatted exception; the caller gets no return value or exception to
                // detect it.
                commAdapter.doPost(subject, null, m);
                logger.debug("ModeSender sent SetAuto msg", new Object[]{m, subject});
            }
            catch (Exception e)
            {
                logger.error("MDS_SendFailed", WsmmUtils.fmt(e));
            }
        }
    }

    
    /** {@inheritDoc} */
    public void setLog(boolean targetLogOn)
    {
        logger.debug("About to send log setting", new Boolean(targetLogOn));
        synchronized(this)
        {
            cfgBase.getCommSource();
            try
            {
                final ModeMessage m = new ModeMessage("SetLog", true, targetLogOn);
                commAdapter.doPost(subject, null, m);
                logger.debug("ModeSender sent SetLog msg", new Object[]{m, subject});
            }
            catch (Exception e)
            {
                logger.error("MDS_SendFailed", WsmmUtils.fmt(e));
            }
        }
    }

    /** {@inheritDoc} */
    public void getMode()
    {
        logger.debug("About to query mode", null);
        synchronized(this)
        {
            cfgBase.getCommSource();
            try
            {
                // GetMode carries false for both flags because it only asks for the current mode.
                final ModeMessage m = new ModeMessage("GetMode", false, false);
                commAdapter.doPost(subject, null, m);
                logger.debug("ModeSender sent GetMode msg", new Object[]{m, subject});
            }
            catch (Exception e)
            {
                logger.error("MDS_SendFailed", WsmmUtils.fmt(e));
            }
        }
    }

    /** {@inheritDoc} */
    public void ackMode(boolean auto, boolean log)
    {
        logger.debug("About to ack mode", new Object[]{new Boolean(auto), new Boolean(log)});
        synchronized(this)
        {
            cfgBase.getCommSource();
            try
            {
                // AckMode passes the caller's auto and log values through unchanged.
                final ModeMessage m = new ModeMessage("AckMode", auto, log);
                commAdapter.doPost(subject, null, m);
                logger.debug("ModeSender sent AckMode msg", new Object[]{m, subject});
            }
            catch (Exception e)
            {
                logger.error("MDS_SendFailed", WsmmUtils.fmt(e));
            }
        }
    }

}
