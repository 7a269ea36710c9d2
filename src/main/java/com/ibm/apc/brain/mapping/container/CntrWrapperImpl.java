/*
 * Wraps one Cntr, forwards most queries and settings to it, and adds two kinds of logic on top.
 * The createInstInCntrInst overloads build a new container instance through CntrInstanceFactory,
 * naming it either with name creators or with a given instance name. They then hand it to the
 * PlaceMapInside, so it is registered before being returned. getEffectiveMaxInstancesAboveCntrInst
 * combines the per-instance maxima stored in the Cntr along the chain of containing instances that
 * PlaceMapInside resolves by name. Identity methods delegate too, so the wrapper hashes like its
 * Cntr.
 */
package com.ibm.apc.brain.mapping.container;

import com.ibm.apc.brain.mapping.PlaceMapInside;
import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.impl.artefacts.CntrInstanceFactory;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

public class CntrWrapperImpl implements CntrWrapper {
	private static final long serialVersionUID = -613966680105364084L;
	/**
	 * The only state; every delegating method reads it, and it is never reassigned after the
	 * constructor.
	 */
	private final Cntr cntr;

	public CntrWrapperImpl(final Cntr cntr) {
		super();
		this.cntr = cntr;
	}

	public Cntr getInside() {
		return cntr;
	}

	public CntrInstance createInstInCntrInst(final NameCreators nameCreators, final PlaceMapInside inside,
			final CntrInstance parentCntrInst) {
		// The name comes from nameCreators here, while the next overload takes it from the caller;
		// both pass this wrapper's Cntr and the parent instance to the factory.
		final CntrInstance newCntrInst = CntrInstanceFactory.createCntrInstance(nameCreators, getInside(), parentCntrInst);
		return createInstInCntrInst(inside, newCntrInst);
	}

	public CntrInstance createInstInCntrInst(final PlaceMapInside inside, final PrimInstName<PrimCntr> cntrInstName,
			final CntrInstance parentCntrInst) {
		final CntrInstance newCntrInst = CntrInstanceFactory.createCntrInstance(cntrInstName, getInside(), parentCntrInst);
		return createInstInCntrInst(inside, newCntrInst);
	}

	public CntrInstance createInstInCntrInst(final PlaceMapInside inside, final CntrInstance newCntrInst) {
		// Notifying inside is the one step shared by all three overloads, so an instance built
		// without passing through here is not reported to the PlaceMapInside by this class.
		inside.tellAboutCntrInstCreated(newCntrInst);
		return newCntrInst;
	}

	public int getEffectiveMaxInstancesAboveCntrInst(final PlaceMapInside inside, final PrimInstName<PrimCntr> cntrInstName) {
		/*
		 * Walks up the chain of containing instances and takes the smallest
		 * non-negative maximum found; stops early once it reaches zero.
		 */
		CntrInstance instanceHere = inside.getCntrInst(cntrInstName);

		// Starts at Integer.MAX_VALUE, which is returned unchanged when getCntrInst returns null
		// for the start name or when no level in the chain has a non-negative maximum; negative
		// stored values are skipped rather than taken as limits.
		int minimum = Integer.MAX_VALUE;
		int here;

		boolean zeroSeen = false;

		while (null != instanceHere) {
			// Each level is looked up in this wrapper's Cntr by that level's instance name.
			// Example: a start maximum of 5, a parent of -1 and a grandparent of 3 give 5, then
			// skip -1, then take 3, so the result is 3.
			here = getMaxInstancesAboveCntrInst(instanceHere.getInstName());
			if ((0 <= here) && (here < minimum)) {
				minimum = here;
				if (0 == minimum) {
					zeroSeen = true;
					// Zero is the smallest value a non-negative maximum can have, so no higher
					// level can lower it further.
					break; /* while */
				}
			}
			// A null containing name marks the top of the chain and ends the loop.
			final PrimInstName<PrimCntr> nextName = instanceHere.getContainingInstName();
			if (null != nextName) {
				instanceHere = inside.getCntrInst(nextName);
			} else {
				instanceHere = null;
			}
		}

		int result;

		if (zeroSeen) {
			result = 0;
		} else {
			result = minimum;
		}

		return result;

	}

