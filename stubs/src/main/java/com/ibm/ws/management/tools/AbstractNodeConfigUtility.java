// Stand-in for the application server's node configuration tool base (the base of command-line tools that add or
// remove a node): parses the common options and the tool's own, connects to the deployment manager, runs the tool, and
// copies or removes configuration documents. The local profile is named by the system properties was.repository.root,
// local.cell and local.node.
package com.ibm.ws.management.tools;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.stream.Stream;
import javax.management.ObjectName;

public abstract class AbstractNodeConfigUtility {
    /** The deployment manager to connect to, and the user to connect as. */
    protected String connHost;
    protected String connPort;
    protected String userid;
    protected String pwd;
    protected AdminClient adminClient;
    /** The local profile's config root, cell and node. */
    protected String configRoot = System.getProperty("was.repository.root");
    protected String cellName = System.getProperty("local.cell");
    protected String nodeName = System.getProperty("local.node");

    private boolean quiet;
    private boolean changingNode;

    protected abstract int getMinimumNumArgs();

    protected abstract void issueUsageMessage();

    /** Parses the tool's option at index: the index after it; -1 for an unknown option, -2 missing value, -3 wrong value. */
    protected abstract int parseUtilitySpecificOption(String[] args, int index);

    protected abstract int runTool() throws Exception;

    /** The loggers that -trace records, as "package.*=all=enabled". */
    protected abstract String getDefaultTraceString();

    protected abstract String getDefaultTraceFile();

    /**
     * Runs the tool: options -user (-username), -password, -quiet, -trace, -logfile, -replacelog and -help, and the
     * tool's own. 0 when the tool succeeded.
     */
    public int executeUtility(String[] args) {
        String logFile = getDefaultTraceFile();
        boolean trace = false;
        boolean replaceLog = false;
        if (args.length < getMinimumNumArgs()) {
            issueUsageMessage();
            return -1;
        }
        for (int i = 0; i < args.length;) {
            String option = args[i];
            int next = i + 1;
            if (option.equals("-help")) {
                issueUsageMessage();
                return 0;
            } else if (option.equals("-quiet")) {
                quiet = true;
            } else if (option.equals("-trace")) {
                trace = true;
            } else if (option.equals("-replacelog")) {
                replaceLog = true;
            } else if (option.matches("-user|-username|-password|-logfile")) {
                if (!isValidParameter(args, next)) {
                    next = -2;
                } else if (option.equals("-password")) {
                    pwd = args[next++];
                } else if (option.equals("-logfile")) {
                    logFile = args[next++];
                } else {
                    userid = args[next++];
                }
            } else {
                next = parseUtilitySpecificOption(args, i);
            }
            if (next < 0) {
                issueMessage("badOption", new Object[] {option}, next == -1 ? "Unknown option {0}."
                        : next == -2 ? "The option {0} lacks its value." : "The value of option {0} is not valid.");
                issueUsageMessage();
                return -1;
            }
            i = next;
        }
        try {
            if (trace) {
                String loggers = getDefaultTraceString();
                Logger logger = Logger.getLogger(loggers.substring(0, loggers.indexOf(".*")));
                FileHandler handler = new FileHandler(logFile, !replaceLog);
                handler.setFormatter(new SimpleFormatter());
                logger.addHandler(handler);
                logger.setLevel(Level.ALL);
            }
            return runTool();
        } catch (Throwable t) {
            toolFailed(t);
            return -1;
        }
    }

    /** Whether the argument at index is there and is a value, not the next option. */
    protected boolean isValidParameter(String[] args, int index) {
        return index < args.length && !args[index].startsWith("-");
    }

    /** The message's text: the default text filled in with the parameters (null without one). */
    protected String getFormattedMessage(String key, Object[] params, String defaultString) {
        return defaultString == null ? null : MessageFormat.format(defaultString, params);
    }

