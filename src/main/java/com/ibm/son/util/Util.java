/*
 * Gathers the static helpers of the overlay network: a shared Random seeded from the local address
 * and the clock, the stream wrappers, and a serializer that writes messages as packets led by a
 * one-byte opcode (optionally after an 8-byte magic-and-length header). The matching deserializer
 * reads that opcode, unwraps gzip and/or AES-GCM, and applies a class filter. The encryption
 * wrappers and opcodes 2 and 3 need initNetworkEncryptionKey to have set networkEncryptionKey
 * first. Stack-trace, hex, date, rounding, logging and channel-factory helpers complete it, and
 * most failures are reported through panic, which logs at severe level and returns.
 */
package com.ibm.son.util;

import com.ibm.son.mesh.Config;
import com.ibm.son.mesh.Peer;
import com.ibm.son.util.log.LogShim;
import com.ibm.son.util.log.LogShimFactory;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.agent.runtime.RuntimeInfo;
import com.ibm.ws.xd.util.XDPlatformHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static members and is used through the class itself.
 */
public class Util
{
    /**
     * Class name returned by getPreferredChannelFactoryClassName off z/OS, and on z/OS when the
     * version check below rejects the asynchronous channel; getChannelFactoryClass loads it with
     * Class.forName.
     */
    public static final String TCP_CHANNEL_FACTORY_NAME = "com.ibm.ws.tcp.channel.impl.TCPChannelFactory";
    /**
     * Class name chosen on a z/OS control region when no class is configured and the version check
     * passes.
     */
    public static final String ZOS_TCP_CHANNEL_FACTORY_NAME = "com.ibm.ws.tcp.channel.impl.ZAioTCPChannelFactory";
    /**
     * Shared generator used by randomPermutation; it is public and not final, and it is assigned
     * once in the static block below.
     */
    public static  Random random;

    // Seed from the local address, falling back to 0 if it cannot be resolved
    static {
        int hashIpPort;
        try {
            // The hash combines the local address bytes with port 0; if resolving the local host
            // throws an IOException, the seed comes from the clock alone.
            hashIpPort = SonInetAddress.hashIpPort(SonInetAddress.getLocalHost().getAddress(), 0);
        }
        catch (IOException e) {
            hashIpPort = 0;
        }
        // XOR with System.nanoTime makes seeds differ between runs on one host, while the address
        // part makes them differ between hosts started at the same moment.
        random = new Random(hashIpPort ^ System.nanoTime());
    }

    /**
     * Logger used by the channel-factory lookups at the end of the class.
     */
    private static final LogShim tc = LogShimFactory.createLogShim();

    /**
     * Null until initNetworkEncryptionKey runs; encWrap, encZipWrap and deserialize's opcodes 2
     * and 3 pass it directly to Cipher.init, which cannot initialise with a null key.
     */
    public static SecretKey networkEncryptionKey = null;

    // What the overlay's messages carry: its message and node classes, and the list of a message set
    private static final ObjectInputFilter messageFilter =
        ObjectInputFilter.Config.createFilter("com.ibm.son.mesh.*;java.util.ArrayList;java.lang.Object;!*");

    // Stream wrappers: none, gzip, AES-GCM (its random IV written first), and gzip on top of AES-GCM
    public static OutputStreamTransformer idWrap = new OutputStreamTransformer() {
            public OutputStream transform(OutputStream os) {
                // The same stream comes back, so bytes pass through untouched.
                return os;
            }
        };

    public static OutputStreamTransformer zipWrap = new OutputStreamTransformer() {
            public OutputStream transform(OutputStream os) {
                try {
                    // GZIPOutputStream writes its header as it is constructed, so the header
                    // reaches os at once; the caller must close the returned stream to write the
                    // gzip trailer.
                    return new GZIPOutputStream(os);
                }
                catch (Exception e) {
                    Util.panic(e);
                    return os;
                }
            }
        };

    public static OutputStreamTransformer encWrap = new OutputStreamTransformer() {
            public OutputStream transform(OutputStream os) {
                try {
                    // A new Cipher is built for each stream because GCM must never reuse an IV
                    // under one key; init in ENCRYPT_MODE without parameters lets the provider
                    // draw a fresh random IV.
                    Cipher encipher = Cipher.getInstance("AES/GCM/NoPadding");
                    encipher.init(Cipher.ENCRYPT_MODE, Util.networkEncryptionKey);
                    // The IV goes out in clear ahead of the ciphertext; deserialize reads 12 bytes
                    // back as the IV and uses a 128-bit tag, which are the JDK's GCM defaults.
                    os.write(encipher.getIV());
                    return new CipherOutputStream(os, encipher);
                }
                catch (Exception e) {
                    Util.panic(e);
                    return os;
                }
            }
        };

