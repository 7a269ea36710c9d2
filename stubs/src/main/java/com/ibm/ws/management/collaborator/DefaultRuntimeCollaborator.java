// Stand-in for the application server's default MBean collaborator: an MBean for a managed object of some type.
package com.ibm.ws.management.collaborator;

import com.ibm.websphere.management.RuntimeCollaborator;

public class DefaultRuntimeCollaborator extends RuntimeCollaborator {
    private final String type;

    /**
     * The managed object is ignored in this stub, unlike the server's collaborator, which passes
     * the MBean's attribute and operation calls on to that object.
     */
    public DefaultRuntimeCollaborator(Object managedObject, String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
