// Stand-in for the application server's service integration bus config model: a queue destination.
package com.ibm.websphere.models.config.sibresources;

public class SIBQueue extends SIBAbstractDestination {
}