    public static OutputStreamTransformer encZipWrap = new OutputStreamTransformer() {
            public OutputStream transform(OutputStream os) {
                try {
                    Cipher encipher = Cipher.getInstance("AES/GCM/NoPadding");
                    encipher.init(Cipher.ENCRYPT_MODE, Util.networkEncryptionKey);
                    os.write(encipher.getIV());
                    CipherOutputStream cos = new CipherOutputStream(os, encipher);
                    // Gzip is layered outside the cipher, so data is compressed first and the
                    // compressed bytes are encrypted; deserialize's opcode 3 unwraps in the
                    // reverse order.
                    return new GZIPOutputStream(cos);
                }
                catch (Exception e) {
                    Util.panic(e);
                    return os;
                }
            }
        };
    
    /**
     * Derives the key only once: a later call keeps the existing key even if
     * Config.networkTrafficEncryptionKey has since changed.
     */
    public static void initNetworkEncryptionKey() {
        if (networkEncryptionKey != null) {
            return;
        }
        try {
            // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the length of the
            // configured text; getBytes uses the platform default charset, so both ends must share
            // it when the text is not ASCII.
            networkEncryptionKey = new SecretKeySpec(
                MessageDigest.getInstance("SHA-256").digest(Config.networkTrafficEncryptionKey.getBytes()), "AES");
        }
        catch (Exception e) {
            panic(e);
        }
    }

    /**
     * Renders the complete printStackTrace output, causes included, as one string; a null argument
     * gives the text "null" instead of an exception.
     */
    public static final String fmtThrowable(Throwable e)
    {
        if (e == null) {
            return "null";
        }
        else {
            StringWriter writer = new StringWriter();
            PrintWriter printwriter = new PrintWriter(writer);
            e.printStackTrace(printwriter);
            printwriter.flush();
            return writer.toString();
        }
    }

    /**
     * Builds the throwable's toString, a blank line, one tab-indented "at" line per frame, and
     * then only the cause's toString without its frames; panic formats every logged throwable this
     * way.
     */
    public static final String getTraceString(Throwable throwable)
    {
        if (throwable == null) {
            // A null argument is replaced by a new Throwable, so the result shows this method's
            // own call stack instead of failing.
            throwable = new Throwable("Null argument to Util.getTraceString()");
        }
        StringBuffer result = new StringBuffer();
        result.append(throwable.toString() + "\n");
        result.append("\n");
 
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        for(int i=0; i<stackTrace.length; i++){
            result.append("\tat " + stackTrace[i]);
            result.append("\n");
        }
 
        Throwable cause = throwable.getCause();
        if ( cause != null) {
            result.append(cause.toString());
        }
        return result.toString();
    }

    /**
     * Lists frames one per line with no indentation or "at" prefix; getTracesOfAllThreads uses it
     * for each thread.
     */
    public static final String getTraceString(StackTraceElement[] trace)
    {
        StringBuffer result = new StringBuffer();
        for(int i=0; i<trace.length; i++) {
            result.append(trace[i]);
            result.append("\n");
        }
        return result.toString();
    }

    /**
     * Finds this method's own frame in a fresh stack trace and steps level frames up from it. With
     * level 2, frame i is this method, i+1 is getLocation, and i+2 is the code that called
     * getLocation; each wrapper adds one frame, so levels 3 and 4 reach one and two frames further
     * up.
     */
    private static final String getLocationAtLevel(int level)
    {
        StackTraceElement[] trace = (new Throwable()).getStackTrace();

        // The bound keeps i+level inside the array; when the stack is too shallow, the loop ends
        // and "Unknown location" is returned.
        for (int i = 0; (i<trace.length-level); i++) {
            StackTraceElement element = trace[i];
            String c = element.getClassName();
            if (c.equals(Util.class.getName())) {
                String method = element.getMethodName();
                if (method.equals("getLocationAtLevel")) {
                    // Produces text such as Foo.java:42-run() followed by two spaces, ready to
                    // prefix a log message.
                    return trace[i+level].getFileName() + ":" + 
                        trace[i+level].getLineNumber() + "-" +
                        trace[i+level].getMethodName() + "()  ";
                } 
            }
        }
        return "Unknown location";
    }

