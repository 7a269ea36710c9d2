/*
 * Runs the middleware server admin commands through AdminLauncher.run, just as a scripting client
 * would, against a small config tree written into a temporary folder. The tests then check the
 * "code: output" text and the XML files the commands leave behind. configRoot writes cell c1, node
 * n1, its server index, the existing PHP server php0 and the server-type templates. It then
 * registers that tree as the config repository, with a deployment-manager admin service; reset
 * removes both. configRoot, write and reset are public static so other tests can reuse the same
 * root. The start/stop test runs real sh scripts that leave a pid file, and checks the process and
 * the status listener's notification count.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.ws.management.launch.AdminLauncher;
import com.ibm.ws.xd.middlewareserver.mbean.MiddlewareServerStatus;
import com.ibm.ws.runtime.service.RepositoryImpl;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

/** The middleware server commands, run through the admin launcher on a small config root. */
public class MiddlewareServerConfigCommandsTest {
    /**
     * The namespace attributes shared by every XML document written here.
     */
    public static final String XMI = "xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    File root;

    /**
     * A cell c1 with node n1 (product 6.1.0.0) holding the PHP server php0, whose start and stop run bin/server.sh of the
     * temp folder with its name; the server types PHP_SERVER (a template php, the default) and APPLICATION_SERVER. The
     * config repository and the admin service (the deployment manager of c1) are set to it.
     */
    public static File configRoot(TemporaryFolder temp) throws IOException {
        // The config root and the script folder are siblings in the temp folder. The status test
        // finds the pid files under temp/bin.
        File root = temp.newFolder("config");
        File bin = temp.newFolder("bin");
        // On start, the script backgrounds "sleep 30" and writes its pid to "<name>.pid". On stop,
        // it kills that pid and only then removes the file. A second stop finds no pid file, so
        // kill fails and the script exits non-zero, which the test expects to report "Stop
        // failed".
        write(bin, "server.sh", "case $1 in\n start) sleep 30 & echo $! > \"$2.pid\" ;;\n stop) kill $(cat \"$2.pid\") && rm \"$2.pid\" ;;\nesac\n");
        write(root, "cells/c1/cell.xml", "<topology.cell:Cell " + XMI + " xmlns:topology.cell=\"http:///topology.cell.ecore\" name=\"c1\"/>");
        write(root, "cells/c1/nodes/n1/node.xml", "<topology.node:Node " + XMI + " xmlns:topology.node=\"http:///topology.node.ecore\" name=\"n1\"/>");
        // showMiddlewareServerInfo must report this base product version for servers on n1.
        write(root, "cells/c1/nodes/n1/node-metadata.properties", "com.ibm.websphere.baseProductVersion=6.1.0.0\ncom.ibm.websphere.nodeOperatingSystem=linux\n");
        // Lists php0 as a PHP_SERVER. createMiddlewareServer adds its new servers here, which the
        // first test checks for php1.
        write(root, "cells/c1/nodes/n1/serverindex.xml", "<serverindex:ServerIndex " + XMI + " xmlns:serverindex=\"http:///serverindex.ecore\""
                + " hostName=\"localhost\"><serverEntries serverName=\"php0\" serverType=\"PHP_SERVER\"/></serverindex:ServerIndex>");
        write(root, "cells/c1/nodes/n1/servers/php0/server.xml", server("php0", bin));
        write(root, "cells/c1/nodes/n1/servers/php0/php.ini", "memory_limit = 64M\n");
        // PHP_SERVER says false for isWASServer and APPLICATION_SERVER says true. That split
        // drives what listForeignServerTypes and listWASServerTypes print.
        write(root, "templates/servertypes/PHP_SERVER/servertype-metadata.xml", metadata(false));
        write(root, "templates/servertypes/PHP_SERVER/servers/php/server.xml", server("php", bin));
        // Makes php the default PHP_SERVER template, which showTemplateInfo reports as
        // "isDefaultTemplate = true".
        write(root, "templates/servertypes/PHP_SERVER/servers/php/template-metadata.properties",
                "isDefaultTemplate=true\ncom.ibm.websphere.baseProductMajorVersion=6.1\n");
        // APPLICATION_SERVER gets metadata only and no templates, so it is just listed.
        write(root, "templates/servertypes/APPLICATION_SERVER/servertype-metadata.xml", metadata(true));
        // The repository is built on this root for cell c1 and process dmgr. It replaces any
        // repository an earlier test left, and reset removes it.
        WsServiceRegistry.addService(new RepositoryImpl(root, "c1", null, "dmgr"), ConfigRepository.class);
        // The process is the deployment manager of c1, with no node.
        AdminServiceFactory.setAdminService(new AdminService("c1", null, "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER"));
        return root;
    }

