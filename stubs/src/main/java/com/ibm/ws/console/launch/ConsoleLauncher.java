// Stand-in for the application server's admin console web module: an embedded Tomcat on 127.0.0.1 that serves the
// console pages, the Struts actions and the static files the console parts ship.
package com.ibm.ws.console.launch;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import javax.servlet.jsp.JspFactory;
import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Constants;
import org.apache.catalina.startup.ContextConfig;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.StandardRoot;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Usage: ConsoleLauncher configRoot [port]. The console runs as the deployment manager named in
 * configRoot/launcher.properties ("cell", "DeploymentManager = node/server", "system.NAME = value"), with the config
 * models registered and a config service over configRoot, at http://127.0.0.1:port/ibm/console (port 0: a free one). Its web content is every class-path folder META-INF/console:
 * WEB-INF/web.xml (login, Struts and static files), WEB-INF/struts-config.xml (the Struts configuration, with its Tiles
 * definitions and message bundle), WEB-INF/pages.properties (URL = compiled page class, one line per page) and static
 * files.
 */
public class ConsoleLauncher {
    public static final String CONTEXT = "/ibm/console";
    public static final String CONTENT = "META-INF/console";

    private final Tomcat tomcat = new Tomcat();

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: ConsoleLauncher <configRoot> [port]");
            System.exit(2);
        }
        ConsoleLauncher console = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("console at " + console.getUrl());
        console.tomcat.getServer().await();
    }

    /**
     * The real console runs as an application inside the deployment manager's own server, while
     * this stub starts an embedded Tomcat in the calling JVM and sets the system properties,
     * config models, config service and admin service itself before serving.
     */
    public static ConsoleLauncher start(File configRoot, int port) throws Exception {
        Properties settings = new Properties();
        File file = new File(configRoot, "launcher.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            }
        }
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("system.")) System.setProperty(key.substring("system.".length()), settings.getProperty(key));
        }
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, configRoot.getAbsolutePath());
        System.setProperty("was.repository.root", configRoot.getAbsolutePath());
        ConfigPackage.registerAll();
        ConfigServiceFactory.createConfigService(true, null);
        String[] where = settings.getProperty("DeploymentManager", "dmgrNode/dmgr").split("/");
        AdminServiceFactory.setAdminService(new AdminService(settings.getProperty("cell", "cell"), where[0], where[1],
                AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER"));
        if (JspFactory.getDefaultFactory() == null) JspFactory.setDefaultFactory(new JspFactoryImpl());
        ConsoleLauncher console = new ConsoleLauncher();
        console.serve(port);
        return console;
    }

    private void serve(int port) throws Exception {
        File base = java.nio.file.Files.createTempDirectory("console-").toFile();
        tomcat.setBaseDir(base.getPath());
        tomcat.setHostname("127.0.0.1");
        // Port 0 makes Tomcat bind a free port, which getPort reads from the connector once
        // started; the real console instead listens on the administrative port configured for its
        // server.
        tomcat.getConnector().setPort(port);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context ctx = tomcat.addContext(CONTEXT, base.getPath());
        ContextConfig config = new ContextConfig();
        config.setDefaultWebXml(Constants.NoDefaultWebXml);
        ctx.addLifecycleListener(config);
        StandardManager sessions = new StandardManager();
        sessions.setPathname(null);
        ctx.setManager(sessions);
        ((StandardJarScanner) ctx.getJarScanner()).setScanClassPath(false);
        WebResourceRoot resources = new StandardRoot(ctx);
        ctx.setResources(resources);
        ClassLoader loader = ConsoleLauncher.class.getClassLoader();
        for (Enumeration<URL> roots = loader.getResources(CONTENT); roots.hasMoreElements();) {
            String url = roots.nextElement().toString();
            int bang = url.indexOf("!/");
            if (bang < 0) {
                resources.createWebResourceSet(WebResourceRoot.ResourceSetType.PRE, "/", new URL(url), "/");
            } else {
                resources.createWebResourceSet(WebResourceRoot.ResourceSetType.PRE, "/", new URL(url.substring(4, bang)), url.substring(bang + 1));
            }
        }
        for (Enumeration<URL> lists = loader.getResources(CONTENT + "/WEB-INF/pages.properties"); lists.hasMoreElements();) {
            Properties pages = new Properties();
            try (InputStream in = lists.nextElement().openStream()) {
                pages.load(in);
            }
            for (String path : pages.stringPropertyNames()) {
                Tomcat.addServlet(ctx, path, pages.getProperty(path));
                ctx.addServletMappingDecoded(path, path);
            }
        }
        tomcat.start();
    }

    public int getPort() {
        return tomcat.getConnector().getLocalPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + CONTEXT;
    }

    public void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }
}