    public static final String getLocation()
    {
        return getLocationAtLevel(2);
    }

    public static final String getCallerLocation()
    {
        return getLocationAtLevel(3);
    }

    public static final String getGrandparentLocation()
    {
        return getLocationAtLevel(4);
    }

    /**
     * Starting at index 1 skips this method's own frame, so the first listed frame is its caller.
     */
    public static final String getStackTrace()
    {
        Throwable throwable = new Throwable();
        StringBuffer result = new StringBuffer();
 
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        result.append("Stack trace:\n");
        for(int i=1; i<stackTrace.length; i++){
            result.append("\tat " + stackTrace[i]);
            result.append("\n");
        }
        return result.toString();
    }

    public static final void printLocation()
    {
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        // Index 1 is the caller, since index 0 is printLocation itself; the line goes to stderr as
        // file:line-method().
        System.err.println(
            trace[1].getFileName() + ":" + 
            trace[1].getLineNumber() + "-" +
            trace[1].getMethodName() + "()");
    }

    public static final void printStackTrace()
    {
        Throwable throwable = new Throwable();
        throwable.printStackTrace();
    }

    public static final int getLineNumber()
    {
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        String s = trace.toString();
        // Index 1 is the calling frame, so the result is the line that called this method.
        return trace[1].getLineNumber();
    }

    public static final String getFileName() {
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        // As in getLineNumber, index 1 names the caller's file.
        return trace[1].getFileName();
    }

    public static final String getMethodName() {
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        // Index 1 gives the calling method's name.
        return trace[1].getMethodName();
    }

    public static final String getDateString() {
        Date date = new Date();
        // A new SimpleDateFormat is made on each call because the class is not thread-safe; the
        // pattern gives local time to the millisecond.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
        return formatter.format(date);
    }

    public static final String getDateStringBise() {
        Date date = new Date();
        // Same fields as getDateString, but with dashes in the date and a plus sign between date
        // and time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss.SSS");
        return formatter.format(date);
    }

    /**
     * Serialize an object into buf starting at offset, preceded by a one-byte
     * opcode. A negative limit always compresses, a limit of Integer.MAX_VALUE
     * never does, and any other limit leaves the choice to a
     * CondGzipOutputStream.
     */
    private static byte[] serializeHelper(
        Object obj, 
        int limit,
        byte[] buf,
        int offset,
        Peer peer)
        throws IOException 
    {
        OutputStream os;
        // uncompressed output is written without any transformation
        OutputStreamTransformer plain = null;
        // zip is the only transformer passed on; in every branch the compressed form is tagged
        // with opcode 1 and the plain form with 0, the values that deserialize checks first.
        OutputStreamTransformer zip = Util.zipWrap;
        ByteArrayOutputStream byteArrayOs = null;
        BufferOutputStream bufferOs;
        CondGzipOutputStream condGzipOs = null;

        if (limit < 0) {
            bufferOs = new BufferOutputStream(buf, offset);
            os = bufferOs;
            byteArrayOs = bufferOs;
            // The opcode is written raw before the gzip wrapper is applied, so deserialize can
            // read it from the first byte before it inflates the rest.
            os.write(1);
            os = zip.transform(os);
        }
        else if (limit >= Integer.MAX_VALUE) {
                bufferOs = new BufferOutputStream(buf, offset);
                os = bufferOs;
                byteArrayOs = bufferOs;
                // Integer.MAX_VALUE means no size budget: the output is opcode 0 followed by the
                // plain serialized bytes.
                os.write(0);
                if (plain != null) {
                    os = plain.transform(os);
                }
        }
        else if (peer != null) {
            // The peer supplies its conditional stream over the same buffer, with opcodes 0 and 1
            // passed for the uncompressed and gzip results.
            condGzipOs = peer.getCondGzipOutputStream(
                limit, buf, offset, plain, zip, 
                (byte) 0, 
                (byte) 1);
            os = condGzipOs;
        }
        else {
            condGzipOs = new CondGzipOutputStream(
                limit, buf, offset, plain, zip, 
                (byte) 0, 
                (byte) 1);
            os = condGzipOs;
        }

        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(obj);
        // Closing the ObjectOutputStream closes the streams beneath it, which completes the gzip
        // data; the array is read only after this.
        oos.close(); // important if GZIPOutputStream is used

        // The first two branches set byteArrayOs and the last two set condGzipOs, so exactly one
        // holds the result.
        return condGzipOs != null ? 
            condGzipOs.toByteArray() :
            byteArrayOs.toByteArray();
    }

