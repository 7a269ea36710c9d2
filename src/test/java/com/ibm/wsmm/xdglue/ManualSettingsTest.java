/*
 * Covers the two sources of manual limits. ManualSettingsByCases.main parses a comma-separated
 * list of cases and prints the settings for a protocol family, proxy and class.
 * ManualSettingsFileParser reads the cell's XML settings file. Both tests divide even shares by a
 * proxy count of two. The first test captures System.out. The second writes its file under the
 * test profile root, with server.root set only while the file path is built.
 */
package com.ibm.wsmm.xdglue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wsmm.grm.ManualSettings;
import com.ibm.wsmm.proxy.WsmmProxyConstants;
import com.ibm.ws.xd.arfm.ArfmProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class ManualSettingsTest {

    /** The first case that matches the protocol family, proxy and class decides; an even share is divided among the proxies. */
    @Test
    public void byCasesMainPrintsTheSettingsOfASpec() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(buf, true));
        try {
            // For SIP from odr1 the odr9 case is skipped and SIP:gold=10:2.5:4 decides. With the
            // final argument of 2, seats become 10/2 = 5, the dialog rate becomes 2.5/2 = 1.25,
            // and the queue length stays 4.
            ManualSettingsByCases.main(new String[] { "SIP:odr9:gold=7,SIP:gold=10:2.5:4,*=*", "SIP", "odr1", "gold", "2" });
            // HTTP matches only the catch-all *=*, which leaves every setting at -1.
            ManualSettingsByCases.main(new String[] { "SIP:odr9:gold=7,SIP:gold=10:2.5:4,*=*", "HTTP", "odr1", "gold", "2" });
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        assertTrue(printed, printed.startsWith(String.format("3 cases: [%n {pf=SIP, pp=.*/.*/odr9, sc=gold => 7:-1.0:-1}%n")));
        assertTrue(printed, printed.contains(String.format("seats=5, darl=1.25, qll=4%n")));
        assertTrue(printed, printed.endsWith(String.format("seats=-1, darl=-1.0, qll=-1%n")));
    }

    /** The cell's settings file gives a class's limits evenly, per protocol family, or per proxy. */
    @Test
    public void fileParserReadsTheCellsSettingsFile() throws Exception {
        // server.root is set only while the path is built, and the assertion below checks that the
        // file landed under the profile root.
        System.setProperty("server.root", ArfmProfile.ROOT.getPath());
        File file = new File(WsmmProxyConstants.WSMM_MANUAL_PFX + "ms.xml");
        System.clearProperty("server.root");
        assertTrue("under the test profile: " + file, file.getPath().startsWith(ArfmProfile.ROOT.getPath()));
        file.getParentFile().mkdirs();
        // gold gives numo 10 and dlgrate 4 to the whole class. silver gives HTTP a numo of 6, and
        // for SIP only odr1 has its own values.
        Files.write(file.toPath(), ("<cell><dt cluster='cl1'>"
                + "<sc name='gold' numo='10' dlgrate='4'/>"
                + "<sc name='silver'><pf name='HTTP' numo='6'/><pf name='SIP'><proxy name='odr1' numo='3' dlgrate='1.5'/></pf></sc>"
                + "</dt></cell>").getBytes(StandardCharsets.UTF_8));
        ManualSettingsFileParser settings = new ManualSettingsFileParser("ms");
        settings.refresh();
        ManualSettings.ProxyCounter two = new ManualSettings.ProxyCounter() {
            public int numProxies(String cell, String sc, String module) { return 2; }
            public int numProxies(String cell, String pf, String sc, String module) { return 2; }
        };
        // With two proxies, gold's 10 and 4 become 5 and 2.
        assertEquals(5, settings.getNumOutstanding("ms", "f", "SIP", "odr1", "cl1", "gold", two));
        assertEquals(2f, settings.getDialogAdmissionRateLimit("ms", "f", "SIP", "odr1", "cl1", "gold", two), 0f);
        // silver's HTTP numo of 6 is divided by two into 3, while odr1's SIP values of 3 and 1.5
        // are taken whole.
        assertEquals(3, settings.getNumOutstanding("ms", "f", "HTTP", "odr1", "cl1", "silver", two));
        assertEquals(3, settings.getNumOutstanding("ms", "f", "SIP", "odr1", "cl1", "silver", two));
        assertEquals(1.5f, settings.getDialogAdmissionRateLimit("ms", "f", "SIP", "odr1", "cl1", "silver", two), 0f);
        // odr2 has no SIP entry under silver and cl2 has no settings, so both lookups give -1.
        assertEquals(-1, settings.getNumOutstanding("ms", "f", "SIP", "odr2", "cl1", "silver", two));
        assertEquals(-1, settings.getNumOutstanding("ms", "f", "HTTP", "odr1", "cl2", "gold", two));
    }
}
