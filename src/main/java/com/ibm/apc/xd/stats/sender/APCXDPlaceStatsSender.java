package com.ibm.apc.xd.stats.sender;

import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.stats.sender.APCPlaceStatsSender;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.vv.mapper.monitor.visitors.APCXDVVMemShrinkVisitorImpl;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.grm.comm.PlacementStatsMessage;
import com.ibm.wsmm.grm.comm.PlacementStatsSender;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of APCPlaceStatsSender.
 */
public class APCXDPlaceStatsSender implements APCPlaceStatsSender {
	/** the map manager controlling this extension */
	private final APCXDMapManager xdMapManager;
	/** the WSMM's placement stats sender object */
	private final PlacementStatsSender placementStatsSender;

	/**
	 * Constructor.
	 * @param xdMapManager the map manager controlling this extension
	 */
	public APCXDPlaceStatsSender(APCXDMapManager xdMapManager) {
		this.placementStatsSender = CommFactory.getPlacementStatsSender(APCXDPlmtConfig.getWsmmConfigBase(APCXDHelpers.getHostingCellName()));
		this.xdMapManager = xdMapManager;
	}

	/**
	 * Send statistics from a "before" PlaceMap which is passed as 'placeMap'
	 * and an "after" PlaceMap which is passed as 'statsMap'.
	 */
	public void sendStats(PlaceMap placeMap, PlaceMap statsMap) {

		APCXDMap xdMap = null;
		PlacementStatsMessage psm = null;

		// The read lock covers building the message from the xd map; sending happens after the
		// lock is released so a slow send does not hold it.
		xdMapManager.gainAccess(APCLocker.APCLockSubtype.READ);
		try {
			xdMap = xdMapManager.applyNoVisitors();

			psm = constructPSM(xdMap, placeMap, statsMap);
		} finally {
			xdMapManager.relinquishAccess(APCLocker.APCLockSubtype.READ);
		}
		// If constructPSM throws, the lock is still released and nothing is sent.
		this.placementStatsSender.sendPlacementStats(psm);
	}
	
