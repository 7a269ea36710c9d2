/*
 * Copies one configuration file from a dynamic cluster's template server directory into the
 * matching file of each member server, working directly on the files under a config workspace's
 * user path. copyForeignServerTemplateFileToMembers drives the flow: it builds the template URI,
 * reads the template text with getDocumentAsString, then builds each member's server URI and
 * overwrites that file with updateWorkSpaceWithNewDefinition. Both helpers turn a document URI
 * into the on-disk path userPath + "/workspace/" + docURI and load the document through the
 * workspace context before touching the file. When the caller passes no workspace, a temporary one
 * is created, synchronized or released, and then removed.
 */
package com.ibm.ws.xd.config.dc.middlewareserver;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.webservices.utils.BufferedWriter;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * MiddlewareServerFileHelper helper method for Dynamic Clusters
 * 
 */
public class DynamicClusterMiddlewareServerFileHelper {

    /**
     * Trace component shared by every method; all entry, exit and debug output is guarded by its
     * enabled checks.
     */
    private static final TraceComponent tc = Tr.register(
                                                         DynamicClusterMiddlewareServerFileHelper.class,
                                                         null,
                                                         null);

    /** method to copy a given foreign server template specified by fileName to each server in the dynamic cluster
     * 
     * @param cellName
     * @param clusterName
     * @param fileName
     * @param workspace
     * @param clusterMemberName
     */
    public static void copyForeignServerTemplateFileToMembers(String cellName, String clusterName, String fileName, WorkSpace workspace,
                                                             String clusterMemberName) {
        // When workspace is null a temporary workspace is owned by this call. Members are skipped
        // when they don't match clusterMemberName or sit on an unsupported node. Every exception
        // is caught and logged as an error, so callers get no failure signal.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "copyForeignServerTemplateFileToMembers",
                     new Object[] { cellName, clusterName, fileName, workspace, clusterMemberName });
        boolean doSync = false;
        String tempWSName = null;
        boolean save = false;

        try {
            //if a workspace is not provided - we will create one (and will dispose it at the end)

            if (workspace == null) {
                // The current-time suffix gives each call its own workspace name; a non-null
                // tempWSName later marks that this method must sync or release and then remove the
                // workspace.
                tempWSName = "DCCM77_" + System.currentTimeMillis();
                workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(tempWSName);
            }

            // For cell "c1", cluster "dc1" and file "x.xml" this is
            // "cells/c1/dynamicclusters/dc1/servers/dc1/x.xml".
            final String defURI = constructDynamicClusterTemplateURI(cellName, clusterName, fileName);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "templateURI=" + defURI);

