package com.ibm.ws.xd.dwlm.client;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/**
 * The session affinity policy of a web module on a cluster: the cookie names of the module, else of its application,
 * else of the cluster, else JSESSIONID (names separated by commas or blanks); the clone id separator of the cluster,
 * else ":".
 */
public class XDHttpSessionAffinityPolicy extends HttpSessionAffinityPolicy {
    private static final XDODCHelper odc = XDODCHelper.getXdInstance();

    /** The session cookie names of a web module, and of an application. */
    public static final ODCPropertyDescriptor webModuleAffinityCookies = odc.webModule.getPropertyDescriptor("sessionAffinityCookies");
    public static final ODCPropertyDescriptor applicationAffinityCookies = odc.application.getPropertyDescriptor("sessionAffinityCookies");

    /**
     * The constructor is private, so instances come only from getPolicy.
     */
    private XDHttpSessionAffinityPolicy(String[] cookieNames, String delimiter) {
        super(cookieNames, delimiter);
    }

    public static HttpSessionAffinityPolicy getPolicy(ODCNode wm, ODCNode cluster) throws ODCException {
        String names = (String) wm.getProperty(webModuleAffinityCookies);
        // wm.getParent() is the web module's application node.
        if (names == null) names = (String) wm.getParent().getProperty(applicationAffinityCookies);
        if (names == null) names = (String) cluster.getProperty(odc.clusterCookieNames);
        String separator = (String) cluster.getProperty(odc.clusterCloneIdSeparator);
        // Example: " JSESSIONID, MYSESS" is trimmed and split on commas and blanks into JSESSIONID
        // and MYSESS. The cluster's separator is used as given, without trimming.
        return new XDHttpSessionAffinityPolicy(names == null ? getDefault().getCookieNames() : names.trim().split("[,\\s]+"),
                                               separator == null ? getDefault().getDelimiter() : separator);
    }
}
