package com.ibm.ws.odc.nd.util;

import com.ibm.wsspi.channel.framework.CFEndPoint;

/**
 * Channel framework names as the target tree uses them: a transport node is named protocol.port.
 */
public class CfUtil
{
    /** sip, sips or sipu (over UDP) for a chain with a SIP channel, else http or https. */
    public static String getProtocolName( CFEndPoint endPoint )
    {
        boolean sip = false, udp = false;
        String[] channels = endPoint.getChannelNames();
        // Any channel named SIP... or UDP... sets its flag, wherever it sits in the chain.
        for (int i = 0; i < channels.length; i++) {
            sip |= channels[i].startsWith("SIP");
            udp |= channels[i].startsWith("UDP");
        }
        if (sip)
            return udp ? "sipu" : endPoint.isSSLEnabled() ? "sips" : "sip";
        return endPoint.isSSLEnabled() ? "https" : "http";
    }

    public static String getTransportName( CFEndPoint endPoint )
    {
        // For example https.9443.
        return getProtocolName( endPoint ) + "." + endPoint.getPort();
    }
}