	public int getEffectiveMinInstancesAboveCntrInst(final PlaceMapInside inside, final PrimInstName<PrimCntr> cntrInstName) {

		/*
		 * Unlike the maximum, the minimum is taken from this instance only,
		 * without looking at the containing instances.
		 */
		return getMinInstancesAboveCntrInst(cntrInstName);
	}

	@Override
	public String toString() {
		return cntr.toString();
	}

	@Override
	public int hashCode() {
		return cntr.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		return cntr.equals(obj);
	}

	public Object getBlindObject() {
		return cntr.getBlindObject();
	}

	public PrimName<PrimCntr> getName() {
		return cntr.getName();
	}

	public float getDemand(final Demand aDemand) {
		return cntr.getDemand(aDemand);
	}

	public Demands getDemands() {
		return cntr.getDemands();
	}

	public int getMaxInstancesAboveCntrInst(final PrimInstName<PrimCntr> cntrInstName) {
		return cntr.getMaxInstancesAboveCntrInst(cntrInstName);
	}

	public int getMaxInstsInCntr(final PrimName<PrimCntr> cntrName) {
		return cntr.getMaxInstsInCntr(cntrName);
	}

	public int getMinInstancesAboveCntrInst(final PrimInstName<PrimCntr> cntrInstName) {
		return cntr.getMinInstancesAboveCntrInst(cntrInstName);
	}

	public OperationalMode getOperationalMode() {
		return cntr.getOperationalMode();

	}

	public void setOperationalMode(final OperationalMode opMode) {
		cntr.setOperationalMode(opMode);
	}

	public void setBlindObject(final Object blind) {
		cntr.setBlindObject(blind);
	}

	public boolean getIsAdministrative() {
		return cntr.getIsAdministrative();
	}

	public boolean getIsDisposable() {
		return cntr.getIsDisposable();
	}

	public void setDemand(final Demand aDemand, final float demand) {
		cntr.setDemand(aDemand, demand);
	}

	/**
	 * Values set here are what getEffectiveMaxInstancesAboveCntrInst reads for each level; that
	 * walk ignores a negative value.
	 */
	public void setMaxInstancesAboveCntrInst(final PrimInstName<PrimCntr> container, final int instances) {
		cntr.setMaxInstancesAboveCntrInst(container, instances);
	}

	public void setMaxInstsInCntr(final PrimName<PrimCntr> member, final int instances) {
		cntr.setMaxInstsInCntr(member, instances);
	}

	public void setMinInstancesAboveCntrInst(final PrimInstName<PrimCntr> container, final int instances) {
		cntr.setMinInstancesAboveCntrInst(container, instances);
	}

	public Demands getOverheads() {
		return cntr.getOverheads();
	}

	public float getOverhead(final Demand aDemand) {
		return cntr.getOverhead(aDemand);
	}

	public Demands getUnderheads() {
		return cntr.getUnderheads();
	}

	public float getUnderhead(final Demand aDemand) {
		return cntr.getUnderhead(aDemand);
	}

	public Demands getCapacityFractions() {
		return cntr.getCapacityFractions();
	}

	public float getCapacityFraction(final Demand aDemand) {
		return cntr.getCapacityFraction(aDemand);
	}

	public Demands getReservationFractions() {
		return cntr.getReservationFractions();
	}

	public float getReservationFraction(final Demand aDemand) {
		return cntr.getReservationFraction(aDemand);
	}

	public Demands getThresholdFractions() {
		return cntr.getThresholdFractions();
	}

	public float getThresholdFraction(final Demand aDemand) {
		return cntr.getThresholdFraction(aDemand);
	}

	public void setDefaultMaxInstancesAboveCntrInst(final int defaultMaxInstancesAboveInstance) {
		cntr.setDefaultMaxInstancesAboveCntrInst(defaultMaxInstancesAboveInstance);
	}

	public int getDefaultMaxInstancesAboveCntrInst() {
		return cntr.getDefaultMaxInstancesAboveCntrInst();
	}

	public void setDefaultMinInstancesAboveCntrInst(final int defaultMinInstancesAboveInstance) {
		cntr.setDefaultMinInstancesAboveCntrInst(defaultMinInstancesAboveInstance);
	}

	public int getDefaultMinInstancesAboveCntrInst() {
		return cntr.getDefaultMinInstancesAboveCntrInst();
	}

}