    /**
     * Serialize an object into a byte array which will be sent out as a network
     * packet. So the length should be limited to Config.maxUncompressedMsgLength
     * bytes if compression is to be used.
     */
    public static final byte[] serialize(
        Object obj, 
        Peer peer)
        throws IOException 
    {
        byte[] buf;
        // With compression on, limit is maxUncompressedMsgLength plus one opcode byte, summed in
        // long and clamped so it cannot wrap, e.g. 65536 gives 65537; with compression off it is
        // Integer.MAX_VALUE, which serializeHelper takes as never compress. A
        // maxUncompressedMsgLength below -1 makes limit negative, which serializeHelper takes as
        // always compress.
        int limit = Config.compressNetworkTraffic ? 
            (int) Math.min(Integer.MAX_VALUE,
                Config.maxUncompressedMsgLength
                + /* allow for opcode */ 1L
                + /* allow for no header */ 0
            ) :
            Integer.MAX_VALUE;
        // A peer lends its reusable buffer; it is replaced by a fresh one of exactly limit bytes
        // only when a budget applies and the peer's buffer is smaller.
        if (peer != null) {
                buf = peer.getSerializationBuffer();
                if (limit != Integer.MAX_VALUE &&
                    buf.length < limit) {
                    buf = new byte[limit];
                }
            }
        else if (Config.maxUncompressedMsgLength >= Integer.MAX_VALUE - 1 ||
                 Config.maxUncompressedMsgLength < 0 ||
                 !Config.compressNetworkTraffic) {
                // without compression, the serialization buffer is really small
                buf = new byte[110];
            }
        else
            buf = new byte[Config.maxUncompressedMsgLength
                           + /* allow for opcode */ 1
                           + /* allow for no header */ 0
                          ];
        // Offset 0 makes the opcode the first byte of the packet.
        return serializeHelper(obj, limit, buf, 0, peer);
    }

    /**
     * Serialize an object into a byte array, and add a 4-byte MAGIC_NO and 4-byte length (excluding the MAGIC_NO and length field) header at the beginning.
     */    
    public static final byte[] serializeWithHeader( 
        Object obj,
        Peer peer)
        throws IOException 
    {
        byte[] buf;
        // Same as serialize, but the budget also counts the 8 header bytes, e.g. 65536 gives
        // 65545.
        int limit = Config.compressNetworkTraffic ? 
            (int) Math.min(Integer.MAX_VALUE,
                Config.maxUncompressedMsgLength
                + /* allow for opcode */ 1L
                + /* allow for header */ SERIALIZATION_HEADER_SIZE
            ) :
            Integer.MAX_VALUE;
        if (peer != null) {
                buf = peer.getSerializationBuffer();
                if (limit != Integer.MAX_VALUE &&
                    buf.length < limit) {
                    buf = new byte[limit];
                }
            }
        else if (Config.maxUncompressedMsgLength >= Integer.MAX_VALUE - 9 ||
                 Config.maxUncompressedMsgLength < 0 ||
                 !Config.compressNetworkTraffic) {
                // without compression, the serialization buffer is really small
                buf = new byte[110];
            }
        else
            buf = new byte[Config.maxUncompressedMsgLength
                           + /* allow for opcode */ 1
                           + /* allow for header */ SERIALIZATION_HEADER_SIZE
                          ];
        
        // MAGIC_NO
        intToBytes(963622730, buf, 0);
        
        // Serializing from offset 8 leaves bytes 0 to 3 for the magic value written above and
        // bytes 4 to 7 for the length.
        byte[] msgSerialized = serializeHelper(obj, limit, buf, 8, peer);
        
        // The stored length leaves out the 8 header bytes, so it counts the opcode plus the
        // payload; e.g. a 108-byte result stores 100 at offset 4.
        intToBytes(msgSerialized.length - 8, msgSerialized, 4);
        
        return msgSerialized;
    }

