// Stand-in for the application server's peer-to-peer overlay helper: one overlay peer per name, on this machine's loopback interface.
package com.ibm.ws.p2p;

import com.ibm.son.mesh.Config;
import com.ibm.son.mesh.Peer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class P2POverlayHelper {
    private static final Map<String, Peer> peers = new HashMap<String, Peer>();

    /** The peer of that name, started on first use with the ports and boot helpers of Config. */
    public static synchronized Peer getPeer(String name) throws IOException {
        Peer peer = peers.get(name);
        if (peer == null) {
            if ("*".equals(Config.listeningInterface))
                Config.listeningInterface = "127.0.0.1";
            if ("*".equals(Config.identityInterface))
                Config.identityInterface = "127.0.0.1";
            peer = new Peer(name);
            peers.put(name, peer);
        }
        return peer;
    }
}
