// Stand-in for the application server's repository service: documents are files under the config root directory,
// named by URIs relative to it; create, modify and delete tell the repository listeners of this process, and so do
// documents that change on disk (saved by another process or edited by hand), polled from their modification times.
package com.ibm.ws.runtime.service;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.Document;
import com.ibm.websphere.management.repository.DocumentContentSource;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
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
        Map<String, byte[]> old = before;
        if (old.containsKey(uri) && root().getAbsoluteFile().equals(polled)) { // a polled change being told: as it was
            return old.get(uri) == null ? null : new DocumentContentSource(new Document(uri), new ByteArrayInputStream(old.get(uri)));
        }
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
        saved(root(), document.getURI());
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
        saved(root(), source.getDocument().getURI());
        notifyCompletion(event);
    }

    /** Tells the listeners that the document is about to change (its old content is still there); hand the event to notifyCompletion once it changed. */
    public static ConfigRepositoryEvent notifyStart(String uri, int change) {
        return notifyStart(new ConfigChangeNotifier[] { new ConfigChangeNotifier(uri, change) });
    }

    private static ConfigRepositoryEvent notifyStart(ConfigChangeNotifier[] changes) {
        ConfigRepositoryEvent event = new ConfigRepositoryEvent(changes);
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
        watch(root().getAbsoluteFile());
    }

    public void removeListener(ConfigRepositoryListener listener) {
        listeners.remove(listener);
    }

    /** Held while the config root is polled and its record of the documents changes. */
    private static final Object DISK = new Object();
    private static final long POLL_MILLIS = 1000;
    private static Timer poller;
    private static File polled;
    /** The documents of the polled config root as the listeners last heard of them, and as the last poll saw them. */
    private static Map<String, Stamp> heard = new HashMap<String, Stamp>(), seen = new HashMap<String, Stamp>();
    /** While a polled change is told: the content of its documents before it (null: the document was added). */
    private static volatile Map<String, byte[]> before = Collections.emptyMap();

    private static final class Stamp {
        final long modified, length;
        byte[] content;

        Stamp(File file) {
            modified = file.lastModified();
            length = file.length();
        }

        public boolean equals(Object o) {
            return o instanceof Stamp && ((Stamp) o).modified == modified && ((Stamp) o).length == length;
        }

        public int hashCode() {
            return Long.hashCode(modified) * 31 + Long.hashCode(length);
        }
    }

    /** Polls that config root (the one of the latest listener) from now on. */
    private static void watch(File root) {
        synchronized (DISK) {
            if (root.equals(polled)) {
                return;
            }
            polled = root;
            heard = scan(root, true);
            seen = new HashMap<String, Stamp>(heard);
            if (poller == null) {
                poller = new Timer("config repository poll", true);
                poller.schedule(new TimerTask() {
                    public void run() {
                        try {
                            poll();
                        } catch (RuntimeException e) { // a listener's failure: the poll goes on
                            java.util.logging.Logger.getLogger(RepositoryImpl.class.getName()).log(java.util.logging.Level.WARNING,
                                    "config repository listener failed", e);
                        }
                    }
                }, POLL_MILLIS, POLL_MILLIS);
            }
        }
    }

    /** Tells the listeners, as one event, of the documents changed on disk since they last heard, once none changed for a poll. */
    private static void poll() {
        List<ConfigChangeNotifier> changes = new ArrayList<ConfigChangeNotifier>();
        Map<String, byte[]> old = new HashMap<String, byte[]>();
        synchronized (DISK) {
            if (!polled.isDirectory()) {
                return;
            }
            Map<String, Stamp> now = scan(polled, false);
            boolean settled = now.equals(seen);
            seen = now;
            if (!settled) {
                return;
            }
            for (String uri : new ArrayList<String>(heard.keySet())) {
                if (!now.containsKey(uri)) {
                    changes.add(new ConfigChangeNotifier(uri, ConfigChangeNotifier.DELETE));
                    old.put(uri, heard.remove(uri).content);
                }
            }
            for (Map.Entry<String, Stamp> e : now.entrySet()) {
                Stamp was = heard.get(e.getKey());
                if (!e.getValue().equals(was)) {
                    changes.add(new ConfigChangeNotifier(e.getKey(), was == null ? ConfigChangeNotifier.ADD : ConfigChangeNotifier.MODIFY));
                    old.put(e.getKey(), was == null ? null : was.content);
                    heard.put(e.getKey(), read(polled, e.getKey()));
                }
            }
        }
        if (!changes.isEmpty()) {
            before = old;
            ConfigRepositoryEvent event;
            try {
                event = notifyStart(changes.toArray(new ConfigChangeNotifier[changes.size()]));
            } finally {
                before = Collections.emptyMap();
            }
            notifyCompletion(event);
        }
    }

    /** This process has just written (or deleted) the document or folder at that URI under the config root: its own listeners are told by it. */
    public static void saved(File root, String uri) {
        synchronized (DISK) {
            if (root.getAbsoluteFile().equals(polled)) {
                heard.keySet().removeIf(known -> known.equals(uri) || known.startsWith(uri + "/"));
                heard.putAll(scan(new File(root, uri), uri, true));
            }
        }
    }

    private static Map<String, Stamp> scan(File root, boolean content) {
        return scan(root, "", content);
    }

    private static Map<String, Stamp> scan(File file, String uri, boolean content) {
        Map<String, Stamp> found = new HashMap<String, Stamp>();
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                found.putAll(scan(f, uri.length() == 0 ? f.getName() : uri + "/" + f.getName(), content));
            }
        } else if (file.isFile()) {
            found.put(uri, content ? read(file.getParentFile(), file.getName()) : new Stamp(file));
        }
        return found;
    }

    private static Stamp read(File root, String uri) {
        File file = new File(root, uri);
        Stamp stamp = new Stamp(file);
        try {
            stamp.content = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            stamp.content = null; // gone again: the next poll tells
        }
        return stamp;
    }
}
