// Stand-in for the application server's process start: it plays the host for the parts' runtime components.
package com.ibm.ws.runtime.launch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.channel.framework.impl.ChannelFrameworkServiceImpl;
import com.ibm.ws.hamanager.CellBus;
import com.ibm.ws.wsgroup.WsGroup;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.ConfigRootImpl;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.ws.runtime.service.EndPointMgr;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.Server;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterWrapper;

/**
 * Usage: ServerLauncher processType configRoot [node/server]
 * configRoot is the config folder of a profile (profile/config, holding cells/...); the profile is its parent.
 * processType is DeploymentManager, NodeAgent, ManagedProcess (an application server) or OnDemandRouter.
 * configRoot/launcher.properties names the cell ("cell"), the node/server that runs each process type, and system
 * properties to set ("system.NAME = value"). Every class-path resource META-INF/xd-components/*.properties lists
 * components, one line each: "class = processType,processType". The components for this process type are created,
 * initialized and started in order, and stopped and destroyed in reverse order when the process ends. A node agent
 * process registers its NodeAgent MBean, which starts the node's servers as processes of their own; a deployment
 * manager plays the node agents of the cell's other nodes in its own process (NodeAgent), where it starts their
 * servers. The processes of the cell share their group messages, HA groups and bulletin boards over the deployment
 * manager's DCS_UNICAST_ADDRESS port (CellBus), which they join once their connector serves their MBeans.
 */
public class ServerLauncher {
    public static final String COMPONENTS = "META-INF/xd-components/";

