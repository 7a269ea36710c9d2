package com.ibm.ws.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ws.runtime.launch.ServerLauncher;
import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrEnvironment;
import com.ibm.wsspi.trace.TrManager;
import com.ibm.wsspi.trace.TrManagerFactory;
import com.ibm.wsspi.trace.TrRecord;
import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrRecordReader;
import com.ibm.wsspi.trace.TrRecordState;
import com.ibm.wsspi.trace.TrScope;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrManagerImplTest {
    private static final String XML = "<trace><group name='g' description=' test records '>"
                    + "<field name='shared' type='long' level='2'/>"
                    + "<record name='a'><field name='id' key='true'/><field name='v' type='float'/>"
                    + "<include path='g.shared'/>"
                    + "<record name='item' array='true'><field name='name' key='true'/><field name='v' type='float'/></record>"
                    + "</record>"
                    + "<record name='b'><field name='x' type='int'/></record>"
                    + "<group name='sub'><include path='g.a' name='copy'/></group>"
                    + "</group></trace>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Exception> reported = new ArrayList<Exception>();

    private TrManagerImpl manager(String xml, boolean failConfigure) {
        TrEnvironment env = new TrEnvironment() {
            public boolean enableOutput() {
                return true;
            }

            public File getLogDirectory() {
                return tmp.getRoot();
            }

            public void configure(TrManager mgr) {
                if (failConfigure) {
                    throw new IllegalStateException("bad configuration");
                }
            }

            public void reportException(Exception ex) {
                reported.add(ex);
            }

            public boolean isDebugEnabled() {
                return false;
            }

            public void debug(String message) {
            }

            public Function<String, Predicate<Object>> getBooleanExpressionFactory(String scopePath) {
                return null;
            }
        };
        return new TrManagerImpl(env, xml == null ? null : new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** Writes one g.a record: id, v, shared, two items. */
    private static void writeA(TrContext ctx, TrRecordDescriptor a, String id) {
        TrRecordState state = ctx.beginRecord(a);
        assertNotNull(state);
        ctx.add(id).add(1.5f).add(9L).addArraySize(2).add("p").add(1f).add("q").add(2f).endRecord(state);
    }

    private List<TrRecord> readAll(TrManager mgr, String scope) throws Exception {
        TrRecordReader reader = mgr.getRecordReader(new File(tmp.getRoot(), scope + ".trc").getPath());
        List<TrRecord> records = new ArrayList<TrRecord>();
        for (TrRecord r; (r = reader.read()) != null;) {
            records.add(r);
        }
        reader.close();
        return records;
    }

    @Test
    public void specTracesOnlyTheNamedRecordsAtTheirLevel() throws Exception {
        TrManagerImpl mgr = manager(XML, false);
        TrScope scope = mgr.getScope("s", true);
        mgr.setTrace("s", "g.a", null);
        TrContext ctx = mgr.obtainContext(scope, null);
        writeA(ctx, mgr.findRecordDescriptor("g.a"), "r1");
        assertNull(ctx.beginRecord(mgr.findRecordDescriptor("g.b")));
        ctx.release(true, true);

        List<TrRecord> records = readAll(mgr, "s");
        assertEquals(1, records.size());
        // default level 1: the level-2 field 'shared' is taken but not written
        assertEquals("g.a, id=r1, v=1.5, item=[name=p, v=1.0, name=q, v=2.0]",
                     records.get(0).toString().replaceFirst("^\\S+ ", ""));

        // a condition on the traced object, and the included copy of g.a under g.sub
        mgr.setTrace("s", "g.sub=2", ".*x.*");
        TrRecordDescriptor copy = mgr.findRecordDescriptor("g.sub.copy");
        assertNull(mgr.obtainContext(scope, "y").beginRecord(copy));
        ctx = mgr.obtainContext(scope, "xx");
        writeA(ctx, copy, "r2");
        ctx.release(true, true);
        records = readAll(mgr, "s");
        assertEquals(2, records.size());
        assertEquals(9L, records.get(1).getField(2).getValue());
        assertTrue(reported.isEmpty());
    }

    @Test
    public void recordsReadBackFromTheLogDirectoryByAnotherManager() throws Exception {
        TrManagerImpl mgr = manager(XML, false);
        TrScope scope = mgr.getScope("s", true);
        mgr.setTrace("s", "g=2", null);
        TrContext ctx = mgr.obtainContext(scope);
        writeA(ctx, mgr.findRecordDescriptor("g.a"), "r1");
        TrRecordState state = ctx.beginRecord(mgr.findRecordDescriptor("g.b"));
        ctx.add(42).endRecord(state);
        ctx.release(true, true);

        List<TrRecord> records = readAll(manager(null, false), "s");
        assertEquals(2, records.size());
        TrRecord a = records.get(0);
        assertEquals("g.a", a.getRecordDescriptor().getPath());
        assertEquals("id=r1(name=p,name=q)", a.getKey());
        Map<String, Object> values = new HashMap<String, Object>();
        a.putFieldNameValues(values, false);
        assertEquals(1.5f, values.get("a.v"));
        assertEquals(2f, values.get("a.item.v"));
        assertEquals(9L, values.get("a.shared"));
        assertEquals(42, records.get(1).getField(0).getValue());
    }

    @Test
    public void traceInfoShowsTheGroupHierarchyAndSetTraceChecksItsInput() throws Exception {
        TrManagerImpl mgr = manager(XML, false);
        String info = mgr.getAllTraceInfo();
        assertTrue(info, info.contains("  <group name=\"g\" path=\"g\">\n    <description>test records</description>\n"));
        assertTrue(info, info.contains("\n      <record name=\"item\" path=\"g.a.item\">\n"
                                       + "        <field name=\"name\" path=\"g.a.item.name\" type=\"String\" level=\"1\" key=\"true\">\n"));
        assertTrue(info, info.contains("\n    <group name=\"sub\" path=\"g.sub\">\n      <record name=\"copy\" path=\"g.sub.copy\">\n"));
        assertEquals("<record name=\"b\" path=\"g.b\">\n</record>\n", mgr.getTraceInfo("g.b", 0));

        try {
            mgr.getGroup("g.a");
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("'g.a' references a 'record' but is expecting a 'group'", ex.getMessage());
        }
        try {
            mgr.setTrace("nope", "g", null);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("unknown scope: 'nope'", ex.getMessage());
        }
        mgr.getScope("s", true);
        try {
            mgr.setTrace("s", "g.zz=1", null);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("unknown group or record name: 'g.zz'", ex.getMessage());
        }
    }

    @Test
    public void malformedRecordsAreDroppedAndReported() throws Exception {
        TrManagerImpl mgr = manager(XML, false);
        TrScope scope = mgr.getScope("s", true);
        mgr.setTrace("s", "g", null);
        TrRecordDescriptor b = mgr.findRecordDescriptor("g.b");
        TrContext ctx = mgr.obtainContext(scope);
        ctx.endRecord(ctx.beginRecord(b));                  // too few values
        TrRecordState state = ctx.beginRecord(b);
        ctx.add("x").endRecord(state);                      // wrong type
        state = ctx.beginRecord(b);
        ctx.add(1).add(2).endRecord(state);                 // too many values
        state = ctx.beginRecord(b);
        ctx.add(3).endRecord(state);
        ctx.beginRecord(b);                                 // never ended
        ctx.release(true, true);

        List<TrRecord> records = readAll(mgr, "s");
        assertEquals(1, records.size());
        assertEquals(3, records.get(0).getField(0).getValue());
        assertEquals(3, reported.size());
        assertEquals("record g.b ended before g.b.x", reported.get(0).getMessage());
        assertTrue(reported.get(1) instanceof ClassCastException);
        assertEquals("unexpected value '2' in record g.b", reported.get(2).getMessage());
    }

    @Test
    public void failedSetupLeavesTheManagerDisabled() {
        TrManagerImpl mgr = manager(XML, true);
        assertFalse(mgr.isEnabled());
        assertEquals("bad configuration", reported.get(0).getMessage());
        assertSame(TrScopeImpl.NULL, mgr.getScope("s", true));
        TrRecordDescriptor a = mgr.findRecordDescriptor("g.a");
        assertEquals("___null___", a.getName());
        assertNull(mgr.obtainContext(TrScopeImpl.NULL, null).beginRecord(a));
    }

    @Test
    public void aRouterStartedWithATraceSpecWritesTheRecordsOfItsScope() throws Exception {
        List<LogRecord> warnings = new ArrayList<LogRecord>();
        Logger.getLogger("com.ibm.ws.trace").addHandler(new Handler() {
            public void publish(LogRecord r) { if (r.getLevel().intValue() >= Level.WARNING.intValue()) warnings.add(r); }
            public void flush() { }
            public void close() { }
        });
        Path from = new File("example").toPath(), profile = tmp.newFolder("profile").toPath(), config = profile.resolve("config");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(profile.resolve(from.relativize(f).toString()).getParent());
                Files.copy(f, profile.resolve(from.relativize(f).toString()));
            }
        }
        Path index = config.resolve("cells/exampleCell/nodes/node1/serverindex.xml"); // the router's proxy on any free ports
        Files.writeString(index, Files.readString(index).replace("port=\"8080\"", "port=\"0\"").replace("port=\"5060\"", "port=\"0\""));
        File logDir = tmp.newFolder("trc");
        Files.write(config.resolve("launcher.properties"), ("system.trace.logDir = " + logDir + "\nsystem.trace.spec.ODC = ODC.event\n")
                        .getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        ServerLauncher router = new ServerLauncher();
        router.start("OnDemandRouter", config.toFile(), null);
        router.stop();
        ((TrManagerImpl) TrManagerFactory.getTrManager()).getLogger().close(); // as at the end of the process

        TrRecordReader reader = manager(null, false).getRecordReader(new File(logDir, "ODC.trc").getPath());
        TrRecord record = reader.read();
        reader.close();
        assertTrue(String.valueOf(record), record.toString().matches(
                "\\S+ ODC\\.event\\.ignoredProperty, node=/cell/exampleCell\\S*, property=\\S+, priority=-?\\d+, oldValue=.*, transaction=\\S+"));
        assertTrue(String.valueOf(warnings), warnings.isEmpty());
    }
}
