package com.ibm.apc.helpers.subscriber;

/** Marks the things held in the controller's maps and published to listeners. */
public interface APCArtefact {
}
