/*
 * Runs BaseURIMatcher's built-in self test through main and passes only when the printed report
 * shows 75 passing and 0 failing cases.
 */
package com.ibm.ws.classify;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class BaseURIMatcherTest {

    @Test
    public void mainSelfTestPassesEveryCase() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is captured as UTF-8, and the finally block restores System.out even if main
        // throws.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            BaseURIMatcher.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String report = buf.toString("UTF-8");
        assertTrue(report, report.contains("Number of passing test cases: 75\nNumber of failing test cases: 0"));
    }
}
