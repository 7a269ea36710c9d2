package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.externalnode.ExternalNodeStatsServiceFactory;
import com.ibm.ws.vm.runtime.VVCapMsg;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.xd.arfm.config.ConfigTracker;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.IntegerCache;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.OverheadMessage;
import com.ibm.wsmm.proxy.ProxyAdapter;
import com.ibm.wsmm.proxy.WsmmOdcMgr;
import com.ibm.wsspi.externalnode.ExternalNodeInfo;
import com.ibm.wsspi.externalnode.ExternalNodeStatsService;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ReadCapacity
{
    private static final TraceComponent tc =
        Tr.register(ReadCapacity.class,
                    "WSMM",
                    "com.ibm.wsmm.proxy.nls.Messages");
    private static final TraceComponent detailTc =
        Tr.register("detail." + ReadCapacity.class.getName(),
                    "WSMM_DETAIL",
                    "com.ibm.wsmm.proxy.nls.Messages");
    private final IntegerCache fIntCache;
    public static interface BalancerStateReader
    {
        Boolean isInWeb(String nodeName);
    }
    /*
     * Configuration data that can come directly from
     * the central repository:
     */
    // Handle to the configuration data.:
    private ODCTree         fTree         = null;
    // Helper that defines the ODC node types and properties
    private XDODCHelper     fOdc          = null;
    // Name of the cell for which configuration is sought:
    // ----------------------------------------------------
    private String fCellName = null;
    // ----------------------------------------------------
    // Name of the ODR cell, if a name exists:
    // null otherwise.
    // ----------------------------------------------------
    private String fODRCellName = null;
    // ----------------------------------------------------
    // Answer of the getAlphaMessage request:
    // ----------------------------------------------------
    private AlphaMessage fAlphaMsg = null;
    // ----------------------------------------------------
    // Answer of the getOverheadMessage request:
    // ----------------------------------------------------
    private OverheadMessage fOverheadMsg = null;
    // ----------------------------------------------------
    // External nodes and placements read from the ODR cell:
    // ----------------------------------------------------
    private ExternalPlacementInfo fExternalNodes = null;

    // Cell nodes from the central repository.
    private ODCNode fCell = null;
    private ODCNode fODRCell = null;

    // The response, fit into a single CapacityMessage.

    private String[]  fAnsSids;
    private byte[][] fAnsPlmtNums;
    private float[]  fAnsNodeSpeeds;
    private float[]  fAnsResNodeSpeeds;
    private float[]  fAnsNodeBkgndSpeeds;
    private byte[][] fAnsDivisors;
    private int[][]   fAnsStkWgt;
    private int[][]   fAnsSeatLimits;
    private String[]  fAnsFqNodeNames;
    private String[]  fAnsRelNodeNames;
    private String[]  fAnsFqResNodeNames;
    private String[]  fAnsRelResNodeNames;
    private String[]  fAnsModuleNames;
    private boolean[] fAnsModuleIsDynamic;
    private boolean[] fAnsInGroup;
    private Map       fAnsNodeGroups;
    private Map fAnsFqModToFqNg;
    private float[] fAnsPotentialCpuSpeed;
    private Map<String, Set<XdServer>> fAnsFqModToRunningServers = null;
    private Map<XdServer, Integer> fAnsMaxHeapSizes = null;
    private Map<String, Map<String, Map<String, Integer>>> fAnsTLOs = null;
    private Map<String, Map<String, Set<String>>> fMemOverloadedServers = null;

    //Framework to retrieve external node information
    private ExternalNodeStatsService fENSS = null;
    // ----------------------------------------------------
    //Save over multiple calls. Contains clusters we've
    //already warned about (so we don't warn a second time).
    private static Set fWarnedStaticCluster = new HashSet();

    /*
     * Working data
     */
    // Mapping from node name context to node index.
    // The index is the row or column number corresponding to that node
    // in the placement and other matrices.
    private Map fNodesToIndex;
    private Map fReservedNodeToIndex;
    private Map fDeploymentTargetToIndex;

    // Which of the deployment targets are dynamic, by index
    private Vector fModuleIsDynamic;
    private Hashtable fLiveLimits;

//Boolean constants:
    private final static Boolean sfTrue = Boolean.TRUE;
    private final static Boolean sfFalse = Boolean.FALSE;
    private BalancerStateReader fBSR = null;

    private static final int hugeSeats = 14000; // 14K
    // Constructor:
    public ReadCapacity(IntegerCache ic)
    {
        fIntCache = ic;

        fENSS = ExternalNodeStatsServiceFactory.getExternalNodeStatsService();
    }; // end of constructor.
    //
    public CapacityMessage getCapacity(
        ODCTree                   tree,
        XDODCHelper               odc,
        String                    cellName,
        String                    odrCellName,
        AlphaMessage              aMsg,
        OverheadMessage           oMsg,
        BalancerStateReader       bsr,
        ConfigTracker             tracker)
    {
        try
        {
            // Pick up the general arguments:
            // ---------------------------------------------------
            fTree = tree;
            fOdc = odc;
            fCellName = cellName;
            fODRCellName = odrCellName;
            // ---------------------------------------------------
            fAlphaMsg = aMsg;
            fOverheadMsg = oMsg;
            fBSR = bsr;

            // Determine basic placement environment configuration:
            // This will also build auxiliary data structures, e.g.
            // maps from names to indices.

            initialize();
            getNodesAndModules();

            // The sizes are logged before initialAnswer because they set the matrix dimensions:
            // (nm + enm) rows by (nn + enn) columns.
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "nm="  + fDeploymentTargetToIndex.size()
                        + ", nn="  + fNodesToIndex.size()
                        + ", rn="  + fReservedNodeToIndex.size()
                        + ", enn=" + fExternalNodes.nn
                        + ", enm=" + fExternalNodes.nd);
            } // end if
            // The order matters: initialAnswer sizes arrays from the index maps filled by
            // getNodesAndModules, and processExternalNodes writes after the regular rows and
            // columns.
            initialAnswer();
            fillinClusterNames();
            processNodes();
            processExternalNodes();

            // Without a tracker -1 is passed, so no override is given.
            int magicN = (tracker != null) ? tracker.getMagicNOverride() : -1;

            CapacityMessage cMsg =
                new CapacityMessage("SetCapacity",
                                    ProxyAdapter.getConstellation(fCellName),
                                    magicN,
                                    fAnsSids,
                                    fAnsPlmtNums,
                                    fAnsNodeSpeeds,
                                    fAnsNodeBkgndSpeeds,
                                    fAnsDivisors,
                                    fAnsStkWgt,
                                    fAnsSeatLimits,
                                    fAnsFqNodeNames,
                                    fAnsRelNodeNames,
                                    fAnsModuleNames,
                                    fAnsModuleIsDynamic,
                                    fAnsInGroup,
                                    fAnsFqResNodeNames,
                                    fAnsRelResNodeNames,
                                    fAnsResNodeSpeeds,
                                    fAnsNodeGroups,
                                    fAnsFqModToFqNg,
                                    fLiveLimits,
                                    fAnsFqModToRunningServers,
                                    fAnsMaxHeapSizes,
                                    fAnsTLOs,
                                    fMemOverloadedServers,
                                    fAnsPotentialCpuSpeed);

            // ----------------------------------------------------
            // Fill in the VM/PM data of the VVStateSensor into the Capacity Msg
            // ----------------------------------------------------
            VVStateSensor vvss = VVStateSensor.getInstance();
            // This must run before the node speed and overhead steps below, which read the machine
            // arrays it fills in.
            VVCapMsg.fillCapacityMessage(vvss, cMsg);

            if (tc.isDebugEnabled())
                Tr.debug(tc, "Unadjusted nodespeed = " + WsmmUtils.fmt(cMsg.nodeSpeeds));

            // ----------------------------------------------------
            // Adjust node speeds of uncapped nodes using the
            // potential cpu speed of their machines.
            // -----------------------------------------------------

            adjustUncappedNodespeed(cMsg);

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Adjusted nodespeed   = " + WsmmUtils.fmt(cMsg.nodeSpeeds));
            }

            // -------------------------------------------
            // Add the background speeds of VMs and PMs
            // in the answer.
            // -------------------------------------------

            addVMPMOverheads(cMsg);

            return(cMsg);
        }//end try
        catch (ODCException e)
        {
            Tr.error(tc, "RdCp_Failed", new Object[]{fCellName, WsmmUtils.fmt(e)});

            return(null);
        } catch (RuntimeException e)
        {
            Tr.error(tc, "RdCp_Failed", new Object[]{fCellName, WsmmUtils.fmt(e)});

            return(null);
        }//end catch
    }; // end of Read Capacity


    /**
     * Replaces a node speed with the potential CPU speed of its physical machine when that speed
     * is positive; zero or negative values keep the configured speed.
     */
    private void adjustUncappedNodespeed(CapacityMessage cMsg)
    {
        if (cMsg.potentialCpuSpeed != null && cMsg.potentialCpuSpeed.length > 0)
        {
            // For each physical machine; check whether
            // the potential cpu speed is positive. If so
            // then overwrite the node speed

            int pmLen = cMsg.potentialCpuSpeed.length;

            for (int pmindex = 0; pmindex < pmLen; pmindex++)
            {
                // Assumes physicalMachines is at least as long as potentialCpuSpeed; the index
                // found in nodeToMachine is also used as the node speed index.
                int nodeidx =  getIndexOfNodeName(
                                   cMsg.physicalMachines[pmindex],
                                   cMsg);

                if (nodeidx >= 0)
                {
                    float pspeed = cMsg.potentialCpuSpeed[pmindex];
                    if (pspeed > 0)
                    {
                        cMsg.nodeSpeeds[nodeidx] = pspeed;
                    }
                }
            }
        }
    }

    // Accounts for background speeds of VMs and PMs.
    private void addVMPMOverheads(CapacityMessage cMsg)
    {

        if (cMsg.physicalMachines != null)
        {
            if (cMsg.physicalMachines.length > 0)
            {
                cMsg.pmBackgroundSpeeds = new float[cMsg.physicalMachines.length];

                if (fOverheadMsg != null && fOverheadMsg.pms != null)
                {
                    for (int pmidx = 0; pmidx < fOverheadMsg.pms.length; pmidx++)
                    {
                        int ansidx =
                            getIndexOfPM(fOverheadMsg.pms[pmidx].getId(), cMsg);

                        if (ansidx >= 0)
                        {
                            cMsg.pmBackgroundSpeeds[ansidx] =
                                fOverheadMsg.pmBackgrounds[pmidx];
                        }
                    }
                } // end if consult overhead message.
            } // PMs exist
        } // Physical machines defined.

        if (cMsg.virtualMachines != null)
        {
            if (cMsg.virtualMachines.length > 0)
            {
                cMsg.vmBackgroundSpeeds = new float[cMsg.virtualMachines.length];

                if (fOverheadMsg != null && fOverheadMsg.vms != null)
                {
                    for (int vmidx = 0; vmidx < fOverheadMsg.vms.length; vmidx++)
                    {
                        int ansidx =
                            getIndexOfVM(fOverheadMsg.vms[vmidx].getId(), cMsg);

                        if (ansidx >= 0)
                        {
                            cMsg.vmBackgroundSpeeds[ansidx] =
                                fOverheadMsg.vmBackgrounds[vmidx];
                        }
                    }
                } // end if consult overhead message.
            } // VMs exist
        } // Virtual Machines defined.
    }

    /**
     * Returns the first position whose value equals the name, or -1; a null name throws.
     */
    private int getIndexOfNodeName(
        String nodeName,
        CapacityMessage cMsg)
    {
        int len = cMsg.nodeToMachine.length;

        for (int i = 0; i < len; i++)
        {
            if (nodeName.equals(cMsg.nodeToMachine[i]))
            {
                return(i);
            }
        }

        return -1; // Did not find a node
    }
    private int getIndexOfPM(
        String pname,
        CapacityMessage cMsg)
    {
        int len = cMsg.physicalMachines.length;

        for (int i = 0; i < len; i++)
        {
            if (pname.equals(cMsg.physicalMachines[i]))
            {
                return(i);
            }
        }

        return -1; // Did not find a machine
    }
    private int getIndexOfVM(
        String pname,
        CapacityMessage cMsg)
    {
        int len = cMsg.virtualMachines.length;

        for (int i = 0; i < len; i++)
        {
            if (pname.equals(cMsg.virtualMachines[i]))
            {
                return(i);
            }
        }

        return -1; // Did not find a machine
    }

    private void initialize()
        throws ODCException
    {
        // Find the cell in the central repo:
        // ---------------------------------------------------

        ODCNode root = fTree.getRoot();

        // Both cells are looked up by name; fODRCellName may be null when there is no ODR cell.
        fCell = root.getNode(fOdc.cell, fCellName);
        fODRCell = root.getNode(fOdc.cell, fODRCellName);

        fExternalNodes = ExternalPlacementFromOdc.fetch(fOdc,
                                                        fOdc.cellExternalPlacement,
                                                        fODRCell,
                                                        fODRCellName);

        fAnsNodeGroups = new HashMap();
        fAnsFqModToFqNg = new HashMap();

        fNodesToIndex = new HashMap();
        fReservedNodeToIndex = new HashMap();
        fDeploymentTargetToIndex = new HashMap();
        fModuleIsDynamic = new Vector();

        fAnsFqModToRunningServers = new HashMap();

        fAnsMaxHeapSizes = new HashMap<XdServer, Integer>();
        fAnsTLOs = new HashMap();
        fMemOverloadedServers = new HashMap();

        // Make sure that there's at least one entry in livelimits.
        int hhl = Integer.MAX_VALUE;

        if (fCell.getProperty(fOdc.cellMaxHttpLiveRequests) != null)
        {
            hhl = fCell.getIntProperty(fOdc.cellMaxHttpLiveRequests);
        }
        fLiveLimits = new Hashtable(1);
        fLiveLimits.put("HTTP", fIntCache.get(hhl));
    }

    private void getNodesAndModules()
        throws ODCException
    {
        // Node-group clusters are registered first, so dynamic clusters get the lowest target
        // indices; static clusters come later from the nodes.
        getDynamicClusters(); // Node groups and dynamic clusters
        getNodesAndClusters(); // Nodes and static clusters
    }

    private void addDeploymentTarget(ODCNode clus)
    {
        // Adding a target twice has no effect, so one cluster reached through several node groups
        // or nodes keeps a single index.
        if (!fDeploymentTargetToIndex.containsKey(clus)) //Don't know cluster, add it
        {
            String nodeGroup = null;
            String clusterType = null;

            try
            {
                ODCNode clusterNodeGroup = clus.getNode(fOdc.nodeGroup);

                if (clusterNodeGroup == null)
                {
                    Tr.debug(tc, "No nodegroup for cluster " + clus.getPath());
                    nodeGroup = "DefaultNodeGroup";
                } else
                {
                    nodeGroup = clusterNodeGroup.getName();
                } // end else
            } catch (ODCException ee)
            {
                // When the node group cannot be read, the cluster falls back to the default node
                // group instead of being dropped.
                nodeGroup = "DefaultNodeGroup";
            } // end catch ODCException

            try
            {
                // If the type cannot be read it stays null and the cluster counts as not dynamic.
                clusterType = (String)clus.getProperty(fOdc.clusterType);
            } // end try
            catch (ODCException ee)
            {
                Tr.error(tc, "WFLT_GENLWRN",
                         new Object[]{clus.getLongName(), ee });
            } // end catch ODCException

            // Note whether the cluster is dynamic:
            // ------------------------------------------------------
            boolean isDynamic = (clusterType != null &&
                                 "dynamic".equals(clusterType));
            // ------------------------------------------------------

            String clusterName = clus.getName();
            String nodeGroupFQ = FullPathName.cellQualifyName(fCellName, nodeGroup);
            String clusterFQ = FullPathName.cellQualifyName(fCellName, clusterName);

            // The next index is the map size, so indices run from 0 with no gaps; fModuleIsDynamic
            // must grow in the same order so that position idx matches index idx.
            int fIndex = fDeploymentTargetToIndex.size();

            fDeploymentTargetToIndex.put(clus, fIntCache.get(fIndex));
            fModuleIsDynamic.add( (isDynamic) ? sfTrue : sfFalse);

            fAnsFqModToFqNg.put(clusterFQ, nodeGroupFQ);
            //punch a place in the map for the potential list of running servers.
            fAnsFqModToRunningServers.put(clusterFQ, new HashSet<XdServer>());
        } //end if already in list of known modules
    }

    private void addNode(Object nodeKey)
    { // Assigns the next index to a node not yet known
        if (!fNodesToIndex.containsKey(nodeKey))
        {
            // Node indices run from 0 in the order nodes are first added and give the column of
            // the node in every matrix.
            int nIndex = fNodesToIndex.size();

            fNodesToIndex.put(nodeKey, fIntCache.get(nIndex));
        } //end if already in list of known entities
    } // end of addNode

    private void addReservedNode(Object nodeKey)
    { // Assigns the next index to a reserved node not yet known
        if (!fReservedNodeToIndex.containsKey(nodeKey))
        {
            int nIndex = fReservedNodeToIndex.size();

            fReservedNodeToIndex.put(nodeKey, fIntCache.get(nIndex));
        } //end if already in list of known entities
    } // end of addReservedNode
    private void getDynamicClusters()
        throws ODCException
    {
        // Read all the clusters of the node groups
        // and add them to the list of recognized deployment targets.
        // -----------------------------------------------------------------
        // Index of node groups is defined by the getNodes() call.
        // -----------------------------------------------------------------

        ODCNode[] nodeGroups = fCell.getNodes(fOdc.nodeGroup);

        if (nodeGroups == null)
        {
            return;
        }

        for (int i = 0; i < nodeGroups.length; i++)
        {
            ODCNode nodeGroup = nodeGroups[i];

            if (nodeGroup == null)
            {
                continue;
            }

            String ngName = nodeGroup.getName();
            ODCNode[] clusters = nodeGroup.getNodes(fOdc.cluster);

            if (clusters != null)
            {
                for (int j = 0; j < clusters.length; j++)
                {
                    addDeploymentTarget(clusters[j]);
                } // end for
            } // end if clusters != null

            //These are all the nodes that _may_ be in this nodeGroup,
            //not necessarilly the actual nodes as reported by the balancer.
            ODCNode[] nodesInThisNodeGroup = nodeGroup.getNodes(fOdc.node);
            //stash the set of nodes, computed above, as part of this node group
            HashSet nodesForAnswer = new HashSet();

            if (nodesInThisNodeGroup != null)
            {
                for (int j=0; j < nodesInThisNodeGroup.length; j++)
                {
                    // These are the nodes configured for the group and may differ from those the
                    // balancer reports.
                    nodesForAnswer.add(nodesInThisNodeGroup[j].getName());
                } //end for
            } //end if nonull nodesInThisNodeGroup

            //Add this node group with its list of potential members (nodes)
            //to the answer.
            fAnsNodeGroups.put(ngName, nodesForAnswer);
        } // end for
    } // end of getDynamicClusters

    private void getNodesAndClusters()
        throws ODCException
    {
        // Cycle through all nodes:
        // Only those that are in the web go into the nodes list,
        // the other ones are noted as reserved nodes.
        // -----------------------------------------------------------------
        ODCNode[] ai = fCell.getNodes(fOdc.node);

        if (ai == null)
        {
            return;
        } // end if

        for (int i = 0; i < ai.length; i++)
        {
            ODCNode node = ai[i];
            String nodeName = node.getName();
            ODCNode[] servers = null;

            // Ask the balancer whether the node is in the web

            Boolean isInWeb = fBSR.isInWeb(nodeName);

            if (isInWeb == null)
            {
                // ---------------------------------------------------------------
                // Try Pass 1A:
                // When the balancer has no state for the node, assume the
                // node is in the web, unless a running usable server on it
                // belongs to a grid cluster.
                // ---------------------------------------------------------------

                servers = node.getNodes(fOdc.server);

                // Default for a node the balancer does not know; it is changed only when a
                // reachable, started, usable server of a grid cluster is found.
                isInWeb = Boolean.TRUE;

                for (int serv = 0; servers != null && serv < servers.length; serv++)
                {
                    ODCNode server = servers[serv];
                    ODCNode cluster = server.getNode(fOdc.cluster);
                    Object gridPropertyValue = null;

                    if (cluster == null)
                    {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "In pass 1A, no cluster for "
                                     + server.getLongName());
                    } else
                    {
                        gridPropertyValue = cluster.getProperty(fOdc.clusterGridType);
                    } // end if/else cluster == null

                    if (gridPropertyValue != null)
                    {
                        String serverName = server.getName();

                        if (isUsableServerType(nodeName,
                                               serverName,
                                               server,
                                               getServerType(nodeName, server),
                                               1))
                        {
                            boolean reachable = server.getBooleanProperty(fOdc.serverReachable);
                            boolean started = "STARTED".equals((String)server.getProperty(fOdc.serverState));

                            if (reachable && started)
                            {

                                isInWeb = Boolean.FALSE;

                                if (tc.isDebugEnabled())
                                {
                                    Tr.debug(tc, "Inferring " + nodeName
                                             + " is in Biz Grid"
                                             + " because of running server "
                                             + serverName);
                                }
                                //no need to look any further...
                                break;
                            } // end.
                        } // end if applicable server type
                    } // end if/else cluster_property != null.
                } // end for server
            } //end.

            if (isInWeb.booleanValue())
            {
                addNode(node);

                // Reuses the server list read in pass 1A when there is one, so the node is read
                // only once.
                if (servers == null)
                {
                    servers = node.getNodes(fOdc.server);
                }

                if (servers != null)
                {
                    for (int serv = 0; serv < servers.length; serv++)
                    {
                        ODCNode server = servers[serv];
                        String serverName = server.getName();
                        Integer thicknessLimitOverride =
                            (Integer)server.getProperty(fOdc.serverThicknessLimitOverride);

                        if (thicknessLimitOverride != null)
                        {
                            // Thickness limit overrides are kept per cell, node and server,
                            // whether or not the server type is usable.
                            getNodeTLOs(fCell, node).put(serverName, thicknessLimitOverride);
                        }

                        Integer serverMemoryOverload = (Integer)server.getProperty(fOdc.serverMemoryOverload);

                        // Only nonzero overload values mark a server; zero and missing values are
                        // ignored.
                        if (serverMemoryOverload != null &&
                            serverMemoryOverload.intValue() != 0)
                        {
                            getOverloadedServers(fCell.getName(), node.getName()).add(serverName);
                        }

                        // Pass 1 registers the clusters of usable servers as targets, so
                        // processServers in pass 2 finds their indices.
                        if (isUsableServerType(nodeName,
                                               serverName,
                                               server,
                                               getServerType(nodeName, server),
                                               1))
                        {
                            ODCNode cluster = server.getNode(fOdc.cluster);

                            if (cluster == null)
                            {
                                Tr.warning(tc, "WFLT_GENLWRN", new Object[]{
                                               server.getLongName(),
                                               new IllegalStateException("ODC tree"
                                                       + " has server with no"
                                                       + " cluster") });
                            } // end if
                            else
                            {
                                addDeploymentTarget(cluster);
                            } // end if/else
                        } // end (processing of server)
                    }// end for loop for servers.
                } //end if not null servers.
            } else
            {
                // A node outside the web gets an index only in the reserved map, which numbers
                // from 0 on its own.
                addReservedNode(node);
            }
        } //end for nodes loop
    } // end of getNodesAndClusters

    private Map<String, Integer> getNodeTLOs(
        ODCNode cell,
        ODCNode node)
    {
        String cellName = cell.getName();

        Map tloByNodeServer = fAnsTLOs.get(cellName);

        if (tloByNodeServer == null)
        {
            fAnsTLOs.put(cellName,
                         tloByNodeServer = new HashMap());
        }

        String nodeName = node.getName();

        Map result = (Map)tloByNodeServer.get(nodeName);

        if (result == null)
        {
            tloByNodeServer.put(nodeName,
                                result = new HashMap());
        }

        return(result);
    }

    private Set<String> getOverloadedServers(
        String cellName,
        String nodeName)
    {
        Map<String, Set<String>> cellMap = fMemOverloadedServers.get(cellName);

        if (cellMap == null)
        {
            fMemOverloadedServers.put(cellName, cellMap = new HashMap<String, Set<String>>());
        }

        Set<String> nodeSet = (Set)cellMap.get(nodeName);

        if (nodeSet == null)
        {
            cellMap.put(nodeName, nodeSet = new HashSet<String>());
        }

        return(nodeSet);
    }

    /**
     * The regular rows and columns come first and the external ones after them; reserved nodes get
     * their own arrays and never appear in the matrices.
     */
    private void initialAnswer()
    { // Allocate (large) matrices:
        // Default initialization should already be zeroes.
        // -----------------------------------------------------------------
        // Prepare storage and allocate space in the answer struct
        // -----------------------------------------------------------------

        fAnsSids = new String[1];
        // Only one service id slot, always left null.
        fAnsSids[0] = null;

        int nm = fDeploymentTargetToIndex.size(); //Modules instead of clusters...
        int nn = fNodesToIndex.size();

        // Add info for external nodes
        int extract_nd = fExternalNodes.nd;
        int extract_nn = fExternalNodes.nn;

        fAnsPlmtNums = new byte[nm + extract_nd][nn + extract_nn];

        // Add speeds for external nodes
        fAnsNodeSpeeds = new float[nn + extract_nn];
        fAnsNodeBkgndSpeeds = new float[nn + extract_nn];

        // Add info for external deployment targets and nodes
        fAnsDivisors = new byte[nm + extract_nd][nn + extract_nn];
        fAnsStkWgt = new int[nm + extract_nd][nn + extract_nn];
        fAnsSeatLimits = new int[nm + extract_nd][nn + extract_nn];

        // Add info for external nodes
        fAnsFqNodeNames = new String[nn + extract_nn];
        fAnsRelNodeNames = new String[nn + extract_nn];

        fAnsModuleNames = new String[nm + extract_nd];
        fAnsModuleIsDynamic = new boolean[nm + extract_nd];

        // Same length as the node arrays; every slot is filled in by processODCNode or
        // processExternalNodes.
        fAnsInGroup = new boolean[fNodesToIndex.size() + extract_nn];

        fAnsFqResNodeNames = new String[fReservedNodeToIndex.size()];
        fAnsRelResNodeNames = new String[fReservedNodeToIndex.size()];

        fAnsResNodeSpeeds = new float[fReservedNodeToIndex.size()];
    }


    private void fillinClusterNames()
    {
        Iterator iKey = fDeploymentTargetToIndex.keySet().iterator();
        Object key;

        while (iKey.hasNext())
        {
            key = iKey.next();

            int idx = ((Integer)fDeploymentTargetToIndex.get(key)).intValue();

            String clusName;

            // Keys are ODCNode clusters; the String branch is for singleton names.
            if (key instanceof ODCNode)
            {
                clusName = ((ODCNode)key).getName();
            } else
            { // A singleton deployment target name for an unclustered server.
                clusName = (String)key;
            }

            // ---------------------------------------------------------------
            // QUALIFY CLUSTER NAMES !!!
            // ---------------------------------------------------------------

            String fqName =
                FullPathName.cellQualifyName(fCellName, clusName);

            fAnsModuleNames[idx] = fqName;
            // The Vector holds the shared Boolean constants, so comparing references matches TRUE
            // only.
            fAnsModuleIsDynamic[idx] = (fModuleIsDynamic.get(idx) == sfTrue);
        }
    }


    private void processNodes()
        throws ODCException
    {
        Iterator iEntry;

        iEntry = fNodesToIndex.entrySet().iterator();

        while (iEntry.hasNext())
        {
            Map.Entry mEntry = (Map.Entry)iEntry.next();
            ODCNode node = (ODCNode)mEntry.getKey();
            Integer ninteger = (Integer)mEntry.getValue();

            // Both maps are walked separately because reserved indices overlap regular indices but
            // point into other arrays.
            if (node != null)
            {
                processODCNode(node, false, ninteger.intValue());
            }
        }

        iEntry = fReservedNodeToIndex.entrySet().iterator();

        while (iEntry.hasNext())
        {
            Map.Entry mEntry = (Map.Entry)iEntry.next();
            ODCNode node = (ODCNode)mEntry.getKey();
            Integer ninteger = (Integer)mEntry.getValue();

            if (node != null)
            {
                processODCNode(node, true, ninteger.intValue());
            }
        }
    } // end of process nodes.
    private void processODCNode(ODCNode node, boolean isReservedNode, int idx)
        throws ODCException
    {
        // Fill in the node speed and names of the node; for a regular
        // node also its background speed and its servers.
        // -----------------------------------------------------------------

        String nodeName = node.getName();
        float nodeSpeed = 0.0f;
        // The CPU count is read but not put into the answer.
        int numberOfCPUs = 1;
        // Statistics from the external node service take priority over the ODC properties when
        // present.
        ExternalNodeInfo eNInfo = fENSS.getExternalNodeInfo(fCellName, nodeName);

        if (eNInfo == null)
        {
            // Node Speed from ODC
            Float nSpeed = (Float)node.getProperty(fOdc.nodeSpeed);
            if (nSpeed != null)
            {
                nodeSpeed = nSpeed.floatValue();
            }
            Integer nCPUs = (Integer)node.getProperty(fOdc.nodeNumberOfCPUs);

            if (nCPUs != null)
            {
                numberOfCPUs = nCPUs.intValue();
            }
        }
        else
        {
            // External node speed
            nodeSpeed = eNInfo.getNodeSpeed();
            numberOfCPUs = eNInfo.getNumberOfCPUs();
        }

        if (isReservedNode)
        {
            fAnsResNodeSpeeds[idx] = nodeSpeed;
            fAnsFqResNodeNames[idx] = FullPathName.cellQualifyName(fCellName, nodeName);
            fAnsRelResNodeNames[idx] = nodeName;
            return;
        }
        else
        {
            // Regular node

            // First, fill in the response for this regular node
            fAnsFqNodeNames[idx] = FullPathName.cellQualifyName(fCellName, nodeName);
            fAnsRelNodeNames[idx] = nodeName;

            fAnsNodeSpeeds[idx] = nodeSpeed;

            // Background speed is the sum of the general and WAS background for the node from the
            // alpha message; unknown nodes keep 0.
            if ((fAlphaMsg != null) && (fAlphaMsg.nodes != null))
            {
                int nodeIdx;
                nodeIdx = WsmmUtils.indexOf_SA(fAlphaMsg.nodes,
                                               nodeName);

                if (nodeIdx >= 0)
                {
                    fAnsNodeBkgndSpeeds[idx] =
                        fAlphaMsg.backgrounds[nodeIdx]
                        + fAlphaMsg.wasBackgrounds[nodeIdx];
                };
            };
            // Reserved nodes return early above and never reach the server processing.
            fAnsInGroup[idx] = true;

            // Next, we deal with servers
            processServers(node, nodeName, idx);
        }
    }

    private void processServers(ODCNode node, String nodeName, int idx)
        throws ODCException
    {
        // Process the non reserved node
        ODCNode[] servers = node.getNodes(fOdc.server);

        if (servers == null)
        {
            return;
        }

        for (int serv = 0; serv < servers.length; serv++)
        {
            ODCNode server = servers[serv];
            String serverName = server.getName();
            String serverType = getServerType(nodeName, server);

            // Pass 2 applies the same usability test as pass 1, so only servers whose clusters
            // were registered get here.
            if (isUsableServerType(nodeName,
                                   serverName,
                                   server,
                                   serverType,
                                   2))
            {
                int weight = 0;

                try
                {
                    // A missing weight is logged and counted as 0, so the server adds seats and a
                    // divisor but no placement.
                    weight =
                        server.getIntProperty(fOdc.serverWeight);
                } // end try
                catch (Exception re)
                {
                    Tr.error(tc, "WFLT_GENLERR", new Object[]{
                                 "{cell=" + fCellName
                                 + ", node=" + nodeName
                                 + ", server=" + serverName + "}",
                                 new IllegalArgumentException(
                                     "Server with no weight") });
                } // end catch Exception

                String state = (String)server.getProperty(fOdc.serverState);
                boolean running = "STARTED".equals(state);

                if (detailTc.isDebugEnabled())
                    Tr.debug(detailTc, "Noting Server: " + serverName
                             + "; ServerType: " + serverType
                             + "; Node: " + nodeName
                             + "; state: " + state);

                // ---------------------------------------------------------
                // Decide whether this one should go into a cluster or into
                // the singleton deployment target of the server.
                // ---------------------------------------------------------

                ODCNode cluster = server.getNode(fOdc.cluster);

                if (cluster == null)
                { // Unclustered server: use its singleton deployment target
                    // Unclustered servers look up their singleton name, but only ODCNode clusters
                    // are registered as targets, so this lookup can return null and notePlacement
                    // then logs an error.
                    String singletonName =
                        WsmmOdcMgr.singletonDT(nodeName, serverName);

                    Integer modIndex =
                        (Integer)fDeploymentTargetToIndex.get(singletonName);

                    notePlacement(
                        fAnsPlmtNums,
                        fAnsDivisors,
                        modIndex,
                        idx,
                        fCellName,
                        nodeName,
                        singletonName,
                        server,
                        serverType,
                        weight,
                        running);
                } else
                { // Got a real (non-null) cluster name
                    Integer modIndex =
                        (Integer)fDeploymentTargetToIndex.get(cluster);
                    // A null module index indicates a static
                    // cluster that is not a known deployment target.
                    //
                    // In that case, warn, abandon the task of accepting the module.
                    if (modIndex != null)
                    {
                        notePlacement(
                            fAnsPlmtNums,
                            fAnsDivisors,
                            modIndex,
                            idx,
                            fCellName,
                            node.getName(),
                            cluster.getName(),
                            server,
                            serverType,
                            weight,
                            running);
                    }  // end cluster is dynamic.
                    else
                    { // Else report the issue only once.
                        // The set is static and lives across calls and instances, so each static
                        // cluster is warned about only once per JVM.
                        if (fWarnedStaticCluster.add(cluster))
                        { // The cluster is really static.
                            // Not storing it here.

                            Tr.warning(tc, "WTR_StaticClusterInGroupedNode",
                                       new Object[]{ fCellName,
                                                     node.getName(),
                                                     cluster.getName()});
                            // ---------------------------------------------------------
                        } // end warn only once
                    } // end if/else static cluster Tr.warning
                } // end if/else allocation of a new module
            } // end (processing of server)
        } // For all servers in the node
    }

    private void processExternalNodes()
    {

        int i, j;
        int nodesOff = fNodesToIndex.size();
        // External deployment targets follow the cluster rows in the same way, so the matrices
        // from initialAnswer must already hold nm + nd rows.
        int modsOff = fDeploymentTargetToIndex.size();

        // May be 0 ... that's ok - we just won't pick up these
        // loop iterations.
        for (i = 0; i < fExternalNodes.nn; i++)
        {
            // External nodes sit after all regular nodes, so column nodesOff + i for i in 0..nn-1;
            // with 5 regular and 2 external nodes they take columns 5 and 6.
            fAnsNodeSpeeds[nodesOff + i] = (Float)fExternalNodes.speeds.get(i);
            fAnsFqNodeNames[nodesOff + i] = (String)fExternalNodes.nodes.get(i);
            // External nodes are the only columns marked as outside the group; regular nodes are
            // set true in processODCNode.
            fAnsInGroup[nodesOff + i] = false;
        }

        for (i = 0; i < fExternalNodes.nd; i++)
        {
            for (j = 0; j < fExternalNodes.nn; j++)
            {
                byte placed = fExternalNodes.plmtNums[i][j];

                fAnsPlmtNums[modsOff + i][nodesOff + j] = placed;
                // A divisor of 1 stands for one external placement per cell, while regular cells
                // count one per server in notePlacement.
                fAnsDivisors[modsOff + i][nodesOff + j] = 1;
                // Each external placement gets the huge seat allowance so it never limits the
                // placement, and an empty cell gets zero seats.
                fAnsSeatLimits[modsOff + i][nodesOff + j] = ((placed > 0)
                                                             ? hugeSeats
                                                             : 0);
            }

            fAnsModuleNames[modsOff + i] = (String)fExternalNodes.dts.get(i);
        }
    }

    private void notePlacement(
        byte[][] plmtNums,
        byte[][] divisors,
        Integer modIndex,
        int nodeIndex,
        String cellName,
        String nodeName,
        String serviceDomainName,
        ODCNode server,
        String serverType,
        int weight,
        boolean running)
        throws ODCException
    {
        // -----------------------------------------------------------------
        // If server is currently running, note the heapsize.
        // -----------------------------------------------------------------


        if (modIndex == null)
        {
            Tr.error(tc, "WTR_SvrUnkClust", new Object[] {
                         cellName, server.getName(), serviceDomainName});

            return;
        } // end if modIndex was null.

        int idx = modIndex.intValue();

        // Used when threadPoolMax cannot be read; the failure is traced only for application
        // servers.
        int nSeats = hugeSeats;
        // Here we don't want to allow the exception to be uncaught,
        // but simply use a huge limit.

        try
        {
            nSeats = server.getIntProperty(fOdc.serverThreadPoolMax);
        } // end try
        catch (ODCException ee)
        {
            if ("APPLICATION_SERVER".equals(serverType))
            {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Failed to get threadPoolMax property"
                             + " of server " + server.getLongName()
                             + ", so using " + nSeats
                             + "; ODCException is " + WsmmUtils.fmt(ee));
            }
        } // end catch ODCException

        if (detailTc.isDebugEnabled()) Tr.debug(detailTc, "Server " + server.getLongName()
                                                + ", nSeats " + nSeats + ", weight " + weight);

        // The placement matrix..
        divisors[idx][nodeIndex]++;
        // Seat limits add up over all servers of a target on a node: two servers with thread pools
        // of 50 and 30 give 80.
        fAnsSeatLimits[idx][nodeIndex] += nSeats;

        if (weight > 0)
        {
            plmtNums[idx][nodeIndex]++;
            fAnsStkWgt[idx][nodeIndex] += weight;
        } // end if.

        // For a running server, also note the max heap size
        // and record it as running in its deployment target.
        if (running)
        {
            XdServer xds = new XdServer(nodeName, server.getName());
            Long xdsMaxHeap = (Long)server.getProperty(fOdc.serverMaxMemory);

            if (xdsMaxHeap != null)
            {
                // The heap value is divided by 1024 before it is stored, so 2147483648 becomes
                // 2097152; the division is done on the long value before it is narrowed to int.
                int maxHeap = (int)(xdsMaxHeap.longValue() / 1024);
                fAnsMaxHeapSizes.put(xds, fIntCache.get(maxHeap));

                if (detailTc.isDebugEnabled()) Tr.debug(detailTc, "For cell=" + cellName
                                                        + ", DT=" + serviceDomainName
                                                        + ", node=" + nodeName
                                                        + ", server=" + server.getName()
                                                        + ", maxHeapSize=" + maxHeap);
            }
        else
            {
                if (tc.isDebugEnabled()) {

                    Tr.debug(tc, "A running server with no 'serverMaxMemory' property. xdServer: " + xds);
                }
            }

            String fqmName =
                FullPathName.cellQualifyName(cellName, serviceDomainName);

            Set<XdServer> serverSet =
                fAnsFqModToRunningServers.get(fqmName);

            // Check that we already know about fqmName (this is a local check)

            if (serverSet == null)
            {
                Tr.warning(tc, "WFLT_GENLWRN", new Object[]{
                               "{cluster=" + fqmName
                               + ", node=" + nodeName
                               + ", server=" + server.getName() + "}",
                               new Exception("Cluster not already "
                                             + "in fAnsFqModToServers") });
                serverSet = new HashSet<XdServer>();
                fAnsFqModToRunningServers.put(fqmName, serverSet);
            } // end if serverSet == null.
            // else it was already set up.
            serverSet.add(xds);
        } // end if (running).
    }

    /**
     * Only the server type decides usability: node agents, XD agents, on-demand routers and
     * proxies are excluded, and a null type counts as usable. The ODR flag is only traced.
     */
    private boolean isUsableServerType(
        String nodeName,
        String serverName,
        ODCNode server,
        String serverType,
        int dodata  // For tracing, helps to identify the pass that
                    // calls it.
        )
    {
        boolean isODR = false;

        // Only read for tracing.
        try
        {
            isODR = server.getBooleanProperty(fOdc.serverIsODR);
        } // end try
        catch (Exception e)
        {
            WsmmUtils.printStackTrace(e);
        } // end catch Exception

        // Default cases - don't want to place:

        boolean isAppServer = (!("NODE_AGENT".equals(serverType) ||
                               "XDAGENT".equals(serverType) ||
                               "ONDEMAND_ROUTER".equals(serverType) ||
                               "PROXY_SERVER".equals(serverType)));

        boolean isUsable = isAppServer;

        if (detailTc.isDebugEnabled() && !isUsable) Tr.debug(detailTc, "In pass " + dodata +
                                                             ", for cell=" + fCellName + " node=" + nodeName
                                                             + " server=" + server.getName()
                                                             + ", odr=" + isODR
                                                             + ", type=" + serverType);

        return(isUsable);
    }

    /**
     * Returns null when the type property cannot be read.
     */
    private String getServerType(String nodeName, ODCNode server)
    {
        String type = null;

        try
        {
            type = (String)server.getProperty(fOdc.serverType);
        } // end try
        catch (ODCException s)
        {
            if (tc.isDebugEnabled()) Tr.debug(tc, "No 'type' property for cell=" + fCellName
                                              + " node=" + nodeName
                                              + " server=" + server.getName());
        } // end catch

        return(type);
    }
}
