package com.ibm.ws.runtime.launch;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * A copy of the example profile whose cell talks on a free port, and processes of that cell started by the launcher
 * in JVMs of their own, as a user starts them.
 */
public class CellProcesses {
    public final Path profile;
    private final List<Process> started = new ArrayList<Process>();

    public CellProcesses(Path profile) throws IOException {
        this.profile = profile;
        Path from = new File("example").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Files.createDirectories(profile.resolve(from.relativize(f).toString()).getParent());
                Files.copy(f, profile.resolve(from.relativize(f).toString()));
            }
        }
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Path dmgrIndex = config().toPath().resolve("cells/exampleCell/nodes/dmgrNode/serverindex.xml");
        Files.writeString(dmgrIndex, Files.readString(dmgrIndex).replace("port=\"9352\"", "port=\"" + port + "\""));
    }

    public File config() {
        return profile.resolve("config").toFile();
    }

    /** Starts the process (ServerLauncher processType config [node/server]) and waits until it says it started. */
    public Process start(String... args) throws Exception {
        List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), ServerLauncher.class.getName(), args[0], config().getPath()));
        for (int i = 1; i < args.length; i++) command.add(args[i]);
        File out = profile.resolve(args[0] + started.size() + ".out").toFile();
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
        started.add(p);
        for (int i = 0; i < 600 && !Files.readString(out.toPath(), StandardCharsets.ISO_8859_1).matches("(?s).*\nserver \\S+ started.*"); i++) {
            if (!p.isAlive()) throw new IllegalStateException(args[0] + " ended: " + Files.readString(out.toPath()));
            Thread.sleep(100);
        }
        return p;
    }

    /** Runs an admin command on the cell's config root as the scripting client does; its exit code. */
    public int admin(String... args) throws Exception {
        List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), com.ibm.ws.management.launch.AdminLauncher.class.getName(), config().getPath()));
        command.addAll(List.of(args));
        return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(profile.resolve("admin.out").toFile()).start().waitFor();
    }

    public void stopAll() throws InterruptedException {
        for (Process p : started) {
            p.destroy();
            p.waitFor();
        }
    }
}
