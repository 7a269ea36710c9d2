/*
 * Captures System.out while the main methods of the rqm and grm.gui CeUtils classes run, and
 * expects exactly two time lines.
 */
package com.ibm.wsmm.rqm;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CeUtilsTest {

    /** Both CLIs print the current time in the standard format. */
    @Test
    public void mainsPrintNow() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            CeUtils.main(new String[0]);
            com.ibm.wsmm.grm.gui.CeUtils.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // The pattern expects a two-digit date and time with milliseconds. Carriage returns are
        // removed first, so either line separator matches.
        String now = "Now is \\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d\n";
        assertTrue(out.toString(), out.toString().replace("\r", "").matches(now + now));
    }
}
