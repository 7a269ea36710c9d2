/*
 * Wraps one Appl and forwards every call to it unchanged. Each getter and setter calls the
 * same-named method on the wrapped object, and toString, hashCode and equals use the wrapped
 * Appl's results as well. The wrapper keeps no state beyond that reference, so a write through a
 * setter is seen by anyone else holding the same Appl. Being abstract, it cannot be built
 * directly; a subclass constructs it with the Appl to wrap.
 */
package com.ibm.apc.brain.mapping.application;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimGrup;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Map;

public abstract class ApplWrapperImpl implements ApplWrapper {
	private static final long serialVersionUID = 3878260964614576750L;
	/**
	 * The wrapped Appl, fixed at construction and visible to subclasses; every delegating method
	 * reads it, so it must be non-null before any of them is called.
	 */
	protected final Appl appl;

	/**
	 * Stores the given reference as is, with no null check and no copy.
	 */
	public ApplWrapperImpl(final Appl inAppl) {
		super();
		appl = inAppl;
	}

	@Override
	public Appl getInside() {
		return appl;
	}

	@Override
	public String toString() {
		return appl.toString();
	}

	@Override
	public int hashCode() {
		return appl.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// Passes the other object straight to the wrapped Appl's equals, in line with hashCode
		// above, which also comes from the Appl.
		return appl.equals(obj);
	}

	public boolean getAllocationRestriction(final PrimInstName<PrimCntr> cntrInstName) {
		return appl.getAllocationRestriction(cntrInstName);
	}

	public PrimName<PrimGrup> getApplGroupName() {
		return appl.getApplGroupName();
	}

	/**
	 * Any PlaceMapException raised by the Appl reaches the caller unchanged; no other setter here
	 * declares one.
	 */
	public void setApplicationGroup(final PrimName<PrimGrup> applGroupName) throws PlaceMapException {
		appl.setApplicationGroup(applGroupName);
	}

	public PrimName<PrimAppl> getName() {
		return appl.getName();
	}

	public Object getBlindObject() {
		return appl.getBlindObject();
	}

	public float getDemand(final Demand aDemand) {
		return appl.getDemand(aDemand);
	}

	public Demands getDemands() {
		return appl.getDemands();
	}

	public boolean getIsAdministrative() {
		return appl.getIsAdministrative();
	}

	public boolean getIsDisposable() {
		return appl.getIsDisposable();
	}

	public int getMaxInstancesOverall() {
		return appl.getMaxInstancesOverall();
	}

	public Map<PrimName<PrimCntr>, Integer> getMaxInstsInCntrs() {
		return appl.getMaxInstsInCntrs();
	}

	public int getMaxInstsInCntr(final PrimName<PrimCntr> cntrName) {
		return appl.getMaxInstsInCntr(cntrName);
	}

	public int getMaxNodes() {
		return appl.getMaxNodes();
	}

	public int getMinInstancesOverall() {
		return appl.getMinInstancesOverall();
	}

	public float getMinLDdemand() {
		return appl.getMinLDdemand();
	}

	public int getMinNodes() {
		return appl.getMinNodes();
	}

	public OperationalMode getOperationalMode() {
		return appl.getOperationalMode();
	}

	public void setOperationalMode(final OperationalMode opMode) {
		appl.setOperationalMode(opMode);
	}

	public float getThicknessLimit(final PrimInstName<PrimCntr> cntrInstName) {
		return appl.getThicknessLimit(cntrInstName);
	}

	public Appl.ApplType getType() {
		return appl.getType();
	}

	public UtilityFunction getUtilityFunction() {
		return appl.getUtilityFunction();
	}

	public void setBlindObject(final Object blind) {
		appl.setBlindObject(blind);

	}

	public void setDemand(final Demand aDemand, final float demand) {
		appl.setDemand(aDemand, demand);
	}

	public void setMaxInstancesOverall(final int inT) {
		appl.setMaxInstancesOverall(inT);
	}

	public void setMaxInstsInCntr(final PrimName<PrimCntr> cntrName, final int instances) {
		appl.setMaxInstsInCntr(cntrName, instances);

	}

	public void setMaxNodes(final int maxNodes) {
		appl.setMaxNodes(maxNodes);
	}

	public void setMinInstancesOverall(final int inT) {
		appl.setMinInstancesOverall(inT);
	}

	public void setMinNodes(final int minNodes) {
		appl.setMinNodes(minNodes);

	}

}
