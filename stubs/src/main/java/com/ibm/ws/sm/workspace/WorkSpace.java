// Stand-in for the application server's config workspace: a session's staging copy of the config repository.
package com.ibm.ws.sm.workspace;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.ibm.websphere.models.config.base.ConfigResource;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaData;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

/**
 * Documents are read from the staging folder {@code <userPath>/workspace/<path>} when this session wrote or extracted
 * them, otherwise from the config root; they are written to the staging folder only. {@link #save()} copies the staged
 * documents changed since read to the config root and applies the deletions.
 */
public class WorkSpace {
    private final String userName;
    private final File root;
    private final File userPath;
    private final Set<String> removed = new HashSet<>();
    private final Map<String, RepositoryContext> contexts = new HashMap<>();
    private final Resource.Factory.Registry factories = new ResourceFactoryRegistryImpl();

    public WorkSpace(String userName, File root) throws WorkSpaceException {
        this.userName = userName;
        this.root = root;
        try {
            userPath = Files.createTempDirectory("workspace-").toFile();
        } catch (IOException e) {
            throw new WorkSpaceException("cannot create the workspace folder", e);
        }
        factories.getExtensionToFactoryMap().put("xml", ConfigResource.Factory.INSTANCE);
        factories.getExtensionToFactoryMap().put("xmi", ConfigResource.Factory.INSTANCE);
        factories.getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, new FileResource.Factory());
    }

    public String getUserName() { return userName; }

    public String getUserPath() { return userPath.getPath(); }

    public Resource.Factory.Registry getResourceFactoryRegistry() { return factories; }

    public RepositoryMetaData getMetaData() { return RepositoryMetaDataFactory.getRepositoryMetaData(); }

    public RepositoryContext getRootContext() { return context(""); }

    /** The context at a path from the config root ("cells/c1/nodes/n1"), or null if it does not exist. */
    public RepositoryContext findContext(String path) throws WorkSpaceException { return getRootContext().findContext(path); }

    synchronized RepositoryContext context(String path) {
        return contexts.computeIfAbsent(path, p -> new RepositoryContext(this, p));
    }

    File stagedFile(String path) { return new File(userPath, "workspace/" + path); }

    File masterFile(String path) { return new File(root, path); }

    /** The file a document or folder is read from. */
    File readFile(String path) {
        File staged = stagedFile(path);
        return staged.exists() || isRemoved(path) ? staged : new File(root, path);
    }

    /** The content of the documents as the config root holds them (when read or last saved): a copy still so is not saved. */
    private final Map<String, byte[]> extracted = new HashMap<>();

    synchronized void extracted(String path) throws IOException {
        extracted.put(path, Files.readAllBytes(stagedFile(path).toPath()));
    }

    /** The staged file a document is written to (its folder created). */
    synchronized File writeFile(String path) {
        removed.remove(path);
        File staged = stagedFile(path);
        staged.getParentFile().mkdirs();
        return staged;
    }

    synchronized void delete(String path) throws IOException {
        deleteTree(stagedFile(path).toPath());
        removed.add(path);
        contexts.keySet().removeIf(p -> p.equals(path) || p.startsWith(path + "/"));
    }

    private synchronized boolean isRemoved(String path) {
        for (String gone : removed) {
            if (path.equals(gone) || path.startsWith(gone + "/")) {
                return true;
            }
        }
        return false;
    }

    /** The documents staged in this workspace (extracted or written) or deleted from it, not saved yet (WorkSpaceFiles). */
    public synchronized java.util.List getModifiedList() {
        java.util.List<WorkSpaceFile> modified = new java.util.ArrayList<>();
        for (String gone : removed) {
            modified.add(new WorkSpaceFile(gone, WorkSpaceFileState.DELETED));
        }
        Path staged = new File(userPath, "workspace").toPath();
        if (Files.exists(staged)) {
            try (Stream<Path> files = Files.walk(staged)) {
                files.filter(Files::isRegularFile).map(f -> staged.relativize(f).toString().replace('\\', '/')).forEach(f -> modified.add(
                        new WorkSpaceFile(f, new File(root, f).isFile() ? WorkSpaceFileState.MODIFIED : WorkSpaceFileState.ADDED)));
            } catch (IOException e) {
                throw new IllegalStateException("cannot list " + staged, e);
            }
        }
        return modified;
    }

    /** Writes the documents changed in memory, copies those changed since read to the config root and removes the ones it deleted. */
    public synchronized void save() throws WorkSpaceException {
        try {
            for (RepositoryContext context : contexts.values()) {
                if (context.loadedResourceSet() != null) {
                    context.loadedResourceSet().saveModified();
                }
            }
            for (String gone : removed) {
                deleteTree(new File(root, gone).toPath());
                com.ibm.ws.runtime.service.RepositoryImpl.saved(root, gone); // the repository's poll does not tell this again
            }
            removed.clear();
            Path staged = new File(userPath, "workspace").toPath();
            if (Files.exists(staged)) {
                try (Stream<Path> files = Files.walk(staged)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        String path = staged.relativize(file).toString().replace('\\', '/');
                        byte[] read = extracted.get(path);
                        byte[] content = Files.readAllBytes(file);
                        if (read != null && java.util.Arrays.equals(read, content)) {
                            continue;
                        }
                        Path target = root.toPath().resolve(staged.relativize(file).toString());
                        Files.createDirectories(target.getParent());
                        Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                        extracted.put(path, content);
                        com.ibm.ws.runtime.service.RepositoryImpl.saved(root, path);
                    }
                }
            }
        } catch (IOException e) {
            throw new WorkSpaceException("cannot save the workspace to " + root, e);
        }
    }

    /** Saves the workspace to the config root and tells the config repository's listeners of each changed document. */
    public void synch(Map options) throws WorkSpaceException {
        java.util.List<WorkSpaceFile> changed = new java.util.ArrayList<>();
        try {
            for (RepositoryContext context : new java.util.ArrayList<>(contexts.values())) {
                if (context.loadedResourceSet() != null) {
                    context.loadedResourceSet().saveModified();
                }
            }
            for (Object file : getModifiedList()) {
                File master = masterFile(file.toString());
                if (((WorkSpaceFile) file).getState() != WorkSpaceFileState.MODIFIED
                        || !java.util.Arrays.equals(Files.readAllBytes(master.toPath()), Files.readAllBytes(stagedFile(file.toString()).toPath()))) {
                    changed.add((WorkSpaceFile) file);
                }
            }
        } catch (IOException e) {
            throw new WorkSpaceException("cannot save the workspace to " + root, e);
        }
        java.util.List<com.ibm.websphere.management.repository.ConfigRepositoryEvent> events = new java.util.ArrayList<>();
        for (WorkSpaceFile file : changed) { // listeners hear of each document before the change, while they can still read it
            WorkSpaceFileState state = file.getState();
            for (String document : documents(file)) {
                events.add(com.ibm.ws.runtime.service.RepositoryImpl.notifyStart(document, state == WorkSpaceFileState.ADDED
                        ? com.ibm.websphere.management.repository.ConfigChangeNotifier.ADD : state == WorkSpaceFileState.DELETED
                        ? com.ibm.websphere.management.repository.ConfigChangeNotifier.DELETE : com.ibm.websphere.management.repository.ConfigChangeNotifier.MODIFY));
            }
        }
        save();
        for (com.ibm.websphere.management.repository.ConfigRepositoryEvent event : events) {
            com.ibm.ws.runtime.service.RepositoryImpl.notifyCompletion(event);
        }
    }

    /** The document of a changed file; for a deleted context, every document it held. */
    private java.util.List<String> documents(WorkSpaceFile file) throws WorkSpaceException {
        Path master = masterFile(file.toString()).toPath();
        if (!Files.isDirectory(master)) {
            return java.util.Collections.singletonList(file.toString());
        }
        try (Stream<Path> files = Files.walk(master)) {
            return files.filter(Files::isRegularFile).map(f -> file + "/" + master.relativize(f).toString().replace('\\', '/')).collect(java.util.stream.Collectors.toList());
        } catch (IOException e) {
            throw new WorkSpaceException("cannot list " + master, e);
        }
    }

    /** Ends this workspace: it is dropped with its unsaved changes. */
    public void release() throws WorkSpaceException { WorkSpaceManagerFactory.getManager().removeWorkSpace(userName); }

    public String getSessionId() { return userName; }

    public com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper getMetadataHelper() throws com.ibm.websphere.management.exception.AdminException {
        java.util.Properties cell = new java.util.Properties();
        String[] cells = new File(root, "cells").list();
        cell.setProperty("local.cell", cells == null || cells.length == 0 ? "" : cells[0]);
        return new com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper(
                com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessorFactory.createAccessor(cell));
    }

    /** Every context of that type in the workspace (e.g. all nodes of all cells). */
    public java.util.Collection findContext(com.ibm.ws.sm.workspace.metadata.RepositoryContextType type) throws WorkSpaceException {
        return getRootContext().findContext(type);
    }

    /** Extracts every document of the context. */
    public void extract(RepositoryContext context, boolean overwrite) throws WorkSpaceException { context.extract(overwrite); }

    /** Removes a context and all its documents. */
    public void delete(RepositoryContext context) throws WorkSpaceException { context.delete(true); }

    /** Drops this workspace's changes and its staging folder. */
    public synchronized void discard() {
        try {
            deleteTree(userPath.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("cannot remove " + userPath, e);
        }
        removed.clear();
        contexts.clear();
    }

    private static void deleteTree(Path path) throws IOException {
        if (Files.exists(path)) {
            try (Stream<Path> files = Files.walk(path)) {
                for (Path file : (Iterable<Path>) files.sorted((a, b) -> b.compareTo(a))::iterator) {
                    Files.delete(file);
                }
            }
        }
    }
}
