/*
 * Tests for the parsers that turn a comma-separated spec of "pattern=value" cases into overrides.
 * AlphaOverrideByCases is run through its main, KappaOverrideByCases and TimeLimitByCases through
 * get. Each test builds a parser from one spec string and checks the values it returns, or checks
 * the message of the IllegalArgumentException that a malformed spec raises.
 */
package com.ibm.ws.xd.arfm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wsmm.common.FullPathName;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OverrideByCasesTest {

    /** The CLI as it is run: the parsed cases, then the overrides per tier for one request. */
    @Test
    public void alphaMainPrintsTheCasesAndTheMap() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Keeps the real System.out so the finally block can put it back; without that, every
        // later test would print into the buffer.
        PrintStream out = System.out;
        System.setOut(new PrintStream(buf, true));
        try {
            // The spec comes first, then the request's four values, which the output shows as sc,
            // tc, app and mod. For gold/tc1/app1/m1, cases one and three both match tier
            // myServer+1, so 2.5 wins over 3. Case two has a fifth field that names its own tier,
            // and "none" there prints as -1.0.
            AlphaOverrideByCases.main(new String[] { "gold:*:app1:*=2.5, *:*:*:*:other+db=none, gold:*:*:*=3", "gold", "tc1", "app1", "m1" });
        } finally {
            System.setOut(out);
        }
        // %n gives the platform line separator, so the expected text matches what println wrote on
        // any OS.
        assertEquals(String.format("3 cases:%n"
                + "sc=gold, tc=*, app=app1, mod=*, tr=myCell:myNode:myServer+1 => 2.5%n"
                + "sc=*, tc=*, app=*, mod=*, tr=myCell:myNode:other+db => -1.0%n"
                + "sc=gold, tc=*, app=*, mod=*, tr=myCell:myNode:myServer+1 => 3.0%n"
                + "Answer is {myCell:myNode:myServer+1=2.5, myCell:myNode:other+db=-1.0}%n"), buf.toString());
    }

    /** Only matching cases apply; the earliest case for a tier wins. */
    @Test
    public void kappaCasesMatchAndTheFirstWins() {
        // The tier key of every case is built from the deployment target path c:n:dc1 plus "+1",
        // as the expected keys show.
        KappaOverrideByCases k = new KappaOverrideByCases("c", FullPathName.parse("c:n:dc1"), "*:*:*:modA=0.5, gold:*:*:*=2, *:*:*:*=none");
        Map<String, Float> expected = new HashMap<String, Float>();
        expected.put("c:n:dc1+1", 0.5f);
        // The modA request also matches the gold case, but the modA case comes first, so it yields
        // 0.5.
        assertEquals(expected, k.get("m1", "dc1", "app", "modA", "gold", "tc"));
        expected.put("c:n:dc1+1", -1f);
        // A modB/bronze request fails the first two patterns and falls to the catch-all, where
        // "none" becomes -1.
        assertEquals(expected, k.get("m2", "dc1", "app", "modB", "bronze", "tc"));
    }

    /** Seconds become milliseconds; the first matching case wins, a DT path is written with '/'; no match gives the default. */
    @Test
    public void timeLimitsByDeploymentTarget() {
        // Time limit patterns have five fields; the third field is a deployment target written
        // with '/', so "cl/x" matches the target "cl:x".
        TimeLimitByCases t = new TimeLimitByCases("gold:*:cl/x:*:*=2.5, *:*:*:app1:*=10");
        // Gold on cl:x hits the first case: 2.5 s becomes 2500 ms.
        assertEquals(2500, t.get("k1", "cl:x", "app1", "m", "gold", "tc", 4815));
        // cl:y fails the first case, and app1 matches the second: 10 s becomes 10000 ms.
        assertEquals(10000, t.get("k1", "cl:y", "app1", "m", "gold", "tc", 4815));
        // When no case matches, the default argument comes back as given, without being scaled.
        assertEquals(4815, t.get("k2", "cl:y", "app2", "m", "gold", "tc", 4815));
    }

    @Test
    public void badSpecsNameTheErrorAndItsPlace() {
        FullPathName dt = FullPathName.parse("c:n:dc1");
        // The pattern has only three fields, so the parser expects a colon at offset 11, where '='
        // follows "gold:*:app1".
        assertSyntaxError("at 11: Expected colon", () -> new KappaOverrideByCases("c", dt, "gold:*:app1=2.5"));
        assertSyntaxError("Expected equals after pattern", () -> new AlphaOverrideByCases("c", dt, "a:b:c:d 2"));
        assertSyntaxError("Malformed number", () -> new AlphaOverrideByCases("c", dt, "a:b:c:d=fast"));
        assertSyntaxError("Expected comma or end of spec", () -> new TimeLimitByCases("*:*:*:*:*=1 x"));
        // An empty spec is rejected, not read as zero cases.
        assertSyntaxError("Expected star or name", () -> new TimeLimitByCases(""));
    }

    /**
     * Fails if parse returns normally. An IllegalArgumentException passes only when its message
     * contains detail, and the message is the assertion text. Any other exception escapes and
     * fails the test.
     */
    private static void assertSyntaxError(String detail, Runnable parse) {
        try {
            parse.run();
            fail("accepted");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(detail));
        }
    }
}
