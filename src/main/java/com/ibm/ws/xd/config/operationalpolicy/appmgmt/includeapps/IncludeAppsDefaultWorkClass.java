/*
 * Runs as an import step of a task command: after the inherited import work, it creates default
 * work classes through admin commands that share the task's config session. Every edition of each
 * workspace application gets an ASP work class. Each application with editions also gets one ARP
 * work class, for its active edition or, if none is active, for the first edition listed. Then
 * each system application gets both a system SP and a system RP work class. Failures are recorded
 * on the task command result as a ConfigArchiveException instead of being thrown, and the step
 * does nothing if that result is already unsuccessful.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt.includeapps;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassException;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.wsspi.configarchive.ConfigArchiveException;
import com.ibm.wsspi.configarchive.ImportStep;

import java.util.List;

public class IncludeAppsDefaultWorkClass extends ImportStep
{
    private static final TraceComponent tc = Tr.register(IncludeAppsDefaultWorkClass.class,
            "admin.operationalpolicy.appmgmt",
            "com.ibm.ws.xd.config.operationalpolicy.appmgmt.policyAppMgmtNLS");
    
    public IncludeAppsDefaultWorkClass(AbstractTaskCommand owner, CommandMetadata md)
    {
        super(owner, md);
    }

    public IncludeAppsDefaultWorkClass(AbstractTaskCommand owner, CommandData data)
            throws CommandNotFoundException
    {
        super(owner, data);
    }

    @Override
    protected void executeStep()
    {   
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "executeStep", this);
        }
        
        // The task result is shared by the task's steps, so an earlier failure makes this step
        // return at once, and later failures here are written to this same result.
        TaskCommandResultImpl tcr = (TaskCommandResultImpl) taskCmd.getTaskCommandResult();
        if (!tcr.isSuccessful())
        {
            return;
        }
        try
        {
            // Inherited import work runs first; if it throws, no work classes are created and the
            // catch below records the failure.
            super.executeStep();
            // create workclasses for each app
            AdminCommand aspCommand = CommandMgr.getCommandMgr().createCommand("createDefaultASPWorkClass");
            // Each command object is created once and reused for every application; only its
            // appname parameter changes on each issueCommand call.
            AdminCommand arpCommand = CommandMgr.getCommandMgr().createCommand("createDefaultARPWorkClass");
            // Both commands use the task's own config session, so their changes are made in the
            // same session as the import.
            aspCommand.setConfigSession(taskCmd.getConfigSession());
            arpCommand.setConfigSession(taskCmd.getConfigSession());
            
            WorkSpace workSpace =  WorkspaceHelper.getWorkspace(taskCmd.getConfigSession());
            String[] apps = ApplicationUtil.listApplications(workSpace);
            for (int i = 0; i < apps.length; i++)
            {
                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "application: " + apps[i]);
                }
                String[] deployments = ApplicationUtil.listApplicationEditions(apps[i], workSpace);
                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "deployments.length: " + deployments.length);
                }
                // An empty string means no active edition has been seen yet; if several editions
                // are active, the last one in list order wins, e.g. editions [a, b, c] with b and
                // c active gives ARP for c, and none active gives ARP for a.
                String active = "";
                for (int j = 0; j < deployments.length; j++)
                {
                    if (tc.isDebugEnabled())
                    {
                        Tr.debug(tc, "deployment: " + deployments[j]);
                    }
                    // create a default ASP workclass for every edition of every app
                    issueCommand(aspCommand, deployments[j]);
                    
                    // find the active edition, if it exists
                    if (EditionHelper.isAppActive(deployments[j]))
                    {
                        active = deployments[j];
                    }
                }
                // if there is no active edition of this app, and there is at least
                // one edition of this app, then create an ARP workclass for the
                // first edition in the list returned by ApplicationUtil.listApplicationEditions
                if (active.equals("") && deployments.length > 0)
                {
                    issueCommand(arpCommand, deployments[0]);
                }
                else if (deployments.length > 0)
                {
                    issueCommand(arpCommand, active);
                }
            }
            
            // create system work classes
            AdminCommand systemSPCommand = CommandMgr.getCommandMgr().createCommand("createDefaultSystemSPWorkClass");
            AdminCommand systemRPCommand = CommandMgr.getCommandMgr().createCommand("createDefaultSystemRPWorkClass");
            systemSPCommand.setConfigSession(taskCmd.getConfigSession());
            systemRPCommand.setConfigSession(taskCmd.getConfigSession());
            List<String> systemApps = ApplicationUtil.listSystemApplications();
            for (String systemApp : systemApps)
            {
                // The SP command runs before the RP command, so if it fails the RP work class for
                // that system application is not attempted.
                issueCommand(systemSPCommand, systemApp);
                issueCommand(systemRPCommand, systemApp);
            }
        }
        catch (Throwable t)
        {
            FFDCFilter.processException(
                t,
                "com.ibm.ws.xd.config.operationalpolicy.appmgmt.includeapps.executeStep",
                "48");
            // Storing the exception on the result lets the method return normally; commands that
            // ran before the failure are not undone by this step.
            tcr.setException(new ConfigArchiveException(t, "create default work class step failed"));
        }
        
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "executeStep");
        }
    }

    /**
     * Sets the appname parameter, runs the command directly, and turns an unsuccessful command
     * result into a WorkClassException carrying the message key and application name, which
     * executeStep's catch then records.
     */
    private void issueCommand(AdminCommand command, String appName) throws InvalidParameterValueException,
    InvalidParameterNameException, WorkClassException
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "issueCommand", new Object[]{command, appName, this});
        }
        command.setParameter("appname", appName);
        // this will be executed as part of a taskCommand, but we still need
        // to call execute directly
        command.execute();
        // Success is read from the command's own result after execute, since a failed command is
        // reported there rather than by an exception.
        if (!command.getCommandResult().isSuccessful())
        {
            throw new WorkClassException("ERROR_CREATING_DEFAULT_WORK_CLASS", appName);
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "issueCommand");
        }
    }

}
