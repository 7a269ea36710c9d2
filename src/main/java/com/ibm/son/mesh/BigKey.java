package com.ibm.son.mesh;

import com.ibm.son.util.Util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The ring's key space: a node's key is the SHA-1 of its IP and UDP port; distances run clockwise. */
public class BigKey
{
    private static final BigInteger SPACE = BigInteger.ONE.shiftLeft(160);

    public BigInteger key(byte[] ip, int udpPort)
    {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(ip);
            // The port is hashed after the IP, so the same IP on another UDP port yields a
            // different key.
            sha.update(Util.intToBytes(udpPort));
            // Signum 1 reads the 20-byte digest as a non-negative number, so every key lies in [0,
            // 2^160).
            return new BigInteger(1, sha.digest());
        }
        catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clockwise distance from the first node to the second. */
    public static BigInteger distFirstToSecond(Node first, Node second)
    {
        // mod, unlike the remainder operator, is never negative: from key 10 to key 3 the distance
        // wraps to 2^160 - 7.
        return second.key.subtract(first.key).mod(SPACE);
    }

    /** Whether candidate follows base more closely than current does. */
    public static boolean firstIsBase_CloserSuccessorIsSecond(Node base, Node candidate, Node current)
    {
        // Equal distances mean equal keys, and a tie does not count as closer.
        return distFirstToSecond(base, candidate).compareTo(distFirstToSecond(base, current)) < 0;
    }

    /** Whether candidate precedes base more closely than current does. */
    public static boolean firstIsBase_CloserPredecessorIsSecond(Node base, Node candidate, Node current)
    {
        return distFirstToSecond(candidate, base).compareTo(distFirstToSecond(current, base)) < 0;
    }
}
