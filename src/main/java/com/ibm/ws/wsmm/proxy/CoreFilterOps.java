package com.ibm.ws.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.ODCUtil;
import com.ibm.ws.xd.arfm.config.TimeLimitFromOdc;
import com.ibm.ws.xd.arfm.config.TimeLimitSource;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.AvgResponseTimeParams;
import com.ibm.wsmm.common.DiscretionaryParams;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmConfigSubBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.proxy.ProxyAdapter;
import com.ibm.wsmm.proxy.ProxyFullAdapter;
import com.ibm.wsmm.proxy.TrLoggerFactory;
import com.ibm.wsmm.proxy.WsmmOdcMgrImpl;
import com.ibm.wsmm.proxy.WsmmProxyMBean;
import com.ibm.wsmm.rqm.FlowHandle;
import com.ibm.wsmm.rqm.LivePool;
import com.ibm.wsmm.rqm.ReqQMgr;
import com.ibm.wsmm.rqm.ReqRepIxn;
import com.ibm.wsmm.rqm.ServerConcurrencyTracker;
import com.ibm.wsmm.rqm.WhenConsumer;
import com.ibm.wsmm.xdglue.ManualSettingsFromOdc;
import com.ibm.wsmm.xdglue.stat.GatewayStatsModule;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.ExtendedFilterAttributeBucket;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.util.WsMapFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * Core ARFM request and response handling shared by the proxy filters.
 */
public abstract class CoreFilterOps {

    protected static final TraceComponent tc = Tr.register(CoreFilterOps.class,
                                                           "PROXY", "com.ibm.wsmm.proxy.nls.Messages");

    /**
     * Cache of the common Integer values, to avoid allocating new ones.
     */
    private static Integer[] intCache;

    static {
        // Values 0 through 750 are boxed once here, so getInt returns a shared Integer for that
        // range and boxes anything outside it.
        intCache = new Integer[751];
        for (int ii = 0; ii < intCache.length; ++ii) {
            intCache[ii] = ii;
        }
    }

    /**
     * Get an Integer for the arg value, trying to avoid allocating a new one.
     */
    public static Integer getInt(int ii) {
        if (0 <= ii && ii < intCache.length) {
            return intCache[ii];
        } else {
            return ii; // autoboxing, allocating if need be
        }
    }

    protected static class CountLock {
    }

    /**
     * Lock guarding the counters.
     */
    protected static final Object countLock = new CountLock();

    /**
     * MBean state: total count of registered request filters.
     * The MBean is activated on the first call of registerMBean.
     */
    private static int reqfCount = 0;

    // Total arrivals/departures counted by this instance
    private int arrivals = 0;
    private int departures = 0;

    /**
     * Set once from the DebugCount property; when false, the arrival, departure and response
     * counters are never incremented.
     */
    private static final boolean debugCount;

    private static WsmmProxyMBean _mbean = null;

    /**
     * The manual settings for the current cluster, enabling dynamic runtime changes
     * to meta-target, importance, transaction class, concurrency flag, and gwQueueLimit.
     */
    private static ManualSettingsFromOdc clusterManualSettings = null;

    /**
     * Keyed by cell name and only changed by lookups and creation done under ReqQMgr.entryMu.
     */
    private HashMap<String, CellData> byCell = new HashMap<String, CellData>();

    /**
     * All ProxyFullAdapters by constellation (grid node group).
     * They are created lazily, when first needed.
     */
    private static HashMap<String, ProxyFullAdapter> proxyAdapterTable = new HashMap<String, ProxyFullAdapter>();

    private final static LoggerFactory alf = new TrLoggerFactory();

    private final LivePool livePool;

    private final boolean controlAdmissionForOverloadProtection;

    private final boolean nominalSrvTimeEnabled;

    /**
     * If true, the ARFM policy will ignore the WLM-provided policy.
     */
    private boolean ignoreWLM = false;

    private final String gatewayExt;

    /* unique protocol family -- HTTP, SIP, IIOP, etc */
    private final String protocolFamily;

    // SIP filter always waits flag, taken from the gateway config
    private boolean sipFilterAlwaysWaits = false;

    /* the unique index into WsMap for storing RequestReplyIxn */
    public final int KEY_WSMM_RRIXN;
    /* sometimes we look up the RRIXN to see if it's there, and instead of a request state,
     * we may find one of these objects instead:
     */
    public final static Object DISPATCHED = "dispatched";
    /**
     * Marker objects are compared with equals or ==; only the attribute value decides which path
     * handleResponse takes.
     */
    private final static Object HANDLED = "handled"; // the response was already handled
    /* used when the request was rejected before classification: */
    private final static Object COUNTED_EARLY = "counted early"; // we have counted the rejection early, don't process the response
    /* used when we have not finished ARFM processing when the response arrives: */
    private final static Object ARFM_BEGINNING = "initial ARFM processing";

    private WsmmConfigSubBase subCfg;
    /**
     * Signifies whether eager balancing should be performed. If true, eager balancing
     * is performed for each request passed to getReqRepIxn.
     */
    private final boolean doEagerBalance;

    private final boolean hackQueuing;

    private final boolean needServerStatsTrigger;
    private final boolean retransmits;
    protected WsmmOdcMgrImpl wsmmOdcMgr;
    public static final Integer rcForDrop = new Integer(-1);
    private final Integer rcForSvrErr = new Integer(500);

    /* Default time out limit for gateways without an ODC defined time out limit but that require a time out limit*/
    private int gstlDefault = 3600000;

