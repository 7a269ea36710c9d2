package com.ibm.ws.xd.dwlm.client;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odr.OdrConfig;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odr.rule.RouteAction;
import com.ibm.wsspi.odr.rule.SlaAction;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMClientServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDDWLMUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

/**
 * The workload-management state of one request in the router: what it was mapped and classified to, the clusters and
 * servers chosen for it, and its session affinity. It is kept in the request's proxy context.
 */
public class XDDWLMClientServiceContextImpl implements XDDWLMClientServiceContext {
    private static final TraceComponent tc = TrUtil.register(XDDWLMClientServiceContextImpl.class);
    /** The request header in which routers list their clone ids, comma separated, as the request passes them. */
    public static final String VISITED_ODRS_HEADER = "$WSODRV";

    private final HttpProxyServiceContext httpContext;
    private ODCNode uriPatternNode, moduleNode, applicationNode, cellNode, clusterNode;
    private ODCNode routeWorkClass, transactionClassNode, candidateTargetCluster, candidateServerNode;
    private String targetName;
    private RouteAction routeAction;
    private SlaAction slaAction;
    private Classifier routeClassifier;
    private boolean clusterBound, clusterSpecific, maintenanceMode, affinityComplete, affinityByPartitionId;
    private MCRPSelector mcrpSelector;
    private XDTargetClusterImpl mcrpOpenCluster;
    private MCRPPolicy mcrpPolicy;
    private XDTargetClusterImpl targetCluster;
    private XDTargetServerApplicationImpl affinityTargetServer, targetServerApp, rebalancedFrom;
    private final List<String> selectedCloneIds = new ArrayList<String>();
    /** session cookies and URL session ids looked at, by name (a null value: not in the request) */
    private final Map<String, String> requestedSessionIds = new LinkedHashMap<String, String>();
    private String brokenAffinity;
    private Cookie odrSessionIdCookie, cookieWithNullCloneId;
    private String adoptCloneId, adoptOdrCloneId;
    private final List<String> errors = new ArrayList<String>();
    private StatusCodes statusCode;
    private String statusReason;
    private String lockOwner;
    private long lockRequestTime, lockObtainTime;

    public XDDWLMClientServiceContextImpl(HttpProxyServiceContext httpContext) {
        this.httpContext = httpContext;
        httpContext.setAttribute(XDDWLMUtil.CONTEXT_ATTRIBUTE, this);
    }

    public HttpProxyServiceContext getHttpProxyServiceContext() { return httpContext; }

    /** The port the request was sent to. */
    public int getPort() { return httpContext.getRequest().getVirtualPort(); }

    // what the request was mapped to

    /**
     * Sets the URI node with its module and application (the edition the request goes to, e.g. the one a routing
     * rule names); with setParents also the cell.
     */
    public void setODCNode(ODCNode uriNode, boolean setParents) throws Exception {
        uriPatternNode = uriNode;
        if (uriNode != null) {
            moduleNode = uriNode.getParent();
            applicationNode = moduleNode.getParent();
            if (setParents) cellNode = applicationNode.getParent();
        }
    }

    public ODCNode getUriPatternNode() { return uriPatternNode; }

    public ODCNode getModuleNode() { return moduleNode; }

    public void setModuleNode(ODCNode node) { moduleNode = node; }

    public ODCNode getApplicationNode() { return applicationNode; }

    public void setApplicationNode(ODCNode node) { applicationNode = node; }

    public ODCNode getCellNode() { return cellNode; }

    /** The application edition the request goes to: the routing target named, else the mapped application. */
    public String getFullAppName() { return targetName != null ? targetName : applicationNode == null ? null : applicationNode.getName(); }

    public String getTargetName() { return targetName; }

    public void setTargetName(String name) { targetName = name; }

    // classification

    public void setRouteClassifier(Classifier classifier) { routeClassifier = classifier; }

    public ODCNode getRouteWorkClass() { return routeWorkClass; }

    public void setRouteWorkClass(ODCNode workClass) { routeWorkClass = workClass; }

    public RouteAction getRouteAction() { return routeAction; }

    public void setRouteAction(RouteAction action) { routeAction = action; }

