/*
 * Exercises how Util frames overlay messages: serialize writes an opcode byte and then the object
 * stream, serializeWithHeader puts an eight-byte header in front, and deserialize reads a frame
 * from a given offset and length. Messages are compared through toString, so the members built
 * here carry distinct ports and values that expose any lost or reordered entry.
 */
package com.ibm.son.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.son.mesh.Message;
import com.ibm.son.mesh.NodeInfo;
import com.ibm.son.mesh.NodeSetMessage;
import com.ibm.son.mesh.TcpMessageSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;

public class UtilTest {

    /** A member list as the overlay sends it (NEW_NODE_ANS) with n members. */
    private static NodeSetMessage members(int n) {
        NodeSetMessage msg = new NodeSetMessage(11);
        msg.nodes = new NodeInfo[n];
        for (int i = 0; i < n; i++)
            msg.nodes[i] = new NodeInfo(new byte[] {127, 0, 0, 1}, 10000 + i, 20000 + i, 1000L + i, null);
        return msg;
    }

    @Test
    public void roundTripsPlainAndCompressed() throws Exception {
        NodeSetMessage small = members(1);
        byte[] plain = Util.serialize(small, null);
        assertEquals("plain opcode", 0, plain[0]);
        assertEquals(small.toString(), Util.deserialize(plain, 0, plain.length).toString());

        NodeSetMessage large = members(500);
        byte[] zipped = Util.serializeWithHeader(large, null);
        // The first header int is a fixed value; the second counts the bytes after the header,
        // which is why the frame is read back from offset 8 with length minus 8.
        assertEquals(963622730, Util.bytesToInt(zipped, 0));
        assertEquals(zipped.length - 8, Util.bytesToInt(zipped, 4));
        assertEquals("compressed opcode", 1, zipped[8]);
        // The 500-member list ends up smaller than its own text, while the one-member message
        // above stayed plain with opcode 0.
        assertTrue(zipped.length < large.toString().length());
        assertEquals(large.toString(), Util.deserialize(zipped, 8, zipped.length - 8).toString());

        NodeSetMessage two = members(2);
        byte[] bytes = Util.serialize(TcpMessageSet.createMessage(new ArrayList<Message>(Arrays.asList(small, two))), null);
        // A set of two messages round-trips as one object, and its second entry must still match
        // the two-member list.
        assertEquals(two.toString(), ((TcpMessageSet) Util.deserialize(bytes, 0, bytes.length)).messages.get(1).toString());
    }

    @Test
    public void refusesObjectsThatAreNoOverlayMessage() throws Exception {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("node", "127.0.0.1:10000");
        byte[] bytes = Util.serialize(map, null);
        try {
            // A TreeMap is a valid object stream but not an overlay message, and deserialize has
            // to reject it with IOException.
            Util.deserialize(bytes, 0, bytes.length);
            fail("a map was read as a message");
        }
        catch (IOException expected) {
        }
    }

    /** A message framed as an encrypted one: its opcode, then the message through the wrapper. */
    private static byte[] encrypted(int opcode, OutputStreamTransformer wrap, Object msg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(opcode);
        // Closing the object stream also closes the wrapper stream, so everything it buffered
        // reaches the byte array before toByteArray.
        ObjectOutputStream out = new ObjectOutputStream(wrap.transform(bytes));
        out.writeObject(msg);
        out.close();
        return bytes.toByteArray();
    }

    @Test
    public void encryptedMessagesReadBackAndTheSameMessageNeverEncryptsAlike() throws Exception {
        // The network key is set first, before encWrap or encZipWrap is used.
        Util.initNetworkEncryptionKey();
        NodeSetMessage msg = members(20);
        byte[] once = encrypted(2, Util.encWrap, msg);
        byte[] twice = encrypted(2, Util.encWrap, msg);
        // Two encryptions of one message must differ byte for byte, yet each must read back to the
        // same message.
        assertFalse(Arrays.equals(once, twice));
        assertEquals(msg.toString(), Util.deserialize(once, 0, once.length).toString());
        assertEquals(msg.toString(), Util.deserialize(twice, 0, twice.length).toString());

        byte[] zipped = encrypted(3, Util.encZipWrap, msg);
        assertEquals(msg.toString(), Util.deserialize(zipped, 0, zipped.length).toString());
    }
}
