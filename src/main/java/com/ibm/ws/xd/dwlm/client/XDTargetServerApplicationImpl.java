package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.dwlm.client.TargetServerApplicationImpl;
import com.ibm.ws.dwlm.client.TargetServerImpl;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/** An application on a server, as a target of requests of the router. */
public class XDTargetServerApplicationImpl extends TargetServerApplicationImpl {
    /**
     * The same object as the server passed to the constructor, held with its XD type so the XD
     * state checks need no cast.
     */
    public final XDTargetServerImpl xdServer;

    public XDTargetServerApplicationImpl(TargetServerImpl server, ODCNode serverAppNode, XDTargetSelectorImpl selector) {
        super(server, serverAppNode);
        // Throws ClassCastException unless the server is an XDTargetServerImpl.
        xdServer = (XDTargetServerImpl) server;
    }

    /** The clone id of the server, or null. */
    public String getCloneId() throws ODCException {
        // A server without an ODC node has no clone id, and null is returned.
        ODCNode node = xdServer.getMyODCNode();
        return node == null ? null : (String) node.getProperty(XDODCHelper.getXdInstance().serverCloneId);
    }

    /**
     * Makes this the target of the request, through the server's transport of that protocol: null when done, else
     * why it cannot take the request.
     */
    public String setTargetInfo(XDDWLMClientServiceContextImpl ctx, String protocol) throws ODCException {
        // The checks run in this order, and the first one that fails gives the reason. ctx is
        // changed only after all of them pass, so a refused call leaves it as it was.
        if (!xdServer.isStarted()) return "server " + xdServer + " is not started";
        // Only the mode that takes the server out refuses here. A server in affinity mode still
        // passes.
        if (xdServer.isBreakMM()) return "server " + xdServer + " is in maintenance mode";
        if (!"STARTED".equals(odcNode.getProperty(XDODCHelper.getXdInstance().serverApplicationState)))
            return "application " + getApplicationName() + " is not started on " + xdServer;
        TargetDescriptor td = xdServer.getTargetDescriptor(protocol);
        if (td == null) return "server " + xdServer + " has no " + protocol + " transport";
        ctx.setTargetServerApp(this);
        ctx.getHttpProxyServiceContext().setTargetDescriptor(td);
        return null;
    }
}
