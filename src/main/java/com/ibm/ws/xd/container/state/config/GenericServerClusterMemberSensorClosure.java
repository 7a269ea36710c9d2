/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.ws.xd.container.state.config;

class GenericServerClusterMemberSensorClosure {}
