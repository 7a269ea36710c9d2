package com.ibm.apc.xd.mapper;

import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.util.Collection;
import java.util.Comparator;

// if a client needs to know about nodes, clusters, servers, or LRJs, it
// asks for the individual interface object
//
public interface APCXDMap
{
    // getters
    // =======

    public abstract Collection<APCXDNode> getNodeRef();


    /**
     * These are reference collections, and each name-based getter looks up a single entry.
     */
    public abstract Collection<APCXDCluster> getClusterRef();


    public abstract Collection<APCXDServer> getServerRef();


    public abstract Collection<APCXDLRJ> getLRJRef();


    // GTW utility getters
    // ===================

    public abstract APCXDNode getNode(String fullNodeName);


    /**
     * Takes the full cluster name, not the short one.
     */
    public abstract APCXDCluster getCluster(String fullClusterName);


    public abstract APCXDServer getServer(String fullServerName);


    public abstract APCXDLRJ getLRJ(String fullLrjName);


    /**
     * Returns the ordering used to sort jobs for placement.
     */
    public abstract Comparator<JobForPlacement> getLRJComparator();

} // public interface APCXDMap
