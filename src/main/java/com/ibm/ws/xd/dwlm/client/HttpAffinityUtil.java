package com.ibm.ws.xd.dwlm.client;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.util.ApplicationQuiescer;
import com.ibm.ws.odr.OdrConfig;
import com.ibm.ws.webcontainer.httpsession.RebalancerSessionMgr61;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.odc.RebalancerODCListener61;
import com.ibm.ws.xd.webcontainer.extensions.WebAppMoveSessionTableEntry61;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.Cookie;

/**
 * Implements the session affinity algorithm for HTTP requests. The rules required to do this are stored
 * in the ODC tree. Selections are based on the session cookies, the jsessionid URL parameter and the
 * ODR session cookie. It is up to the class client, XDTargetSelectorImpl, to choose an appserver in the cluster.
 */
public class HttpAffinityUtil implements ODCListener {
    /**
     * The trace component. Depending on the level set (e.g., debug) this may output details about the
     * processing of the request.
     */
    private final static TraceComponent tc = Tr.register(HttpAffinityUtil.class, "DWLMClient", "com.ibm.ws.dwlm.client.nls.Messages");

    private static Integer HttpSessionAffinityModuleLock = new Integer(0);

    private static final boolean IGNORE_WEB_MODULE_ABSENCE = true;

    /** the singleton instance **/
    private static HttpAffinityUtil instance = null;

    /**
     * the clone id of this process.
     * obtained from OdrConfig.getInstance().getCloneId()
     **/
    private static String myCid = null;

    /** the affinity module used to map partition ids to real clone ids **/
    private static XDHttpSessionAffinityModule xdHttpSessionAffinityModule =
                                                                           new XDHttpSessionAffinityModule();

    /** the key used in the transient properties map for a web module node to reference a cluster-specific SAP **/
    private static final String SAP_KEY = "SAPKey";
    private static final String COLON = ":";
    private static final String URL_JSESSIONID = "jsessionid";

    /** the target selector **/
    private final XDTargetSelectorImpl selector;

    /** a hash map containing the mapping of clone id to server ODC node **/
    private final static Map cloneIdMap = Collections.synchronizedMap(new HashMap());

    /** rebalancer listener used to map clone ids to servers and request URIs to context roots **/
    private final RebalancerODCListener61 odcList;

    /** helper for type-safe, topology-specific ODC operations **/
    private final static XDODCHelper odc = XDODCHelper.getXdInstance();

    /** the ODC target tree - obtained from TargetTree.getTree() **/
    private final static ODCTree targetTree = TargetTree.getTree();

    /**
     * static array containing interesting events
     *  - server added: ODCEventNodeChange, NodeType=server, isAdd=true
     *  - server removed: ODCEventNodeChange, NodeType=server, isAdd=false
     *  - server clone id set
     *  - cl learn clone id
     *  - cl cookies changed
     *  - cl urlrw changed
     *  - clone id separator changed
     *  - alternate clone id separator changed
     *  - session affinity mode changed
     *  - web module cookies
     *  - application cookies
     **/
    private final static ODCEventType[] interestEvents = {
                                                          odc.server,
                                                          odc.serverCloneId,
                                                          odc.clusterLearnCloneIds,
                                                          odc.clusterCookieNames,
                                                          odc.clusterUrlRewriteNames,
                                                          odc.clusterCloneIdSeparator,
                                                          odc.clusterAltCloneIdSeparator,
                                                          odc.clusterAffinityMode,
                                                          XDHttpSessionAffinityPolicy.webModuleAffinityCookies,
                                                          XDHttpSessionAffinityPolicy.applicationAffinityCookies
    };

    /**
     * get the correct target cluster. will first try to determine cluster based
     * on cookies from the request. if not successful the URL will be checked
     * next. if a cluster still cannot be found then null is returned.
     **/
    public static ODCNode getAffinityCluster(HttpRequestMessage req, ODCNode wm, XDDWLMClientServiceContextImpl context) throws Exception {
        return getInstance()._getAffinityCluster(req, wm, context);
    }

    /** returns the (cached) affinity policy for the web module and cluster **/
    public static HttpSessionAffinityPolicy getPolicy(ODCNode wm, ODCNode cluster) throws Exception {
        return getInstance().getAffinityPolicy(wm, cluster);
    }

