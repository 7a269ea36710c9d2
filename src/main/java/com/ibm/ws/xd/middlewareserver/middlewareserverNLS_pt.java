package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * NLS Resource Bundle for the middleware servers commands
 */
public class middlewareserverNLS_pt extends ListResourceBundle {
    /**
     * Called by ListResourceBundle to fill its key map the first time a key in this bundle is
     * requested. This bundle is picked for a pt locale, and it is also the parent that pt_BR falls
     * back to.
     */
    @SuppressWarnings("nls")
    public Object[][] getContents() {
        // Returns the static array without copying it, so every caller shares the same rows and
        // must not change them.
        return resources;
    }

    /**
     * Every key and message here is the same English text, not a Portuguese translation, so a user
     * with a pt locale sees English. Any key left out of the pt_BR bundle also resolves through
     * this one. Messages that use {0} and {1} are format patterns taking the server name and then
     * the node name, and that argument order must match every other locale. The leading message ID
     * inside those texts has to agree with the key. The 0506 entry is the one place the interval
     * values are explained: -1 means no automatic discovery, 0 means discovery only at agent
     * startup, and a positive number is the period. The 0507 entry lists the accepted unit words
     * and says milliseconds is the default when no unit is given. The 0512 text ends with trailing
     * spaces, and they are printed as part of the message.
     */
    @SuppressWarnings("nls")
    private static final Object[][] resources = {
                                                  // HELP
                                                  { "CWMWS0401I", // Group
                                                  "Use these commands to retrieve information or control middleware servers" },
                                                  { "CWMWS0402I", // Show server type info
                                                  "Use this command to show information on the server type of a middleware server" },
                                                  { "CWMWS0403I", // Show server info
                                                  "Use this command to show information on the middleware server" },
                                                  { "CWMWS0404I", // List server types
                                                  "Use this command to show all of the middleware server types" },
                                                  { "CWMWS0405I", // Show the server type of a server
                                                  "Use this command to show the server type of a middleware server" },
                                                  { "CWMWS0406I", // Server Name
                                                  "Server Name" },
                                                  { "CWMWS0407I", // Node Name
                                                  "Node Name" },
                                                  { "CWMWS0408I", // List servers of a specific type
                                                  "Use this command to show all of the servers of the specified server type.  If no server type is specified, then all servers are shown" },
                                                  { "CWMWS0409I", // Server Type
                                                  "Server Type" },
                                                  { "CWMWS0410I", // Node Name
                                                  "Node Name" },
                                                  { "CWMWS0411I", // Name of the Middleware Server
                                                  "Name of the Middleware Server" },
                                                  { "CWMWS0412I", // Use this command to start a middleware server
                                                  "Use this command to start a middleware server" },
                                                  { "CWMWS0413I", // Use this command to stop a middleware server
                                                  "Use this command to stop a middleware server" },
                                                  { "CWMWS0420I", // Start completed
                                                  "CWMWS0420I: Start completed for middleware server \"{0}\" on node \"{1}\"" },
                                                  { "CWMWS0421I", // Start failed
                                                  "CWMWS0421I: Start failed for middleware server \"{0}\" on node \"{1}\"" },
                                                  { "CWMWS0422I", // Stop completed
                                                  "CWMWS0422I: Stop completed for middleware server \"{0}\" on node \"{1}\"" },
                                                  { "CWMWS0423I", // Stop failed
                                                  "CWMWS0423I: Stop failed for middleware server \"{0}\" on node \"{1}\"" },
                                                  { "CWMWS0424I", // Use this command to execute an operation on a middleware server
                                                  "Use this command to execute an operation on a middleware server" },
                                                  { "CWMWS0425I", // Operation
                                                  "Operation" },
                                                  { "CWMWS0426I", // Use this command to create a middleware server
                                                  "Use this command to create a middleware server" },
                                                  { "CWMWS0427I", // Use this command to delete a middleware server
                                                  "Use this command to delete a middleware server" },
                                                  { "CWMWS0428I", // Use this command to modify a property on a middleware server
                                                  "Use this command to modify a property on a middleware server" },
                                                  { "CWMWS0429I", // Property key
                                                  "Property key" },
                                                  { "CWMWS0430I", // Property value
                                                  "Property value" },

                                                  { "CWMWS0501I", // Group
                                                  "Use these commands to retrieve information or control middleware descriptors" },
                                                  { "CWMWS0502I", // List the names of all installed descriptors
                                                  "Use this command to list the names of all installed middleware descriptors" },
                                                  { "CWMWS0503I", // Display the contents of the specified descriptor
                                                  "Use this command to display the contents of the specified middleware descriptor" },
                                                  { "CWMWS0504I", // Name of the descriptor
                                                  "Name of the Middleware Descriptor" },
                                                  { "CWMWS0505I", // Modify the discovery interval on a descriptor
                                                  "Use this command to modify the discovery interval of the specified middleware descriptor" },
                                                  { "CWMWS0506I", // Discovery interval
                                                  "The new interval for discovery (\"-1\" means no automatic discovery will occur, \"0\" means discovery will run only at agent startup, positive integer greater than 0 is the interval in which the discovery sensor will be run)" },
                                                  { "CWMWS0507I", // Discovery interval units
                                                  "The units for the discovery interval (\"msec\",\"sec\",\"mins\",\"hrs\",\"days\").  Will default to \"msec\" if not specified.  Only applicable if an interval >0 is specified." },
                                                  { "CWMWS0508I", // Modify a property on a descriptor
                                                  "Use this command to modify a property of a specific version of the middleware platform that the descriptor represents.  If no version is specified, the \"default\" version will be updated." },
                                                  { "CWMWS0509I", // Version
                                                  "Version of middleware this property update is applicable to.  If not specified, the \"default\" version will be updated." },
                                                  { "CWMWS0510I", // Property to be modified
                                                  "The fully qualified name of the property to be updated." },
                                                  { "CWMWS0511I", // New property value
                                                  "The new property value." },
                                                  { "CWMWS0512I", // List versions
                                                  "Use this command to list which versions have specific information provided in the middleware descriptor.  " }
    };

}
