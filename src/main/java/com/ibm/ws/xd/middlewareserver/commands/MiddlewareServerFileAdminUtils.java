/*
 * Reads, lists and writes files in a server's configuration directory, in the master configuration
 * repository, in a user's workspace copy, or on a node through a remote file service. The local
 * methods build a path of the form cells/<cell>/<segment>/<node>/servers/<server>, with the cell
 * name from the AdminService. They refuse any path that canonicalises outside the cells tree or,
 * for single files, outside the server directory, using isWithin and isInServerDir. The workspace
 * variants first touch the server's RepositoryContext, then read or write the file under the
 * workspace user path. The remote methods pass node paths to the FileService found for the node.
 * All methods except the session-based export report failure by returning null, false or a shorter
 * list instead of throwing.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.ws.logging.LoggerHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.wsspi.xd.agent.fileservice.FileService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MiddlewareServerFileAdminUtils {
    
    /** This is to allow integration into RAS when running in a server context. */
    private static TraceComponent tc = Tr.register(MiddlewareServerFileAdminUtils.class,
                                                   "MiddlewareServerAdminUtils",
                                                   "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    /**
     * Passed as the source class name to the logger's entering and exiting calls in the remote
     * methods.
     */
    protected static final String className = "MiddlewareServerFileAdminUtils";

    /**
     * Value of the first element of the array from FileService.stat that listRemoteFiles treats as
     * a directory; any other value counts as a file.
     */
    public static final long STAT_TYPE_DIRECTORY = 1;

    /**
     * Used by the remote methods, while the local methods trace through tc; the static block adds
     * it to the management logger group once, when the class loads.
     */
    protected static Logger logger = Logger.getLogger(MiddlewareServerFileAdminUtils.class.getName());
    static {
        LoggerHelper.addLoggerToGroup(logger, "management");
    }

    /**
     * Filled lazily by the first importLocalFile(node, server, file) call and reused by every
     * later call.
     */
    private static ConfigRepository repository = null;
    private static String repositoryDir;

    /**
     * Reads the was.repository.root system property and caches it; while the property is unset the
     * cache stays null, so the property is read again on the next call.
     */
    private static String getRepositoryDir() {
        if (repositoryDir == null) {
            String systemDirectoryKey = "was.repository.root";
            final String value = System.getProperty(systemDirectoryKey);
            repositoryDir = value;
        }
        return repositoryDir;
    }

    /**
     * Lists the plain files directly inside a server's directory of the master repository, as bare
     * names without their directory part; subdirectories are left out. Returns null when the
     * server directory resolves outside the cells tree or cannot be listed, for example because it
     * does not exist. Returns an empty array when the directory holds no files.
     */
    public static String[] listLocalFiles(String nodeName, String serverName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "listLocalFiles", new Object[] { nodeName, serverName });

        AdminService service = AdminServiceFactory.getAdminService();
        // The cell name comes from the running AdminService, so the path always points into the
        // current cell.
        String cellName = service.getCellName();
        StringBuffer sb = new StringBuffer();
        sb.append(getRepositoryDir())
          .append(File.separator)
          .append("cells")
          .append(File.separator)
          .append(cellName)
          .append(File.separator)
          .append("nodes")
          .append(File.separator)
          .append(nodeName)
          .append(File.separator)
          .append("servers")
          .append(File.separator)
          .append(serverName);
        String baseURI = sb.toString();

        if (tc.isDebugEnabled())
            Tr.debug(tc, "listLocalFiles() baseURI=" + baseURI);
        File dir = new File(baseURI);
        // Rejects node or server names, such as ones containing .., that would resolve outside the
        // cells tree.
        if (!isWithin(new File(getRepositoryDir() + File.separator + "cells"), dir))
            return null;
        File[] files = dir.listFiles();
        if (files == null)
            return null;

        List fileList = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile())
                fileList.add(files[i].getAbsolutePath());
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "listLocalFiles() fileList=" + fileList);

        String[] list = (String[]) fileList.toArray(new String[0]);
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                // Keeps only the text after the last separator, so
                // /root/cells/c1/nodes/n1/servers/s1/server.xml becomes server.xml.
                int lio = list[i].lastIndexOf(File.separator);
                if (lio != -1)
                    list[i] = list[i].substring(lio + 1);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "listLocalFiles", list);
        return (list);
    }

    /**
     * Workspace variant: the path uses entityName where the other overload has the fixed nodes
     * segment, and files are listed from the user's workspace copy instead of from the master
     * repository.
     */
    public static String[] listLocalFiles(WorkSpace ws, String entityName, String nodeName, String serverName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "listLocalFiles", new Object[] { ws, entityName, nodeName, serverName });
        AdminService service = AdminServiceFactory.getAdminService();
        String cellName = service.getCellName();
        StringBuffer sb = new StringBuffer();
        sb.append("cells/")
          .append(cellName)
          .append("/")
          .append(entityName)
          .append("/")
          .append(nodeName)
          .append("/")
          .append("servers")
          .append("/")
          .append(serverName);
        // Extracts the server context into the workspace before listing; any failure, including a
        // context that cannot be found, is swallowed and the listing goes on with whatever is
        // already on disk.
        try {
            RepositoryContext ctx = ws.findContext(sb.toString());
            ws.extract(ctx, false);
        } catch (Exception e) {
            ;
        }

        StringBuffer workSpacePath = new StringBuffer(ws.getUserPath());
        workSpacePath.append("/")
                     .append("workspace")
                     .append("/")
                     .append(sb.toString());

        String baseURI = workSpacePath.toString();

        if (tc.isDebugEnabled())
            Tr.debug(tc, "listLocalFiles() baseURI=" + baseURI);
        File dir = new File(baseURI);
        if (!isWithin(new File(ws.getUserPath() + "/workspace/cells"), dir))
            return null;
        File[] files = dir.listFiles();
        if (files == null)
            return null;

        List fileList = new ArrayList();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String name = files[i].getAbsolutePath();
                // Only these two exact suffixes are filtered; every other plain file in the
                // directory is returned.
                if (name.endsWith(".workspace_save") || name.endsWith(".repositoryContext"))
                    continue;
                fileList.add(files[i].getAbsolutePath());
            }
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "listLocalFiles() fileList=" + fileList);

        String[] list = (String[]) fileList.toArray(new String[0]);
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                int lio = list[i].lastIndexOf(File.separator);
                if (lio != -1)
                    list[i] = list[i].substring(lio + 1);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "listLocalFiles", list);
        return (list);
    }

    /**
     * Opens a file in a server's directory of the master repository through the ConfigRepository.
     * Returns null when the path check fails, or when getting the repository or extracting the
     * document throws. The caller owns a returned stream and must close it.
     */
    public static InputStream importLocalFile(String nodeName, String serverName, String fileName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "importLocalFile", new Object[] { nodeName, serverName, fileName });
        InputStream in = null;
        AdminService service = AdminServiceFactory.getAdminService();
        String cellName = service.getCellName();
        StringBuffer sb = new StringBuffer();
        sb.append("cells")
          .append(File.separator)
          .append(cellName)
          .append(File.separator)
          .append("nodes")
          .append(File.separator)
          .append(nodeName)
          .append(File.separator)
          .append("servers")
          .append(File.separator)
          .append(serverName);
        // serverURI and resourceURI are relative to the repository root; only resourceURI is
        // handed to the repository, while the root-prefixed forms feed the containment checks.
        String serverURI = sb.toString();
        sb.append(File.separator)
          .append(fileName);
        String resourceURI = sb.toString();
        // Two checks: the server directory must lie under cells, and the target must lie under the
        // server directory. A fileName of ../../other/server.xml canonicalises to a path beside
        // the server directory and fails the second check, so null is returned.
        File cellsDir = new File(getRepositoryDir() + File.separator + "cells");
        File serverDir = new File(getRepositoryDir() + File.separator + serverURI);
        if (!isWithin(cellsDir, serverDir) || !isWithin(serverDir, new File(getRepositoryDir() + File.separator + resourceURI))) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "importLocalFile", null);
            return (null);
        }
        try {
            if (repository == null)
                repository = ConfigRepositoryFactory.getConfigRepository();
            in = repository.extract(resourceURI).getSource();
        } catch (Exception e) {
            ;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "importLocalFile");
        return (in);
    }

    /**
     * Workspace variant: reads the workspace copy of the file from disk and returns a
     * FileInputStream that the caller must close. Returns null when fileName does not make a URI,
     * or when the file lies outside the server directory, does not exist or cannot be read. Also
     * returns null when opening the file throws.
     */
    public static InputStream importLocalFile(WorkSpace ws, String entityName, String nodeName, String serverName, String fileName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "importLocalFile", new Object[] { ws, entityName, nodeName, serverName, fileName });
        InputStream in = null;
        AdminService service = AdminServiceFactory.getAdminService();
        String cellName = service.getCellName();
        StringBuffer sb = new StringBuffer();
        sb.append("cells/")
          .append(cellName)
          .append("/")
          .append(entityName)
          .append("/")
          .append(nodeName)
          .append("/")
          .append("servers")
          .append("/")
          .append(serverName)
          .append("/")
          .append(fileName);

        StringBuffer workSpacePath = new StringBuffer(ws.getUserPath());
        workSpacePath.append("/")
                     .append("workspace")
                     .append("/")
                     .append(sb.toString());
        try {
            // The URI is built from fileName alone, not from the full context path.
            URI uri = URI.createURI(fileName);
            if (uri == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "importLocalFile", null);
                return (null);
            }

            // Loading the resource through the server's repository context comes before the disk
            // check. WorkSpaceException and IOException from it are only traced, so the existence
            // and read checks below decide the result.
            try {
                RepositoryContext ctx = ws.findContext(sb.toString());
                ResourceSet resourceSet = ctx.getResourceSet();
                Resource resource = resourceSet.createResource(uri);
                resource.load(new HashMap());
            } catch (WorkSpaceException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "WorkSpaceException = " + e.getMessage());
            } catch (IOException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "IOException" + e.getMessage());
            }

            File f = new File(workSpacePath.toString());
            // isInServerDir applies the same two-level containment check as the repository
            // variant, here rooted at the workspace cells tree, so a fileName containing .. cannot
            // reach outside the server directory.
            if (f == null || !isInServerDir(ws.getUserPath(), cellName, entityName, nodeName, serverName, f) || !f.exists() || !f.canRead()) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Unable to read file = " + workSpacePath.toString());
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "importLocalFile", null);
                return (null);
            }

            in = new FileInputStream(f);
        } catch (Exception e) {
            ;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "importLocalFile");
        return (in);
    }

    /**
     * Copies a local file into a server's directory under the repository root, then tells the
     * session's workspace that the file changed and synchronises it. Unlike the other local
     * methods it reports failure by throwing: the exception is printed and rethrown, and the exit
     * trace is then skipped.
     */
    public static void exportLocalFile(Session session, String nodeName, String serverName, File source, String fileName) throws com.ibm.websphere.management.exception.ConfigServiceException,
                    WorkSpaceException, java.io.FileNotFoundException, java.io.IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "exportLocalFile", new Object[] { nodeName, serverName, source, fileName });
        WorkSpace ws = null;

        try {
            ws = com.ibm.ws.management.configservice.WorkspaceHelper.getWorkspace(session);

            AdminService service = AdminServiceFactory.getAdminService();
            String cellName = service.getCellName();
            StringBuffer sb = new StringBuffer();
            sb.append("cells")
              .append(File.separator)
              .append(cellName)
              .append(File.separator)
              .append("nodes")
              .append(File.separator)
              .append(nodeName)
              .append(File.separator)
              .append("servers")
              .append(File.separator)
              .append(serverName);
            String contextURI = sb.toString();

            sb = new StringBuffer();
            // Reads the repository root straight from the system property instead of through the
            // cached getRepositoryDir value.
            sb.append(System.getProperty("was.repository.root"))
              .append(File.separator)
              .append(contextURI)
              .append(File.separator)
              .append(fileName);
            String targetFilePath = sb.toString();
            File cellsDir = new File(System.getProperty("was.repository.root") + File.separator + "cells");
            File serverDir = new File(System.getProperty("was.repository.root") + File.separator + contextURI);
            // Validates the target before copying. When this check fails, the IOException is
            // passed on to the caller.
            if (!isWithin(cellsDir, serverDir) || !isWithin(serverDir, new File(targetFilePath)))
                throw new IOException("Invalid file name: " + fileName);
            // The file is copied first; only after the copy succeeds is the context notified and
            // the workspace synchronised, so a failed copy throws before either happens.
            copyLocalFile(source, targetFilePath);

            RepositoryContext context = ws.findContext(contextURI);
            context.notifyChanged(0, fileName);

            HashMap options = new HashMap(0);
            ws.synch(options);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "exportLocalFile");
    }

    /**
     * Overwrites an existing file in the workspace copy of a server directory with the given
     * contents and returns whether the write completed. The file must already exist and be
     * readable. Otherwise, or if fileName does not form a URI or any later step throws, false is
     * returned and nothing is written.
     */
    public static boolean exportLocalFile(WorkSpace ws, String entityName, String nodeName, String serverName, String contents, String fileName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "exportLocalFile", new Object[] { ws, entityName, nodeName, serverName, fileName });
        boolean retVal = false;
        AdminService service = AdminServiceFactory.getAdminService();
        String cellName = service.getCellName();
        StringBuffer sb = new StringBuffer();
        sb.append("cells/")
          .append(cellName)
          .append("/")
          .append(entityName)
          .append("/")
          .append(nodeName)
          .append("/")
          .append("servers")
          .append("/")
          .append(serverName)
          .append("/")
          .append(fileName);

        StringBuffer workSpacePath = new StringBuffer(ws.getUserPath());
        PrintWriter out = null;
        try {
            workSpacePath.append("/")
                         .append("workspace")
                         .append("/")
                         .append(sb.toString());

            URI uri = URI.createURI(fileName);
            if (uri == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "exportLocalFile", new Boolean(false));
                return (false);
            }

            // This first load is a probe whose failures are only traced; the second load, after
            // the checks, is not caught locally, so its failure ends the method with false.
            try {
                RepositoryContext ctx = ws.findContext(sb.toString());
                ResourceSet resourceSet = ctx.getResourceSet();
                Resource res = resourceSet.createResource(uri);
                res.load(new HashMap());
            } catch (WorkSpaceException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "WorkSpaceException = " + e.getMessage());
            } catch (IOException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "IOException" + e.getMessage());
            }
            File f = new File(workSpacePath.toString());
            if (f == null || !isInServerDir(ws.getUserPath(), cellName, entityName, nodeName, serverName, f) || !f.exists() || !f.canRead()) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Unable to read file = " + workSpacePath.toString());
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "exportLocalFile", new Boolean(false));
                return (false);
            }

            // The resource is loaded and saved through the context before the raw write, so the
            // contents written next replace whatever the save produced.
            RepositoryContext ctx = ws.findContext(sb.toString());
            ResourceSet resourceSet = ctx.getResourceSet();
            Resource resource = resourceSet.createResource(uri);

            if (resource != null) {
                resource.load(new HashMap());
                resource.save(new HashMap());
            }

            // FileWriter truncates the file and uses the platform default encoding; the buffered
            // contents reach disk when close in the finally block flushes them.
            out = new PrintWriter(new BufferedWriter(new FileWriter(workSpacePath.toString())));

            if (tc.isDebugEnabled())
                Tr.debug(tc, "writting file... " + workSpacePath.toString());

            out.write(contents);

            retVal = true;
        } catch (Exception e) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Exception" + e.getMessage());
        } finally {
            if (out != null)
                out.close();
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "exportLocalFile", new Boolean(retVal));
        return (retVal);
    }

    /**
     * Copies source byte for byte to target, creating any missing parent directories and replacing
     * an existing target. Both streams are closed in the finally block, and failures to open or
     * copy propagate to exportLocalFile.
     */
    private static void copyLocalFile(File source, String target) throws FileNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "copyLocalFile", new Object[] { source, target });
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            File targetFile = new File(target);
            File parentFile = targetFile.getParentFile();
            parentFile.mkdirs();

            fos = new FileOutputStream(targetFile);
            copy(fis, fos);
        } finally {
            if (fis != null)
                fis.close();
            if (fos != null)
                fos.close();
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "copyLocalFile");
    }

    /**
     * True only when f's canonical path starts with base's canonical path plus a separator, so ..
     * segments and symbolic links are resolved before comparing. With base /r/cells, the path
     * /r/cells/c1 passes, /r/cells2/c1 fails because the prefix is /r/cells/, and /r/cells itself
     * fails. An IOException while resolving either path counts as outside.
     */
    private static boolean isWithin(File base, File f) {
        try {
            String basePath = base.getCanonicalPath();
            // The separator is added only when missing, so a root such as / does not become //.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return f.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the expected server directory under the workspace cells tree. It requires both that
     * this directory stays under cells and that f lies under it; the first check catches .. in the
     * cell, entity, node or server parts.
     */
    private static boolean isInServerDir(String userPath, String cellName, String entityName, String nodeName, String serverName, File f) {
        File cellsDir = new File(userPath + "/workspace/cells");
        File serverDir = new File(cellsDir, cellName + "/" + entityName + "/" + nodeName + "/servers/" + serverName);
        return isWithin(cellsDir, serverDir) && isWithin(serverDir, f);
    }

    /**
     * Moves data from in to out through a 4096-byte buffer until read returns -1; neither stream
     * is closed here, which is left to the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        final int BUFFER_SIZE = 4096;
        byte[] buffer = new byte[BUFFER_SIZE];
        int nRead = 0;
        while ((nRead = in.read(buffer, 0, buffer.length)) >= 0) {
            out.write(buffer, 0, nRead);
        }
    }

    /**
     * listRemoteFiles. It walks the file hierarchy. In the case where the
     * directory hierarchies have significant amounts of files, this
     * method call may be slow.
     * 
     * @param nodeName
     * @param serverName
     * @param directory
     * @param includeDirectories
     * @return an array of file names
     */
    public static String[] listRemoteFiles(String nodeName, String serverName, String directory, boolean includeDirectories) {
        final String methodName = "listRemoteFiles";
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName, new Object[] { nodeName, serverName, directory });
        // Collects full paths built as directory plus / plus the entry name. Directory entries
        // themselves are never added, so with includeDirectories set the result holds only the
        // files found beneath them.
        List fileList = new ArrayList();

        // The walk visits subdirectories only when includeDirectories is true. When it is false,
        // only the files of the directory itself are returned.
        String[] resultList = new String[0];
        try {
            // The file service is looked up by node name alone; serverName only travels along to
            // the recursive calls.
            FileService fs = MiddlewareServerAdminUtils.getXDAgentFileService(nodeName);
            if (fs != null) {
                resultList = fs.list(directory);
                if (resultList != null) {
                    for (int i = 0; i < resultList.length; i++) {
                        final String entityRelativePath = resultList[i];
                        // Directory /opt/logs and entry a.log give /opt/logs/a.log, which is both
                        // the stat argument and the value returned.
                        final String entityFullPath = directory + "/" + entityRelativePath;
                        // One stat call per entry; an exception from list or stat is caught below,
                        // and the paths gathered before it are still returned.
                        long[] stats = fs.stat(entityFullPath);
                        if (stats[0] != STAT_TYPE_DIRECTORY) {
                            fileList.add(entityFullPath);
                        } else if (includeDirectories) {
                            /** Add the files of the subdirectory recursively. */
                            String[] fileNames = listRemoteFiles(nodeName, serverName, entityFullPath, includeDirectories);
                            for (int j = 0; j < fileNames.length; j++) {
                                fileList.add(fileNames[j]);
                            }
                        }
                    }
                }
            } else
                logger.finest("Could not get the XDAgentFileService.");
        } catch (IOException e) {
            e.printStackTrace();
            logger.finest("FileService IOException.");
            logger.finest("Reading directory " + directory + " has failed.");
            logger.finest("The " + directory + " directory does not Exist");
        } catch (Exception e) {
            e.printStackTrace();
            logger.finest("FileService Exception.");
            logger.finest("Reading directory " + directory + " has failed.");
            logger.finest("The " + directory + " directory does not Exist");
        }

        logger.finest("listRemoteFiles: " + resultList);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);

        // Copies the collected paths into a String array; it holds a partial list after a failure,
        // and it is empty when nothing was found or the service is unavailable.
        String[] results = new String[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            results[i] = String.valueOf(fileList.get(i));
        }
        return results;
    }

    /**
     * listRemoteFiles.
     * 
     * @param nodeName
     * @param serverName
     * @param directory
     * @return an array of file names
     */
    public static String[] listRemoteFiles(String nodeName, String serverName, String directory) {
        final String methodName = "listRemoteFiles";
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName, new Object[] { nodeName, serverName, directory });
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
        // The two-argument form passes includeDirectories as false, so it lists the directory's
        // own files only.
        return listRemoteFiles(nodeName, serverName, directory, false);
    }

    /**
     * importRemoteFile.
     * 
     * @param nodeName
     * @param serverName
     * @param fileName
     * @return an input stream to the remote file
     */
    public static InputStream importRemoteFile(String nodeName, String serverName, String fileName) {
        // Returns the FileService stream for a file on the node, or null when the service is
        // unavailable or the read throws; the caller must close a returned stream.
        final String methodName = "importRemoteFile";
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName, new Object[] { nodeName, serverName, fileName });
        InputStream in = null;
        try {
            FileService fs = MiddlewareServerAdminUtils.getXDAgentFileService(nodeName);
            if (fs != null) {
                in = fs.read(fileName);
            } else
                logger.finest("Could not get the XDAgentFileService.");
        } catch (IOException e) {
            e.printStackTrace();
            logger.finest("FileService IOException.");
            logger.finest("Reading file " + fileName + " has failed.");
        } catch (Exception e) {
            e.printStackTrace();
            logger.finest("FileService Exception.");
            logger.finest("Reading file " + fileName + " has failed.");
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
        return in;
    }

    /**
     * exportRemoteFile.
     * 
     * @param nodeName
     * @param serverName
     * @param source
     * @param fileName
     * @return true, if the file was written
     */
    public static boolean exportRemoteFile(String nodeName, String serverName, File source, String fileName) {
        final String methodName = "exportRemoteFile";
        if (logger.isLoggable(Level.FINER))
            logger.entering(className, methodName, new Object[] { nodeName, serverName, fileName });
        // Becomes true only after write returns without throwing; an unavailable file service also
        // leaves it false.
        boolean written = false;
        try {
            FileService fs = MiddlewareServerAdminUtils.getXDAgentFileService(nodeName);
            if (fs != null) {
                // The input stream opened on source is handed to the file service and is not
                // closed here. A failed write is logged and false is returned.
                fs.write(fileName, new FileInputStream(source));
                written = true;
            } else
                logger.finest("Could not get the XDAgentFileService.");
        } catch (IOException e) {
            e.printStackTrace();
            logger.finest("FileService update IOException.");
            logger.finest("Writing to file " + fileName + " has failed.");
        } catch (Exception e) {
            e.printStackTrace();
            logger.finest("FileService update Exception.");
            logger.finest("Writing to file " + fileName + " has failed.");
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(className, methodName);
        return written;
    }

}