    /**
     * Reads one opcode byte and wraps the rest of the slice: 1 is gzip, 2 is AES-GCM, 3 is AES-GCM
     * then gzip, and any other value, including -1 from an empty slice, is read as plain
     * serialized data.
     */
    public static final Object deserialize(
        byte[] bytes,  
        int offset,
        int length)  
        throws IOException 
    {
        // Only the slice from offset for length bytes is read; for data from serializeWithHeader,
        // the offset must be past the 8 header bytes so that the first byte read is the opcode.
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes, offset, length);
        ObjectInputStream ois;
        int compressionType = bais.read();

        switch(compressionType) {
        case 1:
            ois = new ObjectInputStream(new GZIPInputStream(bais));
            break;
        case 2:
            try {
                Cipher decipher2 = Cipher.getInstance("AES/GCM/NoPadding");
                // The 12 bytes after the opcode are the IV that the encrypting wrappers wrote
                // first, and 128 is the GCM tag length in bits.
                decipher2.init(Cipher.DECRYPT_MODE, Util.networkEncryptionKey, new GCMParameterSpec(128, bais.readNBytes(12)));
                ois = new ObjectInputStream(new CipherInputStream(bais, decipher2));
            }
            catch (Exception e) {
                panic(e);
                ois = null;
            }
            break;
        case 3:
            try {
                Cipher decipher3 = Cipher.getInstance("AES/GCM/NoPadding");
                decipher3.init(Cipher.DECRYPT_MODE, Util.networkEncryptionKey, new GCMParameterSpec(128, bais.readNBytes(12)));
                // The cipher is unwrapped first and the gzip inflated from its output, the reverse
                // of encZipWrap.
                ois = new ObjectInputStream(new GZIPInputStream(new CipherInputStream(bais, decipher3)));
            }
            catch (Exception e) {
                panic(e);
                ois = null;
            }
            break;
        default:
            ois = new ObjectInputStream(bais);
        }
        // The filter must be set before the first readObject, because ObjectInputStream refuses a
        // filter afterwards; a class outside the pattern makes readObject throw
        // InvalidClassException.
        ois.setObjectInputFilter(messageFilter);

