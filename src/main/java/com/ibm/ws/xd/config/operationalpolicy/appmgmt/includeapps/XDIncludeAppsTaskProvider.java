/*
 * Supplies the "DefaultWorkClasses" step of the "importNode" command to the command framework.
 * createCommandStep builds a new IncludeAppsDefaultWorkClass from the step's metadata, while
 * loadCommandStep rebuilds one from stored step data. Both throw CommandNotFoundException for any
 * other command or step name.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt.includeapps;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.ws.xd.config.operationalpolicy.appmgmt.XDInstallApplicationTaskHandler;

public class XDIncludeAppsTaskProvider extends SimpleCommandProvider
{
    private static final TraceComponent tc = Tr.register(XDInstallApplicationTaskHandler.class,
            "admin.operationalpolicy.appmgmt",
            "com.ibm.ws.xd.config.operationalpolicy.appmgmt.policyAppMgmtNLS");
    
    public AbstractCommandStep createCommandStep(AbstractTaskCommand cmd, String stepName)
    throws CommandNotFoundException
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "createCommandStep", new Object[]{cmd, stepName, this});
        }
        // Command and step names must both match exactly, since String.equals is case-sensitive;
        // any other pair falls through to the exception below.
        if (cmd.getName().equals("importNode") && stepName.equals("DefaultWorkClasses"))
        {
            if (tc.isEntryEnabled())
            {
                Tr.exit(tc, "createCommandStep");
            }
            // The step is built from metadata looked up for this command and step name, giving a
            // fresh step rather than one restored from saved data.
            return new IncludeAppsDefaultWorkClass(cmd, getStepMetadata(cmd, stepName));
        }
        throw new CommandNotFoundException(cmd.getName(), stepName);
    }

    public AbstractCommandStep loadCommandStep(AbstractTaskCommand cmd, CommandStepData csd)
    throws CommandNotFoundException, CommandLoadException
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "loadCommandStep", new Object[]{cmd, csd, this});
        }
        // Same match as createCommandStep, but the step name is read from the stored
        // CommandStepData.
        if (cmd.getName().equals("importNode") && csd.getName().equals("DefaultWorkClasses"))
        {
            if (tc.isEntryEnabled())
            {
                Tr.exit(tc, "loadCommandStep");
            }
            // This constructor may itself throw CommandNotFoundException, which this method passes
            // on to its caller.
            return new IncludeAppsDefaultWorkClass(cmd, csd);
        }
        throw new CommandNotFoundException(cmd.getName(), csd.getName());
    }
}
