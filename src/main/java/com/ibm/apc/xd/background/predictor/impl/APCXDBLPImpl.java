/*
 * Keeps the latest background loads reported for nodes, PMs and VMs and answers lookups from them,
 * returning 0.0 for any name with no stored load. The constructor registers an inner AlphaReceiver
 * client with CommFactory. Each AlphaMessage that client consumes replaces whole maps under a
 * shared lock, and the query methods read the same maps under that lock. One static instance is
 * handed out: getInstance builds it when none exists and calls singletonHelper.inc() on every
 * call, and unhook calls dec(). reallyUnhook, the helper's callback, shuts the receiver down and
 * clears the static. The array queries also reset per-kind "received since last query" flags,
 * which only decide whether a FINER message is logged.
 */
package com.ibm.apc.xd.background.predictor.impl;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.background.predictor.APCXDBLP;
import com.ibm.apc.xd.background.predictor.constants.APCXDBLPConstants;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.OverheadMessage;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Passed to singletonHelper.reset in getInstance as its unhook callback, and returned to callers
 * as an APCXDBLP.
 */
public class APCXDBLPImpl
    implements
    APCSingletonHelper.APCSingletonUnhookCallback,
        APCXDBLP
{

    /*
     * Class data
     */

    private static final String        fullClassName          = APCXDBLPImpl.class
                                                                      .getName();
    /**
     * Text after the last dot of the fully qualified name, so ...impl.APCXDBLPImpl becomes
     * APCXDBLPImpl; it forms the prefix of receiverName.
     */
    private final static String        shortClassName         = fullClassName
                                                                      .substring(fullClassName
                                                                                      .lastIndexOf('.') + 1);
    /**
     * Passed as the source-class argument to every logger call in the outer class, so those
     * records carry a null class name.
     */
    private final static String        className                = null;
    /**
     * Bound to the APCXDBLPConstants resource bundle, so logged message strings may be looked up
     * there as keys.
     */
    private final static Logger        logger                 = Logger
                                                                      .getLogger(
                                                                                      fullClassName,
                                                                                      APCXDBLPConstants.RESOURCE_BUNDLE_NAME);

    /*
     * Instance data
     */
    private static APCXDBLPImpl instance = null;
    /**
     * Holds the count changed by inc() in getInstance and dec() in unhook, and is given the new
     * object through reset() whenever one is built.
     */
    private static APCSingletonHelper singletonHelper =
        new APCSingletonHelper();

    /**
     * Used to look up the comm configuration, in receiverName, and in the client's log method
     * name.
     */
    private final String               cellName;
    /**
     * Has the shape APCXDBLPImpl[cellName], for example APCXDBLPImpl[cellA], and names this
     * object's alpha receiver.
     */
    private final String               receiverName;
    private final WsmmAdapter          wa;
    private final WsmmConfigBase       wsmmCfgBase;
    /**
     * Kept so reallyUnhook can shut it down; it delivers messages to the inner APCXDBLPAlphaRec
     * client.
     */
    private final AlphaReceiver        alphar;

    /**
     * Set to true by consumeAlphas when it stores a full node list and reset by the node array
     * query. Like the PM and VM flags below, it only decides whether a FINER message is logged,
     * and it is read and written under lock.
     */
    private boolean                    nodeOverheadsRcvdSinceLastQuery      = false;
    private boolean                    vmOverheadsRcvdSinceLastQuery        = false,
                                       pmOverheadsRcvdSinceLastQuery        = false;

    /** Lock for the data structures below */
    private final int[]                lock                   = { 86 };
    /** map: node name -> load */
    private final Map<String, Float>   nodeOverheads          =
        GenericsHelpers.newHashMap();
    /** map: PM name -> load */
    private final Map<String, Float>   pmOverheads            =
        GenericsHelpers.newHashMap();
    /** map: VM name -> load */
    private final Map<String, Float>   vmOverheads            =
        GenericsHelpers.newHashMap();


    /**
     * Returns or creates an instance of an APCXDBLPImpl object for the specified cell.
     */
    public static synchronized APCXDBLPImpl getInstance(String cellName)
    {
        // The cellName argument is used only when no instance exists. While one exists, any call
        // returns it unchanged, whatever cell it names.
        if (null == instance)
        {
            instance = new APCXDBLPImpl(cellName);
            // Gives the new object to the helper as its callback before the first count is taken.
            singletonHelper.reset(instance);
        }
        // Runs on every call, including the one that builds the object, so each caller adds one to
        // the helper's count.
        singletonHelper.inc();
        return instance;
    }

    /**
     * Constructor
     */
    private APCXDBLPImpl(String cellName)
    {
        this.cellName = cellName;

        // The config base and the adapter are both looked up by cell name and then passed on to
        // CommFactory to build the receiver.
        this.wsmmCfgBase = APCXDPlmtConfig.getWsmmConfigBase(cellName);
        this.wa = APCXDPlmtConfig.getWsmmAdapter(cellName);
        this.receiverName = shortClassName + "[" + cellName + "]";
        // The client is an inner-class instance, so it writes straight into this object's maps and
        // flags under the same lock the queries use.
        this.alphar = CommFactory.getAlphaReceiver(wa, wsmmCfgBase,
                        new APCXDBLPAlphaRec(), receiverName, false);
    }

    /*
     * APCSingletonUnhookCallback methods
     */

    /**
     * @see com.ibm.apc.helpers.singleton.APCSingletonHelper.APCSingletonUnhookCallback#reallyUnhook()
     */
    @Override
    public void reallyUnhook()
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "reallyUnhook");

        // Skips shutdown if CommFactory produced no receiver.
        if (null != alphar)
        {
            alphar.shutdown();
        }
        // Clearing the static lets the next getInstance build a new object and a new receiver.
        instance = null;

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "reallyUnhook");
    }

    /*
     * APCXDBLP methods
     */

    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#unhook()
     */
    @Override
    public synchronized void unhook()
    {
        // getInstance changes the helper's count while holding the class lock, so dec takes that
        // same lock.
        synchronized(APCXDBLPImpl.class)
        {
            singletonHelper.dec();
        }
    }


    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#predictPMBackground(java.lang.String)
     */
    @Override
    public float predictPMBackground(String pmName)
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "predictPMBackground", pmName);

        // Single-name lookups take the same lock as the array variants.
        Float l;
        // Keeps the read from overlapping a consumeAlphas update, which clears and refills the map
        // under this lock. Unlike the array variant, this does not reset the received flag.
        synchronized (lock)
        {
            l = pmOverheads.get(pmName);
        }
        // Unboxes the stored Float; a name with no entry yields 0.0.
        float load = (l != null) ? l : 0.0f;

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "predictPMBackground", Float.valueOf(load));
        return load;
    }

    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#predictPMBackground(java.lang.String[])
     */
    @Override
    public float[] predictPMBackground(String[] pmNames)
    {
        // A null array is treated as empty, so the result is a zero-length array rather than an
        // exception.
        if (null == pmNames)
        {
            pmNames = new String[0];
        }
        // Java zero-fills new float arrays, so any slot the loop leaves untouched reports a load
        // of 0.0.
        float[] loads = new float[pmNames.length];

        // One lock hold covers the whole loop, so every returned value comes from the same stored
        // PM message.
        synchronized (lock)
        {
            if (logger.isLoggable(Level.FINER))
                logger.entering(className, "predictPMBackground",
                                PrintUtils.print(pmNames));

            // Only logs; the loads are still read from whatever PM data was last stored.
            if (!pmOverheadsRcvdSinceLastQuery
                            && logger.isLoggable(Level.FINER))
                logger.logp(Level.FINER, className, "predictPMBackground",
                                "No per-PM stats since the last invocation.");

            for (int i = 0; i < pmNames.length; i++)
            {
                String pmName = pmNames[i];
                Float l = pmOverheads.get(pmName);
                // For example, names {p1, p2} with stored map {p1=0.4} give {0.4, 0.0}.
                if (l != null)
                {
                    loads[i] = l.floatValue();
                }
                else
                {
                    /*
                     * No load for this PM - set to 0.
                     */
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className,
                                        "predictPMBackground",
                                        "No information about PM: " + pmName);
                }
            }
            // Reset after every array query, so the next one logs the no-stats message unless
            // consumeAlphas stores PM loads in between.
            pmOverheadsRcvdSinceLastQuery = false;
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "predictPMBackground",
                            PrintUtils.print(loads));
        return loads;
    }

    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#predictVMBackground(java.lang.String)
     */
    @Override
    public float predictVMBackground(String vmName)
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "predictVMBackground", vmName);

        Float l;
        // Same locking and 0.0 default as the single-name PM lookup, reading the VM map instead.
        synchronized (lock)
        {
            l = vmOverheads.get(vmName);
        }
        float load = l != null ? l : 0.0f;

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "predictVMBackground", Float.valueOf(load));
        return load;
    }

    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#predictVMBackground(java.lang.String[])
     */
    @Override
    public float[] predictVMBackground(String[] vmNames)
    {
        // A null array gives an empty result, as in the PM variant.
        if (null == vmNames)
        {
            vmNames = new String[0];
        }

        float[] loads = new float[vmNames.length];

        // The whole lookup runs in one lock hold, so the loads all come from one stored VM list.
        synchronized (lock)
        {
            if (logger.isLoggable(Level.FINER))
                logger.entering(className, "predictVMBackground",
                                PrintUtils.print(vmNames));

            if (!vmOverheadsRcvdSinceLastQuery
                            && logger.isLoggable(Level.FINER))
                logger.logp(Level.FINER, className, "predictVMBackground",
                                "No per-VM stats since the last invocation.");

            for (int i = 0; i < vmNames.length; i++)
            {
                String vmName = vmNames[i];
                Float l = vmOverheads.get(vmName);
                // Missing VMs keep the zero-filled default in their slot.
                if (l != null)
                {
                    loads[i] = l.floatValue();
                }
                else
                {
                    /*
                     * No load for this VM - set to 0.
                     */
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className,
                                        "predictVMBackground",
                                        "No information about VM: " + vmName);
                }
            }

            // Set again only when consumeAlphas stores a complete VM list with matching lengths.
            vmOverheadsRcvdSinceLastQuery = false;
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "predictVMBackground",
                            PrintUtils.print(loads));

        return loads;
    }

    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#predictNodeBackground(java.lang.String)
     */
    @Override
    public float predictNodeBackground(String nodeName)
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, "predictNodeBackground", nodeName);

        Float l;
        // Same pattern as the other single-name lookups: locked read, 0.0 default, flag untouched.
        synchronized (lock)
        {
            l = nodeOverheads.get(nodeName);
        }
        float load = (l != null) ? l : 0.0f;

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "predictNodeBackground", Float.valueOf(load));
        return load;
    }

    /**
     * @see com.ibm.apc.xd.background.predictor.APCXDBLP#predictNodeBackground(java.lang.String[])
     */
    @Override
    public float[] predictNodeBackground(String[] nodeNames)
    {
        if (null == nodeNames)
        {
            nodeNames = new String[0];
        }

        float[] loads = new float[nodeNames.length];

        /*
         * The maps and flags below are also updated by the alpha receiver
         * client, so access to them is guarded by this lock.
         */
        synchronized (lock)
        {
            // Entry logging sits inside the lock, so printing the name list also holds off
            // consumeAlphas.
            if (logger.isLoggable(Level.FINER))
                logger.entering(className, "predictNodeBackground",
                                PrintUtils.print(nodeNames));

            if (!nodeOverheadsRcvdSinceLastQuery
                            && logger.isLoggable(Level.FINER))
                logger.logp(Level.FINER, className, "predictNodeBackground",
                                "No per-node stats since the last invocation.");

            for (int i = 0; i < nodeNames.length; i++)
            {
                String nodeName = nodeNames[i];
                Float l = nodeOverheads.get(nodeName);
                // For example, names {n1, n2} with stored {n2=1.5} give {0.0, 1.5}.
                if (l != null)
                {
                    loads[i] = l.floatValue();
                }
                else
                {
                    /*
                     * No load for this node - set to 0.
                     */
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, className,
                                        "predictNodeBackground",
                                        "No information about node: " + nodeName);
                }
            }
            // The next array query logs the no-stats message unless a node list is stored before
            // it.
            nodeOverheadsRcvdSinceLastQuery = false;
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, "predictNodeBackground",
                            PrintUtils.print(loads));
        return loads;
    }

    /**
     * AlphaReceiver client.
     * 
     * Stores the PM, VM and node background loads carried by each AlphaMessage.
     */
    private class APCXDBLPAlphaRec
        implements
        AlphaReceiver.Client
    {

        private final String _fullClassName  = APCXDBLPAlphaRec.class.getName();
        /**
         * Null like the outer className, and passed as the source class of this client's log
         * calls.
         */
        private final String _className      = null;
        private final Logger _logger         =
            Logger.getLogger(_fullClassName,
                            APCXDBLPConstants.RESOURCE_BUNDLE_NAME);

        /**
         * Called with each received AlphaMessage. PM, VM and node data are each handled one of
         * four ways. A null name array or a null load array clears that map, and arrays of unequal
         * length leave the map as it was. Matching arrays replace the map entry by entry.
         */
        @Override
        public void consumeAlphas(AlphaMessage message)
        {
            // Tags the method name with the cell, for example consumeAlphas[cellA], so log lines
            // from different cells can be told apart.
            String method = "consumeAlphas[" + cellName + "]";
            try
            {
                // ===== OVERHEADS =====

                if (null == message.overheads)
                {
                    // With no overhead part, the PM and VM maps are left unchanged. A null pms or
                    // vms array, by contrast, clears its map.
                    if (_logger.isLoggable(Level.FINER))
                        _logger.logp(Level.FINER, _className, method,
                                        "NOINFO: AlphaMsg.OverheadMsg is null.");
                }
                else
                {
                    OverheadMessage oMsg = message.overheads;

                    // === PM OVERHEADS ===

                    if (null == oMsg.pms)
                    {
                        if (_logger.isLoggable(Level.FINER))
                            _logger.logp(Level.FINER, _className, method,
                                            "NOINFO: AlphaMsg.OverheadMsg.pms is null.");

                        // Without names the stored PM loads are dropped, so later queries return
                        // 0.0 for every PM.
                        synchronized (lock)
                        {
                            pmOverheads.clear();
                        }
                    }
                    else if (null == oMsg.pmBackgrounds)
                    {
                        if (_logger.isLoggable(Level.FINER))
                            _logger.logp(
                                            Level.FINER,
                                            _className,
                                            method,
                                            "NOINFO: AlphaMsg.OverheadMsg.pmBackgrounds is null.");
                        // A null load array also drops the PM map, although the flag stays as it
                        // was.
                        synchronized (lock)
                        {
                            pmOverheads.clear();
                        }
                    }
                    else if (oMsg.pms.length != oMsg.pmBackgrounds.length)
                    {
                        // Mismatched lengths leave the previous PM map and flag untouched, so
                        // queries keep returning the earlier loads.
                        if (_logger.isLoggable(Level.FINER))
                            _logger.logp(
                                            Level.FINER,
                                            _className,
                                            method,
                                            "WARNING: AlphaMsg.OverheadMsg.pms.length ["
                                                            + oMsg.pms.length
                                                            + "] != AlphaMsg.OverheadMsg.pmBackgrounds.length ["
                                                            + oMsg.pmBackgrounds.length
                                                            + "].");
                    }
                    else
                    {
                        // Clear and refill happen in one lock hold, so a query never sees a
                        // half-built map.
                        synchronized (lock)
                        {
                            // Set even when pms is empty, which leaves the map empty but still
                            // marks stats as received.
                            pmOverheadsRcvdSinceLastQuery = true;

                            pmOverheads.clear();
                            for (int i = 0; i < oMsg.pms.length; i++)
                            {
                                // Keyed by each PM object's getId(); if an id repeats, the load
                                // from its last position wins.
                                pmOverheads.put(oMsg.pms[i].getId(),
                                                oMsg.pmBackgrounds[i]);
                            }
                        }
                    }

                    // === VM OVERHEADS ===

                    if (null == oMsg.vms)
                    {
                        if (_logger.isLoggable(Level.FINER))
                            _logger.logp(Level.FINER, _className, method,
                                            "NOINFO: AlphaMsg.OverheadMsg.vms is null.");
                        // Same rule as for PMs: dropping the VM map makes every VM query return
                        // 0.0.
                        synchronized (lock)
                        {
                            vmOverheads.clear();
                        }
                    }
                    else if (null == oMsg.vmBackgrounds)
                    {
                        if (_logger.isLoggable(Level.FINER))
                            _logger.logp(
                                            Level.FINER,
                                            _className,
                                            method,
                                            "NOINFO: AlphaMsg.OverheadMsg.vmBackgrounds is null.");
                        synchronized (lock)
                        {
                            vmOverheads.clear();
                        }
                    }
                    else if (oMsg.vms.length != oMsg.vmBackgrounds.length)
                    {
                        // Previous VM loads stay in place when the two arrays differ in length.
                        if (_logger.isLoggable(Level.FINER))
                            _logger.logp(
                                            Level.FINER,
                                            _className,
                                            method,
                                            "WARNING: AlphaMsg.OverheadMsg.vms.length ["
                                                            + oMsg.vms.length
                                                            + "] != AlphaMsg.OverheadMsg.vmBackgrounds.length ["
                                                            + oMsg.vmBackgrounds.length
                                                            + "].");
                    }
                    else
                    {
                        synchronized (lock)
                        {
                            vmOverheadsRcvdSinceLastQuery = true;

                            vmOverheads.clear();
                            for (int i = 0; i < oMsg.vms.length; i++)
                            {
                                // Keyed by getId(), as for PMs, so the last of any repeated ids
                                // wins.
                                vmOverheads.put(oMsg.vms[i].getId(),
                                                oMsg.vmBackgrounds[i]);
                            }
                        }
                    }
                }

                // ===== BACKGROUNDS =====

                if (null == message.nodes)
                {
                    if (_logger.isLoggable(Level.FINER))
                        _logger.logp(Level.FINER, _className, method,
                                        "NOINFO: AlphaMsg.nodes is null.");
                    // Node data comes from the top-level message, not the overhead part, so it is
                    // processed even when message.overheads is null.
                    synchronized (lock)
                    {
                        nodeOverheads.clear();
                    }
                }
                else if (null == message.backgrounds)
                {
                    if (_logger.isLoggable(Level.FINER))
                        _logger.logp(Level.FINER, _className, method,
                                        "NOINFO: AlphaMsg.backgrounds is null.");
                    synchronized (lock)
                    {
                        nodeOverheads.clear();
                    }
                }
                else if (message.nodes.length != message.backgrounds.length)
                {
                    // The earlier node map is kept when the two arrays differ in length.
                    if (_logger.isLoggable(Level.FINER))
                        _logger.logp(Level.FINER, _className, method,
                                        "WARNING: AlphaMsg.nodes.length ["
                                                        + message.nodes.length
                                                        + "] != AlphaMsg.backgrounds.length ["
                                                        + message.backgrounds.length
                                                        + "].");
                }
                else
                {
                    // message.time appears only here, tying the logged backgrounds to their
                    // message.
                    if (_logger.isLoggable(Level.FINER))
                        _logger.logp(Level.FINER, _className, method,
                                        "[" + message.time + "] Got backgrounds "
                                                        + PrintUtils.print(message.nodes)
                                                        + " - "
                                                        + PrintUtils.print(message.backgrounds));
                    synchronized (lock)
                    {
                        // Setting the flag and refilling the map share one lock hold with the node
                        // array query's reset.
                        nodeOverheadsRcvdSinceLastQuery = true;

                        nodeOverheads.clear();
                        for (int i = 0; i < message.nodes.length; i++)
                        {
                            // Node names are used directly as keys, so a repeated name keeps its
                            // last load.
                            nodeOverheads.put(message.nodes[i], message.backgrounds[i]);
                        }
                    }
                }

            }
            catch (Throwable e)
            {
                // Any failure, a null message included, is passed to FFDCShim with this class's
                // name and is not rethrown. Maps replaced before the failure keep their new
                // contents, and later ones keep their old contents.
                FFDCShim.processException(e, fullClassName, "428");
            }
        }
    }

}
