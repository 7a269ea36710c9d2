package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrEnvironment;
import com.ibm.wsspi.trace.TrManager;
import com.ibm.wsspi.trace.TrRecord;
import com.ibm.wsspi.trace.TrRecordReader;

import java.io.File;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Prints the records of trace files: Main [-fields name,path,...] file.trc ...
 *
 * Its environment, also the process's default one, is set by system properties: trace.logDir (trace
 * files are written there when set), trace.xml (trace XML files, separated by the path separator,
 * loaded at start), trace.spec.&lt;scope&gt; (the trace spec the scope starts with, e.g.
 * trace.spec.ODC=ODC.event=1) and trace.condition.&lt;scope&gt; (its condition). Conditions in trace
 * specs are regular expressions that the traced object's string form must match. Reports and debug
 * output go to java.util.logging.
 */
public class Main {
    private static final Logger LOG = Logger.getLogger("com.ibm.ws.trace");

    private static final TrEnvironment env = new TrEnvironment() {
        public boolean enableOutput() {
            // Files are written only when trace.logDir is set. The directory then defaults to the
            // current one only if the property vanishes.
            return System.getProperty("trace.logDir") != null;
        }

        public File getLogDirectory() {
            return new File(System.getProperty("trace.logDir", "."));
        }

        public void configure(TrManager mgr) throws Exception {
            String files = System.getProperty("trace.xml");
            if (files != null) {
                // All trace XML files are loaded before any spec is set.
                for (String file : files.split(File.pathSeparator)) {
                    mgr.configure(file);
                }
            }
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("trace.spec.")) {
                    // Scope X comes from trace.spec.X. Its condition is trace.condition.X, null
                    // when unset.
                    String scope = key.substring("trace.spec.".length());
                    mgr.getScope(scope, true);
                    mgr.setTrace(scope, System.getProperty(key), System.getProperty("trace.condition." + scope));
                }
            }
        }

        public void reportException(Exception ex) {
            LOG.log(Level.WARNING, ex.toString(), ex);
        }

        public boolean isDebugEnabled() {
            return LOG.isLoggable(Level.FINE);
        }

        public void debug(String message) {
            LOG.fine(message);
        }

        public Function<String, Predicate<Object>> getBooleanExpressionFactory(String scopePath) {
            return regex -> {
                Pattern pattern = Pattern.compile(regex);
                // matches() requires the whole string form to match. For example, "ODC.*" matches
                // "ODC1" but "ODC" does not. A null object is matched as "null".
                return that -> pattern.matcher(String.valueOf(that)).matches();
            };
        }
    };

    public static TrEnvironment getEnv() {
        return env;
    }

    public static void main(String[] args) throws Exception {
        TrManagerImpl mgr = new TrManagerImpl(env, null);
        int i = 0;
        TrFormat format = null;
        // -fields needs a value: a lone "-fields" is read as a file name. Without it, format stays
        // null.
        if (args.length > 1 && args[0].equals("-fields")) {
            format = new TrFormat(args[1]);
            i = 2;
        }
        for (; i < args.length; i++) {
            TrRecordReader reader = mgr.getRecordReader(args[i]);
            for (TrRecord record; (record = reader.read()) != null;) {
                StringBuffer sb = new StringBuffer();
                ((TrRecordImpl) record).format(format, sb, 0);
                System.out.println(sb);
            }
            reader.close();
        }
    }
}
