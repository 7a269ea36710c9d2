// Stand-in for the application server's repository service: documents are files under the config root directory,
// named by URIs relative to it; create, modify and delete tell the repository listeners of this process.
package com.ibm.ws.runtime.service;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RepositoryImpl implements Repository {
    private static final List<ConfigRepositoryListener> listeners = new CopyOnWriteArrayList<ConfigRepositoryListener>();

    private final File root;
    private final ConfigRootImpl configRoot;

    /** The repository of this process: the config root of system property was.repository.root, this process's scope. */
    public RepositoryImpl() {
        this.root = null;
        this.configRoot = null;
    }

    /** The kind of application documents a repository serves by default. */
    public static final String DEFAULT_APPLICATION_TYPE = "application";

    /** The repository over that config root for a node of this process's cell (the user and password are not checked here). */
    public RepositoryImpl(String applicationType, String configRoot, String user, String password, String node) {
        this(new File(configRoot), AdminServiceFactory.getAdminService().getCellName(), node, null);
    }

    public RepositoryImpl(File root, String cell, String node, String server) {
        this.root = root;
        this.configRoot = new ConfigRootImpl(root, cell, node, server);
    }

    private File root() {
        return root != null ? root : new File(System.getProperty("was.repository.root", "."));
    }

    public ConfigRoot getConfigRoot() {
        if (configRoot != null) {
            return configRoot;
        }
        AdminService admin = AdminServiceFactory.getAdminService();
        return new ConfigRootImpl(root(), admin.getCellName(), admin.getNodeName(), admin.getProcessName());
    }

    public String getRootURI() {
        return root().toURI().toString();
    }

    public DocumentContentSource extract(String uri) throws RepositoryException {
        File file = new File(root(), uri);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new DocumentContentSource(new Document(uri), new FileInputStream(file));
        } catch (IOException e) {
            throw new RepositoryException(e);
        }
    }

    public String[] listResourceNames(String uri, int type, int depth) {
        List<String> names = new ArrayList<String>();
        list(new File(root(), uri), uri.endsWith("/") || uri.length() == 0 ? uri : uri + "/", type, depth, names);
        return names.toArray(new String[names.size()]);
    }

    private void list(File dir, String prefix, int type, int depth, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null || depth <= 0) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if ((type & 2) != 0) {
                    names.add(prefix + f.getName());
                }
                list(f, prefix + f.getName() + "/", type, depth - 1, names);
            } else if ((type & 1) != 0) {
                names.add(prefix + f.getName());
            }
        }
    }

    public void create(DocumentContentSource source) throws RepositoryException {
        write(source, ConfigChangeNotifier.ADD);
    }

    public void modify(DocumentContentSource source) throws RepositoryException {
        write(source, ConfigChangeNotifier.MODIFY);
    }

    public void delete(Document document) throws RepositoryException {
        ConfigRepositoryEvent event = notifyStart(document.getURI(), ConfigChangeNotifier.DELETE);
        if (!new File(root(), document.getURI()).delete()) {
            throw new RepositoryException("cannot delete " + document.getURI());
        }
        notifyCompletion(event);
    }

    private void write(DocumentContentSource source, int change) throws RepositoryException {
        ConfigRepositoryEvent event = notifyStart(source.getDocument().getURI(), change);
        File file = new File(root(), source.getDocument().getURI());
        file.getParentFile().mkdirs();
        try (InputStream in = source.getSource(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException e) {
            throw new RepositoryException(e);
        }
        notifyCompletion(event);
    }

    /** Tells the listeners that the document is about to change (its old content is still there); hand the event to notifyCompletion once it changed. */
    public static ConfigRepositoryEvent notifyStart(String uri, int change) {
        ConfigRepositoryEvent event = new ConfigRepositoryEvent(new ConfigChangeNotifier[] { new ConfigChangeNotifier(uri, change) });
        for (ConfigRepositoryListener l : listeners) {
            l.onChangeStart(event);
        }
        return event;
    }

    public static void notifyCompletion(ConfigRepositoryEvent event) {
        for (ConfigRepositoryListener l : listeners) {
            l.onChangeCompletion(event);
        }
    }

    public void addListener(ConfigRepositoryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConfigRepositoryListener listener) {
        listeners.remove(listener);
    }
}