    /**
     * A foreign server holding a documentRoot property and an endpoint group whose port is 8080.
     * modifyForeignServerProperty with key "endpoint:port" changes that port. The server also
     * carries start and stop definitions.
     */
    private static String server(String name, File bin) {
        return "<process:Server " + XMI + " xmlns:process=\"http:///process.ecore\" xmlns:foreignservers="
                + "\"http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi\" xmlns:customprocessexec=\"http:///customprocessexec.ecore\""
                + " name=\"" + name + "\"><components xsi:type=\"foreignservers:ForeignServer\" name=\"" + name + "\">"
                + "<configuration name=\"configuration\"><properties name=\"documentRoot\" value=\"/var/www\" type=\"String\"/>"
                + "<propertyGroups name=\"endpoint\"><properties name=\"port\" value=\"8080\" type=\"int\"/></propertyGroups></configuration></components>"
                + definition("start", name, bin) + definition("stop", name, bin) + "</process:Server>";
    }

    /**
     * Runs sh in the bin folder with the arguments server.sh, the operation and the server name.
     * So "start" for php0 makes the script write bin/php0.pid.
     */
    private static String definition(String operation, String name, File bin) {
        return "<processDefinitions xsi:type=\"customprocessexec:NamedProcessDef\" name=\"" + operation + "\" executableName=\"sh\" workingDirectory=\""
                + bin + "\"><executableArguments>server.sh</executableArguments><executableArguments>" + operation
                + "</executableArguments><executableArguments>" + name + "</executableArguments></processDefinitions>";
    }

    private static String metadata(boolean wasServer) {
        return "<servertype isWASServer=\"" + wasServer + "\" isCreatable=\"true\"/>";
    }

