/*
 * Moves driving demand onto the application instances of one bottom container instance at a time,
 * taking it from instances of the same application on containers not yet processed. The public
 * shiftLoad picks containers in the order kept by blci and marks each one false in the shared free
 * map before its pass, so later passes only draw load from containers still marked true. The
 * per-container overload ranks that container's instances by the group utility left after stopping
 * them and tries them in turn. The per-instance overload records every demand change in the
 * Pretext.
 */
package com.ibm.apc.brain.mapping;

import com.ibm.apc.brain.mapping.applgroup.ApplGroupWrapper;
import com.ibm.apc.brain.mapping.application.instances.CompareApplInstDemand;
import com.ibm.apc.brain.mapping.changes.change.impl.ApplInstDemandChangeImpl;
import com.ibm.apc.brain.subscriber.impls.BLCIsSortedByMaxStoppingUtility;
import com.ibm.apc.brain.utility.GroupUtility;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.changes.change.ApplInstDemandChange;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class LoadShifter {

	/**
	 * Orders applications in the same group by the reverse of that group's own comparator, and
	 * applications in different groups by name. The group is looked up in inside on each
	 * comparison.
	 */
	private static class ShiftLoadComparator implements Comparator<Appl> {

		private final PlaceMapInside inside;

		private ShiftLoadComparator(PlaceMapInside inside) {
			this.inside = inside;
		}

		public int compare(Appl o1, Appl o2) {
			if (o1.getApplGroupName().equals(o2.getApplGroupName())) {
				return -inside.getApplGroup(o1.getApplGroupName()).getComparator().compare(o1, o2);
			} else {
				return o1.getName().compareTo(o2.getName());
			}
		}
	}

	/**
	 * Pairs an application instance with the group utility that would remain if it were stopped,
	 * so candidates can be ranked in a TreeSet; equals and hashCode use the instance alone.
	 */
	private static class UtilHelper implements Comparable<UtilHelper> {
		public final GroupUtility utilityAfterStopping;
		public final ApplInstance applInstance;

		public UtilHelper(ApplInstance applInstance, GroupUtility utilityAfterStopping) {
			super();
			this.applInstance = applInstance;
			this.utilityAfterStopping = utilityAfterStopping;
		}

		public String toString() {
			return applInstance + "[utility=" + utilityAfterStopping + "]";
		}

		public boolean equals(Object obj) {
			boolean retVal = false;
			// Returns false for null, for other types and when the other helper holds a null
			// instance.
			if (null != obj) {
				if (obj instanceof UtilHelper) {
					ApplInstance thatApplInst = ((UtilHelper) obj).applInstance;
					if (null != thatApplInst) {
						retVal = applInstance.equals(thatApplInst);
					}
				}
			}
			return retVal;
		}

		public int hashCode() {
			return applInstance.hashCode();
		}

		/**
		 * Equal instances compare as 0 so the TreeSet holds one entry per instance. Otherwise
		 * ordering is by the utility left after stopping, then by instance name to break ties.
		 */
		public int compareTo(UtilHelper o) {
			int retVal;
			if (equals(o)) {
				retVal = 0;
			} else {
				retVal = utilityAfterStopping.compareTo(o.utilityAfterStopping);
				if (0 == retVal) {
					retVal = applInstance.getInstName().compareTo(o.applInstance.getInstName());
				}
			}
			return retVal;
		}
	}

	public void shiftLoad(PlaceMapInside inside, Pretext pretext) {
		
		// blci supplies the order in which bottom container instances are taken; each pass removes
		// one from its end.
		BLCIsSortedByMaxStoppingUtility blci = new BLCIsSortedByMaxStoppingUtility(
				inside);
		
		List<CntrInstance> emptyCntr = GenericsHelpers.newLinkedList(inside.getCntrInstBottomList());
		boolean didAnythingLastTime = false;
		
		// Every bottom container starts as true, meaning its instances may still give load away; a
		// container turns false once it is taken as the receiving container.
		Map<PrimInstName<PrimCntr>, Boolean> free = GenericsHelpers.newTreeMap();
		for(CntrInstance cntrInst : emptyCntr){
			free.put(cntrInst.getInstName(), true);
		}
		
		// Counts how many bottom containers host each application; the per-container pass
		// decrements it as containers are visited.
		Map<PrimName<PrimAppl>, Integer> instancesLeft = GenericsHelpers.newTreeMap();
		for(Appl appl : inside.getApplList()){
			instancesLeft.put(appl.getName(), inside.getBottomCntrInstsWithAppl(appl.getName()).size());
		}
		
		while(blci.size()>0){
			
			// After a pass has changed demands, blci is rebuilt from the updated map before the
			// next container is taken.
			if(didAnythingLastTime){
				blci.setMap(inside);
				didAnythingLastTime = false;
			}
			PrimInstName<PrimCntr> cntr = blci.removeLast().blciName;
			
			// Marked false before the pass, so the receiving container is never used as a source
			// for its own instances.
			free.put(cntr, false);
			
			didAnythingLastTime = shiftLoad(inside, pretext, cntr, free, instancesLeft);
		}
		
	}
	
	private boolean shiftLoad(PlaceMapInside inside, Pretext pretext, PrimInstName<PrimCntr> blName, Map<PrimInstName<PrimCntr>, Boolean> free, Map<PrimName<PrimAppl>, Integer> instancesLeft) {
		
		// Removal support for this container is reset before any considerRemovingInstance call
		// below.
		for (ApplGroupWrapper wrapper : inside.getApplGroupWrapperList()) {
			wrapper.resetInstanceRemoveSupport(blName);
		}
		
		// sort the applications by their application group order, otherwise by name
		TreeSet<Appl> allAppl = GenericsHelpers.newTreeSet(new ShiftLoadComparator(inside));
		CntrInstance blCntrInst = inside.getCntrInst(blName);
		allAppl.addAll(inside.getApplsAboveCntrInst(blCntrInst));
		
		TreeSet<UtilHelper> allCandidateInstances = GenericsHelpers.newTreeSet();
		
		for(Appl appl : allAppl){
			
			// When the count would reach 0, the application is skipped and its count is left as it
			// is. For example, an application on 3 containers gets 2 stored on the first visit and
			// 1 on the second, and is skipped on the third.
			int newInstanceCount = instancesLeft.get(appl.getName()) - 1;

			if (newInstanceCount == 0) {
				continue;
			}

			instancesLeft.put(appl.getName(), newInstanceCount);

			ApplGroupWrapper wrapper = inside.getApplGroupWrapper(appl.getApplGroupName());

			// Instances of this application on the container are ordered by CompareApplInstDemand
			// for the driving demand, and the wrapper scores each one in that order.
			TreeSet<ApplInstance> applInstForRemoval = GenericsHelpers.newTreeSet(new CompareApplInstDemand(inside.getExtantDemands().getDrivingLDdemand()));
			applInstForRemoval.addAll(inside.getApplInstsAboveCntrInst(blCntrInst, appl));
			
			for (ApplInstance applInstance : applInstForRemoval) {
				GroupUtility wouldBe = wrapper.considerRemovingInstance(applInstance);
				allCandidateInstances.add(new UtilHelper(applInstance, wouldBe));
			}

		}
		
		boolean insideDidAnything = false;
		// Candidates are tried from the lowest utility after stopping upward. The loop stops once
		// the container's effective available capacity for the driving demand reaches 0.
		for (UtilHelper candidate : allCandidateInstances) {
			insideDidAnything |= shiftLoad(inside, pretext, candidate.applInstance, free);
			if(CapacityHelpers.getEffectiveAvailableCapacityForVirt(inside.getPlaceMap(), blCntrInst, inside.getExtantDemands().getDrivingLDdemand()) <= 0){
				//no more resources left, don't bother checking out other options
				break;
			}
		}
		return insideDidAnything;
	}
	
	private boolean shiftLoad(PlaceMapInside inside, Pretext pretext, ApplInstance applInst, Map<PrimInstName<PrimCntr>, Boolean> free) {
		
		boolean andItWasMine = false;

			Appl appl = inside.getAppl(applInst.getPrimName());
			Demand driveDmd = inside.getExtantDemands().getDrivingLDdemand();
			
			// The application's total driving demand, used below to snap leftovers.
			float driveDmdTtl = appl.getDemand(driveDmd);
			
			Iterable<CntrInstance> itr = inside.getBottomCntrInstsWithApplAbove(applInst.getPrimName());

			for (CntrInstance target : itr) {
				boolean isMine = free.get(target.getInstName());
				if(isMine == false){
					//not available to me
					continue;
				} 

				// Capacity is checked on the bottom container of the receiving instance, not on
				// target; once it is used up, no further target is tried.
				float capLeft = CapacityHelpers.getEffectiveAvailableCapacityForVirt(inside.getPlaceMap(), inside.getCntrInst(inside.getBottomCntrInstance(applInst.getInstName())), driveDmd);
				if (capLeft <= 0.0f) {
					// nothing left on that instance, don't bother
					break;
				}
				
				Iterable<ApplInstance> moveFrom = inside.getApplInstsAboveCntrInst(target, appl);
				for (ApplInstance moveFromInst : moveFrom) {
					
					float origDemand = moveFromInst.getDemand(driveDmd);
					
					// The source is first set to zero driving demand, so the absorb capacity
					// computed next is taken against the map with that demand already removed.
					ApplInstDemandChange moveOutChange = new ApplInstDemandChangeImpl(
							inside.getConfig().getNameFactories().getChangeIDCreator(), moveFromInst
									.getPrimName(), moveFromInst.getInstName(), driveDmd, 0f, origDemand);
					if(moveOutChange.performChangeOnMap(inside.getPlaceMap()).didItWork){
						pretext.addChange(moveOutChange);
					}


					
					// first, how much can the target absorb?
					float capCanTake = inside.howMuchLDDemandCanBeAssigned(applInst, driveDmd)-applInst.getDemand(driveDmd);
					// For example, origDemand 5 and capCanTake 3 give canBeAbsorbed 3 and a
					// leftover of 2.
					float canBeAbsorbed = Math.min(capCanTake, origDemand);
					if (canBeAbsorbed > 0) {
						float absorbDmdBef = applInst.getDemand(driveDmd);
						ApplInstDemandChange absorbChg = new ApplInstDemandChangeImpl(
								inside.getConfig().getNameFactories().getChangeIDCreator(), applInst
										.getPrimName(), applInst.getInstName(), driveDmd, absorbDmdBef + canBeAbsorbed, absorbDmdBef);
						if(absorbChg.performChangeOnMap(inside.getPlaceMap()).didItWork){
							pretext.addChange(absorbChg);
						}
						
						//see if we still have leftovers
						float before = moveFromInst.getDemand(driveDmd);
						float reallyLeftover = origDemand - canBeAbsorbed;
						if(reallyLeftover > 0){
							//snap leftovers close to the full demand or close to zero
							//to avoid rounding errors
							float diff = Math.abs(driveDmdTtl - reallyLeftover);
							if(diff < 0.1f){
								//ignore to avoid rounding problems
								reallyLeftover = driveDmdTtl;
							} else{
								if(reallyLeftover < driveDmdTtl){
									if(reallyLeftover < 0.1f){
										reallyLeftover = 0.0f;
									}
								}
							}
						
						}
						// The source gets back what was not absorbed, so the absorbed part plus
						// the leftover equals origDemand apart from snapping.
						ApplInstDemandChange moveBackLeftoverChange = new ApplInstDemandChangeImpl(
								inside.getConfig().getNameFactories().getChangeIDCreator(), moveFromInst
										.getPrimName(), moveFromInst.getInstName(), driveDmd, reallyLeftover, before);
						if(moveBackLeftoverChange.performChangeOnMap(inside.getPlaceMap()).didItWork){
							pretext.addChange(moveBackLeftoverChange);
						}
						andItWasMine = true;
					} else {
						// Nothing could be absorbed, so the zeroing is reverted on the map and
						// removed from the pretext.
						moveOutChange.undoChangeOnMap(inside.getPlaceMap());
						pretext.removeChange(moveOutChange);
					}
				}
			}


		return andItWasMine;
	}
}
