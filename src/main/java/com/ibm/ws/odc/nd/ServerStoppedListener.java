/*
 * Reacts only when a server other than this process's own server enters STOPPED. It then runs
 * markServerDown as one tree transaction while holding the tree's monitor, so the whole marking is
 * committed together. On failure the transaction is rolled back and the exception rethrown.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.wsgroup.nd.odc.ODCGroup;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

/**
 * When another server's state becomes STOPPED, marks it down in the tree: weight 0, transports inactive, and its
 * applications and modules no longer on it.
 */
public class ServerStoppedListener implements ODCListener
{
    private static final TraceComponent tc = TrUtil.register( ServerStoppedListener.class );
    private final ODCHelper odc;

    public ServerStoppedListener() throws ODCException
    {
        odc = ODCHelper.getInstance();
    }

    public void handleEvent( ODCEvent event ) throws ODCException
    {
        // The cast relies on interestEventTypes asking only for server state events.
        ODCEventSetProperty sp = (ODCEventSetProperty) event;
        ODCNode server = sp.getNode();
        ODCTree tree = server.getTree();
        // A node with no tree is skipped, as is this process's own server.
        if ( !"STOPPED".equals( sp.getNewValue() ) || tree == null || server.isOnMyServer() )
            return;
        if ( tc.isDebugEnabled() )
            Tr.debug( tc, "server stopped: " + server.getPath() );
        // Beginning the transaction under the tree's monitor keeps other synchronized updates from
        // interleaving with it.
        synchronized ( tree ) {
            tree.beginTransaction( "server stopped " + server.getPath() );
            try {
                ODCGroup.markServerDown( server, odc );
                tree.commitTransaction();
            }
            catch ( ODCException e ) {
                // Rolling back first means a failed partial marking is not left in the tree.
                tree.rollbackTransaction();
                throw e;
            }
        }
    }

    public ODCEventType[] interestEventTypes()
    {
        return new ODCEventType[] { odc.serverState };
    }

    public String toString()
    {
        return "ServerStoppedListener";
    }
}
