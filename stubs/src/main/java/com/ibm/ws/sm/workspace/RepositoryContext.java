// Stand-in for the application server's repository context: one folder of the config tree (a cell, node, server...).
package com.ibm.ws.sm.workspace;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;

/** A context lives at {@code <type>/<name>} under its parent, e.g. cells/c1/nodes/n1; its documents are files there. */
public class RepositoryContext {
    private final WorkSpace workSpace;
    private final String uri;
    private ContextResourceSet resourceSet;

    RepositoryContext(WorkSpace workSpace, String uri) {
        this.workSpace = workSpace;
        this.uri = uri;
    }

    public WorkSpace getWorkSpace() { return workSpace; }

    /** The path from the config root, e.g. "cells/c1/nodes/n1". */
    public String getURI() { return uri; }

    /** The context's folder in the workspace (documents are there once extracted or written). */
    public String getPath() { return workSpace.stagedFile(uri).getPath(); }

    public String getName() { return uri.substring(uri.lastIndexOf('/') + 1); }

    public RepositoryContextType getType() {
        String[] parts = uri.split("/");
        return parts.length < 2 ? null : RepositoryMetaDataFactory.getRepositoryMetaData().getContextType(parts[parts.length - 2]);
    }

    public RepositoryContext getParent() {
        String[] parts = uri.split("/");
        return uri.isEmpty() ? null : workSpace.context(String.join("/", Arrays.copyOf(parts, Math.max(0, parts.length - 2))));
    }

    String documentPath(String document) { return uri.isEmpty() ? document : uri + "/" + document; }

    /** The context at a path below this one ("nodes/n1/servers/s1"), or null if it does not exist. */
    public RepositoryContext findContext(String path) throws WorkSpaceException {
        String relative = path.replaceAll("^/+|/+$", "");
        if (relative.isEmpty()) {
            return this;
        }
        String full = documentPath(relative);
        if (full.contains("/") && (workSpace.readFile(full).isFile() || !workSpace.readFile(full).exists() && full.matches(".*\\.(xml|xmi)"))) {
            full = full.substring(0, full.lastIndexOf('/')); // a document's path, also of one not written yet, names the context holding it
        }
        return workSpace.readFile(full).isDirectory() ? workSpace.context(full) : null;
    }

    /** The contexts of that type below this one, at any depth. */
    public Collection findContext(RepositoryContextType type) throws WorkSpaceException {
        Collection<RepositoryContext> found = new ArrayList<>();
        for (Object child : getChildren()) {
            if (type.equals(((RepositoryContext) child).getType())) {
                found.add((RepositoryContext) child);
            }
            found.addAll(((RepositoryContext) child).findContext(type));
        }
        return found;
    }

    /** The child context {@code <type>/<name>}, or null. */
    public RepositoryContext getChild(RepositoryContextType type, String name) throws WorkSpaceException {
        return findContext(type.getName() + "/" + name);
    }

    /** The document of this context as a workspace file, or null if there is none. */
    public WorkSpaceFile getFile(String document) {
        String path = documentPath(document);
        return isAvailable(document) ? new WorkSpaceFile(path, isExtracted(document) ? WorkSpaceFileState.MODIFIED : WorkSpaceFileState.UNCHANGED) : null;
    }

    /** The paths of this context's documents. */
    public Set getFiles() {
        Set<String> files = new TreeSet<>();
        for (Object document : getResourceNames()) {
            files.add(documentPath((String) document));
        }
        return files;
    }

    /** The document changed in the repository outside the workspace: the workspace drops its copy and reads the repository's. */
    public void notifyChanged(int change, String document) { workSpace.stagedFile(documentPath(document)).delete(); }

    /** Removes one document of this context. */
    public void delete(String document) throws WorkSpaceException {
        try {
            workSpace.delete(documentPath(document));
        } catch (IOException e) {
            throw new WorkSpaceException("cannot delete " + documentPath(document), e);
        }
    }

