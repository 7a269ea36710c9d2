// Stand-in for the application server's peer-to-peer overlay helper: one overlay peer per process, on this machine's loopback interface.
package com.ibm.ws.p2p;

import com.ibm.son.mesh.Config;
import com.ibm.son.mesh.Peer;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.ws.runtime.service.EndPointMgr;
import com.ibm.ws.util.DMgrInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class P2POverlayHelper {
    private static final Map<String, Peer> peers = new HashMap<String, Peer>();

    /**
     * The peer of that name (cell\node\server), started on first use on the overlay end points of the server's
     * serverindex.xml entry (else the ports of Config), booting through the cell's deployment manager's peer.
     */
    public static synchronized Peer getPeer(String name) throws IOException {
        Peer peer = peers.get(name);
        if (peer == null) {
            if ("*".equals(Config.listeningInterface))
                Config.listeningInterface = "127.0.0.1";
            if ("*".equals(Config.identityInterface))
                Config.identityInterface = "127.0.0.1";
            String[] where = name.split("\\\\");
            EndPoint udp = endPoint(where[1], where[2], "OVERLAY_UDP_LISTENER_ADDRESS");
            EndPoint tcp = endPoint(where[1], where[2], "OVERLAY_TCP_LISTENER_ADDRESS");
            Config.localPortUDP = udp == null ? Config.localPortUDP : udp.getPort();
            Config.localPortTCP = tcp == null ? Config.localPortTCP : tcp.getPort();
            try {
                String[] dmgr = DMgrInfo.getDMgrNodeAndServerName(where[0]);
                EndPoint anchor = dmgr == null ? null : endPoint(dmgr[0], dmgr[1], "OVERLAY_UDP_LISTENER_ADDRESS");
                if (anchor != null)
                    Config.addBootHelper(anchor.getHost() + ":" + anchor.getPort());
            } catch (Exception e) {
                throw new IOException("cannot read the overlay end points of " + name, e);
            }
            peer = new Peer(name);
            peers.put(name, peer);
        }
        return peer;
    }

    private static EndPoint endPoint(String node, String server, String name) {
        return new EndPointMgr().getNodeEndPoints(node).getServerEndPoints(server).getEndPoint(name);
    }
}