        try {
            Object obj = ois.readObject();
            ois.close();
            return obj;
        }
        catch (ClassNotFoundException e) {
            panic(e);
            throw new IOException(getTraceString(e));
        }
        catch (InvalidClassException e) {
            panic(e);
            throw new IOException(getTraceString(e));
        }
        catch (StreamCorruptedException e) {
            panic(e);
            throw new IOException(getTraceString(e));
        }
        catch (OptionalDataException e) {
            panic(e);
            throw new IOException(getTraceString(e));
        }
        catch (LinkageError e) {
            panic(e);
            throw new IOException(getTraceString(e));
        }
    }

    public static final String[] getTokens(String s, String token)
    {
        // Any character in token acts as a separator, and empty pieces are dropped, so "a,,b" with
        // "," gives {a, b}.
        StringTokenizer tokenizer = new StringTokenizer(s, token);
        int n = tokenizer.countTokens();
        // When no tokens remain, as for ",," with ",", the result is null, not an empty array.
        if (n == 0) {
            return null;
        }
        else  {
            String[] result = new String[n];
            for (int i=0; i<n; i++) {
                result[i] = tokenizer.nextToken();
            }
            return result;
        }
    }

    public static final int computeHashCode(byte[] buf)
    {
        int result = 0;
        // XORs the buffer's 4-byte words taken in order, ignoring up to three trailing bytes; a
        // buffer shorter than 4 bytes gives 0.
        for(int i=0; i + 4 <= buf.length; i+=4){
            result ^=
                (((int)(buf[i])) << 24) |
                (((int)(buf[i + 1])) << 16) |
                (((int)(buf[i + 2])) << 8) |
                ((int)(buf[i + 3]));
        }
        return result;
    }
    // Convert an integer to 4 bytes.
    public static final byte[] intToBytes(int n) 
    {
        byte[] result = null;
        result = new byte[4];
        // Big-endian order: 0x01020304 becomes {1, 2, 3, 4}, which bytesToInt turns back into the
        // same int.
        result[0] = (byte) (n >> 24);
        result[1] = (byte) (n >> 16);
        result[2] = (byte) (n >> 8);
        result[3] = (byte) n;
        
        return result;
    }

    public static final void intToBytes(int n, byte[] buffer, int offset) 
    {
        // Writes the same big-endian bytes in place; the caller must leave room up to offset + 3.
        buffer[offset] = (byte) (n >> 24);
        buffer[offset + 1] = (byte) (n >> 16);
        buffer[offset + 2] = (byte) (n >> 8);
        buffer[offset + 3] = (byte) n;
        return;
    }
    
    // Convert a byte array to an integer.
    public static final int bytesToInt(byte[] bytes) 
    {
        int result = 0;
        
        if(bytes.length < 4)
        {
            panic("wrong input");
        }
        
        // Masking each byte with 0xff stops sign extension, so {0, 0, 0, (byte) 0xFF} gives 255,
        // not -1.
        result = ((0xff & bytes[0]) << 24) | ((0xff & bytes[1]) << 16)  
           | ((0xff & bytes[2]) << 8) | (0xff & bytes[3]);
        
        return result;
    }

    public static final int bytesToInt(byte[] bytes, int offset) 
    {
        int result = 0;
        
        if(bytes.length < offset + 4)
        {
            panic("wrong input");
        }
        
        // Same big-endian read as above, starting at offset.
        result = ((0xff & bytes[offset]) << 24) | ((0xff & bytes[offset + 1]) << 16)  
           | ((0xff & bytes[offset + 2]) << 8) | (0xff & bytes[offset + 3]);
        
        return result;
    }
    
    /**
     * Size of the magic-and-length header that serializeWithHeader writes ahead of the opcode.
     */
    public static final int SERIALIZATION_HEADER_SIZE = 8;
    
    public static final void printBytes(byte[] bytes) 
    {
     for(int i=0; i<bytes.length; i++){
         // Prints one line per byte to stderr, hex without a leading zero and then decimal, e.g.
         // 0xa followed by a tab and 10.
         System.err.println("0x" + Integer.toHexString(0xFF&bytes[i]) + "\t" + Integer.toString(0xFF&bytes[i]));
     }
    }

    public static String fmt(byte[] msg) {
        // Formats the whole array with no byte cap.
        return fmt(msg, 0, msg.length, Integer.MAX_VALUE);
    }
    public static String fmt(byte[] msg, int upper) {
        return fmt(msg, 0, msg.length, upper);
    }
    public static String fmt(byte[] msg, int offset, int len) {
        return fmt(msg, offset, len, Integer.MAX_VALUE);
    }
    
    public static final char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                                    '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Prints at most upper bytes of the slice, clipped at the array's end, as two hex digits each,
     * with a space after every four, and adds "..." when bytes were cut; e.g. six bytes 01 to 06
     * with upper 5 give 01020304 05...
     */
    public static String fmt(byte[] msg, int offset, int len, int upper)
    {
        if (msg == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        int count = 0;
        int available = Math.min(msg.length - offset, len);
        int limit = Math.min(upper, available);

        for(int i=offset; i<offset+limit; i++)
        {
            if (count % 4 == 0 && count > 0)   // a space after every 4 bytes
                sb.append(" ");
            // Shifting and then masking takes the high nibble, and the mask also removes the sign
            // extension of negative bytes: (byte) 0xF0 gives F.
            sb.append(hex[(msg[i] >> 4) & 0xF]);
            sb.append(hex[(msg[i] >> 0) & 0xF]);
            count++;
        }
        if (limit < available) {
            sb.append("...");
        }
        return sb.toString();
    }


    // Records are written as the bare message, without the default headers.
    private static Formatter getFormatter() {
        Formatter formatter = new Formatter() {
                public String format(LogRecord rec) {
                    // The message is returned as it is, with no newline added, so callers must end
                    // each message themselves.
                    return rec.getMessage();
                }
            };
        return formatter;
    }

    public static FileHandler initFileHandler(String filenamePattern, boolean append) {
        FileHandler fh = null;
        try {
            // Limits the log to one file of 50 MB (50*1024*1024 bytes); with a count of 1,
            // FileHandler starts that same file again once the limit is reached.
            fh = new FileHandler(filenamePattern, 50*1024*1024, 1, append);
            Formatter formatter = getFormatter();
            fh.setFormatter(formatter);
        }
        catch (IOException e) {
            e.printStackTrace();
            // Failing to open the log file prints the trace and ends the JVM with status 1, so
            // callers never receive null from this path.
            System.exit(1);
        }
        return fh;
    }

    static public Logger initLog(String prefix, int id, Level level,
                                 FileHandler fh, boolean setToStderr) {
        Logger logger;
        
        if (prefix != null) {
            // Logger.getLogger returns the same instance for the same name, so a second call with
            // the same prefix and id adds another set of handlers to one logger.
            logger = Logger.getLogger(prefix + "." + id);
        }
        else {
            logger = Logger.getLogger(Integer.toString(id));
        }
        logger.setLevel(level);
        // Turning off parent handlers sends records only to the handlers added here, not also to
        // the root logger's console.
        logger.setUseParentHandlers(false);

        if (prefix != null) {
            // A prefix also opens a file named prefix.id, truncated rather than appended,
            // alongside any handler that is passed in.
            logger.addHandler(Util.initFileHandler(prefix + "." + id, false));    
        }
        if (fh != null) {
            logger.addHandler(fh);    
        }
        if (setToStderr) {
            Handler handler = 
                new ConsoleHandler();
            Formatter formatter = getFormatter();
            handler.setFormatter(formatter);
            // Only the console handler is given the level; the file handlers rely on the logger's
            // level set above.
            handler.setLevel(level);
            logger.addHandler(handler);
        }

        return logger;
    }
    
    /**
     * Return a random permutation of size elements.
     * 
     * return an array of integers of size size with the values in random order,
     *         0 is not always first and size-1 is not always last.
     */
    static public int[] randomPermutation(int size)
    {
        int[] result = new int[size];
      
        for (int i = 0; i < size; i++)
        {
            result[i] = i;
        }
      
        // Fisher-Yates from the end: step i swaps the last unfilled slot, size-1-i, with a slot
        // drawn from 0 to size-1-i, so each order is equally likely given the generator. For size
        // 3, j is drawn from 0..2 for slot 2, then from 0..1 for slot 1, then slot 0 is swapped
        // with itself; size 0 gives an empty array.
        for (int i = 0; i < size; i++)
        {
            int j = random.nextInt(size-i);
            int temp = result[size-1-i];
            result[size-1-i] = result[j];
            result[j] = temp;
        }

        return result;
    }
    
    public static final double roundTo_3_digitsAfterDecimalPoint(double d)
    {
        // Scales, adds 0.5 and truncates through the long cast before dividing back, e.g. 2.3456
        // becomes 2345.6 + 0.5 = 2346.1, then 2346, then 2.346.
        return (((double)(long)(d * 1000 + 0.5)) / 1000);
    }
    
    public static final double roundTo_2_digitsAfterDecimalPoint(double d)
    {
        return (((double)(long)(d * 100 + 0.5)) / 100);
    }
    
    public static final double roundTo_1_digitAfterDecimalPoint(double d)
    {
        return (((double)(long)(d * 10 + 0.5)) / 10);
    }
    
    public static final float roundTo_3_digitsAfterDecimalPoint(float f)
    {
        // The float is widened to double for the scaling and division, and only the final value is
        // narrowed back to the nearest float.
        return (float)((long)(f * 1000.0 + 0.5) / 1000.0);
    }
    
    public static final float roundTo_2_digitsAfterDecimalPoint(float f)
    {
        return (float)((long)(f * 100.0 + 0.5) / 100.0);
    }
    
    public static final float roundTo_1_digitAfterDecimalPoint(float f)
    {
        return (float)((long)(f * 10.0 + 0.5) / 10.0);
    }
    
    public static boolean firstVersionNewerThanSecond(long first, long second)
    {
        // Versions are plain longs, and a larger number counts as newer.
        return (first > second);
    }
    public static boolean firstVersionEqualToSecond(long first, long second)
    {
        return (first == second);
    }
    public static boolean firstVersionNewerThanOrEqualToSecond(long first, long second)
    {
        return (first >= second);
    }
    public static boolean firstVersionNewerThanToSecond(long first, long second)
    {
        return (first > second);
    }

    public static void panic(Throwable e)
    {
        // Logs the formatted trace at severe level and returns without throwing, so callers either
        // continue or throw themselves, as deserialize does.
        SonLog.severe(getTraceString(e));
    }

    public static void panic(String message)
    {
        SonLog.severe(message);
    }
    
    public static String getTracesOfAllThreads()
    {
        StringBuffer sb = new StringBuffer();
        
        // One snapshot of every live thread's stack; threads with an empty stack are left out, and
        // each remaining one gets a header with its name, id and daemon flag.
        Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
        
        for (Thread t : traces.keySet())
            {
                StackTraceElement[] trace = traces.get(t);
                if (trace != null && trace.length > 0)
                {
                String id = "\n------ Name:" + t.getName() + "     ID:" + t.getId() + " isDaemon: " + t.isDaemon() + " "
                + "--------------------------------------------------------"; 

                sb.append(id + "\n" + Util.getTraceString(trace));   
                }
            }
        sb.append("\n\n");
        return sb.toString();
    }

    public static void fullGC()
    {
        Runtime runtime = Runtime.getRuntime();
        int count = 0;
        
        long oldFreeMem = runtime.freeMemory();
        long newFreeMem = oldFreeMem;
        // Repeats gc for as long as each round leaves more free memory than the one before, and
        // stops at the first round with no gain, so at least one round always runs; pending
        // finalizers run afterwards.
        do 
        {
            oldFreeMem = newFreeMem;
            runtime.gc();
            newFreeMem = runtime.freeMemory();
            count++;
        }
        while (newFreeMem > oldFreeMem );

        System.err.println("Run GC for " + count + " rounds");
        runtime.runFinalization();
    }

    public static boolean equals(byte[] a1, byte[] a2) { 
        // The same instance, including both null, counts as equal; a single null does not, and
        // otherwise the lengths and every byte must match.
        if (a1 == a2) {
            return true;
        }
        if (a1 == null || a2 == null) {
            return false;
        }
        if (a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;
    }

    public static String getPreferredChannelFactoryClassName()
    {
    	boolean runningOnZOS = false;
    	try {
    	    // When the platform helper class is missing, the NoClassDefFoundError is caught and
    	    // the agent runtime's own control-region check is used instead.
    	    runningOnZOS = XDPlatformHelper.isZOSControlRegion();
    	} catch (NoClassDefFoundError e) {
    	    tc.debug("NoClassDefFoundError caught, which most probably means we are in standalone agent runtime: " + Util.fmtThrowable(e));
    	    runningOnZOS = RuntimeInfo.instance().isCRRegion();
    	}
        String preferredTCPChannelClassName = null;
        if (runningOnZOS) {
            // On a control region, a configured class name always wins; off a control region, the
            // configuration is ignored.
            if (Config.preferredTCPChannelClassName != null)
            {
                preferredTCPChannelClassName = Config.preferredTCPChannelClassName;
                tc.debug("preferred tcp channel class is set to: " + preferredTCPChannelClassName);
            }
            else
                {
                // A z/OS proxy stays on the plain TCP channel when the WAS version
                // is unknown or older than 6.x.x.28 / 7.x.x.7; otherwise use ZAio.
                int[] wasVer = ConfigUtils.getWASVersionInts();
                // With a four-part version, a z/OS proxy at 7.x.x.5 stays on the plain channel
                // while 7.x.x.9 gets ZAio; major versions other than 6 and 7 always get ZAio, and
                // so does any node that is not a proxy.
                if (Config.isZOSProxy && (wasVer == null || wasVer.length != 4
                                          || (wasVer[0] == 7 && wasVer[3] < 7) || (wasVer[0] == 6 && wasVer[3] < 28))) {
                    preferredTCPChannelClassName = Util.TCP_CHANNEL_FACTORY_NAME;
                }
                else {
                    preferredTCPChannelClassName = Util.ZOS_TCP_CHANNEL_FACTORY_NAME;
                }       
                }
        } else {
            preferredTCPChannelClassName = Util.TCP_CHANNEL_FACTORY_NAME;
        }
        tc.debug("Returning TCP channel factory class name: " + preferredTCPChannelClassName);
        return preferredTCPChannelClassName;
    }
    
    public static Class getChannelFactoryClass()
    {
        Class factoryClass = null;
        String preferredChannelFactoryClassName = getPreferredChannelFactoryClassName();
        try {
            // If loading fails, the error is logged at severe level and null is returned, so
            // callers must check for null.
            factoryClass = Class.forName(preferredChannelFactoryClassName);
        } catch (ClassNotFoundException e) {
            tc.severe("Unable to load TCP channel factory class " + preferredChannelFactoryClassName + ": " + Util.fmtThrowable(e));
        }
        tc.debug("Returning TCP channel factory class: " + (factoryClass != null ? factoryClass.getName() : null));
        return factoryClass;
    }
}