    /** The child contexts of the given type (the folders under {@code <type>/}). */
    public java.util.List getChildren(RepositoryContextType type) throws WorkSpaceException {
        java.util.List<RepositoryContext> children = new ArrayList<>();
        for (String name : list(documentPath(type.getName()))) {
            if (workSpace.readFile(documentPath(type.getName() + "/" + name)).isDirectory()) {
                children.add(workSpace.context(documentPath(type.getName() + "/" + name)));
            }
        }
        return children;
    }

    /** All child contexts, of every type. */
    public java.util.List getChildren() throws WorkSpaceException {
        java.util.List<RepositoryContext> children = new ArrayList<>();
        for (String type : list(uri)) {
            if (workSpace.readFile(documentPath(type)).isDirectory()) {
                children.addAll(getChildren(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType(type)));
            }
        }
        return children;
    }

    private Set<String> list(String path) {
        Set<String> names = new TreeSet<>();
        for (File dir : new File[] {workSpace.stagedFile(path), workSpace.masterFile(path)}) {
            String[] entries = dir.list();
            if (entries != null) {
                for (String entry : entries) {
                    if (workSpace.readFile(path + "/" + entry).exists()) {
                        names.add(entry);
                    }
                }
            }
        }
        return names;
    }

    /** Creates the child context {@code <type>/<name>}. */
    public RepositoryContext create(RepositoryContextType type, String name) throws WorkSpaceException {
        String path = documentPath(type.getName() + "/" + name);
        workSpace.writeFile(path).mkdirs();
        return workSpace.context(path);
    }

    /** Removes this context and all its documents from the workspace. */
    public void delete(boolean recursive) throws WorkSpaceException {
        try {
            workSpace.delete(uri);
        } catch (IOException e) {
            throw new WorkSpaceException("cannot delete " + uri, e);
        }
    }

    ContextResourceSet loadedResourceSet() { return resourceSet; }

    public ResourceSet getResourceSet() {
        if (resourceSet == null) {
            resourceSet = new ContextResourceSet(this);
        }
        return resourceSet;
    }

    /** The names of the documents of this context. */
    public Collection getResourceNames() {
        Collection<String> names = new ArrayList<>();
        for (String name : list(uri)) {
            if (workSpace.readFile(documentPath(name)).isFile()) {
                names.add(name);
            }
        }
        return names;
    }

    public boolean isAvailable(String document) { return workSpace.readFile(documentPath(document)).isFile(); }

    public boolean isExtracted(String document) { return workSpace.stagedFile(documentPath(document)).isFile(); }

    /** Copies a document into the workspace folder (getPath()) so that it can be read or changed there as a file. */
    public void extract(String document, boolean overwrite) throws WorkSpaceException {
        String path = documentPath(document);
        File source = workSpace.readFile(path);
        if (source.isFile() && (overwrite || !isExtracted(document)) && !source.equals(workSpace.stagedFile(path))) {
            try {
                Files.copy(source.toPath(), workSpace.writeFile(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
                workSpace.extracted(path);
            } catch (IOException e) {
                throw new WorkSpaceException("cannot extract " + path, e);
            }
        }
    }

    /** Extracts every document of this context, also those in the folders below it (e.g. an application's archive). */
    public void extract(boolean overwrite) throws WorkSpaceException {
        extractAll("", overwrite);
    }

    private void extractAll(String folder, boolean overwrite) throws WorkSpaceException {
        for (String name : list(folder.isEmpty() ? uri : documentPath(folder))) {
            String document = folder.isEmpty() ? name : folder + "/" + name;
            if (workSpace.readFile(documentPath(document)).isDirectory()) {
                extractAll(document, overwrite);
            } else {
                extract(document, overwrite);
            }
        }
    }

    @Override
    public String toString() { return "RepositoryContext[" + uri + "]"; }
}
