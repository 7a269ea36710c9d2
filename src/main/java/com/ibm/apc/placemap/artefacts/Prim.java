/*
 * Common contract for placement primitives of kind T: a typed name, float values keyed by Demand,
 * an operational mode, administrative and disposable flags, and an opaque blind object held for
 * callers. Extending Serializable marks every implementation as Serializable.
 */
package com.ibm.apc.placemap.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimType;

import java.io.Serializable;

public interface Prim<T extends PrimType> extends Serializable {

	Object getBlindObject();

	void setBlindObject(Object blind);

	PrimName<T> getName();

	Demands getDemands();

	float getDemand(Demand aDemand);

	void setDemand(Demand aDemand, float demand);

	OperationalMode getOperationalMode();

	void setOperationalMode(OperationalMode opMode);

	boolean getIsAdministrative();

	/**
	 * Tells whether this primitive is disposable.
	 * 
	 * @return true if this primitive is disposable
	 */
	boolean getIsDisposable();

}
