// Stand-in for the application server's scripting client: runs one admin command on a config session and saves it.
package com.ibm.ws.management.launch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.ws.sm.workspace.WorkSpaceManager;

/**
 * {@code AdminLauncher <configRoot> <commandName> [targetObject] [-param value ...] [-step "[-param value ...]"]}:
 * the command comes from the registrations under META-INF/xd-commands (see CommandMgr); its result is printed (a list
 * one element per line) and the session's workspace is saved to the config root. On failure the message is printed,
 * nothing is saved and the exit code is 1. The process plays the deployment manager that configRoot/launcher.properties
 * names ("DeploymentManager = node/server"), with its system settings ("system.NAME = value"); its admin service also
 * reaches the MBeans of the cell's processes that run (deployment manager, node agents, servers: those of the
 * configuration whose connector answers). The client ends
 * once the listeners that the command added through the admin service are removed.
 */
public class AdminLauncher {

    public static void main(String[] args) throws InterruptedException {
        int code = run(System.out, args);
        AdminService.awaitListenersRemoved(); // a maintenance mode change waits for the placement controller's cycle
        System.exit(code);
    }

    public static int run(PrintStream out, String... args) {
        if (args.length < 2) {
            out.println("usage: AdminLauncher <configRoot> <commandName> [targetObject] [-param value ...] [-step \"[-param value ...]\"]");
            return 2;
        }
        System.setProperty(WorkSpaceManager.CONFIG_ROOT, args[0]);
        System.setProperty("was.repository.root", args[0]);
        com.ibm.websphere.models.config.base.ConfigPackage.registerAll();
        if (AdminServiceFactory.getAdminService() == null) {
            String[] cells = new File(args[0], "cells").list();
            Properties settings = new Properties();
            try (InputStream in = new FileInputStream(new File(args[0], "launcher.properties"))) {
                settings.load(in);
            } catch (IOException e) {
                // no launcher settings: a deployment manager "dmgr" of no node
            }
            for (String key : settings.stringPropertyNames()) {
                if (key.startsWith("system.")) {
                    System.setProperty(key.substring("system.".length()), settings.getProperty(key));
                }
            }
            String[] dmgr = settings.getProperty("DeploymentManager", "/dmgr").split("/");
            AdminServiceFactory.setAdminService(new AdminService(cells == null || cells.length == 0 ? null : cells[0],
                    dmgr[0].isEmpty() ? null : dmgr[0], dmgr[1], AdminService.DEPLOYMENT_MANAGER_PROCESS, "DEPLOYMENT_MANAGER") {
                @Override
                protected Set<String> reached() { // every server of the cell's nodes, of which those whose process runs answer
                    Set<String> processes = new HashSet<String>();
                    File cell = new File(System.getProperty("was.repository.root"), "cells/" + getCellName());
                    String[] nodes = new File(cell, "nodes").list();
                    for (String node : nodes == null ? new String[0] : nodes) {
                        String[] servers = new File(cell, "nodes/" + node + "/servers").list();
                        for (String server : servers == null ? new String[0] : servers) {
                            processes.add(getCellName() + "\\" + node + "\\" + server);
                        }
                    }
                    return processes;
                }
            });
        }
        Session session = new Session();
        ConfigService configService = null;
        try {
            configService = ConfigServiceFactory.createConfigService(true, null);
            AdminCommand command = CommandMgr.getCommandMgr().createCommand(args[1]);
            command.setConfigSession(session);
            int i = 2;
            if (i < args.length && !args[i].startsWith("-")) {
                command.setTargetObject(args[i++]);
            }
            for (; i + 1 < args.length; i += 2) {
                String name = args[i].substring(1);
                String value = args[i + 1];
                if (command instanceof TaskCommand && ((TaskCommand) command).getCommandStep(name) != null && value.startsWith("[")) {
                    String[] stepArgs = value.substring(1, value.length() - 1).trim().split("\\s+");
                    for (int j = 0; j + 1 < stepArgs.length; j += 2) {
                        ((TaskCommand) command).getCommandStep(name).setParameter(stepArgs[j].substring(1), stepArgs[j + 1]);
                    }
                } else {
                    command.setParameter(name, value);
                }
            }
            if (i < args.length) {
                throw new IllegalArgumentException("parameter " + args[i] + " has no value");
            }
            command.validate();
            command.execute();
            CommandResult result = command instanceof TaskCommand ? ((TaskCommand) command).getTaskCommandResult() : command.getCommandResult();
            if (!result.isSuccessful()) {
                throw result.getException();
            }
            print(out, result.getResult());
            configService.save(session, false);
            return 0;
        } catch (Throwable e) {
            out.println(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString());
            return 1;
        } finally {
            try {
                if (configService != null) {
                    configService.discard(session);
                }
            } catch (Exception e) {
                out.println(e.getLocalizedMessage());
            }
        }
    }

    private static void print(PrintStream out, Object result) {
        if (result instanceof Collection) {
            for (Object element : (Collection) result) {
                out.println(element);
            }
        } else if (result != null && result.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(result); i++) {
                out.println(Array.get(result, i));
            }
        } else if (result != null) {
            out.println(result);
        }
    }
}