    /** Prints the message unless -quiet was given. */
    protected int issueMessage(String key, Object[] params, String message) {
        String text = getFormattedMessage(key, params, message);
        if (!isQuiet()) {
            printMessage(text == null ? key : text);
        }
        return 0;
    }

    protected boolean isQuiet() { return quiet; }

    protected void printMessage(String message) { System.out.println(message); }

    /** Reports the failure of the tool. */
    protected void toolFailed(Throwable t) {
        printMessage(String.valueOf(t));
        toolFailed();
    }

    protected void toolFailed() {
        issueMessage("toolFailed", null, "The tool failed; its changes were undone where possible.");
    }

    /** The connection to the deployment manager: -hostname, -port, SOAP, and -user/-password when given. */
    protected Properties getClientProperties() {
        Properties properties = new Properties();
        properties.setProperty(AdminClient.CONNECTOR_HOST, connHost);
        properties.setProperty(AdminClient.CONNECTOR_PORT, connPort);
        properties.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_SOAP);
        if (userid != null) {
            properties.setProperty(AdminClient.USERNAME, userid);
        }
        if (pwd != null) {
            properties.setProperty(AdminClient.PASSWORD, pwd);
        }
        return properties;
    }

    protected AdminClient getAdminClient(Properties properties) throws Exception {
        return AdminClientFactory.createAdminClient(properties);
    }

    /** The deployment manager's first MBean of that type, or null. */
    protected ObjectName getMBeanByType(String type) throws Exception {
        Iterator names = adminClient.queryNames(new ObjectName("WebSphere:type=" + type + ",*"), null).iterator();
        return names.hasNext() ? (ObjectName) names.next() : null;
    }

    protected Object invokeMBean(ObjectName mbean, String operation, Object[] params, String[] signature) throws Exception {
        return adminClient.invoke(mbean, operation, params, signature);
    }

    /** Starts the change of the node; false while one is under way. */
    protected synchronized boolean beginAddOrRemoveNode() {
        if (changingNode) {
            return false;
        }
        changingNode = true;
        return true;
    }

    protected synchronized void completeAddOrRemoveNode() { changingNode = false; }

    /**
     * Removes the local node from the cell of the deployment manager the client reaches: the node's documents and the
     * node group members and core group servers that name it.
     */
    protected void removeFromCell(AdminClient client) throws Exception {
        ConfigService service = new ConfigServiceProxy(client);
        Session session = new Session();
        for (String type : new String[] {"NodeGroupMember", "CoreGroupServer"}) {
            for (ObjectName member : service.queryConfigObjects(session, null, ConfigServiceHelper.createObjectName(null, type), null)) {
                if (nodeName.equals(service.getAttribute(session, member, "nodeName"))) {
                    service.deleteConfigData(session, member);
                }
            }
        }
        for (Object cell : WorkspaceHelper.getWorkspace(session).getRootContext().getChildren()) {
            RepositoryContext node = ((RepositoryContext) cell).findContext("nodes/" + nodeName);
            if (node != null) {
                node.delete(true);
            }
        }
        service.save(session, false);
    }

    protected void copyDocument(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Copies the folder's files and folders into the other folder. */
    protected void copyDocuments(String fromDir, String toDir) throws IOException {
        Path from = new File(fromDir).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                File to = new File(toDir, from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    to.mkdirs();
                } else {
                    copyDocument(file.toFile(), to);
                }
            }
        }
    }

    /** Deletes the folder with everything in it (nothing when it does not exist). */
    protected void deleteDirs(String dir) throws IOException {
        if (!new File(dir).exists()) {
            return;
        }
        try (Stream<Path> files = Files.walk(new File(dir).toPath())) {
            for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(file);
            }
        }
    }

    protected String getUserInstallRootIfSetElseGetWasInstallRoot() {
        String root = System.getProperty("user.install.root");
        return root == null || root.length() == 0 ? System.getProperty("was.install.root") : root;
    }
}
