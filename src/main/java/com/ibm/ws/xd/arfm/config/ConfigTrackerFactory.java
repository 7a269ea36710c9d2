/*
 * Keeps one configuration tracker per cell name for each of two kinds, ODC-tree-based and direct,
 * creating each lazily and caching it in a static map guarded by the shared maplock. The node and
 * server names are looked up once from the AdminService and passed to every tracker created
 * afterwards. A direct tracker is also registered with the DirectConfigRepoListener so that
 * repository changes reach it. initDirectConfigRepoListener is meant to run before the first
 * getDirect call for a cell.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wsmm.common.WsmmUtils;

import java.util.HashMap;

public class ConfigTrackerFactory {

    private static final TraceComponent tc = Tr.register(ConfigTrackerFactory.class,
                                                         "WSMM",
                                                         "com.ibm.wsmm.proxy.nls.MantleMessages");

    private static class MapLock {
    }

    /**
     * Single monitor for both tracker maps, the cached names and the override lookups below, so
     * tracker creation and override retrieval are serialized.
     */
    public static Object maplock = new MapLock();

    protected static final HashMap<String, DirectConfigTracker> directMap = new HashMap<String, DirectConfigTracker>();

    protected static final HashMap<String, TreeConfigTracker> odcMap = new HashMap<String, TreeConfigTracker>();

    private static String myNodeName = null;

    private static String myServerName = null;

    protected static DirectConfigRepoListener dcrl = null;

    /**
     * myNodeName being null means neither name has been fetched yet; both are set together, so
     * checking one is enough.
     */
    private static void finishNames() { // Assumes caller does "synchronized (maplock)".
        if (myNodeName == null) {
            AdminService as = AdminServiceFactory.getAdminService();
            myNodeName = as.getNodeName();
            myServerName = as.getProcessName();
        }
    }

    /**
     * Get a ConfigTracker that extracts its configuration data from an ODC cell.
     * 
     * @return a ConfigTracker that does not return null
     */
    public static ConfigTracker innerGetOdc(String cellName) {
        synchronized (maplock) {
            finishNames();
            TreeConfigTracker ctl = odcMap.get(cellName);
            // The first request for a cell creates and caches the tracker; later calls for the
            // same name return that same instance.
            if (ctl == null) {
                ctl = new TreeConfigTracker(cellName, myNodeName, myServerName);
                odcMap.put(cellName, ctl);
            }
            return ctl;
        }
    }

    /**
     * Get a ConfigTracker that extracts its configuration data directly from the
     * ARFM configuration files.
     * 
     * @param cellName is the name of the cell whose tracker is required
     * @return a ConfigTracker that does not return null
     */
    public static ConfigTracker getDirect(String cellName) {
        synchronized (maplock) {
            finishNames();
            DirectConfigTracker ctl = directMap.get(cellName);
            if (ctl == null) {
                ctl = new DirectConfigTracker(cellName, myNodeName, myServerName);
                directMap.put(cellName, ctl);
                // The tracker is cached even when the listener is missing, so a later call for
                // this cell returns it without registering it. It would then not hear of
                // repository changes.
                if (dcrl == null) {
                    Tr.error(tc, "WMAN_GENLERR", new Object[] { "DirectConfigRepoListener was not initialized before calling ConfigTracker.getDirect() for cell="
                                                                + cellName,
                                                               WsmmUtils.fmt(new Exception()) });
                } else {
                    dcrl.put(ctl, cellName);
                }
            }
            return ctl;
        }
    }

    /**
     * Delegates while holding maplock, so the lookup cannot interleave with tracker creation in
     * this factory.
     */
    protected static KappaOverrideSource innerGetOdcKappaOverride(String cellName) {
        synchronized (maplock) {
            return KappaOverrideFromOdc.getWithTreeLocked(cellName);
        }
    }

    protected static AlphaOverrideSource innerGetOdcAlphaOverride(String cellName) {
        synchronized (maplock) {
            return AlphaOverrideFromOdc.getWithTreeLocked(cellName);
        }
    }

    public static void initDirectConfigRepoListener() {
        // Creating the listener registers it with the configuration repository, so this guard
        // keeps a second listener from being added.
        if (dcrl == null) {
            dcrl = new DirectConfigRepoListener();
        }
    }

}
