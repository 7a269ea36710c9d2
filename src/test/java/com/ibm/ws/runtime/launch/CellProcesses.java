package com.ibm.ws.runtime.launch;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * A copy of the example profile whose servers listen on free ports, and processes of that cell started by the launcher
 * in JVMs of their own, as a user starts them.
 */
public class CellProcesses {
    public final Path profile;
    private final List<Process> started = new ArrayList<Process>();
    private final Map<Integer, Integer> ports = new HashMap<Integer, Integer>();
    private static final Pattern PORT = Pattern.compile("port=\"(\\d+)\"");

    public CellProcesses(Path profile) throws IOException {
        this.profile = profile;
        Path from = new File("example").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Only regular files are copied; their directories are created on the way.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Resolving through the string lets the relative path come from a different file
                // system than the profile.
                Files.createDirectories(profile.resolve(from.relativize(f).toString()).getParent());
                Files.copy(f, profile.resolve(from.relativize(f).toString()));
            }
        }
        // every port of the copy is a free one, the same in the servers' end points and the virtual hosts
        List<Path> documents = new ArrayList<Path>();
        try (Stream<Path> files = Files.walk(config().toPath())) {
            files.filter(f -> f.endsWith("serverindex.xml") || f.endsWith("virtualhosts.xml")).forEach(documents::add);
        }
        for (Path f : documents) {
            // Only server indexes choose new ports. Virtual hosts reuse the same table, and a port
            // they alone name keeps its number.
            for (Matcher m = PORT.matcher(Files.readString(f)); m.find() && f.endsWith("serverindex.xml");) {
                // A port named by several servers or end points maps to one free port.
                ports.putIfAbsent(Integer.valueOf(m.group(1)), freePort());
            }
        }
        // A second pass, after every server index is read, so a virtual host file walked first
        // still gets the new numbers.
        for (Path f : documents) {
            Files.writeString(f, PORT.matcher(Files.readString(f)).replaceAll(
                m -> "port=\"" + ports.getOrDefault(Integer.valueOf(m.group(1)), Integer.valueOf(m.group(1))) + "\""));
        }
    }

    /** The next port to try: below the range the system hands out to other sockets, which could take one in the meantime. */
    private static int next = 21000 + (int) (ProcessHandle.current().pid() % 500) * 20;

    /**
     * Binds and closes each candidate to find one free now. It wraps from 32000 back to 21000 and
     * loops until one binds. Returning next++ keeps a port from being handed out twice in this
     * JVM; synchronized because next is shared.
     */
    private static synchronized int freePort() {
        for (;; next = next >= 32000 ? 21000 : next + 1) {
            try (ServerSocket free = new ServerSocket(next)) {
                return next++;
            } catch (IOException taken) {
                // the next one
            }
        }
    }

    /** The port of the copy that stands for that port of the example. */
    public int port(int example) {
        // A port that no server index named is absent, and unboxing it throws
        // NullPointerException.
        return ports.get(example);
    }

    public File config() {
        return profile.resolve("config").toFile();
    }

    /** Starts the process (ServerLauncher processType config [node/server]) and waits until it says it started. */
    public Process start(String... args) throws Exception {
        // Launcher arguments are processType, the copy's config root, then any node/server.
        List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), ServerLauncher.class.getName(), args[0], config().getPath()));
        for (int i = 1; i < args.length; i++) command.add(args[i]);
        // a router's heap detection needs this JVM's JVMTI agent and native library path
        for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            // Inserted before -cp so they stay JVM options; after the class name they would be
            // program arguments.
            if (arg.startsWith("-agentpath:") || arg.startsWith("-Djava.library.path=")) command.add(1, arg);
        }
        // Numbered by the count of processes started so far, so each start has its own file:
        // DeploymentManager0.out, then NodeAgent1.out.
        File out = profile.resolve(args[0] + started.size() + ".out").toFile();
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
        started.add(p);
        // Polls for at most 600 * 100 ms = 60 s and returns even without the line. ISO-8859-1
        // decodes any byte, so partial or non-UTF-8 output cannot make the read throw.
        for (int i = 0; i < 600 && !Files.readString(out.toPath(), StandardCharsets.ISO_8859_1).matches("(?s).*\nserver \\S+ started.*"); i++) {
            if (!p.isAlive()) throw new IllegalStateException(args[0] + " ended: " + Files.readString(out.toPath()));
            Thread.sleep(100);
        }
        return p;
    }

    /** Whether the process's output comes to hold a line that matches within that many seconds. */
    public static boolean waitFor(Path output, String line, int seconds) throws Exception {
        // MULTILINE lets ^ and $ match at each line of the output.
        Pattern pattern = Pattern.compile(line, Pattern.MULTILINE);
        for (int i = 0; i < seconds * 10 && !pattern.matcher(Files.readString(output)).find(); i++) {
            Thread.sleep(100);
        }
        // One more look, so a line written during the last sleep still counts.
        return pattern.matcher(Files.readString(output)).find();
    }

    /** Runs an admin command on the cell's config root as the scripting client does; its exit code. */
    public int admin(String... args) throws Exception {
        List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), com.ibm.ws.management.launch.AdminLauncher.class.getName(), config().getPath()));
        command.addAll(List.of(args));
        Process admin = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(profile.resolve("admin.out").toFile()).start();
        if (!admin.waitFor(120, java.util.concurrent.TimeUnit.SECONDS)) admin.destroyForcibly(); // hangs: fails
        // After a forced kill this waits for the end and returns the killed process's exit code.
        return admin.waitFor();
    }

    /** Stops the processes started here and those they started (a node agent's servers). */
    public void stopAll() throws InterruptedException {
        for (Process p : started) {
            // Children are collected while the parent still lives, because once it ends they are
            // no longer found as its descendants.
            p.descendants().forEach(ProcessHandle::destroy);
            p.destroy();
            // Each process has ended before the next is stopped and before this returns.
            p.waitFor();
        }
    }
}