    public HttpRouteAction getHttpRouteAction() { return routeAction == null ? null : new HttpRouteAction(routeAction); }

    public void setSlaAction(SlaAction action) { slaAction = action; }

    public ODCNode getTransactionClassNode() { return transactionClassNode; }

    public void setTransactionClassNode(ODCNode node) { transactionClassNode = node; }

    /** A rule routes the request to servers in maintenance mode. */
    public void setMaintenanceMode(boolean mm) { maintenanceMode = mm; }

    /** "_MM" for a request to servers in maintenance mode, else "". */
    public String getClusterSuffix() { return maintenanceMode ? "_MM" : ""; }

    public StatusCodes getStatusCode() { return statusCode; }

    public void setStatusCode(StatusCodes code, String reason) {
        statusCode = code;
        statusReason = reason;
        if (tc.isDebugEnabled()) Tr.debug(tc, "status " + code + ": " + reason);
    }

    public void error(String message) {
        errors.add(message);
        if (tc.isDebugEnabled()) Tr.debug(tc, "error: " + message);
    }

    // clusters

    public ODCNode getClusterNode() { return clusterNode; }

    public void setClusterNode(ODCNode node) { clusterNode = node; }

    /** The request must go to the cluster node (a generic server cluster named by the rule). */
    public boolean isClusterBound() { return clusterBound; }

    public void setClusterBound(boolean bound) { clusterBound = bound; }

    /** The request goes to the module on the cluster node only, not wherever the module runs. */
    public boolean isClusterSpecific() { return clusterSpecific; }

    public void setClusterSpecific(boolean specific) { clusterSpecific = specific; }

    /** The key of the module's cached selector for this request's routing action and maintenance mode. */
    public String getMCRPSelectorKey() {
        return MCRPManager.SELECTOR_KEY + (routeAction == null ? "" : ":" + routeAction) + getClusterSuffix();
    }

    public void setMCRPSelector(MCRPSelector selector) { mcrpSelector = selector; }

    /** The cluster at which the multi-cluster selector counts the request open, or null. */
    public XDTargetClusterImpl getMCRPOpenCluster() { return mcrpOpenCluster; }

    public void setMCRPOpenCluster(XDTargetClusterImpl cluster) { mcrpOpenCluster = cluster; }

    /** The request ended or is selected again: its multi-cluster selector no longer counts it. */
    public void requestEnded() { if (mcrpSelector != null) mcrpSelector.requestEnded(this); }

    public void setMCRPPolicy(MCRPPolicy policy) { mcrpPolicy = policy; }

    /** The clusters of the request's multi-cluster selector, tried in turn when its cluster is unavailable. */
    public XDTargetClusterImpl[] getMCRPClusters() { return mcrpSelector == null ? null : mcrpSelector.getClusters(); }

    public XDTargetClusterImpl getTargetCluster() { return targetCluster; }

    public void setTargetCluster(XDTargetClusterImpl cluster) { targetCluster = cluster; }

    public XDTargetServerApplicationImpl getTargetServerApp() { return targetServerApp; }

    public void setTargetServerApp(XDTargetServerApplicationImpl app) { targetServerApp = app; }

    public void addSelectedCloneId(String cloneId) { if (cloneId != null) selectedCloneIds.add(cloneId); }

    /** True if the request was already sent to the server of that clone id. */
    public boolean isSelectedCloneId(String cloneId) { return cloneId != null && selectedCloneIds.contains(cloneId); }

    // affinity

    public boolean isAffinity() { return affinityTargetServer != null; }

    public XDTargetServerApplicationImpl getAffinityTargetServer() { return affinityTargetServer; }

    public void setAffinityTargetServer(XDTargetServerApplicationImpl server) { setAffinityTargetServer(server, false); }

    public void setAffinityTargetServer(XDTargetServerApplicationImpl server, boolean byPartitionId) {
        affinityTargetServer = server;
        affinityByPartitionId = byPartitionId;
    }

    public boolean isAffinityComplete() { return affinityComplete; }

    public void setAffinityComplete(boolean complete) { affinityComplete = complete; }

    public ODCNode getCandidateTargetCluster() { return candidateTargetCluster; }

