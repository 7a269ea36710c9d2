package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Prim;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimType;

/**
 * Only the name, the administrative and disposable flags and the demands reference are fixed at
 * construction; the operational mode and blind object can change afterwards.
 */
public abstract class PrimAbstractImpl<T extends PrimType> implements Prim<T> {
	/**
	 * The serial versionUID of the PrimAbstractImpl class.
	 */
	private static final long serialVersionUID = 2470503034873955749L;
	/**
	 * An object attached to the resource by the caller.
	 */
	private Object blindObject = null;
	/**
	 * This resources name. Once set at creation time this must be immutable.
	 */
	private final PrimName<T> primName;
	/**
	 * The resources operational mode.
	 */
	private OperationalMode operationalMode;
	/**
	 * Is the resource administrative
	 */
	private final boolean isAdministrative;
	/**
	 * Is the resource disposable.
	 */
	private final boolean isDisposable;
	/**
	 * The resources demands.
	 */
	private final Demands demands;

	/**
	 * The constructor of the class PrimAbstractImpl. This sets all final values,
	 * which due to this must be immutable.
	 * 
	 * @param primName
	 *            The primName object, the name of the resource. This must be
	 *            immutable.
	 * @param operationalMode
	 *            The operational mode of the resource.
	 * @param isAdministrative
	 *            true or false.
	 * @param isDisposable
	 *            true or false.
	 * @param demands
	 *            The resources demands.
	 */
	public PrimAbstractImpl(final PrimName<T> primName, final OperationalMode operationalMode,
			final boolean isAdministrative, final boolean isDisposable, final Demands demands) {
		// No null check is made here, so a null name or demands is only found when getName callers
		// or getDemand and setDemand use it.
		this.primName = primName;
		this.operationalMode = operationalMode;
		this.isAdministrative = isAdministrative;
		this.isDisposable = isDisposable;
		// Stored by reference, not copied: although the field is final, its contents stay mutable
		// through setDemand and through any outside reference to the same Demands.
		this.demands = demands;
	}

	// Methods to get and set the Blind Object
	/**
	 * Get the blind object.
	 * 
	 * @return the object given by the caller on the resource.
	 */
	public Object getBlindObject() {
		return blindObject;
	}

	/**
	 * Set the blind object.
	 * 
	 * @param blindObject
	 *            the blindObject to set
	 */
	public void setBlindObject(final Object blindObject) {
		// The blind object is held for the caller only; nothing in this class reads it, and it
		// starts as null.
		this.blindObject = blindObject;
	}

	/**
	 * Get the resources name.
	 * 
	 * @return the resources name object.
	 */
	public PrimName<T> getName() {
		return primName;
	}

	// Methods to get and set the Demands
	/**
	 * Get the demands.
	 * 
	 * @return the demands
	 */
	public Demands getDemands() {
		return demands;
	}

	/**
	 * Get a specific demand.
	 * 
	 * @param demand
	 *            the demand the resource needs.
	 * @return the demand.
	 */
	public float getDemand(final Demand demand) {
		// Delegates straight to the shared Demands instance; the result and any failure for an
		// unknown demand are whatever Demands.getDemand gives.
		return demands.getDemand(demand);
	}

	/**
	 * Set a specific demand.
	 * 
	 * @param demand
	 *            the demand the resource needs.
	 * @param value
	 *            the value to set the demand to.
	 */
	public void setDemand(final Demand demand, final float value) {
		// Writes into the Demands object held by reference, so the change is seen by every holder
		// of that same Demands instance, not only this resource.
		demands.setDemand(demand, value);
	}

	// Methods to get and set the operational mode

	/**
	 * Get the operational mode of this resource.
	 * 
	 * @return the operational mode
	 */
	public OperationalMode getOperationalMode() {
		return operationalMode;
	}

	/**
	 * Set the operational mode of this resource.
	 * 
	 * @param operationalMode
	 *            the operationalMode to set
	 */
	public void setOperationalMode(final OperationalMode operationalMode) {
		this.operationalMode = operationalMode;
	}

	// Methods for the rest.

	/**
	 * Get if the resource is administrative.
	 * 
	 * @return true if administrative.
	 */
	public boolean getIsAdministrative() {
		return isAdministrative;
	}

	/**
	 * Get if the resource is disposable.
	 * 
	 * @return true if disposable.
	 */
	public boolean getIsDisposable() {
		return isDisposable;
	}

}
