/*
 * Builds a copy of the example configuration for tests and makes the JVM act as that cell's
 * deployment manager. create copies example/config into a new temporary directory, writes the
 * placement controller settings and any extra files under the cell, then points the repository and
 * config root system properties at the copy and installs a deployment manager AdminService. The
 * properties and admin service are JVM-wide, so each call redirects later lookups to the newest
 * copy, and a shutdown hook removes each copy when the JVM exits.
 */
package com.ibm.apc.xd;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.base.ConfigPackage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/** A copy of the example cell in a temporary folder, with the placement controller enabled, run as its deployment manager. */
public class ApcTestCell {
    /**
     * Cell name used both for the directory under cells/ and for the admin service, so the two
     * must stay equal.
     */
    public static final String CELL = "exampleCell";

    /** The placement controller's settings: enabled, approval timeout 5 min, operation timeout 10 min. */
    public static final String APC_SERVICE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><appplacement:AppPlacementController"
            + " xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
            + " xmlns:appplacement=\"http://www.ibm.com/websphere/appserver/schemas/6.0/appplacement.xmi\" enable=\"true\""
            + " approvalTimeOut=\"5\" serverOperationTimeOut=\"1\" minTimeBetweenPlacementChange=\"0\""
            + " minTimeBetweenPlacementChangeUnits=\"2\"/>";

    /** Copies the example config root with APC_SERVICE; extra files are written as (cell path, content) pairs. */
    public static File create(String... extra) throws IOException {
        Path src = new File("example/config").toPath();
        final Path dst = Files.createTempDirectory("apcCell");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (Stream<Path> files = Files.walk(dst)) {
                // Reverse order puts each entry before its parent directory, so directories are
                // empty when deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }));
        try (Stream<Path> s = Files.walk(src)) {
            // Files.walk lists a directory before its contents, so each target directory exists
            // before files are copied into it.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t);
            }
        }
        Files.writeString(dst.resolve("cells/" + CELL + "/apcservice.xml"), APC_SERVICE);
        // Arguments are read as pairs, e.g. ("a/b.xml", "<x/>") writes cells/exampleCell/a/b.xml;
        // a trailing unpaired argument is skipped.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            Path f = dst.resolve("cells/" + CELL + "/" + extra[i]);
            Files.createDirectories(f.getParent());
            Files.writeString(f, extra[i + 1]);
        }
        File root = dst.toFile();
        System.setProperty("xd.enabled", "true");
        System.setProperty("xd.enabled.OO", "true");
        System.setProperty("was.repository.root", root.getPath());
        System.setProperty("xd.config.root", root.getPath());
        // server.root is the temporary directory's parent, not the copy itself.
        System.setProperty("server.root", root.getParent());
        ConfigPackage.registerAll();
        AdminServiceFactory.setAdminService(new AdminService(CELL, "dmgrNode", "dmgr", AdminService.DEPLOYMENT_MANAGER_PROCESS,
                "DEPLOYMENT_MANAGER"));
        return root;
    }
}
