/*
 * Command provider that maps middleware server command names to their command classes, both when a
 * command is created from metadata and when it is loaded from saved command data; names it does
 * not handle go to SimpleCommandProvider. It also has three list methods that take an
 * AdminCommand, return type lists from MiddlewareServerAdminUtils and turn a WorkSpaceException
 * into a ConfigServiceException. Two private static helpers ask the workspace metadata helper
 * whether a node is on z/OS, either a named node or the first node the configuration resolves.
 */
package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.wsspi.management.commands.server.DeleteServerTemplate;

import java.util.List;

import javax.management.ObjectName;

/**
 * This class implements command processor for Middleware Server configuration
 * commands.
 */
public class MiddlewareServerConfigCommands extends SimpleCommandProvider {
    // trace
    private static TraceComponent tc = Tr.register(
                                                   MiddlewareServerConfigCommands.class, "management",
                                                   "com.ibm.ws.xd.middlewareserver.middlewareserverNLS");

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider#
     * createCommand(com.ibm.websphere.management.cmdframework.commandmetadata
     * .CommandMetadata)
     */
    public AbstractAdminCommand createCommand(CommandMetadata info)
                    throws CommandNotFoundException {
        // Names are matched with exact, case-sensitive equals against each literal in turn.
        String commandName = info.getName();

        // check if its a command implemented in this class
        if (commandName.equals("createMiddlewareServerTemplate")) {
            // Every branch casts to TaskCommandMetadata, so metadata of another kind for one of
            // these names throws ClassCastException.
            return new CreateMiddlewareServerTemplate(
                            (TaskCommandMetadata) info);
        }
        else if (commandName.equals("createMiddlewareServer")) {
            return new CreateMiddlewareServer((TaskCommandMetadata) info);
        }
        else if (commandName.equals("deleteMiddlewareServerTemplate")) {
            // The template delete uses the general DeleteServerTemplate command rather than a
            // middleware-specific class.
            return new DeleteServerTemplate((TaskCommandMetadata) info);
        }
        else if (commandName.equals("deleteMiddlewareServer")) {
            return new DeleteMiddlewareServer((TaskCommandMetadata) info);
        }
        else if (commandName.equals("getMiddlewareServerType")) {
            return new GetMiddlewareServerType((TaskCommandMetadata) info);
        }
        else if (commandName.equals("listMiddlewareServers")) {
            return new ListMiddlewareServers((TaskCommandMetadata) info);
        }
        else if (commandName.equals("showMiddlewareServerInfo")) {
            return new ShowMiddlewareServerInfo((TaskCommandMetadata) info);
        }
        else if (commandName.equals("startMiddlewareServer")) {
            return new StartMiddlewareServer((TaskCommandMetadata) info);
        }
        else if (commandName.equals("stopMiddlewareServer")) {
            return new StopMiddlewareServer((TaskCommandMetadata) info);
        }
        else if (commandName.equals("executeMiddlewareServerOperation")) {
            return new ExecuteMiddlewareServerOperation(
                            (TaskCommandMetadata) info);
        }
        else if (commandName.equals("modifyForeignServerProperty")) {
            return new ModifyForeignServerProperty((TaskCommandMetadata) info);
        }
        else {
            // pass command creation on to base class
            return super.createCommand(info);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.websphere.management.cmdframework.provider.
     * SimpleCommandProvider#loadCommand
     * (com.ibm.websphere.management.cmdframework.commanddata.CommandData)
     */
    public AbstractAdminCommand loadCommand(CommandData info)
                    throws CommandNotFoundException, CommandLoadException {
        // Same command names as createCommand, in a different order, but each command is rebuilt
        // from saved CommandData, so no metadata cast is needed.
        String commandName = info.getName();

        // check if its a command implemented in this class
        if (commandName.equals("createMiddlewareServerTemplate")) {
            return new CreateMiddlewareServerTemplate(info);
        }
        else if (commandName.equals("deleteMiddlewareServerTemplate")) {
            return new DeleteServerTemplate(info);
        }
        else if (commandName.equals("createMiddlewareServer")) {
            return new CreateMiddlewareServer(info);
        }
        else if (commandName.equals("deleteMiddlewareServer")) {
            return new DeleteMiddlewareServer(info);
        }
        else if (commandName.equals("getMiddlewareServerType")) {
            return new GetMiddlewareServerType(info);
        }
        else if (commandName.equals("listMiddlewareServers")) {
            return new ListMiddlewareServers(info);
        }
        else if (commandName.equals("showMiddlewareServerInfo")) {
            return new ShowMiddlewareServerInfo(info);
        }
        else if (commandName.equals("startMiddlewareServer")) {
            return new StartMiddlewareServer(info);
        }
        else if (commandName.equals("stopMiddlewareServer")) {
            return new StopMiddlewareServer(info);
        }
        else if (commandName.equals("executeMiddlewareServerOperation")) {
            return new ExecuteMiddlewareServerOperation(info);
        }
        else if (commandName.equals("modifyForeignServerProperty")) {
            return new ModifyForeignServerProperty(info);
        }
        else {
            // Names not listed above are left to the base provider to load.
            return super.loadCommand(info);
        }
    }

    // Lists the middleware server types known to the configuration.
    public List listMiddlewareServerTypes(AdminCommand adminCmd) throws Exception {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "listMiddlewareServerTypes", new Object[] { adminCmd });
        }

        // assume no type found.
        List msFactoryTypes = null;

        try {
            // The list from the utility is returned unchanged, null included; adminCmd is only
            // traced.
            msFactoryTypes = MiddlewareServerAdminUtils.listMiddlewareServerTypes();
        } catch (WorkSpaceException e) {
            // A workspace failure becomes a ConfigServiceException that keeps the cause and its
            // localized message; any other exception passes through the throws clause.
            throw new ConfigServiceException(e, e.getLocalizedMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "listMiddlewareServerTypes", new Object[] { msFactoryTypes });
        }
        return msFactoryTypes;
    }