    private final List<ComponentImpl> started = new ArrayList<ComponentImpl>();
    private com.ibm.ws.management.AdminServiceImpl admin;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: ServerLauncher <processType> <configRoot> [node/server]");
            System.exit(2);
        }
        final ServerLauncher launcher = new ServerLauncher();
        launcher.start(args[0], new File(args[1]), args.length > 2 ? args[2] : null);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            launcher.stop();
            stopped.countDown();
        }));
        System.out.println("server " + AdminServiceFactory.getAdminService().getProcessName() + " started");
        stopped.await();
    }

    public List<ComponentImpl> getComponents() {
        return Collections.unmodifiableList(started);
    }

    public void start(String processType, File configRoot, String nodeAndServer) throws Exception {
        Properties settings = new Properties();
        File file = new File(configRoot, "launcher.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            }
        }
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("system.")) {
                System.setProperty(key.substring("system.".length()), settings.getProperty(key));
            }
        }
        System.setProperty("was.repository.root", configRoot.getAbsolutePath());
        System.setProperty("xd.config.root", configRoot.getAbsolutePath());
        System.setProperty("server.root", configRoot.getAbsoluteFile().getParent());
        if (System.getProperty("was.install.root") == null) {
            // the example profile holds the installation's properties/version too
            System.setProperty("was.install.root", configRoot.getAbsoluteFile().getParent());
        }
        ConfigPackage.registerAll();
        String where = nodeAndServer != null ? nodeAndServer : settings.getProperty(processType);
        if (where == null || where.indexOf('/') < 0) {
            throw new IllegalArgumentException("no node/server for process type " + processType);
        }
        String node = where.substring(0, where.indexOf('/'));
        String server = where.substring(where.indexOf('/') + 1);
        String adminProcessType = processType;
        String serverType = processType.equals("DeploymentManager") ? "DEPLOYMENT_MANAGER"
                : processType.equals("NodeAgent") ? "NODE_AGENT" : "APPLICATION_SERVER";
        if (processType.equals("OnDemandRouter")) {
            adminProcessType = AdminService.MANAGED_PROCESS;
            serverType = "ONDEMAND_ROUTER";
            ProxyDeployment.proxyDeployment = new ProxyDeployment(true, true);
        }
        String cell = settings.getProperty("cell", "cell");
        AdminServiceFactory.setAdminService(new AdminService(cell, node, server, adminProcessType, serverType));
        if (processType.equals("DeploymentManager")) {
            // The node agents of the cell's nodes (those with a nodeagent server) are played in this process, until
            // their own processes join the cell.
            File[] nodes = new File(configRoot, "cells/" + cell + "/nodes").listFiles();
            for (File nodeDir : nodes == null ? new File[0] : nodes) {
                if (new File(nodeDir, "servers/nodeagent").isDirectory()) {
                    com.ibm.ws.serverinfo.impl.NodeAgent.register(cell, nodeDir.getName());
                }
            }
        } else if (processType.equals("NodeAgent")) {
            com.ibm.ws.serverinfo.impl.NodeAgent.register(cell, node);
        }
        admin = com.ibm.ws.management.AdminServiceImpl.start(); // the host MBeans of this process and its connector
        joinCell(settings.getProperty("DeploymentManager"), cell + "\\" + node + "\\" + server, processType);

        for (String className : components(processType)) {
            ComponentImpl component = (ComponentImpl) Class.forName(className).getDeclaredConstructor().newInstance();
            try {
                component.initialize(null);
            } catch (ComponentDisabledException e) {
                System.out.println("component " + className + " disabled: " + e.getMessage());
                continue;
            }
            try {
                component.start();
                System.out.println("component " + className + " started");
            } catch (RuntimeWarning e) {
                System.out.println("component " + className + " started with warning: " + e.getMessage());
            }
            started.add(component);
        }
        if (serverType.equals("APPLICATION_SERVER")) {
            startWebContainer(configRoot, cell, node, server);
        }
        ((Server) WsServiceRegistry.getService(this, Server.class)).setState("STARTED");
        if (ProxyDeployment.proxyDeployment != null) {
            for (FilterWrapper filter : OdrManagerFactory.getManager().getFilters()) {
                System.out.println("filter " + filter);
            }
        }
        com.ibm.ws.proxy.ProxyServer.start();
    }

    public void stop() {
        ((Server) WsServiceRegistry.getService(this, Server.class)).setState("STOPPING"); // the cell hears it first
        com.ibm.ws.proxy.ProxyServer.stop();
        for (int i = started.size() - 1; i >= 0; i--) {
            ComponentImpl component = started.get(i);
            component.stop();
            component.destroy();
            System.out.println("component " + component.getClass().getName() + " stopped");
        }
        started.clear();
        if (admin != null) {
            admin.stop();
        }
        CellBus.stop();
    }

    /**
     * Starts node/server of the cell at configRoot as a process of its own, as this one runs: the same class path and
     * JVM flags (e.g. the heap detection agent), its output to <profile>/logs/<server>/SystemOut.log. Waits up to
     * timeoutSeconds until it says it started; hands it back then, else null (it ended, or is ended as it took too long).
     */
    public static Process launch(File configRoot, String nodeAndServer, int timeoutSeconds) throws IOException, InterruptedException {
        String server = nodeAndServer.substring(nodeAndServer.indexOf('/') + 1);
        File log = new File(configRoot.getAbsoluteFile().getParentFile(), "logs/" + server + "/SystemOut.log");
        log.getParentFile().mkdirs();
        List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath()));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), ServerLauncher.class.getName(), "ManagedProcess",
                configRoot.getPath(), nodeAndServer));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        for (long end = System.currentTimeMillis() + timeoutSeconds * 1000L; process.isAlive() && System.currentTimeMillis() < end;) {
            if (new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1).contains("\nserver " + server + " started")) {
                return process;
            }
            Thread.sleep(200);
        }
        process.destroy();
        return null;
    }

    /**
     * An application server's web container: its inbound chain starts on the server's WC_defaulthost port, and its
     * application manager starts the active editions of the applications that its serverindex entry lists as deployed.
     */
    private static void startWebContainer(File configRoot, String cell, String node, String server) throws Exception {
        ConfigRootImpl root = new ConfigRootImpl(configRoot, cell, node, server);
        ServerIndex index = (ServerIndex) root.getResource(ConfigRoot.NODE, "serverindex.xml").getContents().get(0);
        for (Object o : index.getServerEntries()) {
            ServerEntry entry = (ServerEntry) o;
            if (!entry.getServerName().equals(server)) {
                continue;
            }
            for (Object e : entry.getSpecialEndpoints()) {
                if (((NamedEndPoint) e).getEndPointName().equals("WC_defaulthost")) {
                    ((ChannelFrameworkServiceImpl) WsServiceRegistry.getService(ChannelFrameworkService.class)).chainStarted(
                        "com.ibm.ws.runtime.WebContainerImpl", "WCInboundDefault", ((NamedEndPoint) e).getEndPoint().getPort(),
                        new String[] { "default_host" }, "TCP_2", "HTTP_2");
                }
            }
        }
        com.ibm.ws.serverinfo.impl.ApplicationManager.serverStarted(cell, node, server);
    }

    /**
     * The processes of the cell talk over the deployment manager's DCS_UNICAST_ADDRESS port (dmgr: its node/server). The
     * services that span them (group messaging, HA groups, bulletin boards) are registered before the first frame comes.
     */
    private static void joinCell(String dmgr, String process, final String processType) throws ClassNotFoundException {
        EndPoint port = dmgr == null ? null : new EndPointMgr().getNodeEndPoints(dmgr.substring(0, dmgr.indexOf('/')))
            .getServerEndPoints(dmgr.substring(dmgr.indexOf('/') + 1)).getEndPoint("DCS_UNICAST_ADDRESS");
        if (port != null) {
            Class.forName(WsGroup.class.getName());
            WsServiceRegistry.getService(CoreStack.class);
            CellBus.register("processes", new CellBus.Peer() { // the servers whose processes are in the cell run
                public void received(String from, Object message) {
                }

                public void joined(String process) {
                    changed(process, true);
                }

                public void left(String process) {
                    changed(process, false);
                }

                private void changed(String process, boolean joined) {
                    String[] name = process.split("\\\\");
                    try {
                        if (processType.equals("DeploymentManager") && name[2].equals("nodeagent")) {
                            com.ibm.ws.serverinfo.impl.NodeAgent.play(name[0], name[1], !joined);
                        }
                    } catch (javax.management.JMException e) {
                        throw new IllegalStateException(e);
                    }
                    com.ibm.ws.serverinfo.impl.ServerInfoFactory.processChanged(process, joined);
                }
            });
            CellBus.start(process, port.getPort(), processType.equals("DeploymentManager"));
        }
    }

    /** The component classes registered for a process type, by resource name, then in line order. */
    static List<String> components(String processType) throws IOException {
        TreeMap<String, URL> resources = new TreeMap<String, URL>();
        Enumeration<URL> roots = ServerLauncher.class.getClassLoader().getResources(COMPONENTS);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            for (String name : list(root)) {
                if (name.endsWith(".properties")) {
                    resources.put(name, new URL(root, name));
                }
            }
        }
        List<String> classes = new ArrayList<String>();
        for (URL url : resources.values()) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null;) {
                    line = line.trim();
                    int eq = line.indexOf('=');
                    if (line.startsWith("#") || eq < 0) {
                        continue;
                    }
                    for (String type : line.substring(eq + 1).split(",")) {
                        if (type.trim().equals(processType)) {
                            classes.add(line.substring(0, eq).trim());
                        }
                    }
                }
            }
        }
        return classes;
    }

    private static List<String> list(URL root) throws IOException {
        List<String> names = new ArrayList<String>();
        if (root.getProtocol().equals("file")) {
            try {
                String[] files = new File(root.toURI()).list();
                if (files != null) {
                    Collections.addAll(names, files);
                }
            } catch (URISyntaxException e) {
                throw new UncheckedIOException(new IOException(e));
            }
        } else if (root.getProtocol().equals("jar")) {
            String path = root.getPath();
            String jar = path.substring("file:".length(), path.indexOf('!'));
            try (JarFile jf = new JarFile(jar)) {
                for (Enumeration<JarEntry> e = jf.entries(); e.hasMoreElements();) {
                    String name = e.nextElement().getName();
                    if (name.startsWith(COMPONENTS) && name.length() > COMPONENTS.length()) {
                        names.add(name.substring(COMPONENTS.length()));
                    }
                }
            }
        }
        return names;
    }
}
