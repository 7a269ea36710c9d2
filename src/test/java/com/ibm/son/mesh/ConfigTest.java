/*
 * Tests Config.checkConfigConsistency through the SEVERE records it logs on the com.ibm.son
 * logger. A handler captures those messages before each test and is removed after, while the
 * shared static boot lists are emptied around each test and the changed probe period is set back,
 * so static state does not leak between tests.
 */
package com.ibm.son.mesh;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConfigTest {

    private final List<String> panics = new ArrayList<String>();
    private final Logger sonLog = Logger.getLogger("com.ibm.son");
    private final Handler recorder = new Handler() {
        public void publish(LogRecord record) {
            // Only SEVERE records count as panics; lower levels are ignored.
            if (record.getLevel() == Level.SEVERE)
                panics.add(record.getMessage());
        }
        public void flush() { }
        public void close() { }
    };

    @Before
    public void listen() {
        // Emptied first so that the boot helper and job filled in by the check are seen from an
        // empty list.
        Config.bootHelper.clear();
        Config.bootJobs.clear();
        sonLog.addHandler(recorder);
    }

    @After
    public void restore() {
        sonLog.removeHandler(recorder);
        // Config fields are static, so the value changed by inconsistentSettingPanics is set back
        // for later tests.
        Config.membershipProbePeriodAfterAck = 5000L;
        Config.bootHelper.clear();
        Config.bootJobs.clear();
    }

    @Test
    public void defaultsAreConsistent() {
        Config.checkConfigConsistency();

        assertEquals(Collections.emptyList(), panics);
        // With no helper given, the check adds localhost:10000 and the random neighbor maintenance
        // job.
        assertEquals(Collections.singletonList(new InetSocketAddress("localhost", 10000)), Config.bootHelper);
        assertEquals(Collections.singletonList(RandNeighborMaintenanceJob.class.getName()), Config.bootJobs);
    }

    @Test
    public void inconsistentSettingPanics() {
        // 30000 is above the 20000 of membershipProbePeriodWhenNoAck, breaking the rule that the
        // after-ack period be smaller.
        Config.membershipProbePeriodAfterAck = 30000L;

        Config.checkConfigConsistency();

        assertEquals(Collections.singletonList(
            "membershipProbePeriodAfterAck=30000 must be smaller than membershipProbePeriodWhenNoAck=20000"), panics);
    }
}
