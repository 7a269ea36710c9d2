package com.ibm.ws.odc;

import com.ibm.ws.odc.nd.ODCManagerImpl;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCTree;

/**
 * Small ODC helpers about this process and its trees.
 */
public class ODCUtil
{
    /** the tree path of this process's server node: /cell/&lt;cell&gt;/node/&lt;node&gt;/server/&lt;server&gt; */
    public static String getMyServerPath()
    {
        return "/cell/" + Util.getMyCellName() + "/node/" + Util.getMyNodeName() + "/server/" + Util.getMyServerName();
    }

    /** the name this proxy is known by in the cell: node/server */
    public static String getProxyName()
    {
        return Util.getMyNodeName() + "/" + Util.getMyServerName();
    }

    /**
     * Puts the tree under the ODC manager, so the other components of this process find it by name; fails if the
     * manager holds another tree of that name.
     */
    public static void manageTree( ODCTree tree ) throws ODCException
    {
        ODCManager mgr = ODCManagerFactory.getManager();
        if ( ( (ODCManagerImpl) mgr ).manageTree( tree ) != tree )
            throw new ODCException( "tree " + tree.getName() + " is not the one the ODC manager holds" );
    }
}
