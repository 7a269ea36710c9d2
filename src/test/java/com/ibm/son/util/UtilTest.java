package com.ibm.son.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import org.junit.Test;

public class UtilTest {

    @Test
    public void roundTripsPlainAndCompressed() throws Exception {
        TreeMap<String, String> small = new TreeMap<String, String>();
        small.put("node", "127.0.0.1:10000");
        // The first byte is the opcode: 0 for plain.
        byte[] plain = Util.serialize(small, null);
        assertEquals("plain opcode", 0, plain[0]);
        assertEquals(small, Util.deserialize(plain, 0, plain.length));

        TreeMap<String, String> large = new TreeMap<String, String>();
        for (int i = 0; i < 500; i++)
            large.put("node" + i, "127.0.0.1:" + (10000 + i));
        // The header is 8 bytes: a fixed int at 0, then the payload length at 4.
        byte[] zipped = Util.serializeWithHeader(large, null);
        assertEquals(963622730, Util.bytesToInt(zipped, 0));
        // The length counts only the payload after the 8-byte header.
        assertEquals(zipped.length - 8, Util.bytesToInt(zipped, 4));
        assertEquals("compressed opcode", 1, zipped[8]);
        // 500 entries compress to fewer bytes than their text form.
        assertTrue(zipped.length < large.toString().length());
        // Deserialized from offset 8, past the header.
        assertEquals(large, Util.deserialize(zipped, 8, zipped.length - 8));
    }
}
