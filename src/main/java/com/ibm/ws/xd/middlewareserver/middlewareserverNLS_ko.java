/*
 * Supplies the Korean texts for the middleware command messages through Java's ListResourceBundle
 * mechanism. When a Korean locale is requested, ResourceBundle.getBundle picks this class by its
 * _ko suffix. It then calls getContents once and indexes the returned key/value pairs for later
 * getString or getObject lookups. The keys are message IDs in two numbered ranges, 04xx and 05xx,
 * each opened by a group entry. A key that has no entry here is looked up in the parent bundle of
 * the locale chain. The only data is the static table, set once at class initialization.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * NLS Resource Bundle for the middleware servers commands
 */
public class middlewareserverNLS_ko extends ListResourceBundle {
    /**
     * The "nls" token only silences IDE warnings about string literals that are not externalized;
     * javac ignores tokens it does not know. getContents must stay public with this exact
     * signature, because ListResourceBundle calls it to load the table. The class also relies on
     * its implicit public no-argument constructor so that ResourceBundle can create it by
     * reflection.
     */
    @SuppressWarnings("nls")
    public Object[][] getContents() {
        // The same static array comes back on every call instead of a freshly built one.
        // ListResourceBundle reads it only when the first lookup needs it and copies the pairs
        // into its own map. Every row must therefore be a two-element array with a non-null String
        // key and a non-null value; a null in either place throws a NullPointerException while the
        // bundle loads. If a key appeared twice, the later row would replace the earlier one. Keys
        // match exactly and are case-sensitive, so getString("CWMWS0420I") finds the row below,
        // but a lowercase ID would miss and fall through to the parent bundle.
        return resources;
    }

