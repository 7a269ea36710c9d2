/*
 * Saves and restores alphas as Java properties files under the configured store directory. A
 * cache's file is its name plus ".cache" and a solver's is its name plus ".solver"; each METG is a
 * key, and its fields form a space-separated value. With no directory configured, saves do nothing
 * and loads return nothing. Restored alphas are marked STORED; caches receive them one by one,
 * solvers as a whole collection.
 */
package com.ibm.ws.xd.workprofiler.store;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.workprofiler.impl.Alpha;
import com.ibm.ws.xd.workprofiler.impl.AlphaCache;
import com.ibm.ws.xd.workprofiler.impl.Solver;
import com.ibm.ws.xd.workprofiler.impl.WorkProfilerManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * One properties file per cache or solver in the configured store directory, a line per METG:
 * alpha, goodness, throughput and time.
 */
public class PersistentStore implements Store {
    private static final TraceComponent tc = Tr.register(PersistentStore.class, null, null);

    private final File fDir;

    public PersistentStore(WorkProfilerManager wpm) {
        String dir = wpm.getConfig().getStoreDirectory();
        fDir = dir == null ? null : new File(dir);
    }

    public void initialize(AlphaCache cache) {
        for (Alpha alpha : load(cache.getName() + ".cache")) cache.setAlpha(alpha);
    }

    public void initialize(Solver solver) {
        solver.restore(load(solver.getName() + ".solver"));
    }

    public void save(AlphaCache cache) {
        save(cache.getName() + ".cache", cache.getAlphas());
    }

    public void save(Solver solver) {
        save(solver.getName() + ".solver", solver.getAlphas());
    }

    private File file(String name) {
        // Characters other than letters, digits, dot, underscore and hyphen become underscores, so
        // "web app/1.cache" is stored as "web_app_1.cache".
        return new File(fDir, name.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private Collection<Alpha> load(String name) {
        List<Alpha> alphas = new ArrayList<Alpha>();
        // A missing file, like a missing directory, gives an empty list, so a first start restores
        // nothing.
        if (fDir == null || !file(name).isFile()) return alphas;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file(name))) {
            p.load(in);
        } catch (IOException e) {
            FFDCFilter.processException(e, PersistentStore.class.getName() + ".load", "70", this);
            return alphas;
        }
        // Fields are split on single spaces and read by the same positions save writes them in;
        // v[2], the throughput, goes to the constructor and the others go to setAlphaWithGoodness.
        for (String metg : p.stringPropertyNames()) {
            String[] v = p.getProperty(metg).split(" ");
            Alpha alpha = new Alpha(metg, Double.valueOf(v[2]));
            alpha.setAlphaWithGoodness(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Long.parseLong(v[3]), Alpha.STORED);
            alphas.add(alpha);
        }
        if (tc.isDebugEnabled()) Tr.debug(tc, "restored " + name + " " + alphas);
        return alphas;
    }

    private void save(String name, Map<String, Alpha> alphas) {
        if (fDir == null) return;
        Properties p = new Properties();
        for (Alpha a : alphas.values()) {
            p.setProperty(a.getMetg(), a.getAlpha() + " " + a.getGoodness() + " " + a.getThroughput() + " " + a.getTime());
        }
        // The directory is created when needed; the file is then rewritten from scratch, so METGs
        // the cache or solver no longer holds are dropped.
        fDir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(name))) {
            p.store(out, name);
        } catch (IOException e) {
            FFDCFilter.processException(e, PersistentStore.class.getName() + ".save", "90", this);
        }
    }
}
