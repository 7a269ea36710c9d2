/*
 * Supplies an APCXDMap that holds nothing. Each collection getter builds a new empty set, and
 * every lookup by name returns null. The LRJ comparator orders jobs by hash code. toString prints
 * only the four section labels. The fake manager in the same package creates one of these maps and
 * returns it from all three apply methods.
 */
package com.ibm.apc.xd.mapper.fakeimpls;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.util.Collection;
import java.util.Comparator;

public class APCXDMapFakeImpl implements APCXDMap
{
    // private class constants
    // =======================

    // fully qualified name of this class
    private static final String fullClassName = APCXDMapFakeImpl.class.getName();

    // the actual name of this class with qualifying package stripped off
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);


    // instance methods
    // ================


    public Collection<APCXDNode> getNodeRef()
    {
        // A new set comes back on each call, so anything a caller adds never shows up on a later
        // call; the three getters below work the same way.
        return GenericsHelpers.newHashSet();
    }


    public Collection<APCXDCluster> getClusterRef()
    {
        return GenericsHelpers.newHashSet();
    }


    public Collection<APCXDServer> getServerRef()
    {
        return GenericsHelpers.newHashSet();
    }


    public Collection<APCXDLRJ> getLRJRef()
    {
        return GenericsHelpers.newHashSet();
    }


    public APCXDNode getNode(String fullNodeName)
    {
        // Returns null for every name, including ones taken from the sets above; the three lookups
        // that follow do the same.
        return null;
    }

    public APCXDCluster getCluster(String fullClusterName)
    {
        return null;
    }

    public APCXDServer getServer(String fullServerName)
    {
        return null;
    }

    public APCXDLRJ getLRJ(String fullLrjName)
    {
        return null;
    }


    public Comparator<JobForPlacement> getLRJComparator()
    {
        final class JFPComparator implements Comparator<JobForPlacement>
        {
            public int compare(JobForPlacement first, JobForPlacement second)
            {
                // Orders jobs by the difference of their hash codes. For example, hash codes 7 and
                // 3 give 4, so the first job sorts after the second; equal hash codes give 0.
                return first.hashCode() - second.hashCode();
            }
        }

        return new JFPComparator();
    }


    // overridden methods
    // ==================

    @Override
    public String toString()
    {
        final String newline = PrintUtils.getNewline();

        StringBuffer sb = new StringBuffer();
        sb.append("{").append(shortClassName).append(newline);

        // With a null id, a two-space indent and depth 2, each print call below writes only a
        // section label, because the map has no content.
        final String id = null;
        final String indent = "  ";
        final int depth = 2;

        PrintUtils.print(sb,id,"nodes",indent,depth);
        PrintUtils.print(sb,id,"clusters",indent,depth);
        PrintUtils.print(sb,id,"servers",indent,depth);
        PrintUtils.print(sb,id,"lrjs",indent,depth);

        sb.append("}");

        return sb.toString();
    }

} // public class APCXDMapFakeImpl
