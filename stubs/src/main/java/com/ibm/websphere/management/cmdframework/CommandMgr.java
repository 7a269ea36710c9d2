// Stand-in for the application server's admin command manager: creates commands from the registrations the parts ship.
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.ConnectorException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;

import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.ParameterMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.CommandProvider;

/**
 * Command registrations: every class-path resource META-INF/xd-commands/*.properties (read in file name order), one
 * line per command or task step:
 * <pre>
 * commandName = provider.Class [; param, param*, param:Integer, ...]
 * taskName.stepName = provider.Class [; param, ...]
 * taskName. = provider.Class [; param, ...]          (a task command, also when no step is registered for it)
 * </pre>
 * A parameter is a String unless typed with a simple class name (a String value for a java.lang type such as Integer,
 * Long or Boolean is converted); * marks it required. A command with steps is a task
 * command; its steps run in registration order. The provider is a SimpleCommandProvider (or another CommandProvider):
 * a simple command calls its method named after the command, a step comes from its createCommandStep.
 */
public class CommandMgr {
    private static CommandMgr commandMgr;

    private final Map<String, CommandMetadata> commands = new LinkedHashMap<>();
    private final Map<String, CommandProvider> providers = new HashMap<>();

    public static synchronized CommandMgr getCommandMgr() {
        if (commandMgr == null) {
            commandMgr = new CommandMgr();
        }
        return commandMgr;
    }

    /** The command manager of the deployment manager the client reaches (its commands work on the shared config root). */
    public static CommandMgr getClientCommandMgr(com.ibm.websphere.management.AdminClient adminClient) { return getCommandMgr(); }

    private CommandMgr() {
        Map<String, URL> files = new TreeMap<>();
        try {
            for (URL folder : Collections.list(getClass().getClassLoader().getResources("META-INF/xd-commands"))) {
                if (folder.getProtocol().equals("jar")) {
                    for (JarEntry entry : Collections.list(((JarURLConnection) folder.openConnection()).getJarFile().entries())) {
                        String name = entry.getName();
                        if (name.startsWith("META-INF/xd-commands/") && name.endsWith(".properties")) {
                            String file = name.substring(name.lastIndexOf('/') + 1);
                            files.put(file, new URL(folder + "/" + file));
                        }
                    }
                } else {
                    for (File file : new File(folder.toURI()).listFiles((dir, name) -> name.endsWith(".properties"))) {
                        files.put(file.getName(), file.toURI().toURL());
                    }
                }
            }
            for (URL file : files.values()) {
                read(file);
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("cannot read the command registrations", e);
        }
    }

    private void read(URL file) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(file.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] keyValue = line.split("=", 2);
                String[] classAndParameters = keyValue[1].split(";", 2);
                String key = keyValue[0].trim();
                String provider = classAndParameters[0].trim();
                CommandMetadata metadata;
                int dot = key.indexOf('.');
                if (dot < 0) {
                    metadata = commands.get(key);
                    if (metadata == null) {
                        metadata = new CommandMetadata(key, provider);
                        commands.put(key, metadata);
                    }
                    metadata.setProviderClassName(provider);
                } else if (dot == key.length() - 1) {
                    metadata = task(key.substring(0, dot));
                    metadata.setProviderClassName(provider);
                } else {
                    metadata = new CommandStepMetadata(key.substring(dot + 1), provider);
                    task(key.substring(0, dot)).getSteps().add((CommandStepMetadata) metadata);
                }
                if (classAndParameters.length > 1) {
                    for (String parameter : classAndParameters[1].split(",")) {
                        parameter = parameter.trim();
                        boolean required = parameter.endsWith("*");
                        String[] nameAndType = parameter.replace("*", "").split(":");
                        metadata.getParameters().add(new ParameterMetadata(nameAndType[0].trim(),
                                nameAndType.length > 1 ? nameAndType[1].trim() : "String", required));
                    }
                }
            }
        }
    }

    private TaskCommandMetadata task(String name) {
        CommandMetadata known = commands.get(name);
        if (!(known instanceof TaskCommandMetadata)) {
            TaskCommandMetadata task = new TaskCommandMetadata(name, known == null ? null : known.getProviderClassName());
            if (known != null) {
                task.getParameters().addAll(known.getParameters());
            }
            commands.put(name, task);
            return task;
        }
        return (TaskCommandMetadata) known;
    }

    public AdminCommand createCommand(String name)
            throws CommandNotFoundException, CommandLoadException, ConnectorException {
        CommandMetadata metadata = commands.get(name);
        if (metadata == null || metadata.getProviderClassName() == null) {
            throw new CommandNotFoundException(name);
        }
        return getProvider(metadata).createCommand(metadata);
    }

    /** The provider named by a command or step registration, created once per class. */
    public synchronized CommandProvider getProvider(CommandMetadata metadata) throws CommandNotFoundException {
        CommandProvider provider = providers.get(metadata.getProviderClassName());
        if (provider == null) {
            try {
                provider = (CommandProvider) Class.forName(metadata.getProviderClassName()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new CommandNotFoundException(metadata.getName());
            }
            providers.put(metadata.getProviderClassName(), provider);
        }
        return provider;
    }
}
