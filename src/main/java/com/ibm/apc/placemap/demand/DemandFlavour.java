package com.ibm.apc.placemap.demand;

/** Load dependent demands grow with the load (CPU); load independent ones do not (RAM). */
public enum DemandFlavour { LOAD_DEPENDENT, LOAD_INDEPENDENT }
