/*
 * Routes configuration repository change notifications to the DirectConfigTracker that owns the
 * changed document. put records, per cell, the URIs of the ARFM document and the cell document
 * against that cell's tracker. onChangeCompletion matches each changed URI against those maps and
 * asks the tracker to reload the matching document, while an epoch refresh reloads every
 * registered document. The maps are static and every access holds mapsLock, so reloads run one at
 * a time and never overlap registration.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;

import java.util.HashMap;

public class DirectConfigRepoListener implements ConfigRepositoryListener {
    
    private static class MapsLock {
    }

    private static Object mapsLock = new MapsLock();

    private static HashMap<String, DirectConfigTracker> arfmMap = new HashMap<String, DirectConfigTracker>();

    private static HashMap<String, DirectConfigTracker> cellMap = new HashMap<String, DirectConfigTracker>();

    private static final TraceComponent tc = Tr.register(DirectConfigRepoListener.class,
                                                         "WSMM",
                                                         "com.ibm.wsmm.proxy.nls.MantleMessages");

    /**
     * Registers this instance with the repository, so creating it once is enough for change events
     * to start arriving.
     */
    protected DirectConfigRepoListener() {
        ConfigRepository repository = ConfigRepositoryFactory.getConfigRepository();
        repository.addListener(this);
    }

    public void put(DirectConfigTracker ctl, String cellName) {
        // For cell "c1" the keys become "cells/c1/autonomicrequestflowmanager.xml" and
        // "cells/c1/cell.xml"; these must equal the URIs the repository reports in its
        // notifications, or no reload happens.
        String prefix = "cells/" + cellName;
        String arfmKey = prefix + "/autonomicrequestflowmanager.xml";
        String cellKey = prefix + "/cell.xml";
        synchronized (mapsLock) {
            arfmMap.put(arfmKey, ctl);
            cellMap.put(cellKey, ctl);
        }
    }

    private static String describeChangeType(int changeType) {
        if (changeType == 0) {
            return "DOCUMENT_ADDED";
        }
        if (changeType == 2) {
            return "DOCUMENT_MODIFIED";
        }
        if (changeType == 1) {
            return "DOCUMENT_DELETED";
        }
        // Codes other than 0, 1 and 2 are still traced rather than rejected.
        return "(unexpected type, code=" + changeType + ")";
    }

    public void onRepositoryLock() {
    }

    public void onRepositoryUnlock() {
    }

    public void onChangeStart(ConfigRepositoryEvent event) {
    }

    public void onChangeCompletion(ConfigRepositoryEvent event) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "onChangeCompletion", new Object[] { event });
        }
        ConfigRepository repository = ConfigRepositoryFactory.getConfigRepository();
        String idString = String.valueOf(event.getId());

        ConfigChangeNotifier[] arfmSpecifics = event.getChanges();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "onChangeCompletion: Event ID = " + idString + "; Iterating through changes, # of Notifications = " + arfmSpecifics.length);
        }

        for (int i = 0; i < arfmSpecifics.length; i++) {
            ConfigChangeNotifier notifier = arfmSpecifics[i];
            String uri = notifier.getUri(); // get uri
            int changeType = notifier.getChangeType(); // 0 - ADDED, 1 - DELETED, 2 - MODIFIED
            String typeString = describeChangeType(changeType);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "type = " + typeString + ", uri = " + uri); // trace it
            }
            // Additions and modifications both count as change events. Code 1 is a delete, and any
            // other code sets neither flag.
            boolean isChangeEvent = changeType == 0 || changeType == 2 ? true : false;
            boolean isDeleteEvent = changeType == 1 ? true : false;

            Object[] args = new Object[] { event, idString, notifier, typeString, uri };

            synchronized (mapsLock) {
                // The ARFM map is checked first, so if one URI ever appeared in both maps only the
                // ARFM reload would run.
                DirectConfigTracker ctlForThisCell = arfmMap.get(uri);

                if (ctlForThisCell != null) {
                    // The reload runs while mapsLock is held, which blocks registration and other
                    // event processing until it returns.
                    ctlForThisCell.loadAndReadArfm(repository, isChangeEvent, isDeleteEvent, args);
                } else {
                    ctlForThisCell = cellMap.get(uri);
                    if (ctlForThisCell != null) {
                        ctlForThisCell.loadAndReadCell(repository, isChangeEvent, isDeleteEvent, args);
                    } else {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "DirectConfigTracker(" + uri + ") not interested.");
                        }
                    }
                }
            }

        } // for i

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "onChangeCompletion", new Object[] { event });
        }
    }

    /**
     * Reloads both documents of every registered tracker, with neither the change flag nor the
     * delete flag set, since no single document change triggered this.
     */
    public void onRepositoryEpochRefresh() {
        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();
        synchronized (mapsLock) {
            for (DirectConfigTracker ctl: arfmMap.values()) {
                ctl.loadAndReadArfm(configRepository, false, false, new Object[] { "repository refresh" });
            }
            for (DirectConfigTracker ctl: cellMap.values()) {
                ctl.loadAndReadCell(configRepository, false, false, new Object[] { "repository refresh" });
            }
        }
    }
}
