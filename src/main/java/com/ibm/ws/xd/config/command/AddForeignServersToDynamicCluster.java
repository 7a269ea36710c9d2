package com.ibm.ws.xd.config.command;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

import java.util.Properties;

import javax.management.ObjectName;

public class AddForeignServersToDynamicCluster extends ForeignServersTaskCommand {

    /**
     * Never set in this command; only the create command reads dynamic cluster properties.
     */
    Properties dynamicClusterProperties = null;
    
    public AddForeignServersToDynamicCluster(TaskCommandMetadata tcMetaData) throws CommandNotFoundException {
        super(tcMetaData);
    }
    
    public AddForeignServersToDynamicCluster(CommandData data) throws CommandNotFoundException, CommandLoadException {
        super(data);
    }
    
    protected void loadParameters() throws InvalidParameterNameException
    {
        super.loadParameters();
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
     * Executes the task command.  
     * Adds the foreign servers to the dynamic cluster and returns the
     * resulting ObjectName.
     */
    protected ObjectName executeCommand() throws Exception
    {
        DynamicClusterCommandHelper.setLocale(this.getLocale());
        return DynamicClusterCommandHelper.addForeignServersToDynamicCluster(this.getConfigSession(), 
                this.getConfigService(), this.dynamicClusterName, this.foreignServers);
    }
}
