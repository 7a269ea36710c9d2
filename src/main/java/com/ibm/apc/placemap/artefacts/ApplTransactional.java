package com.ibm.apc.placemap.artefacts;

/** An application serving requests (a dynamic cluster or a standalone server). */
public interface ApplTransactional extends Appl {
}
