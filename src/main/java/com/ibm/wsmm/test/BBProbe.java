/*
 * Reads one value from a named bulletin board by subscribing to a subject in the public scope. It
 * waits until the first update arrives or a timeout passes, then closes the subscription. The
 * first call to read looks up the scope and board factory through service handles. Board lookups
 * are cached by name, and myLock guards both the setup and the cache. The class also has helpers
 * that deserialize an object from a byte array starting at an offset, describe the result as text,
 * and HTML-escape strings.
 */
package com.ibm.wsmm.test;

import com.ibm.ws.odc.util.ServiceHandle;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import com.ibm.wsspi.hamanager.bboard.BulletinBoard;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardScope;
import com.ibm.wsspi.hamanager.bboard.SubjectInfo;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscription;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionClosedException;
import com.ibm.wsspi.hamanager.bboard.SubjectSubscriptionEvents;
import com.ibm.wsspi.hamanager.bboard.SubjectValue;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class BBProbe {

    private static class MyLock {}

    /**
     * Guards init and the bbDatas cache, which is a plain HashMap; read takes this lock before
     * touching either.
     */
    private static MyLock myLock = new MyLock();

    private static class ConsumerLock {}

    /**
     * Monitor for the gotit flag: the subscription callback sets the flag and calls notifyAll, and
     * read waits on it.
     */
    private static ConsumerLock consumerLock = new ConsumerLock();

    /**
     * Becomes true only once both services have been obtained; if either handle is null, it stays
     * false and the next read retries the lookup.
     */
    private static boolean initialized = false;

    public static BulletinBoardScopes bbScopes = null;

    public static CoreStack coreStack = null;

    public static BulletinBoardScope myPublicScope = null;

    public static BulletinBoardFactory bbf = null;

    /**
     * Maps a board name to its BBData; an entry is added only when findBulletinBoard returns
     * without throwing.
     */
    private static Map bbDatas = new HashMap();

    private static class BBData {
        BulletinBoard bb;
    }

    /**
     * Both handles are released in finally whether or not setup succeeded; the service references
     * taken from them are still kept in the static fields afterwards.
     */
    private static void init() {
        if (initialized) return;
        ServiceHandle bbScopesHandle = ServiceHandle.obtain(BulletinBoardScopes.class);
        ServiceHandle coreStackHandle = ServiceHandle.obtain(CoreStack.class);
        try {
            if (bbScopesHandle != null && coreStackHandle != null) {
                bbScopes = (BulletinBoardScopes) bbScopesHandle.getService();
                coreStack = (CoreStack) coreStackHandle.getService();
                myPublicScope = bbScopes.getPublicScope();
                bbf = coreStack.getBulletinboardFactory();
                initialized = true;
            }
        } finally {
            if (bbScopesHandle != null) bbScopesHandle.release();
            if (coreStackHandle != null) coreStackHandle.release();
        }
    }

    private static BBData getBBData(String bbName) {
        BBData bbData = (BBData) bbDatas.get(bbName);
        if (bbData != null) return bbData;
        // When init could not obtain the factory, nothing is cached, so a later call can still
        // succeed; read turns this null into false.
        if (bbf == null) return null;
        try {
            bbData = new BBData();
            bbData.bb = bbf.findBulletinBoard(bbName);
            bbDatas.put(bbName, bbData);
        } catch (HAParameterRejectedException e) {
            e.printStackTrace();
            bbData = null;
        }
        return bbData;
    }

    public interface Consumer {
        public void consume(SubjectValue[] values);
    }

    public static boolean read(String bbName, String subject, Consumer consumer) {
        // Default timeout is 10 * 1000 = 10000 ms.
        return read(bbName, subject, consumer, 10 * 1000);
    }

    public static boolean read(String bbName, String subject, Consumer consumer, int timeout) {
        BBData bbData;
        synchronized (myLock) {
            init();
            bbData = getBBData(bbName);
        }
        if (bbData == null) return false;
        // One-element array so the anonymous callback can set a flag that read then checks.
        final boolean gotit[] = new boolean[1];
        SubjectSubscriptionEvents ssEvents = new SubjectSubscriptionEvents() {

            // consume runs before consumerLock is taken, so the consumer has finished before read
            // can see gotit set; further updates that arrive before close reach the consumer
            // again.
            public void updated(SubjectSubscription updatedSubscription, SubjectValue[] newValue) {
                consumer.consume(newValue);
                synchronized (consumerLock) {
                    gotit[0] = true;
                    consumerLock.notifyAll();
                }
            }
        };
        SubjectSubscription ss = null;
        try {
            SubjectInfo si = bbData.bb.createSubject(myPublicScope, subject);
            ss = bbData.bb.subscribe(si, ssEvents);
        } catch (HAParameterRejectedException e) {
            e.printStackTrace();
            return false;
        }
        // The deadline is absolute and the remaining time is recomputed on each pass, so early
        // wakeups do not stretch the total wait: with timeout 10000, a wakeup at 3000 ms waits
        // only 7000 ms more.
        long limit = System.currentTimeMillis() + timeout;
        boolean result;
        synchronized (consumerLock) {
            while (!gotit[0]) {
                long now = System.currentTimeMillis();
                if (now >= limit) break;
                try {
                    consumerLock.wait(limit - now);
                } catch (InterruptedException e) {
                    // After an interrupt the loop keeps waiting until either the update arrives or
                    // the deadline passes.
                    e.printStackTrace();
                }
            }
            result = gotit[0];
        }
        try {
            // The subscription is closed whether a value arrived or the wait timed out.
            ss.close();
        } catch (SubjectSubscriptionClosedException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object decodeObject(byte[] bytes, int offset) throws IOException, ClassNotFoundException {
        ByteArrayInputStream buffIn = new ByteArrayInputStream(bytes);
        // Skips offset bytes one at a time; if offset passes the end of the array, read returns -1
        // and the ObjectInputStream constructor fails with an EOFException because no stream
        // header is left.
        for (int i = 0; i < offset; i++) buffIn.read();
        ObjectInputStream objIn = new ObjectInputStream(buffIn);
        return objIn.readObject();
    }

    public static String describeObject(byte[] bytes, int offset) {
        String result;
        Object o = null;
        try {
            o = decodeObject(bytes, offset);
            if (o == null) {
                result = "null";
            } else {
                String claz = o.getClass().getName();
                result = "class=" + claz + ", instance=" + o;
            }
        } catch (Throwable e) {
            result = WsmmUtils.fmt(e);
        }
        return result;
    }

    /**
     * Escapes only <, > and &, so quotes pass through unchanged; for example "a<b&c" becomes
     * "a&lt;b&amp;c", and null returns null.
     */
    public static String HtmlEncode(String s) {
        if (s == null) return null;
        StringWriter stringWriter = new StringWriter(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<') stringWriter.write("&lt;");
            else if (c == '>') stringWriter.write("&gt;");
            else if (c == '&') stringWriter.write("&amp;");
            else stringWriter.write(c);
        }
        return stringWriter.toString();
    }
}
