package com.ibm.apc.controller.specifics;

/** Specifics for a control loop run without a host: the defaults of the abstract base. */
public class APCRunnableSpecificsFakeImpl extends APCRunnableSpecificsAbstract {
}