    @SuppressWarnings("nls")
    private static final Object[][] resources = {
                                                  // HELP
                                                  { "CWMWS0401I", // Group
                                                  "\uc774\ub7ec\ud55c \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc815\ubcf4 \uac80\uc0c9 \ub610\ub294 \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \uc81c\uc5b4" },
                                                  { "CWMWS0402I", // Show server type info
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\uc758 \uc720\ud615\uc5d0 \ub300\ud55c \uc815\ubcf4 \ud45c\uc2dc" },
                                                  { "CWMWS0403I", // Show server info
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\uc5d0 \ub300\ud55c \uc815\ubcf4 \ud45c\uc2dc" },
                                                  { "CWMWS0404I", // List server types
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \uc720\ud615\uc744 \ubaa8\ub450 \ud45c\uc2dc\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624." },
                                                  { "CWMWS0405I", // Show the server type of a server
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\uc758 \uc11c\ubc84 \uc720\ud615\uc744 \ud45c\uc2dc\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624." },
                                                  { "CWMWS0406I", // Server Name
                                                  "\uc11c\ubc84 \uc774\ub984" },
                                                  { "CWMWS0407I", // Node Name
                                                  "\ub178\ub4dc \uc774\ub984" },
                                                  { "CWMWS0408I", // List servers of a specific type
                                                  "\uc9c0\uc815\ub41c \uc11c\ubc84 \uc720\ud615\uc758 \uc11c\ubc84\ub97c \ubaa8\ub450 \ud45c\uc2dc\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624. \uc11c\ubc84 \uc720\ud615\uc774 \uc9c0\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc744 \uacbd\uc6b0 \ubaa8\ub4e0 \uc11c\ubc84\uac00 \ud45c\uc2dc\ub429\ub2c8\ub2e4." },
                                                  { "CWMWS0409I", // Server Type
                                                  "\uc11c\ubc84 \uc720\ud615" },
                                                  { "CWMWS0410I", // Node Name
                                                  "\ub178\ub4dc \uc774\ub984" },
                                                  { "CWMWS0411I", // Name of the Middleware Server
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \uc774\ub984" },
                                                  { "CWMWS0412I", // Use this command to start a middleware server
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\ub97c \uc2dc\uc791\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624." },
                                                  { "CWMWS0413I", // Use this command to stop a middleware server
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\ub97c \uc911\uc9c0\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624." },
                                                  { "CWMWS0420I", // Start completed
                                                  "CWMWS0420I: \"{1}\" \ub178\ub4dc\uc758 \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \"{0}\"\uc744(\ub97c) \uc2dc\uc791\ud588\uc74c" },
                                                  { "CWMWS0421I", // Start failed
                                                  "CWMWS0421I: \"{1}\" \ub178\ub4dc\uc758 \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \"{0}\"\uc744(\ub97c) \uc2dc\uc791\ud558\uc9c0 \ubabb\ud588\uc74c" },
                                                  { "CWMWS0422I", // Stop completed
                                                  "CWMWS0422I: \"{1}\" \ub178\ub4dc\uc758 \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \"{0}\"\uc744(\ub97c) \uc911\uc9c0\ud588\uc74c" },
                                                  { "CWMWS0423I", // Stop failed
                                                  "CWMWS0423I: \"{1}\" \ub178\ub4dc\uc758 \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84 \"{0}\"\uc744(\ub97c) \uc911\uc9c0\ud558\uc9c0 \ubabb\ud588\uc74c" },
                                                  { "CWMWS0424I", // Use this command to execute an operation on a middleware server
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\uc5d0 \ub300\ud574 \uc870\uc791 \uc2e4\ud589" },
                                                  { "CWMWS0425I", // Operation
                                                  "\uc870\uc791" },
                                                  { "CWMWS0426I", // Use this command to create a middleware server
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\ub97c \uc791\uc131\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624." },
                                                  { "CWMWS0427I", // Use this command to delete a middleware server
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\ub97c \uc0ad\uc81c\ud558\ub824\uba74 \uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624." },
                                                  { "CWMWS0428I", // Use this command to modify a property on a middleware server
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \ubbf8\ub4e4\uc6e8\uc5b4 \uc11c\ubc84\uc5d0\uc11c \ud2b9\uc131 \uc218\uc815" },
                                                  { "CWMWS0429I", // Property key
                                                  "\ud2b9\uc131 \ud0a4" },
                                                  { "CWMWS0430I", // Property value
                                                  "\ud2b9\uc131 \uac12" },

                                                  { "CWMWS0501I", // Group
                                                  "\uc774\ub7ec\ud55c \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc815\ubcf4 \uac80\uc0c9 \ub610\ub294 \ubbf8\ub4e4\uc6e8\uc5b4 \uc124\uba85\uc790 \uc81c\uc5b4" },
                                                  { "CWMWS0502I", // List the names of all installed descriptors
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc124\uce58\ub41c \ubaa8\ub4e0 \ubbf8\ub4e4\uc6e8\uc5b4 \uc124\uba85\uc790\uc758 \uc774\ub984 \ud45c\uc2dc" },
                                                  { "CWMWS0503I", // Display the contents of the specified descriptor
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc9c0\uc815\ub41c \ubbf8\ub4e4\uc6e8\uc5b4 \uc124\uba85\uc790\uc758 \ucee8\ud150\uce20 \ud45c\uc2dc" },
                                                  { "CWMWS0504I", // Name of the descriptor
                                                  "\ubbf8\ub4e4\uc6e8\uc5b4 \uc124\uba85\uc790 \uc774\ub984" },
                                                  { "CWMWS0505I", // Modify the discovery interval on a descriptor
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc9c0\uc815\ub41c \ubbf8\ub4e4\uc6e8\uc5b4 \uc124\uba85\uc790\uc758 \ubc1c\uacac \uac04\uaca9 \uc218\uc815" },
                                                  { "CWMWS0506I", // Discovery interval
                                                  "\uc0c8 \ubc1c\uacac \uac04\uaca9(\"-1\"\uc740 \uc790\ub3d9 \ubc1c\uacac\uc774 \ubc1c\uc0dd\ud558\uc9c0 \uc54a\uc74c\uc744 \uc758\ubbf8\ud568, \"0\"\uc740 \uc5d0\uc774\uc804\ud2b8 \uc2dc\uc791 \uc2dc\uc5d0\ub9cc \ubc1c\uacac\uc774 \uc2e4\ud589\ub428\uc744 \uc758\ubbf8\ud568, 0\ubcf4\ub2e4 \ud070 \uc591\uc758 \uc815\uc218\ub294 \ubc1c\uacac \uc13c\uc11c\uac00 \uc2e4\ud589\ub418\ub294 \uac04\uaca9\uc784)" },
                                                  { "CWMWS0507I", // Discovery interval units
                                                  "\ubc1c\uacac \uac04\uac01\uc758 \ub2e8\uc704(\"msec\", \"sec\", \"mins\", \"hrs\", \"days\"). \uc9c0\uc815\ub418\uc9c0 \uc54a\uc744 \uacbd\uc6b0 \uae30\ubcf8\uac12\uc740 \"msec\"\uc785\ub2c8\ub2e4. 0\ubcf4\ub2e4 \ud070 \uac04\uaca9\uc774 \uc9c0\uc815\ub420 \uacbd\uc6b0\uc5d0\ub9cc \ud574\ub2f9\ub429\ub2c8\ub2e4." },
                                                  { "CWMWS0508I", // Modify a property on a descriptor
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \uc124\uba85\uc790\uac00 \ud45c\uc2dc\ud558\ub294 \ubbf8\ub4e4\uc6e8\uc5b4 \ud50c\ub7ab\ud3fc \ud2b9\uc815 \ubc84\uc804\uc758 \ud2b9\uc131 \uc218\uc815. \ubc84\uc804\uc774 \uc9c0\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc744 \uacbd\uc6b0 \"\uae30\ubcf8\" \ubc84\uc804\uc774 \uac31\uc2e0\ub429\ub2c8\ub2e4." },
                                                  { "CWMWS0509I", // Version
                                                  "\uc774 \ud2b9\uc131 \uac31\uc2e0\uc774 \uc801\uc6a9 \uac00\ub2a5\ud55c \ubbf8\ub4e4\uc6e8\uc5b4\uc758 \ubc84\uc804. \uc9c0\uc815\ub418\uc9c0 \uc54a\uc740 \uacbd\uc6b0 \"\uae30\ubcf8\" \ubc84\uc804\uc774 \uac31\uc2e0\ub429\ub2c8\ub2e4." },
                                                  { "CWMWS0510I", // Property to be modified
                                                  "\uac31\uc2e0\ub420 \ud2b9\uc131\uc758 \uc644\uc804\ud55c \uc774\ub984\uc785\ub2c8\ub2e4." },
                                                  { "CWMWS0511I", // New property value
                                                  "\uc0c8 \ud2b9\uc131 \uac12" },
                                                  { "CWMWS0512I", // List versions
                                                  "\uc774 \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec \ubbf8\ub4e4\uc6e8\uc5b4 \uc124\uba85\uc790\uc5d0 \uc81c\uacf5\ub41c \ud2b9\uc815 \uc815\ubcf4\uac00 \uc788\ub294 \ubc84\uc804 \ub098\uc5f4" },
    };

}
