// Stand-in for the application server's cell custom properties: those of the process's cell.xml (<properties>), read
// when first asked for and again each time the repository tells of a change to cell.xml; a listener is told every
// property already set when it registers, then each change (a null value when a property is removed).
package com.ibm.ws.util;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.websphere.resource.WASResourceSetImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class CellCustomProperty {
    public interface Listener {
        void setCellCustomProperty(String key, String value);
    }

    private static final CellCustomProperty instance = new CellCustomProperty();

    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    private CellCustomProperty() {
        AdminService admin = AdminServiceFactory.getAdminService();
        ConfigRepository repository = admin == null ? null : ConfigRepositoryFactory.getConfigRepository();
        if (repository == null) return;
        final String uri = "cells/" + admin.getCellName() + "/cell.xml";
        load(repository, uri);
        repository.addListener(new ConfigRepositoryListener() {
            public void onChangeStart(ConfigRepositoryEvent event) { }

            public void onChangeCompletion(ConfigRepositoryEvent event) {
                for (ConfigChangeNotifier change : event.getChanges()) {
                    if (change.getUri().equals(uri)) load(repository, uri);
                }
            }
        });
    }

    public static CellCustomProperty getInstance() { return instance; }

    /** Sets the properties of the cell document (none if it cannot be read) and removes the others. */
    private void load(ConfigRepository repository, String uri) {
        Map<String, String> read = new LinkedHashMap<String, String>();
        try {
            DocumentContentSource source = repository.extract(uri);
            if (source != null) {
                Resource r = new WASResourceSetImpl().createResource(URI.createFileURI(uri));
                r.load(source.getSource(), new HashMap<String, String>());
                for (Object p : ((Cell) r.getContents().get(0)).getProperties()) {
                    read.put(((Property) p).getName(), ((Property) p).getValue());
                }
            }
        } catch (Exception e) {
            System.err.println("cell custom properties not read from " + uri + ": " + e);
        }
        synchronized (this) {
            for (String key : new ArrayList<String>(properties.keySet())) {
                if (!read.containsKey(key)) setProperty(key, null);
            }
            for (Map.Entry<String, String> e : read.entrySet()) {
                if (!Objects.equals(e.getValue(), properties.get(e.getKey()))) setProperty(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        for (Map.Entry<String, String> e : properties.entrySet()) {
            listener.setCellCustomProperty(e.getKey(), e.getValue());
        }
    }

    public synchronized void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
        for (Listener listener : listeners) {
            listener.setCellCustomProperty(key, value);
        }
    }
}