    /**
     * Creates any missing parent folders. Files.write creates the file or truncates it if it
     * exists.
     */
    public static void write(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String document(File root, String path) throws IOException {
        return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs one command as the scripting client does; returns its exit code and output as "code: output". */
    static String run(File root, String command, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The launcher gets the config root first, then the command, then its arguments. For
        // example, run(root, "getMiddlewareServerType", "-nodeName", "n1") passes [root,
        // "getMiddlewareServerType", "-nodeName", "n1"].
        String[] all = new String[args.length + 2];
        all[0] = root.getPath();
        all[1] = command;
        System.arraycopy(args, 0, all, 2, args.length);
        // The PrintStream flushes automatically, so all output sits in the buffer before toString.
        // After trimming, an empty output still gives "0: ", which the modify check trims again.
        int code = AdminLauncher.run(new PrintStream(out, true), all);
        return code + ": " + out.toString().trim();
    }

    @Before
    public void setUp() throws IOException {
        // A fresh config tree for every test, so files created by one test never reach another.
        root = configRoot(temp);
    }

    @After
    public void tearDown() {
        reset();
    }

    /** Drops the config repository and admin service that configRoot set. */
    public static void reset() {
        WsServiceRegistry.removeService(ConfigRepository.class);
        AdminServiceFactory.setAdminService(null);
    }

    @Test
    public void createsListsShowsAndModifiesAMiddlewareServer() throws IOException {
        String created = run(root, "createMiddlewareServer", "-nodeName", "n1", "-serverName", "php1", "-middlewareServerType", "PHP_SERVER");
        // A successful create prints the ObjectName of the new Server configuration.
        assertTrue(created, created.startsWith("0: WebSphere:_Websphere_Config_Data_Display_Name=php1,_Websphere_Config_Data_Type=Server,"));
        assertTrue(document(root, "cells/c1/nodes/n1/servers/php1/server.xml").contains("name=\"php1\""));
        // it starts and stops under its own name, not the template's
        assertTrue(document(root, "cells/c1/nodes/n1/servers/php1/server.xml").contains("<executableArguments>php1</executableArguments>"));
        assertTrue(document(root, "cells/c1/nodes/n1/serverindex.xml").contains("serverName=\"php1\" serverType=\"PHP_SERVER\""));
        String listed = run(root, "listMiddlewareServers", "-nodeName", "n1", "-middlewareServerType", "PHP_SERVER");
        // Exactly two lines: php0 from the original index and the php1 just created.
        assertTrue(listed, listed.contains("Display_Name=php0,") && listed.contains("Display_Name=php1,") && listed.split("\n").length == 2);
        assertEquals("0: PHP_SERVER", run(root, "getMiddlewareServerType", "-nodeName", "n1", "-serverName", "php1"));
        // substring(3) drops the "0: " prefix and passes the ObjectName on. This only works while
        // the exit code is a single digit.
        String info = run(root, "showMiddlewareServerInfo", created.substring(3));
        assertTrue(info, info.contains("serverMiddlewareType=PHP_SERVER") && info.contains("node=n1") && info.contains("baseProductVersion=6.1.0.0"));
        // An empty output leaves "0: ", which trims to "0:".
        assertEquals("0:", run(root, "modifyForeignServerProperty", "-nodeName", "n1", "-serverName", "php1", "-propKey", "endpoint:port",
                "-propValue", "9090").trim());
        assertTrue(document(root, "cells/c1/nodes/n1/servers/php1/server.xml").contains("name=\"port\" value=\"9090\""));
        assertEquals("0: APPLICATION_SERVER\nPHP_SERVER", run(root, "listMiddlewareServerTypes"));
        assertEquals("0: APPLICATION_SERVER", run(root, "listWASServerTypes"));
        assertEquals("0: PHP_SERVER", run(root, "listForeignServerTypes"));

        // a template named by its ObjectName, as listServerTemplates prints it
        String template = run(root, "listServerTemplates", "-serverType", "PHP_SERVER").substring(3);
        assertTrue(run(root, "showTemplateInfo", template).contains("isDefaultTemplate = true"));
        assertTrue(run(root, "createMiddlewareServer", "-nodeName", "n1", "-serverName", "php3", "-middlewareServerType", "PHP_SERVER",
                "-templateLocation", template).startsWith("0: WebSphere:_Websphere_Config_Data_Display_Name=php3,"));

        // Each failing command exits with code 1 and prints its message.
        assertEquals("1: ADMG0253E: No server template nosuch fits the node.", run(root, "createMiddlewareServer", "-nodeName", "n1",
                "-serverName", "php2", "-middlewareServerType", "PHP_SERVER", "-templateName", "nosuch"));
        assertEquals("1: Value TOMCAT_SERVER is not valid for parameter middlewareServerType of command createMiddlewareServer.",
                run(root, "createMiddlewareServer", "-nodeName", "n1", "-serverName", "php2", "-middlewareServerType", "TOMCAT_SERVER"));
        assertEquals("1: ADMB0005E: Server php2 is not found on node n1.", run(root, "getMiddlewareServerType", "-nodeName", "n1", "-serverName", "php2"));
        assertEquals("1: Value php2 is not valid for parameter serverName of command modifyForeignServerProperty.", run(root,
                "modifyForeignServerProperty", "-nodeName", "n1", "-serverName", "php2", "-propKey", "endpoint:port", "-propValue", "1"));
        // None of the failed commands left a php2 folder behind.
        assertTrue(!new File(root, "cells/c1/nodes/n1/servers/php2").exists());
    }

    @Test
    public void startsAndStopsAMiddlewareServerAndTellsTheStatusListener() throws Exception {
        // Created before the start, so it sees the notifications the start and stop produce.
        MiddlewareServerStatus status = new MiddlewareServerStatus("", "c1", "n1", "php0");
        try {
            assertEquals("0: CWMWS0420I: Start completed for middleware server \"php0\" on node \"n1\"",
                    run(root, "startMiddlewareServer", "-nodeName", "n1", "-serverName", "php0"));
            File pid = new File(temp.getRoot(), "bin/php0.pid");
            // Reads the pid the script wrote. get() throws if no such process exists.
            ProcessHandle server = ProcessHandle.of(Long.parseLong(document(pid.getParentFile(), pid.getName()).trim())).get();
            assertTrue(server.isAlive());
            // The count after the start must be 2.
            assertEquals(2, status.checkForNotification());
            MiddlewareServerStatus later = new MiddlewareServerStatus("", "c1", "n1", "php0");
            later.removeServerStatusListener();
            // A status object made after the start, with its listener already removed, also reads
            // 2.
            assertEquals("a listener made while the server runs", 2, later.checkForNotification());

            assertEquals("0: CWMWS0422I: Stop completed for middleware server \"php0\" on node \"n1\"",
                    run(root, "stopMiddlewareServer", "-nodeName", "n1", "-serverName", "php0"));
            // Waits up to five seconds for the sleep process to exit after the stop, and throws
            // TimeoutException if it is still alive.
            server.onExit().get(5, TimeUnit.SECONDS);
            assertTrue(!pid.exists());
            // The stop raises the count to 3.
            assertEquals(3, status.checkForNotification());
            assertEquals("1: CWMWS0423I: Stop failed for middleware server \"php0\" on node \"n1\"",
                    run(root, "stopMiddlewareServer", "-nodeName", "n1", "-serverName", "php0"));
            assertEquals("1: Value n2 is not valid for parameter nodeName of command startMiddlewareServer.",
                    run(root, "startMiddlewareServer", "-nodeName", "n2", "-serverName", "php0"));
        } finally {
            // Removed in finally, so a failed assertion does not leave the listener registered.
            status.removeServerStatusListener();
        }
    }
}
