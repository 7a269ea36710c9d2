/*
 * Task command that creates a dynamic cluster from foreign servers. ForeignServersTaskCommand
 * loads and validates the cluster name and the server list, and loadParameters adds an optional
 * properties parameter. executeCommand then hands the config session, the config service and all
 * three values to DynamicClusterCommandHelper and returns the ObjectName the helper gives back.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

import java.util.Properties;

import javax.management.ObjectName;

public class CreateDynamicClusterFromForeignServers extends ForeignServersTaskCommand {

    Properties dynamicClusterProperties = null;
    
    public CreateDynamicClusterFromForeignServers(TaskCommandMetadata tcMetaData) throws CommandNotFoundException {
        super(tcMetaData);
    }
    
    public CreateDynamicClusterFromForeignServers(CommandData data) throws CommandNotFoundException, CommandLoadException {
        super(data);
    }
    
    protected void loadParameters() throws InvalidParameterNameException
    {
        super.loadParameters();
        // dynamicClusterProperties is an optional parameter
        Object tmpProps = this.getParameter("dynamicClusterProperties");
        // When the parameter is absent, the field stays null and null is passed to the helper. A
        // value of another type fails the cast with ClassCastException.
        if (tmpProps != null)
            this.dynamicClusterProperties = (Properties) tmpProps;
    }
    
    /**
     * Validate the parameters for this command. If any errors occur during 
     * validation an exception will be thrown. 
     */
    protected void validateParameters() throws Exception
    {
        super.validateParameters();
    }

    /**
     * Executes the task command. This creates the dynamic cluster
     * from the foreign servers.
     */
    protected ObjectName executeCommand() throws Exception
    {
        // The locale reaches the helper through a static setter, so it must be set before the
        // create call for the helper's messages to use this command's locale.
        DynamicClusterCommandHelper.setLocale(this.getLocale());
        return DynamicClusterCommandHelper.createDynamicClusterFromForeignServers(this.getConfigSession(), 
                this.getConfigService(), this.dynamicClusterName, this.foreignServers, this.dynamicClusterProperties);
    }
}