            final String fileText = getDocumentAsString(defURI, fileName, workspace);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "fileText=" + fileText);
            }

            // A null text means the template could not be read, so no member is touched.
            if (fileText != null) {
                // Find the dynamic cluster members
                List members = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, null, workspace);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Found " + members.size() + " members");
                String nodeName = "";
                ClusterMember member;
                String serverName;
                for (ListIterator li = members.listIterator(); li.hasNext();) {
                    member = (ClusterMember) li.next();

                    serverName = member.getMemberName();
                    nodeName = member.getNodeName();
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "member nodeName=" + nodeName + " serverName=" + serverName);
                    }
                    //  check for skip...

                    if ((clusterMemberName != null) && (!clusterMemberName.equals(serverName))) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "Skip copy to this clusterMemberName=" + serverName);
                        continue;
                    }
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Checking for non XD nodes or unsupported XD nodes during replication");
                    if (!DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, workspace)) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, nodeName
                                         + " is not a XD node or a XD node but not at the same WAS level as the dmgr, it wil not be replicated");
                        continue;
                    }

                    // For node "n1" and server "s1" this gives
                    // "cells/c1/nodes/n1/servers/s1/x.xml".
                    String docURI = constructServerURI(cellName, nodeName, serverName, fileName);
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "docURI=" + docURI);
                    // save is overwritten for each member, but doSync latches to true once any
                    // member file was written.
                    save = updateWorkSpaceWithNewDefinition(fileText, docURI, fileName, workspace);
                    if (save)
                        doSync = true;
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "save=" + doSync);
                    }
                }
                // Only a temporary workspace is synchronized or released here; a caller-supplied
                // workspace is left for the caller to save.
                if (tempWSName != null)
                    if (doSync)
                        workspace.synch(new HashMap());
                    else
                        workspace.release();

            }
        } catch (Exception ex) {
            // failures are logged as errors
            Tr.error(tc, "Failed to copy " + fileName + " to the members of dynamic cluster " + clusterName + ": {0}", ex);

        } finally {
            // Runs after success or failure, so the temporary workspace is always removed; errors
            // from the removal are ignored.
            if (tempWSName != null && workspace != null) {
                // dispose workspace we have created during this invocation 
                try {
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(tempWSName);
                } catch (Exception ex) {
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "copyForeignServerTemplateFileToMembers");

    }

    /** method to return a string representation of a file 
     *  
     * @param docURI - the URI to the workspace document
     * @param fileName  -name of the file we are reading 
     * @param workSpace - the work space
     * @return String 
     */
    public static String getDocumentAsString(String docURI, String fileName, WorkSpace workSpace) {
        // Returns null when fileName gives no URI, when the file at the workspace path is missing
        // or unreadable, or on an IOException while reading.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDocumentAsString", new Object[] { docURI, fileName, workSpace });
        // The file is copied in 8 KiB chunks, and the output buffer starts at the same size.
        byte[] buf = new byte[8 * 1024];
        int size = buf.length;

        BufferedInputStream inputStream = null;
        FileInputStream inputFileStream = null;
        File xmlFiles = null;
        StringBuffer buffer = new StringBuffer(workSpace.getUserPath());
        ByteArrayOutputStream ret = null;
        Resource resource = null;
        try {
            buffer.append("/workspace/").append(docURI);
            // The resource is created from the bare file name inside the resource set of the
            // context that holds docURI.
            URI uri = URI.createURI(fileName);
            if (uri != null) {
                try {
                    // The document is loaded through the workspace before the raw file is read; a
                    // WorkSpaceException or IOException here is only traced, and reading continues
                    // from disk.
                    resource = workSpace.findContext(docURI).getResourceSet().createResource(uri);
                    resource.load(new HashMap());
                } catch (WorkSpaceException e) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "WorkSpaceException = " + e.getMessage());
                    }
                } catch (IOException e) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "IOException" + e.getMessage());
                    }
                }

                // For example, userPath "/ws/u1" and docURI "cells/c1/x.xml" give
                // "/ws/u1/workspace/cells/c1/x.xml".
                xmlFiles = new File(buffer.toString());
                if (xmlFiles != null && xmlFiles.exists() && xmlFiles.canRead()) {

                    inputFileStream = new FileInputStream(xmlFiles);
                    inputStream = new BufferedInputStream(inputFileStream);

                    //Start reading file and concat to create String
                    ret = new ByteArrayOutputStream(size);
                    int readBytes = 0;
                    while (true) {
                        // read returns -1 only at end of stream; any other count, including a
                        // short read, is appended as is.
                        readBytes = inputStream.read(buf, 0, size);

                        if (readBytes == -1) {
                            break;
                        }

                        else {
                            ret.write(buf, 0, readBytes);
                        }
                    }

                } else {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Unable to read file = " + buffer.toString());
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "getDocumentAsString");
                return null;
            }
        } else {
            if (tc.isEntryEnabled())
                    Tr.exit(tc, "getDocumentAsString", null);
            return null;
        }
    } catch (IOException ex) {
        if (tc.isDebugEnabled())
            Tr.debug(tc, ex.getMessage(), ex);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDocumentAsString - IOException", null);
        return null;
    } finally {
        // Closing the buffered stream also closes the FileInputStream it wraps.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ioe1) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, ioe1.getMessage(), ioe1);
            }
        }
    }
    if (tc.isEntryEnabled())
        Tr.exit(tc, "getDocumentAsString");
    if (tc.isEntryEnabled())
        Tr.exit(tc, "getDocumentAsString");
    // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
    return ret.toString();
}

/** method to update a given foreign server definition specified by docURI with a new definition specified by String fileText.
 *  
 * @param fileText - new definition we want to place.
 * @param docURI - document URI to locate the workspaces
 * @param fileName - name of the file we are updating
 * @param workspace - work space to update the definition in.
 * @return boolean 
 */
