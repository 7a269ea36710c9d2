/*
 * Supplies the default text for the middleware server and middleware descriptor commands: command
 * help, parameter labels, and start and stop result messages, each stored under a message ID. It
 * is the base of a ResourceBundle family. When ResourceBundle.getBundle resolves this base name
 * for a locale, it searches the matching suffixed class (_de, _en, _es, _fr) first and uses this
 * class as that bundle's parent, so any key missing there is answered from here. The keys must
 * stay identical across these classes so that each lookup resolves in every locale.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * The JDK's ListResourceBundle turns the array returned by getContents into a lookup map the first
 * time a key is requested, and then reuses that map. The array is therefore read once per bundle
 * instance.
 */
public class middlewareserverNLS extends ListResourceBundle {

    /**
     * This override widens the inherited protected method to public. Each row must be a
     * two-element pair of a String key and its value, because ListResourceBundle throws
     * NullPointerException while building its map if a key or value is null.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. Using resources before its
        // declaration is fine, because static initialisation finishes when the class loads, before
        // any instance can call this method.
        return resources;
    }

    /**
     * IDs in the 04xx range belong to the server commands and IDs in the 05xx range to the
     * descriptor commands. In 0420I to 0423I, {0} is the server name and {1} the node name, and
     * each of these texts repeats its own ID as a prefix. 0407I and 0410I are separate keys that
     * share the same text. If a key were listed twice, the later row would overwrite the earlier
     * one as the map is built.
     */
    private static final Object[][] resources = {
            { "CWMWS0401I", "Use these commands to retrieve information or control middleware servers" },
            { "CWMWS0402I", "Use this command to show information on the server type of a middleware server" },
            { "CWMWS0403I", "Use this command to show information on the middleware server" },
            { "CWMWS0404I", "Use this command to show all of the middleware server types" },
            { "CWMWS0405I", "Use this command to show the server type of a middleware server" },
            { "CWMWS0406I", "Server Name" }, { "CWMWS0407I", "Node Name" },
            { "CWMWS0408I", "Use this command to show all of the servers of the specified server type.  If no server type is specified, then all servers are shown" },
            { "CWMWS0409I", "Server Type" }, { "CWMWS0410I", "Node Name" },
            { "CWMWS0411I", "Name of the Middleware Server" },
            { "CWMWS0412I", "Use this command to start a middleware server" },
            { "CWMWS0413I", "Use this command to stop a middleware server" },
            { "CWMWS0420I", "CWMWS0420I: Start completed for middleware server \"{0}\" on node \"{1}\"" },
            { "CWMWS0421I", "CWMWS0421I: Start failed for middleware server \"{0}\" on node \"{1}\"" },
            { "CWMWS0422I", "CWMWS0422I: Stop completed for middleware server \"{0}\" on node \"{1}\"" },
            { "CWMWS0423I", "CWMWS0423I: Stop failed for middleware server \"{0}\" on node \"{1}\"" },
            { "CWMWS0424I", "Use this command to execute an operation on a middleware server" },
            { "CWMWS0425I", "Operation" },
            { "CWMWS0426I", "Use this command to create a middleware server" },
            { "CWMWS0427I", "Use this command to delete a middleware server" },
            { "CWMWS0428I", "Use this command to modify a property on a middleware server" },
            { "CWMWS0429I", "Property key" }, { "CWMWS0430I", "Property value" },
            { "CWMWS0501I", "Use these commands to retrieve information or control middleware descriptors" },
            { "CWMWS0502I", "Use this command to list the names of all installed middleware descriptors" },
            { "CWMWS0503I", "Use this command to display the contents of the specified middleware descriptor" },
            { "CWMWS0504I", "Name of the Middleware Descriptor" }, 
            { "CWMWS0505I", "Use this command to modify the discovery interval of the specified middleware descriptor" },
            { "CWMWS0506I", "The new interval for discovery (\"-1\" means no automatic discovery will occur, \"0\" means discovery will run only at agent startup, positive integer greater than 0 is the interval in which the discovery sensor will be run)" },
            { "CWMWS0507I", "The units for the discovery interval (\"msec\",\"sec\",\"mins\",\"hrs\",\"days\").  Will default to \"msec\" if not specified.  Only applicable if an interval >0 is specified." },
            { "CWMWS0508I", "Use this command to modify a property of a specific version of the middleware platform that the descriptor represents.  If no version is specified, the \"default\" version will be updated." },
            { "CWMWS0509I", "Version of middleware this property update is applicable to.  If not specified, the \"default\" version will be updated." },
            { "CWMWS0510I", "The fully qualified name of the property to be updated." },
            { "CWMWS0511I", "The new property value." },
            { "CWMWS0512I", "Use this command to list which versions have specific information provided in the middleware descriptor.  " }
    };
}