    /**
     * Clears the cached affinity policies of all web modules in the target tree.
     **/
    public static void clearAffinityPolicyCache() {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "clearAffinityPolicyCache");
        }

        try {
            if (targetTree != null) {
                // The lock on the tree keeps this walk from overlapping tree listener registration
                // and node refreshes done under the same lock.
                synchronized (targetTree) {
                    ODCNode rootNode = targetTree.getRoot();
                    // traverse down the tree looking for the policy entry stored in the transient properties of the webModule node
                    // refer to #getAffinityPolicy for the code which stores the policy in this location.
                    ODCNode[] cells = rootNode.getNodes(odc.cell);
                    for (int s = 0; s < cells.length; ++s) {
                        ODCNode[] apps = cells[s].getNodes(odc.application);
                        for (int t = 0; t < apps.length; ++t) {
                            ODCNode[] webMods = apps[t].getNodes(odc.webModule);
                            for (int u = 0; u < webMods.length; ++u) {
                                Properties wmProps = webMods[u].getTransientProperties();
                                // Entries are removed through the iterator, so the key set can
                                // change during the walk without failing.
                                Iterator iter = wmProps.keySet().iterator();
                                while (iter.hasNext()) {
                                    Object key = iter.next();
                                    if (key instanceof String) {
                                        String name = (String) key;
                                        // Only the policy entries added by getAffinityPolicy are
                                        // removed. Other transient properties of the web module
                                        // are kept.
                                        if (name.startsWith(SAP_KEY)) {
                                            iter.remove();
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "clearPolicy name=" + name);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Yikes! targetTree is null - no cache cleared.");
                }
            }
        } catch (Exception e) {
            TrUtil.warning(e, HttpAffinityUtil.class, "clearAffinityPolicyCache", tc);
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "clearAffinityPolicyCache");
        }
    }

    /**
     * return the singleton instance.
     **/
    private static HttpAffinityUtil getInstance() {
        // Double-checked creation. The field is not volatile, and the constructor registers a tree
        // listener, so only the synchronized block guarantees that a single instance is created.
        if (instance == null) {
            synchronized (HttpAffinityUtil.class) {
                if (instance == null) {
                    instance = new HttpAffinityUtil();
                }
            }
        }
        return instance;
    }

    /**
     * builds the clone id map and registers this instance as a listener on the target tree.
     **/
    private HttpAffinityUtil() {
        try {
            AdminService adminService = AdminServiceFactory.getAdminService();
            odcList =
                      RebalancerODCListener61.getInstance(adminService.getCellName(),
                                                          adminService.getNodeName(),
                                                          adminService.getProcessName());
            selector =
                       (XDTargetSelectorImpl) DWLMClientFactory.getDWLMClient().getTargetSelector();

            // The map is filled and the listener added under one tree lock, so no server change
            // can happen between the scan and registration and be missed.
            synchronized (targetTree) {
                initializeCloneIds();
                targetTree.addListener(this);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged. Checked ones are wrapped because the
            // singleton getter declares none.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private ODCNode _getAffinityCluster(HttpRequestMessage req, ODCNode wm, XDDWLMClientServiceContextImpl context) throws Exception {
        String fullAppName = context.getFullAppName();

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getAffinityCluster - wm=" + wm + ", ctx=" + context + ", fullAppName=" + fullAppName);
        }

        ODCNode targetCluster = null;

        String cid = null;

        // The affinity target is cleared first so a value left on the context from an earlier pass
        // cannot be mistaken for this request's affinity.
        context.setAffinityTargetServer(null);

        // An affinity loop skips all cookie and URL parsing. cid stays null in that branch, so
        // breakAffinity receives no clone id.
        if (!context.isAffinityLoop()) {

            boolean odrSessionFound = false;

            if (req.containsHeader(com.ibm.wsspi.http.channel.HttpConstants.HDR_COOKIE)) {
                ODCNode[] clusters = wm.getNodes(odc.cluster);
                // Clusters are tried in the order the web module lists them, each with its own
                // policy, so a cookie name or separator that applies to only one cluster is still
                // recognised. The first match wins.
                for (int i = 0; i < clusters.length && targetCluster == null; i++) {
                    // for each cluster the webModule is in then get the policy (which may be default or may be cluster-specific)

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "processing cluster " + clusters[i].getName());
                    }
                    HttpSessionAffinityPolicy clusterPolicy = getAffinityPolicy(wm, clusters[i]);

                    // first try the cookie policy
                    String cidSeparator = clusterPolicy.getDelimiter();
                    String[] cookieNames = clusterPolicy.getCookieNames();
                    for (String cookieName : cookieNames) {
                        Cookie cookieValue = req.getCookie(cookieName);

                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "cookieName=" + cookieName + ", cookieValue=" + cookieValue);
                        }
                        // Every cookie looked up, found or not, is recorded on the context, so
                        // broken affinity can be reported later with the values that were actually
                        // seen.
                        context.requestCookie(cookieName, cookieValue);
                        if (cookieValue != null) {
                            String cookieString = cookieValue.getValue();
                            // Get a list in case the string starts with a delimiter. Then attempt to to get the real clone ID.
                            List cids = context.getCloneIdList(cookieString, cidSeparator);

                            // The loop stops at the first clone id that yields a cluster. Later
                            // ids in the same cookie are only tried when earlier ones fail or were
                            // already selected.
                            for (Iterator iter = cids.iterator(); iter.hasNext() && targetCluster == null;) {
                                cid = (String) iter.next();
                                // Because this test already rejects "-1", the "-1" branch below
                                // never runs for cookie clone ids. Every clone id that passes goes
                                // to getTargetClusterByCloneId.
                                if (cid != null && !cid.equals("-1") && !context.isSelectedCloneId(cid)) {
                                    odrSessionFound = true;
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "cid: " + cid);
                                    }

                                    if (cid.equals("-1")) {
                                        context.setRequestCookieWithNullCloneId(cookieValue);
                                    } else {
                                        targetCluster = getTargetClusterByCloneId(cid, cookieString, cidSeparator, wm, false, context, fullAppName);
                                    }
                                }
                            }

                        }
                    }
                }
                // The candidate is set by getTargetClusterByCloneId when a clone id resolved to a
                // server whose cluster does not serve this web module. It is used only if that
                // cluster's URL matcher and the candidate server can still serve the request.
                if (targetCluster == null && context.getCandidateTargetCluster() != null) {
                    // use the candidate if the sapp was found in the config
                    if (useCandidateSapp(context))
                        targetCluster = context.getCandidateTargetCluster();
                }
            }

            // If we don't have a target yet then check the URL for jsessionid.
            if (targetCluster == null) {
                String urlSessionId = getSessionIdFromUrl(req, URL_JSESSIONID);

                // put it in case of broken affinity
                context.requestUrlSid(URL_JSESSIONID, urlSessionId);

                if (urlSessionId != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Found SESSIONID in URI");
                    }

                    // Get a list in case the string starts with a colon.
                    // Then attempt to to get the real clone ID.
                    List cids = context.getCloneIdList(urlSessionId, COLON);

                    for (Iterator iter = cids.iterator(); iter.hasNext() && targetCluster == null;) {
                        cid = (String) iter.next();

                        if (cid != null && !cid.equals("-1")
                            && !context.isSelectedCloneId(cid)) {
                            odrSessionFound = true;
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "cid from URL: " + cid);
                            }
                            targetCluster = getTargetClusterByCloneId(cid, urlSessionId, COLON, wm, false, context, fullAppName);
                        }
                    }
                    if (targetCluster == null && context.getCandidateTargetCluster() != null) {
                        // use the candidate if the sapp was found in the config
                        if (useCandidateSapp(context))
                            targetCluster = context.getCandidateTargetCluster();
                    }
                }
            }

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "List of visited servers: " + context.getVisitedOdrList());
                Tr.debug(tc, "jsession matched to cluster: " + targetCluster);
            }

            // The ODR session cookie is only checked if ODR session affinity is enabled.
            if (OdrConfig.getInstance().isOdrSessionAffinityEnabled()) {
                String odrSidCookieName = OdrConfig.getOdrSessionIdCookieName();
                Cookie odrCookie = req.getCookie(odrSidCookieName);

                // The ODR cookie matters only when an application-server clone id was present but
                // unusable or already used. A request carrying only the ODR cookie is left alone
                // here.
                if (odrSessionFound && odrCookie != null) {
                    // always explicitly request the odr cookie here.
                    context.requestCookie(odrSidCookieName, odrCookie);

                    String odrCookieValue = odrCookie.getValue();
                    // Get a list in case the string starts with a colon.
                    // Then attempt to to get the real clone ID.
                    List cids = context.getCloneIdList(odrCookieValue, COLON);

                    // Only the first clone id in the ODR cookie is used. An empty list leaves
                    // odrCid null, which is reported as a cookie without a clone ID, or treated as
                    // an orphan for adoption.
                    String odrCid = null;
                    if (cids.iterator().hasNext()) {
                        odrCid = (String) cids.iterator().next();
                    }

                    if (targetCluster == null) {

                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Found " + OdrConfig.getOdrSessionIdCookieName() + ", cloneID=" + odrCid);
                        }

                        if (odrCid != null) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "currently matched to cluster: " + targetCluster);
                            }

                            // look up the cluster of the ODR identified by the ODR clone id
                            ODCNode ocl = getTargetClusterByCloneId(odrCid, null, COLON, wm, true, context, fullAppName);

                            // If there is an ODR cluster, attempt to re-route this request there.
                            targetCluster = ocl;
                            if (ocl != null) {
                                // The ODR cookie names an ODR in another cell, reached through a
                                // generic cluster. Affinity to that cluster is kept so the request
                                // goes back to that ODR.
                                if (!isInMyCell(ocl)) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Rerouting request originally intended for the ODR having cloneID=" + odrCid + " ("
                                                     + context.getAffinityTargetServer() + ") and AppServer with cloneID=" + cid
                                                     + " to GSC=" + targetCluster);
                                    }
                                    // If there is no affinity, try to recover with affinity to the ODR cluster
                                    if (context.getAffinityTargetServer() == null) {
                                        StatusCodes sc = selector.getTargetCluster(OdcUtil.getMyGenericWebModuleNode(), ocl,
                                                                                   true, context.getClusterSuffix()).select(context, false, null, null);
                                        if (tc.isDebugEnabled())
                                            Tr.debug(tc, "attempting to keep cluster affinity to GSC " + ocl + "; sapp=" + context.getTargetServerApp() + ", sc=" + sc);
                                        if (sc == HttpFilterStatusCode.STATUS_FILTER_SUCCESS)
                                           context.setAffinityTargetServer(
                                                    context.getTargetServerApp(), false);
                                        else
                                            targetCluster = null;
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Removing ODR session cookie - affinity was to and ODR in my cell.");
                                    }

                                    // Remove the ODR cookie.
                                    removeOdrSessionIdCookie(req);

                                    targetCluster = null;
                                }
                            } else {
                                context.error("Could not route orphaned session to ODR GSC. Probable config error.");
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Tried to reroute an orphaned session to an ODR GSC (cloneID='"
                                                 + odrCid + "') but could not.  This is probably a configuration error. "
                                                 + "To correct this, define generic server clusters which contain the ODR identified by the clone ID.  Breaking affinity.");
                                }

                            }
                        } else {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Yikes: " + OdrConfig.getOdrSessionIdCookieName() + " without a clone ID. Value="
                                             + odrCookie.getValue());
                            }
                            context.error("Found session cookie '" + OdrConfig.getOdrSessionIdCookieName()
                                          + "' without a clone ID. Value=" + odrCookie.getValue());
                        }

                    } else {
                        // Target cluster was found - maybe it's time to "adopt"
                        // the orphaned session.

                        removeOdrSessionIdCookie(req);

                        if (isShouldAdopt(context, odrCid)) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Marking session for adoption. cid=" + cid + ", odrCid=" + odrCid);
                            }
                            // store the cookie for logging and tracing later in the request
                            context.setOdrSessionIdCookie(odrCookie);
                            // signal that the session needs to be adopted
                            context.odrAdopt(cid, odrCid);
                        } else {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Session does not require adoption. cid=" + cid + ", odrCid=" + odrCid);
                            }
                        }
                    }
                }
            }

        } else {
            // Affinity loop: fail on a failover loop, otherwise break affinity
            // and remove the ODR session cookie.

            if (context.isFailoverLoop()) {
                Tr.warning(tc, "getAffinityCluster", "ODR Failover loop detected in getAffinityCluster.");
                throw new Exception("ODR Failover Loop detected in getAffinityCluster.");
            } else {
                context.breakAffinity(cid, null, "Affinity loop detected; breaking affinity.");
            }

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Affinity loop detected.  Breaking affinity.");
            }

            removeOdrSessionIdCookie(req);
        } // End if (!context.isAffinityLoop)

        // This is set on every path that returns normally, including an affinity loop, so callers
        // can tell that affinity processing ran even when no cluster was chosen.
        context.setAffinityComplete(true);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getAffinityCluster - " + targetCluster);
        }

        return targetCluster;
    }

    /**
     * Tests if the cluster is a non-generic (in-cell) cluster.
     * 
     * @param targetCluster
     * @return true if in-cell cluster
     */
    private static boolean isInMyCell(ODCNode targetCluster) {
        boolean isInMyCell = false;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isInMyCell", targetCluster);
        }

        if (targetCluster != null) {
            try {
                Object clusterType = targetCluster.getProperty(odc.clusterType);

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "clusterType=", clusterType);
                }

                // A missing cluster type or a lookup error counts as not in this cell. isGSC
                // treats a missing type the opposite way, as generic.
                isInMyCell = (clusterType != null && !clusterType.equals("generic"));
            } catch (Exception e) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Could not determine type of cluster: ", targetCluster.getPath());
                }
            }

        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "isInMyCell", "null targetCluster");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isInMyCell", (isInMyCell ? "true" : "false"));
        }

        return isInMyCell;
    }

    /**
     * checks whether the candidate cluster serves the request URI and the candidate
     * server has the matching application; if so it becomes the affinity target.
     * 
     * @param context
     * @return true if the candidate server application is used
     * @throws Exception
     */
    private boolean useCandidateSapp(XDDWLMClientServiceContextImpl context) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "useCandidateSapp");
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "candidate target cluster is " + context.getCandidateTargetCluster());
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "candidate target server node is " + context.getCandidateServerNode());
        }

        HttpRouteAction routeAction = context.getHttpRouteAction();
        ODCNode candidateCluster = context.getCandidateTargetCluster();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "routeAction=" + routeAction + ", candidateCluster=" + candidateCluster);
        }
        // A matching route rule that names clusters limits which candidate clusters may be used.
        if (routeAction != null && candidateCluster != null && !routeAction.containsCluster(candidateCluster)) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "useCandidateSapp - false (matching ODR rule excludes candidate cluster)");
            }
            return false;
        }

        ODCNode cluster = context.getCandidateTargetCluster();
        Properties clusterProps = cluster.getTransientProperties();
        // The matcher is built once per cluster and cached in its transient properties. Later
        // requests reuse it until those properties are cleared.
        XDURLMatcher wmm = (XDURLMatcher) clusterProps.get("ClusterXDURLMatcher");

        if (wmm == null) {
            // build the URL matcher for the cluster and cache it in the transient props
            wmm = new XDURLMatcher();

            URLMatcherUtil.addToURLMatcherForCluster(wmm, context.getCandidateTargetCluster(), new ArrayList());
            clusterProps.put("ClusterXDURLMatcher", wmm);
        }

        HttpRequestMessage reqMsg = context.getHttpProxyServiceContext().getRequest();
        String host = reqMsg.getVirtualHost();
        int port = context.getPort();

        // strip any path parameters (e.g. jsessionid) before matching
        String url = reqMsg.getRequestURI();
        // Path parameters such as ";jsessionid=..." are cut off so the URL matcher sees only the
        // path. "/app/a;jsessionid=x" is matched as "/app/a".
        int semicolPos = url.indexOf(';');

        if (semicolPos >= 0) {
            url = url.substring(0, semicolPos);
        }

        ODCNode uriNode = (ODCNode) wmm.match(host, port, url);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "matched uriNode=" + uriNode);
        }

        if (uriNode != null) {
            // get the application name from the matched node
            ODCNode webModuleNode = uriNode.getParent();
            String appName = webModuleNode.getParent().getName();

            // find the sapp for the candidate server node and the application
            ODCNode candidateServer = context.getCandidateServerNode();
            XDTargetServerApplicationImpl sapp = getSapp(candidateServer, appName);
            if (sapp != null) {
                context.setAffinityTargetServer(sapp);
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "useCandidateSapp - true");
                }
                return true;
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "useCandidateSapp - false");
        }
        return false;
    }

    /**
     * Helper method to determine when we should mark the session as required for
     * adoption on ODR.
     * 
     * @param context
     * @param odrCid
     * 
     * @return true if the session should be adopted
     * @throws Exception
     */
    private boolean isShouldAdopt(XDDWLMClientServiceContextImpl context, String odrCid) throws Exception {
        // The checks run in order. No ODR clone id, a previously visited ODR, or an ODR clone id
        // other than this process's all mean adoption. Only this ODR's own clone id with no visits
        // skips it.
        if (odrCid == null) {
            // No ODR clone ID, so = orphan
            return true;
        }

        if (!context.isVisitedOdrListEmpty()) {
            // The request has already visited another ODR
            //   so the session needs adoption.
            return true;
        }

        if (!odrCid.equals(getMyCid())) {
            // The ODR clone id is not mine, so let the current
            //  ODR adopt.
            return true;
        }

        return false;
    }

    /**
     * Helper method which removes the ODR session ID cookie from the request and
     * traces the result.
     * 
     * @param req
     */
    private void removeOdrSessionIdCookie(HttpRequestMessage req) {
        boolean removed = req.removeCookie(OdrConfig.getOdrSessionIdCookieName(),
                                          com.ibm.wsspi.http.channel.HttpConstants.HDR_COOKIE);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "removeOdrSessionIdCookie " + (removed ? "removed" : "COULD NOT remove")
                         + " '" + OdrConfig.getOdrSessionIdCookieName() + "'");
        }
    }

    /** initialize the clone id map - used as fast lookup **/
    private void initializeCloneIds() throws Exception {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "initializeCloneIds");
        }

        ODCNode root = targetTree.getRoot();
        // traverse the cell-node-server tree
        ODCNode[] cells = root.getNodes(odc.cell);
        for (int s = 0; s < cells.length; ++s) {
            ODCNode[] nodes = cells[s].getNodes(odc.node);
            for (int t = 0; t < nodes.length; ++t) {
                ODCNode[] servers = nodes[t].getNodes(odc.server);
                for (int u = 0; u < servers.length; ++u) {
                    // Only servers that already have a clone id are mapped. Servers that get one
                    // later are added through the serverCloneId event.
                    String cid = (String) servers[u].getProperty(odc.serverCloneId);
                    if (cid != null) {
                        // add the clone id mapping
                        cloneIdMap.put(cid, servers[u]);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "initializeCloneIds() adding clone id " + cid + " for server " + servers[u].getName());
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "initializeCloneIds", cloneIdMap);
        }
    }

    /** adds a new mapping from cid to server node **/
    private void addServerToCloneMap(String cid, ODCNode server) {
        Object prev = cloneIdMap.put(cid, server);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "addServerToCloneMap - cid=" + cid + ", server=" + server + ", prev=" + prev);
        }
    }

    /** removes an existing mapping **/
    private void removeCloneIDFromServer(String cid, ODCNode server) {
        Object prev = cloneIdMap.remove(cid);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "removeCloneIdFromServer - cid=" + cid + ", removed=" + prev);
        }
    }

    /**
     * get the sessionId from the request URI: everything after
     * the session id name and the following character.
     * 
     * @param req
     * @param sessionIdName
     * 
     * @return the session id, or null if none was found
     * @throws Exception
     */
    private String getSessionIdFromUrl(HttpRequestMessage req, String sessionIdName) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getSessionIdFromUrl - req=" + req);
        }
        String requestUri = req.getRequestURI();

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "request URI is " + requestUri);
        }

        String sessionId = null;
        // The first occurrence of the name anywhere in the URI is used, and everything after it
        // and one separator character is taken to the end. ";jsessionid=ab12:c1" gives "ab12:c1".
        // A name at the very end gives null.
        int startIndex = requestUri.indexOf(sessionIdName);

        if (startIndex >= 0) {
            startIndex += sessionIdName.length() + 1; // add 1 to length to cater for '='

            if (requestUri.length() > startIndex) {
                sessionId = requestUri.substring(startIndex);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getSessionIdFromUrl - sid=" + sessionId);
        }
        return sessionId;
    }

    /**
     * get this process's clone id; it is cached after the first lookup.
     * 
     * @return the clone id
     */
    private String getMyCid() {
        // The clone id is cached after the first successful lookup. A failed lookup throws and is
        // retried on the next call.
        if (myCid == null) {
            try {
                myCid = OdrConfig.getInstance().getCloneId();
            } catch (Exception e) {
                TrUtil.warning(e, "getCloneId() returned null", "HttpAffinityUtil.getMyCid()", tc);
                throw new RuntimeException(e);
            }
        }

        return myCid;
    }

    /**
     * obtain cookie based on the cookieNames array passed in.
     * 
     * @param context
     * @param req
     * @param cookieNames
     * @return the first cookie found, or null
     * @throws Exception
     */
    private Cookie getCookie(XDDWLMClientServiceContextImpl context, HttpRequestMessage req, String[] cookieNames) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getCookie ctx=" + context);
        }

        for (int i = 0; i < cookieNames.length; ++i) {
            String cookieName = cookieNames[i];
            Cookie cookie = req.getCookie(cookieName);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "cookieName=" + cookieName + ", cookieValue=" + cookie);
            }
            context.requestCookie(cookieName, cookie);
            if (cookie != null) {
                return cookie;
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getCookie - no cookie found");
        }
        return null;
    }

    /**
     * get the target cluster for a clone id. partition ids are first mapped
     * to the real clone id; the server with that clone id is then looked up
     * and its cluster is returned if it serves the web module (or always, for odrInclude).
     * 
     * @param clid
     * @param sid
     * @param cidSep
     * @param wm
     * @param odrInclude
     * @param context
     * @param appName
     * 
     * @return the target cluster, or null
     * @throws Exception
     */
    private ODCNode getTargetClusterByCloneId(String clid, String sid, String cidSep, ODCNode wm, boolean odrInclude,
                                              XDDWLMClientServiceContextImpl context, String appName) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getTargetClusterByCloneId", new Object[] { clid, sid, wm, Boolean.toString(odrInclude) });
        }

        ODCNode targetCluster = null;
        final ODCNode appNode = null;
        boolean usePartitionId = false;
        String prevCid = clid;

        // The real clone id behind clid (the server's clone id for a partition id) replaces it, and
        // the request's hit goes to the rebalancer lists when a session id is known.
        String realCid = xdHttpSessionAffinityModule.getRealCloneId(context, clid);
        if (realCid != null) {
            usePartitionId = true;
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "partition id is: ", prevCid);
            }
            // then we need to reset the clid to the real clone id
            clid = realCid;
            // update the rebalancer session lists
            updateLists(clid, sid, cidSep);
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "request clone id is: ", clid);
        }

        // cloneIdMap is kept current by handleEvent. The node it holds may be stale, so it is
        // refreshed from the tree under the tree lock before use.
        ODCNode server = (ODCNode) cloneIdMap.get(clid);
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "server is: " + server);
        }

        if (server != null) {
            // sync on the target tree, then do the refresh
            synchronized (targetTree) {
                ODCNode thisServer = targetTree.refreshNode(server);

                // make sure that there has actually been a matching refresh
                if (thisServer != null) {
                    targetCluster = thisServer.getNode(odc.cluster);
                    String appRoot = OdcUtil.getModRoot(wm);

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "appRoot is " + appRoot);
                    }

                    if (!odrInclude) {
                        ODCNode cl = targetCluster; // reference cluster just found
                        ODCNode[] nodes = targetCluster.getNodes(odc.webModule); // open up list of web modules on the cluster
                        // targetCluster is reset so that only a cluster serving a web module with
                        // the same module root as wm is returned. Otherwise the cluster becomes a
                        // candidate only.
                        targetCluster = null; // null it out in case there's a no-match issue later
                        for (int i = 0; i < nodes.length; i++ ) { // look through the list of web modules
                            String appRoot2 = OdcUtil.getModRoot(nodes[i]);

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, nodes[i].getName() + " appRoot2 is " + appRoot2);
                            }
                            if (appRoot.equals(appRoot2)) { // appRoot against appRoot2, find their matches
                                targetCluster = cl; // return original ref if match was found
                                break;
                            }
                        }
                        // remember the cluster and server as candidates when the
                        // web module doesn't match.
                        if (targetCluster == null) {
                            context.setCandidateTargetCluster(cl);
                            context.setCandidateServerNode(thisServer);
                        }

                    }

                    if (targetCluster != null) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "targetCluster=" + targetCluster);

                        }

                        // ok. get the sapp from the server
                        XDTargetServerApplicationImpl sapp = getSapp(thisServer, appName);
                        if (sapp != null) {
                            // Before we set the affinity we need to determine whether or not to rebalance the session to a new server.
                            HttpRequestMessage reqMsg = context.getHttpProxyServiceContext().getRequest();
                            // A pending session move can redirect the request to another server.
                            // If that server lacks the application, the original sapp is kept.
                            ODCNode newDest = hasRebalanceDestination(clid, sid, cidSep, reqMsg);
                            // if there is a rebalance destination then we need to set the affinity to it, otherwise use the one just
                            // calculated
                            if (newDest != null) {
                                // need to rebalance the session; set old and new sapps
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "performing session rebalance from " + clid + " and server " + thisServer + " to new server " + newDest);
                                }
                                XDTargetServerApplicationImpl newDestSapp = getSapp(newDest, appName);
                                if (newDestSapp != null) {
                                    context.sessionRebalance(sapp, newDestSapp);
                                    sapp = newDestSapp;
                                }
                            }
                            // at this point we have the final sapp set; check whether the request can be accepted.
                            String breakReason = sapp.setTargetInfo(context,
                                                                   selector.getModuleProtocolMap(wm).mapProtocol(reqMsg.getScheme()));
                            if (breakReason != null) {
                                // the sapp was not accepted as an affinity target, so break affinity to it.

                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "breaking affinity because " + breakReason);
                                }
                                context.breakAffinity(realCid, thisServer, breakReason);

                                // null it out and return null (pass on the rejection)
                                sapp = null;
                            }
                        } else if (odrInclude == false) {
                            // the application was not found on the server;
                            // remember the cluster and server as candidates and break affinity
                            context.setCandidateTargetCluster(targetCluster);
                            context.setCandidateServerNode(thisServer);
                            context.breakAffinity(realCid, thisServer, "application " + appName + " was not found");
                            targetCluster = null;
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "breaking affinity due to sapp not found", new Object[] { thisServer, appRoot });
                            }
                        }
                        // This always runs once a cluster has been found, so any earlier affinity
                        // target on the context is overwritten, possibly with null.
                        context.setAffinityTargetServer(sapp, usePartitionId);
                        if (sapp != null) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Setting the context's targetName to match sapp application name");
                            }
                            context.setTargetName(sapp.getApplicationName());
                        }
                    }
                }
            }
        } else {
            // clid is the clone id that no server has.
            context.breakAffinity(clid, null, "no server found with clone ID");
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getTargetClusterByCloneId - targetCluster=" + targetCluster);
        }
        return targetCluster;
    }

    private XDTargetServerApplicationImpl getSapp(ODCNode serverNode, String appName) throws Exception {
        XDTargetServerApplicationImpl sapp = null;
        ODCNode sappNode = getSappNode(serverNode, appName);
        if (sappNode != null) {
            // first see if this sapp is in a quiesce state
            String appState = (String) sappNode.getProperty(odc.serverApplicationState);
            // A quiescing server application is never chosen for affinity, so a null result breaks
            // affinity for that server.
            if (!ApplicationQuiescer.isQuiesceState(appState)) {
                sapp = (XDTargetServerApplicationImpl) selector.getServerApp(sappNode, false);
            } else if (tc.isDebugEnabled()) {
                Tr.debug(tc, "breaking affinity due to quiesce; sappState=" + appState);
            }
        }
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "getSapp=" + sapp);
        }
        return sapp;
    }

    /**
     * @param serverNode
     * @param appName
     * @return the server application node matching the application name or one of its editions, or null
     */
    private ODCNode getSappNode(ODCNode serverNode, String appName) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getSappNode - serverNode=" + serverNode + "+, appName=" + appName);
        }

        ODCNode sappNode = null;
        ODCNode[] nodes = serverNode.getNodes(odc.serverApplication);

        if (appName != null) {
            for (int i = 0; i < nodes.length; i++ ) {
                ODCNode thisApp = nodes[i];
                String nodeName = nodes[i].getName();
                // An exact name match is returned at once. Otherwise a name is accepted only when
                // "-edition" starts right after appName. For appName "app", "app-edition2" matches
                // but "appx" and "app2-edition" do not. The first match in node order wins.
                if (nodeName.startsWith(appName)) {
                    if (nodeName.equals(appName)) {
                        // exact match
                        sappNode = thisApp;
                        if (tc.isEntryEnabled()) {
                            Tr.exit(tc, "getSappNode - exact=" + sappNode);
                        }
                        return sappNode;
                    }
                    if (nodeName.indexOf("-edition") == appName.length()) {
                        // pick up any edition
                        sappNode = thisApp;
                        if (tc.isEntryEnabled()) {
                            Tr.exit(tc, "getSappNode - edition=" + sappNode);
                        }
                        return sappNode;
                    }
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "no match at " + thisApp);
                }
            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "appName is null");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getSappNode - not found");
        }
        return null;
    }

    private void updateLists(String cloneId, String sessionId, String cidSep) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "updateLists - cid=" + cloneId + ", sid=" + sessionId + ", delim=" + cidSep);
        }

        if (sessionId != null) {
            ServerKey serverKey = odcList.cloneIdToServerTran(cloneId);
            if (serverKey != null) {
                RebalancerSessionMgr61 rbm =
                                             RebalancerSessionMgr61.getInstance(serverKey);
                // Only the part before the first separator identifies the session to the
                // rebalancer. "abc:c1" with ":" gives "abc".
                int idx = sessionId.indexOf(cidSep);
                if (idx != -1) {
                    sessionId = sessionId.substring(0, idx);
                }

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "coreId=" + sessionId);
                }
                rbm.updateLists(sessionId);
                rbm.markActive(sessionId);

            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "updateLists");
        }
    }

    private ODCNode hasRebalanceDestination(String cloneId, String sessionId, String cidSep,
                                           HttpRequestMessage reqMsg) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "hasRebalanceDestination - cid=" + cloneId + ", sid=" + sessionId);
        }

        ODCNode newXDServer = null;

        if (sessionId != null) {
            // As in updateLists, the separator and the clone ids after it are stripped before the
            // session is matched against the move list.
            int idx = sessionId.indexOf(cidSep);
            if (idx != -1) {
                sessionId = sessionId.substring(0, idx);
            }
            String newcloneId = needToMoveSession(cloneId, sessionId, reqMsg);
            if (newcloneId == null) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "hasRebalanceDestination - null dstCloneId");
                }
                return null;
            }
            // map the destination clone id to its server node
            newXDServer = (ODCNode) cloneIdMap.get(newcloneId);
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "hasRebalanceDestination - serverNode=" + newXDServer);
        }
        return newXDServer;
    }

    /**
     * @param clid
     * @param sessionId
     * @param reqMsg
     * @return the clone id the session should be moved to, or null
     */
    private String needToMoveSession(String clid, String sessionId,
                                    HttpRequestMessage reqMsg) {

        String newDestCloneId = null;

        ServerKey serverKey = odcList.cloneIdToServerTran(clid);
        if (serverKey == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "needToMoveSession - not rebalancing for this cloneId " + clid);
            }
            return null;
        }

        RebalancerSessionMgr61 rbm =
                                     RebalancerSessionMgr61.getInstance(serverKey);
        String cxtPath = odcList.getContextRoot(reqMsg.getRequestURI());
        WebAppMoveSessionTableEntry61 moveHdr = rbm.getSessionsToMove();

        if (moveHdr != null) {

            // the rebalancer ODC listener caches cluster names against context roots.
            RebalancerODCListener61 rblInst =
                                              RebalancerODCListener61.getInstance(null, null, null);
            // The move entry belongs to one cluster. Requests whose context root is not in that
            // cluster never move a session, even when their clone id maps to a server with pending
            // moves.
            if (rblInst.isCtxRootInCluster(cxtPath, moveHdr.getClusterName())) {

                if (sessionId != null) {
                    // The move entry is shared by all request threads, so its count check,
                    // selection, decrement and moved-session record must happen under one lock.
                    // Otherwise two requests could both take the last slot.
                    synchronized (moveHdr) {
                        // The outer test also admits a session already recorded as moved, but the
                        // inner test then skips it, so a moved session is never selected twice and
                        // the move count is decremented at most once per session.
                        if (moveHdr.size() > 0 || moveHdr.sessAlreadyMoved(sessionId)) {
                            if (!moveHdr.sessAlreadyMoved(sessionId)) {
                                // if the session is selected it is moved and
                                // recorded as moved
                                if (rbm.isSelected(sessionId, moveHdr.getTopSessionCandidates(moveHdr.size() + moveHdr.numMovedSess()))) {
                                    newDestCloneId = moveHdr.getCurrentCloneID();
                                    // The decrement and the moved-session record must stay
                                    // together, so the count of sessions still to move stays
                                    // consistent with the moved set.
                                    moveHdr.decrement();
                                    moveHdr.addMovedSess(sessionId);
                                }
                            }
                        }
                        // Clearing objects for GC when size for sessToMove is 0.
                        if (moveHdr.size() == 0 && moveHdr.numMovedSess() > 0) {
                            long currentTime = System.currentTimeMillis();
                            // if timeToLive is not set yet, it will be set here to currentTime in ms
                            if (moveHdr.getTimeToLive() == 0L) {
                                moveHdr.setTimeToLive(currentTime);
                            } else if ((currentTime - 60 * 1000l) > moveHdr.getTimeToLive()) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "starting cleanup for " + moveHdr);
                                }
                                moveHdr.clearMovedSess();
                                moveHdr.setTimeToLive(0); // timeToLive is cleared here
                                rbm.removeSessionsToMove(moveHdr);
                            }
                        }
                    } // synchronized ..
                }
            }
        }
        return newDestCloneId;
    }

    /**
     * get the affinity policy for the webModule and cluster. this is cached in the transient properties
     * of the <code>ODCNode</code> representing the web module so that we don't keep computing on each request.
     * 
     * @param wm
     * @param cluster
     * @return the affinity policy
     * @throws Exception
     */
    private HttpSessionAffinityPolicy getAffinityPolicy(ODCNode wm, ODCNode cluster) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getAffinityPolicy - webModule=" + wm + ", cluster=" + cluster);
        }

        HttpSessionAffinityPolicy clusterPolicy = null;

        if (wm != null) {
            Properties wmProps = wm.getTransientProperties();
            // The cache key is SAP_KEY plus the cluster path, so each cluster gets its own policy.
            // A null cluster uses the bare key, which stores the default policy.
            // clearAffinityPolicyCache removes every key with this prefix.
            String key = SAP_KEY;
            if (cluster != null) {
                key = key + cluster.getPath();
            }
            clusterPolicy = (HttpSessionAffinityPolicy) wmProps.get(key);

            if (clusterPolicy == null) {
                if (cluster == null) {
                    // if no cluster specified than return default policy
                    clusterPolicy = HttpSessionAffinityPolicy.getDefault();
                } else {
                    clusterPolicy = XDHttpSessionAffinityPolicy.getPolicy(wm, cluster);
                }
                // The computed policy is cached until an affinity-related ODC event clears it.
                wmProps.put(key, clusterPolicy);
            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Returning default policy because webModule is null");
            }
            clusterPolicy = HttpSessionAffinityPolicy.getDefault();
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getAffinityPolicy - clusterPolicy=" + clusterPolicy);
        }

        return clusterPolicy;
    }

    /**
     * return the array of interesting event types.
     * 
     * @return an array of interesting events.
     */
    public ODCEventType[] interestEventTypes() {
        return interestEvents;
    }

    /** process events: server add/remove and clone id changes update the clone id map, affinity setting changes clear the policy cache **/
    public void handleEvent(ODCEvent event) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "handleEvent - event=" + event);
        }

        ODCEventType eventType = event.getEventType();
        if (eventType == odc.server) {
            ODCEventNodeChange change = (ODCEventNodeChange) event;
            updateServerCloneIdMap(change.getNode(), change.isAdd());
        } else if (eventType == odc.serverCloneId) {
            ODCEventSetProperty change = (ODCEventSetProperty) event;
            // A clone id change only re-adds the new id. The mapping for the old id is not removed
            // here.
            updateServerCloneIdMap(change.getNode(), true);
        } else if (eventType == odc.clusterLearnCloneIds ||
                   eventType == odc.clusterCookieNames ||
                   eventType == odc.clusterUrlRewriteNames ||
                   eventType == odc.clusterCloneIdSeparator ||
                   eventType == odc.clusterAltCloneIdSeparator ||
                   eventType == odc.clusterAffinityMode ||
                   eventType == XDHttpSessionAffinityPolicy.webModuleAffinityCookies ||
                   eventType == XDHttpSessionAffinityPolicy.applicationAffinityCookies) {
            clearAffinityPolicyCache();
        } else {
            // Only the event types returned by interestEventTypes are expected. Any other type is
            // treated as an error.
            throw new IllegalArgumentException("unknown event: " + event);
        }
    }

    private void updateServerCloneIdMap(ODCNode serverNode, boolean isAdd)
                    throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "updateServerCloneIdMap - server=" + serverNode + ", add=" + isAdd);
        }

        String clid = (String) serverNode.getProperty(odc.serverCloneId);
        // Servers without a clone id are never entered in the map, so removing one is a no-op.
        if (clid != null) {
            if (isAdd) {
                addServerToCloneMap(clid, serverNode);
            } else {
                removeCloneIDFromServer(clid, serverNode);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "updateServerCloneIdMap - server=" + serverNode + ", add=" + isAdd);
        }
    }

    private static boolean isGSC(ODCNode targetCluster) {
        boolean isGSC = true;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isGSC", targetCluster);
        }

        if (targetCluster != null) {
            try {
                Object clusterType = targetCluster.getProperty(odc.clusterType);

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "clusterType=", clusterType);
                }

                // Treat null cluster type as GSC
                isGSC = clusterType == null || clusterType.equals("generic");
            } catch (Exception e) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Could not determine type of cluster: ", targetCluster.getPath());
                }
            }

        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "isGSC", "null targetCluster");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isGSC - " + isGSC);
        }

        return isGSC;
    }

}
