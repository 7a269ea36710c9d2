/*
 * Converts, compares and hashes IP addresses kept as raw byte arrays and resolves the address this
 * peer uses as its identity.
 */
package com.ibm.son.util;

import com.ibm.son.mesh.Config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/** IP address helpers; addresses travel as raw bytes inside messages. */
public class SonInetAddress
{
    /** The address that identifies this peer: Config.identityInterface, or this host's address for "*". */
    public static InetAddress getLocalHost() throws UnknownHostException
    {
        // "*" takes the host's own address; any other setting is resolved as a host name or
        // literal.
        return "*".equals(Config.identityInterface) ? InetAddress.getLocalHost() : InetAddress.getByName(Config.identityInterface);
    }

    public static InetAddress getLocalHost(String machine) throws UnknownHostException
    {
        return InetAddress.getByName(machine);
    }

    public static boolean equalIP(byte[] a, byte[] b)
    {
        return Arrays.equals(a, b);
    }

    public static int compareIP(byte[] a, byte[] b)
    {
        return Arrays.compareUnsigned(a, b);
    }

    public static int hashIpPort(byte[] ip, int port)
    {
        // Equal bytes and port give equal hashes, which keeps it consistent with equalIP.
        return Arrays.hashCode(ip) * 31 + port;
    }

    public static String getHostAddress(byte[] ip)
    {
        try {
            // getByAddress rejects arrays that are not 4 or 16 bytes long; those are formatted by
            // Util.fmt instead.
            return InetAddress.getByAddress(ip).getHostAddress();
        }
        catch (UnknownHostException e) {
            return Util.fmt(ip);
        }
    }
}