    // Lists the foreign server types known to the configuration.
    public List listForeignServerTypes(AdminCommand adminCmd) throws Exception {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "listForeignServerTypes", new Object[] { adminCmd });
        }

        // assume no type found.
        List foreignServerTypes = null;
        try {
            // process the request
            foreignServerTypes = MiddlewareServerAdminUtils.listForeignServerTypes();
        } catch (WorkSpaceException e) {
            // Same conversion as for middleware server types, so callers only need to handle
            // configuration exceptions.
            throw new ConfigServiceException(e, e.getLocalizedMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "listForeignServerTypes", new Object[] { foreignServerTypes });
        }
        return foreignServerTypes;
    }

    // Lists the WAS server types known to the configuration.
    public List listWASServerTypes(AdminCommand adminCmd) throws Exception {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "listWASServerTypes", new Object[] { adminCmd });
        }

        // assume no type found.
        List wasServerTypes = null;
        try {
            // process the request
            wasServerTypes = MiddlewareServerAdminUtils.listWASServerTypes();
        } catch (WorkSpaceException e) {
            // Same conversion again; the three list methods differ only in which utility method
            // they call.
            throw new ConfigServiceException(e, e.getLocalizedMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "listWASServerTypes", new Object[] { wasServerTypes });
        }
        return wasServerTypes;
    }

    private static boolean isNodeZOS(Session session, String nodeName) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isNodeZOS", nodeName);

        // The workspace behind the session supplies the metadata helper that knows each node's
        // platform.
        WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
        boolean rc = false;
        // The result is exactly what the metadata helper reports for the named node; rc starts
        // false, so the method returns false unless the helper says true.
        if (workspace.getMetadataHelper().isNodeZOS(nodeName)) {
            rc = true;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "isNodeZOS", new Boolean(rc));

        return rc;

    }

    // Checks only the first node that the configuration resolves.
    private static boolean isAnyNodeZOS(ConfigService cs, Session session) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isAnyNodeZOS");

        boolean rc = false;
        // resolve returns every Node in the configuration; with none, rc stays false.
        ObjectName[] nodes = (ObjectName[]) cs.resolve(session, "Node");
        if (nodes.length > 0) {
            // The display name of the node is the node name that the metadata helper expects.
            String nodeName = ConfigServiceHelper.getDisplayName(nodes[0]);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "NodeName: " + nodeName);
            // Only the first node's platform decides the result; e.g. a z/OS node in second place
            // gives false when the first node is not z/OS.
            rc = WorkspaceHelper.getWorkspace(session).getMetadataHelper().isNodeZOS(nodeName);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "isAnyNodeZOS", new Boolean(rc));

        return rc;

    }
}
