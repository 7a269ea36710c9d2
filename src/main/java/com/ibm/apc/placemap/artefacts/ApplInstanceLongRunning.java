package com.ibm.apc.placemap.artefacts;

/** An instance of a long-running job. */
public interface ApplInstanceLongRunning extends ApplInstance {
}
