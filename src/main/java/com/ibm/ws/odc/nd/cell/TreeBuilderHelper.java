package com.ibm.ws.odc.nd.cell;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.RepositoryFactory;
import com.ibm.wsspi.odc.ODCHelper;

import java.io.File;
import java.io.FileFilter;

/**
 * What a tree builder knows about its process: the ODC schema helper, this process's cell, node and server, its
 * role, and the cell configuration under the config root (cells/&lt;cell&gt;[/nodes/&lt;node&gt;[/servers/&lt;server&gt;]]).
 * The last builder made is the one getInstance hands back.
 */
public abstract class TreeBuilderHelper
{
    /**
     * The builder made last; null until the first one is constructed. Read it only through
     * getInstance, which takes the same class lock.
     */
    private static TreeBuilderHelper instance;

    protected final ODCHelper odc;
    public final String myCellName;
    public final String myNodeName;
    public final String myServerName;
    public final boolean inDMgr;
    public final boolean inNodeAgent;
    public final boolean inAppServer;
    /** this process keeps the master configuration: a deployment manager or a standalone server */
    public final boolean ownsConfig;
    /** the config root directory */
    public final String configRoot;
    /** the document URI prefix of the cell's applications: cells/&lt;cell&gt;/applications/ */
    public final String applicationsDir;

    /**
     * Accepts only directories, so a listing with it yields the child scope directories and skips
     * files.
     */
    protected final FileFilter directoryFilter = new FileFilter() {
        public boolean accept( File f )
        {
            return f.isDirectory();
        }
    };

    protected TreeBuilderHelper() throws Exception
    {
        odc = ODCHelper.getInstance();
        AdminService admin = AdminServiceFactory.getAdminService();
        myCellName = admin.getCellName();
        myNodeName = admin.getNodeName();
        myServerName = admin.getProcessName();
        inDMgr = Util.isDmgr();
        inNodeAgent = Util.isNodeAgent();
        // True only for a server type of exactly APPLICATION_SERVER; a null type gives false.
        inAppServer = "APPLICATION_SERVER".equals( admin.getServerType() );
        ownsConfig = inDMgr || Util.isStandAlone();
        configRoot = System.getProperty( "was.repository.root" );
        applicationsDir = "cells/" + myCellName + "/applications/";
        // Published last, once every field of this class is set, under the class lock that
        // getInstance also takes.
        synchronized ( TreeBuilderHelper.class ) {
            instance = this;
        }
    }

    public static synchronized TreeBuilderHelper getInstance()
    {
        return instance;
    }

    /** the configuration repository of that scope; node and server may be null */
    public Repository getRepository( String cell, String node, String server ) throws Exception
    {
        return RepositoryFactory.createRepository( configRoot, cell, node, server );
    }

    /** the configuration directory of that scope; node and server may be null */
    public String getDir( String cell, String node, String server )
    {
        // A node is needed before a server counts. With root /r, cell c, node n and server s this
        // is /r/cells/c/nodes/n/servers/s on Unix; with a null node it is /r/cells/c, whatever
        // server is.
        String dir = joinDir( joinDir( configRoot, "cells" ), cell );
        if ( node != null ) {
            dir = joinDir( joinDir( dir, "nodes" ), node );
            if ( server != null )
                dir = joinDir( joinDir( dir, "servers" ), server );
        }
        return dir;
    }

    public String joinDir( String a, String b )
    {
        // Joins with the platform separator, unlike applicationsDir, which always uses '/'.
        return a + File.separator + b;
    }
}
