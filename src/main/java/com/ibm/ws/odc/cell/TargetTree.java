package com.ibm.ws.odc.cell;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

/**
 * The process-wide "target" tree, the in-memory graph of the cell that routing and placement read, and the nodes
 * of this process in it (set by the tree builder once it found them).
 */
public class TargetTree
{
    /**
     * The name under which the ODC manager keeps this tree; getTree always asks for it.
     */
    public static final String NAME = "target";

    /**
     * Each of these is null until its setter runs. Every access holds the class lock, but reading
     * two of them is not one consistent snapshot.
     */
    private static ODCNode myCell;
    private static ODCNode myNode;
    private static ODCNode myServer;
    private static ODCNode myProxyContainer;

    /** the target tree of the ODC manager, made with a cell-group root on first use */
    public static ODCTree getTree()
    {
        try {
            // Every call goes through the manager. The cell-group root type is used only when the
            // tree does not exist yet, and later calls get the same tree.
            return ODCManagerFactory.getManager().getTree( NAME, ODCHelper.getInstance().cellGroup );
        }
        catch ( ODCException e ) {
            // The checked ODCException is wrapped so that callers need not declare it.
            throw new IllegalStateException( "cannot create the ODC target tree", e );
        }
    }

    public static synchronized ODCNode getMyCell()
    {
        return myCell;
    }

    public static synchronized void setMyCell( ODCNode node )
    {
        myCell = node;
    }

    public static synchronized ODCNode getMyNode()
    {
        return myNode;
    }

    public static synchronized void setMyNode( ODCNode node )
    {
        myNode = node;
    }

    public static synchronized ODCNode getMyServer()
    {
        return myServer;
    }

    public static synchronized void setMyServer( ODCNode node )
    {
        myServer = node;
    }

    public static synchronized ODCNode getMyProxyContainer()
    {
        return myProxyContainer;
    }

    public static synchronized void setMyProxyContainer( ODCNode node )
    {
        myProxyContainer = node;
    }
}
