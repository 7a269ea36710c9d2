/*
 * A command provider that builds admin commands by name for the command framework. The one name it
 * knows maps to the inner CheckDynamicClusterCommand, and any other name raises
 * CommandNotFoundException. The inner command's execute does nothing, and its private check method
 * holds the node group logic. check looks up the group's dynamic clusters in a workspace and
 * rejects any cluster that has applications installed or is not in manual operational mode;
 * otherwise it deletes the cluster from that workspace. getFormattedMessage localises keys against
 * the same resource bundle that ConfigHelperUtil's trace uses.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandProvider;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.dc.DynamicClusterConfigManager;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterAppInstallException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterDeletionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterHasActiveMembers;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterInvalidOperationalModeException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerFactory;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CheckDynamicClustersProvider extends CommandProvider {

    private static final TraceComponent tc = Tr.register(CheckDynamicClustersProvider.class, null, null);

    /**
     * Construct an instance of the appropriate AbstractAdminCommand given the
     * passed in metadata object. So far there is one command, 
     * checkDynamicClustersForNodeGroupRemoval.
     * Request to construct an unknown command will return a CommandNotFoundException
     * being thrown.
     */
    public AbstractAdminCommand createCommand(CommandMetadata cmMetaData) throws CommandNotFoundException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createCommand");

        AbstractAdminCommand command = null;

        Tr.debug(tc, cmMetaData.toString());
        String commandName = cmMetaData.getName();

        if (tc.isDebugEnabled())
            Tr.debug(tc, "Trying to create new " + commandName + " task command.");

        //check to see which task command we are creating here, if it is known then create that else
        //throw an exception.
        if(commandName.equals("checkDynamicClustersForNodeGroupRemoval")){
            // The command is an inner, non-static class, so the new command is bound to this
            // provider instance. Name matching is exact and case-sensitive, so any other spelling
            // falls through to the exception.
            command = new CheckDynamicClusterCommand (cmMetaData); 
            return command;
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "Cannot find command " + commandName + "to create.");

        // Any name other than the one above ends here, because there is no default command.
        throw new CommandNotFoundException(commandName);
    }
    
    /**
     * Holds a fresh CommandResultImpl from construction onward. Since execute is empty, running
     * the command leaves that result as it was after reset.
     */
    public class CheckDynamicClusterCommand extends AbstractAdminCommand {
        
        /**
         * Constructs a new concrete task command for checking the 
         * dynamic clusters of a node group.
         */
        public CheckDynamicClusterCommand (CommandMetadata metaData) {
            super(metaData);
            // Attaching and resetting the result in the constructor gives the command an empty
            // result object from the start, because execute never sets one.
            CommandResultImpl result = new CommandResultImpl();
            setCommandResult(result);
            result.reset();  
        }
        
        /**
         * Create a parameterized message from the given key and arguments.
         * <p>
         * Look in the resource bundle for a value for the key; if nothing is
         * found then just return the unparameterized string as a last ditch
         * effort to let the caller have something that makes sense.
         * <p>
         * 
         * @param key - bundle lookup key
         * @param args - optional insert parms for the message
         * @param unparameterizedMessage - if a value cannot be found for the key, just return this
         * return the parameterized message string
         */
        private String getFormattedMessage(String key, Object args[], String unparameterizedMessage)
        {

            try {
                ResourceBundle resources = ResourceBundle.getBundle("com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc", getLocale());
                // ResourceBundle.getString throws MissingResourceException for an unknown key,
                // which routes to the fallback branch below. A bundle missing for the locale takes
                // the same route.
                String nlsPattern0 = resources.getString(key);

                if (nlsPattern0 == null) {
                    return unparameterizedMessage;
                }

                // Example: a pattern "Cluster {0} removed" with args {"dc1"} gives "Cluster dc1
                // removed".
                String s = MessageFormat.format(nlsPattern0, args);
                return s;
            } catch (MissingResourceException mre) {
                // With no fallback the method returns null. Otherwise the fallback itself is used
                // as a MessageFormat pattern, so placeholders in it are filled from args in the
                // same way.
                if (unparameterizedMessage == null) {
                    return unparameterizedMessage;
                } else {
                    String s = MessageFormat.format(unparameterizedMessage, args);
                    return s;
                }
            } catch (NullPointerException npe) {
                // return unparameterizedMessage directly.
                return unparameterizedMessage;
            }

        }
        
        /**
         * Empty, so running this command through the framework performs no check and no deletion.
         */
        public void execute() {

        }
        
        /**
         * Deletions are made in the passed workspace, and nothing here saves it. The method
         * returns null for a group with no dynamic clusters and "warning.cluster.removed" once the
         * loop has finished.
         */
        private String check (String currentNodeGroupName, WorkSpace workSpace) throws DynamicClusterAppInstallException,
                                                                DynamicClusterHasActiveMembers,
                                                                DynamicClusterInvalidOperationalModeException, DynamicClusterDeletionException {

            if (tc.isEntryEnabled())
                Tr.entry(tc, "check", new Object[] { currentNodeGroupName, workSpace, this});

            DynamicClusterConfigManager dynamicClusterConfigMgr;

            Collection dynamicClusters = new ArrayList();
            
            // If the lookup fails, the check stops with an exception rather than treating the
            // group as having no clusters.
            try {
                dynamicClusters = DynamicClusterConfigUtil.getDynamicClusters( currentNodeGroupName, workSpace);
            } catch (WorkSpaceException ex) {
                if (tc.isDebugEnabled()) { 
                    Tr.debug(tc, "Workspace Exception encountered");
                }
                // Both lookup handlers wrap the cause in an unchecked exception that carries the
                // group name. A lookup failure therefore never surfaces as one of the declared
                // exception types.
                throw new RuntimeException("Unable to get dynamic clusters of node group " + currentNodeGroupName, ex);
            } catch (Exception e){
                if (tc.isDebugEnabled()) { 
                    Tr.debug(tc, "Runtime Exception encountered");
                }
                e.printStackTrace();
                throw new RuntimeException("Unable to get dynamic clusters of node group " + currentNodeGroupName, e);
            }
            
            Iterator dyCursor = dynamicClusters.iterator();
            
            //If there are no dynamic clusters, just return
            if( !dyCursor.hasNext()){
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Node group has no dynamic clusters");
                // Null, rather than the warning key, tells the caller that the group had no
                // clusters to check.
                return null;
            }

            while( dyCursor.hasNext()) {
                RepositoryContext dynamicCluster = (RepositoryContext) dyCursor.next();
                String dynamicClusterName = dynamicCluster.getName();
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Checking cluster " + dynamicClusterName);
                try {
                    
                    // A cluster with applications installed is rejected before its mode is read or
                    // anything is deleted.
                    if ( DynamicClusterConfigUtil.containsApplications( dynamicClusterName, workSpace)) {
                        throw new DynamicClusterAppInstallException( dynamicClusterName);
                    }
                    
                    // The manager is fetched from the factory again for each cluster.
                    dynamicClusterConfigMgr = DynamicClusterConfigManagerFactory.getDynamicClusterConfigManager();
                    String operationalMode = dynamicClusterConfigMgr.getOperationalMode( dynamicClusterName, workSpace );
                    
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, dynamicClusterName + " is in mode " + operationalMode);
                    
                    // Only the exact string "manual" lets deletion go ahead, and any other mode
                    // rejects the cluster. The order is applications, then mode, then delete, so a
                    // cluster is removed only after both checks pass.
                    if( !operationalMode.equals( "manual" )){
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, dynamicClusterName + " is not in manual mode");
                        throw new DynamicClusterInvalidOperationalModeException( dynamicClusterName );
                    }

                    // Clusters removed on earlier iterations stay deleted in the workspace if a
                    // later cluster raises an exception that leaves this method.
                    dynamicClusterConfigMgr.deleteDynamicCluster( dynamicClusterName, workSpace );

                } catch ( DynamicClusterHasActiveMembers dynamicClusterHasActiveMembers ) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Dynamic cluster has active members exception");
                    // Rethrown as a new exception built from the cluster name, so the caller gets
                    // the name but not the original stack.
                    throw new DynamicClusterHasActiveMembers( dynamicClusterName );
                } catch ( DynamicClusterDeletionException ex ) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Dynamic cluster delete exception");
                    // A deletion failure stops the loop and reaches the caller unchanged.
                    throw ex;
                } catch ( DynamicClusterNotFoundException ex ) {
                    // Not-found, workspace, IO and runtime failures are only logged, and the loop
                    // then moves on to the next cluster.
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Dynamic cluster " + dynamicClusterName + " not found");
                } catch ( WorkSpaceException ex ){
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Workspace Exception encountered");
                } catch (IOException ex) { 
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "IOException encountered");
                } catch (RuntimeException e){
                    if (tc.isDebugEnabled()){
                        Tr.debug(tc, "Runtime exception encountered");
                    }
                    e.printStackTrace();
                    
                }
            }
            
            if (tc.isDebugEnabled())         
                Tr.debug(tc, "Node group has no dynamic clusters out of manual mode");
            // Returned even when the logging handlers above skipped some clusters, so it does not
            // prove that every cluster was deleted.
            return "warning.cluster.removed";
        }
    }
    
    /**
     * Non-static inner class, so an instance can only be created through an enclosing provider
     * instance.
     */
    public class NodeGroupDynamicClusterException extends Exception {

        
        public NodeGroupDynamicClusterException(String message) {
            super(message);
        }
    }
}