    /**
     * If <code>true</code>, the ReqQMgr instances are told to debug ids.
     */
    private static final boolean debugIds;
    static {
        Properties props = WsmmConfigFactory.getProps();
        String dc = props.getProperty("DebugCount", "false");
        debugCount = (dc.equalsIgnoreCase("true"));

        String ids = props.getProperty("DebugIds", "false");
        debugIds = ids.equalsIgnoreCase("true");

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "CoreFilterOps initialized with DebugCount=" + debugCount + ", DebugIds=" + debugIds);
        }
    }

    /**
     * Name the cluster of the current server, as found in ODC.
     */
    public static String getClusterName ()
    {
        AdminService as = AdminServiceFactory.getAdminService();
        String cellName = as.getCellName();
        String nodeName = as.getNodeName();
        String serverName = as.getProcessName();

        try {
            XDODCHelper xdhelper = XDODCHelper.getXdInstance();
            ODCNode root = xdhelper.mgr.findTree("target").getRoot();
            ODCNode cellNode = root.getChild(xdhelper.cell, cellName);
            if (cellNode == null) {
                String msg = "Cell=" + cellName + " not found in ODC!";
                Exception ex = new Exception(msg);
                Tr.error(tc, "WFLT_GENLERR", new Object[] { "cells=" + WsmmUtils.fmt(root.getChildren(xdhelper.cell)), WsmmUtils.fmt(ex) });
                return "CellUnknown";
            }

            ODCNode nodeNode = cellNode.getChild(xdhelper.node, nodeName);
            if (nodeNode == null) {
                String msg = "Cell=" + cellName + ", node=" + nodeName + " not found in ODC!";
                Exception ex = new Exception(msg);
                Tr.error(tc, "WFLT_GENLERR", new Object[] { "nodes=" + WsmmUtils.fmt(cellNode.getChildren(xdhelper.node)), WsmmUtils.fmt(ex) });
                return "NodeUnknown";
            }

            ODCNode serverNode = nodeNode.getChild(xdhelper.server, serverName);
            if (serverNode == null) {
                String msg = "Cell=" + cellName + ", node=" + nodeName + ", server=" + serverName + " not found in ODC!";
                Exception ex = new Exception(msg);
                Tr.error(tc, "WFLT_GENLERR", new Object[] { "servers=" + WsmmUtils.fmt(nodeNode.getChildren(xdhelper.server)), WsmmUtils.fmt(ex) });
                return "ServerUnknown";
            }

            ODCNode clusterNode = serverNode.getNode(xdhelper.cluster);
            if (clusterNode == null) {
                String msg = "Cell=" + cellName + ", node=" + nodeName + ", server=" + serverName + " has no cluster ODC!";
                Exception ex = new Exception(msg);
                Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(ex) });
                return "ClusterUndefined";
            }
            return clusterNode.getName();
        } catch (ODCException ex) {
            Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(ex) });
            return "ErrUnknown";
        }
    }

    public CoreFilterOps ( String gatewayExt, String livePoolName,
                          boolean controlAdmissionForOverloadProtection,
                          boolean nominalSrvTimeEnabled,
                          boolean retransmits,
                          WsMapFactory wsFactory, boolean needServerStatsTrigger)
    {
        this.controlAdmissionForOverloadProtection = controlAdmissionForOverloadProtection;
        this.nominalSrvTimeEnabled = nominalSrvTimeEnabled;
        this.retransmits = retransmits;
        this.needServerStatsTrigger = needServerStatsTrigger;

        this.gatewayExt = gatewayExt;
        // need to store protocolFamily for RQMgr and GwId construction
        if (gatewayExt.length() > 0) {
            protocolFamily = gatewayExt;
        } else {
            protocolFamily = "HTTP";
        }

        this.KEY_WSMM_RRIXN = wsFactory.getIndex("WSMM_RRIXN");
        this.subCfg = WsmmConfigFactory.getSubBase();
        this.doEagerBalance = subCfg.getEagerBalance();
        this.hackQueuing = subCfg.getHackQueuing();
        try {
            // If the ODC manager cannot be built, the failure is recorded by FFDC and the field
            // stays null, so later policy lookups would fail.
            this.wsmmOdcMgr = new WsmmOdcMgrImpl();
        } catch (Exception e) {
        	FFDCFilter.processException(e, "com.ibm.ws.wsmm.proxy.CoreFilterOps.CoreFilterOps", "101", this);
        }

        if (livePoolName != null) {
            livePool = new LivePool(alf, livePoolName);
        } else {
            livePool = null;
        }
    }

    public void incArrivals ()
    {
        if (debugCount) {
            synchronized (countLock) {
                this.arrivals++;
            }
        }
    }

    public void incDepartures ()
    {
        if (debugCount) {
            synchronized (countLock) {
                this.departures++;
            }
        }
    }

    /**
     * Increment the count of replies.
     */
    public void incReplies (ResponseCounts counts)
    {
        if (debugCount) {
            synchronized (countLock) { counts.replies++; }
        }
    }

    /**
     * Increment the count of fast-bypassed requests.
     */
    public void incBypass (ResponseCounts counts)
    {
        if (debugCount) {
            synchronized (countLock) { counts.bypassed++; }
        }
    }

    /**
     * Increment the count of responses handled by an ARFM gateway.
     */
    public void incIdeds (ResponseCounts counts)
    {
        if (debugCount) {
            synchronized (countLock) { counts.ided++; }
        }
    }

    /**
     * Register the filter with this MBean.
     * On the first of these calls, activate the MBean.
     */
    public void registerMBean (ARFMFilter thisFilt)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "registerMBean", new Object[] { thisFilt,
                                                        WsmmUtils.fmt(Thread.currentThread().getStackTrace()) });

        boolean firstTime = false;
        int count = 0;
        synchronized (countLock) {
            // The MBean is created and activated only for the first registration; later filters
            // are only added to it.
            reqfCount++;
            count = reqfCount;
            firstTime = (count == 1);
            if (firstTime) {
                _mbean = new WsmmProxyMBean();
                try {
                    AdminServiceFactory.getMBeanFactory().activateMBean(
                                                                        /* String mbeanName */ "WsmmProxyMBean",
                                                                        /* Object mbeanObj */ _mbean,
                                                                        /* String mbeanClass */ "WsmmProxyMBean",
                                                                        /* String descriptorUri */ "com/ibm/ws/management/descriptor/xml/WsmmProxyMBean.xml"
                    );
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "ReqQFilter initialized WsmmProxyMBean");
                } catch (Exception e) {
                    String msg = "MBean activation failed";
                    Exception ex = new Exception(msg);
                    Tr.error(tc, "WFLT_GENLERR", new Object[] { thisFilt, ex });
                }
            }

            _mbean.addFilter(thisFilt);
        }

        /* Done outside the synchronized block. */
        if (firstTime) {
            // The manual settings are fetched outside countLock. Cell data must not be created
            // before this, because addCellData uses them.
            clusterManualSettings = ManualSettingsFromOdc.getIt();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "registerMBean", new Object[] { thisFilt, new Integer(count) });

        return;
    }

    /**
     * Returns the hackQueuing setting from the config sub-base.
     */
    public boolean isQueuingHacked ()
    {
        return (this.hackQueuing);
    }

    public boolean isDebugIds ()
    {
        return (debugIds);
    }

    public Object getAttribute (ExtendedFilterAttributeBucket servCtx, int index) {
        return (servCtx.getAttribute(index));
    }

    public void setAttribute (ExtendedFilterAttributeBucket servCtx, int index, Object attv) {
        servCtx.setAttribute(index, attv);
    }

    public WsmmOdcMgrImpl.TcmData getTcmData
                    (String constellation, ODCNode cellNode, ODCNode clusterNode, Object bucket,
                     boolean sipFilterAlwaysWaits)
    {
        return (wsmmOdcMgr.servicePolicyToContext
                        (constellation, cellNode, clusterNode, bucket, sipFilterAlwaysWaits));
    }

    public WsmmOdcMgrImpl.TcmData getTcmData
                    (String constellation, ODCNode cellNode, ODCNode clusterNode, ODCNode serverNode,
                     Object bucket,
                     boolean sipFilterAlwaysWaits)
    {
        return (wsmmOdcMgr.servicePolicyToContext(constellation, cellNode, serverNode, bucket, sipFilterAlwaysWaits));
    }

    /*
     * returns a TCMData block for this request header
     */
    public WsmmOdcMgrImpl.TcmData getTcmData (ODCNode cell, HttpProxyServiceContext httpServCtx)
    {
        return (wsmmOdcMgr.servicePolicyToContext(cell, httpServCtx));
    }

    public ReqRepIxn handleResponse
                    (ExtendedFilterAttributeBucket servCtx, boolean inHanging, ResponseCounts respCount,
                     boolean fullRespReceived)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleResponse", new Object[] { servCtx,
                                                         inHanging,
                                                         fullRespReceived });

        // The attribute read here decides the whole path: null means the request filter never
        // attached anything, a String marker records how the request ended, and a WhenConsumer
        // means it was admitted and still needs its reply processed.
        Object whatRrixn = getAttribute(servCtx, KEY_WSMM_RRIXN);

        /**
         * Mark this handled unconditionally, so that a second call is detected.
         */
        setAttribute(servCtx, KEY_WSMM_RRIXN, HANDLED);

        WhenConsumer rrIxn = null;
        ReqQMgr thisRQM = null;
        Object rqmMu = null;
        boolean replyNeeded = false;

        if (whatRrixn == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "handleResponse: RRIXN not attached to ProxyServiceContext; attributes = "
                                + WsmmUtils.fmt(servCtx.getAttributes()));
        } else if (!(whatRrixn instanceof WhenConsumer)) {
            // "Dropped" is written by getReqRepIxn when classification rejected the request; the
            // rejection was already finished there, so nothing is counted and no reply is
            // finished.
            if ("Dropped".equals(whatRrixn)) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "handleResponse: handling dropped request " + servCtx);
                // intentionally didn't set replyNeeded
            } else if (COUNTED_EARLY.equals(whatRrixn)) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "handleResponse: handling early-counted request " + servCtx);
            } else if (HANDLED.equals(whatRrixn)) {
                Exception ex = new Exception("double-call of ARFM response filter");
                Tr.error(tc, "WFLT_GENLERR",
                         new Object[] { "{context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()) + "}", WsmmUtils.fmt(ex) });
                // intentionally didn't set replyNeeded
            } else if (DISPATCHED.equals(whatRrixn)) {
                Exception ex = new Exception("ARFM response filter called, but should not be for this protocol");
                Tr.error(tc, "WFLT_GENLERR",
                         new Object[] { "{context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()) + "}", WsmmUtils.fmt(ex) });
                // intentionally didn't set replyNeeded
            } else if (ARFM_BEGINNING.equals(whatRrixn)) {
                Exception ex = new Exception("handleResponse on interrupted message");
                Tr.error(tc, "WFLT_GENLERR",
                         new Object[] { "{context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()) + "}", WsmmUtils.fmt(ex) });
                // intentionally didn't set replyNeeded
            } else if ("bypassed".equals(whatRrixn)) {
                // This means we were handled by the ARFM bypass path:
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "handleResponse: ignoring bypassed request " + servCtx);
                incBypass(respCount);
            } else {
                Exception ex = new Exception("unexpected RRIXN flag");
                Tr.error(tc, "WFLT_GENLERR",
                         new Object[] { "{context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()) + "}", WsmmUtils.fmt(ex) });
            }
        } else if (!(rrIxn = (WhenConsumer) whatRrixn).getNeedOutbound()) {
            Exception ex = new Exception("ARFM response filter called with non-live1 RRIXN");
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] { "(rrixn=" + rrIxn + ", context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()), WsmmUtils.fmt(ex) });
        } else {
            incIdeds(respCount);
            thisRQM = rrIxn.getRQM();
            // A consumer that already carries a drop reason skips responseReceived, so replyNeeded
            // stays false, but replyFinish2 below still runs for it.
            if (rrIxn.getWhyIDrop() == null) {
                rqmMu = thisRQM.RRPMu;
                synchronized (thisRQM.RRPMu) {
                    /* Check that the consumer is still bound to the same RQM */
                    ReqQMgr anotherRQM = rrIxn.getRQM();
                    if (anotherRQM != thisRQM) {
                        Exception ex = new Exception("rrixn-RQM binding confusion");
                        Tr.error(tc, "WFLT_GENLERR",
                                 new Object[] { "{rrixn=" + rrIxn + ", rqm=" + thisRQM + ", rqm2=" + anotherRQM
                                                 + ", context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()), WsmmUtils.fmt(ex) });
                    } else {
                        replyNeeded = thisRQM.responseReceived(rrIxn, inHanging, fullRespReceived, servCtx);
                    }
                }
            }
            // replyFinish and replyFinish2 run after RRPMu is released, and replyFinish2 runs on
            // every admitted consumer whether or not a reply was needed.
            if (replyNeeded) {
                thisRQM.replyFinish(rrIxn);
            }
            thisRQM.replyFinish2(rrIxn);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleResponse", new Object[] { servCtx, whatRrixn,
                                                        thisRQM, rqmMu,
                                                        new Boolean(replyNeeded) });

        // Returns null for every marker case and for a missing attribute; callers get a consumer
        // only when one was attached.
        return (rrIxn);
    }

    /**
     * Count a request that was rejected before it reached getReqRepIxn.
     *
     * @param tcmData -- srv pol elements assigned for this connection/request
     * @param cell -- ODC cell name
     * @param cluster -- ODC cluster name
     * @param servCtx -- the request's attribute bucket
     * @return FALSE if the request was already marked or no gateway could be made, TRUE otherwise
     */
    public boolean noteExoRejection
                    (WsmmOdcMgrImpl.TcmData tcmData, String cell, String cluster, ExtendedFilterAttributeBucket servCtx,
                     boolean isDIMRetransmittedReq,
                     boolean earlyFlag)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "noteExoRejection", new Object[] { servCtx, ReqQMgr.entryMu });

        ReqQMgr rqm = null;
        DtData dtd = null;
        Object thinger = null; // either a DtData or the Exception from creating it
        /**
         * Set to true by {@link #makeDtData} if creating the DtData failed.
         */
        boolean[] creationFailed = new boolean[1];
        creationFailed[0] = false;

        /* Leave requests that already carry a mark alone. */
        Object instance = getAttribute(servCtx, KEY_WSMM_RRIXN);
        // Any existing mark means this request was already counted or classified, so it is left
        // untouched and nothing is counted twice.
        if (instance != null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "noteExoRejection", new Object[] { servCtx, instance, ReqQMgr.entryMu });
            return false;
        }
        // The mark is set before the gateway lookup, so even when creation fails below the later
        // response sees COUNTED_EARLY and is ignored.
        setAttribute(servCtx, KEY_WSMM_RRIXN, COUNTED_EARLY); // avoid counting the rejection again on arrival of the response

        int alphaType = 0;
        long violMs = 0;
        float alpha = 0.0f;
        int avrgRespTime = 0;

        float percentile = 100.0f; // in case it's unspecified

        // defaults for currently unavailable goals
        String serviceClass = tcmData.svcClass;
        String metg = tcmData.tcmName;
        int importance = tcmData.importance;

        Class pctClass = DiscretionaryParams.class;

        // use super long goals for best effort classes
        int relRespTimeGoal = 60000;

        alpha = tcmData.alphaOverride;
        violMs = tcmData.violMs;

        boolean detectViol = tcmData.detectViol;
        boolean detectTxViol = tcmData.detectTxViol;
        float violDelta = tcmData.violDelta;

        int gstl;
        FlowHandle descr;

        // entryMu serializes the lazy creation of cell data, adapters and DtData, so two requests
        // for the same cluster cannot each build a ReqQMgr.
        synchronized (ReqQMgr.entryMu) {
            /*
             * Do we already have an appropriate ReqQMgr instance?
             */
            CellData cellData = (CellData) tcmData.module.cellData;
            if (cellData == null) {
                tcmData.module.cellData = cellData = findOrMakeCellData(cell);
            }
            String constellation = cellData.constellation;
            WsmmOdcMgrImpl.ModuleData.Instance moduleInstance = tcmData.module.getInstance(cluster);
            if (moduleInstance != null) {
                thinger = moduleInstance.rqmO;
            } else {
                Exception ex = new Exception("No module instance for cell=" + cell + ", cluster=" + cluster);
                Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(ex) });
            }

            // A cached rqmO value, whether a DtData or an Exception, is reused as is; a failed
            // creation therefore is not retried for this module instance.
            if ((thinger == null) && (moduleInstance != null)) {
                thinger = cellData.byDt.get(cluster);
                if (thinger == null) {
                    /**
                     * We don't have this cluster's DtData instance,
                     * so need to make it.
                     */
                    AdminService as = AdminServiceFactory.getAdminService();
                    String cellName = as.getCellName();
                    String nodeName = as.getNodeName();
                    String serverName = as.getProcessName();
                    ProxyFullAdapter proxyAdapter = (ProxyFullAdapter) tcmData.module.proxyAdapter;
                    if (proxyAdapter == null) {
                        tcmData.module.proxyAdapter = proxyAdapter = getOrMakeAdapter(constellation, cell);
                    }
                    thinger = makeDtData(constellation, cellData,
                                         cell, proxyAdapter,
                                         cluster, cellName, nodeName, serverName, moduleInstance.doQueuing,
                                         servCtx,
                                         creationFailed);
                }
                moduleInstance.rqmO = thinger;
            }

            if ((thinger != null) && (thinger instanceof DtData)) {
                dtd = (DtData) thinger;
                rqm = dtd.rqm;
            } else {
                // When creationFailed is set, makeDtData already logged RQF_RQMConsFailed; this
                // message covers an Exception cached by an earlier attempt.
                if (!creationFailed[0]) {
                    Tr.error(tc, "RQF_RQMConsFailedBefore", new Object[] { servCtx, constellation, cell });
                }
            }

            if (dtd == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "noteExoRejection", new Object[] { servCtx, "gateway creation failed", ReqQMgr.entryMu });
                return false;
            }

            String txClass = tcmData.txnClass;
            int goalType = tcmData.goalType;

            /* Get user defined response time if available  */

            avrgRespTime = tcmData.rejectAverageResponseTime;
            float timeoutFactor = rqm.getCfgBase().getTimeoutFactor();

            // Goal type 2 is average response time, 3 is percentile and 4 is discretionary; any
            // other value is logged and keeps the defaults of 60000 ms and DiscretionaryParams.
            switch (goalType) {
                case 2: // average response time goal
                    relRespTimeGoal = tcmData.goalValue;
                    pctClass = AvgResponseTimeParams.class;
                    // compute default time out limit if enabled
                    if (timeoutFactor > 0) {
                        // The default time limit is the goal scaled up and rounded, for example a
                        // 2000 ms goal with factor 1.5 gives 3000 ms. It is stored in a field, so
                        // it carries over to later requests on this instance.
                        gstlDefault = (int) Math.ceil((relRespTimeGoal) * timeoutFactor);
                    }
                    break;
                case 3: // percentile response time goal
                    relRespTimeGoal = tcmData.goalValue;
                    percentile = tcmData.goalPercentile;
                    pctClass = PercentileResponseTimeParams.class;
                    // compute default time out limit if enabled
                    if (timeoutFactor > 0) {
                        gstlDefault = (int) Math.ceil((relRespTimeGoal) * timeoutFactor);
                    }
                    break;
                case 4: // discretionary goal
                    if (serviceClass.equals("sc.default"))
                    {
                        serviceClass = "BestEffort";
                    }
                    // pctClass set earlier
                    relRespTimeGoal = 60000;
                    importance = 100;
                    detectViol = false;
                    detectTxViol = false;
                    break;
                default:
                    Tr.error(tc, "[ReqQFilter] doFilter: unsupported goal type " + goalType);
            } // end goal type switch

            // The ODC-defined time limit wins when one exists for this class; gstlDefault is only
            // the fallback.
            gstl = dtd.gstls.get(tcmData.tcmName, cluster,
                                 tcmData.module.appName, tcmData.module.modName,
                                 tcmData.svcClass, tcmData.txnClass, gstlDefault);

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "cluster = " + cluster + " class = " + serviceClass
                                + " txClass = " + txClass
                                + " METG = " + metg
                                + " RTT = " + relRespTimeGoal
                                + " PCT = " + percentile + " importance = " + importance
                                + "detectViol = " + detectViol + "detectTxViol = " + detectTxViol
                                + " violDelta = " + violDelta + " voilMs = " + violMs
                                + " alphaOverride = " + alpha + " rart = " + avrgRespTime
                                + " isDIMRt = " + isDIMRetransmittedReq
                                + " for request " + servCtx);
            }

            descr = rqm.earlyCountEntry(relRespTimeGoal, percentile, pctClass, avrgRespTime,
                                        detectViol, detectTxViol, violDelta, violMs, serviceClass, importance);
        } // END synchronized ( entryMu )

        // The rejection is recorded after entryMu is released, using the flow handle obtained
        // while the lock was held.
        rqm.countEarlyRejection(descr, serviceClass, metg, cluster,
                                alpha, gstl, isDIMRetransmittedReq, earlyFlag);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "noteExoRejection", new Object[] { servCtx, ReqQMgr.entryMu, thinger, rqm, rqm.RRPMu });

        return (true);
    }

    /**
     * Classify a request and pass it through the admission and queuing logic of its ReqQMgr.
     *
     * @param arrivalTime -- arrival time of the request
     * @param tcmData -- srv pol elements assigned for this connection/request
     * @param cell -- ODC cell name
     * @param cluster -- ODC cluster name
     * @param servCtx -- the request's attribute bucket
     * @param rrIxn -- the consumer for this request; must not be null
     * @param isDIMRetransmittedReq -- combined with the RQM's ignore-dialogs-for-CPU setting
     * @return the response code for the request, {@link #rcForDrop} if the request is to be discarded,
     * or 500 if no gateway could be made
     */
    public Integer getReqRepIxn
                    (long arrivalTime, WsmmOdcMgrImpl.TcmData tcmData, String cell, String cluster,
                     ExtendedFilterAttributeBucket servCtx,
                     WhenConsumer rrIxn,
                     boolean isDIMRetransmittedReq)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getReqRepIxn", new Object[] { servCtx, rrIxn, cell, cluster, isDIMRetransmittedReq, ReqQMgr.entryMu });

        // A null consumer is a caller error and is rejected before any attribute is changed.
        if (rrIxn == null) {
            throw new IllegalArgumentException("reqState==null at entry to CoreFilterOps.getReqRepIxn");
        }

        Object attrbVal = getAttribute(servCtx, KEY_WSMM_RRIXN);
        // This block only traces; execution falls through to the double-call check below, which
        // also fires for COUNTED_EARLY.
        if (attrbVal == COUNTED_EARLY) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getReqRepIxn", new Object[] { servCtx, rrIxn, attrbVal, ReqQMgr.entryMu });
        }
        if (attrbVal != null) {
            /* The filter was already called for this request. */
            Exception ex = new Exception("double-call of ARFM request filter");
            Tr.error(tc, "WFLT_GENLERR",
                     new Object[] { "{context=" + servCtx + ", attributes=" + WsmmUtils.fmt(servCtx.getAttributes()) + "}", WsmmUtils.fmt(ex) });
        }

        /* Avoid unprocessed reply errors from this point on: */
        setAttribute(servCtx, KEY_WSMM_RRIXN, ARFM_BEGINNING);

        String whyIDrop = null;

        ReqQMgr rqm = null;
        DtData dtd = null;
        Object thinger = null; // either a DtData or the Exception from creating it
        /**
         * Set to true by {@link #makeDtData} if creating the DtData failed.
         */
        boolean[] creationFailed = new boolean[1];
        creationFailed[0] = false;

        // set for retransmits that already have an enqueue decision
        boolean isDIMRt = false;
        int alphaType = 0;
        long violMs = 0;
        float alpha = 0.0f;
        int avrgRespTime = 0;

        float percentile = 100.0f; // in case it's unspecified

        // defaults for currently unavailable goals
        String serviceClass = tcmData.svcClass;
        String metg = tcmData.tcmName;
        int importance = tcmData.importance;

        Class pctClass = DiscretionaryParams.class;

        // use super long goals for best effort classes
        int relRespTimeGoal = 60000;

        alpha = tcmData.alphaOverride;
        violMs = tcmData.violMs;

        boolean detectViol = tcmData.detectViol;
        boolean detectTxViol = tcmData.detectTxViol;
        float violDelta = tcmData.violDelta;

        /**
         * If eager balancing is required, do it now.
         */
        if (doEagerBalance) {
            // Eager balancing runs before entryMu is taken, so it does not extend the time that
            // lock is held.
            rrIxn.eagerBalance();
        }

        String whyIDroppedEarly = "early problem";

        boolean cpuContextFlag = false; // default setting for CPU handling
        int gstl;

        synchronized (ReqQMgr.entryMu) {
            /*
             * Do we already have an appropriate ReqQMgr instance?
             */
            CellData cellData = (CellData) tcmData.module.cellData;
            if (cellData == null) {
                tcmData.module.cellData = cellData = findOrMakeCellData(cell);
            }
            String constellation = cellData.constellation;
            WsmmOdcMgrImpl.ModuleData.Instance moduleInstance = tcmData.module.getInstance(cluster);
            if (moduleInstance != null) {
                thinger = moduleInstance.rqmO;
            } else {
                Exception ex = new Exception("No module instance for cell=" + cell + ", cluster=" + cluster
                                             + ", moddat=" + tcmData.module);
                Tr.error(tc, "WFLT_GENLERR", new Object[] { null, WsmmUtils.fmt(ex) });
            }

            if ((thinger == null) && (moduleInstance != null)) {
                thinger = cellData.byDt.get(cluster);
                if (thinger == null) {
                    /**
                     * We don't have this cluster's DtData instance,
                     * so need to make it.
                     */
                    AdminService as = AdminServiceFactory.getAdminService();
                    String cellName = as.getCellName();
                    String nodeName = as.getNodeName();
                    String serverName = as.getProcessName();
                    ProxyFullAdapter proxyAdapter = (ProxyFullAdapter) tcmData.module.proxyAdapter;
                    if (proxyAdapter == null) {
                        tcmData.module.proxyAdapter = proxyAdapter = getOrMakeAdapter(constellation, cell);
                    }
                    thinger = makeDtData(constellation, cellData,
                                         cell, proxyAdapter,
                                         cluster, cellName, nodeName, serverName, moduleInstance.doQueuing,
                                         servCtx,
                                         creationFailed);
                }
                moduleInstance.rqmO = thinger;
            }

            if ((thinger != null) && (thinger instanceof DtData)) {
                dtd = (DtData) thinger;
                rqm = dtd.rqm;
            } else {
                if (!creationFailed[0]) {
                    Tr.error(tc, "RQF_RQMConsFailedBefore", new Object[] { servCtx, constellation, cell });
                }
            }

            // Without a gateway the request is answered with 500, and the attribute stays
            // ARFM_BEGINNING.
            if (dtd == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getReqRepIxn", new Object[] { servCtx, rrIxn, "gateway creation failed",
                                                               ReqQMgr.entryMu });
                rrIxn.setResponseCode(rcForSvrErr);
                return (rcForSvrErr);
            }

            String txClass = tcmData.txnClass;
            int goalType = tcmData.goalType;

            /*
             * Get user defined response time if available
             */
            avrgRespTime = tcmData.rejectAverageResponseTime;
            float timeoutFactor = rqm.getCfgBase().getTimeoutFactor();
            WsmmConfigBase cfgBase = rqm.getCfgBase();
            // CPU management is skipped when it is globally off, or for SIP when SIP CPU overload
            // protection is off.
            boolean skipCpu = !cfgBase.getManageCpu() ||
                              (!cfgBase.getSipCpuOverloadProtection() && protocolFamily.equals("SIP"));

            switch (goalType) {
                case 2: // average response time goal
                    relRespTimeGoal = tcmData.goalValue;
                    pctClass = AvgResponseTimeParams.class;
                    // compute default time out limit if enabled
                    if (timeoutFactor > 0) {
                        gstlDefault = (int) Math.ceil((relRespTimeGoal) * timeoutFactor);
                    }
                    break;
                case 3: // percentile response time goal
                    relRespTimeGoal = tcmData.goalValue;
                    percentile = tcmData.goalPercentile;
                    pctClass = PercentileResponseTimeParams.class;
                    // compute default time out limit if enabled
                    if (timeoutFactor > 0) {
                        gstlDefault = (int) Math.ceil((relRespTimeGoal) * timeoutFactor);
                    }
                    break;
                case 4: // discretionary goal
                    if (serviceClass.equals("sc.default"))
                    {
                        serviceClass = "BestEffort";
                    }
                    // pctClass set earlier
                    relRespTimeGoal = 60000;
                    importance = 100;
                    detectViol = false;
                    detectTxViol = false;
                    break;
                default:
                    Tr.error(tc, "[ReqQFilter] doFilter: unsupported goal type " + goalType);
            } // end goal type switch

            gstl = dtd.gstls.get(tcmData.tcmName, cluster,
                                 tcmData.module.appName, tcmData.module.modName,
                                 tcmData.svcClass, tcmData.txnClass, gstlDefault);

            // The non-short-circuit OR evaluates both sides; the result marks the request as a
            // dialog or retransmission for CPU accounting.
            cpuContextFlag = isDIMRetransmittedReq | rqm.getIgnoreDialogsForCpu();

            // A retransmission whose consumer already holds an enqueue decision is flagged so the
            // manager reuses that decision instead of deciding again.
            if (cpuContextFlag && retransmits) {
                if (rrIxn.getEnqueueDecision() != null) {
                    isDIMRt = true;
                }
            }

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "cluster = " + cluster + " class = " + serviceClass
                                + " txClass = " + txClass
                                + " METG = " + metg
                                + " RTT = " + relRespTimeGoal
                                + " PCT = " + percentile + " importance = " + importance
                                + "detectViol = " + detectViol + "detectTxViol = " + detectTxViol
                                + " violDelta = " + violDelta + " voilMs = " + violMs
                                + " alphaOverride = " + alpha + " gstl=" + gstl + " rart = " + avrgRespTime
                                + " isDIM = " + cpuContextFlag + " isDIMRt = " + isDIMRt
                                + " skip = " + skipCpu
                                + " for request " + servCtx);
            }

            whyIDrop = rqm.classifiedRequestEntry(relRespTimeGoal, percentile, pctClass,
                                                  avrgRespTime,
                                                  detectViol, detectTxViol,
                                                  violDelta, violMs,
                                                  serviceClass, metg,
                                                  cluster, importance, servCtx, alpha, gstl,
                                                  cpuContextFlag, rrIxn, isDIMRt,
                                                  skipCpu);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "CoreFilterOps end call to rqm.classifiedRequestEntry for context=" + servCtx
                                + ", wc=" + rrIxn + ", whyDrop1=" + whyIDrop);
            }
        } // END synchronized ( entryMu )

        String whyIDrop2 = null;
        Integer whyIDropCode = null;

        // A null drop reason means classification admitted the request; otherwise it was rejected
        // and is finished early below.
        if (whyIDrop == null) {
            if (nominalSrvTimeEnabled) {
                rqm.preHandleClassifiedRequest(rrIxn);
            }
            // The consumer is attached only after classification succeeds, so a response filter
            // running now sees a consumer that is ready for responseReceived.
            setAttribute(servCtx, KEY_WSMM_RRIXN, rrIxn); // now allow responses
            synchronized (rqm.RRPMu) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "CoreFilterOps begin to call rqm.handleClassifiedRequest for context="
                                    + servCtx + ", wc=" + rrIxn);
                }
                whyIDrop2 = rqm.handleClassifiedRequest(arrivalTime, serviceClass, metg,
                                                        cluster,
                                                        alpha, gstl, rrIxn, servCtx,
                                                        this.isQueuingHacked());

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "CoreFilterOps end to call rqm.handleClassifiedRequest for context="
                                    + servCtx + ", wc=" + rrIxn + ", whyDrop2=" + whyIDrop2);
                }

                if (nominalSrvTimeEnabled) {
                    rqm.postHandleClassifiedRequest(rrIxn);
                }
            }

            // With nominal service time enabled, requestFinish runs even when the request was
            // dropped in handleClassifiedRequest.
            if ((whyIDrop2 == null) || nominalSrvTimeEnabled) {
                rqm.requestFinish(rrIxn);
            }

            // The reference comparison only matches when the manager returns this same interned
            // literal; a matching SIP retransmission rejected for queue length gets rcForDrop so
            // it is silently discarded and the peer retransmits.
            if (retransmits && !cpuContextFlag && whyIDrop2 == "rejected due to queue length limit") {
                // discard the request instead of answering it
                whyIDropCode = rcForDrop;
            } else {
                whyIDropCode = rrIxn.getResponseCode();
            }
        } else
        {
            // rejected at classification
            whyIDropCode = rrIxn.getResponseCode();
            rqm.requestEarlyFinish(rrIxn, servCtx);
            // "Dropped" tells handleResponse the rejection was already finished here.
            setAttribute(servCtx, KEY_WSMM_RRIXN, "Dropped");
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getReqRepIxn", new Object[] { servCtx, rrIxn, whyIDrop, whyIDrop2, whyIDropCode,
                                                       ReqQMgr.entryMu, thinger, rqm, rqm.RRPMu });
        return (whyIDropCode);
    }

    /**
     * Get the ProxyFullAdapter for the specified constellation, creating it if need be.
     */
    public ProxyFullAdapter getOrMakeAdapter (String constellation, String cellName)
    {
        // The table is static and a plain HashMap; callers in this class reach it only while
        // holding ReqQMgr.entryMu.
        ProxyFullAdapter proxyAdapter = proxyAdapterTable.get(constellation);
        if (proxyAdapter == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Creating constellation=" + constellation);
            }
            // One adapter exists per constellation; the cell name is used only when the adapter is
            // first created for it.
            proxyAdapter = new ProxyFullAdapter(cellName, null);
            proxyAdapterTable.put(constellation, proxyAdapter);
        }
        return proxyAdapter;
    }

    /**
     * Get the local cell info object for cell named <code>cellName</code>,
     * creating it if it does not exist.
     */
    private CellData findOrMakeCellData (String cellName)
    {
        CellData cellData = lookupCellData(cellName);
        if (cellData == null) {
            // The constellation is resolved once per cell and then kept in CellData.
            String constellation = ProxyAdapter.getConstellation(cellName);
            cellData = addCellData(cellName, constellation);
        }
        return cellData;
    }

    /**
     * Get the <code>ServerConcurrencyTracker</code> of the ReqQMgr for the specified <code>cluster</code>,
     * creating the ReqQMgr if need be.
     */
    public ServerConcurrencyTracker getServerConcurrencyTracker
                    (String cellName, String cluster, String serviceClassName,
                     String metg, Object objFilterContext)
                    throws Exception
    {
        CellData cellData;
        Object dtdItem;
        synchronized (ReqQMgr.entryMu) {
            cellData = findOrMakeCellData(cellName);
            dtdItem = cellData.byDt.get(cluster);
            // The cached entry may be an Exception from an earlier failure; the helper rethrows it
            // rather than building a new gateway.
            if (dtdItem != null) {
                return (getServerConcurrencyTracker(dtdItem, serviceClassName, metg));
            }
        }

        /* Ask ODC whether to queue without holding entryMu. */
        boolean doQueue = wsmmOdcMgr.shouldQueueCluster(cellName, cluster);

        synchronized (ReqQMgr.entryMu) {
            cellData = findOrMakeCellData(cellName);
            dtdItem = cellData.byDt.get(cluster);
            if (dtdItem != null) {
                return (getServerConcurrencyTracker(dtdItem, serviceClassName, metg));
            }
            String constellation = cellData.constellation;
            AdminService as = AdminServiceFactory.getAdminService();
            String cellname = as.getCellName();
            String nodeName = as.getNodeName();
            String serverName = as.getProcessName();
            boolean[] creationFailed = new boolean[1];
            creationFailed[0] = false;
            ProxyFullAdapter proxyAdapter = getOrMakeAdapter(constellation, cellName);
            Object thinger = makeDtData(constellation, cellData, cellName, proxyAdapter,
                                        cluster, cellname, nodeName, serverName, doQueue,
                                        objFilterContext,
                                        creationFailed);
            return (getServerConcurrencyTracker(thinger, serviceClassName, metg));
        }

    }

    /**
     * Get the ServerConcurrencyTracker from an existing ReqQMgr, or throw the Exception
     * given instead of a DtData.
     */
    private ServerConcurrencyTracker getServerConcurrencyTracker
                    (Object thinger, String serviceClassName, String metg)
                    throws Exception
    {
        // A cached creation failure is rethrown to the caller as the original Exception.
        if (thinger instanceof Exception) {
            throw (Exception) thinger;
        }
        return (((DtData) thinger).rqm.getServerConcurrencyTracker(serviceClassName, metg));
    }

    /**
     * Create the DtData (ReqQMgr and time limits) for a cluster and cache it in the cell data.
     * Returns the DtData, or the Exception if creation failed.
     */
    private Object makeDtData (String constellation, CellData cellData, String cellName, ProxyFullAdapter proxyAdapter,
                               String clusterName, String cellname, String nodeName, String serverName, boolean doQueuing,
                               Object rqState, boolean[] creationFailed)
    {

        String proxyName = ODCUtil.getProxyName();
        // The gateway id combines the protocol extension, the cluster and this proxy, so each
        // protocol filter gets its own gateway per cluster.
        String gatewayID = ReqQMgr.makeGwId(gatewayExt, clusterName, proxyName);
        DtData dtData = null;
        Object result = null;
        Exception ex = null;
        try {
            GatewayConfig gwyCfg = WsmmConfigFactory.getOdcGateway(cellName, gatewayID, proxyAdapter);
            // This instance-wide flag is overwritten by whichever cluster's gateway was created
            // most recently.
            this.sipFilterAlwaysWaits = gwyCfg.getSipFilterAlwaysWaits();
            final boolean useCoreQueue = true;
            boolean admCtlCpu = false;
            boolean admCtlCpuSet = false;

            /* queue only if ODC says so and queuing is not hacked */
            boolean doIt = doQueuing && !isQueuingHacked();
            // Admission control for CPU overload is only configured for HTTP and SIP; admCtlCpuSet
            // records whether the value was actually read from the config.
            if (controlAdmissionForOverloadProtection) {
                if (protocolFamily.equals("HTTP")) {
                    admCtlCpu = gwyCfg.getHttpAdmCtlForCpuOverloadProtection();
                    admCtlCpuSet = true;
                } else if (protocolFamily.equals("SIP")) {
                    admCtlCpu = gwyCfg.getSipAdmCtlForCpuOverloadProtection();
                    admCtlCpuSet = true;
                } else if (protocolFamily.equals("IIOP") || protocolFamily.equals("JMS")) {
                    // no admission control setting for these protocol families
                } else {
                    Exception ex2 = new IllegalArgumentException("Invalid value for protocolFamily");
                    Tr.error(tc, "WFLT_GENLERR",
                             new Object[] { protocolFamily, ex2 });
                }
            }

            ReqQMgr rqm = new ReqQMgr(
                            proxyAdapter, gwyCfg,
                            cellname, nodeName, serverName, proxyName,
                            clusterName, gatewayID,
                            protocolFamily,
                            useCoreQueue,
                            doIt,
                            this.retransmits,
                            ignoreWLM, livePool,
                            admCtlCpu, admCtlCpuSet,
                            nominalSrvTimeEnabled, needServerStatsTrigger,
                            clusterManualSettings);

            TimeLimitFromOdc gstls = TimeLimitFromOdc.getInstance(cellName);
            dtData = new DtData(rqm, gstls, gwyCfg);
            result = dtData;
            // The DtData is cached only after the ReqQMgr and time limits were built; a failure
            // caches the Exception under the same key instead.
            cellData.byDt.put(clusterName, dtData);
            dtData.rqm.setDebugIds(this.isDebugIds());
        } catch (Exception e) {
            creationFailed[0] = true;
            dtData = null;
            result = e;
            // The returned Exception lets callers rethrow it; creationFailed tells them it was
            // already logged.
            FFDCFilter.processException(e, getClass().getName() + "#doFilter", "main wrapper");
            Tr.error(tc, "RQF_RQMConsFailed", new Object[] { WsmmUtils.fmt(e), rqState, clusterName, cellName });
            cellData.byDt.put(clusterName, e); // Cache exception for logging
        }

        // set up the statistics now if available
        if (dtData != null) {
            try {
                GatewayStatsModule gsm2 = new GatewayStatsModule(constellation, clusterName, protocolFamily);
                dtData.rqm.setLocalStatsReceiver(gsm2);
                dtData.rqm.setLocalNodeStatsReceiver(gsm2);
            } catch (Exception e) {
                Tr.error(tc, "WFLT_GENLWRN", new Object[] { "Error initializing ARFM PMI Statistics", e.getMessage() });
            }
        }
        return result;
    }

    /**
     * Return data on current state of request filtering and flyweight gateways.
     * The <code>counts</code> are copied under the count lock.
     */
    public String showCounts (ResponseCounts counts)
    {
        ResponseCounts copy = new ResponseCounts();
        StringBuffer rc = new StringBuffer();

        AdminService as = AdminServiceFactory.getAdminService();
        String cellname = as.getCellName();
        String nodeName = as.getNodeName();
        String serverName = as.getProcessName();

        rc.append("\n");
        rc.append("Dump for gwExt=" + gatewayExt + ", cell=" + cellname + ", node=" + nodeName
                        + ", server=" + serverName + ":\n");

        // entryMu is taken before countLock; keep this order wherever both are needed.
        synchronized (ReqQMgr.entryMu) {
            int rfs;
            int arrivs;
            int departs;
            // The counters are copied under countLock so the dump shows one consistent snapshot.
            synchronized (countLock) {
                rfs = reqfCount;
                arrivs = this.arrivals;
                departs = this.departures;
                counts.copyTo(copy);
            }
            rc.append("ReqQFilter: rqfs=" + rfs + " arrivals=" + arrivs + " departures=" + departs + " " + copy + "\n");
            if (livePool != null) {
                rc.append(livePool.dump());
            }

            // Only the header and counts are traced; the per-cell dumps appended after this go to
            // the returned string only.
            Tr.debug(tc, rc.toString());
            for (String cell : this.byCell.keySet()) {
                rc.append(dumpCell(cell, this.byCell.get(cell)));
            }
            if (nominalSrvTimeEnabled) {
                String heapDump = ReqQMgr.dumpIRHeap();
                if (heapDump == null) {
                    rc.append("No ARFM gateways instantiated\n");
                } else {
                    rc.append("heapByTime = " + heapDump + "\n");
                }
            }
        }

        return (rc.toString());
    }

    /**
     * Provide the portion due to a specific cell.
     */
    protected String dumpCell (String cellName, CellData cellData)
    {
        StringBuffer rc = new StringBuffer();
        long now = System.currentTimeMillis();
        rc.append("At " + now + " = " + WsmmUtils.fmtTime(now) + " in cell " + cellName + ":\n");
        for (String cluster : cellData.byDt.keySet()) {
            Object value = cellData.byDt.get(cluster);
            if (value instanceof DtData) {
                DtData dtValue = (DtData) value;
                rc.append("ReqQMgr{" + cellName + ", " + cluster + "}:\n");
                // Each manager's state is dumped under its own RRPMu so it is not changed
                // mid-dump.
                synchronized (dtValue.rqm.RRPMu) {
                    rc.append(dtValue.rqm.innerDumpState(false));
                }
            } else {
                rc.append("ReqQMgr{" + cellName + ", " + cluster + "} = " + value + "\n");
            }
        }
        return (rc.toString());
    }

    /**
     * Lookup the cached cell-specific state for the named <code>cell</code>.
     * Returns <code>null</code> if it has not yet been established.
     */
    private CellData lookupCellData (String cell)
    {
        return this.byCell.get(cell);
    }

    /**
     * Add some new initial cell data for cell named <code>cell</code>
     * having known ODC node-group <code>constellation</code>.
     */
    private CellData addCellData (String cell, String constellation)
    {
        CellData rc = new CellData(constellation);
        this.byCell.put(cell, rc);
        // This assumes registerMBean already ran once, because clusterManualSettings is only set
        // on the first registration.
        clusterManualSettings.prepareForCell(cell);
        return (rc);
    }

    /**
     * Increment the filter instances count.
     */
    public void incFilterInstances (ResponseCounts counts) {
        synchronized (countLock) {
            counts.filterInstances++;
        }
    }

    /**
     * Plain counters that are changed and copied under countLock; nullRqm is never incremented in
     * this class.
     */
    public static class ResponseCounts {
        public int filterInstances = 0;
        /**
         * Count of replies.
         */
        public int replies = 0;
        /**
         * Count of responses on requests without a ReqQMgr.
         */
        public int nullRqm = 0;
        /**
         * Count of responses on bypassed requests.
         */
        public int bypassed = 0;
        /**
         * Count of responses on requests handled by an ARFM gateway.
         */
        public int ided = 0;

        public void copyTo (ResponseCounts other) {
            other.filterInstances = this.filterInstances;
            other.replies = this.replies;
            other.nullRqm = this.nullRqm;
            other.bypassed = this.bypassed;
            other.ided = this.ided;
        }
        public String toString () {
            return ("{respCounts finsts=" + filterInstances
                            + ", replies=" + replies
                            + ", nullRqm=" + nullRqm
                            + ", bypassed=" + bypassed
                            + ", ided=" + ided + "}");
        }
    }

    /**
     * Data that are related to the local cell (its grid constellation),
     * but not to individual dispatch tables.
     */
    private static class CellData {
        public final String constellation;

        /**
         * A map of {@link DtData} instances or <code>Exceptions</code> by
         * cluster name.
         * <code>Exceptions</code> are kept here from failed creation attempts.
         */
        public HashMap<String, Object> byDt = new HashMap<String, Object>();

        public CellData (String initCon)
        {
            this.constellation = initCon;
        }
    }

    /**
     * Data that are related to both this local cell and to a particular dispatch table.
     */
    private static class DtData {
        public final ReqQMgr rqm;
        public final TimeLimitSource gstls;
        public final GatewayConfig cfg;

        public DtData (ReqQMgr rqm
                        , TimeLimitSource gstls
                        , GatewayConfig cfg
                        ) {
            this.rqm = rqm;
            this.gstls = gstls;
            this.cfg = cfg;
        }
    }

    public boolean isIgnoreWLM ()
    {
        return ignoreWLM;
    }

    public void setIgnoreWLM (boolean val)
    {
        ignoreWLM = val;
    }

    public String getGatewayIdExt ()
    {
        return gatewayExt;
    }

    public boolean getSipFilterAlwaysWaits ()
    {
        return this.sipFilterAlwaysWaits;
    }

    /**
     * Shut down the ReqQMgr instances of this filter.
     */
    public void shutdown ()
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "shutdown " + this);

        for (CellData cd : this.byCell.values()) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "CellData=" + cd);
            // Only gateways that were created successfully are shut down; the cached entries are
            // not removed.
            for (Iterator iter = cd.byDt.values().iterator(); iter.hasNext();) {
                Object onq = iter.next();
                // failed creations leave an Exception in the map
                if (!(onq instanceof DtData)) {
                    continue;
                }
                DtData dtd = (DtData) onq;
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "dtd.rqm=" + dtd.rqm);
                dtd.rqm.shutdown();
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "shutdown " + this);
    }
}