public static boolean updateWorkSpaceWithNewDefinition(String fileText, String docURI, String fileName, WorkSpace workspace) {

    // Overwrites an existing workspace file with fileText and returns true only when the write was
    // reached; a file that does not exist yet is never created, and any exception before the write
    // leaves the result false.
    if (tc.isEntryEnabled())
        Tr.entry(tc, "updateWorkSpaceWithNewDefinition", new Object[] { fileText, docURI, fileName, workspace });
    boolean save = false;

    File xmlFiles = null;
    StringBuffer buffer = new StringBuffer(workspace.getUserPath());
    PrintWriter out = null;
    Resource resource = null;
    try {
        buffer.append("/workspace/").append(docURI);
        if (tc.isDebugEnabled())
            Tr.debug(tc, "path=" + buffer.toString());
        URI uri = URI.createURI(fileName);
        if (uri == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "uri=null ...return");
            if (tc.isEntryEnabled())
                Tr.exit(tc, "updateWorkSpaceWithNewDefinition");
            return false;
        }
        if (tc.isDebugEnabled())
            Tr.debug(tc, "uri=" + uri);
        try {
            // As in getDocumentAsString, the document is first loaded through its workspace
            // context, and load failures are only traced.
            resource = workspace.findContext(docURI).getResourceSet().createResource(uri);
            resource.load(new HashMap());
        } catch (WorkSpaceException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "WorkSpaceException = " + e.getMessage());
            }
        } catch (IOException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "IOException" + e.getMessage());
            }
        }

        xmlFiles = new File(buffer.toString());
        if (xmlFiles != null && xmlFiles.exists() && xmlFiles.canRead()) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Found file=" + buffer.toString());
            // The resource is created, loaded and saved again through the workspace before the raw
            // write below, so any output of that save at this path is then replaced by fileText.
            resource = workspace.findContext(docURI).getResourceSet().createResource(uri);
            if (resource != null) {
                resource.load(new HashMap());
                resource.save(new HashMap());
            }
            // FileWriter truncates the existing file and writes in the platform default charset.
            out = new PrintWriter(new BufferedWriter(new FileWriter(buffer.toString())));
            if (tc.isDebugEnabled())
                Tr.debug(tc, "writting file...");
            out.write(fileText);
            // save is set only after the write call; PrintWriter records write errors instead of
            // throwing, so this flag does not prove the bytes reached disk.
            save = true;
        } else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Unable to read file = " + buffer.toString());
            if (tc.isEntryEnabled())
                Tr.exit(tc, "updateWorkSpaceWithNewDefinition");
            return false;
        }

    } catch (Exception ex) {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "Exception" + ex.getMessage());
    } finally {
        // Closing flushes the buffered writers; without it the text could stay in memory and the
        // file could be left truncated.
        if (out != null)
            out.close();
    }
    if (tc.isEntryEnabled())
        Tr.exit(tc, "updateWorkSpaceWithNewDefinition", new Boolean(save));
    return save;
}

/** Construct the URI to the dynamic cluster template document in the workspace
 * 
 * @param cellName
 * @param clusterName
 * @param configFileName
 * 
 * @return String
 */
public static String constructDynamicClusterTemplateURI(String cellName, String clusterName, String configFileName) {
    StringBuffer URIBuffer = new StringBuffer();
    // The cluster name appears twice: once as the dynamic cluster directory and once as the
    // template server's name under it.
    URIBuffer.append("cells/").append(cellName).append("/dynamicclusters/").append(clusterName).append("/servers/").append(clusterName).append("/").append(configFileName);

    if (tc.isDebugEnabled())
        Tr.debug(tc, "DynamicClusterTemplateURI=" + (URIBuffer.toString()));
    return URIBuffer.toString();
}

/** Construct the URI to the server document in the workspace
 * 
 * @param cellName
 * @param nodeName
 * @param serverName
 * @param configFileName
 * 
 * @return String
 */
private static String constructServerURI(String cellName, String nodeName, String serverName, String configFileName) {
    StringBuffer URIBuffer = new StringBuffer();
    // Same layout as the template URI but under the member's node and server, so the template and
    // each member copy share the trailing file name.
    URIBuffer.append("cells/").append(cellName).append("/nodes/").append(nodeName).append("/servers/").append(serverName).append("/").append(configFileName);

    if (tc.isDebugEnabled())
        Tr.debug(tc, "ServerURI=" + (URIBuffer.toString()));
    return URIBuffer.toString();
}
}