	/**
	 * Construct and return a PlacementStatsMessage.
	 * 
	 * @param xdMap the xd map
	 * @param beforePlaceMap the before PlaceMap
	 * @param afterPlaceMap the after PlaceMap
	 */
	private PlacementStatsMessage constructPSM(APCXDMap xdMap, PlaceMap beforePlaceMap, PlaceMap afterPlaceMap) {

		/* Get parameters for Int[][] (the number of cntrInsts above each cntrInst), Float[][] (the sum of the load on the cntrInsts above each cntr),
		 * float[][] (the size of each cluster member), and an array of the node speed multipliers.
		 */
		Demand ld = beforePlaceMap.getExtantDemands().getDrivingLDdemand();
		Demand lid = beforePlaceMap.getExtantDemands().getDrivingLIDdemand();

		/* The inter cycle sleep is the time in milliseconds there are between each placement cycle
		 * Get it and pass it as is to the info PSM
		 */
		APCConfigurationOneOff oneOffSpec = new APCConfigurationOneOff();
		long interCycleSleepMS = oneOffSpec.getInterCycleSleepMS();
		
		/* Whether the configuration settings make WebSphere use the node's free memory
		 * instead of free virtual memory
		 */
		boolean sensorMatAlone = false;
		// sensorMatAlone is only the default used when the custom property is absent.
		boolean sensorMatUseFreeMem = APCXDConfigAPCSensor.getCustomPropertyBoolean(APCXDConfigAPCSensor.getAPCConfig(), "useNodeFreeMemory", sensorMatAlone);
		
		/* For each Node in the PlaceMap, get the short node name from the node, and a "memory shrinkage factor" for the node's advisor.
		 */
		List<CntrInstance> liveCntrInsts = GenericsHelpers.newArrayList();
		List<String> nodeNames = GenericsHelpers.newArrayList();
		List<Float> memShrinkFactors = GenericsHelpers.newArrayList();
		List<Float> nodeSpeeds = GenericsHelpers.newArrayList();

		for (CntrInstance cntrInst : (Collection<CntrInstance>) (Collection) afterPlaceMap.getCntrInstList()) {
			
			Object blindObject = cntrInst.getBlindObject();
			// Only container instances backed by a node are reported; every per-node list grows
			// together, so index i refers to the same node in each.
			if (null == blindObject || !(blindObject instanceof APCXDNode))
				continue;
			APCXDNode node = (APCXDNode)blindObject;
			liveCntrInsts.add(cntrInst);
			nodeNames.add(node.getShortNodeName());
			// Get the amount of LID capacity available on the node.
			float nodeLIDcapacity = node.getLoadIndependentCapacity(xdMap, sensorMatUseFreeMem);
		
			APCXDVVMemShrinkVisitorImpl memShrink = null;
			try {
				// The visitor instance is unhooked in finally even when computing the factor
				// fails, so no hook stays registered.
				memShrink = APCXDVVMemShrinkVisitorImpl.getInstance();
				memShrinkFactors.add(Float.valueOf(memShrink.getMemoryShrinkageFactor(node.getShortNodeName(), nodeLIDcapacity)));
			
				nodeSpeeds.add(Float.valueOf(node.getNodeSpeed()));
			} finally {
				if (null != memShrink) {
					memShrink.unhook();
				}
			}			
		}
		
		/* For each Cntr in the PlaceMap, get the short cluster name from the cluster and the cntr's LID and LD demands.
		 */
		List<APCXDCluster> liveClusters = GenericsHelpers.newArrayList();
		List<Cntr> liveCntrs = GenericsHelpers.newArrayList();
		List<String> clusterNames = GenericsHelpers.newArrayList();
		List<Float> clusterLIDs = GenericsHelpers.newArrayList();
		List<Float> clusterLDs = GenericsHelpers.newArrayList();

		for (Iterator<Cntr> i = afterPlaceMap.getCntrList().iterator(); i.hasNext(); )
		{
			Cntr cntr = i.next();
			
			Object blindObject = cntr.getBlindObject();
			// Only containers backed by a cluster are kept, keeping liveClusters, liveCntrs and
			// the name and demand lists index-aligned.
			if (null == blindObject || !(blindObject instanceof APCXDCluster))
				continue;
			APCXDCluster cluster = (APCXDCluster)blindObject;
			liveClusters.add(cluster);
			liveCntrs.add(cntr);
			clusterNames.add(cluster.getClusterName());
			clusterLIDs.add(Float.valueOf(cntr.getDemand(lid)));
			clusterLDs.add(Float.valueOf(cntr.getDemand(ld)));
		}

		/* For each place map use the cntrInst::cntr pairs to build an array [x][y] where
		 * x = number of liveCntrs, y = number of liveCntrInsts
		 */
		int[][] cntrInstsAboveCntr = new int[liveCntrs.size()][liveCntrInsts.size()];

		/* For each place map use the cntrInst::cntr pairs to build an array [x][y] where
		 * x = number of live cntrs, y = number of live cntrInsts
		 */
		float[][] loadAboveCntr = new float[liveCntrs.size()][liveCntrInsts.size()];
		
		/* Accumulates the sum of the absolute difference in the number of members above the cntrInsts for the 2 PlaceMaps
		 * if sum = 0 implies no changes, if > 0 implies something has changed
		 */
		int imbalanceFactor = 0;

		/* Loop for each cluster and cntrInst and compute the demand above the Cluster::CntrInst */
		for (int clusterIndex = 0; clusterIndex < liveCntrs.size(); clusterIndex++)
		{
			Cntr cntr = liveCntrs.get(clusterIndex);
			for (int memberIndex = 0; memberIndex < liveCntrInsts.size(); memberIndex++)
			{
				CntrInstance cntrInst = liveCntrInsts.get(memberIndex);
				// Rows are clusters and columns are nodes, matching the order of clusterNames and
				// nodeNames in the message.
				Collection<PrimInstName> cntrInstsAbove = afterPlaceMap.getCntrInstsAboveCntrInst(cntrInst.getInstName(), cntr.getName());
				cntrInstsAboveCntr[clusterIndex][memberIndex] = cntrInstsAbove.size();

				/* Accumulate the sum of the absolute difference in the number of members above the cntrInsts for the 2 PlaceMaps */
				CntrInstance cntrInstBefore = beforePlaceMap.getCntrInst(cntrInst.getInstName());
				// A node or cluster missing from the before map adds nothing to the imbalance.
				// Example: 3 instances above now and 1 before adds 2.
				if (null != cntrInstBefore)
				{
					Cntr cntrBefore = beforePlaceMap.getCntr(cntr.getName());
					if (null != cntrBefore)
					{
						Collection<PrimInstName> cntrInstsAboveBefore = beforePlaceMap.getCntrInstsAboveCntrInst(cntrInstBefore.getInstName(), cntrBefore.getName());
						imbalanceFactor += Math.abs(cntrInstsAbove.size() - cntrInstsAboveBefore.size());
					}
				}
				
				if (cntrInstsAbove.size() > 0)
				{
					for(Iterator<PrimInstName> j = cntrInstsAbove.iterator(); j.hasNext(); )
					{
						Collection<PrimInstName> applInstsAbove = afterPlaceMap.getApplInstsAboveCntrInst(j.next());
						for(Iterator<PrimInstName> k = applInstsAbove.iterator();k.hasNext(); )
						{
							PrimInstName applInstAbove = k.next();
							ApplInstance applInst = afterPlaceMap.getApplInst(applInstAbove);
							Appl appl = afterPlaceMap.getAppl(applInst.getPrimName());
							// Only transactional application demand counts toward the load above a
							// cluster member.
							if (appl.getType() == Appl.ApplType.TRANSACTIONAL)
								loadAboveCntr[clusterIndex][memberIndex] += applInst.getDemand(ld);									
						}
					}
				}
			}
		}

		/* Need to translate [Float] to float[] for passing to WSMM. */
		float[] nodeSpeedMulitpliers = new float[memShrinkFactors.size()];
		float[] memShrinkFactorArray = new float[memShrinkFactors.size()];
		// memShrinkFactors and nodeSpeeds are always added in the same loop pass, so they have the
		// same length.
		for (int i = 0; i < memShrinkFactors.size(); i++) {
			memShrinkFactorArray[i] = memShrinkFactors.get(i).floatValue();
			nodeSpeedMulitpliers[i] = nodeSpeeds.get(i).floatValue();
		}

		/* Need to translate [Float] to float[] for passing to WSMM. */
		float[] driverLID = new float[clusterLIDs.size()];
		float[] driverLD = new float[clusterLIDs.size()];
		for (int i=0; i < clusterLIDs.size(); i++)
		{
			driverLID[i] = clusterLIDs.get(i).floatValue();
			driverLD[i] = clusterLDs.get(i).floatValue();
		}

		/* For computing the members[][] and nodes[][], the size determination of the clusters needs to 
		 * be free of the variable afterPlaceMap.
		 */
		String[][] members = new String[clusterNames.size()][];
		String[][] nodes = new String[clusterNames.size()][];
		float[][] sizes = new float[clusterNames.size()][];

		for (int i = 0; i < liveClusters.size(); i++)
		{
			APCXDCluster cluster = liveClusters.get(i);
			List<String> memberList = GenericsHelpers.newArrayList();
			List<String> nodeList = GenericsHelpers.newArrayList();
			List<Float> sizeList = GenericsHelpers.newArrayList();

			for(String member: cluster.getValidMemberInstNames())
			{
				APCXDServer server = xdMap.getServer(member);
				// Members without a server in the xd map are skipped, so members, nodes and sizes
				// rows can be shorter than the cluster's member list.
				if (server != null) {
					memberList.add(server.getShortServerInstanceName());
					nodeList.add(server.getShortNodeName());
					// A negative current size means unknown and falls back to the maximum heap
					// size; the value is a size, not a node speed.
					float nodeSpeedMultiplier = server.getCurrentSize();
					if (nodeSpeedMultiplier < 0) {
						nodeSpeedMultiplier = server.getMaxHeapSize();
					}
					sizeList.add(nodeSpeedMultiplier);
				}
			}
			members[i] = memberList.toArray(new String[0]);
			nodes[i] = nodeList.toArray(new String[0]);
			sizes[i] = new float[sizeList.size()];
			for (int j = 0; j < sizeList.size(); j++) {
				sizes[i][j] = sizeList.get(j).floatValue();
			}
		}
		
		/* Create and set a PlacementStatsMessage to allow the Stats to be easily sent. */
		PlacementStatsMessage psm = new PlacementStatsMessage(
				(int) interCycleSleepMS,
				System.currentTimeMillis(), 
				nodeNames.toArray(new String[0]), 
				memShrinkFactorArray, 
				nodeSpeedMulitpliers,
				clusterNames.toArray(new String[0]), 
				driverLID, 
				driverLD, 
				imbalanceFactor > 0, 
				cntrInstsAboveCntr, 
				loadAboveCntr, 
				imbalanceFactor, 
				false, 
				members, 
				nodes,
				AdminServiceFactory.getAdminService().getCellName(),
				sizes);
		
		return psm;
		
	}

}
