package com.ibm.ws.odc.nd.util;

import com.ibm.wsspi.channel.framework.CFEndPoint;

/**
 * Channel framework names as the target tree uses them: a transport node is named protocol.port.
 */
public class CfUtil
{
    public static String getProtocolName( CFEndPoint endPoint )
    {
        return endPoint.isSSLEnabled() ? "https" : "http";
    }

    public static String getTransportName( CFEndPoint endPoint )
    {
        return getProtocolName( endPoint ) + "." + endPoint.getPort();
    }
}