    public void setCandidateTargetCluster(ODCNode cluster) { candidateTargetCluster = cluster; }

    public ODCNode getCandidateServerNode() { return candidateServerNode; }

    public void setCandidateServerNode(ODCNode server) { candidateServerNode = server; }

    /** The clone ids in a session id: the parts after its first separator ("id:c1:c2" gives c1, c2). */
    public List getCloneIdList(String sessionId, String separator) {
        int first = sessionId.indexOf(separator);
        if (first < 0) return Collections.EMPTY_LIST;
        List<String> ids = new ArrayList<String>();
        for (String id : sessionId.substring(first + separator.length()).split(java.util.regex.Pattern.quote(separator)))
            if (id.length() > 0) ids.add(id);
        return ids;
    }

    public void requestCookie(String name, Cookie cookie) { requestedSessionIds.put(name, cookie == null ? null : cookie.getValue()); }

    public void requestUrlSid(String name, String sessionId) { requestedSessionIds.put(name, sessionId); }

    /** Affinity to the server of the clone id cannot be kept. */
    public void breakAffinity(String cloneId, ODCNode server, String reason) {
        brokenAffinity = reason + " (clone id " + cloneId + ", server " + server + ", session ids " + requestedSessionIds + ")";
        if (tc.isDebugEnabled()) Tr.debug(tc, "affinity broken: " + brokenAffinity);
    }

    public void setRequestCookieWithNullCloneId(Cookie cookie) { cookieWithNullCloneId = cookie; }

    public void setOdrSessionIdCookie(Cookie cookie) { odrSessionIdCookie = cookie; }

    /** The session that the router of odrCloneId kept is adopted by this router, to the server of cloneId. */
    public void odrAdopt(String cloneId, String odrCloneId) {
        adoptCloneId = cloneId;
        adoptOdrCloneId = odrCloneId;
    }

    /** The session moves from one server to another. */
    public void sessionRebalance(XDTargetServerApplicationImpl from, XDTargetServerApplicationImpl to) {
        rebalancedFrom = from;
        if (tc.isDebugEnabled()) Tr.debug(tc, "session moves from " + from + " to " + to);
    }

    /** The clone ids of the routers the request passed before this one. */
    public List getVisitedOdrList() {
        String header = httpContext.getRequest().getHeaderAsString(VISITED_ODRS_HEADER);
        return header == null || header.length() == 0 ? Collections.EMPTY_LIST : Arrays.asList(header.split(","));
    }

    public boolean isVisitedOdrListEmpty() { return getVisitedOdrList().isEmpty(); }

    /** The request came back to this router: affinity sent it in a circle. */
    public boolean isAffinityLoop() throws Exception { return getVisitedOdrList().contains(OdrConfig.getInstance().getCloneId()); }

    /** The request came back to this router more than once: failover sends it in a circle. */
    public boolean isFailoverLoop() throws Exception { return Collections.frequency(getVisitedOdrList(), OdrConfig.getInstance().getCloneId()) > 1; }

    // lock bookkeeping, for the trace of time spent waiting for the target tree

    public void lockRequested(String owner) {
        lockOwner = owner;
        lockRequestTime = System.currentTimeMillis();
    }

    public void lockObtained() { lockObtainTime = System.currentTimeMillis(); }

    public void lockReleased() {
        if (tc.isDebugEnabled())
            Tr.debug(tc, lockOwner + " waited " + (lockObtainTime - lockRequestTime) + " ms for the tree and held it "
                     + (System.currentTimeMillis() - lockObtainTime) + " ms");
    }

    public void traceUrlMatcher(XDURLMatcher matcher) {
        if (tc.isDebugEnabled()) {
            StringBuffer info = new StringBuffer();
            matcher.addInfo(info);
            Tr.debug(tc, "no URL match for " + httpContext.getRequest().getRequestURI() + " in " + info);
        }
    }

    public String toString() {
        return "XDDWLMClientServiceContext[" + httpContext.getRequest().getRequestURI() + ", uri=" + uriPatternNode
            + ", cluster=" + clusterNode + ", target=" + targetServerApp + ", affinity=" + affinityTargetServer + "]";
    }
}
